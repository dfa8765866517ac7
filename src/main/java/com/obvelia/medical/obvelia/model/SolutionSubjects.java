/*
 * Pairs a paper's id, held as a String, with one section's int id and name; the getters and
 * setters store and return the values as given, with no checks.
 */
package com.obvelia.medical.obvelia.model;

/**
 * One subject (section) of a paper's solutions.
 */
public class SolutionSubjects {
    String paperID;
    int sectionID;
    String sectionName;

    public String getPaperID() {
        return paperID;
    }

    public void setPaperID(String paperID) {
        this.paperID = paperID;
    }

    public int getSectionID() {
        return sectionID;
    }

    public void setSectionID(int sectionID) {
        this.sectionID = sectionID;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }
}
