/*
 * Runs a request/response and push protocol over one OkHttp WebSocket; each request is JSON with
 * an "lwp" path, a "headers" object holding a "mid" id, and an optional "body". Lifecycle and send
 * methods post to a worker thread, where socket state, pendingRequests and timers change, and
 * answers reach callers through mainHandler. Connecting opens the socket with a cached label or a
 * requested token, sends /reg on open, and on a 200 releases queued connect callbacks and starts
 * heartbeat and token-refresh timers. Stale socket events and token answers are dropped. Call init
 * first: config and authProvider are read when connecting.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

@SourceDebugExtension("SMAP\nLiteWebSocketLwpChannel.kt\nKotlin\n*S Kotlin\n*F\n+ 1 LiteWebSocketLwpChannel.kt\ncom/obtaren/qwnote/rpc/websocket/LiteWebSocketLwpChannel\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,835:1\n1#2:836\n288#3,2:837\n1855#3,2:839\n1855#3,2:841\n*S KotlinDebug\n*F\n+ 1 LiteWebSocketLwpChannel.kt\ncom/obtaren/qwnote/rpc/websocket/LiteWebSocketLwpChannel\n*L\n543#1:837,2\n577#1:839,2\n684#1:841,2\n*E\n")
public final class LiteWebSocketLwpChannel implements Client {
    /**
     * Thread on which request callbacks (onResponse and onFailure) and queryDelay's HTTP answers
     * run; the mask constructor defaults it to a main-looper Handler.
     */
    public final Handler mainHandler;
    /**
     * Message handed to a request's onFailure and to requestResultReporter whenever
     * PendingRequest.complete fails it; the detailed reason is only logged.
     */
    public final String localErrorMessage;
    /**
     * Receives one LiteRpcRequestResult per server answer and per locally failed request, carrying
     * path, id, success flag, code and elapsed time.
     */
    public final Function1<LiteRpcRequestResult, Unit> requestResultReporter;
    public final Function1<ConnectionState3, Unit> connectionStateReporter;
    /**
     * Client for the socket itself: 10 s connect timeout and no read timeout, so quiet gaps
     * between frames do not fail the socket.
     */
    public final OkHttpClient webSocketClient;
    /**
     * Built from webSocketClient's settings plus a 10 s read timeout; used only for the plain HTTP
     * time query in queryDelay.
     */
    public final HttpRpcClient requestClient;
    public final HandlerThread workerThread;
    /**
     * Requests sent and awaiting an answer, keyed by request id. Response, timeout and send
     * failure each remove the entry and act only if the removal found it.
     */
    public final ConcurrentHashMap<String, PendingRequest> pendingRequests;
    /**
     * Push handlers keyed by "lwp" path, with "*" receiving every push as well. Each key holds one
     * handler, so subscribing again to a key replaces the earlier handler.
     */
    public final ConcurrentHashMap<String, ResultListener4> channelHandlers;
    /**
     * Seeded with the wall-clock time at construction and incremented per request, so ids rise
     * within one instance: a seed of 1000 gives 1001, then 1002.
     */
    public final AtomicLong requestIdCounter;
    public final LiteRpcServiceProxy serviceProxy;
    /**
     * Guards the authenticating and authenticated pair so the check-then-set steps in connect and
     * refreshAuthentication happen as one unit.
     */
    public final Object lock;
    /**
     * Account that last passed /reg; connect drops an authenticated socket when AppConfig reports
     * a different account. resetConnection and refreshAuthentication empty it.
     */
    public String accountId;
    public String endpoint;
    /**
     * onReady/onError pairs queued while an attempt is in progress; released on a /reg 200, failed
     * by failAuthentication and failPendingRequests.
     */
    public final PendingAuthRequestQueue pendingConnectCallbacks;
    /**
     * The three tasks are fields so the same Runnable instance can be posted and later removed
     * from workerHandler by identity.
     */
    public final Runnable heartbeatTask;
    public final Runnable tokenRefreshTask;
    public final Runnable reconnectTask;
    public Handler workerHandler;
    /**
     * Set only by init; supplies requestTimeoutMs and tokenCheckIntervalMs.
     */
    public AppContextHolder config;
    /**
     * Set only by init; supplies the cached label, the isAvailable check, the refresh delay and
     * fresh tokens through setListener.
     */
    public TrackingState authProvider;
    /**
     * Bumped by every reset, disconnect and token request; a token answer is used only if this is
     * unchanged since its request was made.
     */
    public long generation;
    /**
     * authenticating runs from the start of a connect or refresh until /reg settles; authenticated
     * is set only by a /reg 200. No path sets both true.
     */
    public boolean authenticating;
    public boolean authenticated;
    /**
     * Current socket. Listener events carrying any other socket are ignored, so a replaced or
     * detached socket cannot change state.
     */
    public WebSocket webSocket;
    /**
     * Server clock reading and the elapsedRealtime at which it was taken; getServerTime
     * extrapolates from the pair. Volatile because queryDelay reads them from the caller's thread
     * and from OkHttp's thread.
     */
    public volatile long serverTimeMillis;
    public volatile long serverTimeSyncedAt;
    public static final Companion Companion = new Companion(null);
    public static final String LOG_TAG = "LiteWsLWP";
    public static final String REGISTER_PATH = "/reg";
    public static final String HEARTBEAT_PATH = "/!";
    public static final String REDACTED_PLACEHOLDER = "<redacted>";
    public static final String LOGIN_URI_PREFIX = "/r/Adaptor/LoginI/";
    public static final String SERVER_TIMESTAMP_HEADER = "server-timestamp";
    public static final String DATE_HEADER = "Date";
    public static final String WILDCARD_CHANNEL = "*";
    public static final int CODE_SUCCESS = 200;
    public static final int CODE_UNAUTHORIZED = 401;
    /**
     * Codes 200 to 299 are reported as success to requestResultReporter.
     */
    public static final IntRange SUCCESS_RANGE = new IntRange(200, 299);
    public static final long RESPONSE_TIMEOUT_SECONDS = 10;
    public static final long CONNECT_TIMEOUT_SECONDS = 10;
    /**
     * Delay before the reconnect that disconnect schedules.
     */
    public static final long RESUME_DELAY_MS = 300;
    public static final int NORMAL_CLOSURE_CODE = 1000;
    /**
     * Local error codes for failures detected on this side, passed to callbacks in place of a
     * server code.
     */
    public static final int ERROR_NOT_CONNECTED = -4100;
    public static final int ERROR_SEND_FAILED = -4101;
    public static final int ERROR_REQUEST_TIMEOUT = -4102;
    public static final int ERROR_INTERRUPTED = -4103;
    public static final int ERROR_EMPTY_TOKEN = -4104;
    public static final int ERROR_SHUTDOWN = -4105;
    public static final int ERROR_INVALID_PARAM = -4106;
    public static final int ERROR_ENDPOINT_UNAVAILABLE = -4107;
    public static final int ERROR_UNKNOWN = -4199;

    /**
     * Builds both HTTP clients and starts the worker thread before returning, so workerHandler is
     * usable at once; no connection is attempted until init.
     */
    @SuppressWarnings("unchecked")
    public LiteWebSocketLwpChannel(Handler mainHandler, String initialEndpoint, String localRequestErrorMessage,
            Function1<? super LiteRpcRequestResult, Unit> requestResultReporter,
            Function1<? super ConnectionState3, Unit> connectionStateReporter) {
        this.mainHandler = mainHandler;
        this.localErrorMessage = localRequestErrorMessage;
        this.requestResultReporter = (Function1<LiteRpcRequestResult, Unit>) requestResultReporter;
        this.connectionStateReporter = (Function1<ConnectionState3, Unit>) connectionStateReporter;
        this.webSocketClient = createWebSocketClient();
        // newBuilder copies every setting of the socket client, and only the read timeout is then
        // changed for HTTP use.
        OkHttpClient.Builder requestClientBuilder = webSocketClient.newBuilder();
        requestClientBuilder.readTimeout(RESPONSE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        this.requestClient = new HttpRpcClient(requestClientBuilder.build());
        this.workerThread = new HandlerThread("LiteWsLwp");
        this.pendingRequests = new ConcurrentHashMap<>();
        this.channelHandlers = new ConcurrentHashMap<>();
        this.requestIdCounter = new AtomicLong(System.currentTimeMillis());
        this.serviceProxy = new LiteRpcServiceProxy(new ClientProvider());
        this.lock = new Object();
        this.accountId = "";
        this.endpoint = initialEndpoint;
        this.pendingConnectCallbacks = new PendingAuthRequestQueue();
        // Sends a heartbeat while authenticated, or refreshes the connection once the token nears expiry.
        this.heartbeatTask = new Runnable() {
            @Override
            public void run() {
                // Returning without reposting ends the heartbeat loop once authentication is lost.
                if (!authenticated) {
                    return;
                }
                if (authProvider.isAvailable()) {
                    refreshAuthentication("access token entered refresh window");
                    return;
                }
                sendHeartbeat();
                // The loop continues only after a heartbeat; the refresh branch leaves restarting
                // it to onAuthSuccess after the next /reg 200.
                workerHandler.postDelayed(this, config.tokenCheckIntervalMs);
            }
        };
        this.tokenRefreshTask = () -> onTokenRefreshTimer(this);
        this.reconnectTask = () -> reconnectOnWorker(this);
        workerThread.start();
        // getLooper waits until the started thread has its looper, so the handler can be built
        // right after start.
        Looper looper = workerThread.getLooper();
        workerHandler = new Handler(looper);
    }

    public LiteWebSocketLwpChannel(Handler mainHandler, String initialEndpoint, String localRequestErrorMessage,
            Function1 requestResultReporter, Function1 connectionStateReporter, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new Handler(Looper.getMainLooper()) : mainHandler, (mask & 2) != 0 ? "" : initialEndpoint,
                localRequestErrorMessage,
                (mask & 8) != 0 ? NoOpRequestResultHandler.INSTANCE : requestResultReporter,
                (mask & 0x10) != 0 ? NoOpStateHandler.INSTANCE : connectionStateReporter);
    }

    /**
     * Cancels a queued reconnect and fails queued and in-flight work with ERROR_SHUTDOWN before
     * closing the socket.
     */
    public static void shutdownOnWorker(LiteWebSocketLwpChannel owner) {
        owner.workerHandler.removeCallbacks(owner.reconnectTask);
        owner.failPendingRequests(ERROR_SHUTDOWN, "WebSocket LWP shutdown");
        owner.resetConnection();
    }

    public static void onTokenRefreshTimer(LiteWebSocketLwpChannel owner) {
        owner.refreshAuthentication("access token refresh timer fired");
    }

    /**
     * The same URL is a no-op. While a token request is outstanding with no socket, only the URL
     * is stored, and the token answer then opens against the new URL. Otherwise the connection is
     * dropped and a fresh connect begins.
     */
    public static void updateEndpointOnWorker(LiteWebSocketLwpChannel owner, String wsUrl) {
        if (Objects.equals(owner.endpoint, wsUrl)) {
            return;
        }
        owner.endpoint = wsUrl;
        if (owner.authenticating && owner.webSocket == null) {
            LiteRpcLogger.warn(LOG_TAG, "[connect] endpoint updated while waiting for token refresh");
            return;
        }
        owner.workerHandler.removeCallbacks(owner.reconnectTask);
        owner.resetConnection();
        connectWithDefaults$default(owner, null, null, 3, null);
    }

    /**
     * An empty token is ignored. Any other token triggers a full reconnect, and that connect takes
     * its token from authProvider, not from this argument.
     */
    public static void updateTokenOnWorker(String token, LiteWebSocketLwpChannel owner) {
        if (token.length() > 0) {
            owner.workerHandler.removeCallbacks(owner.reconnectTask);
            owner.resetConnection();
            connectWithDefaults$default(owner, null, null, 3, null);
        }
    }

    /**
     * Removes whatever handler is under the key, unlike the registration returned by subscribe,
     * which removes only its own handler.
     */
    public static void removeChannelHandler(LiteWebSocketLwpChannel owner, String channel) {
        owner.channelHandlers.remove(channel);
    }

    /**
     * Default-argument helper for connect: bit 1 drops onReady and bit 2 drops onError, so mask 3
     * connects with no callbacks.
     */
    public static void connectWithDefaults$default(LiteWebSocketLwpChannel owner, Function0 onReady, Function2 onError, int mask, Object marker) {
        owner.connect((mask & 1) != 0 ? null : onReady, (mask & 2) != 0 ? null : onError);
    }

    /**
     * Stores the collaborators and restarts the connection; calling init again drops the current
     * socket and reconnects under the new config.
     */
    public static void applyConfig(LiteWebSocketLwpChannel owner, AppContextHolder config, TrackingState authProvider) {
        owner.config = config;
        owner.authProvider = authProvider;
        owner.workerHandler.removeCallbacks(owner.reconnectTask);
        owner.resetConnection();
        connectWithDefaults$default(owner, null, null, 3, null);
    }

    /**
     * Always posted to mainHandler, so the caller's onResponse runs on that thread.
     */
    public static void deliverResponse(PendingRequest pending, LiteRpcResponse response) {
        pending.getCallback().onResponse(response);
    }

    /**
     * Also cancels a delayed reconnect, so a pause after disconnect stays paused until resume or
     * another reconnect trigger.
     */
    public static void pauseOnWorker(LiteWebSocketLwpChannel owner) {
        owner.workerHandler.removeCallbacks(owner.reconnectTask);
        owner.failPendingRequests(ERROR_INTERRUPTED, "WebSocket LWP paused");
        owner.resetConnection();
    }

    /**
     * Removing first keeps at most one reconnect queued: two disconnect calls 100 ms apart give a
     * single reconnect 300 ms after the second.
     */
    public static void scheduleReconnectOnWorker(LiteWebSocketLwpChannel owner) {
        owner.workerHandler.removeCallbacks(owner.reconnectTask);
        owner.workerHandler.postDelayed(owner.reconnectTask, RESUME_DELAY_MS);
    }

    /**
     * Fails queued and in-flight work with ERROR_INTERRUPTED, then rebuilds the connection from
     * scratch.
     */
    public static void reconnectOnWorker(LiteWebSocketLwpChannel owner) {
        owner.failPendingRequests(ERROR_INTERRUPTED, "WebSocket LWP reconnecting");
        owner.resetConnection();
        connectWithDefaults$default(owner, null, null, 3, null);
    }

    /**
     * A null or non-positive timeoutMs falls back to config.requestTimeoutMs. The request is sent
     * as soon as connect reports ready, at once if already authenticated; a failed connect
     * completes it with that failure's code.
     */
    public static void sendRequestOnWorker(LiteWebSocketLwpChannel owner, LiteRpcRequest request, RpcResponseListener callback) {
        PendingRequest pending = owner.buildRequest(request.path, request.headers, MessageCodec.INSTANCE.requestBody(request.payload), request.timeoutMs != null && request.timeoutMs.longValue() > 0 ? request.timeoutMs.longValue() : owner.config.requestTimeoutMs, callback);
        owner.connect(new SendPendingRequestAction(owner, pending), new PendingRequestFailureCallback(pending));
    }

    public static void connectOnWorker(LiteWebSocketLwpChannel owner) {
        connectWithDefaults$default(owner, null, null, 3, null);
    }

    /**
     * Only the socket that sent /reg may fail authentication; a late failure from a replaced
     * socket is ignored.
     */
    public static void handleRegisterFailure(LiteWebSocketLwpChannel owner, WebSocket socket, int code, String message) {
        if (owner.webSocket == socket) {
            owner.failAuthentication(code, message);
        }
    }

    /**
     * retried is true for any socket opened with a requested token, so only a socket opened with
     * the cached label gets the refresh-and-retry; a 401 after a requested token fails
     * authentication at once with the server message.
     */
    public static void handleRegisterResponse(LiteWebSocketLwpChannel owner, WebSocket socket, LiteRpcResponse response, String accountId, boolean retried) {
        if (owner.webSocket != socket) {
            return;
        }
        int code = response.code;
        if (code == CODE_SUCCESS) {
            owner.onAuthSuccess(accountId);
            return;
        }
        // A 401 on the first /reg attempt triggers one token refresh and retry.
        if (code == CODE_UNAUTHORIZED && !retried) {
            owner.handleRegisterUnauthorized(socket);
            return;
        }
        String message = response.message;
        owner.failAuthentication(code, "WebSocket LWP /reg failed: " + (message == null ? "" : message));
    }

    public static void handleClosed(LiteWebSocketLwpChannel owner, WebSocket socket, int code, String reason) {
        owner.onSocketClosedInternal(socket, code, reason);
    }

    /**
     * Failures of the current socket, while connecting or later, become a disconnect;
     * handleDisconnect leaves the failed socket in webSocket, and the next connect replaces it.
     */
    public static void handleFailure(LiteWebSocketLwpChannel owner, WebSocket socket, Response response, Throwable t) {
        if (owner.webSocket != socket) {
            return;
        }
        LiteRpcLogger.debug(LOG_TAG, "[connect] failure code=" + (response != null ? Integer.valueOf(response.code()) : null)
                + " error=" + t.getClass().getSimpleName() + " message=" + t.getMessage());
        String message = t.getMessage();
        owner.handleDisconnect(message == null ? "WebSocket LWP connect failed" : message);
    }

    public static void handleText(LiteWebSocketLwpChannel owner, WebSocket socket, String text) {
        if (owner.webSocket == socket) {
            owner.handleMessage(text);
        }
    }

    /**
     * Server time is taken from the upgrade response before /reg is sent, so it is kept even if
     * registration then fails.
     */
    public static void handleOpen(LiteWebSocketLwpChannel owner, WebSocket socket, Response response, String token, boolean retried) {
        if (owner.webSocket != socket) {
            return;
        }
        LiteRpcLogger.warn(LOG_TAG, "[connect] opened code=" + response.code());
        owner.syncServerTime(response);
        owner.sendRegister(socket, token, retried);
    }

    public static void onTokenReceived(long requestGeneration, LiteWebSocketLwpChannel owner, String token, String emptyTokenMessage) {
        // Ignore tokens that arrive after the connection attempt has been superseded.
        if (requestGeneration == owner.generation && owner.authenticating && !owner.authenticated) {
            // A null token counts as empty and fails the attempt with ERROR_EMPTY_TOKEN and the
            // message chosen by the caller of requestToken.
            if (token == null) {
                token = "";
            }
            if (token.length() == 0) {
                owner.failAuthentication(ERROR_EMPTY_TOKEN, emptyTokenMessage);
                return;
            }
            // A requested token opens with retried true, so a /reg 401 on this socket is not
            // retried again.
            owner.openSocket(token, true);
        }
    }

    /**
     * Only posts; config and authProvider are set once the worker runs this, and work posted after
     * init sees them.
     */
    @Override
    public void init(Context context, AppContextHolder config, TrackingState authProvider) {
        workerHandler.post(() -> applyConfig(LiteWebSocketLwpChannel.this, config, authProvider));
    }

    @Override
    public void shutdown() {
        workerHandler.post(() -> shutdownOnWorker(LiteWebSocketLwpChannel.this));
    }

    @Override
    public void pause() {
        workerHandler.post(() -> pauseOnWorker(LiteWebSocketLwpChannel.this));
    }

    /**
     * Same as resume: posts a connect with no callbacks.
     */
    @Override
    public void flush() {
        resume();
    }

    @Override
    public void send(LiteRpcRequest request, RpcResponseListener callback) {
        workerHandler.post(() -> sendRequestOnWorker(LiteWebSocketLwpChannel.this, request, callback));
    }

    /**
     * The argument is stored as the WebSocket endpoint.
     */
    @Override
    public void setUserId(String wsUrl) {
        workerHandler.post(() -> updateEndpointOnWorker(LiteWebSocketLwpChannel.this, wsUrl));
    }

    /**
     * With a synced clock, answers at once on the caller's thread; an unparsable URL answers 0 the
     * same way. Otherwise fetches the host root over HTTP and answers on mainHandler, with 0 when
     * no time is known.
     */
    @Override
    public void queryDelay(String targetUrl, Function1<? super Long, Unit> callback) {
        long serverTime = getServerTime();
        if (serverTime > 0) {
            callback.invoke(serverTime);
            return;
        }
        HttpUrl url = HttpUrl.parse(targetUrl);
        if (url == null) {
            callback.invoke(0L);
            return;
        }
        HttpUrl.Builder urlBuilder = url.newBuilder();
        urlBuilder.encodedPath("/");
        urlBuilder.query(null);
        urlBuilder.fragment(null);
        HttpUrl rootUrl = urlBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(rootUrl);
        Request request = requestBuilder.get().build();
        requestClient.enqueue(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException error) {
                LiteRpcLogger.error(LOG_TAG, "[serverTime] sync failed: " + error.getClass().getSimpleName());
                mainHandler.post(() -> callback.invoke(0L));
            }

            @Override
            public void onResponse(Call call, Response response) {
                Long serverTimeMs = null;
                // A numeric server-timestamp header wins; the HTTP Date header, parsed by
                // parseHttpDate, is the fallback.
                String timestampHeader = response.header(SERVER_TIMESTAMP_HEADER, null);
                Long parsedTimestamp;
                if (timestampHeader != null && (parsedTimestamp = StringsKt.toLongOrNull(timestampHeader)) != null) {
                    serverTimeMs = parsedTimestamp;
                } else {
                    String dateHeader = response.header(DATE_HEADER, null);
                    if (dateHeader != null) {
                        serverTimeMs = WebSocketHeadersKt.parseHttpDate(dateHeader);
                    }
                }
                // The body is never read but is closed so the response's resources are released.
                ResponseBody body = response.body();
                if (body != null) {
                    body.close();
                }
                if (serverTimeMs != null) {
                    setServerTime(serverTimeMs.longValue());
                } else {
                    LiteRpcLogger.error(LOG_TAG, "[serverTime] sync response is missing Date");
                }
                mainHandler.post(() -> callback.invoke(getServerTime()));
            }
        });
    }

    /**
     * Registers at once, without posting. The returned registration removes the key only while it
     * still maps to this handler, so an old registration cannot drop a newer subscriber on the
     * same channel.
     */
    @Override
    public SyncRegistration subscribe(String channel, ResultListener4 handler) {
        channelHandlers.put(channel, handler);
        return () -> channelHandlers.remove(channel, handler);
    }

    @Override
    public void updateToken(String token) {
        workerHandler.post(() -> updateTokenOnWorker(token, LiteWebSocketLwpChannel.this));
    }

    /**
     * Does not drop the link at once; it schedules a full reconnect after RESUME_DELAY_MS, which
     * fails in-flight requests with ERROR_INTERRUPTED.
     */
    @Override
    public void disconnect() {
        workerHandler.post(() -> scheduleReconnectOnWorker(LiteWebSocketLwpChannel.this));
    }

    /**
     * Builds the wire JSON and its PendingRequest without sending; the id is used up even if the
     * request never goes out. Payloads of paths under LOGIN_URI_PREFIX are logged as <redacted>,
     * and only debug builds log payloads at all.
     */
    public final PendingRequest buildRequest(String path, Map<String, String> headers, Object payload, long timeoutMs, RpcResponseListener callback) {
        try {
            String requestId = nextRequestId();
            JSONObject headerJson = MessageCodec.INSTANCE.headerJson(headers);
            headerJson.put("mid", requestId + " 0");
            JSONObject json = new JSONObject().put("lwp", path).put("headers", headerJson);
            if (payload != null) {
                json.put("body", payload);
            }
            String safeText = path.startsWith(LOGIN_URI_PREFIX) ? REDACTED_PLACEHOLDER : MessageCodec.INSTANCE.toJson(payload);
            if (AppConfig.buildMode == AppConfig.BuildMode.DEBUG) {
                LiteRpcLogger.info(LOG_TAG, "[request] uri=" + path + " mid=" + requestId + " payload=" + safeText);
            } else {
                LiteRpcLogger.warn(LOG_TAG, "[request] uri=" + path + " mid=" + requestId);
            }
            String jSONObject = json.toString();
            return new PendingRequest(requestId, path, callback, jSONObject, timeoutMs);
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * When findHeaderKey names an empty parameter among app id, account id and token,
     * authentication fails with ERROR_INVALID_PARAM before anything is sent.
     */
    public final void sendRegister(WebSocket webSocket, String token, boolean retried) {
        String appId = AppConfig.INSTANCE.resolveDefault(null);
        String accountId = AppConfig.INSTANCE.getAccountId();
        String findHeaderKey = WebSocketHeadersKt.findHeaderKey(AppConfig.APP_ID_HEADER, appId, accountId, token);
        if (findHeaderKey != null) {
            failAuthentication(ERROR_INVALID_PARAM, "WebSocket LWP /reg parameter is empty: " + findHeaderKey);
            return;
        }
        Map<String, String> buildHeaders = WebSocketHeadersKt.buildHeaders(AppConfig.APP_ID_HEADER, appId, accountId, token);
        // /reg travels the normal send path, so a timeout, send failure or missing socket reaches
        // handleRegisterFailure. The listener carries the sending socket and retried back to the
        // worker to match this attempt.
        sendPending(buildRequest(REGISTER_PATH, buildHeaders, null, config.requestTimeoutMs, new RpcResponseListener() {
            @Override
            public void onFailure(int code, String message) {
                workerHandler.post(() -> handleRegisterFailure(LiteWebSocketLwpChannel.this, webSocket, code, message));
            }

            @Override
            public void onResponse(LiteRpcResponse response) {
                workerHandler.post(() -> handleRegisterResponse(LiteWebSocketLwpChannel.this, webSocket, response, accountId, retried));
            }
        }));
    }

    /**
     * Frames with "code" and "headers" are responses, and frames with "lwp" and "headers" are
     * pushes; a frame with both is a response, and anything else, including invalid JSON, is
     * dropped.
     */
    public final void handleMessage(String text) {
        JSONObject message;
        try {
            message = new JSONObject(text);
        } catch (JSONException parseError) {
            LiteRpcLogger.error(LOG_TAG, "[receive] invalid json");
            return;
        }
        if (message.has("code") && message.has("headers")) {
            handleResponse(message);
        } else if (message.has("lwp") && message.has("headers")) {
            handlePush(message);
        }
    }

    /**
     * Any response frame may update server time from its headers, even one whose id matches
     * nothing, such as an answer arriving after its timeout.
     */
    public final void handleResponse(JSONObject message) {
        JSONObject headersJson = message.optJSONObject("headers");
        extractServerTime(headersJson);
        String mid = headersJson != null ? headersJson.optString("mid") : null;
        if (mid == null) {
            mid = "";
        }
        // The mid header is "<requestId> 0"; the request id is the part before the first space.
        int separator = mid.indexOf(' ');
        String requestId = separator >= 0 ? mid.substring(0, separator) : mid;
        // Removing the entry decides the race with the timeout task: whichever removes it first
        // settles the request.
        PendingRequest pending = pendingRequests.remove(requestId);
        if (pending != null) {
            workerHandler.removeCallbacks(pending.getTimeoutTask());
            // A response without a numeric code is reported as ERROR_UNKNOWN.
            int responseCode = message.optInt("code", ERROR_UNKNOWN);
            byte[] body = MessageCodec.INSTANCE.bodyBytes(message.opt("body"));
            Map<String, String> headers = MessageCodec.INSTANCE.headerMap(headersJson);
            String responseMessage = message.optString("message");
            LiteRpcResponse response = new LiteRpcResponse(responseCode, body, headers, responseMessage.length() <= 0 ? null : responseMessage);
            String safeText = pending.getPath().startsWith(LOGIN_URI_PREFIX) ? REDACTED_PLACEHOLDER : MessageCodec.INSTANCE.toJson(response.getPayload());
            if (AppConfig.buildMode == AppConfig.BuildMode.DEBUG) {
                LiteRpcLogger.info(LOG_TAG, "[response] uri=" + pending.getPath() + " mid=" + requestId + " code=" + response.code + " message=" + (response.message == null ? "" : response.message) + " payload=" + safeText);
            } else {
                LiteRpcLogger.warn(LOG_TAG, "[response] uri=" + pending.getPath() + " mid=" + requestId + " code=" + response.code + " message=" + (response.message == null ? "" : response.message));
            }
            int code = response.code;
            IntRange successRange = SUCCESS_RANGE;
            // For requestResultReporter a success carries an empty message and payload; a failure
            // carries the server message, or empty, and the payload text. Example: code 404 with
            // message "nf" reports success false and message "nf".
            boolean z = successRange.getFirst() <= code && code <= successRange.getLast();
            Function1<LiteRpcRequestResult, Unit> function1 = requestResultReporter;
            String path = pending.getPath();
            String resultMessage;
            if (z || (resultMessage = response.message) == null) {
                resultMessage = "";
            }
            String resultPayload = !z ? response.getPayload() : "";
            function1.invoke(new LiteRpcRequestResult(path, requestId, z, code, resultMessage, resultPayload, pending.elapsedMillis()));
            // Every answered request goes through onResponse, failure codes included; onFailure is
            // reserved for local failures.
            mainHandler.post(() -> deliverResponse(pending, response));
            // When isRetryableAuthFailure accepts the code and current state, the whole connection
            // re-authenticates, after this response was already posted to the caller.
            if (WebSocketHeadersKt.isRetryableAuthFailure(response.code, authenticated, authenticating, webSocket != null)) {
                refreshAuthentication("authenticated request returned 401");
            }
        }
    }

    /**
     * Delivers the push synchronously on the worker, first to its path's handler, then to "*"; the
     * set keeps a handler registered under both keys from running twice. The ack goes out even
     * when no handler exists, but not if a handler throws.
     */
    public final void handlePush(JSONObject message) {
        String lwp = message.optString("lwp");
        JSONObject headersJson = message.optJSONObject("headers");
        SyncMessage syncMessage = new SyncMessage(lwp, MessageCodec.INSTANCE.bodyBytes(message.opt("body")), MessageCodec.INSTANCE.headerMap(headersJson));
        LinkedHashSet<ResultListener4> handlers = new LinkedHashSet<>();
        ResultListener4 channelHandler = channelHandlers.get(lwp);
        if (channelHandler != null) {
            handlers.add(channelHandler);
        }
        ResultListener4 wildcardHandler = channelHandlers.get(WILDCARD_CHANNEL);
        if (wildcardHandler != null) {
            handlers.add(wildcardHandler);
        }
        LiteRpcLogger.info(LOG_TAG, "[push] uri=" + lwp + " handlers=" + handlers.size() + " bytes=" + syncMessage.body.length);
        Iterator<ResultListener4> it = handlers.iterator();
        while (it.hasNext()) {
            ResultListener4 handler = it.next();
            handler.onUpdate(syncMessage);
        }
        sendPushAck(headersJson);
    }

    /**
     * Clears webSocket before closing it, so that socket's close and failure events fail the
     * identity checks. authenticating stays true, so connect calls during the retry queue their
     * callbacks instead of starting another attempt.
     */
    public final void handleRegisterUnauthorized(WebSocket webSocket) {
        LiteRpcLogger.warn(LOG_TAG, "[auth] /reg unauthorized, refreshing token and retrying once");
        workerHandler.removeCallbacks(tokenRefreshTask);
        this.webSocket = null;
        webSocket.close(NORMAL_CLOSURE_CODE, "refresh token");
        synchronized (lock) {
            authenticating = true;
            authenticated = false;
        }
        requestToken("WebSocket LWP token refresh failed");
    }

    /**
     * Flags are set before succeedAll releases the callbacks queued by connect, and the heartbeat
     * first fires one tokenCheckIntervalMs after success.
     */
    public final void onAuthSuccess(String accountId) {
        synchronized (lock) {
            authenticating = false;
            authenticated = true;
        }
        this.accountId = accountId;
        LiteRpcLogger.warn(LOG_TAG, "[auth] success");
        connectionStateReporter.invoke(ConnectionState3.READY);
        pendingConnectCallbacks.succeedAll();
        workerHandler.removeCallbacks(heartbeatTask);
        workerHandler.postDelayed(heartbeatTask, config.tokenCheckIntervalMs);
        scheduleTokenRefresh();
    }

    /**
     * Only a close from the current socket counts; sockets detached by refresh or reset were
     * cleared from webSocket first.
     */
    public final void onSocketClosedInternal(WebSocket webSocket, int code, String reason) {
        if (this.webSocket == webSocket) {
            LiteRpcLogger.error(LOG_TAG, "[connect] closed code=" + code + " reason=" + reason);
            handleDisconnect("WebSocket LWP closed: " + reason);
        }
    }

    /**
     * With no socket the request fails with ERROR_NOT_CONNECTED and is never tracked. Otherwise it
     * is tracked and its timeout armed before send; if send returns false both are undone and
     * ERROR_SEND_FAILED is reported.
     */
    public final void sendPending(PendingRequest pending) {
        WebSocket socket = webSocket;
        if (socket == null) {
            pending.complete(ERROR_NOT_CONNECTED, "WebSocket LWP is not connected");
            return;
        }
        pendingRequests.put(pending.getRequestId(), pending);
        workerHandler.postDelayed(pending.getTimeoutTask(), pending.getTimeoutMs());
        if (!socket.send(pending.getPayload())) {
            workerHandler.removeCallbacks(pending.getTimeoutTask());
            PendingRequest remove = pendingRequests.remove(pending.getRequestId());
            // The null check keeps this from settling a request that a timeout or bulk failure
            // already settled.
            if (remove != null) {
                remove.complete(ERROR_SEND_FAILED, "WebSocket LWP send failed: " + pending.getPath());
            }
        }
    }

    public final String nextRequestId() {
        return String.valueOf(requestIdCounter.incrementAndGet());
    }

    /**
     * Fails the queued connect callbacks with this code before resetting, so waiting requests
     * learn the auth error instead of waiting out a timeout.
     */
    public final void failAuthentication(int code, String message) {
        LiteRpcLogger.debug(LOG_TAG, "[auth] failed code=" + code + " message=" + message);
        synchronized (lock) {
            authenticating = false;
            authenticated = false;
        }
        pendingConnectCallbacks.failAll(code, message);
        resetConnection();
    }

    public final void handleError(String reason) {
        handleDisconnect(reason);
    }

    /**
     * Unlike resetConnection, keeps webSocket and accountId but fails queued and in-flight work
     * with ERROR_INTERRUPTED; bumping generation discards any outstanding token answer.
     */
    public final void handleDisconnect(String reason) {
        synchronized (lock) {
            authenticating = false;
            authenticated = false;
        }
        connectionStateReporter.invoke(ConnectionState3.DISCONNECTED);
        workerHandler.removeCallbacks(heartbeatTask);
        workerHandler.removeCallbacks(tokenRefreshTask);
        generation++;
        failPendingRequests(ERROR_INTERRUPTED, reason);
    }

    /**
     * Tears down without touching pendingRequests, so in-flight entries end by their timeouts
     * unless the caller failed them first. The init, endpoint, token and reconnect paths all call
     * it before connect.
     */
    public final void resetConnection() {
        workerHandler.removeCallbacks(heartbeatTask);
        workerHandler.removeCallbacks(tokenRefreshTask);
        generation++;
        WebSocket webSocketHandle = webSocket;
        if (webSocketHandle != null) {
            webSocketHandle.close(NORMAL_CLOSURE_CODE, "close");
        }
        this.webSocket = null;
        this.accountId = "";
        synchronized (lock) {
            this.authenticating = false;
            this.authenticated = false;
        }
        this.connectionStateReporter.invoke(ConnectionState3.DISCONNECTED);
    }

    /**
     * Proceeds only from an authenticated, non-authenticating state with a live socket, so
     * repeated triggers collapse into one refresh. It detaches and closes the socket, fails
     * in-flight requests with ERROR_INTERRUPTED and requests a new token; connect calls meanwhile
     * queue because authenticating is true.
     */
    public final void refreshAuthentication(String reason) {
        WebSocket socket;
        synchronized (lock) {
            socket = webSocket;
            if (!authenticated || authenticating || socket == null) {
                return;
            }
            authenticating = true;
            authenticated = false;
        }
        LiteRpcLogger.warn(LOG_TAG, "[auth] refreshing authenticated connection reason=" + reason);
        connectionStateReporter.invoke(ConnectionState3.CONNECTING);
        workerHandler.removeCallbacks(heartbeatTask);
        workerHandler.removeCallbacks(tokenRefreshTask);
        this.webSocket = null;
        this.accountId = "";
        socket.close(NORMAL_CLOSURE_CODE, "refresh token");
        failPendingRequests(ERROR_INTERRUPTED, "WebSocket LWP refreshing authentication");
        requestToken("WebSocket LWP token refresh failed");
    }

    /**
     * getTimestamp is used as a delay in milliseconds from now, and null schedules nothing: 60000
     * fires the refresh one minute after /reg success.
     */
    public final void scheduleTokenRefresh() {
        workerHandler.removeCallbacks(tokenRefreshTask);
        Long timestamp = authProvider.getTimestamp();
        if (timestamp != null) {
            long delayMs = timestamp.longValue();
            LiteRpcLogger.info(LOG_TAG, "[auth] scheduling token refresh delayMs=" + delayMs);
            workerHandler.postDelayed(tokenRefreshTask, delayMs);
        }
    }

    /**
     * Stores the socket before it opens so its events pass the identity checks. Listener methods
     * run on OkHttp's threads and post to the worker, except onClosing, which returns the server's
     * close at once.
     */
    public final void openSocket(String token, boolean retried) {
        LiteRpcLogger.warn(LOG_TAG, "[connect] url=" + endpoint);
        Request request = new Request.Builder().url(endpoint).build();
        this.webSocket = this.webSocketClient.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                workerHandler.post(() -> handleClosed(LiteWebSocketLwpChannel.this, webSocket, code, reason));
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(code, reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                workerHandler.post(() -> handleFailure(LiteWebSocketLwpChannel.this, webSocket, response, t));
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                workerHandler.post(() -> handleText(LiteWebSocketLwpChannel.this, webSocket, text));
            }

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                workerHandler.post(() -> handleOpen(LiteWebSocketLwpChannel.this, webSocket, response, token, retried));
            }
        });
    }

    /**
     * A heartbeat is an ordinary request to /! with no headers or body; its answer or failure is
     * only logged.
     */
    public final void sendHeartbeat() {
        sendPending(buildRequest(HEARTBEAT_PATH, Collections.<String, String>emptyMap(), null, config.requestTimeoutMs, new HeartbeatCallback()));
    }

    /**
     * The ack is a response-shaped frame, code 200 plus the push headers or an empty object;
     * without a socket it is skipped, and the send result is not checked.
     */
    public final void sendPushAck(JSONObject headers) {
        try {
            WebSocket webSocketHandle = webSocket;
            if (webSocketHandle == null) {
                return;
            }
            webSocketHandle.send(new JSONObject().put("code", CODE_SUCCESS).put("headers", headers == null ? new JSONObject() : headers).toString());
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * Builds the socket client from the constructor; TrustedCertificates.apply receives the
     * builder before build.
     */
    public final OkHttpClient createWebSocketClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.readTimeout(0L, TimeUnit.MILLISECONDS);
        return TrustedCertificates.apply(builder).build();
    }

    /**
     * A socket for another account is reset, and one for which isAvailable is true starts a
     * refresh. Then, under lock, an authenticated socket runs onReady at once; otherwise onReady
     * queues and only the first caller starts an attempt. onError is queued only with a non-null
     * onReady.
     */
    public final void connect(Function0<Unit> onReady, Function2<? super Integer, ? super String, Unit> onError) {
        if (authenticated && webSocket != null && !Objects.equals(accountId, AppConfig.INSTANCE.getAccountId())) {
            resetConnection();
        }
        if (authenticated && webSocket != null && authProvider.isAvailable()) {
            refreshAuthentication("access token entered refresh window before request");
        }
        synchronized (lock) {
            if (authenticated && webSocket != null) {
                if (onReady != null) {
                    onReady.invoke();
                }
                return;
            }
            if (onReady != null) {
                pendingConnectCallbacks.add(onReady, onError);
            }
            if (authenticating) {
                return;
            }
            authenticating = true;
        }
        connectionStateReporter.invoke(ConnectionState3.CONNECTING);
        // A non-wss endpoint, including the empty default, fails the attempt and the queued
        // callbacks with ERROR_ENDPOINT_UNAVAILABLE.
        if (!endpoint.startsWith("wss://")) {
            failAuthentication(ERROR_ENDPOINT_UNAVAILABLE, "WebSocket LWP endpoint is unavailable before account login");
            return;
        }
        // A non-empty label is used directly as the token unless isAvailable is true; in that
        // case, or with no label, a new token is requested.
        String label = authProvider.getLabel();
        if (label.length() > 0 && !authProvider.isAvailable()) {
            openSocket(label, false);
            return;
        }
        requestToken("WebSocket LWP token is empty");
    }

    /**
     * Tags the request with a new generation and installs a listener that posts the token to the
     * worker. Example: generation 7 becomes 8; if a reset moves it to 9 before the answer,
     * onTokenReceived ignores the token.
     */
    @SuppressWarnings("unchecked")
    public final void requestToken(String emptyTokenMessage) {
        long requestGeneration = ++generation;
        final class TokenListener extends Lambda implements Function1 {
            TokenListener() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                String str = (String) obj;
                workerHandler.post(() -> onTokenReceived(requestGeneration, LiteWebSocketLwpChannel.this, str, emptyTokenMessage));
                return Unit.INSTANCE;
            }
        }
        authProvider.setListener(new TokenListener());
    }

    /**
     * Delegates to serviceProxy, whose ClientProvider hands back this channel.
     */
    @Override
    public <T> T getService(Class<T> serviceClass) {
        return (T) serviceProxy.create(serviceClass);
    }

    /**
     * Adds the monotonic time elapsed since the sync to the synced server time: synced at
     * 1,000,000 when elapsedRealtime read 50,000, a call at 53,000 returns 1,003,000. Returns 0 if
     * never synced.
     */
    @Override
    public long getServerTime() {
        long syncedServerTime = serverTimeMillis;
        long syncedAt = serverTimeSyncedAt;
        if (syncedServerTime <= 0 || syncedAt <= 0) {
            return 0L;
        }
        long elapsedRealtime = SystemClock.elapsedRealtime() - syncedAt;
        if (elapsedRealtime < 0) {
            return 0L;
        }
        return syncedServerTime + elapsedRealtime;
    }

    /**
     * Zero or negative values are ignored, so such a header never replaces a good reading.
     */
    public final void setServerTime(long serverTime) {
        if (serverTime <= 0) {
            return;
        }
        serverTimeMillis = serverTime;
        serverTimeSyncedAt = SystemClock.elapsedRealtime();
        LiteRpcLogger.info(LOG_TAG, "[serverTime] synced");
    }

    /**
     * Same precedence as queryDelay: server-timestamp, then Date; if neither parses, the stored
     * time is kept.
     */
    public final void syncServerTime(Response response) {
        Long dateMs = null;
        String timestampHeader = response.header(SERVER_TIMESTAMP_HEADER, null);
        Long parsedTimestamp;
        long serverTimeMs;
        if (timestampHeader != null && (parsedTimestamp = StringsKt.toLongOrNull(timestampHeader)) != null) {
            serverTimeMs = parsedTimestamp;
        } else {
            String dateHeader = response.header(DATE_HEADER, null);
            if (dateHeader != null) {
                dateMs = WebSocketHeadersKt.parseHttpDate(dateHeader);
            }
            if (dateMs == null) {
                return;
            }
            serverTimeMs = dateMs;
        }
        setServerTime(serverTimeMs);
    }

    /**
     * Finds server-timestamp case-insensitively among the response headers and takes the first
     * match; Date is not consulted here.
     */
    public final void extractServerTime(JSONObject headers) {
        Iterator<Map.Entry<String, String>> it = MessageCodec.INSTANCE.headerMap(headers).entrySet().iterator();
        Map.Entry<String, String> entry = null;
        while (it.hasNext()) {
            Map.Entry<String, String> candidate = it.next();
            if (SERVER_TIMESTAMP_HEADER.equalsIgnoreCase(candidate.getKey())) {
                entry = candidate;
                break;
            }
        }
        if (entry != null) {
            String value = entry.getValue();
            if (value != null) {
                Long longOrNull = StringsKt.toLongOrNull(value);
                if (longOrNull != null) {
                    setServerTime(longOrNull.longValue());
                }
            }
        }
    }

    /**
     * Fails queued connect callbacks first, then every in-flight request, cancelling each timeout
     * so none fires later; the map is cleared afterwards.
     */
    public final void failPendingRequests(int code, String message) {
        pendingConnectCallbacks.failAll(code, message);
        Iterator<PendingRequest> it = pendingRequests.values().iterator();
        while (it.hasNext()) {
            PendingRequest pending = it.next();
            workerHandler.removeCallbacks(pending.getTimeoutTask());
            pending.complete(code, message);
        }
        pendingRequests.clear();
    }

    /**
     * Reports a locally failed request with success false and no payload.
     */
    public final void notifyRequestResult(String path, int code, String message, String requestId, long durationMs) {
        requestResultReporter.invoke(new LiteRpcRequestResult(path, requestId, false, code, message, null, durationMs, 32, null));
    }

    /**
     * Posts a connect with no callbacks; it does nothing more if already authenticated or an
     * attempt is running.
     */
    @Override
    public void resume() {
        workerHandler.post(() -> connectOnWorker(LiteWebSocketLwpChannel.this));
    }

    /**
     * Throws any Throwable unchecked by casting it to an inferred type; the return type only lets
     * callers write throw sneakyThrow(error).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Function0 given to serviceProxy; invoke and getClient both return this channel.
     */
    public final class ClientProvider extends Lambda implements Function0 {
        public ClientProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            return LiteWebSocketLwpChannel.this;
        }

        public final Client getClient() {
            return LiteWebSocketLwpChannel.this;
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final IntRange getSuccessRange() {
            return SUCCESS_RANGE;
        }
    }

    /**
     * One request's wire text, callback, timeout task and start time, created by buildRequest and
     * tracked in pendingRequests once sent.
     */
    public final class PendingRequest {
        public final RpcResponseListener callback;
        public final String requestId;
        public final String payload;
        public final long timeoutMs;
        public final Runnable timeoutTask;
        public final String path;
        public final long startTimeMs;

        public PendingRequest(String requestId, String path, RpcResponseListener callback, String payload, long timeoutMs) {
            this.requestId = requestId;
            this.path = path;
            this.callback = callback;
            this.payload = payload;
            this.timeoutMs = timeoutMs;
            // elapsedRealtime is monotonic, so elapsedMillis ignores wall-clock changes.
            this.startTimeMs = SystemClock.elapsedRealtime();
            // Created once here so the same Runnable can be posted and later removed by identity.
            this.timeoutTask = () -> onTimeout(LiteWebSocketLwpChannel.this, this);
        }

        public final long elapsedMillis() {
            return SystemClock.elapsedRealtime() - startTimeMs;
        }

        /**
         * Runs on the worker after timeoutMs; does nothing if a response or failure already
         * removed the entry.
         */
        public static void onTimeout(LiteWebSocketLwpChannel owner, PendingRequest pending) {
            PendingRequest remove = owner.pendingRequests.remove(pending.getRequestId());
            if (remove != null) {
                remove.complete(ERROR_REQUEST_TIMEOUT, "WebSocket LWP request timeout: " + pending.getPath());
            }
        }

        /**
         * Logs the detailed message but gives localErrorMessage to requestResultReporter and to
         * the caller's onFailure, which runs on mainHandler.
         */
        public final void complete(int code, String message) {
            LiteRpcLogger.error(LOG_TAG, "[response] uri=" + getPath() + " mid=" + getRequestId() + " code=" + code + " message=" + message + " payload=");
            notifyRequestResult(getPath(), code, localErrorMessage, getRequestId(), elapsedMillis());
            mainHandler.post(() -> invokeFailure(this, code, LiteWebSocketLwpChannel.this));
        }

        public static void invokeFailure(PendingRequest pending, int code, LiteWebSocketLwpChannel owner) {
            pending.getCallback().onFailure(code, owner.localErrorMessage);
        }

        public final RpcResponseListener getCallback() {
            return this.callback;
        }

        public final long getTimeoutMs() {
            return this.timeoutMs;
        }

        public final Runnable getTimeoutTask() {
            return this.timeoutTask;
        }

        public final String getPayload() {
            return this.payload;
        }

        public final String getRequestId() {
            return this.requestId;
        }

        public final String getPath() {
            return this.path;
        }
    }
}
