/*
 * Gson model of one label/value pair, both read from and written to the JSON keys label and value.
 */
package com.obvelia.medical.obvelia.new_stats.statsmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideosMeta {

    @SerializedName("label")
    @Expose
    private String label;

    /**
     * Stored as text even when it looks numeric, so it must be parsed before any arithmetic.
     */
    @SerializedName("value")
    @Expose
    private String value;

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

}
