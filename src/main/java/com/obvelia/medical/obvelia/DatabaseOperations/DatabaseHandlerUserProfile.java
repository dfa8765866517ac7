/*
 * Keeps one cached user profile in SQLite along with its list of speciality performance rows.
 * insertUserProfile clears both tables and rewrites them inside a transaction. getUserProfile
 * reads the profile back and attaches the list from getSpecialityPerformance. Columns are read by
 * position, and the read methods swallow exceptions, returning null or an empty list.
 */
package com.obvelia.medical.obvelia.DatabaseOperations;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obvelia.medical.obvelia.model.SpecialityPerformance;
import com.obvelia.medical.obvelia.model.UserProfile;

import java.util.ArrayList;

public class DatabaseHandlerUserProfile {

    public String userProfileTableName= "userProfile";
    public String userProfileSpecialityTableName= "userProfileSpeciality";

    /**
     * Clears both tables, then writes the specialities before the profile row. insertOrThrow
     * throws when an insert fails. Any exception, including one from a null speciality list, skips
     * setTransactionSuccessful, so endTransaction rolls back the work done on db1, deletes
     * included.
     */
    public void insertUserProfile(UserProfile userProfile,final Context context) {
        try {
            SQLiteDatabase db1 = new DataProvider().getDataBaseManager();
            String strSQL = "delete from " + userProfileTableName;
            String strSQL1 = "delete from " + userProfileSpecialityTableName;

            db1.beginTransaction();
            try {
            db1.execSQL(strSQL);
            db1.execSQL(strSQL1);

            ContentValues values = new ContentValues();
            values.put("id", userProfile.getId());
            values.put("name", userProfile.getName());
            values.put("email", userProfile.getEmail());
            values.put("image", userProfile.getImage());
            values.put("prepCash", userProfile.getPrepCash());
            values.put("modulesComplete", userProfile.getModulesComplete());
            values.put("overallProgress", userProfile.getOverallProgress());
            values.put("premiumUser", userProfile.getPremiumUser());

            insertUserProfileSpecialityValues(userProfile.getStudyPerformace());

            db1.insertOrThrow(userProfileTableName, null, values);
            db1.setTransactionSuccessful();
            } finally {
                db1.endTransaction();
            }
        } catch (Exception e) {
        }
    }

    /**
     * One ContentValues is reused for every row, but each pass overwrites the same four keys, so
     * no values carry over between rows. There is no catch here: a null list or the first failed
     * insert throws straight to the caller.
     */
    public void insertUserProfileSpecialityValues(ArrayList<SpecialityPerformance> specialities){
        SQLiteDatabase db1 = new DataProvider().getDataBaseManager();

        ContentValues values = new ContentValues();
        for(int j=0;j<specialities.size();j++)
        {
            values.put("icon", specialities.get(j).getIcon());
            values.put("label", specialities.get(j).getLabel());
            values.put("value", specialities.get(j).getValue());
            values.put("orderShow", specialities.get(j).getOrderShow());

            db1.insertOrThrow(userProfileSpecialityTableName, null, values);
        }
    }

    /**
     * Returns null when the table is empty, and the last row read wins when there is more than
     * one. Each row triggers a fresh speciality query, so every profile gets the same full
     * speciality table.
     */
    public UserProfile getUserProfile(Context context){
        UserProfile userProfile = null;
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT  * FROM " + userProfileTableName;
            SQLiteDatabase db = new DataProvider().getDataBaseManager();
            cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    userProfile = new UserProfile();
                    userProfile.setId(cursor.getString(0));
                    userProfile.setName(cursor.getString(1));
                    userProfile.setEmail(cursor.getString(2));
                    userProfile.setImage(cursor.getString(3));
                    userProfile.setPrepCash(cursor.getString(4));
                    userProfile.setModulesComplete(cursor.getString(5));
                    userProfile.setOverallProgress(cursor.getString(6));
                    userProfile.setPremiumUser(cursor.getInt(7));

                    userProfile.setStudyPerformace(getSpecialityPerformance());
                    } while (cursor.moveToNext());
            }
            cursor.close();
                }catch (Exception e) {

            }
                    return userProfile;
    }

    /**
     * Rows are sorted by orderShow, but orderShow is not read back into the objects; only icon,
     * label and value from columns 0 to 2 are set.
     */
    public ArrayList<SpecialityPerformance> getSpecialityPerformance(){
        ArrayList<SpecialityPerformance> specialityPerformances = new ArrayList<>();

        Cursor cursor = null;
        try {
            String selectQuery = "SELECT  * FROM " + userProfileSpecialityTableName+" order by orderShow ASC,null";
            SQLiteDatabase db = new DataProvider().getDataBaseManager();
            cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                do {
                    SpecialityPerformance specialityPerformance= new SpecialityPerformance();
                    specialityPerformance.setIcon(cursor.getString(0));
                    specialityPerformance.setLabel(cursor.getString(1));
                    specialityPerformance.setValue(cursor.getString(2));
                    specialityPerformances.add(specialityPerformance);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }catch (Exception e) {

        }
        return specialityPerformances;
    }

    public void updateUserImage(String imageUrl){
        try {
            SQLiteDatabase db1 = new DataProvider().getDataBaseManager();
            // Updates every profile row whose image differs or is null. The explicit null test is
            // needed because image != ? is not true when image is NULL, so such rows would
            // otherwise never update. Passing the stored value changes nothing.
            String strSQL = "update "+userProfileTableName+" set image = ? where image is null or image != ?";
            db1.execSQL(strSQL, new Object[]{imageUrl, imageUrl});
        } catch (Exception e) {
        }
    }
}
