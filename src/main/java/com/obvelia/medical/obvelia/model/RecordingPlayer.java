/*
 * Holds a recording package's int id and name, written through setters; the class has no getters.
 */
package com.obvelia.medical.obvelia.model;

/**
 * One stored recording package.
 */
public class RecordingPlayer {
    int id;
    String name;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
