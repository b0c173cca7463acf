/*
 * Stand-in for the long-link SDK's LWS 2 client library (com.selrovel.lws), which no registry
 * serves: one frame of the LWS 2 link, a type byte and a body (see ClientSideCodec for the bytes).
 * The library's encryption is not rebuilt; bodies travel as they are.
 */
package com.selrovel.lws.protocol;

public class Packet {
    public static final byte HELLO = 1, HELLO_RESPONSE = 2, DATA = 3, PING = 4, PONG = 5, CONTROL = 6;

    public final byte type;
    public byte[] body;

    public Packet(byte type, byte[] body) {
        this.type = type;
        this.body = body == null ? new byte[0] : body;
    }
}
