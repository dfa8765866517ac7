package com.ixtelin.androidsdk.core.pluginmanager;

import android.content.Context;
import android.util.Pair;

import com.ixtelin.androidsdk.core.datahandler.databases.IxtelinBaseSQLiteWrapper;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A plug-in loaded by PluginLoader. It is initialized once with the SDK config, then started and
 * stopped with each session.
 */
public abstract class IxtelinPlugin {

    public abstract ArrayList<Pair<String, ? extends IxtelinBaseSQLiteWrapper>> getPluginDatabasesFrom(Context context, String encryptionKey);

    /**
     * @return whether the plug-in is ready; a plug-in that returns false is not started.
     */
    public abstract boolean initialize(Context context, JSONObject pluginConfiguration);

    public abstract boolean start(Context context);

    public abstract boolean stop();
}
