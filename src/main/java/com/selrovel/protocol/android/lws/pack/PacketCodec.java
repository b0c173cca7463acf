/*
 * Turns packets into byte buffers and back, using a StreamCipher for DATA and HELLO_RESPONSE
 * bodies. encode takes the header length and field count from the body. For HELLO_REQUEST, PING
 * and PONG it writes header and body as they are. For other types it writes the body to a scratch
 * buffer, encrypts it after a 4-byte gap, and fills that gap with a header carrying the ciphertext
 * length. decode reads one packet from the front of a stream buffer and advances the stream only
 * when the whole packet is there. The create methods build outgoing packets at PROTOCOL_VERSION.
 */
package com.selrovel.protocol.android.lws.pack;

import java.nio.ByteBuffer;

import unnamed.BufferPool;
import unnamed.StringChecks;
import unnamed.LwpLogger;

public class PacketCodec{

    public static final int PROTOCOL_VERSION = 2;

    public StreamCipher cipher;

    public PacketCodec(StreamCipher cipher) {
        this.cipher = cipher;
    }

    public Packet[] getPackets() {
        return null;
    }


    public ByteBuffer encode(Packet packet) {
        if (packet == null) {
            return null;
        }
        // Both values are needed here because Header.write packs them into the header words.
        packet.header.length = packet.body.getTotalSize();
        packet.header.fieldCount = packet.body.count;
        ByteBuffer target = null;
        if (packet.header.type == Packet.PacketType.HELLO_REQUEST.code || packet.header.type == Packet.PacketType.PING.code || packet.header.type == Packet.PacketType.PONG.code) {
            // Plain types need only the 4-byte header plus the body length.
            target = BufferPool.obtainBuffer(Packet.Header.HEADER_LENGTH + packet.header.length);
            packet.header.write(target);
            if (packet.header.length > 0) {
                packet.body.writeTo(target);
            }
            target.flip();
        } else {
            // fixed 20 bytes of room for the header and the cipher's output growth
            target = BufferPool.obtainBuffer(packet.header.length + 20);
            // Leaves room for the header, which can be written only after encryption gives the
            // final length.
            target.position(Packet.Header.HEADER_LENGTH);
            ByteBuffer tmp = BufferPool.obtainBuffer(packet.header.length);
            packet.body.writeTo(tmp);
            tmp.flip();
            // The header length becomes the cipher's output size. For example, a 100-byte body
            // that encrypts to 116 bytes gives length 116, and after the flip the buffer's limit
            // is 120.
            packet.header.length = cipher.encrypt(tmp, target);
            target.position(0);
            packet.header.write(target);
            // Moving to the end of the ciphertext before flip makes the limit cover header plus
            // ciphertext.
            target.position(4 + packet.header.length);
            target.flip();
        }
        return target;
    }

    public Packet decode(ByteBuffer source) throws StreamCipher.CipherException {
        if (source == null || source.remaining() < Packet.Header.HEADER_LENGTH) {
            return null;
        }
        // Works on a separate view so that header and body reads leave source untouched until the
        // packet is known to be complete. This requires source to be backed by an accessible
        // array.
        ByteBuffer packetBuffer = ByteBuffer.wrap(source.array(), source.position(), source.remaining());
        Packet.Header header = Packet.Header.parse(packetBuffer);
        int length = header.length;
        // An incomplete packet returns null and keeps source's position, so the caller can retry
        // once more bytes arrive. For example, with 10 bytes after the header and a header length
        // of 18, nothing is consumed.
        if (length > packetBuffer.remaining()) {
            return null;
        }
        // Caps reads at this packet's body so that parsing stops before the next packet in source.
        packetBuffer.limit(packetBuffer.position() + header.length);
        Packet packet = null;
        if (header.type == Packet.PacketType.HELLO_RESPONSE.code) {
            // An encrypted bit of 0 sends the body through the cipher; a bit of 1 means it is
            // parsed as it stands.
            if (header.encrypted == 0) {
                ByteBuffer buffer = BufferPool.obtainBuffer(header.length);
                int realLen = cipher.decrypt(packetBuffer, buffer);
                // A zero result from decrypt is treated as failure and raised as CipherException.
                if (realLen == 0) {
                    LwpLogger.logError("[pack] load decode err " + header.type + " " + header.length);
                    throw new StreamCipher.CipherException("decode err data");
                }
                header.length = realLen;
                // Capping the buffer at the plaintext length keeps Body.parse from reading past
                // the decrypted bytes.
                buffer.limit(realLen);
                packet = new HelloResponsePacket(header, Packet.Body.parse(buffer, header.fieldCount, header.length));
            } else {
                packet = new HelloResponsePacket(header, Packet.Body.parse(packetBuffer, header.fieldCount, header.length));
            }
        } else if (header.type == Packet.PacketType.DATA.code) {
            if (header.encrypted == 0) {
                ByteBuffer buffer = BufferPool.obtainBuffer(header.length);
                int realLen = cipher.decrypt(packetBuffer, buffer);
                if (realLen == 0) {
                    LwpLogger.logError("[pack] load decode err " + header.type + " " + header.length);
                    throw new StreamCipher.CipherException("decode err data");
                }
                header.length = realLen;
                buffer.limit(realLen);
                packet = new DataPacket(header, Packet.Body.parse(buffer, header.fieldCount, header.length));
            } else {
                packet = new DataPacket(header, Packet.Body.parse(packetBuffer, header.fieldCount, header.length));
            }
        } else if (header.type == Packet.PacketType.PING.code) {
            // Ping and pong bodies are not parsed, but their length is still skipped below.
            packet = new PingPacket(header, null);
        } else if (header.type == Packet.PacketType.PONG.code) {
            packet = new PongPacket(header, null);
        } else {
            // An unknown type returns null just like an incomplete packet, except that its bytes
            // are still consumed.
            LwpLogger.logInfoFormat("[pack] load unsupported %d %d %d %d", header.type, header.length, header.fieldCount, header.encrypted);
        }
        // Uses the wire length saved before decryption may have replaced header.length, so the
        // skip matches the bytes actually received.
        source.position(source.position() + 4 + length);
        return packet;
    }


    public DataPacket createData() {
        return new DataPacket(PROTOCOL_VERSION);
    }

    /**
     * An empty public key, SNI or reuse session id is left out. The nonces are left out only when
     * null, so an empty array is still added. A null user agent is dropped inside putString.
     */
    public HelloRequestPacket createHelloRequest(byte cipherSuite, byte[] appPubKey, String sni, byte[] reuseSid, String userAgent, byte[] appNonce, byte[] serverNonce, String via) {
        HelloRequestPacket packet = new HelloRequestPacket(PROTOCOL_VERSION);
        packet.setCipherSuite(cipherSuite);
        if (appPubKey != null && appPubKey.length > 0) {
            packet.setAppPubKey(appPubKey);
        }

        if (sni != null && sni.length() > 0) {
            packet.setSni(sni);
        }

        if (reuseSid != null && reuseSid.length > 0) {
            packet.setReuseSid(reuseSid);
        }
        packet.setUserAgent(userAgent);

        if (appNonce != null) {
            packet.setAppNonce(appNonce);
        }

        if (serverNonce != null) {
            packet.setServerNonce(serverNonce);
        }
        if (!StringChecks.isEmpty(via)) {
            packet.setVia(via);
        }
        return packet;
    }

    public PingPacket createPing(){
        return new PingPacket(PROTOCOL_VERSION);
    }

    public PongPacket createPong(){
        return new PongPacket(PROTOCOL_VERSION);
    }

}
