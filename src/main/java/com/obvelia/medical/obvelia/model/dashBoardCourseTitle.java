/*
 * Describes one titled dashboard row: its id, name, display type, row sizing strings, ordering and
 * table-cell value, together with the DashBoardValues items shown in it. It is a plain mutable
 * bean with two constructors and accessor pairs, and it applies no logic or validation.
 */
package com.obvelia.medical.obvelia.model;

import java.util.ArrayList;

public class dashBoardCourseTitle {

    int id;
    String name;
    String displayType;
    /**
     * Sizes are stored as Strings and never parsed here, so their unit and format are left to the
     * code that renders the row.
     */
    String rowHeight;
    String rowPadding;
    String rowRadius;
    ArrayList<DashBoardValues> dashBoardValues;
    private String tableCell;
    /**
     * Defaults to 0 when never set, so unordered rows tie with any row explicitly given order 0.
     */
    int order;
    /**
     * Leaves every String and the list null and both ints at 0, so each value must be supplied
     * through its setter.
     */
    public dashBoardCourseTitle() {
    }

    /**
     * Sets six fields, but rowPadding and tableCell stay null and order stays 0. Callers that need
     * those must also call the matching setters.
     */
    public dashBoardCourseTitle(int id, String name, String displayType, String rowHeight, String rowRadius, ArrayList<DashBoardValues> dashBoardValues) {
        this.id = id;
        this.name = name;
        this.displayType = displayType;
        this.rowHeight = rowHeight;
        this.rowRadius = rowRadius;
        this.dashBoardValues = dashBoardValues;
    }

    public String getRowPadding() {  return rowPadding; }

    public void setRowPadding(String rowPadding) {  this.rowPadding = rowPadding; }

    public ArrayList<DashBoardValues> getDashBoardValues() {
        return dashBoardValues;
    }

    public void setDashBoardValues(ArrayList<DashBoardValues> dashBoardValues) {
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

    public int getOrder() { return order; }

    public void setOrder(int order) { this.order = order; }

    public String getTableCell() { return tableCell; }

    public void setTableCell(String tableCell) { this.tableCell = tableCell; }

}
