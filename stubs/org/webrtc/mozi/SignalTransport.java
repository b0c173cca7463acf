package org.webrtc.mozi;

import io.socket.client.Ack;

/**
 * Stand-in for the native WebRTC/MCS engine's Java transport contract: what the
 * engine's signalling client (SignalClient) sends its messages over. The SDK's socket.io
 * transport implements it; the engine connects it, registers the server's events, sends messages
 * with a transaction id and hears the acks.
 */
public interface SignalTransport {
    /** One outgoing message: the event name, its transaction id and the JSON argument list. */
    class Message {
        public final String tid;
        public final String event;
        public final String data;

        public Message(String tid, String event, String data) {
            this.tid = tid;
            this.event = event;
            this.data = data;
        }
    }

    /** A server event (or a lifecycle event: connect, connect_error, reconnecting, disconnect). */
    interface EventHandler {
        void process(String event, String data);
    }

    interface OnConnectSuccess {
        void call();
    }

    interface OnConnectFail {
        void call(long code, String error);
    }

    /** Hears the transport's acks and events (by transaction id) and its disconnects. */
    interface Listener {
        void OnReceiveAckOrEvent(String transportId, String tid, String event);

        void onDisconnected(String reason);
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    int connect(String signalUrl, NetInterfaceInfo netInfo, OnConnectSuccess onSuccess, OnConnectFail onFail);

    int disconnect();

    String id();

    void registReceivedEvent(String event, EventHandler handler);

    int send(Message message, Ack ack);
}
