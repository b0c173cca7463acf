/*
 * Drives one signalling connection for the conference client through a native signal client.
 * setVideoRenderer must run first: it reads the host and security flag from the token, creates the
 * signal client and joins. Until then, each call that needs the client logs, reports a failure or
 * does nothing. Replies and server events are re-posted to one single-thread executor, so the
 * listener and callbacks hear them one at a time, in posting order, on that thread. close stops
 * the cursor channel, releases the client and shuts the executor.
 */
package unnamed;

import android.util.Base64;

import io.socket.client.Ack;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.mozi.DsSession;
import org.webrtc.mozi.McsConfigHelper;
import org.webrtc.mozi.SignalClient;

import owt.base.ActionCallback;
import owt.base.OwtError;
import owt.base.OwtSessionConfig;
import owt.base.log.OwtLog;

/**
 * The conference client's signalling channel when the server does not take transactions, and the
 * one SignalingChannel falls back to: its own signalling client and transport for the
 * join token, whose answers and server events reach the channel listener as JSON, one at a time
 * on its own thread; data sessions and the cursor channel as in SignalingChannel.
 */
public class ChannelHost extends ConferenceClient2 implements SignalClient.Listener {
    public static final String TAG = "ChannelHost";

    /**
     * A posted task whose JSON parsing may fail; post logs the JSONException instead of letting it
     * escape onto the executor thread.
     */
    private interface JsonTask {
        void run() throws JSONException;
    }

    public final OwtSessionConfig sessionConfig;
    public final String token;
    public final SignalingChannel.ChannelListener listener;
    public final ConferenceEventReporter eventSink;
    public final StateHolder stateHolder;
    public final ConnectionHandle connectionHandle;
    public final McsConfigHelper configHelper;
    /**
     * One worker thread, used both for listener calls and for reporting early cursor-channel
     * failures.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(
            r -> new Thread(r, "signal-channel-host"));
    /**
     * Null before setVideoRenderer and after close; methods copy it to a local so the null check
     * and the use see the same client.
     */
    public SignalClient signalClient;
    public CursorChannel cursorChannel;
    /**
     * The host named in the token and returned by getRoomId; it stays null until setVideoRenderer
     * has decoded the token.
     */
    public String host;

    public ChannelHost(OwtSessionConfig sessionConfig, String token, SignalingChannel.ChannelListener listener,
            ConferenceEventReporter eventSink, StateHolder stateHolder, ConnectionHandle connectionHandle,
            McsConfigHelper configHelper) {
        this.sessionConfig = sessionConfig;
        this.token = token;
        this.listener = listener;
        this.eventSink = eventSink;
        this.stateHolder = stateHolder;
        this.connectionHandle = connectionHandle;
        this.configHelper = configHelper;
    }

    /** Connects and logs in with the token; the answer goes to onJoined or onConnectFailed. */
    @Override
    public void setVideoRenderer(SecureClientConfiguration config) {
        boolean secure;
        try {
            // The token is Base64 of a JSON object; for example {"host":"h1","secure":true} gives
            // host "h1" and a secure transport. Bad Base64 or a missing key goes to
            // onConnectFailed on the caller's thread, and no client is created.
            JSONObject decoded = new JSONObject(new String(Base64.decode(token, Base64.DEFAULT)));
            host = decoded.getString("host");
            secure = decoded.getBoolean("secure");
        } catch (JSONException | IllegalArgumentException e) {
            listener.onConnectFailed(e.getMessage());
            return;
        }
        signalClient = new SignalClient(this, new SignalClientObserver(configHelper, sessionConfig, config, 10,
                secure, connectionHandle, eventSink, stateHolder), configHelper.getNativeOwtFactory());
        // The join reply is parsed on the executor thread. A reply without a "result" key throws
        // JSONException, which post logs, and the listener then hears neither callback.
        signalClient.join(token, response -> post(() -> {
            JSONObject result = new JSONObject(response);
            if ("ok".equals(result.getString("result"))) {
                listener.onJoined(result.getJSONObject("data"));
            } else {
                // With no "exception" object the reason becomes the string "null", because a null
                // reference concatenated with "" prints as null.
                listener.onConnectFailed(result.optJSONObject("exception") + "");
            }
        }));
    }

    /** The ack hears the result code, then the answer's data or exception when there is one. */
    @Override
    public void sendMessage(String type, JSONObject data, Ack callback) {
        // Without a client the message is dropped with a warning, and the ack is never called.
        SignalClient client = signalClient;
        if (client == null) {
            OwtLog.w(TAG, "sendMessage " + type + " before connect");
            return;
        }
        // One handler serves both the logout and the ordinary path; with a null ack the request
        // still goes out, but its reply is ignored.
        SignalClient.Callback answer = response -> post(() -> {
            if (callback == null) {
                return;
            }
            JSONObject result = new JSONObject(response);
            String code = result.getString("result");
            // data takes precedence: a reply holding both data and exception calls the ack with
            // the code and the data only.
            if (result.has("data")) {
                callback.call(code, result.get("data"));
            } else if (result.has("exception")) {
                callback.call(code, result.getJSONObject("exception").toString());
            } else {
                callback.call(code);
            }
        });
        // logout is not sent as a message; it makes the signal client leave.
        if ("logout".equals(type)) {
            client.leave(answer);
        } else {
            client.sendMsg(type, data != null ? data.toString() : "", answer);
        }
    }

    @Override
    public void queryRoomInfo(String roomId, ActionCallback<JSONObject> callback) {
        SignalClient client = signalClient;
        if (client == null) {
            callback.onFailure(new OwtError("signalClient is null"));
            return;
        }
        // The migrate reply is handled like the join reply; on success the callback gets the
        // reply's data object.
        client.migrate(roomId, response -> post(() -> {
            JSONObject result = new JSONObject(response);
            if ("ok".equals(result.getString("result"))) {
                callback.onSuccess(result.getJSONObject("data"));
            } else {
                callback.onFailure(new OwtError(String.valueOf(result.opt("exception"))));
            }
        }));
    }

    @Override
    public void connect(DsSession.Listener dsSessionListener, ActionCallback<DsSession> callback) {
        SignalClient client = signalClient;
        if (client == null) {
            if (callback != null) {
                callback.onFailure(new OwtError("signalClient is null"));
            }
            return;
        }
        // The data session is created and handed to the callback on the caller's thread, not
        // through the executor.
        DsSession session = client.createDsSession(dsSessionListener);
        if (callback != null) {
            callback.onSuccess(session);
        }
    }

    @Override
    public String getRoomId() {
        return host;
    }

    @Override
    public String getUserId() {
        // Returns the client's transport protocol, or "unknown" before setVideoRenderer and after
        // close.
        return signalClient != null ? signalClient.getTransportProtocol() : "unknown";
    }

    @Override
    public void joinRoom(String sessionId) {
        if (signalClient != null) {
            signalClient.allocateStreamSession(sessionId);
        }
    }

    @Override
    public void leaveRoom(String sessionId) {
        if (signalClient != null) {
            signalClient.deallocateStreamSession(sessionId);
        }
    }

    /** A new cursor channel for the owner replaces the running one; a refused join is reported. */
    @Override
    public void startCursorChannel(String owner, boolean isViewport, ActionCallback<Void> callback) {
        SignalClient client = signalClient;
        if (client == null) {
            // The failure is posted to the executor, so the caller never hears it during this
            // call.
            executor.execute(() -> callback.onFailure(new OwtError("signalClient is null")));
            return;
        }
        // Only one cursor channel exists at a time; the running one is stopped before its
        // replacement is made, whatever its owner.
        if (cursorChannel != null) {
            cursorChannel.stop();
        }
        cursorChannel = new CursorChannel(owner, isViewport, listener::onCursorMessage);
        // The channel is itself the data session's listener, so that session's events reach it
        // directly.
        cursorChannel.setSession(client.createDsSession(cursorChannel));
        if (!cursorChannel.join(callback)) {
            // Only a false return is reported here; when join returns true, the callback is left
            // to the channel.
            executor.execute(() -> callback.onFailure(new OwtError("failed to join cursor channel")));
        }
    }

    @Override
    public void stopCursorChannel(String owner) {
        if (cursorChannel != null) {
            cursorChannel.stop();
            cursorChannel = null;
        }
    }

    @Override
    public void close() {
        // stopCursorChannel does not compare the owner, so this stops whatever cursor channel is
        // running.
        stopCursorChannel(null);
        if (signalClient != null) {
            signalClient.uninit();
            signalClient = null;
        }
        // Tasks already queued still run after shutdown, but post drops any event raised later.
        executor.shutdown();
    }

    /** Events that arrive after close are dropped. */
    private void post(JsonTask task) {
        try {
            executor.execute(() -> {
                try {
                    // A JSONException is caught inside the task, so a malformed event costs only
                    // that event, and the worker thread keeps serving later ones.
                    task.run();
                } catch (JSONException e) {
                    OwtLog.e(TAG, "exception=" + e.getMessage());
                }
            });
        } catch (java.util.concurrent.RejectedExecutionException closed) {
            OwtLog.i(TAG, "event after close dropped");
        }
    }

    @Override
    public void onCustomMessage(String sender, String msgType, String content) {
        // The listener takes the message type before the sender.
        post(() -> listener.onCustomMessage(msgType, sender, content));
    }

    @Override
    public void onNetworkState(String message) {
        post(() -> listener.onNetworkState(new JSONObject(message)));
    }

    @Override
    public void onPropertiesRemoved(String targetId, String properties) {
        // Property changes are only logged; the listener does not hear them.
        OwtLog.i(TAG, "onPropertiesRemoved, target=" + targetId);
    }

    @Override
    public void onPropertiesUpdated(String targetId, String properties) {
        OwtLog.i(TAG, "onPropertiesUpdated, target=" + targetId);
    }

    @Override
    public void onRoomInfoPiece(String piece) {
        post(() -> listener.onRoomInfoPiece(new JSONObject(piece)));
    }

    @Override
    public void onServerDeletedChannel(String channelId) {
        post(() -> listener.onServerDeletedChannel(channelId));
    }

    @Override
    public void onServerDisconnected(String errorMessage) {
        // The error text is not passed on; every disconnect reaches the listener as the same
        // signal-disconnected code.
        post(() -> listener.onMcsFailure(owt.base.McsCode.kMcsSignalDisconnected));
    }

    @Override
    public void onServerFailover(String failover) {
        post(() -> listener.onServerFailover(new JSONObject(failover)));
    }

    @Override
    public void onServerFailoverSummary(String summary) {
        post(() -> listener.onServerFailoverSummary(new JSONObject(summary)));
    }

    @Override
    public void onServerMigration(String message, String[] targets) {
        post(() -> listener.onServerMigration(message, targets));
    }

    @Override
    public void onSignalHeartbeatAlive() {
        post(listener::onSignalHeartbeatAlive);
    }

    @Override
    public void onSignalHeartbeatTimeout() {
        post(listener::onSignalHeartbeatTimeout);
    }

    @Override
    public void onSignalState(String state) {
        post(() -> listener.onSignalState(state));
    }

    @Override
    public void onSignalingMessage(String message) {
        // Each event string is parsed into a JSONObject on the executor thread; unparseable text
        // is logged by post, and that event is dropped.
        post(() -> listener.onSignalingMessage(new JSONObject(message)));
    }

    @Override
    public void onStreamAdded(String streamInfo) {
        post(() -> listener.onStreamAdded(new JSONObject(streamInfo)));
    }

    @Override
    public void onStreamError(String errorMessage) {
        post(() -> listener.onStreamError(new JSONObject(errorMessage)));
    }

    @Override
    public void onStreamRemoved(String streamInfo) {
        post(() -> listener.onStreamRemoved(new JSONObject(streamInfo)));
    }

    @Override
    public void onStreamUpdated(String streamInfo) {
        post(() -> listener.onStreamUpdated(new JSONObject(streamInfo)));
    }

    @Override
    public void onSync(String state) {
        post(() -> listener.onSync(new JSONObject(state)));
    }

    @Override
    public void onUserJoined(String participantInfo) {
        post(() -> listener.onUserJoined(new JSONObject(participantInfo)));
    }

    @Override
    public void onUserLeft(String participantInfo) {
        post(() -> listener.onUserLeft(new JSONObject(participantInfo)));
    }
}
