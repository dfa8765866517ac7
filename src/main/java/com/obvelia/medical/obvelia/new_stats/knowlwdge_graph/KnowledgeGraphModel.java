/*
 * Wraps the knowledge graph Data with a Boolean status; a missing status key leaves it null, so
 * Boolean.TRUE.equals(getStatus()) avoids the NullPointerException that unboxing would throw.
 */
package com.obvelia.medical.obvelia.new_stats.knowlwdge_graph;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The /v2/getKnowledgeGraph answer.
 */
public class KnowledgeGraphModel {

    @SerializedName("status")
    @Expose
    private Boolean status;

    @SerializedName("data")
    @Expose
    private Data data;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

}
