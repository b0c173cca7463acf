/*
 * Builds or wraps a PING packet. Both constructors force the header encrypted bit to 1, even for a
 * header decoded from the wire.
 */
package com.selrovel.protocol.android.lws.pack;

public class PingPacket extends Packet {

    public PingPacket(Header header, Body body) {
        super(header, body);
        this.header.encrypted = 1;
    }

    public PingPacket(int protocolVersion) {
        super(protocolVersion, PacketType.PING);
        this.header.encrypted = 1;
    }
}
