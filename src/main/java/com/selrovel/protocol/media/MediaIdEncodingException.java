package com.selrovel.protocol.media;

/**
 * A media id or media type that cannot be encoded or decoded.
 */
public class MediaIdEncodingException extends Exception {
    public MediaIdEncodingException(String message) {
        super(message);
    }

    public MediaIdEncodingException(String message, Throwable cause) {
        super(message, cause);
    }
}
