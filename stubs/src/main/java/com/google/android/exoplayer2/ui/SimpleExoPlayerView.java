package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;

/** ExoPlayer 2.11 API stand-in: the deprecated name of PlayerView. */
public final class SimpleExoPlayerView extends PlayerView {

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
