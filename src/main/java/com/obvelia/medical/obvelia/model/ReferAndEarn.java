/*
 * Holds one card's name, title, app image, profile picture, download and subscribe texts with
 * their URL strings, PrepCash earned, and two int flags. Each field has a plain getter and setter
 * with no checks, so a text and its URL can be set independently.
 */
package com.obvelia.medical.obvelia.model;

/**
 * One card of the earn-free-PrepCash screen.
 */
public class ReferAndEarn {
    String name;
    String title;
    String appImage;
    String profilePic;
    String downloadText;
    String subscribeText;
    /**
     * downloadTextUrl pairs with downloadText, and subScribeTextUrl pairs with subscribeText. The
     * URL accessors use a capital S (getSubScribeTextUrl) where the text's getter does not
     * (getSubscribeText).
     */
    String downloadTextUrl;
    String subScribeTextUrl;
    /**
     * prepCashEarned is a String, so totals need parsing: "25" and "15" parse to 25 and 15 and sum
     * to 40, whereas joining the strings gives "2515".
     */
    String prepCashEarned;
    /**
     * isSubscribed and fromFriend are ints that read 0 until set, so an unset card matches one
     * explicitly set to 0.
     */
    int isSubscribed;
    int fromFriend;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAppImage() {
        return appImage;
    }

    public void setAppImage(String appImage) {
        this.appImage = appImage;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getDownloadText() {
        return downloadText;
    }

    public void setDownloadText(String downloadText) {
        this.downloadText = downloadText;
    }

    public String getSubscribeText() {
        return subscribeText;
    }

    public void setSubscribeText(String subscribeText) {
        this.subscribeText = subscribeText;
    }

    public String getDownloadTextUrl() {
        return downloadTextUrl;
    }

    public void setDownloadTextUrl(String downloadTextUrl) {
        this.downloadTextUrl = downloadTextUrl;
    }

    public String getSubScribeTextUrl() {
        return subScribeTextUrl;
    }

    public void setSubScribeTextUrl(String subScribeTextUrl) {
        this.subScribeTextUrl = subScribeTextUrl;
    }

    public String getPrepCashEarned() {
        return prepCashEarned;
    }

    public void setPrepCashEarned(String prepCashEarned) {
        this.prepCashEarned = prepCashEarned;
    }

    public int getIsSubscribed() {
        return isSubscribed;
    }

    public void setIsSubscribed(int isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public int getFromFriend() {
        return fromFriend;
    }

    public void setFromFriend(int fromFriend) {
        this.fromFriend = fromFriend;
    }
}
