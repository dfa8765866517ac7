/*
 * Models one item on a preparation dashboard: id, name, image, module totals and completion, head
 * id, ordering, an active flag, doctor name, a prepareHeads string, and an ordered map from String
 * keys to lists of McqTabValues. All scalar fields, numeric ones included, are held as Strings and
 * are null until assigned.
 */
package com.obvelia.medical.obvelia.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class PrepareDashboardBody {
    String id;
    String name;
    String image;
    String totalModules;
    String modulesComplete;
    String headID;
    String orderBy;
    String isActive;
    String doctorName;
    String prepareHeads;

    /**
     * LinkedHashMap keeps keys in insertion order, so the order in which entries are put is the
     * order anyone iterating it sees; the field is public, also has accessors, and stays null
     * until assigned.
     */
    public LinkedHashMap<String, ArrayList<McqTabValues>> hashMap;

    /**
     * Leaves every field null, for code that fills the object through its setters.
     */
    public PrepareDashboardBody() {
    }

    /**
     * Sets nine of the ten string fields from its arguments; prepareHeads is not a parameter, so
     * it has to be set with setPrepareHeads, and the map is left null.
     */
    public PrepareDashboardBody(String id, String name, String image, String totalModules, String modulesComplete, String headID, String orderBy, String isActive, String doctorName) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.totalModules = totalModules;
        this.modulesComplete = modulesComplete;
        this.headID = headID;
        this.orderBy = orderBy;
        this.isActive = isActive;
        this.doctorName = doctorName;
        this.prepareHeads = prepareHeads;
    }

    public String getPrepareHeads() {
        return prepareHeads;
    }

    public void setPrepareHeads(String prepareHeads) {
        this.prepareHeads = prepareHeads;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTotalModules() {
        return totalModules;
    }

    public void setTotalModules(String totalModules) {
        this.totalModules = totalModules;
    }

    public String getModulesComplete() {
        return modulesComplete;
    }

    public void setModulesComplete(String modulesComplete) {
        this.modulesComplete = modulesComplete;
    }

    public String getHeadID() {
        return headID;
    }

    public void setHeadID(String headID) {
        this.headID = headID;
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

    public LinkedHashMap<String, ArrayList<McqTabValues>> getHashMap() {
        return hashMap;
    }

    public void setHashMap(LinkedHashMap<String, ArrayList<McqTabValues>> hashMap) {
        this.hashMap = hashMap;
    }
}
