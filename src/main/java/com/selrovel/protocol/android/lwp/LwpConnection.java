/*
 * Wraps one transport connection and layers account and device registration, request-reply
 * matching, push handling and heartbeat reporting on top of it. The constructor picks the
 * transport in createConnection and attaches a TransportEventHandler, which turns transport events
 * into state changes and ConnectionListener calls. Outgoing messages go through sendMessage, which
 * records their ids in pendingIds, may add cached headers, encodes them with the shared Codec and
 * hands the bytes to the transport. Incoming bytes are decoded and passed to the handler's
 * onMessage, which resolves registration replies first and then dispatches the rest to listeners.
 * Registration normally follows the order connect, onConnected, onAuthenticated, then an
 * AccountRegTask that sends "/reg". The auth and device tokens are static, so every instance reads
 * the same values.
 */
package com.selrovel.protocol.android.lwp;

import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.selrovel.protocol.android.Foreground;
import com.selrovel.protocol.android.lws.LwsChannel;
import com.selrovel.protocol.android.lws.LwsConnection;
import com.selrovel.protocol.config.DeliveryRegModel;
import com.selrovel.protocol.config.RpcRegModel;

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
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.ApiRequest;
import unnamed.AppConfig;
import unnamed.AppConfigUtils;
import unnamed.LwpExtension;
import unnamed.Codec;
import unnamed.CookieUtils;
import unnamed.DataChannel2;
import unnamed.Constants4;
import unnamed.HeaderKeys;
import unnamed.HeaderProvider;
import unnamed.HeartbeatManager;
import unnamed.IdGenerator;
import unnamed.JsonCodec;
import unnamed.LwpConnLog;
import unnamed.LwpLogger;
import unnamed.LwpSession;
import unnamed.LwpSwitch;
import unnamed.MapperFactory;
import unnamed.Message2;
import unnamed.NetConstants;
import unnamed.NetworkInfo;
import unnamed.NetworkStatsCollector;
import unnamed.ConnectionListener.RttListener;
import unnamed.QuicConnection;
import unnamed.RegMonitor;
import unnamed.ResultCallback6;
import unnamed.ServerTimeSync;
import unnamed.StringConcat;
import unnamed.StringUtils2;
import unnamed.TaskScheduler2;
import unnamed.Transport2;
import unnamed.ZipRequest;

/**
 * Connection calls are forwarded to the transport field; raw byte sending through send or write is
 * refused, so every outgoing message must pass through sendMessage, where ids and headers are
 * tracked.
 */
public class LwpConnection implements Connection, Transport2 {
    /**
     * Values used by regStatus and devRegStatus. regStatus moves from INIT to AUTHING when "/reg"
     * is sent and to AUTHED on an OK reply. devRegStatus only ever holds INIT or DEV_AUTHED.
     */
    public static final int STATUS_INIT = 0;
    public static final int STATUS_DEV_AUTHED = 1;
    public static final int STATUS_AUTHED = 2;
    public static final int STATUS_AUTHING = 3;

    /**
     * Names recorded in connStats by getConnTypeName, one for each transport class
     * createConnection can build, plus a fallback.
     */
    public static final String UNKNOWN_TYPE = "unknown";
    public static final String QUIC_TYPE = "quic";
    public static final String LWS3_TYPE = "lws_3";
    public static final String LWS2_TYPE = "lws_2";

    public int appId;

    /**
     * Set by sendMessage's compareAndSet the first time an ApiRequest goes out, which attaches the
     * cached headers to that one request. It is cleared again by resetAuthing or by an UNKNOWN
     * registration reply.
     */
    public AtomicBoolean authing = new AtomicBoolean(false);
    public Codec codec;
    public TaskScheduler2 mainScheduler;
    public TaskScheduler2 readScheduler;
    /**
     * Holds whichever of the three transport wrappers createConnection built, not only the QUIC
     * one; getConnTypeName tells them apart.
     */
    public com.selrovel.protocol.android.lwp.QuicConnection transport;
    /**
     * Created lazily in onConnected when backgroundEnabled is set and then kept across reconnects.
     * It stays null otherwise, and keepAlive and onMessage check for that.
     */
    public HeartbeatManager stateMonitor;
    public HeaderProvider headerProvider;
    public List<ConnectionListener> listeners = new CopyOnWriteArrayList<ConnectionListener>();

    public boolean subscribe;

    public boolean backgroundEnabled;
    public Context context;
    public PendingIntent startIntent;
    public PendingIntent stopIntent;
    public LwpExtension regRequest;
    public AuthTimeoutTask authTimeoutTask;
    public ConnectionState state = ConnectionState.INIT;
    public ResultCallback6<ZipRequest> authCallback;

    /**
     * Ids of sent messages still waiting for a reply; the handler's onMessage removes an id when
     * the matching reply arrives. pongIds holds ids of ping requests issued by keepAlive, whose
     * replies are treated as pongs and are not dispatched.
     */
    public final Queue<String> pendingIds = new ConcurrentLinkedQueue<String>();
    public final Queue<String> pongIds = new ConcurrentLinkedQueue<String>();
    /**
     * Non-null while a "/reg" or "/reg/init" request is in flight. The registration tasks refuse
     * to start a second one meanwhile, and onMessage uses these to route the reply to its
     * callback.
     */
    public ApiRequest pendingAccountReq;
    public ApiRequest pendingDeviceReq;
    /**
     * Set by sendPing and consumed at most once, either by onHeartbeat with the measured RTT or by
     * onPeerClosed with onRttStart.
     */
    public RttListener pingCallback;
    /**
     * pushPathMap maps a one-byte push code to a request path for incoming compact pushes.
     * pushRouteMap maps a path to a code for outgoing requests that must be acknowledged.
     */
    public Map<Integer, String> pushPathMap;
    public Map<String, Integer> pushRouteMap;
    public boolean useQuic;
    public boolean subscribeServerPush = true;
    public int regStatus = STATUS_INIT;
    public int devRegStatus = STATUS_INIT;
    /**
     * The token this instance last accepted, compared by authWithToken to skip a repeated
     * registration. lastRegTime is the elapsed-realtime clock value at which "/reg" was sent;
     * handleProtoConfig uses it.
     */
    public String lastToken;
    public long lastRegTime;

    public ConnectionStats connStats;

    public String lastDevToken;
    /**
     * Shared by all instances and cleared together by clearTokens. AccountRegTask and
     * DeviceRegTask read them when they run, so a token set after the task was posted is the one
     * that gets sent.
     */
    public static volatile AtomicReference<String> authToken = new AtomicReference<String>();
    public static volatile AtomicReference<String> devToken = new AtomicReference<String>();

    /**
     * Builds a connection without Context or PendingIntents and with useQuic false.
     * subscribeServerPush is assigned after delegation, because the main constructor leaves its
     * default of true.
     */
    public LwpConnection(TaskScheduler2 taskScheduler, HeaderProvider headerProvider,
                         int appId, boolean subscribe, boolean backgroundEnabled, boolean
                                 sameSubscribeId,
                         boolean subscribeServerPush, LwpExtension request, TaskScheduler2 readScheduler) {
        this(taskScheduler, headerProvider, appId, subscribe, backgroundEnabled, sameSubscribeId,
                null, null, request, readScheduler, null);
        this.subscribeServerPush = subscribeServerPush;
    }

    /**
     * Same as the main constructor with useQuic fixed to false.
     */
    public LwpConnection(TaskScheduler2 taskScheduler, HeaderProvider headerProvider,
                         int appId, boolean subscribe, boolean backgroundEnabled, boolean
                                 sameSubscribeId,
                         Context context, PendingIntent start, LwpExtension request,
                         TaskScheduler2 readScheduler, PendingIntent stop) {
        this(taskScheduler, headerProvider, appId, subscribe, backgroundEnabled, sameSubscribeId,
                context, start, request, readScheduler, stop, false);
    }

    /**
     * The order matters: codec and connStats are passed into the transport, so they are built
     * before createConnection. The handler is attached only after the transport exists, and the
     * type name is recorded last. request must not be null, since its push maps and host are read
     * here.
     */
    public LwpConnection(TaskScheduler2 taskScheduler, HeaderProvider headerProvider,
                         int appId, boolean subscribe, boolean backgroundEnabled, boolean
                                 sameSubscribeId,
                         Context context, PendingIntent start, LwpExtension request,
                         TaskScheduler2 readScheduler, PendingIntent stop, boolean useQuic) {
        this.appId = appId;
        this.mainScheduler = taskScheduler;
        this.readScheduler = readScheduler;
        this.codec = new Codec(Codec.Layer.FIRST, Codec.Layer.SECOND, Codec.Layer.THIRD);
        this.headerProvider = headerProvider;
        this.pushPathMap = request.getPushPathMap();
        this.pushRouteMap = request.getPushRouteMap();
        this.connStats = new ConnectionStats(appId);
        this.subscribe = subscribe;
        this.regRequest = request;
        this.useQuic = useQuic;
        // Chooses between the two LWS wrappers; createConnection ignores this when useQuic is set.
        final boolean lws = LwsChannel.isKaliumLoaded();
        createConnection(lws, request.getHost(), sameSubscribeId);
        this.transport.addListener(new TransportEventHandler());
        this.backgroundEnabled = backgroundEnabled;
        this.context = context;
        this.startIntent = start;
        this.stopIntent = stop;
        this.authTimeoutTask = new AuthTimeoutTask();
        this.connStats.setConnType(getConnTypeName(transport));
    }

    public final boolean isLongConnection() {
        return this.transport instanceof LwpSession;
    }

    /**
     * Builds the transport and its log context. The sameSubscribeId argument arrives here as
     * preferSpdy and, like host, is used only by the two LWS wrappers; the QUIC branch returns
     * before either is read.
     */
    public final void createConnection(boolean useLws, final String host,
                                       final boolean preferSpdy) {
        final boolean lws = useLws;

        if (useQuic) {
            final QuicConnection conn = new QuicConnection(appId, mainScheduler);
            conn.setListener(buildConnParams(QUIC_TYPE, appId, conn.getSessionKey()));
            this.transport = new DefaultLwpConnection(connStats, conn, mainScheduler, codec);
            return;
        }

        if (lws) {
            final TcpNioConnection nio = new TcpNioConnection(appId, mainScheduler);
            nio.logContext = buildConnParams("nio", appId, nio.id);
            this.transport = new LwsConnection(connStats, nio, mainScheduler, host, preferSpdy,
                    codec);
        } else {
            final TcpNioConnection nio = new TcpNioConnection(appId, mainScheduler);
            nio.logContext = buildConnParams("nio-old", appId, nio.id);
            this.transport = new LwpLwsConnection(connStats, nio, mainScheduler, host, preferSpdy,
                    codec);
        }
    }

    /**
     * The tag joins type, appId and connId with underscores, so "nio", 7 and "a1" give "nio_7_a1".
     * The log prefix wraps the tag in brackets and adds a trailing space.
     */
    public final Transport2.LogContext buildConnParams(String type, int appId, String connId) {
        String tag = type + "_" + appId + "_" + connId;
        String ltag = StringConcat.concat("[", tag, "] ");
        Transport2.LogContext logContext = new Transport2.LogContext(ltag);
        logContext.tag = tag;
        return logContext;
    }

    /**
     * The listener is stored only when a transport exists, and isIdle(timeout) reports whether a
     * ping was started. On failure the stored callback is dropped and onRttStart is called on
     * mainScheduler. On success the result arrives later through onHeartbeat or onPeerClosed.
     */
    public void sendPing(final long timeout, final RttListener listener) {
        com.selrovel.protocol.android.lwp.QuicConnection current = transport;
        boolean result;
        if (current != null) {
            this.pingCallback = listener;
            result = current.isIdle(timeout);
        } else {
            result = false;
        }
        if (!result) {
            this.pingCallback = null;
            mainScheduler.scheduleNow(new TaskScheduler2.Task("ping-task-fail") {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onRttStart();
                    }
                }
            });
        }
    }

    /**
     * A second call while CONNECTING returns at once. State becomes CONNECTING before the
     * transport starts, and the outcome comes back through TransportEventHandler.
     */
    @Override
    public synchronized void connect(URI uri) {
        if (this.state == ConnectionState.CONNECTING) {
            return;
        }

        this.state = ConnectionState.CONNECTING;
        // Without a network the stats are not reported; the connect still proceeds.
        unnamed.ConnectionState.NetworkType3 net = AppConfigUtils.getNetworkInfo(null, true).type;
        // A null network type is treated the same as NONE.
        if (net == null || net == unnamed.ConnectionState.NetworkType3.NONE) {
            connStats.setReportEnabled(false);
        }

        // start clock
        connStats.totalTiming.markStart();

        transport.connect(uri);

        // now we know the host ip or name
        if (uri != null) {
            connStats.setHost(uri.getHost());
        }
    }

    @Override
    public void disconnect() {
        transport.disconnect();
    }

    @Override
    public Socket getSocket() {
        // Returns null when no transport exists, instead of forwarding.
        Connection current = transport;
        if (current != null) {
            return current.getSocket();
        }

        return null;
    }

    @Override
    public URI getUri() {
        return transport.getUri();
    }

    @Override
    public void fail(Throwable e) {
        transport.fail(e);
    }

    /**
     * Returns true only if the authing flag was set. Afterwards the next ApiRequest sent will
     * carry the cached headers again.
     */
    public boolean resetAuthing() {
        LwpConnLog.logRefreshCacheHeaders(getLogContext());
        return this.authing.compareAndSet(true, false);
    }

    /**
     * Raw buffers are refused because sendMessage needs a Message2 to record its id, headers and
     * ack handling.
     */
    @Override
    public void send(ByteBuffer data, boolean wrapped) {
        throw new RuntimeException("please call send method");
    }

    @Override
    public void write(ByteBuffer data) {
        throw new RuntimeException("please call send method");
    }

    public String getSessionId() {
        return this.transport.getSessionId();
    }

    @Override
    public String getSessionKey() {
        return this.transport.getSessionKey();
    }

    /**
     * Only subclasses of LwpConnection.ConnectionListener are accepted, because callbacks such as
     * onReceive and onAuthSuccess exist only there. Any other listener type throws a
     * RuntimeException, in removeListener too.
     */
    @Override
    public void addListener(Connection.ConnectionListener listener) {
        if (listener instanceof ConnectionListener) {
            listeners.add((ConnectionListener) listener);
        } else {
            throw new RuntimeException("please use ".concat(ConnectionListener.class.getName()));
        }
    }

    @Override
    public void removeListener(Connection.ConnectionListener listener) {
        if (listener instanceof ConnectionListener) {
            listeners.remove(listener);
        } else {
            throw new RuntimeException("please use ".concat(ConnectionListener.class.getName()));
        }
    }

    @Override
    public ConnectionState getState() {
        return this.state;
    }

    /**
     * A null callback becomes a no-op so every later path can call it, and a null token is
     * answered with BAD_REQUEST at once. If the registration cannot start yet, the callback is
     * kept in authCallback, and onAuthenticated later passes it to postAccountRegTask.
     */
    public synchronized void authWithToken(final String token,
                                           final ResultCallback6<ZipRequest> callback) {
        ResultCallback6<ZipRequest> actual = callback;
        if (actual == null) {
            LwpLogger.logErrorTagged(getLogContext(), "[LwpConn] callback empty");
            actual = new ResultCallback6<ZipRequest>() {
                @Override
                public void onResult(ZipRequest result) {
                }
            };
        }
        if (token == null) {
            LwpLogger.logErrorTagged(getLogContext(), "[LwpConn] token is null");
            actual.onResult(new ZipRequest(NetConstants.StatusCode.BAD_REQUEST.code));
            return;
        }

        // Example: a first call with token A leaves regStatus INIT, stores A and proceeds. A
        // second call with A while AUTHING or AUTHED reports OK at once without sending anything.
        // Only hash codes of tokens are written to the log.
        boolean sameToken = token.equals(lastToken);
        if (sameToken && regStatus != STATUS_INIT) {
            LwpLogger.logInfoTaggedFormat(
                    getLogContext(), "[LwpConn] same auth token %s and status %d",
                    token.hashCode(), regStatus);
            // notify auth ok if already authed before
            notifyAuthed(actual);
            return;
        }
        if (!sameToken) {
            String lastToken = authToken.get();
            LwpLogger.logInfoTaggedFormat(
                    getLogContext(), "[LwpConn] new token %s last token %s",
                    token.hashCode(), lastToken == null ? "null" : lastToken.hashCode());
            this.lastToken = token;
            authToken.set(token);
        }
        // Reached only with a new token, because a same token in AUTHED already returned above.
        // The new token is stored but no new registration is sent.
        if (regStatus == STATUS_AUTHED) {
            LwpLogger.logInfoTagged(getLogContext(), "[LwpConn] authed");
            notifyAuthed(actual);
            return;
        }

        authCallback = actual;
        // Registration starts now if the connection is CONNECTED, or if it is in HANDSHAKE on an
        // LwpSession whose connection type is 2 or more. Otherwise onAuthenticated starts it
        // later.
        if ((state == ConnectionState.CONNECTED || (state == ConnectionState.HANDSHAKE
                && this.transport instanceof LwpSession
                && ((LwpSession) this.transport).getConnectionType() >= 2))) {
            postAccountRegTask(0, actual);
        } else {
            LwpLogger.logInfoTagged(getLogContext(), "[LwpConn] no reg and waiting for handshake");
        }
    }

    /**
     * Reads the shared authToken and, if it is not blank, schedules an AccountRegTask carrying the
     * given delay and callback. A false return tells onAuthenticated that there is no token, so it
     * can report onNoAuth.
     */
    public final boolean postAccountRegTask(int delay, ResultCallback6<ZipRequest> callback) {
        String token = authToken.get();
        LwpConnLog.logAccountReg(getLogContext());
        if (!StringUtils2.isBlank(token)) {
            mainScheduler.scheduleNow(new AccountRegTask(delay, callback));
            return true;
        }

        LwpLogger.logInfoTagged(getLogContext(), "[LwpConn] no auth token");
        return false;
    }

    /**
     * The reported uid comes from Constants4.USER_NAME.
     */
    public final void notifyAuthed(ResultCallback6<ZipRequest> callback) {
        if (callback != null) {
            // A locally built OK reply; nothing is sent to the server.
            ZipRequest response = new ZipRequest(NetConstants.StatusCode.OK.code);
            response.setHeader("uid", Constants4.USER_NAME);
            callback.onResult(response);
        }
    }

    /**
     * Sends "/reg" on mainScheduler and interprets the reply. The delay used for retries is the
     * task's own delay field, which the constructor hands to the superclass. The callback receives
     * the reply in a finally block, so it is called once for each reply, including every retried
     * TRY_LATER answer.
     */
    public class AccountRegTask extends TaskScheduler2.Task {
        public ResultCallback6<ZipRequest> callback;

        public AccountRegTask(int delay, ResultCallback6<ZipRequest> callback) {
            super("lwp-account-reg", delay);
            this.callback = callback;
        }

        @Override
        public void run() {
            // Either guard returns without calling the callback, so a caller folded into an
            // already running or finished registration gets no result from this task.
            if (pendingAccountReq != null || regStatus == STATUS_AUTHING) {
                LwpLogger.logInfoTagged(getLogContext(), "[LwpConn] conn authing");
                return;
            }
            if (regStatus == STATUS_AUTHED) {
                LwpLogger.logInfoTagged(getLogContext(), "[LwpConn] conn authed");
                return;
            }

            ApiRequest request = ApiRequest.create("/reg");
            String token = authToken.get();

            request.setHeader("token", token);
            // A connection that does not subscribe must have a token: when it is empty the status
            // is reset, the connection fails with AUTH_ERROR and the callback gets BAD_REQUEST.
            // Subscribing connections may send an empty token header.
            if (!subscribe) {
                if (TextUtils.isEmpty(token)) {
                    LwpLogger.logWarnTagged(getLogContext(), "[LwpConn] auth token is empty");
                    regStatus = STATUS_INIT;
                    fail(LwsConnection.AUTH_ERROR);

                    if (callback != null) {
                        callback.onResult(new ZipRequest(NetConstants.StatusCode.BAD_REQUEST.code));
                    }

                    return;
                }
                request.setHeader("subscribe", "false");
            } else if (!subscribeServerPush) {
                request.setHeader("subscribe-server-push", "false");
            }

            // append common headers
            addCommonHeaders(request);

            // If serialization throws, the exception is only logged and the request is sent
            // without a body.
            RpcRegModel regModel = buildRegModel(regRequest);

            try {
                request.body = MapperFactory.get("p").serialize(regModel, false);
            } catch (Exception e) {
                LwpLogger.logInfoTaggedFormat(getLogContext(), "syncContext cast exception", e.getMessage());
            }

            // usedToken records which token this attempt sent, so the UNAUTHORIZED branch can
            // clear the shared token only if no newer one has replaced it.
            final AccountRegTask finalTask = this;
            final String usedToken = token;
            ResultCallback6<ZipRequest> accountRegCallback = new ResultCallback6<ZipRequest>() {
                @Override
                public void onResult(ZipRequest result) {
                    try {
                        LwpConnLog.logAccountRegResult(getLogContext(), result);

                        // The uid from "reg-uid" is saved only for subscribing connections.
                        if (subscribe && result.hasHeader("reg-uid")) {
                            String uid = result.getHeader("reg-uid");
                            AppConfig.saveUid(uid);
                            LwpLogger.logInfoTaggedFormat(getLogContext(), "[LwpConn] save uid %s", uid);
                        }

                        // client ip retrieve
                        String clientIp = result.getHeader("real-ip");
                        if (!TextUtils.isEmpty(clientIp)) {
                            LwpLogger.logInfoTaggedFormat(
                                    getLogContext(), "client ip is %s", clientIp);
                        }

                        connStats.registerTiming.markEnd();
                        NetConstants.StatusCode statusCode = result.getRouteType();
                        // On OK, handleProtoConfig stores server time, unit name and cookie before
                        // state and regStatus change and before listeners get onAuthSuccess.
                        if (statusCode == NetConstants.StatusCode.OK) {
                            LwpLogger.logInfoTaggedFormat(
                                    getLogContext(), "[LwpConn] reg succ >> %s", transport.getSessionKey());
                            // statistics of conn
                            connStats.setResult(true);

                            // handle proto config
                            handleProtoConfig(result, regRequest.getRegion());

                            state = ConnectionState.CONNECTED;
                            regStatus = STATUS_AUTHED;
                            for (ConnectionListener listener : listeners) {
                                if (listener != null) {
                                    listener.onAuthSuccess(LwpConnection.this);
                                }
                            }
                        } else if (statusCode == NetConstants.StatusCode.UNAUTHORIZED) {
                            // statistics of conn
                            connStats.setResult(true);

                            state = ConnectionState.CONNECTED;
                            regStatus = STATUS_INIT;
                            // token invalid
                            lastToken = null;
                            boolean notifyFlag = authToken.compareAndSet(usedToken, null);
                            LwpLogger.logInfoTaggedFormat(
                                    getLogContext(), "[LwpConn] reg inval >> %s, notify %s",
                                    transport.getSessionKey(), notifyFlag ? "1" : "0");
                            for (ConnectionListener listener : listeners) {
                                if (listener != null && notifyFlag) {
                                    listener.onAuthInvalid(LwpConnection.this);
                                }
                            }
                        } else if (statusCode == NetConstants.StatusCode.TRY_LATER ||
                                statusCode == NetConstants.StatusCode.INTERNAL_SERVER_ERROR) {
                            // statistics of conn
                            connStats.setResult(true);

                            LwpLogger.logInfoTagged(
                                    getLogContext(), "[LwpConn] reg server resp try later");
                            regStatus = STATUS_INIT;
                            if (delay > 30 * 1000) {
                                fail(LwsConnection.AUTH_ERROR);
                                return;
                            }
                            delay += 10 * 1000;
                            postAccountRegTask((int) delay, callback);
                        } else if (statusCode.code == NetConstants.StatusCode.UNKNOWN.code) {
                            LwpLogger.logWarnTagged(getLogContext(), "[LwpConn] reg unknown err");
                            regStatus = STATUS_INIT;

                            mainScheduler.postAtFront(authTimeoutTask);
                            pendingAccountReq = null;
                            authing.compareAndSet(true, false);
                        } else if (statusCode == NetConstants.StatusCode.SCHEDULE_CHANGE &&
                                LwpSwitch.isVipScheduleOpt()) {
                            LwpLogger.logInfoTaggedFormat(
                                    getLogContext(), "[LwpConn] reg fail %d and reconn with " +
                                            "next ip", statusCode.code);
                            connStats.setResult(true);
                            regStatus = STATUS_INIT;
                            for (ConnectionListener listener : listeners) {
                                if (listener != null) {
                                    listener.onConnectFailed(LwpConnection.this);
                                }
                            }
                            fail(LwsConnection.AUTH_ERROR);
                        } else if (statusCode.code >= NetConstants.StatusCode.BAD_REQUEST.code) {
                            connStats.setResult(false);
                            regStatus = STATUS_INIT;

                            LwpLogger.logInfoTagged(getLogContext(), "[LwpConn] reg 400");
                            fail(LwsConnection.AUTH_ERROR);
                        } else {
                            regStatus = STATUS_INIT;
                        }

                        // Every non-OK outcome is reported to RegMonitor; an error while reporting
                        // is logged and dropped, so it never replaces the outcome handled above.
                        try {
                            if (statusCode != NetConstants.StatusCode.OK) {
                                RegMonitor.commitRegFail(appId, state.code, regStatus, statusCode.code,
                                        connStats.registerTiming.getDuration());
                            }
                        } catch (Exception ew) {
                            LwpLogger.logInfoTagged(getLogContext(), "[LwpConn] reg commit exp");
                        }
                    } finally {
                        if (finalTask.callback != null) {
                            finalTask.callback.onResult(result);
                        }
                    }
                }
            };

            // pendingAccountReq and AUTHING are set before sendMessage, so a fast reply is matched
            // in onMessage and a second task sees the registration in flight. The timeout task is
            // scheduled, and lastRegTime is kept for the time check in handleProtoConfig.
            long requestTime = SystemClock.elapsedRealtime();
            request.callback = accountRegCallback;
            request.start = requestTime;
            pendingAccountReq = request;
            regStatus = STATUS_AUTHING;
            mainScheduler.scheduleNow(authTimeoutTask);
            connStats.registerTiming.markStart();
            lastRegTime = requestTime;
            sendMessage(request);
            LwpConnLog.logAccountRegRequest(getLogContext(), request);
        }
    }

    /**
     * Builds the "/reg" body. syncContext is set only for a non-empty sync payload, rv is always
     * 1, and the cookie is the one stored for the extension's region.
     */
    public RpcRegModel buildRegModel(LwpExtension appContext) {
        RpcRegModel out = new RpcRegModel();

        // check sync context
        byte[] syncBuff = appContext.getSyncPayload();
        if (syncBuff != null && syncBuff.length > 0) {
            out.syncContext = syncBuff;
        }
        out.rv = 1;

        // Extras are copied so that adding xpnFlag never modifies the LwpExtension's map. xpnFlag is
        // added only when positive.
        Map extras = appContext.getExtraHeaders();
        if (extras == null) {
            extras = new HashMap<String, String>(4);
        } else {
            extras = new HashMap<String, String>(extras);
        }
        int xpnFlag = appContext.getXpnFlag();
        if (xpnFlag > 0) {
            extras.put("xpnFlag", String.valueOf(xpnFlag));
        }
        out.extras = extras;

        // cookie retrieve
        out.cookie = CookieUtils.getCookie(appContext.getRegion());

        LwpLogger.logInfoTaggedFormat(
                getLogContext(), "[LwpConn] reg data sync %d rv %s %s %s",
                syncBuff == null ? 0 : syncBuff.length,
                out.rv, out.extras, out.cookie);

        return out;
    }

    /**
     * Reads the "/reg" reply body and applies server time, region flag, unit name and cookie. A
     * null reply or body does nothing, and a parse failure is only logged, so the OK handling in
     * AccountRegTask goes on either way.
     */
    public final void handleProtoConfig(ZipRequest response, String region) {
        if (response == null || response.getBody() == null) {
            return;
        }

        JsonCodec codec = MapperFactory.get("p");
        try {
            DeliveryRegModel deliveryRegModel = (DeliveryRegModel) codec.deserialize(
                    response.getBody(), DeliveryRegModel.class);
            if (deliveryRegModel != null) {
                if (deliveryRegModel.timestamp != null) {
                    long serverTime = deliveryRegModel.timestamp;
                    long localTime = System.currentTimeMillis();
                    // Server time is trusted only if the reply came fast enough. Example: "/reg"
                    // sent at elapsed 100000 ms and answered at 100300 gives a cost of 300, saved
                    // if the sync interval is above 300. With lastRegTime 0 the cost becomes
                    // Long.MAX_VALUE, so nothing is saved.
                    long costedRealMs = lastRegTime > 0L ? SystemClock.elapsedRealtime() -
                            lastRegTime : Long.MAX_VALUE;
                    long threshold = ServerTimeSync.getSyncIntervalMs();
                    if (costedRealMs < threshold)
                    {
                        LwpLogger.logInfoTaggedFormat(
                                getLogContext(), "[proto_config] stime %s ltime %d",
                                deliveryRegModel.timestamp,
                                localTime);
                        ServerTimeSync.saveServerTime(serverTime);
                    } else {
                        LwpLogger.logInfoTaggedFormat(
                                getLogContext(),
                                "[proto_config] Ignore to save server stime %s ltime %d " +
                                        "cause of cost %d",
                                deliveryRegModel.timestamp, localTime, costedRealMs);
                    }
                }

                LwpLogger.logInfoTaggedFormat(
                        getLogContext(), "[proto_config] from china %s unit name %s",
                        deliveryRegModel.isFromChina,
                        deliveryRegModel.unitName);
                if (deliveryRegModel.isFromChina != null) {
                    ServerTimeSync.setFromChina(deliveryRegModel.isFromChina);
                }
                String oldUnit = AppConfigUtils.getPref("unit_name");
                // TextUtils.equals accepts nulls, so the unit name is written only when it differs
                // from the saved one, including a change to or from null.
                if (!TextUtils.equals(deliveryRegModel.unitName, oldUnit)) {
                    AppConfigUtils.saveValue("unit_name", deliveryRegModel.unitName);
                }
                // The cookie is passed on as received, even when the reply has none.
                CookieUtils.saveCookie(region, deliveryRegModel.cookie);
                LwpLogger.logInfoTaggedFormat(
                        getLogContext(), "[proto_config] cookie %s", deliveryRegModel.cookie);
            }
        } catch (Exception e) {
            LwpLogger.logErrorTaggedThrowable(getLogContext(), "[proto_config] parse failed", e);
        }
    }

    /**
     * A blank token is answered with BAD_REQUEST. Unlike authWithToken, a token equal to the last
     * one is reported OK whatever the device status. A new token is stored and, if either
     * registration already succeeded, reported OK without registering.
     */
    public synchronized void authWithDevToken(final String token, final ResultCallback6<ZipRequest> callback) {
        ResultCallback6<ZipRequest> actual = callback;
        if (actual == null) {
            LwpLogger.logErrorTagged(getLogContext(), "[LwpConn] callback empty");
            actual = new ResultCallback6<ZipRequest>() {
                @Override
                public void onResult(ZipRequest result) {
                }
            };
        }
        if (StringUtils2.isBlank(token)) {
            LwpLogger.logErrorTagged(getLogContext(), "[LwpConn] token is null");
            actual.onResult(new ZipRequest(NetConstants.StatusCode.BAD_REQUEST.code));
            return;
        }

        boolean sameToken = token.equals(lastDevToken);
        if (sameToken) {
            LwpLogger.logInfoTaggedFormat(getLogContext(), "[LwpConn] same dev auth token %s", token.hashCode());
            actual.onResult(new ZipRequest(NetConstants.StatusCode.OK.code));
            return;
        }

        String lastToken = devToken.get();
        LwpLogger.logInfoTaggedFormat(
                getLogContext(), "[LwpConn] new dev token %s last dev token %s",
                token.hashCode(), lastToken == null ? "null" : lastToken.hashCode());
        this.lastDevToken = token;
        devToken.set(token);
        if (regStatus == STATUS_AUTHED || devRegStatus == STATUS_DEV_AUTHED) {
            LwpLogger.logInfoTagged(getLogContext(), "[LwpConn] authed");
            notifyAuthed(actual);
            return;
        }

        // Outside CONNECTED both stored copies are cleared, so a later call with the same token
        // runs the whole path again. Nothing is reported to the callback here.
        if (state == ConnectionState.CONNECTED) {
            postDevRegTask(0, actual);
        } else {
            this.lastDevToken = null;
            devToken.set(null);
        }
    }

    /**
     * Returns true whenever a dev token exists, but only subscribing connections actually schedule
     * a DeviceRegTask.
     */
    public final boolean postDevRegTask(int delay, ResultCallback6<ZipRequest> callback) {
        String token = devToken.get();
        LwpConnLog.logDeviceReg(getLogContext(), subscribe);
        if (!StringUtils2.isBlank(token)) {
            if (subscribe) {
                mainScheduler.scheduleNow(new DeviceRegTask(delay, callback));
            }
            return true;
        }

        LwpLogger.logInfoTagged(getLogContext(), "[LwpConn] no dev token");
        return false;
    }

    /**
     * Provider headers are read afresh for every request, and entries with a blank key or value
     * are skipped. "app-stat" is filled from the foreground state only if the provider did not
     * already supply it.
     */
    public final void addCommonHeaders(ApiRequest request) {
        // headers provided previously
        Map<String, String> userHeaders = headerProvider.getHeaders();
        if (userHeaders != null && userHeaders.size() > 0) {
            for (Map.Entry<String, String> entry : userHeaders.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (StringUtils2.isNotBlank(key) && StringUtils2.isNotBlank(value)) {
                    request.setHeader(entry.getKey(), entry.getValue());
                }
            }
        }

        // add default app state
        if (!request.hasHeader("app-stat")) {
            boolean foreground = Foreground.getInstance() != null && Foreground.getInstance().isInForeground();
            request.setHeader("app-stat", foreground ? "1" : "0");
        }
    }

    /**
     * QUIC connections ask the provider for the variant selected by 1; all other transports use
     * the default cache headers. A missing provider gives null, which sendMessage treats as none.
     */
    public final Map<String, String> getCacheHeaders() {
        if (this.headerProvider == null) {
            return null;
        }

        if (this.useQuic) {
            return this.headerProvider.getCacheHeadersFor(1);
        }

        return this.headerProvider.getCacheHeaders();
    }

    public final String describeMessage(Message2 message) {
        return LwpConnLog.buildPacketDump(null, message);
    }

    /**
     * Maps the transport class to the name stored in connStats; any other class gives
     * UNKNOWN_TYPE.
     */
    public final String getConnTypeName(com.selrovel.protocol.android.lwp.QuicConnection conn) {
        if (conn instanceof DefaultLwpConnection) {
            return QUIC_TYPE;
        }
        if (conn instanceof LwsConnection) {
            return LWS3_TYPE;
        }
        if (conn instanceof LwpLwsConnection) {
            return LWS2_TYPE;
        }
        return UNKNOWN_TYPE;
    }

    /**
     * Sends "/reg/init" with the current dev token. It is marked as not needing account auth, and
     * it carries no body. Only pendingDeviceReq guards against a second request. Unlike
     * AccountRegTask, the timeout task is scheduled after the send.
     */
    public class DeviceRegTask extends TaskScheduler2.Task {
        public ResultCallback6<ZipRequest> callback;

        public DeviceRegTask(int delay, ResultCallback6<ZipRequest> callback) {
            super("lwp-device-reg", delay);
            this.callback = callback;
        }

        @Override
        public void run() {
            if (pendingDeviceReq != null) {
                LwpLogger.logInfoTagged(getLogContext(), "[LwpConn] conn dev-reg authing");
                return;
            }
            if (regStatus == STATUS_AUTHED || devRegStatus == STATUS_DEV_AUTHED) {
                LwpLogger.logInfoTagged(getLogContext(), "[LwpConn] conn dev-reg authed");
                return;
            }

            LwpLogger.logInfoTagged(getLogContext(), "[connection] dev push init");
            ApiRequest request = ApiRequest.create("/reg/init");
            request.lookupHandle(HeaderKeys.REQUIRE_AUTH).set(Boolean.FALSE);

            // append common headers
            addCommonHeaders(request);

            final String token = devToken.get();
            request.setHeader("dtoken", token);

            ResultCallback6<ZipRequest> deviceRegCallback = new ResultCallback6<ZipRequest>() {
                @Override
                public void onResult(ZipRequest result) {
                    try {
                        connStats.registerTiming.markEnd();
                        LwpConnLog.logDeviceRegResult(getLogContext(), result);

                        // devRegStatus is set only after listeners get onDeviceAuthSuccess, so
                        // during those calls it still holds its previous value.
                        if (result.getRouteType() == NetConstants.StatusCode.OK) {
                            LwpLogger.logInfoTagged(getLogContext(), "[LwpConn] dev reg succ");
                            connStats.setResult(true);
                            // dev reg ok
                            state = ConnectionState.CONNECTED;
                            for (ConnectionListener listener : listeners) {
                                if (listener != null) {
                                    listener.onDeviceAuthSuccess(LwpConnection.this);
                                }
                            }
                            devRegStatus = STATUS_DEV_AUTHED;
                        } else if (result.getRouteType() == NetConstants.StatusCode.UNAUTHORIZED) {
                            LwpLogger.logInfoTagged(getLogContext(), "[LwpConn] dev reg inval");
                            connStats.setResult(true);
                            state = ConnectionState.CONNECTED;
                            // As on the account path, listeners are told only if the shared dev
                            // token is still the one this attempt sent.
                            boolean notifyFlag = devToken.compareAndSet(token, null);
                            for (ConnectionListener listener : listeners) {
                                if (listener != null && notifyFlag) {
                                    listener.onDeviceAuthInvalid(LwpConnection.this);
                                }
                            }
                        } else if (result.getRouteType() == NetConstants.StatusCode.TRY_LATER ||
                                result.getRouteType() == NetConstants.StatusCode.INTERNAL_SERVER_ERROR) {
                            LwpLogger.logInfoTagged(
                                    getLogContext(), "[LwpConn] dev reg server resp try later");
                            // Same 10 s backoff as account registration, failing the connection
                            // once the delay exceeds 30 s. The finally block still passes each
                            // intermediate reply to the callback.
                            if (delay > 30 * 1000) {
                                fail(LwsConnection.AUTH_ERROR);
                                return;
                            } else {
                                delay += 10 * 1000;
                                postDevRegTask((int) delay, callback);
                                return;
                            }
                        } else if (result.getRouteType().code >= NetConstants.StatusCode.BAD_REQUEST.code) {
                            connStats.setResult(false);
                            LwpLogger.logInfoTagged(
                                    getLogContext(), "[LwpConn] dev reg server resp try later");
                            fail(LwsConnection.AUTH_ERROR);
                        } else {
                            connStats.setResult(true);
                            LwpLogger.logInfoTagged(
                                    getLogContext(), "[LwpConn] dev reg server resp try later");
                            for (ConnectionListener listener : listeners) {
                                if (listener != null) {
                                    listener.onDeviceAuthFailed(LwpConnection.this);
                                }
                            }
                        }
                    } finally {
                        if (DeviceRegTask.this.callback != null) {
                            DeviceRegTask.this.callback.onResult(result);
                        }
                    }
                }
            };

            request.callback = deviceRegCallback;
            pendingDeviceReq = request;
            request.start = SystemClock.elapsedRealtime();
            connStats.registerTiming.markStart();
            sendMessage(request);
            LwpConnLog.logDeviceRegRequest(getLogContext(), request);
            mainScheduler.scheduleNow(authTimeoutTask);
        }
    }

    /**
     * One instance per connection, shared by account and device registration. It is created with a
     * 20 s delay and, when it runs, fails the connection with AUTH_TIMEOUT. Reply handling and
     * onError pass the same instance to postAtFront.
     */
    public class AuthTimeoutTask extends TaskScheduler2.Task {
        public AuthTimeoutTask() {
            super("auth-timeout", 20 * 1000L);
        }

        @Override
        public void run() {
            LwpConnLog.logHandshakeTimeout(getLogContext());
            fail(Connection.AUTH_TIMEOUT);
        }
    }

    @Override
    public Transport2.LogContext getLogContext() {
        // Returns null before a transport exists, and that null is then passed to each logging
        // call.
        Transport2 current = this.transport;
        if (current != null) {
            return current.getLogContext();
        }

        return null;
    }

    @Override
    public String toString() {
        return this.transport.toString();
    }

    public boolean hasTransport() {
        return this.transport != null;
    }

    /** A request is late: the link must answer a ping within timeout ms (0: no check). */
    public void setReadTimeout(long timeout) {
        // Negative timeouts are ignored as well as 0.
        if (timeout > 0) {
            keepAlive(timeout);
        }
    }

    // with a background heartbeat manager that is not active, the ping is sent as a request and its response counted as pong
    public void keepAlive(long timeout) {
        // With background disabled, or before a monitor exists, the transport's own idle check is
        // used. An active monitor also uses it. Only an inactive monitor takes the request path,
        // which ignores timeout.
        if (backgroundEnabled) {
            HeartbeatManager monitor = this.stateMonitor;
            if (monitor != null) {
                if (monitor.isActive()) {
                    transport.isIdle(timeout);
                    return;
                }
                // The ping request comes from the transport; its id is kept in pongIds so that
                // onMessage answers the reply with transport.open() instead of dispatching it.
                ApiRequest pingRequest = transport.getChannel();
                if (pingRequest != null) {
                    pongIds.add(pingRequest.getId());
                }
                return;
            }
        }
        transport.isIdle(timeout);
    }

    /**
     * Synchronized so ids, cached headers and the authing flag change in one order across threads.
     * A message without an id throws in debug builds and is dropped otherwise.
     */
    public synchronized void sendMessage(Message2 message) {
        LwpConnLog.logSend(getLogContext(), message);

        if (message.getId() == null) {
            if (AppConfigUtils.isDebugEnv()) {
                throw new NullPointerException(message.describe());
            } else {
                LwpLogger.logInfoTaggedFormat(getLogContext(), "Msg [%s] has no id", message.describe());
                return;
            }
        }

        // The id is recorded before sending so that a fast response still matches. It stays
        // recorded if the send fails with an IOException, so the failed connection's retry still
        // finds it; the other send failures below drop it again.
        pendingIds.add(message.getId());

        // append cache headers
        if (message instanceof ApiRequest && authing.compareAndSet(false, true)) {
            // Only the first ApiRequest after authing is cleared carries cached headers. The
            // compareAndSet also sets the flag when no cached headers exist, so later requests
            // skip this until resetAuthing.
            Map<String, String> cacheHeaders = getCacheHeaders();

            if (cacheHeaders != null) {
                // Example: cached headers {x=1, y=2} and a message that already has x give y=2.
                // The "cache-header" value still lists every cached name, "x y" or "y x" in
                // HashMap order.
                HashMap<String, String> headers = (HashMap<String, String>) cacheHeaders;
                if (!headers.isEmpty()) {
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        String key = entry.getKey();
                        if (message.hasHeader(key)) {
                            // use app preference header firstly
                            continue;
                        }
                        String value = entry.getValue();
                        message.setHeader(key, value);
                    }

                    // put the cache header names here
                    String headerNames = StringUtils2.join(headers.keySet().iterator(), ' ');
                    message.setHeader("cache-header", headerNames);
                    LwpLogger.logInfoTagged(
                            getLogContext(), "[CACHE-HEADER] " + transport.toString() + " req " + message.getRouteCode());
                }
            }
        }

        boolean sentAsPush = false;
        // client ack check
        if (pushRouteMap != null && message instanceof ApiRequest) {
            ApiRequest indexedRequest = (ApiRequest) message;
            String path = indexedRequest.getRouteCode();
            if (pushRouteMap.containsKey(path)) {
                // ack is required
                message.lookupHandle(HeaderKeys.ACK_REQUIRED).set(Boolean.TRUE);
                if (transport instanceof LwpSession && ((LwpSession) transport).getConnectionType() < 2) {
                    int code = pushRouteMap.get(path).intValue();
                    ((LwpSession) transport).onPacket(message.getBody(), code);
                    sentAsPush = true;
                }
            }
        }
        if (!sentAsPush) {
            try {
                ByteBuffer buffer = codec.encode(message);
                final String traceId;
                // Without a registered trace id an empty string is passed to the transport.
                if (message.isRegistered(DataChannel2.TRACE_ID)) {
                    traceId = (String) message.lookupHandle(DataChannel2.TRACE_ID).get();
                } else {
                    traceId = "";
                }
                this.transport.sendWithCallback(traceId, buffer, null);
            } catch (IOException e) {
                this.fail(e);
                return;
            } catch (RuntimeException ew) {
                pendingIds.remove(message.getId());
                LwpLogger.logErrorTaggedThrowable(
                        getLogContext(), "[LwpConn] lwsData err " + message.getId(), ew);
                if (message instanceof ApiRequest) {
                    ApiRequest request = (ApiRequest) message;
                    if ("/reg".equals(request.getRouteCode())) {
                        ZipRequest errResp = ZipRequest.newBuilder(request, NetConstants.StatusCode.UNKNOWN).build();
                        errResp.lookupHandle(HeaderKeys.CONN_FAILED).set(Boolean.TRUE);
                        errResp.setTag(request.getTag());
                        ResultCallback6<ZipRequest> cb = request.callback;
                        if (cb != null) {
                            cb.onResult(errResp);
                        }
                        logMessage(errResp);
                    }
                }
                return;
            } catch (OutOfMemoryError error) {
                LwpLogger.logErrorTaggedThrowable(
                        getLogContext(), "[LwpConn] encode send data oom " + message.getId(), error);
                pendingIds.remove(message.getId());
                if (message instanceof ApiRequest) {
                    sendFailResponse((ApiRequest) message, NetConstants.StatusCode.UNKNOWN);
                }
                return;
            }
        }
        logMessage(message);

        // An ack-required request gets an immediate local OK reply. It is dispatched to listeners
        // on the calling thread, not on readScheduler, and its id is removed from pendingIds so
        // that a later server reply is not matched to it.
        if (message instanceof ApiRequest) {
            ApiRequest request = (ApiRequest) message;
            Boolean ackNeeded = request.lookupHandle(HeaderKeys.ACK_REQUIRED).get();
            if (ackNeeded != null && ackNeeded) {
                Message2 ackResponse = ZipRequest.newBuilder(request, NetConstants.StatusCode.OK).build();
                ackResponse.setTag(request.getTag());
                pendingIds.remove(request.getId());
                logMessage(ackResponse);
                // simulate fake reply for push
                for (ConnectionListener listener : listeners) {
                    if (listener != null) {
                        listener.onReceive(LwpConnection.this, ackResponse);
                    }
                }
            }
        }
    }

    /**
     * The local reply is flagged CONN_FAILED, carries the request's tag, and is delivered
     * synchronously to every listener.
     */
    public final void sendFailResponse(ApiRequest request, NetConstants.StatusCode status) {
        ZipRequest errResp = ZipRequest.newBuilder(request, status).build();
        errResp.lookupHandle(HeaderKeys.CONN_FAILED).set(Boolean.TRUE);
        errResp.setTag(request.getTag());
        LwpConnLog.logLocalResponse(getLogContext(), errResp, true);
        for (ConnectionListener listener : listeners) {
            if (listener != null) {
                listener.onReceive(LwpConnection.this, errResp);
            }
        }
    }

    public void clearPendingIds() {
        pendingIds.clear();
    }

    /**
     * The iterator comes from a ConcurrentLinkedQueue, so it is weakly consistent: it does not
     * fail while ids are added or removed, but it may miss those changes.
     */
    public Iterator<String> pendingIdIterator() {
        return pendingIds.iterator();
    }

    public int getRegStatusCode() {
        return this.regStatus;
    }

    public final void logMessage(Message2 message) {
        String description = LwpConnLog.buildPacketDump(null, message);
        LwpLogger.logInfoTagged(getLogContext(), description);
    }

    /**
     * Receives events from the transport, updates state and connStats, and forwards each event to
     * the registered ConnectionListeners.
     */
    public class TransportEventHandler implements DefaultLwpConnection.MessageListener {

        @Override
        public void onReconnecting(Connection conn) {
            // Listeners see a reconnect as a disconnect while the state returns to CONNECTING.
            state = ConnectionState.CONNECTING;
            for (ConnectionListener listener : listeners) {
                if (listener != null) {
                    listener.onDisconnected(LwpConnection.this);
                }
            }
        }

        @Override
        public void onAuthenticated(Connection conn) {
            // Called by the transport or directly from onConnected. Only CONNECTING moves to
            // HANDSHAKE, so an already CONNECTED state stays. Account registration then uses the
            // callback kept by authWithToken, and a missing token counts as a finished connection
            // reported through onNoAuth.
            LwpConnLog.logLwpHandshakeStr(getLogContext(), true, state);

            if (state == ConnectionState.CONNECTING) {
                state = ConnectionState.HANDSHAKE;
            }

            if (!postAccountRegTask(0, authCallback)) {
                connStats.setResult(true);
                for (ConnectionListener listener : listeners) {
                    if (listener != null) {
                        listener.onNoAuth(LwpConnection.this);
                    }
                }
            }
        }

        @Override
        public void onError(Connection conn, Throwable cause) {
            // The heartbeat manager is stopped only after listeners were told of the error.
            state = ConnectionState.CLOSED;
            connStats.setResult(false);

            mainScheduler.postAtFront(authTimeoutTask);

            for (ConnectionListener listener : listeners) {
                if (listener != null) {
                    listener.onError(LwpConnection.this, cause);
                }
            }

            if (backgroundEnabled && stateMonitor != null) {
                stateMonitor.stop();
            }
        }

        @Override
        public void onConnected(Connection conn) {
            // The heartbeat manager is passive for non-QUIC transports, and only then does it get
            // a listener that turns triggers into onHeartbeat calls. It is started on every
            // connect.
            if (backgroundEnabled) {
                boolean passive = !useQuic;
                if (stateMonitor == null) {
                    stateMonitor = new HeartbeatManager(context, startIntent, transport, mainScheduler, stopIntent, passive);
                    stateMonitor.setQuicMode(useQuic);
                }
                LwpConnLog.logStrKeepAlive(getLogContext());

                if (!useQuic) {
                    stateMonitor.setListener(
                            new HeartbeatManager.Listener() {
                                @Override
                                public void onTraffic(int bytesWrite, int bytesRead) {

                                }

                                @Override
                                public void onTrigger() {
                                    for (ConnectionListener listener : listeners) {
                                        if (listener != null) {
                                            listener.onHeartbeat(LwpConnection.this);
                                        }
                                    }
                                }
                            });
                }

                stateMonitor.start();
            }

            // State becomes CONNECTED before onAuthenticated runs, so onAuthenticated keeps it. An
            // LwpSession with connection type 2 or more skips the direct call, and the transport's
            // own onAuthenticated starts registration instead.
            state = ConnectionState.CONNECTED;
            for (ConnectionListener listener : listeners) {
                if (listener != null) {
                    listener.onConnected(LwpConnection.this);
                }
            }

            if (transport instanceof LwpSession) {
                if (((LwpSession) transport).getConnectionType() < 2) {
                    onAuthenticated(conn);
                }
            } else {
                onAuthenticated(conn);
            }
        }

        @Override
        public void onConnectFailed(Connection conn, Throwable cause) {
            connStats.setResult(false);
            state = ConnectionState.CONNECTFAILED;
            for (ConnectionListener listener : listeners) {
                if (listener != null) {
                    listener.onConnectFailed(LwpConnection.this, cause);
                }
            }
        }

        @Override
        public void onDataReceived(Connection conn, ByteBuffer data) {
            // One buffer may decode into several messages; null entries are skipped.
            for (Message2 msg : codec.decode(data)) {
                if (msg == null) {
                    continue;
                }
                onMessage(conn, msg);
            }
        }

        @Override
        public void onMessage(Connection conn, final Message2 msg) {
            if (msg != null) {
                boolean zipMsg = msg instanceof ZipRequest;
                // ZipRequests whose route code equals PARTIAL are not written to the read log.
                if (!zipMsg || ((ZipRequest) msg).getRouteCode().intValue() != NetConstants.StatusCode.PARTIAL.code) {
                    LwpConnLog.logRead(getLogContext(), msg, true);
                }

                if (backgroundEnabled && stateMonitor != null) {
                    stateMonitor.onDataReceived();
                }

                String msgId = msg.getId();
                // Registration replies are matched first, by id and only when they are
                // ZipRequests. The callback runs synchronously here, and the pending field is
                // cleared only after it returns, so code running inside the callback still sees
                // the request in flight.
                if (pendingAccountReq != null && pendingAccountReq.getId().equals(msgId) && zipMsg) {
                    LwpLogger.logInfoTaggedFormat(
                            getLogContext(), "[LwpConn] account reg resp >> %s", conn.toString());
                    mainScheduler.postAtFront(authTimeoutTask);
                    pendingIds.remove(msgId);
                    pendingAccountReq.callback.onResult((ZipRequest) msg);
                    pendingAccountReq = null;
                    authCallback = null;
                } else if (pendingDeviceReq != null && pendingDeviceReq.getId().equals(msgId) && zipMsg) {
                    LwpLogger.logInfoTaggedFormat(
                            getLogContext(), "[LwpConn] device reg resp >> %s", conn.toString());
                    mainScheduler.postAtFront(authTimeoutTask);
                    pendingIds.remove(msgId);
                    pendingDeviceReq.callback.onResult((ZipRequest) msg);
                    pendingDeviceReq = null;
                } else {
                    // A ZipRequest matching neither pendingIds nor pongIds is dispatched as
                    // server-initiated data. A pongIds match reopens the transport. A removed
                    // pending id, or any message that is not a ZipRequest, is dispatched too.
                    // Example: id "m5" from pendingIds is removed and dispatched; "p9" from
                    // pongIds counts as a pong.
                    if (zipMsg && !pendingIds.remove(msg.getId())) {
                        if (!pongIds.remove(msg.getId())) {
                            for (final ConnectionListener listener : listeners) {
                                if (listener == null) {
                                    continue;
                                }
                                TaskScheduler2.Task task = new TaskScheduler2.Task("read-task") {
                                    @Override
                                    public void run() {
                                        // notify the message
                                        listener.onReceive(LwpConnection.this, msg);
                                    }
                                };
                                // Each listener gets its own task on readScheduler, so a slow
                                // listener does not hold up this thread.
                                readScheduler.scheduleNow(task);
                            }
                        } else {
                            LwpLogger.logInfoTaggedFormat(
                                    getLogContext(), "[LwpConn] server data pong >> %s", conn.toString());
                            transport.open();
                        }
                    } else {
                        for (final ConnectionListener listener : listeners) {
                            if (listener == null) {
                                continue;
                            }
                            TaskScheduler2.Task task = new TaskScheduler2.Task("read-task") {
                                @Override
                                public void run() {
                                    // notify the message
                                    listener.onReceive(LwpConnection.this, msg);
                                }
                            };
                            readScheduler.scheduleNow(task);
                        }
                    }
                }
            }
        }

        @Override
        public void onMessage(Connection conn, ByteBuffer push) {
            byte[] bytes = push.array();
            int code = (bytes[0] & 0xff);
            if (pushPathMap == null || !pushPathMap.containsKey(code)) {
                return;
            }

            String path = pushPathMap.get(code);
            ApiRequest request = ApiRequest.create(path, IdGenerator.next());
            request.setHeader("dt", "p");
            byte[] newBody = new byte[bytes.length - 1];
            System.arraycopy(bytes, 1, newBody, 0, newBody.length);
            request.body = newBody;

            // mark ack is required for this push
            request.lookupHandle(HeaderKeys.ACK_REQUIRED).set(Boolean.TRUE);
            request.lookupHandle(HeaderKeys.HEADER_SIZE).set(0);
            request.lookupHandle(HeaderKeys.PACKET_SIZE).set(bytes.length);

            LwpConnLog.logLwsControl(getLogContext(), request, true);

            // notify the message
            for (ConnectionListener listener : listeners) {
                if (listener != null) {
                    listener.onReceive(LwpConnection.this, request);
                }
            }
        }

        @Override
        public void onIdle(Connection conn) {
            // An idle transport is reported to listeners as onConnected; state is not changed.
            for (ConnectionListener listener : listeners) {
                if (listener != null) {
                    listener.onConnected(LwpConnection.this);
                }
            }
        }

        @Override
        public void onDisconnected(Connection conn) {
            // Only listeners and stats are updated here; state keeps its current value.
            connStats.setResult(false);
            for (ConnectionListener listener : listeners) {
                if (listener != null) {
                    listener.onConnectLost(LwpConnection.this);
                }
            }
        }

        @Override
        public void onHeartbeat(Connection conn) {
            LwpConnLog.logPingSuccess(getLogContext());
            // Ping results count only in CONNECTED. The waiting sendPing callback gets the ping
            // duration on mainScheduler and is then cleared, while the RTT statistic is recorded
            // at once.
            if (state == ConnectionState.CONNECTED) {
                mainScheduler.scheduleNow(new TaskScheduler2.Task("ping-task-succ") {
                    @Override
                    public void run() {
                        if (pingCallback != null) {
                            pingCallback.onRttDetected(connStats.pingTiming.getDuration());
                            pingCallback = null;
                        }
                    }
                });
                NetworkStatsCollector.getInstance().addRttStat(connStats.pingTiming.getDuration());
            }
        }

        @Override
        public void onPeerClosed(Connection conn) {
            LwpConnLog.logPingTimeout(getLogContext());
            // In CONNECTED, listeners get onPingTimeout and a waiting sendPing callback gets
            // onRttStart. The ping duration is still recorded as an RTT sample.
            if (state == ConnectionState.CONNECTED) {
                for (ConnectionListener listener : listeners) {
                    if (listener != null) {
                        listener.onPingTimeout(LwpConnection.this);
                    }
                }

                mainScheduler.scheduleNow(new TaskScheduler2.Task("ping-task-fail") {
                    @Override
                    public void run() {
                        if (pingCallback != null) {
                            pingCallback.onRttStart();
                            pingCallback = null;
                        }
                    }
                });
                NetworkStatsCollector.getInstance().addRttStat(connStats.pingTiming.getDuration());
            }
        }

        @Override
        public void onClosed(Connection connection) {
            // Sets the same CONNECTFAILED state as onConnectFailed, but calls the listener
            // overload that has no cause.
            state = ConnectionState.CONNECTFAILED;
            connStats.setResult(false);
            for (ConnectionListener listener : listeners) {
                if (listener != null) {
                    listener.onConnectFailed(LwpConnection.this);
                }
            }
        }
    }

    /**
     * Base class that listeners must extend. Raw data is decoded by this class and delivered
     * through onReceive, so onDataReceived is an empty default.
     */
    public static abstract class ConnectionListener implements Connection.ConnectionListener {

        @Override
        public void onDataReceived(Connection conn, ByteBuffer data) {

        }

        public abstract void onConnectFailed(Connection conn);

        public abstract void onPingTimeout(Connection conn);

        public abstract void onDeviceAuthSuccess(Connection conn);

        public abstract void onDeviceAuthFailed(Connection conn);

        public abstract void onDeviceAuthInvalid(Connection conn);

        public abstract void onHeartbeat(Connection conn);

        public abstract void onReceive(LwpConnection conn, Message2 msg);

        public abstract void onAuthSuccess(Connection conn);

        public abstract void onAuthInvalid(Connection conn);

        public abstract void onNoAuth(Connection conn);

        public abstract void onConnectLost(Connection conn);
    }

    /**
     * Affects every instance. Each instance's lastToken and lastDevToken are kept, so
     * authWithToken with the same token in a non-INIT status, or authWithDevToken with the same
     * dev token, still reports OK without registering.
     */
    public static void clearTokens() {
        devToken.set(null);
        authToken.set(null);
    }
}
