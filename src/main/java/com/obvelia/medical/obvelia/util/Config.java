package com.obvelia.medical.obvelia.util;

/**
 * The YouTube video id that adapters.Helper and NotificationHelper set before opening
 * YouTubeActivity, which plays it.
 */
public class Config {
    public static String YOUTUBE_VIDEO_CODE = "";
}
