/*
 * Stand-in for the LWS 2 client library (see Packet): what ClientContext.onReadBytes reports, by
 * the names its one caller (LwpLwsConnection) overrides.
 */
package com.selrovel.lws.protocol;

public interface LwsListener {
    /** A control frame from the server. */
    void a(byte[] data);

    /** The handshake failed. */
    void b(String reason);

    /** The handshake is done with a new session. */
    void c();

    /** The server pinged. */
    void d();

    /** The server answered a ping. */
    void e();

    /** The handshake is done on a resumed session that needs its sign-in again. */
    void f();

    /** The server refused the offered session: start again with a new one. */
    void g();
}
