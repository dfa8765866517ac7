/*
 * Groups a state's int id and name with an ArrayList of College objects. The list is stored and
 * returned as the same reference, so changes a caller makes to it show in this State; it stays
 * null until set.
 */
package com.obvelia.medical.obvelia.model;

import java.util.ArrayList;

/**
 * One state with its colleges.
 */
public class State {
    int id;
    String name;
    ArrayList<College> collegeArrayList;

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

    public ArrayList<College> getCollegeArrayList() {
        return collegeArrayList;
    }

    public void setCollegeArrayList(ArrayList<College> collegeArrayList) {
        this.collegeArrayList = collegeArrayList;
    }
}
