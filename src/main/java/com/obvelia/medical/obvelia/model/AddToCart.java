/*
 * Holds one cart line: the book's identity and title, the amounts and counters that price it, the
 * order it belongs to, its author details and its image strings. Each field has a getter and a
 * setter that pass values through unchanged, with no checks or conversion.
 */
package com.obvelia.medical.obvelia.model;

import java.util.ArrayList;

/**
 * One book in the cart, kept in table addToCart.
 */
public class AddToCart {
    /**
     * The row id is text while user_id is an int, so ids are compared as strings.
     */
    String id;
    String book_id;
    int user_id;
    /**
     * pay_amount and bookPrice are text, unlike the int quantity, discount and cashback fields, so
     * any sum must parse them first, and a null string fails that parse.
     */
    String pay_amount;
    /**
     * The setter stores any int, including zero, negatives or values above bookStock and
     * orderMaxBooks; this class enforces no limit between them.
     */
    int book_quantity;
    int discount;
    int useCashBack;
    int bookCashBack;
    /**
     * The date is kept as an unparsed string.
     */
    String date;
    /**
     * With no constructor, status and every other int read 0 until set, and the object fields read
     * null.
     */
    int status;
    String bookOrderId;
    String bookTitle;
    String bookPrice;
    int bookStock;
    int orderMaxBooks;
    String language;
    String bookUniqueId;
    String author_description;
    String author_designation;
    String author_name;
    /**
     * setImages keeps the caller's list itself and getImages returns that same list, so changes
     * made through either reference show in this object; it is null until set.
     */
    ArrayList<String> images;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    public int getBook_quantity() {
        return book_quantity;
    }

    public void setBook_quantity(int book_quantity) {
        this.book_quantity = book_quantity;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getUseCashBack() {
        return useCashBack;
    }

    public void setUseCashBack(int useCashBack) {
        this.useCashBack = useCashBack;
    }

    public int getBookCashBack() {
        return bookCashBack;
    }

    public void setBookCashBack(int bookCashBack) {
        this.bookCashBack = bookCashBack;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBookOrderId() {
        return bookOrderId;
    }

    public void setBookOrderId(String bookOrderId) {
        this.bookOrderId = bookOrderId;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public String getBookPrice() {
        return bookPrice;
    }

    public void setBookPrice(String bookPrice) {
        this.bookPrice = bookPrice;
    }

    public int getBookStock() {
        return bookStock;
    }

    public void setBookStock(int bookStock) {
        this.bookStock = bookStock;
    }

    public int getOrderMaxBooks() {
        return orderMaxBooks;
    }

    public void setOrderMaxBooks(int orderMaxBooks) {
        this.orderMaxBooks = orderMaxBooks;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getBookUniqueId() {
        return bookUniqueId;
    }

    public void setBookUniqueId(String bookUniqueId) {
        this.bookUniqueId = bookUniqueId;
    }

    public String getAuthor_description() {
        return author_description;
    }

    public void setAuthor_description(String author_description) {
        this.author_description = author_description;
    }

    public String getAuthor_designation() {
        return author_designation;
    }

    public void setAuthor_designation(String author_designation) {
        this.author_designation = author_designation;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }
}
