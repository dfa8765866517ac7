/*
 * Holds, for one int percentage, the rank, marks, correct and incorrect counts as strings, each
 * with a plain getter and setter.
 */
package com.obvelia.medical.obvelia.model;

/**
 * The rank a score reaches, per percentage.
 */
public class RankAnalysisTable {
    /**
     * percentage is the only int. The other values are text, so comparing ranks numerically needs
     * parsing: as text, "100" is less than "20".
     */
    int percentage;
    String rank;
    String marks;
    String correct;
    String incorrect;

    public int getPercentage() {
        return percentage;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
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
}
