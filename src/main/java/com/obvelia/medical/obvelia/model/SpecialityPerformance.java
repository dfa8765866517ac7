/*
 * Carries one row of icon, label and value strings plus an int orderShow; UserProfile keeps a list
 * of these in studyPerformace. Every getter returns the stored value, so unset fields read null,
 * or 0 for orderShow.
 */
package com.obvelia.medical.obvelia.model;

/**
 * One label/value row of the profile screen.
 */
public class SpecialityPerformance {
    String icon;
    String label;
    String value;
    int orderShow;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getOrderShow() {
        return orderShow;
    }

    public void setOrderShow(int orderShow) {
        this.orderShow = orderShow;
    }
}
