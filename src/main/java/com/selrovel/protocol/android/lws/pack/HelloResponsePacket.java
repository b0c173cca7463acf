/*
 * Reads the server's handshake reply from the TLV fields that decode parsed into the body. These
 * are the symmetric key, session id, result, expiry time and session cookie.
 */
package com.selrovel.protocol.android.lws.pack;

public class HelloResponsePacket extends Packet {

    public HelloResponsePacket(Header hHeader, Body bBody) {
        super(hHeader, bBody);
    }

    public enum HelloResponseField {
        SYMMETRICKEY(0), SESSIONID(1), RESULT(0x82), EXPIRE_TIME(0x81), SESSION_COOKIE(0x83);

        HelloResponseField(int code) {
            this.code = code;
        }

        public int code;

        public static int getCode(HelloResponseField field) {
            return field.code;
        }
    }

    /**
     * Body.getLong returns -1 for a missing field, so -1 here and in getResult means the server
     * did not send it.
     */
    public long getExpireTime() {
        return body.getLong(HelloResponseField.EXPIRE_TIME.code);
    }

    public int getResult() {
        return (int) body.getLong(HelloResponseField.RESULT.code);
    }

    /**
     * The byte-array getters return null for a field that is missing.
     */
    public byte[] getSessionCookie() {
        return body.getBytes(HelloResponseField.SESSION_COOKIE.code);
    }

    public byte[] getSessionId() {
        return body.getBytes(HelloResponseField.SESSIONID.code);
    }

    public byte[] getSymmetricKey() {
        return body.getBytes(HelloResponseField.SYMMETRICKEY.code);
    }
}
