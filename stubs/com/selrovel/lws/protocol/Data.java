/* Stand-in for the LWS 2 client library (see Packet): one datagram of application data. */
package com.selrovel.lws.protocol;

public class Data extends Packet {
    public Data(byte[] body) {
        super(DATA, body);
    }
}
