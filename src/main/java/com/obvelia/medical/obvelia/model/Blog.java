/*
 * Plain holder for a blog article: id, name, image, intro, full text, date, course id and display
 * order, each with a getter and setter that pass values through unchanged.
 */
package com.obvelia.medical.obvelia.model;

/**
 * One blog article.
 */
public class Blog {
    int id;
    String name;
    String image;
    String intro;
    /**
     * intro and fullText are separate strings; nothing here derives one from the other.
     */
    String fullText;
    /**
     * The date is an unparsed string.
     */
    String date;
    int courseId;
    /**
     * orderShow is a plain int, and this class does no sorting by it.
     */
    int orderShow;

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

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getFullText() {
        return fullText;
    }

    public void setFullText(String fullText) {
        this.fullText = fullText;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getOrderShow() {
        return orderShow;
    }

    public void setOrderShow(int orderShow) {
        this.orderShow = orderShow;
    }
}
