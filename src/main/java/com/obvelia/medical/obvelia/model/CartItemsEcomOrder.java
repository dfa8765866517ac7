/*
 * Plain holder for one book line of an order: ids, amount, quantity, discount, delivery status,
 * title and images, each with a getter and setter.
 */
package com.obvelia.medical.obvelia.model;

import java.util.ArrayList;

/**
 * One book of an order.
 */
public class CartItemsEcomOrder {
    int id;
    int bookId;
    int userId;
    /**
     * payAmount is an int here while AddToCart keeps pay_amount as a string, so copying a cart
     * line into an order line needs a parse.
     */
    int payAmount;
    int bookQuantity;
    int discount;
    /**
     * deliveryStatus is free text, and nothing here restricts its values.
     */
    String deliveryStatus;
    String bookTitle;
    /**
     * The image list is stored and returned by reference and is null until set.
     */
    ArrayList<String> images;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }

    public int getBookQuantity() {
        return bookQuantity;
    }

    public void setBookQuantity(int bookQuantity) {
        this.bookQuantity = bookQuantity;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }
}
