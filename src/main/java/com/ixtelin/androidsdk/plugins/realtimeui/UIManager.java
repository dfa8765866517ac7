/*
 * Turns server-sent UI configs into in-app, inline and onboarding messages and shows them when the
 * SDK raises matching events. parseConfig fills inAppConfigs, inLineConfigs, flowsById and
 * shownCounts. After init registers for five event types, onEvent looks up each incoming uuid and
 * passes it to showInAppConfig, showInLineConfig or showStep. The inAppShowing and inLineShowing
 * flags, checked under lock, keep a second non-passive message from appearing while one is
 * showing. They are cleared through setShowing or updateLayoutState, by init, or by a rotation
 * change seen in updateRotation. Client events also fill the viewIds and additionalInfo caches
 * read by getViewId and getAdditionalValue.
 */
package com.ixtelin.androidsdk.plugins.realtimeui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.WindowManager;

import com.ixtelin.androidsdk.core.Attributes;
import com.ixtelin.androidsdk.core.EventListener;
import com.ixtelin.androidsdk.core.SDKController;
import com.ixtelin.androidsdk.core.ce.ContextEvaluator;
import com.ixtelin.androidsdk.core.models.BaseIxtelinEvent;
import com.ixtelin.androidsdk.core.utils.Logger;
import com.ixtelin.androidsdk.plugins.realtimeui.inapp.InAppPresenter;
import com.ixtelin.androidsdk.plugins.realtimeui.inline.InlineMessageManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single listener for the IN_APP, IN_LINE, ONBOARDING, system_events and clt_events event types;
 * reached through getInstance.
 */
public class UIManager implements EventListener {
    private static final String TAG = UIManager.class.getSimpleName();
    /**
     * Created lazily on the first getInstance call.
     */
    private static UIManager instance;
    /**
     * Held while the busy flags are checked and set when showing, so two show requests cannot both
     * pass the check.
     */
    private final Object lock = new Object();
    /**
     * Onboarding flows keyed by config id, with anchors sorted by their "step" field; filled only
     * by parseOnboardingConfig.
     */
    private HashMap<String, ArrayList<Anchor>> flowsById = new HashMap<>();
    /**
     * Zero-based index of the step last passed to showStep for each onboarding id;
     * handleOnboardingButton moves from it.
     */
    private ConcurrentHashMap<String, Integer> stepIndexes = new ConcurrentHashMap<>();
    private boolean inAppShowing = false;
    private boolean inLineShowing = false;
    /**
     * Set from system_events: any event name other than FOREGROUND counts as background and blocks
     * in-app messages.
     */
    private boolean inForeground = true;
    /**
     * Last non-empty viewId seen in a client event's additional_info, keyed by event name.
     */
    private ConcurrentHashMap<String, String> viewIds = new ConcurrentHashMap<>();
    /**
     * Merged additional_info per client event name; keys repeated across events become JSON arrays
     * through accumulate.
     */
    private ConcurrentHashMap<String, JSONObject> additionalInfo = new ConcurrentHashMap<>();
    /**
     * Held weakly and used only to read the display rotation in updateRotation.
     */
    private WeakReference<Context> contextRef = null;
    /**
     * MAX_VALUE marks that no rotation has been recorded yet, so the first reading is stored
     * without clearing any flags.
     */
    private int lastRotation = Integer.MAX_VALUE;
    private ApxActionCallbacks actionCallback = null;
    private OnBeforeShowListener beforeShowListener;
    private HashMap<String, Anchor> inLineConfigs = new HashMap<>();
    private HashMap<String, InAppConfig> inAppConfigs = new HashMap<>();
    private InlineMessageManager inLineManager = new InlineMessageManager();
    private InAppPresenter inAppPresenter = new InAppPresenter();
    private int appVersion;
    /**
     * Per message id, key 0 holds the allowed show count from the config's frequency and key 1
     * holds the number of times shown.
     */
    private ConcurrentHashMap<String, SparseIntArray> shownCounts = new ConcurrentHashMap<>();

    private UIManager(){};

    /**
     * Returns 0 when the id has no entry or the key is missing; type 0 reads the allowed count and
     * type 1 the shown count.
     */
    private int getShownCount(String uuid, int type){
        if(shownCounts.containsKey(uuid)) {
            SparseIntArray counts = shownCounts.get(uuid);
            if(counts != null){
                return counts.get(type,0);
            }
        }
        return 0;
    }

    private void showInAppPresenter(final Activity activity, final InAppConfig config){
        inAppPresenter.show(activity, config);
    }

    private void setCallback(ApxActionCallbacks callback){
        actionCallback = callback;
    }

    /**
     * In background the message is dropped and an inapp_show_failed event is logged with the
     * reason, rather than queued for later.
     */
    private void showInAppConfig(final InAppConfig config){
        synchronized (lock) {
            if(!inForeground) {
                setShowing("IN_APP",false);
                Attributes attributes = new Attributes();
                attributes.putAttribute("id", config.getId());
                attributes.putAttribute("message_name", config.getMessageName());
                attributes.putAttribute("reason", "App is in background");
                SDKController.getInstance().logAppEvent(null, "inapp_show_failed", attributes);
                return;
            }
            // Runs before the busy check, so a rotation since the last call clears stale flags and
            // lets this message through.
            updateRotation();
            if (inAppShowing || inLineShowing) {
                Logger.e(TAG, "A helper message is already being shown", null);
                return;
            }
            final Activity activity = ContextEvaluator.getInstance().getCurrentActivity();
            if (activity != null) {
                // Marked as showing before the delayed dispatch, so another IN_APP or non-passive
                // IN_LINE event during the delay is rejected.
                setShowing("IN_APP", true);
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            showInAppPresenter(activity, config);
                        } catch (Exception e) {
                            SDKController.getInstance().logException("IN_APP_SHOWN_FAILED", e);
                            e.printStackTrace();
                            // A failing presenter would otherwise leave the flag set and block
                            // every later message.
                            setShowing("IN_APP",false);
                        }
                    }
                };
                SDKController.getInstance().dispatchToMainThread(runnable, config.getDelay());
            } else {
                // No flag is set here, so nothing stays blocked when there is no activity.
                Logger.w(TAG, "Current activity is null");
            }
        }
    }

    /**
     * Unlike the in-app path, this never sets inLineShowing itself and ignores the foreground
     * state.
     */
    private void showInLineConfig(final Anchor anchor) {
        if (anchor == null) return;
        synchronized (lock) {
            updateRotation();
            // Passive nudges skip the busy check, so they can appear beside another message.
            if (!anchor.getDisplayType().equals("passive_nudge") && (inAppShowing || inLineShowing)) {
                Logger.e(TAG, "A helper message is already being shown", null);
                return;
            }
            if(anchor.isWebView()){
                // Web view anchors render on the main thread with no delay; their exceptions are
                // printed and swallowed, and no flag is reset.
                SDKController.getInstance().dispatchToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            inLineManager.renderInWebView(anchor);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }, 0);
            }else {
                // Non-web-view anchors are shown at once on the calling thread while the lock is
                // still held.
                inLineManager.show(anchor);
            }
        }
    }

    /**
     * Steps at or past the end return before anything is recorded, so stepIndexes keeps its old
     * value in that case.
     */
    private void showStep(final String uuid, ArrayList<Anchor> flow, int step) {
        if (flow == null) return;
        if (step >= flow.size()) return;
        try {
            stepIndexes.put(uuid, step);
            final Anchor anchor = flow.get(step);
            if (anchor == null) return;
            showInLineConfig(anchor);
        } catch (ArrayIndexOutOfBoundsException e) {
            //DO NOTHING.
        }
    }

    /**
     * Callers pass a one-based step, which is currentStep + 1.
     */
    private void logStepEvent(String event, String id, String messageName, int step, String dismissType) {
        Attributes attributes = new Attributes();
        attributes.putAttribute("id", id);
        attributes.putAttribute("message_name", messageName);
        attributes.putAttribute("step", step);
        attributes.putAttribute("dismiss_type", dismissType);
        logEvent(event, id,messageName, attributes);
    }

    /**
     * Every event is logged, but the after-show or after-dismiss callback fires only for the four
     * exact shown and dismissed names.
     */
    private void logEvent(String event, String id, String message, Attributes attributes) {
        SDKController.getInstance().logAppEvent(null, event, attributes);
        boolean isShown = event.equals("inapp_shown") || event.equals("inline_shown");
        boolean isDismissed = event.equals("inapp_dismissed") || event.equals("inline_dismissed");
        if (isShown) notifyCallback(true, event, id,message);
        if(isDismissed) notifyCallback(false, event, id,message);
    }

    private void notifyCallback(final boolean shown, final String event, final String id, final String messageName) {
        final SDKController controller = SDKController.getInstance();
        controller.dispatchToMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The in-app name matching the state picks the type; for example shown=true
                    // with "inline_shown" is not "inapp_shown", so the bundle type is "inline".
                    boolean isInApp = event.equals(shown ? "inapp_shown" : "inapp_dismissed");
                    // actionCallback is read when the runnable runs on the main thread, so a
                    // callback set just before then still receives it.
                    if (actionCallback != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", isInApp ? "in-app" : "inline");
                        bundle.putString("id", id);
                        bundle.putString("name", messageName);
                        if (shown) {
                            actionCallback.onAfterShowAction(bundle);
                        } else {
                            actionCallback.onAfterDismissAction(bundle);
                        }
                    }
                } catch (Exception e) {
                    // Callback exceptions are logged under "tCbk" so they cannot escape the
                    // main-thread runnable.
                    controller.logException("tCbk", e);
                }
            }
        }, 0L);
    }

    /**
     * Returns true only when a flow of at least one inline anchor was stored. A JSONException from
     * a missing required key goes to the caller.
     */
    private boolean parseOnboardingConfig(String id, String messageName, JSONObject config) throws JSONException{
        // Duplicate ids are rejected, so a later config never replaces a stored onboarding flow.
        if (flowsById.containsKey(id)) {
            Logger.e(TAG, "Config with same ID already exists", null);
            return false;
        }
        JSONObject terminateInfo = config.getJSONObject("terminate_info");
        boolean autoDismiss = terminateInfo.getBoolean("auto_dismiss");
        long duration = terminateInfo.getLong("duration");
        JSONArray uis = config.getJSONArray("uis");
        int uisCount = uis.length();
        if(uisCount > 0) {
            ArrayList<JSONObject> tempUis = new ArrayList<>();
            for (int j = 0; j < uisCount; j++) {
                JSONObject ui = uis.getJSONObject(j);
                tempUis.add(ui);
            }
            // Sorted by "step", with a missing step read as 0; for example steps 3, 1, 2 are
            // processed in the order 1, 2, 3.
            Collections.sort(tempUis, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject o1, JSONObject o2) {
                    return Integer.compare(o1.optInt("step"), o2.optInt("step"));
                }
            });
            ArrayList<Anchor> anchors = new ArrayList<>();
            for (int j = 0; j < uisCount; j++) {
                JSONObject ui = tempUis.get(j);
                int minAppVersion = ui.optInt("min_version", -1);
                // A version too low on any single step discards the whole flow, including anchors
                // already added.
                if (minAppVersion > 0 && appVersion < minAppVersion) {
                    Logger.e(TAG, "Minimum version check failed", null);
                    flowsById.remove(id);
                    return false;
                }
                String displayType = ui.getString("display_type");
                if (displayType.equals("inline")) {
                    Anchor anchor = new Anchor();
                    // Step numbers come from the sorted position (j + 1), not from the "step"
                    // value itself.
                    anchor.setStep(j + 1);
                    boolean parsed = anchor.parse(ui, id, messageName);
                    if (!parsed) {
                        Logger.e(TAG, "Failed to parse config", null);
                        flowsById.remove(id);
                        return false;
                    }
                    anchor.setOnboarding(true);
                    anchor.setStepIndex(j + 1);
                    // -1 stands for no auto-dismiss, the same value parseUiConfig uses.
                    anchor.setDuration(autoDismiss ? duration : -1);
                    anchors.add(anchor);
                    // The same list is put on every iteration, so the flow becomes visible under
                    // its id as soon as its first anchor is added.
                    flowsById.put(id, anchors);
                } else {
                    Logger.e(TAG, "Other types are not allowed", null);
                    flowsById.remove(id);
                    return false;
                }
            };
        }
        // An empty "uis" array stores nothing, so the result is false.
        return flowsById.containsKey(id);
    }

    /**
     * Takes the id from "_id"; "IN_APP" goes to inAppConfigs and "IN_LINE" to inLineConfigs, and
     * any other type returns false.
     */
    private boolean parseUiConfig(String type, String messageName, JSONObject config) throws JSONException{
        String id = config.getString("_id");
        JSONObject terminateInfo = config.getJSONObject("terminate_info");
        boolean autoDismiss = terminateInfo.getBoolean("auto_dismiss");
        long duration = terminateInfo.getLong("duration");
        JSONObject meta = config.getJSONObject("meta");
        int frequency = config.getJSONObject("frequency").getInt("count");
        // Counts are stored before the version check and the type switch, so even a config
        // rejected below gets a shownCounts entry.
        SparseIntArray counts = new SparseIntArray();
        counts.put(0,frequency);
        // The shown count starts from the value ContextEvaluator reports for this id, not from
        // zero.
        counts.put(1, ContextEvaluator.getInstance().getShownCountForUuid(id, false));
        shownCounts.put(id, counts);
        JSONObject ui = config.getJSONObject("ui");
        int minAppVersion = ui.optInt("min_version", -1);
        boolean parsed;
        if(minAppVersion > 0 && appVersion < minAppVersion){
            Logger.e(TAG, "Minimum version check failed",null);
            return false;
        }
        switch (type){
            case "IN_APP": {
                InAppConfig inAppConfig = new InAppConfig();
                parsed = inAppConfig.parse(ui, id, messageName);
                if(parsed){
                    if(autoDismiss) {
                        inAppConfig.setDuration(duration);
                    }else {
                        inAppConfig.setDuration(-1);
                    }
                    inAppConfigs.put(id, inAppConfig);
                    return true;
                }
                return false;
            }
            case "IN_LINE": {
                String uiType = meta.optString("config_type");
                String displayType=  ui.getString("display_type");
                boolean isInlineWebView = ui.optBoolean("is_wv", false);
                // Passive nudges are stored in inLineConfigs without a duration, walkthrough mark
                // or web view settings.
                if (displayType.equals("passive_nudge")) {
                    PassiveNudge passiveNudge = new PassiveNudge();
                    boolean passiveNudgeParsed = passiveNudge.parse(ui, id, messageName);
                    if(!passiveNudgeParsed) return false;
                    inLineConfigs.put(id, passiveNudge);
                    return true;
                }else {
                    Anchor anchor = new Anchor();
                    parsed = anchor.parse(ui, id, messageName);
                    if (parsed) {
                        if(autoDismiss) {
                            anchor.setDuration(duration);
                        }else  {
                            anchor.setDuration(-1);
                        }
                        // A missing config_type reads as the empty string, so the anchor is not
                        // marked as a walkthrough.
                        if(uiType.equals("walkthrough")) {
                            anchor.markAsWalkthrough();
                        }
                        anchor.setWebView(isInlineWebView);
                        // A web view anchor needs "wv_tag" and "url"; the URL is preloaded at
                        // parse time, before any event asks for the message.
                        if(isInlineWebView) {
                            anchor.setWebViewConfig(ui);
                            anchor.setWebViewTag(ui.getString("wv_tag"));
                            inLineManager.preloadUrl(ui.getString("url"));
                        }
                        inLineConfigs.put(id, anchor);
                    }
                    return parsed;
                }
            }
            default:
                return false;
        }
    }

    /**
     * Any failure, such as no context before init or a collected context, is swallowed and leaves
     * the flags as they were.
     */
    private void updateRotation(){
        try {
            Context context = contextRef.get();
            WindowManager manager = (WindowManager) context.getSystemService(Activity.WINDOW_SERVICE);
            int rotation = manager.getDefaultDisplay().getRotation();
            if(lastRotation == Integer.MAX_VALUE){
                lastRotation = rotation;
            }
            // After a rotation change both flags are cleared, so the next message is not rejected
            // as a duplicate.
            if(rotation != lastRotation){
                lastRotation = rotation;
                inLineShowing = false;
                inAppShowing = false;
            }
        }catch (Exception e){

        }
    }

    /**
     * Matches the prefix with "_img_" after the id, so for id "abc" the file
     * "apx_onboarding_abc_img_1" is removed but "apx_onboarding_abcd_img_1" is not.
     */
    private void deleteOnboardingImages(String uuid) {
        String path = SDKController.getInstance().getFilesDirPath();
        File directory = new File(path);
        File[] files = directory.listFiles();
        // A directory that cannot be listed gives null, treated as empty.
        if (files == null) files = new File[0];
        for (File file : files) {
            if (file.getName().startsWith("apx_onboarding_" + uuid + "_img_")) {
                file.delete();
            }
        }
    }

    /**
     * Not synchronized; the instance is created on first call.
     */
    public static UIManager getInstance(){
        if(instance == null){
            instance = new UIManager();
        }
        return instance;
    }

    public static void registerOnBeforeShowListener(OnBeforeShowListener listener){
        UIManager.getInstance().beforeShowListener = listener;
    }

    public static void setApxActionCallbacks(ApxActionCallbacks callback){
        UIManager.getInstance().setCallback(callback);
    }

    public InAppConfig getInAppConfig(String uuid){
        if(inAppConfigs.containsKey(uuid)) return inAppConfigs.get(uuid);
        return null;
    }

    /**
     * For a key repeated across events, and so merged into an array, returns the last element,
     * which is the most recent value. An empty array or a JSONException gives null.
     */
    public String getAdditionalValue(String eventName, String key){
        if(additionalInfo.containsKey(eventName)){
            JSONObject data = additionalInfo.get(eventName);
            if(data != null && data.has(key)){
                try{
                    Object value = data.get(key);
                    if(value instanceof JSONArray){
                        JSONArray array = (JSONArray) value;
                        if(array.length() > 0) {
                            return array.getString(array.length() - 1);
                        }
                    }else{
                        return data.getString(key);
                    }
                }catch (JSONException e){

                }
            }
        }
        return null;
    }

    /**
     * Setting both flags to true makes canShow false and blocks new messages until init clears
     * them again.
     */
    void deregisterEvents() {
        SDKController controller = SDKController.getInstance();
        controller.deregisterFromEvent("IN_APP",this);
        controller.deregisterFromEvent("IN_LINE",this);
        controller.deregisterFromEvent("ONBOARDING",this);
        controller.deregisterFromEvent("system_events",this);
        controller.deregisterFromEvent("clt_events",this);
        inAppShowing = true;
        inLineShowing = true;
        inLineManager.dismissAll();
        inAppPresenter.dismissAll();
    }

    /**
     * Registers for the five event types and clears both flags, so it also reopens showing after
     * deregisterEvents. The version code is compared with each config's min_version, so init must
     * run before parseConfig.
     */
    public void init(Context context, int versionCode) {
        this.appVersion = versionCode;
        SDKController controller = SDKController.getInstance();
        controller.registerToEvent("IN_APP",this);
        controller.registerToEvent("IN_LINE",this);
        controller.registerToEvent("ONBOARDING",this);
        controller.registerToEvent("system_events",this);
        controller.registerToEvent("clt_events",this);
        inLineManager.registerListeners();
        inAppPresenter.registerListeners();
        inAppShowing = false;
        inLineShowing = false;
        contextRef = new WeakReference<>(context);
    }

    /**
     * buttonId 0 is Skip, 1 is Next and 2 is Prev; any other id does nothing. The step in logged
     * events is one-based.
     */
    public void handleOnboardingButton(String uuid, String messageName, int buttonId, String dismissType) {
        if (!flowsById.containsKey(uuid) || !stepIndexes.containsKey(uuid)) return;
        Integer currentStep = stepIndexes.get(uuid);
        ArrayList<Anchor> flow = flowsById.get(uuid);
        if (currentStep == null || flow == null) {
            Logger.e(TAG, "Can't proceed further due to unknown state", null);
            return;
        }
        switch (buttonId) {
            case 0:
                logStepEvent("SkipButtonClicked", uuid, messageName, (currentStep + 1), dismissType);
                // Sets the index past the end, so later Next or Prev target a step at or beyond
                // the flow size and show nothing.
                stepIndexes.put(uuid, (flow.size() + 1));
                deleteOnboardingImages(uuid);
                break;
            case 1:
                logStepEvent("NextButtonClicked", uuid, messageName, (currentStep + 1), dismissType);
                showStep(uuid, flow, (currentStep + 1));
                // Next on the last step: for a flow of 3 at index 2, showStep(3) shows nothing,
                // and since 3 equals the size the flow's images are deleted.
                if ((currentStep + 1) == flow.size()) {
                    deleteOnboardingImages(uuid);
                }
                break;
            case 2:
                logStepEvent("PrevButtonClicked", uuid, messageName, (currentStep + 1), dismissType);
                showStep(uuid, flow, (currentStep - 1));
                break;
        }
    }

    public void logMessageEvent(String eventName, String id, String messageName) {
        Attributes attributes = new Attributes();
        attributes.putAttribute("id", id);
        attributes.putAttribute("message_name", messageName);
        logEvent(eventName,id, messageName,attributes);
    }

    /**
     * Unknown message types are ignored, and passive nudges share the IN_LINE flag.
     */
    public void setShowing(String msgType, boolean showing) {
        switch (msgType){
            case "IN_LINE": inLineShowing = showing; break;
            case "IN_APP": inAppShowing = showing; break;
        }
    }

    public void updateLayoutState(String msgType, boolean showing) {
        setShowing(msgType, showing);
    }

    public String getViewId(String eventName) {
        if (viewIds.containsKey(eventName)) return viewIds.get(eventName);
        return null;
    }

    public boolean canShow(){
        return !inAppShowing && !inLineShowing;
    }

    /**
     * Clears only the client event caches; parsed configs and shown counts stay.
     */
    public void clearCaches(){
        additionalInfo.clear();
        viewIds.clear();
    }

    /**
     * An id with no entry starts at allowed 0 and shown 0, so one call leaves it shown 1 with
     * allowed 0.
     */
    public void incrementShownCount(String uuid) {
        SparseIntArray counts = null;
        if(shownCounts.containsKey(uuid)){
            counts = shownCounts.get(uuid);
        }
        if(counts == null){
            counts = new SparseIntArray();
            counts.put(0,0);
            counts.put(1, 0);
        }
        counts.put(1, counts.get(1,0) + 1);
        shownCounts.put(uuid, counts);
    }

    /**
     * Deletes once the shown count reaches the allowed count; for example frequency 3 with 3 shows
     * deletes. An id with no counts reads 0 >= 0 and also deletes.
     */
    public void deleteSgrFiles(String uuid) {
        int shown = getShownCount(uuid, 1);
        int allowed = getShownCount(uuid, 0);
        if(shown >= allowed) {
            String path = SDKController.getInstance().getFilesDirPath();
            File directory = new File(path);
            File[] files = directory.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.getName().startsWith("apx_sgr_" + uuid)) {
                        file.delete();
                    }
                }
            }
        }
    }

    public ApxActionCallbacks getApxActionCallback() {
        return actionCallback;
    }

    public OnBeforeShowListener getOnBeforeShowListener(){
        return beforeShowListener;
    }

    /**
     * A JSONException, such as a missing uuid, is swallowed, and the event is dropped without
     * logging.
     */
    @Override
    public void onEvent(BaseIxtelinEvent event) {
        try {
            JSONObject data = event.getJSONData();
            String eventType = event.getEventType();
            switch (eventType) {
                case "IN_APP": {
                    String uuid = data.getString("uuid");
                    if (inAppConfigs.containsKey(uuid)) {
                        InAppConfig config = inAppConfigs.get(uuid);
                        showInAppConfig(config);
                    } else Logger.e(TAG, "Failed to find the Message with id: " + uuid, null);
                    break;
                }
                case "IN_LINE": {
                    String uuid = data.getString("uuid");
                    if (inLineConfigs.containsKey(uuid)) {
                        Anchor config = inLineConfigs.get(uuid);
                        showInLineConfig(config);
                    } else Logger.e(TAG, "Failed to find the Message with id: " + uuid, null);
                    break;
                }
                case "ONBOARDING": {
                    String uuid = data.getString("uuid");
                    if (flowsById.containsKey(uuid)) {
                        ArrayList<Anchor> flow = flowsById.get(uuid);
                        // An onboarding event always starts its flow at index 0, even if the flow
                        // was shown before.
                        showStep(uuid, flow, 0);
                    } else Logger.e(TAG, "Failed to find the Message with id: " + uuid, null);
                    break;
                }
                case "system_events": {
                    inForeground = event.getEventName().equals("FOREGROUND");
                    break;
                }
                case "clt_events": {
                    JSONObject additionalInfo = event.getJSONData().optJSONObject("additional_info");
                    if (additionalInfo != null) {
                        String specificName = event.getEventName();
                        String viewId = additionalInfo.optString("viewId");
                        if (!TextUtils.isEmpty(viewId)) viewIds.put(specificName, viewId);
                        // Merges into the stored object for this event name; for example {a:1}
                        // then {a:2} stores {a:[1,2]}, and getAdditionalValue returns "2".
                        JSONObject curr = this.additionalInfo.get(specificName);
                        if(curr != null){
                            Iterator<String> keys = additionalInfo.keys();
                            while (keys.hasNext()){
                                String key = keys.next();
                                curr.accumulate(key, additionalInfo.get(key));
                            }
                            // The local additionalInfo shadows the field; it now points at the
                            // merged object so the put below stores that.
                            additionalInfo = curr;
                        }
                        this.additionalInfo.put(specificName, additionalInfo);
                    }
                }
            }
        } catch (JSONException e) {
            //DO NOTHING.
        }
    }

    /**
     * Asks the inline manager to dismiss stale messages only for ids parsed as inline configs.
     */
    public void removeMessage(String activityName, String uuid) {
        if(inLineConfigs.containsKey(uuid)) {
            inLineManager.dismissStaleMessages(activityName, uuid);
        }
    }

    /**
     * Configs accumulate across calls: parseUiConfig replaces an id already stored, while
     * onboarding rejects it.
     */
    public void parseConfig(JSONObject response) throws JSONException {
        JSONArray messages = response.getJSONArray("configs");
        for (int i = 0; i < messages.length(); i++) {
            JSONObject config = messages.getJSONObject(i);
            // A missing "enabled" or "_id" throws out of this method and stops the remaining
            // items, unlike errors inside the try below.
            boolean enabled = config.getBoolean("enabled");
            if(!enabled) {
                Logger.e(TAG, "Disabled UI",null);
                continue;
            }
            String uuid = config.getString("_id");
            boolean parsed = false;
            try {
                JSONObject meta = config.getJSONObject("meta");
                String type = meta.getString("type");
                String messageName = meta.getString("name");
                // ONBOARDING goes to its own parser; every other type goes to parseUiConfig, which
                // rejects types it does not know.
                parsed =  type.equals("ONBOARDING") ? parseOnboardingConfig(uuid, messageName, config) : parseUiConfig(type, messageName, config);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(!parsed){
                Logger.w(TAG, "Failed to parseConfig config item: " + uuid);
            }
        }
        Logger.i(TAG, "Initialized UI Manager");
    }
}
