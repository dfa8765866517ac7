package com.google.android.exoplayer2.offline;

/** ExoPlayer 2.11 API stand-in: selects one track of a period's adaptation set for download. */
public final class StreamKey {

    public final int periodIndex;
    public final int groupIndex;
    public final int trackIndex;

    public StreamKey(int periodIndex, int groupIndex, int trackIndex) {
        this.periodIndex = periodIndex;
        this.groupIndex = groupIndex;
        this.trackIndex = trackIndex;
    }
}
