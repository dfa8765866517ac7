/*
 * Holds the cart's AddToCart list together with int totals: order payment, delivery charges, used
 * and issued PrepCash, and maxAmountDeliveryCharges, plus two message strings. The class computes
 * nothing: each total is whatever its setter was given. Keeping the totals in step with the item
 * list is left to callers.
 */
package com.obvelia.medical.obvelia.model;

import java.util.ArrayList;

/**
 * The cart with its totals.
 */
public class OrderDetailEcommerce {
    ArrayList<AddToCart> addToCarts;
    /**
     * Amounts are ints, so they hold whole units only, and a sum can overflow: 2147483647 + 1
     * wraps to -2147483648.
     */
    int totalOrderPayment;
    int deliveryCharges;
    int usedPrepCash;
    int issuedPrepCash;
    int maxAmountDeliveryCharges;
    String deliveryMessage;
    String newPrepCashMessage;

    public ArrayList<AddToCart> getAddToCarts() {
        return addToCarts;
    }

    /**
     * Keeps the caller's list reference, not a copy. The list is null until set, so getAddToCarts
     * can return null.
     */
    public void setAddToCarts(ArrayList<AddToCart> addToCarts) {
        this.addToCarts = addToCarts;
    }

    public int getTotalOrderPayment() {
        return totalOrderPayment;
    }

    public void setTotalOrderPayment(int totalOrderPayment) {
        this.totalOrderPayment = totalOrderPayment;
    }

    public int getDeliveryCharges() {
        return deliveryCharges;
    }

    public void setDeliveryCharges(int deliveryCharges) {
        this.deliveryCharges = deliveryCharges;
    }

    public int getUsedPrepCash() {
        return usedPrepCash;
    }

    public void setUsedPrepCash(int usedPrepCash) {
        this.usedPrepCash = usedPrepCash;
    }

    public int getIssuedPrepCash() {
        return issuedPrepCash;
    }

    public void setIssuedPrepCash(int issuedPrepCash) {
        this.issuedPrepCash = issuedPrepCash;
    }

    public int getMaxAmountDeliveryCharges() {
        return maxAmountDeliveryCharges;
    }

    public void setMaxAmountDeliveryCharges(int maxAmountDeliveryCharges) {
        this.maxAmountDeliveryCharges = maxAmountDeliveryCharges;
    }

    public String getDeliveryMessage() {
        return deliveryMessage;
    }

    public void setDeliveryMessage(String deliveryMessage) {
        this.deliveryMessage = deliveryMessage;
    }

    public String getNewPrepCashMessage() {
        return newPrepCashMessage;
    }

    public void setNewPrepCashMessage(String newPrepCashMessage) {
        this.newPrepCashMessage = newPrepCashMessage;
    }
}
