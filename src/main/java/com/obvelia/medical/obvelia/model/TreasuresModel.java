/*
 * Holds one post with its int id, its topic as a String id and name, its section as an int id and
 * name, and four int values: isBookmarked, orderShow, isActive and isFree. The accessors store and
 * return values unchanged.
 */
package com.obvelia.medical.obvelia.model;

/**
 * One treasure post, kept in table treasures.
 */
public class TreasuresModel {
    int id;
    String post;
    /**
     * topicID is a String but sectionID is an int, so code comparing either against the other kind
     * of id has to convert one side.
     */
    String topicID;
    String topicName;
    int sectionID;
    String sectionName;
    /**
     * These flags are ints rather than booleans; each reads 0 until set, and nothing here limits
     * them to 0 or 1.
     */
    int isBookmarked;
    int orderShow;
    int isActive;
    int isFree;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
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

    public int getSectionID() {
        return sectionID;
    }

    public void setSectionID(int sectionID) {
        this.sectionID = sectionID;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public int getIsBookmarked() {
        return isBookmarked;
    }

    public void setIsBookmarked(int isBookmarked) {
        this.isBookmarked = isBookmarked;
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

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }
}
