/*
 * Holds the metadata for one numbered chunk of a session. It turns that metadata into two forms:
 * ContentValues for a database row and a JSON object for the event payload. Reporting times build
 * up in a JSONArray through addReportingTime, and both forms read that array at the moment they
 * are called.
 */
package com.ixtelin.androidsdk.core.models;

import android.content.ContentValues;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChunkMeta extends BaseIxtelinEvent {
    private static final String TAG = "b";
    private String id;
    private String sessionId;
    private int number;
    private long startTime;
    private long endTime;
    private boolean sentStatus;
    private JSONArray reportingTimes;

    /**
     * The id joins the session id and the number with a colon, so "s1" and 3 give "s1:3". The
     * array is kept as passed, not copied, so later appends also show in the caller's array.
     * sentStatus starts false.
     */
    public ChunkMeta(String sid, int num, long start, long end, JSONArray times) {
        sessionId = sid;
        id = sid + ":" + num;
        number = num;
        reportingTimes = times;
        this.startTime = start;
        this.endTime = end;
    }

    public String getId() {
        return id;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getNumber() {
        return number;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public boolean isSentStatus() {
        return sentStatus;
    }

    public void addReportingTime(long time) {
        reportingTimes.put(time);
    }


    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("sid", sessionId);
        values.put("start", startTime);
        values.put("end", endTime);
        values.put("sent_status", sentStatus);
        // The whole array goes into one column as JSON text, for example "[100,250]".
        values.put("reporting_times", reportingTimes.toString());
        return values;
    }

    @Override
    public JSONObject getJSONData() {
        JSONObject obj = new JSONObject();
        // A JSONException is swallowed here, so the caller gets back whatever fields were added
        // before the failure.
        try {
            obj.put("id", id);
            obj.put("number", number);
            obj.put("reporting_times", reportingTimes);
        } catch (JSONException e) {
            //Nothing to do
        }
        return obj;
    }

    public void setSentStatus(boolean sent) {
        sentStatus = sent;
    }

    @Override
    public String getEventType() {
        return "chunk_meta";
    }

}
