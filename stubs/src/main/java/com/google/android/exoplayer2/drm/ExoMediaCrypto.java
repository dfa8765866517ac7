package com.google.android.exoplayer2.drm;

/** ExoPlayer 2.11 API stand-in: the type of a DRM media crypto object. */
public interface ExoMediaCrypto {
}
