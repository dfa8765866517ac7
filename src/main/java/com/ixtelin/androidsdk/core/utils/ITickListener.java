package com.ixtelin.androidsdk.core.utils;

/**
 * Listener of the SDK tick, kept for the deprecated tick registration calls.
 */
public interface ITickListener {
}
