/*
 * Caches blog posts in the local blog table and reads them back as Blog objects for one course,
 * passing each text column through CommonForVolley.GetData with the requested language. insertBlog
 * writes downloaded posts, getBlogArray reads them in steps, getBlog fetches one post and
 * searchBlog matches text. The steps depend on the shared Constant fields lastBlogId, blogAddFlag
 * and blogCounter. getBlogArray reads and moves lastBlogId and sets blogCounter, insertBlog resets
 * blogCounter after trimming, and searchBlog puts lastBlogId back after reading. updateSearchBlog
 * reworks an already loaded list for another language without touching the database.
 */
package com.obvelia.medical.obvelia.DatabaseOperations;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.Helper.CommonForVolley;
import com.obvelia.medical.obvelia.model.Blog;

import java.util.ArrayList;

/**
 * Handles Database Operations For Blog Module.
 */
public class DatabaseHandlerBlog {

    /**
     * Writes each post with INSERT OR REPLACE, so a post that collides on a unique column
     * overwrites the stored row instead of adding a second one. The value argument matters only
     * when it is 0, which trims the table before the new rows go in.
     */
    public void insertBlog(ArrayList<Blog> blogArrayList, int value) {

        DataProvider obj = new DataProvider();
        SQLiteDatabase db = obj.getDataBaseManager();

        // On a fresh load only the 30 newest blogs are kept.
        if (value == 0) {
            // The trim runs before the insert, so the table can pass 30 again. With 40 rows
            // stored, 10 are deleted, and a batch of 10 new, non-colliding posts brings it back to
            // 40.
            Cursor c = db.rawQuery("SELECT Count(*) FROM blog", null);
            if (c.moveToFirst()) {
                int count = c.getInt(0);
                if (count > 30) {
                    db.execSQL("delete from blog where id not in (select id from blog order by id desc limit 30)");
                    // 1 is the value getBlogArray would derive here, since 30 kept rows divided by
                    // 30 is 1.
                    Constant.blogCounter = 1;
                }
            }
            c.close();
        }

        for (int i = 0; i < blogArrayList.size(); i++) {
            // The column list and the bound array must stay in the same order: key 0 takes the id,
            // 1 to 5 the name, image, intro, full text and date as strings, 6 the course id and 7
            // the display order. String.valueOf turns a null object field into the text null
            // rather than SQL NULL.
            String query = "INSERT OR REPLACE INTO blog(" + Constant.blogTableNameKeys[0] + "," + Constant.blogTableNameKeys[1] + ", " + Constant.blogTableNameKeys[2] + "," + Constant.blogTableNameKeys[3] + "," + Constant.blogTableNameKeys[4] + "," + Constant.blogTableNameKeys[5] + "," + Constant.blogTableNameKeys[6] + "," + Constant.blogTableNameKeys[7] + ") values (?,?,?,?,?,?,?,?)";
            db.execSQL(query, new Object[]{blogArrayList.get(i).getId(), String.valueOf(blogArrayList.get(i).getName()), String.valueOf(blogArrayList.get(i).getImage()), String.valueOf(blogArrayList.get(i).getIntro()), String.valueOf(blogArrayList.get(i).getFullText()), String.valueOf(blogArrayList.get(i).getDate()), blogArrayList.get(i).getCourseId(), blogArrayList.get(i).getOrderShow()});
        }
    }

    /**
     * It gets Blogs Data From Database According To Language And Course Id
     *
     * @param language
     * @param courseId
     * @return Array List Of Blog Objects.
     */
    public ArrayList<Blog> getBlogArray(String language, int courseId) {
        ArrayList<Blog> blogArrayList = new ArrayList<Blog>();
        new CommonForVolley();
        String selectQuery;
        // When lastBlogId is set and blogAddFlag is 1, only posts with a smaller id are returned,
        // so a follow-up call continues below the last post the previous call read. Otherwise
        // every post of the course is returned, and neither branch applies a LIMIT.
        if (Constant.lastBlogId != 0 && Constant.blogAddFlag == 1) {
            selectQuery = "SELECT  * FROM blog where " + Constant.blogTableNameKeys[6] + " = " + courseId + " and id<" + Constant.lastBlogId + " ORDER BY " + Constant.blogTableNameKeys[7] + " DESC , null";
        } else {
            selectQuery = "SELECT  * FROM blog where " + Constant.blogTableNameKeys[6] + " = " + courseId + " ORDER BY " + Constant.blogTableNameKeys[7] + " DESC , null";
        }
        DataProvider obj = new DataProvider();
        SQLiteDatabase db = obj.getDataBaseManager();
        // SELECT * is read by position, so the table's column order must match the order of
        // blogTableNameKeys used by insertBlog.
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                // This is written on every row, so after the loop it holds the id of the last row
                // in orderShow-descending order. An empty result leaves it unchanged.
                Constant.lastBlogId = cursor.getInt(0);
                Blog blog = new Blog();
                blog.setId(cursor.getInt(0));
                // The "" + prefix hands GetData the text null for a NULL column instead of a null
                // reference.
                blog.setName(CommonForVolley.GetData("" + cursor.getString(1), language));
                blog.setImage(CommonForVolley.GetData("" + cursor.getString(2), language));
                blog.setIntro(CommonForVolley.GetData("" + cursor.getString(3), language));
                blog.setFullText(CommonForVolley.GetData("" + cursor.getString(4), language));
                blog.setDate(CommonForVolley.GetData("" + cursor.getString(5), language));
                blog.setCourseId(cursor.getInt(6));
                blog.setOrderShow(cursor.getInt(7));


                blogArrayList.add(blog);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Counts the rows of all courses and uses integer division by 30: 75 stored posts give 2,
        // and fewer than 30 give 0.
        Cursor c2 = db.rawQuery("Select count(id) from blog", null);
        if (c2.moveToFirst()) {
            Constant.blogCounter = c2.getInt(0) / 30;
        }
        c2.close();
        return blogArrayList;
    }

    /**
     * It gets Blogs Data From Database According To Language And Blog Id.
     *
     * @param language
     * @param id
     * @return Returns Blog Object.
     */
    public Blog getBlog(String language, int id) {
        // Stays null when no row has this id; if several rows matched, the last one read would be
        // returned.
        Blog blog = null;
        String selectQuery = "SELECT  * FROM blog where " + Constant.blogTableNameKeys[0] + " = " + id;
        DataProvider obj = new DataProvider();
        SQLiteDatabase db = obj.getDataBaseManager();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {

                blog = new Blog();
                blog.setId(cursor.getInt(0));
                blog.setName(CommonForVolley.GetData("" + cursor.getString(1), language));
                blog.setImage(CommonForVolley.GetData("" + cursor.getString(2), language));
                blog.setIntro(CommonForVolley.GetData("" + cursor.getString(3), language));
                blog.setFullText(CommonForVolley.GetData("" + cursor.getString(4), language));
                blog.setDate(CommonForVolley.GetData("" + cursor.getString(5), language));
                blog.setCourseId(cursor.getInt(6));
                blog.setOrderShow(cursor.getInt(7));

            } while (cursor.moveToNext());
        }
        cursor.close();
        return blog;
    }

    /**
     * It Searches Blog From Database.
     *
     * @param searchText For Which User Wants To Search.
     * @param dbHandler
     * @param courseId
     * @param language
     * @return Returns Array List Of Blog Objects.
     */
    public ArrayList<Blog> searchBlog(String searchText, SQLiteOpenHelper dbHandler, int courseId, String language) {
        ArrayList<Blog> blogArrayList = new ArrayList<Blog>();
        new CommonForVolley();
        // The text is wrapped in % on both sides and bound as a parameter. "heart" therefore
        // matches any name, intro or full text containing it, and SQLite's LIKE ignores ASCII
        // case, so "Heart" matches too. Matching runs on the stored text, before GetData.
        String searchPattern = "%" + searchText + "%";
        String selectQuery = "SELECT  * FROM blog where " + Constant.blogTableNameKeys[6] + " = " + courseId + " and (" + Constant.blogTableNameKeys[1] + " like ?" + " or " + Constant.blogTableNameKeys[3] + " like ?" + " or " + Constant.blogTableNameKeys[4] + " like ?" + " ) ORDER BY " + Constant.blogTableNameKeys[7] + " DESC , null";
        // Reads through the caller's SQLiteOpenHelper rather than DataProvider.
        SQLiteDatabase db = dbHandler.getReadableDatabase();
        int savedLastBlogId = Constant.lastBlogId;
        Cursor cursor = db.rawQuery(selectQuery, new String[]{searchPattern, searchPattern, searchPattern});

        if (cursor.moveToFirst()) {
            do {
                // lastBlogId moves while reading and is restored after the loop, so the next
                // paged call to getBlogArray is unaffected.
                Constant.lastBlogId = cursor.getInt(0);
                Blog blog = new Blog();
                blog.setId(cursor.getInt(0));
                blog.setName(CommonForVolley.GetData("" + cursor.getString(1), language));
                blog.setImage(CommonForVolley.GetData("" + cursor.getString(2), language));
                blog.setIntro(CommonForVolley.GetData("" + cursor.getString(3), language));
                blog.setFullText(CommonForVolley.GetData("" + cursor.getString(4), language));
                blog.setDate(CommonForVolley.GetData("" + cursor.getString(5), language));
                blog.setCourseId(cursor.getInt(6));
                blog.setOrderShow(cursor.getInt(7));


                blogArrayList.add(blog);
            } while (cursor.moveToNext());
        }
        cursor.close();
        Constant.lastBlogId = savedLastBlogId;
        return blogArrayList;
    }

    /**
     * It Update The Language Of Blog Module With Respect to new Language Selected By User.
     *
     * @param blogArrayList
     * @param language
     * @return Returns Array List Of Blog Objects
     */
    public ArrayList<Blog> updateSearchBlog(ArrayList<Blog> blogArrayList, String language) {
        // Re-runs GetData on the already loaded values with the new language. Each result always
        // keeps the course id of the source blog.
        ArrayList<Blog> newBlogArrayList = new ArrayList<>();
        // Builds new Blog objects instead of changing the inputs, so the caller's list keeps its
        // old values. An empty list gives an empty result.
        for (int i = 0; i < blogArrayList.size(); i++) {
            Blog blog = new Blog();
            blog.setId(blogArrayList.get(i).getId());
            blog.setName(CommonForVolley.GetData(blogArrayList.get(i).getName(), language));
            blog.setImage(CommonForVolley.GetData(blogArrayList.get(i).getImage(), language));
            blog.setIntro(CommonForVolley.GetData(blogArrayList.get(i).getIntro(), language));
            blog.setFullText(CommonForVolley.GetData(blogArrayList.get(i).getFullText(), language));
            blog.setDate(CommonForVolley.GetData(blogArrayList.get(i).getDate(), language));
            blog.setCourseId(blogArrayList.get(i).getCourseId());
            blog.setOrderShow(blogArrayList.get(i).getOrderShow());
            newBlogArrayList.add(blog);
        }
        return newBlogArrayList;

    }
}
