package com.obvelia.medical.obvelia.DatabaseOperations;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.obvelia.medical.obvelia.Treasures;
import com.obvelia.medical.obvelia.model.TreasureTop;
import com.obvelia.medical.obvelia.model.TreasuresModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
Database handle operations - All operations related to treasures table are handled in this class
 */

public class DatabaseTreasures
{
    /**
     * Define table names
     */
    public String treasureTableName = "treasures";


    /**
     * Insert Treasures into Table
     * This method will insert the data in the beginning from server to database
     * During updation we don't use this method
     *
     * @param treasureTop - Post Model data to inset
     * @param updationFlow - Flag to check if its the first time from proceeding or updating the table
     */
    public void insertFirst(TreasureTop treasureTop,int updationFlow)
    {
        try
        {
            if(treasureTop!=null&&treasureTop.getStringArrayList()!=null&&treasureTop.getStringArrayList().size()>0)
            {
                DataProvider db = new DataProvider();
                SQLiteDatabase sqLiteDatabase = db.getDataBaseManager();

                sqLiteDatabase.beginTransaction();
                try
                {
                /**
                 * check if updationFlow is 0 then delete all the rows from table
                 */
                if(updationFlow==0)
                    sqLiteDatabase.execSQL("delete from " + treasureTableName);

                /**
                 * Insert all rows from the TreasureTop object in one bulk statement
                 */
                ArrayList<String> stringArrayList = treasureTop.getStringArrayList();
                if(stringArrayList!=null && stringArrayList.size()>0)
                {
                    String aListString = TextUtils.join(",", stringArrayList);

                    sqLiteDatabase.execSQL("INSERT INTO " + treasureTableName + "(id,post,topicID,topicName,sectionID,sectionName,isBookmarked,orderShow,isActive,isFree) "
                            + "values " + aListString);
                }
                sqLiteDatabase.setTransactionSuccessful();
                }
                finally
                {
                    sqLiteDatabase.endTransaction();
                }
            }
        }
        catch (Exception e)
        {
        }
    }

    /**
     * This method is used to insert data in the table during updation of database
     * if data is already there in the table then we check the id field of the data passed and update the data in database
     *
     * @param trs - Post Model data to inset
     */

    public void updateORInsertTreasures(ArrayList<TreasuresModel> trs)
    {
        try
        {
            DataProvider db = new DataProvider();
            SQLiteDatabase sqLiteDatabase = db.getDataBaseManager();

            if(trs!=null&&trs.size()>0)
            {
                sqLiteDatabase.beginTransaction();
                try
                {
                ArrayList<Object[]> rowsToInsert=new ArrayList<Object[]>();
                for(int i=0;i<trs.size();i++)
                {
                    Cursor c = sqLiteDatabase.rawQuery("select * from " + treasureTableName + " where id = ?", new String[]{String.valueOf(trs.get(i).getId())});
                    if (c.moveToFirst())
                    {
                        do
                        {
                            // Update the post data in the table if present
                            sqLiteDatabase.execSQL("update " + treasureTableName + " set post = ? ,topicID = ?,"+
                                    "topicName = ?,sectionID = ?,sectionName = ?,isBookmarked = ?"
                                    + ",orderShow = ?,isActive = ?,isFree = ?"
                                    + " where id = ?",
                                    new Object[]{trs.get(i).getPost(), trs.get(i).getTopicID(), trs.get(i).getTopicName(),
                                            trs.get(i).getSectionID(), trs.get(i).getSectionName(), trs.get(i).getIsBookmarked(),
                                            trs.get(i).getOrderShow(), trs.get(i).getIsActive(), trs.get(i).getIsFree(),
                                            trs.get(i).getId()});
                        }

                        while (c.moveToNext());

                        c.close();
                    }

                    else
                    {
                        c.close();
                        /**
                         * collect row values for insertion
                         */
                        rowsToInsert.add(new Object[]{trs.get(i).getId(), trs.get(i).getPost(), trs.get(i).getTopicID(),
                                                trs.get(i).getTopicName(),
                                                trs.get(i).getSectionID(),
                                                trs.get(i).getSectionName(),
                                                trs.get(i).getIsBookmarked(), trs.get(i).getOrderShow(),
                                                trs.get(i).getIsActive(),
                                                trs.get(i).getIsFree()});
                    }
                }


                /**
                 * Insert the rest of the rows if any
                 */
                if (rowsToInsert.size()>0)
                {
                    for (Object[] row : rowsToInsert)
                    {
                        sqLiteDatabase.execSQL("INSERT INTO " + treasureTableName + "(id,post,topicID,topicName,sectionID,sectionName,isBookmarked,orderShow,isActive,isFree) "
                                + "values (?,?,?,?,?,?,?,?,?,?)", row);
                    }
                }
                sqLiteDatabase.setTransactionSuccessful();
                }
                finally
                {
                    sqLiteDatabase.endTransaction();
                }
            }

        }
        catch (Exception e)
        {
        }
    }


    /**
     * Get the data from database table
     */
    public ArrayList<TreasuresModel> getDatabaseTresures(Treasures treasures)
    {
        ArrayList contacts = new ArrayList<TreasuresModel>();
        try
        {
            DataProvider db = new DataProvider();
            SQLiteDatabase sqLiteDatabase = db.getDataBaseManager();
            Cursor c = sqLiteDatabase.rawQuery("select * from " + treasureTableName + " where isActive=1  order by orderShow DESC,null",null);

            /**
             * create a hashmap with keys as post id and value as position in the list
             */
            if(treasures!=null)
            {
                if (treasures.keyValues == null)
                    treasures.keyValues = new HashMap<Integer, Integer>();

                else
                {
                    treasures.keyValues.clear();
                    if (treasures.filteredValues != null)
                        treasures.filteredValues.clear();
                }
            }

            int counter =0;
            if (c.moveToFirst())
            {
                do
                {
                    TreasuresModel trs = new TreasuresModel();
                    trs.setId(c.getInt(0));
                    trs.setPost(c.getString(1));
                    trs.setTopicID(c.getString(2));
                    trs.setTopicName(c.getString(3));
                    trs.setSectionID(c.getInt(4));
                    trs.setSectionName(c.getString(5));
                    trs.setIsBookmarked(c.getInt(6));
                    trs.setOrderShow(c.getInt(7));
                    trs.setIsActive(c.getInt(8));
                    trs.setIsFree(c.getInt(9));

                    if(treasures!=null)
                        treasures.keyValues.put(trs.getId(), counter);
                    contacts.add(trs); // add data to list
                    counter++;
                }

                while (c.moveToNext());
            }

            c.close(); // close cursor after use
        }

        catch (Exception e)
        {

        }

        /**
         * Return list of objects
         */
        return contacts;
    }


    /**
     * Get the filter names with their row counts from database table
     */
    public ArrayList<String> getFiltersContent(int booleanIsBook,int sectionId)
    {
        ArrayList sections = new ArrayList<String>();
        try
        {

            DataProvider db = new DataProvider();
            SQLiteDatabase sqLiteDatabase = db.getDataBaseManager();

            /**
             * Add default filter string to selection
             */
            if(booleanIsBook==0)
                sections.add("All");

            /**
             * Add free filters if not equals to section or booleanIsBook
             */
            Cursor c;
            if(sectionId==0&&booleanIsBook==0)
            {
                c = sqLiteDatabase.rawQuery("select count(id) from " + treasureTableName + " where isFree=1 and isActive=1 order by orderShow DESC,null", null);
                if (c.moveToFirst())
                {
                    do
                    {
                        int count = c.getInt(0);
                        if(count!=0)
                            sections.add("Free" + ".::." + c.getInt(0));
                    }

                    while (c.moveToNext());
                }
                c.close();
            }

            /**
             * Add bookmarked filter if any bookmarked rows exist
             */
            c = sqLiteDatabase.rawQuery("select count(isBookmarked) from " + treasureTableName + " where isBookmarked=1 and isActive=1 order by orderShow DESC,null", null);
            if (c.moveToFirst())
            {
                do
                {
                    int count = c.getInt(0);
                    if(count!=0)
                        sections.add("Bookmarked" + ".::." + c.getInt(0));
                }

                while (c.moveToNext());
            }
            c.close();


            /**
             * Add section names to selection
             * if bookmarked filter is selected add only bookmarked data related sections to filter content
             */
            Cursor sectionCursor;
            if(booleanIsBook==0) //not bookmarked
                sectionCursor= sqLiteDatabase.rawQuery("select sectionName,count(sectionName) from " + treasureTableName + " where isActive=1 "+
                    "Group By sectionName order by sectionID ASC,null",null);
            else
                sectionCursor=sqLiteDatabase.rawQuery("select sectionName,count(sectionName) from " + treasureTableName + " where isActive=1 and isBookmarked =1 "+
                        "Group By sectionName order by sectionID ASC,null",null);

            if(sectionCursor.moveToFirst())
            {
                do
                {
                    sections.add(sectionCursor.getString(0)+".::."+sectionCursor.getInt(1));
                }
                while (sectionCursor.moveToNext());
            }

            /**
             * Close cursor
             */
            sectionCursor.close();

        }

        catch (Exception e)
        {
        }

        /**
         * Return the selection
         */
        return sections;
    }


    /**
     * Get filtered data from table
     */
    public ArrayList<TreasuresModel> getDatabaseTresuresFiltered(String filteringText, Treasures treasures, int isBook, int section)
    {
        ArrayList contacts = new ArrayList<TreasuresModel>();
        try
        {
            DataProvider db = new DataProvider();
            SQLiteDatabase sqLiteDatabase = db.getDataBaseManager();

            /**
             * Get the query based on filter case
             */
            String query;
            if(filteringText.contains("Bookmark"))
                query = "select * from " + treasureTableName + " where isBookmarked = 1 and isActive=1 order by orderShow DESC,null";

            else if(filteringText.equals("All"))
                query = "select * from " + treasureTableName + " where isActive=1 order by orderShow DESC,null";

            else if(filteringText.equals("Free"))
                query = "select * from " + treasureTableName + " where isFree = 1 and isActive=1 order by orderShow DESC,null";

            else
                query = "select * from " + treasureTableName + " where sectionName =" + DatabaseUtils.sqlEscapeString(filteringText) + " and isActive=1 order by orderShow DESC,null";

            /**
             * Check If bookmarked flag is true then overwite the query
             */
            if(isBook!=0)
            {
                if(filteringText.contains("Bookmarked"))
                    query = "select * from " + treasureTableName + " where isBookmarked = 1  and isActive=1 order by orderShow DESC,null";

                else if(filteringText.equals("All"))
                    query = "select * from " + treasureTableName + " where isBookmarked = 1 and isActive=1 order by orderShow DESC,null";

                else
                    query = "select * from " + treasureTableName + " where sectionName =" + DatabaseUtils.sqlEscapeString(filteringText) + " and isActive=1 and isBookmarked=1 order by orderShow DESC,null";
            }

            /**
             * Check Section id and overwrite query if section flag is not 0
             */
            if(section!=0)
                query = "select * from " + treasureTableName + " where sectionID =" + section + " and isActive=1 order by orderShow DESC,null";


            if(isBook!=0 && section!=0)
                query = "select * from " + treasureTableName + " where sectionID =" + section + " and isBookmarked = 1 and isActive=1 order by orderShow DESC,null";

            /**
             * Check for null objects before using the same
             */
            if(treasures!=null)
            {
                if (treasures.filteredValues != null)
                    treasures.filteredValues.clear();
                else
                    treasures.filteredValues = new HashMap<>();
            }

            int counter =0;
            Cursor c = sqLiteDatabase.rawQuery(query,null);
            if (c.moveToFirst())
            {
                do
                {
                    TreasuresModel trs = new TreasuresModel();
                    trs.setId(c.getInt(0));
                    trs.setPost(c.getString(1));
                    trs.setTopicID(c.getString(2));
                    trs.setTopicName(c.getString(3));
                    trs.setSectionID(c.getInt(4));
                    trs.setSectionName(c.getString(5));
                    trs.setIsBookmarked(c.getInt(6));
                    trs.setOrderShow(c.getInt(7));
                    trs.setIsActive(c.getInt(8));
                    trs.setIsFree(c.getInt(9));

                    contacts.add(trs); // add data to list
                    if(treasures!=null)
                        treasures.filteredValues.put(trs.getId(),counter);
                    counter++;
                }
                while (c.moveToNext());

            }

            c.close(); // close cursor after use
        }

        catch (Exception e)
        {
        }

        return contacts; // return list of objects
    }

    /**
     * Update the bookmarked flag of a single treasure
     */
    public void updateBookmarked(TreasuresModel dataSet)
    {
        try
        {
            DataProvider db = new DataProvider();
            SQLiteDatabase sqLiteDatabase = db.getDataBaseManager();
            sqLiteDatabase.execSQL("update " + treasureTableName + " set isBookmarked = " + dataSet.getIsBookmarked() + " where id = " + dataSet.getId());
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Get the count of rows in the Treasures Table
     */
    public int getDatabaseTreasuresCount()
    {
        int counter=0;
        try
        {
            DataProvider p = new DataProvider();
            SQLiteDatabase sqLiteDatabase = p.getDataBaseManager();
            Cursor c = sqLiteDatabase.rawQuery("select count(id) from " + treasureTableName+" where isActive = 1", null);

            if (c.moveToFirst())
            {
                do
                {
                    counter = c.getInt(0);
                }

                while (c.moveToNext());
            }

            c.close();
        }
        catch (Exception e)
        {
        }

        return counter;
    }

    /**
     * Update bookmarks from the array recieved from the server
     */
    public void updateBookmarkArrayFromSever(String idsToBookmark)
    {
        try
        {
            DataProvider p = new DataProvider();
            SQLiteDatabase sqLiteDatabase = p.getDataBaseManager();

            String queryUpdateAll = "update "+treasureTableName+" set isBookmarked = 0";
            String[] bookmarkIds = idsToBookmark.split(",");
            String queryUpdateCustom = "update "+treasureTableName+" set isBookmarked = 1 where id in (" + TextUtils.join(",", Collections.nCopies(bookmarkIds.length, "?"))+")" ;

            sqLiteDatabase.beginTransaction();
            try
            {
                //update all bookmarks data to 0
                sqLiteDatabase.execSQL(queryUpdateAll);

                //update custom bookmarks
                sqLiteDatabase.execSQL(queryUpdateCustom, bookmarkIds);
                sqLiteDatabase.setTransactionSuccessful();
            }
            finally
            {
                sqLiteDatabase.endTransaction();
            }
        }
        catch (Exception e)
        {
        }
    }
}
