/*
 * Reads and writes the app's local SQLite tables: dashboard course titles and their value rows,
 * notifications, the user profile and its data rows, the preferred course and recording packages,
 * and clears tables on reset. Each method gets its own database handle, from a new DataProvider
 * or, in deleteAllContent, from the ApplicationController instance, and builds its SQL from the
 * arguments. Readers walk a cursor row by row and copy columns by position into model objects, so
 * their column indexes must match the table layout; getCourseTitle nests one getDashBoardValues1
 * query per title row. Writers either insert one ContentValues row per list item or run one
 * multi-row INSERT from pre-formatted value tuples joined by commas. Every method catches its
 * exceptions and returns normally, so a failure shows only as a missing or partial result.
 */
package com.obvelia.medical.obvelia.DatabaseOperations;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.text.TextUtils;

import com.obvelia.medical.obvelia.ApplicationController;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.model.DashBoardCourseTitleHead;
import com.obvelia.medical.obvelia.model.DashBoardValues;
import com.obvelia.medical.obvelia.model.DashboardValuess;
import com.obvelia.medical.obvelia.model.McqTabValues;
import com.obvelia.medical.obvelia.model.MyUserProfileMore;
import com.obvelia.medical.obvelia.model.MyUserProfileMoreData;
import com.obvelia.medical.obvelia.model.Notification;
import com.obvelia.medical.obvelia.model.RecordingPackages;
import com.obvelia.medical.obvelia.model.RecordingPlayer;
import com.obvelia.medical.obvelia.model.dashBoardCourseTitle;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds no state besides three table-name strings, so instances are interchangeable and can be
 * created per call.
 */
public class DatabaseOperationsMain {

    /**
     * Table names that are concatenated into SQL by insertDatabaseTitle(head),
     * insertDatabaseValues(strings) and insertCourse; other methods spell the same names inline,
     * so renaming a table means changing both places.
     */
    public String dashBoardCourseTitle = "dashBaordCourseTitle", courseTableName = "courses", dashBoardValues = "dashBoardValues";

    /**
     * Loads the value rows of one dashboard title, sorted ascending by the first key of
     * Constant.dashBaordCourseValuesKeys. Columns are read by position: 0 order, 1 name, 2 icon, 3
     * sale text, 4 click target, 5 url, 6 image radius, 8 background color; column 7 is not read.
     * On any exception the list gathered so far is returned, possibly empty.
     */
    public ArrayList<DashBoardValues> getDashBoardValues1(int titleId) {
        ArrayList<DashBoardValues> dashBoardValuesArrayList = new ArrayList<>();
        try {
            // For titleId 7 this builds SELECT * FROM dashBoardValues where titleId=7 ORDER BY
            // <key0> ASC, null; the trailing null is a constant sort term and does not change the
            // order.
            String selectQuery = "SELECT  * FROM dashBoardValues where titleId=" + titleId + " ORDER BY " + Constant.dashBaordCourseValuesKeys[0] + " ASC," +
                    " null";
            SQLiteDatabase db = new DataProvider().getDataBaseManager();
            Cursor cursor = db.rawQuery(selectQuery, null);
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    DashBoardValues dashBoardValues = new DashBoardValues();
                    dashBoardValues.setOrder(cursor.getInt(0));
                    dashBoardValues.setName(cursor.getString(1));
                    dashBoardValues.setIcon(cursor.getString(2));
                    dashBoardValues.setSaleText(cursor.getString(3));
                    dashBoardValues.setOnCLick(cursor.getString(4));
                    dashBoardValues.setUrl(cursor.getString(5));
                    dashBoardValues.setImageRadius(cursor.getString(6));
                    // Index 8, not 7, because the mapping skips column 7.
                    dashBoardValues.setBgColor(cursor.getString(8));
                    dashBoardValuesArrayList.add(dashBoardValues);
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception e) {

        }

        return dashBoardValuesArrayList;
    }

    /**
     * Same query as getDashBoardValues1 but sorted by the literal ordershow column and mapped into
     * DashboardValuess, where column 4 becomes the function and the order is kept as text.
     */
    public ArrayList<DashboardValuess> getDashBoardValues(int titleId) {
        ArrayList<DashboardValuess> dashBoardValuesArrayList = new ArrayList<>();
        try {
            String selectQuery = "SELECT  * FROM dashBoardValues where titleId=" + titleId + " ORDER BY ordershow ASC," +
                    " null";
            SQLiteDatabase db = new DataProvider().getDataBaseManager();
            Cursor cursor = db.rawQuery(selectQuery, null);
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    DashboardValuess dashBoardValues = new DashboardValuess();
                    // Prefixing an empty string turns the int into text, so an order of 12 is
                    // stored as "12".
                    dashBoardValues.setOrderBy("" + cursor.getInt(0));
                    dashBoardValues.setName(cursor.getString(1));
                    dashBoardValues.setIcon(cursor.getString(2));
                    dashBoardValues.setSaleText(cursor.getString(3));
                    dashBoardValues.setFunction(cursor.getString(4));
                    dashBoardValues.setUrl(cursor.getString(5));
                    dashBoardValues.setImageRadius(cursor.getString(6));
                    dashBoardValues.setBgColor(cursor.getString(8));
                    dashBoardValuesArrayList.add(dashBoardValues);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {

        }
        return dashBoardValuesArrayList;
    }

    /**
     * Reads every recordingPackages row into a RecordingPlayer holding only id (column 0) and name
     * (column 1). There is no ORDER BY, so rows come back in SQLite's own order, and the raw
     * ArrayList means callers must cast each element.
     */
    public ArrayList getRecordingValues() {
        ArrayList recordingPackagesArrayList = new ArrayList();
        try {
            String selectQuery = "SELECT  * FROM recordingPackages";
            SQLiteDatabase db = new DataProvider().getDataBaseManager();
            Cursor cursor = db.rawQuery(selectQuery, null);
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    RecordingPlayer recordingPackages = new RecordingPlayer();
                    recordingPackages.setId(cursor.getInt(0));
                    recordingPackages.setName(cursor.getString(1));

                    recordingPackagesArrayList.add(recordingPackages);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {

        }

        return recordingPackagesArrayList;
    }

    /**
     * Inserts one dashBaordCourseTitle row per list entry, mapping the eight keys of
     * Constant.dashBoardCourseTitleKeys in order; key 5 gets the courseId argument for every row
     * instead of a value from the item. Nothing is deleted first; insertCourse empties this table,
     * so calling it beforehand leaves only these rows. A closed database makes the call do
     * nothing.
     */
    public void insertDatabaseTitle(ArrayList<dashBoardCourseTitle> dashBoardCourseTitles, int courseId) {
        try {
            SQLiteDatabase database = null;
            database = new DataProvider().getDataBaseManager();
            if (database.isOpen()) {

                for (int i = 0; i < dashBoardCourseTitles.size(); i++) {
                    ContentValues values = new ContentValues();
                    // The unary plus leaves the id value unchanged.
                    values.put(Constant.dashBoardCourseTitleKeys[0], +dashBoardCourseTitles.get(i).getId());
                    values.put(Constant.dashBoardCourseTitleKeys[1], dashBoardCourseTitles.get(i).getName());
                    values.put(Constant.dashBoardCourseTitleKeys[2], dashBoardCourseTitles.get(i).getDisplayType());
                    values.put(Constant.dashBoardCourseTitleKeys[3], dashBoardCourseTitles.get(i).getRowHeight());
                    values.put(Constant.dashBoardCourseTitleKeys[4], dashBoardCourseTitles.get(i).getRowRadius());
                    values.put(Constant.dashBoardCourseTitleKeys[5], courseId);
                    values.put(Constant.dashBoardCourseTitleKeys[6], dashBoardCourseTitles.get(i).getOrder());
                    values.put(Constant.dashBoardCourseTitleKeys[7], dashBoardCourseTitles.get(i).getRowPadding());
                    // insert returns -1 on a constraint failure instead of throwing, so a rejected
                    // row does not stop the loop and the next entry is still tried.
                    database.insert("dashBaordCourseTitle", null, values);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Sets read=1 on the notification with the given id; an id with no row changes nothing.
     * insertNotification carries this flag over when the list is refreshed.
     */
    public void updateNotification(int id){
        try {
            SQLiteDatabase database = null;
            database = new DataProvider().getDataBaseManager();
            if (database.isOpen()) {

                // For id 12 this runs update notificationsTable set read=1 where id=12.
                database.execSQL("update notificationsTable set read=1 where id="+id);
            }
        } catch (Exception e) {

        }
    }
    /**
     * Same row mapping and behavior as the list form of insertDatabaseTitle, including the shared
     * courseId in key 5.
     */
    public void insertDatabaseTitle1(ArrayList<dashBoardCourseTitle> dashBoardCourseTitles, int courseId) {
        try {
            SQLiteDatabase database = null;
            database = new DataProvider().getDataBaseManager();
            if (database.isOpen()) {

                for (int i = 0; i < dashBoardCourseTitles.size(); i++) {
                    ContentValues values = new ContentValues();
                    values.put(Constant.dashBoardCourseTitleKeys[0], +dashBoardCourseTitles.get(i).getId());
                    values.put(Constant.dashBoardCourseTitleKeys[1], dashBoardCourseTitles.get(i).getName());
                    values.put(Constant.dashBoardCourseTitleKeys[2], dashBoardCourseTitles.get(i).getDisplayType());
                    values.put(Constant.dashBoardCourseTitleKeys[3], dashBoardCourseTitles.get(i).getRowHeight());
                    values.put(Constant.dashBoardCourseTitleKeys[4], dashBoardCourseTitles.get(i).getRowRadius());
                    values.put(Constant.dashBoardCourseTitleKeys[5], courseId);
                    values.put(Constant.dashBoardCourseTitleKeys[6], dashBoardCourseTitles.get(i).getOrder());
                    values.put(Constant.dashBoardCourseTitleKeys[7], dashBoardCourseTitles.get(i).getRowPadding());
                    database.insert("dashBaordCourseTitle", null, values);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Runs one multi-row INSERT into the title table from the head's string list, each string
     * being a parenthesised tuple of eight values in the order
     * id,name,displayType,rowHeight,rowRadius,courseId,orderShow,rowPadding. The strings go into
     * the SQL text as they are, so they must carry their own quoting. Because it is a single
     * statement, one bad tuple makes SQLite reject all of them.
     */
    public void insertDatabaseTitle(DashBoardCourseTitleHead dashBoardCourseTitleHead) {
        try {
            SQLiteDatabase database = null;
            database = new DataProvider().getDataBaseManager();
            if (database.isOpen()) {
                if (dashBoardCourseTitleHead != null && dashBoardCourseTitleHead.getStringsArrayList() != null &&
                        dashBoardCourseTitleHead.getStringsArrayList().size() > 0) {
                    // Two entries "(1,'A',...)" and "(2,'B',...)" join to
                    // "(1,'A',...),(2,'B',...)", giving "values (1,'A',...),(2,'B',...)"; the size
                    // check above keeps an empty list from producing "values " with no tuples.
                    String joinedString = TextUtils.join(",", dashBoardCourseTitleHead.getStringsArrayList());
                    database.execSQL("INSERT INTO " + dashBoardCourseTitle +
                            "(id,name,displayType,rowHeight,rowRadius,courseId,orderShow,rowPadding)" +
                            " values " + joinedString);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns all stored notifications with the highest orderShow first. Column 7 is read as the
     * int read flag, column 9 is not read, and column 10 supplies the image.
     */
    public ArrayList<Notification> getNotifications() {
        ArrayList<Notification> notificationsArray = new ArrayList<>();
        try {
            SQLiteDatabase database = null;
            database = new DataProvider().getDataBaseManager();
            String selectQuery = "Select * from notificationsTable order by orderShow DESC,NULL";
            Cursor cursor = database.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    Notification notification = new Notification();
                    notification.setId(cursor.getInt(0));
                    notification.setTime(cursor.getString(1));
                    notification.setTitle(cursor.getString(2));
                    notification.setDiscription(cursor.getString(3));
                    notification.setFunction(cursor.getString(4));
                    notification.setValue(cursor.getString(5));
                    notification.setDate(cursor.getString(6));
                    notification.setRead(cursor.getInt(7));
                    notification.setBoard(cursor.getString(8));
                    notification.setImage(cursor.getString(10));
                    notificationsArray.add(notification);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {

        }
        return notificationsArray;
    }

    /**
     * Replaces the stored profile: both profile tables are emptied, the data rows are written
     * through insertMyUserProfileTabs, and then one myUserProfileTable row is inserted.
     * insertMyUserProfileTabs catches its own errors, so a failed data insert still lets the
     * profile row be written. A null profile leaves both tables untouched.
     */
    public void insertMyUserProfile(MyUserProfileMore myUserProfileMore, Context context) {
        try {
            if (myUserProfileMore != null) {
                SQLiteDatabase database = null;
                database = new DataProvider().getDataBaseManager();
                // The data table must be cleared here because insertMyUserProfileTabs only
                // appends.
                database.execSQL("delete from myUserProfileDataTable ");
                database.execSQL("delete from myUserProfileTable ");
                String tableName = "myUserProfileTable";
                ContentValues values = new ContentValues();
                values.put("myName", myUserProfileMore.getMyName());
                values.put("myImage", myUserProfileMore.getMyImage());
                values.put("prepcash", myUserProfileMore.getPrecash());
                insertMyUserProfileTabs(myUserProfileMore.getMyUserProfileMoreDataArrayListTabsString());
                values.put("course", myUserProfileMore.getMyCourse());
                values.put("isPremium", myUserProfileMore.getIsPremium());
                database.insert(tableName, null, values);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Marks one course as preferred: the first statement clears pref on every row whose id
     * differs, the second sets pref=1 where the id matches. For course 3, rows 1 and 2 end with
     * pref 0 and row 3 with pref 1; if no row has id 3, every row ends with pref 0.
     */
    public void updateListOfCourses(int course) {
        try {
            SQLiteDatabase database = null;
            database = new DataProvider().getDataBaseManager();
            if (database.isOpen()) {

                database.execSQL("update listOfCourses set pref=0 where id!=" + course);
                database.execSQL("update listOfCourses set pref=1 where id= " + course);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Replaces the notification list while keeping read flags: it snapshots id to read from the
     * current table, deletes every row, then inserts each new notification with its old read
     * value, or 0 if the id was not stored before. Example: stored {5:1, 6:0} and new ids 5 and 7
     * give read 1 for id 5 and read 0 for id 7, and id 6 disappears.
     */
    public void insertNotification(ArrayList<Notification> notificationArrayList) {
        try {
            SQLiteDatabase database = null;
            database = new DataProvider().getDataBaseManager();
            // Maps notification id to its stored read value; if an id occurs twice, the row read
            // last wins.
            HashMap<Integer, Integer> hashMap = new HashMap<>();
            if (database.isOpen()) {
                String selectQuery = "Select id,read from notificationsTable";
                Cursor cursor = database.rawQuery(selectQuery, null);
                if (cursor.moveToFirst()) {
                    do {
                        hashMap.put(cursor.getInt(0), cursor.getInt(1));
                    } while (cursor.moveToNext());
                }
                cursor.close();
                // The snapshot has to be taken before this delete, or every flag would reset to 0.
                // The delete and inserts are separate statements, so an exception partway leaves
                // only the rows inserted so far.
                database.execSQL("delete from notificationsTable");
                for (int i = 0; i < notificationArrayList.size(); i++) {
                    ContentValues values = new ContentValues();
                    values.put("id", notificationArrayList.get(i).getId());
                    values.put("time", notificationArrayList.get(i).getTime());
                    values.put("title", notificationArrayList.get(i).getTitle());
                    values.put("discription", notificationArrayList.get(i).getDiscription());
                    values.put("function", notificationArrayList.get(i).getFunction());
                    values.put("value", notificationArrayList.get(i).getValue());
                    values.put("date", notificationArrayList.get(i).getDate());

                    values.put("board", notificationArrayList.get(i).getBoard());

                    values.put("orderShow", notificationArrayList.get(i).getOrderShow());
                    values.put("image", notificationArrayList.get(i).getImage());

                    // keep the read state of notifications that were already stored
                    if (hashMap.get(notificationArrayList.get(i).getId()) != null) {
                        values.put("read", hashMap.get(notificationArrayList.get(i).getId()));
                    } else {
                        // Ids not in the snapshot start as unread.
                        values.put("read", 0);
                    }

                    database.insert("notificationsTable", null, values);
                }
            }
        } catch (Exception e) {

        }
    }


    /**
     * Inserts one dashBoardValues row per item, mapping the nine keys of
     * Constant.dashBaordCourseValuesKeys in order; key 7 gets titleId for every row, tying the
     * whole list to one title. A closed database makes the call do nothing, and a rejected row
     * does not stop the loop.
     */
    public void insertDatabaseValues(ArrayList<DashBoardValues> dashBoardValues, int titleId) {
        try {
            SQLiteDatabase database = null;
            database = new DataProvider().getDataBaseManager();
            if (database.isOpen()) {
                for (int i = 0; i < dashBoardValues.size(); i++) {
                    ContentValues values = new ContentValues();
                    values.put(Constant.dashBaordCourseValuesKeys[0], dashBoardValues.get(i).getOrder());
                    values.put(Constant.dashBaordCourseValuesKeys[1], dashBoardValues.get(i).getName());
                    values.put(Constant.dashBaordCourseValuesKeys[2], dashBoardValues.get(i).getIcon());
                    values.put(Constant.dashBaordCourseValuesKeys[3], dashBoardValues.get(i).getSaleText());
                    values.put(Constant.dashBaordCourseValuesKeys[4], dashBoardValues.get(i).getOnCLick());
                    values.put(Constant.dashBaordCourseValuesKeys[5], dashBoardValues.get(i).getUrl());
                    values.put(Constant.dashBaordCourseValuesKeys[6], dashBoardValues.get(i).getImageRadius());
                    values.put(Constant.dashBaordCourseValuesKeys[7], titleId);
                    values.put(Constant.dashBaordCourseValuesKeys[8], dashBoardValues.get(i).getBgColor());
                    database.insert("dashBoardValues", null, values);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same mapping and behavior as the list form of insertDatabaseValues.
     */
    public void insertDatabaseValues1(ArrayList<DashBoardValues> dashBoardValues, int titleId) {
        try {
            SQLiteDatabase database = null;
            database = new DataProvider().getDataBaseManager();
            if (database.isOpen()) {
                for (int i = 0; i < dashBoardValues.size(); i++) {
                    ContentValues values = new ContentValues();
                    values.put(Constant.dashBaordCourseValuesKeys[0], dashBoardValues.get(i).getOrder());
                    values.put(Constant.dashBaordCourseValuesKeys[1], dashBoardValues.get(i).getName());
                    values.put(Constant.dashBaordCourseValuesKeys[2], dashBoardValues.get(i).getIcon());
                    values.put(Constant.dashBaordCourseValuesKeys[3], dashBoardValues.get(i).getSaleText());
                    values.put(Constant.dashBaordCourseValuesKeys[4], dashBoardValues.get(i).getOnCLick());
                    values.put(Constant.dashBaordCourseValuesKeys[5], dashBoardValues.get(i).getUrl());
                    values.put(Constant.dashBaordCourseValuesKeys[6], dashBoardValues.get(i).getImageRadius());
                    values.put(Constant.dashBaordCourseValuesKeys[7], titleId);
                    values.put(Constant.dashBaordCourseValuesKeys[8], dashBoardValues.get(i).getBgColor());
                    database.insert("dashBoardValues", null, values);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds the full dashboard: reads every title row sorted ascending by key 6 of
     * Constant.dashBoardCourseTitleKeys, and for each one calls getDashBoardValues1 with the
     * title's id from column 0 to attach its value rows. That is one extra query per title, issued
     * while the outer cursor is still open. A closed database gives an empty list; a failing
     * nested read only leaves that title with an empty or partial list, since getDashBoardValues1
     * catches its own errors.
     */
    public ArrayList<dashBoardCourseTitle> getCourseTitle(Context context) {
        ArrayList<dashBoardCourseTitle> dashBoardCourseTitlesList = new ArrayList<>();
        try {
            String selectQuery = "SELECT  * FROM dashBaordCourseTitle ORDER BY " + Constant.dashBoardCourseTitleKeys[6] + " ASC," +
                    " null";

            SQLiteDatabase db = new DataProvider().getDataBaseManager();
            if (db.isOpen()) {
                Cursor cursor = db.rawQuery(selectQuery, null);
                // looping through all rows and adding to list
                if (cursor.moveToFirst()) {
                    do {
                        dashBoardCourseTitle dashBoardCourseTitle = new dashBoardCourseTitle();
                        dashBoardCourseTitle.setId(cursor.getInt(0));
                        dashBoardCourseTitle.setName(cursor.getString(1));
                        dashBoardCourseTitle.setDisplayType(cursor.getString(2));
                        dashBoardCourseTitle.setRowHeight(cursor.getString(3));
                        dashBoardCourseTitle.setRowRadius(cursor.getString(4));

                        ArrayList<DashBoardValues> dashBoardValues = getDashBoardValues1(cursor.getInt(0));
                        dashBoardCourseTitle.setDashBoardValues(dashBoardValues);
                        // Columns 5 and 6 are not read; column 7 supplies the row padding.
                        dashBoardCourseTitle.setRowPadding(cursor.getString(7));
                        dashBoardCourseTitlesList.add(dashBoardCourseTitle);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }

        } catch (Exception e) {

        }
        return dashBoardCourseTitlesList;
    }

    /**
     * Multi-row form of the value insert: each string is a parenthesised nine-value tuple in the
     * order ordershow,name,icon,saleText,onClickFunction,url,imageRadius,titleId,bgColor, and the
     * tuples are joined by commas into one INSERT. A null or empty list skips the statement, and
     * one bad tuple makes SQLite reject the whole statement.
     */
    public void insertDatabaseValues(ArrayList<String> dashBoardValuesarr) {
        try {
            SQLiteDatabase database = null;
            database = new DataProvider().getDataBaseManager();
            if (database.isOpen()) {

                if (dashBoardValuesarr != null && dashBoardValuesarr.size() > 0) {
                    String joinedString = TextUtils.join(",", dashBoardValuesarr);
                    database.execSQL("INSERT INTO " + dashBoardValues +
                            "(ordershow,name,icon,saleText,onClickFunction,url,imageRadius,titleId,bgColor)" +
                            " values " + joinedString);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Two independent steps, each in its own try, so a failure in the first does not stop the
     * second. First, for each downloaded video whose getFromPreviousDown() is 0, it deletes the
     * files inside the folder named by its status text under the app's internal files directory.
     * Second, it empties videoDownloadTable, mcqTabValues, facultyDisplay and userTable using the
     * database held by ApplicationController.
     */
    public void deleteAllContent(Context context) {
        SQLiteDatabase database = null;
        // delete the files of videos not downloaded by a previous version
        try {
            String path;
            File dir;
            ArrayList<McqTabValues> downloadedVideos = new DatabaseHandlerPrepare().getDownloadedVidoes(null);
            if (downloadedVideos != null && downloadedVideos.size() > 0) {
                for (int i = 0; i < downloadedVideos.size(); i++) {
                    if (downloadedVideos.get(i).getFromPreviousDown() == 0) {
                        // The status text is used directly as a folder name, so a value of "x"
                        // maps to <filesDir>/x.
                        path = context.getFilesDir().getPath() + "/" + downloadedVideos.get(i).getStatusText();
                        dir = new File(path);
                        // Only the folder's entries are deleted, not the folder; File.delete does
                        // not remove a non-empty subfolder, so nested content stays.
                        if (dir.isDirectory()) {
                            // dir.list() returns null on an I/O error; the resulting exception is
                            // caught by the outer catch, which ends the file step and skips the
                            // remaining videos.
                            String[] files = dir.list();
                            for (int j = 0; j < files.length; j++) {
                                new File(dir, files[j]).delete();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        try {
            database =ApplicationController.getInstance().getSqLiteDatabase();
            String videoDownloadTable = "videoDownloadTable";
            String sqlQuery1 = "delete from " + videoDownloadTable;
            String mcqTabValuesTable = "mcqTabValues";
            String sqlQuery2 = "delete from " + mcqTabValuesTable;
            String facultyDisplayTable = "facultyDisplay";
            String sqlQuery3 = "delete from " + facultyDisplayTable;
            // The deletes run in order, and a throw skips the rest; a lock while clearing
            // mcqTabValues leaves facultyDisplay and userTable untouched.
            database.execSQL(sqlQuery1);
            database.execSQL(sqlQuery2);
            database.execSQL(sqlQuery3);
            database.execSQL("delete from userTable");
        } catch (SQLiteDatabaseLockedException e) {

        } catch (Exception e) {

        }
    }

    /**
     * Appends profile data rows with one INSERT built from pre-formatted nine-value tuples in the
     * order id,mainText,subText,image,function,orderShow,isTab,color,url. It does not clear the
     * table first, which is why insertMyUserProfile deletes beforehand. A null or empty list does
     * nothing.
     */
    public void insertMyUserProfileTabs(ArrayList<String> jsonArrayData) {
        try {

            SQLiteDatabase database = null;
            database = new DataProvider().getDataBaseManager();
            if (jsonArrayData != null && jsonArrayData.size() > 0) {
                String joinedString = TextUtils.join(",", jsonArrayData);
                database.execSQL("INSERT INTO myUserProfileDataTable " +
                        "(id,mainText,subText,image,function,orderShow,isTab,color,url)" +
                        " values " + joinedString);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Runs the same multi-row insert into myUserProfileDataTable as insertMyUserProfileTabs and
     * returns an empty string whether the insert ran, was skipped or failed.
     */
    public String insertMyUserProfileList(ArrayList<String> jsonArrayData) {
        try {

            SQLiteDatabase database = null;
            database = new DataProvider().getDataBaseManager();
            if (jsonArrayData != null && jsonArrayData.size() > 0) {

                if (jsonArrayData != null && jsonArrayData.size() > 0) {
                    String joinedString = TextUtils.join(",", jsonArrayData);
                    database.execSQL("INSERT INTO myUserProfileDataTable " +
                            "(id,mainText,subText,image,function,orderShow,isTab,color,url)" +
                            " values " + joinedString);
                }

            }
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * Empties every table listed in sqlite_master except videoDownloadTable, android_metadata,
     * mcqTabValues and facultyDisplay, which keep their rows. Tables are emptied, not dropped, so
     * the schema stays. android_metadata is kept because Android stores the database locale there;
     * if AUTOINCREMENT tables exist, sqlite_sequence is listed too and emptied, resetting their
     * counters.
     */
    public void deleteContentWithoutVideos() {

        try {

            SQLiteDatabase database = null;
            database = new DataProvider().getDataBaseManager();
            // type='table' leaves out indexes, views and triggers, which cannot be the target of
            // DELETE.
            Cursor tabelCursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
            if (tabelCursor.moveToFirst()) {
                do {
                    if (!tabelCursor.getString(0).equals("videoDownloadTable") &&
                            !tabelCursor.getString(0).equals("android_metadata") && !tabelCursor.getString(0).equals("mcqTabValues")
                            && !tabelCursor.getString(0).equals("facultyDisplay")) {
                        database.execSQL("delete from " + tabelCursor.getString(0));
                    }
                } while (tabelCursor.moveToNext());
            }
            tabelCursor.close();
        } catch (Exception e) {

        }
    }

    /**
     * Returns null when myUserProfileTable has no rows or the query fails; otherwise builds a
     * profile from columns 0 to 2 and attaches every myUserProfileDataTable row sorted by
     * orderShow. A new profile object is made per profile row, so with several rows only the last
     * is returned, and each one runs the data query again.
     */
    public MyUserProfileMore getMyUserProfile() {
        MyUserProfileMore myUserProfileMore = null;
        try {
            SQLiteDatabase database = null;
            database = new DataProvider().getDataBaseManager();
            String selectQuery = "Select * from myUserProfileTable";
            Cursor cursor = database.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    myUserProfileMore = new MyUserProfileMore();
                    myUserProfileMore.setMyName(cursor.getString(0));
                    myUserProfileMore.setMyImage(cursor.getString(1));
                    myUserProfileMore.setPrecash(cursor.getString(2));
                    cursor.getString(3);
                    cursor.getString(4);
                    String selectQuery1 = "Select * from myUserProfileDataTable " + " order by orderShow ASC, null";
                    ArrayList<MyUserProfileMoreData> myUserProfileMoreData = new ArrayList<>();
                    // Records the colors already seen; with the orderShow sort, the first row of
                    // each color keeps it and later ones get an empty color. Example: red, red,
                    // blue become red, "", blue. HashMap accepts a null key, so a second null
                    // color also becomes empty.
                    HashMap<String, Integer> orderedBy = new HashMap<>();
                    Cursor cursor1 = database.rawQuery(selectQuery1, null);
                    if (cursor1.moveToFirst()) {
                        do {
                            MyUserProfileMoreData data = new MyUserProfileMoreData();
                            data.setId(cursor1.getInt(0));
                            data.setMainText(cursor1.getString(1));
                            data.setSubText(cursor1.getString(2));
                            data.setImage(cursor1.getString(3));
                            data.setFunction(cursor1.getString(4));
                            data.setColor(cursor1.getString(7));
                            data.setUrl(cursor1.getString(8));
                            // only the first entry of each color keeps it
                            if (!orderedBy.containsKey(data.getColor())) {
                                orderedBy.put(data.getColor(), 1);
                            } else {
                                data.setColor("");
                            }
                            myUserProfileMoreData.add(data);
                        } while (cursor1.moveToNext());
                    }
                    cursor1.close();
                    myUserProfileMore.setMyUserProfileMoreDataArrayListTabs(myUserProfileMoreData);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {

        }
        return myUserProfileMore;
    }

    /**
     * Clears the dashboard title table, the dashboard value table and recordingPackages, then
     * refills only recordingPackages from the argument, leaving the dashboard tables empty for
     * later inserts. If one delete throws, the later deletes and the package insert are skipped.
     */
    public void insertCourse(ArrayList<RecordingPackages> recordingPackages, Context context) {
        try {
            SQLiteDatabase database = null;
            database = new DataProvider().getDataBaseManager();
            if (database.isOpen()) {
                String sqlQuery1 = "delete from " + dashBoardCourseTitle;
                String sqlQuery2 = "delete from " + dashBoardValues;

                database.execSQL(sqlQuery1);
                database.execSQL(sqlQuery2);
                database.execSQL("delete from " + "recordingPackages");
                insertRecordingPackages(recordingPackages);
            }

        } catch (Exception e) {

        }
    }

    /**
     * Inserts id and name for each package without clearing the table; a null list or closed
     * database does nothing. Because insert returns -1 instead of throwing on a constraint
     * failure, a rejected row does not stop the loop.
     */
    public void insertRecordingPackages(ArrayList<RecordingPackages> recordingPackages) {
        try {
            SQLiteDatabase database = null;
            database = new DataProvider().getDataBaseManager();
            if (database.isOpen() && recordingPackages != null) {
                for (int i = 0; i < recordingPackages.size(); i++) {

                    ContentValues values = new ContentValues();
                    values.put("id", recordingPackages.get(i).getId());
                    values.put("name", recordingPackages.get(i).getName());
                    database.insert("recordingPackages", null, values);
                }
            }
        } catch (Exception e) {

        }
    }
}
