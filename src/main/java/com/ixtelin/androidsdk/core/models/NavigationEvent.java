/*
 * Describes a screen navigation as an event that can be stored. It carries an id, a screen name, a
 * transition time and a visible duration. When getJSONData builds the payload it fills in missing
 * values: a null id becomes "unknown", and a null screen name takes the id.
 */
package com.ixtelin.androidsdk.core.models;

import com.ixtelin.androidsdk.core.SDKController;

import org.json.JSONException;
import org.json.JSONObject;

public class NavigationEvent extends BaseIxtelinEvent {
    private static final String TAG = "NavigationEvent";
    private String navigationId = null;
    private double transitionTime = 0;
    /**
     * A value of -1 means setDuration has not been called yet.
     */
    private double duration = -1;
    private String screenName = null;

    public NavigationEvent() {

    }

    /**
     * These take a boxed Double, so passing null throws a NullPointerException when it is unboxed.
     */
    public NavigationEvent(String id, Double transitionTimeMs) {
        navigationId = id;
        transitionTime = transitionTimeMs;
    }

    @Override
    public JSONObject getJSONData() {
        JSONObject obj = new JSONObject();
        try {
            // The defaults are written back to the fields. After the first call, getEventName and
            // getScreenName return the filled-in values instead of empty or null.
            navigationId = navigationId == null ? "unknown" : navigationId;
            obj.put("navigation_id", navigationId);
            screenName = screenName == null ? navigationId : screenName;
            obj.put("name", screenName);
            obj.put("transition_time", transitionTime);
            obj.put("duration", duration);
        } catch (JSONException e) {
            // The failure is logged through the SDK controller, and the partly filled object is
            // still returned.
            SDKController.getInstance().logException("ne_g_jd", e);
        }
        return obj;
    }

    @Override
    public String getEventName() {
        return navigationId == null ? "" : navigationId;
    }


    public double getTransitionTime() {
        return this.transitionTime;
    }

    public void setTransitionTime(Double time) {
        transitionTime = time;
    }

    public void setDuration(Double visibleTime) {
        duration = visibleTime;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getScreenName() {
        return screenName;
    }

    @Override
    public String getEventType() {
        return "navigation_events";
    }

    @Override
    public boolean isStorable() {
        return true;
    }
}
