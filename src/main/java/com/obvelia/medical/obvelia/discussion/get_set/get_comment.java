/*
 * Holds one comment as plain strings, set in the constructor and never changed afterwards.
 */
package com.obvelia.medical.obvelia.discussion.get_set;

/**
 * One comment on a post.
 */
public class get_comment {
    private String id;
    private String comment;
    private String user_name;
    private String user_image;
    private String user_category_name;

    /**
     * All five values are stored as given, with no null or empty checks.
     */
    public get_comment(String id, String comment, String user_name, String user_image, String user_category_name) {
        this.id = id;
        this.comment = comment;
        this.user_name = user_name;
        this.user_image = user_image;
        this.user_category_name = user_category_name;
    }

    public String getId() {
        return id;
    }

    public String getComment() {
        return comment;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_image() {
        return user_image;
    }
}
