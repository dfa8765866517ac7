package com.obvelia.medical.obvelia.model;

/**
 * One recording package of the dashboard response. The field names are the JSON keys.
 */
public class RecordingPackages {
    String id;
    String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
