package com.dalralor;

/**
 * The body bytes and the status code of a synchronousHTTPRequest.
 */
public class HTTPResponse {
    public final byte[] bytes;
    public final int rc;

    public HTTPResponse(byte[] bytes, int rc) {
        this.bytes = bytes;
        this.rc = rc;
    }
}
