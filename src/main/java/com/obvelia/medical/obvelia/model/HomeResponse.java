/*
 * Gathers the data carried by one reply, with each field private behind a getter and setter and
 * null until set. It includes faculty info and faulty-device lists, and dashboard titles that own
 * their item lists. It also holds a flat list of dashboard values and recording packages. The
 * remaining fields are string flags for status, profile disabling, profile update, password change
 * and language.
 */
package com.obvelia.medical.obvelia.model;

import java.util.ArrayList;
import java.util.List;

public class HomeResponse {
    private List<String> facultyInfo;

    /**
     * Dashboard content comes in two shapes: titles that each hold their own DashboardValuess
     * list, and the flat DashBoardValues list held below.
     */
    private ArrayList<DashboardTitle> dashboardTitle;

    /**
     * The flags are strings, so checking one means comparing text, and a null flag must be handled
     * before any method is called on it.
     */
    private String isDisableProfile;

    private List<String> faultyDevices;

    private String updateUserProfile;

    private ArrayList<RecordingPackages> recordingPackages;

    private ArrayList<DashBoardValues> dashboardValues;

    private String status;

    private String changePassword;
    private String languageID;

    public List<String> getFacultyInfo() {
        return facultyInfo;
    }

    public void setFacultyInfo(List<String> facultyInfo) {
        this.facultyInfo = facultyInfo;
    }

    public ArrayList<DashboardTitle> getDashboardTitle() {
        return dashboardTitle;
    }

    public void setDashboardTitle(ArrayList<DashboardTitle> dashboardTitle) {
        this.dashboardTitle = dashboardTitle;
    }

    public String getIsDisableProfile() {
        return isDisableProfile;
    }

    public void setIsDisableProfile(String isDisableProfile) {
        this.isDisableProfile = isDisableProfile;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it show up in this object.
     */
    public List<String> getFaultyDevices() {
        return faultyDevices;
    }

    public void setFaultyDevices(List<String> faultyDevices) {
        this.faultyDevices = faultyDevices;
    }

    public String getUpdateUserProfile() {
        return updateUserProfile;
    }

    public void setUpdateUserProfile(String updateUserProfile) {
        this.updateUserProfile = updateUserProfile;
    }

    public ArrayList<RecordingPackages> getRecordingPackages() {
        return recordingPackages;
    }

    public void setRecordingPackages(ArrayList<RecordingPackages> recordingPackages) {
        this.recordingPackages = recordingPackages;
    }

    /**
     * Like the other lists, this is null unless set, not empty, so callers must check it before
     * iterating.
     */
    public ArrayList<DashBoardValues> getDashboardValues() {
        return dashboardValues;
    }

    public void setDashboardValues(ArrayList<DashBoardValues> dashboardValues) {
        this.dashboardValues = dashboardValues;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getChangePassword() {
        return changePassword;
    }

    public void setChangePassword(String changePassword) {
        this.changePassword = changePassword;
    }

    public String getlanguageID() {
        return languageID;
    }

    public void setLanguageID(String languageID) {
        this.languageID = languageID;
    }

    /**
     * Prints dashboardTitle through DashboardTitle's own toString, which omits each title's items.
     * A reply with status "1" and all else null ends in status = 1, changePassword =
     * null,languageID = null].
     */
    @Override
    public String toString()
    {
        return "ClassPojo [facultyInfo = "+facultyInfo+", dashboardTitle = "+dashboardTitle+", isDisableProfile = "+isDisableProfile+", faultyDevices = "+faultyDevices+", updateUserProfile = "+updateUserProfile+", recordingPackages = "+recordingPackages+", dashboardValues = "+dashboardValues+", status = "+status+", changePassword = "+changePassword+",languageID = "+languageID+"]";
    }
}
