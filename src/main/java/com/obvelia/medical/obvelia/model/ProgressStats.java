/*
 * Holds progress figures for one topic within a subject: a complete value, accuracy, qBank and
 * videos values, the topic name and id, and an rgb string, each stored and returned as given.
 */
package com.obvelia.medical.obvelia.model;

public class ProgressStats {

    /**
     * complete and subjectID are ints that read 0 until set, while accuracy, qBank, topicID and
     * videos are Strings that read null.
     */
    int complete;
    String accuracy;
    String qBank;
    int subjectID;
    String topicName;
    String topicID;
    String videos;
    String rgb;

    public String getRgb() {
        return rgb;
    }

    public void setRgb(String rgb) {
        this.rgb = rgb;
    }

    public String getTopicID() {
        return topicID;
    }

    public void setTopicID(String topicID) {
        this.topicID = topicID;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getVideos() {
        return videos;
    }

    public void setVideos(String videos) {
        this.videos = videos;
    }

    public String getqBank() {
        return qBank;
    }

    public void setqBank(String qBank) {
        this.qBank = qBank;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public int getSubjectID() {
        return subjectID;
    }

    public void setSubjectID(int subjectID) {
        this.subjectID = subjectID;
    }
}
