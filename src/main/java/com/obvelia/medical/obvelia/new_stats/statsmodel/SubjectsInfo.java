/*
 * Gson model of the subject-list reply: a status flag plus the list of SubjeciInfoData read from
 * the data key.
 */
package com.obvelia.medical.obvelia.new_stats.statsmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The /v2/getAllSubjects answer: the subjects statistics can be shown for.
 */
public class SubjectsInfo {

    /**
     * A Boolean object is null when the key is absent, so unboxing it throws;
     * Boolean.TRUE.equals(getStatus()) handles that case.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;

    /**
     * Null, not an empty list, when the reply has no data key.
     */
    @SerializedName("data")
    @Expose
    private List<SubjeciInfoData> data;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public List<SubjeciInfoData> getData() {
        return data;
    }

    public void setData(List<SubjeciInfoData> data) {
        this.data = data;
    }

}
