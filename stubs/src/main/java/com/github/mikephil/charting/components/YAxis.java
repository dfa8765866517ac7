package com.github.mikephil.charting.components;

/** MPAndroidChart 3.0.x API stand-in: a y axis, with room (percent of the range) left above and below the data. */
public class YAxis extends AxisBase {

    private float mSpacePercentTop = 10f;
    private float mSpacePercentBottom = 10f;

    public float getSpaceTop() {
        return mSpacePercentTop;
    }

    public void setSpaceTop(float percent) {
        mSpacePercentTop = percent;
    }

    public float getSpaceBottom() {
        return mSpacePercentBottom;
    }

    public void setSpaceBottom(float percent) {
        mSpacePercentBottom = percent;
    }
}
