package com.ixtelin.androidsdk.core.models;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkConfig {

    private long sdkStartTime;

    public SdkConfig() {
    }

    public void setSdkStartTime(long sdkStartTime) {
        this.sdkStartTime = sdkStartTime;
    }

    /**
     * Builds a JSON configuration in which only sdk_start_time varies, and it is 0 unless
     * setSdkStartTime was called first. Every other entry is a fixed literal.
     */
    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("config_id", "android");
            obj.put("sdk_version", 270.0);
            obj.put("sdk_start_time", this.sdkStartTime);
            obj.put("tick_interval", 0.1);
            obj.put("chunk_retry_window", 1800);
        } catch (JSONException ignore) {
            //Ignore
        }
        return obj;
    }
}
