/*
 * Manages one secondary "slaver" LwpConnection on top of LwpConnectionManager. It opens that
 * connection lazily to the SLAVER route, and requests leave the inherited queue only once the
 * connection is CONNECTED with registration status 2 or 3. Listener callbacks from the current
 * connection tear it down, and they request a new one only when the master Transmission is
 * connected or authed. When a non-partial response arrives or a request fails, an idle timer
 * starts. If the connection is still healthy when the timer fires after 300000 ms, the connection
 * is failed and this manager is released to its ConnectionPool. Sending a new request cancels the
 * pending timer.
 */
package com.selrovel.protocol.android.lwp;

import com.selrovel.protocol.android.lws.LwsConnection;

import java.io.IOException;
import java.net.URI;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.ApiRequest;
import unnamed.LwpExtension;
import unnamed.ConnectionPool;
import unnamed.ConnectionState;
import unnamed.RegisterStatus;
import unnamed.HeaderCache;
import unnamed.Transport2;
import unnamed.LwpLogger;
import unnamed.Message2;
import unnamed.NetConstants;
import unnamed.ResultCallback6;
import unnamed.RouteRole;
import unnamed.RouteSelector;
import unnamed.RpcCall;
import unnamed.TaskScheduler2;
import unnamed.ZipRequest;

public class SlaverConnection extends LwpConnectionManager {

    /**
     * The pool this manager releases itself to when the idle timer fires. schedulerOf() also reads
     * it.
     */
    public ConnectionPool scheduler;
    /**
     * Read in onError to decide whether to reconnect after the current connection drops.
     */
    public Transmission master;

    /**
     * Non-null only while a timer is pending. It is read and written under idleLock in
     * startIdleTimer and sendRequest.
     */
    public IdleTimer idleTimer = null;
    public ReentrantLock idleLock = new ReentrantLock();
    public RpcCall.ChannelType2 listener = null;

    public SlaverConnection(LwpExtension connectionCallbacks, RouteSelector connectionManager, TaskScheduler2 taskScheduler,
                          Transmission master, ConnectionPool scheduler, TaskScheduler2 backupScheduler) {
        super(taskScheduler, connectionManager, connectionCallbacks, backupScheduler);
        this.master = master;
        this.scheduler = scheduler;
    }

    /**
     * Scheduled with a 300000 ms (5 minute) delay. If the connection is still healthy when it
     * runs, the connection is failed with the idle error and the manager returns to the pool,
     * otherwise it only logs.
     */
    public class IdleTimer extends TaskScheduler2.Task {
        public IdleTimer(String id) {
            super(id, 300000L);
        }

        @Override
        public void run() {
            if(isConnectionHealthy()) {
                LwpLogger.logInfoTagged(getLogContext(), "[slaver] slaver idle time up");
                onResetFailed(LwsConnection.idleTimeOutError);
                scheduler.releaseConnection(SlaverConnection.this);
            } else {
                LwpLogger.logInfoTagged(getLogContext(), "[slaver] time up but slave waiting not empty");
            }
        }
    }

    /**
     * The health check runs before the lock is taken. Under the lock, the null check keeps a
     * single pending timer even when onReceive and failRequest race.
     */
    public final void startIdleTimer() {
        if(isConnectionHealthy()) {
            idleLock.lock();
            try{
                if(idleTimer == null) {
                    idleTimer = new IdleTimer("slaver-idle");
                    LwpLogger.logInfoTagged(getLogContext(), "[slaver] slave idle timer start");
                    taskScheduler.scheduleNow(idleTimer);
                }
            } finally {
                idleLock.unlock();
            }
        }
    }

    @Override
    public boolean isBackupAllowed() {
        return false;
    }

    @Override
    public void onPingTimeout(Connection seg) {
        LwpLogger.logInfoTaggedFormat(getLogContext(), "[slaver] conn sick %s", seg.toString());
        seg.fail(new LwsConnection.PingTimeOutException());
    }

    @Override
    public void onReceive(LwpConnection connection, Message2 message) {
        super.onReceive(connection, message);

    /* start idle timer if request done */
        if (message instanceof ZipRequest) {
            // A PARTIAL route code leaves the timer off, and any other code starts it.
            if(((ZipRequest) message).getRouteCode() != NetConstants.StatusCode.PARTIAL.code) {
                startIdleTimer();
            }
        }
    }

    @Override
    public Message2 pollNextRequest(LwpConnection socketChannel, long ts) {
        Message2 nextReq = null;
        try {
            nextReq = pollMessage(socketChannel);
            if (nextReq instanceof ApiRequest) {
                boolean isSelf = super.checkFlowControl((ApiRequest)nextReq, socketChannel);
                if (isSelf) {
                    return pollNextRequest(socketChannel, ts);
                }
            }
        } catch (Exception e) {
            LwpLogger.logErrorTaggedThrowable(getLogContext(), "[slaver] poll message error", e);
        }

        return nextReq;
    }

    @Override
    public Transport2.LogContext getLogContext() {
        // Created lazily. The subclass overrides it with its own tag.
        if (logSource == null) {
            logSource = new Transport2.LogContext("[40968-slaver] ");
        }
        return logSource;
    }

    public RpcCall.ChannelType2 getListener() {
        return listener;
    }

    public void setListener(RpcCall.ChannelType2 listener) {
        this.listener = listener;
    }

    public static ConnectionPool schedulerOf(SlaverConnection connection) {
        return connection.scheduler;
    }

    /**
     * Returning null while the connection is not connected or registered leaves the queue
     * untouched, so queued requests wait for the connection to be ready.
     */
    public final Message2 pollMessage(LwpConnection socketChannel) {
        if (socketChannel.getState() != Connection.ConnectionState.CONNECTED) {
            LwpLogger.logInfoTaggedFormat(getLogContext(), "[slaver] poll slaver not connected >> %s", socketChannel.toString());
            return null;
        }
        int regStatusCode = socketChannel.getRegStatusCode();
        if (regStatusCode != 2 && regStatusCode != 3) {
            LwpLogger.logInfoTaggedFormat(getLogContext(), "[slaver] poll slaver not auth >> %s", socketChannel.toString());
            return null;
        }

        Message2 nextRequest = requestQueue.poll();
        if (nextRequest != null) {
            LwpLogger.logInfoTaggedFormat(getLogContext(), "[slaver] poll slaver >> %s, send %s", socketChannel.getSessionKey(), nextRequest.describe());
        } else {
            return null;
        }

        return nextRequest;
    }

    /***************  connection listener ******************/
    @Override
    public void onDeviceAuthSuccess(Connection seg) {
        LwpLogger.logInfoTaggedFormat(getLogContext(), "[slaver] device connected %s", seg.toString());
        handleConnected(seg, true);
    }


    @Override
    public synchronized void onError(Connection lwpConn, Throwable e) {

        if (lwpConn == connection) {
            LwpLogger.logErrorTagged(getLogContext(), "[slaver] slaver disconnect " + (connection != null ? connection.toString() : "conn is null"));
            // CONNECTED counts as authed here too, so a ping timeout after connecting already
            // marks the route as failed.
            boolean authed = (connectionState == LwpConnectionManager.ConnectionState.AUTHED || connectionState == LwpConnectionManager.ConnectionState.CONNECTED);

            // Reports the URI as failed to the route selector on end of stream at any time, or on
            // a ping timeout once authed.
            if (e instanceof Connection.ReadDieException
                    || (authed && e instanceof LwsConnection.PingTimeOutException)) {
                URI tcpUri = lwpConn != null ? lwpConn.getUri() : null;
                LwpLogger.logInfoTaggedFormat(getLogContext(), "[slaver] slaver for schedule disconnect %s", tcpUri != null ? tcpUri.toString() : "");
                connectionManager.reportFailure(tcpUri, true);
            }
            handleConnectionError(lwpConn, e);
            requestQueue.reset();
            // Clearing the field lets requestReconnect's null guard create a new connection.
            connection = null;

            // Reconnects only when the master is up and this manager is not already healthy.
            if ((master.isConnected() || master.getLinkInfo() == LwpConnectionManager.ConnectionState.AUTHED) && !isConnectionHealthy()) {
                LwpLogger.logInfoTagged(getLogContext(), "[slaver] master authed, begin to slaver conn");
                requestReconnect();
            } else {
                LwpLogger.logInfoTagged(getLogContext(), "[slaver] empty or master not auth, ignore slaver conn");
            }
        } else {
            if (lwpConn != null) {
                LwpLogger.logErrorTaggedThrowable(getLogContext(), "[slaver] slaver disconnect & retrieve " + lwpConn.toString(), e);
                retryPendingRequests((LwpConnection) lwpConn);
            }
        }
    }

    @Override
    public synchronized void onConnectFailed(Connection lwpConn, Throwable e) {
        if (lwpConn == connection) {
            LwpLogger.logErrorTaggedThrowable(getLogContext(), "[slaver] slaver connect failed " + (lwpConn != null ? lwpConn.toString() : "conn is null"), e);
            handleConnectFailure(lwpConn, e, false);
            connection = null;
        }
    }

    @Override
    public void onHeartbeat(Connection lwpConn) {

    }

    /****************************** authed callbacks **********************************/
    @Override
    public void onDeviceAuthFailed(Connection tcpConn) {
        connectionCallbacks.reportStatus(RegisterStatus.StatusCode.SERVER_ERROR);
    }

    @Override
    public void onDeviceAuthInvalid(Connection conn) {
        LwpLogger.logInfoTaggedFormat(getLogContext(), "[slaver] device connected %s", conn.toString());
        super.onDeviceAuthInvalid(conn);
    }

    /************************** auth method **********************************/

    @Override
    public void onAuthSuccess(Connection seg) {
        LwpLogger.logInfoTaggedFormat(getLogContext(), "[slaver] account connected %s", seg.toString());
        handleAuthenticated(seg);
    }

    @Override
    public void onAuthInvalid(Connection seg) {
        LwpLogger.logWarnTaggedFormat(getLogContext(), "[slaver] account inval %s", seg.toString());
        super.onAuthInvalid(seg);
    }

    @Override
    public long getRequestTimeout() {
        return 10000L;
    }

    @Override
    public boolean isPrimaryEnabled() {
        return false;
    }

    @Override
    public void failRequest(ApiRequest request, Connection connection, NetConstants.StatusCode status) {
        super.failRequest(request, connection, status);

    /* start idle timer after a failed request */
        startIdleTimer();
    }

    @Override
    public synchronized void registerStreamCallback(String token, ResultCallback6<ZipRequest> callback) {
        LwpLogger.logInfoTaggedFormat(getLogContext(), "[slaver] auth %s >> %s", token.hashCode(), getConnectionId());
        if (connection != null) {
            connection.authWithToken(token, callback);
        }
    }

    @Override
    public synchronized void registerRpcCallback(String token, ResultCallback6<ZipRequest> callback) {
        LwpLogger.logInfoTaggedFormat(getLogContext(), "[slaver] deviceAuth %s >> %s", token.hashCode(), getConnectionId());
        if (connection != null) {
            connection.authWithDevToken(token, callback);
        }
    }

    @Override
    public void resetSession(IOException exception) {
        LwpLogger.logInfoTagged(getLogContext(), "[slaver] reset");
        LwpConnection.clearTokens();
        onResetFailed(exception);
    }

    @Override
    public synchronized void onResetFailed(IOException e) {
        LwpLogger.logInfoTagged(getLogContext(), "[slaver] close");
        requestQueue.clear();
        pendingRequests.clear();
        if (connection != null) {
            LwpLogger.logInfoTaggedFormat(getLogContext(), "[slaver] conn close %s", connection.getSessionKey());
            connection.fail(e);
        }
    }

    @Override
    public synchronized void sendRequest(Message2 request) {
        LwpLogger.logInfoTaggedFormat(getLogContext(), "[slaver] send %s", request.describe());
        super.sendRequest(request);

/* remove the pending idle timer */
        try{
            idleLock.lock();
            if(idleTimer != null) {
                LwpLogger.logInfoTagged(getLogContext(), "[slaver] send again, remove idle timer");
                idleTimer.stop2();
                IdleTimer tmp = idleTimer;
                idleTimer = null;
                taskScheduler.postAtFront(tmp);
            }
        } finally {
            idleLock.unlock();
        }

        // Does nothing if a connection already exists, otherwise opens one to carry the request.
        requestReconnect();
        if (connection != null)
            connection.disconnect();
    }

    @Override
    public synchronized void setNetworkState(unnamed.ConnectionState.NetworkInfo2 napInfo) {
        if (this.networkState == null || !this.networkState.equals(napInfo)) {
            this.networkState = napInfo;

            if (connection != null) {
                //force close old socket because the network changed
                LwpLogger.logInfoTaggedFormat(getLogContext(), "[slaver] network change, close %s %s", connection.toString(), LwsConnection.networkChangeCloseError);
                connection.fail(LwsConnection.networkChangeCloseError);
            }
        }
    }

    @Override
    public synchronized void requestReconnect() {
        if (connection != null) {
            return;
        }

        connection = new LwpConnection(taskScheduler, new HeaderCache(connectionCallbacks), 40968, false, false, false, null, null, connectionCallbacks, localTaskScheduler, null);
        LwpLogger.logInfoTaggedFormat(getLogContext(), "[slaver] init slaver conn to %s", connection.toString());

        final URI uri = connectionManager.getUri(RouteRole.SLAVER);
        connection.addListener(this);
        connection.connect(uri);
    }
}
