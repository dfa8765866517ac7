/*
 * Describes one row of a dashboard layout: its id, name, display type, size and spacing settings,
 * sort position and the newEcommerceValues entries it holds, all passed through accessors
 * unchanged.
 */
package com.obvelia.medical.obvelia.model;

import java.util.ArrayList;

public class NewEcommerce {

    int id;
    String name;
    String displayType;
    /**
     * Height, radius and padding are kept as text, so code that sizes a view from them has to
     * parse them first.
     */
    String rowHeight;
    String rowRadius;
    String rowPadding;
    /**
     * Int sort key that reads 0 until setOrder is called, so rows never given an order tie at the
     * start of a sort by it.
     */
    int order;
    /**
     * Returned by reference from getDashBoardValues, and null until set.
     */
    ArrayList<newEcommerceValues> dashBoardValues;

    public String getRowPadding() {
        return rowPadding;
    }

    public void setRowPadding(String rowPadding) {
        this.rowPadding = rowPadding;
    }

    public ArrayList<newEcommerceValues> getDashBoardValues() {
        return dashBoardValues;
    }

    public void setDashBoardValues(ArrayList<newEcommerceValues> dashBoardValues) {
        this.dashBoardValues = dashBoardValues;
    }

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

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public String getRowHeight() {
        return rowHeight;
    }

    public void setRowHeight(String rowHeight) {
        this.rowHeight = rowHeight;
    }

    public String getRowRadius() {
        return rowRadius;
    }

    public void setRowRadius(String rowRadius) {
        this.rowRadius = rowRadius;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

}
