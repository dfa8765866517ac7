/*
 * Describes one dashboard section. It stores a name, id, courseID, layout values (tableCell,
 * padding, radius, width, height), orderBy and isActive, all as strings, plus a list of
 * DashboardValuess items that belong to the section. HomeResponse holds a list of these sections.
 */
package com.obvelia.medical.obvelia.model;

import java.util.ArrayList;

public class DashboardTitle {
    /**
     * The layout values are kept as raw strings; turning them into sizes or numbers is left to the
     * caller.
     */
    private String tableCell;
    private String rowPadding;
    private String name;
    private String rowRadius;
    private String rowWidth;
    private String rowHeight;
    private String orderBy;

    public String getTableCell() {
        return tableCell;
    }

    public void setTableCell(String tableCell) {
        this.tableCell = tableCell;
    }

    public String getRowPadding() {
        return rowPadding;
    }

    public void setRowPadding(String rowPadding) {
        this.rowPadding = rowPadding;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRowRadius() {
        return rowRadius;
    }

    public void setRowRadius(String rowRadius) {
        this.rowRadius = rowRadius;
    }

    public String getRowWidth() {
        return rowWidth;
    }

    public void setRowWidth(String rowWidth) {
        this.rowWidth = rowWidth;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    /**
     * id and isActive are declared below their accessors, but like the other scalars they stay
     * null until set.
     */
    private String id;
    private String isActive;

    public String getCourseID() {
        return courseID;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    private String courseID;

    public String getRowHeight() {
        return rowHeight;
    }

    public void setRowHeight(String rowHeight) {
        this.rowHeight = rowHeight;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes the caller makes show up in
     * this object.
     */
    public ArrayList<DashboardValuess> getDashBoardValues() {
        return dashBoardValues;
    }

    public void setDashBoardValues(ArrayList<DashboardValuess> dashBoardValues) {
        this.dashBoardValues = dashBoardValues;
    }

    /**
     * The element type is DashboardValuess, which is a different class from the DashBoardValues
     * used in HomeResponse; the field is null until set.
     */
    ArrayList<DashboardValuess> dashBoardValues;
    /**
     * Prints the scalar fields only and leaves out dashBoardValues. With name "Biology" and
     * everything else null, the output reads ClassPojo [tableCell = null, rowPadding = null, name
     * = Biology, …, rowHeight = null].
     */
    @Override
    public String toString()
    {
        return "ClassPojo [tableCell = "+tableCell+", rowPadding = "+rowPadding+", name = "+name+", rowRadius = "+rowRadius+", rowWidth = "+rowWidth+", orderBy = "+orderBy+", id = "+id+", isActive = "+isActive+", courseID = "+courseID+", rowHeight = "+rowHeight+"]";
    }
}
