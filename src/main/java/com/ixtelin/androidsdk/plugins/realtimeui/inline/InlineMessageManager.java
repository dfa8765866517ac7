/*
 * Shows and tracks three kinds of on-screen messages for the app's current activity: inline
 * controllers, plain tooltips and passive nudges. show() sets the UIManager "IN_LINE" flag and,
 * after the anchor's delay, runs showOnCurrentActivity on a background thread. That method
 * resolves a context and target view id, then dispatchMessage builds and shows the widget on the
 * main thread and stores it in one of three lists. Activity callbacks keep a weak reference to the
 * resumed activity, attach and detach back-stack listeners, and drop messages that belong to other
 * activities. Back-stack changes and "scr_events" events clear everything. registerListeners must
 * run before any of these callbacks reach the manager. A separately fetched JavaScript source can
 * also be injected into a tagged WebView.
 */
package com.ixtelin.androidsdk.plugins.realtimeui.inline;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.ixtelin.androidsdk.core.EventListener;
import com.ixtelin.androidsdk.core.SDKController;
import com.ixtelin.androidsdk.core.ce.ContextEvaluator;
import com.ixtelin.androidsdk.core.models.BaseIxtelinEvent;
import com.ixtelin.androidsdk.core.utils.Logger;
import com.ixtelin.androidsdk.core.utils.application.ActivityChangeListener;
import com.ixtelin.androidsdk.core.utils.network.IxtelinNetworkCallback;
import com.ixtelin.androidsdk.core.utils.network.NetworkResponse;
import com.ixtelin.androidsdk.plugins.realtimeui.Anchor;
import com.ixtelin.androidsdk.plugins.realtimeui.OnBeforeShowListener;
import com.ixtelin.androidsdk.plugins.realtimeui.PassiveNudge;
import com.ixtelin.androidsdk.plugins.realtimeui.ShowCallback;
import com.ixtelin.androidsdk.plugins.realtimeui.UIManager;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

@SuppressWarnings("WeakerAccess")
public class InlineMessageManager extends ActivityChangeListener implements EventListener {

    private static final String logTag = "f";
    /**
     * Inline controllers whose show() succeeded. The copy-on-write lists let the loops below
     * remove entries while iterating, because each iterator walks a snapshot taken when the loop
     * started.
     */
    private CopyOnWriteArrayList<InlineController> inlineMessages;
    /**
     * Tooltips for anchors of any type other than "inline" or "passive_nudge".
     */
    private CopyOnWriteArrayList<InlineTooltip> defaultMessages;
    /**
     * Passive nudges, added before show() is called, so they are tracked even when showing them
     * has no visible effect.
     */
    private CopyOnWriteArrayList<InlineNudge> passiveNudges;
    /**
     * Held weakly so the manager does not keep a finished activity alive; stays null until the
     * first resume, which sends showOnCurrentActivity down the listener path.
     */
    private WeakReference<Activity> activityRef = null;
    /**
     * Framework and AndroidX back-stack listeners both clear every message when the fragment stack
     * changes; they are attached on resume and detached on pause.
     */
    private FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            Logger.debug(logTag, "onBackStackChanged");
            removeAllMessages();
        }
    };
    private androidx.fragment.app.FragmentManager.OnBackStackChangedListener supportBackStackListener = new androidx.fragment.app.FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            Logger.debug(logTag, "onBackStackChanged");
            removeAllMessages();
        }
    };
    /**
     * Script fetched by fetchSource; stays null until a response with code 200 arrives, and
     * renderInWebView refuses to run while it is null.
     */
    private String jsSource = null;
    /**
     * Set by registerListeners when the AndroidX class loads. The lifecycle callbacks test these
     * flags before the instanceof checks, so the short-circuit keeps those classes from being
     * touched when they are absent.
     */
    private boolean hasAppCompat;
    private boolean hasFragmentActivity;

    public InlineMessageManager() {
        inlineMessages = new CopyOnWriteArrayList<>();
        defaultMessages = new CopyOnWriteArrayList<>();
        passiveNudges = new CopyOnWriteArrayList<>();
    }

    /**
     * Copies the anchor's look onto a new tooltip. Arrow width and color are copied only when the
     * arrow is shown, and an empty color string leaves the color unset by this method.
     */
    private void enqueueDefaultMessage(Context context, Anchor anchor, String targetViewId) {
        InlineTooltip tooltip = new InlineTooltip(context, anchor, targetViewId);
        tooltip.setActivityName(anchor.getActivityName());
        tooltip.setShape(anchor.getShape());
        tooltip.setTargetIndex(anchor.getTargetIndex());
        tooltip.setLabel(anchor.getLabel());
        tooltip.setShowArrow(anchor.shouldShowArrow());
        tooltip.setShowPulse(anchor.shouldPulse());
        tooltip.setHelperEnabled(anchor.isHelperEnabled());
        if (anchor.shouldShowArrow()) {
            tooltip.setArrowWidth(anchor.getArrowWidth());
            String arrowColor = anchor.getArrowColor();
            if (!arrowColor.isEmpty()) {
                tooltip.setArrowColor(arrowColor);
            }
        }
        // Only tooltips whose show() returns true are kept, so a failed show leaves nothing for
        // the dismiss paths to find.
        if (tooltip.show()) {
            Logger.i(logTag, "Message will be shown");
            defaultMessages.add(tooltip);
        }
    }

    /**
     * An empty activity name means no activity had been resumed and the context came from the
     * OnBeforeShowListener view. In that case the anchor is marked detached and the anchor's own
     * activity name is used for matching.
     */
    private void enqueueInlineMessage(Anchor anchor, Context context, String targetViewId, String activityName) {
        if (activityName.isEmpty()) {
            anchor.markAsDetached();
        }
        InlineController inlineMessage = new InlineController(targetViewId, anchor, context);
        if (!activityName.isEmpty()) {
            inlineMessage.setActivityName(activityName);
        } else {
            inlineMessage.setActivityName(anchor.getActivityName());
        }
        inlineMessage.setAnimationType(anchor.getAnimationType());
        inlineMessage.setAnimationEnabled(anchor.hasAnimation());
        inlineMessage.setOverlayColor(anchor.getOverlayColor());
        inlineMessage.setOverlay(anchor.getOverlay());
        inlineMessage.setOpacity(anchor.getOpacity());
        inlineMessage.setAnimationDuration(anchor.getAnimationDuration());
        if (inlineMessage.show()) {
            Logger.i(logTag, "Message will be shown");
            inlineMessages.add(inlineMessage);
        }
    }

    /**
     * Posts the build to the main thread. type chooses the path: "inline", "passive_nudge" (the
     * anchor must then be a PassiveNudge or the cast throws), and any other value a tooltip. Any
     * exception clears the "IN_LINE" flag and is logged under "show".
     */
    private void dispatchMessage(final Anchor anchor, final Context context, final String targetViewId, final String activityName, final String type) {
        final UIManager uiManager = UIManager.getInstance();
        final SDKController contoller = SDKController.getInstance();
        contoller.dispatchToMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    switch (type) {
                        case "inline":
                            enqueueInlineMessage(anchor, context, targetViewId, activityName);
                            break;
                        case "passive_nudge":
                            enqueuePassiveNudge((PassiveNudge) anchor, context, targetViewId, activityName);
                            break;
                        default:
                            enqueueDefaultMessage(context, anchor, targetViewId);
                            break;
                    }
                } catch (Exception e) {
                    uiManager.setShowing("IN_LINE", false);
                    e.printStackTrace();
                    contoller.logException("show", e);
                }
            }
        }, 0, true);
    }

    /**
     * Unlike the other two paths, the nudge is tracked whatever show() does; its display settings
     * come from the anchor passed to its constructor.
     */
    private void enqueuePassiveNudge(PassiveNudge anchor, Context context, String targetViewId, String activityName) {
        if (activityName.isEmpty()) {
            anchor.markAsDetached();
        }
        InlineNudge nudge = new InlineNudge(context, anchor, targetViewId);
        passiveNudges.add(nudge);
        nudge.show();
    }

    /**
     * Runs on the background thread scheduled by show(). The context is the resumed activity's
     * application context, with its class name as activityName. Without a resumed activity, only
     * "inline" and "passive_nudge" anchors may use the view from the OnBeforeShowListener. Every
     * early return and the catch clear "IN_LINE", so the flag set in show() does not stay true.
     */
    private void showOnCurrentActivity(final Anchor anchor) {
        SDKController controller = SDKController.getInstance();
        UIManager uiManager = UIManager.getInstance();
        try {
            Context context;
            String activityName = "";
            if (activityRef != null && activityRef.get() != null) {
                Activity activity = activityRef.get();
                if (activity == null) {
                    uiManager.setShowing("IN_LINE", false);
                    return;
                }
                activityName = activity.getClass().getName();
                context = activity.getApplicationContext();
            } else { // inline interceptor
                if (anchor.getType().equals("inline") || anchor.getType().equals("passive_nudge")) {
                    OnBeforeShowListener listener = uiManager.getOnBeforeShowListener();
                    if (listener != null) {
                        View v = listener.getView();
                        if (v != null) {
                            context = v.getContext();
                        } else {
                            context = null;
                        }
                    } else {
                        context = null;
                    }
                } else {
                    context = null;
                }
            }
            if (context == null) {
                uiManager.setShowing("IN_LINE", false);
                return;
            }
            final String type = anchor.getType();
            String targetViewId = anchor.getTargetId();
            // For event-driven content the target id comes from UIManager: by event name alone
            // when the key is blank, otherwise as the event's additional value under that key. If
            // no id is found, a session attribute with the same name is used instead. If that is
            // also missing, the show is abandoned.
            if (anchor.isContentFromEvent()) {
                String eventName = anchor.getEventName();
                String key = anchor.getEventKey();
                if (TextUtils.isEmpty(key.trim())) {
                    targetViewId = UIManager.getInstance().getViewId(eventName);
                } else {
                    targetViewId = UIManager.getInstance().getAdditionalValue(eventName, key);
                }
                if (targetViewId == null) {
                    if (controller.getSessionAttributes().has(eventName)) {
                        anchor.enableSessionAttribute();
                        anchor.setSessionAttributeName(eventName);
                    } else {
                        Logger.e(logTag, "Failed to find the app_event with name: " + eventName, null);
                        uiManager.setShowing("IN_LINE", false);
                        return;
                    }
                }
            }

            // && binds tighter than ||, so the message goes out now if (no wait is required and
            // the view type is not "swipe_gesture"), or the anchor is not deferred, or it is
            // already ready. Example: requiresWait true, isDeferred true, isReady false waits for
            // the callback.
            if (!anchor.requiresWait() && !anchor.getViewType().equals("swipe_gesture")
                    || !anchor.isDeferred() || anchor.isReady()) {
                dispatchMessage(anchor, context, targetViewId, activityName, type);
            } else {
                // show once the anchor reports that it is ready
                final Context ctx = context;
                // targetViewId is reassigned above, so it is copied into effectively final locals
                // that the callback can capture.
                final String finalTargetViewId = targetViewId;
                final String finalName = activityName;
                anchor.setShowCallback(new ShowCallback() {
                    @Override
                    public void onReady() {
                        dispatchMessage(anchor, ctx, finalTargetViewId, finalName, type);
                    }
                });
            }

        } catch (Exception e) {
            // Failures while resolving the context and target are logged under "ilh_show", apart
            // from "show", which is used for failures on the main thread.
            uiManager.setShowing("IN_LINE", false);
            e.printStackTrace();
            controller.logException("ilh_show", e);
        }
    }

    /**
     * The flag is cleared at once on the calling thread, while the dismissals are posted to the
     * main thread because they touch views.
     */
    private void removeAllMessages() {
        UIManager.getInstance().setShowing("IN_LINE", false);
        SDKController.getInstance().dispatchToMainThread(new Runnable() {
            @Override
            public void run() {
                for (InlineController inlineMessage : inlineMessages) {
                    inlineMessage.dismiss();
                    inlineMessages.remove(inlineMessage);
                }
                for (InlineTooltip tooltip : defaultMessages) {
                    tooltip.dismiss();
                    defaultMessages.remove(tooltip);
                }
                for (InlineNudge nudge : passiveNudges) {
                    nudge.dismiss();
                    passiveNudges.remove(nudge);
                }
            }
        }, 0);
    }

    /**
     * Subscribes to activity callbacks and "scr_events", then probes the classpath so the
     * lifecycle callbacks know which fragment managers they can reach. A missing class leaves its
     * flag false.
     */
    public void registerListeners() {
        SDKController.getInstance().registerForActivityCallbacks(this);
        SDKController.getInstance().registerToEvent("scr_events", this);
        try {
            Class.forName("androidx.appcompat.app.AppCompatActivity");
            hasAppCompat = true;
        } catch (ClassNotFoundException e) {
            try {
                Class.forName("androidx.appcompat.app.AppCompatActivity");
                hasAppCompat = true;
            } catch (ClassNotFoundException e2) {
            }
        }

        try {
            Class.forName("androidx.fragment.app.FragmentActivity");
            hasFragmentActivity = true;
        } catch (ClassNotFoundException e) {
        }

    }

    /**
     * The flag is set before the delay, so UIManager reports a pending inline message for the
     * whole wait as well as the show.
     */
    public void show(final Anchor anchor) {
        UIManager.getInstance().setShowing("IN_LINE", true);
        Runnable showTask = new Runnable() {
            @Override
            public void run() {
                showOnCurrentActivity(anchor);
            }
        };
        SDKController.getInstance().dispatchToBackgroundThread(showTask, anchor.getDelay());
    }

    public void preloadUrl(String sourceUrl) {
        fetchSource(sourceUrl);
    }

    /**
     * Returns at once when a source is already stored. A response other than 200 leaves jsSource
     * null, so a later call fetches again.
     */
    public synchronized void fetchSource(String sourceUrl) {
        if (jsSource != null) {
            return;
        }
        SDKController.getInstance().getDataFromServer(sourceUrl, new IxtelinNetworkCallback() {
            @Override
            public void onComplete(NetworkResponse response) {
                if (response.getCode() != 200) {
                    Logger.e(logTag, "Failed get source", null);
                    return;
                }
                jsSource = response.getResponseString();
            }
        });
    }


    /**
     * Inline messages and tooltips go only when the uuid matches and they were shown for another
     * activity. Example: uuid "a" shown on ActivityB, called with ActivityA, is dismissed. Nudges
     * go on an id match alone, whatever their activity. This runs on the caller's thread.
     */
    public void dismissStaleMessages(String activityName, String uuid) {
        for (InlineController c : inlineMessages) {
            if (c.getUuid().equals(uuid) && !c.getActivityName().equals(activityName)) {
                c.dismiss();
                inlineMessages.remove(c);
            }
        }
        for (InlineTooltip c : defaultMessages) {
            if (c.getUuid().equals(uuid) && !c.getActivityName().equals(activityName)) {
                c.dismiss();
                defaultMessages.remove(c);
            }
        }
        for (InlineNudge c : passiveNudges) {
            if (c.getNudgeId().equals(uuid)) {
                c.dismiss();
                passiveNudges.remove(c);
            }
        }
    }

    public void dismissAll() {
        removeAllMessages();
    }

    /**
     * Each guard logs and returns without touching the "IN_LINE" flag: API 19 or above
     * (evaluateJavascript needs it), a loaded source, a non-empty tag, a current activity from
     * ContextEvaluator, and a WebView with that tag that has JavaScript enabled.
     */
    public void renderInWebView(Anchor anchor) {
        if (Build.VERSION.SDK_INT < 19) {
            Logger.e(logTag, "Min SDK version check failed", null);
            return;
        }
        if (jsSource == null) {
            Logger.e(logTag, "Failed to show, source is null", null);
            return;
        }
        String targetTag = anchor.getViewTag();
        if (TextUtils.isEmpty(targetTag)) {
            Logger.e(logTag, "Tag can't be empty or null", null);
            return;
        }
        Activity currentActivity = ContextEvaluator.getInstance().getCurrentActivity();
        if (currentActivity == null) {
            Logger.e(logTag, "Failed to show, activity is NULL", null);
            return;
        }
        Window win = currentActivity.getWindow();
        View view = win.getDecorView().findViewWithTag(targetTag);
        if (!(view instanceof WebView)) {
            Logger.e(logTag, "Failed to show, Invalid View", null);
            return;
        }
        WebView wv = (WebView) view;
        if (!wv.getSettings().getJavaScriptEnabled()) {
            Logger.e(logTag, "Failed to show, JS is not enabled for the WebView", null);
            return;
        }
        // The source runs inside an immediately invoked function, so its top-level declarations
        // stay local to that call.
        wv.evaluateJavascript("(function() { " + jsSource + " })();", null);
        // Payload and campaign name go through JSONObject.quote to become JS string literals.
        // Display options are inserted as they are, and the campaign name fills both of the last
        // two arguments.
        String config = JSONObject.quote(anchor.getPayload().toString()) + ", " + anchor.getDisplayOptions() + ", " + JSONObject.quote(anchor.getCampaignName()) + ", " + JSONObject.quote(anchor.getCampaignName());
        // The && guard makes the call do nothing if the injected script did not define
        // window.IxtelinRTM.
        String jsString = "javascript:window.IxtelinRTM&&window.IxtelinRTM.show(" + config + ");";
        wv.evaluateJavascript(jsString, null);
    }

    /**
     * Clears UIManager caches and detaches the back-stack listeners, so fragment changes in a
     * paused activity no longer clear messages.
     */
    @Override
    public void onActivityPaused(Activity activity) {
        UIManager.getInstance().clearCaches();
        android.app.FragmentManager fm = activity.getFragmentManager();
        if (fm != null) {
            fm.removeOnBackStackChangedListener(backStackListener);
        }
        if (hasAppCompat && activity instanceof AppCompatActivity) {
            androidx.fragment.app.FragmentManager sfm = ((AppCompatActivity) activity).getSupportFragmentManager();
            if (sfm != null) {
                sfm.removeOnBackStackChangedListener(supportBackStackListener);
            }
        }
        if (hasFragmentActivity && activity instanceof FragmentActivity) {
            androidx.fragment.app.FragmentManager sfm = ((FragmentActivity) activity).getSupportFragmentManager();
            if (sfm != null) {
                sfm.removeOnBackStackChangedListener(supportBackStackListener);
            }
        }

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // aborted comes from ActivityChangeListener. When it is set, resumes are ignored entirely,
        // including listener attachment.
        if (aborted) {
            return;
        }
        if (activityRef != null) {
            activityRef.clear();
        }
        android.app.FragmentManager fm = activity.getFragmentManager();
        if (fm != null) {
            fm.addOnBackStackChangedListener(backStackListener);
        }
        if (hasAppCompat && activity instanceof AppCompatActivity) {
            androidx.fragment.app.FragmentManager sfm = ((AppCompatActivity) activity).getSupportFragmentManager();
            if (sfm != null) {
                sfm.addOnBackStackChangedListener(supportBackStackListener);
            }
        }
        if (hasFragmentActivity && activity instanceof FragmentActivity) {
            androidx.fragment.app.FragmentManager sfm = ((FragmentActivity) activity).getSupportFragmentManager();
            if (sfm != null) {
                sfm.addOnBackStackChangedListener(supportBackStackListener);
            }
        }

        // Stored after the listeners are attached; showOnCurrentActivity reads this reference from
        // its background thread to choose the context.
        activityRef = new WeakReference<>(activity);
        String activityName = activity.getClass().getName();
        // A message survives when the resumed class name equals or ends with its stored name.
        // Example: "com.app.MainActivity" keeps messages stored as "MainActivity" and drops ones
        // stored as "SettingsActivity". Passive nudges are not checked here.
        for (InlineController inlineMessage : inlineMessages) {
            String messageActivity = inlineMessage.getActivityName();
            if (!(activityName.equals(messageActivity) || activityName.endsWith(messageActivity))) {
                inlineMessage.dismiss();
                inlineMessages.remove(inlineMessage);
                UIManager.getInstance().setShowing("IN_LINE", false);
            }
        }
        for (InlineTooltip tooltip : defaultMessages) {
            String messageActivity = tooltip.getActivityName();
            if (!(activityName.equals(messageActivity) || activityName.endsWith(messageActivity))) {
                tooltip.dismiss();
                defaultMessages.remove(tooltip);
                UIManager.getInstance().setShowing("IN_LINE", false);
            }
        }
    }

    @Override
    public void onEvent(BaseIxtelinEvent event) {
        String eventType = event.getEventType();
        // Only "scr_events", the single event registered in registerListeners, triggers the full
        // clear.
        if (eventType.equals("scr_events")) {
            removeAllMessages();
        }
    }
}
