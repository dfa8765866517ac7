/*
 * Holds a liker's name, picture and category, set once in the constructor.
 */
package com.obvelia.medical.obvelia.discussion.get_set;

/**
 * One user who liked a post.
 */
public class get_like {
    private String name;
    private String image;
    private String user_category_name;

    /**
     * Values are kept as given, nulls included.
     */
    public get_like(String name, String image, String user_category_name) {
        this.name = name;
        this.image = image;
        this.user_category_name = user_category_name;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getUser_category_name() {
        return user_category_name;
    }
}
