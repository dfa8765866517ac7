package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

/** MPAndroidChart 3.0.x API stand-in: the data sets of one chart. */
public abstract class ChartData<T extends IDataSet<? extends Entry>> {

    protected final List<T> mDataSets;

    public ChartData(List<T> dataSets) {
        this.mDataSets = dataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    /**
     * An out-of-range index throws here; the library returns null.
     */
    public T getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }
}
