/*
 * Faculty card with getters but no setters or constructor, so its fields keep their defaults (0
 * and null) unless same-package code assigns them directly.
 */
package com.obvelia.medical.obvelia.model;

/**
 * One faculty card.
 */
public class FacultyDisplay {
    int id;
    String name;
    String subject;
    String info;
    String image;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSubject() {
        return subject;
    }

    public String getInfo() {
        return info;
    }

    public String getImage() {
        return image;
    }
}
