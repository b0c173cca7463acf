/*
 * Wraps one Connection as a QuicConnection with a ping/pong heartbeat and per-channel decoding.
 * Incoming data is decoded by a RouteCodec per channel key: server pings are answered with OK,
 * replies to this side's pings are consumed, and other messages go to listeners that implement
 * MessageListener. isIdle sends a ping and schedules HeartbeatTask. A matching reply calls open,
 * which clears the in-flight flag and calls postAtFront with the heartbeat task; if the task runs
 * instead, CONNECTED listeners get onPeerClosed. Connection events move the volatile state, and
 * the pinging flag is only read or written under lock.
 */
package com.selrovel.protocol.android.lwp;

import android.text.TextUtils;

import java.io.IOException;
import java.net.Socket;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ApiRequest;
import unnamed.Codec;
import unnamed.DataChannel2;
import unnamed.Transport2;
import unnamed.LwpConnLog;
import unnamed.LwpLogger;
import unnamed.Message2;
import unnamed.NetConstants;
import unnamed.RouteCodec;
import unnamed.TaskScheduler2;
import unnamed.TaskScheduler2.Task;
import unnamed.ZipRequest;

public class DefaultLwpConnection implements QuicConnection {
    /**
     * Copy-on-write, so listeners can be added or removed while callbacks iterate. Only
     * QuicListener instances are accepted.
     */
    private List<QuicListener> listeners = new CopyOnWriteArrayList<>();
    private final TaskScheduler2 scheduler;
    private final Object lock = new Object();
    /**
     * True while a ping is in flight; isIdle refuses to send another until open, HeartbeatTask or
     * a send error clears it.
     */
    private boolean pinging = false;
    /**
     * Message ids of pings sent by isIdle, stored as strings, matched against incoming ZipRequest
     * ids.
     */
    private final Queue<String> pendingPings = new ConcurrentLinkedQueue<>();
    private Task heartbeatTask;
    private volatile ConnectionState state = ConnectionState.INIT;
    private final ConnectionStats config;
    private final Codec encoder;
    private Connection connection;
    /**
     * Channel key to codec; the empty key holds the codec for plain, unchannelled data.
     */
    private Map<String, RouteCodec> routes;

    public DefaultLwpConnection(ConnectionStats parent, Connection conn, TaskScheduler2 idleScheduler, Codec encoder) {
        this.encoder = encoder;
        this.config = parent;
        this.scheduler = idleScheduler;
        this.connection = conn;
        this.connection.addListener(new ConnectionEventHandler());
        this.heartbeatTask = new HeartbeatTask();
        this.routes = new HashMap<>(1);
    }

    @Override
    public String getSessionKey() {
        return this.connection.getSessionKey();
    }


    @Override
    public ConnectionState getState() {
        return state;
    }

    @Override
    public void connect(URI uri) {
        connection.connect(uri);
    }

    @Override
    public Socket getSocket() {
        if (this.connection != null) {
            return this.connection.getSocket();
        }
        return null;
    }

    @Override
    public Transport2.LogContext getLogContext() {
        if (this.connection instanceof Transport2) {
            return ((Transport2) this.connection).getLogContext();
        }
        return null;
    }

    @Override
    public String getSessionId() {
        return null;
    }

    /**
     * A null or empty key shares one RouteCodec for the plain stream. Each other key gets
     * its own RouteCodec, kept until onRouteClosed removes it.
     */
    private Codec getOrCreateRoute(String routeKey) {
        String key = TextUtils.isEmpty(routeKey) ? "" : routeKey;
        RouteCodec route = routes.get(key);
        if (route == null) {
            route = new RouteCodec();
            routes.put(key, route);
        }
        return route;
    }

    @Override
    public void sendWithCallback(final String channel, ByteBuffer binData, ApiRequest.Callback callback) {
        if (connection instanceof DataChannel2) {
            if (TextUtils.isEmpty(channel)) {
                connection.write(binData);
            } else {
                ((DataChannel2) connection).writeToChannel(channel, binData);
            }
        } else {
            connection.write(binData);
        }
    }

    @Override
    public void removeListener(Connection.ConnectionListener listener) {
        if (listener instanceof QuicListener) {
            listeners.remove(listener);
        } else {
            throw new RuntimeException("please use LwsListener");
        }
    }

    @Override
    public URI getUri() {
        return connection.getUri();
    }


    private void removeRoute(String routeKey) {
        // The shared empty-key codec is never removed.
        if (TextUtils.isEmpty(routeKey)) {
            return;
        }
        routes.remove(routeKey);
    }

    @Override
    public void disconnect() {
        connection.disconnect();
    }

    @Override
    public ApiRequest getChannel() {
        // Sends a ping with the default 10 s heartbeat delay and always returns null.
        isIdle(0);
        return null;
    }


    @Override
    public void open() {
        synchronized (lock) {
            pinging = false;
        }
        config.pingTiming.markEnd();
        LwpConnLog.logPong(getLogContext());
        scheduler.postAtFront(this.heartbeatTask);
        for (QuicListener l : listeners) {
            if (l != null) l.onReconnecting(this);
        }
    }

    @Override
    public void send(ByteBuffer data, boolean flush) {
        throw new RuntimeException("please call sendData");
    }

    @Override
    public void write(ByteBuffer data) {
        throw new RuntimeException("please call sendData");
    }

    @Override
    public boolean isIdle(long heartbeatIntervalMs) {
        // The check and the set happen in one locked step, so two concurrent callers cannot both
        // send a ping.
        synchronized (lock) {
            if (pinging) {
                return false;
            }
            pinging = true;
        }

        // When there is no connection the flag is released again so that a later call can still
        // ping.
        if (connection == null) {
            LwpLogger.logWarnTagged(getLogContext(), "[LwpInner] lws h_b ping exp");
            synchronized (lock) {
                pinging = false;
            }
            return false;
        }

        config.pingTiming.markStart();
        try {
            ApiRequest pingMsg = ApiRequest.create("/!");
            LwpConnLog.logPing(getLogContext(), pingMsg);
            ByteBuffer pingBinMsg = encoder.encode(pingMsg);
            connection.send(pingBinMsg, true);
            // Delay example: isIdle(30000) makes the heartbeat fire after 30 s, and a later
            // isIdle(0) restores the 10 s default.
            if (heartbeatIntervalMs > 0) {
                heartbeatTask.setDelay(heartbeatIntervalMs);
            } else if (heartbeatTask.getDelay() != 10 * 1000L) {
                heartbeatTask.setDelay(10 * 1000);
            }
            scheduler.scheduleNow(this.heartbeatTask);
            // The id is queued only after a successful send, so a failed send leaves nothing to
            // match.
            pendingPings.add(String.valueOf(pingMsg.getMessageId()));
            return true;
        } catch (IOException e) {
            LwpLogger.logErrorTaggedThrowable(getLogContext(), "[LwpConn] dataPing err", e);
            // A failed encode or send releases the flag and returns false.
            synchronized (lock) {
                pinging = false;
            }
        }
        return false;
    }

    @Override
    public void ping() {

    }

    @Override
    public void fail(Throwable ex) {
        LwpConnLog.logClose(getLogContext(), ex);
        connection.fail(ex);
    }

    @Override
    public void addListener(Connection.ConnectionListener listener) {
        if (!(listener instanceof QuicListener)) {
            throw new RuntimeException("please use LwsListener");
        }
        listeners.add((QuicListener) listener);
    }

    public interface MessageListener extends QuicListener {

        void onMessage(Connection connection, Message2 netMessage);
    }


    /**
     * Fires when the delay set by isIdle runs out. It releases the in-flight flag, passes itself
     * to postAtFront, and reports onPeerClosed only while the state is CONNECTED.
     */
    private class HeartbeatTask extends Task {

        public HeartbeatTask() {
            super("lwp-hearbeat", 10 * 1000L);//10s
        }

        @Override
        public void run() {
            LwpConnLog.logHeartbeatTimeout(getLogContext());
            synchronized (lock) {
                pinging = false;
            }
            DefaultLwpConnection.this.scheduler.postAtFront(HeartbeatTask.this);
            if (state == ConnectionState.CONNECTED) {
                config.pingTiming.markEnd();
                for (QuicListener listener : listeners) {
                    if (listener != null) listener.onPeerClosed(DefaultLwpConnection.this);
                }
            }
        }

    }

    private class ConnectionEventHandler implements DataChannel2.DataListener {


        @Override
        public void onRouteClosed(String route, Connection connection) {
            removeRoute(route);
        }

        @Override
        public void onConnectFailed(Connection connection, Throwable err) {
            // Connect failure is recorded before the listeners are told.
            state = ConnectionState.CONNECTFAILED;
            Iterator iterator = listeners.iterator();
            while (iterator.hasNext()) {
                QuicListener listener = (QuicListener) iterator.next();
                if (listener != null) listener.onConnectFailed(DefaultLwpConnection.this, err);
            }
        }

        @Override
        public void onError(Connection connection, Throwable err) {
            // On error the state becomes CLOSED and the heartbeat task is passed to postAtFront
            // before the listeners are notified.
            state = ConnectionState.CLOSED;
            scheduler.postAtFront(heartbeatTask);
            Iterator iterator = listeners.iterator();
            while (iterator.hasNext()) {
                QuicListener listener = (QuicListener) iterator.next();
                if (listener != null) listener.onError(DefaultLwpConnection.this, err);
            }
        }


        @Override
        public void onData(String channelId, Connection connection, ByteBuffer binData) {
            // A null channel id (from onDataReceived) maps to the shared empty-key codec, which
            // keeps its state across calls.
            Codec route = getOrCreateRoute(channelId);
            if (route != null) {
                Message2[] messages = route.decode(binData);
                for (Message2 message : messages) {
                    if (message == null) {
                        continue;
                    }
                    if (message instanceof ApiRequest) {
                        // ping from the server: answer with a pong
                        if ("/!".equals(message.getRouteCode())) {
                            try {
                                ZipRequest pong = ZipRequest.newBuilder((ApiRequest) message, NetConstants.StatusCode.OK).build();
                                sendWithCallback(channelId, encoder.encode(pong), null);
                                LwpConnLog.logServerPing(getLogContext());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            continue;
                        } else {
                            if (!TextUtils.isEmpty(channelId)) {
                                // Messages from a named channel record that channel under
                                // ROUTE_KEY before they reach listeners.
                                message.lookupHandle(DataChannel2.ROUTE_KEY).set(channelId);
                            }
                        }
                    } else if (message instanceof ZipRequest) {
                        // Only a ZipRequest whose id matches a pending ping is consumed here;
                        // every other ZipRequest reaches listeners.
                        if (pendingPings.remove(String.valueOf(message.getMessageId()))) {//pong to one of our pings
                            DefaultLwpConnection.this.open();
                            continue;
                        }
                    }
                    // Listeners that do not implement MessageListener get no messages.
                    for (QuicListener listener : listeners) {
                        if (listener instanceof MessageListener) {
                            ((MessageListener) listener).onMessage(DefaultLwpConnection.this, message);
                        }
                    }
                }
            }
        }

        @Override
        public void onDataReceived(Connection connection, ByteBuffer rawData) {
            this.onData(null, connection, rawData);
        }

        @Override
        public void onConnected(Connection connection) {
            // onIdle is reported only when the state is already CONNECTED; the state itself is
            // left unchanged.
            if (state == ConnectionState.CONNECTED) {
                for (QuicListener listener : listeners) {
                    if (listener != null) listener.onIdle(DefaultLwpConnection.this);
                }
            }
        }

        @Override
        public void onDisconnected(Connection connection) {

            // The state becomes CONNECTING and socket timing starts before listeners are told
            // onReconnecting.
            state = ConnectionState.CONNECTING;
            config.socketTiming.markStart();
            for (QuicListener listener : listeners) {
                if (listener != null) listener.onReconnecting(DefaultLwpConnection.this);
            }
        }

        /**
         * The state becomes CONNECTED before any callback runs, so listeners reading getState()
         * see it. Each listener gets onConnected and then onIdle.
         */
        @Override
        public void onClosed(Connection connection) {
            DefaultLwpConnection.this.config.socketTiming.markEnd();
            state = ConnectionState.CONNECTED;
            for (QuicListener listener : listeners) {
                if (listener != null) {
                    listener.onConnected(DefaultLwpConnection.this);
                    listener.onIdle(DefaultLwpConnection.this);

                }
            }
        }

    }

    @Override
    public String toString() {
        // Delegates to the wrapped connection, so a null connection would throw here.
        return connection.toString();
    }
}
