/*
 * Holds a subject's int id and its name; the accessors only store and return them, so unset fields
 * read 0 and null.
 */
package com.obvelia.medical.obvelia.model;

/**
 * One subject of the statistics filter.
 */
public class SubjectName {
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
