package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/** MPAndroidChart 3.0.x API stand-in: a labelled, coloured list of entries. */
public interface IDataSet<T extends Entry> {

    int getEntryCount();

    T getEntryForIndex(int index);

    /** The position of the entry in this set, or -1. */
    int getEntryIndex(T e);

    String getLabel();

    int getColor();

    float getFormSize();
}
