/*
 * Knowledge graph payload: a title, a subTitle, the Badge list and the Unit list, filled by Gson
 * from the keys in the annotations. To find a unit's Badge, a reader looks for the Badge whose id
 * equals the unit's badgeID. badges is declared as an ArrayList and units as a List, which only
 * changes the types the getters and setters take and return.
 */
package com.obvelia.medical.obvelia.new_stats.knowlwdge_graph;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

public class Data {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("subTitle")
    @Expose
    private String subTitle;

    @SerializedName("badges")
    @Expose
    private ArrayList<Badge> badges;

    @SerializedName("units")
    @Expose
    private List<Unit> units;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public ArrayList<Badge> getBadges() {
        return badges;
    }

    public void setBadges(ArrayList<Badge> badges) {
        this.badges = badges;
    }

    public List<Unit> getUnits() {
        return units;
    }

    public void setUnits(List<Unit> units) {
        this.units = units;
    }

}
