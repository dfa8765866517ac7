package com.google.android.exoplayer2.scheduler;

/** ExoPlayer 2.11 API stand-in: the type of a job scheduler that restarts the download service. */
public interface Scheduler {
}
