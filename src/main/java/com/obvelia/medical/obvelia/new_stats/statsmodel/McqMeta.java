/*
 * Gson model of one label/value pair with an isShow flag; each @SerializedName key must match the
 * JSON key exactly, and @Expose keeps the field visible to a Gson that only handles exposed
 * fields.
 */
package com.obvelia.medical.obvelia.new_stats.statsmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class McqMeta {

    /**
     * Kept as an Integer, so a reply without isShow leaves it null rather than 0, and unboxing
     * getIsShow() into an int would then throw.
     */
    @SerializedName("isShow")
    @Expose
    private Integer isShow;

    @SerializedName("label")
    @Expose
    private String label;

    @SerializedName("value")
    @Expose
    private String value;

    public Integer getIsShow() {
        return isShow;
    }

    public void setIsShow(Integer isShow) {
        this.isShow = isShow;
    }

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
