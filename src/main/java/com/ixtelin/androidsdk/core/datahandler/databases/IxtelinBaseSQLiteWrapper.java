package com.ixtelin.androidsdk.core.datahandler.databases;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Base of the SDK's SQLite databases: an open helper that hands out one writable database.
 */
public abstract class IxtelinBaseSQLiteWrapper extends SQLiteOpenHelper {

    private SQLiteDatabase database;

    protected IxtelinBaseSQLiteWrapper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    /**
     * Opens the database on first use and keeps it open.
     */
    public synchronized SQLiteDatabase open() {
        if (database == null || !database.isOpen()) {
            database = getWritableDatabase();
        }
        return database;
    }
}
