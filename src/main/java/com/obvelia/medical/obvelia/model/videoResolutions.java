package com.obvelia.medical.obvelia.model;

/**
 * One resolution a video is offered in: its display name and value.
 */
public class videoResolutions {
    String name;
    String value;

    public videoResolutions(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
