/*
 * Abstract contract for a conference client. It connects with a session listener, joins and leaves
 * rooms by id, queries room info, sends typed JSON messages with a socket acknowledgement, starts
 * and stops a per-user cursor channel, sets a video renderer configuration, and closes. Both
 * constructors are empty; the int argument is ignored.
 */
package unnamed;

import io.socket.client.Ack;

import org.json.JSONObject;
import org.webrtc.mozi.DsSession;

import owt.base.ActionCallback;

/**
 * Results arrive through the callbacks passed to connect, queryRoomInfo, sendMessage and startCursorChannel,
 * not through return values.
 */
public abstract class ConferenceClient2 {
    public ConferenceClient2() {
    }

    public ConferenceClient2(int i) {
    }

    public abstract void close();

    public abstract void connect(DsSession.Listener listener, ActionCallback<DsSession> actionCallback);

    public abstract String getRoomId();

    public abstract String getUserId();

    public abstract void joinRoom(String roomId);

    public abstract void leaveRoom(String roomId);

    public abstract void queryRoomInfo(String roomId, ActionCallback<JSONObject> actionCallback);

    public abstract void sendMessage(String type, JSONObject jSONObject, Ack varargsCallback);

    public abstract void startCursorChannel(String userId, boolean isViewport, ActionCallback<Void> actionCallback);

    public abstract void setVideoRenderer(SecureClientConfiguration secureClientConfiguration);

    public abstract void stopCursorChannel(String userId);
}
