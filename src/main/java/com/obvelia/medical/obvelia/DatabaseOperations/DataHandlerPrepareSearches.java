/*
 * Saves search entries into one SQLite table and reads them back, packing PrepareSearch fields
 * into a few text columns. insertPrepareSearch joins function and value into the id, and icon,
 * search type and description into one column, skipping ids that checkPresent already finds.
 * getAllBooksCategory splits those columns back apart, newest first. Every method swallows its
 * exceptions, so failures show only as missing rows or a shorter list.
 */
package com.obvelia.medical.obvelia.DatabaseOperations;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obvelia.medical.obvelia.model.PrepareSearch;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class DataHandlerPrepareSearches {

    public String booksCategoryTableName = "booksCategoryTableName";


    public void insertPrepareSearch(PrepareSearch prepareSearch, Context context) {
        try {
            // The id joins function and value around the separator that getAllBooksCategory splits
            // on: function "open" and value "42" give "open11122233344442". The same id is checked
            // and inserted, so this method stores each pair at most once.
            if (!checkPresent(prepareSearch.getFunction() + "111222333444" + prepareSearch.getValue())) {
                DataProvider dataProvider = new DataProvider();
                SQLiteDatabase sqLiteDatabase = dataProvider.getDataBaseManager();
                if (prepareSearch != null) {

                    ContentValues contectValues = new ContentValues();

                    contectValues.put("id", prepareSearch.getFunction() + "111222333444" + prepareSearch.getValue());
                    contectValues.put("bookCategory", prepareSearch.getTitle());
                    // Icon "i", type "t" and description "d" are stored together as "i.::.t.::.d".
                    contectValues.put("bookArrayList", prepareSearch.getIcon() + ".::." + prepareSearch.getSearchType() + ".::." + prepareSearch.getDiscription());
                    contectValues.put("orderShow", 1);
                    contectValues.put("courseId", 1);

                    sqLiteDatabase.insert(booksCategoryTableName, null, contectValues);
                }
            }
        } catch (Exception e) {

        }
    }

    public boolean checkPresent(String id) {
        int backCount = 1;
        try {

            String selectQuery = "SELECT  * FROM " + booksCategoryTableName + " where " +
                    "id" + " = ?";
            DataProvider dataProvider = new DataProvider();
            SQLiteDatabase sqLiteDatabase = dataProvider.getDataBaseManager();
            Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, new String[]{id});
            // The flag drops to 0 only after the query has run, so false means the query succeeded
            // and found no matching row.
            backCount = 0;
            if (cursor.moveToFirst()) {
                do {
                    backCount = 1;
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            // on failure treat the entry as present so nothing is inserted
            backCount = 1;
        }
        if(backCount==1)
            return true;
        else
            return false;
    }

    public void deleteAllPrepareSearch() {
        try {
            DataProvider dataProvider = new DataProvider();
            SQLiteDatabase sqLiteDatabase = dataProvider.getDataBaseManager();
            sqLiteDatabase.execSQL("delete from " + booksCategoryTableName);
        } catch (Exception e) {

        }
    }



    public ArrayList<PrepareSearch> getAllBooksCategory() {
        ArrayList<PrepareSearch> prepareSearchArrayList = new ArrayList<>();
        try {
            // ROWID DESC puts the most recently inserted rows first.
            String selectQuery = "SELECT  * FROM " + booksCategoryTableName + " ORDER BY ROWID DESC";
            DataProvider dataProvider = new DataProvider();
            SQLiteDatabase sqLiteDatabase = dataProvider.getDataBaseManager();
            Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
            try {
            if (cursor.moveToFirst()) {
                do {
                    PrepareSearch prepareSearch = new PrepareSearch();
                    // Columns are read by position, so the table must declare id, bookCategory and
                    // bookArrayList first and in that order. The limit -1 keeps a trailing empty
                    // value as its own element.
                    String [] idSplitArray = cursor.getString(0).split("111222333444", -1);
                    prepareSearch.setFunction(idSplitArray[0]);
                    prepareSearch.setValue(idSplitArray[1]);
                    // Pattern.quote is needed because split takes a regular expression, in which
                    // each dot would match any character.
                    String [] bookArrayList = cursor.getString(2).split(Pattern.quote(".::."), -1);
                    prepareSearch.setIcon(bookArrayList[0]);
                    prepareSearch.setSearchType(bookArrayList[1]);
                    if(bookArrayList.length>2) {
                        prepareSearch.setDiscription(bookArrayList[2]);
                    }
                    prepareSearch.setTitle(cursor.getString(1));
                    prepareSearchArrayList.add(prepareSearch);
                } while (cursor.moveToNext());
            }
            } finally {
                cursor.close();
            }

        } catch (Exception e) {

        }
        // An exception in the loop, such as an id without the separator, returns only the entries
        // collected so far.
        return prepareSearchArrayList;
    }



}
