/*
 * Creates and upgrades the app's SQLite database at schema version 7 through Android's
 * SQLiteOpenHelper. onCreate runs table definitions from DatabaseCreateFile, from Constant and
 * from inline SQL. onUpgrade drops or alters tables depending on the old version, may wipe stored
 * content, and then reruns onCreate to recreate what is missing. On upgrades from below version 7
 * it can also open a logout dialog activity, using the Context given to the constructor.
 */
package com.obvelia.medical.obvelia.DatabaseOperations;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.obvelia.medical.obvelia.ApplicationController;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.Constant.DatabaseCreateFile;
import com.obvelia.medical.obvelia.Helper.CommonForVolley;
import com.obvelia.medical.obvelia.LogoutAlertDialogue;

public class DatabaseHandler extends SQLiteOpenHelper {

    // name of the app database
    private static final String DATABASE_NAME = "medicine";
    /**
     * Context from the constructor; showDialog uses it to start the dialog activity.
     */
    Context context;

    public DatabaseHandler(Context context) {
        // Raising the 7 makes SQLiteOpenHelper call onUpgrade with the installed version as
        // oldVersion.
        super(context, DATABASE_NAME, null, 7);
        this.context = context;
    }


    /**
     * onCreate also runs at the end of every upgrade against an existing database, so each
     * statement must succeed when its table already exists. The inline statements use CREATE TABLE
     * IF NOT EXISTS for that.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        DatabaseCreateFile databaseCreateFile = new DatabaseCreateFile();
        db.execSQL(databaseCreateFile.createLeaderBoardAnalysisTable);
        db.execSQL(databaseCreateFile.createChartDataTitleValues);
        db.execSQL(databaseCreateFile.createSbjectWiseRank);
        db.execSQL(databaseCreateFile.createChartDataTitles);
        db.execSQL(databaseCreateFile.createAppUsedTable);
        db.execSQL(databaseCreateFile.createRankAnalysisTable);
        db.execSQL(databaseCreateFile.createPapersInfoTableNameRapidRevision);
        db.execSQL(databaseCreateFile.createOverallAnalysisTableNew);
        db.execSQL(databaseCreateFile.createChartDataTableNew);
        db.execSQL(databaseCreateFile.createsubjectWiseOverallAnalysisTableNew);
        db.execSQL(databaseCreateFile.createSubjectQuestionsAnalysis);
        db.execSQL(databaseCreateFile.createSolutionSubjectTable);
        db.execSQL(databaseCreateFile.createSolutionTestTable);
        db.execSQL(databaseCreateFile.createImprovementTopicTable);
        db.execSQL(databaseCreateFile.createImprovementSubTopicTable);
        db.execSQL(databaseCreateFile.createRateReviewEcomTable);
        db.execSQL(databaseCreateFile.createPrepareTable);
        db.execSQL(databaseCreateFile.createPrepareBodyTable);
        db.execSQL(databaseCreateFile.createUserProfileTable);
        db.execSQL(databaseCreateFile.createUserProfileSpecialityTableName);
        db.execSQL(databaseCreateFile.createStatsTable);
        db.execSQL(databaseCreateFile.createSubjectStatsTable);
        db.execSQL(databaseCreateFile.createTimeLineStats);
        db.execSQL(databaseCreateFile.createProgressStats);
        db.execSQL(databaseCreateFile.createStatsTabsTable);
        db.execSQL(databaseCreateFile.createCustomSubjectTable);
        db.execSQL(Constant.createVideoDownloadUrl);
        db.execSQL(Constant.createFacultyDisplayTableName);
        db.execSQL(Constant.createExtraValues);
        db.execSQL(Constant.createUserTable);
        db.execSQL(Constant.createCourseTableName);
        db.execSQL(Constant.createDashBoardCourseTitle);
        db.execSQL(Constant.createDashBoardValues);
        db.execSQL(Constant.createSrpCitiesTable);
        db.execSQL(Constant.createSrpFacultyTable);
        db.execSQL(Constant.createSrpDatesTable);
        db.execSQL(Constant.createPackageTable);
        db.execSQL(Constant.createBlogTable);
        db.execSQL(Constant.createBookTable);
        db.execSQL(Constant.createBookCategoryTable);
        db.execSQL(Constant.createEcomSearchesTableName);
        db.execSQL(Constant.createAddToCartTable);
        db.execSQL(Constant.createorderDetailAddToCartEcommerceTable);
        db.execSQL(Constant.createCartItemEcomTable);

        db.execSQL(Constant.createMyOrdersEcom);
        db.execSQL(Constant.createOverallAnalysisTable);
        db.execSQL(Constant.createsubjectWiseOverallAnalysisTable);
        db.execSQL(Constant.createSolutionSubjectTable);
        db.execSQL(Constant.createSolutionTestTable);


        db.execSQL(Constant.createRateReviewEcomTable);


        db.execSQL(Constant.createPrepareTable);
        db.execSQL(Constant.createPrepareBodyTable);

//        Past  Test paper
        db.execSQL("CREATE TABLE IF NOT EXISTS paperInfo (id INTEGER PRIMARY KEY,tabID INTEGER,headID INTEGER,paperID TEXT,paperName TEXT,image TEXT,paperQuestions TEXT," +
                "paperDate TEXT,paperDuration TEXT,isOnline INTEGER,isComplete INTEGER,status INTEGER, orderShow INTEGER,isActive INTEGER)");


        // mcqTabValues has no primary key, so several rows can share an id;
        // DataHandlerUser.insertUser empties this table when the user changes.
        db.execSQL("CREATE TABLE IF NOT EXISTS mcqTabValues (id INTEGER,name TEXT,image TEXT,subjectID INTEGER,topicName TEXT,tabID INTEGER,status INTEGER," +
                "statusText TEXT,duration TEXT,orderSHOW INTEGER,isActive INTEGER,function TEXT,isOnline INTEGER,prevQuesOnline INTEGER,paperDate TEXT,syllabus TEXT)");


        // Keyed by subTopicID, so each subtopic holds a single HTML row.
        db.execSQL("CREATE TABLE IF NOT EXISTS mcqTabValuesHTML (subTopicID INTEGER PRIMARY KEY,htmlContent TEXT,previousYearHtml TEXT,totalMCQQuestions INTEGER," +
                "totalPreviousYearQuestions INTEGER,attemptedMCQQuestions TEXT,attemptedPreviousYearQuestions TEXT,status INTEGER," +
                "paperDate TEXT,isOnline INTEGER,previousYearStatus INTEGER,previousYearPaperDate TEXT,prevQuesOnline INTEGER,bookMarkHTML TEXT,totalBookmarkedQuestions INTEGER," +
                " incorrectHtml TEXT,totalIncorrectQuestions INTEGER,messageOnScreen TEXT)");



        db.execSQL("CREATE TABLE IF NOT EXISTS mcqTabs (id TEXT PRIMARY KEY,name TEXT,orderShow INTEGER,isActive INTEGER,function TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS paperHeaders (id INTEGER,name TEXT,headID INTEGER,orderShow INTEGER,isActive INTEGER)");
        // bookMarkQuestions is keyed by the pair paperID and quesID, so one question id may appear
        // under several papers.
        db.execSQL("CREATE TABLE IF NOT EXISTS bookMarkQuestions (sectionID INTEGER,sectionName TEXT,paperID TEXT,paperName TEXT,quesID INTEGER,quesText TEXT," +
                "html TEXT,isBookMarked INTEGER,orderShow INTEGER,isActive INTEGER,pagination TEXT, PRIMARY KEY (paperID, quesID))");


        db.execSQL("CREATE TABLE IF NOT EXISTS userProfile (id TEXT PRIMARY KEY,name TEXT,phone TEXT,image TEXT,prepCash TEXT,email TEXT," +
                "year TEXT,course TEXT,collegeName TEXT,overallProgress TEXT,modulesComplete TEXT,videoCredits TEXT,doubtLeft TEXT,premiumUser INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS userProfileStudy (icon TEXT,label TEXT,value TEXT,orderShow INTEGER)");


//        NotificationsTable
        db.execSQL("CREATE TABLE IF NOT EXISTS notificationsTable (id INTEGER PRIMARY KEY,time TEXT," +
                        "title TEXT,discription TEXT,function TEXT,value TEXT,date TEXT,read INTEGER," +
                        "board TEXT,orderShow INTEGER,image TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS recordingPackages (id INTEGER,name TEXT)");



//        doubts
        db.execSQL("CREATE TABLE IF NOT EXISTS doubtsMainTable (doubtsLeft INTEGER,doubtsCount INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS doubts (id INTEGER PRIMARY KEY," +
                "doubt TEXT,doubtDate TEXT,subjectId INTEGER,sectionName TEXT,doubtText TEXT,orderShow INTEGER,isActive INTEGER,quesId INTEGER,paperId TEXT,nextShow INTEGER,pagination TEXT)");


//        Video Table
        db.execSQL("CREATE TABLE IF NOT EXISTS videoTable (cdn TEXT PRIMARY KEY,watched TEXT,total TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS myUserProfileTable (myName TEXT,myImage TEXT,prepcash TEXT,tabs TEXT,list TEXT,course TEXT,isPremium TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS myUserProfileDataTable (id INTEGER PRIMARY KEY,mainText TEXT,subText TEXT,image TEXT,function TEXT,orderShow INTEGER,isTab INTEGER,color TEXT,url TEXT)");


        db.execSQL("CREATE TABLE IF NOT EXISTS videoCreditsTable (cdn TEXT,speed TEXT,videoCredits INTEGER)");

        // Keyed by cdn, so each cdn has at most one download row; deleteContentOnUpdate keeps
        // these rows across upgrades.
        db.execSQL("CREATE TABLE IF NOT EXISTS videoDownloadTable (cdn TEXT PRIMARY KEY,downloadStatus INTEGER,downloadPercentage TEXT,resolution INTEGER,date TEXT,aws INTEGER," +
                "newDownload INTEGER,url TEXT)");
        db.execSQL(Constant.createtreasureTableName);

        db.execSQL(Constant.indexTreasureIsActive);

    }

    /**
     * The two version checks are independent. From version 6 only the first runs, from version 4
     * both run, and in either case onCreate at the end recreates the dropped tables empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e("onUpgrade", "onupgredee" + oldVersion + "    " + newVersion);

        if (oldVersion < 7) {
            // videoCreditsTable is dropped outright and then rebuilt empty by onCreate, so its
            // rows are discarded.
            db.execSQL("DROP TABLE IF EXISTS videoCreditsTable");
            showDialog();
        }
        if (oldVersion < 5) {
            DatabaseCreateFile databaseCreateFile = new DatabaseCreateFile();
            db.execSQL("DROP TABLE IF EXISTS " + databaseCreateFile.overallAnalysisTableName);
            db.execSQL("DROP TABLE IF EXISTS " + databaseCreateFile.subjectWiseAnalysisTableName);
            db.execSQL("DROP TABLE IF EXISTS myUserProfileTable");
            db.execSQL("DROP TABLE IF EXISTS solutionsTest");
            // These columns must be added here, before onCreate runs. Its CREATE TABLE IF NOT
            // EXISTS skips the existing videoDownloadTable and would leave it without newDownload
            // and url.
            db.execSQL("ALTER TABLE videoDownloadTable ADD  newDownload integer;");
            db.execSQL("ALTER TABLE videoDownloadTable ADD  url TEXT;");
            // This runs after the drops, so the dropped tables no longer appear in sqlite_master
            // and are not visited. The application instance is passed as the Context used to read
            // SharedPreferences.
            deleteContentOnUpdate(ApplicationController.getInstance(), db);
        }

        // Recreates the dropped tables and any table added in this version; tables created with IF
        // NOT EXISTS that already exist are left as they are.
        onCreate(db);
    }

    /**
     * Empties every table listed in sqlite_master except videoDownloadTable, android_metadata and
     * userTable. Downloads and the user row survive, and the user row's email and fullName are
     * rewritten.
     */
    public void deleteContentOnUpdate(Context context, SQLiteDatabase db) {
        Log.e("deleteConte", "deleteCone");
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
        if (cursor.moveToFirst()) {
            do {
                Log.e("strinfsss", cursor.getString(0));
                // android_metadata, the table Android keeps for the database locale, is skipped
                // along with the two data tables.
                if (!cursor.getString(0).equals("videoDownloadTable") && !cursor.getString(0).equals("android_metadata") && !cursor.getString(0).equals("userTable")) {
                    db.execSQL("delete from " + cursor.getString(0));
                } else if (cursor.getString(0).equals("userTable")) {
                    // keep the user row but store email and name decrypted
                    String sellectQuery = "select email,fullName from " + cursor.getString(0);
                    Log.e("querySell", sellectQuery);
                    Cursor cursor1 = db.rawQuery(sellectQuery, null);
                    if (cursor1.moveToFirst()) {
                        do {
                            Log.e("hereee", "@@@@");
                            // The AESKey is read from the SharedPreferences file that shares the
                            // database's name.
                            SharedPreferences pref = context.getSharedPreferences(DATABASE_NAME, Context.MODE_PRIVATE);
                            String decryptEmail = CommonForVolley.GetData(cursor1.getString(0), pref.getString("AESKey", ""));
                            String fullName = CommonForVolley.GetData(cursor1.getString(1), pref.getString("AESKey", ""));
                            Log.e("emailll", decryptEmail + "   " + fullName);
                            // The update hits every row with a positive id. With several user
                            // rows, each pass overwrites all of them, so the last row's values
                            // remain.
                            String queryUpdate = "update userTable set email=?,fullName =? where id>0";
                            Log.e("queryUpdatee,", queryUpdate);
                            db.execSQL(queryUpdate, new Object[]{decryptEmail, fullName});
                        } while (cursor1.moveToNext());
                    }
                    cursor1.close();
                }
            } while (cursor.moveToNext());
        }
        cursor.close();

    }

    /**
     * Exceptions are swallowed so that a failed dialog start cannot abort the upgrade that calls
     * this.
     */
    public void showDialog() {
        try {
            if (context != null) {
                Intent intent = new Intent(context, LogoutAlertDialogue.class);
                // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a Context that is
                // not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {

        }
    }


}
