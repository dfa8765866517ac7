package com.ixtelin.androidsdk.core.pluginmanager;

/**
 * Registered with a plug-in component through SDKController.registerToPluginComponent.
 */
public interface IxtelinPluginCallback {
}
