/*
 * Draws a dimmed layer over the window with a cut-out around one target view, plus an optional
 * pulse, arrow and inflated helper bubble with text and buttons. InlineTooltip stores settings and
 * hands them to its inner TooltipView, which does the work. On first attach, onAttachedToWindow
 * reads the target's bounds, builds the paints, starts the pulse animator, inflates the helper and
 * logs the show. When its bounds change, onLayout then places the helper and arrow from the anchor
 * side, and dispatchDraw paints dim layer, cut-out and arrow each frame. The animator's listener
 * drives the pulse by changing pulseRadius and overlayAlpha and invalidating.
 */
package com.ixtelin.androidsdk.plugins.realtimeui.inline;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtelin.androidsdk.core.ce.ContextEvaluator;
import com.ixtelin.androidsdk.plugins.realtimeui.Anchor;
import com.ixtelin.androidsdk.plugins.realtimeui.R;
import com.ixtelin.androidsdk.plugins.realtimeui.UIManager;
import com.ixtelin.androidsdk.plugins.realtimeui.utils.ButtonsLayout;
import com.ixtelin.androidsdk.plugins.realtimeui.utils.ViewFinder;

/**
 * Holds the arrow and pulse settings that TooltipView reads in onAttachedToWindow, so the
 * setters only take effect when called before the view is attached.
 */
class InlineTooltip {

  private static final String TAG = "b";

  /**
   * The one view this tooltip drives, created in the constructor and not reassigned in this class.
   */
  private TooltipView tooltipView;

  private int arrowWidth;
  /**
   * TooltipView sets this to false for any shape other than rectangle, so circle tooltips get no
   * arrow paint and layout leaves out the arrow gap.
   */
  private boolean showArrow;
  private String activityName;
  private String arrowColor;
  private boolean showPulse;

  /**
   * The view is built at once, so setters that write into it (index, shape, label, helper flag)
   * act on this same instance.
   */
  InlineTooltip(Context context, Anchor config, String targetViewId) {
    tooltipView = new TooltipView(context, config, targetViewId);
  }

  void setTargetIndex(int targetIndex) {
    tooltipView.targetIndex = targetIndex;
  }

  void setShape(String shape) {
    tooltipView.shape = shape;
  }

  void setHelperEnabled(boolean shouldShowHelper) {
    tooltipView.showHelperLayout = shouldShowHelper;
  }

  /**
   * Shows the tooltip when its target was found. Always returns true, so the caller keeps the
   * tooltip even when nothing is attached.
   */
  public boolean show() {
    if (tooltipView.attached) {
      tooltipView.showView();
    }
    return true;
  }


  void dismiss() {
    tooltipView.dismiss(true);
  }

  void setArrowWidth(int arrowWidth) {
    this.arrowWidth = arrowWidth;
  }

  void setLabel(String label) {
    this.tooltipView.label = label;
  }

  void setShowPulse(boolean shouldShowPulse) {
    this.showPulse = shouldShowPulse;
  }
  String getActivityName() {
    return activityName;
  }

  void setArrowColor(String arrowColor) {
    this.arrowColor = arrowColor;
  }

  void setShowArrow(boolean shouldShowArrow) {
    this.showArrow = shouldShowArrow;
  }

  String getUuid() {
    return tooltipView.getUuid();
  }

  void setActivityName(String activityName) {
    this.activityName = activityName;
  }

  /**
   * Full-screen view that dims everything but the target and hosts the helper; geometry fields are
   * filled in onAttachedToWindow and onLayout and read by the draw methods.
   */
  private class TooltipView extends InlineView {


    // border paint
    private Paint borderPaint;
    private RectF borderRect;

    // Arrow stuff
    private Paint arrowPaint;
    /**
     * Target bounds captured at attach; the arrow and helper placement read these, while the
     * highlight fields feed the pulse rectangle.
     */
    private int originalTop, originalLeft, originalRight, originalBottom;

    /**
     * arrowX/arrowY is the arrow end beside the target, the tip lies 100 px further out, and the
     * base marks where the wing strokes end.
     */
    private int arrowX, arrowY, arrowTipX, arrowTipY, arrowBaseX, arrowBaseY;

    // the wings of arrow
    private int arrowWingLeftX, arrowWingRightX, arrowWingTopY, arrowWingBottomY;

    // pulse stuff
    private float pulseRadius;
    /**
     * Pulse growth in pixels: pulseRadius runs from 30 to 60, and the circle's outerRadius adds
     * twice this.
     */
    private int pulseMargin = 30;

    private Paint shadowPaint;
    private Paint clearPaint;
    private Paint overlayPaint;

    /**
     * Scratch rectangle reused by onLayout for the helper's hit rect.
     */
    private Rect hitRect;
    private int highlightLeft;
    private int highlightTop;
    private int highlightRight;
    private int highlightBottom;

    // visible window frame
    private int windowLeft;
    private int windowRight;
    private int windowTop;
    private int windowBottom;
    private RectF highlightRect;
    /**
     * Only rectangle and circle are drawn; any other value makes drawHighlight hide the view.
     */
    private String shape = "rectangle";

    // Oval/circle
    private int centerY;
    private int centerX;
    private float radius;

    /**
     * Radius of the dimmed disc for the circle shape, set in onLayout large enough to reach past
     * target and helper.
     */
    private int outerRadius;

    /**
     * Current pulse alpha; at 0 no pulse is drawn.
     */
    private int overlayAlpha = 0;
    private String label;
    private final Anchor config;
    private int targetIndex = -1;
    private boolean showHelperLayout = true;
    /**
     * Centre of the circle shape's dim disc, distinct from the target centre; location2 is a
     * buffer for getLocationOnScreen.
     */
    private int[] center = new int[2];
    private int[] location2 = new int[2];

    public TooltipView(Context context, Anchor config, String targetViewId) {
      super(context, config, targetViewId);
      this.config = config;
      if (!attached) {
        // When the target was not attached, the inline slot is marked as not showing.
        UIManager.getInstance().setShowing("IN_LINE", false);
      }
      this.hitRect = new Rect();
      // Pulse cycle of 1.5 s repeated forever after a 100 ms delay; updates in the first half
      // return early and leave the last values in place.
      this.animator = new AnimatorBuilder().setStartDelay(100).setDuration(1500).setRepeatCount
          (ValueAnimator.INFINITE).setInterpolator(new AccelerateDecelerateInterpolator())
          .setUpdateListener(new AnimatorBuilder.UpdateListener() {
            @Override
            public void onUpdate(float progress) {

              // only start after 50% of the animation
              if (progress < 0.5f) {
                return;
              }
              // At progress 0.75 this gives 0.5, so pulseRadius is 1.5 × 30 = 45 and overlayAlpha
              // is 127.
              float borderProgress = remapProgress(progress);

              // grow from 1x to 1x+margin
              pulseRadius = (1 + borderProgress) * pulseMargin;

              // fade from 255 to 0
              overlayAlpha = (int) ((1 - borderProgress) * 255);
              InlineTooltip.TooltipView.this.invalidate();
            }
          }).build();
    }

    /**
     * Maps 0.5 to 0, 0.75 to 0.5 and 1.0 to 1; anything below 0.5 gives 0.
     */
    private float remapProgress(float progress) {
      // remaps the second half of the animation progress to 0..1
      if(progress < 0.5f) {
        return 0;
      }
      return (progress - 0.5f) / (1 - 0.5f);
    }

    /**
     * Returns the raw data of the isLightTheme attribute, looked up by name in the app's package,
     * or Color.WHITE when there is no theme or attribute; the caller tests the result against 0,
     * and Color.WHITE is nonzero.
     */
    private int resolveLightTheme(Context themedContext) {
      Resources.Theme theme = themedContext.getTheme();
      if (theme == null) {
        return Color.WHITE;
      }
      TypedValue value = new TypedValue();
      String attrName = "isLightTheme";
      int id = themedContext.getResources().getIdentifier(attrName, "attr",
          themedContext.getPackageName());
      if (id == 0) {
        return Color.WHITE;
      }
      theme.resolveAttribute(id, value, true);
      return value.data;
    }

    /**
     * Draws a shaft from the start point to the tip and two wing strokes from beside the start to
     * the base line, so the head sits at the end nearest the target; the shaft is vertical for
     * TOP/BOTTOM, horizontal otherwise.
     */
    private void drawArrow(Canvas canvas) {
      if (showArrow && arrowPaint != null && !shape.equals("circle")) {

        if (this.anchor.equals(Direction.TOP) || this.anchor.equals(Direction.BOTTOM)) {
          canvas.drawLine(
              arrowX,
              arrowY,
              arrowX,
              arrowTipY,
              arrowPaint);
          canvas.drawLine(arrowX + 2.5f, arrowY, arrowWingLeftX, arrowBaseY, arrowPaint);
          canvas.drawLine(arrowX - 2.5f, arrowY, arrowWingRightX, arrowBaseY, arrowPaint);
        } else {
          canvas.drawLine(
              arrowX,
              arrowY,
              arrowTipX,
              arrowY,
              arrowPaint);
          canvas.drawLine(arrowX, arrowY + 2.5f, arrowBaseX, arrowWingTopY, this.arrowPaint);
          canvas.drawLine(arrowX, arrowY - 2.5f, arrowBaseX, arrowWingBottomY, this.arrowPaint);
        }
      }
    }

    /**
     * Paints the dim layer, then the pulse and border, and last the CLEAR cut-out, so anything
     * drawn over the target is erased and the pulse remains only as a halo around it.
     */
    private void drawHighlight(Canvas canvas) {
      if (canvas == null) {
        return;
      }
      // Paints are built in onAttachedToWindow; until then, or when the pulse is on but its paint
      // is missing, nothing is drawn.
      if (this.shadowPaint == null || (InlineTooltip.this.showPulse && this.overlayPaint == null) || this.clearPaint == null) {
        return;
      }
      switch (this.shape) {
        case "rectangle":
          // The view gets a layer so the CLEAR paint erases pixels of this view's own layer and
          // what lies beneath shows through.
          this.setLayerType(View.LAYER_TYPE_HARDWARE, this.shadowPaint);
          canvas.drawRect(windowLeft, windowTop, windowRight, windowBottom, this.shadowPaint);
          if (InlineTooltip.this.showPulse && this.overlayAlpha > 0) {
            this.overlayPaint.setAlpha(this.overlayAlpha);
            float factoredRadius = this.pulseRadius;
            // The rectangle grows by pulseRadius on each side, e.g. 45 px beyond the target at
            // mid-pulse.
            canvas.drawRect(highlightLeft - factoredRadius, highlightTop - factoredRadius, highlightRight + factoredRadius, highlightBottom + factoredRadius, this.overlayPaint);
          }
          if (this.borderPaint != null && this.borderRect != null) {
            canvas.drawRoundRect(borderRect,6, 6, this.borderPaint);
          }
          // highlightRect is the target bounds grown by 2 px with corners of radius 6.
          canvas.drawRoundRect(highlightRect, 6, 6, this.clearPaint);
          break;
        case "circle":
          // bgColor must be a colour string Color.parseColor accepts, or it throws. Before API
          // 28, a shadow layer on shapes only renders on a software layer.
          this.shadowPaint.setShadowLayer(20.0f, 0.0f, 0.0f, Color.parseColor(this.bgColor));
          this.setLayerType(View.LAYER_TYPE_SOFTWARE, this.shadowPaint);
          // The dim disc is centred on center[], set in onLayout, while the cut-out below is
          // centred on the target.
          canvas.drawCircle(center[0], center[1], outerRadius, this.shadowPaint);
          this.shadowPaint.clearShadowLayer();
          if (this.borderPaint != null) {
            canvas.drawCircle(centerX, centerY, radius + 2, this.borderPaint);
          }

          if (InlineTooltip.this.showPulse && this.overlayAlpha > 0) {
            this.overlayPaint.setAlpha(this.overlayAlpha);
            canvas.drawCircle(centerX, centerY, radius + this.pulseRadius, this.overlayPaint);
          }
          canvas.drawCircle(centerX, centerY, radius, this.clearPaint);
          break;
        default:
          // Unknown shapes hide the whole view.
          this.setVisibility(View.INVISIBLE);
          break;
      }
    }

    /**
     * Example for TOP on a rectangle with originalTop 400: arrowY 380, tip 280, deltaY 100, base
     * 355, wings at arrowX ± 25.
     */
    private void placeArrow() {
      // places the arrow next to the highlighted target, on the side given by the anchor
      if (this.anchor.equals(Direction.TOP) || this.anchor.equals(Direction.BOTTOM)) {
        this.arrowX = centerX;
        if (this.anchor.equals(Direction.TOP)) {
          // For circles the arrow starts 20 px outside the circle's edge rather than the target's
          // bounds.
          this.arrowY = shape.equals("circle") ? (int) (centerY - radius) - 20 : originalTop -
              20;
          this.arrowTipY = this.arrowY - 100;
          int deltaY = Math.abs(this.arrowY - this.arrowTipY);
          this.arrowBaseY = this.arrowY - deltaY / 4;
          this.arrowWingLeftX = arrowX - deltaY / 4;
          this.arrowWingRightX = arrowX + deltaY / 4;

        } else {
          this.arrowY = shape.equals("circle") ? (int) (centerY + radius) + 20 : originalBottom
              + 20;
          this.arrowTipY = this.arrowY + 100;
          int deltaY = Math.abs(this.arrowY - this.arrowTipY);
          this.arrowBaseY = this.arrowY + deltaY / 4;
          this.arrowWingLeftX = arrowX - deltaY / 4;
          this.arrowWingRightX = arrowX + deltaY / 4;
        }
      } else {
        // LEFT/RIGHT mirror the vertical case along x, with the arrow at the target's vertical
        // centre.
        this.arrowY = centerY;
        if (this.anchor.equals(Direction.LEFT)) {
          this.arrowX = (shape.equals("circle") ? (int) (centerX - radius) : originalLeft) -
              20;
          this.arrowTipX = this.arrowX - 100;
          int deltaX = Math.abs(this.arrowX - this.arrowTipX);
          this.arrowBaseX = this.arrowX - deltaX / 4;
          this.arrowWingTopY = (this.arrowY - deltaX / 4);
          this.arrowWingBottomY = (this.arrowY + deltaX / 4);
        } else {
          this.arrowX = (shape.equals("circle") ? (int) (centerX + radius) : originalRight) +
              20;
          this.arrowTipX = this.arrowX + 100;
          int deltaX = Math.abs(this.arrowX - this.arrowTipX);
          this.arrowBaseX = this.arrowX + deltaX / 4;
          this.arrowWingTopY = (this.arrowY - deltaX / 4);
          this.arrowWingBottomY = (this.arrowY + deltaX / 4);
        }
      }
    }

    @Override
    protected void showView() {
      show();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
      if (attached && targetFound) {
        super.dispatchDraw(canvas);
        if (targetView != null) {

          targetView.getRootView().getWindowVisibleDisplayFrame(targetRect);

          // In landscape with ROTATION_90 and a navbar, the frame is narrowed by the navbar width
          // and its left edge is reset to 0.
          if (!portrait && rotation == Surface.ROTATION_90 && navBarWidth > 0 && targetRect.left > 0) {
            // navbar is on the right
            targetRect.right = targetRect.right - navBarWidth;
            targetRect.left = 0;
          }

          // Example: frame left 120, right 2400, navBarWidth 120 becomes left 0, right 2280 before
          // clipping.
          canvas.clipRect(targetRect.left, targetRect.top, targetRect.right, targetRect.bottom);
          drawHighlight(canvas);
          drawArrow(canvas);
        }
      }
    }

    @Override
    public void onAttachedToWindow() {
      super.onAttachedToWindow();
      if (wasShown) return;
      if (!attached) return;

      Rect windowFrame = new Rect();
      targetView.getRootView().getWindowVisibleDisplayFrame(windowFrame);
      windowLeft = windowFrame.left;
      windowTop = windowFrame.top;
      windowRight = windowFrame.right;
      windowBottom = windowFrame.bottom;


      boolean lightFlag = resolveLightTheme(getContext()) == 0;


      // Refreshes the target's position; targetRect is read right after.
      getLatestPositionOfTargetView();

      this.centerX = this.targetRect.centerX();
      this.centerY = targetRect.centerY();
      int width = targetRect.width();
      int height = targetRect.height();
      // Example: a 200 × 90 target gives radius 200 / 1.8 ≈ 111.1.
      this.radius = (float) ((width > height ? width : height) / 1.8);

      originalTop = highlightTop = targetRect.top;
      originalLeft = highlightLeft = targetRect.left;
      originalRight = highlightRight = targetRect.right;
      originalBottom = highlightBottom = targetRect.bottom;

      // On API 28+ with no cutout, a shifted frame and ROTATION_90, x coordinates are moved into
      // window space. Y values are left as they are.
      if (Build.VERSION.SDK_INT >= 28
          && targetView.getRootWindowInsets().getDisplayCutout() == null && windowFrame.left > 0
          && rotation == Surface.ROTATION_90) {
        //Not a Notch Phone
        centerX = centerX - windowFrame.left;
        originalLeft = originalLeft - windowFrame.left;
        originalRight = originalRight - windowFrame.left;
        highlightLeft = highlightLeft - windowFrame.left;
        highlightRight = highlightRight - windowFrame.left;
        // After this windowLeft is 0, so the rectangle dim starts at the view's left edge.
        windowLeft = windowLeft - windowFrame.left;
      }

      if (shape.equals("rectangle")) {
        // Built only for rectangles, matching the only branch of drawHighlight that reads it.
        this.highlightRect = new RectF(originalLeft - 2, originalTop - 2, originalRight + 2, originalBottom + 2);
      } else {
        showArrow = false;
      }
      this.shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.shadowPaint.setStyle(Paint.Style.FILL_AND_STROKE);
      this.shadowPaint.setColor(Color.parseColor(this.bgColor));
      // dimAmount scales the alpha, e.g. 0.6 gives 153.
      this.shadowPaint.setAlpha((int) (this.dimAmount * 255.0));

      this.clearPaint = new Paint();
      this.clearPaint.setAntiAlias(true);
      // CLEAR erases whatever it covers; its colour only matters as the source of the pulse colour
      // below.
      this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
      this.clearPaint.setColor(lightFlag ? Color.WHITE : Color.BLACK);

      if (InlineTooltip.this.showPulse) {
        this.overlayPaint = new Paint();
        this.overlayPaint.setAntiAlias(true);
        this.overlayPaint.setColor(this.clearPaint.getColor());
      }

      if(showArrow) {
        this.arrowPaint = new Paint();
        this.arrowPaint.setAntiAlias(true);
        // arrowColor must be a string Color.parseColor accepts.
        this.arrowPaint.setColor(Color.parseColor(arrowColor));
        this.arrowPaint.setStrokeWidth(arrowWidth);
      }


      // Starts the pulse; its listener redraws this view on each update.
      this.animator.start();

      if (this.showHelperLayout) {
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.overlayView = LayoutInflater.from(this.getContext()).inflate(R.layout.apx_helper_layout, null, false);
        this.overlayView.setLayoutParams(lp);
        this.overlayView.setLayerType(LAYER_TYPE_SOFTWARE, null);
        this.overlayView.setPadding(10, 10, 10, 10);
        TextView content = overlayView.findViewById(R.id.apx_helper_text);

        // The helper text starts capped at 90% of the screen width; side anchors narrow it below.
        content.setMaxWidth((int) Math.round(screenWidth * 0.90));
        if (this.anchor == null) {
          // Example: with screenHeight 2000 a target ending at 1200 gets the helper above it
          // (TOP).
          this.anchor = originalBottom > screenHeight / 2 ? Direction.TOP : Direction.BOTTOM;
        }
        if (this.anchor.equals(Direction.TOP) || this.anchor
            .equals(Direction.BOTTOM)) {
          // Provisional x offset of 10% of the screen; onLayout replaces it when the bounds
          // change.
          this.overlayView.setTranslationX((int) Math.round(screenWidth * 0.1));
        } else {
          // Side anchors are re-chosen by which half holds the target's right edge; each arrow
          // variant subtracts 120 px more width, matching the 20 px offset plus the 100 px shaft.
          if (originalRight > screenWidth / 2) {
            this.anchor = Direction.LEFT;
            if (showArrow) {
              content.setMaxWidth(originalLeft - 180);
            } else {
              content.setMaxWidth(originalLeft - 60);
            }
          } else {
            this.anchor = Direction.RIGHT;
            if(showArrow) {
              content.setMaxWidth(screenWidth - originalRight - 140);
            } else {
              content.setMaxWidth(screenWidth - originalRight - 20);
            }
          }
        }
        // With a parent present the helper becomes its sibling and stays hidden until onLayout
        // shows it; otherwise it is added as a child further down.
        if (this.getParent() != null) {
          ((ViewGroup) this.getParent()).addView(this.overlayView);
          this.overlayView.setVisibility(View.INVISIBLE);
        }


        ViewFinder.applyColor(content, this.bodyColor);
        ViewFinder.applySize(content, this.bodySize);
        ViewFinder.applyFont(content, this.bodyFont);
        ViewFinder.applyFontStyle(content, this.bodyStyle, this.getContext());
        content.setText(this.config.isHtmlEnabled() ? Html.fromHtml(this.bodyText) :
            this.bodyText);
        content.setBackgroundColor(Color.TRANSPARENT);

        final DisplayMetrics metrics = this.getContext().getResources().getDisplayMetrics();
        final double logicalDensity = metrics.density;
        // Integer division: densityDpi 420 gives factor 2, not 2.625.
        final int dpVal = metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT;
        if (this.hasPrimaryTargetAction) {
          // Primary target margins become text padding, scaled by the whole-number factor.
          content.setPadding((int) (this.primaryTarget.getLeft() * dpVal), (int)
              (this.primaryTarget.getTop() * dpVal), (int) (this.primaryTarget.getRight
              () * dpVal), (int) (this.primaryTarget.getBottom() * dpVal));
        }
        if (this.hasSecondaryTargetAction) {
          LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
              (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams
                  .WRAP_CONTENT);
          params.setMargins((int) (this.secondaryTarget.getLeft() * dpVal), (int)
              (this.secondaryTarget.getTop() * dpVal), (int) (this.secondaryTarget.getRight()
              * dpVal), (int) (this.secondaryTarget.getBottom() * dpVal));
          content.setLayoutParams(params);
        }

        ButtonsLayout buttonsLayout = overlayView.findViewById(R.id
            .apx_custom_buttons_layout);
        if (this.customButtons != null && this.customButtons.size() > 0) {
          if (buttonsLayout != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) buttonsLayout
                .getLayoutParams();
            if (params == null) {
              params = new LinearLayout
                  .LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.setMargins(0, 0, ViewFinder.dpToPx(metrics.densityDpi, 5.0), 0);
            params.gravity = Gravity.END;
            buttonsLayout.setLayoutParams(params);
            buttonsLayout.setButtons(this.customButtons,
                "separated",
                "right");
            buttonsLayout.setButtonOnClickListener(this);
            buttonsLayout.setVisibility(VISIBLE);
            // In portrait with a vertical anchor the text is stretched to the full screen width
            // next to the buttons.
            if(this.portrait && this.anchor != Direction.LEFT && this.anchor != Direction.RIGHT) {
              content.setMinWidth(this.screenWidth);
            }
          }
        } else {
          buttonsLayout.setVisibility(GONE);
        }
        if (this.overlayView.getParent() == null) {
          addView(this.overlayView);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          // The reveal grows from the target centre to the screen diagonal, e.g. 1080 × 1920 gives
          // about 2203, so it covers the whole screen.
          float finalRadius = (float) Math.hypot(screenWidth, screenHeight);
          ViewAnimationUtils.createCircularReveal(
              this,
              centerX,
              centerY,
              0,
              finalRadius).start();
        }
      }
      // Logged, counted and marked showing once per view, since wasShown is set right after.
      UIManager.getInstance().logMessageEvent("inline_shown", this.uuid, this.messageName);
      ContextEvaluator.getInstance().updateShowCount(this.uuid);
      UIManager.getInstance().setShowing("IN_LINE", true);
      this.wasShown = true;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
      super.onLayout(changed, l, t, r, b);
      if (overlayView == null || targetView == null) {
        return;
      }
      overlayView.layout(
          overlayView.getLeft(),
          overlayView.getTop(),
          overlayView.getMeasuredWidth(),
          overlayView.getMeasuredHeight());

      int overlayHeight = overlayView.getHeight();
      int overlayWidth = overlayView.getWidth();
      int hh = overlayHeight / 2;
      int hw = overlayWidth / 2;

      if (changed) {

        // arrowTipY holds the helper's y offset here; placeArrow overwrites it below.
        arrowTipY = -1;

        if (anchor.equals(Direction.TOP) || anchor.equals(Direction.BOTTOM)) {
          if (this.anchor.equals(Direction.TOP)) {
            // Example: originalTop 800 and helper height 200 put the helper at y 500, its bottom
            // 100 px above the target.
            arrowTipY = (shape.equals("circle") ? (int) (centerY - radius) : originalTop) -
                overlayHeight - 100;
          } else {
            arrowTipY = (shape.equals("circle") ? (int) (centerY + radius) : originalBottom) +
                100;
          }
          overlayView.setTranslationY(arrowTipY);
        } else {
          // Side anchors centre the helper on the target when there is room above, e.g. height 300
          // needs originalTop over 150; otherwise its top aligns with the target's top.
          if (originalTop > hh) {
            overlayView.setTranslationY(centerY - hh);
          } else {
            overlayView.setTranslationY(originalTop);
          }
        }
        overlayView.setVisibility(VISIBLE);
        this.removed = false;

        // Runs after the anchor is final, since the helper code above may have changed it.
        placeArrow();

        getLatestPositionOfTargetView();
        //check if the dialog is within screen bounds
        switch (this.anchor) {

          case TOP:
          case BOTTOM:
            if (centerX > screenWidth / 2) {
              // rw is the gap right of the target; the second test below reduces to the space
              // right of the arrow exceeding half the helper width.
              int rw = screenWidth - (location[0] + targetView.getWidth());
              if (overlayWidth <= rw || (screenWidth - arrowX > arrowX - (screenWidth - overlayWidth))) {
                if (rw == screenWidth) {
                  overlayView.setTranslationX(screenWidth - overlayWidth);
                } else {
                  // Example: screenWidth 1080, arrowX 800, helper width 400 gives 280 > 120, so
                  // the helper is centred at 600.
                  overlayView.setTranslationX(arrowX - hw);
                }
              } else {
                overlayView.setTranslationX(screenWidth - overlayWidth);
              }

            } else {
              int helperLeft = arrowX;
              helperLeft = helperLeft - hw;
              // Example: arrowX 150 with half-width 200 gives -50, so the helper falls back to 10
              // px from the left.
              if (helperLeft > 0 && (overlayWidth <= location[0] || screenWidth - arrowX > hw)) {
                overlayView.setTranslationX(helperLeft);
              } else {
                overlayView.setTranslationX(10);
              }

            }
            break;
          case RIGHT:
            // The helper starts at the arrow's near end, or 100 px further out to clear the shaft.
            overlayView.setTranslationX(InlineTooltip.this.showArrow ? arrowX + 100 : arrowX);
            break;
          case LEFT:
            int ox = targetRect.left - overlayWidth;
            // The helper's right edge meets targetRect.left, less 100 px when an arrow is shown.
            overlayView.setTranslationX(InlineTooltip.this.showArrow ? ox - 100 : ox);
            break;

        }

        // The dim disc must cover target and helper, e.g. radius 100, target width 180 and helper
        // width 400 give 200 + 200 + 50 + 60 = 510.
        if (this.shape.equals("circle")) {
          int anchorWidth = this.targetView.getWidth();

          int ovW = overlayView.getWidth();

          Rect outRect = this.hitRect;
          this.overlayView.getHitRect(outRect);
          this.overlayView.getLocationOnScreen(this.location2);
          // Moves the hit rect to the helper's on-screen position before comparing it with the
          // target.
          outRect.offsetTo(this.location2[0], this.location2[1]);

          int cx1 = Math.min(this.targetRect.left, outRect.left);
          int cx2 = Math.max(this.targetRect.right, outRect.right);
          this.center[0] = (cx1 + cx2) / 2;
          this.outerRadius = (int) (2 * this.radius) + Math.max(anchorWidth, ovW) / 2 + 50 + pulseMargin * 2;


          switch (anchor) {
            case TOP: {
              // The vertical centre sits midway across the gap between target and helper, shifted
              // down 100 px.
              this.center[1] = targetRect.bottom - Math.abs(targetRect.bottom - hitRect.top) / 2 + 100;
              break;
            }
            case BOTTOM: {
              this.center[1] = targetRect.top + Math.abs(targetRect.top - hitRect.bottom) / 2 + 100;
              break;
            }
          }
          // The same pair now spans the vertical extent of target and helper, used by the side
          // anchors below.
          cx1 = Math.min(this.targetRect.top, outRect.top);
          cx2 = Math.max(this.targetRect.bottom, outRect.bottom);

          switch (anchor) {
            case LEFT: {
              this.center[0] = hitRect.left + Math.abs(targetRect.right - hitRect.left) / 2 + 100;
              this.center[1] = (cx1 + cx2) / 2;
              break;
            }
            case RIGHT: {
              this.center[0] = targetRect.left + Math.abs(targetRect.left - hitRect.right) / 2;
              this.center[1] = (cx1 + cx2) / 2;
              break;
            }
          }
        }

      }

      // Runs on every layout so the tooltip and its helper stay above the parent's other children.
      parentView.bringChildToFront(this);
      parentView.bringChildToFront(overlayView);
    }

  }
}
