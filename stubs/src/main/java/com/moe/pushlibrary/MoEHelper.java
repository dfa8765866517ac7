package com.moe.pushlibrary;

import android.content.Context;
import android.util.Log;

import com.moengage.core.Properties;

/**
 * Stand-in for MoEngage's MoEHelper (analytics): no account and no network, so a tracked event is
 * only written to the log.
 */
public class MoEHelper {

    private static MoEHelper instance;

    public static synchronized MoEHelper getInstance(Context context) {
        if (instance == null) {
            instance = new MoEHelper();
        }
        return instance;
    }

    public void trackEvent(String eventName, Properties properties) {
        Log.i("MoEngage", eventName + " " + properties);
    }
}
