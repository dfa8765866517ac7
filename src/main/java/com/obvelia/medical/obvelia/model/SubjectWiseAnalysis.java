/*
 * Gathers one subject's figures from a test: counts and marks, a percentage, a label, time taken,
 * rank against totalRank, a show value and a list of SubjectStrength entries. The accessors store
 * and return values without checking or deriving anything, so the class computes no total or
 * percentage itself.
 */
package com.obvelia.medical.obvelia.model;

import java.util.ArrayList;

/**
 * A subject's result in a test analysis.
 */
public class SubjectWiseAnalysis {
    /**
     * paperId has only a setter, so code outside this package cannot read it back.
     */
    String paperId;
    int id;
    String name;
    String image;
    /**
     * correct, incorrect, guessed, marks and percentage arrive as Strings while totalmarks is an
     * int, so any arithmetic must parse them first; Integer.parseInt throws NumberFormatException
     * on null or on text such as "12.5".
     */
    String correct;
    String incorrect;
    String guessed;
    String marks;
    int totalmarks;
    String percentage;
    String label;
    String timeTaken;
    /**
     * rank and totalRank are separate ints with no check here that rank stays within totalRank;
     * both read 0 when unset.
     */
    int rank;
    int totalRank;
    int show;
    /**
     * The list is kept by reference: getSubjectStrengths returns the same ArrayList, so edits made
     * through it change this object.
     */
    ArrayList<SubjectStrength> subjectStrengths;

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCorrect() {
        return correct;
    }

    public void setCorrect(String correct) {
        this.correct = correct;
    }

    public String getIncorrect() {
        return incorrect;
    }

    public void setIncorrect(String incorrect) {
        this.incorrect = incorrect;
    }

    public String getGuessed() {
        return guessed;
    }

    public void setGuessed(String guessed) {
        this.guessed = guessed;
    }

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public int getTotalmarks() {
        return totalmarks;
    }

    public void setTotalmarks(int totalmarks) {
        this.totalmarks = totalmarks;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTimeTaken() {
        return timeTaken;
    }

    public void setTimeTaken(String timeTaken) {
        this.timeTaken = timeTaken;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getTotalRank() {
        return totalRank;
    }

    public void setTotalRank(int totalRank) {
        this.totalRank = totalRank;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public ArrayList<SubjectStrength> getSubjectStrengths() {
        return subjectStrengths;
    }

    public void setSubjectStrengths(ArrayList<SubjectStrength> subjectStrengths) {
        this.subjectStrengths = subjectStrengths;
    }
}
