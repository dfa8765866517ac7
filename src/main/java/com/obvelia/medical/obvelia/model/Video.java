/*
 * Holds the metadata, playback-source details and per-user progress for one video as a mutable
 * bean, with a getter and setter pair for each field and no logic, validation or defaults beyond
 * Java's own. Callers fill it through the setters or through direct field access, because several
 * fields are public and the rest are package-private. That means code in the same package can
 * bypass the accessors, and both routes read and write the same storage. Object and list fields
 * stay null until something assigns them, and int and float fields start at zero.
 */
package com.obvelia.medical.obvelia.model;

import java.util.ArrayList;

public class Video {

    /**
     * Public, so it can be changed either directly or through setMarkCompleteManual. Both write
     * the same field, and no range is enforced on the int.
     */
    public int markCompleteManual;
    /**
     * Package-private Strings declared together. Each is null until its setter runs or
     * same-package code assigns it directly.
     */
    String videoDate,cdnCkn,authHeader,authValue,date;
    String videoPrimaryID;
    public int showNotes;
    String info;
    String cdn;
    String warning,tabName,subTitleUrl;
    String title;
    String nameOfVideo;
    /**
     * The explicit 0 matches Java's default for an int, so getHasSubtitle returns 0 until
     * setHasSubtitle is called with any other value.
     */
    int hasSubtitle = 0;
    public int needToSave;
    /**
     * These int flags accept any value. Nothing here limits them to 0 and 1, so callers decide
     * what non-zero means.
     */
    int isBookMarked,fromAws;
    /**
     * Kept as text rather than a number, like watched and total below. Nothing in this class
     * parses them, so callers must handle null or non-numeric content.
     */
    String watchedFromServer;
    int showSlides;
    int setInfoData;
    int upnextLoaded;
    int parentSubjectId, topicID;
    /**
     * The three lists stay null until assigned. Callers that iterate them without a null check
     * will fail on an object built only from the no-argument default.
     */
    ArrayList<videoResolutions> videoresolutions;
    ArrayList<McqTabValues> relatedVideosArrayList;
    ArrayList<VideoMicroTopics> videoMicroTopicsArrayList;
    /**
     * Defaults to 0.0f. The count of raters is stored separately as a String in numOfusers, and
     * the two are not kept in sync here.
     */
    float rating;
    public RatingByUser ratingByUser;
    String numOfusers;
    int status,isOnline;
    String watched,total,uniqueId;
    /**
     * Public, so they can be set by direct assignment as well as through setNewCdn and
     * setNewCdnCkc.
     */
    public String newCdn,newCdnCkc;
    String bcvideoid,bcpolicy,bcaccount;
    public int newDownload;
    public int getShowNotes() {
        return showNotes;
    }

    public void setShowNotes(int showNotes) {
        this.showNotes = showNotes;
    }

    /**
     * Declared public between the accessors and null until assigned. Its accessors at the end of
     * the class reach the same field.
     */
    public ArrayList<String> faultyDevices;

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getVideoPrimaryID() {
        return videoPrimaryID;
    }

    public void setVideoPrimaryID(String videoPrimaryID) {
        this.videoPrimaryID = videoPrimaryID;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAuthValue() {
        return authValue;
    }

    public void setAuthValue(String authValue) { this.authValue = authValue;  }

    public String getAuthHeader() {
        return authHeader;
    }

    public void setAuthHeader(String authHeader) {
        this.authHeader = authHeader;
    }
    public String getCdnCkn() {
        return cdnCkn;
    }
    public void setCdnCkn(String cdnCkn) {
        this.cdnCkn = cdnCkn;
    }

    public String getNameOfVideo() {
        return nameOfVideo;
    }

    public void setNameOfVideo(String nameOfVideo) {
        this.nameOfVideo = nameOfVideo;
    }

    public int getHasSubtitle() {
        return hasSubtitle;
    }

    public void setHasSubtitle(int hasSubtitle) {
        this.hasSubtitle = hasSubtitle;
    }

    public String getSubTitleUrl() {
        return subTitleUrl;
    }

    public void setSubTitleUrl(String subTitleUrl) {
        this.subTitleUrl = subTitleUrl;
    }

    public String getWarning() {
        return warning;
    }

    public void setWarning(String warning) {
        this.warning = warning;
    }

    public int getIsBookMarked() {
        return isBookMarked;
    }

    public void setIsBookMarked(int isBookMarked) {
        this.isBookMarked = isBookMarked;
    }

    public String getWatchedFromServer() {
        return watchedFromServer;
    }

    public void setWatchedFromServer(String watchedFromServer) {
        this.watchedFromServer = watchedFromServer;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public String getNumOfusers() {
        return numOfusers;
    }

    public void setNumOfusers(String numOfusers) {
        this.numOfusers = numOfusers;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
    public String getVideoDate() {
        return videoDate;
    }

    public void setVideoDate(String videoDate) {
        this.videoDate = videoDate;
    }
    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    public String getWatched() {
        return watched;
    }

    public void setWatched(String watched) {
        this.watched = watched;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Returns the stored list reference itself, so adding to or removing from the result changes
     * this Video's related list.
     */
    public ArrayList<McqTabValues> getRelatedVideosArrayList() {
        return relatedVideosArrayList;
    }

    public void setRelatedVideosArrayList(ArrayList<McqTabValues> relatedVideosArrayList) {
        this.relatedVideosArrayList = relatedVideosArrayList;
    }

    /**
     * Same sharing as the related list: the caller gets the live list.
     */
    public ArrayList<VideoMicroTopics> getVideoMicroTopicsArrayList() {
        return videoMicroTopicsArrayList;
    }

    public void setVideoMicroTopicsArrayList(ArrayList<VideoMicroTopics> videoMicroTopicsArrayList) {
        this.videoMicroTopicsArrayList = videoMicroTopicsArrayList;
    }

    public String getCdn() {
        return cdn;
    }

    public void setCdn(String cdn) {
        this.cdn = cdn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Returns the live resolutions list. The setter likewise stores the caller's list, so later
     * changes made by either side are visible to the other.
     */
    public ArrayList<videoResolutions> getVideoresolutions() {
        return videoresolutions;
    }

    public void setVideoresolutions(ArrayList<videoResolutions> videoresolutions) {
        this.videoresolutions = videoresolutions;
    }

    public int getMarkCompleteManual() {
        return markCompleteManual;
    }

    public void setMarkCompleteManual(int markCompleteManual) {
        this.markCompleteManual = markCompleteManual;
    }

    public int getNeedToSave() {
        return needToSave;
    }

    public void setNeedToSave(int needToSave) {
        this.needToSave = needToSave;
    }

    public int getNewDownload() {
        return newDownload;
    }

    public void setNewDownload(int newDownload) {
        this.newDownload = newDownload;
    }

    /**
     * Returns the same list object held in the public field, so callers can modify it in place.
     */
    public ArrayList<String> getFaultyDevices() {
        return faultyDevices;
    }

    public void setFaultyDevices(ArrayList<String> faultyDevices) {
        this.faultyDevices = faultyDevices;
    }

    public String getNewCdn() {
        return newCdn;
    }

    public void setNewCdn(String newCdn) {
        this.newCdn = newCdn;
    }

    public String getNewCdnCkc() {
        return newCdnCkc;
    }

    public void setNewCdnCkc(String newCdnCkc) {
        this.newCdnCkc = newCdnCkc;
    }

    public int getFromAws() {
        return fromAws;
    }

    public void setFromAws(int fromAws) {
        this.fromAws = fromAws;
    }

    public int getShowSlides() {
        return showSlides;
    }

    public void setShowSlides(int showSlides) {
        this.showSlides = showSlides;
    }

    public int getParentSubjectId() {
        return parentSubjectId;
    }

    public void setParentSubjectId(int parentSubjectId) {
        this.parentSubjectId = parentSubjectId;
    }

    public int getTopicID() {
        return topicID;
    }

    public void setTopicID(int topicID) {
        this.topicID = topicID;
    }

    public int getSetInfoData() {
        return setInfoData;
    }

    public void setSetInfoData(int setInfoData) {
        this.setInfoData = setInfoData;
    }

    public int getUpnextLoaded() {
        return upnextLoaded;
    }

    public void setUpnextLoaded(int upnextLoaded) {
        this.upnextLoaded = upnextLoaded;
    }

    public RatingByUser getRatingByUser() {
        return ratingByUser;
    }

    public void setRatingByUser(RatingByUser ratingByUser) {
        this.ratingByUser = ratingByUser;
    }

    public String getBcvideoid() {
        return bcvideoid;
    }

    public void setBcvideoid(String bcvideoid) {
        this.bcvideoid = bcvideoid;
    }

    public String getBcpolicy() {
        return bcpolicy;
    }

    public void setBcpolicy(String bcpolicy) {
        this.bcpolicy = bcpolicy;
    }

    public String getBcaccount() {
        return bcaccount;
    }

    public void setBcaccount(String bcaccount) {
        this.bcaccount = bcaccount;
    }

}
