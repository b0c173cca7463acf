/* Stand-in for the LWS 2 client library (see Packet): a control frame carrying extra data. */
package com.selrovel.lws.protocol;

public class ControlRequest extends Packet {
    public final Object cipher;
    public final int version;

    public ControlRequest(Object cipher, int version) {
        super(CONTROL, null);
        this.cipher = cipher;
        this.version = version;
    }

    public void putExtraData(byte[] data) {
        body = data;
    }
}
