/*
 * Gson fills name, date, maxCoordinates and the data list of Datum_ from their keys; GraphForWeek
 * holds these objects in its performance list.
 */
package com.obvelia.medical.obvelia.new_stats.graphstats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One point of the week graph, with the label/value rows shown for it.
 */
public class Performance {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("date")
    @Expose
    private String date;

    /**
     * maxCoordinates is a primitive float, so a missing key leaves 0.0f rather than null; if a
     * coordinate is divided by it, 5f / 0f gives Infinity and 0f / 0f gives NaN, with no exception
     * thrown.
     */
    @SerializedName("maxCoordinates")
    @Expose
    private float maxCoordinates;

    @SerializedName("data")
    @Expose
    private List<Datum_> data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public float getMaxCoordinates() {
        return maxCoordinates;
    }

    public void setMaxCoordinates(float maxCoordinates) {
        this.maxCoordinates = maxCoordinates;
    }

    public List<Datum_> getData() {
        return data;
    }

    public void setData(List<Datum_> data) {
        this.data = data;
    }

}
