/*
 * Manages one long-lived client link: it tracks link state through connection callbacks, queues
 * outgoing requests, matches server replies to pending requests by id, and dispatches
 * server-initiated pushes to handlers whose replies go back over the same link. An ApiRequest
 * passes from sendRequest into pendingRequests and requestQueue with a RequestTimeoutTask, and
 * leaves pendingRequests on a non-partial reply, a timeout, a local response or a reset. When the
 * backup switches and the request allow it, a BackupTimeoutTask resends an unanswered request
 * through a backup proxy or a separate sender. Subclasses supply reconnection, queue polling and
 * the primary/backup role, and result callbacks are moved to a local scheduler when invoked while
 * this object's monitor is held.
 */
package com.selrovel.protocol.android.lwp;

import android.net.Network;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.dingtalk.platformagent.honor.LinkTurboConstant;
import com.alibaba.dingtalk.platformagent.honor.LinkTurboKitProxy;
import com.alibaba.doraemon.utils.CommonUtils;
import com.selrovel.protocol.android.Foreground;

import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.LwpExtension;
import unnamed.ApiRequest;
import unnamed.BackupProxyManager;
import unnamed.ConfigManager;
import unnamed.ConfigMaps;
import unnamed.ConnectionListener.DetectionResult;
import unnamed.ConnectionListener.EmptyConnectionListener;
import unnamed.ConnectionListener.RttListener;
import unnamed.DataChannel2;
import unnamed.EventDispatcher;
import unnamed.FlowControl.Decision;
import unnamed.FlowController;
import unnamed.HeaderKeys;
import unnamed.IdGenerator;
import unnamed.IpcPushManager;
import unnamed.LwpLogger;
import unnamed.LwpManager;
import unnamed.LwpSwitch;
import unnamed.Message2;
import unnamed.NetConstants.StatusCode;
import unnamed.NetworkChecker;
import unnamed.ConnectionState.NetworkInfo2;
import unnamed.ConnectionState.NetworkType2;
import unnamed.ConnectionState.NetworkType3;
import unnamed.AppConfigUtils;
import unnamed.PushKeys;
import unnamed.PushLocker;
import unnamed.PushRecorder;
import unnamed.QuicSendTask;
import unnamed.RequestCallback2;
import unnamed.ApiRouter;
import unnamed.RequestListener2;
import unnamed.RequestQueue;
import unnamed.ResultCallback6;
import unnamed.RouteSelector;
import unnamed.LwpAccessStats;
import unnamed.StringUtils2;
import unnamed.TaskScheduler2;
import unnamed.TimingConfig;
import unnamed.TraceFactory;
import unnamed.Transport2;
import unnamed.UdpLogger;
import unnamed.ZipRequest;

/**
 * @Description the class manages connection to im server. it provides methods to connect to im
 * server and send a request to server. after connected it will do the authentication send local buffer,
 * and then serve your request.
 */
public abstract class LwpConnectionManager extends LwpConnection.ConnectionListener implements Transport2 {

    /**
     * Receives lifecycle events (onStart, onConnected, onConnectFail, onUnavailable, onRequest)
     * and size reports through onDetected; notifications are skipped while it is null, so leaving
     * it unset is allowed.
     */
    public unnamed.ConnectionListener connectionListener;
    /**
     * Read without locking by timeout and backup tasks; onDisconnected sets CONNECTING,
     * handleConnected sets CONNECTED, handleAuthenticated or an auth reply sets AUTHED, and
     * failures or errors set DISCONNECTED.
     */
    public volatile ConnectionState connectionState;
    public RouteSelector connectionManager;
    public TaskScheduler2 taskScheduler;
    public LwpExtension connectionCallbacks;
    public RequestQueue requestQueue = new RequestQueue();
    /**
     * Requests awaiting a reply, keyed by getId(). A PARTIAL reply keeps its entry so later parts
     * of a stream still match; other replies, timeouts, local responses, failed retries and
     * resetSession remove it.
     */
    public final Map<String, ApiRequest> pendingRequests = new HashMap<String, ApiRequest>();
    public RequestListener2 backupReporter;
    public volatile LwpConnection connection = null;
    /**
     * Entries are removed whenever a request finishes by reply, timeout, local response or failed
     * retry.
     */
    public CopyOnWriteArrayList<ApiRequest> sentRequests = new CopyOnWriteArrayList<ApiRequest>();
    public QuicSendTask backupRequestSender;
    public BackupProxyManager backupProxy;
    /**
     * Chooses the route when a backup timer fires: true sends through BackupProxyManager, false
     * through the QuicSendTask sender on the current Network; it also gates proxy notification
     * when a request finishes.
     */
    public boolean backupEnabled = true;
    public PushLocker pushLocker;
    /**
     * elapsedRealtime of the last message handled in onReceive; zero until the first one, which
     * isIdle treats as idle.
     */
    public long lastActivityTime;
    /**
     * Records a failure on retryable connect errors when backup is allowed, and is reset after
     * each handleConnected.
     */
    public ConnectionBuilder.RetreatState keepAliveTimer;
    /**
     * Network used for backup sends; setNetwork also forwards it to an existing proxy.
     */
    public volatile Network network;
    /**
     * Scheduler that runs result callbacks outside this object's monitor; it is also handed to the
     * backup senders.
     */
    public TaskScheduler2 localTaskScheduler;
    /**
     * Latest network snapshot; sendRequest rejects WIFI_ONLY requests when its type is not WIFI,
     * and updateNetworkState refreshes it.
     */
    public volatile NetworkInfo2 networkState;
    public Transport2.LogContext logSource;
    /**
     * Set from the caller's flag in handleConnectFailure; cleared in handleConnected and by the
     * first reply handled while the auth check switch is on.
     */
    public boolean authPending = false;

    /**
     * Starts DISCONNECTED with a fresh network snapshot; taskScheduler runs timeout and backup
     * tasks, and the backup reporter is created on it.
     */
    public LwpConnectionManager(TaskScheduler2 taskScheduler, RouteSelector connectionManager,
                                LwpExtension appContext, TaskScheduler2 localTaskScheduler) {
        this.taskScheduler = taskScheduler;
        this.localTaskScheduler = localTaskScheduler;
        this.connectionManager = connectionManager;

        this.connectionCallbacks = appContext;
        this.connectionState = ConnectionState.DISCONNECTED;

        this.networkState = AppConfigUtils.getActiveNetworkDetail(null, false, true);
        this.backupReporter = new RequestListener2(taskScheduler);
        backupReporter.version = "3.0";
    }

    /**
     * Reconnects to the im server.
     */
    public abstract void requestReconnect();

    /**
     * Consulted before counting connect failures on keepAliveTimer, and lets a non-primary
     * instance still report push callback stats.
     */
    public abstract boolean isBackupAllowed();

    /**
     * Picks the primary role: primary instances parse config headers, report access stats, lock on
     * pushes and arm backup timers, while route success and failure reports pass its negation as
     * the backup flag.
     */
    public abstract boolean isPrimaryEnabled();

    public abstract void registerRpcCallback(String topic, ResultCallback6<ZipRequest> callback);

    public abstract void registerStreamCallback(String topic, ResultCallback6<ZipRequest> callback);

    @Override
    public void onConnected(Connection conn) {
        final LwpConnection lwpConnection = (LwpConnection) conn;
        Message2 request = pollNextRequest(lwpConnection, 0L);
        if (request != null) {
            lwpConnection.sendMessage(request);
            attachConnectionToRequest(request, lwpConnection);
            lwpConnection.disconnect();
        }

        // A ZipRequest written here is a reply that ends an exchange, so notifyRequestDone may
        // mark the link idle.
        if (request instanceof ZipRequest) {
            notifyRequestDone();
        }
    }

    /**
     * Stamps the send time and links the request to the connection that carried it; that
     * CONNECTION handle later tells BackupTimeoutTask whether the request left the queue and lets
     * timeouts adjust the connection's read timeout. Other message types are left untouched.
     */
    public void attachConnectionToRequest(Message2 request, LwpConnection lwpConnection) {
        if (request instanceof ApiRequest) {
            ((ApiRequest) request).sendTime = SystemClock.elapsedRealtime();
            request.lookupHandle(HeaderKeys.CONNECTION).set(lwpConnection);
        }
    }

    /**
     * onConnected calls this with a time span of 0 to take the message to write first.
     */
    public abstract Message2 pollNextRequest(LwpConnection lwpConnection, long timeSpan);

    @Override
    public void onAuthSuccess(Connection conn) {
        handleAuthenticated(conn);
    }

    /**
     * With the auth check switch on, an auth success that arrives after the manager fell back to
     * DISCONNECTED is ignored, and nothing is resumed or reported. Otherwise the state becomes
     * AUTHED, the queue resumes so waiting requests can flow, and the route selector hears the URI
     * worked, with backup = !isPrimaryEnabled().
     */
    public void handleAuthenticated(Connection conn) {
        if (LwpSwitch.isAuthCheckEnabled()
                && connectionState == ConnectionState.DISCONNECTED) {
            LwpLogger.logInfoTagged(getLogContext(), "Now status is DISCONNECTED");
            return;
        }

        connectionState = ConnectionState.AUTHED;
        requestQueue.resume();
        updateNetworkState(conn);

        // The listener is read once into a local so a concurrent setConnectionListener cannot null
        // it between the check and the call.
        unnamed.ConnectionListener listener = this.connectionListener;
        if (listener != null) {
            listener.onConnected();
        }

        conn.disconnect();
        //report success
        connectionManager.reportSuccess(conn.getUri(), !isPrimaryEnabled());
    }

    @Override
    public void onDisconnected(Connection conn) {
        // Losing the link is treated as the start of a new attempt: the state goes to CONNECTING
        // and the listener hears onStart.
        connectionState = ConnectionState.CONNECTING;
        unnamed.ConnectionListener listener = this.connectionListener;
        if (listener != null) {
            listener.onStart();
        }
    }

    /**
     * Marks the current snapshot connected, then re-reads network info when there was no snapshot,
     * its type was NONE, or it still is not connected. Example: a snapshot of type NONE is
     * replaced by getCurrentNetworkInfo even after markConnected.
     */
    public final void updateNetworkState(Connection conn) {
        NetworkType3 networkType = null;
        if (networkState != null) {
            networkType = networkState.type;
            networkState.markConnected();
        }
        LwpLogger.logInfoTaggedFormat(getLogContext(), "[lwp] network connected %s", conn.toString());
        //Get current network state
        if (networkType == null || networkType == NetworkType3.NONE || !networkState.connected) {
            networkState = AppConfigUtils.getCurrentNetworkInfo(null);
        }
    }

    @Override
    public void onConnectFailed(Connection conn) {
        connectionState = ConnectionState.DISCONNECTED;
        connectionManager.reportFailure(conn.getUri(), !isPrimaryEnabled());
        // A reconnect is requested only when the route selector is not already switching routes.
        if (!connectionManager.isSwitching()) {
            requestReconnect();
        }
    }

    @Override
    public void onConnectFailed(Connection conn, Throwable result) {
        handleConnectFailure(conn, result, false);
    }

    @Override
    public void onConnectLost(Connection conn) {
        connectionState = ConnectionState.DISCONNECTED;
        connectionManager.reset(true);
    }

    /**
     * The caller's authPending is stored so a later auth reply can restore AUTHED. Only errors
     * that isRetryableError accepts with false are reported, as address failures, and counted on
     * keepAliveTimer when backup is allowed; other errors reach just the listener.
     */
    public void handleConnectFailure(Connection conn, Throwable result, boolean authPending) {
        connectionState = ConnectionState.DISCONNECTED;
        this.authPending = authPending;
        URI uri = null;
        if (conn != null) {
            uri = conn.getUri();
        }
        NetworkType3 type = AppConfigUtils.getNetworkInfo(null, true).type;
        // The throwable is uploaded only when there is one, the device has a network, this is the
        // primary instance and the app is in the foreground.
        if (result != null && type != NetworkType3.NONE && isPrimaryEnabled() && Foreground.getInstance().isInForeground()) {
            UdpLogger.sendThrowable("ConnectFailed", uri, result);
        }
        if (ConnectionBuilder.ConnectionErrors.isRetryableError(result, false)) {
            reportUriFailure(uri, true);
            if (isBackupAllowed() && keepAliveTimer != null) {
                keepAliveTimer.recordFailure();
            }
        }

        if (connectionListener != null) {
            // The listener takes an Exception, so other Throwables such as Errors are wrapped.
            Exception exception = result instanceof Exception ? (Exception) result : new Exception(result);
            connectionListener.onConnectFail(exception);
        }
    }

    /**
     * Errors count against the URI only while connecting: ones isRetryableError accepts with true
     * become address failures plus a keepAliveTimer failure when backup is allowed, others plain
     * failures. In every state the manager drops to DISCONNECTED and retries or fails this
     * connection's unanswered requests before the listener hears onUnavailable.
     */
    public void handleConnectionError(Connection conn, Throwable result) {
        if (connectionState == ConnectionState.CONNECTING) {
            URI uri = null;
            if (conn != null) {
                uri = conn.getUri();
            }
            if (ConnectionBuilder.ConnectionErrors.isRetryableError(result, true)) {
                reportUriFailure(uri, true);
                if (isBackupAllowed() && keepAliveTimer != null) {
                    keepAliveTimer.recordFailure();
                }
            } else {
                reportUriFailure(uri, false);
            }
        }

        connectionState = ConnectionState.DISCONNECTED;
        LwpConnection lwpConnection = (LwpConnection) conn;
        retryPendingRequests(lwpConnection);

        if (connectionListener != null) {
            Exception exception = result instanceof Exception ? (Exception) result : new Exception(result);
            connectionListener.onUnavailable(exception);
        }
    }

    /**
     * addressError chooses reportAddressFailure over reportFailure; both receive backup =
     * !isPrimaryEnabled().
     */
    public final void reportUriFailure(URI uri, boolean addressError) {
        LwpLogger.logInfoTaggedFormat(getLogContext(), "[lwp] mk_uri_fail %s", uri);
        boolean backup = !isPrimaryEnabled();
        if (addressError) {
            connectionManager.reportAddressFailure(uri, backup);
            return;
        }
        connectionManager.reportFailure(uri, backup);
    }

    @Override
    public void onClosed(Connection conn) {
        handleConnected(conn, false);
    }

    /**
     * onDevRegSuccess separates the device-auth path from the onClosed path; only the latter
     * resets an EmptyConnectionListener before notifying. Both clear authPending, refresh the
     * network snapshot and reset keepAliveTimer.
     */
    public final void handleConnected(Connection conn, boolean onDevRegSuccess) {
        connectionState = ConnectionState.CONNECTED;
        authPending = false;
        updateNetworkState(conn);

        if (onDevRegSuccess) {
            unnamed.ConnectionListener listener = this.connectionListener;
            if (listener != null) {
                listener.onConnected();
            }
        } else {
            unnamed.ConnectionListener listener = this.connectionListener;
            if (listener != null) {
                if (listener instanceof EmptyConnectionListener) {
                    ((EmptyConnectionListener) listener).reset2();
                }
                this.connectionListener.onConnected();
            }
        }

        ConnectionBuilder.RetreatState retreat = this.keepAliveTimer;
        if (retreat != null) {
            retreat.reset();
        }
    }

    @Override
    public void onDeviceAuthSuccess(Connection conn) {
        handleConnected(conn, true);
    }

    @Override
    public void onNoAuth(Connection conn) {
        // Restores the saved token, drops this connection and asks the listener through onRequest;
        // the state is not changed here.
        connectionCallbacks.restoreToken();
        conn.disconnect();
        unnamed.ConnectionListener listener = this.connectionListener;
        if (listener != null) {
            listener.onRequest();
        }
    }

    @Override
    public void onAuthInvalid(Connection conn) {
        connectionCallbacks.onTokenInvalid();
    }

    @Override
    public void onDeviceAuthInvalid(Connection conn) {
        connectionCallbacks.onAliasInvalid();
    }

    @Override
    public void onReceive(LwpConnection conn, final Message2 requestMessage) {

        // Read once so both halves of onReceive, including the push callback that captures it, use
        // the same role.
        boolean isPrimary = isPrimaryEnabled();

        /**
         * A part of Data parsed here.
         * CA data has parsed here.
         */
        if (isPrimary) {

            // Primary instances pick up config index headers from any incoming message: cs-idx-ver
            // with its url and fc-v2-idx-data are gathered into one map, and listeners hear
            // notifyConfigChanged when applyConfig returns false for that map.
            String idxVer = requestMessage.getHeaderValue("cs-idx-ver");
            Map<String, String> map = null;

            if (!TextUtils.isEmpty(idxVer)) {
                map = ConfigMaps.of("cs-idx-ver",
                        idxVer, "cs-idx-url", requestMessage.getHeaderValue("cs-idx-url"));
            }//else ignore

            String fcIds = requestMessage.getHeaderValue("fc-v2-idx-data");
            //flow control
            if (!TextUtils.isEmpty(fcIds)) {
                if (map == null) {
                    map = new HashMap<String, String>();
                }
                map.put("fc-v2-idx-data", fcIds);
            }//else ignore

            //CA & FC just a index & url, parsed here
            if (map != null && !ConfigManager.getInstance().applyConfig(map)) {
                ConfigManager.getInstance().notifyConfigChanged(map);
            }
        }


        // A ZipRequest is a reply to a request this side sent; anything else is treated as an
        // ApiRequest pushed by the server that a handler must answer.
        if (requestMessage instanceof ZipRequest) {
            ZipRequest replyRequest = (ZipRequest) requestMessage;
            String requestId = requestMessage.getId();
            boolean hasBackupRequest;

            // A reply flagged BACKUP_RESPONSE carries its BACKUP_COUNT, otherwise the count is 1;
            // the reporter gets id, count, flag and route-type code, and the proxy hears the
            // request finished when backupEnabled.
            if (isPrimary && LwpSwitch.isBackupRequestV2()) {
                hasBackupRequest = requestMessage.isTrue(RequestCallback2.BACKUP_RESPONSE);
                int sameCount = 1;
                if (hasBackupRequest) {
                    sameCount = requestMessage.getInt(RequestCallback2.BACKUP_COUNT);
                }

                backupReporter.onResponse(requestId, sameCount,
                        hasBackupRequest, replyRequest.getRouteType().code);
                if (backupEnabled) {
                    BackupProxyManager proxy = this.backupProxy;
                    if (proxy != null) {
                        proxy.onRequestFinished(requestMessage);
                    }
                }
            } else {
                hasBackupRequest = false;
            }

            LwpLogger.logInfoTaggedFormat(getLogContext(), "[lwp] rev resp %s, backup %s", requestId,
                    (hasBackupRequest ? "1" : "0"));
            //Found request
            ApiRequest request;
            // A PARTIAL reply leaves the request pending so later parts still find it; any other
            // status removes it. A miss, for example after the timeout task already failed the
            // request, is logged and dropped.
            if (StatusCode.PARTIAL == replyRequest.getRouteType()) {
                request = pendingRequests.get(requestId);
            } else {
                request = pendingRequests.remove(requestId);
            }

            if (request == null) {
                LwpLogger.logWarnTaggedFormat(getLogContext(),
                        "[lwp] Receive response after timeout %s %s or deal by backup request",
                        replyRequest.getRouteCode(), requestId);
                return;
            }

            sentRequests.remove(request);

            // The timeout and backup tasks are handed to postAtFront; for a non-partial reply the
            // request is no longer in pendingRequests, so RequestTimeoutTask removes nothing and
            // BackupTimeoutTask reports a skip when they run.
            TaskScheduler2.Task timeoutTask = request.lookupHandle(HeaderKeys.TIMEOUT_TASK).get();
            if (timeoutTask != null) {
                this.taskScheduler.postAtFront(timeoutTask);
            }

            TaskScheduler2.Task backupTimeoutTask = request.lookupHandle(HeaderKeys.BACKUP_TASK).get();
            if (backupTimeoutTask != null) {
                this.taskScheduler.postAtFront(backupTimeoutTask);
            }

            // A partial reply restarts the deadline: a new RequestTimeoutTask with
            // getRequestTimeout is scheduled, and its constructor replaces the TIMEOUT_TASK
            // handle.
            if (StatusCode.PARTIAL == replyRequest.getRouteType()) {
                this.taskScheduler.scheduleNow(new RequestTimeoutTask(request, getRequestTimeout()));
            }

            deliverResponse(conn, request, replyRequest);

            // Access stats use reporter 2 for server replies and 1 for local ones; idle is
            // signalled only once a non-partial code arrives.
            recordAccess(request, replyRequest, conn, 2);
            if (replyRequest.getRouteCode().intValue() != StatusCode.PARTIAL.code) {
                this.notifyRequestDone();
            }

            // Both branches promote a DISCONNECTED manager to AUTHED when the reply answers the
            // queue's auth request; with the auth check switch on, authPending is cleared first.
            if (LwpSwitch.isAuthCheckEnabled() && authPending) {
                authPending = false;
                if (getConnectionState() == ConnectionState.DISCONNECTED && requestQueue.isAuthRequest(request)) {
                    connectionState = ConnectionState.AUTHED;
                    unnamed.ConnectionListener listener = this.connectionListener;
                    if (listener != null) {
                        listener.onConnected();
                    }
                }
            } else {
                if (getConnectionState() == ConnectionState.DISCONNECTED && requestQueue.isAuthRequest(request)) {
                    connectionState = ConnectionState.AUTHED;
                    unnamed.ConnectionListener listener = this.connectionListener;
                    if (listener != null) {
                        listener.onConnected();
                    }
                }
            }

        } else {
            // On primary instances a push arriving after at least IDLE_THRESHOLD_MS of silence
            // takes the push lock for 500 ms; the reply callback unlocks it.
            if (isPrimary && pushLocker != null && SystemClock.elapsedRealtime() - lastActivityTime >= TimingConfig.IDLE_THRESHOLD_MS) {
                pushLocker.lock(500L);
                LwpLogger.logInfoTagged(getLogContext(), StringUtils2.concat("[push] Msg locker: ", 500L));
            }

            PushRecorder.getInstance().onActivity();

            final ApiRequest request = (ApiRequest) requestMessage;
            // Transport sizes of the incoming push are captured now so the callback can add them
            // to the reply's sizes.
            final Integer sendSize = request.lookupHandle(HeaderKeys.SEND_SIZE).get();
            final int sendBytes = sendSize;
            final Integer recvSize = request.lookupHandle(HeaderKeys.RECEIVE_SIZE).get();
            final int recvBytes = recvSize;
            final long startTime = SystemClock.elapsedRealtime();

            LwpLogger.logInfoTaggedFormat(getLogContext(), "[push] receive %s %s size %s %s", request.getRouteCode(), request.getId(), sendSize, recvSize);

            final String traceId = LwpAccessStats.newTraceId();
            // Handlers answer a push by invoking this callback; unless RELEASE is set, the reply
            // goes back through sendRequest with the push's EXT_HEADER copied when the reply lacks
            // one. Example: push sizes 80 and 200 with reply sizes 50 and 10 give requestSize 340
            // for the stats log.
            request.callback = new ResultCallback6<ZipRequest>() {
                @Override
                public void onResult(ZipRequest response) {
                    final Boolean release = request.lookupHandle(HeaderKeys.RELEASE).get();

                    int sendRecvSize = sendBytes + recvBytes;
                    int respSize = response.getInt(HeaderKeys.SEND_SIZE) + response.getInt(HeaderKeys.RECEIVE_SIZE);
                    int requestSize = respSize + sendRecvSize;

                    // With RELEASE set no reply is sent and the exchange ends at once through
                    // notifyRequestDone.
                    if (release != null && release) {
                        LwpConnectionManager.this.notifyRequestDone();
                    } else {
                        if (connectionListener != null) {
                            DetectionResult result = new DetectionResult();
                            result.api = request.getRouteCode();
                            result.requestSize = sendBytes + recvBytes;
                            result.responseSize = respSize;
                            result.tag = request.lookupHandle(HeaderKeys.EXTRA_INFO).get();
                            connectionListener.onDetected(result);
                        }

                        String extHeader = request.lookupHandle(DataChannel2.EXT_HEADER).get();
                        if (!response.isRegistered(DataChannel2.EXT_HEADER) && !TextUtils.isEmpty(extHeader)) {
                            response.lookupHandle(DataChannel2.EXT_HEADER).set(extHeader);
                        }
                        LwpConnectionManager.this.sendRequest(response);
                    }
                    if (isPrimary) {
                        PushLocker pusher = LwpConnectionManager.this.pushLocker;
                        if (pusher != null) {
                            pusher.unlock();
                        }
                    }
                    logRequestCallback(request, response, startTime, traceId, requestSize, sendBytes + recvBytes, respSize);
                }
            };
            ApiRouter.dispatch(request);
        }

        // Updated after both replies and pushes; isIdle and the push lock threshold read it.
        lastActivityTime = SystemClock.elapsedRealtime();
    }


    /**
     * FlowController sees every server reply before delivery. Push-flagged requests go to
     * IpcPushManager with session id and timing headers; others reach the caller's callback unless
     * the request is a stream cancel or has no callback.
     */
    public void deliverResponse(LwpConnection lwpConnection, ApiRequest req, final ZipRequest resp) {
        req.responseTime = SystemClock.elapsedRealtime();
        // do flow control
        FlowController.getInstance().update(req, resp);
        // push message.
        if (req.getBoolean(HeaderKeys.PUSH, false)) {
            final String sessionId = getSessionId();
            resp.lookupHandle(HeaderKeys.SESSION_ID).set(TextUtils.isEmpty(sessionId) ? "" : sessionId);
            // set tracer info.
            resp.lookupHandle(HeaderKeys.SEND_TIME).set(req.createTime);
            resp.lookupHandle(HeaderKeys.RECEIVE_TIME).set(req.sendTime);
            //deliver msg to listeners
            IpcPushManager.getInstance().receiveMessage(resp);
            //deliver end
            req.callbackTime = SystemClock.elapsedRealtime();
        } else {
            boolean cancelStream = "cancel".equals(req.getHeaderValue("stream"));

            if (cancelStream || req.callback == null) {
                LwpLogger.logInfoTaggedFormat(getLogContext(),
                        "[Request] %s: reply is null or cancel stream %s", req.getRouteCode(), (cancelStream ? "1" : "0"));
            } else {
                // When the current thread holds this object's monitor, the callback is posted to
                // localTaskScheduler so caller code does not run under the lock; callbackTime then
                // marks the hand-off rather than the callback itself.
                if (this.localTaskScheduler != null && Thread.holdsLock(this)) {
                    final ResultCallback6 callback = req.callback;
                    this.localTaskScheduler.scheduleNow(new TaskScheduler2.Task("local-read-task") {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onResult(resp);
                            }
                        }
                    });
                } else {
                    req.callback.onResult(resp);
                }
                req.callbackTime = SystemClock.elapsedRealtime();
            }
        }
    }

    @Override
    public void onError(Connection conn, Throwable result) {
        handleConnectionError(conn, result);
    }


    /**
     * Messages that are not ApiRequest are queued with no id, tracking or timeout. An ApiRequest
     * gets message id, trace, app-status header, stream or rpc ids and a trace id, is registered
     * in pendingRequests, and gets a timeout and possibly a backup timer.
     */
    public void sendRequest(Message2 request) {

        boolean isApiRequest = request instanceof ApiRequest;
        // attach request id.
        if (isApiRequest) {
            LwpLogger.logInfoTagged(getLogContext(), "[lwp] send request");
            final ApiRequest apiRequest = (ApiRequest) request;
            if (apiRequest.getMessageId() == null) {
                apiRequest.setMessageId(IdGenerator.next());
            }

            if (LwpSwitch.isTraceEnabled()) {
                if (apiRequest.getTrace() == null) {
                    apiRequest.setTrace(TraceFactory.create());
                }
            }

            attachAppStatus(apiRequest);

            // Stream header "new" uses the request's own id as stream-id unless one is given;
            // "cancel" needs a stream-id, drops that stream's pending entry so later chunks are
            // logged and ignored, and is still sent. Without a stream header, rpc-msg follows the
            // same pattern, but an rpc cancel only cancels the queued request by rpc-msg-id and is
            // not sent.
            String streamRequestStatus = apiRequest.getHeaderValue("stream");
            if (!StringUtils2.isEmpty(streamRequestStatus)) {
                if ("new".equals(streamRequestStatus)) {
                    if (!apiRequest.hasHeader("stream-id")) {
                        apiRequest.setHeader("stream-id", apiRequest.getId());
                    }
                } else if ("cancel".equals(streamRequestStatus)) {
                    String temp = apiRequest.getHeaderValue("stream-id");
                    if (StringUtils2.isEmpty(temp)) {
                        LwpLogger.logInfoTagged(getLogContext(),
                                "[lwp] stream cancel, but stream id empty, request " + apiRequest.getRouteCode());
                        return;
                    }
                    pendingRequests.remove(temp);
                }
            } else {
                String newAPI = apiRequest.getHeaderValue("rpc-msg");
                if (!StringUtils2.isEmpty(newAPI)) {
                    if ("new".equals(newAPI)) {
                        if (!apiRequest.hasHeader("rpc-msg-id")) {
                            apiRequest.setHeader("rpc-msg-id", apiRequest.getId());
                        }
                    } else if ("cancel".equals(newAPI)) {
                        String cancelId = apiRequest.getHeaderValue("rpc-msg-id");
                        if (!StringUtils2.isEmpty(cancelId)) {
                            LwpLogger.logInfoTaggedFormat(getLogContext(),
                                    "[lwp] rpc cancel req %s %s", apiRequest.getRouteCode(), cancelId);
                            requestQueue.cancel(cancelId);
                            return;
                        }
                        LwpLogger.logInfoTagged(getLogContext(),
                                "[lwp] rpc cancel, but id empty, request " + apiRequest.getRouteCode());
                        return;
                    }
                }
            }

            apiRequest.start = SystemClock.elapsedRealtime();

            if (!apiRequest.isRegistered(HeaderKeys.TRACE_ID)) {
                apiRequest.lookupHandle(HeaderKeys.TRACE_ID).set(LwpAccessStats.newTraceId());
            }

            String requestId = apiRequest.getId();
            // Registered before the WIFI_ONLY check so failRequest finds and clears the entry like
            // any other request.
            pendingRequests.put(requestId, apiRequest);

            // A WIFI_ONLY request on a known non-Wi-Fi network is answered locally with
            // REQUEST_CANCELLED and never queued; with no snapshot it is sent anyway.
            if (apiRequest.getBoolean(HeaderKeys.WIFI_ONLY, false) && networkState != null
                    && networkState.type != NetworkType3.WIFI) {
                failRequest(apiRequest, null, StatusCode.REQUEST_CANCELLED);
                return;
            }
        }

        requestQueue.add(request);

        if (isApiRequest) {
            ApiRequest apiResquest = (ApiRequest) request;

            // The task's start delay is getRequestTimeout(), 20000 ms unless overridden;
            // RequestTimeoutTask combines it with the request's own timeoutMs.
            RequestTimeoutTask timeoutTask = new RequestTimeoutTask(apiResquest, this.getRequestTimeout());
            this.taskScheduler.scheduleNow(timeoutTask);

            String callName = apiResquest.getRouteCode();
            // A backup timer is armed only on the primary instance with the backup V2 switch on,
            // the request's BACKUP_ENABLED flag set and its route code in the server config map;
            // its delay comes from getRouteTimeoutMs for that route.
            if (isPrimaryEnabled()
                    && LwpSwitch.isBackupRequestV2()
                    && request.getBoolean(HeaderKeys.BACKUP_ENABLED, false)
                    && LwpSwitch.isInServerConfigMap(callName)) {

                LwpLogger.logInfoTaggedFormat(
                        getLogContext(), "[backup] req %s will for backup req", request.getId());

                backupReporter.onRequest(request.getId(), callName);
                BackupTimeoutTask task = new BackupTimeoutTask(apiResquest);
                this.taskScheduler.scheduleNow(task);
            }

            PushRecorder.getInstance().onActivity();
        }
    }

    /**
     * Subclasses may override; the value is the first checkpoint of each request timeout and the
     * new deadline after a partial reply.
     */
    public long getRequestTimeout() {
        return 20000L;
    }

    /**
     * Recovers requests written on a connection that errored without reply. Each id still in
     * pendingRequests is either failed with NETWORK_BROKEN (not RETRYABLE, or retry counter past
     * 5) or re-registered and requeued; ids no longer pending are skipped. The id list is then
     * cleared, and any Throwable is logged rather than thrown.
     */
    public synchronized void retryPendingRequests(LwpConnection lwpConnection) {
        if (lwpConnection == null) {
            LwpLogger.logWarnTagged(getLogContext(), "[Request] conn is null when retrieve");
            return;
        }

        try {
            if (lwpConnection.pendingIdIterator().hasNext()) {
                ApiRequest req;

                Iterator<String> it = lwpConnection.pendingIdIterator();
                while (it.hasNext()) {
                    String key = it.next();
                    if (!pendingRequests.isEmpty()) {
                        if (pendingRequests.containsKey(key)) {
                            req = pendingRequests.remove(key);
                            LwpLogger.logInfoTaggedFormat(getLogContext(),
                                    "[Request] retry none response request %s %s", key, lwpConnection.toString());

                            // requests not marked for retry fail at once
                            if (!req.getBoolean(HeaderKeys.RETRYABLE, false)) {
                                sentRequests.remove(req);
                                this.failRequest(req, lwpConnection, StatusCode.NETWORK_BROKEN);
                                continue;
                            }

                            // The value returned by getMessageId is incremented on each retry; the
                            // request is requeued while it stays at 5 or below.
                            if (req.getMessageId().incrementAndGet() > 5) {
                                LwpLogger.logErrorTagged(getLogContext(),
                                        "[Request] retry than 5 times , ignore");
                                sentRequests.remove(req);
                                this.failRequest(req, lwpConnection, StatusCode.NETWORK_BROKEN);
                                continue;
                            }

                            if (LwpSwitch.isTraceEnabled()) {
                                req.getTrace().next();
                            }

                            pendingRequests.put(req.getId(), req);
                            requestQueue.add(req);
                        }
                    }
                }
                lwpConnection.clearPendingIds();
            } else {
                LwpLogger.logWarnTagged(getLogContext(), "[Request] sending buffer is null when retrieve");
            }
        } catch (Throwable throwable) {
            LwpLogger.logErrorTaggedThrowable(getLogContext(), "[Retrieve] error", throwable);
        }
    }

    public ConnectionState getConnectionState() {
        return connectionState;
    }

    public void setConnectionListener(unnamed.ConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    public void setNetworkState(NetworkInfo2 networkState) {
        this.networkState = networkState;
    }

    /**
     * Empty hooks for subclasses; of these three the base class calls only onBackupStateChanged,
     * from BackupTimeoutTask.
     */
    public void onBackupReset() {
    }

    public void onSessionResetStarted() {
    }

    public void onBackupStateChanged(boolean status) {

    }

    /**
     * Reset the session and log.
     *
     * @param cause The reason that make this session reset.
     */
    public void resetSession(IOException cause) {
        // Tokens, queued messages and pending entries are dropped without local replies, so a
        // later server reply for a dropped request is logged as arriving after timeout;
        // onResetFailed then receives the cause.
        LwpLogger.logInfoTagged(getLogContext(), "[lwp] reset");
        // reset tokens
        LwpConnection.clearTokens();
        // reset queue
        requestQueue.clear();
        // reset pending requests
        pendingRequests.clear();
        onResetFailed(cause);
    }

    public void onResetFailed(IOException cause) {

    }

    /**
     * Exceptions from the connection are swallowed and reported as null, the same as when no
     * connection exists; getSessionId works the same way.
     */
    public URI getConnectionUri() {
        try {
            if (connection != null) {
                return connection.getUri();
            }
        } catch (Exception e) {
            // ignore
        }
        return null;
    }

    public String getConnectionId() {
        // Reads the volatile field once so the null check and the call use the same connection.
        LwpConnection current = connection;
        if (current != null) {
            return current.getSessionKey();
        }
        return null;
    }

    public String getSessionId() {
        try {
            if (connection != null) {
                return connection.getSessionId();
            }
        } catch (Exception e) {
            // ignore
        }
        return null;
    }

    /**
     * Sends a ping with the given timeout on the current connection; without a connection the
     * listener is not called.
     */
    public void forwardTimeoutCallback(long timeOut, RttListener listener) {
        if (connection != null) {
            connection.sendPing(timeOut, listener);
        }
    }

    public void setNetwork(Network network) {
        this.network = network;
        BackupProxyManager proxy = this.backupProxy;
        if (proxy != null) {
            // keep the backup proxy on the current network
            proxy.setNetwork(network);
        }
    }

    /**
     * Returns true when FlowController limits the request: it is pulled from the queue and
     * answered locally with TOO_MANY_REQUESTS, with the decision body as the reply payload.
     */
    public boolean checkFlowControl(ApiRequest request, Connection conn) {
        Decision decision = FlowController.getInstance().check(request);
        if (decision != null && decision.limited) {
            requestQueue.remove(request);
            deliverLocalResponse(request, conn, StatusCode.TOO_MANY_REQUESTS, decision.body);
            return true;
        }
        return false;
    }

    /** Whether the link is up and registered (CONNECTED or AUTHED), so it can carry requests. */
    public boolean isConnectionHealthy() {
        return connectionState == ConnectionState.CONNECTED || connectionState == ConnectionState.AUTHED;
    }

    /**
     * Idle means an empty queue and either no message handled yet (lastActivityTime 0) or at least
     * 10000 ms since the last one. Example: last message 12 s ago with an empty queue gives true;
     * 8 s ago gives false.
     */
    public boolean isIdle() {
        boolean queueEmpty = requestQueue.isEmpty();
        long lastTime = this.lastActivityTime;
        boolean idle = lastTime == 0L
                || (lastTime > 0L && SystemClock.elapsedRealtime() - this.lastActivityTime >= 10000L);
        return queueEmpty && idle;
    }

    @Override
    public Transport2.LogContext getLogContext() {
        return null;
    }

    /**
     * value is the numeric form recordAccess reports in access stats.
     */
    public enum ConnectionState {
        DISCONNECTED(-1),
        CONNECTING(0),
        CONNECTED(1),
        AUTHED(2);

        public int value;

        ConnectionState(int value) {
            this.value = value;
        }
    }

    /**
     * Two-stage timeout whose first run fires after min(timeoutMs, startDelay). Example with
     * startDelay 20000: timeoutMs 30000 runs at 20 s, sets a 5000 ms read timeout on the request's
     * connection if still pending, reschedules for the remaining 10000 ms and fails with
     * REQUEST_TIMEOUT at 30 s; timeoutMs 15000 is not retryable, fails at 15 s and sets read
     * timeout 0.
     */
    public class RequestTimeoutTask extends TaskScheduler2.Task {
        public boolean retryable = false;
        public int retryCount = 0;
        public ApiRequest request;
        public long startDelay;

        public RequestTimeoutTask(ApiRequest request) {
            this(request, 0L);
        }

        public RequestTimeoutTask(ApiRequest request, long startDelay) {
            super("timeout-" + request.getId(), Math.min(request.timeoutMs, startDelay));
            this.request = request;
            this.startDelay = startDelay;

            if (request.timeoutMs > startDelay) {
                retryable = true;
            }
            // Registers itself as TIMEOUT_TASK so replies and local responses can find it and hand
            // it to the scheduler.
            request.lookupHandle(HeaderKeys.TIMEOUT_TASK).set(this);
        }

        @Override
        public void run() {
            // retryCount < 1 allows a single extension per task.
            if (retryable && retryCount < 1) {
                String requestId = request.getId();
                ApiRequest req = pendingRequests.get(requestId);
                if (req != null) {
                    LwpLogger.logInfoTaggedFormat(getLogContext(), "[lwp] req %s timeout %d", request.getId(), request.timeoutMs);
                    adjustConnectionTimeout(request, startDelay);
                    retryCount++;
                    long timeout = request.timeoutMs - startDelay;
                    this.setDelay(Math.max(0L, timeout));
                    taskScheduler.scheduleNow(this);
                }
            } else {
                // Final stage: the entry is removed first, so a reply arriving afterwards is
                // ignored as late; a request still queued was never sent and is removed too. The
                // failure carries the connection recorded at send time, or null.
                String requestId = request.getId();
                ApiRequest req = pendingRequests.remove(requestId);
                sentRequests.remove(request);
                if (req != null) {
                    LwpLogger.logInfoTaggedFormat(getLogContext(), "[lwp] req %s timeout %d", request.getId(), request.timeoutMs);
                    if (requestQueue.remove(request)) {
                        LwpLogger.logWarnTaggedFormat(getLogContext(), "[Request] not send and timeout %s %s", request.getRouteCode(), request.getId());
                    }
                    request.lookupHandle(HeaderKeys.TIMEOUT_TASK).set(null);

                    Connection conn = (Connection) request.lookupHandle(HeaderKeys.CONNECTION).get();
                    failRequest(request, conn, StatusCode.REQUEST_TIMEOUT);
                    adjustConnectionTimeout(request, startDelay);
                }
            }
        }
    }

    /**
     * Delivers the local reply and then gives PushRecorder a chance to go idle; used for timeouts,
     * WIFI_ONLY cancels and exhausted retries.
     */
    public void failRequest(final ApiRequest req, Connection conn, StatusCode status) {
        this.deliverLocalResponse(req, conn, status, null);
        notifyRequestDone();
    }

    /**
     * For a request that reached a connection, sets its read timeout to 5000 ms when timeoutMs is
     * at least startDelay, else 0. When the request is the queue's auth request and the manager is
     * CONNECTED but not AUTHED, the saved token is restored.
     */
    public final void adjustConnectionTimeout(final ApiRequest req, final long startDelay) {
        if (req != null) {
            LwpConnection conn = (LwpConnection) req.lookupHandle(HeaderKeys.CONNECTION).get();
            if (conn != null) {
                if (req.timeoutMs >= startDelay) {
                    conn.setReadTimeout(5000L);
                } else {
                    conn.setReadTimeout(0L);
                }
            }
            if (requestQueue.isAuthRequest(req) && connectionState == ConnectionState.CONNECTED) {
                connectionCallbacks.restoreToken();
            }
        }
    }

    /**
     * When the reply is flagged BACKUP_RESPONSE, the request's BACKUP_SEND_SIZE replaces
     * SEND_SIZE. Example: receive 20, backup send 120, reply sizes 30 and 400 give outSize 140 and
     * requestSize 570. Only primary instances report stats and dispatch event 100; every call logs
     * and notifies the listener.
     */
    public void recordAccess(ApiRequest request, ZipRequest response, Connection conn, int accessReporter) {
        if (request == null || response == null) {
            return;
        }

        int sendSize = request.getInt(HeaderKeys.SEND_SIZE);
        int sendSizeOfRequest = response.isTrue(RequestCallback2.BACKUP_RESPONSE) ? request.getInt(HeaderKeys.BACKUP_SEND_SIZE) : sendSize;
        int recvSize = request.getInt(HeaderKeys.RECEIVE_SIZE);
        int respSendSize = response.getInt(HeaderKeys.SEND_SIZE);
        int respRecvSize = response.getInt(HeaderKeys.RECEIVE_SIZE);
        String uri = request.getString(HeaderKeys.URI, "");
        int connType = request.getInt(HeaderKeys.CONNECTION_TYPE);

        final long callTime = request.responseTime - request.createTime;
        int outSize = recvSize + sendSizeOfRequest;
        int requestSize = outSize + respRecvSize + respSendSize;
        if (isPrimaryEnabled()) {
            String traceFlag = request.lookupHandle(HeaderKeys.TRACE_ID).get();
            Transmission trans = LwpManager.getInstance().getLwpConnection();
            // The link counts as isolation net when LwpManager's transmission exists and is not
            // encrypted; a null state reports DISCONNECTED's value -1.
            boolean isIsolationNet = trans != null && !trans.isEncrypted();
            int stateValue = (connectionState != null ? connectionState : ConnectionState.DISCONNECTED).value;
            LwpAccessStats.reportAccess(request, requestSize,
                    outSize,
                    respRecvSize + respSendSize,
                    response.getRouteType().code,
                    callTime,
                    traceFlag,
                    accessReporter,
                    conn != null,
                    isIsolationNet,
                    stateValue,
                    uri,
                    connType);
            String sessionId = "";
            try {
                sessionId = getSessionId();
            } catch (Exception ignore) {
            }
            EventDispatcher.dispatchResponse(sessionId, request, response);

            boolean isForce = response.isRegistered(HeaderKeys.LOCAL_RESPONSE) && response.isTrue(HeaderKeys.LOCAL_RESPONSE);
            EventDispatcher.dispatchEvent(100, request.getRouteCode(), isForce);
        }

        String sessionKey = (conn != null ? conn.getSessionKey() : "none");

        LwpLogger.logInfoTaggedFormat(getLogContext(), "[Access] %s %s %s %s %d %d (%d %d %d %d)",
                sessionKey, request.getRouteCode(), request.getId(), response.getRouteCode(), callTime,
                requestSize, sendSizeOfRequest, recvSize, respSendSize, respRecvSize);

        if (connectionListener != null) {
            DetectionResult result = new DetectionResult();
            result.api = request.getRouteCode();
            result.requestSize = outSize;
            result.responseSize = respSendSize + respRecvSize;
            result.tag = request.lookupHandle(HeaderKeys.EXTRA_INFO).get();
            connectionListener.onDetected(result);
        }
    }

    /**
     * Stats for answered server pushes: cost runs from push arrival to now, serverCost is the
     * reply's end time minus arrival when set, and decodeCost is now minus the reply's start time
     * when set. An instance that is neither primary nor backup-allowed only logs.
     */
    public final void logRequestCallback(ApiRequest request, ZipRequest response, long startTime, String traceId,
                                         long totalSize, long requestSize, long responseSize) {
        if (request != null && response != null) {
            long now = SystemClock.elapsedRealtime();
            long cost = now - startTime;
            boolean primary = isPrimaryEnabled();
            long decodeCost = 0L;
            long serverCost;
            if (!primary && !isBackupAllowed()) {
                serverCost = 0L;
            } else {
                Integer code = response.getRouteCode();
                // noExtHeader is true when the reply has no EXT_HEADER or an empty one.
                boolean noExtHeader = TextUtils.isEmpty(response.isRegistered(DataChannel2.EXT_HEADER)
                        ? response.lookupHandle(DataChannel2.EXT_HEADER).get() : "");
                if (response.getEnd() > 0L) {
                    serverCost = response.getEnd() - startTime;
                } else {
                    serverCost = 0L;
                }
                if (response.getStart() > 0L) {
                    decodeCost = now - response.getStart();
                }
                int pushType = response.isTrue(HeaderKeys.PUSH) ? 2 : 1;
                boolean syncPush = request.getBoolean(PushKeys.SYNC_PUSH, false);
                boolean localResponse = response.isTrue(HeaderKeys.LOCAL_RESPONSE);
                LwpAccessStats.reportPush(request.getRouteCode(), totalSize, requestSize, responseSize,
                        code == null ? 0 : code.intValue(), cost, serverCost, decodeCost, traceId,
                        noExtHeader, pushType, syncPush, localResponse);
                EventDispatcher.dispatchEvent(101, request.getRouteCode(), false);
            }
            LwpLogger.logInfoTaggedFormat(getLogContext(), "[push] callback %s %s %s %d %d %d %d",
                    request.getRouteCode(), request.getId(), response.getRouteCode(), cost, decodeCost, serverCost, totalSize);
        }
    }

    /**
     * Answers a request on this side, as for timeouts, flow control or cancellation. Cleanup
     * mirrors onReceive: entries removed, timeout and backup tasks posted, backup reporter and
     * proxy notified. The reply is marked LOCAL_RESPONSE, carries bytes as body when given, and is
     * recorded with reporter 1; exceptions are logged, not thrown.
     */
    public final void deliverLocalResponse(ApiRequest req, Connection connection, StatusCode statusCode, byte[] bytes) {
        try {
            LwpLogger.logInfoTaggedFormat(getLogContext(), "[lwp] rev local resp %s", req.getId());
            String requestId = req.getId();
            pendingRequests.remove(requestId);
            sentRequests.remove(req);

            TaskScheduler2.Task timeoutTask = req.lookupHandle(HeaderKeys.TIMEOUT_TASK).get();
            if (timeoutTask != null) {
                this.taskScheduler.postAtFront(timeoutTask);
            }

            timeoutTask = req.lookupHandle(HeaderKeys.BACKUP_TASK).get();
            if (timeoutTask != null) {
                this.taskScheduler.postAtFront(timeoutTask);
            }

            if (isPrimaryEnabled() && LwpSwitch.isBackupRequestV2()) {
                backupReporter.onLocalResponse(requestId);
                if (backupEnabled) {
                    BackupProxyManager proxy = this.backupProxy;
                    if (proxy != null) {
                        proxy.onRequestFinished(req);
                    }
                }
            }

            ZipRequest localReply = ZipRequest.newBuilder(req, statusCode).build();
            localReply.lookupHandle(HeaderKeys.LOCAL_RESPONSE).set(Boolean.TRUE);
            if (bytes != null) {
                localReply.setBody(bytes);
            }
            deliverLocalReply(req, localReply);
            recordAccess(req, localReply, connection, 1);
        } catch (Exception e) {
            LwpLogger.logErrorTaggedThrowable(getLogContext(), "[Request] local response error ", e);
        }
    }

    /**
     * Same routing as deliverResponse without the FlowController update; when called from the
     * synchronized retryPendingRequests, callbacks therefore move to localTaskScheduler.
     */
    public void deliverLocalReply(final ApiRequest request, final ZipRequest reply) {
        request.responseTime = SystemClock.elapsedRealtime();
        if (request.getBoolean(HeaderKeys.PUSH, false)) {
            final String sessionId = getSessionId();
            reply.lookupHandle(HeaderKeys.SESSION_ID).set(TextUtils.isEmpty(sessionId) ? "" : sessionId);
            // set tracer info.
            reply.lookupHandle(HeaderKeys.SEND_TIME).set(request.createTime);
            reply.lookupHandle(HeaderKeys.RECEIVE_TIME).set(request.sendTime);
            //deliver msg to listeners
            IpcPushManager.getInstance().receiveMessage(reply);
            //deliver end
            request.callbackTime = SystemClock.elapsedRealtime();
        } else {
            boolean cancelStream = "cancel".equals(request.getHeaderValue("stream"));

            if (cancelStream || request.callback == null) {
                LwpLogger.logInfoTaggedFormat(getLogContext(), "cancel stream %s or reply is null", (cancelStream ? "1" : "0"));
            } else {
                if (this.localTaskScheduler != null && Thread.holdsLock(this)) {
                    final ResultCallback6 callback = request.callback;
                    this.localTaskScheduler.scheduleNow(new TaskScheduler2.Task("local-read-task") {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onResult(reply);
                            }
                        }
                    });
                } else {
                    request.callback.onResult(reply);
                }
                request.callbackTime = SystemClock.elapsedRealtime();
            }
        }
    }

    /**
     * Foreground state is sampled at send time as "1" or "0"; an app-status header already set by
     * the caller is kept.
     */
    public final void attachAppStatus(ApiRequest apiRequest) {
        if (apiRequest == null) {
            return;
        }
        Foreground foreground = Foreground.getInstance();
        String status = foreground != null && foreground.isInForeground() ? "1" : "0";
        if (!apiRequest.hasHeader("app-status")) {
            apiRequest.setHeader("app-status", status);
        }
    }

    /**
     * Signals idle to PushRecorder only while LwpManager's transmission is connected.
     */
    public final void notifyRequestDone() {
        Transmission transmission = LwpManager.getInstance().getLwpConnection();
        if (transmission != null && transmission.isConnected()) {
            PushRecorder.getInstance().onIdle();
        }
    }

    /**
     * Fires after the route's backup timeout and resends a copy of a still unanswered request over
     * another route. A reply or local response posts this task early once the request is finished,
     * which makes it report a skip.
     */
    public class BackupTimeoutTask extends TaskScheduler2.Task {
        public ApiRequest request;

        public BackupTimeoutTask(ApiRequest request) {
            super("timeout-" + request.getId(), LwpSwitch.getRouteTimeoutMs(request.getRouteCode()));
            this.request = request;
            request.lookupHandle(HeaderKeys.BACKUP_TASK).set(this);
        }

        @Override
        public void run() {
            String requestId = request.getId();
            ApiRequest req = pendingRequests.get(requestId);
            // Skips when the request is finished, or when the manager is AUTHED and the request
            // was never written to a connection, so it is still waiting in the queue of a working
            // link.
            if (req == null || getConnectionState() == ConnectionState.AUTHED
                    && !req.isRegistered(HeaderKeys.CONNECTION)) {
                backupReporter.onBackupSkipped(requestId);
                return;
            }

            // A request not yet sent must also pass flow control before a copy goes out.
            if (!req.isRegistered(HeaderKeys.CONNECTION)) {
                Decision decision = FlowController.getInstance().check(request);
                if (decision != null && decision.limited) {
                    LwpLogger.logWarnTagged(getLogContext(), "[backup] req flow control and return");
                    backupReporter.onBackupSkipped(requestId);

                    return;
                }
            }

            // With the QoE switch on, network quality info for this app's uid is logged and
            // reported as qoe_timeout.
            if (LwpSwitch.isHonorQoeApply()) {
                LinkTurboConstant.QoeInfo info = LinkTurboKitProxy.getInstance().getNetworkQoEInfo(CommonUtils.getApplicationUid(AppConfigUtils.getContext()));
                if (info != null) {
                    LwpLogger.logInfoTaggedFormat(getLogContext(), "[Net] Current network qoe: %s",
                            info.toString());
                    LwpAccessStats.report("qoe_timeout", info);
                }
            }

            backupReporter.onTimeout(requestId);
            request.lookupHandle(HeaderKeys.BACKUP_TASK).set(null);

            LwpLogger.logInfoTaggedFormat(getLogContext(), "[backup] req %s timeout", requestId);
            onBackupStateChanged(false);
            if (backupEnabled) {
                sendBackupViaProxy(request, requestId);
            } else {
                sendBackupViaNetwork(request, requestId);
            }
        }

        /**
         * No network fails with reason 1. The proxy is created once and wired to this manager and
         * the reporter; network and type are refreshed on every send, and a DUAL type asks for
         * dual-network sending.
         */
        public final void sendBackupViaProxy(ApiRequest req, String requestId) {
            final NetworkType2 networkType = AppConfigUtils.getNetworkType2(null, network);
            if (networkType == NetworkType2.NONE) {
                backupReporter.onBackupFailed(requestId, 1);
                LwpLogger.logErrorTagged(getLogContext(), "[backup] req has none network");
                return;
            }

            boolean dualNetwork = (networkType == NetworkType2.DUAL);
            if (backupProxy == null) {
                backupProxy = new BackupProxyManager(connectionCallbacks,
                        connectionManager, taskScheduler, localTaskScheduler);
                backupProxy.setListener(LwpConnectionManager.this);
                backupProxy.setCallback(backupReporter);
            }
            LwpLogger.logInfoTaggedFormat(getLogContext(), "[backup] req %s send by backup proxy", requestId);
            backupReporter.onBackupSent(requestId);
            backupProxy.setNetwork(network);
            backupProxy.setNetworkType(networkType);
            backupProxy.sendRequest(req, dualNetwork);
        }

        /**
         * Direct sending needs Wi-Fi and a usable Network. Failure reasons: 1 no network at all, 2
         * not Wi-Fi, 3 Wi-Fi but no Network object, 4 Wi-Fi with a Network that NetworkChecker
         * reports unavailable. The sender is created once and reused.
         */
        public final void sendBackupViaNetwork(ApiRequest req, String requestId) {
            int reason = 1;
            NetworkInfo2 networkInfo = AppConfigUtils.getNetworkInfo(null, true);
            boolean useWifiNetwork = networkInfo.type == NetworkType3.WIFI;
            boolean isValid = NetworkChecker.isAvailable(null, network);
            if (!useWifiNetwork || !isValid) {//Invalid network cancel
                if (networkInfo.type != NetworkType3.NONE) {
                    if (!useWifiNetwork) {
                        reason = 2;
                    } else if (network == null) {
                        reason = 3;
                    } else {
                        reason = 4;
                    }
                }
                backupReporter.onBackupFailed(requestId, reason);
                LwpLogger.logErrorTagged(getLogContext(), "[backup] req has invalid network" + reason);

                return;
            }
            if (backupRequestSender == null) {
                backupRequestSender = new QuicSendTask(connectionCallbacks, localTaskScheduler);
                backupRequestSender.setReporter(backupReporter);
                backupRequestSender.setListener(LwpConnectionManager.this);
            }

            LwpLogger.logInfoTaggedFormat(
                    getLogContext(), "[backup] req %s send by %s", requestId, network);

            backupReporter.onBackupSent(requestId);
            backupRequestSender.sendRequest(req);
        }
    }
}
