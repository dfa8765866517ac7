/*
 * Holds one dashboard item's values, each a package-private String with a setter and no getter.
 * Only code in the same package reading the fields directly can get the values back.
 */
package com.obvelia.medical.obvelia.model;

/**
 * One item of a dashboard row (DashboardTitle.dashBoardValues). The field names are the JSON keys
 * of the dashboard response.
 */
public class DashboardValuess {
    /**
     * orderBy is text, so if items are sorted by it as a string, "10" comes before "9" unless it
     * is parsed first.
     */
    String orderBy;
    String name;
    String icon;
    String saleText;
    String function;
    String url;
    /**
     * imageRadius and bgColor are stored as received strings; nothing here checks that they parse
     * as a number or a color.
     */
    String imageRadius;
    String bgColor;

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSaleText(String saleText) {
        this.saleText = saleText;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageRadius(String imageRadius) {
        this.imageRadius = imageRadius;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }
}
