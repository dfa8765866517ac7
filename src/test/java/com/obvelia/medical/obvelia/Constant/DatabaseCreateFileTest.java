package com.obvelia.medical.obvelia.Constant;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class DatabaseCreateFileTest {
    @Test
    public void prepareBodyColumnsFollowTheKeyArray() {
        DatabaseCreateFile files = new DatabaseCreateFile();
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL(files.createPrepareBodyTable);
        db.execSQL(files.createPrepareBodyTable); // IF NOT EXISTS: a second run changes nothing
        try (Cursor c = db.rawQuery("SELECT * FROM " + files.prepareBody, null)) {
            assertEquals(files.prepareBodyKeys.length, c.getColumnCount());
            for (int i = 0; i < files.prepareBodyKeys.length; i++) assertEquals(files.prepareBodyKeys[i], c.getColumnName(i));
        }
    }
}
