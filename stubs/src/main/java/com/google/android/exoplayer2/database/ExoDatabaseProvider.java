package com.google.android.exoplayer2.database;

import android.content.Context;

/**
 * ExoPlayer 2.11 API stand-in: opens no database, since the stand-in download index and cache keep their state in
 * memory.
 */
public class ExoDatabaseProvider implements DatabaseProvider {

    public ExoDatabaseProvider(Context context) {
    }
}
