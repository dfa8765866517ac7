package com.github.mikephil.charting.components;

/** MPAndroidChart 3.0.x API stand-in: the chart's description text, which the app only switches off. */
public class Description extends ComponentBase {
}
