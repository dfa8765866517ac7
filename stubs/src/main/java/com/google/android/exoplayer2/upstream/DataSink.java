package com.google.android.exoplayer2.upstream;

/** ExoPlayer 2.11 API stand-in: the types of a data sink and its factory. */
public interface DataSink {

    interface Factory {
    }
}
