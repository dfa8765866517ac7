/*
 * Tracks the activity in front through an activity-change listener hooked into SDKController, and
 * holds per-name lists of event filters. The listener only starts updating the weak reference
 * after initialize; stop unhooks it and clears the enabled flag.
 */
package com.ixtelin.androidsdk.core.ce;

import android.app.Activity;

import com.ixtelin.androidsdk.core.SDKController;
import com.ixtelin.androidsdk.core.utils.application.ActivityChangeListener;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the event filters registered by name and the activity on show (resumed, not yet paused).
 * Filters take part only once enabled, after the rules have been parsed.
 */
public class EventFilterRegistry {

    private final ConcurrentHashMap<String, CopyOnWriteArrayList<EventFilter>> filters = new ConcurrentHashMap<>();
    /**
     * Weak, so the registry does not keep a paused or finished activity alive.
     */
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private boolean enabled;

    private final ActivityChangeListener activityListener = new ActivityChangeListener() {
        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Clears only when the activity being paused is the one recorded, so a late pause of
            // an older activity leaves the newer one in place.
            if (currentActivity.get() == activity) {
                currentActivity = new WeakReference<>(null);
            }
        }
    };

    public EventFilterRegistry() {
    }

    public void initialize() {
        SDKController.getInstance().registerForActivityCallbacks(activityListener);
    }

    public void stop() {
        SDKController.getInstance().deregisterFromActivityCallbacks(activityListener);
        enabled = false;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void register(String filter, EventFilter listener) {
        CopyOnWriteArrayList<EventFilter> list = filters.get(filter);
        if (list == null) {
            // putIfAbsent and a fresh get let two threads registering one name at once share the
            // same list.
            filters.putIfAbsent(filter, new CopyOnWriteArrayList<EventFilter>());
            list = filters.get(filter);
        }
        // A listener already in this name's list is not added twice.
        list.addIfAbsent(listener);
    }

    public void deregister(String filter, EventFilter listener) {
        CopyOnWriteArrayList<EventFilter> list = filters.get(filter);
        if (list != null) {
            list.remove(listener);
        }
    }

    public Activity getCurrentActivity() {
        return currentActivity.get();
    }
}
