package com.google.android.exoplayer2.database;

/** ExoPlayer 2.11 API stand-in: the type of the database the download index and cache use. */
public interface DatabaseProvider {
}
