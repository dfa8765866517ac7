/*
 * Checks the schema of the app's SQLite database after a clean install. It first collects every
 * table name from sqlite_master. It then reads, by reflection, each String field whose name starts
 * with "create" in Constant and in a DatabaseCreateFile instance, pulls out the table name after
 * "CREATE TABLE IF NOT EXISTS", and asserts that table exists. Last, it compares the column order
 * of six tables against the order the code reads and writes them in.
 */
package com.obvelia.medical.obvelia.DatabaseOperations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obvelia.medical.obvelia.ApplicationController;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.Constant.DatabaseCreateFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    @Test
    public void cleanInstallCreatesEveryTableInReadOrder() throws Exception {
        // The test creates no tables itself, so every table it finds was made by the app's own
        // setup of this database.
        SQLiteDatabase db = ApplicationController.getInstance().getSqLiteDatabase();
        Set<String> tables = new HashSet<>();
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null)) {
            while (c.moveToNext()) tables.add(c.getString(0));
        }
        // every CREATE statement of Constant and DatabaseCreateFile made its table
        DatabaseCreateFile files = new DatabaseCreateFile();
        // Group 1 is the first word after the keywords, and \w+ stops at a space or parenthesis:
        // "CREATE TABLE IF NOT EXISTS treasures (id ..." yields "treasures".
        Pattern create = Pattern.compile("CREATE TABLE IF NOT EXISTS\\s+(\\w+)");
        int statements = 0;
        // Constant's fields are read with a null holder, which Field.get accepts only for static
        // fields. DatabaseCreateFile's fields are read from the instance files.
        for (Object holder : new Object[]{null, files}) {
            Class<?> type = holder == null ? Constant.class : DatabaseCreateFile.class;
            for (Field f : type.getDeclaredFields()) {
                // This filter skips the table-name strings and key arrays such as prepareBodyKeys,
                // which are not CREATE statements.
                if (f.getType() != String.class || !f.getName().startsWith("create")) continue;
                f.setAccessible(true);
                Matcher m = create.matcher((String) f.get(holder));
                assertTrue(f.getName(), m.find());
                assertTrue(f.getName() + " -> " + m.group(1), tables.contains(m.group(1)));
                statements++;
            }
        }
        // Without this count, a class with no matching fields would pass the loop while checking
        // nothing.
        assertTrue(statements > 40);
        // the readers use SELECT * by position, so the columns stand in the order the code reads
        // (DataHandlerUser, DatabaseTreasures) and writes them (the literal lists of
        // DatabaseOperationsMain, the key arrays of DatabaseCreateFile)
        Object[][] columns = {
                {Constant.userTable, "id,email,phone,prepCash,fullName,courseId"},
                {"dashBaordCourseTitle", "id,name,displayType,rowHeight,rowRadius,courseId,orderShow,rowPadding"},
                {"dashBoardValues", "ordershow,name,icon,saleText,onClickFunction,url,imageRadius,titleId,bgColor"},
                {"treasures", "id,post,topicID,topicName,sectionID,sectionName,isBookmarked,orderShow,isActive,isFree"},
                {files.prepareBody, String.join(",", files.prepareBodyKeys)},
                {files.prepareTable, String.join(",", files.prepareTableKeys)}};
        for (Object[] table : columns) {
            try (Cursor c = db.rawQuery("SELECT * FROM " + table[0], null)) {
                // getColumnNames gives the columns in table order, so both the names and their
                // order must match the expected list exactly.
                assertEquals((String) table[0], table[1], String.join(",", c.getColumnNames()));
            }
        }
    }
}
