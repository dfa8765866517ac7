/*
 * Holds one notification's id, time and date strings, title, discription, function, value, read
 * flag, board, image and display order. Each field has a plain getter and setter, and nothing is
 * derived or checked.
 */
package com.obvelia.medical.obvelia.model;

/**
 * One notification, kept in notificationsTable.
 */
public class Notification {
    int id;
    /**
     * time and date are separate strings, so ordering notifications by them needs parsing, while
     * orderShow is already an int.
     */
    String time;
    String title;
    String discription;
    String function;
    /**
     * value is a free string stored alongside function; this class interprets neither.
     */
    String value;
    String date;
    /**
     * read is an int that stays 0 until setRead runs, so a new object reads the same as one
     * explicitly set to 0.
     */
    int read;
    String board;
    String image;
    int orderShow;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDiscription() {
        return discription;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public String getBoard() {
        return board;
    }

    public void setBoard(String board) {
        this.board = board;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getOrderShow() {
        return orderShow;
    }

    public void setOrderShow(int orderShow) {
        this.orderShow = orderShow;
    }
}
