/*
 * Requests need a prior join: sendMsg, migrate and leave answer an ERROR_LOGIN "not joined" error
 * while no transport is held, which is before any join that gets past token decoding and after
 * uninit. Each request takes the next value of one shared counter as its transaction id, and its
 * ack is rewritten into the response JSON, where any ack other than "ok" carries an ERROR_LOGIN
 * exception; a send the transport refuses answers ERROR_CONNECT instead. Incoming server events
 * are parsed as JSON first, and one that does not parse is logged and never reaches the Listener.
 * The joined flag follows the latest login ack and only decides whether a later connect failure is
 * still reported.
 */
package org.webrtc.mozi;

import android.util.Base64;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the native WebRTC/MCS engine's signalling client. The engine's own
 * client is not rebuilt; this one speaks the conference signalling over the SDK's transport (the
 * Observer makes it: the socket.io SocketIoTransport): join reads the host from the join token,
 * connects and logs in with the token; requests go out as socket.io events {"data": ...} with a
 * transaction id and their acks ("ok" or an error, then the payload) come back to the caller as
 * {"result", "data"} or {"result", "exception"}; the server's events are handed to the Listener.
 */
public class SignalClient {
    /** The signalling's callbacks to the SDK, each with the event's JSON text. */
    public interface Listener {
        void onCustomMessage(String sender, String msgType, String content);

        void onNetworkState(String message);

        void onPropertiesRemoved(String targetId, String properties);

        void onPropertiesUpdated(String targetId, String properties);

        void onRoomInfoPiece(String piece);

        void onServerDeletedChannel(String channelId);

        void onServerDisconnected(String errorMessage);

        void onServerFailover(String failover);

        void onServerFailoverSummary(String summary);

        void onServerMigration(String message, String[] targets);

        void onSignalHeartbeatAlive();

        void onSignalHeartbeatTimeout();

        void onSignalState(String state);

        void onSignalingMessage(String message);

        void onStreamAdded(String streamInfo);

        void onStreamError(String errorMessage);

        void onStreamRemoved(String streamInfo);

        void onStreamUpdated(String streamInfo);

        void onSync(String state);

        void onUserJoined(String participantInfo);

        void onUserLeft(String participantInfo);
    }

    /** A request's answer as JSON text: {"result": "ok", "data": {...}} or {"result", "exception"}. */
    public interface Callback {
        void onResponse(String response);
    }

    /** Makes the transport the client signals over. */
    public interface Observer {
        SignalTransport createTransport();
    }

    /** Join failures of the transport: connect errors and a refused login. */
    public static final int ERROR_CONNECT = 1001;
    public static final int ERROR_LOGIN = 1003;

    private static final String[] EVENTS = {"participant", "stream", "progress", "text", "drop", "sync",
            "network-state", "failover", "failover-summary", "migrate", "properties", "room-info-piece",
            "stream-error", "channel-deleted"};

    private final Listener listener;
    private final Observer observer;
    private final long nativeOwtFactory;
    private final AtomicLong tidCounter = new AtomicLong();
    private final SignalStatistics statistics = new SignalStatistics();
    private volatile SignalTransport transport;
    private volatile boolean joined;

    public SignalClient(Listener listener, Observer observer, long nativeOwtFactory) {
        this.listener = listener;
        this.observer = observer;
        this.nativeOwtFactory = nativeOwtFactory;
    }

    /** One connection or several: the stand-in signals the same either way. */
    public void init(boolean onePc) {
    }

    public void uninit() {
        SignalTransport t = transport;
        transport = null;
        joined = false;
        if (t != null) {
            t.disconnect();
        }
    }

    public String getTransportProtocol() {
        return "socketio";
    }

    public SignalStatistics getSignalStatistics() {
        return statistics;
    }

    /** token: Base64 JSON with "host" and "secure". The callback hears the login's answer once. */
    public void join(String token, Callback callback) {
        String host;
        try {
            JSONObject decoded = new JSONObject(new String(Base64.decode(token, Base64.DEFAULT)));
            host = decoded.getString("host");
        } catch (JSONException | IllegalArgumentException e) {
            callback.onResponse(error(ERROR_CONNECT, "bad token: " + e.getMessage()));
            return;
        }
        SignalTransport t = observer.createTransport();
        transport = t;
        for (String event : EVENTS) {
            t.registReceivedEvent(event, this::dispatch);
        }
        t.registReceivedEvent("disconnect", (event, data) -> listener.onServerDisconnected(data));
        t.addListener(new SignalTransport.Listener() {
            @Override
            public void OnReceiveAckOrEvent(String transportId, String tid, String event) {
                listener.onSignalHeartbeatAlive();
            }

            @Override
            public void onDisconnected(String reason) {
                listener.onSignalState(reason);
            }
        });
        AtomicBoolean answered = new AtomicBoolean();
        JSONObject login = new JSONObject();
        try {
            login.put("token", token);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        int rc = t.connect(host, null, () -> {
            // A reconnect logs in again, but only the first answer goes to the caller.
            send(t, "login", login, response -> {
                joined = isOk(response);
                if (answered.compareAndSet(false, true)) {
                    callback.onResponse(response);
                }
            });
        }, (code, error) -> {
            if (!joined && answered.compareAndSet(false, true)) {
                callback.onResponse(error(ERROR_CONNECT, error));
            }
        });
        if (rc != 0 && answered.compareAndSet(false, true)) {
            callback.onResponse(error(ERROR_CONNECT, "cannot connect to " + host));
        }
    }

    /** "logout", then the transport is closed. */
    public void leave(Callback callback) {
        SignalTransport t = transport;
        if (t == null) {
            callback.onResponse(error(ERROR_LOGIN, "not joined"));
            return;
        }
        send(t, "logout", new JSONObject(), response -> {
            joined = false;
            t.disconnect();
            callback.onResponse(response);
        });
    }

    /** data: the request's JSON text ("" for none). */
    public void sendMsg(String type, String data, Callback callback) {
        SignalTransport t = transport;
        if (t == null) {
            callback.onResponse(error(ERROR_LOGIN, "not joined"));
            return;
        }
        Object payload;
        try {
            payload = data == null || data.isEmpty() ? new JSONObject() : new JSONObject(data);
        } catch (JSONException e) {
            payload = data;
        }
        send(t, type, payload, callback);
    }

    /** Asks the server for the room's current information (a migrated or resumed room). */
    public void migrate(String roomId, Callback callback) {
        SignalTransport t = transport;
        if (t == null) {
            callback.onResponse(error(ERROR_LOGIN, "not joined"));
            return;
        }
        JSONObject request = new JSONObject();
        try {
            request.put("roomId", roomId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        send(t, "migrate", request, callback);
    }

    public DsSession createDsSession(DsSession.Listener dsListener) {
        return new DsSession(dsListener);
    }

    /** The engine's stream sessions of a room: the stand-in media engine keeps none. */
    public void allocateStreamSession(String roomId) {
    }

    public void deallocateStreamSession(String roomId) {
    }

    private void send(SignalTransport t, String event, Object payload, Callback callback) {
        String tid = String.valueOf(tidCounter.incrementAndGet());
        JSONObject message = new JSONObject();
        try {
            message.put("data", payload);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        SignalTransportAdapter.AckWrapper ack = new SignalTransportAdapter.AckWrapper(args -> {
            String result = args.length > 0 && args[0] != null ? args[0].toString() : "";
            String body = args.length > 1 && args[1] != null ? args[1].toString() : "";
            callback.onResponse(answer(result, body));
        });
        if (t.send(new SignalTransport.Message(tid, event, "[" + message + "]"), ack) != 0) {
            callback.onResponse(error(ERROR_CONNECT, "not connected"));
        }
    }

    private void dispatch(String event, String data) {
        JSONObject json;
        try {
            json = new JSONObject(data);
        } catch (JSONException e) {
            Logging.e("SignalClient", "bad " + event + " event: " + e.getMessage());
            return;
        }
        switch (event) {
            case "participant":
                if ("leave".equals(json.optString("action"))) {
                    listener.onUserLeft(data);
                } else {
                    listener.onUserJoined(data);
                }
                break;
            case "stream":
                String status = json.optString("status");
                if ("add".equals(status)) {
                    listener.onStreamAdded(data);
                } else if ("remove".equals(status)) {
                    listener.onStreamRemoved(data);
                } else {
                    listener.onStreamUpdated(data);
                }
                break;
            case "progress":
                listener.onSignalingMessage(data);
                break;
            case "text":
                listener.onCustomMessage(json.optString("from"), json.optString("type", "text"),
                        json.optString("message"));
                break;
            case "drop":
                listener.onServerDisconnected(data);
                break;
            case "sync":
                listener.onSync(data);
                break;
            case "network-state":
                listener.onNetworkState(data);
                break;
            case "failover":
                listener.onServerFailover(data);
                break;
            case "failover-summary":
                listener.onServerFailoverSummary(data);
                break;
            case "migrate":
                org.json.JSONArray targets = json.optJSONArray("targets");
                String[] ids = new String[targets == null ? 0 : targets.length()];
                for (int i = 0; i < ids.length; i++) {
                    ids[i] = targets.optString(i);
                }
                listener.onServerMigration(json.optString("message"), ids);
                break;
            case "properties":
                if ("remove".equals(json.optString("action"))) {
                    listener.onPropertiesRemoved(json.optString("id"), json.optString("data"));
                } else {
                    listener.onPropertiesUpdated(json.optString("id"), json.optString("data"));
                }
                break;
            case "room-info-piece":
                listener.onRoomInfoPiece(data);
                break;
            case "stream-error":
                listener.onStreamError(data);
                break;
            case "channel-deleted":
                listener.onServerDeletedChannel(json.optString("id"));
                break;
            default:
                break;
        }
    }

    private static boolean isOk(String response) {
        try {
            return "ok".equals(new JSONObject(response).optString("result"));
        } catch (JSONException e) {
            return false;
        }
    }

    private static String answer(String result, String body) {
        JSONObject response = new JSONObject();
        try {
            if ("ok".equals(result)) {
                response.put("result", "ok");
                if (!body.isEmpty()) {
                    response.put("data", body.startsWith("{") ? new JSONObject(body) : body);
                }
            } else {
                response.put("result", result.isEmpty() ? "error" : result);
                JSONObject exception = new JSONObject();
                exception.put("type", ERROR_LOGIN);
                exception.put("message", body.isEmpty() ? result : body);
                response.put("exception", exception);
            }
        } catch (JSONException e) {
            return error(ERROR_LOGIN, "bad answer: " + body);
        }
        return response.toString();
    }

    private static String error(int type, String message) {
        JSONObject response = new JSONObject();
        try {
            response.put("result", "error");
            response.put("exception", new JSONObject().put("type", type).put("message", String.valueOf(message)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return response.toString();
    }
}
