package com.selrovel.idl.msgpacklite;

import java.io.IOException;

/**
 * Stand-in for the long-link SDK's MessagePack-lite error: a value the
 * MessagePack codec (MessagePackEncoder, MessagePackConverter) cannot write or convert.
 */
public class MessageException extends IOException {
    public MessageException(String message) {
        super(message);
    }
}
