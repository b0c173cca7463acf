/*
 * Layers an LWS secure session over a wrapped Connection and exposes it as an LwpSession. Events
 * from the inner connection drive the lifecycle: its onClosed event starts performHandshake, which
 * sends a hello and arms a timeout task. Inbound bytes pass through handleIncoming, where
 * ClientContext decodes them and fires the handshake, control, ping and pong callbacks before
 * decrypted frames reach the QuicListeners. Outbound data goes through onFrame and control
 * payloads through onPacket, while isExpired and getChannel send heartbeat pings guarded by the
 * shared pingPending flag and a heartbeat task. A completed full handshake stores its session in a
 * static holder, so later instances built with reuse enabled can offer it again.
 */
package com.selrovel.protocol.android.lwp;

import android.annotation.TargetApi;
import android.os.SystemClock;

import com.selrovel.lws.client.ClientContext;
import com.selrovel.lws.client.ClientSideCodec;
import com.selrovel.lws.protocol.ControlRequest;
import com.selrovel.lws.protocol.Data;
import com.selrovel.lws.protocol.HelloRequest;
import com.selrovel.lws.protocol.LwsException;
import com.selrovel.lws.protocol.LwsListener;
import com.selrovel.lws.protocol.LwsSession;
import com.selrovel.protocol.android.lwp.Connection.ConnectionListener;
import com.selrovel.protocol.android.lwp.Connection.ConnectionState;
import com.selrovel.protocol.android.lwp.QuicConnection.QuicListener;
import com.selrovel.protocol.android.lws.LwsConnection;

import java.io.IOException;
import java.net.Socket;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.ApiRequest;
import unnamed.Codec;
import unnamed.Constants4;
import unnamed.Transport2;
import unnamed.Transport2.LogContext;
import unnamed.LwpSession;
import unnamed.LwsUtils;
import unnamed.LwpLogger;
import unnamed.RequestHolder;
import unnamed.SessionHolder;
import unnamed.TaskScheduler2;

@TargetApi(8)
public class LwpLwsConnection extends RequestHolder implements LwpSession {
    /**
     * Process-wide slot shared by every instance: read once in the constructor when reuse is
     * enabled, replaced by each full handshake completion (callback c), and cleared by the refresh
     * callback when its key matches the current sni.
     */
    public static AtomicReference<SessionHolder> cachedSessionRef = new AtomicReference<>();
    public Connection connection;

    public ClientContext clientContext;

    public TaskScheduler2 timer;
    public ConnectionStats lwpContext;
    public String userAgent;
    public Codec payloadCodec;
    public TaskScheduler2.Task handshakeTask;
    public TaskScheduler2.Task heartbeatTask;
    /**
     * Holds only QuicListener instances; copy-on-write iteration sees a snapshot, so a listener
     * added or removed during a callback does not throw ConcurrentModificationException.
     */
    public List<QuicListener> listeners = new CopyOnWriteArrayList<>();
    public long lastWriteTime = 0;
    public long lastReadTime = 0;

    /**
     * Text form of the session id, written by the handshake-completion callbacks; volatile so
     * readers on other threads see the written value.
     */
    public volatile String sessionId;
    public volatile boolean sessionReused = false;
    /**
     * Non-null only when reuse was enabled and the static slot held a holder at construction; when
     * null, no session is offered and DEVICE_TOKEN is never updated.
     */
    public SessionHolder cachedSession;
    /**
     * Guards pingPending only; every other field is read and written without it.
     */
    public final Object stateLock = new Object();

    /**
     * True while a heartbeat or data ping awaits its reply, so at most one ping is outstanding;
     * cleared by onClose on a pong, by the heartbeat task, or by a failed data ping.
     */
    public boolean pingPending = false;
    /**
     * Scratch list reused by every handleIncoming call and cleared before each decode, so frames
     * never carry over between reads.
     */
    public List<byte[]> decodedFrames = new ArrayList<byte[]>();

    /**
     * The inner listener is registered here, before connect, so no event from the wrapped
     * connection is missed; both timer tasks are created once and reused for every handshake and
     * heartbeat.
     */
    public LwpLwsConnection(ConnectionStats lwpContext, Connection connection, TaskScheduler2 timer, String userAgent, boolean enableReuse, Codec payloadCodec) {
        this.lwpContext = lwpContext;
        this.timer = timer;
        if (enableReuse) {
            this.cachedSession = cachedSessionRef.get();
        }
        this.userAgent = userAgent;
        this.payloadCodec = payloadCodec;
        this.connection = connection;
        this.connection.addListener(new LwsConnectionListener());
        handshakeTask = new HandshakeTimeoutTask();
        heartbeatTask = new HeartbeatTask();
    }

    /**
     * Changed only by the callbacks: CONNECTING on inner disconnect, CONNECTED after handshake
     * completion, CLOSED on error, CONNECTFAILED on connect failure.
     */
    public volatile ConnectionState state = ConnectionState.INIT;


    @Override
    public ApiRequest getChannel() {
        // Claims the single ping slot atomically; a caller arriving while a ping is outstanding
        // gets null and nothing is sent.
        synchronized (stateLock) {
            if (pingPending) {
                return null;
            }
            pingPending = true;
        }
        // Without a payload codec no data ping can be built, so the claimed slot is released
        // before returning null.
        if (payloadCodec == null) {
            synchronized (stateLock) {
                pingPending = false;
            }
            return null;
        }
        String pingId = "/!";
        LwpLogger.logInfoTaggedFormat(getLogger(), "[Wtls] lws data ping %s", connection.getSessionKey());
        lwpContext.pingTiming.markStart();
        try {
            ApiRequest request = ApiRequest.create(pingId);
            ByteBuffer data = payloadCodec.encode(request);
            // The data ping travels as ordinary encrypted data through onFrame, unlike isExpired,
            // which sends an LWS ping record.
            onFrame(data, null);
            // Arms the heartbeat timeout; if no pong reaches onClose first, HeartbeatTask reports
            // the connection idle.
            timer.scheduleNow(heartbeatTask);
            return request;
        } catch (IOException e) {
            LwpLogger.logErrorTaggedThrowable(getLogger(), "[LwpConn] dataPing err", e);
            // Releasing the slot lets a later caller retry.
            synchronized (stateLock) {
                pingPending = false;
            }
            return null;
        }
    }

    /**
     * A null callback makes progress reporting a no-op.
     */
    public void notifyProgress(ApiRequest.Callback callback, int offset, int total) {
        if (callback == null) {
            return;
        }
        callback.onProgress(offset, total);
    }

    /**
     * lws control.
     */
    @Override
    public void onPacket(byte[] variedData, int tagId) {
        //CONTROL REQUEST
        try {
            // Null or empty input logs twice, once with the connection and once with the tag, and
            // sends nothing.
            if (variedData == null || variedData.length == 0) {
                LwpLogger.logWarnTaggedFormat(getLogger(), "[Wtls] %s lwsControl send error", toString());
            }
            if (variedData == null || variedData.length == 0) {
                LwpLogger.logWarnTaggedFormat(getLogger(), "[Wtls] %s lwsControl send empty data", tagId);
                return;
            }
            LwpLogger.logInfoTaggedFormat(getLogger(), "[Wtls] %s lwsControl", toString());
            ControlRequest controlRequest = new ControlRequest(clientContext.getCipher(), clientContext
                    .version);
            // Layout is one tag byte followed by the payload; only the low 8 bits of tagId
            // survive, so tag 0x105 goes out as 0x05 and a 3-byte payload yields a 4-byte buffer.
            ByteBuffer bytes = ByteBuffer.allocate(variedData.length + 1);
            bytes.put((byte)(tagId & 0xff));
            bytes.put(variedData);
            bytes.flip();
            controlRequest.putExtraData(bytes.array());
            ByteBuffer str = ClientSideCodec.encode(controlRequest);
            connection.write(str);
        } catch (Throwable t) {
            LwpLogger.logErrorTaggedThrowable(getLogger(), "[wtls] " + toString() + " lws control extra error", t);
        }
    }

    @Override
    public void onFrame(ByteBuffer bytes, ApiRequest.Callback callback) {
        // total is taken before encryption and reported as (0, total) once per datagram, so the
        // offset never advances.
        int total = bytes.remaining();
        ArrayList<Data> datagrams = new ArrayList<Data>();
        // ClientContext encrypts the payload into one or more Data records appended to datagrams;
        // it reads the buffer's backing array, so a buffer without one throws here.
        clientContext.dataRequest(bytes.array(), datagrams);
        for (Data datagram : datagrams) {
            connection.write(ClientSideCodec.encode(datagram));
            // Each write refreshes lastWriteTime from the monotonic boot clock.
            lastWriteTime = SystemClock.elapsedRealtime();
            notifyProgress(callback, 0, total);
        }
    }

    @Override
    public ConnectionState getState() {
        return state;
    }

    @Override
    public String getSessionKey() {
        return connection.getSessionKey();
    }

    /**
     * The time argument is ignored: this sends an LWS ping and returns true, or returns false
     * without sending when a ping is already outstanding.
     */
    @Override
    public boolean isExpired(long time) {
        synchronized (stateLock) {
            if (pingPending) {
                return false;
            }
            pingPending = true;
        }
        LwpLogger.logInfoTaggedFormat(getLogger(), "[Wtls] lws h_b ping %s",
                connection.getSessionKey());
        lwpContext.pingTiming.markStart();
        ByteBuffer encode = ClientSideCodec.encode(clientContext.ping());
        connection.send(encode, true);
        timer.scheduleNow(heartbeatTask);
        return true;
    }

    /**
     * Builds a fresh ClientContext on every attempt, including the re-handshake from the refresh
     * callback, so earlier cipher state is dropped.
     */
    public void performHandshake(Connection connection) {
        try {
            lwpContext.wtlsTiming.markStart();
            // The sni comes from the URI query, e.g. "x=1&sni=edge" gives "edge", and the same
            // value selects the public key.
            String host = connection.getUri().getQuery();
            String sni = parseSni(host);
            // User agent is the configured agent plus "/a" and the SDK version.
            String ua = userAgent + "/a" + Constants4.SDK_VERSION;
            clientContext = new ClientContext(sni, LwsUtils.parsePubKey(sni), ua, null);
            LwpLogger.logInfoTaggedFormat(getLogger(), "[Wtls] %s lws handshake ua %s sni is %s", connection.toString(), ua, sni);


            //CACHED SESSION
            String cachedSessionKey = cachedSession != null ? cachedSession.getSessionKey() : null;
            // A cached session is offered only if its holder has no key yet or was made for the
            // same sni; the holder is then tagged with this sni, so a later handshake to another
            // sni skips it.
            if (cachedSessionKey == null || cachedSessionKey.equals(sni)) {
                if (cachedSession != null) {
                    LwsSession session = cachedSession.getSession();
                    clientContext.setSession(session);
                    cachedSession.setSessionKey(sni);
                    if (session != null && session.getId() != null) {
                        final String idStr = LwsUtils.sessionIdText(session.getId());
                        // Only the hash of the id text is logged.
                        LwpLogger.logInfoTaggedFormat(getLogger(), "[Wtls] %s lws handshake sid %s", connection.toString(), idStr.hashCode());
                    }
                }
            }

            //SEND HELLO REQUEST
            HelloRequest helloRequest = clientContext.helloRequest();
            // Reuse is recorded as true exactly when the hello carries a session id.
            sessionReused = helloRequest.sessionId() != null;
            lwpContext.setVerbose(sessionReused);
            LwpLogger.logWarnTaggedFormat(getLogger(), "[Handshake] %s with reuse %s",
                    connection.toString(), sessionReused);
            this.connection.send(ClientSideCodec.encode(helloRequest), true);
            // Arms the handshake timeout; the completion callbacks pass this task to postAtFront.
            timer.scheduleNow(handshakeTask);
        } catch (Exception e) {
            LwpLogger.logErrorTaggedThrowable(getLogger(), "[Wtls] " + connection.toString() + " handshake error", e);
            // Any setup or send error fails the inner connection instead of propagating to the
            // caller.
            this.connection.fail(e);
        }
    }

    @Override
    public void addListener(ConnectionListener listener) {
        // The list is typed to QuicListener and its idle, reconnecting and message callbacks are
        // invoked on that type, so other listeners are refused with a RuntimeException.
        if (!(listener instanceof QuicListener)) {
            throw new RuntimeException("please use LwsListener");
        }
        listeners.add((QuicListener) listener);
    }

    @Override
    public void connect(URI uri) {
        LwpLogger.logInfoTagged(getLogger(), "[Wtls] start lws con 2.0");
        connection.connect(uri);
    }

    @Override
    public void disconnect() {
        connection.disconnect();
    }

    /**
     * sessionKey is ignored; the payload goes through onFrame with the callback used for progress.
     */
    @Override
    public void sendWithCallback(String sessionKey, ByteBuffer bytes, ApiRequest.Callback callback) {
        onFrame(bytes, callback);
    }

    @Override
    public void fail(Throwable s) {
        LwpLogger.logErrorTaggedThrowable(getLogger(), "[LwsConn] close conn >> " + toString(), s);
        connection.fail(s);
    }

    /**
     * Sends a pong, not a ping, by delegating to reset, the same path that answers server pings in
     * callback d.
     */
    @Override
    public void ping() {
        reset();
    }

    @Override
    public void removeListener(ConnectionListener listener) {
        if (!(listener instanceof QuicListener)) {
            throw new RuntimeException("please use LwsListener");
        }
        listeners.remove(listener);
    }

    @Override
    public void write(ByteBuffer bytes) {
        // Raw writes always throw; control goes through onPacket and data through onFrame or
        // sendWithCallback.
        throw new RuntimeException("please call lwsControl | lws Data");
    }

    @Override
    public void send(ByteBuffer bytes, boolean sync) {
        throw new RuntimeException("please call lwsControl | lws Data");
    }

    /**
     * Returns the encoded bytes of a fresh ping record, as getKey does for a pong; both
     * dereference clientContext, so they throw before the first handshake.
     */
    @Override
    public byte[] getEncryptedKey() {
        return ClientSideCodec.encode(clientContext.ping()).array();
    }

    @Override
    public byte[] getKey() {
        return ClientSideCodec.encode(clientContext.pong()).array();
    }

    @Override
    public void reset() {
        LwpLogger.logInfoTagged(getLogger(), "[Wtls] lws h_b pong");
        connection.send(ClientSideCodec.encode(clientContext.pong()), true);
    }

    /**
     * Runs when a pong arrives (callback e) and from open: frees the ping slot, ends ping timing,
     * passes the heartbeat task to postAtFront and calls onReconnecting on each listener.
     */
    @Override
    public void onClose() {
        synchronized (stateLock) {
            pingPending = false;
        }
        lwpContext.pingTiming.markEnd();
        timer.postAtFront(heartbeatTask);
        for (QuicListener listener : listeners) {
            if (listener != null) {
                listener.onReconnecting(this);
            }
        }
    }

    @Override
    public void open() {
        onClose();
    }

    /**
     * Null when the inner connection is not a Transport2; the LwpLogger calls here then receive
     * that null.
     */
    @Override
    public LogContext getLogger() {
        if (connection instanceof Transport2) {
            return ((Transport2) connection).getLogContext();
        }
        return null;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public int getConnectionType() {
        return 1;
    }

    @Override
    public Socket getSocket() {
        if (connection != null) {
            return connection.getSocket();
        }
        return null;
    }

    /**
     * Same as isExpired, so probing idleness sends a heartbeat ping.
     */
    @Override
    public boolean isIdle(long time) {
        return isExpired(time);
    }

    @Override
    public URI getUri() {
        return connection.getUri();
    }

    @Override
    public String toString() {
        return connection.toString();
    }

    /**
     * Runs when a ping got no pong in time: it always frees the ping slot, but ends ping timing
     * and reports onIdle only while CONNECTED, so a closed or reconnecting connection gets no idle
     * event.
     */
    public class HeartbeatTask extends TaskScheduler2.Task {
        public HeartbeatTask() {
            super("lws-hearbeat", 10000L);
        }

        @Override
        public void run() {
            LwpLogger.logInfoTaggedFormat(getLogger(), "[Wtls] %s lws h_b timeout", LwpLwsConnection.this.toString());
            synchronized (stateLock) {
                pingPending = false;
            }
            timer.postAtFront(this);
            if (state != ConnectionState.CONNECTED) {
                return;
            }
            lwpContext.pingTiming.markEnd();
            for (QuicListener listener : listeners) {
                if (listener != null) {
                    listener.onIdle(LwpLwsConnection.this);
                }
            }
        }
    }

    /**
     * Fails the inner connection with the shared connectError when no completion callback stopped
     * this task first.
     */
    public class HandshakeTimeoutTask extends TaskScheduler2.Task {

        public HandshakeTimeoutTask() {
            super("lws-handshake", 10000L);
        }

        @Override
        public void run() {
            LwpLogger.logInfoTaggedFormat(getLogger(), "[Wtls] %s lws handshake timeout", LwpLwsConnection.this.toString());
            connection.fail(LwsConnection.connectError);
        }
    }


    /**
     * The first sni= pair wins and its value is taken verbatim, without URL decoding; a null or
     * empty query, or one with no match, gives "default".
     */
    public final String parseSni(String query) {
        if (query != null && query.length() > 0) {
            String[] split = query.split("&");
            for (String s : split) {
                if (s.startsWith("sni=")) {
                    return s.substring("sni=".length());
                }
            }
        }
        return "default";
    }

    /**
     * Decodes one read buffer; decrypted frames collected in decodedFrames are delivered only
     * after onReadBytes returns, each to every listener in turn.
     */
    public void handleIncoming(ByteBuffer readBuffer) {
        lastReadTime = SystemClock.elapsedRealtime();
        decodedFrames.clear();
        clientContext.onReadBytes(readBuffer, decodedFrames, new LwsListener() {
            @Override
            public void a(byte[] bytes) {
                LwpLogger.logInfoTaggedFormat(getLogger(), "[Wtls] %s server control", LwpLwsConnection.this.toString());
                if (bytes != null && bytes.length > 1) {
                    for (QuicListener listener : listeners) {
                        if (listener != null) {
                            listener.onMessage(LwpLwsConnection.this, ByteBuffer.wrap(bytes));
                        }
                    }
                }
            }

            @Override
            public void b(String s) {
                LwpLogger.logErrorTagged(getLogger(), "[Wtls] " + LwpLwsConnection.this.toString() + " onFailed " + s);
                if (cachedSession != null) {
                    cachedSession.setSession(null);
                }
                Throwable throwable = new LwsException(s);
                connection.fail(throwable);
            }

            @Override
            public void c() {
                lwpContext.wtlsTiming.markEnd();
                timer.postAtFront(handshakeTask);
                LwsSession session = clientContext.getSession();
                sessionId = LwsUtils.sessionIdText(session.getId());
                LwpLogger.logInfoTaggedFormat(getLogger(), "[Wtls] %s lws handshake done, sid %s", LwpLwsConnection.this.toString(),
                        sessionId == null ? "" : sessionId.hashCode());
                //cached session
                SessionHolder mSession = new SessionHolder();
                mSession.session = session;
                mSession.sessionKey = clientContext.getSni();
                cachedSessionRef.set(mSession);
                if (cachedSession != null) {
                    // The device token and this instance's holder update only when reuse was
                    // enabled.
                    Constants4.DEVICE_TOKEN = sessionId;
                    cachedSession.setSession(session);
                }
                state = ConnectionState.CONNECTED;
                for (QuicListener listener : listeners) {
                    if (listener != null) {
                        listener.onClosed(LwpLwsConnection.this);
                        listener.onConnected(LwpLwsConnection.this);
                    }
                }
            }

            @Override
            public void d() {
                LwpLogger.logInfoTaggedFormat(getLogger(), "[Wtls] %s receive ping & reply pong", LwpLwsConnection.this.toString());
                reset();
            }

            @Override
            public void e() {
                LwpLogger.logInfoTaggedFormat(getLogger(), "[Wtls] %s server pong", LwpLwsConnection.this.toString());
                onClose();
            }

            @Override
            public void f() {
                lwpContext.wtlsTiming.markEnd();
                timer.postAtFront(handshakeTask);
                LwsSession session = clientContext.getSession();
                sessionId = LwsUtils.sessionIdText(session.getId());
                LwpLogger.logInfoTaggedFormat(getLogger(), "[Wtls] %s lws handshake done, need reAuth, sid %s", LwpLwsConnection.this.toString(),
                        sessionId == null ? "" : sessionId.hashCode());
                if (cachedSession != null) {
                    Constants4.DEVICE_TOKEN = sessionId;
                    cachedSession.setSession(session);
                }
                state = ConnectionState.CONNECTED;
                for (QuicListener listener : listeners) {
                    if (listener != null) {
                        listener.onClosed(LwpLwsConnection.this);
                        listener.onConnected(LwpLwsConnection.this);
                    }
                }
            }

            @Override
            public void g() {
                LwpLogger.logInfoTaggedFormat(getLogger(), "[Wtls] %s lws handshake session refresh", LwpLwsConnection.this.toString());
                timer.postAtFront(handshakeTask);
                if (cachedSession != null) {
                    cachedSession.setSession(null);
                }
                SessionHolder mSession = cachedSessionRef.get();
                if (mSession != null && mSession.getSessionKey() != null && clientContext.getSni() != null) {
                    if (clientContext.getSni().equals(mSession.getSessionKey())) {
                        cachedSessionRef.set(null);
                    }
                }
                performHandshake(connection);
            }
        });
        // Each decoded frame is wrapped without copying before delivery.
        Iterator<byte[]> iterator = decodedFrames.iterator();
        while (iterator.hasNext()) {
            byte[] next = iterator.next();
            for (QuicListener listener : listeners) {
                if (listener != null) {
                    listener.onDataReceived(LwpLwsConnection.this, ByteBuffer.wrap(next));
                }
            }
        }
    }

    /**
     * Translates events of the wrapped connection into this session's state and re-emits them with
     * this object as source.
     */
    public class LwsConnectionListener implements ConnectionListener {
        @Override
        public void onConnectFailed(Connection connection, Throwable error) {
            state = ConnectionState.CONNECTFAILED;
            for (ConnectionListener listener : listeners) {
                if (listener != null) {
                    listener.onConnectFailed(LwpLwsConnection.this, error);
                }
            }
        }

        @Override
        public void onError(Connection connection, Throwable error) {
            // Marks CLOSED and passes both timer tasks to postAtFront, the call also used when a
            // handshake or pong completes them.
            state = ConnectionState.CLOSED;
            timer.postAtFront(handshakeTask);
            timer.postAtFront(heartbeatTask);
            for (ConnectionListener listener : listeners) {
                if (listener != null) {
                    listener.onError(LwpLwsConnection.this, error);
                }
            }
        }

        @Override
        public void onConnected(Connection connection) {
            // The inner connect alone is not reported; listeners hear onConnected here only once
            // the LWS handshake has set CONNECTED, and callbacks c and f notify them themselves.
            if (state == ConnectionState.CONNECTED){
                for (ConnectionListener listener : listeners) {
                    if (listener != null) {
                        listener.onConnected(LwpLwsConnection.this);
                    }
                }
            }

        }

        @Override
        public void onClosed(Connection connection) {
            // The inner onClosed event is what starts the LWS handshake, after ending the socket
            // timing begun in onDisconnected.
            lwpContext.socketTiming.markEnd();
            performHandshake(connection);
        }

        @Override
        public void onDataReceived(Connection connection, ByteBuffer buffer) {
            handleIncoming(buffer);
        }

        @Override
        public void onDisconnected(Connection connection) {
            // The inner onDisconnected event marks the start of a connect attempt: state becomes
            // CONNECTING and socket timing starts.
            state = ConnectionState.CONNECTING;
            lwpContext.socketTiming.markStart();
            for (ConnectionListener listener : listeners) {
                if (listener != null) {
                    listener.onDisconnected(LwpLwsConnection.this);
                }
            }
        }
    }
}
