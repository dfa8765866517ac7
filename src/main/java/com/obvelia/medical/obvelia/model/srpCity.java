/*
 * Sits in the middle of a tree: srpFaculty holds srpCity entries, and each srpCity holds its
 * srpDates in srpDatesList. Beside that list it carries an int id, a name, an int orderShow and an
 * image string.
 */
package com.obvelia.medical.obvelia.model;

import java.util.ArrayList;

/**
 * One city where a faculty holds live classes.
 */
public class srpCity {
    int id;
    String name;
    int orderShow;
    String cityimage;
    /**
     * The list is stored and returned by reference and is null until set, so code walking the tree
     * must handle null.
     */
    ArrayList<srpDates> srpDatesList;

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

    public int getOrderShow() {
        return orderShow;
    }

    public void setOrderShow(int orderShow) {
        this.orderShow = orderShow;
    }

    public String getCityimage() {
        return cityimage;
    }

    public void setCityimage(String cityimage) {
        this.cityimage = cityimage;
    }

    public ArrayList<srpDates> getSrpDatesList() {
        return srpDatesList;
    }

    public void setSrpDatesList(ArrayList<srpDates> srpDatesList) {
        this.srpDatesList = srpDatesList;
    }
}
