/*
 * Connects a conference client to a signalling server and turns the server's string callbacks into
 * parsed JSON calls on a ChannelListener. setVideoRenderer reads host and secure from the Base64
 * JSON token and hands the host to a ReportStringConsumer. doJoin builds a SignalClient and joins
 * with the token, and a join timeout can switch the instance to a ChannelHost fallback. After that
 * switch, setVideoRenderer, queryRoomInfo, sendMessage and close go through the fallback. Join,
 * migrate and send answers and most server callbacks are queued on the single-thread executor, so
 * they run one at a time in arrival order. close releases the fallback and the client, then shuts
 * that executor down.
 */
package unnamed;

import io.socket.client.Ack;
import android.util.Base64;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.mozi.DsSession;
import org.webrtc.mozi.McsConfigHelper;
import org.webrtc.mozi.McsEvent;
import org.webrtc.mozi.SignalClient;
import org.webrtc.mozi.SignalStatistics;

import owt.base.ActionCallback;
import owt.base.CheckCondition;
import owt.base.McsCode;
import owt.base.OwtError;
import owt.base.OwtSessionConfig;
import owt.base.log.OwtLog;

public class SignalingChannel extends ConferenceClient2 implements
        SignalClient.Listener {
    /**
     * What the signalling tells the conference client: the login answer, the room's
     * participant, stream and sync pushes, the SDP/ICE ("soac") messages, custom and cursor
     * messages, server failover and migration, heartbeats, the signalling state and failures.
     */
    public interface ChannelListener {
        /**
         * Receives an exception message, the server's exception JSON as text, or a parse error's
         * text.
         */
        void onConnectFailed(String error);

        /**
         * Receives only the data object of an answer whose result is ok, after loggedIn has been
         * set.
         */
        void onJoined(JSONObject result);

        void onMcsFailure(McsCode code);

        void onCursorMessage(String owner, String message, long timestamp, String streamId);

        void onCustomMessage(String msgType, String sender, String content);

        void onNetworkState(JSONObject state);

        void onRoomInfoPiece(JSONObject piece) throws JSONException;

        void onServerDeletedChannel(String channelId);

        void onServerFailover(JSONObject failover);

        void onServerFailoverSummary(JSONObject summary);

        void onServerMigration(String message, String[] targets);

        void onSignalHeartbeatAlive();

        void onSignalHeartbeatTimeout();

        void onSignalState(String state);

        void onSignalingMessage(JSONObject message);

        void onStreamAdded(JSONObject stream) throws JSONException;

        void onStreamError(JSONObject error);

        void onStreamRemoved(JSONObject stream) throws JSONException;

        void onStreamUpdated(JSONObject stream) throws JSONException;

        void onSync(JSONObject state);

        void onUserJoined(JSONObject participant) throws JSONException;

        void onUserLeft(JSONObject participant) throws JSONException;

        void onServerReconnected();

        void onNetworkStatusChanged(String conferenceId, JSONObject actionMsg);

        void onFailoverSuccess();

        void onSignalMessage(JSONObject message);

        void onDataReceived(byte[] data, String from, int code, String participantId);
    }

    public static final String TAG = "SignalingChannel2";
    public final String token;
    public ChannelListener listener;
    /**
     * Built in the constructor with the same token, listener and helpers even when unused. It is
     * consulted only while useSignalingChannel is true and is set to null by close when it was in
     * use.
     */
    public ChannelHost signalingChannelClient;
    /**
     * Set true only by an ok join answer and cleared by handleMcsFailure.
     */
    public boolean loggedIn;

    public SignalClientObserver signalClientObserver;
    public OwtSessionConfig sessionConfig;
    public SignalClient signalClient;
    public ConnectionHandle connectionHandle;
    public ConferenceEventReporter eventSink;
    public final boolean onePcEnabled;
    public StateHolder stateHolder;

    /**
     * Only ever set to zero here: at construction, after a successful relogin send, and in
     * handleMcsFailure.
     */
    public int reloginCount;
    public final int retryLimit = 10;
    public String host;
    public final McsConfigHelper configHelper;
    /**
     * Once true, setVideoRenderer, queryRoomInfo, sendMessage and close route to
     * signalingChannelClient. It is set at construction when the shared flag below asks for it, or
     * after a join timeout.
     */
    public boolean useSignalingChannel = false;
    /**
     * Shared by every instance in the process. It is set when a join answer cannot be parsed while
     * the fallback is configured, so the next channel built starts on the fallback, and nothing
     * here sets it back to false.
     */
    public static boolean useSignalingChannelNextTime = false;
    /**
     * The exception type in a failed join answer that switches to the fallback; see doJoin.
     */
    public static int timeoutErrorType = 1002;
    /**
     * At most one cursor channel is kept; starting a new one stops the previous one first.
     */
    public CursorChannel cursorChannel;
    public ChannelState channelState;

    /**
     * One thread for all queued work, so join, migrate and send responses and server callbacks
     * never run concurrently with each other. Work that arrives after close is dropped.
     */
    public final ExecutorService executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(), new SignalThreadFactory(), new ThreadPoolExecutor.DiscardPolicy());

    // 实现线程工厂接口
    public static class SignalThreadFactory implements ThreadFactory {
        @Override
        public Thread newThread(Runnable r) {
            // Every worker thread is named signal-thread, which makes queued work easy to spot in
            // logs and thread dumps.
            return new Thread(r, "signal-thread"); // 设置自定义线程名
        }
    }

    public SignalingChannel(
            OwtSessionConfig sessionConfig,
            String token,
            ChannelListener listener,
            ConferenceEventReporter eventSink,
            StateHolder stateHolder,
            ConnectionHandle connectionHandle,
            McsConfigHelper configHelper,
            boolean onePcEnabled) {
        super(0);

        this.token = token;
        this.listener = listener;
        this.loggedIn = false;
        this.sessionConfig = sessionConfig;
        this.eventSink = eventSink;
        this.stateHolder = stateHolder;
        this.connectionHandle = connectionHandle;
        this.reloginCount = 0;
        this.configHelper = configHelper;
        this.onePcEnabled = onePcEnabled;
        // Both conditions must hold. For example, a previous parse failure sets the shared flag,
        // but a config that later disables the fallback still leaves this false.
        if (SignalingChannel.useSignalingChannelNextTime && configHelper.getSignalConfig().isUseSignalingChannel()) {
            useSignalingChannel = true;
        }
        this.signalingChannelClient = new ChannelHost(
                sessionConfig, token, listener, eventSink, stateHolder, connectionHandle, configHelper);
    }

    @Override
    public void joinRoom(String roomId) {
        if (this.signalClient != null) {
            this.signalClient.allocateStreamSession(roomId);
        }
    }

    @Override
    public void setVideoRenderer(final SecureClientConfiguration config) {
        // Returning here means no SignalClient is created, so host stays null and the
        // signalClient-based methods do nothing.
        if (this.useSignalingChannel && this.signalingChannelClient != null) {
            OwtLog.i(TAG, "use signalingchannel to connect");
            this.signalingChannelClient.setVideoRenderer(config);
            return;
        }

        try {
            CheckCondition.RCHECK(this.token);
            // The token must decode to JSON with a host string and a secure boolean, e.g.
            // {"host":"h","secure":true}. A missing or mistyped key throws JSONException, which
            // becomes onConnectFailed with its message.
            JSONObject jsonToken = new JSONObject(new String(Base64.decode(this.token, Base64.DEFAULT)));
            // Kept so that getRoomId can return it.
            this.host = jsonToken.getString("host");
            boolean secure = jsonToken.getBoolean("secure");
            (new ReportStringConsumer(this, config, secure)).accept(this.host);
        } catch (JSONException ex) {
            this.listener.onConnectFailed(ex.getMessage());
        }
    }

    /**
     * Static with the channel passed as that. It fills that.signalClientObserver and
     * that.signalClient, which joinRoom, connect, leaveRoom and the send methods later depend on.
     */
    public static void doJoin(SignalingChannel that, SecureClientConfiguration config, boolean secure, String wsHost) {
        try {
            that.signalClientObserver = new SignalClientObserver(
                    that.configHelper, that.sessionConfig, config, 10, secure, that.connectionHandle,
                    that.eventSink, that.stateHolder);

            // create conference client
            OwtLog.i("OWT", "new SignalClient");
            that.signalClient = new SignalClient(that,
                    that.signalClientObserver, that.configHelper.getNativeOwtFactory());
            // The client is initialised with the one-PC setting before join is issued.
            that.signalClient.init(that.onePcEnabled);

            // join conference
            OwtLog.i("OWT", "SignalClient join start");
            // The answer is parsed on the signal thread, so onJoined and onConnectFailed run in
            // order with the server callbacks queued there.
            that.signalClient.join(that.token, response -> that.executor.execute(() -> {
                try {
                    JSONObject result = new JSONObject(response);
                    String code = result.getString("result");
                    // Only the exact string ok counts as success; any other result is read as a
                    // failure carrying an exception object.
                    if ("ok".equals(code)) {
                        that.loggedIn = true;
                        that.listener.onJoined(result.getJSONObject("data"));
                    } else {
                        JSONObject exception = result.getJSONObject("exception");
                        // For example, {"result":"error","exception":{"type":1002}} with the
                        // fallback configured and present starts the fallback with the same config
                        // and marks this instance as using it. Any other type reports the
                        // exception JSON through onConnectFailed.
                        if (that.configHelper.getSignalConfig().isUseSignalingChannel()
                                && exception.getInt("type") == timeoutErrorType && that.signalingChannelClient != null) {
                            OwtLog.i(TAG, "use signalingchannel to connect after timeout");
                            that.signalingChannelClient.setVideoRenderer(config);
                            that.useSignalingChannel = true;
                        } else {
                            that.listener.onConnectFailed(exception.toString());
                        }
                    }
                } catch (JSONException ex) {
                    // An answer that is not JSON or lacks result or exception lands here. The
                    // shared flag makes the next instance start on the fallback, but this instance
                    // still reports the failure.
                    if (that.configHelper.getSignalConfig().isUseSignalingChannel()) {
                        OwtLog.i(TAG, "use signalingchannel next time");
                        SignalingChannel.useSignalingChannelNextTime = true;
                    }
                    that.listener.onConnectFailed(ex.toString());
                }
            }));
            // Logged as soon as join has been issued, before any answer arrives.
            OwtLog.i("OWT", "SignalClient join end");
        } catch (Exception ex) {
            that.listener.onConnectFailed(ex.getMessage());
        }
    }

    public SignalStatistics getSignalStatistics() {
        // Returns null before doJoin has created the client and after close.
        return this.signalClient != null ? this.signalClient.getSignalStatistics() : null;
    }

    @Override
    public void connect(DsSession.Listener dsSessionListener, ActionCallback<DsSession> callback) {
        // Unlike the other answers, the session is created and the callback runs synchronously on
        // the caller's thread, not through the executor.
        if (this.signalClient != null) {
            DsSession dsSession = this.signalClient.createDsSession(dsSessionListener);
            OwtLog.w("OWT", "createDsSession");
            if (callback != null) {
                callback.onSuccess(dsSession);
            }
        } else {
            OwtLog.w("OWT", "createDsSession failed: signalClient is null");
            if (callback != null) {
                callback.onFailure(new OwtError("signalClient is null"));
            }
        }
    }

    @Override
    public void leaveRoom(String roomId) {
        if (this.signalClient != null) {
            this.signalClient.deallocateStreamSession(roomId);
        }
    }

    @Override
    public void close(){
        // The fallback is closed only when it is in use; the SignalClient is uninitialised in
        // either case if it exists.
        if (this.useSignalingChannel && this.signalingChannelClient != null) {
            OwtLog.i(TAG, "use signalingchannel to disconnect");
            this.signalingChannelClient.close();
            this.signalingChannelClient = null;
        }

        if (this.signalClient != null) {
            this.signalClient.uninit();
            this.signalClient = null;
        }
        // Tasks already queued still run after shutdown; tasks submitted later are discarded
        // without an error.
        this.executor.shutdown();
    }

    @Override
    public String getRoomId() {
        // Returns the host parsed from the token, which stays null until setVideoRenderer has
        // parsed it and in the fallback path.
        return this.host;
    }

    @Override
    public String getUserId() {
        // Returns the client's transport protocol, or unknown when no client exists.
        return this.signalClient != null ? signalClient.getTransportProtocol() : "unknown";
    }

    @Override
    public void queryRoomInfo(String roomId, ActionCallback<JSONObject> callback) {
        // With neither the fallback nor a client available, nothing is sent and callback is never
        // called.
        if (this.useSignalingChannel && this.signalingChannelClient != null) {
            OwtLog.i(TAG, "use signalingchannel to migrate");
            this.signalingChannelClient.queryRoomInfo(roomId, callback);
            return;
        }
        if (this.signalClient != null) {
            // callback is used without a null check, so it must be non-null on this path.
            this.signalClient.migrate(roomId, response -> executor.execute(() -> {
                try {
                    JSONObject result = new JSONObject(response);
                    String code = result.getString("result");
                    if ("ok".equals(code)) {
                        callback.onSuccess(result.getJSONObject("data"));
                    } else {
                        JSONObject exception = result.getJSONObject("exception");
                        callback.onFailure(new OwtError(exception.toString()));
                    }
                } catch (JSONException ex) {
                    callback.onFailure(new OwtError(ex.getMessage()));
                }
            }));
        }
    }
    /**
     * Returns the text of args[index], or an empty string when the index is out of range or the
     * value is null. For a Throwable, the message and cause are joined, so message timeout with no
     * cause gives timeoutnull.
     */
    public final String formatArg(int index, Object ... args) {
        if (index < 0 || args == null || args.length < index + 1 || args[index] == null) {
            CheckCondition.DCHECK(false);
            return "";
        }
        if (args[index] instanceof Throwable) {
            Throwable throwable = (Throwable)args[index];
            return throwable.getMessage() + throwable.getCause();
        } else {
            return args[index].toString();
        }
    }

    /**
     * Clears the login state and relogin count before reporting the code, so the listener sees the
     * reset state.
     */
    public final void handleMcsFailure(McsCode code) {
        this.loggedIn = false;
        this.reloginCount = 0;
        this.listener.onMcsFailure(code);
    }

    @Override
    public void sendMessage(final String type, JSONObject jsonData, final Ack callback) {
        if (this.useSignalingChannel && this.signalingChannelClient != null) {
            this.signalingChannelClient.sendMessage(type, jsonData, callback);
            return;
        }

        // The message is dropped and callback is never called.
        if (this.signalClient == null) {
            OwtLog.w("OWT", "sendMsg failed, signalClient is null");
            return;
        }

        // jsonData is ignored for logout. callback receives the answer's result string, or error
        // when the answer cannot be parsed.
        if ("logout".equals(type)) {
            this.signalClient.leave(response ->
                    executor.execute(() -> {
                        if (callback != null) {
                            try {
                                JSONObject result = new JSONObject(response);
                                callback.call(result.getString("result"));
                            } catch (JSONException ex) {
                                callback.call("error");
                            }
                        }
                    })
            );
        } else {
            // Null data is sent as an empty string rather than as JSON.
            String dataToSend = jsonData != null ? jsonData.toString() : "";
            this.signalClient.sendMsg(type, dataToSend, response ->
                    this.executor.execute(() ->{
                        if (callback != null) {
                            try {
                                JSONObject result = new JSONObject(response);
                                String code = result.getString("result");
                                if ("ok".equals(code)) {
                                    // On success, callback gets (code, data object) when data is
                                    // present, else (code). On failure it gets (code, exception
                                    // JSON text) or (code).
                                    if (result.has("data")) {
                                        callback.call(code, result.getJSONObject("data"));
                                    } else {
                                        callback.call(code);
                                    }
                                    // A successful relogin resets the count; no other type changes
                                    // it here.
                                    if ("relogin".equals(type)) {
                                        this.reloginCount = 0;
                                    }
                                } else {
                                    if (result.has("exception")) {
                                        callback.call(code, result.getJSONObject("exception").toString());
                                    } else {
                                        callback.call(code);
                                    }

                                    // A failed relogin clears the login state and raises a
                                    // warning-level McsEvent. This sits inside the callback null
                                    // check, so a relogin sent without a callback reaches neither
                                    // this nor the reset above.
                                    if ("relogin".equals(type)) {
                                        McsCode mcsCode = McsCode.kMcsReloginFailed;
                                        this.handleMcsFailure(mcsCode);
                                        this.eventSink.onMcsEvent(new McsEvent("signaling",
                                                McsEvent.McsEventLevel.kMcsEventWarning.getCode(),
                                                mcsCode.getCode(),
                                                mcsCode.getMsg(),
                                                ""));
                                    }
                                }
                            } catch (JSONException ex){
                                // Any malformed answer gives callback the pair error and parse
                                // json error.
                                callback.call("error", "parse json error");
                            }
                        }
                    })
            );
        }
    }


    /**
     * Starts a cursor channel for userId. A missing signal client is reported at once; other
     * failures reported here are posted to the signal thread and run asynchronously. The callback
     * must be non-null.
     */
    @Override
    public void startCursorChannel(String userId, boolean isViewport, ActionCallback<Void> callback){
        OwtLog.w("OWT", "startCursorChannel, owner: " + userId);
        if (this.signalClient == null) {
            callback.onFailure(new OwtError("signalClient is null"));
            return;
        }
        // The link-client feature flag and the one-PC flag are checked in that order. Each failure
        // is posted to the signal thread, so callback runs after this method returns.
        if (!this.configHelper.getSignalConfig().enableLinkClient()) {
            this.executor.execute(() ->
                    callback.onFailure(new OwtError("feature is not enabled"))
            );
            return;
        }

        if (!this.onePcEnabled) {
            this.executor.execute(() ->
                    callback.onFailure(new OwtError("onepc is not enabled"))
            );
            return;
        }

        // The previous channel is stopped before a new one replaces it, so two cursor channels
        // never coexist here.
        if (this.cursorChannel != null) {
            this.cursorChannel.stop();
        }
        // Cursor messages go straight to the listener, not through the executor.
        this.cursorChannel = new CursorChannel(userId,
                isViewport,
                (owner, message, timestamp, streamId) ->
                        this.listener.onCursorMessage(owner, message,timestamp, streamId));

        // The session uses the cursor channel as its listener and is attached before join, which
        // needs it.
        DsSession dsSession = this.signalClient.createDsSession(this.cursorChannel);
        this.cursorChannel.setSession(dsSession);
        // false means the join was refused, and that is reported asynchronously. When it returns
        // true, reporting to callback is left to the cursor channel.
        boolean accepted = this.cursorChannel.join(callback);
        if (!accepted) {
            this.executor.execute(() ->
                    callback.onFailure(new OwtError("failed to join cursor channel"))
            );
        }
    }

    @Override
    public void stopCursorChannel(String userId){
        // userId is used only for the log; whichever cursor channel is current is stopped,
        // whatever its owner.
        OwtLog.w("OWT", "stopCursorChannel, owner: " + userId);
        if (this.cursorChannel != null) {
            this.cursorChannel.stop();
            this.cursorChannel = null;
        }
    }

    @Override
    public void onCustomMessage(String sender, String msgType, String content) {
        this.executor.execute(
                () -> this.listener.onCustomMessage(msgType, sender, content)
        );
    }

    @Override
    public void onNetworkState(final String message) {
        // Parsed on the signal thread; malformed JSON is logged and passed to DCHECK, and the
        // listener is not called. The JSON callbacks below follow the same pattern.
        this.executor.execute(() -> {
            try {
                this.listener.onNetworkState(new JSONObject(message));
            } catch (JSONException ex) {
                OwtLog.e(TAG, "exception=" + ex.getMessage());
                CheckCondition.DCHECK(false);
            }
        });
    }

    @Override
    public void onPropertiesRemoved(String targetId, String properties) {
        // Logged only; neither this nor onPropertiesUpdated reaches the listener.
        OwtLog.i(TAG, "onPropertiesRemoved, target=" + targetId + ", message=" + properties);
    }

    @Override
    public void onPropertiesUpdated(String targetId, String properties) {
        OwtLog.i(TAG, "onPropertiesUpdated, target=" + targetId + ", message=" + properties);
    }

    @Override
    public void onRoomInfoPiece(final String piece) {
        this.executor.execute(() -> {
            try {
                this.listener.onRoomInfoPiece(new JSONObject(piece));
            } catch (JSONException ex) {
                OwtLog.e(TAG, "exception=" + ex.getMessage());
                CheckCondition.DCHECK(false);
            }
        });
    }

    @Override
    public void onServerDeletedChannel(final String channelId) {
        this.executor.execute(
                () -> this.listener.onServerDeletedChannel(channelId)
        );
    }

    @Override
    public void onServerDisconnected(final String errorMessage) {
        // Records a disconnect event, clears the login state, then raises an info-level McsEvent.
        // errorMessage is not passed on.
        this.executor.execute(() -> {
            this.eventSink.track(new SignalDisconnectedEvent());
            McsCode code = McsCode.kMcsSignalDisconnected;
            this.handleMcsFailure(code);
            this.eventSink.onMcsEvent(new McsEvent("signaling",
                    McsEvent.McsEventLevel.kMcsEventInfo.getCode(),
                    code.getCode(),
                    code.getMsg(),
                    ""));
        });
    }

    @Override
    public void onServerFailover(final String failover) {
        this.executor.execute(() -> {
            try {
                this.listener.onServerFailover(new JSONObject(failover));
            } catch (JSONException ex) {
                OwtLog.e(TAG, "exception=" + ex.getMessage());
                CheckCondition.DCHECK(false);
            }
        });
    }

    @Override
    public void onServerFailoverSummary(final String summary) {
        this.executor.execute(() -> {
            try {
                this.listener.onServerFailoverSummary(new JSONObject(summary));
            } catch (JSONException ex) {
                OwtLog.e(TAG, "exception=" + ex.getMessage());
                CheckCondition.DCHECK(false);
            }
        });
    }

    @Override
    public void onServerMigration(String message, String[] targets) {
        // Passed unchanged to the listener on the signal thread.
        this.executor.execute(
                () -> this.listener.onServerMigration(message, targets)
        );
    }

    @Override
    public void onSignalHeartbeatAlive() {
        // Logged on the signal thread just before the listener call, so the log order follows the
        // queue order.
        this.executor.execute(() -> {
            OwtLog.i(TAG, "onSignalHeartbeatAlive!");
            this.listener.onSignalHeartbeatAlive();
        });
    }

    @Override
    public void onSignalHeartbeatTimeout() {
        this.executor.execute(() -> {
            OwtLog.i(TAG, "onSignalHeartbeatTimeout!");
            this.listener.onSignalHeartbeatTimeout();
        });
    }

    @Override
    public void onSignalState(final String state) {
        this.executor.execute(
                () -> this.listener.onSignalState(state)
        );
    }

    @Override
    public void onSignalingMessage(final String message) {
        this.executor.execute(() -> {
            try {
                this.listener.onSignalingMessage(new JSONObject(message));
            } catch (JSONException ex) {
                OwtLog.e(TAG, "exception=" + ex.getMessage());
                CheckCondition.DCHECK(false);
            }
        });
    }

    @Override
    public void onStreamAdded(final String streamInfo) {
        this.executor.execute(() -> {
            try {
                this.listener.onStreamAdded(new JSONObject(streamInfo));
            } catch (JSONException ex) {
                OwtLog.e(TAG, "exception=" + ex.getMessage());
                CheckCondition.DCHECK(false);
            }
        });
    }

    @Override
    public void onStreamError(final String errorMessage) {
        // Logged at once on the calling thread, before the parsed error is queued for the
        // listener.
        OwtLog.i(TAG, "onStreamError, stream=" + errorMessage);
        this.executor.execute(() -> {
            try {
                this.listener.onStreamError(new JSONObject(errorMessage));
            } catch (JSONException ex) {
                OwtLog.e(TAG, "exception=" + ex.getMessage());
                CheckCondition.DCHECK(false);
            }
        });
    }

    @Override
    public void onStreamRemoved(final String streamInfo) {
        this.executor.execute(() -> {
            try {
                this.listener.onStreamRemoved(new JSONObject(streamInfo));
            } catch (JSONException ex) {
                OwtLog.e(TAG, "exception=" + ex.getMessage());
                CheckCondition.DCHECK(false);
            }
        });
    }

    @Override
    public void onStreamUpdated(final String streamInfo) {
        this.executor.execute(() -> {
            try {
                this.listener.onStreamUpdated(new JSONObject(streamInfo));
            } catch (JSONException ex) {
                OwtLog.e(TAG, "exception=" + ex.getMessage());
                CheckCondition.DCHECK(false);
            }
        });
    }

    @Override
    public void onSync(final String state) {
        this.executor.execute(() -> {
            try {
                this.listener.onSync(new JSONObject(state));
            } catch (JSONException ex) {
                OwtLog.e(TAG, "exception=" + ex.getMessage());
                CheckCondition.DCHECK(false);
            }
        });
    }

    @Override
    public void onUserJoined(final String participantInfo) {
        this.executor.execute(() -> {
            try {
                this.listener.onUserJoined(new JSONObject(participantInfo));
            } catch (JSONException ex) {
                OwtLog.e(TAG, "exception=" + ex.getMessage());
                CheckCondition.DCHECK(false);
            }
        });
    }

    @Override
    public void onUserLeft(final String participantInfo) {
        this.executor.execute(() -> {
            try {
                this.listener.onUserLeft(new JSONObject(participantInfo));
            } catch (JSONException ex) {
                OwtLog.e(TAG, "exception=" + ex.getMessage());
                CheckCondition.DCHECK(false);
            }
        });
    }


}
