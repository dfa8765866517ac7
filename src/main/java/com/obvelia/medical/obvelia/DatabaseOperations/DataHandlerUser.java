/*
 * Keeps the signed-in user in a SQLite user table and mirrors id, email, phone and prep cash into
 * SharedPreferences. insertUser empties the table before each insert. When a different email logs
 * in, it first removes the previous user's downloaded files and clears the download, MCQ and
 * faculty tables. updatePhone and updateUser change course and phone in the row and refresh the
 * application's user properties; updateUser also empties the saved searches of
 * DataHandlerPrepareSearches. The getUser variants read the row back by column position. Every
 * method swallows its exceptions.
 */
package com.obvelia.medical.obvelia.DatabaseOperations;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.android.exoplayer2.offline.DownloadService;
import com.obvelia.medical.obvelia.ApplicationController;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.Helper.CommonForVolley;
import com.obvelia.medical.obvelia.Pref;
import com.obvelia.medical.obvelia.model.McqTabValues;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.video.adapter.DemoDownloadService;

import java.io.File;
import java.util.ArrayList;

public class DataHandlerUser {

    public void insertUser(User user, SharedPreferences pref, int newLogin,Context context) {
        try {
            DataProvider dataProvider = new DataProvider();
            SQLiteDatabase sqLiteDatabase = dataProvider.getDataBaseManager();
            // Clearing the table first leaves at most one row from this method. An exception
            // before the insert at the end leaves the table empty.
            sqLiteDatabase.execSQL("delete from " + Constant.userTable);

            ContentValues contectValues = new ContentValues();

            contectValues.put("id", user.getId());
            contectValues.put("email", user.getEmail());
            contectValues.put("phone", user.getPhone());
            contectValues.put("prepCash", user.getPrepCash());
            contectValues.put("fullName", user.getFullName());
            // A course id of 0 is replaced by 1, so a user without a course is stored with course
            // 1.
            if (user.getCourseId() != 0) {
                contectValues.put("courseId", user.getCourseId());
            } else {
                contectValues.put("courseId", 1);
            }
            // Preferences are written, and the previous user's data checked, only when newLogin is
            // 1.
            if (newLogin == 1) {
                pref.getString("AESKey", "");
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("userId", user.getId());
                String userEmail = pref.getString("userEmail", "");
                // Cleanup runs only when an email is already stored and differs from the new one.
                // With no stored email it is skipped as a first login, and with the same email it
                // is skipped as a repeat login.
                if (!userEmail.equals(user.getEmail()) && !userEmail.equals("")) {
                    // a different user logged in: drop the previous user's downloads and cached content
                    Constant.logout = 1;
                    try {
                        ArrayList<McqTabValues> previousDownloadedList = new DatabaseHandlerPrepare().getDownloadedVidoes(sqLiteDatabase);
                        if (previousDownloadedList != null && previousDownloadedList.size() > 0) {
                            boolean demoVideoDelete = false;
                            for (int p = 0; p < previousDownloadedList.size(); p++) {
                                // For entries with fromPreviousDown 0, the files directly inside
                                // filesDir/statusText are deleted, but the directory itself is
                                // kept. Other entries are handled by the single remove-all call
                                // below.
                                if (previousDownloadedList.get(p).getFromPreviousDown() == 0) {
                                    File file = new File(context.getFilesDir().getPath() + "/" + previousDownloadedList.get(p).getStatusText());
                                    if (file.isDirectory()) {
                                        String[] children = file.list();
                                        for (int i = 0; i < children.length; i++) {
                                            new File(file, children[i]).delete();
                                        }
                                    }
                                } else {
                                    demoVideoDelete = true;
                                }
                            }
                            if (demoVideoDelete == true) {
                                // One request to the ExoPlayer DownloadService removes all of its
                                // downloads at once; false means the service is not started in the
                                // foreground.
                                DownloadService.sendRemoveAllDownloads(context, DemoDownloadService.class, false);
                            }
                        }
                    } catch (Exception e) {

                    }

                    // The inner try lets these table deletes run even when the file cleanup
                    // throws.
                    sqLiteDatabase.execSQL("delete from videoDownloadTable");
                    sqLiteDatabase.execSQL("delete from mcqTabValues");
                    sqLiteDatabase.execSQL("delete from facultyDisplay");

                }
                editor.putString("userEmail", user.getEmail());
                editor.putInt("newLogin", 1);
                editor.putString("userPhone", user.getPhone());
                editor.putInt("userPrepCash", user.getPrepCash());
                // commit writes synchronously, so the new id and email are saved before the row
                // insert below.
                editor.commit();
            }

            sqLiteDatabase.insert(Constant.userTable, null, contectValues);
        } catch (Exception e) {

        }
    }

    public void deleteUser() {
        try {
            DataProvider dataProvider = new DataProvider();
            SQLiteDatabase sqLiteDatabase = dataProvider.getDataBaseManager();
            // Empties the user table, after which every getUser variant returns null.
            sqLiteDatabase.execSQL("delete from " + Constant.userTable);
        } catch (Exception e) {

        }
    }

    public void updatePhone(User user,String phone) {
        try {
            DataProvider dataProvider = new DataProvider();
            SQLiteDatabase sqLiteDatabase = dataProvider.getDataBaseManager();

            ContentValues values = new ContentValues();
            values.put("courseId", user.getCourseId());
            values.put("phone", phone);

            // Only courseId and phone change, in the row whose id matches the user's id.
            sqLiteDatabase.update(Constant.userTable, values, "id" + " = " + user.getId(), null);
            SharedPreferences.Editor editor = Pref.Companion.getPrefs().edit();
            editor.putString("userPhone", phone);
            // apply saves the phone in the background, unlike the synchronous commit used by the
            // other methods.
            editor.apply();
            ApplicationController.getInstance().getUserPropertiesObvelia().updateUser();

        } catch (Exception e) {
        }
    }

    public void updateUser(User user, Context context, SharedPreferences.Editor editor) {
        try {
            DataProvider dataProvider = new DataProvider();
            SQLiteDatabase sqLiteDatabase = dataProvider.getDataBaseManager();

            ContentValues values = new ContentValues();
            values.put("courseId", user.getCourseId());
            values.put("phone", user.getPhone());

            // Email and prep cash go only to the preferences, so the row keeps its stored values
            // for them.
            sqLiteDatabase.update(Constant.userTable, values, "id" + " = " + user.getId(), null);
            editor.putInt("userId", user.getId());
            editor.putString("userEmail", user.getEmail());
            editor.putString("userPhone", user.getPhone());
            editor.putInt("userPrepCash", user.getPrepCash());

            editor.commit();
            ApplicationController.getInstance().getUserPropertiesObvelia().updateUser();
            DataHandlerPrepareSearches dataHandlerPrepareSearches = new DataHandlerPrepareSearches();
            // Saved searches are emptied after each update that gets this far.
            dataHandlerPrepareSearches.deleteAllPrepareSearch();


        } catch (Exception e) {
        }
    }

    public User getUser() {
        User user = null;
        try {
            // With several rows the loop keeps overwriting the user, so the last row wins; an
            // empty table gives null.
            String selectQuery = "select * from " + Constant.userTable;
            DataProvider dataProvider = new DataProvider();
            SQLiteDatabase sqLiteDatabase = dataProvider.getDataBaseManager();
            Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    user = new User();
                    user.setId(cursor.getInt(0));
                    user.setEmail(cursor.getString(1));
                    // Appending "" turns a NULL phone into the text "null" instead of null.
                    user.setPhone(cursor.getString(2) + "");
                    user.setPrepCash(cursor.getInt(3));
                    user.setFullName(cursor.getString(4));
                    user.setCourseId(cursor.getInt(5));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            // An exception after a row has started returns a partly filled user. For example, if
            // getInt(3) throws, the user keeps id, email and phone but has no prep cash.
            return user;
        }
        return user;
    }

    public User getUser(Context context) {
        User user = null;
        try {
            String selectQuery = "select * from " + Constant.userTable;
            DataProvider dataProvider = new DataProvider();
            SQLiteDatabase sqLiteDatabase = dataProvider.getDataBaseManager();
            Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
            // Reads exactly as getUser() does, including the last-row rule and the "null" phone
            // text.
            if (cursor.moveToFirst()) {
                do {
                    user = new User();
                    user.setId(cursor.getInt(0));
                    user.setEmail(cursor.getString(1));
                    user.setPhone(cursor.getString(2) + "");
                    user.setPrepCash(cursor.getInt(3));
                    user.setFullName(cursor.getString(4));
                    user.setCourseId(cursor.getInt(5));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            return user;
        }
        return user;
    }

    /**
     * Reads through the given helper instead of the shared database. Every column is returned as
     * stored (insertUser stores email and full name as plain text).
     */
    public User getUser(SQLiteOpenHelper sqLiteOpenHelper,String aesKey) {
        User user = null;
        try {
            String selectQuery = "select * from " + Constant.userTable;
            // getReadableDatabase opens the helper's own database, which may run that helper's
            // onCreate or onUpgrade first.
            SQLiteDatabase sqLiteDatabase = sqLiteOpenHelper.getReadableDatabase();
            Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    user = new User();
                    user.setId(cursor.getInt(0));
                    user.setEmail(cursor.getString(1));
                    user.setPhone(cursor.getString(2) + "");
                    user.setPrepCash(cursor.getInt(3));
                    user.setFullName(cursor.getString(4));
                    user.setCourseId(cursor.getInt(5));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            return user;
        }
        return user;
    }

    public User getUserEnc() {
        User user = null;
        try {
            String selectQuery = "select * from " + Constant.userTable;
            DataProvider dataProvider = new DataProvider();
            SQLiteDatabase sqLiteDatabase = dataProvider.getDataBaseManager();
            Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    user = new User();
                    user.setId(cursor.getInt(0));
                    user.setEmail(cursor.getString(1));
                    // Unlike the getUser variants, this leaves a NULL phone as null.
                    user.setPhone(cursor.getString(2));
                    user.setPrepCash(cursor.getInt(3));
                    user.setFullName(cursor.getString(4));
                    user.setCourseId(cursor.getInt(5));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            return user;
        }
        return user;
    }


}
