package com.ixtelin.androidsdk.core;

import android.content.Context;

import com.ixtelin.androidsdk.core.utils.Logger;

/**
 * The public entry point of the SDK for the app. Every call goes to the SDKController singleton.
 */
public class IxtelinSDK {

    private static final String TAG = "IxtelinSDK";

    private IxtelinSDK() {
    }

    /**
     * Starts the SDK for the given app id: the enabled-status check, the config, the session and
     * the plug-ins all run on the SDK's background thread. Call once, from Application.onCreate.
     */
    public static void init(Context context, String appId) {
        try {
            SDKController.getInstance().initialize(appId, context.getApplicationContext(), new StartCallback() {
                @Override
                public void onSuccess() {
                    Logger.i(TAG, "SDK started");
                }

                @Override
                public void onFailure() {
                    Logger.w(TAG, "SDK not started");
                }

                @Override
                public void onSessionState(boolean active) {
                }
            });
        } catch (Exception e) {
            Logger.e(TAG, "Failed to start the SDK", e);
        }
    }

    /**
     * Logs an app event with no screen name.
     */
    public static void logAppEvent(String eventName, Attributes attributes) {
        SDKController.getInstance().logAppEvent(null, eventName, attributes);
    }
}
