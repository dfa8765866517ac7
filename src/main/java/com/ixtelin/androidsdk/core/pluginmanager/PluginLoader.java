/*
 * Loads each plug-in listed in PLUGINS by reflection and keeps only those whose initialize accepts
 * the config, in a map that keeps list order; startAllPlugins and stopAllPlugins then walk that
 * map. Callbacks live apart in a concurrent map keyed by plug-in and component key, added and
 * removed without the loader's lock. initialize has to run first for there to be anything to
 * start.
 */
package com.ixtelin.androidsdk.core.pluginmanager;

import android.content.Context;

import com.ixtelin.androidsdk.core.SDKController;
import com.ixtelin.androidsdk.core.utils.Logger;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Loads the SDK's plug-ins by class name, so a plug-in that is not bundled is skipped. Each one is
 * initialized with the SDK config; the ones that accept it are started and stopped with the session.
 */
public class PluginLoader {

    private static final String TAG = "PluginLoader";
    /**
     * Plug-in name to class name, in load order.
     */
    private static final String[][] PLUGINS = {
            {"realtimeui", "com.ixtelin.androidsdk.plugins.realtimeui.IxtelinRealtimeUIPlugin"},
            {"survey", "com.ixtelin.androidsdk.plugins.survey.IxtelinSurveyPlugin"},
    };

    /**
     * Insertion follows PLUGINS order, so start and stop reach realtimeui before survey.
     */
    private final Map<String, IxtelinPlugin> plugins = new LinkedHashMap<>();
    /**
     * Keyed by "plugin:key", e.g. plug-in "survey" and key "done" give "survey:done"; each list
     * holds a given callback at most once.
     */
    private final ConcurrentHashMap<String, CopyOnWriteArrayList<IxtelinPluginCallback>> callbacks =
            new ConcurrentHashMap<>();

    public PluginLoader() {
    }

    public synchronized void initialize(Context context, JSONObject config) {
        for (String[] plugin : PLUGINS) {
            // A plug-in already kept is not loaded twice, while one that was missing, threw or
            // declined is tried afresh on a later call.
            if (plugins.containsKey(plugin[0])) continue;
            try {
                Class<?> pluginClass = Class.forName(plugin[1]);
                // Needs a public no-argument constructor; a class that is not an IxtelinPlugin
                // fails the cast and is logged under "p_init" like any other load error.
                IxtelinPlugin instance = (IxtelinPlugin) pluginClass.getDeclaredConstructor().newInstance();
                if (instance.initialize(context, config)) {
                    plugins.put(plugin[0], instance);
                    Logger.i(TAG, "Plugin " + plugin[0] + " initialized");
                }
            } catch (ClassNotFoundException e) {
                // Not bundled with this app.
            } catch (Exception e) {
                SDKController.getInstance().logException("p_init", e);
            }
        }
    }

    public synchronized void startAllPlugins(Context context) {
        for (IxtelinPlugin plugin : plugins.values()) {
            try {
                // The boolean result is ignored, and a throwing plug-in is logged so the rest
                // still start.
                plugin.start(context);
            } catch (Exception e) {
                SDKController.getInstance().logException("p_start", e);
            }
        }
    }

    public synchronized void stopAllPlugins() {
        for (IxtelinPlugin plugin : plugins.values()) {
            try {
                plugin.stop();
            } catch (Exception e) {
                SDKController.getInstance().logException("p_stop", e);
            }
        }
    }

    public void registerToPluginComponent(String plugin, String key, IxtelinPluginCallback callback) {
        CopyOnWriteArrayList<IxtelinPluginCallback> list = callbacks.get(plugin + ":" + key);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            // Another thread may have put a list since the get; putIfAbsent returns that list so
            // both callers add to the same one.
            CopyOnWriteArrayList<IxtelinPluginCallback> existing = callbacks.putIfAbsent(plugin + ":" + key, list);
            if (existing != null) list = existing;
        }
        list.addIfAbsent(callback);
    }

    public void deRegisterFromPluginComponent(String plugin, String key, IxtelinPluginCallback callback) {
        CopyOnWriteArrayList<IxtelinPluginCallback> list = callbacks.get(plugin + ":" + key);
        if (list != null) {
            list.remove(callback);
        }
    }

    public synchronized Set<String> getInitializedPlugins() {
        // A copy, so callers cannot change the loaded set.
        return new java.util.HashSet<>(plugins.keySet());
    }
}
