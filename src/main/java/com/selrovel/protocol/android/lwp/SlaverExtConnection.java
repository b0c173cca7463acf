/*
 * Opens the slaver link through a ConnectionBuilder instead of creating an LwpConnection directly,
 * with this object as the builder's listener. Most overridden callbacks first take the reporting
 * connection as current, so SlaverConnection's check that the caller is the current connection
 * passes. keepAliveTimer decides whether the builder connects serially. Tokens and network changes
 * are also passed to the builder.
 */
package com.selrovel.protocol.android.lwp;

import java.io.IOException;

import unnamed.LwpExtension;
import unnamed.ConnectionPool;
import unnamed.ConnectionState;
import unnamed.HeaderCache;
import unnamed.Transport2;
import unnamed.LwpLogger;
import unnamed.ResultCallback6;
import unnamed.RouteSelector;
import unnamed.TaskScheduler2;
import unnamed.ZipRequest;

public class SlaverExtConnection extends SlaverConnection{

        /**
         * The builder in use, or null. requestReconnect drops it once it has no connections.
         */
        public ConnectionBuilder extConnection;

        public SlaverExtConnection(LwpExtension connectionCallbacks, RouteSelector connectionManager, TaskScheduler2 taskScheduler,
                Transmission master, ConnectionPool scheduler, TaskScheduler2 backupScheduler) {

            super(connectionCallbacks, connectionManager, taskScheduler, master, scheduler, backupScheduler);
            // When this reports retreated, requestReconnect builds with serialBuild set.
            keepAliveTimer = new ConnectionBuilder.RetreatState(40968);
        }

        @Override
        public Transport2.LogContext getLogContext() {
            if (logSource == null) {
                logSource = new Transport2.LogContext("[40968-slaverExt] ");
            }
            return logSource;
        }

        @Override
        public synchronized void onConnectFailed(Connection lwpConn, Throwable e) {
            if(connection == null){
                this.connection = (LwpConnection)lwpConn;
            }
            super.onConnectFailed(lwpConn, e);
        }

        public int getPort() {
            return 40968;
        }

        @Override
        public synchronized void onError(Connection lwpConn, Throwable e) {
            if (connection == null) {
                this.connection = (LwpConnection)lwpConn;
            }
            super.onError(lwpConn, e);
        }

        /****************************** authed callbacks **********************************/

        @Override
        public synchronized void onClosed(Connection lwpConn) {
            // Always replaces the current connection, then runs handleConnected with false where
            // onDeviceAuthSuccess passes true.
            this.connection = (LwpConnection)lwpConn;
            handleConnected(lwpConn, false);
        }

        @Override
        public synchronized void onResetFailed(IOException e) {
            super.onResetFailed(e);

            // The builder is reset only while it holds connections, and its listener is cleared
            // first.
            if(extConnection != null && extConnection.hasConnections()){
                extConnection.setListener(null);
                extConnection.reset();
            }
        }

        /************************** auth method **********************************/

        @Override
        public synchronized void onAuthSuccess(Connection seg) {
            // Taken as current before the parent handles authentication.
            connection = (LwpConnection)seg;
            super.onAuthSuccess(seg);
        }

        @Override
        public synchronized void registerStreamCallback(String token, ResultCallback6<ZipRequest> callback) {
            super.registerStreamCallback(token, callback);
            // The token goes both to the current connection and to the builder.
            if(extConnection != null){
                extConnection.setAuthToken(token, callback);
            }
        }

        @Override
        public synchronized void registerRpcCallback(String token, ResultCallback6<ZipRequest> callback) {
            super.registerRpcCallback(token, callback);
            if(extConnection != null){
                extConnection.updateAuthToken(token, callback);
            }
        }

        @Override
        public synchronized void setNetworkState(unnamed.ConnectionState.NetworkInfo2 napInfo) {
            // The parent fails the old connection only when the network info changed, but the
            // builder is reset on every call. Since the parent leaves the field set, a reconnect
            // starts here only when there was no connection.
            super.setNetworkState(napInfo);

            if(extConnection != null && extConnection.hasConnections()){
                extConnection.setListener(null);
                extConnection.resetAll();
            }

            if (connection == null) {
                LwpLogger.logInfoTagged(getLogContext(), "Reconnect when network changed");
                requestReconnect();
            }
        }

        @Override
        public synchronized void requestReconnect() {
            if(connection != null){
                LwpLogger.logInfoTaggedFormat(getLogContext(), "[slaver] slaver conn connected %s", connection.toString());
                return;
            }

            if(extConnection != null) {
                if (extConnection.hasConnections()) {
                    LwpLogger.logInfoTagged(getLogContext(), "[slaver] slaver conn already connecting");
                    return;
                }else {
                    extConnection = null;
                }
            }

            boolean serialBuild = false;
            if(keepAliveTimer != null && keepAliveTimer.isRetreated()) {
                serialBuild = true;
            }

            // Every field is set before connect(). Because connectionListener is this object, the
            // callbacks above receive the builder's results.
            ConnectionBuilder builder = new ConnectionBuilder(40968);
            extConnection = builder;
            builder.authManager = connectionCallbacks;
            builder.uriProvider = connectionManager;
            builder.scheduler = taskScheduler;
            builder.backupScheduler = localTaskScheduler;
            builder.keyProvider = new HeaderCache(connectionCallbacks);
            builder.connectionListener = this;
            builder.serialBuild = serialBuild;
            builder.connect();
        }

    }
