package com.ixtelin.androidsdk.core.datahandler;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's key/value store. Until initialize has run, reads give the default and writes are lost.
 */
public class SharedPreferencesWrapper {

    private SharedPreferences preferences;

    public void initialize(Context context) {
        preferences = context.getSharedPreferences("ixtelin_sdk", Context.MODE_PRIVATE);
    }

    /**
     * Adds one to the number stored under name and returns it, so the first call gives 1. The
     * number stays readable with getLong(name, ...).
     */
    public synchronized long getIncrementalNumber(String name) {
        long next = getLong(name, 0) + 1;
        putLong(name, next);
        return next;
    }

    public String getString(String key, String defaultValue) {
        return preferences == null ? defaultValue : preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        if (preferences != null) {
            preferences.edit().putString(key, value).apply();
        }
    }

    public long getLong(String key, long defaultValue) {
        return preferences == null ? defaultValue : preferences.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        if (preferences != null) {
            preferences.edit().putLong(key, value).apply();
        }
    }
}
