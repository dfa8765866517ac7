package com.google.android.exoplayer2.upstream;

/** ExoPlayer 2.11 API stand-in: a factory of local file data sources; opens none. */
public final class FileDataSourceFactory implements DataSource.Factory {

    public FileDataSourceFactory() {
    }
}
