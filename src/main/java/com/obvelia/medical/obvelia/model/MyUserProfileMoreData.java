/*
 * Holds one menu item's id, main and sub text, image, function, url, group key and display order,
 * each with a plain getter and setter and no checks.
 */
package com.obvelia.medical.obvelia.model;

/**
 * One drawer or tab item of the user menu. color holds the key of the group the item came in.
 */
public class MyUserProfileMoreData {
    int id;
    String mainText;
    String subText;
    String image;
    /**
     * function and url are strings stored unchanged; this class does not check that url is well
     * formed or that function names anything.
     */
    String function;
    String url;
    String color;
    /**
     * orderShow is an int, so sorting items by it is numeric: 2 before 10. It reads 0 until set,
     * which ties with any item explicitly set to 0.
     */
    int orderShow;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMainText() {
        return mainText;
    }

    public void setMainText(String mainText) {
        this.mainText = mainText;
    }

    public String getSubText() {
        return subText;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getOrderShow() {
        return orderShow;
    }

    public void setOrderShow(int orderShow) {
        this.orderShow = orderShow;
    }
}
