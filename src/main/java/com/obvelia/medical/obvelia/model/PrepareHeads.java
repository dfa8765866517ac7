/*
 * Holds one tab's five string values, fixed by the constructor, plus a list of
 * PrepareDashboardBody entries attached afterwards through the only setter.
 */
package com.obvelia.medical.obvelia.model;

import java.util.ArrayList;

/**
 * One tab of the prepare screen. Values are the strings passed to the constructor.
 */
public class PrepareHeads {
    String id;
    String name;
    String cellName;
    /**
     * orderBy and isActive are strings, so numeric sorting or a flag check needs parsing or text
     * comparison: as text, "10" sorts before "2".
     */
    String orderBy;
    String isActive;
    ArrayList<PrepareDashboardBody> prepareDashboardBodies;

    public PrepareHeads(String id, String name, String cellName, String orderBy, String isActive) {
        this.id = id;
        this.name = name;
        this.cellName = cellName;
        this.orderBy = orderBy;
        this.isActive = isActive;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCellName() {
        return cellName;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public String getIsActive() {
        return isActive;
    }

    public ArrayList<PrepareDashboardBody> getPrepareDashboardBodies() {
        return prepareDashboardBodies;
    }

    /**
     * The body list is null until this runs, and the reference is kept as passed, not copied.
     */
    public void setPrepareDashboardBodies(ArrayList<PrepareDashboardBody> prepareDashboardBodies) {
        this.prepareDashboardBodies = prepareDashboardBodies;
    }
}
