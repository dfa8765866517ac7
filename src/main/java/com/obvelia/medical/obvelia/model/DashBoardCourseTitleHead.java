package com.obvelia.medical.obvelia.model;

import java.util.ArrayList;

/**
 * The SQL value rows of the dashboard titles of one course.
 */
public class DashBoardCourseTitleHead {
    ArrayList<String> stringsArrayList;

    public ArrayList<String> getStringsArrayList() {
        return stringsArrayList;
    }

    public void setStringsArrayList(ArrayList<String> stringsArrayList) {
        this.stringsArrayList = stringsArrayList;
    }
}
