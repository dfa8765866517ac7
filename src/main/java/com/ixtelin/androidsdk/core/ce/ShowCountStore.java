package com.ixtelin.androidsdk.core.ce;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixtelin.androidsdk.core.SDKController;
import com.ixtelin.androidsdk.core.datahandler.databases.IxtelinBaseSQLiteWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;

/**
 * The context evaluator's SQLite store. Table 0 ("counts") holds one row per time a message was
 * shown: uuid, message_name, session (the session number) and ts. Table 1 ("configs") caches the
 * fetched configs per action type ("at"), keyed by their pid_mid id, with the config JSON.
 */
public class ShowCountStore extends IxtelinBaseSQLiteWrapper {

    private static final String[] TABLES = {"counts", "configs"};

    public ShowCountStore(Context context, String dbName) {
        super(context, dbName, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE counts (uuid TEXT, message_name TEXT, session INTEGER, ts INTEGER)");
        db.execSQL("CREATE TABLE configs (at TEXT, id TEXT, config TEXT, PRIMARY KEY (at, id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * A config row replaces the one with the same action type and id.
     */
    public synchronized void insertValues(int table, ContentValues values) {
        open().insertWithOnConflict(TABLES[table], null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Times the message was shown, in all or (sessionLevel) in the current session.
     */
    public synchronized int getShownCount(String uuid, boolean sessionLevel) {
        if (sessionLevel) {
            return count("SELECT COUNT(*) FROM counts WHERE uuid = ? AND session = ?",
                    new String[]{uuid, String.valueOf(currentSession())});
        }
        return count("SELECT COUNT(*) FROM counts WHERE uuid = ?", new String[]{uuid});
    }

    /**
     * As above, also counting shows of another message with the same name.
     */
    public synchronized int getShownCount(String uuid, boolean sessionLevel, String messageName) {
        if (sessionLevel) {
            return count("SELECT COUNT(*) FROM counts WHERE (uuid = ? OR message_name = ?) AND session = ?",
                    new String[]{uuid, messageName, String.valueOf(currentSession())});
        }
        return count("SELECT COUNT(*) FROM counts WHERE uuid = ? OR message_name = ?", new String[]{uuid, messageName});
    }

    public synchronized HashSet<String> getCachedIds(String actionType) {
        HashSet<String> ids = new HashSet<>();
        try (Cursor c = open().rawQuery("SELECT id FROM configs WHERE at = ?", new String[]{actionType})) {
            while (c.moveToNext()) {
                ids.add(c.getString(0));
            }
        }
        return ids;
    }

    public synchronized void deleteEntries(String actionType, HashSet<String> ids) {
        for (String id : ids) {
            open().delete("configs", "at = ? AND id = ?", new String[]{actionType, id});
        }
    }

    /**
     * {"configs": [...]} with every cached config of the action type, or null when there is none.
     */
    public synchronized JSONObject getCachedConfig(String actionType) {
        JSONArray configs = new JSONArray();
        try (Cursor c = open().rawQuery("SELECT config FROM configs WHERE at = ?", new String[]{actionType})) {
            while (c.moveToNext()) {
                configs.put(new JSONObject(c.getString(0)));
            }
            if (configs.length() == 0) return null;
            JSONObject cached = new JSONObject();
            cached.put(Constants.CONFIGS, configs);
            cached.put(Constants.TYPE, actionType);
            cached.put("at", actionType);
            return cached;
        } catch (JSONException e) {
            return null;
        }
    }

    private int count(String sql, String[] args) {
        try (Cursor c = open().rawQuery(sql, args)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    private static long currentSession() {
        return SDKController.getInstance().getLong("session_id", -1);
    }
}
