package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.text.DecimalFormat;

/** MPAndroidChart 3.0.x API stand-in: shortens large values with a suffix: 950 stays "950", 1500 becomes "1.5k", 2000000 "2m". */
public class LargeValueFormatter implements IValueFormatter, IAxisValueFormatter {

    private static final String[] SUFFIX = {"", "k", "m", "b", "t"};

    private final DecimalFormat format = new DecimalFormat("###.#");

    public LargeValueFormatter() {
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int power = 0;
        float shown = value;
        // The library cuts its results to five characters; this loop sets no length limit.
        while (Math.abs(shown) >= 1000 && power < SUFFIX.length - 1) {
            shown /= 1000;
            power++;
        }
        return format.format(shown) + SUFFIX[power];
    }
}
