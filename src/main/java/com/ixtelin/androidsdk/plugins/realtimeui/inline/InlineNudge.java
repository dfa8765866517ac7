/*
 * Controls an inline nudge: a view layered over a target view that shows either a small bouncing
 * bubble or a pulsing dot with a ring drawn at a point of the target. The outer class only
 * forwards show and dismiss to the InlineNudgeView it builds. The view reads style, duration,
 * repeat count and position from the PassiveNudge, prepares animators and a pre-draw listener, and
 * on attach checks that the target's rect meets the screen. Only then does it start tracking and
 * call showWhenReady, which adds the overlay child, starts animation and records the show. Layout
 * and pre-draw callbacks keep the overlay or pulse center aligned with the target as it moves.
 */
package com.ixtelin.androidsdk.plugins.realtimeui.inline;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.ixtelin.androidsdk.core.ce.ContextEvaluator;
import com.ixtelin.androidsdk.core.utils.Logger;
import com.ixtelin.androidsdk.plugins.realtimeui.PassiveNudge;
import com.ixtelin.androidsdk.plugins.realtimeui.R;
import com.ixtelin.androidsdk.plugins.realtimeui.UIManager;
import com.ixtelin.androidsdk.plugins.realtimeui.utils.ViewFinder;

/**
 * Controller class to interface between UI and the InlineNudgeView
 */
public class InlineNudge {

    private static final String LOG_TAG = "h";

    private InlineNudgeView nudgeView;

    InlineNudge(Context context, PassiveNudge passiveNudge, String key) {
        nudgeView = new InlineNudgeView(context, passiveNudge, key);
    }

    public String getNudgeId() {
        return nudgeView != null ? nudgeView.uuid : "";
    }

    /**
     * Delegates to the view's showView, which shows the nudge only while the view is still
     * attached.
     */
    public void show() {
        if (nudgeView == null) {
            return;
        }

        nudgeView.showView();
    }

    public void dismiss() {
        if (nudgeView == null) {
            return;
        }

        nudgeView.dismiss(true);
    }

    /**
     * The pulse fields below are written by the animator callbacks and read by dispatchDraw. The
     * bubble fields are used by onLayout and the pre-draw listener to place overlayView.
     */
    static class InlineNudgeView extends InlineView {
        /**
         * Side of the bubble in dp. showWhenReady uses it to replace the bubble size read from the
         * nudge, e.g. 24 px at density 3.
         */
        private final int dotSizeDp = 8;
        private final int defaultRepeatCount = 5;
        // alpha of pulsing dot and ring
        private final int defaultPulseAlpha = 150;
        private final int defaultRingAlpha = 130;

        private final int defaultDuration = 700;

        private int bubbleHeight;
        private int bubbleWidth;

        private String viewTag;
        private boolean useBubble;
        /**
         * In bubble mode each bounce run decrements this. In pulse mode it is set to
         * Integer.MAX_VALUE and compared against completedRepeats.
         */
        private int repeatCount = defaultRepeatCount;

        // alpha of pulsing dot and ring
        private int pulseAlpha = defaultPulseAlpha;
        private int ringAlpha = defaultRingAlpha;
        /**
         * Advanced only when the ring animator ends, so one pulse-plus-ring cycle counts once.
         */
        private int completedRepeats = 0;
        private int duration = defaultDuration;
        private String position;
        private Paint pulsePaint;
        private Paint ringPaint;
        private int centerX;
        private int centerY;
        private float pulseRadius;
        private float ringRadius;
        private ValueAnimator pulseAnimator;
        private ValueAnimator ringAnimator;
        /**
         * Target location from the previous pre-draw pass. The overlay or pulse center is moved
         * only when the new location differs from this.
         */
        private int[] lastLocation = new int[2];
        /**
         * Set in onAttachedToWindow once the target rect meets the screen. While it is false, the
         * pre-draw listener removes itself.
         */
        private boolean targetInViewport;
        /**
         * Makes onLayout start the bounce only once per attach. onDetachedFromWindow clears it.
         */
        private boolean bounceStarted;

        public InlineNudgeView(Context context, PassiveNudge passiveNudge, String key) {
            super(context, passiveNudge, key);

            // attached is inherited. When it is false, the IN_LINE showing state in UIManager is
            // cleared straight away.
            if (!attached) {
                UIManager.getInstance().setShowing("IN_LINE", false);
            }
            useBubble = passiveNudge.isBubbleStyle();
            duration = passiveNudge.getAnimationDuration();
            repeatCount = passiveNudge.getRepeatCount();
            position = passiveNudge.getPosition();

            // Converted with densityDpi here. In bubble mode showWhenReady overwrites both sizes
            // from dotSizeDp.
            bubbleWidth = ViewFinder.dpToPx(
                    getResources().getDisplayMetrics().densityDpi,
                    passiveNudge.getBubbleWidth()
            );
            bubbleHeight = ViewFinder.dpToPx(
                    getResources().getDisplayMetrics().densityDpi,
                    passiveNudge.getBubbleHeight()
            );

            // In pulse mode the count becomes effectively unbounded, so the animators keep
            // restarting until dismissal. Color.parseColor throws IllegalArgumentException on an
            // unparsable bgColor, and nothing here catches it.
            if (!useBubble) {
                repeatCount = Integer.MAX_VALUE;
                pulsePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // ring paint and dot paint have the same color
                int color = Color.parseColor(bgColor);

                pulsePaint.setColor(color);
                pulsePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                pulsePaint.setAlpha(defaultPulseAlpha);

                ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

                ringPaint.setColor(color);
                ringPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                ringPaint.setAlpha(defaultRingAlpha);

                getLatestPositionOfTargetView();

                centerY = targetRect.centerY();
                // left puts the center on the target's left edge, right on its right edge, and
                // center in the middle. For a target spanning x 100..300 that is 100, 300 and 200.
                // Any other position leaves centerX unchanged, which is 0 at first.
                switch (position) {
                    case "left":
                        centerX = targetRect.centerX() - (targetRect.width() / 2);
                        break;
                    case "right":
                        centerX = targetRect.centerX() + (targetRect.width() / 2);
                        break;
                    case "center":
                        centerX = targetRect.centerX();
                        break;
                    default:
                        break;
                }

                // As the value goes from 0 to 1, the pulse radius grows from 15 to 30 px and its
                // alpha falls from 255 to 0. At 0.5 that is radius 22.5 and alpha 127. The ring
                // below does the same from 14 to 28 px. Each update calls invalidate so
                // dispatchDraw repaints with the new fields.
                pulseAnimator = new AnimatorBuilder()
                        .setDuration(duration)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .setUpdateListener(new AnimatorBuilder.UpdateListener() {
                            @Override
                            public void onUpdate(float value) {
                                pulseRadius = (value + 1) * 15.0f;
                                pulseAlpha = (int) ((1 - value) * 255);
                                invalidate();
                            }
                        })
                        .build();
                ringAnimator = new AnimatorBuilder()
                        .setDuration(duration)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .setUpdateListener(new AnimatorBuilder.UpdateListener() {
                            @Override
                            public void onUpdate(float value) {
                                ringRadius = (value + 1) * 14.0f;
                                ringAlpha = (int) ((1 - value) * 255);
                                invalidate();
                            }
                        })
                        .build();

                // The ring passes true, so only its end advances completedRepeats.
                listenForRepeats(pulseAnimator, true);
                listenForRepeats(ringAnimator, false);
            }

            // If parentView already holds a view with this tag, no listener is created and
            // attached and targetInViewport are cleared. showView then does nothing, so a second
            // nudge with the same key does not appear.
            viewTag = "ApxNudge" + "-" + (key == null ? "" : key);
            if (parentView.findViewWithTag(viewTag) == null) {
                preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {

                        // Until onAttachedToWindow sets targetInViewport, this call removes this
                        // listener from the target's observer.
                        if (!targetInViewport) {
                            stopPreDrawTracking();
                        } else if (targetView != null) {
                            // location is cleared before it is refilled. useWindowLayout selects
                            // window-relative or screen-relative coordinates.
                            location[0] = location[1] = 0;
                            targetView.getHitRect(targetRect);
                            if (useWindowLayout) {
                                targetView.getLocationInWindow(location);
                            } else {
                                targetView.getLocationOnScreen(location);
                            }


                            if (lastLocation == null) {
                                lastLocation = new int[]{location[0], location[1]};
                            } else {
                                // The rect is moved only when the target has actually shifted
                                // since the last frame. The overlay or pulse center is then
                                // realigned with the same position rules as onLayout.
                                if (lastLocation[0] != location[0] || lastLocation[1] != location[1]) {
                                    targetRect.offsetTo(location[0], location[1]);
                                    if (useBubble) {
                                        overlayView.setY(targetRect.top);

                                        switch (position) {
                                            case "left":
                                                overlayView.setX(targetRect.left);
                                                break;
                                            case "right":
                                                overlayView.setX(targetRect.left + targetRect.width());
                                                break;
                                            case "top_center":
                                                int midPoint = targetRect.width() / 2;
                                                overlayView.setX(targetRect.left + midPoint);
                                                break;
                                            case "center":
                                                overlayView.setX(targetRect.centerX());
                                                overlayView.setY(targetRect.centerY());
                                                break;
                                            default:
                                                break;
                                        }
                                    } else {
                                        // update center position of the view
                                        centerY = targetRect.centerY();
                                        switch (position) {
                                            case "left":
                                                centerX = targetRect.centerX() - (targetRect.width() / 2);
                                                break;
                                            case "right":
                                                centerX = targetRect.centerX() + (targetRect.width() / 2);
                                                break;
                                            case "center":
                                                centerX = targetRect.centerX();
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }
                            }

                            // Overlay visibility follows whether the target reports itself visible
                            // to the user. The node is recycled once read.
                            AccessibilityNodeInfo accessibilityNodeInfo = AccessibilityNodeInfo.obtain();
                            targetView.onInitializeAccessibilityNodeInfo(accessibilityNodeInfo);

                            if (accessibilityNodeInfo.isVisibleToUser()) {
                                overlayView.setVisibility(VISIBLE);
                            } else {
                                overlayView.setVisibility(INVISIBLE);
                            }

                            // Stored after every pass, whether or not the target moved, so the
                            // next frame compares against this one.
                            lastLocation[0] = location[0];
                            lastLocation[1] = location[1];

                            accessibilityNodeInfo.recycle();
                        }
                        // Returning true lets the current draw proceed.
                        return true;
                    }
                };
            } else {
                attached = targetInViewport = false;
            }
        }

        /**
         * After each end that was not caused by a cancel, the animator restarts with a start delay
         * equal to duration, until completedRepeats reaches repeatCount; then the view is
         * dismissed. ValueAnimator calls onAnimationEnd after onAnimationCancel, so the cancelled
         * flag is what stops the cycle when onDetachedFromWindow cancels.
         */
        private void listenForRepeats(final ValueAnimator animator, boolean ring) {
            animator.addListener(new Animator.AnimatorListener() {
                private boolean cancelled;

                @Override
                public void onAnimationStart(Animator animation) {
                    cancelled = false;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (cancelled)
                        return;

                    if (ring)
                        completedRepeats++;

                    if (completedRepeats < repeatCount) {
                        animator.setStartDelay(duration);
                        animator.start();
                    } else {
                        dismiss(true);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }

        /**
         * Creates the overlay child and tags it with viewTag. Bubble mode gives it the tinted
         * drawable at dotSizeDp square with 10 dp of left padding. Pulse mode starts the pulse at
         * once and the ring 180 ms later. In both cases the show is then counted in
         * ContextEvaluator and logged through UIManager.
         */
        private void showWhenReady() {
            overlayView = new View(context);
            overlayView.setTag(viewTag);

            if (useBubble) {
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.apx_background);
                bubbleWidth = (int) (dotSizeDp * getResources().getDisplayMetrics().density);
                bubbleHeight = (int) (dotSizeDp * getResources().getDisplayMetrics().density);
                drawable.setBounds(0, 0, bubbleWidth, bubbleHeight);
                drawable.setColorFilter(Color.parseColor(bgColor), PorterDuff.Mode.SRC_ATOP);
                overlayView.setBackgroundDrawable(drawable);

                int paddingPixels = (int) (10 * getResources().getDisplayMetrics().density);
                overlayView.setPadding(paddingPixels, 0, 0, 0);
            } else {
                pulseAnimator.start();
                ringAnimator.setStartDelay(180);
                ringAnimator.start();
            }
            addView(overlayView);
            overlayView.setVisibility(VISIBLE);

            //update count in ContextEvaluator as nudge is shown
            ContextEvaluator.getInstance().updateShowCount(uuid);
            UIManager.getInstance().logMessageEvent("inline_shown", uuid, messageName);

        }

        private void startBounce() {
            // A 4px up-and-down bounce, each step 100ms. Every run decrements the shared
            // repeatCount and restarts after 1000ms while it stays above 0. A set starts on the
            // first layout pass after attach in bubble mode.
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playSequentially(
                    ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 4f),
                    ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, -4f),
                    ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 4f));

            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.setDuration(100);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    // With repeatCount 5 the set runs five times in all. Each end takes the count
                    // to 4, 3, 2 and 1 and schedules a restart; the fifth end reaches 0 and stops.
                    repeatCount--;
                    if (repeatCount > 0) {
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // No restart happens once the view has no window token, so a
                                // detached view stops bouncing.
                                if (getWindowToken() != null)
                                    animatorSet.start();
                            }
                        }, 1000);
                    }
                }
            });
            animatorSet.start();
        }

        /**
         * A ViewTreeObserver that is no longer alive throws on use, so removal is attempted only
         * while it is alive.
         */
        private void stopPreDrawTracking() {
            if (targetView != null && targetView.getViewTreeObserver().isAlive()) {
                targetView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            }
        }

        /**
         * Nothing is shown when the duplicate-tag check cleared attached.
         */
        @Override
        protected void showView() {
            if (attached)
                show();
        }

        /**
         * Children draw first. In pulse mode both circles are then painted over them at the shared
         * center, with the alphas the animators last set.
         */
        @Override
        public void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);

            if (!useBubble) {
                pulsePaint.setAlpha(pulseAlpha);
                ringPaint.setAlpha(ringAlpha);
                canvas.drawCircle(centerX, centerY, pulseRadius, pulsePaint);
                canvas.drawCircle(centerX, centerY, ringRadius, ringPaint);
            }
        }

        /**
         * An all-zero target rect counts as not laid out, so nothing shows. Otherwise
         * Rect.intersect both tests for overlap and clips targetRect to screenRect, so later
         * positioning uses the visible part. Only a visible target registers the pre-draw listener
         * (unless fullScreen) and is shown. Every other path clears the IN_LINE showing state.
         */
        @Override
        public void onAttachedToWindow() {
            super.onAttachedToWindow();

            getLatestPositionOfTargetView();

            if (targetRect.top == 0
                    && targetRect.left == 0
                    && targetRect.right == 0
                    && targetRect.bottom == 0) {
                Logger.e(LOG_TAG, "View bounds are zero. Can't proceed further", null);
            } else if (targetRect.intersect(screenRect)) {
                targetInViewport = true;

                if (targetView.getViewTreeObserver().isAlive() && !fullScreen) {
                    targetView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
                }
                showWhenReady();
                return;
            } else {
                Logger.e(LOG_TAG, "View is not in viewport", null);
                setVisibility(GONE);
            }

            UIManager.getInstance().setShowing("IN_LINE", false);
        }

        /**
         * Cancelling sets each repeat listener's cancelled flag, which ends the restart cycle.
         * ringAnimator exists whenever pulseAnimator does, since both are built together in pulse
         * mode. Clearing bounceStarted lets the bounce start again after a reattach.
         */
        @Override
        public void onDetachedFromWindow() {
            super.onDetachedFromWindow();

            if (pulseAnimator != null) {
                pulseAnimator.cancel();
                ringAnimator.cancel();
            }
            bounceStarted = false;
        }

        /**
         * The overlay is laid out at its own origin with the bubble size and then placed by setX
         * and setY. For a target spanning x 100..300 and y 50..90, right gives x 300, top_center
         * gives x 200, and center gives x 200 with y 70.
         */
        @Override
        public void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);

            if (overlayView == null)
                return;

            overlayView.layout(0, 0, bubbleWidth, bubbleHeight);

            // Re-reads the target position only when this view's layout changed.
            if (changed && targetView != null) {
                getLatestPositionOfTargetView();
            }

            if (useBubble) {
                overlayView.setY(targetRect.top);
                switch (position) {
                    case "left":
                        overlayView.setX(targetRect.left);
                        break;
                    case "right":
                        overlayView.setX(targetRect.left + targetRect.width());
                        break;
                    case "top_center":
                        int midPoint = targetRect.width() / 2;
                        overlayView.setX(targetRect.left + midPoint);
                        break;
                    case "center":
                        overlayView.setX(targetRect.centerX());
                        overlayView.setY(targetRect.centerY());
                        break;
                }

                if (!useWindowLayout)
                    parentView.bringChildToFront(overlayView);

                if (!bounceStarted) {
                    bounceStarted = true;
                    startBounce();
                }
            } else {
                // Position the pulse relative to the target view.
                centerY = targetRect.centerY();
                switch (position) {
                    case "left":
                        centerX = targetRect.centerX() - (targetRect.width() / 2);
                        break;
                    case "right":
                        centerX = targetRect.centerX() + (targetRect.width() / 2);
                        break;
                    case "center":
                        centerX = targetRect.centerX();
                        break;
                }
            }
        }
    }
}
