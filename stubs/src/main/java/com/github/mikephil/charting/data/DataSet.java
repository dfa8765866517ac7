package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

/**
 * MPAndroidChart 3.0.x API stand-in: what line and bar data sets share (entries, label, colour,
 * legend form size).
 */
public abstract class DataSet<T extends Entry> implements IDataSet<T> {

    protected final List<T> mValues;
    private final String label;
    private int color = 0xFF8CEAFF;
    private float valueTextSize = 17f;
    private float formSize = Float.NaN;

    public DataSet(List<T> values, String label) {
        this.mValues = values;
        this.label = label;
    }

    @Override
    public int getEntryCount() {
        return mValues.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return mValues.get(index);
    }

    @Override
    public int getEntryIndex(T e) {
        return mValues.indexOf(e);
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /** Ignored: the stand-in draws no icons. */
    public void setDrawIcons(boolean enabled) {
    }

    /** Ignored: the stand-in draws no value labels. */
    public void setDrawValues(boolean enabled) {
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    /** NaN: the legend's form size is used. */
    @Override
    public float getFormSize() {
        return formSize;
    }

    public void setFormSize(float formSize) {
        this.formSize = formSize;
    }
}
