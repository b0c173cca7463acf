/* Stand-in for the LWS 2 client library (see Packet): a session the server granted, kept for resuming. */
package com.selrovel.lws.protocol;

public class LwsSession {
    private final byte[] id;

    public LwsSession(byte[] id) {
        this.id = id;
    }

    public byte[] getId() {
        return id;
    }
}
