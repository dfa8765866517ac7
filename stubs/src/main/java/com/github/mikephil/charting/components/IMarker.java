package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/** MPAndroidChart 3.0.x API stand-in: what a chart draws at the selected value. */
public interface IMarker {

    MPPointF getOffset();

    MPPointF getOffsetForDrawingAtPoint(float posX, float posY);

    /** Called before draw with the selected value. */
    void refreshContent(Entry e, Highlight highlight);

    /** Draws the marker for the value at (posX, posY) in chart pixels. */
    void draw(Canvas canvas, float posX, float posY);
}
