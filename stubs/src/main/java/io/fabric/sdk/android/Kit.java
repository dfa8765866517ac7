package io.fabric.sdk.android;

/** Stand-in for Fabric's Kit: the base type of what Fabric.with starts. */
public abstract class Kit {
}
