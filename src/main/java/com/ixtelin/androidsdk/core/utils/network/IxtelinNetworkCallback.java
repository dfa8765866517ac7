package com.ixtelin.androidsdk.core.utils.network;

/**
 * Told the outcome of a request made through NetworkClient, on the client's worker thread.
 */
public interface IxtelinNetworkCallback {
    void onComplete(NetworkResponse response);
}
