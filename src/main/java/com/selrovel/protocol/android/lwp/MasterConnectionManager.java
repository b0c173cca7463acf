/*
 * Keeps one master connection per manager and, when the master looks unhealthy, opens a second
 * backup connection that can take its place. Outbound messages wait in requestQueue and are handed
 * out through pollNextRequest, which holds each one back until the connection is connected and,
 * when the queue says so, registered. The manager listens to the master itself, while a
 * BackupConnectionListener watches the backup until it connects or authenticates; bindMaster then
 * promotes it and fails the old master. Both connection fields are changed under the manager's
 * monitor, and network changes drive reconnects, backup attempts and teardown.
 */
package com.selrovel.protocol.android.lwp;

import android.app.PendingIntent;
import android.content.Context;
import android.net.Network;

import com.selrovel.protocol.android.Foreground;
import com.selrovel.protocol.android.lws.LwsConnection;

import java.io.IOException;
import java.net.URI;
import java.util.Iterator;

import unnamed.AccountState;
import unnamed.LwpExtension;
import unnamed.ApiRequest;
import unnamed.HeaderCache;
import unnamed.HeaderKeys;
import unnamed.Transport2;
import unnamed.LwpLog;
import unnamed.Message2;
import unnamed.LwpSwitch;
import unnamed.MasterQuicConnection;
import unnamed.NamedThreadExecutor;
import unnamed.NetworkMonitor;
import unnamed.ConnectionState.NetworkInfo2;
import unnamed.PushLocker;
import unnamed.RegisterStatus;
import unnamed.ResultCallback6;
import unnamed.RouteRole;
import unnamed.RouteSelector;
import unnamed.TaskScheduler2;
import unnamed.UdpLogger;
import unnamed.ZipRequest;

public class MasterConnectionManager extends LwpConnectionManager {

    /**
     * Null while no backup attempt is running. connectBackup and requestReconnect both test it, so
     * a non-null value blocks new backup and new master connections alike.
     */
    public volatile LwpConnection backupConnection;
    public PendingIntent pendingIntent;
    public PendingIntent backupPendingIntent;
    public Context context;
    /**
     * Set once the network listener is registered and cleared by onBackupReset, so the listener is
     * registered and unregistered at most once per cycle.
     */
    public boolean networkRegistered;

    /**
     * startIntent and stopIntent are kept as pendingIntent and backupPendingIntent, and every
     * connection that createConnection builds receives them.
     */
    public MasterConnectionManager(LwpExtension authManager, RouteSelector uriProvider,
            TaskScheduler2 backgroundScheduler, Context context, PendingIntent startIntent
            , TaskScheduler2 foregroundScheduler, PendingIntent stopIntent) {
        super(backgroundScheduler, uriProvider, authManager, foregroundScheduler);
        this.context = context;
        this.pendingIntent = startIntent;
        this.backupPendingIntent = stopIntent;
        this.pushLocker = new PushLocker(context, "MasterConn");
    }

    @Override
    public boolean isPrimaryEnabled() {
        // Returns false only for MasterQuicConnection instances; every other manager of this type
        // reports the primary path as enabled.
        return !(this instanceof MasterQuicConnection);
    }

    @Override
    public boolean isBackupAllowed() {
        return true;
    }

    /**
     * Builds a connection from the shared schedulers, header cache, callbacks and intents, and
     * targets the current MASTER route. The listener is attached before connect so that events
     * from the attempt reach it. The caller picks the role: the manager itself for a master, a
     * BackupConnectionListener for a backup.
     */
    public LwpConnection createConnection(LwpConnection.ConnectionListener listener) {
        final LwpConnection connection = new LwpConnection(taskScheduler, new HeaderCache(connectionCallbacks), 40961, true, true, true, context,
                pendingIntent, connectionCallbacks, localTaskScheduler, backupPendingIntent);
        final URI uri = connectionManager.getUri(RouteRole.MASTER);
        connection.addListener(listener);
        connection.connect(uri);
        return connection;
    }

    /**
     * The sick master is not closed here. A backup opens alongside it and replaces it only once
     * the backup connects or authenticates.
     */
    @Override
    public void onPingTimeout(Connection connection) {
        LwpLog.logWarnTaggedFormat(getLogContext(), "[master] conn sick %s", connection.toString());
        connectBackup();
    }

    @Override
    public void onDeviceAuthSuccess(Connection connection) {
        LwpLog.logInfoTaggedFormat(getLogContext(), "[master] device connected %s", connection.toString());
        connectionCallbacks.reportStatus(RegisterStatus.StatusCode.OK);
        // This device-auth path passes true, while the backup listener's onConnected path passes
        // false.
        handleConnected(connection, true);
    }

    @Override
    public void onDeviceAuthFailed(Connection connection) {
        connectionCallbacks.reportStatus(RegisterStatus.StatusCode.SERVER_ERROR);
    }

    @Override
    public void onAuthSuccess(Connection connection) {
        LwpLog.logInfoTaggedFormat(getLogContext(), "[master] account connected %s", connection.toString());
        handleAuthenticated(connection);
        connectionCallbacks.reportState(AccountState.Code.OK);
    }

    @Override
    public synchronized void onSessionResetStarted() {
        LwpLog.logInfoTagged(getLogContext(), "[master] refreshCacheHeader");
        if (this.connection != null) {
            connection.resetAuthing();
        }
    }

    @Override
    public void onBackupStateChanged(boolean connected) {
        // With the V2 switch off, no network listener is ever registered, and onBackupReset
        // returns early as well.
        if (!LwpSwitch.isBackupRequestV2()){
            return;
        }
        // only register when not yet registered, and only while requested
        if (!connected || networkRegistered) {
            LwpLog.logInfoTaggedFormat(getLogContext(), "[master] register net return %b %b", connected, networkRegistered);
            return;
        }
        // Each network change is forwarded to setNetwork until onBackupReset unregisters the
        // listener. The flag set right after keeps a second call from registering again.
        NetworkMonitor.register(context, new NetworkMonitor.NetworkListener() {
            @Override
            public void onNetworkChanged(Network network) {
                setNetwork(network);
            }
        });
        networkRegistered = true;
    }

    @Override
    public synchronized void resetSession(IOException e) {
        // The backup is failed with the same cause, so neither connection of the old session
        // outlives the reset.
        super.resetSession(e);
        if (backupConnection != null) {
            backupConnection.fail(e);
        }
    }

    @Override
    public void onBackupReset() {
        // Undoes onBackupStateChanged: it unregisters the listener, clears the chosen network and
        // lowers the flag so a later change can register again. It does nothing when no listener
        // was registered.
        if (!LwpSwitch.isBackupRequestV2() || !networkRegistered) {
            return;
        }
        NetworkMonitor.unregister(context);
        setNetwork(null);
        networkRegistered = false;
    }

    @Override
    public void onDeviceAuthInvalid(Connection connection) {
        LwpLog.logWarnTaggedFormat(getLogContext(), "[master] device inval %s", connection.toString());
        super.onDeviceAuthInvalid(connection);
    }

    @Override
    public void onHeartbeat(Connection connection) {
        // Each heartbeat reports background activity. Delayed tasks are flushed only when the
        // scheduler is a NamedThreadExecutor; other schedulers are left alone.
        LwpExtension callbacks = this.connectionCallbacks;
        if (callbacks != null) {
            callbacks.reportBackground();
        }
        TaskScheduler2 scheduler = this.taskScheduler;
        if (scheduler instanceof NamedThreadExecutor) {
            ((NamedThreadExecutor) scheduler).flushDelayed();
        }
    }

    /**
     * At most one backup exists at a time; a call made while one is in flight only logs.
     */
    public final synchronized void connectBackup() {
        LwpLog.logInfoTagged(getLogContext(), "[master] connect backup");
        if (backupConnection != null) {
            LwpLog.logInfoTaggedFormat(getLogContext(), "[master] backup connection already init %s", backupConnection.toString());
            return;
        }

        backupConnection = createConnection(new BackupConnectionListener());
    }

    @Override
    public Transport2.LogContext getLogContext() {
        // Created lazily once and cached in logSource, so every log line of this manager shares
        // one prefix.
        if (logSource == null) {
            logSource = new Transport2.LogContext("[40961] ");
        }
        return logSource;
    }

    /**
     * Returns the next sendable message, or null. A request that checkFlowControl rejects is not
     * returned; the method recurses to try the next one, so a run of n rejected requests costs n
     * nested calls. Any exception is logged, and whatever was already polled is returned, possibly
     * null.
     */
    @Override
    public Message2 pollNextRequest(LwpConnection connection, long timeMillis) {
        Message2 request = null;
        try {
            request = nextMessage(connection);
            if (request instanceof ApiRequest && super.checkFlowControl((ApiRequest) request, connection)) {
                return pollNextRequest(connection, timeMillis);
            }

            return request;
        } catch (Exception e) {
            LwpLog.logErrorTaggedThrowable(getLogContext(), "[master] poll message error", e);
            return request;
        }
    }

    @Override
    public synchronized void onConnectFailed(Connection connection, Throwable throwable) {
        // Failures of any connection other than the current master are ignored here.
        if (connection == this.connection) {
            handleConnectFailure(connection, throwable, false);
            // Clearing the field lets the next requestReconnect build a fresh master.
            this.connection = null;
            // The listener is told only after more than three failures: a fail count of 4 triggers
            // onNetConnected, a count of 3 does not.
            if (networkState != null && networkState.getFailCount() > 3) {
                if (connectionListener != null) {
                    connectionListener.onNetConnected();
                }
            }
            LwpLog.logErrorTaggedThrowable(getLogContext(),
                    "[master] connect failed " + (connection != null ? connection.toString() : "conn is null"), throwable);
        }
    }

    @Override
    public synchronized void onError(Connection connection, Throwable throwable) {
        // There are two cases. If the current master dropped, its state is torn down. If some
        // other connection erred, this manager takes it over as listener and replays its pending
        // requests.
        if (this.connection == connection) {
            handleConnectionError(connection, throwable);
            // Queued messages are dropped along with the master; tracked requests are recovered
            // below instead.
            requestQueue.clear();
            this.connection = null;
            LwpLog.logErrorTagged(getLogContext(), "[master] master disconnect " + (connection != null ? connection.toString() : "conn is null"));
            // requeue tracked requests that were sent on the lost connection
            final Iterator<ApiRequest> iterator = sentRequests.iterator();
            while (iterator.hasNext()) {
                final ApiRequest request = iterator.next();
                final String key = request.getId();
                pendingRequests.remove(key);
                // Each tracked request carries its task under TASK_KEY. Posting that task at the
                // front makes it run before newer work, and removing the request from both
                // pendingRequests and sentRequests lets it be tracked afresh when it is resent.
                TaskScheduler2.Task task = request.lookupHandle(HeaderKeys.TASK_KEY).get();
                if (task != null) {
                    taskScheduler.postAtFront(task);
                }
                iterator.remove();
            }
        } else if (connection != null) {
            LwpLog.logErrorTaggedThrowable(getLogContext(), "[master] master disconnect & retrieve " + connection.toString(), throwable);
            connection.addListener(this);
            retryPendingRequests((LwpConnection) connection);
        }
        // Unexpected disconnects are uploaded only while the app is in the foreground. Null
        // throwables, idle timeouts, DieException instances and connect timeouts are skipped.
        if (throwable != null && throwable != LwsConnection.idleTimeOutError && !(throwable instanceof Connection.DieException) && throwable != Connection.CONNECT_TIMEOUT) {
            if (Foreground.getInstance().isInForeground()) {
                UdpLogger.sendThrowable("Disconnect", connection != null ? connection.getUri() : null, throwable);
            }
        }
    }

    /**
     * Takes the head of requestQueue and decides whether this connection may send it now. If the
     * connection is not CONNECTED, or its registration code is not 2 and the queue says the
     * message needs auth, the message is put back and null is returned. The caller then sees an
     * empty queue until the state changes. An empty queue also gives null.
     */
    public final Message2 nextMessage(LwpConnection connection) {
        Message2 request = requestQueue.poll();
        if (request == null) {
            return null;
        } else if (connection.getState() != Connection.ConnectionState.CONNECTED) {
            LwpLog.logInfoTaggedFormat(getLogContext(), "[master] poll master %s %s", connection.toString(), request.describe());
            requestQueue.putBack(request);
            return null;
        } else if (connection.getRegStatusCode() != 2 && requestQueue.isAuthRequired(request)) {
            LwpLog.logInfoTaggedFormat(getLogContext(), "[master] %s, NotAuth yet %s", connection.toString(), request.describe());
            requestQueue.putBack(request);
            return null;
        }
        LwpLog.logInfoTaggedFormat(getLogContext(), "[master] %s, send message %s", connection.getSessionKey(), request.describe());
        return request;
    }

    @Override
    public synchronized void onResetFailed(IOException cause) {
        LwpLog.logInfoTagged(getLogContext(), "[master] close");
        // Fails only the master; onBackupReset then unregisters the network listener if one was
        // registered.
        if (connection != null) {
            connection.fail(cause);
        }
        onBackupReset();
    }

    @Override
    public synchronized void registerStreamCallback(String authString, ResultCallback6<ZipRequest> streamCallback) {
        // Only the hash of the token is logged. authString must be non-null, since hashCode is
        // called on it.
        LwpLog.logInfoTaggedFormat(getLogContext(), "[master] auth %s", authString.hashCode());
        if (connection != null) {
            connection.authWithToken(authString, streamCallback);
        }
        // The backup is handed the same token, so it authenticates with the same account as the
        // master.
        if (backupConnection != null) {
            backupConnection.authWithToken(authString, streamCallback);
        }
    }

    @Override
    public synchronized void registerRpcCallback(String token, ResultCallback6<ZipRequest> rpcResultCallback) {
        LwpLog.logInfoTaggedFormat(getLogContext(), "[master] deviceAuth %s", token.hashCode());
        if (connection != null) {
            connection.authWithDevToken(token, rpcResultCallback);
        }
        if (backupConnection != null) {
            backupConnection.authWithDevToken(token, rpcResultCallback);
        }
    }

    @Override
    public synchronized void sendRequest(Message2 message) {
        LwpLog.logInfoTaggedFormat(getLogContext(), "[master] master send %s", message.getId());
        super.sendRequest(message);
        // Only ApiRequests marked with TRACKED_KEY are remembered in sentRequests, each one once,
        // so onError can requeue them if the master drops.
        if (message instanceof ApiRequest && message.isRegistered(HeaderKeys.TRACKED_KEY)) {
            if (!sentRequests.contains(message)) {
                sentRequests.add((ApiRequest) message);
            }
        }
        if (connection == null) {
            // With no master, sending a message starts a connection attempt.
            requestReconnect();
        }
        if (connection != null) {
            connection.disconnect();
        }
    }

    @Override
    public void onAuthInvalid(Connection connection) {
        LwpLog.logWarnTaggedFormat(getLogContext(), "[master] account inval %s", connection.toString());
        // The queue is cleared before the base handling, so messages queued for the invalid
        // account are not sent later.
        requestQueue.clear();
        super.onAuthInvalid(connection);
    }

    @Override
    public synchronized void requestReconnect() {
        if (connection != null) {
            LwpLog.logInfoTaggedFormat(getLogContext(), "[master] master connection already init %s", connection.toString());
            return;
        }
        if (backupConnection != null) {
            LwpLog.logInfoTaggedFormat(getLogContext(), "[master] backup connection already init %s", backupConnection.toString());
            return;
        }
        connection = createConnection(this);
        LwpLog.logInfoTaggedFormat(getLogContext(), "[master] init connection master to %s", connection.toString());
    }

    @Override
    public synchronized void setNetworkState(NetworkInfo2 networkInfo) {
        // A repeated report of an equal state is a no-op, so routes are reset only on real
        // changes.
        if (networkState != null && networkState.equals(networkInfo)) {
            return;
        }

        connectionManager.resetRoutes();

        LwpLog.logInfoTaggedFormat(getLogContext(), "[master] network changed %s -> %s", networkState, networkInfo);

        networkState = networkInfo;

        // Always called with true, so with the V2 switch on, the first change registers the
        // network listener.
        onBackupStateChanged(true);

        if (networkInfo.connected) {
            // A live master that is no longer CONNECTING gets a backup. requestReconnect then
            // builds a master only if neither connection exists.
            if (connection != null && connection.getState() != Connection.ConnectionState.CONNECTING) {
                connectBackup();
            }

            requestReconnect();
        } else {
            // Losing the network fails the master with networkChangeCloseError and unregisters the
            // network listener.
            onResetFailed(LwsConnection.networkChangeCloseError);
        }
    }

    /**
     * Watches the backup connection. Success, through onConnected or onAuthSuccess, promotes it
     * with bindMaster; a connect failure or an error clears backupConnection so connectBackup can
     * try again. Ping timeouts and heartbeats are ignored while it is only a backup.
     */
    public class BackupConnectionListener extends LwpConnection.ConnectionListener {
        @Override
        public void onConnectFailed(Connection connection) {
            connectionManager.reportFailure(connection.getUri(), false);
        }

        @Override
        public void onPingTimeout(Connection connection) {
        }

        @Override
        public void onDeviceAuthSuccess(Connection connection) {
            synchronized (MasterConnectionManager.this) {
                LwpLog.logInfoTaggedFormat(getLogContext(), "[backup] device connected %s", connection.toString());
                // Only the reference is dropped. The connection keeps this listener until it
                // connects or authenticates.
                backupConnection = null;
            }
        }

        @Override
        public void onDeviceAuthFailed(Connection connection) {
            connectionCallbacks.reportStatus(RegisterStatus.StatusCode.SERVER_ERROR);
        }

        @Override
        public void onDeviceAuthInvalid(Connection connection) {
            LwpLog.logWarnTaggedFormat(getLogContext(), "[backup] device inval %s", connection.toString());
            connectionCallbacks.reportDeviceInvalid();
        }

        @Override
        public void onHeartbeat(Connection connection) {
        }

        @Override
        public void onReceive(LwpConnection connection, Message2 message) {
            LwpLog.logInfoTaggedFormat(getLogContext(), "[backup] onRead %s", connection.toString());
            // Messages that arrive on the backup are handled exactly like messages on the master.
            MasterConnectionManager.this.onReceive(connection, message);
        }

        // promotes the backup connection to be the master connection
        public final void bindMaster(Connection connection) {
            synchronized (MasterConnectionManager.this) {
                LwpConnection conn = (LwpConnection) connection;
                // Listeners are swapped first, so later events from this connection reach the
                // manager and not this backup listener.
                conn.removeListener(this);
                conn.addListener(MasterConnectionManager.this);
                if (MasterConnectionManager.this.connection != null) {
                    LwpConnection masterConnection = MasterConnectionManager.this.connection;
                    MasterConnectionManager.this.connection = conn;
                    LwpLog.logInfoTaggedFormat(getLogContext(), "[backup] close old master %s",
                            masterConnection.toString());
                    LwpLog.logInfoTaggedFormat(getLogContext(), "[backup] new master %s",
                            MasterConnectionManager.this.connection.toString());

                    backupConnection = null;
                    // The old master is failed after the swap. Its onError therefore sees a
                    // connection that is no longer this.connection and takes the retry path,
                    // instead of tearing down the new master.
                    masterConnection.fail(Connection.DIE);
                } else {
                    MasterConnectionManager.this.connection = conn;
                    backupConnection = null;
                    LwpLog.logInfoTaggedFormat(getLogContext(), "[backup] new master %s",
                            MasterConnectionManager.this.connection.toString());
                }
            }
        }

        @Override
        public void onConnectFailed(Connection connection, Throwable throwable) {
            synchronized (MasterConnectionManager.this) {
                LwpLog.logErrorTaggedThrowable(getLogContext(), "[backup] connect fail " + connection.toString(), throwable);
                backupConnection = null;
                // This path passes true to handleConnectFailure; the master's own onConnectFailed
                // passes false.
                MasterConnectionManager.super.handleConnectFailure(connection, throwable, true);
            }
        }

        @Override
        public void onError(Connection connection, Throwable throwable) {
            LwpLog.logErrorTagged(getLogContext(), "[backup] disconnect & retrieve " + connection.toString());
            synchronized (MasterConnectionManager.this) {
                // The backup's pending requests are replayed; only a ConnectTimeoutException is
                // also reported through handleConnectionError.
                retryPendingRequests((LwpConnection) connection);
                backupConnection = null;
                if (throwable instanceof Connection.ConnectTimeoutException) {
                    handleConnectionError(connection, throwable);
                }
            }
        }

        @Override
        public void onAuthSuccess(Connection connection) {
            LwpLog.logInfoTaggedFormat(getLogContext(), "[backup] account connected %s", connection.toString());
            // Promotion comes first, so handleAuthenticated runs with this connection already set
            // as master.
            bindMaster(connection);
            MasterConnectionManager.this.handleAuthenticated(connection);
        }

        @Override
        public void onAuthInvalid(Connection connection) {
            LwpLog.logWarnTaggedFormat(getLogContext(), "[backup] account inval %s", connection.toString());
            connectionCallbacks.reportAccountInvalid();
        }

        @Override
        public void onClosed(Connection connection) {
        }

        @Override
        public void onConnected(Connection connection) {
            bindMaster(connection);
            MasterConnectionManager.this.handleConnected(connection, false);
        }

        @Override
        public void onNoAuth(Connection connection) {
            LwpLog.logInfoTaggedFormat(getLogContext(), "[backup] account token required %s", connection.toString());
            // A backup that needs an account token is dropped after a token sync is requested;
            // connectionListener, if set, is told through onRequest.
            connectionCallbacks.syncToken();
            connection.disconnect();

            if (connectionListener != null) {
                connectionListener.onRequest();
            }
        }

        @Override
        public void onConnectLost(Connection connection) {
            // The loss is reported to connectionManager, the same object that supplies the master
            // route.
            connectionManager.setTransportLost(true);
        }

        @Override
        public void onDisconnected(Connection connection) {
            if (connectionListener != null) {
                connectionListener.onStart();
            }
        }
    }

}
