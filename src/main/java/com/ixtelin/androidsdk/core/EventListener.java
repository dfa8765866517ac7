package com.ixtelin.androidsdk.core;

import com.ixtelin.androidsdk.core.models.BaseIxtelinEvent;

/**
 * Receives the events dispatched on the SDK's event bus for the event types it registered to.
 */
public interface EventListener {
    void onEvent(BaseIxtelinEvent event);
}
