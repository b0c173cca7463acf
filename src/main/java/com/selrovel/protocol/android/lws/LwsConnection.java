/*
 * Wraps a lower-level Connection in an encrypted session layer. It listens to that connection's
 * events, starts a handshake when the connection reports onClosed, passes every received buffer
 * through the LwsChannel, and forwards decoded data and state changes to registered QuicListeners.
 * Outgoing frames are packed by the channel and then written to the connection. Two scheduler
 * tasks act as timers: handshakeTask fails the connection if no handshake result comes within 10
 * s, and heartbeatTask ends a pending ping. SessionStore keeps the last session id and symmetric
 * key so a later handshake can resume that session.
 */
package com.selrovel.protocol.android.lws;

import static com.selrovel.protocol.android.lwp.Connection.ConnectionState.CLOSED;
import static com.selrovel.protocol.android.lwp.Connection.ConnectionState.CONNECTED;
import static com.selrovel.protocol.android.lwp.Connection.ConnectionState.CONNECTFAILED;
import static com.selrovel.protocol.android.lwp.Connection.ConnectionState.CONNECTING;
import static com.selrovel.protocol.android.lwp.Connection.ConnectionState.INIT;

import android.annotation.TargetApi;
import android.text.TextUtils;

import com.selrovel.lws.protocol.LwsException;
import com.selrovel.protocol.android.lwp.Connection;
import com.selrovel.protocol.android.lwp.Connection.ConnectionState;
import com.selrovel.protocol.android.lwp.ConnectionStats;
import com.selrovel.protocol.android.lwp.QuicConnection.QuicListener;

import java.io.IOException;
import java.net.Socket;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ApiRequest;
import unnamed.Codec;
import unnamed.Constants4;
import unnamed.LwsUtils;
import unnamed.LwpConnLog;
import unnamed.LwpLogger;
import unnamed.LwpSession;
import unnamed.RequestHolder;
import unnamed.RouteReporter;
import unnamed.TaskScheduler2;
import unnamed.Transport2;
import unnamed.UdpLogger;

@TargetApi(8)
public class LwsConnection extends RequestHolder implements LwpSession {

    /**
     * When true, startHandshake resumes a stored session instead of doing a full key exchange.
     */
    public boolean reuseEnabled;
    public TaskScheduler2 scheduler;
    public Connection connection;
    /**
     * Written from connection callbacks, handshake callbacks and the timeout tasks, so it is
     * volatile. Listeners see onConnected only after the handshake sets it to CONNECTED.
     */
    public volatile ConnectionState state =  INIT;
    public LwsChannel session;
    public String userAgent;
    public ConnectionStats context;
    public Codec codec;

    /**
     * Copy-on-write, so listeners may add or remove themselves from inside a callback while the
     * list is being iterated.
     */
    public List<QuicListener> listeners = new CopyOnWriteArrayList<QuicListener>();

    /**
     * Set from the cookie returned by a successful or retried handshake, and exposed as the
     * session id.
     */
    public volatile String cookie;
    public volatile boolean reused = false;

    /**
     * Guards pingPending, which lets only one ping (from isExpired or getChannel) be outstanding
     * at a time.
     */
    public final Object lock = new Object();
    public boolean pingPending = false;

    public TaskScheduler2.Task heartbeatTask;
    public TaskScheduler2.Task handshakeTask;

    /**
     * Shared exception instances. The static block empties their stack traces, so reusing one
     * carries no trace of whichever call site created it.
     */
    public static final NotYetConnectedException notYetConnectedError = new NotYetConnectedException();
    public static final ResetCloseException resetCloseError = new ResetCloseException();
    public static final DestroyCloseException destroyCloseError = new DestroyCloseException();
    public static final NetworkChangeCloseException networkChangeCloseError = new NetworkChangeCloseException();
    public static final LaterException laterError = new LaterException();
    public static final ConnectException connectError = new ConnectException();
    public static final IdleTimeOutException idleTimeOutError = new IdleTimeOutException();
    /** The link's registration or auth was refused, or put off too long: the connection fails with it. */
    public static final AuthException AUTH_ERROR = new AuthException();

    /**
     * Registers an inner listener on the connection right away, so from then on every event of the
     * connection passes through this object.
     */
    public LwsConnection(ConnectionStats context,
                            Connection connection,
                            TaskScheduler2 scheduler,
                            String ua,
                            boolean reuse, Codec codec) {
        this.reuseEnabled = reuse;
        this.codec = codec;
        this.context = context;
        this.scheduler = scheduler;
        this.userAgent = ua;
        this.connection = connection;
        this.connection.addListener(new ConnectionListener());
        this.handshakeTask = new HandshakeTask();
        this.heartbeatTask = new HeartbeatTask();
    }

    /**
     * Raw writes are refused. Outgoing data must go through onFrame or sendWithCallback, which
     * wrap it in the session first.
     */
    @Override
    public void write(ByteBuffer data) {
        throw new RuntimeException("please call lwsControl | lws Data");
    }

    @Override
    public void send(ByteBuffer data, boolean now) {
        throw new RuntimeException("please call lwsControl | lws Data");
    }

    /**
     * Copies the bytes of the ping packet built by the session into a new array, which consumes
     * the buffer. Returns null when there is no session yet or the packet is null.
     */
    @Override
    public byte[] getEncryptedKey() {
        byte[] key = null;
        if(session != null){
            ByteBuffer buffer = session.createPing();
            if (buffer!=null){
                key = new byte[buffer.remaining()];
                buffer.get(key,0,key.length);
                return key;
            }
        }
        return null;
    }

    /**
     * Same copy as getEncryptedKey, but of the disconnect packet the session builds.
     */
    @Override
    public byte[] getKey() {
        byte[] key = null;
        if(session != null){
            ByteBuffer buffer = session.createDisconnect();
            if (buffer!=null){
                key = new byte[buffer.remaining()];
                buffer.get(key,0,key.length);
                return key;
            }
        }
        return null;
    }

    /**
     * Logs the close reason before failing the connection, so the log entry comes before any
     * failure callbacks the connection fires.
     */
    @Override
    public void fail(Throwable e) {
        LwpConnLog.logClose(getLogContext(),e);
        connection.fail(e);
    }

    /**
     * Delegates to onClose, so calling it has the same effect as a ping reply arriving.
     */
    @Override
    public void open() {
        onClose();
    }

    /**
     * Runs when a ping reply arrives. pingPending is cleared before listeners are told, so a
     * listener may start the next ping from onHeartbeat.
     */
    @Override
    public void onClose() {
        synchronized(lock) {
            pingPending = false;
        }
        LwpConnLog.logPong(getLogContext());
        context.pingTiming.markEnd();
        scheduler.postAtFront(heartbeatTask);
        for(QuicListener listener : listeners) {
            if(listener!=null) {
                listener.onHeartbeat(this);
            }
        }
    }

    /**
     * Does nothing until startHandshake has created a session. The callback is not used here.
     */
    @Override
    public void onFrame(ByteBuffer lwpFrame, ApiRequest.Callback reqCallback) {
        if(session == null) return;
        // The channel may split or frame one message into several buffers, which must be written
        // in order.
        ByteBuffer[] data = session.pack(lwpFrame);
        for(int i = 0; i < data.length; i++)
            connection.write(data[i]);
    }


    @Override
    public void onPacket(byte[] lwpData, int length){
        //do nothing
    }

    /**
     * The path is ignored; the message goes out exactly like onFrame.
     */
    @Override
    public void sendWithCallback(String path,ByteBuffer message, ApiRequest.Callback callback) {
        onFrame(message,callback);
    }


    @Override
    public void connect(URI uri) {
        LwpLogger.logInfoTagged(getLogContext(),"[Wtls] start lws con 3.0");
        connection.connect(uri);
    }


    @Override
    public void disconnect() {
        connection.disconnect();
    }

    /**
     * Sends the session's disconnect packet right away. This is also the answer sent when the
     * server pings (see onPong).
     */
    @Override
    public void reset() {
        if(session == null)return;
        LwpLogger.logInfoTagged(getLogContext(),"[Wtls] lws h_b pong");
        ByteBuffer msg = session.createDisconnect();
        this.connection.send(msg, true);
    }

    @Override
    public void ping() {
        this.reset();
    }

    /**
     * Checking for idleness actually sends a ping through isExpired, and returns whether one was
     * sent.
     */
    @Override
    public boolean isIdle(long timeout) {
        return this.isExpired(timeout);
    }


    /**
     * Returns false without sending if a ping is already pending. Example: timeout 5000 sets the
     * timer to 5000 ms. A later call with timeout 0 then finds 5000 ms and resets it to 10000.
     * Another call with 0 leaves it at 10000, since the delay persists between calls.
     */
    @Override
    public boolean isExpired(long timeout) {
        synchronized(lock) {
            if (pingPending) {
                return false;
            }
            pingPending = true;
        }
        if(session != null && connection != null){
            LwpConnLog.logPing(getLogContext(),null);
            context.pingTiming.markStart();
            connection.send(session.createPing(), true);
            if(timeout > 0){
                heartbeatTask.setDelay(timeout);
            }else if(this.heartbeatTask.getDelay() != 10000L){
                heartbeatTask.setDelay(10000L);
            }
            this.scheduler.scheduleNow(this.heartbeatTask);
        }else{
            LwpLogger.logWarnTagged(getLogContext(),"[Wtls] lws h_b ping exp");
            synchronized(lock) {
                pingPending = false;
            }
            return false;
        }
        return true;
    }

    /**
     * Only QuicListener instances are accepted, because every callback this class fires uses
     * QuicListener methods. Any other type throws.
     */
    @Override
    public void addListener(Connection.ConnectionListener listener) {
        if(!(listener instanceof QuicListener)) {
            throw new RuntimeException("please use LwsListener");
        }
        listeners.add((QuicListener) listener);
    }

    @Override
    public void removeListener(Connection.ConnectionListener listener) {
        if(!(listener instanceof QuicListener)) {
            throw new RuntimeException("please use LwsListener");
        }
        listeners.remove(listener);
    }

    @Override
    public ConnectionState getState() {
        return state;
    }

    /**
     * Sends a data-level ping as the request "/!" encoded by the codec. Returns null if a ping is
     * already pending or encoding fails; pingPending is cleared in the failure case.
     */
    @Override
    public ApiRequest getChannel() {
        synchronized(lock) {
            if (pingPending) {
                return null;
            }
            pingPending = true;
        }
        this.context.pingTiming.markStart();
        try {
            ApiRequest req = ApiRequest.create("/!");
            LwpConnLog.logPing(getLogContext(),req);
            ByteBuffer buffer = codec.encode(req);
            onFrame(buffer, null);
            // The delay is not changed here, so the timer uses whatever isExpired last set, 10000
            // ms at first.
            this.scheduler.scheduleNow(this.heartbeatTask);
            return req;
        } catch (IOException e) {
            LwpLogger.logErrorTaggedThrowable(getLogContext(),"[LwpConn] dataPing err",e);
            synchronized(lock) {
                pingPending = false;
            }
        }
        return null;
    }

    @Override
    public Socket getSocket() {
        if(connection!=null)
        return connection.getSocket();
        return null;
    }

    @Override
    public URI getUri() {
       return this.connection.getUri();
    }


    @Override
    public String getSessionId() {
        return cookie;
    }

    @Override
    public String getSessionKey() {
        return this.connection.getSessionKey();
    }

    @Override
    public int getConnectionType() {
        return 2;
    }

    @Override
    public String toString() {
        return connection.toString();
    }

    /**
     * Turns raw connection events into session state changes and listener callbacks.
     */
    public class ConnectionListener implements Connection.ConnectionListener {
        @Override
        public void onConnectFailed(Connection con, Throwable t) {
            state = CONNECTFAILED;
            for (QuicListener listener : LwsConnection.this.listeners) {
                if (listener != null) {
                    listener.onConnectFailed(LwsConnection.this, t);
                }
            }
        }

        /**
         * A lower-level connect alone does not reach listeners. They are told only if the
         * handshake already set state to CONNECTED.
         */
        @Override
        public void onConnected(Connection connection) {
            //连接成功后通知应用层，已经连接
            if( LwsConnection.this.getState() == CONNECTED) {
                for (QuicListener listener : LwsConnection.this.listeners) {
                    if (listener != null) {
                        listener.onConnected(LwsConnection.this);
                    }
                }
            }
        }

        /**
         * Ends the socket timing that onDisconnected started, and begins the session handshake on
         * this connection.
         */
        @Override
        public void onClosed(Connection connection) {
            LwsConnection.this.context.socketTiming.markEnd();
            LwpConnLog.logHandshakeStatus(getLogContext(),1);
            startHandshake(connection);
        }

        /**
         * Marks the connection closed and hands both timers to postAtFront, the same call this
         * class makes whenever a timer is finished with, before listeners are told.
         */
        @Override
        public void onError(Connection con, Throwable t) {
            state = CLOSED;
            scheduler.postAtFront(handshakeTask);
            scheduler.postAtFront(heartbeatTask);
            for (QuicListener listener : LwsConnection.this.listeners) {
                if (listener != null) {
                    listener.onError(LwsConnection.this, t);
                }
            }
        }

        /**
         * Sets state to CONNECTING and starts the socket timing that onClosed ends.
         */
        @Override
        public void onDisconnected(Connection con) {
            state = CONNECTING;
            LwsConnection.this.context.socketTiming.markStart();
            Iterator<QuicListener> i = LwsConnection.this.listeners.iterator();
            while (i.hasNext()) {
                QuicListener listener = i.next();
                if (listener != null) {
                    listener.onDisconnected(LwsConnection.this);
                }
            }
        }

        /**
         * Every incoming buffer goes to the session, both handshake replies and later data.
         */
        @Override
        public void onDataReceived(Connection con, ByteBuffer buffer) {
            LwsConnection.this.processHandshake(buffer);
        }
    }

    /**
     * With reuse enabled and a stored session that has both sessionId and symKey, the stored
     * session is resumed. Otherwise a full handshake needs a public key: first the "pub-key" query
     * value decoded by LwsUtils.parsePubKey, then RouteReporter.getPubKey(sni). If neither gives one,
     * listeners get onAuthenticated and no packet is sent or timeout scheduled. Any exception
     * fails the connection.
     */
    public void startHandshake(Connection connection){
        // The wtls timing started here ends in onHandshakeSuccess or onHandshakeRetry.
        try{
            context.wtlsTiming.markStart();
            byte[] shValue = null;
            String uriQuery = connection.getUri().getQuery();
            String sniValue = parseSni(uriQuery);
            String pubKey = parsePubKey(uriQuery);
            String ua = userAgent + "/a" + Constants4.SDK_VERSION;
            // URI.getPort gives -1 when the URI has no port, so host would then end in ":-1".
            String host = getUri().getHost()+":"+getUri().getPort();
            SessionStore.Session saveSession = SessionStore.getSession();
            // Resumption needs both the id and the key. A stored session missing either falls
            // through to a full handshake.
            if(reuseEnabled && saveSession != null && saveSession.sessionId != null && saveSession.symKey != null){
                reused = true;
                LwpLogger.logInfoTaggedFormat(getLogContext(),"[Wtls] %s lws handshake sid %s",connection.toString(), new String(saveSession.sessionId).hashCode());
                this.session = new LwsChannel(saveSession.sessionId, saveSession.symKey, ua,host);
               this.context.setVerbose(this.reused);
            }else{
                // An empty "pub-key" value (for example "pub-key=") is skipped, and the route
                // reporter is asked instead.
                if(!TextUtils.isEmpty(pubKey)) {
                    shValue = LwsUtils.parsePubKey(pubKey);
                }

                if(shValue == null){
                    shValue = RouteReporter.getPubKey(sniValue);
                    if(shValue == null){
                        LwpLogger.logErrorTagged(getLogContext(),"[Wtls] lws handshake pubkey empty >> " +connection.toString());
                        for (QuicListener listener : LwsConnection.this.listeners) {
                            if (listener != null) {
                                listener.onAuthenticated(LwsConnection.this);
                            }
                        }
                        return;
                    }
                }
                // Full handshake: the channel is built from the public key and the SNI, which
                // defaults to "default" when the query has no sni.
                this.session = new LwsChannel(shValue, sniValue,ua,host);
            }
            LwpLogger.logInfoTaggedFormat(getLogContext(),"[Wtls] %s handshake ua %s sni is %s with reuse %s",connection.toString(),ua,sniValue,reused);
            // The handshake timer is armed only after the packet is sent. The early return above
            // arms no timer and sends no packet.
            ByteBuffer handshake = session.createHandshakePacket();
            this.connection.send(handshake, true);
            for(QuicListener listener : listeners) {
                if(listener!=null) {
                    listener.onReconnecting(this);
                }
            }
            scheduler.scheduleNow(handshakeTask);
        }catch(Exception e){
            LwpLogger.logErrorTaggedThrowable(getLogContext(), "[Wtls] " + connection.toString() + " handshake error", e);
            this.connection.fail(e);
        }
    }

    /**
     * Maps session events back to this connection. It needs a session, so it relies on
     * startHandshake having run first.
     */
    public void processHandshake(ByteBuffer buffer){
        session.receive(buffer, new LwsChannel.SessionCallback() {
            // handshakeTask goes to postAtFront first, so the handshake timer no longer applies
            // once a result is in.
            @Override
            public void onHandshakeSuccess(byte[] sessionId, long expiredAt, byte[] key, byte[] cookie) {
                context.wtlsTiming.markEnd();
                scheduler.postAtFront(handshakeTask);
                byte[] storeCookie = null;
                String sid = null;
                // A failure while turning the id or cookie into strings is swallowed, which leaves
                // sid null and keeps the previous cookie.
                try {
                    sid = new String(sessionId);
                    if (cookie != null) {
                        storeCookie = cookie;
                        LwsConnection.this.cookie = new String(storeCookie);
                    }
                }catch (Exception e){
                }
                LwpConnLog.logHandshakeDone(getLogContext(),sid,LwsConnection.this.cookie,getState());


                // A timeout or error may have closed the connection first. In that case the result
                // is dropped: nothing is stored and no listener is told.
                if(state == CLOSED){
                    LwpLogger.logWarnTaggedFormat(getLogContext(),"[Wtls] lws handshake done but closed %s, sid %s, cookie %s", LwsConnection.this.toString(), sid==null?"":sid.hashCode(),
                            LwsConnection.this.cookie!=null?LwsConnection.this.cookie.hashCode(): "");
                    return;
                }

                //校验通过
                SessionStore.Session saveSession = new SessionStore.Session();
                // Saved so a later startHandshake with reuse enabled can resume this session.
                saveSession.sessionId = sessionId;
                saveSession.expireTime = expiredAt;
                saveSession.symKey = key;
                SessionStore.saveSession(saveSession);
                state = CONNECTED;
                // Each listener gets onClosed and then onConnected, in that order, before the next
                // listener is called.
                for(QuicListener listener : listeners) {
                    if(listener!=null) {
                        listener.onClosed(LwsConnection.this);
                        listener.onConnected(LwsConnection.this);
                    }
                }
            }

            @Override
            public void onClose() {
                LwsConnection.this.onClose();
            }

            // Clears the stored session matching this handshake, so the next attempt does not
            // resume it, then fails the connection.
            @Override
            public void onError(String msg) {
                LwpConnLog.logReadFail(getLogContext(),msg);
                SessionStore.clearSession(LwsConnection.this.session.getHandshakeBytes());
                LwsException e = new LwsException(msg);
                connection.fail(e);
            }

            @Override
            public void onData(ByteBuffer data) {
                //转发数据包
                for(QuicListener listener : listeners) {
                    if(listener!=null) {
                        listener.onDataReceived(LwsConnection.this, data);
                    }
                }
            }

            // A ping from the server is answered by sending the packet that reset builds.
            @Override
            public void onPong() {
                LwpConnLog.logServerPing(getLogContext());
                LwsConnection.this.reset();
            }

            // Stops the handshake timer and clears the stored session before a new handshake
            // starts; startHandshake arms the timer again.
            @Override
            public void onSessionExpired() {
                LwpLogger.logInfoTaggedFormat(getLogContext(),"[Wtls] %s lws handshake session refresh", LwsConnection.this.toString());
                LwsConnection.this.scheduler.postAtFront(LwsConnection.this.handshakeTask);
                SessionStore.clearSession(LwsConnection.this.session.getHandshakeBytes());
                LwpConnLog.logHandshakeStatus(getLogContext(),0);
                startHandshake(LwsConnection.this.connection);
            }

            // Same bookkeeping as onHandshakeSuccess, but without the CLOSED check, so it always
            // stores the session and sets CONNECTED.
            @Override
            public void onHandshakeRetry(byte[] sessionId, long expiredAt, byte[] key, byte[] cookie) {
                context.wtlsTiming.markEnd();
                scheduler.postAtFront(handshakeTask);
                byte[] storeCookie = null;
                try {
                    String sid = new String(sessionId);
                    if (cookie != null) {
                        storeCookie = cookie;
                        LwsConnection.this.cookie = new String(storeCookie);
                    }
                    LwpConnLog.logReAuth(getLogContext(), sid, LwsConnection.this.cookie);
                }catch (Exception e){
                }
                SessionStore.Session saveSession = new SessionStore.Session();
                saveSession.sessionId = sessionId;
                saveSession.expireTime = expiredAt;
                saveSession.symKey = key;
                SessionStore.saveSession(saveSession);
                state = CONNECTED;
                for(QuicListener listener : listeners) {
                    if(listener!=null) {
                        listener.onClosed(LwsConnection.this);
                        listener.onConnected(LwsConnection.this);
                    }
                }
            }

            // Listeners hear onPeerClosed before the stored session is cleared and the connection
            // is failed through onError.
            @Override
            public void onForbidden() {
                LwpConnLog.logPubKeyInvalid(getLogContext());
                for(QuicListener listener : listeners) {
                    if(listener!=null) {
                        listener.onPeerClosed(LwsConnection.this);
                    }
                }
                this.onError("pubKey invalid");
                UdpLogger.sendLog("KeyInvalid",getUri(),"Lws pub key invalid.");
            }
        });
    }

    /**
     * Returns null unless the wrapped connection is a Transport2, so log calls must accept a null
     * context.
     */
    @Override
    public Transport2.LogContext getLogContext(){
        if(this.connection instanceof Transport2) {
          return ((Transport2) connection).getLogContext();
        }
        return null;
    }

    public static class ConnectException extends IOException {
        public ConnectException() {
        }

        public ConnectException(String detailMessage) {
            super(detailMessage);
        }
    }

    public static class PingTimeOutException extends IOException{
        public PingTimeOutException() {
            super("PingTimeOutException");
        }
    }

    public static class IdleTimeOutException extends IOException{
        public IdleTimeOutException() {
            super("IdleTimeOutException");
        }
    }

    public static class NotYetConnectedException extends IOException {
        public NotYetConnectedException() {
            super("NotYetConnectedException");
        }
    }

    public static class ResetCloseException extends IOException {
        public ResetCloseException() {
            super("ResetCloseException");
        }
    }

    public static class DestroyCloseException extends IOException {
        public DestroyCloseException() {
            super("DestroyCloseException");
        }
    }

    public static class NetworkChangeCloseException extends IOException {
        public NetworkChangeCloseException() {
            super("NetworkChangeCloseException");
        }
    }

    public static class AuthException extends IOException {
        public AuthException() {
            super("AuthException");
        }
    }

    public static class LaterException extends IOException {
        public LaterException() {
            super("LaterException");
        }
    }

    static {
        // One empty array is shared by all the listed instances.
        final StackTraceElement[] emptyTrace = new StackTraceElement[0];
        notYetConnectedError.setStackTrace(emptyTrace);
        resetCloseError.setStackTrace(emptyTrace);
        networkChangeCloseError.setStackTrace(emptyTrace);
        laterError.setStackTrace(emptyTrace);
        connectError.setStackTrace(emptyTrace);
        destroyCloseError.setStackTrace(emptyTrace);
        idleTimeOutError.setStackTrace(emptyTrace);
    }

    /**
     * Default delay is 10000 ms. isExpired may change it before each ping.
     */
    public class HeartbeatTask extends TaskScheduler2.Task {
        public HeartbeatTask() {
            super("lws-hearbeat", 10000L);
        }

        @Override
        public void run() {
            LwpConnLog.logHeartbeatTimeout(getLogContext());
            // Cleared first, so a ping can be sent again even when the state check below returns
            // early.
            synchronized (lock) {
                pingPending = false;
            }
            scheduler.postAtFront(this);
            // Only a connected session reports the heartbeat. Otherwise the timer just ends
            // quietly.
            if (getState() != CONNECTED) {
                return;
            }
            LwsConnection.this.context.pingTiming.markEnd();
            for(QuicListener listener : listeners) {
                if(listener!=null) {
                    listener.onHeartbeat(LwsConnection.this);
                }
            }
        }
    }

    /**
     * Runs 10 s after the handshake packet is sent unless a handshake result or error posts it
     * away first. Firing closes and fails the connection.
     */
    public class HandshakeTask extends TaskScheduler2.Task {
        public HandshakeTask() {
            super("lws-handshake", 10*1000);
        }

        @Override
        public void run() {
            LwpConnLog.logHandshakeTimeout(getLogContext());
            state = CLOSED;
            connection.fail(connectError);
        }
    }

    /**
     * Returns the text after the first '=' of the first segment starting with "pub-key=". Example:
     * "sni=a&pub-key=ab=" gives "ab=", because the limit of 2 keeps later '=' signs. Returns null
     * when no segment matches.
     */
    public String parsePubKey(String query){
        if(query != null && query.length() > 0){
            String[] params = query.split("&");
            for(String param:params){
                if(param.startsWith("pub-key=")){
                    String[] splits = param.split("=",2);
                    return splits[1];
                }
            }
        }
        return null;
    }

    /**
     * Works like parsePubKey for "sni=". Example: "sni=" alone gives an empty string, while a
     * query with no sni segment, or a null query, gives "default".
     */
    private String parseSni(String query){
        if(query != null && query.length() > 0){
            String[] params = query.split("&");
            for(String param:params){
                if(param.startsWith("sni=")){
                    String[] splits = param.split("=",2);
                    return splits[1];
                }
            }
        }
        return "default";
    }
}
