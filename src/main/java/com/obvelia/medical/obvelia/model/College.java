/*
 * Plain holder for a college's id and name, with a getter and setter for each.
 */
package com.obvelia.medical.obvelia.model;

/**
 * One college.
 */
public class College {
    int id;
    String name;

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
}
