/*
 * Holds constant strings and mutable static fields in one class, so any screen can read or write
 * them without an instance. Each CREATE statement builds its column list from its key array by
 * index, so renaming an array entry renames the column, and reordering entries changes the column
 * positions that the positional readers depend on. Several statements and names are copied at
 * class load from the DatabaseCreateFile instance created in the first field. That field must stay
 * above them, because static initializers run in the order they are written and an earlier read
 * would find it null.
 */
package com.obvelia.medical.obvelia.Constant;

import com.obvelia.medical.obvelia.BuildConfig;
import com.obvelia.medical.obvelia.model.VideoDownload;

import java.util.HashMap;

/**
 * App-wide values: the app name and request key sent to the backend, preference key names,
 * runtime state shared between screens, and the SQLite table names, column keys and CREATE
 * statements that DatabaseHandler runs. Every member is static.
 *
 * Each key array lists its table's columns in CREATE order. The readers use SELECT * with
 * positional cursor reads, so an index in a key array is also the column's position.
 */
public class Constant {

    /**
     * Statements that DatabaseCreateFile already holds are taken from it, so both copies stay the
     * same.
     */
    private static final DatabaseCreateFile databaseCreateFile = new DatabaseCreateFile();

    // ---------------------------------------------------------------- backend
    /** Sent as "appName" with every request. */
    public static final String appName = "medicine";
    /** CryptLib key of the {"enc_request"} / {"enc_response"} bodies. */
    public static final String key = "medicine-enc-request-key-v1";
    /** Shown in the drawer. */
    public static final String versionCode = BuildConfig.VERSION_NAME;

    /** Encrypted form post (checksum, access_code); the reply is plain JSON with "url". */
    public static final String shareUrl = "https://web.example/shareEncrypted";
    /**
     * This and the endpoints below share the host of shareUrl.
     */
    public static final String faqUrl = "https://web.example/faq";
    public static final String recorderPersonInfo = "https://web.example/recorderPersonInfo";
    public static final String hideUserNoti = "https://web.example/hideUserNotification";
    public static final String getUserHits = "https://web.example/getUserHits";

    // ---------------------------------------------------------------- preference keys ("medicine")
    public static final String auth_token = "auth_token";
    /**
     * Only the key names; renaming one loses any value already stored under the old name.
     */
    public static final String apiKey = "apiKey";
    public static final String languageID = "languageID";
    public static final String treasureDateKey = "treasureDateKey";
    public static final String autoPlayOn = "autoPlayOn";
    /**
     * Written with the unique id of a finished download. Download_Video_Activity compares the
     * listener's key with ==, which holds because this is a compile-time constant.
     */
    public static final String changePref = "downloadComplete";

    // ---------------------------------------------------------------- runtime state
    public static String videoID = "";
    /**
     * Like every non-final field here, this lives only as long as the process and starts from its
     * initializer again after the process is restarted.
     */
    public static int paperIs = 0;
    /** Downloads queued but not finished, by unique id. */
    public static HashMap<String, VideoDownload> videoDownloadHashMapInProgres = new HashMap<>();
    /** Question order numbers joined as ".::.1.::.4.::.". */
    public static String quesList = "";
    public static int notDetailsFiled = 0;
    public static int downloadFailed = 0;
    public static int downloadFailedVideo = 0;
    /**
     * Starts null, unlike the string fields above, which start empty.
     */
    public static String userEmail;
    public static boolean isBackgroundSrp = false;
    public static boolean isBackgroundEcommerce = false;
    public static boolean isBackgoundPackages = false;
    public static boolean isBackgroundBlog = false;
    public static String html = "";
    public static int latLoc = 0;
    public static int longLoc = 0;
    /** Subject opened by default (footer prepare tab, notes). */
    public static int subjectID = 1;
    /**
     * A separate field from subjectID; the two names differ only in the case of the last letter.
     */
    public static int subjectId = 0;
    public static String headTitle = "";
    public static int showAnimation = 0;
    public static int updatePhoneNumber = 0;
    public static int lastBlogId = 0;
    public static int blogCounter = 0;
    public static int blogAddFlag = 0;
    public static String paperIDAna = "";
    public static String paperNameAnal = "";
    public static int outside = 0;
    public static int logout = 0;

    // ---------------------------------------------------------------- tables
    public static final String userTable = "userTable";
    /** DataHandlerUser reads columns 0..5 in this order. */
    public static final String createUserTable = "CREATE TABLE IF NOT EXISTS " + userTable + " (id INTEGER,email TEXT,phone TEXT,prepCash INTEGER,fullName TEXT,courseId INTEGER)";

    /**
     * Copied from databaseCreateFile, which is already set because it is declared first.
     */
    public static final String createVideoDownloadUrl = databaseCreateFile.createVideoDownloadUrl;
    public static final String createExtraValues = databaseCreateFile.createExtraValues;
    /** Downloads from papers, keyed by name (the video's unique id). */
    public static final String createFacultyDisplayTableName = "CREATE TABLE IF NOT EXISTS facultyDisplay (name TEXT,subject TEXT,image TEXT)";
    /** DatabaseOperationsMain.updateListOfCourses marks the chosen course with pref=1. */
    public static final String createCourseTableName = "CREATE TABLE IF NOT EXISTS listOfCourses (id INTEGER PRIMARY KEY,pref INTEGER)";

    // dashboard
    public static final String[] dashBoardCourseTitleKeys = new String[]{"id", "name", "displayType", "rowHeight", "rowRadius", "courseId", "orderShow", "rowPadding"};
    /**
     * Columns follow dashBoardCourseTitleKeys index by index: id, courseId and orderShow are
     * INTEGER, while rowHeight, rowRadius, rowPadding and the rest are TEXT.
     */
    public static final String createDashBoardCourseTitle = "CREATE TABLE IF NOT EXISTS dashBaordCourseTitle (" + dashBoardCourseTitleKeys[0] + " INTEGER," + dashBoardCourseTitleKeys[1] + " TEXT," + dashBoardCourseTitleKeys[2] + " TEXT," + dashBoardCourseTitleKeys[3] + " TEXT," + dashBoardCourseTitleKeys[4] + " TEXT," + dashBoardCourseTitleKeys[5] + " INTEGER," + dashBoardCourseTitleKeys[6] + " INTEGER," + dashBoardCourseTitleKeys[7] + " TEXT)";
    /**
     * The first entry is ordershow in lower case; SQLite column names ignore case, so it still
     * matches queries written as orderShow.
     */
    public static final String[] dashBaordCourseValuesKeys = new String[]{"ordershow", "name", "icon", "saleText", "onClickFunction", "url", "imageRadius", "titleId", "bgColor"};
    /**
     * Of the nine columns, only ordershow and titleId are INTEGER.
     */
    public static final String createDashBoardValues = "CREATE TABLE IF NOT EXISTS dashBoardValues (" + dashBaordCourseValuesKeys[0] + " INTEGER," + dashBaordCourseValuesKeys[1] + " TEXT," + dashBaordCourseValuesKeys[2] + " TEXT," + dashBaordCourseValuesKeys[3] + " TEXT," + dashBaordCourseValuesKeys[4] + " TEXT," + dashBaordCourseValuesKeys[5] + " TEXT," + dashBaordCourseValuesKeys[6] + " TEXT," + dashBaordCourseValuesKeys[7] + " INTEGER," + dashBaordCourseValuesKeys[8] + " TEXT)";

    // srp: cities point at their faculty, dates at their city
    public static final String[] srpFacultyTableNameKeys = new String[]{"id", "name", "subject", "image", "orderShow", "classInfo"};
    /**
     * There is no primary key, so inserting the same faculty twice stores two rows.
     */
    public static final String createSrpFacultyTable = "CREATE TABLE IF NOT EXISTS srpFaculty (" + srpFacultyTableNameKeys[0] + " INTEGER," + srpFacultyTableNameKeys[1] + " TEXT," + srpFacultyTableNameKeys[2] + " TEXT," + srpFacultyTableNameKeys[3] + " TEXT," + srpFacultyTableNameKeys[4] + " INTEGER," + srpFacultyTableNameKeys[5] + " TEXT)";
    public static final String[] srpCityTableNameKeys = new String[]{"id", "name", "orderShow", "facultyId", "cityimage"};
    /**
     * facultyId at index 3 is an INTEGER column; the table has no key, so repeated inserts add
     * rows.
     */
    public static final String createSrpCitiesTable = "CREATE TABLE IF NOT EXISTS srpCity (" + srpCityTableNameKeys[0] + " INTEGER," + srpCityTableNameKeys[1] + " TEXT," + srpCityTableNameKeys[2] + " INTEGER," + srpCityTableNameKeys[3] + " INTEGER," + srpCityTableNameKeys[4] + " TEXT)";
    public static final String[] srpDatesTableNameKeys = new String[]{"id", "name", "amount", "orderShow", "cityId", "booked"};
    /**
     * amount is stored as TEXT while booked, at index 5, is INTEGER.
     */
    public static final String createSrpDatesTable = "CREATE TABLE IF NOT EXISTS srpDates (" + srpDatesTableNameKeys[0] + " INTEGER," + srpDatesTableNameKeys[1] + " TEXT," + srpDatesTableNameKeys[2] + " TEXT," + srpDatesTableNameKeys[3] + " INTEGER," + srpDatesTableNameKeys[4] + " INTEGER," + srpDatesTableNameKeys[5] + " INTEGER)";

    // packages
    public static final String[] packagesTableKeys = new String[]{"id", "name", "discription", "amount", "details", "validity", "orderShow", "isPurchased", "discount", "discountCode", "courseId", "imageIcon"};
    /**
     * 12 columns, index 0 to 11; isPurchased at index 7 is TEXT, and only id, orderShow and
     * courseId are INTEGER.
     */
    public static final String createPackageTable = "CREATE TABLE IF NOT EXISTS packages (" + packagesTableKeys[0] + " INTEGER," + packagesTableKeys[1] + " TEXT," + packagesTableKeys[2] + " TEXT," + packagesTableKeys[3] + " TEXT," + packagesTableKeys[4] + " TEXT," + packagesTableKeys[5] + " TEXT," + packagesTableKeys[6] + " INTEGER," + packagesTableKeys[7] + " TEXT," + packagesTableKeys[8] + " TEXT," + packagesTableKeys[9] + " TEXT," + packagesTableKeys[10] + " INTEGER," + packagesTableKeys[11] + " TEXT)";

    // blog: INSERT OR REPLACE overwrites a stored blog by id
    public static final String[] blogTableNameKeys = new String[]{"id", "name", "image", "intro", "fullText", "date", "courseId", "orderShow"};
    /**
     * An INTEGER PRIMARY KEY makes id the table's rowid, so two blogs can never share an id.
     */
    public static final String createBlogTable = "CREATE TABLE IF NOT EXISTS blog (" + blogTableNameKeys[0] + " INTEGER PRIMARY KEY," + blogTableNameKeys[1] + " TEXT," + blogTableNameKeys[2] + " TEXT," + blogTableNameKeys[3] + " TEXT," + blogTableNameKeys[4] + " TEXT," + blogTableNameKeys[5] + " TEXT," + blogTableNameKeys[6] + " INTEGER," + blogTableNameKeys[7] + " INTEGER)";

    // book shop
    /** Column 14 is the in-cart flag ('no' when removed); 20 the comma-joined images; 30 the review ids. */
    public static final String[] booksTableNameKeys = new String[]{"books_id", "books_title", "bookUniqueId", "price", "description", "discount", "book_cashback", "bookStock", "edition", "isbn10", "isbn13", "publishingDate", "bookDimensions", "numberOfPages", "bookInCart", "publisherName", "language", "author_description", "author_designation", "author_name", "images", "star1", "star2", "star3", "star4", "star5", "total_reviews", "average", "percentage", "orderShow", "review_ids"};
    /**
     * 31 columns, index 0 to 30, keyed by the TEXT books_id. star1 to star5, total_reviews,
     * percentage and orderShow are INTEGER, while average, price and the remaining columns are
     * TEXT.
     */
    public static final String createBookTable = "CREATE TABLE IF NOT EXISTS book (" + booksTableNameKeys[0] + " TEXT PRIMARY KEY," + booksTableNameKeys[1] + " TEXT," + booksTableNameKeys[2] + " TEXT," + booksTableNameKeys[3] + " TEXT," + booksTableNameKeys[4] + " TEXT," + booksTableNameKeys[5] + " TEXT," + booksTableNameKeys[6] + " TEXT," + booksTableNameKeys[7] + " TEXT," + booksTableNameKeys[8] + " TEXT," + booksTableNameKeys[9] + " TEXT," + booksTableNameKeys[10] + " TEXT," + booksTableNameKeys[11] + " TEXT," + booksTableNameKeys[12] + " TEXT," + booksTableNameKeys[13] + " TEXT," + booksTableNameKeys[14] + " TEXT," + booksTableNameKeys[15] + " TEXT," + booksTableNameKeys[16] + " TEXT," + booksTableNameKeys[17] + " TEXT," + booksTableNameKeys[18] + " TEXT," + booksTableNameKeys[19] + " TEXT," + booksTableNameKeys[20] + " TEXT," + booksTableNameKeys[21] + " INTEGER," + booksTableNameKeys[22] + " INTEGER," + booksTableNameKeys[23] + " INTEGER," + booksTableNameKeys[24] + " INTEGER," + booksTableNameKeys[25] + " INTEGER," + booksTableNameKeys[26] + " INTEGER," + booksTableNameKeys[27] + " TEXT," + booksTableNameKeys[28] + " INTEGER," + booksTableNameKeys[29] + " INTEGER," + booksTableNameKeys[30] + " TEXT)";
    /** Column 2 is the comma-joined book ids of the category. */
    public static final String[] booksCategoryTableNameKeys = new String[]{"id", "bookCategory", "bookArrayList", "orderShow", "courseId"};
    /**
     * id is TEXT and not a key, so inserting a category again adds a second row.
     */
    public static final String createBookCategoryTable = "CREATE TABLE IF NOT EXISTS booksCategoryTableName (" + booksCategoryTableNameKeys[0] + " TEXT," + booksCategoryTableNameKeys[1] + " TEXT," + booksCategoryTableNameKeys[2] + " TEXT," + booksCategoryTableNameKeys[3] + " INTEGER," + booksCategoryTableNameKeys[4] + " INTEGER)";

    public static final String ecomSearches = "ecomSearches";
    public static final String[] ecomSearchesTableNameKeys = new String[]{"id", "author_name", "image", "bookUniqueId", "books_title", "price", "book_cashback"};
    /**
     * Every one of the seven columns is TEXT, price included, and id is the primary key.
     */
    public static final String createEcomSearchesTableName = "CREATE TABLE IF NOT EXISTS " + ecomSearches + " (" + ecomSearchesTableNameKeys[0] + " TEXT PRIMARY KEY," + ecomSearchesTableNameKeys[1] + " TEXT," + ecomSearchesTableNameKeys[2] + " TEXT," + ecomSearchesTableNameKeys[3] + " TEXT," + ecomSearchesTableNameKeys[4] + " TEXT," + ecomSearchesTableNameKeys[5] + " TEXT," + ecomSearchesTableNameKeys[6] + " TEXT)";

    public static final String addToCartBookTable = "addToCartBook";
    public static final String[] addToCartBookKeys = new String[]{"id", "book_id", "user_id", "pay_amount", "book_quantity", "discount", "useCashBack", "bookCashBack", "date", "status", "bookOrderId", "bookTitle", "bookPrice", "bookStock", "orderMaxBooks", "language", "images", "bookUniqueId", "author_description", "author_designation", "author_name"};
    /**
     * 21 columns, index 0 to 20, with no key. id and book_id are TEXT; user_id, book_quantity,
     * discount, useCashBack, bookCashBack, status, bookStock and orderMaxBooks are INTEGER.
     */
    public static final String createAddToCartTable = "CREATE TABLE IF NOT EXISTS " + addToCartBookTable + " (" + addToCartBookKeys[0] + " TEXT," + addToCartBookKeys[1] + " TEXT," + addToCartBookKeys[2] + " INTEGER," + addToCartBookKeys[3] + " TEXT," + addToCartBookKeys[4] + " INTEGER," + addToCartBookKeys[5] + " INTEGER," + addToCartBookKeys[6] + " INTEGER," + addToCartBookKeys[7] + " INTEGER," + addToCartBookKeys[8] + " TEXT," + addToCartBookKeys[9] + " INTEGER," + addToCartBookKeys[10] + " TEXT," + addToCartBookKeys[11] + " TEXT," + addToCartBookKeys[12] + " TEXT," + addToCartBookKeys[13] + " INTEGER," + addToCartBookKeys[14] + " INTEGER," + addToCartBookKeys[15] + " TEXT," + addToCartBookKeys[16] + " TEXT," + addToCartBookKeys[17] + " TEXT," + addToCartBookKeys[18] + " TEXT," + addToCartBookKeys[19] + " TEXT," + addToCartBookKeys[20] + " TEXT)";

    public static final String orderDetailAddToCartEcommerceTable = "orderDetailAddToCartEcommerce";
    /** Column 7 is the comma-joined cart ids. */
    public static final String[] orderDetailAddToCartEcommerceTableKeys = new String[]{"totalOrderPayment", "deliveryCharges", "maxAmountDeliveryCharges", "usedPrepCash", "issuedPrepCash", "deliveryMessage", "newPrepCashMessage", "addToCartIds"};
    /**
     * The five amounts are INTEGER and the two messages TEXT; with no key, each insert adds a row.
     */
    public static final String createorderDetailAddToCartEcommerceTable = "CREATE TABLE IF NOT EXISTS " + orderDetailAddToCartEcommerceTable + " (" + orderDetailAddToCartEcommerceTableKeys[0] + " INTEGER," + orderDetailAddToCartEcommerceTableKeys[1] + " INTEGER," + orderDetailAddToCartEcommerceTableKeys[2] + " INTEGER," + orderDetailAddToCartEcommerceTableKeys[3] + " INTEGER," + orderDetailAddToCartEcommerceTableKeys[4] + " INTEGER," + orderDetailAddToCartEcommerceTableKeys[5] + " TEXT," + orderDetailAddToCartEcommerceTableKeys[6] + " TEXT," + orderDetailAddToCartEcommerceTableKeys[7] + " TEXT)";

    public static final String cartItemsEcomTable = "cartItemsEcom";
    /** Column 9 is the order number the item belongs to. */
    public static final String[] cartItemEcomTableKeys = new String[]{"id", "bookId", "userId", "payAmount", "bookQuantity", "discount", "deliveryStatus", "bookTitle", "images", "orderId"};
    /**
     * orderId is TEXT, while id, bookId and userId are INTEGER.
     */
    public static final String createCartItemEcomTable = "CREATE TABLE IF NOT EXISTS " + cartItemsEcomTable + " (" + cartItemEcomTableKeys[0] + " INTEGER," + cartItemEcomTableKeys[1] + " INTEGER," + cartItemEcomTableKeys[2] + " INTEGER," + cartItemEcomTableKeys[3] + " INTEGER," + cartItemEcomTableKeys[4] + " INTEGER," + cartItemEcomTableKeys[5] + " INTEGER," + cartItemEcomTableKeys[6] + " TEXT," + cartItemEcomTableKeys[7] + " TEXT," + cartItemEcomTableKeys[8] + " TEXT," + cartItemEcomTableKeys[9] + " TEXT)";

    /**
     * Table name, key array and statement all come from DatabaseCreateFile, so the three stay in
     * step.
     */
    public static final String myOrdersEcom = databaseCreateFile.myOrdersEcom;
    public static final String[] myOrdersEcomKeys = databaseCreateFile.myOrdersEcomKeys;
    public static final String createMyOrdersEcom = databaseCreateFile.createMyOrdersEcom;
    /**
     * Read through the class rather than the instance, because this one is a static field of
     * DatabaseCreateFile.
     */
    public static final String[] rateReviewEcomTableNameKeys = DatabaseCreateFile.rateReviewEcomTableNameKeys;
    public static final String createRateReviewEcomTable = databaseCreateFile.createRateReviewEcomTable;

    // test analysis (the tables before the "New" ones of DatabaseCreateFile; onUpgrade drops them)
    public static final String createOverallAnalysisTable = "CREATE TABLE IF NOT EXISTS " + databaseCreateFile.overallAnalysisTableName + " (paperId TEXT PRIMARY KEY,marksObtained TEXT,totalMarks TEXT,myPercentageMarks TEXT,myRank TEXT,totalTestTakers TEXT,myPercentile TEXT,topperMarks TEXT,accuracy TEXT,totalAttempted TEXT,guess TEXT,status TEXT,timeTaken TEXT)";
    /**
     * Unlike the overall table, which is keyed by paperId, this one has no key, so one paper can
     * hold a row for each section.
     */
    public static final String createsubjectWiseOverallAnalysisTable = "CREATE TABLE IF NOT EXISTS " + databaseCreateFile.subjectWiseAnalysisTableName + " (paperId TEXT,sectionName TEXT,totalQuestions TEXT,attempted TEXT,correct TEXT,marksObtained TEXT,totalMarks TEXT,timeTaken TEXT)";
    /**
     * Both solution statements are copied from DatabaseCreateFile.
     */
    public static final String createSolutionSubjectTable = databaseCreateFile.createSolutionSubjectTable;
    public static final String createSolutionTestTable = databaseCreateFile.createSolutionTestTable;

    // prepare
    public static final String createPrepareTable = databaseCreateFile.createPrepareTable;
    /**
     * Like createPrepareTable, copied from DatabaseCreateFile.
     */
    public static final String createPrepareBodyTable = databaseCreateFile.createPrepareBodyTable;

    // treasures
    public static final String createtreasureTableName = "CREATE TABLE IF NOT EXISTS treasures (id INTEGER PRIMARY KEY,post TEXT,topicID TEXT,topicName TEXT,sectionID INTEGER,sectionName TEXT,isBookmarked INTEGER,orderShow INTEGER,isActive INTEGER,isFree INTEGER)";
    /**
     * The treasures table must already exist when this runs, so it goes after
     * createtreasureTableName; IF NOT EXISTS lets it run again without error.
     */
    public static final String indexTreasureIsActive = "CREATE INDEX IF NOT EXISTS treasuresIsActive ON treasures(isActive)";
}
