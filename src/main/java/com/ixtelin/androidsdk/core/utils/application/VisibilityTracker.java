package com.ixtelin.androidsdk.core.utils.application;

import android.app.Activity;

import com.ixtelin.androidsdk.core.SDKController;
import com.ixtelin.androidsdk.core.models.BaseIxtelinEvent;

/**
 * Tells whether the app is in the foreground, counting its started activities, and announces each
 * change as a "system_events" event named FOREGROUND or BACKGROUND.
 */
public class VisibilityTracker extends ActivityChangeListener {

    private int startedActivities;
    private boolean foreground;

    public VisibilityTracker() {
    }

    /**
     * Counts afresh from no started activity.
     */
    public void initialize() {
        startedActivities = 0;
        foreground = false;
        SDKController.getInstance().registerForActivityCallbacks(this);
    }

    public boolean isForeground() {
        return foreground;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        if (!foreground) {
            foreground = true;
            SDKController.getInstance().saveEvent(new SystemEvent("FOREGROUND"));
        }
    }

    /**
     * An activity started before the tracker was registered counts as the last one when it stops.
     */
    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities = Math.max(0, startedActivities - 1);
        if (startedActivities == 0 && !activity.isChangingConfigurations()) {
            foreground = false;
            SDKController.getInstance().saveEvent(new SystemEvent("BACKGROUND"));
        }
    }

    private static class SystemEvent extends BaseIxtelinEvent {
        private final String name;

        SystemEvent(String name) {
            this.name = name;
        }

        @Override
        public String getEventType() {
            return "system_events";
        }

        @Override
        public String getEventName() {
            return name;
        }
    }
}
