/*
 * Caches SRP data in three linked tables and reads it back as a tree in which each faculty holds
 * its cities and each city holds its dates. insertFaculty empties all three tables and writes the
 * faculties. insertSrpCityValues and insertDatesValues then add child rows tagged with their
 * parent's id, so they must run after insertFaculty or their rows are wiped. When reading,
 * getFacultyArray or getFaculty calls getCityArray for each faculty, which calls getSrpDates for
 * each city, so one read issues a query per faculty and per city. Text columns go through
 * CommonForVolley.GetData with the requested language.
 */
package com.obvelia.medical.obvelia.DatabaseOperations;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.Helper.CommonForVolley;
import com.obvelia.medical.obvelia.model.srpCity;
import com.obvelia.medical.obvelia.model.srpDates;
import com.obvelia.medical.obvelia.model.srpFaculty;

import java.util.ArrayList;

/**
 * Handles Database Operations For SRP Faculties, Cities And Dates.
 */
public class DatabaseHandlerSrp {

    /**
     * Clears All SRP Tables And Stores The Given Faculty Objects.
     *
     * @param facultyArrayList.
     */
    public void insertFaculty(ArrayList<srpFaculty> facultyArrayList) {
        try {
            DataProvider obj = new DataProvider();
            SQLiteDatabase db = obj.getDataBaseManager();
            // The child tables are cleared together with srpFaculty, so no city or date row from
            // an earlier load is left pointing at a faculty that is gone.
            db.execSQL("delete from " + "srpCity");
            db.execSQL("delete from " + "srpFaculty");
            db.execSQL("delete from " + "srpDates");
            for (int i = 0; i < facultyArrayList.size(); i++) {
                // The columns follow srpFacultyTableNameKeys 0 to 5, which getFaculty and
                // getFacultyArray read back by the same positions.
                ContentValues contentValues = new ContentValues();
                contentValues.put(Constant.srpFacultyTableNameKeys[0], facultyArrayList.get(i).getId());
                contentValues.put(Constant.srpFacultyTableNameKeys[1], facultyArrayList.get(i).getName());
                contentValues.put(Constant.srpFacultyTableNameKeys[2], facultyArrayList.get(i).getSubject());
                contentValues.put(Constant.srpFacultyTableNameKeys[3], facultyArrayList.get(i).getImage());
                contentValues.put(Constant.srpFacultyTableNameKeys[4], facultyArrayList.get(i).getOrderShow());
                contentValues.put(Constant.srpFacultyTableNameKeys[5], facultyArrayList.get(i).getClassInfo());
                db.insert("srpFaculty", // table
                        null, //nullColumnHack
                        contentValues); // key/value -> keys = column names/ values = column values
            }
        } catch (Exception e) {
        }
    }

    /**
     * Stores City Objects in Database For The Given Faculty Id.
     *
     * @param srpCityArrayList.
     */
    public void insertSrpCityValues(ArrayList<srpCity> srpCityArrayList, int id) {
        try {
            DataProvider obj = new DataProvider();
            SQLiteDatabase db = obj.getDataBaseManager();
            for (int i = 0; i < srpCityArrayList.size(); i++) {
                ContentValues contentValues = new ContentValues();
                contentValues.put(Constant.srpCityTableNameKeys[0], srpCityArrayList.get(i).getId());
                contentValues.put(Constant.srpCityTableNameKeys[1], srpCityArrayList.get(i).getName());
                contentValues.put(Constant.srpCityTableNameKeys[2], srpCityArrayList.get(i).getOrderShow());
                // id is the owning faculty's id. getCityArray looks cities up by a column called
                // facultyId, so srpCityTableNameKeys[3] must name that column for the link to
                // hold.
                contentValues.put(Constant.srpCityTableNameKeys[3], id);
                contentValues.put(Constant.srpCityTableNameKeys[4], srpCityArrayList.get(i).getCityimage());
                // insert returns -1 instead of throwing when a row breaks a constraint, so that
                // row is skipped and the rest are still written.
                db.insert("srpCity", // table
                        null, //nullColumnHack
                        contentValues); // key/value -> keys = column names/ values = column values
            }
        } catch (Exception e) {

        }
    }

    /**
     * Adds the date rows of one city without deleting any first. id is the owning city's id and
     * goes into srpDatesTableNameKeys[4], which getSrpDates must match through its cityId filter.
     */
    public void insertDatesValues(ArrayList<srpDates> srpDatesArrayList, int id) {
        try {
            DataProvider obj = new DataProvider();
            SQLiteDatabase db = obj.getDataBaseManager();
            for (int i = 0; i < srpDatesArrayList.size(); i++) {
                ContentValues contentValues = new ContentValues();
                contentValues.put(Constant.srpDatesTableNameKeys[0], srpDatesArrayList.get(i).getId());
                contentValues.put(Constant.srpDatesTableNameKeys[1], srpDatesArrayList.get(i).getName());
                contentValues.put(Constant.srpDatesTableNameKeys[2], srpDatesArrayList.get(i).getAmount());
                contentValues.put(Constant.srpDatesTableNameKeys[3], srpDatesArrayList.get(i).getOrderShow());
                contentValues.put(Constant.srpDatesTableNameKeys[4], id);
                contentValues.put(Constant.srpDatesTableNameKeys[5], srpDatesArrayList.get(i).getBooked());
                db.insert("srpDates", // table
                        null, //nullColumnHack
                        contentValues); // key/value -> keys = column names/ values = column values
            }
        } catch (Exception e) {

        }
    }

    /**
     * It gets Faculty Data From Database According To Language And Faculty Id.
     *
     * @param language
     * @param id
     * @return Returns Faculty Object.
     */
    public srpFaculty getFaculty(String id, Context context, String language) {
        // Stays null when no faculty has this id or any step throws; an exception is only logged.
        srpFaculty srpFaculty = null;
        try {
            String selectQuery = "SELECT  * FROM srpFaculty where " + Constant.srpFacultyTableNameKeys[0] + " = ?";
            DataProvider obj = new DataProvider();
            SQLiteDatabase db = obj.getDataBaseManager();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{id});

            if (cursor.moveToFirst()) {
                do {
                    srpFaculty = new srpFaculty();
                    srpFaculty.setId(cursor.getInt(0));
                    // Unlike the blog and package readers, this passes the column to GetData
                    // without a "" + prefix, so a NULL column arrives as a null reference.
                    srpFaculty.setName(CommonForVolley.GetData(cursor.getString(1), language));
                    srpFaculty.setSubject(CommonForVolley.GetData(cursor.getString(2), language));
                    srpFaculty.setImage(CommonForVolley.GetData(cursor.getString(3), language));
                    srpFaculty.setOrderShow(cursor.getInt(4));
                    srpFaculty.setClassInfo(CommonForVolley.GetData(cursor.getString(5), language));
                    // Loads the faculty's cities, and through them each city's dates, before the
                    // faculty is returned.
                    srpFaculty.setSrpCities(getCityArray(cursor.getInt(0), context, language));

                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception e) {
            Log.e("Exceptionnnn", e.toString());
        }
        return srpFaculty;
    }

    /**
     * Returns all faculties in ascending display order, each with its cities and dates already
     * attached. An empty table or any exception gives an empty list.
     */
    public ArrayList<srpFaculty> getFacultyArray(Context context, String language) {

        ArrayList<srpFaculty> facultyArrayList = new ArrayList<srpFaculty>();
        try {
            String selectQuery = "SELECT  * FROM srpFaculty ORDER BY " + Constant.srpFacultyTableNameKeys[4] + " ASC, null";
            DataProvider obj = new DataProvider();
            SQLiteDatabase db = obj.getDataBaseManager();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    srpFaculty srpFaculty = new srpFaculty();
                    srpFaculty.setId(cursor.getInt(0));
                    srpFaculty.setName(CommonForVolley.GetData(cursor.getString(1), language));
                    srpFaculty.setSubject(CommonForVolley.GetData(cursor.getString(2), language));
                    srpFaculty.setImage(CommonForVolley.GetData(cursor.getString(3), language));
                    srpFaculty.setOrderShow(cursor.getInt(4));
                    srpFaculty.setClassInfo(CommonForVolley.GetData(cursor.getString(5), language));
                    srpFaculty.setSrpCities(getCityArray(cursor.getInt(0), context, language));
                    facultyArrayList.add(srpFaculty);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
        }
        return facultyArrayList;
    }

    public ArrayList<srpCity> getCityArray(int id, Context context, String language) {
        ArrayList<srpCity> srpCityArrayList = new ArrayList<srpCity>();
        try {
            // The faculty id is an int placed straight into the SQL, and cities come back in
            // ascending orderShow. Column 3, the faculty link, is not copied into the object.
            String selectQuery = "SELECT  * FROM srpCity where " + "facultyId=" + id + " ORDER BY " + Constant.srpCityTableNameKeys[2] + " ASC, null";
            DataProvider obj = new DataProvider();
            SQLiteDatabase db = obj.getDataBaseManager();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {

                    srpCity srpCity = new srpCity();
                    srpCity.setId(cursor.getInt(0));
                    srpCity.setName(CommonForVolley.GetData(cursor.getString(1), language));
                    srpCity.setOrderShow(cursor.getInt(2));
                    // Uses the city's own id from column 0 to load its dates, so each city carries
                    // its dates nested inside it.
                    srpCity.setSrpDatesList(getSrpDates(cursor.getInt(0), language));
                    srpCity.setCityimage(CommonForVolley.GetData(cursor.getString(4), language));
                    srpCityArrayList.add(srpCity);
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception e) {
        }
        return srpCityArrayList;
    }

    /**
     * Returns one city's dates in ascending display order. Column 4, the city link, is skipped,
     * and booked is read as an int from column 5.
     */
    public ArrayList<srpDates> getSrpDates(int id, String language) {
        ArrayList<srpDates> srpDates = new ArrayList<>();
        try {
            String selectQuery = "SELECT  * FROM srpDates where " + "cityId=" + id + " ORDER BY " + Constant.srpDatesTableNameKeys[3] + " ASC, null";
            DataProvider obj = new DataProvider();
            SQLiteDatabase db = obj.getDataBaseManager();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {

                    srpDates srpDate = new srpDates();
                    srpDate.setId(cursor.getInt(0));
                    srpDate.setName(CommonForVolley.GetData(cursor.getString(1), language));
                    srpDate.setAmount(CommonForVolley.GetData(cursor.getString(2), language));
                    srpDate.setOrderShow(cursor.getInt(3));
                    srpDate.setBooked(cursor.getInt(5));
                    srpDates.add(srpDate);
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception e) {
        }
        return srpDates;
    }
}
