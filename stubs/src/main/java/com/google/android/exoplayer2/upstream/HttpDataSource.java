package com.google.android.exoplayer2.upstream;

/** ExoPlayer 2.11 API stand-in: the types of an HTTP data source and its factory. */
public interface HttpDataSource extends DataSource {

    interface Factory extends DataSource.Factory {
    }
}
