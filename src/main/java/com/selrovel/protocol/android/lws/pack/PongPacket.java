/*
 * Builds or wraps a PONG packet; unlike PingPacket, it leaves the header encrypted bit as given.
 */
package com.selrovel.protocol.android.lws.pack;

public class PongPacket extends Packet {

    public PongPacket(Header header, Body body) {
        super(header, body);
    }

    public PongPacket(int protocolVersion) {
        super(protocolVersion, PacketType.PONG);
    }
}
