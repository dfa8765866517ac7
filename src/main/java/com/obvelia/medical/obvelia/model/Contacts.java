/*
 * Holds a contact's name and phone number as plain strings. Each stays null until its setter runs,
 * and the setters store values with no check or formatting.
 */
package com.obvelia.medical.obvelia.model;

/**
 * One phone contact of the refer screen.
 */
public class Contacts {
    String name;
    String phoneNumber;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
