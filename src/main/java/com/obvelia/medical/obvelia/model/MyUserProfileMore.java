/*
 * Holds one user's profile summary (name, image, course, the precash value, a premium flag with
 * its title and description) plus two lists of MyUserProfileMoreData entries and two lists of
 * strings. Every field is filled and read through plain accessors with no validation or derived
 * values, so the class keeps no rules beyond what callers store.
 */
package com.obvelia.medical.obvelia.model;

import java.util.ArrayList;

public class MyUserProfileMore {

    String myName;
    String myImage;
    String precash;
    String myCourse;
    /**
     * Kept as an int rather than a boolean, and it reads 0 until setIsPremium runs, because Java
     * zero-initialises int fields.
     */
    int isPremium;
    String premiumTitle;
    String premiumDesc;
    /**
     * Both lists start null and are replaced whole by their setters; the getters return the same
     * list object, so changes made through a returned list show up here.
     */
    ArrayList<MyUserProfileMoreData> myUserProfileMoreDataArrayListTabs;
    ArrayList<MyUserProfileMoreData> myUserProfileMoreDataArrayListList;

    /**
     * These string lists are public, and the List one has no accessors, so callers read and assign
     * it directly.
     */
    public ArrayList<String> myUserProfileMoreDataArrayListTabsString;
    public ArrayList<String> myUserProfileMoreDataArrayListListString;

    public String getMyName() {
        return myName;
    }

    public void setMyName(String myName) {
        this.myName = myName;
    }

    public String getMyImage() {
        return myImage;
    }

    public void setMyImage(String myImage) {
        this.myImage = myImage;
    }

    public String getPrecash() {
        return precash;
    }

    public void setPrecash(String precash) {
        this.precash = precash;
    }

    public String getMyCourse() {
        return myCourse;
    }

    public void setMyCourse(String myCourse) {
        this.myCourse = myCourse;
    }

    public ArrayList<MyUserProfileMoreData> getMyUserProfileMoreDataArrayListTabs() {
        return myUserProfileMoreDataArrayListTabs;
    }

    public void setMyUserProfileMoreDataArrayListTabs(ArrayList<MyUserProfileMoreData> myUserProfileMoreDataArrayListTabs) {
        this.myUserProfileMoreDataArrayListTabs = myUserProfileMoreDataArrayListTabs;
    }

    public ArrayList<MyUserProfileMoreData> getMyUserProfileMoreDataArrayListList() {
        return myUserProfileMoreDataArrayListList;
    }

    public void setMyUserProfileMoreDataArrayListList(ArrayList<MyUserProfileMoreData> myUserProfileMoreDataArrayListList) {
        this.myUserProfileMoreDataArrayListList = myUserProfileMoreDataArrayListList;
    }

    public ArrayList<String> getMyUserProfileMoreDataArrayListTabsString() {
        return myUserProfileMoreDataArrayListTabsString;
    }

    public void setMyUserProfileMoreDataArrayListTabsString(ArrayList<String> myUserProfileMoreDataArrayListTabsString) {
        this.myUserProfileMoreDataArrayListTabsString = myUserProfileMoreDataArrayListTabsString;
    }

    public int getIsPremium() {
        return isPremium;
    }

    public void setIsPremium(int isPremium) {
        this.isPremium = isPremium;
    }

    public String getPremiumTitle() {
        return premiumTitle;
    }

    public void setPremiumTitle(String premiumTitle) {
        this.premiumTitle = premiumTitle;
    }

    public String getPremiumDesc() {
        return premiumDesc;
    }

    public void setPremiumDesc(String premiumDesc) {
        this.premiumDesc = premiumDesc;
    }
}
