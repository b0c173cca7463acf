/*
 * Bridges the app's request and push layer to a native long-lived connection engine, GaeaLwp.
 * Outgoing messages are converted to GaeaRequest and sent. Replies come back through a
 * GaeaSendCallback and are routed either to the request's own callback or to the IPC manager.
 * Incoming pushes are converted to ApiRequest, dispatched through ApiRouter and answered through
 * sendResponse. The constructor registers this object with gaeaLwp.setCallback, so engine events,
 * heartbeats and traffic reports arrive here. They are forwarded to the listener set by
 * setCallbacks, or they re-arm the keep-alive alarm. Most public methods return early once release
 * has set gaeaLwp to null.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.dingtalk.gaea.GaeaLwp;
import com.dingtalk.gaea.jni.AttributeKey;
import com.dingtalk.gaea.jni.AttributeValue;
import com.dingtalk.gaea.jni.AttributeValueType;
import com.dingtalk.gaea.jni.ConfigBackupSetting;
import com.dingtalk.gaea.jni.ConfigInitFlag;
import com.dingtalk.gaea.jni.EventInfo;
import com.dingtalk.gaea.jni.EventType;
import com.dingtalk.gaea.jni.GaeaAppInfo;
import com.dingtalk.gaea.jni.GaeaCallback;
import com.dingtalk.gaea.jni.GaeaConnectionType;
import com.dingtalk.gaea.jni.GaeaErrorResult;
import com.dingtalk.gaea.jni.GaeaHttpProxyInfo;
import com.dingtalk.gaea.jni.GaeaHttpProxyStartCallback;
import com.dingtalk.gaea.jni.GaeaHttpProxyStartResult;
import com.dingtalk.gaea.jni.GaeaLwpCallback;
import com.dingtalk.gaea.jni.GaeaMessageId;
import com.dingtalk.gaea.jni.GaeaNetRttCallback;
import com.dingtalk.gaea.jni.GaeaNetRttResult;
import com.dingtalk.gaea.jni.GaeaRegAuthInfo;
import com.dingtalk.gaea.jni.GaeaRequest;
import com.dingtalk.gaea.jni.GaeaResponse;
import com.dingtalk.gaea.jni.GaeaSendCallback;
import com.dingtalk.gaea.jni.GaeaTrafficInfo;
import com.dingtalk.gaea.jni.GaeaUserContext;
import com.selrovel.protocol.android.lwp.LwpConnection;
import com.selrovel.protocol.config.DeliveryRegModel;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * One instance serves either the main process or the remote process, chosen by remoteProcess. In
 * the main process, outgoing requests keep a per-request callback and engine events go to
 * connectionCallback. In the remote process, onEventNotify ignores events, and responses are
 * tagged and forwarded to the LwpConnection listener.
 */
public class GaeaLwpRequestConnection implements RequestCallback2, GaeaLwpCallback {
    public static final String SUCCESS_CODE = "0";
    /**
     * A TYPE_ERROR event whose cause has this status is the only error that onEventNotify turns
     * into reset handling.
     */
    public static final int RESET_ERROR_CODE = -2000;
    /**
     * Limits for updateAppInfoWithRetry. After a failed first try, the task retries until
     * retryCount reaches 2 or 3000 ms have passed, with 2000 ms between retries. So updateAppInfo
     * runs at most three times in all, counting the first synchronous try.
     */
    public static final int MAX_RETRY_COUNT = 2;
    public static final long MAX_RETRY_WAIT_MS = 3000L;
    public static final long RETRY_INTERVAL_MS = 2000L;

    /**
     * Engine handle taken from GaeaManager at construction. release sets it to null, which is why
     * nearly every method checks it before use.
     */
    public GaeaLwp gaeaLwp;
    public LwpExtension config;
    /**
     * Only the main-process constructor creates this. While it is null, updateAppInfo returns
     * false.
     */
    public HeaderCache configStore;
    public ConnectionListener connectionCallback;
    /**
     * Starts as GaeaManager's device-id validity. While it is false, startGaea must push app info
     * before the engine may start. The retry callback sets it to true whatever the outcome.
     */
    public boolean appInfoUpdated;
    public boolean remoteProcess;
    /**
     * Called on a reset-status TYPE_ERROR event, and only when the LwpSwitch check in that branch
     * returns true.
     */
    public Resettable sdkResetHandler;
    /**
     * Only the main-process constructor sets this. When it is null, updateAppInfoWithRetry
     * schedules no retries. auth uses it directly.
     */
    public TaskScheduler2 taskScheduler;
    /**
     * Written on the scheduler thread by the retry task and reset by the caller of
     * updateAppInfoWithRetry, hence volatile.
     */
    public volatile int retryCount = 0;
    /**
     * A snapshot of GaeaManager.isMainReady taken in the constructor. No shown code changes it
     * afterwards.
     */
    public boolean enabled = false;
    public KeepAliveAlarm keepAliveAlarm;
    public Transport2.LogContext logger;
    /**
     * Created lazily on the first TYPE_REQ_LIMIT event that passes the switch check.
     */
    public RequestLimiter requestLimiter = null;
    /**
     * Tracks the auth call in flight so that repeated auth calls with the same id are dropped
     * until the result or the 5 s timeout clears authing.
     */
    public volatile AuthState authState;
    /**
     * Set on TYPE_AUTHED and cleared on TYPE_DISCONNECT. connectWithRttCheck probes RTT only while
     * this is true.
     */
    public volatile boolean authed = false;
    /**
     * Receives the successful responses that onResponse forwards in the remote process.
     */
    public LwpConnection.ConnectionListener listener;

    public static class AuthState {
        public boolean authing;
        public String authId;

        public AuthState(String authId) {
            this.authId = authId;
        }

        /**
         * True only while an auth is in flight and the stored id is empty or equal to the target.
         * Example: authId "a" with authing true gives true for "a" and false for "b". An empty
         * stored id matches any target while authing.
         */
        public boolean matches(String targetAuthId) {
            return (TextUtils.isEmpty(authId) || authId.equals(targetAuthId)) && authing;
        }
    }

    /**
     * Main-process setup. The delegated constructor runs first with remoteProcess false, so the
     * engine is not started there. After it, the scheduler, header cache and keep-alive alarm are
     * attached for later use by startGaea and scheduleKeepAlive.
     */
    public GaeaLwpRequestConnection(TaskScheduler2 mainScheduler, Context context,
                                    LwpExtension appContext, PendingIntent mainKeepAlive,
                                    PendingIntent remoteKeepAlive) {
        this(appContext, false);
        this.taskScheduler = mainScheduler;
        this.configStore = new HeaderCache(appContext, true);
        this.keepAliveAlarm = new KeepAliveAlarm(context, mainKeepAlive, remoteKeepAlive);
    }

    /**
     * The order matters. Backup-mode init runs only in the remote process, before the engine
     * handle is fetched. The callback is registered before any event can be delivered. No-ack
     * topics are added before startGaea starts the engine in the remote process.
     */
    public GaeaLwpRequestConnection(LwpExtension appContext, boolean isRemoteProcess) {
        this.remoteProcess = isRemoteProcess;
        if (isRemoteProcess) {
            GaeaManager.getInstance().init(appContext, ConfigInitFlag.FLAG_INIT_BACKUP);
        }
        this.config = appContext;
        this.gaeaLwp = GaeaManager.getInstance().getLwp();
        this.gaeaLwp.setCallback(this);
        this.enabled = GaeaManager.getInstance().isMainReady();
        this.appInfoUpdated = GaeaManager.getInstance().isDeviceIdValid();
        addNoAckPushTopics();
        if (isRemoteProcess) {
            startGaea();
        }
    }

    /**
     * Receives the final outcome of the deferred app-info retries. It is not called when the first
     * synchronous attempt succeeds.
     */
    public interface UpdateCallback {
        void onResult(boolean success);
    }

    /**
     * Computes timings against sendTime, the elapsedRealtime taken when the push arrived. Example:
     * sendTime 1000, response start 1020, end 1040 and now 1050 give total 50, callback 30 and
     * recv 40. A start or end value of zero or less yields 0 for that part.
     */
    private void logCallback(ApiRequest request, ZipRequest response, long sendTime, String topic, long totalRecvSize, long payloadSize, long headerSize) {
        if (request == null || response == null) {
            return;
        }
        long currentTime = SystemClock.elapsedRealtime();
        long totalCost = currentTime - sendTime;
        long recvCost = response.getEnd() > 0 ? response.getEnd() - sendTime : 0;
        long callbackCost = response.getStart() > 0 ? currentTime - response.getStart() : 0;
        EventDispatcher.notifyEvent(101, request.getRouteCode(), false);
        LwpLogger.logInfoTaggedFormat(
                getLogContext(),
                "[push] callback %s %s %s %d %d %d %d",
                request.getRouteCode(), request.getId(), response.describe(), totalCost, callbackCost, recvCost, totalRecvSize);
    }

    /**
     * While authed and the dead-connection switch is on, the method probes RTT before
     * reconnecting. A failed probe makes the listener call onRttStart, which disconnects with
     * reason "DetectRTTFail" and re-auths. A successful probe only re-triggers auth. In every
     * other case it goes straight to connect.
     */
    public void connectWithRttCheck(final ConnectionListener callback) {
        if (gaeaLwp == null) {
            return;
        }
        if (authed && LwpSwitch.isDetectNetForDeadConnOpt()) {
            LwpSwitch.isRemoveDetectRttWhenSatelliteNetwork();
            this.detectRtt(LwpSwitch.getDetectRttTimeout(2000L), new ConnectionListener.RttListener() {
                @Override
                public void onRttStart() {
                    LwpLogger.logInfoTagged(getLogContext(), "Detect rtt fail, disconnect and trigger auth");
                    reconnect(callback, "DetectRTTFail");
                }

                @Override
                public void onRttDetected(long times) {
                    LwpLogger.logInfoTagged(getLogContext(), "Detect success rtt " + times);
                    connect(callback);
                }
            });
        } else {
            connect(callback);
        }
    }

    /**
     * An empty reason makes reconnect skip the disconnect and only trigger auth.
     */
    public final void connect(final ConnectionListener callback) {
        reconnect(callback, "");
    }

    /**
     * A non-empty reason tears down the current connection before triggerAuth. A failure reaches
     * onConnectFail with the engine's reason, or with a generic message when no error result is
     * given.
     */
    public final void reconnect(final ConnectionListener callback, String reason) {
        if (gaeaLwp == null) {
            return;
        }
        if (!TextUtils.isEmpty(reason)) {
            gaeaLwp.disconnect(reason);
        }
        gaeaLwp.triggerAuth(new GaeaCallback() {
            public void onResult(boolean success, GaeaErrorResult errorResult) {
                if (success) {
                    if (callback != null) {
                        callback.onConnected();
                    }
                } else if (callback != null) {
                    Exception exception = errorResult != null ? new Exception(errorResult.getReason()) : new Exception("Trigger connect fail");
                    callback.onConnectFail(exception);
                }
            }
        });
    }

    /**
     * Maps the engine result onto the listener: a true res passes the measured rtt to
     * onRttDetected, and a false res calls onRttStart. A null result is dropped, so the listener
     * is then never called.
     */
    public void detectRtt(long minWifiRttOpt, final ConnectionListener.RttListener listener) {
        if (gaeaLwp == null) {
            return;
        }
        gaeaLwp.detectRtt(minWifiRttOpt, new GaeaNetRttCallback() {
            public void onResult(GaeaNetRttResult result) {
                if (result == null || listener == null) {
                    return;
                }
                if (result.getRes()) {
                    listener.onRttDetected(result.getRtt());
                } else {
                    listener.onRttStart();
                }
            }
        });
    }

    /**
     * Turns the engine's boolean outcome into a ZipRequest whose only content is a status.
     * Failures keep the engine status when it is positive. Otherwise they use BAD_REQUEST, so a
     * status of 0 or -1 becomes BAD_REQUEST.
     */
    public void authDevice(String deviceId, final ResultCallback6<ZipRequest> callback) {
        if (gaeaLwp == null) {
            return;
        }
        gaeaLwp.devAuth(deviceId, new GaeaCallback() {
            public void onResult(boolean success, GaeaErrorResult errorResult) {
                if (callback == null) {
                    return;
                }
                ZipRequest response;
                if (success) {
                    response = new ZipRequest(Integer.valueOf(NetConstants.StatusCode.OK.code));
                } else {
                    int status = errorResult.getStatus();
                    if (status <= 0) {
                        status = NetConstants.StatusCode.BAD_REQUEST.code;
                    }
                    response = new ZipRequest(Integer.valueOf(status));
                }
                callback.onResult(response);
            }
        });
    }

    public void disconnect() {
        if (gaeaLwp == null) {
            return;
        }
        gaeaLwp.disconnect("");
    }

    /**
     * Main process only. Codes 0 to 3 select the file, master, backup or HTTP connection. Code 100
     * or any unknown code closes all of them, so 2 closes only the backup connection and 7 closes
     * every one.
     */
    public void disconnectByType(int connectType, IOException cause) {
        if (remoteProcess || gaeaLwp == null) {
            return;
        }
        GaeaConnectionType gaeaType = GaeaConnectionType.TYPE_CONN_ALL;
        switch (connectType) {
            case 0: gaeaType = GaeaConnectionType.TYPE_CONN_FILE; break;
            case 1: gaeaType = GaeaConnectionType.TYPE_CONN_MASTER; break;
            case 2: gaeaType = GaeaConnectionType.TYPE_CONN_BACKUP; break;
            case 3: gaeaType = GaeaConnectionType.TYPE_CONN_HTTP; break;
            case 100: default: gaeaType = GaeaConnectionType.TYPE_CONN_ALL; break;
        }
        gaeaLwp.disconnect(gaeaType);
        LwpLogger.logInfoTaggedFormat(getLogContext(), "[master] disconnect connection with type %d", connectType);
    }

    public String getEndpoint() {
        if (gaeaLwp == null) {
            return null;
        }
        return gaeaLwp.getConnectionEndpoint();
    }

    public String getSessionId() {
        if (gaeaLwp == null) {
            return null;
        }
        return gaeaLwp.getSessionId();
    }

    /**
     * Called once from the constructor. Empty topic strings are skipped, and a null or empty set
     * does nothing.
     */
    public final void addNoAckPushTopics() {
        if (gaeaLwp == null) {
            return;
        }
        Set<String> topics = PushTopicConfig.getNoAckPushTopics();
        if (topics == null || topics.isEmpty()) {
            return;
        }
        for (String topic : topics) {
            if (!TextUtils.isEmpty(topic)) {
                gaeaLwp.addNoAckPushTopic(topic);
            }
        }
    }

    /**
     * Created lazily so that every log line from this class shares the same tagged context.
     */
    @Override
    public Transport2.LogContext getLogContext() {
        if (logger == null) {
            logger = new Transport2.LogContext("[GAEA-LWP] ");
        }
        return logger;
    }

    public boolean isIdle() {
        if (gaeaLwp == null) {
            return false;
        }
        return gaeaLwp.isIdle();
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * A failure to read the session id is swallowed and leaves it as "". A response counts as
     * successful only if the IS_SUCCESS header is registered and its value is true.
     */
    public void recordCallbackStats(ApiRequest request, ZipRequest response) {
        if (request == null || response == null) {
            return;
        }
        String sessionId = "";
        try {
            sessionId = getSessionId();
        } catch (Exception e) {
            // ignore
        }
        EventDispatcher.notifyResponse(sessionId, request, response);
        boolean success = response.isRegistered(HeaderKeys.IS_SUCCESS) && response.getBoolean(HeaderKeys.IS_SUCCESS);
        EventDispatcher.notifyEvent(100, request.getRouteCode(), success);
    }

    public void logout() {
        if (gaeaLwp == null) {
            return;
        }
        gaeaLwp.logout();
    }

    /**
     * Events are handled only in the main process, and most cases just forward to
     * connectionCallback when one is set. The switch has no default branch, so event types not
     * listed are only logged.
     */
    public void onEventNotify(EventInfo eventInfo) {
        if (remoteProcess || eventInfo == null) {
            return;
        }
        LwpLogger.logInfoTaggedFormat(getLogContext(), "event info : %s", eventInfo.toString());
        EventType eventType = eventInfo.eventType;
        switch (eventType) {
            case TYPE_START_CONNECT:
                if (connectionCallback != null) {
                    connectionCallback.onStart();
                }
                break;
            case TYPE_CONNECT_FAIL:
            case TYPE_NET_UNAVAILABLE:
                if (connectionCallback != null) {
                    IOException exception = new IOException(eventInfo.eventCause.toString());
                    connectionCallback.onConnectFail(exception);
                    connectionCallback.onNetConnected();
                }
                break;
            // authed becomes true before listeners are told, so a listener that calls
            // connectWithRttCheck at once already sees the probe condition.
            case TYPE_AUTHED:
                authed = true;
                if (connectionCallback != null) {
                    connectionCallback.onConnected();
                }
                break;
            case TYPE_NET_AVAILABLE:
            case TYPE_NET_CONNECTED:
                if (connectionCallback != null) {
                    // An EmptyConnectionListener has reset2 called before onAvailable.
                    if (connectionCallback instanceof ConnectionListener.EmptyConnectionListener) {
                        ((ConnectionListener.EmptyConnectionListener) connectionCallback).reset2();
                    }
                    connectionCallback.onAvailable();
                }
                break;
            case TYPE_DISCONNECT:
                // Clearing authed here stops connectWithRttCheck from probing RTT until the next
                // TYPE_AUTHED event.
                authed = false;
                if (connectionCallback != null) {
                    IOException exception = new IOException(eventInfo.eventCause.toString());
                    connectionCallback.onUnavailable(exception);
                }
                break;
            case TYPE_ERROR:
                GaeaErrorResult errorResult = eventInfo.eventCause;
                // Any other status, or a missing cause, is ignored. The reset path calls
                // GaeaResetHelper before the registered handler.
                if (errorResult != null && errorResult.getStatus() == RESET_ERROR_CODE) {
                    LwpLogger.logInfoTaggedFormat(getLogContext(), "Gaea sdk has err: %s and will be reset", errorResult.getReason());
                    if (LwpSwitch.isGaeaSdkResetDisable()) {
                        GaeaResetHelper.requestReset();
                        if (sdkResetHandler != null) {
                            sdkResetHandler.reset();
                        }
                    }
                }
                break;
            case TYPE_REQ_LIMIT:
                // Only string-typed attributes are read. A missing uri stays null and a missing
                // count stays 0, and both are still recorded.
                if (LwpSwitch.isGaeaFlowLimitAlarmEnable() && eventInfo.eventDetail != null) {
                    String uri = null;
                    long reqCount = 0;
                    AttributeValue uriAttr = eventInfo.eventDetail.get(AttributeKey.ATTR_URI);
                    if (uriAttr != null && uriAttr.type == AttributeValueType.STRING_TYPE) {
                        uri = uriAttr.valueString;
                    }
                    AttributeValue countAttr = eventInfo.eventDetail.get(AttributeKey.ATTR_REQ_COUNT);
                    if (countAttr != null && countAttr.type == AttributeValueType.STRING_TYPE) {
                        reqCount = StringUtils2.parseLong(countAttr.valueString);
                    }
                    if (requestLimiter == null) {
                        requestLimiter = new RequestLimiter();
                    }
                    requestLimiter.recordRequest(uri, reqCount);
                }
                break;
            case TYPE_RECONNECT:
                // The interval string is parsed as a delay. scheduleKeepAlive ignores values of 0
                // or less, so a missing or non-positive interval schedules nothing.
                if (eventInfo.eventDetail != null) {
                    AttributeValue intervalAttr = eventInfo.eventDetail.get(AttributeKey.ATTR_INTERVAL);
                    String intervalStr = null;
                    if (intervalAttr != null && intervalAttr.type == AttributeValueType.STRING_TYPE) {
                        intervalStr = intervalAttr.valueString;
                    }
                    long triggerTime = StringUtils2.parseLong(intervalStr);
                    this.scheduleKeepAlive(triggerTime, "Reconnect");
                }
                break;
            case TYPE_NETWORK_WEAK:
                // In debug mode the signal is sent over IPC as an extras map. Otherwise
                // DualChannelManager handles it in this process.
                if (IpcPushManager.getInstance().isDebugMode()) {
                    LwpLogger.logInfoTagged(getLogContext(), "[Dual]remote service GaeaLwpRequestConnection onEventNotify TYPE_NETWORK_WEAK");
                    HashMap<String, String> weakDualChannelMap = new HashMap<>();
                    weakDualChannelMap.put("type-ipc-msg", "type-network-weak");
                    IpcPushManager.getInstance().notifyExtrasChanged(weakDualChannelMap);
                } else {
                    LwpLogger.logInfoTagged(getLogContext(), "[Dual]main GaeaLwpRequestConnection onEventNotify TYPE_NETWORK_WEAK");
                    DualChannelManager.getInstance().onNetworkWeak();
                }
                break;
            case TYPE_SPEED_WITH_CELLULAR:
                // Same routing as the weak-network case, with a different ipc-msg value and a
                // different DualChannelManager method.
                if (IpcPushManager.getInstance().isDebugMode()) {
                    LwpLogger.logInfoTagged(getLogContext(), "[Dual]remote service GaeaLwpRequestConnection onEventNotify TYPE_SPEED_WITH_CELLULAR");
                    HashMap<String, String> speedDualChannelMap = new HashMap<>();
                    speedDualChannelMap.put("type-ipc-msg", "type-speed-with-cellular");
                    IpcPushManager.getInstance().notifyExtrasChanged(speedDualChannelMap);
                } else {
                    LwpLogger.logInfoTagged(getLogContext(), "[Dual]main GaeaLwpRequestConnection onEventNotify TYPE_SPEED_WITH_CELLULAR");
                    DualChannelManager.getInstance().onSpeedWithCellular();
                }
                break;
        }
    }

    /**
     * The alarm is re-armed before the heartbeat is sent, so the next wake-up is scheduled even if
     * sending does nothing.
     */
    public void onHeartbeat(long triggerTime) {
        scheduleKeepAlive(triggerTime, "Heartbeat");
        if (config != null) {
            config.sendHeartbeat();
        }
    }

    @Override
    public void sendRequest(Message2 message) {
        sendRequest(message, false);
    }

    /**
     * Pushes that fail conversion are dropped. Otherwise the push is logged with the sizes it
     * arrived with. A callback is installed to answer and log once the handler replies, and the
     * request is then dispatched. The sizes, start time and trace id are copied into finals so
     * that the callback can capture them.
     */
    public void onPushRequest(GaeaRequest gaeaRequest) {
        int reqSize;
        int recvSize;
        long startTime;
        String tag;

        final ApiRequest apiRequest = GaeaConverter.fromGaeaRequest(gaeaRequest);
        if (apiRequest == null) {
            return;
        }
        reqSize = apiRequest.lookupHandle(HeaderKeys.REQ_SIZE).get();
        recvSize = apiRequest.lookupHandle(HeaderKeys.RECV_SIZE).get();
        startTime = SystemClock.elapsedRealtime();
        tag = LwpAccessStats.newTraceId();
        String sessionId = getSessionId();
        LwpLogger.logInfoTaggedFormat(
                getLogContext(),
                "Recv push[%d][%s] %s %s ( %d %d )",
                reqSize + recvSize,
                TextUtils.isEmpty(sessionId) ? "" : sessionId,
                apiRequest.getRouteCode(), apiRequest.getId(),
                reqSize, recvSize);

        final long finalReqSize = reqSize;
        final long finalRecvSize = recvSize;
        final long finalStartTime = startTime;
        final String finalTag = tag;
        apiRequest.callback = new ResultCallback6<ZipRequest>() {
            @Override
            public void onResult(ZipRequest response) {
                // A handler that marks NO_RESPONSE true suppresses the reply to the server, though
                // timing is still logged. Example sizes: request 100+20 and response 30+5 give a
                // totalRecvSize of 155.
                Boolean cancelValue = apiRequest.lookupHandle(HeaderKeys.NO_RESPONSE).get();
                int recvSize = response.getInt(HeaderKeys.REQ_SIZE);
                recvSize += response.getInt(HeaderKeys.RECV_SIZE);
                long totalRecvSize = finalReqSize + recvSize + finalRecvSize;
                if (cancelValue == null || !cancelValue) {
                    sendResponse(apiRequest, response);
                }
                logCallback(apiRequest, response, finalStartTime, finalTag, totalRecvSize, finalReqSize + finalRecvSize, recvSize);
            }
        };
        ApiRouter.dispatch(apiRequest);
    }

    /**
     * Timing fields bracket the callback. callbackEndTime is set only when a callback or the IPC
     * path actually runs. IPC requests are not given to their callback. Instead the response is
     * stamped with session, queue and send times and passed to IpcPushManager.
     */
    public final void handleCallback(ApiRequest request, ZipRequest response) {
        request.callbackStartTime = SystemClock.elapsedRealtime();
        FlowController.getInstance().update(request, response);

        if (request.getBoolean(HeaderKeys.IPC_REQUEST, false)) {
            String sessionId = getSessionId();
            if (TextUtils.isEmpty(sessionId)) {
                sessionId = "";
            }
            response.lookupHandle(HeaderKeys.SESSION_ID).set(sessionId);
            response.lookupHandle(HeaderKeys.QUEUE_TIME).set(request.queueTime);
            response.lookupHandle(HeaderKeys.SEND_TIME).set(request.sendTime);
            IpcPushManager.getInstance().receiveMessage(response);
            request.callbackEndTime = SystemClock.elapsedRealtime();
            return;
        }

        // A stream cancel always blocks delivery. An rpc-msg cancel blocks it only while the
        // leak-fix switch is on. A missing callback is treated the same way, being logged instead
        // of delivered.
        boolean streamCancel = "cancel".equals(request.getHeaderValue("stream"));
        boolean rpcCancel = LwpSwitch.isStreamRpcCancelLeakFix() && "cancel".equals(request.getHeaderValue("rpc-msg"));

        if (streamCancel || rpcCancel || request.callback == null) {
            LwpLogger.logInfoTaggedFormat(getLogContext(), "[Request] %s: reply is null or cancel stream %s",
                    request.getRouteCode(), streamCancel ? "1" : "0");
        } else {
            request.callback.onResult(response);
            request.callbackEndTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Every response is logged, but only the remote process forwards them. Responses with a status
     * other than OK or PARTIAL are logged and dropped. Accepted responses are flagged as remote
     * with channel 6 before the listener sees them.
     */
    public void onResponse(GaeaRequest request, GaeaResponse response) {
        LwpLogger.logInfoTaggedFormat(getLogContext(), "Recv response: %s \n for %s", response.toString(), request.toString());
        if (!remoteProcess) {
            return;
        }
        ZipRequest zipResponse = GaeaConverter.fromGaeaResponse(response);
        if (zipResponse == null) {
            return;
        }
        IdGenerator idGenerator = new IdGenerator(response.messageId.getId(), response.messageId.getSeq());
        NetConstants.StatusCode statusCode = zipResponse.getRouteType();
        if (statusCode != NetConstants.StatusCode.PARTIAL && statusCode != NetConstants.StatusCode.OK) {
            LwpLogger.logInfoTaggedFormat(getLogContext(), "Recv error response %s", zipResponse.getId());
        } else {
            zipResponse.lookupHandle(RequestCallback2.REMOTE_RESPONSE).set(true);
            zipResponse.lookupHandle(RequestCallback2.RESPONSE_CHANNEL).set(6);
            if (listener != null) {
                listener.onReceive(null, zipResponse);
            }
        }
    }

    /**
     * Ignored in the remote process. Otherwise every connection is closed through disconnect.
     */
    @Override
    public void onResetFailed(IOException reason) {
        if (remoteProcess || gaeaLwp == null) {
            return;
        }
        disconnect();
        LwpLogger.logInfoTagged(getLogContext(), "[master] close over");
    }

    /**
     * Packs the engine's send and receive byte counts into a DetectionResult for the connection
     * listener and logs them. A null report is ignored.
     */
    public void onTraffic(GaeaTrafficInfo traffic) {
        if (traffic == null) {
            return;
        }
        ConnectionListener.DetectionResult detectionResult = new ConnectionListener.DetectionResult();
        detectionResult.rttMillis = traffic.sendBytes;
        detectionResult.timestamp = traffic.recvBytes;
        if (connectionCallback != null) {
            connectionCallback.onDetected(detectionResult);
        }
        LwpLogger.logInfoTaggedFormat(getLogContext(), "Traffic: send (%s), recv (%s)",
                String.valueOf(detectionResult.rttMillis), String.valueOf(detectionResult.timestamp));
    }

    public void setAppStatus(boolean foreground) {
        if (gaeaLwp == null) {
            return;
        }
        gaeaLwp.updateAppStatus(foreground);
    }

    public void updateUserContext(UserContext userContextInfo) {
        if (gaeaLwp == null) {
            return;
        }
        // The user id and data are copied into the engine's own context type before the update.
        GaeaUserContext userContext = new GaeaUserContext(userContextInfo.getUserId(), userContextInfo.getUserData());
        gaeaLwp.updateCurrentUserContext(userContext);
    }

    public void updateDualChannelSetting(boolean enabled) {
        if (gaeaLwp == null) {
            return;
        }
        gaeaLwp.updateDualChannelSetting(enabled);
    }

    /**
     * If app info is already set, the engine starts at once. Otherwise it starts at once only when
     * the synchronous update succeeds. If that fails, start waits for the retry callback, which
     * falls back to a freshly generated device id with an empty app key. Without a scheduler no
     * retry is queued, so start then does not happen here.
     */
    public void startGaea() {
        if (gaeaLwp == null) {
            return;
        }
        boolean ready = true;
        if (!appInfoUpdated) {
            ready = updateAppInfoWithRetry(new UpdateCallback() {
                @Override
                public void onResult(boolean success) {
                    appInfoUpdated = true;
                    if (!success && gaeaLwp != null) {
                        String deviceId = AppConfigUtils.getDeviceId();
                        LwpLogger.logInfoTaggedFormat(getLogContext(), "Update app info fail, then generate a new did=%s", deviceId);
                        gaeaLwp.setAppInfo(new GaeaAppInfo(deviceId, ""));
                    }
                    if (gaeaLwp != null) {
                        gaeaLwp.start();
                    }
                }
            });
        }
        if (ready) {
            gaeaLwp.start();
        }
    }

    /**
     * When the engine is gone, the caller still gets an empty result, so anything waiting on the
     * callback is not left hanging.
     */
    public void startHttpProxy(GaeaHttpProxyInfo proxyInfo, GaeaHttpProxyStartCallback callback) {
        if (gaeaLwp == null) {
            LwpLogger.logInfoTagged(getLogContext(), "GaeaLwpRequestConnection startGaeaHttpProxy, but mGaeaLwp is null");
            if (callback != null) {
                callback.onResult(new GaeaHttpProxyStartResult());
            }
            return;
        }
        gaeaLwp.startGaeaHttpProxy(proxyInfo, callback);
    }

    /**
     * The setting is built from both the process role and the flag, so the same flag may give
     * different settings in the main and remote processes.
     */
    public void updateBackupSetting(boolean enabled) {
        if (gaeaLwp == null) {
            return;
        }
        ConfigBackupSetting settings = GaeaManager.getInstance().createBackupSetting(remoteProcess, enabled);
        gaeaLwp.updateBackupSetting(settings);
    }

    public void resetGaea() {
        if (gaeaLwp == null) {
            return;
        }
        gaeaLwp.reset();
    }

    public void refreshCache() {
        if (gaeaLwp == null) {
            return;
        }
        // Exceptions from the engine are caught and logged, so a failed refresh never reaches the
        // caller.
        try {
            gaeaLwp.refreshCacheHeader();
        } catch (Exception e) {
            LwpLogger.logInfoTaggedFormat(getLogContext(), "refreshCacheHeader exp ", e.getMessage());
        }
    }

    /**
     * Both values are read when an event arrives, so replacing them takes effect from the next
     * engine event.
     */
    public void setCallbacks(ConnectionListener connectionCallback, Resettable resettable) {
        this.connectionCallback = connectionCallback;
        this.sdkResetHandler = resettable;
    }

    public void clearConfig() {
        GaeaManager.getInstance().clearConfig();
    }

    /**
     * Pushes the device id and app key from the cached headers into the engine. It returns true
     * only when a "did" entry exists and is not a placeholder id. A missing "app-key" is passed as
     * null.
     */
    public final boolean updateAppInfo() {
        if (gaeaLwp == null || configStore == null) {
            return false;
        }
        Map<String, String> headers = configStore.getHeaders();
        if (headers.containsKey("did")) {
            String deviceId = headers.get("did");
            String appKey = headers.get("app-key");
            if (!AppConfigUtils.isPlaceholderId(deviceId)) {
                GaeaAppInfo appInfo = new GaeaAppInfo(deviceId, appKey);
                LwpLogger.logInfoTagged(getLogContext(), StringUtils2.concat("Update app info: ", appInfo.toString()));
                gaeaLwp.setAppInfo(appInfo);
                return true;
            }
        }
        return false;
    }

    /**
     * The return value reflects only the immediate attempt. The callback runs only on the retry
     * path, after a success or once the limits are reached. When the first try succeeds, the
     * caller must act on the returned true, as startGaea does.
     */
    public final boolean updateAppInfoWithRetry(final UpdateCallback callback) {
        boolean result = updateAppInfo();
        if (!result && taskScheduler != null) {
            final long startTime = SystemClock.elapsedRealtime();
            retryCount = 0;
            LwpTrace.mark(StringUtils2.concat("retry", "-", retryCount));
            // The task is built with 1000L and, after each failed retry, re-armed with
            // setDelay(RETRY_INTERVAL_MS) and scheduled again. The same task object is reused, so
            // retryCount and startTime carry across runs.
            final TaskScheduler2.Task task = new TaskScheduler2.Task("did-update", 1000L) {
                @Override
                public void run() {
                    LwpLogger.logInfoTagged(getLogContext(), "Try update app info again");
                    boolean success = updateAppInfo();
                    retryCount++;
                    long elapsed = SystemClock.elapsedRealtime() - startTime;
                    if (!success) {
                        LwpTrace.mark(StringUtils2.concat("retry", "-", retryCount));
                        if (taskScheduler != null && retryCount < MAX_RETRY_COUNT && elapsed < MAX_RETRY_WAIT_MS) {
                            setDelay(RETRY_INTERVAL_MS);
                            taskScheduler.scheduleNow(this);
                            return;
                        }
                    }
                    if (callback != null) {
                        callback.onResult(success);
                    }
                }
            };
            taskScheduler.scheduleNow(task);
        }
        return result;
    }

    /**
     * Turns a relative interval into an absolute wall-clock trigger. For example, a current time
     * of 1,000,000 ms and an interval of 30,000 ms give 1,030,000. No alarm exists in the remote
     * process, and intervals of 0 or less are ignored.
     */
    public final void scheduleKeepAlive(long triggerTime, String tag) {
        if (keepAliveAlarm == null || triggerTime <= 0) {
            return;
        }
        long nextTrigger = System.currentTimeMillis() + triggerTime;
        LwpLogger.logInfoTagged(getLogContext(), StringUtils2.concat(TextJoin.join("[", tag, "] App keep alive: trigger "), nextTrigger, ", interval ", triggerTime));
        keepAliveAlarm.schedule(nextTrigger, triggerTime);
    }

    /**
     * In the remote process the message is flagged VIA_REMOTE before conversion, so the flag
     * travels with the request. It is then sent without a per-request callback, since replies come
     * back through onResponse. The main path accepts only ApiRequest, applies stream and rpc
     * header rules, and sends with a callback.
     */
    @Override
    public void sendRequest(Message2 message, boolean isPush) {
        if (message == null || gaeaLwp == null) {
            return;
        }

        final ApiRequest request;
        LwpConnLog.logSend(getLogContext(), message);
        if (remoteProcess) {
            message.lookupHandle(HeaderKeys.VIA_REMOTE).set(true);
            GaeaRequest gaeaRequest = GaeaConverter.toGaeaRequest(message);
            if (gaeaRequest == null) {
                return;
            }
            int payloadSize = gaeaRequest.payload != null ? gaeaRequest.payload.length : 0;
            LwpLogger.logInfoTaggedFormat(getLogContext(), "send [%d]: %s", payloadSize, gaeaRequest.toString());
            gaeaLwp.send(gaeaRequest);
            return;
        }

        if (!(message instanceof ApiRequest)) {
            return;
        }
        final long startTime = SystemClock.elapsedRealtime();
        request = (ApiRequest) message;
        // A mismatched reply id is only logged, and the reply is still delivered. A server
        // timestamp above 0 is saved when the switch allows it. Delivery through handleCallback
        // comes before stats are recorded.
        GaeaSendCallback tempCallback = new GaeaSendCallback() {
            public void onResult(GaeaRequest gaeaRequest, GaeaResponse gaeaResponse) {
                if (gaeaResponse == null) {
                    return;
                }
                GaeaMessageId messageId = gaeaResponse.getMessageId();
                String sessionId = getSessionId();
                String sessionIdDisplay = TextUtils.isEmpty(sessionId) ? "" : sessionId;
                int payloadSize = gaeaResponse.payload != null ? gaeaResponse.payload.length : 0;
                LwpLogger.logInfoTaggedFormat(
                        getLogContext(),
                        "Recv [%d][%s]: %s %s %s %d",
                        payloadSize,
                        sessionIdDisplay,
                        message.describe(),
                        gaeaResponse.status,
                        GaeaConverter.messageIdToString(messageId),
                        SystemClock.elapsedRealtime() - startTime);

                String responseId = messageId.getId();
                String requestId = message.getMessageId().getId();
                if (!TextUtils.equals(responseId, requestId)) {
                    LwpLogger.logInfoTaggedFormat(getLogContext(), "Recv response invalid [%s]: [%s]", responseId, requestId);
                }

                ZipRequest zipResponse = GaeaConverter.fromGaeaResponse(gaeaResponse);
                if (LwpSwitch.isServerTimeUpdateTimeoutOpt()) {
                    String serverTimeStr = zipResponse.getHeader("server-timestamp");
                    if (!TextUtils.isEmpty(serverTimeStr)) {
                        long serverTime = StringUtils2.parseLong(serverTimeStr);
                        if (serverTime > 0) {
                            ServerTimeSync.saveServerTime(serverTime);
                        }
                    }
                }

                handleCallback(request, zipResponse);
                recordCallbackStats(request, zipResponse);
            }
        };

        // A "new" stream gets stream-id set to the message id unless one is present. A stream
        // cancel without a stream-id is dropped. While the leak-fix switch is off, a stream cancel
        // is sent with no callback, and while it is on, handleCallback suppresses delivery
        // instead.
        String streamMode = message.getHeaderValue("stream");
        boolean cancelCallback = false;
        if (!StringUtils2.isEmpty(streamMode)) {
            if ("new".equals(streamMode)) {
                if (!message.hasHeader("stream-id")) {
                    message.setHeader("stream-id", message.getId());
                }
            } else if ("cancel".equals(streamMode)) {
                String streamIdCancel = message.getHeaderValue("stream-id");
                if (StringUtils2.isEmpty(streamIdCancel)) {
                    LwpLogger.logInfoTagged(getLogContext(), "Stream cancel, but stream id empty, request " + message.getRouteCode());
                    return;
                }
                if (!LwpSwitch.isStreamRpcCancelLeakFix()) {
                    cancelCallback = true;
                }
            }
        } else {
            // An rpc cancel is not sent as a message. It becomes an engine cancel of the id parsed
            // from rpc-msg-id, and it is dropped if that id is empty. A "new" rpc gets rpc-msg-id
            // set to the message id unless one is present.
            String rpcMode = message.getHeaderValue("rpc-msg");
            if (!StringUtils2.isEmpty(rpcMode)) {
                if ("cancel".equals(rpcMode)) {
                    String rpcCancelId = message.getHeaderValue("rpc-msg-id");
                    if (StringUtils2.isEmpty(rpcCancelId)) {
                        LwpLogger.logInfoTagged(getLogContext(), "Rpc cancel, but id empty, request " + message.getRouteCode());
                        return;
                    }
                    LwpLogger.logInfoTaggedFormat(getLogContext(), "Rpc cancel req %s %s", message.getRouteCode(), rpcCancelId);
                    gaeaLwp.cancel(GaeaConverter.toGaeaMessageId(IdGenerator.parse(rpcCancelId)));
                    return;
                }
                if ("new".equals(rpcMode) && !message.hasHeader("rpc-msg-id")) {
                    message.setHeader("rpc-msg-id", message.getId());
                }
            }
        }

        GaeaRequest gaeaRequest = GaeaConverter.toGaeaRequest(message);
        if (gaeaRequest == null) {
            return;
        }
        int size = gaeaRequest.payload != null ? gaeaRequest.payload.length : 0;
        LwpLogger.logInfoTaggedFormat(getLogContext(), "send [%d]: %s", size, gaeaRequest.toString());
        gaeaLwp.send(gaeaRequest, cancelCallback ? null : tempCallback);
    }

    @Override
    public void setListener(LwpConnection.ConnectionListener listener) {
        this.listener = listener;
    }

    /**
     * A response without a message id inherits the request's id before conversion, so the engine
     * can pair it with the request it answers. Both sides are converted and sent together.
     */
    public final void sendResponse(ApiRequest request, ZipRequest response) {
        if (request == null || response == null || gaeaLwp == null) {
            return;
        }
        if (response.getMessageId() == null) {
            response.setMessageId(request.getMessageId());
        }
        LwpConnLog.logSend(getLogContext(), response);
        GaeaResponse gaeaResponse = GaeaConverter.toGaeaResponse(response);
        GaeaRequest gaeaRequest = GaeaConverter.toGaeaRequest(request);
        gaeaLwp.send(gaeaRequest, gaeaResponse);
    }

    /**
     * A call goes ahead only with a non-empty id, a live engine and no matching auth in flight.
     * Otherwise it just logs the id's hash. A 5 s task clears authing if no result arrives. On a
     * result, authing is cleared and the same task is posted at the front of the scheduler.
     */
    public void auth(String authId, final ResultCallback6<ZipRequest> callback) {
        if (!TextUtils.isEmpty(authId) && gaeaLwp != null && (authState == null || !authState.matches(authId))) {
            if (authState == null) {
                authState = new AuthState(authId);
            } else {
                authState.authId = authId;
            }
            authState.authing = true;
            final TaskScheduler2.Task task = new TaskScheduler2.Task("auth-task", 5000L) {
                @Override
                public void run() {
                    if (authState.authing) {
                        authState.authing = false;
                    }
                }
            };
            taskScheduler.scheduleNow(task);
            gaeaLwp.auth(authId, new GaeaCallback() {
                public void onResult(boolean success, GaeaErrorResult errorResult) {
                    authState.authing = false;
                    taskScheduler.postAtFront(task);
                    if (callback == null) {
                        return;
                    }
                    ZipRequest response;
                    if (success) {
                        response = new ZipRequest(Integer.valueOf(NetConstants.StatusCode.OK.code));
                        // When success comes with code "0" and registration push bytes, those
                        // bytes are serialized into the response body. A serialization error is
                        // logged, and the response is still returned with no body.
                        if (errorResult != null && "0".equals(errorResult.getCode())) {
                            GaeaRegAuthInfo regAuthInfo = GaeaManager.getInstance().getRegAuthInfo();
                            if (regAuthInfo != null && regAuthInfo.pushBytes != null && regAuthInfo.pushBytes.length > 0) {
                                try {
                                    DeliveryRegModel regModel = new DeliveryRegModel();
                                    regModel.pushBytes = regAuthInfo.pushBytes;
                                    response.body = MapperFactory.get("p").serialize(regModel, false);
                                } catch (Exception e) {
                                    LwpLogger.logInfoTaggedFormat(getLogContext(), "syncContext cast exception", e.getMessage());
                                }
                            }
                        }
                        response.addHeader("uid", Constants4.USER_NAME);
                    } else {
                        // As in authDevice, a status of 0 or less becomes BAD_REQUEST.
                        int status = errorResult.getStatus();
                        if (status <= 0) {
                            status = NetConstants.StatusCode.BAD_REQUEST.code;
                        }
                        response = new ZipRequest(Integer.valueOf(status));
                    }
                    callback.onResult(response);
                }
            });
        } else {
            LwpLogger.logInfoTaggedFormat(getLogContext(), "Auth doing %d", authId != null ? authId.hashCode() : 0);
        }
    }

    /**
     * The order matters: the engine is reset while its handle is still valid, then the manager is
     * destroyed. Nulling the handle turns later calls into early returns.
     */
    public void release() {
        resetGaea();
        GaeaManager.getInstance().destroy();
        gaeaLwp = null;
    }
}
