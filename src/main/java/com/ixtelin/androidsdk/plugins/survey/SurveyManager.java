/*
 * Keeps the latest enabled survey configs in memory and opens a survey when the SDK delivers a
 * SURVEY event for it. start registers for SURVEY events and asks the ContextEvaluator to fetch
 * configs. applyConfig, the ConfigurationListener callback, stores each survey by _id and passes
 * the configs on for rule parsing. onEvent looks up the event's uuid and launches the survey
 * activity on the main thread. submitResponse posts the collected answers with timing and identity
 * fields. initialize must run before a survey can open without a current activity, because the
 * weak context is empty until then.
 */
package com.ixtelin.androidsdk.plugins.survey;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.ixtelin.androidsdk.core.EventListener;
import com.ixtelin.androidsdk.core.SDKController;
import com.ixtelin.androidsdk.core.ce.ConfigurationListener;
import com.ixtelin.androidsdk.core.ce.ContextEvaluator;
import com.ixtelin.androidsdk.core.models.BaseIxtelinEvent;
import com.ixtelin.androidsdk.core.utils.Logger;
import com.ixtelin.androidsdk.core.utils.network.IxtelinNetworkCallback;
import com.ixtelin.androidsdk.core.utils.network.NetworkResponse;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the survey configs ("survey" action type) through the ContextEvaluator, which keeps
 * their rules; when a rule holds it dispatches a SURVEY event, and the survey is opened in
 * IxtelinActivity with the extras uiJson (the config's "ui"), uuid and name. The answers are
 * posted back to the SDK's server.
 */
public class SurveyManager implements EventListener, ConfigurationListener {

    private static final String TAG = "SurveyManager";
    private static final String VALIDATE_PATH =
            "/v2/sync/<app-id>/validate?platform=android&userId=<user-id>&actionType=survey&version=158";
    private static final String SYNC_PATH =
            "/v2/sync/<app-id>/survey?platform=android&userId=<user-id>&version=158";
    /**
     * Only the app-id placeholder is replaced, in submitResponse.
     */
    private static final String SUBMIT_URL = "https://server.example/v2/api/<app-id>/sdk/survey-responses";

    private static SurveyManager instance;
    /**
     * Keyed by each config's _id; onEvent reads from here, so an event for an id that is not
     * stored is logged and dropped.
     */
    private final ConcurrentHashMap<String, JSONObject> surveys = new ConcurrentHashMap<>();
    /**
     * A weak reference, so the manager does not keep the context alive; get() can return null once
     * it is collected, or before initialize has run.
     */
    private WeakReference<Context> contextRef = new WeakReference<>(null);

    private SurveyManager() {
    }

    /**
     * Lazy singleton with no synchronization.
     */
    public static SurveyManager getInstance() {
        if (instance == null) {
            instance = new SurveyManager();
        }
        return instance;
    }

    void initialize(Context context) {
        contextRef = new WeakReference<>(context);
    }

    /**
     * Listens for SURVEY events and syncs the survey configs.
     */
    void start() {
        SDKController.getInstance().registerToEvent("SURVEY", this);
        ContextEvaluator.getInstance().getConfigFromServer(VALIDATE_PATH, SYNC_PATH, this);
    }

    void stop() {
        SDKController.getInstance().deregisterFromEvent("SURVEY", this);
    }

    @Override
    public String getActionType() {
        return "survey";
    }

    /**
     * Keeps each enabled survey by its _id, then hands the configs to the rules.
     */
    @Override
    public void applyConfig(JSONObject config) {
        try {
            // getJSONArray throws when "configs" is missing, which also skips parseConfiguration
            // for that payload.
            org.json.JSONArray configs = config.getJSONArray("configs");
            for (int i = 0; i < configs.length(); i++) {
                JSONObject survey = configs.getJSONObject(i);
                // A config without _id throws and ends the loop, but configs handled before it
                // have already been stored or removed.
                String uuid = survey.getString("_id");
                // "enabled" counts as true when absent. For [{_id:"a", ui:{}}, {_id:"b",
                // enabled:false}], "a" is kept and "b" is removed, so a later event for "b" is
                // dropped.
                if (survey.optBoolean("enabled", true) && survey.has("ui")) {
                    surveys.put(uuid, survey);
                } else {
                    surveys.remove(uuid);
                }
            }
            // The evaluator gets the whole payload, including disabled entries that were just
            // removed from the map.
            ContextEvaluator.getInstance().parseConfiguration(config);
        } catch (JSONException e) {
            Logger.e(TAG, "Invalid survey config", e);
        }
    }

    @Override
    public void onEvent(BaseIxtelinEvent event) {
        if (!event.getEventType().equals("SURVEY")) return;
        // optString gives "" when the event has no uuid, and that lookup then falls into the
        // not-found branch.
        String uuid = event.getJSONData().optString("uuid");
        JSONObject survey = surveys.get(uuid);
        if (survey == null) {
            Logger.e(TAG, "Failed to find the survey with id: " + uuid, null);
            return;
        }
        showSurvey(uuid, survey);
    }

    /**
     * Opens the survey over the screen on show, or from the app's context when there is none.
     */
    private void showSurvey(String uuid, JSONObject survey) {
        // The current activity is preferred, because launching from it needs no new-task flag.
        Activity activity = ContextEvaluator.getInstance().getCurrentActivity();
        final Context context = activity != null ? activity : contextRef.get();
        if (context == null) {
            Logger.w(TAG, "No context to show the survey");
            return;
        }
        JSONObject meta = survey.optJSONObject("meta");
        final Intent intent = new Intent(context, IxtelinActivity.class);
        // These three extras are what the survey activity rebuilds its SurveyConfig from.
        intent.putExtra("uiJson", survey.optJSONObject("ui").toString());
        intent.putExtra("uuid", uuid);
        intent.putExtra("name", meta != null ? meta.optString("name") : "");
        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a context that
        // is not an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The launch is posted to the main thread, so showSurvey does not have to be called from
        // it.
        SDKController.getInstance().dispatchToMainThread(new Runnable() {
            @Override
            public void run() {
                context.startActivity(intent);
            }
        }, 0);
    }

    /**
     * Posts {survey_id, responses, completed, time_spent (s since the survey opened), user_id,
     * session_id} to the SDK's server.
     */
    public void submitResponse(JSONObject response, long startTime, boolean completed) {
        SDKController controller = SDKController.getInstance();
        try {
            // Copying through toString gives a separate object, so the puts below never change the
            // caller's response.
            JSONObject body = new JSONObject(response.toString());
            body.put("completed", completed);
            // startTime must come from SystemClock.elapsedRealtime. If 95,500 ms have passed,
            // time_spent is 95.5.
            body.put("time_spent", (SystemClock.elapsedRealtime() - startTime) / 1000.0);
            body.put("user_id", controller.getDeviceID());
            body.put("session_id", controller.getSessionId());
            String url = SUBMIT_URL.replace("<app-id>", String.valueOf(controller.getApplicationID()));
            controller.postDataToServer(url, body.toString(), new IxtelinNetworkCallback() {
                @Override
                public void onComplete(NetworkResponse networkResponse) {
                    // Only 200 counts as success; any other code, such as 201, is logged, and
                    // nothing is retried.
                    if (networkResponse.getCode() != 200) {
                        Logger.e(TAG, "Failed to submit the survey: " + networkResponse.getCode(), null);
                    }
                }
            });
        } catch (JSONException e) {
            Logger.e(TAG, "Invalid survey response", e);
        }
    }
}
