package com.obvelia.medical.obvelia.model;

import java.util.HashMap;

/**
 * A year and the months of it that have timeline entries.
 */
public class YearMonth {
    int year;
    HashMap<Integer,String> months;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public HashMap<Integer,String> getMonths() {
        return months;
    }

    public void setMonths(HashMap<Integer,String> months) {
        this.months = months;
    }
}
