package com.google.android.exoplayer2;

import android.content.Context;

/**
 * ExoPlayer 2.11 API stand-in: the player VideoActivity builds for its PlayerView. No media is
 * loaded or decoded here: it keeps the play/pause state and the position it is sent to, and its
 * duration stays unknown (negative).
 */
public class SimpleExoPlayer implements Player {

    private boolean playWhenReady;
    private long position;
    private boolean released;

    private SimpleExoPlayer() {
    }

    @Override
    public long getDuration() {
        return -1;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady && !released;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void seekTo(long positionMs) {
        position = Math.max(0, positionMs);
    }

    public long getCurrentPosition() {
        return position;
    }

    @Override
    public void release() {
        released = true;
        playWhenReady = false;
    }

    public static final class Builder {

        public Builder(Context context) {
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer();
        }
    }
}
