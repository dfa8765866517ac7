package com.google.android.exoplayer2.upstream.cache;

/** ExoPlayer 2.11 API stand-in: the type of the cache data source's event listener. */
public final class CacheDataSource {

    private CacheDataSource() {
    }

    public interface EventListener {
    }
}
