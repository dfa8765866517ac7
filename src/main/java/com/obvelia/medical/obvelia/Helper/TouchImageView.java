/*
 * Gives an image view pinch zoom and one-finger panning by editing its image matrix directly. On
 * each pinch step, onScale first calls takeOverMatrix, which copies the matrix the current scale
 * type produced and switches to MATRIX. It then clamps the running zoom and post-scales around the
 * pinch focus point. onTouchEvent passes every event to the detector, then pans by the finger's
 * movement since lastX/lastY, but only while zoom is above 1 and no pinch is running.
 * setImageDrawable restores the saved scale type, so a new image is fitted again.
 */
package com.obvelia.medical.obvelia.Helper;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that zooms with a pinch, between the fitted size and maxZoom times that size, and pans
 * with one finger while zoomed. The first pinch takes over the matrix the layout's scale type
 * produced; a new image goes back to that scale type.
 */
public class TouchImageView extends AppCompatImageView {

    private ScaleGestureDetector scaleDetector;
    /**
     * The one matrix that both pinch and pan edit; it is shown only after takeOverMatrix has
     * copied the fitted matrix into it.
     */
    private final Matrix matrix = new Matrix();
    /**
     * The scale type from before the first pinch; null means the view has not been taken over, or
     * has been handed back by setImageDrawable.
     */
    private ScaleType baseScaleType;
    private float maxZoom = 3f;
    /**
     * Zoom relative to the fitted image, kept within [1, maxZoom] by onScale.
     */
    private float zoom = 1f;
    private float lastX;
    private float lastY;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                takeOverMatrix();
                float factor = detector.getScaleFactor();
                // The target zoom is clamped, then turned back into the factor actually applied.
                // At zoom 2.8 with maxZoom 3, a pinch factor of 1.2 asks for 3.36, is held at 3,
                // and the matrix scales by 3/2.8 ≈ 1.07.
                float newZoom = Math.max(1f, Math.min(zoom * factor, maxZoom));
                factor = newZoom / zoom;
                zoom = newZoom;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    private void takeOverMatrix() {
        if (getScaleType() != ScaleType.MATRIX) {
            baseScaleType = getScaleType();
            // Starting from the matrix the old scale type computed keeps the first pinch from
            // making the image jump; that matrix counts as zoom 1.
            matrix.set(getImageMatrix());
            zoom = 1f;
            setScaleType(ScaleType.MATRIX);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Only a takeover is undone; before the first pinch, the layout's scale type is still in
        // force.
        if (baseScaleType != null) {
            setScaleType(baseScaleType);
            baseScaleType = null;
            zoom = 1f;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so isInProgress below reflects the current gesture.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A pan needs zoom above 1 and a single finger; during a pinch, the focus-point
                // scaling moves the image instead.
                if (zoom > 1f && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                }
                // The last position updates even when no pan happens, so a later pan starts from
                // here instead of jumping.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Pan on from the finger that stays down.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                // With two pointers, the one staying down has the other index: 1 when index 0
                // lifts, else 0.
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
        }
        // The touch is always consumed, so later events of the gesture keep arriving.
        return true;
    }
}
