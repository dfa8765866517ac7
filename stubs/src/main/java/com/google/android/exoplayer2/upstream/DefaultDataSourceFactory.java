package com.google.android.exoplayer2.upstream;

import android.content.Context;

/** ExoPlayer 2.11 API stand-in: keeps the factory it wraps; opens no data source. */
public final class DefaultDataSourceFactory implements DataSource.Factory {

    private final DataSource.Factory baseDataSourceFactory;

    public DefaultDataSourceFactory(Context context, DataSource.Factory baseDataSourceFactory) {
        this.baseDataSourceFactory = baseDataSourceFactory;
    }
}
