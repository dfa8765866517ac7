package com.google.android.exoplayer2.offline;

/**
 * ExoPlayer 2.11 API stand-in: keeps the constructor helper; the stand-in download manager fetches no media, so no
 * downloader is ever made.
 */
public class DefaultDownloaderFactory implements DownloaderFactory {

    private final DownloaderConstructorHelper downloaderConstructorHelper;

    public DefaultDownloaderFactory(DownloaderConstructorHelper downloaderConstructorHelper) {
        this.downloaderConstructorHelper = downloaderConstructorHelper;
    }
}
