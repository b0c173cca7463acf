package org.webrtc.mozi.signaling;

/**
 * Stand-in for the native engine's QUIC call channel. The engine's QUIC transport is
 * not rebuilt: connect reports that no QUIC signalling server can be reached, so the client that
 * asked marks itself unavailable and the conference RPCs keep to the app's long link (the backend
 * stand-in). A request on a channel that is not connected is answered with status 503.
 */
public final class CallChannel {
    public interface ConnectCallback {
        void onResult(boolean ok, String errMsg);
    }

    public interface ResponseCallback {
        void onResponse(CallChannelResponse response);
    }

    private CallChannelObserver observer;
    private boolean closed;

    public synchronized void setObserver(CallChannelObserver observer) {
        this.observer = observer;
    }

    public void connect(ConnectOption option, ConnectCallback callback) {
        String where = option == null || option.endpoints == null ? "[]" : option.endpoints.toString();
        callback.onResult(false, "no QUIC signalling server in the stand-in engine: " + where);
    }

    public void sendRequest(CallChannelMessage message, ResponseCallback callback) {
        callback.onResponse(new CallChannelResponse(503, null, message.dt));
    }

    public void close() {
        CallChannelObserver current;
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
            current = observer;
        }
        if (current != null) {
            current.onDisconnect("closed");
        }
    }

    public synchronized void dispose() {
        closed = true;
        observer = null;
    }
}
