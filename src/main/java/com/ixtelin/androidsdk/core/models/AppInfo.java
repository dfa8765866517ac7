/*
 * Reads the host app's identity from the package manager when initialize runs, and keeps the
 * server time and latency handed to updateTiming. getJSONData bundles both into one object; the
 * timing fields are 0 until updateTiming is called.
 */
package com.ixtelin.androidsdk.core.models;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ixtelin.androidsdk.core.SDKController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host app: package, name and version, and the server's clock when the SDK started.
 */
public class AppInfo {

    private String packageName;
    private String name;
    private String version;
    private long versionCode;
    private long serverTime;
    private long latency;

    public AppInfo() {
    }

    public void initialize(Context context) {
        packageName = context.getPackageName();
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        // Falls back to the package name when the app has no label.
        name = label == null ? packageName : label.toString();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            version = info.versionName;
            // This call needs API level 28 or later.
            versionCode = info.getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            // When the package is not found, version is null, so put drops it from the JSON, and
            // versionCode stays 0.
            version = null;
        }
    }

    /**
     * Unlike Session.updateTiming, the server time is stored as given; no clock offset is derived
     * from the latency.
     */
    public void updateTiming(long serverMillis, long latency) {
        this.serverTime = serverMillis;
        this.latency = latency;
    }

    public JSONObject getJSONData() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("package_name", packageName);
            obj.put("name", name);
            obj.put("version", version);
            obj.put("version_code", versionCode);
            obj.put("server_time", serverTime);
            obj.put("latency", latency);
        } catch (JSONException e) {
            SDKController.getInstance().logException("ai_g_jd", e);
        }
        return obj;
    }

    public String getVersion() {
        return version;
    }

    public String getName() {
        return name;
    }
}
