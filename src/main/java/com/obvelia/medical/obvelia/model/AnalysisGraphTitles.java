/*
 * Plain holder for a chart title's id, name and isActive, with a getter and setter for each.
 */
package com.obvelia.medical.obvelia.model;

/**
 * One chart title of a test analysis.
 */
public class AnalysisGraphTitles {
    int id;
    String name;
    /**
     * An int rather than a boolean; it reads 0 until set.
     */
    int isActive;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }
}
