/*
 * Gson fills id, name and color from their keys; a Unit row points at a Badge when its badgeID
 * matches this id.
 */
package com.obvelia.medical.obvelia.new_stats.knowlwdge_graph;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A strength band of the knowledge graph; color is decimal "r,g,b".
 */
public class Badge {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * color stays a raw String; for "12,34,56", split(",") yields three parts, each parsed on its
     * own.
     */
    @SerializedName("color")
    @Expose
    private String color;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

}
