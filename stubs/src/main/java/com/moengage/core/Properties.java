package com.moengage.core;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for MoEngage's event attributes: keeps the attributes in insertion order. */
public class Properties {

    private final Map<String, Object> attributes = new LinkedHashMap<>();

    public Properties addAttribute(String name, Object value) {
        attributes.put(name, value);
        return this;
    }

    @Override
    public String toString() {
        return attributes.toString();
    }
}
