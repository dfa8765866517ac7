package com.google.android.exoplayer2.trackselection;

/** ExoPlayer 2.11 API stand-in: the type of the player's track selector (nothing is played here). */
public class DefaultTrackSelector {

    private DefaultTrackSelector() {
    }
}
