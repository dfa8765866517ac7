/*
 * Holds one leader board row: rank, name, score, attempted count, total score and image, each with
 * a plain getter and setter.
 */
package com.obvelia.medical.obvelia.model;

/**
 * One row of a test's leader board.
 */
public class LeaderBoard {
    int rank;
    String name;
    /**
     * score and totalScore are separate ints, so a share needs a cast to double. For score 45 of
     * totalScore 60, int arithmetic gives 45 / 60 = 0, but after the cast it gives 0.75.
     */
    int score;
    int attempted;
    int totalScore;
    String image;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getAttempted() {
        return attempted;
    }

    public void setAttempted(int attempted) {
        this.attempted = attempted;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
