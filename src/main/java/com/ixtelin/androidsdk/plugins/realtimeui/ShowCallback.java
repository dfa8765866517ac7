package com.ixtelin.androidsdk.plugins.realtimeui;

/**
 * Called by an Anchor once it is ready to be shown.
 */
public interface ShowCallback {
    void onReady();
}
