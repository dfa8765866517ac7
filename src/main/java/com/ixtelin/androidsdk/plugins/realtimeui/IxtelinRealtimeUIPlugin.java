package com.ixtelin.androidsdk.plugins.realtimeui;

import android.content.Context;
import android.os.Build;
import android.util.Pair;

import com.ixtelin.androidsdk.core.EventListener;
import com.ixtelin.androidsdk.core.SDKController;
import com.ixtelin.androidsdk.core.ce.ConfigurationListener;
import com.ixtelin.androidsdk.core.ce.ContextEvaluator;
import com.ixtelin.androidsdk.core.datahandler.databases.IxtelinBaseSQLiteWrapper;
import com.ixtelin.androidsdk.core.models.BaseIxtelinEvent;
import com.ixtelin.androidsdk.core.pluginmanager.IxtelinPlugin;
import com.ixtelin.androidsdk.core.utils.Logger;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The IxtelinRealtimeUIPlugin class. This class fetches the remote real-time action
 * configurations and hands them to the UIManager and the ContextEvaluator.
 */
public class IxtelinRealtimeUIPlugin extends IxtelinPlugin implements EventListener {

    private static final String TAG = "IxtelinRealtimeUIPlugin";

    private String validateUrl, syncUrl;
    private long configFetchInterval;
    private boolean running, fetchScheduled;

    /**
     * Remote config listener for configuration APIs
     */
    private ConfigurationListener configListener = new ConfigurationListener() {
        @Override
        public void applyConfig(JSONObject obj) {
            applyRemoteConfig(obj);
        }

        @Override
        public String getActionType() {
            return "rta";
        }
    };

    private void applyRemoteConfig(JSONObject configuration) {
        // If UIManager fails to parse, ContextEvaluator never sees this configuration. JSON errors
        // are logged.
        try {
            UIManager.getInstance().parseConfig(configuration);
            ContextEvaluator.getInstance().parseConfiguration(configuration);
        } catch (JSONException e) {
            Logger.e(TAG, "Couldn't parse real-time action configuration: " + e.getMessage());
        }
    }

    /**
     * Invokes a sync call to fetch the remote configurations.
     */
    private void fetchConfigFromServer() {
        ContextEvaluator.getInstance().getConfigFromServer(validateUrl, syncUrl, configListener);
    }

    /**
     * This plugin has no databases, so this always returns null.
     *
     * @param context       The context of the calling activity/service.
     * @param encryptionKey Unused.
     * @return null
     */
    @Override
    public ArrayList<Pair<String, ? extends IxtelinBaseSQLiteWrapper>> getPluginDatabasesFrom(Context context, String encryptionKey) {
        return null;
    }

    private Runnable fetchRunnable;

    /**
     * Initializes the UI manager and QE module and schedule configuration polling.
     *
     * @param context             The context of the calling activity/service.
     * @param pluginConfiguration Any configuration related to the plugin.
     * @return Initialization of the plugin success status.
     */
    @Override
    public boolean initialize(Context context, JSONObject pluginConfiguration) {

        if (Build.VERSION.SDK_INT < 18) {
            Logger.e(TAG, "Min Sdk version supported is >= 18");
            return false;
        }
        try {
            // Checks by reflection that the QE module is present and has getVersion, so an old or
            // missing module fails here with a clear log.
            Class<?> qe_class = Class.forName("com.ixtelin.androidsdk.core.ce.ContextEvaluator");
            qe_class.getDeclaredMethod("getVersion");
        } catch (ClassNotFoundException ce) {
            Logger.e(TAG, "Couldn't initialize " + TAG + ". Did you forget to add `ixtelin-android-sdk-qe` dependency?", null);
            return false;
        } catch (NoSuchMethodException e) {
            Logger.e(TAG, "Couldn't initialize " + TAG + ". Did you forget to add/upgrade `ixtelin-android-sdk-qe:1.3.1` dependency?", null);
            return false;
        }

        // Only a core without isForeground stops initialization. A missing SDKController class is
        // let through.
        try {
            Class<?> core_class = Class.forName("com.ixtelin.androidsdk.core.SDKController");
            core_class.getDeclaredMethod("isForeground");
        } catch (ClassNotFoundException ce) {
        } catch (NoSuchMethodException e) {
            Logger.e(TAG, "Couldn't initialize " + TAG + ". Did you forget to add/upgrade `ixtelin-android-sdk-core >= 2.6.4` dependency?", null);
            return false;
        }

        SDKController sdkController = SDKController.getInstance();
        if (!sdkController.isNetworkAvailable()) {
            return false;
        }
        boolean enabled = pluginConfiguration.optBoolean("real_time_actions_enabled");
        if (!enabled) return false;
        // Either the default path (base URL only) or the configured path with the base URL stripped
        validateUrl = sdkController.getServicePathFor("v_rta_url");
        // A configured URL keeps only what follows its first 25 characters, which is the length of
        // the base URL compared here, so only the path is stored.
        validateUrl = validateUrl.equals("https://rtui.host.example")
                ? "/v2/sync/<app-id>/validate?platform=android&userId=<user-id>&actionType=rta&version=158" :
                validateUrl.substring(25);
        syncUrl = sdkController.getServicePathFor("s_rta_url");
        syncUrl = syncUrl.equals("https://rtui.host.example")
                ? "/v2/sync/<app-id>/rta?platform=android&userId=<user-id>&version=158" :
                syncUrl.substring(25);
        // The interval is in seconds and is multiplied by 1000 for the delay, so 300 gives 300000
        // ms. The default of -1 turns polling off.
        configFetchInterval = pluginConfiguration.optLong("config_fetch_interval", -1);
        // start() runs while fetchRunnable is still null, so its scheduling branch is skipped and
        // polling is set up below instead.
        this.start(context);
        ContextEvaluator.getInstance().initialize(context, configListener, pluginConfiguration);
        if (configFetchInterval != -1) {
            fetchRunnable = new Runnable() {
                @Override
                public void run() {
                    Logger.e(TAG, "Fetching...");
                    fetchConfigFromServer();
                    // Records whether another run is queued, so that start() only schedules a new
                    // chain when this one has ended after stop() cleared running.
                    fetchScheduled = running;
                    if (running)
                        sdkController.dispatchToBackgroundThread(this, configFetchInterval * 1000);
                }
            };
            fetchScheduled = true;
            sdkController.dispatchToBackgroundThread(fetchRunnable, configFetchInterval * 1000);
        }
        Logger.debug(TAG, "RTM Plugin version 158 initialized");
        return true;
    }

    /**
     * Handles the foreground transition of the app.
     *
     * @param event The system FOREGROUND event.
     */
    @Override
    public void onEvent(BaseIxtelinEvent event) {
        if (event.getEventType().equals("system_events") &&
                event.getEventName().equals("FOREGROUND")) {
            fetchConfigFromServer();
            // Deregisters after the first FOREGROUND, so this path fetches only once per start().
            SDKController.getInstance().deregisterFromEvent("system_events", IxtelinRealtimeUIPlugin.this);
        }
    }

    /**
     * Initializes the UIManager.
     *
     * @param context The context of the calling activity/service.
     * @return Always true.
     */
    @Override
    public boolean start(Context context) {
        SDKController sdkController = SDKController.getInstance();
        // If the foreground check throws, the fetch happens at once instead of waiting for
        // FOREGROUND.
        try {
            if (sdkController.isForeground()) {
                fetchConfigFromServer();
            } else {
                sdkController.registerToEvent("system_events", IxtelinRealtimeUIPlugin.this);
            }
        } catch (Exception e) {
            fetchConfigFromServer();
        }
        UIManager.getInstance().init(context, 158);
        running = true;
        // Schedules polling again only if the previous chain has stopped, so a restart does not
        // run two chains at once.
        if (!fetchScheduled && configFetchInterval != -1 && fetchRunnable != null) {
            fetchScheduled = true;
            sdkController.dispatchToBackgroundThread(fetchRunnable, configFetchInterval * 1000);
        }
        return true;
    }

    /**
     * Deregisters the UIManager's events and resets the ContextEvaluator.
     *
     * @return Always true.
     */
    @Override
    public boolean stop() {
        UIManager.getInstance().deregisterEvents();
        // A queued fetchRunnable still runs one more fetch, then stops rescheduling.
        running = false;
        ContextEvaluator.getInstance().reset();
        return true;
    }
}
