/*
 * Holds the signed-in user's ids, contact details, prepCash count, name, course id and the apiKey
 * and authToken strings, each with a getter and setter that pass the value through.
 */
package com.obvelia.medical.obvelia.model;

/**
 * The signed-in user, kept in userTable and filled from the login/user-details responses. Kotlin
 * code reads these as properties (user.email, user.rowID).
 */
public class User {
    int id;
    String email;
    String phone;
    /**
     * prepCash is an int here but a String in UserProfile, so moving it across needs a conversion,
     * e.g. String.valueOf(250) gives "250" and Integer.parseInt("250") gives 250 back.
     */
    int prepCash;
    String fullName;
    int courseId;
    String apiKey;
    String authToken;
    /**
     * rowID is a separate int from id; renaming getRowID or setRowID would change the property
     * name Kotlin callers use.
     */
    int rowID;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getPrepCash() {
        return prepCash;
    }

    public void setPrepCash(int prepCash) {
        this.prepCash = prepCash;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public int getRowID() {
        return rowID;
    }

    public void setRowID(int rowID) {
        this.rowID = rowID;
    }
}
