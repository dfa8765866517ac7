/*
 * Builds the card's views in show, hangs the dim layer on the Activity's decor view, and records
 * the view, Activity and config as the one shown state. Every way out (a button's action
 * completing, the autoDismiss timer, the host Activity pausing, dismissAll, or a new show) goes
 * through dismiss, which clears that state, cancels the timer, removes the view, frees the IN_APP
 * slot and logs. registerListeners must be called for onActivityPaused to be delivered.
 */
package com.ixtelin.androidsdk.plugins.realtimeui.inapp;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtelin.androidsdk.core.SDKController;
import com.ixtelin.androidsdk.core.ce.ContextEvaluator;
import com.ixtelin.androidsdk.core.utils.application.ActivityChangeListener;
import com.ixtelin.androidsdk.plugins.realtimeui.InAppConfig;
import com.ixtelin.androidsdk.plugins.realtimeui.UIManager;
import com.ixtelin.androidsdk.plugins.realtimeui.model.ActionCallback;
import com.ixtelin.androidsdk.plugins.realtimeui.model.LabelData;
import com.ixtelin.androidsdk.plugins.realtimeui.model.TextContent;
import com.ixtelin.androidsdk.plugins.realtimeui.utils.ButtonsLayout;
import com.ixtelin.androidsdk.plugins.realtimeui.utils.ViewFinder;

import java.lang.ref.WeakReference;

/**
 * Shows an in-app message as a modal card over the current screen: a dim layer that takes every
 * touch, and on it the card with its title, text and buttons. A button runs its action and closes
 * the card; so do the auto-dismiss time and the screen going away. One card at a time.
 */
public class InAppPresenter extends ActivityChangeListener {

    /**
     * Bound to the main looper, so the auto-dismiss timer and dismissAll run on the UI thread,
     * where views may be changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Weak references keep the shown view and Activity reachable only while something else holds
     * them.
     */
    private WeakReference<View> shownView = new WeakReference<>(null);
    private WeakReference<Activity> shownActivity = new WeakReference<>(null);
    private InAppConfig shownConfig;
    /**
     * One shared instance, so removeCallbacks in dismiss can cancel a pending timer.
     */
    private final Runnable autoDismiss = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public InAppPresenter() {
    }

    public void registerListeners() {
        SDKController.getInstance().registerForActivityCallbacks(this);
    }

    /**
     * Runs on the main thread.
     */
    public void show(final Activity activity, final InAppConfig config) {
        // Clears any earlier card first, with its timer and its inapp_dismissed log, so only one
        // card is ever up.
        dismiss();
        int padding = dp(activity, 16);

        FrameLayout dim = new FrameLayout(activity);
        // The dim amount becomes the alpha channel, truncated: 0.5 gives 127.
        dim.setBackgroundColor(Color.argb((int) (config.getDimAmount() * 255), 0, 0, 0));
        // Clickable with no listener, so touches on the dim layer go no further and do not close
        // the card.
        dim.setClickable(true);

        LinearLayout card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor(config.getBackgroundColor()));
        background.setCornerRadius(dp(activity, 12));
        card.setBackground(background);
        // The card takes 85% of the screen width, for example 918 px on a 1080 px wide screen.
        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(
                (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.85),
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        dim.addView(card, cardParams);

        // The title is always bold; the text keeps its own style.
        addText(card, config.getTitle(), "bold");
        addText(card, config.getText(), null);

        if (!config.getButtons().isEmpty()) {
            ButtonsLayout buttons = new ButtonsLayout(activity);
            buttons.setButtons(config.getButtons(), "separated", "right");
            buttons.setButtonOnClickListener(new ButtonsLayout.ButtonClickListener() {
                @Override
                public void onButtonClick(View view, LabelData labelData) {
                    // Closes the card only once the action reports completion.
                    ActionCallback callback = new ActionCallback() {
                        @Override
                        public void onComplete() {
                            dismiss();
                        }
                    };
                    // A button with no action just closes the card.
                    if (labelData.getAction() != null) {
                        ViewFinder.performAction(config.getId(), config.getMessageName(),
                                labelData.getLabel().getText(), activity, labelData.getAction(), callback);
                    } else {
                        callback.onComplete();
                    }
                }
            });
            card.addView(buttons, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        ((ViewGroup) activity.getWindow().getDecorView()).addView(dim, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Recorded after the view is attached, so dismiss and onActivityPaused can find it.
        shownView = new WeakReference<View>(dim);
        shownActivity = new WeakReference<>(activity);
        shownConfig = config;
        // The default of -1, and 0, set no timer; the card stays until a button, a pause or
        // dismissAll closes it.
        if (config.getDuration() > 0) {
            handler.postDelayed(autoDismiss, config.getDuration());
        }
        UIManager.getInstance().logMessageEvent("inapp_shown", config.getId(), config.getMessageName());
        ContextEvaluator.getInstance().updateShowCount(config.getId());
    }

    /**
     * Skips a null part; InAppConfig.parse rejects a config where both title and text are null.
     */
    private void addText(LinearLayout card, TextContent content, String style) {
        if (content == null) return;
        TextView text = new TextView(card.getContext());
        text.setText(content.getText());
        ViewFinder.applyColor(text, content.getColor());
        ViewFinder.applySize(text, content.getSize());
        ViewFinder.applyStyle(text, style != null ? style : content.getStyle(), card.getContext());
        ViewFinder.applyFont(text, content.getFont());
        text.setPadding(0, 0, 0, dp(card.getContext(), 8));
        card.addView(text);
    }

    /**
     * Converts dp to pixels and truncates, e.g. 16 dp at density 2.0 gives 32 px.
     */
    private static int dp(android.content.Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Takes the card down, frees the IN_APP slot and logs inapp_dismissed; does nothing when no
     * card is up.
     */
    private void dismiss() {
        // Reads the state before clearing it, so a second call finds nothing and returns early.
        View view = shownView.get();
        InAppConfig config = shownConfig;
        shownView = new WeakReference<>(null);
        shownActivity = new WeakReference<>(null);
        shownConfig = null;
        // Cancels the timer even when no card is up.
        handler.removeCallbacks(autoDismiss);
        // With nothing shown, the slot and the log are left alone.
        if (view == null || config == null) return;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        UIManager.getInstance().setShowing("IN_APP", false);
        UIManager.getInstance().logMessageEvent("inapp_dismissed", config.getId(), config.getMessageName());
    }

    /**
     * Posts to the main handler, so callers on any thread can close the card.
     */
    public void dismissAll() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Compares by identity, so pausing any other Activity leaves the card up.
        if (shownActivity.get() == activity) {
            dismiss();
        }
    }
}
