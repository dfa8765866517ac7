/*
 * Carries the result of one test attempt for an analysis screen: score and rank figures, a status
 * code with message, a chart payload, a leaderboard list, video links and a table of
 * RankAnalysisTable rows keyed by integer. The class does no calculation; each getter returns
 * exactly what its setter stored, and reference fields stay null until set.
 */
package com.obvelia.medical.obvelia.model;

import java.util.ArrayList;
import java.util.HashMap;

public class OverallAnalysis {

    /**
     * Every score, rank and count below is stored as a String, so percentages, ranks or
     * comparisons need parsing by the caller, and a value never set is null rather than 0.
     */
    String guessed;
    String timeTaken;
    String paperId;
    String marksObtained;
    String totalMarks;
    String myPercentageMarks;
    String myRank;
    String totalTestTakers;
    String myPercentile;
    String totalAttempted;
    String topperMarks;
    String accuracy;
    String message;
    /**
     * The only int field in the class; it reads 0 until setStatus runs.
     */
    int status;

    /**
     * A HashMap keeps neither insertion nor key order, so code that shows these rows in sequence
     * must sort the Integer keys itself.
     */
    HashMap<Integer,RankAnalysisTable> rankAnalysisTableHashMap;

    /**
     * These four strings travel alongside the structured rank, chart and leaderboard fields and
     * are set and read independently of them.
     */
    String insertRankString;
    String insertChartDataTitle;
    String insertChartDataTitleValues;
    String insertLeaderString;

    /**
     * Assigned through setLeaderBoard and read through getLeaderBoards; the list is stored and
     * returned by reference.
     */
    ArrayList<LeaderBoard> leaderBoards;

    ChartData chartData;
    /**
     * Public as well as exposed by accessors, so it can be replaced directly without going through
     * setAnalysisVideoLinks.
     */
    public ArrayList<AnalysisVideoLinks> analysisVideoLinks;

    /**
     * Returns the stored map itself, so a caller adding or removing entries alters this object's
     * table.
     */
    public HashMap<Integer, RankAnalysisTable> getRankAnalysisTableHashMap() {
        return rankAnalysisTableHashMap;
    }

    public void setRankAnalysisTableHashMap(HashMap<Integer, RankAnalysisTable> rankAnalysisTableHashMap) {
        this.rankAnalysisTableHashMap = rankAnalysisTableHashMap;
    }

    public void setLeaderBoard(ArrayList<LeaderBoard> leaderBoards) {
        this.leaderBoards = leaderBoards;
    }

    public ArrayList<LeaderBoard> getLeaderBoards() {
        return leaderBoards;
    }

    public String getInsertRankString() {
        return insertRankString;
    }

    public void setInsertRankString(String insertRankString) {
        this.insertRankString = insertRankString;
    }

    public String getInsertChartDataTitle() {
        return insertChartDataTitle;
    }

    public void setInsertChartDataTitle(String insertChartDataTitle) {
        this.insertChartDataTitle = insertChartDataTitle;
    }

    public String getInsertChartDataTitleValues() {
        return insertChartDataTitleValues;
    }

    public void setInsertChartDataTitleValues(String insertChartDataTitleValues) {
        this.insertChartDataTitleValues = insertChartDataTitleValues;
    }

    public String getInsertLeaderString() {
        return insertLeaderString;
    }

    public void setInsertLeaderString(String insertLeaderString) {
        this.insertLeaderString = insertLeaderString;
    }

    public ArrayList<AnalysisVideoLinks> getAnalysisVideoLinks() {
        return analysisVideoLinks;
    }

    public void setAnalysisVideoLinks(ArrayList<AnalysisVideoLinks> analysisVideoLinks) {
        this.analysisVideoLinks = analysisVideoLinks;
    }

    public ChartData getChartData() {
        return chartData;
    }

    public void setChartData(ChartData chartData) {
        this.chartData = chartData;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTimeTaken() {
        return timeTaken;
    }

    public void setTimeTaken(String timeTaken) {
        this.timeTaken = timeTaken;
    }

    public String getGuessed() {
        return guessed;
    }

    public void setGuessed(String guessed) {
        this.guessed = guessed;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getMarksObtained() {
        return marksObtained;
    }

    public void setMarksObtained(String marksObtained) {
        this.marksObtained = marksObtained;
    }

    public String getTotalMarks() {
        return totalMarks;
    }

    public void setTotalMarks(String totalMarks) {
        this.totalMarks = totalMarks;
    }

    public String getMyPercentageMarks() {
        return myPercentageMarks;
    }

    public void setMyPercentageMarks(String myPercentageMarks) {
        this.myPercentageMarks = myPercentageMarks;
    }

    public String getMyRank() {
        return myRank;
    }

    public void setMyRank(String myRank) {
        this.myRank = myRank;
    }

    public String getTotalTestTakers() {
        return totalTestTakers;
    }

    public void setTotalTestTakers(String totalTestTakers) {
        this.totalTestTakers = totalTestTakers;
    }

    public String getMyPercentile() {
        return myPercentile;
    }

    public void setMyPercentile(String myPercentile) {
        this.myPercentile = myPercentile;
    }

    public String getTotalAttempted() {
        return totalAttempted;
    }

    public void setTotalAttempted(String totalAttempted) {
        this.totalAttempted = totalAttempted;
    }

    public String getTopperMarks() {
        return topperMarks;
    }

    public void setTopperMarks(String topperMarks) {
        this.topperMarks = topperMarks;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }
}
