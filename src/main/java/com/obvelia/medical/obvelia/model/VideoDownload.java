/*
 * Records one download by uniqueId: its int downloadStatus, a downloadPerce string, date and time
 * strings, int resolution, aws and fromPaper values, the url, a name and an int fromNewDownload.
 * Accessors store and return values with no checks, so nothing here advances the status or keeps
 * downloadPerce in step with it.
 */
package com.obvelia.medical.obvelia.model;

/**
 * State of one video download, kept in videoDownloadTable.
 */
public class VideoDownload {
    String uniqueId;
    int downloadStatus;
    /**
     * downloadPerce is a String, so any numeric comparison needs parsing first, and parsing null
     * throws.
     */
    String downloadPerce;
    String date;
    int resolution;
    int aws;
    String url;
    int fromPaper;
    String name;
    String time;
    /**
     * fromNewDownload has only a setter, so outside this package it can be written but not read;
     * it is an int and reads 0 until set.
     */
    int fromNewDownload;

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public String getDownloadPerce() {
        return downloadPerce;
    }

    public void setDownloadPerce(String downloadPerce) {
        this.downloadPerce = downloadPerce;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getResolution() {
        return resolution;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public int getAws() {
        return aws;
    }

    public void setAws(int aws) {
        this.aws = aws;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getFromPaper() {
        return fromPaper;
    }

    public void setFromPaper(int fromPaper) {
        this.fromPaper = fromPaper;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setFromNewDownload(int fromNewDownload) {
        this.fromNewDownload = fromNewDownload;
    }
}
