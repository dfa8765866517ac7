/*
 * Gson maps the name, date and data JSON keys onto these fields through @SerializedName, and the
 * data entries use the same Datum_ type that Performance uses. @Expose matters only when Gson is
 * built to exclude unannotated fields; every field here carries it.
 */
package com.obvelia.medical.obvelia.new_stats.graphstats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One bar group of the comparison graph; data index 0 is the top users, 1 is the user.
 */
public class Comparison {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("date")
    @Expose
    private String date;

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

    public List<Datum_> getData() {
        return data;
    }

    public void setData(List<Datum_> data) {
        this.data = data;
    }

}
