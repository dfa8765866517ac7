package com.google.android.exoplayer2.upstream.cache;

/** ExoPlayer 2.11 API stand-in: the type of the cache data source's event listener and the flag the app passes. */
public final class CacheDataSource {

    public static final int FLAG_IGNORE_CACHE_ON_ERROR = 1 << 1;

    private CacheDataSource() {
    }

    public interface EventListener {
    }
}
