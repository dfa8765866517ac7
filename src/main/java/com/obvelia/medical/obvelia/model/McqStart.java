/*
 * Carries what a module's start screen shows, with fields in parallel groups. The MCQ group is
 * htmlContent, totalMCQQuestions, attemptedMCQQuestions, status, paperDate and isOnline. The
 * previous-year group is previousYearHtml, its two counts, previousYearStatus,
 * previousYearPaperDate and prevQuesOnline. Bookmarked and incorrect questions each come as an int
 * count paired with a display text, and message holds a free string. Every getter returns exactly
 * what its setter stored, with no checks or derived values.
 */
package com.obvelia.medical.obvelia.model;

/**
 * The start screen of a question bank module, kept in table mcqTabValuesHTML. The question counts
 * are strings as the server sends them.
 */
public class McqStart {
    /**
     * subTopicID reads 0 until set, so a fresh object cannot be told apart from a module with id
     * 0.
     */
    int subTopicID;
    String htmlContent;
    String previousYearHtml;
    /**
     * Before any arithmetic these strings must be parsed, for example with Integer.parseInt, which
     * throws NumberFormatException on null or non-numeric text. Attempted "12" of total "40" parse
     * to 12 and 40, leaving 28 unattempted.
     */
    String totalMCQQuestions;
    String totalPreviousYearQuestions;
    String attemptedMCQQuestions;
    String attemptedPreviousYearQuestions;
    /**
     * status, isOnline, previousYearStatus and prevQuesOnline are int flags that read 0 until
     * their setters run, so an unset object looks the same as one whose flags were set to 0.
     */
    int status;
    String paperDate;
    int isOnline;
    int previousYearStatus;
    String previousYearPaperDate;
    int prevQuesOnline;
    String bookMarkQuestionText;
    /**
     * bookMarkQuestions and incorrectQuestions are ints, unlike the string counts above, so they
     * compare directly. Their texts, bookMarkQuestionText and incorrectText, are stored separately
     * and are not derived from the counts.
     */
    int bookMarkQuestions;
    String incorrectText;
    int incorrectQuestions;
    /**
     * message is stored exactly as given and is null until setMessage runs.
     */
    String message;

    public int getSubTopicID() {
        return subTopicID;
    }

    public void setSubTopicID(int subTopicID) {
        this.subTopicID = subTopicID;
    }

    public String getHtmlContent() {
        return htmlContent;
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    public String getPreviousYearHtml() {
        return previousYearHtml;
    }

    public void setPreviousYearHtml(String previousYearHtml) {
        this.previousYearHtml = previousYearHtml;
    }

    public String getTotalMCQQuestions() {
        return totalMCQQuestions;
    }

    public void setTotalMCQQuestions(String totalMCQQuestions) {
        this.totalMCQQuestions = totalMCQQuestions;
    }

    public String getTotalPreviousYearQuestions() {
        return totalPreviousYearQuestions;
    }

    public void setTotalPreviousYearQuestions(String totalPreviousYearQuestions) {
        this.totalPreviousYearQuestions = totalPreviousYearQuestions;
    }

    public String getAttemptedMCQQuestions() {
        return attemptedMCQQuestions;
    }

    public void setAttemptedMCQQuestions(String attemptedMCQQuestions) {
        this.attemptedMCQQuestions = attemptedMCQQuestions;
    }

    public String getAttemptedPreviousYearQuestions() {
        return attemptedPreviousYearQuestions;
    }

    public void setAttemptedPreviousYearQuestions(String attemptedPreviousYearQuestions) {
        this.attemptedPreviousYearQuestions = attemptedPreviousYearQuestions;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPaperDate() {
        return paperDate;
    }

    public void setPaperDate(String paperDate) {
        this.paperDate = paperDate;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public int getPreviousYearStatus() {
        return previousYearStatus;
    }

    public void setPreviousYearStatus(int previousYearStatus) {
        this.previousYearStatus = previousYearStatus;
    }

    public String getPreviousYearPaperDate() {
        return previousYearPaperDate;
    }

    public void setPreviousYearPaperDate(String previousYearPaperDate) {
        this.previousYearPaperDate = previousYearPaperDate;
    }

    public int getPrevQuesOnline() {
        return prevQuesOnline;
    }

    public void setPrevQuesOnline(int prevQuesOnline) {
        this.prevQuesOnline = prevQuesOnline;
    }

    public String getBookMarkQuestionText() {
        return bookMarkQuestionText;
    }

    public void setBookMarkQuestionText(String bookMarkQuestionText) {
        this.bookMarkQuestionText = bookMarkQuestionText;
    }

    public int getBookMarkQuestions() {
        return bookMarkQuestions;
    }

    public void setBookMarkQuestions(int bookMarkQuestions) {
        this.bookMarkQuestions = bookMarkQuestions;
    }

    public String getIncorrectText() {
        return incorrectText;
    }

    public void setIncorrectText(String incorrectText) {
        this.incorrectText = incorrectText;
    }

    public int getIncorrectQuestions() {
        return incorrectQuestions;
    }

    public void setIncorrectQuestions(int incorrectQuestions) {
        this.incorrectQuestions = incorrectQuestions;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
