/*
 * Maps the response's data object through Gson into two nested sections: the weekly graph and the
 * comparison graph. Either one is null when its key is missing.
 */
package com.obvelia.medical.obvelia.new_stats.graphstats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("graph_for_week")
    @Expose
    private GraphForWeek graphForWeek;
    @SerializedName("comparisonGraph")
    @Expose
    private ComparisonGraph comparisonGraph;

    public GraphForWeek getGraphForWeek() {
        return graphForWeek;
    }

    public void setGraphForWeek(GraphForWeek graphForWeek) {
        this.graphForWeek = graphForWeek;
    }

    public ComparisonGraph getComparisonGraph() {
        return comparisonGraph;
    }

    public void setComparisonGraph(ComparisonGraph comparisonGraph) {
        this.comparisonGraph = comparisonGraph;
    }

}
