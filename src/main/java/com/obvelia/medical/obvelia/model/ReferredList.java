/*
 * Holds one referred friend's name, email, phone number, success flag, PrepCash earned, enrolment
 * text and date. Values go in through setters, and every value except email can be read back
 * through a getter.
 */
package com.obvelia.medical.obvelia.model;

/**
 * One friend the user referred.
 */
public class ReferredList {
    String name;
    String email;
    String phoneNo;
    /**
     * isSuccessful is an int that reads 0 until set. prepcashEarned and inEnrolled are strings
     * stored as given, so any numeric use of them needs parsing.
     */
    int isSuccessful;
    String prepcashEarned;
    String inEnrolled;
    String date;

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setIsSuccessful(int isSuccessful) {
        this.isSuccessful = isSuccessful;
    }

    public void setPrepcashEarned(String prepcashEarned) {
        this.prepcashEarned = prepcashEarned;
    }

    public void setInEnrolled(String inEnrolled) {
        this.inEnrolled = inEnrolled;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public int getIsSuccessful() {
        return isSuccessful;
    }

    public String getPrepcashEarned() {
        return prepcashEarned;
    }

    public String getInEnrolled() {
        return inEnrolled;
    }

    public String getDate() {
        return date;
    }
}
