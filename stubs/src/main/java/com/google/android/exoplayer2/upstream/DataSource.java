package com.google.android.exoplayer2.upstream;

/** ExoPlayer 2.11 API stand-in: the types of a media data source and its factory (the network is not used). */
public interface DataSource {

    interface Factory {
    }
}
