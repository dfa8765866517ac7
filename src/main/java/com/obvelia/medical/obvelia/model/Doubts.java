/*
 * Holds a count of doubts, the number left and a raw ArrayList of doubt entries. The list has no
 * element type, so readers must cast each item. Nothing keeps doubtsLeft consistent with
 * doubtsCount.
 */
package com.obvelia.medical.obvelia.model;

import java.util.ArrayList;

public class Doubts {

    int doubtsLeft;
    int doubtsCount;
    ArrayList doubtInformations;

    public int getDoubtsLeft() {
        return doubtsLeft;
    }

    public void setDoubtsLeft(int doubtsLeft) {
        this.doubtsLeft = doubtsLeft;
    }

    public int getDoubtsCount() {
        return doubtsCount;
    }

    public void setDoubtsCount(int doubtsCount) {
        this.doubtsCount = doubtsCount;
    }

    public ArrayList getDoubtInformations() {
        return doubtInformations;
    }

    public void setDoubtInformations(ArrayList doubtInformations) {
        this.doubtInformations = doubtInformations;
    }
}
