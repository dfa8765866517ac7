/*
 * Holds one partner entry to display: the facName and subject name, a landing page link, a banner
 * image and an isPurchased flag, each stored and returned unchanged.
 */
package com.obvelia.medical.obvelia.model;

public class PartnersCell {

    String facName;
    String subjectName;
    String webLandingpage;
    String bannerImage;
    /**
     * An int rather than a boolean; it reads 0 until setIsPurchased is called.
     */
    int isPurchased;

    public String getFacName() {
        return facName;
    }

    public void setFacName(String facName) {
        this.facName = facName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getWebLandingpage() {
        return webLandingpage;
    }

    public void setWebLandingpage(String webLandingpage) {
        this.webLandingpage = webLandingpage;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public int getIsPurchased() {
        return isPurchased;
    }

    public void setIsPurchased(int isPurchased) {
        this.isPurchased = isPurchased;
    }
}
