/*
 * The Builder collects target, text, gravity and dismiss type, defaulting to auto and outside, and
 * build creates the overlay. show attaches it full-size to the activity's decor view. onLayout
 * places the message box relative to the target on each layout pass, and onTouchEvent consumes
 * touches and calls dismiss when one lands outside the box. show casts getContext to Activity, so
 * the Builder must be given an Activity.
 */
package com.obvelia.medical.obvelia.Helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A one-off hint: dims the screen, shows the content text in a box next to the target view and
 * goes away when the user touches outside the box. It is added over the activity's decor view by
 * show(). Gravity.auto keeps the box aligned with the target, Gravity.center centres it across the
 * screen; either way it goes below the target when the target is in the upper half of the screen,
 * otherwise above it.
 */
public class GuideView extends FrameLayout {

    public enum Gravity { auto, center }

    public enum DismissType { outside }

    private final View targetView;
    private final Gravity gravity;
    private final DismissType dismissType;
    private final TextView messageView;

    private GuideView(Context context, View targetView, String contentText, Gravity gravity, DismissType dismissType) {
        super(context);
        this.targetView = targetView;
        this.gravity = gravity;
        this.dismissType = dismissType;
        // Translucent black over the whole overlay gives the dimming; alpha 0x99 is 153 of 255,
        // about 60% opaque.
        setBackgroundColor(0x99000000);

        // Padding and margin are 12dp and 16dp converted to pixels; at density 2 that is 24 and 32
        // px.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        int margin = (int) (16 * density);
        messageView = new TextView(context);
        messageView.setText(contentText);
        messageView.setTextColor(Color.BLACK);
        messageView.setBackgroundColor(Color.WHITE);
        messageView.setPadding(padding, padding, padding, padding);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, margin, margin, margin);
        addView(messageView, params);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // super gives the box its default place and measured size; the code below moves it using
        // that measured size.
        super.onLayout(changed, left, top, right, bottom);
        // Without a target the box keeps the position super gave it.
        if (targetView == null) {
            return;
        }
        int[] own = new int[2];
        int[] target = new int[2];
        getLocationInWindow(own);
        targetView.getLocationInWindow(target);
        // Both locations are window coordinates, so subtracting the overlay's own gives the
        // target's offset inside this overlay.
        int targetLeft = target[0] - own[0];
        int targetTop = target[1] - own[1];
        int width = right - left;
        int height = bottom - top;
        int boxWidth = messageView.getMeasuredWidth();
        int boxHeight = messageView.getMeasuredHeight();
        // The margin is read back from the params set in the constructor, where all four sides
        // share one value.
        int margin = ((LayoutParams) messageView.getLayoutParams()).leftMargin;

        // Example with width 1080, box 400, margin 48, and a target at left 900 with width 100:
        // auto gives 900 + 50 - 200 = 750, and the clamp lowers it to 1080 - 48 - 400 = 632,
        // keeping the box inside the margins.
        int x = gravity == Gravity.center
                ? (width - boxWidth) / 2
                : targetLeft + targetView.getWidth() / 2 - boxWidth / 2;
        x = Math.max(margin, Math.min(x, width - margin - boxWidth));
        // A target whose centre lies above the overlay's vertical middle puts the box one margin
        // below the target's bottom; otherwise it goes one margin above the target's top.
        int y = targetTop + targetView.getHeight() / 2 < height / 2
                ? targetTop + targetView.getHeight() + margin
                : targetTop - margin - boxHeight;
        // This clamp keeps the box inside the overlay without margins, so near an edge the box may
        // overlap the target.
        y = Math.max(0, Math.min(y, height - boxHeight));
        messageView.layout(x, y, x + boxWidth, y + boxHeight);
    }

    /**
     * Swallows every touch so the screen below stays untouched while the hint is up.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is tested, so dismissal happens as the finger goes down. getHitRect
        // gives the box bounds in this overlay's coordinates, the same frame as the event.
        if (event.getAction() == MotionEvent.ACTION_DOWN && dismissType == DismissType.outside) {
            Rect box = new Rect();
            messageView.getHitRect(box);
            if (!box.contains((int) event.getX(), (int) event.getY())) {
                dismiss();
            }
        }
        return true;
    }

    public void show() {
        ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        // The guard lets dismiss run again, or before show, without failing.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public static class Builder {
        private final Context context;
        private View targetView;
        private String contentText;
        private Gravity gravity = Gravity.auto;
        private DismissType dismissType = DismissType.outside;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setTargetView(View targetView) {
            this.targetView = targetView;
            return this;
        }

        public Builder setGravity(Gravity gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setDismissType(DismissType dismissType) {
            this.dismissType = dismissType;
            return this;
        }

        public GuideView build() {
            return new GuideView(context, targetView, contentText, gravity, dismissType);
        }
    }
}
