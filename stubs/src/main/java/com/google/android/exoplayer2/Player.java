package com.google.android.exoplayer2;

/** ExoPlayer 2.11 API stand-in: the player calls the app makes through a PlayerView. */
public interface Player {

    /** In milliseconds, or negative while unknown. */
    long getDuration();

    void setPlayWhenReady(boolean playWhenReady);

    void release();
}
