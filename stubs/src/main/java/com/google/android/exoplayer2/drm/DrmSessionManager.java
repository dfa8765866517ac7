package com.google.android.exoplayer2.drm;

/** ExoPlayer 2.11 API stand-in: the type of a DRM session manager (no DRM runs here). */
public interface DrmSessionManager<T extends ExoMediaCrypto> {
}
