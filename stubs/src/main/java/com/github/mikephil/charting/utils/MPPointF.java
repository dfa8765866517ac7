package com.github.mikephil.charting.utils;

/** MPAndroidChart 3.0.x API stand-in: a point or offset in pixels. */
public class MPPointF {

    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
