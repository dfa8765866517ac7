package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

/** MPAndroidChart 3.0.x API stand-in: the data of one series of bars. */
public interface IBarDataSet extends IDataSet<BarEntry> {
}
