/*
 * Stand-in for the LWS 2 client library (com.selrovel.lws, see protocol.Packet): a frame on the
 * wire is its type byte, the body's length as a big-endian int, then the body.
 */
package com.selrovel.lws.client;

import com.selrovel.lws.protocol.Packet;

import java.nio.ByteBuffer;

public final class ClientSideCodec {
    public static final int HEADER_LENGTH = 5;

    private ClientSideCodec() {
    }

    /** A heap buffer holding exactly the frame, positioned at its start. */
    public static ByteBuffer encode(Packet packet) {
        ByteBuffer frame = ByteBuffer.allocate(HEADER_LENGTH + packet.body.length);
        frame.put(packet.type).putInt(packet.body.length).put(packet.body);
        frame.flip();
        return frame;
    }
}
