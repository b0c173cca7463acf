/*
 * Declares the cipher that PacketCodec applies to DATA and HELLO_RESPONSE bodies, plus the
 * exception decode raises when decryption fails.
 */
package com.selrovel.protocol.android.lws.pack;

import java.nio.ByteBuffer;

public interface StreamCipher {

    class CipherException extends Exception {
        public CipherException(String detailMessage) {
            super(detailMessage);
        }
    }

    /**
     * Returns the number of bytes written to target, which encode uses as the header length.
     */
    int encrypt(ByteBuffer buf, ByteBuffer target);

    /**
     * Returns the plaintext length; decode treats 0 as a failure.
     */
    int decrypt(ByteBuffer buf, ByteBuffer target);

    int getOverhead();
}
