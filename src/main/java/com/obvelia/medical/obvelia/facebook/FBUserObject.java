package com.obvelia.medical.obvelia.facebook;

/**
 * The Facebook user FBUtils reads from the Graph "me" request.
 */
public class FBUserObject {
    private String name;
    private String id;
    private String email;
    private String gender;

    public FBUserObject(String name, String id, String email, String gender) {
        this.name = name;
        this.id = id;
        this.email = email;
        this.gender = gender;
    }
}
