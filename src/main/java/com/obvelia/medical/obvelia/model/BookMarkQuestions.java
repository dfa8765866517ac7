/*
 * Plain holder for one bookmark entry. It records the section, paper and question the bookmark
 * points to, the question's text and HTML, and int flags and ordering, each with a getter and
 * setter.
 */
package com.obvelia.medical.obvelia.model;

/**
 * One bookmarked question, test or section.
 */
public class BookMarkQuestions {
    /**
     * id and paperID are text while sectionID and quesID are ints, so comparing across them needs
     * a conversion.
     */
    String id;
    int sectionID;
    String sectionName;
    String paperID;
    String paperName;
    int quesID;
    String quesText;
    /**
     * html is a separate string beside quesText, and nothing here keeps the two in step.
     */
    String html;
    /**
     * isBookMarked and isActive are ints, not booleans, and with no constructor both read 0 until
     * set.
     */
    int isBookMarked;
    int orderShow;
    int isActive;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public int getQuesID() {
        return quesID;
    }

    public void setQuesID(int quesID) {
        this.quesID = quesID;
    }

    public String getQuesText() {
        return quesText;
    }

    public void setQuesText(String quesText) {
        this.quesText = quesText;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public int getIsBookMarked() {
        return isBookMarked;
    }

    public void setIsBookMarked(int isBookMarked) {
        this.isBookMarked = isBookMarked;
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
