/*
 * Keeps bookmarked questions in one SQLite table and uses its html column as a category tag: the
 * plain values '1', '2' and '3', or the composite keys '1.::.<sectionID>' and '2.::.<testID>'.
 * Each insert method replaces one category inside a transaction. It deletes that tag's rows,
 * deletes any row that shares quesID and paperID with an incoming item, and then writes every item
 * in a single multi-row INSERT, after first rewriting some fields on the caller's own objects. The
 * readers select by the same tag, map columns 0 to 8 by position, and some split values joined
 * with ".::.". The filter methods return "All" followed by distinct values, and passing "All" back
 * to a reader drops that filter; the delete methods clear one tag's rows for a section or paper.
 */
package com.obvelia.medical.obvelia.DatabaseOperations;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.obvelia.medical.obvelia.model.BookMarkQuestions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Holds no state but the table name. Every method gets the database through a new DataProvider and
 * builds its own SQL, so the methods need no particular call order. Exceptions are caught inside
 * each method: readers return whatever they had gathered, and writers give no sign of failure.
 */
public class DataHandlerBookMarked {

    /**
     * Concatenated unescaped into every statement below, so it must stay a plain table name; it is
     * public and not final, and changing it redirects all queries at once.
     */
    public String bookMarkQuestionsTableName = "bookMarkQuestions";



    /**
     * Replaces every row tagged html '1' with the given list; a null or empty list still runs the
     * delete, which leaves the category empty.
     */
    public void insertBookMarkedQuestionsL(ArrayList<BookMarkQuestions> isBooked)
    {
        try
        {
            SQLiteDatabase db = new DataProvider().getDataBaseManager();
            // The bulk delete, the per-item deletes and the INSERT share this transaction, so
            // either the category is fully replaced or it is left as it was.
            db.beginTransaction();
            try
            {
            // Also drops any row whose pagination contains "@@", whatever its tag. Rows written
            // here store an empty pagination, so that clause matches only rows written some other
            // way.
            db.execSQL("delete from " + this.bookMarkQuestionsTableName + " where html='" + "1" + "' or pagination like '%@@%'");
            if (isBooked != null && isBooked.size() > 0)
            {
                // The column list fixes the order of the values in each tuple below, and the
                // readers later fetch these columns by index 0 to 8, so the two must stay in step
                // with the table.
                String insertQuery = "INSERT INTO " + this.bookMarkQuestionsTableName + "(sectionID,sectionName,paperID,paperName,quesID,quesText,html,isBookMarked,orderShow,isActive,pagination) values";
                for (int i = 0; i < isBooked.size(); i++)
                {
                    // Mutates the caller's object, so the caller's list reflects the rewrite
                    // afterwards; sectionID 12 gives paperID "sect@@@@12", and the per-item delete
                    // and setUnBookMarked must use that form.
                    isBooked.get(i).setPaperID("sect@@@@" + isBooked.get(i).getSectionID());
                    // The stored quesText is taken from the object's html field, so the object's
                    // own quesText is overwritten and lost.
                    isBooked.get(i).setQuesText(isBooked.get(i).getHtml());
                    // Clears a row with the same quesID and paperID under any tag. Every delete
                    // runs before the single INSERT, so two list items with the same quesID and
                    // sectionID are both inserted.
                    db.execSQL("delete from " + this.bookMarkQuestionsTableName + " where quesID = " + isBooked.get(i).getQuesID() + " and paperID = " + DatabaseUtils.sqlEscapeString(isBooked.get(i).getPaperID()));
                    // sectionID, quesID, isBookMarked, orderShow and isActive go in unquoted as
                    // numbers, while text values are quoted by sqlEscapeString; the tag is the
                    // literal '1' and pagination is always ''.
                    insertQuery = insertQuery + "(" + isBooked.get(i).getSectionID() + "," + DatabaseUtils.sqlEscapeString(isBooked.get(i).getSectionName()) + "," + DatabaseUtils.sqlEscapeString(isBooked.get(i).getPaperID()) + "," + DatabaseUtils.sqlEscapeString(isBooked.get(i).getPaperName()) + "," + isBooked.get(i).getQuesID() + "," + DatabaseUtils.sqlEscapeString(isBooked.get(i).getQuesText()) + ", '1'," + isBooked.get(i).getIsBookMarked() + "," + isBooked.get(i).getOrderShow() + "," + isBooked.get(i).getIsActive() + ",''),";
                }
                if (!insertQuery.equals(""))
                {
                    // Removes the comma that follows the last tuple; for two items the query ends
                    // "...,''),(...,'')," and becomes "...,''),(...,'')".
                    insertQuery = insertQuery.substring(0, insertQuery.length() - 1);
                    db.execSQL(insertQuery);
                }
            }
            // If this is skipped because an earlier statement threw, endTransaction below rolls
            // back every delete and the INSERT.
            db.setTransactionSuccessful();
            }
            finally
            {
                // Runs even on an exception, so the transaction is closed before the outer catch
                // swallows the error.
                db.endTransaction();
            }
        }
        catch (Exception e) { }
    }



    /**
     * Works like insertBookMarkedQuestionsL but for tag '3'; paperIDs become "sect!!!!" plus
     * sectionID, so section 12 gives "sect!!!!12".
     */
    public void insertBookMarkedQuestionsTab3(ArrayList<BookMarkQuestions> isBooked)
    {
        try
        {
            SQLiteDatabase db = new DataProvider().getDataBaseManager();
            db.beginTransaction();
            try
            {
            // Clears all tag '3' rows and, like the tag '1' writer, any row whose pagination
            // contains "@@".
            db.execSQL("delete from " + this.bookMarkQuestionsTableName + " where html='" + "3" + "' or pagination like '%@@%'");
            if (isBooked != null && isBooked.size() > 0)
            {
                String insertQuery = "INSERT INTO " + this.bookMarkQuestionsTableName + "(sectionID,sectionName,paperID,paperName,quesID,quesText,html,isBookMarked,orderShow,isActive,pagination) values";
                for (int i = 0; i < isBooked.size(); i++)
                {
                    // The "!!!!" prefix keeps these paperIDs apart from the "sect@@@@" ones, so
                    // the per-item delete below cannot match a tag '1' row with the same quesID.
                    isBooked.get(i).setPaperID("sect!!!!" + isBooked.get(i).getSectionID());
                    isBooked.get(i).setQuesText(isBooked.get(i).getHtml());
                    db.execSQL("delete from " + this.bookMarkQuestionsTableName + " where quesID = " + isBooked.get(i).getQuesID() + " and paperID = " + DatabaseUtils.sqlEscapeString(isBooked.get(i).getPaperID()));
                    insertQuery = insertQuery + "(" + isBooked.get(i).getSectionID() + "," + DatabaseUtils.sqlEscapeString(isBooked.get(i).getSectionName()) + "," + DatabaseUtils.sqlEscapeString(isBooked.get(i).getPaperID()) + "," + DatabaseUtils.sqlEscapeString(isBooked.get(i).getPaperName()) + "," + isBooked.get(i).getQuesID() + "," + DatabaseUtils.sqlEscapeString(isBooked.get(i).getQuesText()) + ", '3'," + isBooked.get(i).getIsBookMarked() + "," + isBooked.get(i).getOrderShow() + "," + isBooked.get(i).getIsActive() + ",''),";
                }
                if (!insertQuery.equals(""))
                {
                    insertQuery = insertQuery.substring(0, insertQuery.length() - 1);
                    db.execSQL(insertQuery);
                }
            }
            db.setTransactionSuccessful();
            }
            finally
            {
                db.endTransaction();
            }
        }
        catch (Exception e) { }
    }

    /**
     * Replaces only the rows under key "1.::.<sectionID>", leaving other sections and the plain
     * tags untouched; the "@@" pagination clause is not applied here.
     */
    public void insertBookMarkedQuestionsL2(ArrayList<BookMarkQuestions> isBooked, int sectionID)
    {
        try
        {
            SQLiteDatabase db = new DataProvider().getDataBaseManager();
            // For sectionID 7 the key is "1.::.7"; it is an int, so it is placed in quotes without
            // escaping.
            String key = "1" + ".::." + sectionID;
            db.beginTransaction();
            try
            {
            db.execSQL("delete from " + this.bookMarkQuestionsTableName + " where html='" + key + "'");
            if (isBooked != null && isBooked.size() > 0)
            {
                String insertQuery = "INSERT INTO " + this.bookMarkQuestionsTableName + "(sectionID,sectionName,paperID,paperName,quesID,quesText,html,isBookMarked,orderShow,isActive,pagination) values";
                for (int i = 0; i < isBooked.size(); i++)
                {
                    // Uses the item's paperID as the caller passed it, because this method does
                    // not rewrite paperID.
                    db.execSQL("delete from " + this.bookMarkQuestionsTableName + " where quesID = " + isBooked.get(i).getQuesID() + " and paperID = " + DatabaseUtils.sqlEscapeString(isBooked.get(i).getPaperID()));
                    // Joins the item's html and sectionName into one stored value. html "A" with
                    // sectionName "Cardio" stores "A.::.Cardio", which getBookMarksQuestionsSecFi
                    // and getBookMarksQuestionsSearch split again. The caller's object keeps the
                    // joined name.
                    isBooked.get(i).setSectionName(isBooked.get(i).getHtml() + ".::." + isBooked.get(i).getSectionName());
                    insertQuery = insertQuery + " (" + isBooked.get(i).getSectionID() + "," + DatabaseUtils.sqlEscapeString(isBooked.get(i).getSectionName()) + "," + DatabaseUtils.sqlEscapeString(isBooked.get(i).getPaperID()) + "," + DatabaseUtils.sqlEscapeString(isBooked.get(i).getPaperName()) + "," + isBooked.get(i).getQuesID() + "," + DatabaseUtils.sqlEscapeString(isBooked.get(i).getQuesText()) + ", '" + key + "'," + isBooked.get(i).getIsBookMarked() + "," + isBooked.get(i).getOrderShow() + "," + isBooked.get(i).getIsActive() + ",''),";
                }
                if (!insertQuery.equals(""))
                {
                    insertQuery = insertQuery.substring(0, insertQuery.length() - 1);
                    db.execSQL(insertQuery);
                }
            }
            db.setTransactionSuccessful();
            }
            finally
            {
                db.endTransaction();
            }
        }
        catch (Exception e)
        {
        }
    }



    /**
     * Replaces the rows under key "2.::.<testID>". testID is a string, so both the key in the
     * delete and the key in every tuple go through sqlEscapeString.
     */
    public void insertBookMarkedQuestionsTestL2(ArrayList<BookMarkQuestions> isBooked, String testID)
    {
        try
        {
            SQLiteDatabase db = new DataProvider().getDataBaseManager();
            // testID "T5" gives the key "2.::.T5"; getBookMarksQuestionsTestOFPaper,
            // getFiltersTestSec(String) and deletePaperBookmarks rebuild the same string.
            String key = "2" + ".::." + testID;
            db.beginTransaction();
            try
            {
            db.execSQL("delete from " + this.bookMarkQuestionsTableName + " where html=" + DatabaseUtils.sqlEscapeString(key));
            if (isBooked != null && isBooked.size() > 0)
            {
                String insertQuery = "INSERT INTO " + this.bookMarkQuestionsTableName + "(sectionID,sectionName,paperID,paperName,quesID,quesText,html,isBookMarked,orderShow,isActive,pagination) values";
                for (int i = 0; i < isBooked.size(); i++)
                {
                    db.execSQL("delete from " + this.bookMarkQuestionsTableName + " where quesID = " + isBooked.get(i).getQuesID() + " and paperID = " + DatabaseUtils.sqlEscapeString(isBooked.get(i).getPaperID()));
                    // paperName is replaced by the item's html value; that stored value is what
                    // getFiltersTestSec(String) lists and getBookMarksQuestionsTestOFPaper filters
                    // on.
                    isBooked.get(i).setPaperName(isBooked.get(i).getHtml());
                    insertQuery = insertQuery + "(" + isBooked.get(i).getSectionID() + "," + DatabaseUtils.sqlEscapeString(isBooked.get(i).getSectionName()) + "," + DatabaseUtils.sqlEscapeString(isBooked.get(i).getPaperID()) + "," + DatabaseUtils.sqlEscapeString(isBooked.get(i).getPaperName()) + "," + isBooked.get(i).getQuesID() + "," + DatabaseUtils.sqlEscapeString(isBooked.get(i).getQuesText()) + ", " + DatabaseUtils.sqlEscapeString(key) + "," + isBooked.get(i).getIsBookMarked() + "," + isBooked.get(i).getOrderShow() + "," + isBooked.get(i).getIsActive() + ",''),";
                }
                if (!insertQuery.equals(""))
                {
                    insertQuery = insertQuery.substring(0, insertQuery.length() - 1);
                    db.execSQL(insertQuery);
                }
            }
            db.setTransactionSuccessful();
            }
            finally
            {
                db.endTransaction();
            }
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Returns the rows under key "1.::.<sectionID>", grouped by section name in orderShow order.
     * paperName "All" returns every paper, and a null paperName throws and yields an empty map.
     */
    public LinkedHashMap<String, ArrayList<BookMarkQuestions>> getBookMarksQuestionsSecFi(int sectionID, String paperName)
    {
        LinkedHashMap<String, ArrayList<BookMarkQuestions>> bookMarkQuestions = new LinkedHashMap<String, ArrayList<BookMarkQuestions>>();
        try
        {
            String selectQuery = "";
            SQLiteDatabase db = new DataProvider().getDataBaseManager();
            String key = "1" + ".::." + sectionID;
            // Only the paperName filter differs between the two branches; the key is an int-built
            // string and is quoted directly.
            selectQuery = paperName.equals("All") ? "Select * from " + this.bookMarkQuestionsTableName + " where html = '" + key + "'  order by orderShow ASC,null" : "Select * from " + this.bookMarkQuestionsTableName + " where html = '" + key + "' and paperName = " + DatabaseUtils.sqlEscapeString(paperName) + " order by orderShow ASC,null";
            if (selectQuery != "") {
                Cursor cursor = db.rawQuery(selectQuery, null);
                if (cursor.moveToFirst()) {
                    do {
                        BookMarkQuestions quesData = new BookMarkQuestions();
                        quesData.setSectionID(cursor.getInt(0));
                        quesData.setSectionName(cursor.getString(1));
                        quesData.setPaperID(cursor.getString(2));
                        quesData.setPaperName(cursor.getString(3));
                        quesData.setQuesID(cursor.getInt(4));
                        quesData.setQuesText(cursor.getString(5));
                        quesData.setHtml(cursor.getString(6));
                        quesData.setIsBookMarked(cursor.getInt(7));
                        quesData.setOrderShow(cursor.getInt(8));
                        // String.split takes a regex, so each "." matches any character.
                        // "A.::.Cardio" gives "A" and "Cardio", and only the first two parts are
                        // used; a null sectionName throws, which ends the loop and returns the
                        // groups built so far.
                        String[] sections = quesData.getSectionName().split(".::.");
                        if (sections.length > 1) {
                            quesData.setSectionName(sections[0]);
                            quesData.setId(sections[1]);
                        }
                        // LinkedHashMap keeps groups in the order their first row appears, and
                        // rows are read in orderShow order, so both the groups and the items in
                        // each list follow orderShow.
                        if (bookMarkQuestions.containsKey(quesData.getSectionName())) {
                            bookMarkQuestions.get(quesData.getSectionName()).add(quesData);
                        } else {
                            ArrayList<BookMarkQuestions> bmark = new ArrayList<BookMarkQuestions>();
                            bmark.add(quesData);
                            bookMarkQuestions.put(quesData.getSectionName(), bmark);
                        }

                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception ex) {
        }
        return bookMarkQuestions;
    }


    /**
     * Returns the rows under key "2.::.<testID>" as one flat list ordered by quesID. paperName
     * "All" skips the filter; any other value is compared with the stored paperName, which holds
     * the html value written by insertBookMarkedQuestionsTestL2.
     */
    public ArrayList<BookMarkQuestions> getBookMarksQuestionsTestOFPaper(String testID, String paperName)
    {
        ArrayList<BookMarkQuestions> bookMarkQuestions = new ArrayList<BookMarkQuestions>();
        try
        {
            String selectQuery = "";
            SQLiteDatabase db = new DataProvider().getDataBaseManager();
            String key = "2" + ".::." + testID;
            selectQuery = paperName.equals("All") ? "Select * from " + this.bookMarkQuestionsTableName + " where html = " + DatabaseUtils.sqlEscapeString(key) + "  order by quesID ASC,null" : "Select * from " + this.bookMarkQuestionsTableName + " where html = " + DatabaseUtils.sqlEscapeString(key) + " and paperName = " + DatabaseUtils.sqlEscapeString(paperName) + " order by quesID ASC,null";
            if (selectQuery != "") {
                Cursor cursor = db.rawQuery(selectQuery, null);
                if (cursor.moveToFirst()) {
                    do {
                        BookMarkQuestions quesData = new BookMarkQuestions();
                        quesData.setSectionID(cursor.getInt(0));
                        quesData.setSectionName(cursor.getString(1));
                        quesData.setPaperID(cursor.getString(2));
                        quesData.setPaperName(cursor.getString(3));
                        quesData.setQuesID(cursor.getInt(4));
                        quesData.setQuesText(cursor.getString(5));
                        quesData.setHtml(cursor.getString(6));
                        quesData.setIsBookMarked(cursor.getInt(7));
                        quesData.setOrderShow(cursor.getInt(8));
                        // Replaces the stored isBookMarked value read just above, so every
                        // returned item reports 1.
                        quesData.setIsBookMarked(1);
                        bookMarkQuestions.add(quesData);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception ex) {
        }
        return bookMarkQuestions;
    }

    /**
     * Same grouping and splitting as getBookMarksQuestionsSecFi, but keeps only rows whose
     * sectionName or quesText contains keyName.
     */
    public LinkedHashMap<String, ArrayList<BookMarkQuestions>> getBookMarksQuestionsSearch(int sectionID, String keyName, String paperName)
    {
        LinkedHashMap<String, ArrayList<BookMarkQuestions>> bookMarkQuestions = new LinkedHashMap<String, ArrayList<BookMarkQuestions>>();
        try
        {
            String selectQuery = "";
            SQLiteDatabase db = new DataProvider().getDataBaseManager();
            String key = "1" + ".::." + sectionID;
            // keyName is wrapped in % and quoted but not escaped for LIKE, so a % or _ inside it
            // acts as a wildcard. The match runs on the stored joined value, such as
            // "A.::.Cardio", before the split, and SQLite LIKE ignores ASCII case by default.
            selectQuery = paperName.equals("All") ? "Select * from " + this.bookMarkQuestionsTableName + " where html = '" + key + "' and ( sectionName like " + DatabaseUtils.sqlEscapeString("%" + keyName + "%") + " or quesText like " + DatabaseUtils.sqlEscapeString("%" + keyName + "%") + " ) order by orderShow ASC,null" : "Select * from " + this.bookMarkQuestionsTableName + " where html = '" + key + "' and paperName =" + DatabaseUtils.sqlEscapeString(paperName) + " and ( sectionName like " + DatabaseUtils.sqlEscapeString("%" + keyName + "%") + " or quesText like " + DatabaseUtils.sqlEscapeString("%" + keyName + "%") + " ) order by orderShow ASC,null";
            if (selectQuery != "") {
                Cursor cursor = db.rawQuery(selectQuery, null);
                if (cursor.moveToFirst()) {
                    do {
                        BookMarkQuestions quesData = new BookMarkQuestions();
                        quesData.setSectionID(cursor.getInt(0));
                        quesData.setSectionName(cursor.getString(1));
                        quesData.setPaperID(cursor.getString(2));
                        quesData.setPaperName(cursor.getString(3));
                        quesData.setQuesID(cursor.getInt(4));
                        quesData.setQuesText(cursor.getString(5));
                        quesData.setHtml(cursor.getString(6));
                        quesData.setIsBookMarked(cursor.getInt(7));
                        quesData.setOrderShow(cursor.getInt(8));
                        String[] sections = quesData.getSectionName().split(".::.");
                        if (sections.length > 1) {
                            quesData.setSectionName(sections[0]);
                            quesData.setId(sections[1]);
                        }
                        if (bookMarkQuestions.containsKey(quesData.getSectionName())) {
                            bookMarkQuestions.get(quesData.getSectionName()).add(quesData);
                        } else {
                            ArrayList<BookMarkQuestions> bmark = new ArrayList<BookMarkQuestions>();
                            bmark.add(quesData);
                            bookMarkQuestions.put(quesData.getSectionName(), bmark);
                        }
                    }
                    while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception ex) {
        }
        return bookMarkQuestions;
    }



    /**
     * Supplies the paperName choices for getBookMarksQuestionsSecFi on key "1.::.<sectionID>".
     */
    public ArrayList<String> getFiltersSec(int sectionID)
    {
        ArrayList<String> filteredData = new ArrayList<String>();
        try
        {
            SQLiteDatabase db = new DataProvider().getDataBaseManager();
            String key = "1" + ".::." + sectionID;
            String selectQuery = "Select distinct paperName from " + this.bookMarkQuestionsTableName + " where html = '" + key + "' order by orderShow ASC,null";
            // Added before the query, so the list is never empty; on a database error it holds
            // only "All". A paper stored under the name "All" cannot be picked separately, because
            // the readers treat that word as no filter.
            filteredData.add("All");
            if (selectQuery != "") {
                Cursor cursor = db.rawQuery(selectQuery, null);
                if (cursor.moveToFirst()) {
                    do {
                        filteredData.add(cursor.getString(0));
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception ex) {
        }
        return filteredData;
    }


    /**
     * Supplies the paperName choices for getBookMarksQuestionsTestOFPaper under key
     * "2.::.<testID>", with "All" first as in getFiltersSec.
     */
    public ArrayList<String> getFiltersTestSec(String testID)
    {
        ArrayList<String> filteredData = new ArrayList<String>();
        try
        {
            SQLiteDatabase db = new DataProvider().getDataBaseManager();
            String key = "2" + ".::." + testID;
            String selectQuery = "Select distinct paperName from " + this.bookMarkQuestionsTableName + " where html = " + DatabaseUtils.sqlEscapeString(key) + " order by quesID ASC,null";
            filteredData.add("All");
            if (selectQuery != "") {
                Cursor cursor = db.rawQuery(selectQuery, null);
                if (cursor.moveToFirst()) {
                    do {
                        filteredData.add(cursor.getString(0));
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception ex) {
        }
        return filteredData;
    }

    /**
     * This overload lists distinct quesText values of the plain tag '2' rows written by
     * insertBookMarkedQuestionsTest; getBookMarkQuestionsLearning2 takes one of them back as its
     * filter.
     */
    public ArrayList<String> getFiltersTestSec()
    {
        ArrayList<String> filteredData = new ArrayList<String>();
        try
        {
            SQLiteDatabase db = new DataProvider().getDataBaseManager();
            // Looks only at rows tagged exactly '2', so keys of the form "2.::.<testID>" are not
            // included.
            String selectQuery = "Select distinct quesText from " + this.bookMarkQuestionsTableName + " where html = '" + "2" + "' order by orderShow ASC,null";
            filteredData.add("All");
            if (selectQuery != "") {
                Cursor cursor = db.rawQuery(selectQuery, null);
                if (cursor.moveToFirst()) {
                    do {
                        filteredData.add(cursor.getString(0));
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception ex) {
        }
        return filteredData;
    }

    /**
     * Reads every row tagged exactly '1', as written by insertBookMarkedQuestionsL, without
     * splitting any column.
     */
    public ArrayList<BookMarkQuestions> getBookMarkQuestionsLearning1()
    {
        ArrayList<BookMarkQuestions> bookMarkQuestions = new ArrayList<BookMarkQuestions>();
        try
        {
            String selectQuery = "";
            SQLiteDatabase db = new DataProvider().getDataBaseManager();
            // Sorted by orderShow ascending, so the list keeps the orderShow values given at
            // insert time.
            selectQuery = "Select * from " + this.bookMarkQuestionsTableName + " where html = '" + "1" + "' order by orderShow ASC,null";
            if (selectQuery != "") {
                Cursor cursor = db.rawQuery(selectQuery, null);
                if (cursor.moveToFirst()) {
                    do {
                            BookMarkQuestions quesData = new BookMarkQuestions();
                            quesData.setSectionID(cursor.getInt(0));
                            quesData.setSectionName(cursor.getString(1));
                            quesData.setPaperID(cursor.getString(2));
                            quesData.setPaperName(cursor.getString(3));
                            quesData.setQuesID(cursor.getInt(4));
                            quesData.setQuesText(cursor.getString(5));
                            quesData.setHtml(cursor.getString(6));
                            quesData.setIsBookMarked(cursor.getInt(7));
                            quesData.setOrderShow(cursor.getInt(8));
                            bookMarkQuestions.add(quesData);

                    }
                    while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception ex) {
        }
        return bookMarkQuestions;
    }



    /**
     * Reads every row tagged '3', as written by insertBookMarkedQuestionsTab3, ordered by
     * orderShow.
     */
    public ArrayList<BookMarkQuestions> getBookMarkQuestionsLearningTab3()
    {
        ArrayList<BookMarkQuestions> bookMarkQuestions = new ArrayList<BookMarkQuestions>();
        try
        {
            String selectQuery = "";
            SQLiteDatabase db = new DataProvider().getDataBaseManager();
            selectQuery = "Select * from " + this.bookMarkQuestionsTableName + " where html = '" + "3" + "' order by orderShow ASC,null";
            if (selectQuery != "") {
                Cursor cursor = db.rawQuery(selectQuery, null);
                if (cursor.moveToFirst()) {
                    do {
                        BookMarkQuestions quesData = new BookMarkQuestions();
                        quesData.setSectionID(cursor.getInt(0));
                        quesData.setSectionName(cursor.getString(1));
                        quesData.setPaperID(cursor.getString(2));
                        quesData.setPaperName(cursor.getString(3));
                        quesData.setQuesID(cursor.getInt(4));
                        quesData.setQuesText(cursor.getString(5));
                        quesData.setHtml(cursor.getString(6));
                        quesData.setIsBookMarked(cursor.getInt(7));
                        quesData.setOrderShow(cursor.getInt(8));
                        bookMarkQuestions.add(quesData);
                    }
                    while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception ex) {
        }
        return bookMarkQuestions;
    }


    /**
     * Reads the plain tag '2' rows. The parameter is compared with quesText, not paperName, and
     * "All" turns the filter off.
     */
    public ArrayList<BookMarkQuestions> getBookMarkQuestionsLearning2(String paperName)
    {
        ArrayList<BookMarkQuestions> bookMarkQuestions = new ArrayList<BookMarkQuestions>();
        try
        {
            String selectQuery = "";
            SQLiteDatabase db = new DataProvider().getDataBaseManager();
            // Takes its values from getFiltersTestSec() with no arguments, which lists the same
            // quesText column.
            selectQuery = paperName.equals("All") ? "Select * from " + this.bookMarkQuestionsTableName + " where html = '" + "2" + "' order by orderShow ASC,null" : "Select * from " + this.bookMarkQuestionsTableName + " where html = '" + "2" + "' and quesText =" + DatabaseUtils.sqlEscapeString(paperName) + " order by orderShow ASC,null";
            if (selectQuery != "") {
                Cursor cursor = db.rawQuery(selectQuery, null);
                if (cursor.moveToFirst()) {
                    do {
                            BookMarkQuestions quesData = new BookMarkQuestions();
                            quesData.setSectionID(cursor.getInt(0));
                            quesData.setSectionName(cursor.getString(1));
                            quesData.setPaperID(cursor.getString(2));
                            quesData.setPaperName(cursor.getString(3));
                            quesData.setQuesID(cursor.getInt(4));
                            quesData.setQuesText(cursor.getString(5));
                            quesData.setHtml(cursor.getString(6));
                            quesData.setIsBookMarked(cursor.getInt(7));
                            quesData.setOrderShow(cursor.getInt(8));
                            bookMarkQuestions.add(quesData);
                    }
                    while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception ex) {
        }
        return bookMarkQuestions;
    }




    /**
     * Maps sectionID to sectionName for active rows under every tag.
     */
    public HashMap<Integer, String> getSectionName()
    {
        HashMap<Integer, String> currentData = new HashMap<Integer, String>();
        try
        {
            // DISTINCT applies to the pair, so one sectionID stored with several names, such as
            // plain and ".::."-joined ones, returns several rows.
            String selectQuery = "SELECT  distinct sectionID,sectionName FROM " + this.bookMarkQuestionsTableName + " where isActive=1";
            SQLiteDatabase db = new DataProvider().getDataBaseManager();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                // put replaces any earlier value, so when one sectionID has several names the last
                // row read wins; HashMap gives no iteration order.
                do {currentData.put(cursor.getInt(0), cursor.getString(1));}
                while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception ex) {
        }
        return currentData;
    }

    /**
     * Returns the rows, under any tag, whose sectionID is in the given list. An empty list returns
     * every row ordered by orderShow descending, and a null list throws and yields an empty
     * result.
     */
    public ArrayList<BookMarkQuestions> getFiltered(ArrayList<String> filteredData)
    {
        ArrayList<BookMarkQuestions> currentData = new ArrayList<>();
        try
        {
            // Used only to test for emptiness; a list holding just "" also joins to "", so it is
            // treated as no filter and returns all rows.
            String filtered = TextUtils.join(",", filteredData);
            String selectQuery = "";
            ArrayList<Integer> currentDataTemp = new ArrayList<>();
            String[] selectionArgs = null;
            // The IDs are bound as arguments instead of being concatenated into the SQL.
            if (!filtered.equals("")) {
                // One placeholder per element: ["4","7"] gives "sectionID in(?,?)" with arguments
                // "4" and "7"; this branch sets no ORDER BY, so row order is left to SQLite.
                selectQuery = "SELECT  * FROM " + this.bookMarkQuestionsTableName + " where sectionID in(" + TextUtils.join(",", Collections.nCopies(filteredData.size(), "?")) + ")";
                selectionArgs = filteredData.toArray(new String[0]);
            } else {
                selectQuery = "SELECT  * FROM " + this.bookMarkQuestionsTableName + " order by orderShow DESC,null";
            }
            SQLiteDatabase db = new DataProvider().getDataBaseManager();
            Cursor cursor = db.rawQuery(selectQuery, selectionArgs);
            if (cursor.moveToFirst()) {
                do {
                    BookMarkQuestions quesData = new BookMarkQuestions();
                    quesData.setSectionID(cursor.getInt(0));
                    quesData.setSectionName(cursor.getString(1));
                    quesData.setPaperID(cursor.getString(2));
                    quesData.setPaperName(cursor.getString(3));
                    quesData.setQuesID(cursor.getInt(4));
                    quesData.setQuesText(cursor.getString(5));
                    quesData.setHtml(cursor.getString(6));
                    quesData.setIsBookMarked(cursor.getInt(7));
                    quesData.setOrderShow(cursor.getInt(8));
                    currentData.add(quesData);
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception ex) {
        }
        return currentData;
    }

    /**
     * Deletes the matching row under every tag. paperID must be in its stored form, so a tag '1'
     * row needs "sect@@@@" plus its sectionID.
     */
    public void setUnBookMarked(String paperID, int quesID)
    {
        try
        {
            // String.valueOf turns a null paperID into the text "null", which then matches only
            // rows storing that literal text.
            String deleteQuery = "delete from " + this.bookMarkQuestionsTableName + " where paperID = " + DatabaseUtils.sqlEscapeString(String.valueOf(paperID)) + " and quesID = " + quesID;
            SQLiteDatabase db = new DataProvider().getDataBaseManager();
            db.execSQL(deleteQuery);
        }
        catch (Exception e) { }
    }

    /**
     * Replaces every row tagged '2', plus any row whose pagination contains "@@", with the given
     * list.
     */
    public void insertBookMarkedQuestionsTest(ArrayList<BookMarkQuestions> isBooked)
    {
        try
        {
            SQLiteDatabase db = new DataProvider().getDataBaseManager();
            db.beginTransaction();
            try
            {
            db.execSQL("delete from " + this.bookMarkQuestionsTableName + " where html='" + "2" + "' or pagination like '%@@%'");
            if (isBooked != null && isBooked.size() > 0)
            {
                // All rows are added in one multi-row INSERT, so a failure there writes none of
                // them. The deletes share its transaction and are undone with it.
                String insertQuery = "INSERT INTO " + this.bookMarkQuestionsTableName + "(sectionID,sectionName,paperID,paperName,quesID,quesText,html,isBookMarked,orderShow,isActive,pagination) values";
                for (int i = 0; i < isBooked.size(); i++)
                {
                    // Appends ".::." and the item's html to paperName on the caller's object;
                    // paperName "P1" with html "x" stores "P1.::.x".
                    isBooked.get(i).setPaperName(isBooked.get(i).getPaperName() + ".::." + isBooked.get(i).getHtml());
                    db.execSQL("delete from " + this.bookMarkQuestionsTableName + " where quesID = " + isBooked.get(i).getQuesID() + " and paperID = " + DatabaseUtils.sqlEscapeString(isBooked.get(i).getPaperID()));
                    insertQuery = insertQuery + "(" + isBooked.get(i).getSectionID() + "," + DatabaseUtils.sqlEscapeString(isBooked.get(i).getSectionName()) + "," + DatabaseUtils.sqlEscapeString(isBooked.get(i).getPaperID()) + "," + DatabaseUtils.sqlEscapeString(isBooked.get(i).getPaperName()) + "," + isBooked.get(i).getQuesID() + "," + DatabaseUtils.sqlEscapeString(isBooked.get(i).getQuesText()) + ", '2'," + isBooked.get(i).getIsBookMarked() + "," + isBooked.get(i).getOrderShow() + "," + isBooked.get(i).getIsActive() + ",''),";
                }
                if (!insertQuery.equals(""))
                {
                    insertQuery = insertQuery.substring(0, insertQuery.length() - 1);
                    db.execSQL(insertQuery);
                }
            }
            db.setTransactionSuccessful();
            }
            finally
            {
                db.endTransaction();
            }
        }
        catch (Exception e) { }
    }

    /**
     * Removes one section's bookmarks from both forms of tag 1: plain '1' rows with that
     * sectionID, and every row under key "1.::.<sectionID>".
     */
    public void deleteSubjectBookmarks(int sectionID)
    {
        try
        {
            SQLiteDatabase db = new DataProvider().getDataBaseManager();
            String key = "1";
            String deleteQuery = "delete from " + this.bookMarkQuestionsTableName + " where sectionID=" + sectionID + " and html='" + key + "'";
            // LIKE is used without wildcards, and the int sectionID cannot add any, so this
            // matches the exact key written by insertBookMarkedQuestionsL2.
            String deleteQuery2 = "delete from " + this.bookMarkQuestionsTableName + " where  html like '" + "1" + ".::." + sectionID + "'";
            // The two deletes run without a transaction, so if the second one fails the first
            // stays applied.
            db.execSQL(deleteQuery);
            db.execSQL(deleteQuery2);
        }
        catch (Exception e) { }
    }

    /**
     * Removes plain '2' rows with this paperID and every row under key "2.::.<paperID>". The
     * second part matches rows written by insertBookMarkedQuestionsTestL2 when paperID equals the
     * testID passed there.
     */
    public void deletePaperBookmarks(String paperID)
    {
        try
        {
            SQLiteDatabase db = new DataProvider().getDataBaseManager();
            String key = "2";
            String deleteQuery = "delete from " + this.bookMarkQuestionsTableName + " where paperID=" + DatabaseUtils.sqlEscapeString(String.valueOf(paperID)) + " and html='" + key + "'";
            // paperID is quoted but not escaped for LIKE, so a % or _ inside it acts as a wildcard
            // and can match more than one key.
            String deleteQuery2 = "delete from " + this.bookMarkQuestionsTableName + " where  html like " + DatabaseUtils.sqlEscapeString("2" + ".::." + paperID);
            db.execSQL(deleteQuery);
            db.execSQL(deleteQuery2);
        }
        catch (Exception e) { }
    }

    /**
     * Removes tag '3' rows by the sectionID stored on each row, the same sectionID
     * insertBookMarkedQuestionsTab3 used to build "sect!!!!" paperIDs.
     */
    public void deleteTreasuresBookmarks(int sectionID)
    {
        try
        {
            SQLiteDatabase db = new DataProvider().getDataBaseManager();
            String key = "3";
            String deleteQuery = "delete from " + this.bookMarkQuestionsTableName + " where sectionID=" + sectionID + " and html='" + key + "'";
            db.execSQL(deleteQuery);
        }
        catch (Exception e) { }
    }
}
