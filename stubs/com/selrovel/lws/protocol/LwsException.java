/* Stand-in for the LWS 2 client library (see Packet): a failure of the LWS link. */
package com.selrovel.lws.protocol;

import java.io.IOException;

public class LwsException extends IOException {
    public LwsException(String message) {
        super(message);
    }
}
