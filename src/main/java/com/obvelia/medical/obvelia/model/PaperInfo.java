/*
 * Describes one paper in a listing: its int row id, the tab and head it belongs to, a separate
 * string paper id, name, image, date, duration, syllabus, question data, several int flags and a
 * display order. Everything is plain stored state, read and written through matching accessors.
 */
package com.obvelia.medical.obvelia.model;

public class PaperInfo {

    /**
     * id is an int and paperID a separate String; nothing in this class ties one to the other.
     */
    int id;
    int tabID;
    int headID;
    String paperID;
    String paperName;
    String image;
    /**
     * Date and duration are text, so any time arithmetic needs parsing by the caller.
     */
    String paperDate;
    String paperDuration;
    /**
     * Flags are ints rather than booleans and read 0 until set; orderShow likewise reads 0 when no
     * order was given, so such papers tie at the start of a sort by it.
     */
    int isOnline;
    int isComplete;
    int status;
    int orderShow;
    String sylabbus;
    int isActive;
    String paperQuestions;

    public String getSylabbus() {
        return sylabbus;
    }

    public void setSylabbus(String sylabbus) {
        this.sylabbus = sylabbus;
    }

    public String getPaperQuestions() {
        return paperQuestions;
    }

    public void setPaperQuestions(String paperQuestions) {
        this.paperQuestions = paperQuestions;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTabID() {
        return tabID;
    }

    public void setTabID(int tabID) {
        this.tabID = tabID;
    }

    public int getHeadID() {
        return headID;
    }

    public void setHeadID(int headID) {
        this.headID = headID;
    }

    public String getPaperID() {
        return paperID;
    }

    public void setPaperID(String paperID) {
        this.paperID = paperID;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPaperDate() {
        return paperDate;
    }

    public void setPaperDate(String paperDate) {
        this.paperDate = paperDate;
    }

    public String getPaperDuration() {
        return paperDuration;
    }

    public void setPaperDuration(String paperDuration) {
        this.paperDuration = paperDuration;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public int getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOrderShow() {
        return orderShow;
    }

    public void setOrderShow(int orderShow) {
        this.orderShow = orderShow;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }
}
