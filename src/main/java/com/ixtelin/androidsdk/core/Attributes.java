package com.ixtelin.androidsdk.core;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Key/value attributes attached to an event or to the user. A repeated key overwrites the earlier
 * value.
 */
public class Attributes {

    private final JSONObject attributes = new JSONObject();

    public Attributes() {
    }

    public void putAttribute(String key, String value) {
        put(key, value);
    }

    public void putAttribute(String key, int value) {
        put(key, value);
    }

    /**
     * Copies every key of json into these attributes.
     */
    public void putAttributes(JSONObject json) {
        if (json == null) return;
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            put(key, json.opt(key));
        }
    }

    public JSONObject getAttributes() {
        return attributes;
    }

    /**
     * A null key is left out.
     */
    private void put(String key, Object value) {
        if (key == null) return;
        try {
            attributes.put(key, value);
        } catch (JSONException e) {
            // ignore
        }
    }
}
