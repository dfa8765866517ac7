package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * MPAndroidChart 3.0.x API stand-in: a bar chart; each entry is a solid bar of the data's bar
 * width, centred on its x and rising from 0 to its y, in its data set's colour.
 */
public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getBarData() {
        return mData;
    }

    /** Ignored: the stand-in draws no bar shadows. */
    public void setDrawBarShadow(boolean enabled) {
    }

    /** Ignored: the stand-in always leaves room for the outer half bars. */
    public void setFitBars(boolean enabled) {
    }

    /**
     * Places the i-th entries of all data sets side by side as group i: group i starts at
     * fromX + i * (sets * (barWidth + barSpace) + groupSpace), with half the group space before
     * the first bar, and each bar's x is its centre.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        BarData data = mData;
        float barWidth = data.getBarWidth();
        int sets = data.getDataSetCount();
        int maxEntries = 0;
        for (int s = 0; s < sets; s++) {
            maxEntries = Math.max(maxEntries, data.getDataSetByIndex(s).getEntryCount());
        }
        float groupWidth = sets * (barWidth + barSpace) + groupSpace;
        for (int i = 0; i < maxEntries; i++) {
            float x = fromX + i * groupWidth + groupSpace / 2f;
            for (int s = 0; s < sets; s++) {
                IBarDataSet set = data.getDataSetByIndex(s);
                x += barSpace / 2f + barWidth / 2f;
                if (i < set.getEntryCount()) {
                    set.getEntryForIndex(i).setX(x);
                }
                x += barWidth / 2f + barSpace / 2f;
            }
        }
        invalidate();
    }

    @Override
    protected float dataXPadding() {
        return mData.getBarWidth() / 2f;
    }

    @Override
    protected boolean startsAtZero() {
        return true;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = mData.getBarWidth() / 2f;
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            mPaint.setColor(set.getColor());
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                float top = py(Math.max(e.getY(), 0f));
                float bottom = py(Math.min(e.getY(), 0f));
                canvas.drawRect(px(e.getX() - half), top, px(e.getX() + half), bottom, mPaint);
            }
        }
    }
}
