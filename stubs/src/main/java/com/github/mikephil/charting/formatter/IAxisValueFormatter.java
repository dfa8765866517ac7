package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/** MPAndroidChart 3.0.x API stand-in (3.0.2 form): turns an axis value into its label. */
public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
