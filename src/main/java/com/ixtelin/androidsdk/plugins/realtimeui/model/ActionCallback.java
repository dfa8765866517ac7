package com.ixtelin.androidsdk.plugins.realtimeui.model;

/**
 * Told when a button's action has run. Callers override either name: ViewFinder calls
 * onComplete, which passes on to onActionComplete unless overridden.
 */
public abstract class ActionCallback {

    public void onComplete() {
        onActionComplete();
    }

    public void onActionComplete() {
    }
}
