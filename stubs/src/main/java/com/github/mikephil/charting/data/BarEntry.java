package com.github.mikephil.charting.data;

/** MPAndroidChart 3.0.x API stand-in: one bar: x and height. */
public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
