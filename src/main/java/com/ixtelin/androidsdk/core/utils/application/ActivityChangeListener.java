package com.ixtelin.androidsdk.core.utils.application;

import android.app.Activity;
import android.os.Bundle;

/**
 * Hears the activity lifecycle through ActivityTracker. Every callback does nothing unless
 * overridden. aborted is set once the listener is deregistered, so a callback already under way can
 * stop.
 */
public abstract class ActivityChangeListener {

    protected boolean aborted;

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivityDestroyed(Activity activity) {
    }
}
