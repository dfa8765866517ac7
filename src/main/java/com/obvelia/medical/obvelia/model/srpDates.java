/*
 * Leaf of the srpFaculty, srpCity, srpDates tree: one date with an int id, a name, an amount, an
 * int orderShow and an int booked.
 */
package com.obvelia.medical.obvelia.model;

/**
 * One class date in a city.
 */
public class srpDates {
    int id;
    String name;
    /**
     * amount is a String, so any arithmetic on it parses it first; booked is an int that reads 0
     * until set.
     */
    String amount;
    int orderShow;
    int booked;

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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getOrderShow() {
        return orderShow;
    }

    public void setOrderShow(int orderShow) {
        this.orderShow = orderShow;
    }

    public int getBooked() {
        return booked;
    }

    public void setBooked(int booked) {
        this.booked = booked;
    }
}
