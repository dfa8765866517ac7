package com.github.mikephil.charting.animation;

/** MPAndroidChart 3.0.x API stand-in: the easing options of chart animations (the stand-in charts do not animate). */
public class Easing {

    public enum EasingOption {
        EaseInSine
    }
}
