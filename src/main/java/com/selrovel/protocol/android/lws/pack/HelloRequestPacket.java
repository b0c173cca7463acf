/*
 * Builds the client's handshake request as TLV fields, one per enum code, each added through a
 * Body put method. The constructor sets the header encrypted bit to 1. PacketCodec.encode sends
 * this packet type without the cipher, writing header and fields as they are.
 */
package com.selrovel.protocol.android.lws.pack;

public class HelloRequestPacket extends Packet {

    public HelloRequestPacket(int protocolVersion) {
        super(protocolVersion, PacketType.HELLO_REQUEST);
        header.encrypted = 1;
    }

    public enum HelloRequestField {
        REUSE_SID(0), CIPHER_SUITE(1), SNI(2), APP_PUB_KEY(3), APP_NONCE(4), SERVER_NONCE(5), VIA(0x81), VERSION(0x83), USER_AGENT(0x84);
        public int code;

        HelloRequestField(int code) {
            this.code = code;
        }
    }

    /**
     * Each setter here goes through a Body put method that ignores a null value, so passing null
     * leaves that field out of the request.
     */
    public void setAppNonce(byte[] nonce) {
        body.putBytes(HelloRequestField.APP_NONCE.code, nonce);
    }

    public void setCipherSuite(byte suite) {
        body.putByte(HelloRequestField.CIPHER_SUITE.code, suite);
    }

    public void setAppPubKey(byte[] bytes) {
        body.putBytes(HelloRequestField.APP_PUB_KEY.code, bytes);
    }

    public void setServerNonce(byte[] nonce) {
        body.putBytes(HelloRequestField.SERVER_NONCE.code, nonce);
    }

    public void setReuseSid(byte[] sid) {
        body.putBytes(HelloRequestField.REUSE_SID.code, sid);
    }

    /**
     * Returns null when the packet carries no reuse session id field.
     */
    public byte[] getReuseSid() {
        return body.getBytes(HelloRequestField.REUSE_SID.code);
    }

    public void setSni(String sni) {
        body.putString(HelloRequestField.SNI.code, sni);
    }

    public void setUserAgent(String userAgent) {
        body.putString(HelloRequestField.USER_AGENT.code, userAgent);
    }

    public void setVia(String via) {
        body.putString(HelloRequestField.VIA.code, via);
    }


}
