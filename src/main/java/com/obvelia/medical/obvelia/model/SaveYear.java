package com.obvelia.medical.obvelia.model;

/**
 * The status response of saveYearOfUser and reportBug. status must come as a JSON boolean.
 */
public class SaveYear {
    boolean status;
    String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
