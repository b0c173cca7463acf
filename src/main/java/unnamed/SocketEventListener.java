/*
 * Base listener for WebSocket lifecycle and messages, with every method empty so subclasses
 * override only what they need. Text and binary messages arrive through separate methods, and
 * onFailure may receive a null response.
 */
package unnamed;

import androidx.media3.common.Metadata;

import javax.annotation.Nullable;

import okio.ByteString;

public abstract class SocketEventListener {
    public void onClosed(WebSocketHandle webSocket, int code, String reason) {
    }

    public void onClosing(WebSocketHandle webSocket, int code, String reason) {
    }

    public void onFailure(WebSocketHandle webSocket, Throwable t, @Nullable Metadata response) {
    }

    public void onMessageBytes(WebSocketHandle webSocket, ByteString bytes) {
    }

    public void onMessage(WebSocketHandle webSocket, String text) {
    }

    public void onOpen(WebSocketHandle webSocket, Metadata response) {
    }
}
