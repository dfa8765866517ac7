/*
 * Describes one dashboard item as strings plus an int order: name, icon, sale text, a click
 * action, url, image radius, function, orderBy and isActive. It can be filled in one step through
 * the ten-argument constructor, or made empty and filled field by field through setters.
 */
package com.obvelia.medical.obvelia.model;

public class DashBoardValues {

    /**
     * bgColor is not a constructor argument, so it stays null unless setBgColor is called.
     */
    String bgColor;

    /**
     * Stores each argument as given, with no checks, so null or empty strings pass straight
     * through.
     */
    public DashBoardValues(int order, String name, String icon, String saleText, String onCLick, String url, String imageRadius, String function, String orderBy, String isActive) {
        this.order = order;
        this.name = name;
        this.icon = icon;
        this.saleText = saleText;
        this.onCLick = onCLick;
        this.url = url;
        this.imageRadius = imageRadius;
        this.function = function;
        this.orderBy = orderBy;
        this.isActive = isActive;
    }

    /**
     * Leaves order at 0 and every string null, so an empty instance can be made and then filled
     * through setters.
     */
    public DashBoardValues() {
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    /**
     * orderBy and isActive are strings, so any ordering or truth test on them must be done by the
     * caller.
     */
    private String orderBy;
    private String isActive;
    int order;
    String name;
    String icon;
    String saleText;
    String onCLick;
    String url;
    String imageRadius;
    String function;

    /**
     * order is the only int field; it is 0 on an instance made with the empty constructor.
     */
    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSaleText() {
        return saleText;
    }

    public void setSaleText(String saleText) {
        this.saleText = saleText;
    }

    public String getOnCLick() {
        return onCLick;
    }

    public void setOnCLick(String onCLick) {
        this.onCLick = onCLick;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageRadius() {
        return imageRadius;
    }

    public void setImageRadius(String imageRadius) {
        this.imageRadius = imageRadius;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }
}
