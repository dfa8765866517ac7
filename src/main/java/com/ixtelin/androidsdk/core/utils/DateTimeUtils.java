package com.ixtelin.androidsdk.core.utils;

/**
 * Date and time helpers, handed out by SDKController.getDateTimeUtils().
 */
public class DateTimeUtils {

    public DateTimeUtils() {
    }
}
