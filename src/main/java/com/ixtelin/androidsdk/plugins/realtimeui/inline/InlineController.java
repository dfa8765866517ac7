/*
 * Shows a single inline tooltip next to a target view. InlineController keeps the settings and
 * passes them into an InlineTooltipView it creates in its constructor. When the view is attached
 * to a window, it reads the target's bounds and checks that they intersect the screen. It then
 * builds the overlay content for its viewType and places it on one side of the target during
 * layout. While positioned is true, a pre-draw listener moves that content whenever the target
 * moves. In overlay and walkthrough modes, dispatchDraw paints a scrim with a hole over the
 * target, plus labels and step dots, and onTouchEvent turns taps and horizontal swipes into next,
 * previous and skip reports to UIManager. Several setup paths clear the outer animationEnabled
 * flag before startTargetAnimation reads it, so the order of setup steps decides whether the
 * target animation runs.
 */
package com.ixtelin.androidsdk.plugins.realtimeui.inline;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtelin.androidsdk.core.SDKController;
import com.ixtelin.androidsdk.core.ce.ContextEvaluator;
import com.ixtelin.androidsdk.core.utils.Logger;
import com.ixtelin.androidsdk.plugins.realtimeui.Anchor;
import com.ixtelin.androidsdk.plugins.realtimeui.DPadConfig;
import com.ixtelin.androidsdk.plugins.realtimeui.R;
import com.ixtelin.androidsdk.plugins.realtimeui.UIManager;
import com.ixtelin.androidsdk.plugins.realtimeui.model.Action;
import com.ixtelin.androidsdk.plugins.realtimeui.model.ActionCallback;
import com.ixtelin.androidsdk.plugins.realtimeui.model.ActionButton;
import com.ixtelin.androidsdk.plugins.realtimeui.model.CustomButton;
import com.ixtelin.androidsdk.plugins.realtimeui.model.TextContent;
import com.ixtelin.androidsdk.plugins.realtimeui.utils.ButtonsLayout;
import com.ixtelin.androidsdk.plugins.realtimeui.utils.ViewFinder;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Owns one inline tooltip view and relays configuration to it. The animationEnabled flag controls
 * whether the target animation runs.
 */
class InlineController {

    private static final String TAG = "e";

    /**
     * Also read by the sticky-swipe slide hint in setupOverlay. The swipe_gesture path, the
     * walkthrough path and overlay mode in initViews set it to false during setup, which is after
     * setAnimationEnabled may have set it to true.
     */
    private boolean animationEnabled;
    /**
     * Set to true in onAttachedToWindow once the target intersects the screen. The pre-draw
     * listener removes itself on any frame where this is still false.
     */
    private boolean positioned;
    private String animationType;
    /**
     * Duration in milliseconds of each bounce or cycle swing in startTargetAnimation. It is also
     * the last argument to createSlideAnimator for the sticky-swipe hint.
     */
    private int animationDuration = 400;
    /**
     * Passed as the second argument to createSlideAnimator. No code in this class assigns it
     * again.
     */
    private int slideDuration = 500;
    private InlineTooltipView inlineView;
    private TextView titleView;
    private TextView helperView;
    /**
     * The target's on-screen location from the previous pre-draw pass. It is null until the first
     * pass, which only records it; later passes shift the overlay by the difference.
     */
    private int[] lastPosition;
    /**
     * Only stored and returned through the accessors below. Nothing else in this class reads it.
     */
    private String activityName;

    InlineController(String targetViewId, Anchor anchor, Context context) {
        // Creating the view runs its setup at once. If it is not attached, the view reports the
        // IN_LINE layout state as false right away.
        this.inlineView = new InlineTooltipView(context, anchor, targetViewId);
    }

    void setAnimationDuration(int duration) {
        // Zero and negative values fall back to the 400 ms default. For example, 0 becomes 400,
        // while 250 stays 250.
        animationDuration = duration <= 0 ? 400 : duration;
    }

    void setOpacity(Double alpha) {
        // The field is a primitive double, so passing a null Double throws a NullPointerException
        // when it is unboxed. The value is later scaled by 255 to give the scrim alpha.
        inlineView.opacity = alpha;
    }

    void setAnimationType(String animationType) {
        // startTargetAnimation calls isEmpty on this value, so it has to be set before the view is
        // placed while animation is enabled. Values other than blink, bounce and cycle start no
        // animation.
        this.animationType = animationType;
    }

    void setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
    }

    /**
     * Shows the tooltip when its target was found. Always returns true, whether or not the
     * tooltip was attached, so the caller keeps it.
     */
    public boolean show() {
        if (inlineView.attached) {
            inlineView.showView();
        }
        return true;
    }

    void dismiss() {
        // Passes true, while the skip, previous and swipe-gesture paths inside the view pass false
        // before they report to UIManager.
        inlineView.dismiss(true);
    }

    void setOverlayColor(String color) {
        // Read only when the scrim paint is created, in setupWebOverlay or in initViews with
        // overlay on. It therefore has to be set before the view attaches to a window.
        inlineView.overlayColor = color;
    }

    void setOverlay(boolean overlay) {
        // Has to be set before attachment. It decides whether the pre-draw listener is registered,
        // whether overlayView is added as a child, and whether dispatchDraw paints the scrim.
        // initViews turns it off when there are custom buttons.
        inlineView.overlay = overlay;
    }

    String getActivityName() {
        return this.activityName;
    }

    void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    String getUuid() {
        return inlineView.getUuid();
    }

    /**
     * Host view for the tooltip. Attaching it to a window resolves the target and builds
     * overlayView. onLayout and the pre-draw listener position that content, and dispatchDraw and
     * onTouchEvent handle the scrim, the walkthrough labels and touch routing.
     */
    private class InlineTooltipView extends InlineView {

        /**
         * Fixed fallback order of sides. It is copied into directionOrder with the current anchor
         * moved to the front before each placement.
         */
        private final List<Direction> allDirections = new ArrayList<>(
                Arrays.asList(Direction.LEFT, Direction.RIGHT, Direction.TOP, Direction.BOTTOM));
        /**
         * Working list that placeAtFirstFit uses up by removing its head. It is rebuilt before
         * each re-placement, so a stale order is never reused.
         */
        private final List<Direction> directionOrder = new ArrayList<>(allDirections);

        private LinearLayout gestureLayout;
        /**
         * Shared by the web view's touch listener and onTouchEvent. The down point is stored on
         * ACTION_DOWN and compared with the up point on ACTION_UP to detect a swipe.
         */
        private float downX, downY, upX, upY;
        /**
         * Once this is true, measure, layout, draw and touch handling all return early. Nothing in
         * this class sets it back to false.
         */
        private boolean dismissed;
        /**
         * Candidate screen bounds for overlayView. When placement finishes, its left and top
         * become the overlay's translation, and anchorPoint is measured relative to it.
         */
        private Rect arrowRect = new Rect();
        /**
         * Point on the target's edge where the arrow should point, relative to arrowRect and
         * adjusted by half the arrow size.
         */
        private Point anchorPoint = new Point();
        /**
         * Arrow size in pixels. Half of it (15) is the full content padding and a quarter of it
         * (7) is the reduced padding in initViews.
         */
        private int arrowSize = 30;
        /**
         * Reused for hit rects and window frames, so its contents are only valid within the method
         * that just filled it.
         */
        private Rect scratchRect = new Rect();
        /**
         * Read only by initViews(false). Nothing in this class reassigns it, so the line helper
         * gets a padding of arrowSize / 4.
         */
        private boolean padded = true;
        private BackgroundStyle background;
        /**
         * Inset in pixels used by keepInsideBounds. It is computed in onAttachedToWindow as the
         * truncated density times 10.
         */
        private int arrowOffset;
        /**
         * Becomes true when placeAtFirstFit commits a side. Callers reset it to false before
         * re-placing, because a true value makes placeAtFirstFit return immediately.
         */
        private boolean positionedFlag;
        /**
         * Non-null only after setupWebOverlay, or after initViews with overlay on. dispatchDraw
         * draws nothing extra while it is null.
         */
        private Paint scrimPaint;
        /**
         * Walkthrough labels built in setupWalkthroughLabels: topText holds the skip text,
         * secondText the previous text and thirdText the next text. fourthText, declared further
         * down, holds the step text.
         */
        private TextView topText;
        private TextView secondText;
        private TextView thirdText;
        /**
         * Area cleared from the scrim around the target. initViews sets it with a 4 dp margin, and
         * the d_pad config can replace it with its own padding.
         */
        private RectF cutoutRect;
        private View anchorView;
        /**
         * Paint using the CLEAR transfer mode. drawContent uses it to erase the cutout from the
         * scrim drawn just before.
         */
        private Paint clearPaint;
        private boolean overlay;
        /**
         * Screen rectangles for the labels, filled in layoutTextViews. They are used both to draw
         * the labels and to hit-test taps on them.
         */
        private RectF topTextRect;
        private RectF secondTextRect;
        private RectF thirdTextRect;
        /**
         * Minimum horizontal travel in pixels for a walkthrough or web-view swipe to count as a
         * swipe.
         */
        private float swipeThreshold = 70;
        /**
         * Either tap or swipe. The d_type key in the inline config overrides the default.
         */
        private String type = "tap";
        private Paint dotPaint;
        private boolean hasDots;
        private String activeDotColor, inactiveDotColor;
        /**
         * Pixel offsets from the m_margin config. When both are zero, drawContent draws the
         * overlay at its own translation.
         */
        private int marginX = 0, marginY = 0;
        private Anchor tooltip;
        private String overlayColor;
        /**
         * Copy of the most recent ACTION_DOWN event. This view owns it: it is recycled when it is
         * replaced, or after it has been replayed to the target.
         */
        private MotionEvent lastDownEvent2;
        private double opacity;
        private JSONObject webConfig;
        private TextView fourthText;
        private RectF fourthTextRect;
        /**
         * True when the skip, step and previous labels are all absent. In that case any
         * walkthrough tap in tap mode means next, and the next label is centred.
         */
        private boolean noButtons;
        /**
         * Height of the status bar, used to shift the web overlay down. It is forced to zero when
         * the target's top sits exactly at that height.
         */
        private int statusBarHeight;
        /**
         * Line-and-circle connector for the inline_dot layout. Its margins are set after placement
         * and its translation in drawContent.
         */
        private LinearLayout arrowView;
        private String buttonsPosition;

        public InlineTooltipView(Context context, Anchor tooltip, String targetViewId) {

            super(context, tooltip, targetViewId);

            // The base constructor may leave attached false. In that case the IN_LINE state is
            // reported as not shown before any setup runs.
            if (!this.attached)
                UIManager.getInstance().updateLayoutState("IN_LINE", false);

            this.tooltip = tooltip;
            this.buttonsPosition = tooltip.getButtonsPosition();

            this.webConfig = tooltip.getInlineConfig();

            // A missing d_type throws a JSONException that is ignored, so type keeps its tap
            // default.
            if (this.webConfig != null) {
                try {
                    this.type = this.webConfig.getString("d_type");
                } catch (JSONException ignored) {
                }
            }

            // Runs before every frame. While the view is not positioned it removes itself.
            // Otherwise it follows the target: it shifts the overlay by the change in the target's
            // location and then re-places it.
            preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                @Override public boolean onPreDraw() {
                    if (!positioned) {
                        stopPreDrawTracking();
                        return true;
                    } else {
                        if (targetView != null && overlayView != null) {
                            // Clears the shared location array before reading the target's latest
                            // position into it.
                            location[1] = location[0] = 0;
                            getLatestPositionOfTargetView();
                            // On the first pass it only records the location, so nothing moves.
                            if (lastPosition == null) {
                                lastPosition = new int[] { location[0], location[1] };
                            }
                            // For example, if the target moves from (100, 400) to (100, 360), the
                            // overlay's translationY drops by 40 before the layout-specific
                            // re-placement runs.
                            if (lastPosition[0] != location[0] || lastPosition[1] != location[1]) {
                                overlayView.setTranslationX(
                                    (location[0] - lastPosition[0]) + overlayView.getTranslationX());
                                overlayView.setTranslationY(
                                    (location[1] - lastPosition[1]) + overlayView.getTranslationY());
                                // Without this reset, placeAtFirstFit would return at once because
                                // the previous placement left the flag true.
                                positionedFlag = false;
                                switch (viewType) {
                                    case "swipe_gesture":
                                        positionHelperView();
                                        break;
                                    case "sticky_swipe":
                                        centerStickyView();
                                        break;
                                    default:
                                        // Puts the current anchor first. For example, anchor TOP
                                        // gives the order TOP, LEFT, RIGHT, BOTTOM.
                                        directionOrder.clear();
                                        directionOrder.addAll(allDirections);
                                        directionOrder.remove(anchor);
                                        directionOrder.add(0, anchor);
                                        placeAtFirstFit(directionOrder);
                                        break;
                                }
                            }

                            // On API 19 and later, the overlay is shown only while the target
                            // reports itself visible to the user. This hides the tooltip when the
                            // target scrolls out of view.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && targetView
                                .isAttachedToWindow()) {
                                AccessibilityNodeInfo nodeInfo = AccessibilityNodeInfo.obtain();
                                targetView.onInitializeAccessibilityNodeInfo(nodeInfo);
                                if (nodeInfo.isVisibleToUser()) {
                                    overlayView.setVisibility(VISIBLE);
                                } else {
                                    overlayView.setVisibility(INVISIBLE);
                                }
                                // The node info was taken from a pool with obtain, so it is
                                // returned with recycle after use.
                                nodeInfo.recycle();
                            }
                            // Stores this frame's location, so the next pass only applies the new
                            // movement.
                            lastPosition[0] = location[0];
                            lastPosition[1] = location[1];
                        }
                    }
                    // Returning true lets the frame draw.
                    return true;
                }
            };
        }

        /**
         * Removes the first direction from the list and builds a rectangle of the overlay's
         * laid-out size on that side of the target, clamped by keepInsideBounds. It then records
         * that side as the anchor, aims the arrow, moves the overlay there and starts the target
         * animation. The overlay must already have been laid out, because its width and height are
         * read here.
         */
        private void placeAtFirstFit(List<Direction> directionList) {
            if (positionedFlag)
                return;
            int w = overlayView.getWidth(), h = overlayView.getHeight();
            int centerX = targetRect.centerX();
            // In ROTATION_90 the window frame's left offset is removed from the centre. For
            // example, a centre of 700 with a frame left of 126 becomes 574.
            if (rotation == Surface.ROTATION_90) {
                centerX -= windowFrame.left;
            }

            // In ROTATION_270 with a shifted frame, the target's right edge is pulled in and the
            // centre is pushed out by the frame's left offset. The centre was computed before this
            // change, so the new right edge does not affect it.
            if (rotation == Surface.ROTATION_270 && windowFrame.left > 0) {
                targetRect.right = targetRect.right - windowFrame.left;
                centerX = centerX + windowFrame.left;
            }

            // keepInsideBounds will not let the rectangle's top go above this line.
            int boundaryY = screenRect.top;
            // With an empty list, nothing is placed and positionedFlag stays false.
            if (directionList.size() < 1)
                return;
            Direction direction = directionList.remove(0);

            if (direction == Direction.TOP) {
                // The rectangle ends at the target's top and is centred on it. For example, centre
                // 540, w 400, h 200 and top 800 give (340, 600, 740, 800).
                this.arrowRect.set(centerX - w / 2, targetRect.top - h, centerX + w / 2,
                    targetRect.top);
                keepInsideBounds(boundaryY);
                if (positionedFlag)
                    return;
            } else if (direction == Direction.BOTTOM) {
                // The rectangle starts 20 px below the target's bottom but ends at bottom + h, so
                // it is 20 px shorter than the overlay.
                this.arrowRect.set(centerX - w / 2, targetRect.bottom + 20, centerX + w / 2,
                    targetRect.bottom + h);
                keepInsideBounds(boundaryY);
                if (positionedFlag)
                    return;
            } else if (direction == Direction.LEFT) {
                // The rectangle ends at the target's left edge and is centred vertically on the
                // target.
                this.arrowRect.set(targetRect.left - w, targetRect.centerY() - h / 2,
                    targetRect.left, targetRect.centerY() + h / 2);
                keepInsideBounds(boundaryY);
                if (positionedFlag)
                    return;
            } else if (direction == Direction.RIGHT) {
                // The rectangle starts at the target's right edge and is centred vertically on the
                // target.
                this.arrowRect.set(targetRect.right, targetRect.centerY() - h / 2,
                    targetRect.right + w, targetRect.centerY() + h / 2);
                keepInsideBounds(boundaryY);
                if (positionedFlag)
                    return;
            }

            // anchor is always used as outDirection
            this.positionedFlag = true;
            this.anchor = direction;

            // Converts the point on the target's edge into coordinates relative to arrowRect,
            // which is where the arrow is drawn.
            computeAnchorPoint(direction, this.anchorPoint, h);

            // Only the bubble layouts reach this branch with a background set. Their background is
            // the ArrowDrawable from setupOverlay, because the sticky layout, which uses a
            // TriangleDrawable, is placed by centerStickyView instead.
            if (this.background != null) {
                ((ArrowDrawable) this.background).updateArrow(anchorPoint, arrowSize / 2,
                    getResources().getDisplayMetrics().densityDpi);
            }
            else {
                // The inline_dot layout has no drawable background, so its connector view is moved
                // instead. The margin works out to the relative anchor coordinate minus a quarter
                // of the connector's size. For example, anchorPoint.y 120 and a height of 40 give
                // topMargin 110.
                if (this.arrowView != null) {
                    LinearLayout.LayoutParams lp =
                            (LinearLayout.LayoutParams) this.arrowView.getLayoutParams();
                    boolean isHorizontal = ((anchor == Direction.LEFT) || (anchor == Direction.RIGHT));
                    if (isHorizontal) {
                        lp.topMargin = this.arrowRect.top + (anchorPoint.y - this.arrowRect.top)-arrowView.getHeight()/4;
                    }
                    else {
                        lp.leftMargin =
                                (this.arrowRect.left + (anchorPoint.x - this.arrowRect.left))-arrowView.getWidth()/4;
                    }
                    this.arrowView.setLayoutParams(lp);
                }
            }

            // The overlay is moved into place by translation only. Its layout position stays at
            // its measured size from onLayout.
            overlayView.setTranslationX(arrowRect.left);
            overlayView.setTranslationY(arrowRect.top);

            // Lifts the overlay a further 15 px when it sits below the target.
            if (anchor == Direction.BOTTOM)
                overlayView.setTranslationY(arrowRect.top - 15);
            startTargetAnimation();
        }

        /**
         * If the rectangle, shrunk by arrowOffset on every side, is not fully inside the screen,
         * it is shifted without resizing. A right overflow moves it left onto the right edge;
         * otherwise a left overflow moves its left edge to x = 0; and a top above boundaryY moves
         * it down. For example, right 1200 on a 1080 screen shifts it by -120. Overflow past the
         * bottom is not corrected.
         */
        private void keepInsideBounds(int boundaryY) {
            int offset = arrowOffset;

            if (!screenRect.contains(arrowRect.left + offset, arrowRect.top + offset,
                     arrowRect.right - offset, arrowRect.bottom - offset)) {
                if (arrowRect.right > screenRect.right)
                    arrowRect.offset(screenRect.right - arrowRect.right, 0);
                else if (arrowRect.left < screenRect.left)
                    arrowRect.offset(-arrowRect.left, 0);

                if (arrowRect.top < boundaryY)
                    arrowRect.offset(0, boundaryY - arrowRect.top);
            }
        }

        /**
         * A tap inside the previous label goes back. Any other tap means next, but only in tap
         * mode; in swipe mode a tap elsewhere does nothing here.
         */
        private void handleTap(int x, int y, String source) {
            RectF prevTextRect = secondTextRect;
            if (prevTextRect != null && prevTextRect.contains(x, y)) {
                onPrevClicked(source);
                return;
            }
            if (!type.equals("swipe")) {
                onNextClicked("tap");
            }
        }

        /**
         * Builds a full-height, initially hidden overlay holding a WebView for the url, or for
         * inline html in data. The WebView turns ixtelin: links into next, skip and previous. The
         * overlay is added to parentView and the method returns true. A missing config or missing
         * data logs the error through showError and returns false.
         */
        private boolean setupWebOverlay() {
            JSONObject webObj = tooltip.getWebConfig();
            String failureMessage;

            if (webObj != null) {
                try {
                    // url takes priority. If it is empty, data is required: getString throws a
                    // JSONException when data is absent, and that ends up as Unknown error.
                    String data = webObj.optString("url");
                    boolean isURLContent = true;
                    boolean isSkippedOrNext = false;

                    if (TextUtils.isEmpty(data)) {
                        isURLContent = false;
                        data = webObj.getString("data");
                        // When the html carries its own next or skip links, no click-anywhere
                        // handler is injected after loading.
                        isSkippedOrNext = data.contains("ixtelin://skip") || data.contains("ixtelin://next");
                    }

                    // Looks up the system status_bar_height dimension. If the target's top is
                    // exactly at that height, the offset is dropped. For example, a target at y =
                    // 63 with a 63 px bar gives a shift of 0.
                    int statusBarId =
                            getResources().getIdentifier("status_bar_height", "dimen", "android");
                    if (statusBarId > 0) {
                        statusBarHeight = getResources().getDimensionPixelSize(statusBarId);

                        if (statusBarHeight > 0) {
                            targetView.getHitRect(scratchRect);
                            targetView.getLocationOnScreen(location);
                            scratchRect.offsetTo(location[0], location[1]);
                            if (scratchRect.top == statusBarHeight)
                                statusBarHeight = 0;
                        }
                    }

                    overlayView =
                        LayoutInflater.from(getContext()).inflate(R.layout.apx_overlay_layout, this,
                            false);

                    LinearLayout.LayoutParams layoutParams =
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT);
                    // The overlay is made as tall as the bottom edge of screenRect.
                    layoutParams.height = screenRect.bottom;
                    overlayView.setLayoutParams(layoutParams);
                    overlayView.setFitsSystemWindows(true);
                    // Stays invisible and skips drawing until onPageFinished, with no error
                    // reported, reveals it. A failed page therefore never appears.
                    overlayView.setVisibility(INVISIBLE);
                    overlayView.setWillNotDraw(true);
                    WebView webView = overlayView.findViewById(R.id.apx_web_view);

                    webView.setHorizontalScrollBarEnabled(false);
                    webView.setFitsSystemWindows(true);
                    webView.setBackgroundColor(Color.TRANSPARENT);
                    webView.setVerticalScrollBarEnabled(false);
                    webView.getSettings().setJavaScriptEnabled(true);
                    final boolean hasNavigationLinks = isSkippedOrNext;
                    webView.setWebViewClient(new WebViewClient() {

                        // Set by the request-based onReceivedError callback and checked when the
                        // page finishes loading.
                        private boolean errorOccurred;

                        @Override
                        public void onPageFinished(WebView view, String url) {

                            if (!errorOccurred) {
                                overlayView.setVisibility(VISIBLE);
                                overlayView.setWillNotDraw(false);
                                overlayView.invalidate();
                                // On API 19 and later in tap mode, a script makes a click anywhere
                                // on the page open a next link, unless the html already has its
                                // own navigation links.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                                        !hasNavigationLinks && type.equals("tap"))
                                    view.evaluateJavascript(
                                            "(function(){document.body.onclick=function(){window.open('apxor://next')}})();",
                                            null);
                            }
                        }

                        @Override
                        public void onReceivedError(WebView view,
                                                    WebResourceRequest request,
                                                    WebResourceError error) {
                            this.errorOccurred = true;
                        }

                        // Every URL load is intercepted and returns true, so the WebView never
                        // navigates by itself. Only the ixtelin scheme triggers actions.
                        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {

                            if (view != null && url != null) {
                                Uri uri = Uri.parse(url);
                                // A link needs both a scheme and a host to be considered. Every
                                // other URL is swallowed by the final return true.
                                if (uri != null && uri.getScheme() != null && uri.getHost() != null) {
                                    if (uri.getScheme().equals("ixtelin")) {
                                        switch (uri.getHost()) {
                                            case "next":
                                                // next is honoured only in tap mode. In swipe mode,
                                                // only the swipe listener moves forward.
                                                if (type.equals("tap"))
                                                    onNextClicked("button_click");
                                                break;
                                            case "skip":
                                                onSkipClicked("button_click");
                                                break;
                                            case "prev":
                                                onPrevClicked("button_click");
                                                break;
                                            default:
                                                break;
                                        }
                                        return true;
                                    }
                                }
                            }
                            return true;
                        }
                    });

                    // A URL is loaded directly. Inline html is loaded with a null base URL as
                    // text/html in UTF-8.
                    if (isURLContent)
                        webView.loadUrl(data);
                    else
                        webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);

                    // Needs overlayColor to be parseable and uses opacity for the alpha.
                    // dispatchDraw paints the scrim with this paint.
                    scrimPaint = createOverlayPaint();
                    overlayView.setTranslationY(statusBarHeight);

                    // In swipe mode the web view's touch listener consumes every touch. A leftward
                    // swipe of more than 70 px that is more horizontal than vertical means next;
                    // rightward swipes are ignored here. For example, down at 500 and up at 380
                    // gives dx 120, which means next.
                    if (type.equals("swipe")) {
                        webView.setOnTouchListener(new View.OnTouchListener() {

                            @Override
                            public boolean onTouch(View view, MotionEvent event) {
                                int action = event.getAction();

                                if (action == MotionEvent.ACTION_DOWN) {
                                    downX = event.getX();
                                    downY = event.getY();
                                }
                                if (action == MotionEvent.ACTION_UP) {
                                    upX = event.getX();
                                    upY = event.getY();

                                    float deltaX = downX - upX;
                                    float deltaY = downY - upY;

                                    if (Math.abs(deltaX) > Math.abs(deltaY) &&
                                            Math.abs(deltaX) > swipeThreshold) {
                                        if (deltaX > 0)
                                            onNextClicked("swipe");
                                    }
                                }
                                return true;
                            }
                        });
                    }

                    // Added to parentView, not to this view, so it covers the parent's whole area.
                    parentView.addView(overlayView);
                    return true;
                } catch (JSONException e) {
                    // The JSON failure is logged under its own tag, and the method then falls
                    // through to showError with a generic message.
                    SDKController.getInstance().logException("hWL", e);
                    failureMessage = "Unknown error";
                }
            } else {
                failureMessage = "Invalid or null web config";
            }

            showError(failureMessage);

            return false;
        }

        /**
         * Dismisses with false, then reports the button to UIManager with code 0. onPrevClicked
         * does the same with code 2.
         */
        private void onSkipClicked(String source) {
            Logger.debug("layout", "Skip Button Clicked");
            dismiss(false);
            UIManager.getInstance().handleOnboardingButton(uuid, messageName, 0, source);
        }

        private void onPrevClicked(String source) {
            Logger.debug("layout", "Prev Button Clicked");
            dismiss(false);
            UIManager.getInstance().handleOnboardingButton(uuid, messageName, 2, source);
        }

        /**
         * Removing the listener from an observer that is no longer alive throws an
         * IllegalStateException, so the isAlive check guards the call.
         */
        private void stopPreDrawTracking() {
            if (targetView != null && targetView.getViewTreeObserver().isAlive()) {
                targetView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            }
        }

        /**
         * Builds overlayView for the current viewType, then gives it its background, adds it as a
         * child where needed, fades it in and records the show. A builder that fails returns
         * early, so nothing is logged or counted as shown.
         */
        private void setupOverlay() {

            switch (viewType) {

                case "action_buttons":
                    setupButtons();
                    break;

                case "image_text_buttons":
                    setupImageTooltip();
                    break;

                case "text_with_fixed_buttons":
                    setupFixedButtons();
                    break;

                case "inline_dot":
                    setupLineHelper();
                    break;
                case "swipe_gesture":
                    // setupGesture has already called showError when it fails.
                    if (!setupGesture())
                        return;

                    // The swipe gesture has its own animation from updateGestureShape, so the
                    // target animation is switched off.
                    InlineController.this.animationEnabled = false;

                    break;
                case "sticky_swipe":
                    if (!setupStickySwipe())
                        return;
                    break;
                case "default":
                    setupOnboarding();
                    break;
                case "overlay":
                    // The web overlay is supported only for walkthroughs.
                    if (walkthrough) {
                        if (!setupWebOverlay())
                            return;
                    } else {
                        showError("Layout not support for a walkthrough");
                        return;
                    }
                    break;
                default:
                    // An unknown viewType with an event name falls back to the onboarding layout.
                    // With an empty event name, the view is marked dismissed and reported as not
                    // shown, without logging an error.
                    if (!eventName.equals("")) {
                        setupOnboarding();
                    } else {
                        UIManager.getInstance().updateLayoutState("IN_LINE", false);
                        attached = false;
                        dismissed = true;
                        return;
                    }
                    break;
            }

            // dimAmount is applied as the overlay's alpha only when it is in (0, 1]. For example,
            // 0.8 gives alpha 0.8, while 0 or 1.5 leave the alpha unchanged.
            if (dimAmount > 0 && dimAmount <= 1)
                overlayView.setAlpha((float) dimAmount);

            // Bubble layouts get an arrow background. It is skipped when an inline config exists
            // and the tooltip's target id equals targetKey; in that case placeAtFirstFit moves no
            // arrow, because background stays null.
            if (!viewType.equals("inline_dot") && !viewType.equals("inline_without_dot") && !viewType.equals("swipe_gesture") && !viewType.equals("overlay") && !viewType.equals("sticky_swipe")) {
                if (webConfig == null || !tooltip.getTargetId().equals(targetKey)) {
                    this.background = new ArrowDrawable(rotation, navBarWidth, portrait ? 2 : 2.5f, bgColor, anchor, tooltip, windowFrame);
                    overlayView.setBackground(this.background);
                }
            }
            // The sticky-swipe layout gets a triangle background pointing to its side.
            // centerStickyView rebuilds that path whenever the view moves.
            if (viewType.equals("sticky_swipe")) {
                this.background = new TriangleDrawable(bgColor, dimAmount, tooltip.getDirection().equals("left"));
                overlayView.setBackground(this.background);
            }

            // Walkthrough and overlay modes do not add overlayView as a child; in overlay mode,
            // drawContent paints it onto this view's canvas. A centred gesture with no target key
            // is added to parentView by setupGesture.
            if (!walkthrough && !overlay && !(viewType.equals("swipe_gesture") && targetKey.equals("") && tooltip.getDirection().equals("center")))
                addView(overlayView);

            // Walkthrough mode has no target animation. Its labels are created invisible and drawn
            // by drawLabel.
            if (walkthrough) {
                InlineController.this.animationEnabled = false;
                // setupWalkthroughLabels uses targetRect, so it runs after the target bounds
                // have been resolved.
                setupWalkthroughLabels();
            }

            if (!overlay) {
                // Non-overlay layouts fade in over 500 ms.
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.apx_fade_in);
                animation.setDuration(500L);
                setAnimation(animation);
                animation.start();
            }

            // The slide hint runs only while animationEnabled is still set; the swipe gesture and
            // overlay paths clear it before this point.
            if (InlineController.this.animationEnabled && viewType.equals("sticky_swipe")) {
                boolean isLeft = tooltip.getDirection().equals("left");
                ViewFinder.createSlideAnimator(
                this, slideDuration, isLeft ? -20 : 20, animationDuration)
                .start();
            }

            // Marks that setup finished, before the logging below.
            wasShown = true;

            // The swipe gesture is not re-positioned on each frame. It is counted as shown here,
            // and the other layouts are not counted here.
            if (viewType.equals("swipe_gesture")) {
                stopPreDrawTracking();
                UIManager.getInstance().incrementShownCount(uuid);
            }

            // Every layout that got this far is logged as shown and counted, and the IN_LINE state
            // is reported as true.
            UIManager.getInstance().logMessageEvent("inline_shown", uuid, messageName);
            ContextEvaluator.getInstance().updateShowCount(uuid);
            UIManager.getInstance().updateLayoutState("IN_LINE", true);
        }

        /**
         * Accepts only the left and right directions. It builds a LinearLayout holding the body
         * text with asymmetric padding; at density 2, a left strip gets padding 32, 16, 8, 16 px
         * and a right strip 16, 16, 32, 16 px. An empty or other direction calls showError and
         * returns false.
         */
        private boolean setupStickySwipe() {

            String failErrorMsg = null;

            if (TextUtils.isEmpty(tooltip.getDirection()))
                failErrorMsg = "Direction can't be empty";

            else {
                String direction = tooltip.getDirection();

                if ((direction.equals("left")) || (direction.equals("right"))) {

                    boolean isLeft = direction.equals("left");

                    ViewGroup.LayoutParams layoutParams =
                            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);

                    overlayView = new LinearLayout(getContext());

                    overlayView.setLayoutParams(layoutParams);

                    int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                            getResources().getDisplayMetrics());

                    int paddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, isLeft ? 16 : 8,
                            getResources().getDisplayMetrics());

                    overlayView.setPadding(paddingLeft, padding, isLeft ? padding/2: padding*2, padding);

                    helperView = new TextView(getContext());
                    // Limits the text to 40% of the screen width. For example, a 1080 px wide
                    // screen gives 432 px.
                    helperView.setMaxWidth((int) (screenWidth / 2.5));
                    bindTexts(null, helperView);

                    ((LinearLayout) overlayView).addView(helperView);

                    return true;
                } else
                    failErrorMsg = "Unknown direction";
            }

            showError(failErrorMsg);

            return false;
        }

        /**
         * Creates a TextView for each label text that is present: skip, previous, next and step.
         * Each one is added but kept INVISIBLE, which keeps it out of normal child drawing while
         * it is still measured and laid out; drawLabel then draws it explicitly. It also reads
         * d_pad, the dot settings and m_margin from the inline config.
         */
        private void setupWalkthroughLabels() {

            TextContent skipTextContent = tooltip.getSkipText();
            TextContent prevTextContent = tooltip.getPrevText();
            TextContent nextTextContent = tooltip.getNextText();
            TextContent stepTextContent = tooltip.getStepText();

            // When only the previous text is present, the IN_LINE state is reported as false and
            // no labels are created.
            if (skipTextContent == null && nextTextContent == null && stepTextContent == null && prevTextContent != null) {
                UIManager.getInstance().updateLayoutState("IN_LINE", false);
                return;
            }

            ViewGroup.LayoutParams layoutParams =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

            if (skipTextContent != null) {
                topText = new TextView(getContext());
                styleText(topText, skipTextContent, layoutParams);
                topTextRect = new RectF();
                addView(topText);
                topText.setVisibility(INVISIBLE);
            }
            if (prevTextContent != null) {
                secondText = new TextView(getContext());
                styleText(secondText, prevTextContent, layoutParams);
                secondTextRect = new RectF();
                addView(secondText);
                secondText.setVisibility(INVISIBLE);
            }
            if (nextTextContent != null) {
                thirdText = new TextView(getContext());
                styleText(thirdText, nextTextContent, layoutParams);
                thirdTextRect = new RectF();
                addView(thirdText);
                thirdText.setVisibility(INVISIBLE);
            }

            if (stepTextContent != null) {
                fourthText = new TextView(getContext());
                styleText(fourthText, stepTextContent, layoutParams);
                fourthTextRect = new RectF();
                addView(fourthText);
                fourthText.setVisibility(INVISIBLE);
            }

            // The next label is not part of this test, so a next-only walkthrough still counts as
            // having no buttons.
            noButtons = skipTextContent == null && stepTextContent == null && prevTextContent == null;

            try {
                if (webConfig != null) {
                    // An enabled d_pad replaces the cutout with the target's bounds grown by each
                    // padding value in dp. For example, left 8 dp at density 2 extends the cutout
                    // 16 px to the left.
                    if (webConfig.has("d_pad")) {
                        DPadConfig pad = new DPadConfig();
                        DisplayMetrics dm = getResources().getDisplayMetrics();
                        pad.parse(webConfig.getJSONObject("d_pad"));

                        if (pad.isEnabled()) {

                            int left =
                                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                            (float) pad.getLeft(), dm);

                            int right =
                                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                            (float) pad.getRight(), dm);

                            int top =
                                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                            (float) pad.getTop(), dm);

                            int bottom =
                                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                            (float) pad.getBottom(), dm);

                            cutoutRect = new RectF(targetRect.left - left, targetRect.top - top,
                                    targetRect.right + right, targetRect.bottom + bottom);
                        }
                    }
                    // A config without "dots" draws no dots and still reads "m_margin".
                    if (webConfig.optBoolean("dots")) {
                        dotPaint = new Paint();
                        dotPaint.setAntiAlias(true);
                        dotPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                        // The dot alpha defaults to 0.6 × 255, which is 153. The active and
                        // inactive colours are parsed when the dots are drawn.
                        double dotOpacity = webConfig.optDouble("d_opacity", 0.6);
                        activeDotColor = webConfig.optString("d_acolor", "#87CEEB");
                        inactiveDotColor = webConfig.optString("d_icolor", "#FFFFFF");
                        dotPaint.setAlpha((int) (dotOpacity * 255));
                    }
                    // hz and vr are in dp and become pixel offsets for drawing the overlay.
                    // Missing keys count as 0.
                    if (webConfig.has("m_margin")) {
                        JSONObject webConfigMargin = webConfig.getJSONObject("m_margin");
                        double marginHZ = webConfigMargin.optDouble("hz", 0), marginVR = webConfigMargin.optDouble("vr", 0);
                        DisplayMetrics dm = getResources().getDisplayMetrics();
                        marginX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) marginHZ, dm);
                        marginY = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) marginVR, dm);
                    }
                }
            } catch (JSONException ignored) {
            }
        }

        /**
         * Applies the TextContent's colour, style, font, text and size, with the text read as HTML
         * when flagged. The background is set to transparent and the padding to a fixed 16 px,
         * because the label is drawn straight onto the scrim.
         */
        private void styleText(
            TextView textView, TextContent textContent, ViewGroup.LayoutParams layoutParams) {
            ViewFinder.applyColor(textView,
                textContent.getColor());
            ViewFinder.applyStyle(textView, textContent.getStyle(), getContext());
            ViewFinder.applyFont(textView, textContent.getFont());
            String text = textContent.getText();
            textView.setText(textContent.isHtml() ? Html.fromHtml(text) : text);
            ViewFinder.applyFont(textView, textContent.getFont());
            ViewFinder.applySize(textView, textContent.getSize());
            textView.setBackgroundColor(Color.TRANSPARENT);
            textView.setPadding(16, 16, 16, 16);
            textView.setLayoutParams(layoutParams);
        }

        /**
         * Starts from targetView. If the tooltip names a non-blank target id, it looks up a view
         * through that resource id name and the content description. It keeps targetView when the
         * lookup finds nothing.
         */
        private void resolveAnchorView() {

            anchorView = targetView;
            String targetId = tooltip.getTargetId();
            String contentDescription = tooltip.getTargetDescription();

            if (TextUtils.isEmpty(targetId.trim())) return;

            // getIdentifier returns 0 when the package has no id with that name.
            Pair viewOutput = ViewFinder.findView(
                 getContext().getResources().getIdentifier(targetId, "id",
                     getContext().getPackageName()), targetId, contentDescription);

            anchorView = viewOutput.first == null ? targetView : (View) viewOutput.first;
        }

        /**
         * overlayColor must be a string Color.parseColor accepts, or it throws. For example,
         * opacity 0.5 gives alpha 127.
         */
        private Paint createOverlayPaint() {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);

            paint.setColor(Color.parseColor(overlayColor));
            paint.setAlpha((int) (opacity * 255));

            return paint;
        }

        /**
         * With a non-empty inline config, it inflates the onboarding layout aligned by m_pos and,
         * for the matching target, shows a 60 dp icon read from the SDK files directory. Otherwise
         * it uses the plain helper layout. Both branches then call initViews with full padding.
         */
        private void setupOnboarding() {

            if (webConfig != null && webConfig.length() > 0) {
                overlayView =
                    LayoutInflater.from(getContext()).inflate(R.layout.apx_onboarding_layout, this,
                        false);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                ImageView imageView = overlayView.findViewById(R.id.apx_onboarding_icon);

                // Values other than center, left and right leave the gravity at its default.
                String position = webConfig.optString("m_pos", "center");
                switch (position) {
                    case "center":
                        layoutParams.gravity = Gravity.CENTER;
                        break;
                    case "left":
                        layoutParams.gravity = Gravity.START;
                        break;
                    case "right":
                        layoutParams.gravity = Gravity.END;
                        break;
                    default:
                        break;
                }

                overlayView.setLayoutParams(layoutParams);


                // The icon is shown only when targetKey matches the tooltip's target id.
                // decodeFile returns null for a missing or unreadable file, and the icon is then
                // hidden.
                if (targetKey.equals(tooltip.getTargetId())) {
                    String fileName = "apx_onboarding_" + uuid + "_img_" + tooltip.getImageId() + ".png";
                    String path = SDKController.getInstance().getFilesDirPath() + fileName;
                    Bitmap bitmap = BitmapFactory.decodeFile(path);

                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                        // 60 dp, which is 180 px at density 3, for both the width and the height
                        // of the icon.
                        int w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                            getResources().getDisplayMetrics());

                        LinearLayout.LayoutParams params =
                            new LinearLayout.LayoutParams(w, w);
                        position = webConfig.optString("i_pos", "center");

                        switch (position) {
                            case "center":
                                params.gravity = Gravity.CENTER;
                                break;
                            case "left":
                                params.gravity = Gravity.START;
                                break;
                            case "right":
                                params.gravity = Gravity.END;
                                break;
                        }

                        imageView.setLayoutParams(params);
                        imageView.setVisibility(VISIBLE);
                    } else
                        imageView.setVisibility(GONE);
                } else
                    imageView.setVisibility(GONE);

            } else {
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                overlayView =
                    LayoutInflater.from(getContext()).inflate(R.layout.apx_helper_layout, this,
                        false);
                overlayView.setLayoutParams(layoutParams);
            }

            initViews(true);
        }

        /**
         * Fills the title and body from the shared text fields, pads the bubble, adds the custom
         * buttons and, in overlay mode, prepares the scrim paint, the cutout and the clear paint
         * around the target.
         */
        private void initViews(boolean fullPadding) {
            titleView = (TextView) overlayView.findViewById(R.id.apx_title_text);
            helperView = (TextView) overlayView.findViewById(R.id.apx_helper_text);
            bindTexts(titleView, helperView);
            setButtonsMargin(helperView, customButtons);

            // Full padding is arrowSize / 2 = 15 px. Reduced padding is 7 px, or 0 when padded is
            // false.
            int padding = arrowSize / 2;
            if (!fullPadding) {
                if (padded) {
                    padding = arrowSize / 4;
                } else {
                    padding = 0;
                }
            }
            overlayView.setPadding(padding, padding, padding, padding);

            ButtonsLayout customButtonsLayout =
                    (ButtonsLayout) overlayView.findViewById(R.id.apx_custom_buttons_layout);
            ViewFinder.addCustomButtons(customButtons, customButtonsLayout, this, screenWidth, portrait,
                    buttonsPosition, anchor, titleView, helperView);

            // A bubble above the target with body text and no buttons gets a 14 dp bottom margin
            // under the body.
            if (fullPadding && anchor.equals(Direction.TOP) && hasBody && customButtons.size() < 1) {
                setBottomMargin(helperView);
            }

            // Any custom button turns overlay mode off, so dispatchDraw paints no scrim and
            // touches are handled as for a plain tooltip.
            if (customButtons.size() > 0) {
                overlay = false;
            }

            if (overlay) {
                scrimPaint = createOverlayPaint();
                // When a distinct anchor view is found, its bounds replace targetRect and are
                // moved to its screen location, unless the layout is full screen.
                resolveAnchorView();
                if (anchorView != targetView) {
                    anchorView.getHitRect(targetRect);
                    if (!fullScreen) {
                        anchorView.getLocationOnScreen(location);
                        targetRect.offsetTo(location[0], location[1]);
                    }
                }
                // In ROTATION_90 with a shifted frame, only the left edge is moved. For example,
                // left 500 with a frame left of 126 becomes 374.
                if (rotation == Surface.ROTATION_90 && windowFrame.left > 0) {
                    targetRect.left -= windowFrame.left;
                }
                // The cutout extends 4 dp beyond each side of the target, which is 12 px at
                // density 3.
                int inset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                        getResources().getDisplayMetrics());
                cutoutRect = new RectF(targetRect.left - inset, targetRect.top - inset,
                        targetRect.right + inset, targetRect.bottom + inset);
                clearPaint = new Paint();
                clearPaint.setAntiAlias(true);
                clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                clearPaint.setColor(Color.WHITE);
                // Overlay mode shows no target animation.
                InlineController.this.animationEnabled = false;
            }
        }

        /**
         * Builds the inline_dot layout: a bordered text bubble plus a line-and-circle connector in
         * the border colour. The connector is horizontal for LEFT and RIGHT and vertical for TOP
         * and BOTTOM, and is rotated 180° for LEFT and TOP. The bubble and connector are ordered
         * so that the connector faces the target.
         */
        private void setupLineHelper() {
            ViewGroup.LayoutParams layoutParams =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            overlayView =
                LayoutInflater.from(getContext()).inflate(R.layout.apx_line_helper_layout, this,
                    false);
            overlayView.setLayoutParams(layoutParams);

            LinearLayout helperTextLayout =
                    (LinearLayout) LayoutInflater.from(
                    getContext()).inflate(R.layout.apx_helper_layout, this, false);

            helperTextLayout.setLayoutParams(layoutParams);

            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.parseColor(bgColor));
            if (tooltip.hasCornerRadius())
                drawable.setCornerRadius((float) tooltip.getCornerRadius());
            // bgColor and the border colour go through Color.parseColor, which throws on a string
            // it does not recognise.
            drawable.setStroke(tooltip.getBorderWidth(), Color.parseColor(tooltip.getBorderColor()));

            helperTextLayout.setBackground(drawable);

            boolean isHorizontal = ((anchor == Direction.LEFT) || (anchor == Direction.RIGHT));

            int lineColor = Color.parseColor(tooltip.getBorderColor());

            LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            LayoutInflater inflater = LayoutInflater.from(getContext());

            View arrowLayout;

            if (isHorizontal) {
                arrowLayout =
                    inflater.inflate(R.layout.apx_horizontal_circle_line_view, this, false);
                this.arrowView = (LinearLayout) arrowLayout;
                if (anchor == Direction.LEFT)
                    this.arrowView.setRotation(180);
            }
            else {
                arrowLayout =
                    inflater.inflate(R.layout.apx_vertical_circle_line_view, this, false);
                this.arrowView = (LinearLayout) arrowLayout;
                if (anchor == Direction.TOP)
                    this.arrowView.setRotation(180);
            }

            arrowLayout.setLayoutParams(params);

            LinearLayout lineLayout = arrowLayout.findViewById(R.id.line_view);

            ColorDrawable colorDrawable = new ColorDrawable(lineColor);

            lineLayout.setBackground(colorDrawable);

            LinearLayout circleLayout = arrowLayout.findViewById(R.id.circle_view);

            GradientDrawable backgroundDrawable =
                (GradientDrawable) getResources().getDrawable(R.drawable.apx_background);

            backgroundDrawable.setColor(lineColor);
            circleLayout.setBackground(backgroundDrawable);

            ((LinearLayout) overlayView).setOrientation(isHorizontal ? LinearLayout.HORIZONTAL :
                LinearLayout.VERTICAL);

            // For TOP and LEFT, the text comes first and the connector second; for BOTTOM and
            // RIGHT, the order is reversed. This keeps the connector between the text and the
            // target.
            switch (anchor) {
                case TOP:
                case LEFT:
                    ((LinearLayout) overlayView).addView(helperTextLayout);
                    ((LinearLayout) overlayView).addView(arrowLayout);
                    break;
                case BOTTOM:
                case RIGHT:
                    ((LinearLayout) overlayView).addView(arrowLayout);
                    ((LinearLayout) overlayView).addView(helperTextLayout);
                    break;
            }

            // Reduced padding, so the connector sits close to the bubble edge.
            initViews(false);
        }

        /**
         * Needs either gesture media or body text. It builds a centred gesture layout and loads an
         * image or GIF named after the uuid from the SDK files directory, with the body text
         * underneath. It returns false after showError when the media is needed but cannot be
         * loaded.
         */
        private boolean setupGesture() {

            String errorOutput;
            String gif = tooltip.getGesture();

            if ((gif == null || gif.trim().length() == 0) && !hasBody) {
                errorOutput = "Invalid config for sw layout";
            } else {
                String contentType = tooltip.getGestureMediaType();

                overlayView = new LinearLayout(getContext());
                LinearLayout.LayoutParams linearParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                overlayView.setLayoutParams(linearParams);
                ((LinearLayout) overlayView).setGravity(Gravity.CENTER);
                gestureLayout =
                    (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.apx_gesture_layout, this, false);
                ((LinearLayout) overlayView).addView(gestureLayout);
                LinearLayout gifLayout =
                        gestureLayout.findViewById(R.id.gif_layout);
                ImageView imageView =
                    gestureLayout.findViewById(R.id.gesture_icon);
                LinearLayout helperLinearLayout = gestureLayout.findViewById(R.id.helper_text_layout);

                if (!hasBody) {
                    helperLinearLayout.setVisibility(View.GONE);
                }
                else {
                    helperLinearLayout.setVisibility(View.VISIBLE);
                }
                LinearLayout.LayoutParams params;
                // A centred gesture with no target key spans the full width.
                if (targetKey.equals("") && tooltip.getDirection().equals("center"))
                    params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

                else {
                    params =
                            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                gestureLayout.setLayoutParams(params);
                gestureLayout.setGravity(Gravity.CENTER);
                if (contentType.equals("image")) {
                    String fileName = "apx_sgr_" + uuid + ".png";
                    String path = SDKController.getInstance().getFilesDirPath() + fileName;
                    File file = new File(path);
                    // The image path continues when the file exists or there is body text. An
                    // undecodable or missing image is hidden, and the body text is shown alone.
                    if (file.exists() || hasBody) {
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        if (bitmap != null) {
                            imageView.setVisibility(VISIBLE);
                            imageView.setImageBitmap(bitmap);
                        } else {
                            imageView.setVisibility(GONE);
                        }
                        if (hasBody && !this.bodyText.isEmpty()) {
                            helperView = gestureLayout.findViewById(R.id.apx_helper_text);
                            bindTexts(titleView,helperView);
                        }
                        // A gesture with no target key that setupOverlay does not add as a child is
                        // attached straight to parentView.
                        if (targetKey.equals("") && (walkthrough || overlay || tooltip.getDirection().equals("center")))
                            parentView.addView(overlayView);
                        return true;
                    }
                    // Reached only when the image file is missing and there is no body text.
                    errorOutput = "Failed to load image";
                } else {
                    if (contentType.equals("gif")) {
                        imageView.setVisibility(GONE);
                        gifLayout.setVisibility(VISIBLE);
                        GifView gifView = new GifView(getContext());
                        int widthHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64,
                            getResources().getDisplayMetrics());
                        LinearLayout.LayoutParams gifParams =
                            new LinearLayout.LayoutParams(widthHeight, widthHeight);
                        gifView.setLayoutParams(gifParams);
                        String fileName = "apx_sgr_" + uuid + ".gif";
                        String path = SDKController.getInstance().getFilesDirPath() + fileName;
                        File file = new File(path);
                        // The GIF must exist and be non-empty. A failure to open it is fatal only
                        // when there is no body text to show instead.
                        if (file.exists() && file.length() > 0) {
                            DataInputStream in;
                            try {
                                in = new DataInputStream((new FileInputStream(file)));
                                gifView.setMovie(in);
                                gifLayout.addView(gifView);
                            } catch (IOException e) {
                                if (!hasBody) {
                                    showError("Failed to load GIF");
                                    return false;
                                }
                            }
                        } else {
                            gifView.setVisibility(GONE);
                            if (!hasBody) {
                                showError("Failed to load GIF");
                                return false;
                            }
                        }
                        if (hasBody && !this.bodyText.isEmpty()) {
                            helperView = gestureLayout.findViewById(R.id.apx_helper_text);
                            bindTexts(titleView,helperView);
                        }
                        if (targetKey.equals("") && (walkthrough || overlay || tooltip.getDirection().equals("center")))
                            parentView.addView(overlayView);
                    }
                    return true;
                }
            }
            showError(errorOutput);

            return false;
        }

        /**
         * Sizes gestureLayout and gives it a background. For up and down, the width is twice the
         * measured height; for left and right, the size is 64 × 128 dp. The side the gesture
         * points to gets full rounding, and a directional animation starts. For center, the
         * background covers the screen at the dim alpha.
         */
        private void updateGestureShape() {

            String direction = tooltip.getDirection();
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);

            if (direction.equals("up") || direction.equals("down")) {
                // For example, a measured height of 80 px gives a width of 160 px.
                LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(gestureLayout.getMeasuredHeight() * 2,
                        gestureLayout.getHeight());
                gestureLayout.setLayoutParams(params);
            } else {
                if (direction.equals("left") || direction.equals("right")) {
                    int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64,
                        getResources().getDisplayMetrics());
                    LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(size, size * 2);
                    gestureLayout.setLayoutParams(params);
                }
            }
            if (!direction.equals("center")) {
                // The radius is the larger measured side. The corner radii are pairs in the order
                // top-left, top-right, bottom-right, bottom-left, so left rounds the two left
                // corners.
                int maxDimension = (gestureLayout.getMeasuredWidth() > gestureLayout.getMeasuredHeight()) ?
                    gestureLayout.getMeasuredWidth():gestureLayout.getMeasuredHeight();

                drawable.setSize(maxDimension, maxDimension);
                float radius;
                switch (direction) {
                    case "left":
                        radius = maxDimension;
                        drawable.setCornerRadii(new float[]{radius, radius, 0, 0, 0, 0,
                            radius, radius});
                        break;
                    case "right":
                        radius = maxDimension;
                        drawable.setCornerRadii(new float[]{0, 0, radius, radius, radius, radius,
                            0, 0});
                        break;
                    case "up":
                        radius = maxDimension;
                        drawable.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0,
                            0, 0});
                        break;
                    case "down":
                        radius = maxDimension;
                        drawable.setCornerRadii(new float[]{0, 0, 0, 0, radius, radius, radius,
                            radius});
                        break;
                }

                Animation animation = ViewFinder.createGestureAnimation(gestureLayout, direction);
                gestureLayout.setAnimation(animation);
                animation.start();
                drawable.setColor(Color.parseColor(bgColor));
            } else {
                // The centred case uses alpha dimAmount × 255. For example, 0.5 gives 127.
                drawable.setSize(screenRect.width(), screenRect.height());
                drawable.setColor(Color.parseColor(bgColor));
                drawable.setAlpha((int) (dimAmount * 255));
            }
            gestureLayout.setBackground(drawable);
        }

        /**
         * Helper bubble with a minimum width of 200 dp, body text padded by 16 dp, and custom
         * buttons laid out in fixed mode. A divider line appears only when there is at least one
         * button.
         */
        private void setupFixedButtons() {

            double densityDpi = getResources().getDisplayMetrics().densityDpi;
            ViewGroup.LayoutParams layoutParams =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            overlayView =
                LayoutInflater.from(getContext()).inflate(R.layout.apx_helper_layout, this, false);
            overlayView.setLayoutParams(layoutParams);
            overlayView.setMinimumWidth(ViewFinder.dpToPx(densityDpi, 200));
            helperView = overlayView.findViewById(R.id.apx_helper_text);
            bindTexts(null, helperView);
            int padding = ViewFinder.dpToPx(densityDpi, 16);
            helperView.setPadding(padding, padding, padding, padding);
            ButtonsLayout customButtonsLayout =
                overlayView.findViewById(R.id.apx_custom_buttons_layout);
            ViewFinder.addCustomButtons(customButtons, customButtonsLayout, this, screenWidth, portrait,
                "fixed", anchor, titleView, helperView);

            if (customButtons.size() > 0)
                overlayView.findViewById(R.id.horizontal_line).setVisibility(VISIBLE);
        }

        /**
         * Title, body and an optional Base64 icon, with custom buttons placed to the right and
         * padding of arrowSize / 2 on all sides.
         */
        private void setupImageTooltip() {
            int densityDpi = getResources().getDisplayMetrics().densityDpi;
            ViewGroup.LayoutParams layoutParams =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            overlayView =
                    LayoutInflater.from(getContext()).inflate(R.layout.apx_image_tooltip_helper_layout, this, false);
            overlayView.setLayoutParams(layoutParams);
            titleView = overlayView.findViewById(R.id.apx_title_text);
            helperView = overlayView.findViewById(R.id.apx_helper_text);
            bindTexts(titleView, helperView);
            setTextMargins(titleView, helperView);
            setButtonsMargin(helperView, customButtons);
            ImageView imageView = overlayView.findViewById(R.id.apx_icon);

            // An empty string hides the icon. A string that fails to decode is handled inside
            // setBase64Image.
            if (!TextUtils.isEmpty(imageBase64))
                setBase64Image(imageView, imageBase64);
            else
                imageView.setVisibility(GONE);

            ButtonsLayout customButtonsLayout =
                    overlayView.findViewById(R.id.apx_custom_buttons_layout);
            ViewFinder.addCustomButtons(customButtons, customButtonsLayout, this, screenWidth, portrait,
                    "right", anchor, titleView, helperView);
            overlayView.setPadding(arrowSize / 2, arrowSize / 2, arrowSize / 2, arrowSize / 2);

        }

        /**
         * Inflates one row per ActionButton with its own title, body, background colour and
         * optional image. A tap runs the button's action through ViewFinder and tears the tooltip
         * down when the action completes.
         */
        private void setupButtons() {
            ViewGroup.LayoutParams layoutParams =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            overlayView =
                LayoutInflater.from(getContext()).inflate(R.layout.apx_buttons_helper_layout, this,
                    false);

            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                    getResources().getDisplayMetrics());

            overlayView.setPadding(padding, padding, padding, padding);
            overlayView.setLayoutParams(layoutParams);

            int size = buttons.size();

            if (size > 0) {
                padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                        getResources().getDisplayMetrics());

                for (int i = 0; i < size; i++) {
                    final ActionButton button = buttons.get(i);
                    LinearLayout buttonLayout = (LinearLayout) LayoutInflater.from(getContext())
                            .inflate(R.layout.apx_button_layout, null, false);

                    LinearLayout.LayoutParams buttonParams =
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Every button except the last of several gets 8 dp margins on the sides and
                    // top, with 16 dp on top for the first button when the anchor is BOTTOM. A
                    // single button also gets 12 dp at the bottom, and the last of several gets 8,
                    // 8, 8 and 12 dp. For example, at density 2 the bottom margin is 1.5 × 16 = 24
                    // px.
                    if (!(i >= size - 1) || size == 1) {
                        buttonParams.setMargins(padding,
                                anchor.equals(Direction.BOTTOM) && i == 0 ? (padding*2): padding, padding,
                                size == 1 ? (int) (1.5 * padding) : 0);
                    } else if (i == size - 1) {
                        buttonParams.setMargins(padding, padding, padding,
                                (int) (1.5 * padding));
                    }
                    // Minimum width of 100 px, not dp.
                    buttonLayout.setMinimumWidth(100);
                    buttonLayout.setLayoutParams(buttonParams);

                    titleView = buttonLayout.findViewById(R.id.apx_title_text);
                    helperView = buttonLayout.findViewById(R.id.apx_helper_text);

                    TextContent titleTextContent = button.getTitle();
                    TextContent helperTextContent = button.getHelperText();

                    // The shared title and body fields are overwritten for each button so that
                    // bindTexts fills this row. An empty text hides its view and nulls the
                    // reference so bindTexts skips it. After the loop, the fields hold the last
                    // button's values.
                    if (!titleTextContent.getText().equals("")) {
                        hasTitle = true;
                        titleText = titleTextContent.getText();
                        titleFont = titleTextContent.getFont();
                        titleColor = titleTextContent.getColor();
                        titleSize = titleTextContent.getSize();
                        titleStyle = titleTextContent.getStyle();
                    } else {
                        hasTitle = false;
                        titleView.setVisibility(GONE);
                        titleView = null;
                    }

                    if (!helperTextContent.getText().equals("")) {
                        hasBody = true;
                        bodyText = helperTextContent.getText();
                        bodyFont = helperTextContent.getFont();
                        bodyColor = helperTextContent.getColor();
                        bodySize = helperTextContent.getSize();
                        bodyStyle = helperTextContent.getStyle();
                    } else {
                        hasBody = false;
                        helperView.setVisibility(GONE);
                        helperView = null;
                    }

                    bindTexts(titleView, helperView);

                    // bindTexts decides about HTML from the tooltip-level flags, so a button's own
                    // HTML flag is applied afterwards by re-setting the text.
                    if (titleTextContent.isHtml() && titleView != null) {
                        Spanned spanned = Html.fromHtml(this.titleText);
                        titleView.setText(spanned);
                    }

                    if (helperTextContent.isHtml() && helperView != null) {
                        Spanned spanned = Html.fromHtml(this.bodyText);
                        helperView.setText(spanned);
                    }

                    setTextMargins(titleView, helperView);

                    buttonLayout.setVisibility(button.getVisibility());


                    // mutate gives this row its own drawable, so setting its colour leaves the
                    // shared resource instance unchanged.
                    GradientDrawable drawable = (GradientDrawable) getResources().
                            getDrawable(R.drawable.apx_border).mutate();
                    drawable.setColor(button.getBackgroundColor());

                    buttonLayout.setBackground(drawable);

                    if (!button.getImage().equals("")) {
                        ImageView imageView = buttonLayout.findViewById(R.id.apx_button_image);
                        setBase64Image(imageView, button.getImage());
                    }

                    buttonLayout.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Action action = button.getAction();
                            // Nothing happens without an action. The target's context is preferred
                            // when the target exists.
                            if (v != null && action != null) {
                                ViewFinder.handleAction(uuid, messageName, button.getTitle().getText(),
                                    targetView != null ? targetView.getContext() : v.getContext(), action,
                                    new ActionCallback() {

                                        @Override public void onComplete() {
                                            tearDown();
                                        }
                                    });
                            }
                        }
                    });

                    ((ViewGroup) overlayView).addView(buttonLayout);
                }
            }
            // Replaces the 8 dp padding set above with arrowSize / 2.
            padding = arrowSize / 2;
            overlayView.setPadding(padding, padding, padding, padding);
        }

        /**
         * Reshapes the gesture layout, then places it by direction. y centres it on the target and
         * x is the target's centre minus the measured height; both are clamped at 0. For example,
         * a target centre of (300, 600) and a measured height of 160 give x 140 and y 520.
         */
        private void positionHelperView() {
            updateGestureShape();

            float x,y;
            int centerY = overlayView.getMeasuredHeight() / 2;
            y = targetRect.centerY() - centerY;

            x = targetRect.centerX();
            x -= overlayView.getMeasuredHeight();
            x = (x < 0) ? 0 : x;
            y = (y < 0) ? 0 : y;

            // right sits at the screen's left edge and left at the right edge minus 64 dp. up sits
            // above the target and down below it. center is left where it is, and any other
            // direction hides the overlay.
            switch (tooltip.getDirection()) {
                case "right":
                    overlayView.setTranslationY(y);
                    overlayView.setTranslationX(screenRect.left);
                    break;
                case "left":
                    int gestureSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64,
                        getResources().getDisplayMetrics());
                    overlayView.setTranslationY(y);
                    overlayView.setTranslationX(screenRect.right - gestureSize);
                    break;
                case "up":
                    overlayView.setTranslationX(x);
                    overlayView.setTranslationY(targetRect.top - overlayView.getMeasuredHeight());
                    break;
                case "down":
                    overlayView.setTranslationX(x);
                    overlayView.setTranslationY(targetRect.bottom);
                    break;
                case "center":
                    break;
                default:
                    overlayView.setVisibility(GONE);
                    break;
            }
        }

        /**
         * Centres the strip vertically on the target and puts it against the right edge for left,
         * or at x = 0 otherwise. The triangle path is then rebuilt for the new bounds. For
         * example, target top 400, bottom 520 and height 80 give y = 420.
         */
        private void centerStickyView() {
            int center = overlayView.getHeight() / 2;
            float y = ((targetRect.top + targetRect.bottom) / 2.0f) - center;
            overlayView.setTranslationY(y);
            float x;

            if (tooltip.getDirection().equals("left")) {
                x = screenRect.right - overlayView.getWidth();
            } else {
                x = 0;
            }
            overlayView.setTranslationX(x);
            if (this.background != null) {
                ((TriangleDrawable) this.background).rebuildPath();
            }
        }

        /**
         * Lays out each label at its measured size and works out its screen rectangle. Previous
         * goes bottom-left at x = 50, step is centred at the bottom, next goes bottom-right 35 px
         * from the edge or centred when noButtons is true, and skip goes top-right 75 px below the
         * screen top. The bottom row sits 50 px above the screen bottom.
         */
        private void layoutTextViews() {

            if (secondText != null) {
                secondText
                    .layout(secondText.getLeft(), secondText.getTop(),
                        secondText.getMeasuredWidth(),
                        secondText.getMeasuredHeight());
                int w = secondText.getWidth(), h = secondText.getHeight();
                // For example, a screen bottom of 2200 and a label height of 60 give a rectangle
                // from y 2090 to 2150.
                int y = screenRect.bottom - h - 50;
                secondTextRect.top = y;
                secondTextRect.left = 50;
                secondTextRect.right = w + 50;
                secondTextRect.bottom = y + h;
            }

            if (fourthText != null) {
                fourthText
                        .layout(fourthText.getLeft(), fourthText.getTop(),
                                fourthText.getMeasuredWidth(),
                                fourthText.getMeasuredHeight());
                int w = fourthText.getWidth(), h = fourthText.getHeight();
                int y = screenRect.bottom - h - 50;
                int x = screenRect.centerX() - w / 2;
                fourthTextRect.top = y;
                fourthTextRect.left = x;
                fourthTextRect.right = x + w;
                fourthTextRect.bottom = y + h;
            }

            if (thirdText != null) {
                thirdText
                    .layout(thirdText.getLeft(), thirdText.getTop(),
                        thirdText.getMeasuredWidth(),
                        thirdText.getMeasuredHeight());
                int w = thirdText.getWidth(), h = thirdText.getHeight(), x;
                int y = screenRect.bottom - h - 50;
                if (noButtons) {
                    x = screenRect.centerX() - w / 2;
                } else {
                    x = screenRect.right - w - 35;
                }

                thirdTextRect.top = y;
                thirdTextRect.left = x;
                thirdTextRect.right = x + w;
                thirdTextRect.bottom = y + h;

                // Reads cutoutRect, which overlay mode or d_pad sets earlier. If the cutout
                // reaches the label row, its bottom is raised to the screen bottom − 2h − 50. For
                // example, 2200 and h 60 give 2030.
                if (cutoutRect.bottom >= y)
                    cutoutRect.bottom = screenRect.bottom - (h * 2) - 50;
            }

            if (topText != null) {
                topText
                    .layout(topText.getLeft(), topText.getTop(),
                        topText.getMeasuredWidth(),
                        topText.getMeasuredHeight());
                int w = topText.getWidth(), h = topText.getHeight();
                int y = screenRect.top + 75;
                int x = screenRect.right - w - 35;
                topTextRect.top = y;
                topTextRect.left = x;
                topTextRect.right = x + w;
                topTextRect.bottom = y + h;
            }
        }

        /**
         * Erases the rounded cutout from the scrim, draws the walkthrough labels and the step
         * dots, lines the connector up with the cutout, and finally draws overlayView at its
         * translation. This is the only place overlayView is painted in overlay mode, because it
         * is not a child of this view.
         */
        private void drawContent(final Canvas canvas) {
            float rx = 7.2f, ry = 7.2f;

            if ((this.webConfig != null) && (this.webConfig.length() > 0)) {
                // The corner radii of the cutout come from rx and ry, each defaulting to 7.2.
                rx = (float) this.webConfig.optDouble("rx", 7.2);
                ry = (float) this.webConfig.optDouble("ry", 7.2);
            }

            canvas.drawRoundRect(cutoutRect, rx, ry, clearPaint);

            if (walkthrough) {
                drawLabel(canvas, topText, topTextRect);
                drawLabel(canvas, secondText, secondTextRect);
                drawLabel(canvas, thirdText, thirdTextRect);
                drawLabel(canvas, fourthText, fourthTextRect);

            }

            try {
                // getBoolean throws when dots is missing or not a boolean. The exception is
                // caught, so no dots are drawn.
                if (webConfig != null && webConfig.getBoolean("dots")) {
                    int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                            getResources().getDisplayMetrics());
                    float startX, startY;
                    int space, radius, stepCount;
                    // The dots sit 10 dp below the step label.
                    startY = fourthTextRect.bottom + margin;
                    String currentStep = tooltip.getStepText().getText();
                    // The step text is read as "<step>/<total>": the step is the text before the
                    // slash and the total is the text after it. For example, "2/5" gives step
                    // 2 of 5.
                    int slash = currentStep.indexOf('/');
                    stepCount = Integer.parseInt(currentStep.substring(slash + 1));
                    int step = Integer.parseInt(currentStep.substring(0, slash));
                    space =
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                                    getResources().getDisplayMetrics());

                    // Centres the row of dots. For example, 5 steps with 40 px spacing give
                    // offsetX 80, so the dots fall at −80, −40, 0, 40 and 80 from the centre.
                    int offsetX = (space * (stepCount - 1) / 2);
                    startX = (float) screenRect.centerX() - offsetX;

                    radius =
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                                    getResources().getDisplayMetrics());

                    // On the last step, hasDots lets a tap on the next label in swipe mode count
                    // as next in onTouchEvent.
                    if (step == stepCount)
                        hasDots = true;

                    if (dotPaint != null) {
                        for (int i = 0; i < stepCount; i++) {
                            // The step number starts at 1, so step 2 colours the second dot as
                            // active.
                            if (i == step - 1)
                                dotPaint.setColor(Color.parseColor(activeDotColor));
                            else
                                dotPaint.setColor(Color.parseColor(inactiveDotColor));

                            canvas.drawCircle(startX, startY, radius, dotPaint);
                            startX = startX + space;
                        }
                    }
                }
            } catch (JSONException ignored) {

            }

            // Slides the connector so its middle lines up with the cutout centre. For side anchors
            // the shift is along y: |cutout centre − overlay y| − height / 2. For example, 700 −
            // 500 with a 40 px connector gives 180.
            if (arrowView != null) {
                double arrowTransition;
                int distance;
                boolean isHorizontal = (anchor != Direction.TOP &&
                        anchor != Direction.BOTTOM);
                if (isHorizontal) {
                    distance = Math.abs((int) (cutoutRect.centerY() -
                            overlayView.getY()));
                    arrowTransition = distance - arrowView.getHeight() / 2;
                    arrowView.setTranslationY((int) arrowTransition);
                }
                else {
                    distance = Math.abs((int) (cutoutRect.centerX() -
                            overlayView.getX()));
                    arrowTransition = distance - arrowView.getWidth() / 2;
                    arrowView.setTranslationX((int) arrowTransition);
                }
            }

            float transX, transY;
            // With no margins, the overlay is drawn at its translation lifted 1 px. With margins,
            // it is drawn at its x and y position plus the margin offsets.
            if (marginX == 0 && marginY == 0) {
                transX = overlayView.getTranslationX();
                transY = overlayView.getTranslationY() - 1;
            } else {
                transX = overlayView.getX() + marginX;
                transY = overlayView.getY() + marginY;
            }
            canvas.translate(transX, transY);
            overlayView.draw(canvas);
        }

        /**
         * Fills the title and body from the shared text fields. The body gets extra margins when a
         * visible title sits above it. For landscape, or for side anchors, the text width is then
         * limited to the space beside the target.
         */
        private void bindTexts(TextView titleTextView, TextView helperTextView) {
            if (titleTextView != null) {
                if (hasTitle) {
                    titleTextView.setVisibility(VISIBLE);
                    ViewFinder.applyStyle(titleTextView, titleStyle, context);
                    ViewFinder.applyFont(titleTextView, titleFont);
                    titleTextView.setText(tooltip.isTitleHtml() ? Html.fromHtml(titleText) : titleText);
                    ViewFinder.applyColor(titleTextView, titleColor);
                    ViewFinder.applySize(titleTextView, titleSize);
                } else {
                    titleTextView.setVisibility(GONE);
                }
            }

            if (helperTextView != null && hasBody) {
                helperTextView.setVisibility(VISIBLE);
                ViewFinder.applyStyle(helperTextView, bodyStyle, context);
                ViewFinder.applyFont(helperTextView, bodyFont);
                helperTextView.setText(tooltip.isBodyHtml() ? Html.fromHtml(bodyText) : bodyText);
                ViewFinder.applyColor(helperTextView, bodyColor);
                ViewFinder.applySize(helperTextView, bodySize);

                // Under a visible title, the body's margins are 0 top, 16 left, 10 bottom and 16
                // right, in dp.
                if (titleTextView != null && titleTextView.getVisibility() == VISIBLE) {
                    LinearLayout.LayoutParams layoutParams =
                            (LinearLayout.LayoutParams) helperTextView.getLayoutParams();
                    if (layoutParams == null)
                        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);

                    layoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0,
                            getResources().getDisplayMetrics());
                    layoutParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                            getResources().getDisplayMetrics());
                    layoutParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                            getResources().getDisplayMetrics());
                    layoutParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                            getResources().getDisplayMetrics());
                    helperTextView.setLayoutParams(layoutParams);
                }
            }

            // Limit the text width to the space beside the target
            if (!portrait || !anchor.equals(Direction.TOP) && !anchor.equals(Direction.BOTTOM)) {
                int maxWidth;
                // A target reaching past the middle of the screen leaves room on its left: the
                // limit is its left edge − 60. For example, left 700 gives 640. Otherwise the
                // limit is the screen width − its right edge − 20.
                if (targetRect.right > screenWidth / 2) {
                    if (titleTextView != null)
                        titleTextView.setMaxWidth(targetRect.left - 60);
                    // Returns early after the title has been limited when there is no body view.
                    if (helperTextView == null)
                        return;
                    maxWidth = targetRect.left - 60;
                } else {
                    if (titleTextView != null)
                        titleTextView.setMaxWidth(screenWidth - targetRect.right - 20);
                    if (helperTextView == null)
                        return;
                    maxWidth = screenWidth - targetRect.right - 20;
                }
                helperTextView.setMaxWidth(maxWidth);
            }
        }

        /**
         * Adds a 14 dp bottom margin, creating layout params when the view has none yet.
         */
        private void setBottomMargin(TextView textView) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
            if (layoutParams == null)
                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                    getResources().getDisplayMetrics());
            textView.setLayoutParams(layoutParams);
        }

        /**
         * Adds a 10 dp bottom margin under visible text, but only when there is at least one
         * button below it.
         */
        private void setButtonsMargin(TextView textView, ArrayList<? extends CustomButton> buttonList) {
            if (textView != null && textView.getVisibility() == VISIBLE && buttonList.size() > 0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                if (layoutParams == null)
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                        getResources().getDisplayMetrics());
                textView.setLayoutParams(layoutParams);
            }
        }

        /**
         * A visible top text gets margins of 10 top, 2 left, 5 bottom and 16 right, in dp. The
         * bottom text gets 2 left, 10 bottom and 16 right, with a top margin of 0 when the top
         * text is visible or 10 otherwise.
         */
        private void setTextMargins(TextView topText, TextView bottomText) {
            boolean hasTopMargins = topText != null && topText.getVisibility() == VISIBLE;
            LinearLayout.LayoutParams layoutParams;

            if (hasTopMargins) {
                layoutParams = (LinearLayout.LayoutParams) topText.getLayoutParams();
                if (layoutParams == null)
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);

                int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                        getResources().getDisplayMetrics());

                layoutParams.topMargin = margin;
                margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                        getResources().getDisplayMetrics());
                layoutParams.leftMargin = margin;
                margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                        getResources().getDisplayMetrics());
                layoutParams.bottomMargin = margin;
                margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                        getResources().getDisplayMetrics());
                layoutParams.rightMargin = margin;

                topText.setLayoutParams(layoutParams);
            }

            if (bottomText != null && bottomText.getVisibility() == VISIBLE) {
                layoutParams = (LinearLayout.LayoutParams) bottomText.getLayoutParams();

                if (layoutParams == null)
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);

                int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, hasTopMargins ? 0 : 10,
                        getResources().getDisplayMetrics());

                layoutParams.topMargin = margin;
                margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                        getResources().getDisplayMetrics());
                layoutParams.leftMargin = margin;
                margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                        getResources().getDisplayMetrics());
                layoutParams.bottomMargin = margin;
                margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                        getResources().getDisplayMetrics());
                layoutParams.rightMargin = margin;
                bottomText.setLayoutParams(layoutParams);
            }
        }

        private void drawLabel(Canvas canvas, TextView textView, RectF rectF) {
            if (textView != null) {
                // Saves the canvas, translates it to the label's screen rectangle, draws the label
                // and restores the canvas. This way the overlay drawn later is not offset.
                canvas.save();
                // When the skip rect overlaps the cutout, the skip label is moved to left = 50.
                if (topTextRect != null && RectF.intersects(topTextRect, cutoutRect)) {
                    topTextRect.offsetTo(50, topTextRect.top);
                }
                canvas.translate(rectF.left, rectF.top);
                textView.draw(canvas);
                canvas.restore();
            }
        }

        /**
         * Decodes the Base64 string into a bitmap and shows it. A null bitmap leaves the view as
         * it was, and any decoding exception hides it.
         */
        private void setBase64Image(ImageView imageView, String base64) {
            try {
                if (!TextUtils.isEmpty(base64)) {
                    byte[] decodedString = Base64.decode(base64.getBytes(), Base64.DEFAULT);
                    Bitmap bitmap =
                        BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                        imageView.setVisibility(VISIBLE);
                    }
                }
            } catch (Exception e) {
                imageView.setVisibility(GONE);
            }
        }

        /**
         * The single failure path for setup. It reports the IN_LINE state as false, marks the view
         * detached and dismissed, and logs the message under layout.
         */
        private void showError(String message) {
            UIManager.getInstance().updateLayoutState("IN_LINE", false);
            attached = false;
            Logger.e("layout", message, null);
            dismissed = true;
        }

        @Override
        protected void showView() {
            showTooltip();
        }

        private void showTooltip() {
            show();
        }

        /**
         * Picks the point on the target's edge for the given side and makes it relative to
         * arrowRect. It then subtracts half the arrow size along that edge. For example, TOP with
         * a centre of 540 and arrowRect left 340 gives x = 200 − 15 = 185. Any other direction
         * treats the passed point as absolute.
         */
        void computeAnchorPoint(Direction direction, Point anchorPoint, int arrowHeight) {
            final int px, py;

            if (direction == Direction.BOTTOM) {
                px = targetRect.centerX();
                py = targetRect.bottom + 20;
            } else if (direction == Direction.TOP) {
                px = targetRect.centerX();
                py = targetRect.top;
            } else if (direction == Direction.RIGHT) {
                px = targetRect.right;
                py = targetRect.centerY();
            } else if (direction == Direction.LEFT) {
                px = targetRect.left;
                py = targetRect.centerY();
            } else {
                px = anchorPoint.x;
                py = anchorPoint.y;
            }

            anchorPoint.x = px - arrowRect.left;
            anchorPoint.y = py - arrowRect.top;

            if (direction == Direction.LEFT || direction == Direction.RIGHT) {
                anchorPoint.y -= arrowSize / 2;
            } else if (direction == Direction.TOP || direction == Direction.BOTTOM) {
                anchorPoint.x -= arrowSize / 2;
            }
        }

        /**
         * Does nothing when animation is disabled or the type is empty. blink uses a layout
         * animation. bounce and cycle share a single ObjectAnimator that swings this view ±4 px
         * towards and away from the target, along y for TOP and BOTTOM and along x for the sides,
         * repeating in reverse with no end. An earlier animator is cancelled first.
         */
        private void startTargetAnimation() {
            if (!animationEnabled || animationType.isEmpty())
                return;

            if (animator != null) {
                animator.cancel();
            }

            int orient = (anchor == Direction.TOP || anchor == Direction.BOTTOM) ? 2 : 1;

            boolean horizontal = (orient == 1);

            String prop = horizontal ? "translationX" : "translationY";
            int type;
            int translation = 4;

            switch (animationType) {
                case "blink":
                    type = 0;
                    break;
                case "bounce":
                    type = 1;
                    break;
                case "cycle":
                    type = 2;
                    break;
                case "slide":
                    type = 3;
                    break;
                case "fade":
                    type = 4;
                    break;
                default:
                    type = -1;
                    break;
            }

            switch (type) {
                case 0:
                    setLayoutAnimation(
                      AnimationUtils.loadLayoutAnimation(this.context, R.anim.apx_blink_lo));
                    break;
                case 1:
                case 2:
                    animator = ObjectAnimator.ofFloat(this, prop, new float[] { (0 - translation),
                        (0 + translation) });

                    animator.setDuration(animationDuration);
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    animator.setRepeatMode(ValueAnimator.REVERSE);
                    animator.setRepeatCount(ValueAnimator.INFINITE);
                    animator.start();
                    break;
            }
        }

        /**
         * Reads the target's position and rejects an all-zero rectangle or a target off screen
         * through showError. Otherwise it marks the view positioned, may start frame tracking, and
         * builds the overlay.
         */
        @Override
        public void onAttachedToWindow() {

            super.onAttachedToWindow();
            String errorMsg;
            getLatestPositionOfTargetView();

            if ((targetRect.top == 0) && (targetRect.left == 0) && (targetRect.right == 0) && (targetRect.bottom == 0))
                errorMsg = "View bounds are zero. Can't proceed further";
            else {
                float scale = getResources().getDisplayMetrics().density;
                // The cast applies to the density before the multiplication. For example, density
                // 2.75 gives 2 × 10 = 20.
                arrowOffset = (int) scale * 10;
                // intersect clips targetRect in place, so placement afterwards uses only the part
                // of the target that is on screen.
                if (targetRect.intersect(screenRect)) {
                    positioned = true;
                    // Only a tooltip that follows a moving target registers the pre-draw listener.
                    // Full-screen, walkthrough and overlay layouts are placed once and never
                    // re-tracked.
                    if (targetView.getViewTreeObserver().isAlive() && !fullScreen && !walkthrough && !overlay) {
                        targetView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
                    }
                    setupOverlay();
                    return;
                } else
                    errorMsg = "View is not in viewport";
            }
            showError(errorMsg);
        }

        /**
         * The web overlay is laid out to the window's visible frame, below the status bar. Other
         * layouts lay out the walkthrough labels and overlayView; when the bounds changed, they
         * re-read the target and re-place the overlay with the anchor first.
         */
        @Override
        public void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);

            if (dismissed)
                return;

            if (this.viewType.equals("overlay")) {
                if (overlayView != null && targetView != null) {
                    targetView.getRootView().getWindowVisibleDisplayFrame(scratchRect);
                    overlayView.layout(scratchRect.left, scratchRect.top + statusBarHeight, scratchRect.right, scratchRect.bottom);
                }
                return;
            }

            if (walkthrough)
                layoutTextViews();

            if (overlayView != null) {
                // overlayView is laid out at its measured size from its current left and top. Its
                // on-screen position comes from the translation set by the placement methods.
                overlayView.layout(overlayView.getLeft(), overlayView.getTop(), overlayView.getMeasuredWidth(),
                    overlayView.getMeasuredHeight());
            }

            if (changed) {
                getLatestPositionOfTargetView();

                if (overlayView != null) {
                    positionedFlag = false;
                    directionOrder.clear();
                    directionOrder.addAll(allDirections);
                    directionOrder.remove(anchor);
                    directionOrder.add(0, anchor);

                    switch (viewType) {
                        case "swipe_gesture":
                            positionHelperView();
                            break;
                        case "sticky_swipe":
                            centerStickyView();
                            break;
                        default:
                            placeAtFirstFit(directionOrder);
                            break;
                    }
                }
            }

            // Keeps this view, then overlayView, on top of the parent's other children.
            // bringChildToFront does nothing for a view that is not a direct child of parentView.
            if (!useWindowLayout) {
                parentView.bringChildToFront(this);
                parentView.bringChildToFront(overlayView);
            }
        }

        /**
         * Without window layout, UNSPECIFIED specs give a size of 0, and a GONE overlay makes this
         * view 0 × 0. Otherwise the overlay is measured AT_MOST within this view's size, except a
         * swipe gesture: up and down get an exact width of twice the overlay's measured height,
         * and left and right an exact height of twice its measured width.
         */
        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            if (dismissed)
                return;

            if (!useWindowLayout) {
                int widthMode = MeasureSpec.getMode(widthMeasureSpec);
                int heightMode = MeasureSpec.getMode(heightMeasureSpec);

                int widthSize = MeasureSpec.getSize(widthMeasureSpec);
                int heightSize = MeasureSpec.getSize(heightMeasureSpec);

                if (widthMode == MeasureSpec.UNSPECIFIED)
                    widthSize = 0;

                if (heightMode == MeasureSpec.UNSPECIFIED)
                    heightSize = 0;

                int wSpec = 0, hSpec = 0;

                if (overlayView != null) {

                    if (overlayView.getVisibility() == View.GONE) {
                        widthSize = 0;
                        heightSize = 0;
                    } else {
                        String direction = tooltip.getDirection();
                        if (viewType.equals("swipe_gesture")) {
                            if (direction.equals("up")
                                    || direction.equals("down")) {
                                // For example, a measured overlay height of 90 px gives an exact
                                // width of 180 px.
                                setMinimumWidth(overlayView.getMeasuredHeight() * 2);
                                wSpec = MeasureSpec.makeMeasureSpec(overlayView.getMeasuredHeight() * 2,
                                        MeasureSpec.EXACTLY);
                                hSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST);
                            } else if (direction.equals("left") || direction.equals("right")) {
                                setMinimumHeight(overlayView.getMeasuredWidth() * 2);
                                hSpec = MeasureSpec.makeMeasureSpec(overlayView.getMeasuredWidth() * 2,
                                        MeasureSpec.EXACTLY);
                                wSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST);
                            }
                        } else {
                            wSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST);
                            hSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST);
                        }
                        overlayView.measure(wSpec, hSpec);
                    }
                }
                setMeasuredDimension(widthSize, heightSize);
            }
        }

        @Override
        public void dispatchDraw(Canvas canvas) {
            // Children draw first, and the scrim and overlay content are painted over them.
            super.dispatchDraw(canvas);

            if (dismissed)
                return;

            // scrimPaint is set only by setupWebOverlay and by initViews in overlay mode, so every
            // other layout draws nothing extra here.
            if (scrimPaint == null)
                return;

            // Overlay mode for non-web layouts cannot draw without the cutout and clear paint that
            // initViews creates.
            if ((overlay && !viewType.equals("overlay")) && (clearPaint == null || cutoutRect == null))
                return;

            if (targetView == null || overlayView == null) {
                showError("Unknown state");
                return;
            }

            if (overlay) {
                try {
                    // The view is moved to a hardware layer before the scrim is painted.
                    setLayerType(LAYER_TYPE_HARDWARE, null);

                    // For the web overlay, the frame comes from the content view, with its left
                    // forced to 0 and its top at the status bar height.
                    if (viewType.equals("overlay")) {
                        targetView.getRootView().findViewById(android.R.id.content).getWindowVisibleDisplayFrame(scratchRect);
                        scratchRect.left = 0;
                        scratchRect.top = Math.max(statusBarHeight, 0);

                    } else {
                        targetView.getRootView().getWindowVisibleDisplayFrame(scratchRect);
                    }

                    // With ROTATION_90 and a frame shifted right, the frame is moved to start at 0
                    // and keeps its width. For example, left 126 and right 2340 become 0 and 2214.
                    if (rotation == Surface.ROTATION_90 && scratchRect.left > 0) {
                        scratchRect.right = (scratchRect.right - scratchRect.left);
                        scratchRect.left = 0;
                    }
                    // The scrim is clipped to the visible frame and fills it. drawContent then
                    // erases the cutout from it.
                    canvas.clipRect(scratchRect.left, scratchRect.top, scratchRect.right, scratchRect.bottom);

                    canvas.drawRect(scratchRect.left, scratchRect.top, scratchRect.right, scratchRect.bottom, scrimPaint);
                    if (!viewType.equals("overlay")) {
                        drawContent(canvas);
                    }
                } catch (Exception ignored) {
                    // Any exception while drawing dismisses the tooltip.
                    dismiss(true);
                }
            }
        }

        /**
         * In a walkthrough, tap mode handles ACTION_UP: with no buttons it goes to next, a tap on
         * the skip label skips, and other taps go to handleTap; every event is consumed. Swipe
         * mode turns a horizontal swipe into next or previous and any other release into a tap.
         * Outside walkthroughs, touches inside an inline bubble are consumed, and touches on the
         * target are forwarded to it.
         */
        @Override public boolean onTouchEvent(MotionEvent event) {
            if (dismissed) return false;

            int ex = (int) event.getX();
            int ey = (int) event.getY();
            int action = event.getAction();

            if (walkthrough) {
                if (!type.equals("swipe")) {
                    if (action == MotionEvent.ACTION_UP) {
                        if (noButtons) {
                            onNextClicked("tap");
                            return true;
                        }
                        RectF skipTextRect = topTextRect;

                        if (skipTextRect != null && skipTextRect.contains(ex, ey)) {
                            onSkipClicked("button_click");
                        } else
                            handleTap(ex, ey, "button_click");
                    }
                    return true;
                }
                else if (action == MotionEvent.ACTION_UP) {
                    upX = event.getX();
                    upY = event.getY();

                    float deltaX = downX - upX;
                    float deltaY = downY - upY;

                    // A leftward move of more than 70 px that is more horizontal than vertical
                    // means next, and a rightward one means previous. For example, 600 → 450 goes
                    // to next and 300 → 500 goes to previous.
                    if (Math.abs(deltaX) > Math.abs(deltaY) && Math.abs(deltaX) > swipeThreshold) {
                        if (deltaX < 0) {
                            onPrevClicked("swipe");
                        }
                        if (deltaX > 0) {
                            onNextClicked("swipe");
                        }
                    } else {

                        RectF skipTextRect = topTextRect;

                        if (skipTextRect != null && skipTextRect.contains(ex, ey)) {
                            onSkipClicked("button_click");
                        } else
                            handleTap(ex, ey, "button_click");

                        if (hasDots) {
                            RectF nextTextRect = thirdTextRect;
                            if (nextTextRect != null && nextTextRect.contains(ex, ey)) {
                                onNextClicked("button_click");
                            }
                        }
                    }
                }
            }

            // Keeps a copy of the down event so it can be replayed to the target if the gesture
            // later lands on it.
            if (action == MotionEvent.ACTION_DOWN) {
                if (lastDownEvent2 != null)
                    lastDownEvent2.recycle();
                lastDownEvent2 = MotionEvent.obtain(event);
                downX = event.getX();
                downY = event.getY();
            }
            // Any touch dismisses the swipe gesture hint, and the event is returned unconsumed.
            if (viewType.equals("swipe_gesture")) {
                dismiss(false);
                return false;
            }
            if (displayType.equals("inline") && overlayView != null) {
                overlayView.getHitRect(scratchRect);
                overlayView.getLocationOnScreen(location);
                scratchRect.offsetTo(location[0], location[1]);

                // Touches inside the bubble are consumed unless the tooltip is set to dismiss on
                // any touch.
                if (!alwaysDismissOnTouch && scratchRect.contains(ex, ey))
                    return true;
            }

            // Outside walkthroughs, the target's bounds are re-read in window or screen
            // coordinates, matching the coordinate space of the touch.
            if (!walkthrough) {
                if (targetView == null)
                    return onTargetTouched(event);
                else {
                    targetView.getHitRect(targetRect);
                    if (!fullScreen) {
                        if (useWindowLayout)
                            targetView.getLocationInWindow(location);
                        else
                            targetView.getLocationOnScreen(location);

                        // In ROTATION_90 with a navigation bar on the left, its width is removed
                        // from the x position so targetRect matches the touch coordinates.
                        if (rotation == Surface.ROTATION_90 && navBarWidth > 0) {
                            if (windowFrame.left > 0)
                                location[0] -= navBarWidth;
                        }
                        targetRect.offsetTo(location[0], location[1]);
                    }
                    // A touch on the target is forwarded to it. When the current event is not the
                    // down event, the stored down event is replayed first, so the target sees a
                    // complete gesture. onTargetTouched then handles the touch, and it also runs
                    // when the tooltip dismisses on any touch.
                    boolean touched = targetRect.contains(ex, ey);

                    if (alwaysDismissOnTouch || touched) {

                        if (touched) {
                            // Replay the stored ACTION_DOWN on the target before the current event
                            if (lastDownEvent2 != null) {
                                if (action != MotionEvent.ACTION_DOWN)
                                    targetView.dispatchTouchEvent(lastDownEvent2);
                                lastDownEvent2.recycle();
                                lastDownEvent2 = null;
                            }
                            targetView.dispatchTouchEvent(event);
                        }
                        return onTargetTouched(event);
                    }
                }
            }
            // Touches that reach this point are consumed only in overlay mode. Otherwise they pass
            // through to the views below.
            return overlay;
        }
    }
}
