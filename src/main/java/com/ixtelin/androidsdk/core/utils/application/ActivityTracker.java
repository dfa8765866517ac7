/*
 * Registers itself as the application's lifecycle callback and fans each callback out to the
 * listeners. A resume notes the activity and appends it to the session's list; when that activity
 * pauses, or the session ends, recordNavigation saves a NavigationEvent unless the SDK is
 * uninitialized or asleep. Sleep time is summed from setSleeping's on and off transitions.
 */
package com.ixtelin.androidsdk.core.utils.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import com.ixtelin.androidsdk.core.SDKController;
import com.ixtelin.androidsdk.core.models.BaseAppXEvent;
import com.ixtelin.androidsdk.core.models.NavigationEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the app's activities: passes each lifecycle callback on to the registered listeners,
 * records a NavigationEvent for every screen left (its time on screen and the gap before it was
 * shown, in ms), keeps the activities seen this session, logs screen names set by the app as
 * "scr_events", and measures the time the SDK sleeps between sessions.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private final CopyOnWriteArrayList<ActivityChangeListener> listeners = new CopyOnWriteArrayList<>();
    private Application application;
    private boolean running;
    private boolean sdkInitialized;
    private boolean sleeping;
    private long startTime;
    private long sleepStart;
    private long totalSleepTime;
    private String screenName;
    private String currentActivity;
    private long resumedAt;
    /**
     * -1 until the first screen is recorded, so the first NavigationEvent gets a transition of 0.
     */
    private long pausedAt = -1;
    private JSONArray activities = new JSONArray();

    public ActivityTracker() {
    }

    public void initialize(Context context, long sdkUpTimeMillis) {
        startTime = sdkUpTimeMillis;
        Context app = context.getApplicationContext();
        // Registers only for a new Application: a second initialize with the same one keeps the
        // single registration, and a different one first drops the old one through release.
        if (app instanceof Application && app != application) {
            release(context);
            application = (Application) app;
            application.registerActivityLifecycleCallbacks(this);
        }
        running = true;
    }

    /**
     * Stops following the activities.
     */
    public void release(Context context) {
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(this);
            application = null;
        }
        running = false;
    }

    public void onSdkInitialized() {
        sdkInitialized = true;
    }

    /**
     * Logs the name as a "scr_events" event; it names the screen until cleared.
     */
    public void setScreenName(String name) {
        screenName = name;
        BaseAppXEvent event = new BaseAppXEvent(name, name, null);
        event.setType("scr_events");
        SDKController.getInstance().saveEvent(event);
    }

    public void clearScreenName(String name) {
        if (name != null && name.equals(screenName)) {
            screenName = null;
        }
    }

    public synchronized void setSleeping(boolean sleep) {
        // Acts only on a change: a repeated true keeps the first sleepStart and a repeated false
        // adds nothing. E.g. sleeping at 1000 ms and waking at 4000 ms adds 3000 to
        // totalSleepTime.
        if (sleep && !sleeping) {
            sleepStart = SystemClock.elapsedRealtime();
        } else if (!sleep && sleeping) {
            totalSleepTime += SystemClock.elapsedRealtime() - sleepStart;
        }
        sleeping = sleep;
    }

    /**
     * A new start time also starts the sleep count afresh.
     */
    public synchronized void setStartTime(long time) {
        startTime = time;
        // A sleep already under way keeps its sleepStart, so it still counts from when it began.
        totalSleepTime = 0;
    }

    public void onSessionStarted() {
        // A fresh list per session; the screen already on show restarts its time from now, so its
        // next NavigationEvent covers only this session.
        activities = new JSONArray();
        if (currentActivity != null) {
            resumedAt = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Records the screen on show before the session ends.
     */
    public void onSessionEnding() {
        if (currentActivity != null) {
            // currentActivity is not cleared here, so that activity's own pause records it once
            // more.
            recordNavigation(currentActivity);
        }
    }

    public boolean isRunning() {
        return running;
    }

    public synchronized long getTotalSleepTime() {
        // While asleep the current stretch is added live: 3000 ms summed plus a sleep begun at
        // 10000 ms, read at 12500 ms, gives 5500.
        return sleeping ? totalSleepTime + SystemClock.elapsedRealtime() - sleepStart : totalSleepTime;
    }

    public void registerListener(ActivityChangeListener listener) {
        // Cleared so a listener that was deregistered and comes back is not left aborted;
        // addIfAbsent keeps one copy.
        listener.aborted = false;
        listeners.addIfAbsent(listener);
    }

    public void deregisterListener(ActivityChangeListener listener) {
        // Set before removal, so a callback still running on this listener can see it.
        listener.aborted = true;
        listeners.remove(listener);
    }

    /**
     * The activities resumed this session, oldest first, as {name, time}.
     */
    public JSONArray getActivities() {
        return activities;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        for (ActivityChangeListener listener : listeners) listener.onActivityCreated(activity, savedInstanceState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        for (ActivityChangeListener listener : listeners) listener.onActivityStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Activities are matched by class name, so two instances of one class count as the same
        // screen.
        currentActivity = activity.getClass().getName();
        resumedAt = SystemClock.elapsedRealtime();
        JSONObject entry = new JSONObject();
        try {
            entry.put("name", currentActivity);
            entry.put("time", SDKController.getInstance().getCurrentTime());
        } catch (JSONException e) {
            // ignore
        }
        activities.put(entry);
        for (ActivityChangeListener listener : listeners) listener.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (ActivityChangeListener listener : listeners) listener.onActivityPaused(activity);
        // A pause of an activity other than the one last resumed records nothing.
        if (activity.getClass().getName().equals(currentActivity)) {
            recordNavigation(currentActivity);
            currentActivity = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (ActivityChangeListener listener : listeners) listener.onActivityStopped(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (ActivityChangeListener listener : listeners) listener.onActivityDestroyed(activity);
    }

    private void recordNavigation(String activityName) {
        long now = SystemClock.elapsedRealtime();
        if (sdkInitialized && !sleeping) {
            // The gap between leaving the last screen and showing this one, floored at 0: paused
            // at 5000 ms and the next resumed at 5300 ms gives 300; shown until 9300 ms gives a
            // duration of 4000.
            double transition = pausedAt < 0 ? 0 : Math.max(0, resumedAt - pausedAt);
            NavigationEvent event = new NavigationEvent(activityName, transition);
            event.setScreenName(screenName);
            event.setDuration((double) (now - resumedAt));
            SDKController.getInstance().saveEvent(event);
        }
        // Updated even when no event is saved, so the next transition measures from this moment.
        pausedAt = now;
    }
}
