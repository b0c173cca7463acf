/*
 * Coordinates up to three links behind one Transmission: a primary MasterExtConnectionManager, a
 * slave ConnectionPool and, when LwpSwitch.isQuicLongLinkOpt() is on, a QUIC session. The
 * constructor builds the links, attaches NetworkEventHandler to the primary link only, registers
 * the pool with ChannelFactory and installs a route listener. Outgoing packets are queued on the
 * dispatcher and then go to the RPC channel, the primary link or the QUIC link. Lifecycle calls
 * such as close, reset, network change and auth fan out to every link that exists. The inherited
 * stopped flag is written by primary-link events and read by isConnected and isKeepAlive, while
 * connectEnabled is switched off by setConnectEnabled and switched back on by EnableConnectTask.
 */
package com.selrovel.protocol.android.lwp;

import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;

import com.selrovel.protocol.android.lws.LwsConnection;
import com.selrovel.protocol.android.lws.SessionStore;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ApiRequest;
import unnamed.LwpExtension;
import unnamed.BasicKeepAlive;
import unnamed.ChannelFactory;
import unnamed.ConnectionKeepAlive;
import unnamed.ConnectionPool;
import unnamed.ConnectionState;
import unnamed.GlobalOptions;
import unnamed.HeaderKeys;
import unnamed.HealthDetector;
import unnamed.LwpConnectionFactory;
import unnamed.LwpLogger;
import unnamed.LwpManager;
import unnamed.LwpSwitch;
import unnamed.MasterQuicConnection;
import unnamed.Message2;
import unnamed.NamedThreadExecutor;
import unnamed.AppConfigUtils;
import unnamed.ResultCallback6;
import unnamed.RouteSelector;
import unnamed.RpcCall;
import unnamed.TaskScheduler2;
import unnamed.TaskScheduler2.Task;
import unnamed.ConnectionListener;
import unnamed.UploadTracker;
import unnamed.ZipRequest;

public class ConnectionManager extends Transmission {
    /**
     * Minimum gap between two RTT probes; detectRtt refuses any call that arrives within 5000 ms
     * of the last accepted one.
     */
    private static final long RTT_INTERVAL_MS = 5000;
    /**
     * A single instance is reused, so every scheduleNow or postAtFront call from setConnectEnabled
     * refers to the same task.
     */
    private final EnableConnectTask enableTask;
    LwpConnectionManager connection;
    Context context;
    HealthDetector detector;
    PendingIntent keepAliveIntent;
    private LwpConnectionManager quicConnection;
    PendingIntent reconnectIntent;
    /**
     * Volatile because it is written by setConnectEnabled and by EnableConnectTask on the
     * dispatcher, and read through isAutoReconnect.
     */
    private volatile boolean connectEnabled = true;
    private final RouteSelector network;
    private ConnectionPool slaveConnector;
    /**
     * Null means no keep-alive is running; start creates it and stop clears it.
     */
    private ConnectionKeepAlive startTask;
    /**
     * Elapsed-realtime timestamp of the last accepted RTT probe; 0 means none has run yet.
     */
    private long lastRttDetectTime = 0;
    private LwpExtension config;

    /**
     * Task with a 60000 ms delay that lifts a disable set by setConnectEnabled(false): it sets the
     * flag back to true and starts LwpManager again.
     */
    private class EnableConnectTask extends Task {
        public EnableConnectTask() {
            super("connect-enable-task", 60000L);
        }

        @Override
        public void run() {
            ConnectionManager.this.connectEnabled = true;
            LwpManager.getInstance().start();
            LwpLogger.logInfoMessage("Connect enable restore");
        }
    }

    public ConnectionManager(TaskScheduler2 dispatcher, LwpExtension config, RouteSelector network, Context context, PendingIntent keepAliveIntent, PendingIntent reconnectIntent) {
        super(dispatcher, config, network, context, keepAliveIntent, reconnectIntent);
        this.context = context;
        this.keepAliveIntent = keepAliveIntent;
        this.reconnectIntent = reconnectIntent;
        this.config = config;
        this.network = network;
        // Session guard and global options are set up before initConnections creates any link.
        SessionStore.initGuard(context);
        GlobalOptions.apply(config.getOptions());
        initConnections(config, network, context, keepAliveIntent, reconnectIntent);
        // Primary-link events are mapped to the Transmission post* notifications by
        // NetworkEventHandler.
        if (this.connection != null) {
            this.connection.setConnectionListener(new NetworkEventHandler());
        }
        // The health detector exists only when a slave pool was created; without it, isEncrypted
        // falls back to AppConfigUtils.isConnectedNow and detectNetwork does nothing.
        if (this.slaveConnector != null) {
            ChannelFactory.instance.register(this.slaveConnector);
            this.detector = new HealthDetector(context, config, network, dispatcher);
        }
        setConfig(config);
        if (network != null) {
            network.setRouteListener(new RouteSelector.RouteListener() { // from class: com.selrovel.protocol.android.lwp.ConnectionManager.1
                @Override
                public void onHostChanged(String newHost) {
                    // A host switch is reported to every registered listener as a DetectionResult
                    // that carries only the new host.
                    ConnectionListener.DetectionResult result = new ConnectionListener.DetectionResult();
                    result.host = newHost;
                    Iterator<ConnectionListener> it = ConnectionManager.this.listeners.iterator();
                    while (it.hasNext()) {
                        it.next().onDetected(result);
                    }
                }

                @Override
                public void onRouteChanged(boolean hastNewRoute) {
                    LwpLogger.logInfoFormat("[Tran] route after disconnect: %s", hastNewRoute ? "true" : "false");
                    // When a new route appears, a task on the dispatcher closes all links with
                    // resetCloseError, but only if isConnectionAlive reports them usable;
                    // otherwise it only logs and leaves them as they are.
                    if (hastNewRoute) {
                        ConnectionManager.this.dispatcher.scheduleNow(new Task("route-close") { // from class: com.selrovel.protocol.android.lwp.ConnectionManager.1.1
                            @Override
                            public void run() {
                                if (ConnectionManager.this.isConnectionAlive()) {
                                    ConnectionManager.this.close(LwsConnection.resetCloseError);
                                } else {
                                    LwpLogger.logWarn("[Tran] Do not disconnect cause of none idl after route");
                                }
                            }
                        });
                    }
                }
            });
        }
        // Assigned last, so setConnectEnabled must not be called before construction has finished.
        this.enableTask = new EnableConnectTask();
    }

    /**
     * The QUIC session is built only when the switch is on. It gets a ForwardingListener, while
     * NetworkEventHandler is attached only to the primary link.
     */
    private void initConnections(LwpExtension config, RouteSelector network, Context context, PendingIntent keepAliveIntent, PendingIntent reconnectIntent) {
        this.connection = createConnection(context, config, network, keepAliveIntent, reconnectIntent);
        this.slaveConnector = createSlaveConnector(config, network);
        if (LwpSwitch.isQuicLongLinkOpt()) {
            this.quicConnection = createQuicConnection(context, config, network, keepAliveIntent, reconnectIntent);
            if (this.quicConnection != null) {
                this.quicConnection.connectionListener = new ForwardingListener();
            }
        }
    }

    /**
     * Each factory gives its link a private pair of named executors, one for connecting and one
     * for reading; subclasses may override a factory or return null, which every caller here
     * checks.
     */
    protected LwpConnectionManager createConnection(Context context, LwpExtension config, RouteSelector network, PendingIntent keepAliveIntent, PendingIntent reconnectIntent) {
        NamedThreadExecutor connWorker = new NamedThreadExecutor("conn-worker");
        NamedThreadExecutor readWorker = new NamedThreadExecutor("read-worker");
        return new MasterExtConnectionManager(config, network, connWorker, context, keepAliveIntent, readWorker, reconnectIntent);
    }

    protected LwpConnectionManager createQuicConnection(Context context, LwpExtension config, RouteSelector network, PendingIntent keepAliveIntent, PendingIntent reconnectIntent) {
        NamedThreadExecutor connWorker = new NamedThreadExecutor("quic-conn-worker");
        NamedThreadExecutor readWorker = new NamedThreadExecutor("quic-read-worker");
        // The QUIC session is given the route selector returned by network.derive(true), not the
        // shared one.
        return LwpConnectionFactory.createLwpSession(config, network.derive(true), connWorker, context, keepAliveIntent, readWorker, reconnectIntent);
    }

    protected ConnectionPool createSlaveConnector(LwpExtension config, RouteSelector network) {
        NamedThreadExecutor connWorker = new NamedThreadExecutor("slave-conn-worker");
        NamedThreadExecutor readWorker = new NamedThreadExecutor("slave-read-worker");
        // The pool is handed this manager, along with its own pair of executors.
        return new ConnectionPool(config, network, connWorker, this, readWorker);
    }

    /**
     * Shared by reset (resetCloseError) and destroy (destroyCloseError). It resets each existing
     * link with the same cause, then calls logoutAndReset and unregisterLinkTurbo, which close
     * does not do.
     */
    private void resetConnections(IOException cause) {
        LwpLogger.logErrorThrowable("[Tran] reset", cause);
        if (this.connection != null) {
            this.connection.resetSession(cause);
        }
        if (this.slaveConnector != null) {
            this.slaveConnector.reset(cause);
        }
        if (this.quicConnection != null) {
            this.quicConnection.resetSession(cause);
        }
        logoutAndReset();
        unregisterLinkTurbo();
    }

    /**
     * Runs on the dispatcher thread via the task queued in send.
     */
    private void sendPrimaryMessage(Message2 packet) {
        // such packets go out through the RPC channel instead of the long link
        if (packet.isRegistered(HeaderKeys.ROUTE_BY_RPC)) {
            // The packet is flagged as not travelling over the long link before it goes to an
            // internal RPC call. The cast requires every ROUTE_BY_RPC packet to be an ApiRequest.
            packet.lookupHandle(HeaderKeys.VIA_LONG_LINK).set(false);
            RpcCall rpcCall = ChannelFactory.instance.obtain(RpcCall.ChannelType2.DEFAULT);
            rpcCall.internal = true;
            rpcCall.prepare();
            rpcCall.send((ApiRequest) packet, null);
            return;
        }
        // Without a primary link the packet is dropped without notice.
        if (this.connection != null) {
            this.connection.sendRequest(packet);
        }
    }

    /**
     * QUIC-only path used by onPacket: RPC-routed packets, or any packet when no QUIC session
     * exists, are dropped and never fall back to the primary link.
     */
    private void sendSlaveMessage(Message2 packet) {
        if (packet.isRegistered(HeaderKeys.ROUTE_BY_RPC) || this.quicConnection == null) {
            return;
        }
        this.quicConnection.sendRequest(packet);
    }

    protected void setConfig(LwpExtension config) {
        this.config = config;
    }

    protected void touchConnection() {
        if (this.connection != null) {
            this.connection.requestReconnect();
        }
    }

    @Override // com.selrovel.protocol.android.lwp.Transmission
    public boolean supportsDualChannel() {
        // True whenever a primary or QUIC link exists; start uses this to choose
        // ConnectionKeepAlive over BasicKeepAlive.
        return (this.connection == null && this.quicConnection == null) ? false : true;
    }

    @Override // com.selrovel.protocol.android.lwp.Transmission
    public boolean isAutoReconnect() {
        return this.connectEnabled;
    }

    @Override // com.selrovel.protocol.android.lwp.Transmission
    public boolean isKeepAlive() {
        // With an active QUIC session the primary flag (stopped) and the inherited connected flag
        // must both be true; otherwise stopped alone decides.
        return (!LwpSwitch.isQuicLongLinkOpt() || this.quicConnection == null) ? this.stopped : this.stopped && this.connected;
    }

    @Override // com.selrovel.protocol.android.lwp.Transmission
    public boolean isCompressed() {
        // When there is no primary link getLinkInfo returns null, which never equals DISCONNECTED,
        // so only the QUIC check can make this true.
        LwpConnectionManager.ConnectionState mainState = getLinkInfo();
        boolean allCompressed = mainState == LwpConnectionManager.ConnectionState.DISCONNECTED;
        if (LwpSwitch.isQuicLongLinkOpt() && this.quicConnection != null) {
            // With QUIC active, one disconnected link is enough: a primary that is CONNECTED with
            // QUIC DISCONNECTED still returns true.
            return allCompressed || this.quicConnection.getConnectionState() == LwpConnectionManager.ConnectionState.DISCONNECTED;
        }
        return allCompressed;
    }

    @Override // com.selrovel.protocol.android.lwp.Transmission
    public boolean isEncrypted() {
        return this.detector != null ? this.detector.isConnected() : AppConfigUtils.isConnectedNow();
    }

    @Override // com.selrovel.protocol.android.lwp.Transmission
    public boolean isStreamMode() {
        // Only the inherited connected flag matters here, and only when QUIC is active.
        return (!LwpSwitch.isQuicLongLinkOpt() || this.quicConnection == null) ? false : this.connected;
    }

    @Override // com.selrovel.protocol.android.lwp.Transmission
    public boolean isConnected() {
        // Mirrors the primary link, since NetworkEventHandler sets stopped on onConnected and
        // clears it on onUnavailable.
        return this.stopped;
    }

    @Override // com.selrovel.protocol.android.lwp.Transmission
    public void close(IOException cause) {
        LwpLogger.logInfoFormat("[Tran] close", cause);
        if (this.connection != null) {
            this.connection.onResetFailed(cause);
        }
        if (this.slaveConnector != null) {
            this.slaveConnector.closeAll(cause);
        }
        if (this.quicConnection != null) {
            this.quicConnection.onResetFailed(cause);
        }
    }

    @Override // com.selrovel.protocol.android.lwp.Transmission
    public void detectNetwork(final ConnectionListener e) {
        // Runs only when detection is allowed and a detector exists. On the main thread the probe
        // is moved to the dispatcher; on any other thread it runs inline.
        if (allowNetworkDetect() && this.detector != null) {
            if (AppConfigUtils.isMainThread()) {
                this.dispatcher.scheduleNow(new Task("detect-network-task") { // from class: com.selrovel.protocol.android.lwp.ConnectionManager.2
                    @Override
                    public void run() {
                        ConnectionManager.this.detector.detectNetwork(e);
                    }
                });
            } else {
                this.detector.detectNetwork(e);
            }
        }
    }

    @Override // com.selrovel.protocol.android.lwp.Transmission
    public void destroy() {
        resetConnections(LwsConnection.destroyCloseError);
    }

    @Override // com.selrovel.protocol.android.lwp.Transmission
    public void detectRtt(long timeout, ConnectionListener.RttListener listener) {
        long now = SystemClock.elapsedRealtime();
        // Throttle example: a probe accepted at 10000 ms makes a call at 12000 ms fail the check
        // (2000 < 5000), while a call at 15000 ms passes.
        if (this.lastRttDetectTime == 0 || now - this.lastRttDetectTime >= RTT_INTERVAL_MS) {
            // The timestamp is updated even when no primary link exists, so the next call within 5
            // s is refused although nothing was sent.
            this.lastRttDetectTime = now;
            if (this.connection != null) {
                LwpLogger.logInfoMessage("[Tran] rtt detect");
                this.connection.forwardTimeoutCallback(timeout, listener);
                return;
            }
            return;
        }
        LwpLogger.logInfoMessage("[Tran] rtt detect too frequently");
        // A throttled call still triggers onRttStart so the caller is not left waiting.
        if (listener != null) {
            listener.onRttStart();
        }
    }

    @Override // com.selrovel.protocol.android.lwp.Transmission
    public void send(final Message2 packet) {
        // Upload tracking is updated on the caller thread before the send is queued, unless the
        // packet opts out with SKIP_TRACKING.
        if ((packet instanceof ApiRequest) && !packet.isRegistered(HeaderKeys.SKIP_TRACKING)) {
            UploadTracker.markCompleted(((ApiRequest) packet).getId());
        }
        this.dispatcher.scheduleNow(new Task("send-msg-task") { // from class: com.selrovel.protocol.android.lwp.ConnectionManager.3
            @Override
            public void run() {
                ConnectionManager.this.sendPrimaryMessage(packet);
            }
        });
    }

    @Override // com.selrovel.protocol.android.lwp.Transmission
    public String getSessionId() {
        if (this.connection == null) {
            return null;
        }
        return this.connection.getSessionId();
    }

    @Override // com.selrovel.protocol.android.lwp.Transmission
    public void keepAlive() {
        // Keep-alive only refreshes the non-UDP route cache.
        refreshCache(false);
    }

    @Override // com.selrovel.protocol.android.lwp.Transmission
    public boolean isConnectionAlive() {
        // When both links exist, both must be usable; when neither exists, the result is false.
        if (this.connection != null && this.slaveConnector != null) {
            return this.connection.isConnectionHealthy() && this.slaveConnector.isAllReady();
        }
        if (this.connection != null) {
            return this.connection.isConnectionHealthy();
        }
        if (this.slaveConnector != null) {
            return this.slaveConnector.isAllReady();
        }
        return false;
    }

    @Override // com.selrovel.protocol.android.lwp.Transmission
    public void refreshCacheByKey(String headerKey) {
        LwpLogger.logInfoMessage("[Tran] refresh aladdin cache by setting");
        this.network.refreshBySetting(headerKey);
    }

    @Override // com.selrovel.protocol.android.lwp.Transmission
    public void refreshCache(boolean isUdp) {
        LwpLogger.logInfoMessage("[Tran] refresh aladdin cache");
        // The second argument to the selector is always true here.
        this.network.refresh(isUdp, true);
    }

    @Override // com.selrovel.protocol.android.lwp.Transmission
    public void onNetworkChange(ConnectionState.NetworkInfo2 current) {
        LwpLogger.logInfoMessage("[Tran] network change");
        if (this.connection != null) {
            this.connection.setNetworkState(current);
        }
        if (this.slaveConnector != null) {
            this.slaveConnector.onNetworkChange(current);
        }
        if (this.quicConnection != null) {
            this.quicConnection.setNetworkState(current);
        }
    }

    @Override // com.selrovel.protocol.android.lwp.Transmission
    public List<URI> getRouteUris(boolean dual) {
        if (dual) {
            if (this.slaveConnector != null && this.slaveConnector.getConnections() != null) {
                List<URI> uris = new ArrayList<>();
                for (LwpConnectionManager slave : this.slaveConnector.getConnections()) {
                    if (slave != null && slave.getConnectionUri() != null) {
                        uris.add(slave.getConnectionUri());
                    }
                }
                return uris;
            }
            return null;
        }
        if (this.connection != null) {
            List<URI> primaryUris = new ArrayList<>(1);
            primaryUris.add(this.connection.getConnectionUri());
            return primaryUris;
        }
        return null;
    }

    @Override // com.selrovel.protocol.android.lwp.Transmission
    public void onPacket(final Message2 packet, LwpConnection.ConnectionListener listener) {
        if (this.quicConnection instanceof MasterQuicConnection) {
            ((MasterQuicConnection) this.quicConnection).setListener(listener);
        }
        if (AppConfigUtils.isMainThread()) {
            this.dispatcher.scheduleNow(new Task("quic-send-task") { // from class: com.selrovel.protocol.android.lwp.ConnectionManager.4
                @Override
                public void run() {
                    ConnectionManager.this.sendSlaveMessage(packet);
                }
            });
        } else {
            sendSlaveMessage(packet);
        }
    }

    @Override // com.selrovel.protocol.android.lwp.Transmission
    public LwpConnectionManager.ConnectionState getLinkInfo() {
        if (this.connection == null) {
            return null;
        }
        return this.connection.getConnectionState();
    }

    @Override // com.selrovel.protocol.android.lwp.Transmission
    public void onSessionReady() {
        onNetworkChanged(false);
    }

    @Override // com.selrovel.protocol.android.lwp.Transmission
    public void reset() {
        LwpLogger.logInfoFormat("[Tran] reset call stack: %s", AppConfigUtils.getCallStackString());
        resetConnections(LwsConnection.resetCloseError);
    }

    @Override // com.selrovel.protocol.android.lwp.Transmission
    public void refreshCacheHeader() {
        LwpLogger.logInfoMessage("[Tran] refresh cache header");
        if (this.connection != null) {
            this.connection.onSessionResetStarted();
        }
        if (this.quicConnection != null) {
            this.quicConnection.onSessionResetStarted();
        }
    }

    @Override // com.selrovel.protocol.android.lwp.Transmission
    public void onNetworkChanged(boolean connected) {
        LwpLogger.logInfoMessage("[Tran] touch");
        touchConnection();
        if (this.slaveConnector != null) {
            this.slaveConnector.connectAll();
        }
        if (this.quicConnection != null && (this.quicConnection instanceof MasterQuicConnection)) {
            ((MasterQuicConnection) this.quicConnection).reconnect(connected);
        }
    }

    @Override // com.selrovel.protocol.android.lwp.Transmission
    public void start() {
        // Does nothing while a keep-alive exists, so repeated start calls do not stack
        // keep-alives.
        if (this.startTask == null) {
            if (supportsDualChannel()) {
                this.startTask = new ConnectionKeepAlive(this, this.context, this.keepAliveIntent, this.reconnectIntent);
            } else {
                this.startTask = new BasicKeepAlive(this, this.context, this.keepAliveIntent, this.reconnectIntent);
            }
            this.startTask.startKeepAlive();
        }
    }

    @Override // com.selrovel.protocol.android.lwp.Transmission
    public void stop() {
        if (this.startTask != null) {
            this.startTask.stopKeepAlive();
            this.startTask = null;
        }
    }

    @Override // com.selrovel.protocol.android.lwp.Transmission
    public void setConnectEnabled(boolean enabled) {
        // Without a dispatcher only the flag changes. Disabling schedules enableTask, so the
        // disable lasts until that task runs; enabling hands the same task to postAtFront.
        this.connectEnabled = enabled;
        if (this.dispatcher != null) {
            if (!this.connectEnabled) {
                this.dispatcher.scheduleNow(this.enableTask);
            } else {
                this.dispatcher.postAtFront(this.enableTask);
            }
        }
    }

    @Override // com.selrovel.protocol.android.lwp.Transmission
    public void devAuth(String loginMessageId, final ResultCallback6<ZipRequest> callback) {
        // Only the hash of the id is logged, and a null id throws here before anything is
        // registered.
        LwpLogger.logInfoFormat("[Tran] dev auth %s", Integer.valueOf(loginMessageId.hashCode()));
        // Device auth is registered with the primary link and the pool only; the QUIC session is
        // not involved, unlike in auth.
        if (this.connection != null) {
            this.connection.registerRpcCallback(loginMessageId, callback);
        }
        if (this.slaveConnector != null) {
            this.slaveConnector.deviceAuthenticate(loginMessageId, callback);
        }
    }

    @Override // com.selrovel.protocol.android.lwp.Transmission
    public void auth(String loginMsgId, ResultCallback6<ZipRequest> callback) {
        LwpLogger.logInfoFormat("[Tran] auth %s", Integer.valueOf(loginMsgId.hashCode()));
        if (this.connection != null) {
            this.connection.registerStreamCallback(loginMsgId, callback);
        }
        if (this.slaveConnector != null) {
            this.slaveConnector.authenticate(loginMsgId, callback);
        }
        if (this.quicConnection != null) {
            this.quicConnection.registerStreamCallback(loginMsgId, callback);
        }
    }

    private class NetworkEventHandler extends ConnectionListener.EmptyConnectionListener {
        private NetworkEventHandler() {
        }

        @Override
        public void onStart() {
            ConnectionManager.this.postStartConnect();
        }

        @Override
        public void onAvailable() {
            ConnectionManager.this.postNetworkConnected();
        }

        @Override
        public void onNetConnected() {
            ConnectionManager.this.postUnavailable();
        }

        @Override
        public void onDetected(ConnectionListener.DetectionResult e) {
            ConnectionManager.this.postRequestReport(e);
        }

        @Override
        public void onConnectFail(Exception e) {
            ConnectionManager.this.postFailed(e);
        }

        @Override
        public void onUnavailable(Exception e) {
            // The flag is cleared before the disconnect notification goes out, so listeners
            // already see isConnected() as false.
            ConnectionManager.this.stopped = false;
            ConnectionManager.this.postDisconnected(e);
        }

        @Override
        public void onRequest() {
            ConnectionManager.this.postAccountRequired();
        }

        @Override
        public void reset2() {
            ConnectionManager.this.postNetworkAvailable();
        }

        @Override
        public void onConnected() {
            // The flag is set first; the pool connects only after the primary link is up, and
            // postConnected is sent last.
            ConnectionManager.this.stopped = true;
            if (ConnectionManager.this.slaveConnector != null) {
                ConnectionManager.this.slaveConnector.connectAll();
            }
            ConnectionManager.this.postConnected();
        }
    }
}
