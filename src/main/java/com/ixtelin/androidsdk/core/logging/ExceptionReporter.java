/*
 * Collects SDK exceptions in a thread-safe queue and posts them as one batch when the app goes to
 * the background or the reporter is stopped. configure must run first: it reads whether logs are
 * sent and subscribes to system events, and until then sendLogs stays false so logged exceptions
 * are dropped.
 */
package com.ixtelin.androidsdk.core.logging;

import android.util.Log;

import com.ixtelin.androidsdk.core.EventListener;
import com.ixtelin.androidsdk.core.SDKController;
import com.ixtelin.androidsdk.core.models.BaseIxtelinEvent;

import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExceptionReporter implements EventListener {

    private static final String TAG = "a";
    /**
     * Ensures configure takes effect only the first time it is called.
     */
    private boolean configured;
    /**
     * Reading it as false discards exceptions in logException and turns both the background flush
     * and stop into no-ops.
     */
    private boolean sendLogs;
    private LinkedBlockingQueue<ExceptionEntry> pendingExceptions = new LinkedBlockingQueue<>();

    public void configure(JSONObject config) {
        if (!configured) {
            sendLogs = config.optBoolean("send_sdk_logs", true);
            if (sendLogs) {
                SDKController.getInstance().registerToEvent("system_events", this);
            }
            configured = true;
        }
    }

    @Override
    public void onEvent(BaseIxtelinEvent event) {
        // Only the BACKGROUND system event triggers a flush.
        if (event.getEventType().equals("system_events") && event.getEventName().equals("BACKGROUND") && sendLogs) {
            flush();
        }
    }

    public void flush() {
        if (pendingExceptions.isEmpty()) {
            return;
        }
        SDKController instance = SDKController.getInstance();
        JSONArray logEntries = new JSONArray();
        // Drains with poll until the queue is momentarily empty; entries added by other threads
        // after that stay queued for the next flush.
        for (ExceptionEntry exceptionEntry = pendingExceptions.poll(); exceptionEntry != null; exceptionEntry = pendingExceptions.poll()) {
            logEntries.put(exceptionEntry.toJson());
        }
        JSONObject message = new JSONObject();
        try {
            // The message bundles the current time, session id and the drained entries, and is
            // posted with no callback, so a failed upload loses those entries.
            message.put("tick", (int) instance.getCurrentTime());
            message.put("session_id", instance.getSessionId());
            message.put("exceptions", logEntries);
        } catch (JSONException e) {
            SDKController.getInstance().logException("ael_s_ex", e);
        }
        instance.postDataToServer(instance.getServicePathFor("logs_path"), message.toString(), null);
    }

    /**
     * Sends what is queued when the session ends.
     */
    public void stop() {
        if (sendLogs) {
            flush();
        }
    }

    /**
     * The stack trace is rendered to a string at logging time, so the throwable itself is not
     * retained.
     */
    public void logException(String context, Throwable throwable) {
        if (sendLogs) {
            pendingExceptions.add(new ExceptionEntry(context, Log.getStackTraceString(throwable)));
        }
    }

    private class ExceptionEntry {
        private String name;
        private String stackTrace;

        ExceptionEntry(String name, String stackTrace) {
            this.name = name;
            this.stackTrace = stackTrace;
        }

        JSONObject toJson() {
            JSONObject object = new JSONObject();
            try {
                object.put("name", name);
                object.put("stacktrace", stackTrace);
            } catch (JSONException ignored) {
            }
            return object;
        }
    }
}
