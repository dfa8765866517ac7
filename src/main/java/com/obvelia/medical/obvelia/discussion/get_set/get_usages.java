/*
 * Pairs a category id with its display name; Common_Usages_Adapter shows the name, and the id
 * travels with it.
 */
package com.obvelia.medical.obvelia.discussion.get_set;

/**
 * One post category of the discussion category picker.
 */
public class get_usages {
    private String id;
    private String post_category;

    public get_usages(String id, String post_category) {
        this.id = id;
        this.post_category = post_category;
    }

    public String getId() {
        return id;
    }

    public String getPost_category() {
        return post_category;
    }
}
