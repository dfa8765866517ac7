/*
 * Provides an MPAndroidChart marker view that shifts its drawing offset so the marker stays inside
 * the chart. It then draws itself at the shifted position on a saved and restored canvas.
 */
package com.obvelia.medical.obvelia.new_stats;

import android.content.Context;
import android.graphics.Canvas;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.utils.MPPointF;

public class Custom extends MarkerView {

    Context context;
    public Custom(Context context, int layoutResource) {
        super(context, layoutResource);
        this.context = context;
    }

    // keeps the marker inside the chart bounds
    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {

        // Works on a copy so the clamping below does not alter the object returned by getOffset.
        MPPointF offset = new MPPointF();
        MPPointF offset2 = getOffset();
        offset.x = offset2.x;
        offset.y = offset2.y;

        // When the chart is null, only the left and top edges are clamped.
        Chart chart = getChartView();

        float width = getWidth();
        float height = getHeight();

        // Left overflow is checked first. Example: with posX 280, marker width 60, offset 0 and
        // chart width 300, 340 > 300 gives offset.x = 300 − 280 − 60 = −40, so the marker spans
        // 240 to 300.
        if (posX + offset.x < 0) {
            offset.x = -posX;
        } else if (chart != null && posX + width + offset.x > chart.getWidth()) {
            offset.x = chart.getWidth() - posX - width;
        }

        // This vertical check mirrors the horizontal one: the top edge is checked first, then the
        // chart height.
        if (posY + offset.y < 0) {
            offset.y = -posY;
        } else if (chart != null && posY + height + offset.y > chart.getHeight()) {
            offset.y = chart.getHeight() - posY - height;
        }

        return offset;
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {

        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);

        // Saving and then restoring to this count keeps the translation from affecting the rest of
        // the chart's drawing.
        int saveId = canvas.save();
        // translate to the entry plus the clamped offset
        canvas.translate(posX + offset.x, posY + offset.y);
        // Calls the single-argument View.draw, which renders the marker layout at the translated
        // origin.
        draw(canvas);
        canvas.restoreToCount(saveId);
    }
}
