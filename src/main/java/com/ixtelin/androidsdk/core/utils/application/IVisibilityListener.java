package com.ixtelin.androidsdk.core.utils.application;

import android.content.Context;

/**
 * Hears the app going to the foreground or the background.
 */
public interface IVisibilityListener {
    void onBecameForeground(Context context, int flags);

    void onBecameBackground(Context context, int flags);
}
