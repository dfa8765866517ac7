package com.google.android.exoplayer2.upstream.cache;

/** ExoPlayer 2.11 API stand-in: the type of a cache eviction policy. */
public interface CacheEvictor {
}
