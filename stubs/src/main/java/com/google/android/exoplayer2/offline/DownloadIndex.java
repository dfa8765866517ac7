package com.google.android.exoplayer2.offline;

/** ExoPlayer 2.11 API stand-in: read access to the stored downloads. */
public interface DownloadIndex {

    /** The download with this id, or null. */
    Download getDownload(String id);

    /** The downloads in one of these states (all of them when none is given), oldest first. */
    DownloadCursor getDownloads(int... states);
}
