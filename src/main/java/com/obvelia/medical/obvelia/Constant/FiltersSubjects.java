/*
 * Maps filter labels to short string codes and numeric codes back to labels, and gives the default
 * list of filter labels.
 */
package com.obvelia.medical.obvelia.Constant;

import java.util.ArrayList;
import java.util.HashMap;

public class FiltersSubjects {

    /**
     * Holds ten labels; "Downloaded" maps to the letter "D", the only code that is not a number,
     * so hashMaps has no entry for it.
     */
    public HashMap<String, String> hashMap;
    /**
     * Keyed by int codes 0 to 9 with no 3; get on a code that has no entry, such as 3, returns
     * null.
     */
    public HashMap<Integer, String> hashMaps;

    public FiltersSubjects() {
        hashMap = new HashMap<>();
        hashMaps = new HashMap<>();
        hashMap.put("All", "0");
        hashMap.put("Videos", "1");
        hashMap.put("QBank", "2");
        hashMap.put("Completed", "4");
        hashMap.put("Not Completed", "5");
        hashMap.put("Paused", "6");
        hashMap.put("New", "7");
        hashMap.put("Free", "8");
        hashMap.put("Updated", "9");
        hashMap.put("Downloaded", "D");
        hashMaps.put(0, "All");
        hashMaps.put(1, "Videos");
        hashMaps.put(2, "QBank");
        hashMaps.put(4, "Completed");
        hashMaps.put(5, "Not Completed");
        hashMaps.put(6, "Paused");
        hashMaps.put(7, "New");
        hashMaps.put(8, "Free");
        hashMaps.put(9, "Updated");
    }


    /**
     * Builds a new list on each call with six labels in a fixed order; New, Free, Updated and
     * Downloaded are left out.
     */
    public ArrayList<String> initial() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("All");
        arrayList.add("Videos");
        arrayList.add("QBank");
        arrayList.add("Completed");
        arrayList.add("Not Completed");
        arrayList.add("Paused");
        return arrayList;
    }

}
