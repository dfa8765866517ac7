/*
 * Maps the comparison-graph JSON object through Gson, with a title, a maximum range and a list of
 * Comparison items. @Expose only matters when Gson is built to exclude fields without it.
 */
package com.obvelia.medical.obvelia.new_stats.graphstats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ComparisonGraph {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("maxGraphRange")
    @Expose
    private Integer maxGraphRange;
    @SerializedName("comparison")
    @Expose
    private List<Comparison> comparison = null;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getMaxGraphRange() {
        return maxGraphRange;
    }

    public void setMaxGraphRange(Integer maxGraphRange) {
        this.maxGraphRange = maxGraphRange;
    }

    public List<Comparison> getComparison() {
        return comparison;
    }

    public void setComparison(List<Comparison> comparison) {
        this.comparison = comparison;
    }

}
