/*
 * Holds one search entry's icon, discription, function, value, title and searchType as strings,
 * with a plain getter and setter for each and no checks.
 */
package com.obvelia.medical.obvelia.model;

/**
 * One search result or recent search.
 */
public class PrepareSearch {
    String icon;
    String discription;
    /**
     * function and value are stored side by side, but nothing here ensures the value suits the
     * function.
     */
    String function;
    String value;
    String title;
    /**
     * searchType is free text that this class does not limit to any set of values, so any check
     * against it must compare strings with equals rather than ==.
     */
    String searchType;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDiscription() {
        return discription;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }
}
