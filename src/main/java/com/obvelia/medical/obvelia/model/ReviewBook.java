/*
 * Holds one review's text, its int rating, like and dislike counts, a userlike value and the
 * reviewer's name, picture, id and date. Setters store each value and getters return it unchanged;
 * nothing is checked or derived, so an unset int reads 0 and an unset String reads null.
 */
package com.obvelia.medical.obvelia.model;

/**
 * One review of a book.
 */
public class ReviewBook {
    int id;
    String message;
    int rating;
    int like;
    int dislike;
    /**
     * userlike is an int kept apart from the like and dislike totals; no code here ties it to
     * either count.
     */
    int userlike;
    String user_pic;
    String user_name;
    /**
     * userId has a setter but no getter, so code outside this package can store it but cannot read
     * it back.
     */
    int userId;
    String date;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getDislike() {
        return dislike;
    }

    public void setDislike(int dislike) {
        this.dislike = dislike;
    }

    public int getUserlike() {
        return userlike;
    }

    public void setUserlike(int userlike) {
        this.userlike = userlike;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
