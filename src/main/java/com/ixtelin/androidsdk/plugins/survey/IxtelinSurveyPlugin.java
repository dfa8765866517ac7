/*
 * Hooks the survey feature into the plug-in lifecycle by forwarding each call to the SurveyManager
 * singleton, keeping no state of its own. Every lifecycle method reports success. The manager must
 * have its context before it starts, so initialize hands the context over first and then runs
 * start.
 */
package com.ixtelin.androidsdk.plugins.survey;

import android.content.Context;
import android.util.Pair;

import com.ixtelin.androidsdk.core.datahandler.databases.IxtelinBaseSQLiteWrapper;
import com.ixtelin.androidsdk.core.pluginmanager.IxtelinPlugin;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The survey plug-in loaded by the PluginLoader: it starts and stops the SurveyManager with the
 * session.
 */
public class IxtelinSurveyPlugin extends IxtelinPlugin {

    public IxtelinSurveyPlugin() {
    }

    /**
     * This plugin has no databases.
     */
    @Override
    public ArrayList<Pair<String, ? extends IxtelinBaseSQLiteWrapper>> getPluginDatabasesFrom(Context context, String encryptionKey) {
        return null;
    }

    @Override
    public boolean initialize(Context context, JSONObject pluginConfiguration) {
        SurveyManager.getInstance().initialize(context);
        start(context);
        return true;
    }

    @Override
    public boolean start(Context context) {
        SurveyManager.getInstance().start();
        return true;
    }

    @Override
    public boolean stop() {
        // Stopping only deregisters the event listener; surveys that were already synced stay in
        // the manager.
        SurveyManager.getInstance().stop();
        return true;
    }
}
