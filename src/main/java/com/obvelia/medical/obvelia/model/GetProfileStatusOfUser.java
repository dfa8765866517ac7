/*
 * Maps a JSON reply about the user's profile and exam state through Gson. It holds a top-level
 * status and message, four Integer flags, a title, and two lists of nested entries. Every field
 * carries @Expose, so each one is still read when Gson is set to require that annotation. The
 * fields are public and also have accessors, so either can be used. All fields are boxed or
 * reference types and stay null when their key is absent.
 */
package com.obvelia.medical.obvelia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetProfileStatusOfUser {

    @SerializedName("status")
    @Expose
    public Boolean status;
    @SerializedName("message")
    @Expose
    public String message;

    /**
     * The flags are Integer, so a check such as isProfileUpdated == 1 unboxes the value and throws
     * NullPointerException when the key was missing.
     */
    @SerializedName("isProfileUpdated")
    @Expose
    public Integer isProfileUpdated;
    @SerializedName("showExamList")
    @Expose
    public Integer showExamList;
    @SerializedName("isExamFormReleased")
    @Expose
    public Integer isExamFormReleased;
    @SerializedName("isRollNoReleased")
    @Expose
    public Integer isRollNoReleased;
    /**
     * The explicit null matches the default; Gson replaces it only when examListData is present in
     * the reply.
     */
    @SerializedName("examListData")
    @Expose
    public List<ExamListDatum> examListData = null;

    /**
     * examListDataTitle is read and written like the other fields, even though its accessors sit
     * above its declaration.
     */
    public String getExamListDataTitle() {
        return examListDataTitle;
    }

    public void setExamListDataTitle(String examListDataTitle) {
        this.examListDataTitle = examListDataTitle;
    }

    @SerializedName("examListDataTitle")
    @Expose
    public String examListDataTitle;
    /**
     * Each element is a RollNoReleasedData; a missing or empty array leaves null or an empty list,
     * so callers must handle both.
     */
    @SerializedName("rollNoReleasedData")
    @Expose
    public List<RollNoReleasedData> rollNoReleasedData = null;


    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }



    public Integer getIsProfileUpdated() {
        return isProfileUpdated;
    }

    public void setIsProfileUpdated(Integer isProfileUpdated) {
        this.isProfileUpdated = isProfileUpdated;
    }

    public Integer getShowExamList() {
        return showExamList;
    }

    public void setShowExamList(Integer showExamList) {
        this.showExamList = showExamList;
    }

    public Integer getIsExamFormReleased() {
        return isExamFormReleased;
    }

    public void setIsExamFormReleased(Integer isExamFormReleased) {
        this.isExamFormReleased = isExamFormReleased;
    }

    public Integer getIsRollNoReleased() {
        return isRollNoReleased;
    }

    public void setIsRollNoReleased(Integer isRollNoReleased) {
        this.isRollNoReleased = isRollNoReleased;
    }

    public List<ExamListDatum> getExamListData() {
        return examListData;
    }

    public void setExamListData(List<ExamListDatum> examListData) {
        this.examListData = examListData;
    }

    public List<RollNoReleasedData> getRollNoReleasedData() {
        return rollNoReleasedData;
    }

    public void setRollNoReleasedData(List<RollNoReleasedData> rollNoReleasedData) {
        this.rollNoReleasedData = rollNoReleasedData;
    }

    /**
     * Declared as a non-static inner class, so creating one with new outside Gson needs an
     * enclosing GetProfileStatusOfUser instance.
     */
    public class ExamListDatum {

        @SerializedName("entranceExamsCategoryUsersID")
        @Expose
        public Integer entranceExamsCategoryUsersID;
        @SerializedName("entranceExamID")
        @Expose
        public Integer entranceExamID;
        /**
         * This message belongs to a single exam entry and is separate from the top-level message.
         */
        @SerializedName("message")
        @Expose
        public String message;

        public Integer getEntranceExamsCategoryUsersID() {
            return entranceExamsCategoryUsersID;
        }

        public void setEntranceExamsCategoryUsersID(Integer entranceExamsCategoryUsersID) {
            this.entranceExamsCategoryUsersID = entranceExamsCategoryUsersID;
        }

        public Integer getEntranceExamID() {
            return entranceExamID;
        }

        public void setEntranceExamID(Integer entranceExamID) {
            this.entranceExamID = entranceExamID;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

    }
    /**
     * Has only a message and an id with no accessors, so callers read the public fields directly.
     */
    public class RollNoReleasedData {

        @SerializedName("message")
        @Expose
        public String message;
        @SerializedName("id")
        @Expose
        public Integer id;

    }
}
