package com.ixtelin.androidsdk.plugins.realtimeui;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extra padding, in dp, around a target or a text: {enabled, has_action, left, top, right,
 * bottom}. A config that was never parsed is disabled and has no action.
 */
public class DPadConfig {

    private boolean enabled;
    private boolean action;
    private double left, top, right, bottom;

    public DPadConfig() {
    }

    public void parse(JSONObject config) throws JSONException {
        enabled = config.getBoolean("enabled");
        action = config.optBoolean("has_action", false);
        left = config.optDouble("left", 0);
        top = config.optDouble("top", 0);
        right = config.optDouble("right", 0);
        bottom = config.optDouble("bottom", 0);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean hasAction() {
        return action;
    }

    public double getLeft() {
        return left;
    }

    public double getTop() {
        return top;
    }

    public double getRight() {
        return right;
    }

    public double getBottom() {
        return bottom;
    }
}
