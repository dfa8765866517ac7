/*
 * Pairs a year's int id with its title; the accessors store and return both values unchanged.
 */
package com.obvelia.medical.obvelia.model;

/**
 * One year of study.
 */
public class Year {
    int id;
    String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
