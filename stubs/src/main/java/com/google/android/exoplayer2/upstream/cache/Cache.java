package com.google.android.exoplayer2.upstream.cache;

/** ExoPlayer 2.11 API stand-in: a media cache in a folder. */
public interface Cache {

    /** Lets the cache go; it must not be used afterwards. */
    void release();
}
