package com.google.android.exoplayer2.source.dash;

/** ExoPlayer 2.11 API stand-in: the types of a DASH media source and its factory (nothing is played here). */
public final class DashMediaSource {

    private DashMediaSource() {
    }

    public static final class Factory {

        private Factory() {
        }
    }
}
