/*
 * Plain holder for an analysis video's id, name, duration and paper id.
 */
package com.obvelia.medical.obvelia.model;

/**
 * One video suggested in a test analysis.
 */
public class AnalysisVideoLinks {
    int id;
    String name;
    /**
     * Duration is text, so callers get it unparsed and must format or parse it themselves.
     */
    String duration;
    String paperID;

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

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setPaperID(String paperID) {
        this.paperID = paperID;
    }
}
