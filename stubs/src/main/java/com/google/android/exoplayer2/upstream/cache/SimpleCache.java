package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.database.DatabaseProvider;

import java.io.File;

/**
 * ExoPlayer 2.11 API stand-in: creates its cache folder and stores nothing in it, since the stand-in downloads fetch
 * no media.
 */
public final class SimpleCache implements Cache {

    private final File cacheDir;

    public SimpleCache(File cacheDir, CacheEvictor evictor) {
        this.cacheDir = cacheDir;
        cacheDir.mkdirs();
    }

    public SimpleCache(File cacheDir, CacheEvictor evictor, DatabaseProvider databaseProvider) {
        this(cacheDir, evictor);
    }

    @Override
    public void release() {
    }
}
