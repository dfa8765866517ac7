/*
 * Holds one graph's figures for a paper, read by Gson from the JSON keys named in each
 * @SerializedName. It implements Serializable, so instances can be written with Java
 * serialization.
 */
package com.obvelia.medical.obvelia.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AnalysisGraphValues implements Serializable{
    /**
     * The fields have package access; Gson fills them directly by reflection, while the setters
     * serve other code.
     */
    @SerializedName("graphID")
    int graphID;

    public String getPaperID() {
        return paperID;
    }

    public void setPaperID(String paperID) {
        this.paperID = paperID;
    }

    @SerializedName("paperID")
    String paperID;


    public int getGraphID() {
        return graphID;
    }

    public void setGraphID(int graphID) {
        this.graphID = graphID;
    }

    public int getYou() {
        return you;
    }

    public void setYou(int you) {
        this.you = you;
    }

    /**
     * topper is a double while you and avg are ints, so only topper keeps a fractional value.
     */
    public double getTopper() {
        return topper;
    }

    public void setTopper(double topper) {
        this.topper = topper;
    }

    public int getAvg() {
        return avg;
    }

    public void setAvg(int avg) {
        this.avg = avg;
    }

    public int getMaxCoordinate() {
        return maxCoordinate;
    }

    public void setMaxCoordinate(int maxCoordinate) {
        this.maxCoordinate = maxCoordinate;
    }

    @SerializedName("you")
    int you;
    @SerializedName("topper")
    double topper;
    @SerializedName("avg")
    int avg;
    @SerializedName("maxCoordinate")
    int maxCoordinate;

}
