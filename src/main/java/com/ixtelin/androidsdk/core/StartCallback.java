package com.ixtelin.androidsdk.core;

/**
 * Told how an SDK start went. onSessionState hears whether a session was already active before a
 * start is queued.
 */
public interface StartCallback {
    void onSuccess();

    void onFailure();

    void onSessionState(boolean active);
}
