package com.google.android.exoplayer2.scheduler;

/**
 * ExoPlayer 2.11 API stand-in: the conditions (a bit mask of network, charging, idle) downloads wait for. The stand-in
 * download manager keeps them but does not check them.
 */
public final class Requirements {

    private final int requirements;

    public Requirements(int requirements) {
        this.requirements = requirements;
    }
}
