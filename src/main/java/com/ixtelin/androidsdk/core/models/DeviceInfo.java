/*
 * Gives the device a lasting random id, made on the first initialize and stored through
 * SDKController's preferences. toJson describes the device from Build constants, the default
 * locale and any push token that was set. Call initialize before toJson, or the JSON has no
 * device_id.
 */
package com.ixtelin.androidsdk.core.models;

import android.content.Context;
import android.os.Build;

import com.ixtelin.androidsdk.core.SDKController;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.UUID;

/**
 * The device: an SDK-made id kept in the SDK's preferences, the OS and model, and the push token.
 */
public class DeviceInfo {

    private String deviceId;
    private String pushToken;

    public DeviceInfo() {
    }

    /**
     * The id is made once and then read back on later starts.
     */
    public void initialize(Context context) {
        SDKController controller = SDKController.getInstance();
        // The null default lets the code tell a first start apart from a stored id.
        deviceId = controller.getString("device_id", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            controller.putString("device_id", deviceId);
        }
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setPushToken(String token) {
        this.pushToken = token;
    }

    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("device_id", deviceId);
            obj.put("os", "android");
            obj.put("os_version", Build.VERSION.RELEASE);
            obj.put("api_level", Build.VERSION.SDK_INT);
            obj.put("manufacturer", Build.MANUFACTURER);
            obj.put("model", Build.MODEL);
            obj.put("locale", Locale.getDefault().toString());
            // Until setPushToken runs, the token is null and put leaves the key out.
            obj.put("push_token", pushToken);
        } catch (JSONException e) {
            SDKController.getInstance().logException("di_tj", e);
        }
        return obj;
    }
}
