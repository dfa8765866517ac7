/*
 * Plain holder for a store category: its id, its name, its books as a list of BookSearch, its
 * display order and its course id.
 */
package com.obvelia.medical.obvelia.model;

import java.util.ArrayList;

/**
 * One store category with its books.
 */
public class BookCategory {
    /**
     * The id is text, unlike courseId.
     */
    String id;
    String bookCategory;
    /**
     * Stored and returned as the same list object, so edits through either reference affect this
     * category; it is null until set.
     */
    ArrayList<BookSearch> bookArrayList;
    int orderShow;
    int courseId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBookCategory() {
        return bookCategory;
    }

    public void setBookCategory(String bookCategory) {
        this.bookCategory = bookCategory;
    }

    public ArrayList<BookSearch> getBookArrayList() {
        return bookArrayList;
    }

    public void setBookArrayList(ArrayList<BookSearch> bookArrayList) {
        this.bookArrayList = bookArrayList;
    }

    public int getOrderShow() {
        return orderShow;
    }

    public void setOrderShow(int orderShow) {
        this.orderShow = orderShow;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }
}
