/*
 * Describes a reported incident as a storable event of type "observations", with a tick and time
 * given by the caller and optional details. Unlike the other events, it does not read the SDK
 * clock itself.
 */
package com.ixtelin.androidsdk.core.models;

import com.ixtelin.androidsdk.core.SDKController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An incident, such as a custom error the app reports, with its details.
 */
public class Observation extends BaseIxtelinEvent {

    private final String name;
    private final long tick;
    private final double time;
    private JSONObject details = new JSONObject();

    public Observation(String name, long tick, double time) {
        this.name = name;
        this.tick = tick;
        this.time = time;
    }

    public void setIncidentSpecificDetails(JSONObject details) {
        // Null resets details to an empty object, so the JSON always carries a details key.
        this.details = details == null ? new JSONObject() : details;
    }

    @Override
    public String getEventType() {
        return "observations";
    }

    @Override
    public String getEventName() {
        return name;
    }

    @Override
    public JSONObject getJSONData() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("name", name);
            obj.put("tick", tick);
            obj.put("time", time);
            obj.put("details", details);
        } catch (JSONException e) {
            SDKController.getInstance().logException("ob_g_jd", e);
        }
        return obj;
    }

    @Override
    public boolean isStorable() {
        return true;
    }
}
