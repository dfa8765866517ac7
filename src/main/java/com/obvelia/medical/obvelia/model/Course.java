/*
 * Holds a course's integer id, name and image string, read and written through matching getter and
 * setter pairs with no checks.
 */
package com.obvelia.medical.obvelia.model;

/**
 * One course the user can sign up for.
 */
public class Course {
    /**
     * id reads 0 until setId is called.
     */
    int id;
    String name;
    String courseImage;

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

    public String getCourseImage() {
        return courseImage;
    }

    public void setCourseImage(String courseImage) {
        this.courseImage = courseImage;
    }
}
