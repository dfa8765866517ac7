/*
 * Coordinates a mobile analytics SDK as one process-wide singleton. initialize creates a dedicated
 * background HandlerThread, asks a server whether the SDK is enabled for the app id, and only then
 * sets up config, storage, aggregation, error reporting and plugins and writes per-session
 * metadata files. The logging, attribute and session methods post their work to that thread, sort
 * each event into a category using client-configured name lists, and pass it to EventStore for
 * persistence and EventDispatcher for listeners. The shared flags sessionActive and sdkInitialized
 * gate most work: non-forced posts are dropped while no session is active, and startSession and
 * endSession switch between the two states. initialize must run before anything else, because it
 * creates the handler that every dispatch method posts to.
 */
package com.ixtelin.androidsdk.core;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.ixtelin.androidsdk.core.datahandler.DataSynchronizer;
import com.ixtelin.androidsdk.core.datahandler.EventStore;
import com.ixtelin.androidsdk.core.datahandler.MetricsUploader;
import com.ixtelin.androidsdk.core.datahandler.SharedPreferencesWrapper;
import com.ixtelin.androidsdk.core.datahandler.databases.IxtelinBaseSQLiteWrapper;
import com.ixtelin.androidsdk.core.logging.ExceptionReporter;
import com.ixtelin.androidsdk.core.models.AppInfo;
import com.ixtelin.androidsdk.core.models.BaseAppXEvent;
import com.ixtelin.androidsdk.core.models.BaseIxtelinEvent;
import com.ixtelin.androidsdk.core.models.ChunkMeta;
import com.ixtelin.androidsdk.core.models.DeviceInfo;
import com.ixtelin.androidsdk.core.models.IDataStorable;
import com.ixtelin.androidsdk.core.models.MapEvent;
import com.ixtelin.androidsdk.core.models.Observation;
import com.ixtelin.androidsdk.core.models.SdkConfig;
import com.ixtelin.androidsdk.core.models.Session;
import com.ixtelin.androidsdk.core.pluginmanager.IxtelinPluginCallback;
import com.ixtelin.androidsdk.core.pluginmanager.PluginLoader;
import com.ixtelin.androidsdk.core.utils.DateTimeUtils;
import com.ixtelin.androidsdk.core.utils.ITickListener;
import com.ixtelin.androidsdk.core.utils.Logger;
import com.ixtelin.androidsdk.core.utils.config.ConfigManager;
import com.ixtelin.androidsdk.core.utils.application.ActivityChangeListener;
import com.ixtelin.androidsdk.core.utils.application.ActivityTracker;
import com.ixtelin.androidsdk.core.utils.application.IVisibilityListener;
import com.ixtelin.androidsdk.core.utils.application.VisibilityTracker;
import com.ixtelin.androidsdk.core.utils.network.IxtelinNetworkCallback;
import com.ixtelin.androidsdk.core.utils.network.NetworkClient;
import com.ixtelin.androidsdk.core.utils.network.NetworkResponse;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the SDK's shared state and collaborators. Most mutable fields are written from jobs on the
 * single background thread, so those writes happen one at a time in the order they were posted.
 */
public class SDKController {


    private static final String TAG = "SDKController";
    private boolean reactNativeApp;
    /**
     * Created in initialize. Until then it is null, so a dispatch fails inside the try block of
     * dispatchToBackgroundThread and the work is discarded.
     */
    private Handler backgroundHandler;
    /**
     * Built eagerly when the class loads, so getInstance never returns null. The collaborators
     * exist from then on, but none is initialized until initialize runs.
     */
    private static SDKController instance = new SDKController();
    /**
     * Starts true, so non-forced work posted after initialize has created the handler is queued
     * rather than dropped while the enabled check is still pending. It becomes false on a disabled
     * response, a failed initialization, endSession, or a remote config with enable set to false.
     */
    private boolean sessionActive = true;
    /**
     * Becomes true only at the end of a successful initialize. saveDeviceRegistrationToken,
     * sendEventImmediately and fetchConfig check it.
     */
    private boolean sdkInitialized = false;
    /**
     * Monotonic elapsedRealtime baseline that getCurrentTime measures from. It is reset on every
     * new session.
     */
    private long sdkUpTimeMillis;

    private String processName;
    private AppInfo appInfo;
    private DeviceInfo deviceInfo;
    private SdkConfig sdkInfo;
    private long sdkStartTime;
    /**
     * Always ends with a file separator after initialize, so file names can be appended to it
     * directly.
     */
    private String filesDirPath = "";
    /**
     * Last "time" value read from a stored event. It keeps its previous value when an event has no
     * "time" field, and startSession resets it to 0.0.
     */
    private double lastEventTime = 0.0;
    /**
     * An empty string means no token is waiting. Only the latest token is kept; it is replayed
     * after a successful initialize.
     */
    private String pendingDeviceRegistrationToken = "";
    private Session session;
    private String applicationId;
    /**
     * These three lists stay null until a config supplies them. listContains treats null as "no
     * event matches", so all events fall through to the default path.
     */
    private ArrayList<String> aggregatedEvents;
    private ArrayList<String> actionEvents;
    private ArrayList<String> stopEvents;
    private WeakReference<Context> contextRef;
    private JSONObject userAttributes;
    private JSONObject sessionAttributes;
    /**
     * Width of the 11 to 99 count buckets and the multiplier for the 101 to 999 buckets in
     * setEventCountBucket.
     */
    private int bucketSize = 10;
    /**
     * Kept index-aligned with visibilityListenerWrappers: the wrapper at index i belongs to the
     * listener at index i. listenerLock guards every change to both lists.
     */
    private CopyOnWriteArrayList<IVisibilityListener> visibilityListeners;
    private CopyOnWriteArrayList<EventListener> visibilityListenerWrappers;
    private final Object listenerLock;
    /**
     * Importance of this process as found in initialize. It stays -1 if no running process entry
     * matches this pid and uid, or if the lookup throws.
     */
    private int startType;

    private ConfigManager configManager;
    private SharedPreferencesWrapper sharedPreferencesWrapper;
    private NetworkClient networkClient;
    private PluginLoader pluginLoader;
    private ExceptionReporter errorReporter;
    private EventDispatcher eventDispatcher;
    private EventStore eventStore;
    private EventAggregator eventAggregator;
    private DateTimeUtils dateTimeUtils;
    private ActivityTracker activityTracker;
    private VisibilityTracker visibilityTracker;
    private DataSynchronizer dataSynchronizer;
    private MetricsUploader metricsUploader;

    /**
     * Only creates the collaborators. Each one is initialized later, inside initialize's
     * background job, in the order that job needs.
     */
    private SDKController() {

        sessionAttributes = new JSONObject();
        userAttributes = new JSONObject();
        appInfo = new AppInfo();
        deviceInfo = new DeviceInfo();
        sdkInfo = new SdkConfig();
        session = new Session();
        visibilityListeners = new CopyOnWriteArrayList<>();
        visibilityListenerWrappers = new CopyOnWriteArrayList<>();
        listenerLock = new Object();
        startType = -1;

        configManager = new ConfigManager();
        sharedPreferencesWrapper = new SharedPreferencesWrapper();
        networkClient = new NetworkClient();
        pluginLoader = new PluginLoader();
        errorReporter = new ExceptionReporter();
        eventDispatcher = new EventDispatcher();
        eventStore = new EventStore();
        eventAggregator = new EventAggregator();
        dateTimeUtils = new DateTimeUtils();
        activityTracker = new ActivityTracker();
        visibilityTracker = new VisibilityTracker();
        dataSynchronizer = new DataSynchronizer();
        metricsUploader = new MetricsUploader();
    }

    public static SDKController getInstance() {
        return instance;
    }

    /**
     * The caller-thread part only captures the context, starts the thread and records paths and
     * the uptime baseline. All network and setup work then runs as a forced background job, and
     * its outcome reaches the caller only through callback.onSuccess or callback.onFailure.
     */
    void initialize(final String appId, final Context context, final StartCallback callback)
            throws Exception {
        // Held weakly, so getContext can return null once the app's context has been collected.
        contextRef = new WeakReference<>(context);
        HandlerThread backgroundHandlerThread = new HandlerThread("AnalyticsSDKThread");
        backgroundHandlerThread.start();
        backgroundHandler = new Handler(backgroundHandlerThread.getLooper());

        applicationId = appId;
        // API 21 and above use the no-backup files directory, so the SDK's files are left out of
        // system backups. Older devices use the normal files directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            filesDirPath = context.getNoBackupFilesDir().getAbsolutePath();
        } else {
            filesDirPath = context.getFilesDir().getAbsolutePath();
        }
        filesDirPath += File.separator;

        // Captured on the caller's thread before any posting, so the session clock starts when
        // initialize is called rather than when the job runs.
        sdkUpTimeMillis = SystemClock.elapsedRealtime();

        // Forced so the job is posted whatever sessionActive holds. No session exists yet at this
        // point.
        dispatchIfActive(new Runnable() {
            @Override
            public void run() {


                // Wall-clock start time, unlike the monotonic sdkUpTimeMillis.
                sdkStartTime = new Date().getTime();

                networkClient.initialize(context);
                activityTracker.initialize(context, sdkUpTimeMillis);
                visibilityTracker.initialize();

                // The placeholder in the template is replaced with the caller's app id to form the
                // enabled-status URL.
                String serverURL =
                        "https://server.example/v2/api/<app-id>/sdk/enabled-status?platform=android&sdk_version=270.0"
                                .replace("<app-id>", appId);
                // Taken just before the request, so latency covers the whole round trip as seen by
                // this process.
                final long requestStartMillis = System.currentTimeMillis();
                networkClient.get(serverURL, new IxtelinNetworkCallback() {
                    @Override
                    public void onComplete(NetworkResponse response) {

                        long timeOfReponse = response.getSentMillis();
                        long latency = (System.currentTimeMillis() - requestStartMillis);
                        JSONObject responseJson = null;
                        // Defaults to enabled. An unparseable body or a missing "enabled" key
                        // leaves the SDK enabled, with a null hash.
                        boolean enabled = true;
                        String hash = null;
                        try {
                            responseJson = new JSONObject(response.getResponseString());
                            enabled = responseJson.optBoolean("enabled", true);
                            hash = responseJson.optString("hash", null);
                        } catch (JSONException e) {
                            // do nothing
                        }

                        // A disabled app fails the callback and releases activity tracking, and
                        // nothing else is initialized. sdkInitialized stays false.
                        if (!enabled) {
                            callback.onFailure();
                            sessionActive = false;
                            stopActivityTracking(context);
                        } else {
                            try {
                                sharedPreferencesWrapper.initialize(context);

                                appInfo.initialize(context);
                                deviceInfo.initialize(context);
                                processName = Utilities.getProcessName(context);
                                // Starts the first session as "normal". startSession later passes
                                // "restart" when the SDK wakes from sleep.
                                session.start(deviceInfo.getDeviceId(), "normal", processName, true);
                                session.updateTiming(timeOfReponse, latency);
                                appInfo.updateTiming(timeOfReponse, latency);
                                sdkInfo.setSdkStartTime(session.getLaunchTime());
                                // Finds this process's importance in the running process list. A
                                // null ActivityManager counts as foreground; a null list or any
                                // other error is ignored and leaves startType at -1.
                                try {
                                    ActivityManager m =
                                            (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                                    if (m != null) {
                                        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses =
                                                m.getRunningAppProcesses();
                                        int myPid = android.os.Process.myPid();
                                        int myUid = android.os.Process.myUid();
                                        int itemCount = runningAppProcesses.size();
                                        for (int i = 0; i < itemCount; i++) {
                                            ActivityManager.RunningAppProcessInfo process = runningAppProcesses.get(i);
                                            // Both pid and uid must match, so an entry from
                                            // another app that happens to share the pid is not
                                            // taken.
                                            if (process.pid == myPid && process.uid == myUid) {
                                                startType = process.importance;
                                                break;
                                            }
                                        }
                                    } else {
                                        startType = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                                    }
                                } catch (Exception exception) {
                                    // Do nothing
                                }
                                // Whether a usable config loaded for the server's hash decides
                                // success. On false, fetchConfig is requested and the start is
                                // reported as failed.
                                if (configManager.loadConfig(hash)) {
                                    // One-shot listener: the first "cfg_dl" event applies the
                                    // downloaded config and then deregisters the listener, so
                                    // later downloads do not reapply through it.
                                    registerToEvent("cfg_dl", new EventListener() {
                                        @Override
                                        public void onEvent(BaseIxtelinEvent event) {

                                            if (event.getEventType()
                                                    .equals("cfg_dl")) {
                                                applyRemoteConfig(context, event.getJSONData());
                                                deregisterFromEvent("cfg_dl", this);
                                            }
                                        }
                                    });
                                    configManager.getConfig();

                                    // Event-name lists cached in the "apx_cec" file are loaded
                                    // before any event is classified. A missing or unreadable file
                                    // leaves the lists as they were.
                                    JSONObject clientEvents =
                                            Utilities.getJsonDataFromFile(filesDirPath + "apx_cec");
                                    if (clientEvents != null) {
                                        setAggClientStopEvents(clientEvents);
                                    }
                                    dataSynchronizer.start();
                                    metricsUploader.start(timeOfReponse);
                                    eventAggregator.initialize(configManager.getConfig());

                                    eventStore.initialize(context);
                                    userAttributes = eventStore.getUserAttributes();
                                    errorReporter.configure(configManager.getConfig());
                                    pluginLoader.initialize(context, configManager.getConfig());
                                    // persistState needs the session id from session.start and an
                                    // initialized eventStore, so it runs after both.
                                    persistState(context);
                                    // The flags flip only after every component is up. A token
                                    // saved from here on is written straight away instead of being
                                    // held as pending.
                                    sdkInitialized = true;
                                    sessionActive = true;
                                    activityTracker.onSdkInitialized();
                                    // Replays a token that saveDeviceRegistrationToken stored as
                                    // pending before initialization. With both flags now true, it
                                    // goes to the background thread.
                                    if (!pendingDeviceRegistrationToken.isEmpty()) {
                                        saveDeviceRegistrationToken(pendingDeviceRegistrationToken);
                                    }
                                    configManager.setStatus(1);
                                    callback.onSuccess();
                                } else {
                                    configManager.fetchConfig();
                                    sdkInitialized = false;
                                    sessionActive = false;
                                    callback.onFailure();
                                }
                            } catch (Exception e) {
                                // Any exception during setup leaves the SDK inactive and
                                // uninitialized and reports failure. The stack trace is printed
                                // rather than sent to errorReporter.
                                stopActivityTracking(context);
                                sessionActive = false;
                                sdkInitialized = false;
                                callback.onFailure();
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }, true, 0);
    }

    /**
     * Replaces all three lists only when an "events" object exists; otherwise the current lists
     * are kept. A key missing inside "events" sets its list to null, so no event matches that
     * category any more.
     */
    public void setAggClientStopEvents(JSONObject remoteConfig) {
        JSONObject json = remoteConfig.optJSONObject("events");
        if (json != null) {
            aggregatedEvents = parseEventList("agg", json);
            stopEvents = parseEventList("stop", json);
            actionEvents = parseEventList("action", json);
        }
    }

    /**
     * With "enable" false (the default is true) the current session ends and activity tracking is
     * released. Otherwise the event lists, session and aggregator take the new config.
     */
    private void applyRemoteConfig(Context context, JSONObject remoteConfig) {
        boolean enableThisSession = remoteConfig.optBoolean("enable", true);
        if (!enableThisSession) {
            endSession(context);
            stopActivityTracking(context);
            sessionActive = false;
        } else {
            setAggClientStopEvents(remoteConfig);
            session.applyConfig(remoteConfig);
            eventAggregator.applyConfig(remoteConfig);
        }
    }

    /**
     * Session files are named with the session id as prefix. For a session id S they are S_app,
     * S_sdk and S_session under filesDirPath, while apx_device has no prefix and is overwritten by
     * each session.
     */
    private void persistState(Context context) {
        // Opens the store for this session id first, so events saved after initialize land under
        // the right session.
        eventStore.openSession(context, session.getSessionId());
        eventAggregator.onSdkInitialized();
        session.setConfig(configManager.getConfig());

        String sessionPrefix = session.getSessionId() + "_";
        String sessionSpecificFilesDir = filesDirPath + sessionPrefix;

        Utilities.writeJsonToFile(sessionSpecificFilesDir + "app",
                appInfo.getJSONData());
        Utilities.writeJsonToFile(sessionSpecificFilesDir + "sdk",
                sdkInfo.toJson());
        Utilities.writeJsonToFile(sessionSpecificFilesDir + "session",
                session.toJson());
        Utilities.writeJsonToFile(filesDirPath + "apx_device",
                deviceInfo.toJson());
    }

    private void stopActivityTracking(Context context) {
        activityTracker.release(context);
    }

    /**
     * Takes two hops on the background thread: this job builds Attributes and then calls the
     * overload, which posts another job. A null or empty map gives null attributes.
     */
    @Deprecated
    public void logAppEvent(final String screenName, final String eventName,
                            final HashMap<String, String> attributesMap, final boolean isIncident) {
        dispatchToBackgroundThread(new Runnable() {
            @Override
            public void run() {
                Attributes attributes = null;
                if (attributesMap != null && attributesMap.size() >= 1) {
                    attributes = new Attributes();
                    JSONObject attributesJson = new JSONObject(attributesMap);
                    attributes.putAttributes(attributesJson);
                }
                logAppEvent(screenName, eventName, attributes, isIncident);
            }
        }, 0);

    }

    public void logAppEvent(final String screenName, final String eventName,
                            final Attributes attributes) {
        logAppEvent(screenName, eventName, attributes, false);
    }

    /**
     * Category order decides the outcome. Stop events win over action events, and either wins over
     * the incident or aggregated path. Incident and aggregated events are only dispatched to
     * listeners; they are not counted or stored. All other events keep the type set by their
     * constructor and are bucketed and saved.
     */
    public void logAppEvent(final String screenName, final String eventName,
                            final Attributes attributes, final boolean isIncident) {
        dispatchToBackgroundThread(new Runnable() {
            @Override
            public void run() {
                BaseAppXEvent ixtelinEvent = new BaseAppXEvent(screenName, eventName, attributes);
                if (isStopEvent(eventName)) {
                    ixtelinEvent.setType("stp_events");
                } else if (isActionEvent(eventName)) {
                    ixtelinEvent.setType("clt_events");
                } else {
                    if (isIncident || isAggregatedEvent(eventName)) {
                        ixtelinEvent.setType("agg_events");
                        eventDispatcher.dispatch(ixtelinEvent);
                        return;
                    }
                }
                // The count bucket is computed before saveEvent, so the count reflects the events
                // already stored, not this one.
                setEventCountBucket(ixtelinEvent, eventName);
                saveEvent(ixtelinEvent);
            }
        }, 0);
    }

    @Deprecated
    void recordMapEvent(final String eventType, final String objectName,
                        final HashMap<String, String> valuesMap) {
        dispatchToBackgroundThread(new Runnable() {
            @Override
            public void run() {
                MapEvent ixtelinEvent = new MapEvent(eventType, objectName, valuesMap);
                eventAggregator.onMapEventRecorded();
                eventStore.saveMapEvent(ixtelinEvent);
            }
        }, 0);
    }

    /**
     * Map events skip classification and dispatch. They notify the aggregator and go straight to
     * the store.
     */
    void recordEvent(final String eventType, final String objectName,
                     final Attributes attributes) {
        dispatchToBackgroundThread(new Runnable() {
            @Override
            public void run() {
                MapEvent ixtelinEvent = new MapEvent(eventType, objectName, attributes);
                eventAggregator.onMapEventRecorded();
                eventStore.saveMapEvent(ixtelinEvent);
            }
        }, 0);
    }

    /**
     * Unlike logAppEvent there is no action list and no count bucket here. A non-stop,
     * non-aggregated event is always stored as "clt_events", and its screen name is null.
     */
    void recordAttributeEvent(final String eventName, final Attributes attributes) {
        dispatchToBackgroundThread(new Runnable() {
            @Override
            public void run() {
                BaseAppXEvent ixtelinEvent = new BaseAppXEvent(null, eventName, attributes);
                if (isStopEvent(eventName)) {
                    ixtelinEvent.setType("stp_events");
                } else {
                    if (isAggregatedEvent(eventName)) {
                        ixtelinEvent.setType("agg_events");
                        eventDispatcher.dispatch(ixtelinEvent);
                        return;
                    }
                    ixtelinEvent.setType("clt_events");
                }
                saveEvent(ixtelinEvent);
            }
        }, 0);
    }

    /**
     * Builds the incident as JSON. Keys in incidentSpecificDetails are written last, so a detail
     * key such as "error_context" replaces the value set above it.
     */
    void logError(final String errorContext,
                  final HashMap<String, String> incidentSpecificDetails,
                  final Exception exception) {
        dispatchToBackgroundThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("error_context", errorContext);
                    if (exception != null) {
                        String stackTraceString = Log.getStackTraceString(exception);
                        // Stack traces are cut to their first 512 characters. A 2000-character
                        // trace keeps characters 0 to 511.
                        if (stackTraceString.length() > 512) {
                            stackTraceString = stackTraceString.substring(0, 512);
                        }
                        json.put("stack_trace", stackTraceString);
                        String errorMsg = exception.getLocalizedMessage();
                        // A null localized message is stored as "Unspecified", so "error_message"
                        // is always present when an exception is given.
                        errorMsg = errorMsg == null ? "Unspecified" : errorMsg;
                        json.put("error_message", errorMsg);
                    }
                    if (incidentSpecificDetails != null) {
                        for (String key : incidentSpecificDetails.keySet()) {
                            json.put(key, incidentSpecificDetails.get(key));
                        }
                    }
                    Observation incidentEvent = new Observation(
                            "APXCustomError", 0L, getCurrentTime());
                    incidentEvent.setIncidentSpecificDetails(json);
                    saveEvent(incidentEvent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, 0);
    }

    /**
     * Stored as the user attribute "custom_user_id" through updateUserAttributes, which posts
     * again. The value reaches the store one job later, still in posting order.
     */
    void setCustomUserId(final String customUserId) {
        dispatchToBackgroundThread(new Runnable() {
            @Override
            public void run() {
                String key = "custom_user_id";
                Attributes attributes = new Attributes();
                attributes.putAttribute(key, customUserId);
                updateUserAttributes(attributes);
            }
        }, 0);
    }

    @Deprecated
    public void setUserAttributes(final HashMap<String, String> attributesMap) {
        dispatchToBackgroundThread(new Runnable() {
            @Override
            public void run() {
                JSONObject attributesJson = new JSONObject(attributesMap);
                Attributes attributes = new Attributes();
                attributes.putAttributes(attributesJson);
                updateUserAttributes(attributes);
            }
        }, 0);
    }

    /**
     * Persists the attributes first and then merges them into the in-memory userAttributes. A key
     * given again replaces the earlier value; keys not given are kept.
     */
    void updateUserAttributes(final Attributes userAttribute) {
        dispatchToBackgroundThread(new Runnable() {
            @Override
            public void run() {
                eventStore.saveUserAttributes(userAttribute);
                JSONObject attributes = userAttribute.getAttributes();
                Iterator<String> iterKey = attributes.keys();
                while (iterKey.hasNext()) {
                    try {
                        String key = iterKey.next();
                        userAttributes.put(key, attributes.get(key));
                    } catch (JSONException e) {
                        // ignore
                    }
                }
            }
        }, 0);


    }

    @Deprecated
    void addSessionAttributesMap(final HashMap<String, String> attributesMap) {
        dispatchToBackgroundThread(new Runnable() {
            @Override
            public void run() {
                JSONObject attributesJson = new JSONObject(attributesMap);
                Attributes attributes = new Attributes();
                attributes.putAttributes(attributesJson);
                storeSessionAttributes(attributes);
            }
        }, 0);
    }

    void addSessionAttributes(final Attributes sessionAttribute) {
        dispatchToBackgroundThread(new Runnable() {
            @Override
            public void run() {
                storeSessionAttributes(sessionAttribute);
            }
        }, 0);
    }

    /**
     * Runs on the background thread. An empty attribute set returns before any file write.
     * Otherwise the values are merged into sessionAttributes and the whole map is rewritten to the
     * session's "_apx_sa" file.
     */
    private void storeSessionAttributes(Attributes sessionAttribute) {
        JSONObject attributes = sessionAttribute.getAttributes();
        if (attributes.length() < 1) return;
        JSONArray keys = attributes.names();
        // names() returns null for an empty JSONObject; this check covers that case as well as the
        // length test above.
        if(keys == null) return;
        final int size = keys.length();
        for(int i = 0; i < size; i++) {
            try {
                String key = keys.getString(i);
                sessionAttributes.put(key, attributes.get(key));
            } catch (JSONException e) {
                // ignore
            }

        }
        Utilities.writeJsonToFile(filesDirPath + getSessionId() + "_apx_sa",
                sessionAttributes);
    }

    /**
     * Stored as a user attribute. This differs from saveDeviceRegistrationToken, which writes the
     * token into the device info file.
     */
    void logDeviceRegistrationToken(final String deviceRegistrationToken) {
        dispatchToBackgroundThread(new Runnable() {
            @Override
            public void run() {
                String key = "custom_device_registration_token";
                Attributes attributes = new Attributes();
                attributes.putAttribute(key, deviceRegistrationToken);
                updateUserAttributes(attributes);
            }
        }, 0);
    }

    void logAcquisitionSource(final String acquisitionSource) {
        dispatchToBackgroundThread(new Runnable() {
            @Override
            public void run() {
                String key = "acquisition_source";
                Attributes attributes = new Attributes();
                attributes.putAttribute(key, acquisitionSource);
                updateUserAttributes(attributes);
            }
        }, 0);
    }

    void setScreenName(final String screenName) {
        dispatchToBackgroundThread(new Runnable() {
            @Override
            public void run() {
                activityTracker.setScreenName(screenName);
            }
        }, 0);
    }

    void clearScreenName(final String screenName) {
        dispatchToBackgroundThread(new Runnable() {
            @Override
            public void run() {
                activityTracker.clearScreenName(screenName);
            }
        }, 0);

    }

    /**
     * These getters and setters delegate directly to collaborators on the caller's thread, without
     * going through the background handler.
     */
    public long getIncrementalNumberFor(String name) {
        return sharedPreferencesWrapper.getIncrementalNumber(name);
    }

    public String getServicePathFor(String service) {
        return configManager.getServicePath(service);
    }

    public EventStore getDataHandler() {
        return eventStore;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public String getAppVersion() {
        return appInfo.getVersion();
    }

    public String getAppName() {
        return appInfo.getName();
    }

    public long getLaunchTime() {
        return session.getLaunchTime();
    }

    public JSONObject getDeviceInfoJson() {
        return deviceInfo.toJson();
    }

    public Session getSession() {
        return session;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    SdkConfig getSdkInfo() {
        return sdkInfo;
    }

    public SharedPreferencesWrapper getSharedPreferencesWrapper() {
        return sharedPreferencesWrapper;
    }

    public String getString(String key, String defaultValue) {
        return sharedPreferencesWrapper.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        sharedPreferencesWrapper.putString(key, value);
    }

    public long getLong(String key, long defaultValue) {
        return sharedPreferencesWrapper.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        sharedPreferencesWrapper.putLong(key, value);
    }

    /**
     * Delegates to session. Before initialize starts a session, the answer comes from a Session
     * that has never been started.
     */
    public boolean isFirstSession() {
        return session.isFirstSession();
    }

    void startSessionWithCallback(Context context, StartCallback callback) {
        startSession(context, callback, false);
    }

    /**
     * Reports the current state to the callback right away, before any work. The background job
     * acts only when no session is active, so calling this while a session runs does nothing
     * beyond that report.
     */
    public synchronized void startSession(final Context context,
                                          final StartCallback callback,
                                          final boolean isSdkComingBackFromSleep) {
        if (callback != null) {
            callback.onSessionState(sessionActive);
        }
        dispatchIfActive(new Runnable() {
            @Override
            public void run() {
                // Checked again on the background thread, because the state may have changed
                // between the caller's check and the job running.
                if (!sessionActive) {
                    try {
                        sessionActive = true;
                        Logger.d(TAG, "Starting new session.....");
                        sdkStartTime = new Date().getTime();
                        // Resets the uptime baseline and last event time, so getCurrentTime and
                        // event times restart from zero for the new session. Session attributes
                        // also start empty.
                        sdkUpTimeMillis = SystemClock.elapsedRealtime();
                        lastEventTime = 0.0;
                        sessionAttributes = new JSONObject();

                        activityTracker.setSleeping(false);
                        activityTracker.setStartTime(sdkUpTimeMillis);
                        activityTracker.onSessionStarted();

                        String deviceId = deviceInfo.getDeviceId();

                        session.start(deviceId,
                                (isSdkComingBackFromSleep ? "restart" : "normal"),
                                processName, true
                        );
                        // The session is marked as a restart when it wakes from sleep or when the
                        // app is in the foreground. A session started by this method with both
                        // false is not marked.
                        if (isSdkComingBackFromSleep || visibilityTracker.isForeground()) {
                            session.markAsRestart();
                        }
                        eventAggregator.onSessionStarted();
                        eventStore.openSession(context, session.getSessionId());
                        pluginLoader.startAllPlugins(context);
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    } catch (Exception e) {
                        // On failure the session goes back to inactive, so a later startSession
                        // can try again.
                        logException("s_session", e);
                        sessionActive = false;
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                }
            }
        }, true, 0);
    }

    /**
     * sessionActive is cleared on the caller's thread before posting. From then on, non-forced
     * dispatches are dropped at once, while this forced job still runs.
     */
    public synchronized void endSession(final Context context) {
        if (!sessionActive) {
            return;
        }
        // Called before sessionActive is cleared.
        activityTracker.onSessionEnding();
        sessionActive = false;
        dispatchIfActive(new Runnable() {
            @Override
            public void run() {
                try {
                    sessionActive = false;
                    Logger.d(TAG, "Ending current session.....");
                    errorReporter.stop();
                    eventAggregator.onSessionEnded();
                    activityTracker.setSleeping(true);
                    pluginLoader.stopAllPlugins();
                    // The network client is shut down here; startSession does not reinitialize it.
                    networkClient.shutdown();
                } catch (Exception e) {
                    logException("e_session", e);
                }
            }
        }, true, 0);
    }

    /**
     * A null exception is ignored. Otherwise the message goes to the local log and the exception
     * to errorReporter under the given tag.
     */
    public void logException(String tag, Exception exception) {
        if (exception == null) {
            return;
        }
        Logger.e(TAG, exception.getMessage());
        errorReporter.logException(tag, exception);
    }

    public String getApplicationID() {
        return applicationId;
    }


    /** Elapsed time since the SDK start, leaving out the time the tracker was asleep.
     */
    public double getCurrentTime() {
        // Returns 0.1 rather than 0 while the activity tracker is not running.
        if (!activityTracker.isRunning()) {
            return 0.1;
        } else {
            long now = SystemClock.elapsedRealtime();
            long totalSleepTime = activityTracker.getTotalSleepTime();
            long startTime = this.sdkUpTimeMillis;
            // A clock reading earlier than the baseline is clamped to it. For example, a start of
            // 5000 ms, a now of 65000 ms and 20000 ms of sleep give an adjusted now of 45000 ms,
            // so 40000 ms of elapsed time goes to getElapsedTime.
            now = now < startTime ? startTime : now - totalSleepTime;

            return Utilities.getElapsedTime(startTime, now);
        }
    }

    public DateTimeUtils getDateTimeUtils() {
        return dateTimeUtils;
    }

    public void markSessionAsFatal(final boolean setFlag) {
        session.setFatal(setFlag);
    }

    public void registerToPluginComponent(String plugin, String key, IxtelinPluginCallback callback) {
        pluginLoader.registerToPluginComponent(plugin, key, callback);
    }

    public void deRegisterToPluginComponent(String plugin, String key, IxtelinPluginCallback callback) {
        pluginLoader.deRegisterFromPluginComponent(plugin, key, callback);
    }

    public void registerToEvent(String event, EventListener listener) {
        eventDispatcher.register(event, listener);
    }

    public void deregisterFromEvent(String event, EventListener listener) {
        eventDispatcher.deregister(event, listener);
    }

    public void registerForActivityCallbacks(final ActivityChangeListener listener) {
        activityTracker.registerListener(listener);
    }

    public void deregisterFromActivityCallbacks(final ActivityChangeListener listener) {
        activityTracker.deregisterListener(listener);
    }

    /**
     * Wraps the old visibility callback as a "system_events" listener. The event name "FOREGROUND"
     * maps to onBecameForeground, every other name maps to onBecameBackground, and both receive 0
     * as their second argument. A listener already registered is skipped.
     */
    @Deprecated
    public void registerForApplicationStateChanges(final IVisibilityListener listener) {
        try {
            synchronized (listenerLock) {
                if (!visibilityListeners.contains(listener)) {
                    EventListener wrapper = new EventListener() {
                        @Override
                        public void onEvent(BaseIxtelinEvent event) {
                            if (event.getEventType()
                                    .equals("system_events")) {
                                if (event.getEventName()
                                        .equals("FOREGROUND")) {
                                    listener.onBecameForeground(getContext(), 0);
                                } else {
                                    listener.onBecameBackground(getContext(), 0);
                                }
                            }
                        }
                    };
                    // Added to both lists under the same lock, so the wrapper's index matches its
                    // listener's index.
                    visibilityListeners.add(listener);
                    visibilityListenerWrappers.add(wrapper);
                    registerToEvent("system_events", wrapper);
                }
            }
        } catch (Exception e) {
            // ignore
        }

    }

    @Deprecated
    public void deregisterFromApplicationStateChanges(final IVisibilityListener listener) {
        try {
            synchronized (listenerLock) {
                EventListener wrapper;
                int index;
                // The listener's index finds its wrapper, which is the object registered with the
                // dispatcher. Both entries are then removed at that index to keep the lists
                // aligned.
                if (visibilityListeners.contains(listener)) {
                    index = visibilityListeners.indexOf(listener);
                    if (index != -1) {
                        wrapper = visibilityListenerWrappers.get(index);
                        deregisterFromEvent("system_events", wrapper);
                        visibilityListeners.remove(index);
                        visibilityListenerWrappers.remove(index);
                    }
                }
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Removes only pending posts of this exact Runnable object from the background queue.
     */
    public void removeCallbackFromHandler(Runnable callback) {
        backgroundHandler.removeCallbacks(callback);
    }

    /**
     * Only storable events update lastEventTime, notify the aggregator and reach the store. Every
     * event, storable or not, is dispatched to listeners afterwards.
     */
    public void saveEvent(final BaseIxtelinEvent event) {
        dispatchToBackgroundThread(new Runnable() {
            @Override
            public void run() {
                if (event.isStorable()) {
                    JSONObject data = event.getJSONData();
                    lastEventTime = data.optDouble("time", lastEventTime);
                    eventAggregator.onEventSaved();
                    eventStore.saveEvent(event);
                }
                eventDispatcher.dispatch(event);
            }
        }, 0);
    }

    /**
     * Accepts its arguments and does nothing.
     */
    @Deprecated
    public void saveEvent(String eventName, IDataStorable dataStorable) {
    }

    public JSONObject getSessionAttributes() {
        return sessionAttributes;
    }

    public JSONObject getUserAttributes() {
        return userAttributes;
    }

    /**
     * Before initialization, or while no session is active, the token is only kept as pending.
     * Initialize replays it after success. A later call replaces a token still pending.
     */
    public void saveDeviceRegistrationToken(final String token) {
        if (sdkInitialized) {
            if (!sessionActive) {
                pendingDeviceRegistrationToken = token;
                return;
            }
            dispatchToBackgroundThread(new Runnable() {
                @Override
                public void run() {
                    deviceInfo.setPushToken(token);
                    Utilities.writeJsonToFile(filesDirPath + "apx_device",
                            deviceInfo.toJson());
                    // Cleared only after the device file has been written with the token.
                    pendingDeviceRegistrationToken = "";
                }
            }, 0);
        } else {
            pendingDeviceRegistrationToken = token;
        }
    }

    public void dispatchEvent(BaseIxtelinEvent event) {
        eventDispatcher.dispatch(event);
    }

    public String getSessionId() {
        return session.getSessionId();
    }

    public String getDeviceID() {
        return deviceInfo.getDeviceId();
    }

    public String getProcessName() {
        return processName;
    }

    /**
     * Runs on the caller's thread, not the background thread, and does nothing unless the SDK is
     * initialized with an active session. sendActivities both marks the session fatal and is
     * passed to the aggregator flush.
     */
    public void sendEventImmediately(Observation event, boolean sendActivities) {
        if (sdkInitialized && sessionActive) {
            eventStore.sendImmediately(event);
            session.setFatal(sendActivities);
            eventAggregator.flush(sendActivities);
        }
    }

    /**
     * The network helpers delegate directly to NetworkClient, with no check of sessionActive.
     */
    public void getDataFromServer(String url, IxtelinNetworkCallback networkCallback) {
        networkClient.get(url, networkCallback);
    }

    public void postDataToServer(String url, String jsonData, IxtelinNetworkCallback networkCallback) {
        networkClient.post(url, jsonData, networkCallback);
    }

    public void makeNetworkCall(String url, byte[] data,
                                HashMap<String, String> httpHeaders,
                                String httpMethod,
                                IxtelinNetworkCallback networkCallback) {
        networkClient.makeNetworkCall(url, data, httpHeaders, httpMethod, networkCallback);
    }

    public void gzipDataAndPostToServer(String serverUrl, String data,
                                        IxtelinNetworkCallback networkCallback) {
        networkClient.gzipAndPost(serverUrl, data, networkCallback);
    }

    public boolean isNetworkAvailable() {
        return networkClient.isNetworkAvailable();
    }

    public void dispatchToMainThread(Runnable r, long delayMillis) {
        dispatchToMainThread(r, delayMillis, false);
    }

    /**
     * Dropped when no session is active. High-priority work goes to the front of the main queue
     * and ignores delayMillis. A negative delay posts normally, and zero or more uses postDelayed.
     * Exceptions thrown by r are logged under "m_thread" rather than propagated.
     */
    public void dispatchToMainThread(final Runnable r, final long delayMillis,
                                     boolean isHighPriority) {
        if (!sessionActive) return;
        try {
            // A new Handler bound to the main looper is created on each call.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        r.run();
                    } catch (Exception e) {
                        e.printStackTrace();
                        logException("m_thread", e);
                    }
                }
            };
            if (isHighPriority) {
                mainHandler.postAtFrontOfQueue(runnable);
            } else {
                if (delayMillis < 0) {
                    mainHandler.post(runnable);
                } else {
                    mainHandler.postDelayed(runnable, delayMillis);
                }
            }
        } catch (Exception e) {
            // Do nothing
        }
    }

    /**
     * Not forced, so this work is dropped while sessionActive is false.
     */
    public void dispatchToBackgroundThread(Runnable r, long delayMillis) {
        dispatchIfActive(r, false, delayMillis);
    }

    /**
     * Work always goes to the background handler. With force set, it is posted even when
     * sessionActive is false. initialize, startSession and endSession pass true because they must
     * run when no session is active.
     */
    private void dispatchIfActive(Runnable r, boolean force, long delay) {
        // Dropped work gets no callback or log entry.
        if(force || sessionActive) {
            dispatchToBackgroundThread(r, delay, false); // NOTE: bgHandler is initialized in init method

        }
    }


    /**
     * Posts directly, with no sessionActive check. addToTop puts the work at the front of the
     * queue and ignores timeDelay. A delay of zero or less posts normally. Exceptions thrown by r
     * are logged under "thread" so that they do not kill the looper thread.
     */
    public void dispatchToBackgroundThread(final Runnable r, final long timeDelay, boolean addToTop) {
        try {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        r.run();
                    } catch (Exception e) {
                        logException("thread", e);
                    }
                }
            };
            if (addToTop) {
                backgroundHandler.postAtFrontOfQueue(runnable);
            } else {
                if (timeDelay <= 0) {
                    backgroundHandler.post(runnable);
                } else {
                    backgroundHandler.postDelayed(runnable, timeDelay);
                }
            }
        } catch (Exception e) {
            // Do nothing
        }

    }

    /**
     * The context argument is not used. The fetch happens only with an initialized SDK and an
     * active session.
     */
    public void fetchConfig(Context context) {
        if (sdkInitialized && sessionActive) {
            configManager.fetchConfig();
        }
    }

    public boolean isSDKInitialized() {
        return sdkInitialized;
    }

    public void markAsReactNative() {
        reactNativeApp = true;
    }

    public boolean isRNApp() {
        return reactNativeApp;
    }

    void storeChunkMeta(ChunkMeta chunkMeta) {
        eventStore.saveChunkMeta(chunkMeta);
    }

    public String getFilesDirPath() {
        return this.filesDirPath;
    }


    public int getEventCount(String eventName, long[] counts) {
        return eventStore.getEventCount(eventName, counts);
    }

    /**
     * May return null once the weakly held context has been collected.
     */
    public Context getContext() {
        return this.contextRef.get();
    }

    public long getSdkStartTime() {
        return sdkStartTime;
    }

    public long getSdkUpTimeMillis() {
        return sdkUpTimeMillis;
    }

    public double getLastEventTime() {
        return lastEventTime;
    }

    private boolean isActionEvent(String event) {
        return listContains(actionEvents, event);
    }

    private boolean isStopEvent(String event) {
        return listContains(stopEvents, event);
    }

    private boolean isAggregatedEvent(String event) {
        return listContains(aggregatedEvents, event);
    }

    /**
     * A null list means the category is not configured, so no name matches.
     */
    private boolean listContains(ArrayList<String> list, String event) {
        if (list != null) {
            return list.contains(event);
        }
        return false;
    }

    /**
     * Turns the stored count into a range label. Counts up to 10 stay exact ("7"). From 11 to 99
     * they fall into tens ("37" and "40" both give "31-40"). 100 gives "91-100". From 101 to 999
     * they fall into hundreds ("250" and "300" give "201-300"). 1000 gives "901-1000", and
     * anything above gives "1000+".
     */
    private void setEventCountBucket(BaseAppXEvent event, String eventName) {

        // The cast to long[] selects the overload that asks eventStore. The String[] overload
        // always returns Integer.MAX_VALUE.
        int eventCount = getEventCount(eventName, (long[]) null);
        String countBucket;
        if (eventCount <= 10) {
            countBucket = "" + eventCount;
        } else if (eventCount != 1000 && (eventCount / 1000) >= 1) {
            countBucket = "1000+";
        } else {
            int remainder;
            if (eventCount == 100 || (eventCount / 100) < 1) {
                if (eventCount == 100) {
                    countBucket = 100 - bucketSize + 1 + "-100";
                } else {
                    remainder = eventCount / 10;
                    // An exact multiple of ten belongs to the bucket below. For 40, remainder
                    // drops from 4 to 3, giving the lower bound 31 and the upper bound 4 times
                    // bucketSize, which is 40.
                    boolean isSame = (eventCount % 10) == 0;
                    if (isSame) {
                        remainder -= 1;
                    }
                    // String concatenation runs left to right, so remainder times 10 plus 1 is
                    // computed as an int before "-" is appended.
                    countBucket = remainder * 10 + 1 + "-";
                    remainder += 1;
                    countBucket += remainder * bucketSize;
                }
            } else if (eventCount == 1000) {
                countBucket = 1000 - (bucketSize * 10) + 1 + "-1000";
            } else {
                remainder = eventCount / 100;
                int rem = eventCount % 100;
                // An exact hundred ends its own bucket. For 300 this gives 300 minus 100 plus 1,
                // so "201-300". For 250 the remainder is 2, giving "201-" and then 3 times
                // bucketSize times 10, so "201-300".
                boolean isSame = rem == 0;
                if (isSame) {
                    countBucket = eventCount - (bucketSize * 10) + 1 + "-" + eventCount;
                } else {
                    countBucket = remainder * 100 + 1 + "-";
                    countBucket += (remainder + 1) * bucketSize * 10;
                }
            }
        }

        event.setEventCount(eventCount, countBucket);
    }

    /**
     * Returns null when the key is missing or is not an array. If an error occurs after the array
     * is found, the entries read so far are returned.
     */
    private ArrayList<String> parseEventList(String setName, JSONObject json) {
        ArrayList<String> events = null;
        try {
            JSONArray jsonArray = json.getJSONArray(setName);
            events = new ArrayList<String>();
            for (int i = 0; i < jsonArray.length(); i++) {
                events.add(jsonArray.getString(i));
            }
        } catch (JSONException e) {
            // ignore
        }
        return events;
    }

    public boolean canUseZip() {
        return this.configManager.canUseZip();
    }

    public int getStartType() {
        return startType;
    }

    /**
     * True when the visibility tracker reports foreground, or when the start importance is a lower
     * number than IMPORTANCE_SERVICE. While startType is still -1 that second test is also true.
     */
    public boolean isForeground() {
        return visibilityTracker.isForeground()
                || (startType < ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE);
    }

    public Set<String> getPlugins() {
        return pluginLoader.getInitializedPlugins();
    }

    JSONArray getActivities() {
        return activityTracker.getActivities();
    }

    /** NO LONGER SUPPORTED METHODS */

    @Deprecated
    public long getCurrentTick() {
        return 0;
    }

    @Deprecated
    public void registerTickListener(ITickListener tickListener) {
        // DO NOTHING
    }

    @Deprecated
    public void deregisterTickListener(ITickListener tickListener) {
        // DO NOTHING
    }

    @Deprecated
    public double getTickInterval() {
        return 0.0;
    }

    @Deprecated
    public long getTickIntervalInMilliseconds(long timeInMillis) {
        return 0;
    }

    @Deprecated
    public void registerDatabase(String dbName, String version, IxtelinBaseSQLiteWrapper dbWrapper) {
        // DO Nothing
    }

    @Deprecated
    public void registerToPlugin(String pluginEventType, IxtelinPluginCallback callback) {
        // DO Nothing
    }

    /**
     * Always reports Integer.MAX_VALUE whatever the name. setEventCountBucket avoids this overload
     * through its long[] cast.
     */
    @Deprecated
    public int getEventCount(String eventName, String[] tickName) {
        return Integer.MAX_VALUE;
    }

    /**
     * Always returns null, whatever the event and data names.
     */
    public Object getEventData(String eventName, String dataName) {
        return null;
    }
}
