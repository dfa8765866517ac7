package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** ExoPlayer 2.11 API stand-in: a plain, empty view in place of ExoPlayer's DefaultTimeBar (no player runs here). */
public class DefaultTimeBar extends View {

    public DefaultTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
