package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/** MPAndroidChart 3.0.x API stand-in: one line: its points, drawn joined, with a dot on each. Sizes are in dp. */
public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    private float lineWidth = 2.5f;
    private float circleRadius = 4f;
    private int circleColor = 0xFF8CEAFF;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float width) {
        lineWidth = Math.max(0.2f, Math.min(10f, width));
    }

    @Override
    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleRadius(float radius) {
        circleRadius = Math.max(1f, radius);
    }

    @Override
    public int getCircleColor(int index) {
        return circleColor;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    /** Ignored: the stand-in draws solid dots. */
    public void setDrawCircleHole(boolean enabled) {
    }

    /** Ignored: the stand-in draws no highlight lines. */
    public void setDrawVerticalHighlightIndicator(boolean enabled) {
    }

    /** Ignored: the stand-in draws no highlight lines. */
    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
    }
}
