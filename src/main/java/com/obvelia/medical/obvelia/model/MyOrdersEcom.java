/*
 * Holds one order: its number, date, tracking id, total payment and delivery text as strings, plus
 * a list of CartItemsEcomOrder entries.
 */
package com.obvelia.medical.obvelia.model;

import java.util.ArrayList;

/**
 * One order of the user.
 */
public class MyOrdersEcom {
    String orderNumber;
    String date;
    String trackingID;
    /**
     * totalPayment is a String, so summing orders needs parsing first; the class does not check
     * that it is numeric.
     */
    String totalPayment;
    String deliveryString;
    ArrayList<CartItemsEcomOrder> cartItemsEcomOrders;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTrackingID() {
        return trackingID;
    }

    public void setTrackingID(String trackingID) {
        this.trackingID = trackingID;
    }

    public String getTotalPayment() {
        return totalPayment;
    }

    public void setTotalPayment(String totalPayment) {
        this.totalPayment = totalPayment;
    }

    public String getDeliveryString() {
        return deliveryString;
    }

    public void setDeliveryString(String deliveryString) {
        this.deliveryString = deliveryString;
    }

    public ArrayList<CartItemsEcomOrder> getCartItemsEcomOrders() {
        return cartItemsEcomOrders;
    }

    /**
     * Stores the list reference itself, not a copy, so later changes to the caller's list show up
     * through getCartItemsEcomOrders. The list is null until this is called.
     */
    public void setCartItemsEcomOrders(ArrayList<CartItemsEcomOrder> cartItemsEcomOrders) {
        this.cartItemsEcomOrders = cartItemsEcomOrders;
    }
}
