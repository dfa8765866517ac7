/*
 * An abstract FrameLayout base for in-app messages placed over or beside a target view in the host
 * app. The constructor copies display settings from an Anchor and reads screen metrics. It then
 * either attaches to the topmost content root as an overlay, or tries to resolve the target
 * through showWhenReady, polling again on the main thread every displayDuration while a start
 * delay remains. Subclasses implement showView, show adds the view to parentView and arms
 * auto-dismiss, and dismiss and tearDown remove it once, guarded by the removed flag. Touches are
 * tested against the target's rectangle, recomputed per event, and are forwarded to the target
 * when they land inside it.
 */
package com.ixtelin.androidsdk.plugins.realtimeui.inline;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.ixtelin.androidsdk.core.SDKController;
import com.ixtelin.androidsdk.core.ce.WindowRoots;
import com.ixtelin.androidsdk.core.utils.Logger;
import com.ixtelin.androidsdk.plugins.realtimeui.Anchor;
import com.ixtelin.androidsdk.plugins.realtimeui.DPadConfig;
import com.ixtelin.androidsdk.plugins.realtimeui.UIManager;
import com.ixtelin.androidsdk.plugins.realtimeui.model.Action;
import com.ixtelin.androidsdk.plugins.realtimeui.model.ActionCallback;
import com.ixtelin.androidsdk.plugins.realtimeui.model.ActionButton;
import com.ixtelin.androidsdk.plugins.realtimeui.model.LabelData;
import com.ixtelin.androidsdk.plugins.realtimeui.utils.ButtonsLayout;
import com.ixtelin.androidsdk.plugins.realtimeui.utils.ViewFinder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ButtonClickListener so layout buttons route their actions through onButtonClick,
 * which tears this view down once the action completes.
 */
public abstract class InlineView extends FrameLayout implements ButtonsLayout.ButtonClickListener {

  private static final String TAG = "g";

  protected Context context;

  /**
   * Bound to the main looper only in the Anchor constructor; the one-argument constructor leaves
   * it null, so tearDown checks it before use.
   */
  protected Handler handler;

  /**
   * Set once a target and parent are resolved or an overlay is set up; show, dismiss and the
   * auto-dismiss runnable act only while it is true, and showError clears it.
   */
  protected boolean attached;

  protected boolean hasPrimaryTargetAction = false;
  protected boolean hasSecondaryTargetAction = false;

  /**
   * Latch set by tearDown or by a refused delayed show; nothing here resets it, so dismiss and
   * tearDown take effect at most once.
   */
  protected boolean removed;

  /**
   * Read by the delayed retry: when the view is attached but not yet shown, the retry calls
   * showView instead of polling again.
   */
  protected boolean wasShown;

  /**
   * Scratch buffers reused by touch handling and position updates; windowFrame holds the visible
   * display frame captured when the target attaches.
   */
  protected int[] location = new int[2];
  protected Rect targetRect = new Rect();
  protected Rect screenRect = new Rect();
  protected Rect windowFrame = new Rect();

  /**
   * Once true, findTargetView skips the lookup and reuses the cached targetView and parentView on
   * later polls.
   */
  protected boolean targetFound;
  protected boolean targetTouched;

  /**
   * -1 means unset; displayDuration is only taken from the anchor when startDelay is at least 5000
   * ms.
   */
  protected long startDelay = -1;
  protected long displayDuration = -1;
  private boolean autoDismissEnabled = false;
  /**
   * Copy of the most recent ACTION_DOWN, kept so a gesture that ends inside the target can be
   * replayed to it from its down event; recycled before each replacement.
   */
  private MotionEvent lastDownEvent;

  /**
   * Posted by show after autoDismissDelay. In a walkthrough, onNextClicked runs dismiss(false)
   * first, which sets removed, so the following dismiss(true) does nothing.
   */
  protected Runnable autoDismissRunnable = new Runnable() {
    @Override
    public void run() {
      if (attached) {
        if (walkthrough) {
          onNextClicked("auto_dismiss");
        }
        dismiss(true);
      }
    }
  };


  protected ValueAnimator animator;
  protected ViewTreeObserver.OnPreDrawListener preDrawListener;

  /**
   * Size of the system navigation bar view, read when the target attaches; navBarWidth corrects
   * the target x in onTouchEvent at 90 degree rotation.
   */
  protected int navBarHeight;
  protected int navBarWidth;

  protected String uuid;
  protected String messageName;
  protected String sessionId;
  protected String displayType;
  protected String viewType;
  protected String eventName;
  /**
   * Taken from the anchor's onboarding flag; decides whether a button dismissal logs
   * walk_through_cancelled instead of inline_dismissed.
   */
  protected boolean cancelOnDismiss;

  protected boolean walkthrough;
  protected boolean portrait;
  protected int screenWidth;
  protected int screenHeight;
  protected int rotation;

  protected View targetView;
  protected View overlayView;
  protected String targetKey;
  protected String targetId;

  protected String boundsKey;
  protected long autoDismissDelay;

  /**
   * Null when the anchor position is not one of the four upper-case names parseAnchor accepts.
   */
  protected Direction anchor;
  protected String bgColor;
  protected boolean hasTitle;
  protected boolean hasBody;
  protected String titleText;
  protected String titleColor;
  protected int titleSize;
  protected String titleStyle;
  protected String titleFont;
  protected String bodyText;
  protected String bodyColor;
  protected int bodySize;
  protected String bodyFont;
  protected String bodyStyle;
  protected double dimAmount;
  protected boolean fullScreen;
  protected boolean useWindowLayout;
  protected boolean alwaysDismissOnTouch;
  protected ArrayList<ActionButton> buttons;
  protected String imageBase64;
  protected String secondaryButtonText;
  protected DPadConfig primaryTarget;
  protected DPadConfig secondaryTarget;
  protected ArrayList<LabelData> customButtons;
  protected ViewGroup parentView;


  /**
   * Leaves every field at its default, including a null handler and viewType; viewType must be set
   * before methods that call viewType.equals, such as removeFromParent, run.
   */
  public InlineView(Context context) {
    super(context);
  }

  /**
   * Builds and displays the message; the delayed retry calls it once the target has attached but
   * nothing was shown yet, and only if UIManager.canShow returns true.
   */
  protected abstract void showView();

  public InlineView(Context context, Anchor anchor, String targetViewId) {
    super(context);
    handler = new Handler(Looper.getMainLooper());
    uuid = anchor.getUuid();
    messageName = anchor.getCampaignName();
    sessionId = anchor.getSessionId();
    displayType = anchor.getDisplayType();
    viewType = anchor.getViewType();
    eventName = anchor.getEventName();
    cancelOnDismiss = anchor.isOnboarding();
    walkthrough = anchor.isWalkthrough();
    portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    Display display = wm.getDefaultDisplay();
    DisplayMetrics displayMetrics = new DisplayMetrics();

    // On API 17 and above, getRealMetrics reports the full display size including system
    // decorations; older levels fall back to getMetrics.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      display.getRealMetrics(displayMetrics);
    } else {
      display.getMetrics(displayMetrics);
    }
    screenWidth = displayMetrics.widthPixels;
    screenHeight = displayMetrics.heightPixels;
    wm.getDefaultDisplay().getRectSize(screenRect);
    rotation = wm.getDefaultDisplay().getRotation();
    targetKey = targetViewId;
    targetId = anchor.getTargetId();
    displayType = anchor.getDisplayType();

    boundsKey = anchor.getBoundsKey();

    autoDismissDelay = anchor.getAutoDismissDelay();

    // Overlays take no styling, buttons or delays from the anchor; setupOverlay attaches them
    // straight to the content root.
    if (viewType.equals("overlay")) {
      setupOverlay();
    } else {

      this.anchor = parseAnchor(anchor.getPosition());
      this.bgColor = anchor.getBgColor();
      this.hasTitle = anchor.hasTitle();
      this.hasBody = anchor.hasBody();
      if (hasTitle) {
        this.titleText = anchor.getTitleText();
        this.titleColor = anchor.getTitleColor();
        this.titleSize = anchor.getTitleSize();
        this.titleFont = anchor.getTitleFont();
        this.titleStyle = anchor.getTitleStyle();
      }
      if (hasBody) {
        this.bodyText = anchor.getBodyText();
        this.bodyColor = anchor.getBodyColor();
        this.bodySize = anchor.getBodySize();
        this.bodyFont = anchor.getBodyFont();
        this.bodyStyle = anchor.getBodyStyle();
      }
      this.dimAmount = anchor.getDimAmount();
      this.autoDismissEnabled = anchor.isAutoDismissEnabled();

      //A special case for swipe_gesture overlay layout (has no target view)
      if (viewType.equals("swipe_gesture") && targetViewId.equals(""))
        if (anchor.getGesturePosition().equals("center")) {
          // Reached only for a swipe_gesture with an empty target id and a center gesture
          // position; the early return skips buttons, delays and target lookup.
          setupOverlay();
          return;
        }

      this.fullScreen = anchor.isFullScreen();
      this.useWindowLayout = anchor.shouldUseWindowLayout();
      this.alwaysDismissOnTouch = anchor.isAlwaysDismissOnTouch();
      this.buttons = (ArrayList<ActionButton>) anchor.getButtons();

      this.imageBase64 = anchor.getImage();
      this.secondaryButtonText = anchor.getSecondaryButtonText();
      this.startDelay = anchor.getStartDelay();
      // A qualifying display duration is raised to at least 2000 ms, so 1500 becomes 2000 and 3000
      // stays 3000.
      if (this.startDelay > -1 && this.startDelay >= 5000) {
        this.displayDuration = anchor.getDisplayDuration();
        this.displayDuration = displayDuration < 2000 ? 2000 : displayDuration;
      }

      this.primaryTarget = anchor.getPrimaryTarget();
      if (primaryTarget.hasAction()) {
        hasPrimaryTargetAction = true;
      }
      this.secondaryTarget = anchor.getSecondaryTarget();
      if (secondaryTarget.hasAction()) {
        hasSecondaryTargetAction = true;
      }
      this.customButtons = anchor.getCustomButtons();

      //Determine whether target is visible or not
      showWhenReady();
      // Polls for the target every displayDuration until the start delay is spent. With startDelay
      // 6000 and displayDuration 2000, startDelay becomes 4000 and retries run at 2 s, 4 s and 6 s
      // (4000, then 2000, then 0). At 0 the check startDelay < displayDuration stops the chain. A
      // retry that finds the view already attached shows it instead.
      if (!attached && startDelay > 0 && displayDuration > 0) {
        final SDKController sdkController = SDKController.getInstance();
        startDelay = startDelay - displayDuration;
        sdkController.dispatchToMainThread(new Runnable() {
          @Override
          public void run() {
            if (attached && !wasShown) {
              // Detaches this view from parentView before showView; if UIManager refuses, the
              // flags mark it removed, so later dismiss and tearDown calls do nothing.
              parentView.removeView(InlineView.this);
              if (UIManager.getInstance().canShow()) {
                showView();
              } else {
                removed = true;
                attached = false;
                targetFound = false;
                wasShown = false;
              }
              return;
            }
            showWhenReady();
            if (startDelay < displayDuration) {
              return;
            }
            startDelay = startDelay - displayDuration;
            sdkController.dispatchToMainThread(this, displayDuration);
          }
        }, displayDuration);
      }
    }
  }

  /**
   * Logs the reason, drops the target and parent, clears attached and reports the IN_LINE slot as
   * not showing to UIManager.
   */
  private void showError(String error) {
    Logger.e(TAG, error, null);
    targetView = null;
    attached = false;
    parentView = null;
    UIManager.getInstance().setShowing("IN_LINE", false);
  }


  /**
   * Matches exact upper-case names only; any other string yields a null direction.
   */
  private Direction parseAnchor(String anchor) {
    switch (anchor) {
      case "LEFT":
        return Direction.LEFT;
      case "RIGHT":
        return Direction.RIGHT;
      case "TOP":
        return Direction.TOP;
      case "BOTTOM":
        return Direction.BOTTOM;
    }
    return null;
  }

  /**
   * Attach step, a no-op once attached. Non-fullscreen views need a visible target. Fullscreen
   * views need inline or passive_nudge plus bounds from the session. Any failure returns with
   * attached still false, so the next poll retries.
   */
  private void showWhenReady() {

    if (attached) {
      return;
    }
    if (!fullScreen) {
      if (!findTargetView()) {
        return;
      }
    } else {
      // Full-screen mode attaches only for inline and passive_nudge display types. Any other type
      // never attaches.
      if (displayType.equals("inline") || displayType.equals("passive_nudge")) {
        if (!resolveBoundsFromSession()) {
          return;
        }
      } else {
        return;
      }
    }
    if (targetView != null) {
      // Lets this view draw outside the parent's bounds, next to the target.
      parentView.setClipChildren(false);
      targetView.getRootView().getWindowVisibleDisplayFrame(windowFrame);
      // getIdentifier returns 0 when the platform has no navigationBarBackground id, so the nav
      // bar size stays 0 in that case.
      @SuppressLint("DiscouragedApi") int resourceId = getResources().getIdentifier("navigationBarBackground", "id", "android");
      if (resourceId > 0) {
        View systemNavBar = targetView.getRootView().findViewById(resourceId);
        if (systemNavBar != null) {
          navBarHeight = systemNavBar.getHeight();
          navBarWidth = systemNavBar.getWidth();
        }

      }
      this.attached = true;
      // This view does no drawing of its own; only its children are drawn.
      setWillNotDraw(true);
    }
  }

  /**
   * Walks the view chain from the last root to the first, skips roots whose class name contains
   * plugins.wysiwyg, and uses the first remaining root's content frame as parent. If every root is
   * skipped, the parent and target keep their previous values.
   */
  private void setupOverlay() {

    // Forces non-fullscreen, non-window layout so show adds the overlay with MATCH_PARENT params
    // and touches use screen coordinates.
    this.attached = true;
    this.targetFound = true;
    this.cancelOnDismiss = false;
    this.useWindowLayout = false;
    this.fullScreen = false;
    List<WindowRoots.Model> viewChain = ViewFinder.getViewChain();
    for (int i = viewChain.size() - 1; i >= 0; i--) {
      WindowRoots.Model model = viewChain.get(i);
      if (model.view.getClass().getName().contains("plugins.wysiwyg")) {
        continue;
      }
      this.parentView = model.view.getRootView().findViewById(android.R.id.content);
      this.targetView = model.view.getRootView();
      break;
    }
  }

  /**
   * Resolves targetKey as an id name in the host package (0 when unknown) and passes it to
   * ViewFinder with both keys. Success needs the target non-null, visible to the user per
   * accessibility, and VISIBLE; the root's context is kept for later use.
   */
  private boolean findTargetView() {
    if (!this.targetFound) {
      int id = getContext().getResources().getIdentifier(this.targetKey, "id", getContext().getPackageName());
      Pair<View, ViewGroup> pair = ViewFinder.findView(id, this.targetKey, this.targetId);
      this.targetView = pair.first;
      this.parentView = pair.second;
    }

    if (targetView == null) {
      showError("View not found");
      return false;
    }
    this.targetFound = true;
    if (!isTargetVisible()) {
      Logger.e(TAG, "View is not visible yet", null);
      return false;
    }

    if (targetView.getVisibility() != View.VISIBLE) {
      Logger.e(TAG, "View is not visible yet", null);
      return false;
    }
    this.context = targetView.getRootView().getContext();
    return true;
  }

  /**
   * Builds a stand-alone placeholder target from bounds JSON stored in the session attributes
   * under boundsKey, shifted by the hit rect of the first child inside the input area of the last
   * window root. With bounds x 10, y 20, width 100, height 40 and an offset of left 5, top 8, the
   * placeholder is laid out at (15, 28, 115, 68).
   */
  private boolean resolveBoundsFromSession() {
    List<WindowRoots.Model> viewChain = ViewFinder.getViewChain();
    Rect offset = new Rect(0, 0, 0, 0);
    View targetView = null;
    if (viewChain.size() > 1) {
      WindowRoots.Model possibleView = viewChain.get(viewChain.size() - 1);
      targetView = possibleView.view;
    } else if (viewChain.size() == 1) {
      WindowRoots.Model possibleView = viewChain.get(0);
      targetView = possibleView.view;
    }
    if (targetView == null) {
      showError("View not found");
      return false;
    }
    ViewGroup viewGroup = targetView.findViewById(android.R.id.inputArea);
    View child = viewGroup.getChildAt(0);
    if (child instanceof ViewGroup) {
      ViewGroup childLayout = (ViewGroup) child;
      View textView = childLayout.getChildAt(0);
      textView.getHitRect(offset);
    }
    if (TextUtils.isEmpty(boundsKey)) {
      showError("View bounds key is empty, can't proceed further");
      return false;
    }
    JSONObject bounds = null;
    try {
      bounds = new JSONObject(SDKController.getInstance().getSessionAttributes()
              .optString(boundsKey, "{}"));
    } catch (JSONException exception) {
    }
    // A missing key yields "{}", whose length is 0, so it fails here like an empty object.
    if (bounds == null || bounds.length() < 1) {
      showError("View bounds are not given, can't proceed further");
      return false;
    }
    try {
      int x = bounds.getInt("x") + offset.left;
      int y = bounds.getInt("y") + offset.top;
      int width = bounds.getInt("width");
      int height = bounds.getInt("height");
      // The placeholder never joins a view hierarchy; it only carries geometry for touch and
      // position checks.
      this.targetView = new View(getContext());
      this.targetView.setX(x);
      this.targetView.setY(y);
      this.targetView.measure(0, 0);
      this.targetView.layout(x, y, x + width, y + height);
    } catch (JSONException e) {
      e.printStackTrace();
      showError("Invalid view bounds, aborting");
      return false;
    }
    UIManager uiManager = UIManager.getInstance();
    View onBoardingButton = uiManager.getOnBeforeShowListener().getView();
    // The parent is whatever holds the view returned by UIManager's before-show listener.
    this.parentView = (ViewGroup) onBoardingButton.getParent();
    this.parentView.setClipChildren(false);
    this.context = this.parentView.getContext();
    return true;
  }

  /**
   * Fills a pooled AccessibilityNodeInfo from the target, reads its visible-to-user flag, then
   * returns the node to the pool.
   */
  private boolean isTargetVisible() {
    AccessibilityNodeInfo nodeInfo = AccessibilityNodeInfo.obtain();
    targetView.onInitializeAccessibilityNodeInfo(nodeInfo);
    boolean visibleToUser = nodeInfo.isVisibleToUser();
    nodeInfo.recycle();
    return visibleToUser;
  }

  /**
   * Walkthrough views other than overlays fade out over 500 ms before being removed along with
   * overlayView. Others go at once.
   */
  private void removeFromParent() {
    final ViewParent parent = getParent();
    if (parent != null && parent instanceof ViewGroup) {
      final InlineView self = this;

      if (walkthrough && !viewType.equals("overlay")) {
        Animation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setDuration(500);

        anim.setAnimationListener(new Animation.AnimationListener() {
          @Override
          public void onAnimationStart(Animation animation) {
          }
          @Override
          public void onAnimationEnd(Animation animation) {
            ((ViewGroup) parent).removeView(self);
            ((ViewGroup) parent).removeView(overlayView);
          }
          @Override
          public void onAnimationRepeat(Animation animation) {
          }
        });
        // Removal is deferred to onAnimationEnd, so the views stay in the parent for the 500 ms
        // fade.
        startAnimation(anim);
      } else {
        ((ViewGroup) parent).removeView(this);
        ((ViewGroup) parent).removeView(overlayView);
      }
    }
    // swipe_gesture files are deleted even when the view had no parent.
    if (this.viewType.equals("swipe_gesture")) {
      UIManager.getInstance().deleteSgrFiles(uuid);
    }

  }

  /**
   * Needs both a view and an action. It prefers the target's context over the button's, and tears
   * this view down when the action reports completion.
   */
  @Override
  public void onButtonClick(View v, LabelData labelData) {
    Action action = labelData.getAction();
    if (v != null && action != null) {

      ActionCallback callback = new ActionCallback() {
        @Override
        public void onActionComplete() {
          tearDown();
        }
      };
      if (targetView != null) {
        ViewFinder.performAction(this.uuid, this.messageName, labelData.getLabel().getText(),
                targetView.getContext(),
                action, callback);
      } else {
        ViewFinder.performAction(this.uuid, this.messageName, labelData.getLabel().getText(),
                v.getContext(),
                action, callback);
      }
    }
  }

  /**
   * dismiss(false) logs inline_dismissed before UIManager is asked to advance the onboarding flow
   * by step 1 with the given dismiss event.
   */
  protected void onNextClicked(String dismissEvent) {
    Logger.debug(TAG, "Next Button Clicked");
    dismiss(false);
    UIManager.getInstance().handleOnboardingButton(uuid, messageName, 1, dismissEvent);
  }

  /**
   * Acts once, and only while attached. The cancel event needs both a button dismissal and
   * cancelOnDismiss.
   */
  public void dismiss(boolean button) {
    if (!removed && attached) {
      tearDown();
      UIManager.getInstance().setShowing("IN_LINE", false);
      // For example, dismiss(true) on an onboarding anchor logs walk_through_cancelled, and
      // dismiss(false) always logs inline_dismissed.
      if (button && cancelOnDismiss) {
        UIManager.getInstance().logMessageEvent("walk_through_cancelled", uuid, messageName);
      } else {
        UIManager.getInstance().logMessageEvent("inline_dismissed", uuid, messageName);
      }
    }
  }

  /**
   * Expects targetRect already refreshed by the caller. React Native apps evaluate every action
   * and return false so the touch is not consumed. Other apps act only on ACTION_UP and consume
   * the event. The condition groups as (!targetTouched && alwaysDismissOnTouch) ||
   * insideTargetRect.
   */
  protected boolean onTargetTouched(MotionEvent e) {
    float x = e.getX();
    float y = e.getY();

    boolean insideTargetRect;
    if (SDKController.getInstance().isRNApp()) {
      insideTargetRect = targetRect.contains((int) x, (int) y);
      if (alwaysDismissOnTouch || insideTargetRect) {
        if(insideTargetRect){
          UIManager.getInstance().logMessageEvent("InlineTargetViewClicked", uuid, messageName);
        }
        dismiss(false);
      }
      return false;
    } else {
      if (e.getAction() == MotionEvent.ACTION_UP) {
        insideTargetRect = targetRect.contains((int) x, (int) y);
        if (!targetTouched && alwaysDismissOnTouch || insideTargetRect) {
          if(insideTargetRect){
            UIManager.getInstance().logMessageEvent("InlineTargetViewClicked", uuid, messageName);
          }
          dismiss(false);
        }
      }
      return true;
    }
  }

  /**
   * Does nothing unless a target exists and the view is attached. Window-layout mode adds with the
   * parent's default params. Pending auto-dismiss callbacks are removed first, so repeated calls
   * arm only one.
   */
  public void show() {
    if (targetView != null && attached) {
      if (!useWindowLayout) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        parentView.addView(this, params);
      } else
        parentView.addView(this);
      if (autoDismissDelay > 0) {
        handler.removeCallbacks(autoDismissRunnable);
        handler.postDelayed(autoDismissRunnable, autoDismissDelay);
      }
    }

  }

  /**
   * Hides the view before removal, sets the latch, unhooks the pre-draw listener and auto-dismiss,
   * then removes from the parent (possibly after a fade) and cancels any animator.
   */
  public void tearDown() {
    if (removed) {
      return;
    }
    Logger.d(TAG, "InLine removed");
    setVisibility(View.INVISIBLE);
    removed = true;
    if (targetView != null && targetView.getViewTreeObserver().isAlive() && preDrawListener != null) {
      targetView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }
    if (handler != null)
      handler.removeCallbacks(autoDismissRunnable);
    removeFromParent();
    if (animator != null) {
      animator.cancel();
    }

  }

  /**
   * The hit rect is in parent coordinates; offsetTo moves it to window or screen coordinates while
   * keeping its size. A hit rect of (10, 20, 110, 60) with location (30, 200) becomes (30, 200,
   * 130, 240). Fullscreen placeholders keep their own coordinates.
   */
  protected void getLatestPositionOfTargetView() {
    if (targetView != null) {
      targetView.getHitRect(targetRect);
      if (!fullScreen) {
        if (useWindowLayout) {
          this.targetView.getLocationInWindow(this.location);
        } else {
          this.targetView.getLocationOnScreen(this.location);
        }
        targetRect.offsetTo(location[0], location[1]);
      }
    }
  }

  protected String getUuid() {
    return this.uuid;
  }

  /**
   * Unhooks the pre-draw listener so the target's tree stops calling back into a detached view.
   */
  @Override
  public void onDetachedFromWindow() {
    if (targetView != null && targetView.getViewTreeObserver().isAlive() && preDrawListener != null) {
      targetView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }
    super.onDetachedFromWindow();
  }

  @Override
  public boolean onTouchEvent(MotionEvent e) {
    float x = e.getX();
    float y = e.getY();

    // MotionEvent.obtain copies the down event, since the framework reuses the original object.
    if (e.getAction() == MotionEvent.ACTION_DOWN) {
      if (lastDownEvent != null) {
        lastDownEvent.recycle();
      }
      lastDownEvent = MotionEvent.obtain(e);
    }

    if (this.targetView != null) {
      this.targetView.getHitRect(targetRect);
      boolean insideTargetRect;
      if (!fullScreen) {
        if (useWindowLayout) {
          this.targetView.getLocationInWindow(this.location);
        } else {
          this.targetView.getLocationOnScreen(this.location);
        }

        // In 90 degree landscape with a nav bar and a window frame starting right of 0, x shifts
        // left by the nav bar width, e.g. 300 with a width of 126 becomes 174.
        if (rotation == Surface.ROTATION_90 && navBarWidth > 0 && windowFrame.left > 0) {
          location[0] = location[0] - navBarWidth;
        }
        targetRect.offsetTo(location[0], location[1]);
      }

      insideTargetRect = targetRect.contains((int) x, (int) y);
      if (alwaysDismissOnTouch || insideTargetRect) {
        if (insideTargetRect) {
          // If the gesture reaches the target after its down event, that down event is replayed
          // first so the target sees a complete gesture; the copy is then released.
          if (lastDownEvent != null) {
            if (e.getAction() != MotionEvent.ACTION_DOWN) {
              targetView.dispatchTouchEvent(lastDownEvent);
            }
            lastDownEvent.recycle();
            lastDownEvent = null;
          }
          targetView.dispatchTouchEvent(e);
        }
        return onTargetTouched(e);
      } else if (displayType.equals("passive_nudge")) {
        return false;
      } else {
        return true;
      }
    } else {
      return onTargetTouched(e);
    }
  }

}
