package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/** MPAndroidChart 3.0.x API stand-in: the bar series of a BarChart and the width of a bar (in x units). */
public class BarData extends ChartData<IBarDataSet> {

    private float barWidth = 0.85f;

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    /** Ignored: the stand-in draws no value labels. */
    public void setDrawValues(boolean enabled) {
    }

    /** Ignored: the stand-in draws no value labels. */
    public void setValueFormatter(IValueFormatter formatter) {
    }
}
