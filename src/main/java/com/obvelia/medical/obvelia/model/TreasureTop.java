/*
 * Bundles a list of TreasuresModel posts with a list of String ids; both are stored and returned
 * as the same references and read null until set.
 */
package com.obvelia.medical.obvelia.model;

import java.util.ArrayList;

/**
 * The treasures response: the posts and the ids of posts to delete.
 */
public class TreasureTop {
    ArrayList<TreasuresModel> treasuresModels;
    /**
     * These ids are Strings while TreasuresModel.id is an int, so matching needs a conversion,
     * e.g. String.valueOf(42) equals "42".
     */
    ArrayList<String> stringArrayList;

    public ArrayList<TreasuresModel> getTreasuresModels() {
        return treasuresModels;
    }

    public void setTreasuresModels(ArrayList<TreasuresModel> treasuresModels) {
        this.treasuresModels = treasuresModels;
    }

    public ArrayList<String> getStringArrayList() {
        return stringArrayList;
    }

    public void setStringArrayList(ArrayList<String> stringArrayList) {
        this.stringArrayList = stringArrayList;
    }
}
