/*
 * Shared label, value and coordinates entry that Comparison and Performance both list under data.
 * value arrives as a String and needs parsing for numeric use, while coordinates is a float that
 * Gson fills directly; a missing coordinates key leaves 0.0f.
 */
package com.obvelia.medical.obvelia.new_stats.graphstats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum_ {

    @SerializedName("label")
    @Expose
    private String label;

    @SerializedName("value")
    @Expose
    private String value;

    @SerializedName("coordinates")
    @Expose
    private float coordinates;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public float getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(float coordinates) {
        this.coordinates = coordinates;
    }

}
