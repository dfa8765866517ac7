/*
 * Holds one timeline entry: a module id and name, a subject id and name, a type, a date string, a
 * queryDate string and int month and year fields, all set by setters with no checks or derivation.
 */
package com.obvelia.medical.obvelia.model;

/**
 * One entry of the learning timeline.
 */
public class TimelineStats {
    String moduleID;
    String name;
    int subjectID;
    String subjectName;
    String type;
    String date;
    /**
     * subjectID, queryDate, month and year have setters only, so outside this package they can be
     * written but not read; nothing here keeps month and year in step with either date string.
     */
    String queryDate;
    int month;
    int year;

    public String getModuleID() {
        return moduleID;
    }

    public void setModuleID(String moduleID) {
        this.moduleID = moduleID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubjectID(int subjectID) {
        this.subjectID = subjectID;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setQueryDate(String queryDate) {
        this.queryDate = queryDate;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
