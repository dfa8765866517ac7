package com.google.android.exoplayer2.upstream.cache;

/** ExoPlayer 2.11 API stand-in: the policy that never evicts anything. */
public final class NoOpCacheEvictor implements CacheEvictor {

    public NoOpCacheEvictor() {
    }
}
