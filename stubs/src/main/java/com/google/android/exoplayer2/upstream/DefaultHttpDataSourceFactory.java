package com.google.android.exoplayer2.upstream;

/** ExoPlayer 2.11 API stand-in: keeps the user agent; opens no connection. */
public final class DefaultHttpDataSourceFactory implements HttpDataSource.Factory {

    private final String userAgent;

    public DefaultHttpDataSourceFactory(String userAgent) {
        this.userAgent = userAgent;
    }
}
