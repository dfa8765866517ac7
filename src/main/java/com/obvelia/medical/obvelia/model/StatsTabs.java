/*
 * Describes one tab by its int id, a name, a function string, an int orderShow and an int
 * isActive, with getters and setters that pass values through unchanged.
 */
package com.obvelia.medical.obvelia.model;

/**
 * One tab of the statistics screen.
 */
public class StatsTabs {
    int id;
    String name;
    String function;
    int orderShow;
    /**
     * isActive is an int, not a boolean, so callers compare it to a number; an unset value reads
     * 0.
     */
    int isActive;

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

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public int getOrderShow() {
        return orderShow;
    }

    public void setOrderShow(int orderShow) {
        this.orderShow = orderShow;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }
}
