/*
 * Holds one reply as plain strings set once: the same user fields as get_comment plus a date
 * string.
 */
package com.obvelia.medical.obvelia.discussion.get_set;

/**
 * One reply to a comment.
 */
public class get_reply_comment {
    private String id;
    private String comment;
    private String comment_date;
    private String user_name;
    private String user_image;
    private String user_category_name;

    /**
     * Takes six string arguments in a fixed order; comment and comment_date sit next to each other
     * and are easy to swap by mistake.
     */
    public get_reply_comment(String id, String comment, String comment_date, String user_name, String user_image, String user_category_name) {
        this.id = id;
        this.comment = comment;
        this.comment_date = comment_date;
        this.user_name = user_name;
        this.user_image = user_image;
        this.user_category_name = user_category_name;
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
