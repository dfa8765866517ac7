/*
 * Holds a week graph's title, an Integer maxGraphRange and a list of Performance points, each
 * mapped by Gson from the key named in its @SerializedName.
 */
package com.obvelia.medical.obvelia.new_stats.graphstats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GraphForWeek {

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * maxGraphRange is a boxed Integer: when it is absent from the JSON it stays null, and using
     * it as an int then throws NullPointerException.
     */
    @SerializedName("maxGraphRange")
    @Expose
    private Integer maxGraphRange;

    @SerializedName("performance")
    @Expose
    private List<Performance> performance;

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

    public List<Performance> getPerformance() {
        return performance;
    }

    public void setPerformance(List<Performance> performance) {
        this.performance = performance;
    }

}
