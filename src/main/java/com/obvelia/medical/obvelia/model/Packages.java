/*
 * Values are set once, by the constructor, which takes all twelve in one fixed order. The class
 * has getters but no setters.
 */
package com.obvelia.medical.obvelia.model;

/**
 * One purchasable package. Every value is kept as the string the server or table gives.
 */
public class Packages {
    String id;
    String name;
    String discription;
    /**
     * amount and discount are text, so price math needs parsing first; for example, "500" and "50"
     * parse to 500 and 50.
     */
    String amount;
    String details;
    String validity;
    String orderShow;
    /**
     * isPurchased is also a string, so any check must compare text with equals rather than ==.
     */
    String isPurchased;
    String discount;
    String discountCode;
    String courseId;
    String imageIcon;

    /**
     * All twelve parameters are Strings, so swapping two arguments, such as amount and discount,
     * still compiles and stores each value in the other's field. Keep each call's argument order
     * matching this signature.
     */
    public Packages(String id, String name, String discription, String amount, String details, String validity, String orderShow, String isPurchased, String discount, String discountCode, String courseId, String imageIcon) {
        this.id = id;
        this.name = name;
        this.discription = discription;
        this.amount = amount;
        this.details = details;
        this.validity = validity;
        this.orderShow = orderShow;
        this.isPurchased = isPurchased;
        this.discount = discount;
        this.discountCode = discountCode;
        this.courseId = courseId;
        this.imageIcon = imageIcon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDiscription() {
        return discription;
    }

    public String getAmount() {
        return amount;
    }

    public String getDetails() {
        return details;
    }

    public String getValidity() {
        return validity;
    }

    public String getOrderShow() {
        return orderShow;
    }

    public String getIsPurchased() {
        return isPurchased;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDiscountCode() {
        return discountCode;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getImageIcon() {
        return imageIcon;
    }
}
