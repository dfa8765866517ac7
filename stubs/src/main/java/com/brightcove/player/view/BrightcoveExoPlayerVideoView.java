package com.brightcove.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for Brightcove's video view: an empty frame, since no Brightcove player runs here. */
public class BrightcoveExoPlayerVideoView extends FrameLayout {

    public BrightcoveExoPlayerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
