/*
 * Draws a rounded rectangle background with a triangular arrow on one side, filled and optionally
 * outlined. The constructor fixes the paints, corner radius, direction and rotation data.
 * updateArrow then sets the inset, the arrow half-width and the anchor, and rebuilds the path once
 * bounds exist; onBoundsChange rebuilds it on every bounds change. buildPath shrinks the bounds by
 * the inset, moves one side by a further half inset or more, keeps the arrow point off the corners
 * and inside the body, then traces the outline clockwise with the arrow spliced into one edge.
 * draw only paints that stored path.
 */
package com.ixtelin.androidsdk.plugins.realtimeui.inline;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Surface;

import com.ixtelin.androidsdk.core.utils.Logger;
import com.ixtelin.androidsdk.plugins.realtimeui.Anchor;
import com.ixtelin.androidsdk.plugins.realtimeui.utils.ViewFinder;

public class ArrowDrawable extends BackgroundStyle {

    private static final String LOG_TAG = "k";

    private Paint backgroundPaint;
    private Paint strokePaint;

    private Path path;

    private Point arrowPoint;
    private int arrowWidth;

    private float density;
    private int inset;
    private float cornerRadius;

    private Point anchor;
    private Direction direction;
    private int rotation;
    private Rect windowFrame;
    private int navBarWidth;

    /**
     * A null bgColor leaves backgroundPaint null, so no fill is drawn. An unparsable bgColor keeps
     * the fill paint with its default color. A stroke paint exists only when a border color is
     * present and the width is positive, and any parse failure drops it.
     */
    ArrowDrawable(int rotation, int navBarWidth, float density, String bgColor, Direction direction, Anchor anchorData, Rect windowFrame) {
        path = new Path();
        cornerRadius = 0f;
        arrowPoint = new Point();

        this.direction = direction;
        this.rotation = rotation;
        this.windowFrame = windowFrame;
        this.navBarWidth = navBarWidth;
        this.density = density;

        if (bgColor != null) {
            backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

            try {
                backgroundPaint.setColor(Color.parseColor(bgColor));
            } catch (Exception exception) {
                Logger.e(LOG_TAG, "Failed to set the bg_color", null);
            }

            backgroundPaint.setStyle(Paint.Style.FILL);
        }

        if (anchorData.getBorderColor() != null) {
            try {
                int strokeWidth = anchorData.getBorderWidth();

                if (strokeWidth > 0) {
                    strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

                    strokePaint.setColor(Color.parseColor(anchorData.getBorderColor()));
                    strokePaint.setStyle(Paint.Style.STROKE);
                    strokePaint.setStrokeWidth(strokeWidth);
                }
            } catch (Exception exception) {
                strokePaint = null;
                Logger.e(LOG_TAG, "Failed to set the bg_color", null);
            }
        }

        if (anchorData.hasCornerRadius()) {
            cornerRadius = (float) anchorData.getCornerRadius();
        }

        path = new Path();
    }

    /**
     * buildPath reads anchor, so updateArrow must have supplied a non-null anchor before bounds
     * are first set. Without it, both this call and the one in onBoundsChange would dereference
     * null.
     */
    private void buildPath(final Rect bounds) {
        int left = bounds.left + inset;
        int right = bounds.right - inset;

        int top = bounds.top + inset;
        int bottom = bounds.bottom - inset;

        // For RIGHT and LEFT, the edge opposite the arrow is pushed 1.5 insets beyond the bounds.
        // For TOP and BOTTOM, the arrow edge is pulled in 1.5 insets. Example with bounds 0..200
        // and inset 10: RIGHT gives left 10 and right 215, and TOP gives bottom 185, leaving 15 px
        // for the tip, which is drawn at 200.
        switch (direction) {
            case RIGHT: {
                right = bounds.right + (int) (inset * 1.5f);
                break;
            }

            case LEFT: {
                left = bounds.left - (int) (inset * 1.5f);
                break;
            }

            case TOP: {
                bottom = bounds.bottom - (int) (inset * 1.5f);
                break;
            }

            case BOTTOM: {
                top = bounds.top + (int) (inset * 1.5f);
                break;
            }
        }

        // These mark where the straight edges end and the quadratic corners begin.
        float cornerBottom = bottom - cornerRadius;
        float cornerRight = right - cornerRadius;
        float cornerTop = top + cornerRadius;
        float cornerLeft = left + cornerRadius;

        arrowPoint.set(anchor.x, anchor.y);

        // keep the arrow clear of the rounded corners
        if (direction == Direction.RIGHT || direction == Direction.LEFT) {
            // Example with top 10, cornerBottom 90 and arrowWidth 10: an anchor y of 75 gives
            // 75+10+10=95, which is above 90, so y becomes 90-10-10=70.
            if (arrowPoint.y >= top && arrowPoint.y <= bottom) {
                if (arrowPoint.y + top + arrowWidth > cornerBottom)
                    arrowPoint.y = (int) (cornerBottom - arrowWidth - top);
                else if (arrowPoint.y + top - arrowWidth < cornerTop)
                    arrowPoint.y = (int) (cornerTop + arrowWidth - top);
            }
        } else {
            if (arrowPoint.x >= left && arrowPoint.x <= right) {
                if (arrowPoint.x >= left && arrowPoint.x <= right) {
                    if (arrowPoint.x + left + arrowWidth > cornerRight)
                        arrowPoint.x = (int) (cornerRight - arrowWidth - left);
                    else if (arrowPoint.x + left - arrowWidth < cornerLeft)
                        arrowPoint.x = (int) (cornerLeft + arrowWidth - left);
                }
            }
        }

        // clamp the arrow point to the bounds
        if (arrowPoint.x < left) {
            arrowPoint.x = left;
        }

        if (arrowPoint.x > right) {
            arrowPoint.x = right;
        }

        if (arrowPoint.y < top) {
            arrowPoint.y = top;
        } else if (arrowPoint.y > bottom) {
            arrowPoint.y = bottom;
        }

        path.reset();

        // In 90-degree rotation with the window shifted right, x is moved back by the window's
        // left offset. In 270-degree rotation it is moved right by navBarWidth.
        if (rotation == Surface.ROTATION_90 && windowFrame.left > 0)
            arrowPoint.x -= windowFrame.left;

        if (rotation == Surface.ROTATION_270 && windowFrame.left > 0)
            arrowPoint.x += navBarWidth;

        // Every arrow is three points. Two sit on the body edge, arrowWidth either side of the
        // anchor, and the tip sits on the raw bounds edge. Because left or top is added to each
        // point, arrowPoint acts as an offset from the body's corner.
        path.moveTo(left + cornerRadius, top);
        if (direction == Direction.BOTTOM) {
            path.lineTo(left + arrowPoint.x - arrowWidth, top);
            path.lineTo(left + arrowPoint.x, bounds.top);
            path.lineTo(left + arrowPoint.x + arrowWidth, top);
        }

        path.lineTo(right - cornerRadius, top);
        path.quadTo(right, top, right, top + cornerRadius);
        if (direction == Direction.LEFT) {
            path.lineTo(right, top + arrowPoint.y - arrowWidth);
            path.lineTo(bounds.right, top + arrowPoint.y);
            path.lineTo(right, top + arrowPoint.y + arrowWidth);
        }

        path.lineTo(right, bottom - cornerRadius);
        path.quadTo(right, bottom, right - cornerRadius, bottom);
        if (direction == Direction.TOP) {
            path.lineTo(left + arrowPoint.x + arrowWidth, bottom);
            path.lineTo(left + arrowPoint.x, bounds.bottom);
            path.lineTo(left + arrowPoint.x - arrowWidth, bottom);
        }

        path.lineTo(left + cornerRadius, bottom);
        path.quadTo(left, bottom, left, bottom - cornerRadius);
        if (direction == Direction.RIGHT) {
            path.lineTo(left, top + arrowPoint.y + arrowWidth);
            path.lineTo(bounds.left, top + arrowPoint.y);
            path.lineTo(left, top + arrowPoint.y - arrowWidth);
        }

        path.lineTo(left, top + cornerRadius);
        path.quadTo(left, top, left + cornerRadius, top);
    }

    /**
     * arrowWidth is the padding turned back into dp through density and then converted with scale.
     * The anchor is copied, so later changes to the caller's Point do not move the arrow. A null
     * anchor keeps the previous one. With empty bounds no path is built yet; onBoundsChange builds
     * it later.
     */
    void updateArrow(Point anchor, int padding, double scale) {
        this.inset = padding;

        this.arrowWidth = ViewFinder.dpToPx(scale, padding / density);
        if (anchor != null) {
            this.anchor = new Point(anchor);
        }

        if (!getBounds().isEmpty()) {
            buildPath(getBounds());
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (backgroundPaint != null) {
            canvas.drawPath(path, backgroundPaint);
        }

        if (strokePaint != null) {
            canvas.drawPath(path, strokePaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * The path is rebuilt on every bounds change, so anchor and arrowWidth from updateArrow must
     * already be set.
     */
    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        buildPath(bounds);
    }
}
