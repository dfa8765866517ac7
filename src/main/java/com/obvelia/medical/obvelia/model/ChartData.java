/*
 * Carries chart figures for six measures: score, accuracy, attempted, correct, incorrect and time.
 * For each measure it stores the user's value (my…), a maximum (max…), the topper's value and the
 * average, all as ints read and written through plain accessors. A measure that was never set
 * reads as Java's default of 0. No method checks or relates the values, so any bound, such as a
 * value not exceeding its max, is left to the code that fills the object.
 */
package com.obvelia.medical.obvelia.model;

public class ChartData {
    /**
     * The user's own values, one per measure; because the setters take int, any fraction in
     * accuracy or time is lost before it reaches this object.
     */
    int myScore;
    int myAccuracy;
    int myAttempted;
    int myCorrect;
    int myIncorrect;
    int myTime;

    /**
     * The max accessors only store and return what was set; nothing here derives a maximum from
     * the other fields.
     */
    public int getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(int maxScore) {
        this.maxScore = maxScore;
    }

    public int getMaxAccuracy() {
        return maxAccuracy;
    }

    public void setMaxAccuracy(int maxAccuracy) {
        this.maxAccuracy = maxAccuracy;
    }

    public int getMaxAttempted() {
        return maxAttempted;
    }

    public void setMaxAttempted(int maxAttempted) {
        this.maxAttempted = maxAttempted;
    }

    public int getMaxCorrect() {
        return maxCorrect;
    }

    public void setMaxCorrect(int maxCorrect) {
        this.maxCorrect = maxCorrect;
    }

    public int getMaxIncorrect() {
        return maxIncorrect;
    }

    public void setMaxIncorrect(int maxIncorrect) {
        this.maxIncorrect = maxIncorrect;
    }

    public int getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
    }

    /**
     * Maximum values, in the same measure order as the my… fields; each stays 0 until its setter
     * is called.
     */
    int maxScore;
    int maxAccuracy;
    int maxAttempted;
    int maxCorrect;
    int maxIncorrect;
    int maxTime;


    /**
     * topperScore and averageScore are declared apart from the other topper/average pairs but
     * behave the same way: plain ints with no link to myScore or maxScore.
     */
    int topperScore;
    int averageScore;

    public int getTopperScore() {
        return topperScore;
    }

    public void setTopperScore(int topperScore) {
        this.topperScore = topperScore;
    }

    public int getAverageScore() {
        return averageScore;
    }

    public void setAverageScore(int averageScore) {
        this.averageScore = averageScore;
    }

    /**
     * The remaining topper and average accessors follow one pattern per measure, so adding a
     * measure means adding four fields and eight accessors by hand.
     */
    public int getTopperAccuracy() {
        return topperAccuracy;
    }

    public void setTopperAccuracy(int topperAccuracy) {
        this.topperAccuracy = topperAccuracy;
    }

    public int getAverageAccuracy() {
        return averageAccuracy;
    }

    public void setAverageAccuracy(int averageAccuracy) {
        this.averageAccuracy = averageAccuracy;
    }

    public int getTopperAttempted() {
        return topperAttempted;
    }

    public void setTopperAttempted(int topperAttempted) {
        this.topperAttempted = topperAttempted;
    }

    public int getAverageAttempted() {
        return averageAttempted;
    }

    public void setAverageAttempted(int averageAttempted) {
        this.averageAttempted = averageAttempted;
    }

    public int getTopperCorrect() {
        return topperCorrect;
    }

    public void setTopperCorrect(int topperCorrect) {
        this.topperCorrect = topperCorrect;
    }

    public int getAverageCorrect() {
        return averageCorrect;
    }

    public void setAverageCorrect(int averageCorrect) {
        this.averageCorrect = averageCorrect;
    }

    public int getTopperIncorrect() {
        return topperIncorrect;
    }

    public void setTopperIncorrect(int topperIncorrect) {
        this.topperIncorrect = topperIncorrect;
    }

    public int getAverageIncorrect() {
        return averageIncorrect;
    }

    public void setAverageIncorrect(int averageIncorrect) {
        this.averageIncorrect = averageIncorrect;
    }

    public int getTopperTime() {
        return topperTime;
    }

    public void setTopperTime(int topperTime) {
        this.topperTime = topperTime;
    }

    public int getAverageTime() {
        return averageTime;
    }

    public void setAverageTime(int averageTime) {
        this.averageTime = averageTime;
    }

    /**
     * Topper and average pairs for accuracy, attempted, correct, incorrect and time; like every
     * field here, each is 0 until set.
     */
    int topperAccuracy;
    int averageAccuracy;

    int topperAttempted;
    int averageAttempted;

    int topperCorrect;
    int averageCorrect;
    int topperIncorrect;
    int averageIncorrect;
    int topperTime;
    int averageTime;



    /**
     * These accessors for the user's values come last in the class but read the fields declared at
     * its top.
     */
    public int getMyScore() {
        return myScore;
    }

    public void setMyScore(int myScore) {
        this.myScore = myScore;
    }

    public int getMyAccuracy() {
        return myAccuracy;
    }

    public void setMyAccuracy(int myAccuracy) {
        this.myAccuracy = myAccuracy;
    }

    public int getMyAttempted() {
        return myAttempted;
    }

    public void setMyAttempted(int myAttempted) {
        this.myAttempted = myAttempted;
    }

    public int getMyCorrect() {
        return myCorrect;
    }

    public void setMyCorrect(int myCorrect) {
        this.myCorrect = myCorrect;
    }

    public int getMyIncorrect() {
        return myIncorrect;
    }

    public void setMyIncorrect(int myIncorrect) {
        this.myIncorrect = myIncorrect;
    }

    public int getMyTime() {
        return myTime;
    }

    public void setMyTime(int myTime) {
        this.myTime = myTime;
    }
}
