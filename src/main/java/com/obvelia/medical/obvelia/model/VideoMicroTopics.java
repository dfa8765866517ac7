/*
 * Holds a topic name with two forms of its position: a display string and a millisecond count kept
 * as a String.
 */
package com.obvelia.medical.obvelia.model;

/**
 * One topic mark in a video's transcript.
 */
public class VideoMicroTopics {
    String name;
    String timeToDisp;
    /**
     * Seeking needs a number, e.g. Long.parseLong("90000") gives 90000 ms; a null or non-numeric
     * value makes that call throw.
     */
    String timeInMilliseconds;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTimeToDisp() {
        return timeToDisp;
    }

    public void setTimeToDisp(String timeToDisp) {
        this.timeToDisp = timeToDisp;
    }

    public String getTimeInMilliseconds() {
        return timeInMilliseconds;
    }

    public void setTimeInMilliseconds(String timeInMilliseconds) {
        this.timeInMilliseconds = timeInMilliseconds;
    }
}
