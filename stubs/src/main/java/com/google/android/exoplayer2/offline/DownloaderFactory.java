package com.google.android.exoplayer2.offline;

/** ExoPlayer 2.11 API stand-in: the type of the factory that makes the downloader for a request. */
public interface DownloaderFactory {
}
