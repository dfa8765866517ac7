package com.google.android.exoplayer2;

/** ExoPlayer 2.11 API stand-in: the type of a factory for the player's renderers (no player runs here). */
public interface RenderersFactory {
}
