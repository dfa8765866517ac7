/*
 * Gson fills name, accuracy, coordinate and badgeID from their keys. accuracy stays a String, so
 * numeric use parses it first.
 */
package com.obvelia.medical.obvelia.new_stats.knowlwdge_graph;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One topic row of the knowledge graph; badgeID names its Badge.
 */
public class Unit {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("accuracy")
    @Expose
    private String accuracy;

    /**
     * coordinate is an int, unlike the float coordinates in Datum_; a fractional JSON value such
     * as 12.5 here makes Gson fail to parse the answer, while a missing key leaves 0.
     */
    @SerializedName("coordinate")
    @Expose
    private int coordinate;

    /**
     * badgeID and Badge.id are both Strings, so match them with equals rather than ==.
     */
    @SerializedName("badgeID")
    @Expose
    private String badgeID;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public int getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(int coordinate) {
        this.coordinate = coordinate;
    }

    public String getBadgeID() {
        return badgeID;
    }

    public void setBadgeID(String badgeID) {
        this.badgeID = badgeID;
    }

}
