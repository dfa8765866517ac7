package com.ixtelin.androidsdk.core.utils.network;

/**
 * The outcome of one request. A request that never got an answer has code -1 and an empty body.
 */
public class NetworkResponse {

    private final int code;
    private final String responseString;
    private final long sentMillis;

    public NetworkResponse(int code, String responseString, long sentMillis) {
        this.code = code;
        this.responseString = responseString;
        this.sentMillis = sentMillis;
    }

    public int getCode() {
        return code;
    }

    public String getResponseString() {
        return responseString;
    }

    /**
     * When the server sent the response, from its Date header; the local clock when there is none.
     */
    public long getSentMillis() {
        return sentMillis;
    }
}
