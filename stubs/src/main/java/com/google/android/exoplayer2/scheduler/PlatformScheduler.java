package com.google.android.exoplayer2.scheduler;

import android.content.Context;

/** ExoPlayer 2.11 API stand-in: schedules nothing (the stand-in downloads never wait for requirements). */
public final class PlatformScheduler implements Scheduler {

    public PlatformScheduler(Context context, int jobId) {
    }
}
