/*
 * Opens master connections through a ConnectionBuilder instead of a single createConnection call,
 * reusing the rest of MasterConnectionManager. requestReconnect and ping timeouts start a builder
 * that holds the connection attempts. An attempt that reports connected or authenticated is
 * adopted as this.connection, either by the manager itself as its listener or by
 * ExtBackupConnectionListener's bindMaster. Tokens go to the builder as well as to existing
 * connections, and a reset also resets a builder that still has connections. When no master is
 * set, the failure callbacks adopt the failing connection so the base class's identity checks
 * still clean it up.
 */
package com.selrovel.protocol.android.lwp;

import android.app.PendingIntent;
import android.content.Context;

import com.selrovel.protocol.android.lws.LwsConnection;

import java.io.IOException;

import unnamed.LwpExtension;
import unnamed.HeaderCache;
import unnamed.Transport2;
import unnamed.LwpLog;
import unnamed.Message2;
import unnamed.ConnectionState.NetworkInfo2;
import unnamed.RegisterStatus;
import unnamed.ResultCallback6;
import unnamed.RouteSelector;
import unnamed.TaskScheduler2;
import unnamed.ZipRequest;

public class MasterExtConnectionManager extends MasterConnectionManager {
    /**
     * The current builder. It is replaced only once it has no connections left, and onResetFailed
     * resets it.
     */
    public ConnectionBuilder connectionBuilder;

    public MasterExtConnectionManager(LwpExtension authManager, RouteSelector uriProvider, TaskScheduler2 backgroundScheduler, Context context, PendingIntent startIntent, TaskScheduler2 foregroundScheduler, PendingIntent stopIntent) {
        super(authManager, uriProvider, backgroundScheduler, context, startIntent, foregroundScheduler, stopIntent);
        // Keyed by the master port; startBackupConnect reads it to decide whether a builder builds
        // serially.
        keepAliveTimer = new ConnectionBuilder.RetreatState(getMasterPort());
    }

    /**
     * The port is used for the builder, its header cache, the keep-alive state and the log prefix,
     * so an override changes all four.
     */
    public int getMasterPort() {
        return 40961;
    }

    /**
     * At most one builder runs. While the current one still has connections the call only logs; a
     * builder with none left is dropped and replaced. When the keep-alive state reports retreat,
     * the new builder builds serially. requestReconnect and the ping-timeout and network paths all
     * come here and differ only in the listener they pass.
     */
    public final synchronized void startBackupConnect(LwpConnection.ConnectionListener connectionListener) {
        if (connectionBuilder != null) {
            if (connectionBuilder.hasConnections()) {
                LwpLog.logInfoTagged(getLogContext(), "[master] master conn is connecting");
                return;
            }

            connectionBuilder = null;
        }

        ConnectionBuilder.RetreatState retreatState = this.keepAliveTimer;
        boolean retreat = retreatState != null && retreatState.isRetreated();
        int port = getMasterPort();
        ConnectionBuilder builder = new ConnectionBuilder(context, port);
        connectionBuilder = builder;
        // Every field is set before connect(), so the builder never runs without its schedulers,
        // intents or listener.
        LwpExtension callbacks = builder.authManager = connectionCallbacks;
        builder.uriProvider = connectionManager;
        builder.scheduler = taskScheduler;
        builder.backupScheduler = localTaskScheduler;
        builder.startIntent = pendingIntent;
        builder.stopIntent = backupPendingIntent;
        builder.keyProvider = new HeaderCache(callbacks, port);
        builder.connectionListener = connectionListener;
        builder.serialBuild = retreat;
        builder.connect();
    }

    @Override
    public synchronized void onAuthSuccess(Connection connection) {
        // The connection is adopted before the base handling, so this.connection already refers to
        // it when handleAuthenticated and the state report run.
        this.connection = (LwpConnection) connection;
        super.onAuthSuccess(connection);
    }

    @Override
    public synchronized void registerStreamCallback(String authString, ResultCallback6<ZipRequest> streamCallback) {
        super.registerStreamCallback(authString, streamCallback);
        // Attempts still inside the builder receive the new token as well.
        if (connectionBuilder != null) {
            connectionBuilder.setAuthToken(authString, streamCallback);
        }
    }

    @Override
    public synchronized void requestReconnect() {
        // Unlike the base version, an in-flight backup does not block this; startBackupConnect
        // itself returns early while its builder is busy.
        if (connection != null) {
            LwpLog.logInfoTaggedFormat(getLogContext(), "[master] master connection connected %s", connection.toString());
            return;
        }

        // The manager itself is the listener, so a winning attempt lands in onConnected or
        // onAuthSuccess here and becomes the master.
        startBackupConnect(this);
    }

    @Override
    public synchronized void registerRpcCallback(String token, ResultCallback6<ZipRequest> rpcResultCallback) {
        super.registerRpcCallback(token, rpcResultCallback);
        // Attempts still inside the builder receive the new device token too.
        if (connectionBuilder != null) {
            connectionBuilder.updateAuthToken(token, rpcResultCallback);
        }
    }


    @Override
    public synchronized void onConnected(Connection connection) {
        // The reporting connection becomes the master, and the shared connected handling runs with
        // false.
        this.connection = (LwpConnection) connection;
        handleConnected(connection, false);
    }

    @Override
    public void onPingTimeout(Connection connection) {
        LwpLog.logWarnTaggedFormat(getLogContext(), "[master] conn sick %s", connection.toString());
        // Recovery goes through the builder with an ExtBackupConnectionListener; nothing happens
        // while the builder is still connecting.
        startBackupConnect(new ExtBackupConnectionListener());
    }

    @Override
    public synchronized void setNetworkState(NetworkInfo2 networkInfo) {
        if (networkState != null && networkState.equals(networkInfo)) {
            return;
        }
        // Same flow as the base setNetworkState, except that backups start through
        // startBackupConnect and the change is logged before routes are reset.
        LwpLog.logInfoTaggedFormat(getLogContext(), "[master] network changed %s -> %s", networkState, networkInfo);

        connectionManager.resetRoutes();

        networkState = networkInfo;

        onBackupStateChanged(true);

        if (networkInfo.connected) {
            if (connection != null && connection.getState() != Connection.ConnectionState.CONNECTING) {
                startBackupConnect(new ExtBackupConnectionListener());

            }
            requestReconnect();
        } else {
            onResetFailed(LwsConnection.networkChangeCloseError);
        }
    }

    @Override
    public Transport2.LogContext getLogContext() {
        if (logSource == null) {
            // The prefix embeds getMasterPort, giving "[40961-masterExt] " with the default port,
            // and is built only once.
            logSource = new Transport2.LogContext("[" + getMasterPort() + "-masterExt] ");
        }

        return logSource;
    }

    @Override
    public synchronized void onConnectFailed(Connection connection, Throwable e) {
        // Adopting the connection when no master is set lets the base onConnectFailed match it by
        // identity, handle the failure and reset the field to null. If a different master is
        // already set, the base call ignores this connection.
        if (this.connection == null) {
            this.connection = (LwpConnection) connection;
        }
        super.onConnectFailed(connection,e);
    }

    @Override
    public synchronized void onError(Connection connection, Throwable throwable) {
        // Same adoption as in onConnectFailed: with no master set, the base onError tears this
        // connection down as the master; otherwise it takes the retry path.
        if (this.connection == null) {
            this.connection = (LwpConnection) connection;
        }
        super.onError(connection,throwable);
    }

    @Override
    public synchronized void onResetFailed(IOException cause) {
        super.onResetFailed(cause);
        ConnectionBuilder builder = connectionBuilder;
        // The builder is reset only while it still has connections; an idle builder is left for
        // startBackupConnect to replace.
        if (builder != null && builder.hasConnections()) {
            connectionBuilder.reset();
        }
        LwpLog.logInfoTagged(getLogContext(), "[master] close over");
    }

    /**
     * Backup listener for connections made by the builder. Unlike BackupConnectionListener, it
     * never touches backupConnection, ignores device-auth success, and reports every error through
     * handleConnectionError, not only connect timeouts.
     */
    public class ExtBackupConnectionListener extends LwpConnection.ConnectionListener {

        // promotes the backup connection to be the master connection
        private void bindMaster(Connection connection) {
            synchronized (MasterExtConnectionManager.this) {
                LwpConnection conn = (LwpConnection) connection;
                conn.removeListener(this);
                conn.addListener(MasterExtConnectionManager.this);
                // The old master is failed only when it is a different connection, so re-binding
                // the current master leaves it running. Failing the old one after the swap sends
                // its onError down the retry path.
                if (MasterExtConnectionManager.this.connection != null && MasterExtConnectionManager.this.connection != conn) {
                    LwpConnection masterConnection = MasterExtConnectionManager.this.connection;
                    MasterExtConnectionManager.this.connection = conn;
                    LwpLog.logInfoTaggedFormat(getLogContext(), "[backup] close old master %s",
                            masterConnection.toString());
                    LwpLog.logInfoTaggedFormat(getLogContext(), "[backup] new master %s",
                            MasterExtConnectionManager.this.connection.toString());

                    masterConnection.fail(Connection.DIE);
                } else {
                    MasterExtConnectionManager.this.connection = conn;
                    LwpLog.logInfoTaggedFormat(getLogContext(), "[backup] new master %s",
                            MasterExtConnectionManager.this.connection.toString());
                }
            }
        }

        @Override
        public void onConnectFailed(Connection connection) {
            connectionManager.reportFailure(connection.getUri(),false);
        }

        @Override
        public void onPingTimeout(Connection connection) {
        }

        @Override
        public void onDeviceAuthSuccess(Connection connection) {
        }

        @Override
        public void onDeviceAuthFailed(Connection connection) {
            connectionCallbacks.reportStatus(RegisterStatus.StatusCode.SERVER_ERROR);
        }

        @Override
        public void onDeviceAuthInvalid(Connection connection) {
            LwpLog.logWarnTaggedFormat(getLogContext(), "[backup] device inval %s", connection != null ? connection.toString() : "");
            connectionCallbacks.reportDeviceInvalid();
        }

        @Override
        public void onHeartbeat(Connection connection) {
        }

        @Override
        public void onReceive(LwpConnection connection, Message2 message) {
            MasterExtConnectionManager.this.onReceive(connection, message);
        }

        @Override
        public void onConnectFailed(Connection connection, Throwable throwable) {
            LwpLog.logErrorTaggedThrowable(getLogContext(), "[backup] connect fail " + (connection != null ? connection.toString() : ""), throwable);
            synchronized (MasterExtConnectionManager.this) {
                MasterExtConnectionManager.super.handleConnectFailure(connection, throwable, true);
            }
        }

        @Override
        public void onError(Connection connection, Throwable throwable) {
            LwpLog.logErrorTagged(getLogContext(), "[master] backup disconnect & retrieve " + (connection != null ? connection.toString() : ""));
            synchronized (MasterExtConnectionManager.this) {
                retryPendingRequests((LwpConnection) connection);
                // Pending requests are replayed before the error is reported.
                MasterExtConnectionManager.super.handleConnectionError(connection, throwable);
            }
        }

        @Override
        public void onAuthSuccess(Connection connection) {
            LwpLog.logInfoTaggedFormat(getLogContext(), "[backup] account connected %s", connection != null ? connection.toString() : "");
            if (connection != null) {
                bindMaster(connection);
                // Promotion comes before handleAuthenticated, as in the base listener.
                MasterExtConnectionManager.super.handleAuthenticated(connection);
            }
        }

        @Override
        public void onAuthInvalid(Connection connection) {
            LwpLog.logWarnTaggedFormat(getLogContext(), "[backup] account inval %s", connection != null ? connection.toString() : "");
            connectionCallbacks.reportAccountInvalid();
        }

        @Override
        public void onClosed(Connection connection) {
        }

        @Override
        public void onConnected(Connection connection) {
            LwpLog.logInfoTaggedFormat(getLogContext(), "[backup] connect connected %s", connection != null ? connection.toString() : "");
            if (connection != null) {
                bindMaster(connection);
                MasterExtConnectionManager.this.handleConnected(connection, false);
            }
        }

        @Override
        public void onNoAuth(Connection connection) {
            LwpLog.logInfoTaggedFormat(getLogContext(), "[backup] account token required %s", connection != null ? connection.toString() : "");
            connectionCallbacks.syncToken();
            // connection must be non-null here, since disconnect is called on it.
            connection.disconnect();

            if (connectionListener != null) {
                connectionListener.onRequest();
            }
        }

        @Override
        public void onConnectLost(Connection connection) {
            // The loss is reported to connectionManager, the same object that supplies routes to
            // the builder.
            connectionManager.setTransportLost(true);
        }

        @Override
        public void onDisconnected(Connection connection) {
            if (connectionListener != null) {
                // connectionListener, if set, is told of the disconnect through onStart.
                connectionListener.onStart();
            }
        }
    }
}
