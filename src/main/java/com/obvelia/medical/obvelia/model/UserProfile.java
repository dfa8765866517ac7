/*
 * Collects the profile screen's values: id, name, email, image, prepCash, modulesComplete and
 * overallProgress as Strings, premiumUser as an int, a list of SpecialityPerformance rows and a
 * public packId. Values pass through the accessors unchanged, and no field is derived from
 * another.
 */
package com.obvelia.medical.obvelia.model;

import java.util.ArrayList;

/**
 * The profile screen data, kept in table userProfile.
 */
public class UserProfile {
    /**
     * id is a String here while User.id is an int, so comparing the two needs a conversion such as
     * String.valueOf.
     */
    String id;
    String name;
    String email;
    String image;
    String prepCash;
    String modulesComplete;
    String overallProgress;
    /**
     * premiumUser is an int rather than a boolean and reads 0 until set.
     */
    int premiumUser;
    /**
     * The rows list is shared by reference with any caller of getStudyPerformace or
     * setStudyPerformace, and stays null until set.
     */
    ArrayList<SpecialityPerformance> studyPerformace;
    /**
     * Set directly as a field from the packID key.
     */
    public int packId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrepCash() {
        return prepCash;
    }

    public void setPrepCash(String prepCash) {
        this.prepCash = prepCash;
    }

    public String getModulesComplete() {
        return modulesComplete;
    }

    public void setModulesComplete(String modulesComplete) {
        this.modulesComplete = modulesComplete;
    }

    public String getOverallProgress() {
        return overallProgress;
    }

    public void setOverallProgress(String overallProgress) {
        this.overallProgress = overallProgress;
    }

    public int getPremiumUser() {
        return premiumUser;
    }

    public void setPremiumUser(int premiumUser) {
        this.premiumUser = premiumUser;
    }

    public ArrayList<SpecialityPerformance> getStudyPerformace() {
        return studyPerformace;
    }

    public void setStudyPerformace(ArrayList<SpecialityPerformance> studyPerformace) {
        this.studyPerformace = studyPerformace;
    }
}
