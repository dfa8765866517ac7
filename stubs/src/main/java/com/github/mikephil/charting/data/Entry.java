package com.github.mikephil.charting.data;

/** MPAndroidChart 3.0.x API stand-in: one data point. */
public class Entry {

    private float x;
    private float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    /**
     * The library's entries also have setY.
     */
    public float getY() {
        return y;
    }
}
