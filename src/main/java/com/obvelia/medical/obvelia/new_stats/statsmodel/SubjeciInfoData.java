/*
 * Gson model of one subject: a numeric id and a name, with isActive and orderBy carried as strings
 * exactly as the JSON holds them; every field is a String or Integer, so Java serialization can
 * copy the object whole.
 */
package com.obvelia.medical.obvelia.new_stats.statsmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One subject of the statistics subject list; the list travels between screens as an Intent extra.
 */
public class SubjeciInfoData implements Serializable {

    /**
     * Integer rather than int, so a subject without an id key stays null.
     */
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("isActive")
    @Expose
    private String isActive;

    /**
     * Held as text, so sorting on it as a string puts "10" before "9" unless it is parsed to a
     * number first.
     */
    @SerializedName("orderBy")
    @Expose
    private String orderBy;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

}
