/*
 * Holds one post's fields as plain strings set in the constructor; only the like count and the
 * like flag can change afterwards.
 */
package com.obvelia.medical.obvelia.discussion.get_set;

/**
 * One discussion post as the post list answers it: like_count, comment_count and date_time arrive as post_like, post_comment and post_time; like is "yes" when the user liked it.
 */
public class get_post {
    private String id;
    private String post_title;
    private String post_desc;
    private String post_image;
    private String post_like;
    private String post_comment;
    private String post_time;
    private String post_category;
    private String post_category_id;
    private String like;

    /**
     * Takes ten string arguments in a fixed order; the like and comment counts, and the category
     * name and id, are adjacent strings that are easy to swap by mistake.
     */
    public get_post(String id, String post_title, String post_desc, String post_image, String post_like, String post_comment, String post_time, String post_category, String post_category_id, String like) {
        this.id = id;
        this.post_title = post_title;
        this.post_desc = post_desc;
        this.post_image = post_image;
        this.post_like = post_like;
        this.post_comment = post_comment;
        this.post_time = post_time;
        this.post_category = post_category;
        this.post_category_id = post_category_id;
        this.like = like;
    }

    public String getId() {
        return id;
    }

    public String getPost_title() {
        return post_title;
    }

    public String getPost_image() {
        return post_image;
    }

    /**
     * The like count stays text, so a caller that adds or removes a like must parse it, change it
     * and store it back with setPost_like.
     */
    public String getPost_like() {
        return post_like;
    }

    public void setPost_like(String post_like) {
        this.post_like = post_like;
    }

    public String getPost_comment() {
        return post_comment;
    }

    public String getPost_time() {
        return post_time;
    }

    public String getLike() {
        return like;
    }

    /**
     * Nothing ties this flag to the count, so whoever changes one must keep the other in step.
     */
    public void setLike(String like) {
        this.like = like;
    }
}
