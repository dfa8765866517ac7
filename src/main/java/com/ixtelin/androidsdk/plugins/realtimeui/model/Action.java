package com.ixtelin.androidsdk.plugins.realtimeui.model;

import org.json.JSONObject;

/**
 * What a button does: {type: "deeplink" with a "url", or "dismiss"}.
 */
public class Action {

    private final String type;
    private final String url;

    public Action(JSONObject json) {
        type = json.optString("type", "dismiss");
        url = json.optString("url", "");
    }

    /**
     * Null when the object is absent.
     */
    public static Action from(JSONObject json) {
        return json == null ? null : new Action(json);
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
