/*
 * Top-level answer object: Gson sets status and data from their keys. status is a Boolean wrapper,
 * so it is null when the key is absent, and unboxing it in a condition then throws
 * NullPointerException.
 */
package com.obvelia.medical.obvelia.new_stats.graphstats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The /v2/getGraphStats answer.
 */
public class GetGraphStats {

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
