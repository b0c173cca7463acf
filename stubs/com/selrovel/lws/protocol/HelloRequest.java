/*
 * Stand-in for the LWS 2 client library (see Packet): the hello that opens a session. Its body is
 * the SNI, the user agent and, when an earlier session is resumed, that session's id, each as a
 * length-prefixed UTF-8/byte field.
 */
package com.selrovel.lws.protocol;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class HelloRequest extends Packet {
    private final byte[] sessionId;

    public HelloRequest(String sni, String userAgent, byte[] sessionId) {
        super(HELLO, null);
        this.sessionId = sessionId;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            writeField(out, sni == null ? null : sni.getBytes(StandardCharsets.UTF_8));
            writeField(out, userAgent == null ? null : userAgent.getBytes(StandardCharsets.UTF_8));
            writeField(out, sessionId);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        body = bytes.toByteArray();
    }

    private static void writeField(DataOutputStream out, byte[] field) throws IOException {
        out.writeShort(field == null ? 0 : field.length);
        if (field != null) {
            out.write(field);
        }
    }

    /** The id of the session this hello resumes, or null for a new session. */
    public byte[] sessionId() {
        return sessionId;
    }
}
