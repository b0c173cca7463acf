/*
 * Stand-in for the LWS 2 client library (com.selrovel.lws, see protocol.Packet): one client side
 * of an LWS 2 session. It builds the frames LwpLwsConnection sends and reads the server's frames
 * back (they may arrive split or joined across reads). The hello response's body is a status
 * (short) and the session id (short length, bytes): 200 a new session, 401 a resumed session that
 * must sign in again, 410 the offered session is gone; any other status fails the handshake.
 * The public key is kept but nothing is encrypted.
 */
package com.selrovel.lws.client;

import com.selrovel.lws.protocol.Data;
import com.selrovel.lws.protocol.HelloRequest;
import com.selrovel.lws.protocol.LwsListener;
import com.selrovel.lws.protocol.LwsSession;
import com.selrovel.lws.protocol.Packet;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;

public class ClientContext {
    public final int version = 2;
    private final String sni;
    private final byte[] publicKey;
    private final String userAgent;
    private LwsSession session;
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

    public ClientContext(String sni, byte[] publicKey, String userAgent, LwsSession session) {
        this.sni = sni;
        this.publicKey = publicKey;
        this.userAgent = userAgent;
        this.session = session;
    }

    public String getSni() {
        return sni;
    }

    /** The key the session is sealed with: the server's public key (nothing is encrypted here). */
    public byte[] getCipher() {
        return publicKey;
    }

    public LwsSession getSession() {
        return session;
    }

    public void setSession(LwsSession session) {
        this.session = session;
    }

    public HelloRequest helloRequest() {
        return new HelloRequest(sni, userAgent, session == null ? null : session.getId());
    }

    public Packet ping() {
        return new Packet(Packet.PING, null);
    }

    public Packet pong() {
        return new Packet(Packet.PONG, null);
    }

    public void dataRequest(byte[] data, List<Data> out) {
        out.add(new Data(data));
    }

    /** Reads what arrived; data frames go to frames, everything else to listener. */
    public synchronized void onReadBytes(ByteBuffer in, List<byte[]> frames, LwsListener listener) {
        byte[] read = new byte[in.remaining()];
        in.get(read);
        pending.write(read, 0, read.length);
        ByteBuffer buffer = ByteBuffer.wrap(pending.toByteArray());
        while (buffer.remaining() >= ClientSideCodec.HEADER_LENGTH) {
            buffer.mark();
            byte type = buffer.get();
            int length = buffer.getInt();
            if (buffer.remaining() < length) {
                buffer.reset();
                break;
            }
            byte[] body = new byte[length];
            buffer.get(body);
            dispatch(type, body, frames, listener);
        }
        pending.reset();
        pending.write(buffer.array(), buffer.position(), buffer.remaining());
    }

    private void dispatch(byte type, byte[] body, List<byte[]> frames, LwsListener listener) {
        switch (type) {
            case Packet.DATA:
                frames.add(body);
                break;
            case Packet.PING:
                listener.d();
                break;
            case Packet.PONG:
                listener.e();
                break;
            case Packet.CONTROL:
                listener.a(body);
                break;
            case Packet.HELLO_RESPONSE:
                onHelloResponse(ByteBuffer.wrap(body), listener);
                break;
            default:
                listener.b("unknown frame type " + type);
        }
    }

    private void onHelloResponse(ByteBuffer body, LwsListener listener) {
        int status = body.getShort();
        byte[] id = new byte[body.remaining() >= 2 ? body.getShort() : 0];
        body.get(id);
        if (status == 200 || status == 401) {
            session = new LwsSession(id);
            if (status == 200) {
                listener.c();
            } else {
                listener.f();
            }
        } else if (status == 410) {
            session = null;
            listener.g();
        } else {
            listener.b("hello refused: " + status);
        }
    }
}
