package com.ixtelin.androidsdk.plugins.realtimeui;

import android.view.View;

/**
 * Registered by the app through UIManager.registerOnBeforeShowListener when no Activity hosts the
 * messages: its view gives the context and, for full-screen messages, the parent to draw in.
 */
public interface OnBeforeShowListener {
    View getView();
}
