package com.ixtelin.androidsdk.core.models;

import android.content.ContentValues;

import org.json.JSONObject;

/**
 * Base of every event on the SDK's event bus. The event type routes it to listeners; storable
 * events are also written to the event store as a row of type, name and JSON data.
 */
public abstract class BaseIxtelinEvent {

    public abstract String getEventType();

    public String getEventName() {
        return "";
    }

    public JSONObject getJSONData() {
        return new JSONObject();
    }

    public boolean isStorable() {
        return false;
    }

    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put("type", getEventType());
        values.put("name", getEventName());
        values.put("data", getJSONData().toString());
        return values;
    }
}
