/*
 * Marks one question of a paper for a subject-strength display, identified by subject id, question
 * id, question number and paper id, with a color string.
 */
package com.obvelia.medical.obvelia.model;

public class SubjectStrength {

    int subjectID;
    /**
     * quesID and quesNo are separate ints and both read 0 until set.
     */
    int quesID;
    int quesNo;
    String paperId;
    String color;

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public int getQuesNo() {
        return quesNo;
    }

    public void setQuesNo(int quesNo) {
        this.quesNo = quesNo;
    }

    public int getQuesID() {
        return quesID;
    }

    public void setQuesID(int quesID) {
        this.quesID = quesID;
    }

    public int getSubjectID() {
        return subjectID;
    }

    public void setSubjectID(int subjectID) {
        this.subjectID = subjectID;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
