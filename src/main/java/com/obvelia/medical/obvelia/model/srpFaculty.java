/*
 * Top of a three-level tree: each srpFaculty lists srpCity entries, which in turn list srpDates.
 * Beside the list it carries an int id, a name, a subject, an image, an int orderShow and a
 * classInfo string, all passed through plain accessors.
 */
package com.obvelia.medical.obvelia.model;

import java.util.ArrayList;

/**
 * One faculty of the live classes (SRP) screen.
 */
public class srpFaculty {
    int id;
    String name;
    String subject;
    String image;
    int orderShow;
    String classInfo;
    /**
     * srpCities is stored and returned by reference and is null until set; a faculty with no
     * cities may hold either null or an empty list, and callers looping over it should handle
     * both.
     */
    ArrayList<srpCity> srpCities;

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

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getOrderShow() {
        return orderShow;
    }

    public void setOrderShow(int orderShow) {
        this.orderShow = orderShow;
    }

    public String getClassInfo() {
        return classInfo;
    }

    public void setClassInfo(String classInfo) {
        this.classInfo = classInfo;
    }

    public ArrayList<srpCity> getSrpCities() {
        return srpCities;
    }

    public void setSrpCities(ArrayList<srpCity> srpCities) {
        this.srpCities = srpCities;
    }
}
