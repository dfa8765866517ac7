package com.github.mikephil.charting.formatter;

/** MPAndroidChart 3.0.x API stand-in: the type of a formatter of drawn data values (the stand-in charts draw no values). */
public interface IValueFormatter {
}
