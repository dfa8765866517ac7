package com.google.android.exoplayer2.offline;

/** ExoPlayer 2.11 API stand-in: a download index that can be changed. */
public interface WritableDownloadIndex extends DownloadIndex {

    /** Adds the download, or replaces the one with the same id. */
    void putDownload(Download download);

    void removeDownload(String id);
}
