/*
 * Builds one LWP connection of a given type, either by racing several candidate connections or by
 * one serial attempt, and hands the candidate that first reports onClosed or onAuthSuccess to the
 * caller's listener. connect() checks the parameters, then runs buildSerially or buildConnections.
 * The parallel path posts a self-rescheduling task that opens a new LwpConnection to the next URI
 * at each step, spaced by RETRY_INTERVALS, for up to 15 seconds. Every candidate reports to the
 * shared BuilderListener, which drops failed candidates, marks their URIs on the RouteSelector and
 * moves the caller's listener to the winner. The flags building, started and groupStopped, the two
 * indexes and the candidate list are shared by the task, the callbacks and resetState, mostly
 * under the builder's monitor.
 */
package com.selrovel.protocol.android.lwp;

import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import unnamed.LwpExtension;
import unnamed.HeaderProvider;
import unnamed.LwpLogger;
import unnamed.ConnectionState;
import unnamed.AppConfigUtils;
import unnamed.ResultCallback6;
import unnamed.RouteRole;
import unnamed.RouteSelector;
import unnamed.ServerTimeSync;
import unnamed.StringUtils2;
import unnamed.TaskScheduler2;
import unnamed.Transport2;
import unnamed.UrlUtil2;
import unnamed.Message2;
import unnamed.ZipRequest;

public class ConnectionBuilder implements Transport2 {
    /**
     * Cause of the most recent candidate failure, set in onError/onConnectFailed and passed to the
     * caller when the build task times out or gives up; resetState clears it.
     */
    public Throwable lastError;
    /**
     * Created in the constructor for this connection type; prepareNetwork sets its report flag and
     * version, and notifyAuth feeds it the build outcome.
     */
    public ConnectionStats networkPolicy;
    public Context context;
    /**
     * Only 40961 (master), 40968 (slaver) and 40996 (quic) pass isParamInvalid; the constructor
     * derives isMaster and isQuic from it.
     */
    public int connType;
    public boolean isMaster = false;
    public boolean serialBuild = false;
    public TaskScheduler2 backupScheduler, scheduler;
    /**
     * True while a parallel build task may still create candidates, or while buildSerially runs;
     * the task exits as soon as it sees it cleared.
     */
    public volatile boolean building = false;
    /**
     * Set by the first onDisconnected of a build so the caller hears it once; resetState clears
     * it.
     */
    public volatile boolean started = false;
    /**
     * Set by whichever path first finishes a build (success, last failure, timeout, invalid
     * connection); later callbacks see it and take the quiet branch, and both build methods clear
     * it when a new build starts.
     */
    public volatile boolean groupStopped = false;
    /**
     * Candidate that failed last; sent with lastError to the caller's onConnectFailed when the
     * task ends the build.
     */
    public Connection failedConnection = null;

    public PendingIntent startIntent;
    public PendingIntent stopIntent;

    /**
     * Live candidates of the current build; startBuild replaces it with a new list, the serial
     * path creates it once, and the listener removes entries under the builder's monitor.
     */
    public List<LwpConnection> connections;
    public RouteSelector uriProvider;
    /**
     * Next position in the URI list; the task reads it with a post-increment and wraps it to 0 at
     * the list size.
     */
    public int uriIndex;
    /**
     * Next position in RETRY_INTERVALS, advanced and wrapped the same way as uriIndex.
     */
    public int delayIndex;
    public BuilderListener innerListener;
    public LwpConnection.ConnectionListener connectionListener;
    /**
     * Token stored by setAuthToken; the build task sends it to each new candidate right after
     * connect when it is non-empty.
     */
    public String authToken;
    public LwpExtension authManager;
    public HeaderProvider keyProvider;
    public AuthCallbackWrapper authCallback;

    public boolean isQuic = false;

    /**
     * 建连间隔
     */
    public static int[] RETRY_INTERVALS;
    /**
     * Cached length of RETRY_INTERVALS, used to wrap delayIndex and to size the candidate list.
     */
    public static int RETRY_INTERVAL_COUNT;
    /**
     * Upper bound in milliseconds for the next delay when the URI just tried is an IP literal near
     * the start of the list.
     */
    public static long MAX_DELAY_MS;
    /**
     * Task of the current parallel build; its run() compares itself to this field and exits when
     * another task or none is current.
     */
    public TaskScheduler2.Task buildTask = null;

    public boolean useTls = false;
    public boolean useKeepAlive = false;
    public boolean useCompression = false;

    static {
        // Values are seconds and are multiplied by 1000 at use: the first step waits 2000 ms, the
        // eighth 9000 ms, then delayIndex wraps back to 2000 ms.
        RETRY_INTERVALS = new int[]{2, 3, 4, 5, 6, 7, 8, 9};

        RETRY_INTERVAL_COUNT = RETRY_INTERVALS.length;
        MAX_DELAY_MS = 600;
    }

    /**
     * Leaves context null, so a master or quic builder made this way fails isParamInvalid and
     * connect() only logs.
     */
    public ConnectionBuilder(int type) {
        this(null, type);
    }

    public ConnectionBuilder(Context context, int type) {
        this.context = context;
        this.connType = type;

        // Both master (40961) and quic (40996) get TLS, keep-alive and compression; any other code
        // leaves all three off and the builder acts as a slaver.
        if (type == 40961 || type == 40996) {
            this.useTls = true;
            this.useKeepAlive = true;
            this.useCompression = true;

            if (type == 40961) {
                isMaster = true;
            } else {
                isQuic = true;
            }
        }

        // One listener instance is shared by every candidate this builder creates, so all
        // candidate events meet in the same state.
        this.innerListener = new BuilderListener();
        networkPolicy = new ConnectionStats(type);
    }

    /**
     * The setters only store references; connect() reads them, so they must be called before it,
     * and isParamInvalid rejects a build when a required one is missing.
     */
    public ConnectionBuilder setSerialBuild(boolean serialBuild) {
        this.serialBuild = serialBuild;
        return this;
    }

    public ConnectionBuilder setAuthManager(LwpExtension authManager) {
        this.authManager = authManager;
        return this;
    }

    public ConnectionBuilder setKeyProvider(HeaderProvider provider) {
        this.keyProvider = provider;
        return this;
    }

    public ConnectionBuilder setUriProvider(RouteSelector provider) {
        this.uriProvider = provider;
        return this;
    }

    public ConnectionBuilder setScheduler(TaskScheduler2 scheduler) {
        this.scheduler = scheduler;
        return this;
    }

    public ConnectionBuilder setBackupScheduler(TaskScheduler2 backupScheduler) {
        this.backupScheduler = backupScheduler;
        return this;
    }

    public ConnectionBuilder setStartIntent(PendingIntent startIntent) {
        this.startIntent = startIntent;
        return this;
    }

    public ConnectionBuilder setStopIntent(PendingIntent stopIntent) {
        this.stopIntent = stopIntent;
        return this;
    }

    public ConnectionBuilder setListener(LwpConnection.ConnectionListener listener) {
        this.connectionListener = listener;
        return this;
    }

    public Transport2.LogContext logPrefix;

    @Override
    public Transport2.LogContext getLogContext() {
        // Built lazily on first use; the prefix combines the type code and this object's hash
        // code, e.g. "[40961-12345] ".
        if (logPrefix == null) {
            int hash = hashCode();
            logPrefix = new Transport2.LogContext("[" + this.connType + "-" + hash + "] ");
        }
        return logPrefix;
    }

    /**
     * Stores the token and a wrapped callback so candidates created later by the build task get
     * them, and sends them at once to candidates already CONNECTING, in HANDSHAKE or CONNECTED;
     * null slots in the list are skipped.
     */
    public synchronized void setAuthToken(String authToken, ResultCallback6<ZipRequest> callback) {
        this.authToken = authToken;
        this.authCallback = new AuthCallbackWrapper(callback);

        if (this.connections != null && !connections.isEmpty()) {
            for (LwpConnection connection : this.connections) {
                if (connection == null) continue;

                Connection.ConnectionState state = connection.getState();
                if (state == Connection.ConnectionState.CONNECTING
                    || state == Connection.ConnectionState.HANDSHAKE
                    || state == Connection.ConnectionState.CONNECTED) {

                    connection.authWithToken(this.authToken, this.authCallback);
                }
            }
        }
    }

    public void reset() {
        resetConnections();
    }

    /**
     * Master and quic candidates get the context and both pending intents, quic also passes a
     * trailing true; slaver candidates get null for context and intents.
     */
    public final LwpConnection newConnection() {
        if (this.isMaster) {
            return new LwpConnection(scheduler, keyProvider, connType, useTls, useKeepAlive, useCompression, context, startIntent, authManager, backupScheduler, stopIntent);
        }
        else if (this.isQuic) {
            return new LwpConnection(scheduler, keyProvider, connType, useTls, useKeepAlive, useCompression, context, startIntent, authManager, backupScheduler, stopIntent, true);
        }
        else {
            return new LwpConnection(scheduler, keyProvider, connType, useTls, useKeepAlive, useCompression, null, null, authManager, backupScheduler, null);
        }

    }

    /**
     * Unlike setAuthToken, nothing is stored: only candidates already CONNECTED receive the
     * device-token auth, with the caller's callback unwrapped.
     */
    public synchronized void updateAuthToken(String authToken, ResultCallback6<ZipRequest> callback) {
        if (this.connections != null && !connections.isEmpty()) {
            for (LwpConnection connection : this.connections) {
                if (connection == null) continue;

                if (connection.getState() == Connection.ConnectionState.CONNECTED) {
                    connection.authWithDevToken(authToken, callback);
                }
            }
        }
    }

    /**
     * Forwards the build outcome to ConnectionStats: false on final failure, timeout or invalid
     * connection, true on success.
     */
    public final void notifyAuth(boolean isOk) {
        if (networkPolicy == null) return;

        networkPolicy.setResult(isOk);
    }

    /**
     * Same reset as resetConnections but also empties the candidate list.
     */
    public void resetAll() {
        resetState(true);
    }

    /**
     * True while a build is running or candidates are still held, even if none has connected.
     */
    public synchronized boolean hasConnections() {
        return this.building || (this.connections != null && !this.connections.isEmpty());
    }

    // -------------------- inner methods --------------------

    public final String getTypeLabel() {
        // Used only in log lines.
        String label;
        if (this.isMaster) {
            label = "master";
        } else if (this.isQuic) {
            label = "quic";
        } else {
            label = "slaver";
        }
        return label;
    }

    public final RouteRole getType() {
        // Role passed to the RouteSelector to pick the URIs for this builder.
        RouteRole type;
        if (this.isMaster) {
            type = RouteRole.MASTER;
        } else if (this.isQuic) {
            type = RouteRole.QUIC;
        } else {
            type = RouteRole.SLAVER;
        }
        return type;
    }

    public final boolean isParamInvalid() {
        // A slaver (40968) may have a null context, so it skips that check; every type needs both
        // schedulers, the URI provider, the auth manager and the key provider.
        if(connType != 40961 && connType != 40968 && connType != 40996) {
            return true;
        } else if(isMaster || isQuic) {
            return (null == context || scheduler == null || backupScheduler == null || uriProvider == null || authManager == null || keyProvider == null);
        } else {
            return (scheduler == null || backupScheduler == null || uriProvider == null || authManager == null || keyProvider == null);
        }
    }

    public final synchronized void resetConnections() {
        resetState(false);
    }

    /**
     * Stops the current build and clears indexes and failure data; groupStopped and
     * connectionListener are left as they are, and the candidate list is emptied only when apiCall
     * is true, so listener callbacks can still find and detach candidates after an internal reset.
     */
    public final synchronized void resetState(boolean apiCall) {
        building = false;
        uriIndex = 0;
        delayIndex = 0;
        started = false;
        if (buildTask != null) {
            // building is cleared, the pending task is taken off the queue and buildTask is
            // dropped. A run that still starts sees it is no longer the current build and returns
            // at once, which ends the self-rescheduling chain.
            scheduler.postAtFront(buildTask);
            buildTask = null;
        }
        // Clearing these means a later task run cannot report a failure from a build that was
        // reset.
        failedConnection = null;
        lastError = null;
        if (apiCall && connections != null && !connections.isEmpty()) {
            connections.clear();
        }
    }

    /**
     * Registered on every candidate; turns candidate events into URI marking, auth-manager calls
     * and the single outcome the caller receives.
     */
    public class BuilderListener extends LwpConnection.ConnectionListener {

        @Override
        public void onNoAuth(Connection connection) {
            // Asks the auth manager to refresh credentials, then disconnects this candidate.
            authManager.refresh();
            connection.disconnect();
        }

        @Override
        public void onPingTimeout(Connection connection) {
            LwpLogger.info(getLogContext(), "[builder] Connection uri invalid %s", connection.toString());
            // The second argument is true for slaver and quic builders, false for master.
            uriProvider.markUriInvalid(connection.getUri(), !isMaster);
        }

        @Override
        public void onConnected(Connection connection) {

        }

        @Override
        public void onDeviceAuthSuccess(Connection connection) {

        }

        @Override
        public void onDeviceAuthFailed(Connection connection) {

        }

        @Override
        public void onDeviceAuthInvalid(Connection connection) {
            LwpLogger.warn(getLogContext(), "[builder] device token invalid %s", connection.toString());
            authManager.invalidateDevToken();
        }

        @Override
        public void onConnectLost(Connection connection) {
            LwpLogger.info(getLogContext(), "[builder] Connection pubkey invalid %s", connection.toString());
            // Tells the URI provider the transport was lost; the URI itself is not marked.
            uriProvider.setTransportLost(true);
        }

        @Override
        public void onReceive(LwpConnection connection, Message2 message) {
            // Candidate messages go straight to the caller while its listener is set.
            if (connectionListener != null) {
                connectionListener.onReceive(connection, message);
            }
        }

        @Override
        public void onError(Connection connection, Throwable t) {
            // Under the builder's monitor: records the failure and removes the candidate; if it
            // was the last one, no task is still building and the group is not finished, the build
            // ends as a failure. Otherwise the URI is marked: timeouts and NoRouteToHostException
            // count as reportFailure, anything else as markUriInvalid.
            boolean notifyError = false;

            synchronized (ConnectionBuilder.this) {

                LwpLogger.info(getLogContext(), "[builder] Connection build disconnected %s, cause: %s", connection.toString(), t.toString());

                // An empty list means the build was already finished or reset, so late failures
                // are ignored.
                if (connections.size() > 0) {
                    failedConnection = connection;
                    lastError = t;

                    connections.remove(connection);
                    if (connections.isEmpty() && !building && !groupStopped) {
                        resetConnections();
                        groupStopped = true;
                        notifyError = true;
                        notifyAuth(false);
                    } else {
                        notifyError = false;
                        markUriFail(connection.getUri(), ConnectionErrors.isRetryableError(t, true));
                    }
                }
            }

            // The caller is notified outside the lock so its code does not run while holding the
            // builder's monitor; the listener is then dropped so it hears no second outcome.
            if (notifyError) {
                if (connectionListener != null) {
                    connectionListener.onError(connection, t);
                    connectionListener = null;
                }
            }
        }

        @Override
        public void onConnectFailed(Connection connection, Throwable t) {
            // Same flow as onError, but a failure that is not final marks the URI only when
            // isRetryableError's connect rule accepts the error, and always through reportFailure.
            boolean notifyError = false;

            synchronized (ConnectionBuilder.this) {

                LwpLogger.info(getLogContext(), "[builder] Connection build connect fail %s, cause: %s", connection.toString(), t.toString());

                if (connections.size() > 0) {
                    failedConnection = connection;
                    lastError = t;

                    connections.remove(connection);
                    if (connections.isEmpty() && !building && !groupStopped) {
                        resetConnections();
                        groupStopped = true;
                        notifyError = true;
                        notifyAuth(false);
                    } else if (ConnectionErrors.isRetryableError(t, false)) {
                        markUriFail(connection.getUri(), true);
                    }
                }
            }

            if (notifyError) {
                if (connectionListener != null) {
                    connectionListener.onConnectFailed(connection, t);
                    connectionListener = null;
                }
            }
        }

        @Override
        public void onClosed(Connection connection) {
            // The first candidate to report this wins: the build is reset, the stats get success,
            // and the caller's listener is moved to this connection.
            LwpLogger.info(getLogContext(), "[builder] %s connected and stop group", connection.toString());

            resetConnections();

            if (!groupStopped) {
                groupStopped = true;
                notifyAuth(true);
                if (connectionListener != null) {
                    ((LwpConnection) connection).addListener(connectionListener);
                    ((LwpConnection) connection).removeListener(this);
                    connectionListener.onClosed(connection);
                    connectionListener = null;
                }
                synchronized (ConnectionBuilder.this) {
                    connections.remove(connection);
                    // The winner is removed first so detachAll fails only the losing candidates.
                    detachAll(connections);
                }
            } else {
                LwpLogger.info(getLogContext(), "[builder] %s connected has notify", connection.toString());
                // A candidate that finishes after the group ended is detached and failed.
                detachOne((LwpConnection) connection);
            }
        }

        @Override
        public void onAuthSuccess(Connection connection) {
            // Same winner handling as onClosed, reporting onAuthSuccess to the caller.
            LwpLogger.info(getLogContext(), "[builder] %s account connected and stop group", connection.toString());

            resetConnections();

            if (!groupStopped) {
                groupStopped = true;
                notifyAuth(true);
                if (connectionListener != null) {
                    ((LwpConnection) connection).addListener(connectionListener);
                    ((LwpConnection) connection).removeListener(this);
                    connectionListener.onAuthSuccess(connection);
                    connectionListener = null;
                }
                synchronized (ConnectionBuilder.this) {
                    connections.remove(connection);
                    detachAll(connections);
                }
            } else {
                LwpLogger.info(getLogContext(), "[builder] %s account connected has end", connection.toString());
                detachOne((LwpConnection) connection);
            }
        }

        @Override
        public void onAuthInvalid(Connection connection) {
            LwpLogger.warn(
                getLogContext(), "[builder] account token invalid %s", connection.toString());

            // Only the account token is invalidated; the candidate stays in the build.
            authManager.invalidateAccountToken();
        }

        @Override
        public void onDisconnected(Connection connection) {
            // Forwards only the first such event of a build; started is cleared by resetState.
            LwpLogger.info(getLogContext(), "[builder] Connection build onStart %s", connection.toString());

            if (!started) {
                started = true;
                if (connectionListener != null) {
                    connectionListener.onDisconnected(connection);
                }
            }
        }

        @Override
        public void onHeartbeat(Connection connection) {
            // Exceptions from the caller's heartbeat handler are logged and swallowed so they do
            // not reach the connection that raised the event.
            try {
                if (connectionListener != null) {
                    connectionListener.onHeartbeat(connection);
                }
            } catch (Exception e) {
                LwpLogger.warn(getLogContext(), "[builder] Heartbeat exp");
            }
        }

        @Override
        public void onConnectFailed(Connection conn) {

        }

        /**
         * The builder's listener is removed before the fail call, so whatever events it produces
         * do not reach the builder's handlers.
         */
        public final void detachOne(LwpConnection connection) {
            if (connection == null) return;
            connection.removeListener(this);
            connection.fail(Connection.DIE);
        }

        /**
         * Empties the list it is given; callers pass the builder's own candidate list.
         */
        public final void detachAll(List<LwpConnection> connections) {
            if (connections == null || connections.isEmpty()) return;
            for (LwpConnection l : connections) {
                if (l == null) continue;
                detachOne(l);
            }
            connections.clear();
        }

        /**
         * A true flag reports a failure for the URI, a false flag marks it invalid; both pass true
         * when the builder is not master.
         */
        private void markUriFail(URI uri, boolean fail) {
            if (uri == null) return;

            LwpLogger.info(getLogContext(), "[builder] mark uri fail %s", uri);

            boolean isSlaver = !isMaster;
            if (fail) {
                uriProvider.reportFailure(uri, isSlaver);
            } else {
                uriProvider.markUriInvalid(uri, isSlaver);
            }

            LwpLogger.info(getLogContext(), "[builder] [builder] mark uri fail END");
        }
    }

    public final void prepareNetwork() {
        // Reporting is enabled only when the network type is known and not NONE; version 1 marks a
        // serial build and 2 a parallel one.
        if (networkPolicy == null) return;

        ConnectionState.NetworkType3 type = AppConfigUtils.getNetworkInfo(null, true).type;
        if (type == null || type == ConnectionState.NetworkType3.NONE) {
            networkPolicy.setReportEnabled(false);
        } else {
            networkPolicy.setReportEnabled(true);
        }

        networkPolicy.setVersion(this.serialBuild ? 1 : 2);
    }

    /**
     * Opens a single candidate to the URI the provider gives for this role; building is set only
     * for this method's duration so a concurrent call returns early.
     */
    public final void buildSerially() {
        if (uriProvider == null) return;

        if (building) {
            LwpLogger.info(getLogContext(), "[builder] Connection build serially is running");
            return;
        }

        resetConnections();

        building = true;
        groupStopped = false;

        prepareNetwork();

        if (this.connections == null) {
            this.connections = new ArrayList<>(1);
        }

        LwpConnection conn = newConnection();

        // A candidate without a transport is dropped before it joins the list, and the build ends
        // without notifying the caller.
        if (!conn.hasTransport()) {
            LwpLogger.info(getLogContext(), "[builder] %s connection invalid", getTypeLabel());
            building = false;
            return;
        }

        conn.addListener(innerListener);
        connections.add(conn);

        URI uri = uriProvider.getUri(getType());
        if (uri != null) {
            // When the provider has no URI the candidate stays in the list without connecting; no
            // auth token is sent on this path.
            conn.connect(uri);
        }

        LwpLogger.info(getLogContext(), "[builder] %s build to %s serially", getTypeLabel(), conn.transport.toString());
        building = false;
    }

    public void connect() {
        if (isParamInvalid()) {
            LwpLogger.warn(getLogContext(), "[builder] Connect to %s but param invalid", getTypeLabel());
            return;
        }

        // serialBuild chooses between one attempt and the timed parallel race.
        if (this.serialBuild) {
            buildSerially();
        } else {
            buildConnections();
        }
    }

    public final void buildConnections() {
        if (uriProvider == null) return;

        final List<URI> uris = uriProvider.getUris(getType());
        // With no URIs for this role nothing starts and the caller is not notified.
        if (uris == null || uris.isEmpty()) {
            LwpLogger.info(getLogContext(), "[builder] No uris for connection %s", getTypeLabel());
        } else {
            // Resetting first clears building, so startBuild does not see the previous build as
            // running.
            resetConnections();
            startBuild(uris);
        }
    }

    public final void startBuild(final List<URI> uris) {
        if (scheduler == null) return;
        if (building) {
            LwpLogger.info(getLogContext(), "[builder] Connection build is running");
            return;
        }

        LwpLogger.info(getLogContext(), "[builder] %s build task start with uris %d", getTypeLabel(), uris.size());

        prepareNetwork();

        // Taken once per build; every run measures the 15000 ms window from here.
        final long startTime = SystemClock.elapsedRealtime();

        connections = new ArrayList<>(RETRY_INTERVAL_COUNT);

        buildTask = new TaskScheduler2.Task("connection-build") {

            @Override
            public void run() {
                boolean isTimeout = false;
                boolean isInvalid = false;

                synchronized (ConnectionBuilder.this) {
                    // A run that is stale, because the build was reset or replaced, returns
                    // without doing anything.
                    if (!isBuilding(ConnectionBuilder.this) || buildTask != this) {
                        LwpLogger.info(getLogContext(), "[builder] %s build no running and exit", getTypeLabel());
                        return;
                    }

                    long pastTime = SystemClock.elapsedRealtime() - startTime;
                    if (pastTime < 15000L) {

                        LwpLogger.info(getLogContext(), "[builder] %s build create for index %d", getTypeLabel(), uriIndex);

                        LwpConnection conn = newConnection();
                        if (conn.hasTransport()) {
                            conn.addListener(innerListener);

                            connections.add(conn);

                            // nextBuildIndex returns the old value then increments; with 3 URIs
                            // the runs use indexes 0, 1, 2, then uriIndex reaches 3 and is wrapped
                            // to 0, so the fourth run reuses index 0.
                            URI uri = uris.get(nextBuildIndex(ConnectionBuilder.this));
                            if (uriIndex >= uris.size()) {
                                uriIndex = 0;
                            }
                            if (uri != null) {
                                conn.connect(uri);

                                LwpLogger.info(getLogContext(), "[builder] %s build to %s , total %d", getTypeLabel(), uri.toString(), connections.size());

                                // A token set before this candidate existed is sent to it right
                                // after connect.
                                if (!TextUtils.isEmpty(authToken)) {
                                    conn.authWithToken(authToken, authCallback);
                                }
                            }

                            // The task reposts itself only while the build is still marked
                            // running.
                            if (building) {
                                // nextDelayIndex returns the old index, so delayIndex 0 gives 2 *
                                // 1000 = 2000 ms and leaves delayIndex at 1.
                                long ms = RETRY_INTERVALS[nextDelayIndex(ConnectionBuilder.this)] * 1000;
                                if (delayIndex >= RETRY_INTERVAL_COUNT) {
                                    delayIndex = 0;
                                }

                                // uriIndex was already advanced, so a value of 1 or less means the
                                // URI just tried was first in the list; if UrlUtil2.isIpAddress
                                // accepts it, 2000 ms becomes 600 ms.
                                if (uriIndex <= 1 && UrlUtil2.isIpAddress(uri)) {
                                    if (ms > MAX_DELAY_MS) {
                                        ms = MAX_DELAY_MS;
                                    }
                                }

                                LwpLogger.info(getLogContext(), "[builder] %s next build after %d", getTypeLabel(), ms);

                                // The delay is set on the task before it reposts itself on the
                                // scheduler.
                                setDelay(ms);
                                scheduler.scheduleNow(this);
                            }
                        } else {
                            // Without a transport the build stops; the first such run reports
                            // STOP, or the recorded lastError, to the caller.
                            LwpLogger.info(getLogContext(), "[builder] %s connection invalid", getTypeLabel());
                            building = false;
                            if (!groupStopped) {
                                groupStopped = true;
                                isInvalid = true;
                                notifyAuth(false);
                            }
                        }
                    } else {
                        // After 15 s no new candidates are made; if some are still pending, their
                        // own failure or success callbacks decide the outcome, since building is
                        // now false.
                        LwpLogger.info(getLogContext(), "[builder] %s build conn timeout %d", getTypeLabel(), 15000);
                        building = false;
                        if (connections.isEmpty() && !groupStopped) {
                            groupStopped = true;
                            isTimeout = true;
                            notifyAuth(false);
                        }
                    }
                }

                // The caller is notified outside the lock, and the listener is dropped so it hears
                // only this outcome.
                if (isTimeout || isInvalid) {
                    if (connectionListener != null) {

                        Throwable error = lastError;
                        if (error == null) {
                            error = isTimeout ? Connection.CONNECT_TIMEOUT : Connection.STOP;
                        }

                        connectionListener.onConnectFailed(failedConnection, error);

                        failedConnection = null;
                        connectionListener = null;
                    }
                }
            }
        };

        // Set before scheduling so the first run passes the isBuilding check.
        building = true;
        groupStopped = false;
        scheduler.scheduleNow(buildTask);
    }

    /**
     * The static accessors below read or assign builder fields directly and take no lock; each
     * setter returns the value it assigned, and the next* methods return the old index before
     * incrementing.
     */
    public static boolean isBuilding(ConnectionBuilder builder) {
        return builder.building;
    }

    public static String getTypeName(ConnectionBuilder builder) {
        return builder.getTypeLabel();
    }

    public static boolean setBuilding(ConnectionBuilder builder, boolean isRunning) {
        return builder.building = isRunning;
    }

    public static int getDelayIndex(ConnectionBuilder builder) {
        return builder.delayIndex;
    }

    public static int setDelayIndex(ConnectionBuilder builder, int index) {
        return builder.delayIndex = index;
    }

    public static int nextDelayIndex(ConnectionBuilder builder) {
        return builder.delayIndex++;
    }

    public static boolean isStarted(ConnectionBuilder builder) {
        return builder.started;
    }

    public static boolean setStarted(ConnectionBuilder builder, boolean isStarted) {
        return builder.started = isStarted;
    }

    public static int getRetryCount() {
        return RETRY_INTERVAL_COUNT;
    }

    public static int[] getRetryIntervals() {
        return RETRY_INTERVALS;
    }

    public static long getMaxDelayMs() {
        return MAX_DELAY_MS;
    }

    public static void reset(ConnectionBuilder builder) {
        builder.resetConnections();
    }

    public static boolean isMaster(ConnectionBuilder builder) {
        return builder.isMaster;
    }

    public static List<LwpConnection> getConnections(ConnectionBuilder builder) {
        return builder.connections;
    }

    public static RouteSelector getUriProvider(ConnectionBuilder builder) {
        return builder.uriProvider;
    }

    public static int getBuildIndex(ConnectionBuilder builder) {
        return builder.uriIndex;
    }

    public static int setBuildIndex(ConnectionBuilder builder, int index) {
        return builder.uriIndex = index;
    }

    public static int nextBuildIndex(ConnectionBuilder builder) {
        return builder.uriIndex++;
    }

    public static LwpConnection newConnectionOf(ConnectionBuilder builder) {
        return builder.newConnection();
    }

    public static BuilderListener getInnerListener(ConnectionBuilder builder) {
        return builder.innerListener;
    }

    public static String getToken(ConnectionBuilder builder) {
        return builder.authToken;
    }

    public static AuthCallbackWrapper getAuthCallback(ConnectionBuilder builder) {
        return builder.authCallback;
    }

    public static void notifyNetworkPolicy(ConnectionBuilder builder, boolean model) {
        builder.notifyAuth(model);
    }

    public static TaskScheduler2 getScheduler(ConnectionBuilder builder) {
        return builder.scheduler;
    }

    public static boolean isGroupStopped(ConnectionBuilder builder) {
        return builder.groupStopped;
    }

    public static boolean setGroupStopped(ConnectionBuilder builder, boolean stopped) {
        return builder.groupStopped = stopped;
    }

    public static LwpConnection.ConnectionListener getConnectionListener(ConnectionBuilder builder) {
        return builder.connectionListener;
    }

    public static LwpConnection.ConnectionListener setConnectionListener(ConnectionBuilder builder, LwpConnection.ConnectionListener listener) {
        return builder.connectionListener = listener;
    }

    public static Throwable getLastError(ConnectionBuilder builder) {
        return builder.lastError;
    }

    public static Throwable setLastError(ConnectionBuilder builder, Throwable error) {
        return builder.lastError = error;
    }

    public static Connection getFailedConnection(ConnectionBuilder builder) {
        return builder.failedConnection;
    }

    public static Connection setFailedConnection(ConnectionBuilder builder, Connection conn) {
        return builder.failedConnection = conn;
    }

    public static LwpExtension getAuthManager(ConnectionBuilder builder) {
        return builder.authManager;
    }

    /**
     * Connection errors
     */
    public static class ConnectionErrors {

        /**
         * With isKeepAlive true, only connect timeouts (typed, or a ConnectException whose message
         * says "Connection timed out") and NoRouteToHostException count. Otherwise every error
         * counts unless its message contains "Network is unreachable" and
         * AppConfigUtils.isConnected is false; e.g. that message while offline returns false, so
         * onConnectFailed leaves the URI unmarked.
         */
        public static boolean isRetryableError(Throwable th, boolean isKeepAlive) {
            if (isKeepAlive) {
                return (th instanceof Connection.ConnectTimeoutException
                    || th instanceof ConnectException && th.getMessage().contains("Connection timed out")
                    || th instanceof NoRouteToHostException);
            } else {
                return (th == null || th.getMessage() == null || !th.getMessage().contains("Network is unreachable")
                    || AppConfigUtils.isConnected(null));
            }
        }
    }

    /**
     * Logs the route type code of each result, then passes it to the stored callback; the field is
     * copied to a local before the null check.
     */
    public class AuthCallbackWrapper implements ResultCallback6<ZipRequest> {
        public ResultCallback6<ZipRequest> provider;

        public AuthCallbackWrapper(ResultCallback6<ZipRequest> provider) {
            this.provider = provider;
        }

        @Override
        public void onResult(ZipRequest zipRequest) {
            if (zipRequest != null) {
                LwpLogger.info(getLogContext(), "[builder] auth callback : %d", zipRequest.getRouteType().code);
            }
            ResultCallback6<ZipRequest> provider = this.provider;
            if (provider != null) {
                provider.onResult(zipRequest);
            }
        }
    }

    /**
     * Counts failures for the TCP or QUIC path and decides when that path is held back: 6 failures
     * for TCP, 8 for QUIC, or a stored timestamp less than 900000 ms (15 minutes) old.
     */
    public static class RetreatState {
        public static final int MAX_TCP_FAILURES = 6;
        public static final int MAX_QUIC_FAILURES = 8;
        public static final int RETREAT_WINDOW_MS = 900000;
        public static final String RETREAT_TIME_KEY = "retreat_time";
        public static final String TYPE_TCP = "tcp";
        public static final String TYPE_QUIC = "quic";

        public String type;
        public int failCount = 0;

        public RetreatState(int connType) {
            if (connType == 40996) {
                this.type = TYPE_QUIC;
            } else {
                this.type = TYPE_TCP;
            }
        }

        public final int getMaxFailures() {
            if (TYPE_QUIC.equals(type)) {
                return MAX_QUIC_FAILURES;
            }
            return MAX_TCP_FAILURES;
        }

        public final String getRetreatKey() {
            // Key per type, joining "retreat_time", "_" and the type, so TCP and QUIC keep
            // separate timestamps.
            return StringUtils2.concat(RETREAT_TIME_KEY, "_", type);
        }

        public synchronized void recordFailure() {
            failCount++;
        }

        public synchronized void reset() {
            failCount = 0;
        }

        public boolean isRetreated() {
            boolean retreated = false;

            // Over the limit, each call stores the current corrected time again, so the 15-minute
            // window keeps restarting until reset() lowers failCount.
            if (failCount >= getMaxFailures()) {
                retreated = true;
                AppConfigUtils.saveLong(getRetreatKey(), ServerTimeSync.getCorrectedTime());
            } else {
                long time = AppConfigUtils.getPrefLong(getRetreatKey());
                // A stored time of 0 or less means no retreat was recorded; e.g. a time stored
                // 600000 ms ago is still inside the 900000 ms window.
                if (time > 0 && ServerTimeSync.getCorrectedTime() - time < RETREAT_WINDOW_MS) {
                    retreated = true;
                }
            }

            LwpLogger.info("[builder] conn [%s] retreated %b ", type, retreated);

            return retreated;
        }
    }

}
