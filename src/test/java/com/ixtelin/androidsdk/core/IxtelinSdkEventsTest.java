package com.ixtelin.androidsdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.obvelia.medical.obvelia.AppRun;

import standin.StandIn;

/**
 * The app's start (ApplicationController) starts the in-app SDK against the stand-in; an event
 * the app logs is stored in the SDK's SQLite store with its attributes and, when the app goes to the
 * background, uploaded to the stand-in together with the SDK's exception report.
 */
@RunWith(RobolectricTestRunner.class)
public class IxtelinSdkEventsTest {

    private Application app;

    @BeforeClass
    public static void server() throws Exception {
        StandIn.start();
    }

    /** The SDK has started for this app once it wrote its device file into this app's files. */
    @Before
    public void sdkStarted() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StandIn.idleMainUntil(() -> new File(app.getNoBackupFilesDir(), "apx_device").exists()
                && SDKController.getInstance().isSDKInitialized(), 20000);
    }

    @Test
    public void appEventIsStoredAndUploadedAndExceptionReported() throws Exception {
        // AppOpen's tooltip and nudge (sdkui.json) animate forever: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent().setClassName(app, "com.obvelia.medical.obvelia.Statistics_Activity")
                .putExtra("fromNotification", true);
        ActivityController<? extends Activity> screen = AppRun.build(intent);

        Map<String, String> stored = storedEvents();
        JSONObject appOpen = new JSONObject(stored.get("AppOpen"));
        assertEquals("Notification", appOpen.getJSONObject("additional_info").getString("Source"));

        SDKController.getInstance().logException("sdk_test", new IllegalStateException("boom"));
        screen.pause().stop();

        String session = SDKController.getInstance().getSessionId();
        JSONObject[] upload = new JSONObject[2];
        StandIn.idleMainUntil(() -> (upload[0] = uploaded("sdk_events", session, "AppOpen")) != null
                && (upload[1] = uploaded("sdk_logs", session, "sdk_test")) != null, 20000);
        JSONObject event = find(upload[0].getJSONArray("events"), "AppOpen");
        assertEquals("Notification", event.getJSONObject("data").getJSONObject("additional_info").getString("Source"));
        assertEquals(session, upload[0].getJSONObject("session").getString("session_id"));
        assertTrue(find(upload[1].getJSONArray("exceptions"), "sdk_test").getString("stacktrace").contains("boom"));
    }

    /**
     * The config's lists type an event: stop, action, else "app_events"; aggregated events are not
     * stored. Each stored event carries how often its name was stored before.
     */
    @Test
    public void eventsAreTypedByTheConfigListsAndCounted() throws Exception {
        IxtelinSDK.logAppEvent("AppOpen", new Attributes());
        IxtelinSDK.logAppEvent("ClickKnowledgeGraph", new Attributes());
        IxtelinSDK.logAppEvent("ChangeSubject", new Attributes());
        IxtelinSDK.logAppEvent("ShareModule", new Attributes());
        IxtelinSDK.logAppEvent("ShareModule", new Attributes());
        StandIn.idleMainUntil(() -> rows("type").size() == 4, 10000);
        Map<String, String> types = storedTypes();
        assertEquals("stp_events", types.get("AppOpen"));
        assertEquals("clt_events", types.get("ClickKnowledgeGraph"));
        assertEquals("app_events", types.get("ShareModule"));
        assertFalse(types.containsKey("ChangeSubject"));
        assertEquals(2, SDKController.getInstance().getEventCount("ShareModule", (long[]) null));
    }

    /** name -> data of the stored events, once the store has some. */
    private Map<String, String> storedEvents() throws Exception {
        StandIn.idleMainUntil(() -> !rows("data").isEmpty(), 10000);
        Map<String, String> events = new HashMap<>();
        for (String[] row : rows("data")) events.put(row[0], row[1]);
        return events;
    }

    /** name -> type of the stored events. */
    private Map<String, String> storedTypes() {
        Map<String, String> types = new HashMap<>();
        for (String[] row : rows("type")) types.put(row[0], row[1]);
        return types;
    }

    /** {name, column} of every stored event, oldest first; none while the store is not there. */
    private List<String[]> rows(String column) {
        List<String[]> rows = new ArrayList<>();
        File db = app.getDatabasePath("apx_events.db");
        if (!db.exists()) return rows;
        try (SQLiteDatabase d = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = d.rawQuery("SELECT name, " + column + " FROM events ORDER BY id", null)) {
            while (c.moveToNext()) rows.add(new String[] {c.getString(0), c.getString(1)});
        } catch (Exception e) {
            rows.clear();
        }
        return rows;
    }

    /** The upload of this session to the SDK's list ("sdk_events", "sdk_logs") that holds an entry with this name, or null. */
    private static JSONObject uploaded(String list, String session, String name) {
        try {
            JSONArray uploads = StandIn.store().list(list);
            for (int i = 0; i < uploads.length(); i++) {
                JSONObject u = uploads.getJSONObject(i);
                JSONArray entries = u.has("events") ? u.getJSONArray("events") : u.getJSONArray("exceptions");
                if (session.equals(u.optString("session_id")) && find(entries, name) != null) return u;
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return null;
    }

    private static JSONObject find(JSONArray entries, String name) {
        for (int i = 0; i < entries.length(); i++) {
            if (name.equals(entries.optJSONObject(i).optString("name"))) return entries.optJSONObject(i);
        }
        return null;
    }
}
