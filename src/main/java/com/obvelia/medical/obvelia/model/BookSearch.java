/*
 * Plain holder for one store book: identifiers and title, price and stock figures, publication
 * details, author, images, a review summary, the review list with the user's own review, and
 * purchase flags. Setters store values as given and getters return them. Nothing is computed or
 * validated here, so the summary figures stay as set even when the review list changes.
 */
package com.obvelia.medical.obvelia.model;

import java.util.ArrayList;

/**
 * One book of the store. Price, discount, cashback and stock are strings that callers parse.
 */
public class BookSearch {
    /**
     * books_id and bookUniqueId are separate strings, and nothing here ties one to the other.
     */
    String books_id;
    String books_title;
    String bookUniqueId;
    String price;
    String description;
    /**
     * discount is a string here but an int in AddToCart and CartItemsEcomOrder, so moving a value
     * between them needs a conversion.
     */
    String discount;
    String book_cashback;
    String bookStock;
    String edition;
    /**
     * isbn10 and isbn13 are plain strings; neither format nor check digit is verified.
     */
    String isbn10;
    String isbn13;
    /**
     * publishingDate, bookDimensions and numberOfPages stay unparsed text.
     */
    String publishingDate;
    String bookDimensions;
    String numberOfPages;
    /**
     * bookInCart is text, not a boolean or a count, so it is compared as a string.
     */
    String bookInCart;
    String publisherName;
    String language;
    String author_description;
    String author_designation;
    String author_name;
    ArrayList<String> images;
    /**
     * The five star counts, total_reviews, average and percentage are set independently. Star
     * counts 1, 0, 0, 2, 3 with total_reviews 4 are accepted as given, and average is not
     * recomputed when the counts change.
     */
    int star1;
    int star2;
    int star3;
    int star4;
    int star5;
    int total_reviews;
    /**
     * average is a float while percentage is an int, so a value such as 66.7 must be rounded or
     * cut before setPercentage.
     */
    float average;
    int percentage;
    /**
     * orderShow reads 0 until set, like every int field here.
     */
    int orderShow;
    /**
     * reviewBooks and images are stored and returned as the same list objects, so changes through
     * any reference show in this book; both are null until set.
     */
    ArrayList<ReviewBook> reviewBooks;
    /**
     * bookPurchased and bookReview are ints rather than booleans and read 0 until set.
     */
    int bookPurchased;
    int bookReview;
    /**
     * Held apart from reviewBooks; nothing here links it to any entry of that list.
     */
    ReviewBook myReview;
    String course;
    int course_id;

    public String getBooks_id() {
        return books_id;
    }

    public void setBooks_id(String books_id) {
        this.books_id = books_id;
    }

    public String getBooks_title() {
        return books_title;
    }

    public void setBooks_title(String books_title) {
        this.books_title = books_title;
    }

    public String getBookUniqueId() {
        return bookUniqueId;
    }

    public void setBookUniqueId(String bookUniqueId) {
        this.bookUniqueId = bookUniqueId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getBook_cashback() {
        return book_cashback;
    }

    public void setBook_cashback(String book_cashback) {
        this.book_cashback = book_cashback;
    }

    public String getBookStock() {
        return bookStock;
    }

    public void setBookStock(String bookStock) {
        this.bookStock = bookStock;
    }

    public String getEdition() {
        return edition;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public String getIsbn10() {
        return isbn10;
    }

    public void setIsbn10(String isbn10) {
        this.isbn10 = isbn10;
    }

    public String getIsbn13() {
        return isbn13;
    }

    public void setIsbn13(String isbn13) {
        this.isbn13 = isbn13;
    }

    public String getPublishingDate() {
        return publishingDate;
    }

    public void setPublishingDate(String publishingDate) {
        this.publishingDate = publishingDate;
    }

    public String getBookDimensions() {
        return bookDimensions;
    }

    public void setBookDimensions(String bookDimensions) {
        this.bookDimensions = bookDimensions;
    }

    public String getNumberOfPages() {
        return numberOfPages;
    }

    public void setNumberOfPages(String numberOfPages) {
        this.numberOfPages = numberOfPages;
    }

    public String getBookInCart() {
        return bookInCart;
    }

    public void setBookInCart(String bookInCart) {
        this.bookInCart = bookInCart;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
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

    public int getStar1() {
        return star1;
    }

    public void setStar1(int star1) {
        this.star1 = star1;
    }

    public int getStar2() {
        return star2;
    }

    public void setStar2(int star2) {
        this.star2 = star2;
    }

    public int getStar3() {
        return star3;
    }

    public void setStar3(int star3) {
        this.star3 = star3;
    }

    public int getStar4() {
        return star4;
    }

    public void setStar4(int star4) {
        this.star4 = star4;
    }

    public int getStar5() {
        return star5;
    }

    public void setStar5(int star5) {
        this.star5 = star5;
    }

    public int getTotal_reviews() {
        return total_reviews;
    }

    public void setTotal_reviews(int total_reviews) {
        this.total_reviews = total_reviews;
    }

    public float getAverage() {
        return average;
    }

    public void setAverage(float average) {
        this.average = average;
    }

    public int getPercentage() {
        return percentage;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public int getOrderShow() {
        return orderShow;
    }

    public void setOrderShow(int orderShow) {
        this.orderShow = orderShow;
    }

    public ArrayList<ReviewBook> getReviewBooks() {
        return reviewBooks;
    }

    public void setReviewBooks(ArrayList<ReviewBook> reviewBooks) {
        this.reviewBooks = reviewBooks;
    }

    public int getBookPurchased() {
        return bookPurchased;
    }

    public void setBookPurchased(int bookPurchased) {
        this.bookPurchased = bookPurchased;
    }

    public int getBookReview() {
        return bookReview;
    }

    public void setBookReview(int bookReview) {
        this.bookReview = bookReview;
    }

    public ReviewBook getMyReview() {
        return myReview;
    }

    public void setMyReview(ReviewBook myReview) {
        this.myReview = myReview;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }
}
