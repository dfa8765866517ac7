/*
 * Turns a record, given as a string map or as Attributes, into a storable bus event whose type the
 * caller chooses, so listeners registered for that type receive it. The time comes from the SDK
 * clock when the event is built.
 */
package com.ixtelin.androidsdk.core.models;

import com.ixtelin.androidsdk.core.Attributes;
import com.ixtelin.androidsdk.core.SDKController;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * A recorded object: its type, its name and its values.
 */
public class MapEvent extends BaseIxtelinEvent {

    private final String eventType;
    private final String objectName;
    private final JSONObject values;
    private final double time;

    public MapEvent(String eventType, String objectName, HashMap<String, String> values) {
        // A null map becomes an empty values object, so getJSONData always has a values key.
        this(eventType, objectName, values == null ? new JSONObject() : new JSONObject(values));
    }

    public MapEvent(String eventType, String objectName, Attributes attributes) {
        // Null attributes likewise give empty values.
        this(eventType, objectName, attributes == null ? new JSONObject() : attributes.getAttributes());
    }

    private MapEvent(String eventType, String objectName, JSONObject values) {
        this.eventType = eventType;
        this.objectName = objectName;
        this.values = values;
        this.time = SDKController.getInstance().getCurrentTime();
    }

    @Override
    public String getEventType() {
        // The caller's type decides which listeners get the event and which type column it is
        // stored under.
        return eventType;
    }

    @Override
    public String getEventName() {
        return objectName;
    }

    @Override
    public JSONObject getJSONData() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("name", objectName);
            obj.put("time", time);
            obj.put("values", values);
        } catch (JSONException e) {
            SDKController.getInstance().logException("me_g_jd", e);
        }
        return obj;
    }

    @Override
    public boolean isStorable() {
        return true;
    }
}
