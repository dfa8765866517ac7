/*
 * Caches packages in the packages table and reads them back as Packages objects for a given
 * language. insertPackage empties the table and writes the new list, getPackageArray returns all
 * packages in ascending display order, and getPackage returns one package by id. When reading,
 * most text columns go through CommonForVolley.GetData with the language, while columns 0, 5, 6, 7
 * and 10 are passed on as stored. Each method catches exceptions itself; the readers then return
 * what they have so far, or null.
 */
package com.obvelia.medical.obvelia.DatabaseOperations;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.Helper.CommonForVolley;
import com.obvelia.medical.obvelia.model.Packages;

import java.util.ArrayList;

/**
 * Handles Database Operations For Packages Module.
 */
public class DatabaseHandlerPackages {

    /**
     * Replaces All Stored Packages With The Given Package Objects.
     *
     * @param packagesArrayList.
     */
    public void insertPackage(ArrayList<Packages> packagesArrayList) {
        try {
            DataProvider obj = new DataProvider();
            SQLiteDatabase db = obj.getDataBaseManager();
            // Clearing the table first makes the stored rows exactly the given list, so an empty
            // list leaves the table empty.
            db.execSQL("delete from " + "packages");
            for (int i = 0; i < packagesArrayList.size(); i++) {
                // The ContentValues keys are packagesTableKeys 0 to 11, in the same order that the
                // readers use as cursor positions. Adding or moving a key must keep both sides
                // aligned.
                ContentValues contentValues = new ContentValues();
                contentValues.put(Constant.packagesTableKeys[0], packagesArrayList.get(i).getId());
                contentValues.put(Constant.packagesTableKeys[1], packagesArrayList.get(i).getName());
                contentValues.put(Constant.packagesTableKeys[2], packagesArrayList.get(i).getDiscription());
                contentValues.put(Constant.packagesTableKeys[3], packagesArrayList.get(i).getAmount());
                contentValues.put(Constant.packagesTableKeys[4], packagesArrayList.get(i).getDetails());
                contentValues.put(Constant.packagesTableKeys[5], packagesArrayList.get(i).getValidity());
                contentValues.put(Constant.packagesTableKeys[6], packagesArrayList.get(i).getOrderShow());
                contentValues.put(Constant.packagesTableKeys[7], packagesArrayList.get(i).getIsPurchased());
                contentValues.put(Constant.packagesTableKeys[8], packagesArrayList.get(i).getDiscount());
                contentValues.put(Constant.packagesTableKeys[9], packagesArrayList.get(i).getDiscountCode());
                contentValues.put(Constant.packagesTableKeys[10], packagesArrayList.get(i).getCourseId());
                contentValues.put(Constant.packagesTableKeys[11], packagesArrayList.get(i).getImageIcon());
                // SQLiteDatabase.insert returns -1 instead of throwing when a row breaks a
                // constraint, so that row is skipped and the loop goes on.
                db.insert("packages", // table
                        null, //nullColumnHack
                        contentValues); // key/value -> keys = column names/ values = column values
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns every stored package, whatever its course, sorted ascending by packagesTableKeys[6].
     * An empty table or any exception gives an empty list.
     */
    public ArrayList<Packages> getPackageArray(String language) {

        ArrayList<Packages> packagesArrayList = new ArrayList<Packages>();
        try {
            String selectQuery = "SELECT  * FROM packages ORDER BY " + Constant.packagesTableKeys[6] + " ASC, null";
            DataProvider obj = new DataProvider();
            SQLiteDatabase db = obj.getDataBaseManager();
            Cursor cursor = db.rawQuery(selectQuery, null);
            new CommonForVolley();
            if (cursor.moveToFirst()) {
                do {
                    // The constructor arguments follow cursor positions 0 to 11. Positions 5, 6, 7
                    // and 10 skip GetData and keep the raw column text.
                    Packages packages = new Packages(cursor.getString(0), CommonForVolley.GetData("" + cursor.getString(1), language), CommonForVolley.GetData("" + cursor.getString(2), language), CommonForVolley.GetData("" + cursor.getString(3), language), CommonForVolley.GetData("" + cursor.getString(4), language), cursor.getString(5), cursor.getString(6), cursor.getString(7), CommonForVolley.GetData("" + cursor.getString(8), language), CommonForVolley.GetData("" + cursor.getString(9), language), cursor.getString(10), CommonForVolley.GetData("" + cursor.getString(11), language));
                    packagesArrayList.add(packages);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
        }
        return packagesArrayList;
    }

    /**
     * It gets Package Data From Database According To Language And Package Id.
     *
     * @param language
     * @param id
     * @return Returns Package Object.
     */
    public Packages getPackage(String language, String id) {
        // Stays null when no row has this id or the query throws; with several matches, the last
        // one read is returned.
        Packages packages = null;
        try {
            String selectQuery = "SELECT  * FROM packages where " + Constant.packagesTableKeys[0] + " = ?";
            DataProvider obj = new DataProvider();
            SQLiteDatabase db = obj.getDataBaseManager();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{id});
            if (cursor.moveToFirst()) {
                do {

                    packages = new Packages(cursor.getString(0), CommonForVolley.GetData("" + cursor.getString(1), language), CommonForVolley.GetData("" + cursor.getString(2), language), CommonForVolley.GetData("" + cursor.getString(3), language), CommonForVolley.GetData("" + cursor.getString(4), language), cursor.getString(5), cursor.getString(6), cursor.getString(7), CommonForVolley.GetData("" + cursor.getString(8), language), CommonForVolley.GetData("" + cursor.getString(9), language), cursor.getString(10), CommonForVolley.GetData("" + cursor.getString(11), language));

                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
        }
        return packages;
    }
}
