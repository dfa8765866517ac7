package com.ixtelin.androidsdk.core.models;

import com.ixtelin.androidsdk.core.Attributes;
import com.ixtelin.androidsdk.core.SDKController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An event logged by the app. It is typed "app_events" until SDKController gives it the type of the
 * list that names it (stp_events, clt_events or agg_events). Its attributes travel as
 * "additional_info".
 */
public class BaseAppXEvent extends BaseIxtelinEvent {

    private final String screenName;
    private final String eventName;
    private final JSONObject attributes;
    private final double time;
    private String type = "app_events";
    private int eventCount = -1;
    private String countBucket;

    public BaseAppXEvent(String screenName, String eventName, Attributes attributes) {
        this.screenName = screenName;
        this.eventName = eventName;
        this.attributes = attributes == null ? new JSONObject() : attributes.getAttributes();
        this.time = SDKController.getInstance().getCurrentTime();
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * count is how many times the event was stored before; bucket is its range label.
     */
    public void setEventCount(int count, String bucket) {
        this.eventCount = count;
        this.countBucket = bucket;
    }

    @Override
    public String getEventType() {
        return type;
    }

    @Override
    public String getEventName() {
        return eventName;
    }

    @Override
    public JSONObject getJSONData() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("name", eventName);
            if (screenName != null) obj.put("screen", screenName);
            obj.put("time", time);
            obj.put("additional_info", attributes);
            if (countBucket != null) {
                obj.put("count", eventCount);
                obj.put("count_bucket", countBucket);
            }
        } catch (JSONException e) {
            SDKController.getInstance().logException("ae_g_jd", e);
        }
        return obj;
    }

    @Override
    public boolean isStorable() {
        return true;
    }
}
