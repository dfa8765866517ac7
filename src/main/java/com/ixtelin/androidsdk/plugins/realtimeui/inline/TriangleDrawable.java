/*
 * Fills a pointed five-sided shape inside its bounds, using one color and a fixed alpha chosen at
 * construction. The path is rebuilt from the current bounds on every draw. rebuildPath rebuilds it
 * and redraws only when the bounds are non-empty. setAlpha and setColorFilter leave the paint
 * unchanged.
 */
package com.ixtelin.androidsdk.plugins.realtimeui.inline;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;

class TriangleDrawable extends BackgroundStyle {
    private Paint paint;
    private Path path;
    private boolean pointsLeft;

    TriangleDrawable(String color, double alpha, boolean pointsLeft) {
        this.pointsLeft = pointsLeft;

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.paint.setColor(Color.parseColor(color));
        // alpha is a 0..1 fraction scaled to 0..255, so 0.5 gives 127. Color.parseColor throws on
        // an unparsable color.
        this.paint.setAlpha((int) (alpha * 255));
        this.path = new Path();
    }

    /**
     * Five-sided shape with a tip at half height on one end; the slant runs over height/2. For
     * bounds 0..100 × 0..40 with pointsLeft, the tip is at (0,20) and the body runs from x=20 to
     * 100. Otherwise the tip is at (100,20) and the body runs from 0 to 80.
     */
    private void buildPath(Rect bounds) {
        final int left = bounds.left;
        final int right = bounds.right;
        final int top = bounds.top;
        final int bottom = bounds.bottom;
        // Taking the absolute value keeps the slant length positive even when top and bottom are
        // swapped.
        final int height = Math.abs(top - bottom);
        path.reset();

        if (pointsLeft) {
            path.moveTo(left, top + (height / 2f));
            path.lineTo(left + (height / 2f), top);
            path.lineTo(right, top);
            path.lineTo(right, bottom);
            path.lineTo(left + (height / 2f), bottom);
            path.lineTo(left, top + (height / 2f));
        } else {
            path.moveTo(left, top);
            path.lineTo(right - (height / 2f), top);
            path.lineTo(right, top + (height / 2f));
            path.lineTo(right - (height / 2f), bottom);
            path.lineTo(left, bottom);
            path.lineTo(left, top);
        }
    }

    /**
     * Does nothing while the bounds are empty; draw rebuilds the path anyway.
     */
    public void rebuildPath () {
        if (!getBounds().isEmpty()) {
            buildPath(getBounds());
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        buildPath(getBounds());
        canvas.drawPath(path, paint);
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
     * Only requests a redraw. Because draw rebuilds the path from the new bounds, no path work is
     * needed here.
     */
    @Override
    protected void onBoundsChange(Rect bounds) {
        invalidateSelf();
    }
}
