/*
 * Collects learning statistics for one subject: time and correctness figures held as text, int
 * totals and completed counts for videos, MCQs and tests, and a timePerid value. No totals or
 * ratios are computed here; each getter returns the stored value.
 */
package com.obvelia.medical.obvelia.model;

public class Statistics {

    int subjectId;
    String subjectNamel;
    /**
     * These four values are Strings, so summing or averaging them needs parsing first, and unset
     * ones are null.
     */
    String totalLearningTime;
    String qCorrect;
    String avgTimePerQ;
    String avgLearningTime;
    /**
     * timePerid is an int that reads 0 until set.
     */
    int timePerid;
    /**
     * Totals pair with the Complete counts below; a percentage such as 7 of 20 videos giving 35 is
     * left to callers, and a total of 0, the default when unset, makes integer division by it
     * throw ArithmeticException.
     */
    int totalVideos;
    int totalMcqs;
    int totalTests;
    int videosComplete;
    int mcqsComplete;
    int testsComplete;

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectNamel() {
        return subjectNamel;
    }

    public void setSubjectNamel(String subjectNamel) {
        this.subjectNamel = subjectNamel;
    }

    public int getTotalVideos() {
        return totalVideos;
    }

    public void setTotalVideos(int totalVideos) {
        this.totalVideos = totalVideos;
    }

    public int getTotalMcqs() {
        return totalMcqs;
    }

    public void setTotalMcqs(int totalMcqs) {
        this.totalMcqs = totalMcqs;
    }

    public int getTotalTests() {
        return totalTests;
    }

    public void setTotalTests(int totalTests) {
        this.totalTests = totalTests;
    }

    public int getVideosComplete() {
        return videosComplete;
    }

    public void setVideosComplete(int videosComplete) {
        this.videosComplete = videosComplete;
    }

    public int getMcqsComplete() {
        return mcqsComplete;
    }

    public void setMcqsComplete(int mcqsComplete) {
        this.mcqsComplete = mcqsComplete;
    }

    public int getTestsComplete() {
        return testsComplete;
    }

    public void setTestsComplete(int testsComplete) {
        this.testsComplete = testsComplete;
    }

    public String getTotalLearningTime() {
        return totalLearningTime;
    }

    public void setTotalLearningTime(String totalLearningTime) {
        this.totalLearningTime = totalLearningTime;
    }

    public String getqCorrect() {
        return qCorrect;
    }

    public void setqCorrect(String qCorrect) {
        this.qCorrect = qCorrect;
    }

    public String getAvgTimePerQ() {
        return avgTimePerQ;
    }

    public void setAvgTimePerQ(String avgTimePerQ) {
        this.avgTimePerQ = avgTimePerQ;
    }

    public String getAvgLearningTime() {
        return avgLearningTime;
    }

    public void setAvgLearningTime(String avgLearningTime) {
        this.avgLearningTime = avgLearningTime;
    }

    public int getTimePerid() {
        return timePerid;
    }

    public void setTimePerid(int timePerid) {
        this.timePerid = timePerid;
    }
}
