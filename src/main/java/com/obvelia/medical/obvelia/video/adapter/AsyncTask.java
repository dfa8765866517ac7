package com.obvelia.medical.obvelia.video.adapter;

/**
 * Shared state of the video download in progress: the unique id of the video DemoDownloadService
 * is downloading ("" when none) and its percentage.
 */
public class AsyncTask {
    public static String currentUniqueId = "";
    public static int progressSh;
}
