/*
 * Represents one question in a paper's solution view: section, paper and question ids, question
 * text and HTML, the answer, the markedAns value, int flags for bookmark, mistake, guess and
 * activity, and a display order. No checks are made; values pass through the accessors untouched.
 */
package com.obvelia.medical.obvelia.model;

public class Solution {

    int sectionId;
    String paperId;
    int quesId;
    String quesText;
    String answer;
    /**
     * markedAns is an int while answer is a String, so comparing the two needs one side converted
     * first.
     */
    int markedAns;
    /**
     * Flag fields are ints that read 0 until set.
     */
    int isBookMarked;
    int isMistake;
    /**
     * Reads 0 if never set, so questions without an order sort together at the start.
     */
    int orderShow;
    int isActive;
    int isGuessed;
    String html;
    /**
     * The only public field in the class; it has accessors as well, so it can be changed either
     * way.
     */
    public String sectionName;

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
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

    public int getIsGuessed() {
        return isGuessed;
    }

    public void setIsGuessed(int isGuessed) {
        this.isGuessed = isGuessed;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public int getQuesId() {
        return quesId;
    }

    public void setQuesId(int quesId) {
        this.quesId = quesId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getMarkedAns() {
        return markedAns;
    }

    public void setMarkedAns(int markedAns) {
        this.markedAns = markedAns;
    }

    public int getIsBookMarked() {
        return isBookMarked;
    }

    public void setIsBookMarked(int isBookMarked) {
        this.isBookMarked = isBookMarked;
    }

    public int getIsMistake() {
        return isMistake;
    }

    public void setIsMistake(int isMistake) {
        this.isMistake = isMistake;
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
