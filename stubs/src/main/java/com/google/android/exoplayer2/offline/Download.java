package com.google.android.exoplayer2.offline;

/**
 * ExoPlayer 2.11 API stand-in: a download's request and state at one moment (immutable; a change makes a new one).
 * The stand-in fetches no media, so nothing is ever downloaded: the percentage stays 0.
 */
public final class Download {

    public static final int STATE_QUEUED = 0;
    public static final int STATE_STOPPED = 1;
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_COMPLETED = 3;
    public static final int STATE_FAILED = 4;
    public static final int STATE_REMOVING = 5;
    public static final int STATE_RESTARTING = 7;

    public static final int STOP_REASON_NONE = 0;

    public final DownloadRequest request;
    public final int state;
    public final int stopReason;

    public Download(DownloadRequest request, int state, int stopReason) {
        this.request = request;
        this.state = state;
        this.stopReason = stopReason;
    }

    public float getPercentDownloaded() {
        return state == STATE_COMPLETED ? 100f : 0f;
    }
}
