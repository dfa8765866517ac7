/*
 * Holds table names, column-name arrays and CREATE TABLE IF NOT EXISTS statements for a local SQL
 * database, covering the user profile, prep content, solutions, performance reports, orders,
 * statistics and leaderboards. Each statement is a string put together once per instance, either
 * from a table-name field plus a key array (so the array order is the column order) or from
 * literals written inline. Field initializers run before the constructor body, so every field is
 * set once construction ends. Nothing here runs SQL; callers read these public strings to create
 * tables and build queries.
 */
package com.obvelia.medical.obvelia.Constant;

/**
 * Every field is public and mutable except createMyOrdersEcom and the static
 * rateReviewEcomTableNameKeys, so a caller can reassign a name after construction, but the create
 * strings already built will keep the old name.
 */
public class DatabaseCreateFile {
    /**
     * Assigned in the constructor rather than inline, so these fields are null only while the
     * instance is still being built.
     */
    public String userProfileSpecialityTableName, createUserProfileSpecialityTableName, prepareBody, createPrepareBodyTable, prepareTable, createPrepareTable, userProfileTableName, createUserProfileTable;
    public String[] prepareBodyKeys, prepareTableKeys;
    public String rateReviewEcomTableName, createRateReviewEcomTable;
    /**
     * Static, so all instances share one array, and its elements can still be changed; the
     * constructor reads it at index 0 to 2 when building createRateReviewEcomTable.
     */
    public static final String[] rateReviewEcomTableNameKeys = new String[]{"id", "message", "rating"};

    public DatabaseCreateFile() {
        userProfileSpecialityTableName = "userProfileSpeciality";
        // Yields four columns, icon, label, value and orderShow, with no primary key, so identical
        // rows can be inserted more than once.
        createUserProfileSpecialityTableName = "CREATE TABLE IF NOT EXISTS " + userProfileSpecialityTableName + " (icon TEXT,label TEXT,value TEXT,orderShow INTEGER)";
        userProfileTableName = "userProfile";
        // id is a TEXT primary key, so a second insert with the same id fails unless the caller
        // uses a replace or conflict clause.
        createUserProfileTable = "CREATE TABLE IF NOT EXISTS " + userProfileTableName + " (id TEXT PRIMARY KEY,name TEXT,email TEXT,image TEXT,prepCash TEXT,modulesComplete TEXT,overallProgress TEXT,premiumUser INTEGER)";
        prepareBody = "prepareBody";
        prepareBodyKeys = new String[]{"id", "name", "image", "totalModules", "modulesComplete", "headID", "orderShow", "isActive", "doctorName"};
        // Indexes 0 to 8 of prepareBodyKeys become the nine columns in order; renaming a key
        // renames its column, and removing a key would throw ArrayIndexOutOfBoundsException here.
        // id is not a primary key in this table.
        createPrepareBodyTable = "CREATE TABLE IF NOT EXISTS " + prepareBody + "(" + prepareBodyKeys[0] + " INTEGER," + prepareBodyKeys[1] + " TEXT," + prepareBodyKeys[2] + " TEXT," + prepareBodyKeys[3] + " INTEGER," + prepareBodyKeys[4] + " INTEGER," + prepareBodyKeys[5] + " INTEGER," + prepareBodyKeys[6] + " INTEGER," + prepareBodyKeys[7] + " INTEGER," + prepareBodyKeys[8] + " TEXT)";
        prepareTable = "prepareHeads";
        prepareTableKeys = new String[]{"id", "name", "cellName", "orderShow", "isActive", "prepareBodyKeys"};
        // Six columns from prepareTableKeys, with id as INTEGER PRIMARY KEY; orderShow is TEXT
        // here, while prepareBody declares its orderShow as INTEGER, so sorting on it compares
        // text.
        createPrepareTable = "CREATE TABLE IF NOT EXISTS " + prepareTable + "(" + prepareTableKeys[0] + " INTEGER PRIMARY KEY," + prepareTableKeys[1] + " TEXT," + prepareTableKeys[2] + " TEXT," + prepareTableKeys[3] + " TEXT," + prepareTableKeys[4] + " INTEGER," + prepareTableKeys[5] + " TEXT)";
        rateReviewEcomTableName = "rateReviewEcom";
        // Three columns taken from the static key array: id (primary key), message and rating.
        createRateReviewEcomTable = "CREATE TABLE IF NOT EXISTS " + rateReviewEcomTableName + "(" + rateReviewEcomTableNameKeys[0] + " INTEGER PRIMARY KEY," + rateReviewEcomTableNameKeys[1] + " TEXT," + rateReviewEcomTableNameKeys[2] + " INTEGER)";

    }

    //Solutions created Table
    //ImprovementSubTopicTable
    public String improvementSubTopicTable = "improvementSubTopicTable";
    public String[] improvementSubTopicTableKeys = new String[]{"paperId", "subTopicId", "subTopicName"};
    /**
     * Three columns with no key, so the same paperId and subTopicId pair can appear more than
     * once.
     */
    public String createImprovementSubTopicTable = "CREATE TABLE IF NOT EXISTS " + improvementSubTopicTable + "(" + improvementSubTopicTableKeys[0] + " TEXT," + improvementSubTopicTableKeys[1] + " INTEGER," + improvementSubTopicTableKeys[2] + " TEXT)";
    //ImprovementTopicTable
    public String improvementTopicTable = "improvementTopic";
    public String[] improvementTopicTableKeys = new String[]{"topicID", "topicName", "paperId"};
    public String createImprovementTopicTable = "CREATE TABLE IF NOT EXISTS " + improvementTopicTable + "(" + improvementTopicTableKeys[0] + " INTEGER," + improvementTopicTableKeys[1] + " TEXT," + improvementTopicTableKeys[2] + " TEXT)";
    //SolutionsTestTable
    public String solutionTestTable = "solutionsTest";
    /**
     * The trailing comma is legal Java and adds no element, so the array holds eleven names with
     * "html" at index 10.
     */
    public String[] solutionTestTableKeys = new String[]{"sectionId", "paperId", "quesId", "answer", "markedAns", "isBookMarked", "isMistake", "orderShow", "isActive", "isGuessed", "html",};
    /**
     * Indexes 0 to 10 give eleven columns and the literal quesText adds a twelfth, so quesText has
     * no entry in solutionTestTableKeys.
     */
    public String createSolutionTestTable = "CREATE TABLE IF NOT EXISTS " + solutionTestTable + "(" + solutionTestTableKeys[0] + " INTEGER," + solutionTestTableKeys[1] + " TEXT," + solutionTestTableKeys[2] + " INTEGER," + solutionTestTableKeys[3] + " INTEGER," + solutionTestTableKeys[4] + " INTEGER," + solutionTestTableKeys[5] + " INTEGER," + solutionTestTableKeys[6] + " INTEGER," + solutionTestTableKeys[7] + " INTEGER," + solutionTestTableKeys[8] + " INTEGER," + solutionTestTableKeys[9] + " INTEGER," + solutionTestTableKeys[10] + " TEXT,quesText TEXT)";
    //SolutionSubjectTable
    public String solutionSubjectTable = "solutionSubjectTable";
    public String[] solutionSubjectTableKeys = new String[]{"sectionId", "sectionName", "paperID"};
    /**
     * Three columns; the key spelled paperID becomes the column name as written.
     */
    public String createSolutionSubjectTable = "CREATE TABLE IF NOT EXISTS " + solutionSubjectTable + "(" + solutionSubjectTableKeys[0] + " INTEGER," + solutionSubjectTableKeys[1] + " TEXT," + solutionSubjectTableKeys[2] + " TEXT)";

    //Performance Report Models
    //SubjectWiseOverAllAnalysis
    public String subjectWiseAnalysisTableName = "subjectWiseAnalysisTableName";
    /**
     * No create statement in this document uses this name or these keys; the "New" table on the
     * next lines lists its own columns as literals.
     */
    public String[] subjectWiseAnalysisTableNameKeys = new String[]{"paperId", "sectionName", "totalQuestions", "attempted", "correct", "marksObtained", "totalMarks", "timeTaken"};
    public String subjectWiseAnalysisTableNameNew = "subjectWiseAnalysisTableNameNew";
    /**
     * Twelve literal columns, almost all TEXT, so numeric fields such as marks and percentage are
     * stored and compared as text.
     */
    public String createsubjectWiseOverallAnalysisTableNew = "CREATE TABLE IF NOT EXISTS " + subjectWiseAnalysisTableNameNew + " ( paperId TEXT,id INTEGER,name TEXT,image TEXT,correct TEXT,incorrect TEXT,guessed TEXT,marks TEXT,totalMarks TEXT,percentage TEXT,label TEXT,timeTaken TEXT)";
    //subjectQuestionsAnalysis,
    public String subjectQuestionsAnalysis = "subjectQuestionsAnalysis";
    /**
     * Five literal columns keyed by paperId and quesNo, with no uniqueness rule.
     */
    public String createSubjectQuestionsAnalysis = "CREATE TABLE IF NOT EXISTS " + subjectQuestionsAnalysis + " ( paperId TEXT,quesNo INTEGER,quesId INTEGER,subjectId INTEGER,color TEXT)";
    //overAllAnalysisTableName ,
    public String overallAnalysisTableName = "overAllAnalysisTableName";
    public String overallAnalysisTableNameNew = "overAllAnalysisTableNameNew";
    /**
     * The thirteen names match, in the same order, the columns of createOverallAnalysisTableNew,
     * which still spells them out as literals, so a rename has to be made in both places.
     */
    public String[] overallAnalysisTableNameKeys = new String[]{"paperId", "marksObtained", "totalMarks", "myPercentageMarks", "myRank", "totalTestTakers", "myPercentile", "topperMarks", "accuracy", "totalAttempted", "guess", "status", "timeTaken"};
    /**
     * paperId is the primary key, so each paper holds at most one overall row.
     */
    public String createOverallAnalysisTableNew = "CREATE TABLE IF NOT EXISTS " + overallAnalysisTableNameNew + "(paperId TEXT PRIMARY KEY,marksObtained TEXT,totalMarks TEXT,myPercentageMarks TEXT,myRank TEXT,totalTestTakers TEXT,myPercentile TEXT,topperMarks TEXT,accuracy TEXT,totalAttempted TEXT,guess TEXT,status TEXT,timeTaken TEXT)";
    //chartDataAnalysis
    public String chartDataAnalysis = "chartDataAnalysis";
    /**
     * paperId is the primary key, so each paper holds at most one chart row.
     */
    public String createChartDataTableNew = "CREATE TABLE IF NOT EXISTS " + chartDataAnalysis + "(paperId TEXT PRIMARY KEY,score TEXT,accuracy TEXT,attempted TEXT,correct TEXT,incorrect TEXT,time TEXT)";
    //MyOrders
    public String myOrdersEcom = "myOrdersEcom";
    public String[] myOrdersEcomKeys = new String[]{"orderNumber", "date", "trackingID", "totalPayment", "deliveryString", "cartItems"};
    /**
     * Six TEXT columns built from myOrdersEcomKeys, with no key, so two rows can share an
     * orderNumber.
     */
    public final String createMyOrdersEcom = "CREATE TABLE IF NOT EXISTS " + myOrdersEcom + "(" + myOrdersEcomKeys[0] + " TEXT," + myOrdersEcomKeys[1] + " TEXT," + myOrdersEcomKeys[2] + " TEXT," + myOrdersEcomKeys[3] + " TEXT," + myOrdersEcomKeys[4] + " TEXT," + myOrdersEcomKeys[5] + " TEXT)";
    //RankAnalysisTable
    public String rankAnalysisTable = "rankAnalysisTable";
    /**
     * percentage is INTEGER while rank and marks are TEXT.
     */
    public String createRankAnalysisTable = "CREATE TABLE IF NOT EXISTS " + rankAnalysisTable + "(paperId TEXT,percentage INTEGER,rank TEXT,marks TEXT,correct TEXT,incorrect TEXT)";


    //PaperTableRapidRevision
    public String createPapersInfoTableNameRapidRevision = "CREATE TABLE IF NOT EXISTS " + "paperInfoRapidRevision"+ " (id INTEGER,tabID INTEGER,headID INTEGER,paperID TEXT,paperName TEXT,image TEXT,paperQuestions TEXT,paperDate TEXT,paperDuration TEXT,isOnline INTEGER,isComplete INTEGER,status INTEGER, orderShow INTEGER,isActive INTEGER)";


    //Created StatsTables
    //Create statsTable
    public String statsTable = "statisticsTable";
    /**
     * Writes the table name as a literal equal to statsTable rather than joining in the field, so
     * changing the field leaves this statement unchanged.
     */
    public String createStatsTable = "CREATE TABLE IF NOT EXISTS statisticsTable (subjectID INTEGER,timePeriod INTEGER,totalMcqs TEXT,totalTests TEXT," +
            "totalVideos TEXT,videosComplete TEXT,mcqComplete TEXT,testsComplete TEXT,totalLearningTime TEXT,qCorrect TEXT,avgTimePeriod TEXT,avgLearningTime TEXT)";
    //Create subjectStatsTable
    public String subjectStatsTable = "subjectStatsTable";
    /**
     * Uses the same literal-name pattern as createStatsTable, so the subjectStatsTable field and
     * this string must be kept equal by hand.
     */
    public String createSubjectStatsTable = "CREATE TABLE IF NOT EXISTS subjectStatsTable (subjectID INTEGER,subjectName TEXT)";
    //CREATE videoDownloadUrl
    public String videoDownloadUrl = "videoDownloadUrl";
    /**
     * Pairs a uniqueID with a url, with no key, so one uniqueID can hold several rows.
     */
    public String createVideoDownloadUrl = "CREATE TABLE IF NOT EXISTS videoDownloadUrl (uniqueID TEXT,url TEXT)";
    //CREATE timeLineStats
    public String timeLineStats = "timeLineStats";
    /**
     * Keeps the date both as TEXT and as a datetime queryDate, with month and year as separate
     * integers for grouping.
     */
    public String createTimeLineStats = "CREATE TABLE IF NOT EXISTS timeLineStats (moduleID TEXT,name TEXT,subjectID INTEGER,subjectName TEXT,type TEXT,date TEXT,queryDate datetime,month INTEGER,year INTEGER)";
    //CREATE progressStats
    public String progressStats = "progressStats";
    /**
     * Holds one row for each topic with its progress values, plus the subjectID and an rgb string.
     */
    public String createProgressStats = "CREATE TABLE IF NOT EXISTS progressStats (topicID TEXT,topicName TEXT,videos TEXT,qBank TEXT,accuracy TEXT,complete INTEGER,subjectID INTEGER,orderShow INTEGER,rgb TEXT)";
    //Statstabs
    public String statsTabsTable = "statsTabsTable";
    /**
     * id is the primary key; the column named function is quoted nowhere else in this document.
     */
    public String createStatsTabsTable = "CREATE TABLE IF NOT EXISTS statsTabsTable (id INTEGER PRIMARY KEY,name TEXT,function TEXT,orderShow INTEGER,isActive INTEGER)";

    /**
     * idModule, not subjectId, is the primary key, so each module id appears once whatever subject
     * it belongs to.
     */
    public String createCustomSubjectTable = "CREATE TABLE IF NOT EXISTS customSubjectTable (subjectId INTEGER,idModule INTEGER PRIMARY KEY,topicName TEXT,orderShow INTEGER,courseId INTEGER,modules TEXT)";

    /**
     * A keyed store where each integer id holds one TEXT value.
     */
    public String createExtraValues = "CREATE TABLE IF NOT EXISTS extraValues (id INTEGER PRIMARY KEY,value TEXT)";

    //appUsedTable
    public String createAppUsedTable = "CREATE TABLE IF NOT EXISTS appUsedTable (Id INTEGER PRIMARY KEY AUTOINCREMENT ,valueID TEXT,time TEXT,type TEXT,extras TEXT,subjectID TEXT,topicID TEXT);";

    //leaderBoardAnalysis

    public String leaderBoardAnalysis = "leaderBoardAnalysis";
    /**
     * The AUTOINCREMENT Id lets one paperId hold many leaderboard rows, one for each ranked entry.
     */
    public String createLeaderBoardAnalysisTable = "CREATE TABLE IF NOT EXISTS " + leaderBoardAnalysis + "(Id INTEGER PRIMARY KEY AUTOINCREMENT,paperId TEXT,rank INTEGER,name TEXT,score INTEGER,attempted INTEGER,totalScore INTEGER,image TEXT)";

    //chartDataTitleValues
    public String chartDataTitleValues = "chartDataTitleValues";
    /**
     * topper is DOUBLE while you and avg are INTEGER.
     */
    public String createChartDataTitleValues = "CREATE TABLE IF NOT EXISTS " + chartDataTitleValues + "(Id INTEGER PRIMARY KEY AUTOINCREMENT,paperId TEXT,graphID INTEGER,you INTEGER,topper DOUBLE,avg INTEGER,maxCoordinate INTEGER)";

    public String subjectWiseRank = "subjectWiseRank";
    /**
     * The RowId AUTOINCREMENT key lets each paperId hold many subject rows; the create string is
     * named createSbjectWiseRank as spelled.
     */
    public String createSbjectWiseRank = "CREATE TABLE IF NOT EXISTS " + subjectWiseRank + " (RowId INTEGER PRIMARY KEY AUTOINCREMENT, paperId TEXT,id INTEGER,name TEXT,marks TEXT,totalMarks INTEGER,rank INTEGER,totalRank INTEGER,image TEXT,correct TEXT,incorrect TEXT,guessed TEXT,percentage TEXT,label TEXT,timeTaken TEXT)";

    public String chartDataTitles = "chartDataTitles";
    /**
     * isActive is TEXT here, while the other tables store isActive as INTEGER.
     */
    public String createChartDataTitles = "CREATE TABLE IF NOT EXISTS " + chartDataTitles + "(RowId INTEGER PRIMARY KEY AUTOINCREMENT,paperId TEXT,id INTEGER,name TEXT,isActive TEXT)";


}
