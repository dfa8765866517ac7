/*
 * Keeps a short list of recently seen books in the table named by Constant.ecomSearches, through a
 * SQLiteOpenHelper supplied by the caller. insertEcomSearch drops the oldest entry once the table
 * is full and then stores the book. getAllEcommSearchData returns the entries newest first under
 * the keys 0, 1, 2 and onward, and deleteEcomSearch removes one entry by book id. Each method
 * catches every exception itself, so callers never receive one from these methods.
 */
package com.obvelia.medical.obvelia.DatabaseOperations;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.model.BookSearch;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Handles Database Operations For Showing Recently Seen Items.
 */
public class DatabaseHandlerEcommerceSearches {

    /**
     * Inserts The Book  Object  in Database For Showing  Recently Seen Books.
     *
     * @param obj_BookSearch
     * @param dbHandler
     */
    public void insertEcomSearch(BookSearch obj_BookSearch, SQLiteOpenHelper dbHandler) {
        try {
            SQLiteDatabase db = dbHandler.getWritableDatabase();
            // A book whose id is "-1" is not stored, and the call then does nothing.
            if (!obj_BookSearch.getBooks_id().equals("-1")) {
                Cursor c = db.rawQuery("SELECT Count(*) FROM " + Constant.ecomSearches, null);
                if (c.moveToFirst()) {
                    int count = c.getInt(0);
                    // Drops the oldest entry once more than 15 are stored.
                    if (count > 15) {
                        // The oldest row is the one with the lowest ROWID. With 16 rows stored,
                        // one is deleted and the following insert brings the count back to 16, so
                        // the table holds at most 16 rows after each insert.
                        db.execSQL("delete from " + Constant.ecomSearches + " where id " + " in " + "(select " + "id" + " from " + Constant.ecomSearches + " order by ROWID limit 1" + ")");
                    }
                }
                c.close();
                String query = "INSERT OR REPLACE INTO " + Constant.ecomSearches + "(" + Constant.ecomSearchesTableNameKeys[0] + "," + Constant.ecomSearchesTableNameKeys[1] + ", " + Constant.ecomSearchesTableNameKeys[2] + "," + Constant.ecomSearchesTableNameKeys[3] + "," + Constant.ecomSearchesTableNameKeys[4] + "," + Constant.ecomSearchesTableNameKeys[5] + "," + Constant.ecomSearchesTableNameKeys[6] + ") values (?,?,?,?,?,?,?)";
                // Only the first image is stored. If the image list is empty, get(0) throws and
                // the catch absorbs it, so nothing is inserted, although the oldest row may
                // already have been deleted.
                db.execSQL(query, new Object[]{String.valueOf(obj_BookSearch.getBooks_id()), String.valueOf(obj_BookSearch.getAuthor_name()), String.valueOf(obj_BookSearch.getImages().get(0)), String.valueOf(obj_BookSearch.getBookUniqueId()), String.valueOf(obj_BookSearch.getBooks_title()), String.valueOf(obj_BookSearch.getPrice()), String.valueOf(obj_BookSearch.getBook_cashback())});
            }

        } catch (Exception e) {
        }
    }

    /**
     * gets all book data From Database
     *
     * @param dbHandler
     * @return Returns Hash Map Of Id And Corresponding Book Objects.
     */
    public HashMap<Integer, BookSearch> getAllEcommSearchData(SQLiteOpenHelper dbHandler) {

        HashMap<Integer, BookSearch> dataHashMap = new HashMap<Integer, BookSearch>();
        try {
            // ROWID DESC puts the most recently inserted row first, so key 0 is the newest entry.
            String selectQuery = "SELECT  * FROM " + Constant.ecomSearches + " ORDER BY ROWID DESC , null";
            SQLiteDatabase db = dbHandler.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            int key = 0;
            if (cursor.moveToFirst()) {
                do {
                    BookSearch bs = new BookSearch();
                    bs.setBooks_id(cursor.getString(0));
                    bs.setAuthor_name(cursor.getString(1));
                    // The list holds only the single image that insertEcomSearch stores.
                    ArrayList<String> images = new ArrayList<>();
                    images.add(cursor.getString(2));
                    bs.setImages(images);
                    bs.setBookUniqueId(cursor.getString(3));
                    bs.setBooks_title(cursor.getString(4));
                    bs.setPrice(cursor.getString(5));
                    bs.setBook_cashback(cursor.getString(6));

                    dataHashMap.put(key, bs);
                    key++;
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
        }
        return dataHashMap;
    }

    /**
     * Delete Book Object From the  Database For Showing  Recently Seen Books.
     *
     * @param obj_BookSearch
     * @param dbHandler
     */
    public void deleteEcomSearch(BookSearch obj_BookSearch, SQLiteOpenHelper dbHandler) {
        try {
            SQLiteDatabase db = dbHandler.getWritableDatabase();
            // The book id is bound as a parameter and matched against the id column that
            // insertEcomSearch fills from getBooks_id.
            db.execSQL("delete from " + Constant.ecomSearches + " where " + "id = ?", new Object[]{obj_BookSearch.getBooks_id()});
        } catch (Exception e) {
        }
    }
}
