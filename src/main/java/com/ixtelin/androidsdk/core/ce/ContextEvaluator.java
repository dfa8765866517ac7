/*
 * Provides a single evaluator that owns the rule engine, the event filter registry, the show-count
 * database and the macro replacer, and forwards most public calls to them. initialize must run
 * once before the database- and macro-backed methods work; getConfigFromServer runs it lazily from
 * a file on disk if needed. Configuration is fetched in two steps when hash validation is on: a
 * hash request decides whether to reuse the cached configuration or to download only the changed
 * pids. The comparison helpers give rule evaluation a typed, any-of match of an attribute against
 * a list of values.
 */
package com.ixtelin.androidsdk.core.ce;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.os.SystemClock;

import com.ixtelin.androidsdk.core.SDKController;
import com.ixtelin.androidsdk.core.Utilities;
import com.ixtelin.androidsdk.core.utils.Logger;
import com.ixtelin.androidsdk.core.utils.network.IxtelinNetworkCallback;
import com.ixtelin.androidsdk.core.utils.network.NetworkResponse;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContextEvaluator {
    private static ContextEvaluator instance;
    private RuleEngine ruleEngine;
    private ShowCountStore database;
    private final Object lock = new Object();
    /**
     * Minimum gap in elapsed-realtime milliseconds between two showings of the same uuid; -1
     * disables the check.
     */
    private long timeDiff;
    /**
     * Minimum number of sessions between showings of the same uuid; it is consulted only when
     * timeDiff is -1, and -1 disables it.
     */
    private int sessionDiff;
    private boolean initialized;
    private EventFilterRegistry eventFilters;
    private MacroReplacer macros;
    /**
     * When false, the hash request is skipped and the per-pid configuration is always downloaded.
     */
    private boolean validateHash;

    private ContextEvaluator() {
        ruleEngine = new RuleEngine();
        eventFilters = new EventFilterRegistry();
    }

    /**
     * Creates the instance on first call; every later call returns that same object.
     */
    public static ContextEvaluator getInstance() {
        if (instance == null) {
            instance = new ContextEvaluator();
        }
        return instance;
    }

    /**
     * Moves the old database file and its -journal, -shm and -wal companions to the new name, so
     * the store opened afterwards finds existing counts; any failure is ignored and the store then
     * starts from whatever file is present.
     */
    private void migrateLegacyDb(Context context) {
        try {
            File legacyFile = context.getDatabasePath("helper_messages.db");
            if (legacyFile != null && legacyFile.exists()) {
                legacyFile.renameTo(context.getDatabasePath("apx_ce.db"));
            }
            File legacyJournal = context.getDatabasePath("helper_messages.db" + "-journal");
            if (legacyJournal != null && legacyJournal.exists()) {
                legacyJournal.renameTo(context.getDatabasePath("apx_ce.db-journal"));
            }
            File legacyShm = context.getDatabasePath("helper_messages.db" + "-shm");
            if (legacyShm != null && legacyShm.exists()) {
                legacyShm.renameTo(context.getDatabasePath("apx_ce.db-shm"));
            }
            File legacyWal = context.getDatabasePath("helper_messages.db" + "-wal");
            if (legacyWal != null && legacyWal.exists()) {
                legacyWal.renameTo(context.getDatabasePath("apx_ce.db-wal"));
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Both writes go to the same store and differ only in the first argument passed to
     * insertValues.
     */
    void storeValues(ContentValues values) {
        database.insertValues(1, values);
    }

    public void saveCount(ContentValues values) {
        database.insertValues(0, values);
    }

    /**
     * Returns 0 until initialize has created the database.
     */
    public int getShownCountForUuid(String uuid, boolean atSessionLevel) {
        if (database != null) {
            return database.getShownCount(uuid, atSessionLevel);
        }
        return 0;
    }

    public int getShownCountForUuid(String uuid, boolean atSessionLevel, String messageName) {
        if (database != null) {
            return database.getShownCount(uuid, atSessionLevel, messageName);
        }
        return 0;
    }

    public String replaceAllMacros(String original) {
        return macros.replaceMacros(original);
    }

    public void stop() {
        ruleEngine.stop();
        eventFilters.stop();
    }

    public void reset() {
        ruleEngine.reset();
    }

    public void updateShowCount(String uuid) {
        ruleEngine.updateShowCount(uuid);
    }

    public synchronized void validate(String uuid, int version) {
        ruleEngine.validate(uuid, version);
    }

    /**
     * Compares temp against val, so LT is true when temp is below val; e.g. val 10, temp 5 with LT
     * gives true. An unknown operator gives false.
     */
    public boolean compareDoubleValues(double val, double temp, String operator) {
        boolean result = true;
        switch (operator) {
            case Constants.LT:
                result = temp < val;
                break;
            case Constants.GT:
                result = temp > val;
                break;
            case Constants.LTE:
                result = temp <= val;
                break;
            case Constants.GTE:
                result = temp >= val;
                break;
            case Constants.EQ:
                result = temp == val;
                break;
            case Constants.NEQ:
                result = temp != val;
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Widens both longs to double and reuses the double comparison.
     */
    public boolean compareLongValues(long val, long temp, String operator) {
        return compareDoubleValues(val, temp, operator);
    }

    /**
     * Only EQ, NEQ and REGEX are handled; any other operator leaves the result false, and an
     * invalid pattern also yields false.
     */
    public boolean compareStrings(String val, String temp, String operator) {
        boolean result = false;
        switch (operator) {
            case Constants.EQ:
                result = val.equals(temp);
                break;
            case Constants.NEQ:
                result = !val.equals(temp);
                break;
            case Constants.REGEX:
                try {
                    // For "/^ab/i" this produces "^ab" compiled case-insensitively, and find()
                    // accepts a match anywhere, so "xABc" fails only because of the anchor while
                    // "ABc" matches.
                    String s = val.replaceAll("/i", "").replaceAll("/", "");
                    Pattern p = Pattern.compile(s, val.endsWith("/i") ? Pattern.CASE_INSENSITIVE : 0);
                    Matcher m = p.matcher(String.valueOf(temp));
                    result = m.find();
                } catch (Exception e) {
                    result = false;
                }
                break;
        }
        return result;
    }

 /**
  * Tests the attribute under key against the first size entries of values and returns true as soon
  * as one entry matches, so the list is an any-of set; a missing key or unreadable entry counts as
  * no match for that entry and the loop moves on.
  */
 public boolean compareValues(JSONObject attributes, JSONArray values, String type, String operator, String key, int size) {
        boolean result = false;
        for (int i = 0; i < size; i++) {
            try {
                switch (type) {
                    case "f":
                        result = getInstance().compareDoubleValues(attributes.getDouble(key), values.getDouble(i), operator);
                        break;
                    case "l":
                        result = getInstance().compareLongValues(attributes.getLong(key), values.getLong(i), operator);
                        break;
                    case "s":
                        result = getInstance().compareStrings(attributes.getString(key), values.getString(i), operator);
                        break;
                }
                // If  eq/neq fails with above checks on different data types, default to simple object comparision
                if (!result) {
                    // With values [1, 2], attribute 1 and NEQ, entry 0 fails both checks, entry 1
                    // gives 2 != 1, so the method returns true.
                    switch (operator) {
                        case Constants.EQ:
                            result = attributes.get(key).equals(values.get(i));
                            break;
                        case Constants.NEQ:
                            result = !attributes.get(key).equals(values.get(i));
                            break;
                    }
                }
            } catch (Exception e) {

                result = false;
            }
            if (result) {
                break;
            }
        }
        return result;
    }

    public void registerToEventFilter(String filter, EventFilter listener) {
        eventFilters.register(filter, listener);
    }

    public void deregisterFromEventFilter(String filter, EventFilter listener) {
        eventFilters.deregister(filter, listener);
    }

    public Activity getCurrentActivity() {
        return eventFilters.getCurrentActivity();
    }

    public int getVersion() {
        return Constants.VERSION;
    }

    /**
     * The event filters are enabled only after the rule engine has parsed the configuration.
     */
    public void parseConfiguration(JSONObject config) {
        ruleEngine.parseConfiguration(config);
        eventFilters.setEnabled(true);
    }

    /**
     * Runs at most once per process: the lock and the initialized flag make later or concurrent
     * calls return without touching state.
     */
    public void initialize(Context context, ConfigurationListener configListener, JSONObject config) {
        synchronized (lock) {
            if (initialized) {
                return;
            }
            initialized = true;
            eventFilters.initialize();
            // Migration has to come before the store is opened, or the store would create an empty
            // file under the new name.
            migrateLegacyDb(context);
            database = new ShowCountStore(context, "apx_ce.db");
            database.open();
            macros = new MacroReplacer();
            // Missing keys give hash validation on and both spacing checks off.
            validateHash = config.optBoolean("validate_hash", true);
            sessionDiff = config.optInt("s_diff", -1);
            timeDiff = config.optLong("d_diff", -1);
            Logger.debug("A", "CE plugin version " + Constants.VERSION + " initialized");
            try {
                // Starts the optional plugin by reflection if its class is on the classpath; when
                // it is absent or its initialize throws, the exception is swallowed and evaluation
                // continues without it.
                Class<?> c = Class.forName("com.ixtelin.androidsdk.plugins.ti.IxtelinTI");
                Object obj = c.getDeclaredMethod("getInstance").invoke(c);
                Method init = obj.getClass().getDeclaredMethod("initialize", Context.class, JSONObject.class);
                init.invoke(obj, context, config);
            } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException e) {
            } catch (InvocationTargetException e) {

            }
        }
    }

    /**
     * Tells whether enough time or enough sessions have passed since this uuid was last recorded;
     * a uuid with no stored timestamp or session, or an unknown current session, always passes.
     */
    public boolean isTime(String uuid) {
        if (timeDiff == -1 && sessionDiff == -1) {
            return true;
        } else {
            SDKController instance = SDKController.getInstance();
            // Time spacing takes precedence: with d_diff 60000 and s_diff 2 set, only the time
            // check runs.
            if (timeDiff != -1) {
                long lastTs = instance.getLong(uuid + "_last_ts", -1);
                if (lastTs == -1) {
                    return true;
                } else {
                    // elapsedRealtime counts from boot, so after a reboot the stored value can
                    // exceed the current one; the absolute difference keeps the result
                    // non-negative.
                    long difference = Math.abs(SystemClock.elapsedRealtime() - lastTs);
                    return difference >= timeDiff;
                }
            } else {
                long lastSession = instance.getLong(uuid + "_last_ses", -1);
                if (lastSession == -1) {
                    return true;
                } else {
                    long currentSessionId = instance.getLong("session_id", -1);
                    if (currentSessionId == -1) {
                        return true;
                    }
                    // With last session 7, current session 9 and s_diff 2, the difference is 2 and
                    // the uuid is eligible again.
                    long difference = Math.abs(currentSessionId - lastSession);
                    return difference >= sessionDiff;
                }
            }
        }
    }

    /**
     * Compares the server hash with the one stored under actionType; on a match the cached
     * configuration is reapplied, otherwise cached ids missing from the server list are deleted,
     * the new hash is stored and only ids not yet cached are requested.
     */
    private void processServerConfig(JSONObject serverConfig, String actionType, String uri, ConfigurationListener listener) throws JSONException {
        SDKController instance = SDKController.getInstance();
        String configHash = serverConfig.getString("hash");
        String storedHash = instance.getString(actionType, null);
        if (storedHash != null && storedHash.equals(configHash)) {
            applyCachedConfig(listener);
            // Ignore this configuration, but apply the cached configuration
        } else {
            // For pid_mid "12_a,13_b" and cached ids {12_a, 9_z}, 12_a is removed from the cached
            // set, 9_z is left there to be deleted, and 13 is added to the pid set, so the request
            // ends in "&pids=13".
            String[] pid_mid = serverConfig.optString("pid_mid").trim().split(",");
            HashSet<String> cachedSet = database.getCachedIds(actionType);
            HashSet<String> pidSet = new HashSet<>();
            for (String key : pid_mid) {
                if (!cachedSet.remove(key)) {
                    String[] pid = key.split("_");
                    // Doesn't happen usually, but safety check
                    if (pid.length > 0) {
                        pidSet.add(pid[0]);
                    }
                }
            }

            // Delete the entries which are no more there on Server
            database.deleteEntries(actionType, cachedSet);
            // Update the local hash
            instance.putString(actionType, configHash);
            // Each uncached pid becomes its own repeated pids query parameter appended to the
            // per-pid path.
            StringBuilder uriString = new StringBuilder();
            for (String key : pidSet) {
                uriString.append("&pids=").append(key);
            }
            fetchConfig(actionType, uri + uriString.toString(), listener);
        }
    }

    /**
     * A null listener is tolerated here and simply gets nothing applied.
     */
    private void applyCachedConfig(ConfigurationListener listener) {
        if(listener != null) {
            JSONObject config = database.getCachedConfig(listener.getActionType());
            if (config != null && config.has(Constants.CONFIGS)) {
                listener.applyConfig(config);
            }
        }
    }

    /**
     * Downloads the configuration after substituting the app and device ids into the placeholders,
     * then tags the response with actionType under both "type" and "at" before handing it to the
     * listener.
     */
    private void fetchConfig(String actionType, String uri, ConfigurationListener listener) {
        SDKController instance = SDKController.getInstance();
        String url = "https://config.example" + uri;
        url = url.replace("<app-id>", instance.getApplicationID());
        url = url.replace("<user-id>", instance.getDeviceID());
        instance.getDataFromServer(url, new IxtelinNetworkCallback() {
            @Override
            public void onComplete(NetworkResponse networkResponse) {
                if (networkResponse.getCode() == 200) {
                    JSONObject fullResponse;
                    try {
                        fullResponse = new JSONObject(networkResponse.getResponseString());
                        fullResponse.put("type", actionType);
                        fullResponse.put("at", actionType);
                        listener.applyConfig(fullResponse);
                    } catch (JSONException e) {
                        // Clear the stored hash so the next call fetches again
                        instance.putString(actionType, "");
                    }
                } else {
                    // Clearing the hash also on a non-200 reply keeps the next hash request from
                    // treating the unfetched configuration as current.
                    instance.putString(actionType, "");
                    Logger.e("A", "Unable to get config", null);
                }
            }
        });
    }

    /**
     * Entry point for loading configuration; it initializes the evaluator if needed, rejects a
     * null listener, and then chooses between the direct per-pid download and the hash-checked
     * path.
     */
    public void getConfigFromServer(final String uri, final String perPidUri, final ConfigurationListener listener) {
        if (!initialized) {
            SDKController instance = SDKController.getInstance();
            // A missing or unreadable file yields an empty object, so initialization falls back to
            // its defaults.
            JSONObject config = Utilities.getJsonDataFromFile(instance.getFilesDirPath() + "config.cfg");
            if (config == null) {
                config = new JSONObject();
            }
            initialize(instance.getContext(), null, config);
        }

        if (listener == null) {
            Logger.e("A", "Listener cannot be null");
            return;
        }

        final String actionType = listener.getActionType();
        if (!validateHash) {
            fetchConfig(actionType, perPidUri, listener);
            return;
        }

        SDKController instance = SDKController.getInstance();
        String url = "https://config.example" + uri;
        url = url.replace("<app-id>", instance.getApplicationID());
        url = url.replace("<user-id>", instance.getDeviceID());
        // The reply is parsed on completion and handed to processServerConfig; a malformed body or
        // a non-200 code is only logged, leaving the stored hash and cache unchanged.
        instance.getDataFromServer(url, new IxtelinNetworkCallback() {
            public void onComplete(NetworkResponse networkResponse) {
                if (networkResponse.getCode() == 200) {
                    JSONObject serverConfig;
                    try {
                        serverConfig = new JSONObject(networkResponse.getResponseString());
                        processServerConfig(serverConfig, actionType, perPidUri, listener);
                    } catch (JSONException e) {
                        Logger.e("A", "Invalid response", e);
                    }
                } else {
                    Logger.e("A", "Unable to get config", null);
                }
            }
        });
    }
}
