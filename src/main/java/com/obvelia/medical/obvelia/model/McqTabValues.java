/*
 * Holds one module row as a mutable bean. It groups placement (id, subjectId, tabId, orderShow,
 * layout_changePos), display text (name, image, topicName, statusText, duration, rating), online
 * and premium flags, and download values (downloadStatus, aws, resolution, videoDownloadDate,
 * urlEncPath, fromPreviousDown). Every getter returns exactly what its setter stored, with no
 * validation or derived values, so keeping related fields consistent, such as a download status
 * and its date, is left to callers.
 */
package com.obvelia.medical.obvelia.model;

/**
 * One module row of a prepare tab (video, mcq, test or notes), kept in table mcqTabValues. The
 * flags are ints that read 0 until set.
 */
public class McqTabValues {
    /**
     * id is not checked for uniqueness here; two instances may carry the same id.
     */
    int id;
    String name;
    String image;
    int subjectId;
    String topicName;
    int tabId;
    int status;
    String statusText;
    /**
     * duration is kept as text, and this class does not define its format, so totals over many
     * rows need parsing first.
     */
    String duration;
    int isActive;
    /**
     * orderShow is an int, so sorting by it compares numbers: 2 comes before 10. With the string
     * order fields elsewhere in this package, "10" sorts before "2".
     */
    int orderShow;
    String function;
    int isOnline;
    int prevQuesOnline;
    String paperDate;
    /**
     * downloadStatus, aws and resolution are plain ints whose values are not checked here; a fresh
     * object reads 0 for all three.
     */
    int downloadStatus;
    int aws;
    int resolution;
    /**
     * videoDownloadDate and paperDate are strings, so comparing them as dates needs parsing with
     * whatever format the writer used.
     */
    String videoDownloadDate;
    /**
     * urlEncPath is stored and returned unchanged; this class does not decode or check it.
     */
    String urlEncPath;
    /**
     * Read directly as a field by the download screens as well as through its accessors.
     */
    public int fromPreviousDown;
    int bookmark;
    int readNotes;
    int showSlides;
    int isPremium;
    /**
     * rating is a String, so a numeric comparison needs parsing first; as text, "4.5" and "4.50"
     * are unequal.
     */
    String rating;
    int layout_changePos;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public int getOrderShow() {
        return orderShow;
    }

    public void setOrderShow(int orderShow) {
        this.orderShow = orderShow;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public int getPrevQuesOnline() {
        return prevQuesOnline;
    }

    public void setPrevQuesOnline(int prevQuesOnline) {
        this.prevQuesOnline = prevQuesOnline;
    }

    public String getPaperDate() {
        return paperDate;
    }

    public void setPaperDate(String paperDate) {
        this.paperDate = paperDate;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public int getAws() {
        return aws;
    }

    public void setAws(int aws) {
        this.aws = aws;
    }

    public int getResolution() {
        return resolution;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public String getVideoDownloadDate() {
        return videoDownloadDate;
    }

    public void setVideoDownloadDate(String videoDownloadDate) {
        this.videoDownloadDate = videoDownloadDate;
    }

    public String getUrlEncPath() {
        return urlEncPath;
    }

    public void setUrlEncPath(String urlEncPath) {
        this.urlEncPath = urlEncPath;
    }

    /**
     * Returns the same public field that other code can write directly, so a value assigned to the
     * field shows up here without any setter call.
     */
    public int getFromPreviousDown() {
        return fromPreviousDown;
    }

    public void setFromPreviousDown(int fromPreviousDown) {
        this.fromPreviousDown = fromPreviousDown;
    }

    public int getBookmark() {
        return bookmark;
    }

    public void setBookmark(int bookmark) {
        this.bookmark = bookmark;
    }

    public int getReadNotes() {
        return readNotes;
    }

    public void setReadNotes(int readNotes) {
        this.readNotes = readNotes;
    }

    public int getShowSlides() {
        return showSlides;
    }

    public void setShowSlides(int showSlides) {
        this.showSlides = showSlides;
    }

    public int getIsPremium() {
        return isPremium;
    }

    public void setIsPremium(int isPremium) {
        this.isPremium = isPremium;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public int getLayout_changePos() {
        return layout_changePos;
    }

    public void setLayout_changePos(int layout_changePos) {
        this.layout_changePos = layout_changePos;
    }
}
