package com.ixtelin.androidsdk.core.utils.config;

import com.ixtelin.androidsdk.core.SDKController;
import com.ixtelin.androidsdk.core.Utilities;
import com.ixtelin.androidsdk.core.models.BaseIxtelinEvent;
import com.ixtelin.androidsdk.core.utils.Logger;
import com.ixtelin.androidsdk.core.utils.network.IxtelinNetworkCallback;
import com.ixtelin.androidsdk.core.utils.network.NetworkResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The SDK config: downloaded from the server, cached in "config.cfg" (its "events" lists also in
 * "apx_cec"), and refreshed when the hash the server reports differs from the cached one. A
 * download that replaces the config is announced as a "cfg_dl" event carrying the new config.
 * The config names the event lists ("events"), the service URLs ("services"), "send_sdk_logs",
 * "use_zip", "chunk_size" and the plug-in settings.
 */
public class ConfigManager {

    private static final String TAG = "ConfigManager";
    private static final String CONFIG_URL =
            "https://server.example/v2/api/<app-id>/sdk/config?platform=android&sdk_version=270.0";
    private static final HashMap<String, String> DEFAULT_SERVICES = new HashMap<>();

    static {
        DEFAULT_SERVICES.put("logs_path", "https://server.example/v2/api/<app-id>/sdk/logs");
        DEFAULT_SERVICES.put("events_path", "https://server.example/v2/api/<app-id>/sdk/events");
        DEFAULT_SERVICES.put("metrics_path", "https://server.example/v2/api/<app-id>/sdk/metrics");
        DEFAULT_SERVICES.put("v_rta_url", "https://rtui.host.example");
        DEFAULT_SERVICES.put("s_rta_url", "https://rtui.host.example");
    }

    private JSONObject config = new JSONObject();
    private boolean stale;
    private boolean fetching;
    private int status;
    private volatile String serverHash;

    public ConfigManager() {
    }

    /**
     * Loads the cached config; it goes stale when the server's hash differs from its own. With no
     * cache (the first start), the config is downloaded and waited for. Returns false when no
     * config could be had.
     */
    public boolean loadConfig(String hash) {
        serverHash = hash;
        JSONObject cached = Utilities.getJsonDataFromFile(path("config.cfg"));
        if (cached != null) {
            config = cached;
            stale = hash != null && !hash.equals(cached.optString("hash", null));
            return true;
        }
        JSONObject downloaded = download(hash);
        if (downloaded == null) {
            return false;
        }
        save(downloaded);
        return true;
    }

    /**
     * The current config. A stale one starts a download first.
     */
    public synchronized JSONObject getConfig() {
        if (stale && !fetching) {
            fetchConfig();
        }
        return config;
    }

    /**
     * Downloads the config in the background; a good answer replaces and caches the config and is
     * dispatched as "cfg_dl".
     */
    public synchronized void fetchConfig() {
        fetching = true;
        final String expectedHash = serverHash;
        SDKController.getInstance().getDataFromServer(configUrl(), new IxtelinNetworkCallback() {
            @Override
            public void onComplete(NetworkResponse response) {
                JSONObject downloaded = parse(response, expectedHash);
                synchronized (ConfigManager.this) {
                    fetching = false;
                    if (downloaded == null) return;
                    save(downloaded);
                }
                final JSONObject newConfig = downloaded;
                SDKController.getInstance().dispatchEvent(new BaseIxtelinEvent() {
                    @Override
                    public String getEventType() {
                        return "cfg_dl";
                    }

                    @Override
                    public JSONObject getJSONData() {
                        return newConfig;
                    }
                });
            }
        });
    }

    /**
     * 1 once the SDK runs on the loaded config. It is reported with each config download.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The URL the config gives for the service, else the SDK's default, with the app id filled in.
     */
    public String getServicePath(String key) {
        JSONObject services = config.optJSONObject("services");
        String path = services == null ? null : services.optString(key, null);
        if (path == null) {
            path = DEFAULT_SERVICES.get(key);
        }
        if (path == null) {
            return null;
        }
        String appId = SDKController.getInstance().getApplicationID();
        return appId == null ? path : path.replace("<app-id>", appId);
    }

    public boolean canUseZip() {
        return config.optBoolean("use_zip", false);
    }

    private String configUrl() {
        return CONFIG_URL.replace("<app-id>", SDKController.getInstance().getApplicationID())
                + "&status=" + status;
    }

    private JSONObject download(String hash) {
        final JSONObject[] result = new JSONObject[1];
        final CountDownLatch done = new CountDownLatch(1);
        final String expectedHash = hash;
        SDKController.getInstance().getDataFromServer(configUrl(), new IxtelinNetworkCallback() {
            @Override
            public void onComplete(NetworkResponse response) {
                result[0] = parse(response, expectedHash);
                done.countDown();
            }
        });
        try {
            done.await(60, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result[0];
    }

    /**
     * A config without its own "hash" takes the one the server reported, if any.
     */
    private static JSONObject parse(NetworkResponse response, String hash) {
        if (response.getCode() != 200) {
            Logger.e(TAG, "Config download failed: " + response.getCode());
            return null;
        }
        try {
            JSONObject downloaded = new JSONObject(response.getResponseString());
            if (!downloaded.has("hash") && hash != null) {
                downloaded.put("hash", hash);
            }
            return downloaded;
        } catch (JSONException e) {
            Logger.e(TAG, "Invalid config", e);
            return null;
        }
    }

    private synchronized void save(JSONObject downloaded) {
        config = downloaded;
        stale = false;
        Utilities.writeJsonToFile(path("config.cfg"), downloaded);
        JSONObject clientEvents = new JSONObject();
        try {
            clientEvents.put("events", downloaded.optJSONObject("events"));
        } catch (JSONException e) {
            // ignore
        }
        Utilities.writeJsonToFile(path("apx_cec"), clientEvents);
    }

    private static String path(String name) {
        return SDKController.getInstance().getFilesDirPath() + name;
    }
}
