/*
 * Holds one doubt's text, date, section, paper and question references, plus ordering and active
 * flags. All values go in through setters, and the class offers no getters.
 */
package com.obvelia.medical.obvelia.model;

/**
 * One doubt the user asked on a question.
 */
public class DoubtInformation {
    int id;
    String doubt;
    String doubtDate;
    int sectionId;
    String sectionName;
    String doubtText;
    /**
     * paperId is a String while sectionId and quesId are ints. The int fields read 0 until set,
     * which cannot be told apart from a real zero.
     */
    String paperId;
    int quesId;
    int nextShow;
    int ordersShow;
    /**
     * isActive, nextShow and ordersShow are ints rather than booleans, and each is 0 until its
     * setter runs.
     */
    int isActive;

    public void setId(int id) {
        this.id = id;
    }

    public void setDoubt(String doubt) {
        this.doubt = doubt;
    }

    public void setDoubtDate(String doubtDate) {
        this.doubtDate = doubtDate;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public void setDoubtText(String doubtText) {
        this.doubtText = doubtText;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public void setQuesId(int quesId) {
        this.quesId = quesId;
    }

    public void setNextShow(int nextShow) {
        this.nextShow = nextShow;
    }

    public void setOrdersShow(int ordersShow) {
        this.ordersShow = ordersShow;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }
}
