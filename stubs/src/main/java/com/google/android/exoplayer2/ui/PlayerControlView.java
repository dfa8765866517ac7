package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** ExoPlayer 2.11 API stand-in: a plain, empty view in place of ExoPlayer's PlayerControlView (no player runs here). */
public class PlayerControlView extends FrameLayout {

    public PlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
