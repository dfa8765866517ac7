package com.ixtelin.androidsdk.plugins.realtimeui.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.ixtelin.androidsdk.core.Attributes;
import com.ixtelin.androidsdk.core.SDKController;
import com.ixtelin.androidsdk.core.ce.WindowRoots;
import com.ixtelin.androidsdk.core.utils.Logger;
import com.ixtelin.androidsdk.plugins.realtimeui.inline.Direction;
import com.ixtelin.androidsdk.plugins.realtimeui.inline.InlineView;
import com.ixtelin.androidsdk.plugins.realtimeui.model.Action;
import com.ixtelin.androidsdk.plugins.realtimeui.model.ActionCallback;
import com.ixtelin.androidsdk.plugins.realtimeui.model.LabelData;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the views messages attach to, across all of the app's windows, and gives the messages
 * their text styles, buttons, actions and animations.
 */
public class ViewFinder {

    private static final String TAG = "ViewFinder";

    private ViewFinder() {
    }

    /**
     * The root views of the app's windows, topmost first; the last one is the base window.
     */
    @SuppressWarnings("unchecked")
    public static List<WindowRoots.Model> getViewChain() {
        List<WindowRoots.Model> chain = new ArrayList<>();
        try {
            Class<?> globalClass = Class.forName("android.view.WindowManagerGlobal");
            Object global = globalClass.getMethod("getInstance").invoke(null);
            Field viewsField = globalClass.getDeclaredField("mViews");
            viewsField.setAccessible(true);
            List<View> roots = new ArrayList<>((List<View>) viewsField.get(global));
            for (int i = roots.size() - 1; i >= 0; i--) {
                chain.add(new WindowRoots.Model(roots.get(i)));
            }
        } catch (Exception e) {
            Logger.e(TAG, "Failed to read the window roots", e);
        }
        return chain;
    }

    /**
     * Looks in every window, topmost first, for the view with id resId, or else one whose content
     * description or tag is idName or description. Returns the view and the root it is drawn in,
     * or two nulls.
     */
    public static Pair<View, ViewGroup> findView(int resId, String idName, String description) {
        for (WindowRoots.Model model : getViewChain()) {
            View root = model.view;
            View found = resId != 0 ? root.findViewById(resId) : null;
            if (found == null) {
                found = findByLabel(root, idName, description);
            }
            if (found != null && root instanceof ViewGroup) {
                return new Pair<>(found, (ViewGroup) root);
            }
        }
        return new Pair<>(null, null);
    }

    private static View findByLabel(View view, String idName, String description) {
        CharSequence desc = view.getContentDescription();
        Object tag = view.getTag();
        if (desc != null && (matches(desc.toString(), idName) || matches(desc.toString(), description))) {
            return view;
        }
        if (tag instanceof String && (matches((String) tag, idName) || matches((String) tag, description))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByLabel(group.getChildAt(i), idName, description);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean matches(String value, String wanted) {
        return !TextUtils.isEmpty(wanted) && value.equals(wanted);
    }

    /**
     * Logs the click as ButtonClicked, runs the action (a deeplink opens its URL) and then tells
     * the callback.
     */
    public static void performAction(String uuid, String messageName, String buttonText, Context context,
                                     Action action, ActionCallback callback) {
        Attributes attributes = new Attributes();
        attributes.putAttribute("id", uuid);
        attributes.putAttribute("message_name", messageName);
        attributes.putAttribute("button_text", buttonText);
        SDKController.getInstance().logAppEvent(null, "ButtonClicked", attributes);
        if ("deeplink".equals(action.getType()) && !TextUtils.isEmpty(action.getUrl())) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(action.getUrl()));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Logger.e(TAG, "No app handles " + action.getUrl(), null);
            }
        }
        if (callback != null) {
            callback.onComplete();
        }
    }

    public static void handleAction(String uuid, String messageName, String buttonText, Context context,
                                    Action action, ActionCallback callback) {
        performAction(uuid, messageName, buttonText, context, action, callback);
    }

    /**
     * A colour that does not parse leaves the text as it is.
     */
    public static void applyColor(TextView textView, String color) {
        if (textView == null || TextUtils.isEmpty(color)) return;
        try {
            textView.setTextColor(Color.parseColor(color));
        } catch (IllegalArgumentException e) {
            Logger.e(TAG, "Invalid color " + color, null);
        }
    }

    /**
     * Size in sp; 0 or less keeps the current size.
     */
    public static void applySize(TextView textView, int size) {
        if (textView == null || size <= 0) return;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * "bold", "italic", "bold_italic"; anything else is normal.
     */
    public static void applyStyle(TextView textView, String style, Context context) {
        if (textView == null || style == null) return;
        int typefaceStyle;
        switch (style) {
            case "bold":
                typefaceStyle = Typeface.BOLD;
                break;
            case "italic":
                typefaceStyle = Typeface.ITALIC;
                break;
            case "bold_italic":
                typefaceStyle = Typeface.BOLD_ITALIC;
                break;
            default:
                typefaceStyle = Typeface.NORMAL;
                break;
        }
        textView.setTypeface(Typeface.create(textView.getTypeface(), typefaceStyle));
    }

    public static void applyFontStyle(TextView textView, String style, Context context) {
        applyStyle(textView, style, context);
    }

    /**
     * A font family name ("serif", "monospace", ...); the text keeps its style.
     */
    public static void applyFont(TextView textView, String font) {
        if (textView == null || TextUtils.isEmpty(font)) return;
        Typeface current = textView.getTypeface();
        textView.setTypeface(Typeface.create(font, current != null ? current.getStyle() : Typeface.NORMAL));
    }

    /**
     * dp to px for a screen of densityDpi dots an inch, truncated.
     */
    public static int dpToPx(double densityDpi, double dp) {
        return (int) (dp * (densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Slides the view by translation px and back, over and over; startDelay ms before the first
     * slide.
     */
    public static Animator createSlideAnimator(View view, int duration, int translation, int startDelay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0, translation, 0);
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }

    /**
     * Moves the view 40dp in the swipe direction, over and over; "center" blinks instead.
     */
    public static Animation createGestureAnimation(View view, String direction) {
        float distance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                view.getResources().getDisplayMetrics());
        Animation animation;
        switch (direction) {
            case "left":
                animation = new TranslateAnimation(0, -distance, 0, 0);
                break;
            case "right":
                animation = new TranslateAnimation(0, distance, 0, 0);
                break;
            case "up":
                animation = new TranslateAnimation(0, 0, 0, -distance);
                break;
            case "down":
                animation = new TranslateAnimation(0, 0, 0, distance);
                break;
            default:
                animation = new AlphaAnimation(1f, 0.3f);
                break;
        }
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        return animation;
    }

    /**
     * Fills the custom buttons row of a message with its buttons, or hides the row when there are
     * none. "fixed" rows take the message's full width.
     */
    public static void addCustomButtons(ArrayList<LabelData> customButtons, ButtonsLayout buttonsLayout, InlineView listener,
                                        int screenWidth, boolean portrait, String position, Direction anchor,
                                        TextView title, TextView helper) {
        if (buttonsLayout == null) return;
        if (customButtons == null || customButtons.isEmpty()) {
            buttonsLayout.setVisibility(View.GONE);
            return;
        }
        buttonsLayout.setButtons(customButtons, "separated", position);
        buttonsLayout.setButtonOnClickListener(listener);
        if ("fixed".equals(position)) {
            ViewGroup.LayoutParams params = buttonsLayout.getLayoutParams();
            if (params != null) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                buttonsLayout.setLayoutParams(params);
            }
        }
        buttonsLayout.setVisibility(View.VISIBLE);
    }
}
