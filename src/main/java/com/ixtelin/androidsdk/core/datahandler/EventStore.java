package com.ixtelin.androidsdk.core.datahandler;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixtelin.androidsdk.core.Attributes;
import com.ixtelin.androidsdk.core.SDKController;
import com.ixtelin.androidsdk.core.datahandler.databases.IxtelinBaseSQLiteWrapper;
import com.ixtelin.androidsdk.core.models.BaseIxtelinEvent;
import com.ixtelin.androidsdk.core.models.ChunkMeta;
import com.ixtelin.androidsdk.core.models.MapEvent;
import com.ixtelin.androidsdk.core.models.Observation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The SDK's SQLite store ("apx_events.db"): the events of each session until they are uploaded,
 * the chunks they are uploaded in, how often each event name was stored, and the user attributes.
 * Events are stored under the session opened last; each upload chunk takes the events of one
 * session that no chunk holds yet.
 */
public class EventStore {

    private EventDatabase database;
    private java.io.File databasePath;
    private String sessionId;

    public EventStore() {
    }

    /**
     * Opens the store for the context's database; a later call for the same database keeps it.
     */
    public synchronized void initialize(Context context) {
        java.io.File path = context.getDatabasePath("apx_events.db");
        if (database == null || !path.equals(databasePath)) {
            database = new EventDatabase(context);
            databasePath = path;
        }
    }

    public synchronized void openSession(Context context, String sessionId) {
        initialize(context);
        this.sessionId = sessionId;
    }

    public synchronized JSONObject getUserAttributes() {
        JSONObject attributes = new JSONObject();
        if (database == null) return attributes;
        try (Cursor c = db().query("user_attributes", new String[]{"key", "value"}, null, null, null, null, null)) {
            while (c.moveToNext()) {
                attributes.put(c.getString(0), c.getString(1));
            }
        } catch (JSONException e) {
            SDKController.getInstance().logException("es_gua", e);
        }
        return attributes;
    }

    /**
     * Values are kept as text; a repeated key overwrites the earlier value.
     */
    public synchronized void saveUserAttributes(Attributes attributes) {
        if (database == null || attributes == null) return;
        JSONObject values = attributes.getAttributes();
        Iterator<String> keys = values.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            ContentValues row = new ContentValues();
            row.put("key", key);
            row.put("value", String.valueOf(values.opt(key)));
            db().insertWithOnConflict("user_attributes", null, row, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /**
     * Stores the event under the open session and counts its name.
     */
    public synchronized void saveEvent(BaseIxtelinEvent event) {
        if (database == null || sessionId == null) return;
        ContentValues row = event.getContentValues();
        row.put("sid", sessionId);
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            db.insert("events", null, row);
            db.execSQL("INSERT OR IGNORE INTO event_counts (name, count) VALUES (?, 0)",
                    new Object[]{event.getEventName()});
            db.execSQL("UPDATE event_counts SET count = count + 1 WHERE name = ?",
                    new Object[]{event.getEventName()});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void saveMapEvent(MapEvent event) {
        saveEvent(event);
    }

    public synchronized void saveChunkMeta(ChunkMeta chunkMeta) {
        if (database == null) return;
        db().insertWithOnConflict("chunk_meta", null, chunkMeta.getContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Stores the observation at once on the calling thread, so it is in the next upload even when
     * the app is about to die.
     */
    public void sendImmediately(Observation observation) {
        saveEvent(observation);
    }

    /**
     * How many times an event of this name was stored, over all sessions. counts is not used.
     */
    public synchronized int getEventCount(String eventName, long[] counts) {
        if (database == null) return 0;
        try (Cursor c = db().rawQuery("SELECT count FROM event_counts WHERE name = ?", new String[]{eventName})) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    /**
     * Puts the events of the session that no chunk holds yet into a new chunk numbered after the
     * session's earlier chunks. Returns null when there are none. The chunk's start and end are the
     * first and last event row ids; the chunk itself is not saved here.
     */
    public synchronized ChunkMeta closeChunk(String sid) {
        if (database == null || sid == null) return null;
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            long start, end;
            try (Cursor c = db.rawQuery("SELECT MIN(id), MAX(id) FROM events WHERE sid = ? AND chunk IS NULL",
                    new String[]{sid})) {
                if (!c.moveToFirst() || c.isNull(0)) return null;
                start = c.getLong(0);
                end = c.getLong(1);
            }
            int number = 1;
            try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM chunk_meta WHERE sid = ?", new String[]{sid})) {
                if (c.moveToFirst()) number = c.getInt(0) + 1;
            }
            ChunkMeta chunk = new ChunkMeta(sid, number, start, end, new JSONArray());
            db.execSQL("UPDATE events SET chunk = ? WHERE sid = ? AND chunk IS NULL AND id <= ?",
                    new Object[]{chunk.getId(), sid, end});
            db.setTransactionSuccessful();
            return chunk;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The sessions, other than the open one, that have events in no chunk (left by an earlier run).
     */
    public synchronized List<String> getUnchunkedSessions() {
        List<String> sessions = new ArrayList<>();
        if (database == null) return sessions;
        try (Cursor c = db().rawQuery("SELECT DISTINCT sid FROM events WHERE chunk IS NULL", null)) {
            while (c.moveToNext()) {
                String sid = c.getString(0);
                if (!sid.equals(sessionId)) sessions.add(sid);
            }
        }
        return sessions;
    }

    public synchronized List<ChunkMeta> getUnsentChunks() {
        List<ChunkMeta> chunks = new ArrayList<>();
        if (database == null) return chunks;
        try (Cursor c = db().rawQuery("SELECT id, sid, start, \"end\", reporting_times FROM chunk_meta"
                + " WHERE sent_status = 0 ORDER BY sid, start", null)) {
            while (c.moveToNext()) {
                String id = c.getString(0);
                int number = Integer.parseInt(id.substring(id.lastIndexOf(':') + 1));
                JSONArray times;
                try {
                    times = new JSONArray(c.getString(4));
                } catch (JSONException e) {
                    times = new JSONArray();
                }
                chunks.add(new ChunkMeta(c.getString(1), number, c.getLong(2), c.getLong(3), times));
            }
        }
        return chunks;
    }

    /**
     * The chunk's events, oldest first, each as {type, name, data}.
     */
    public synchronized JSONArray getChunkEvents(ChunkMeta chunk) {
        JSONArray events = new JSONArray();
        if (database == null) return events;
        try (Cursor c = db().rawQuery("SELECT type, name, data FROM events WHERE chunk = ? ORDER BY id",
                new String[]{chunk.getId()})) {
            while (c.moveToNext()) {
                JSONObject event = new JSONObject();
                event.put("type", c.getString(0));
                event.put("name", c.getString(1));
                event.put("data", new JSONObject(c.getString(2)));
                events.put(event);
            }
        } catch (JSONException e) {
            SDKController.getInstance().logException("es_gce", e);
        }
        return events;
    }

    /**
     * Marks the chunk sent and drops its events.
     */
    public synchronized void markChunkSent(ChunkMeta chunk) {
        if (database == null) return;
        chunk.setSentStatus(true);
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            db.insertWithOnConflict("chunk_meta", null, chunk.getContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
            db.delete("events", "chunk = ?", new String[]{chunk.getId()});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private SQLiteDatabase db() {
        return database.open();
    }

    private static class EventDatabase extends IxtelinBaseSQLiteWrapper {

        EventDatabase(Context context) {
            super(context, "apx_events.db", 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE events (id INTEGER PRIMARY KEY AUTOINCREMENT, sid TEXT, type TEXT,"
                    + " name TEXT, data TEXT, chunk TEXT)");
            db.execSQL("CREATE TABLE chunk_meta (id TEXT PRIMARY KEY, sid TEXT, start INTEGER, \"end\" INTEGER,"
                    + " sent_status INTEGER, reporting_times TEXT)");
            db.execSQL("CREATE TABLE event_counts (name TEXT PRIMARY KEY, count INTEGER)");
            db.execSQL("CREATE TABLE user_attributes (key TEXT PRIMARY KEY, value TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
