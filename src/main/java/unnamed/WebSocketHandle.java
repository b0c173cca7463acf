/*
 * Web socket handle built from an OkHttp Request, with text and binary sends, queue size, close
 * and cancel; Factory creates one bound to a listener.
 */
package unnamed;

import okhttp3.Request;

import javax.annotation.Nullable;

import okio.ByteString;

public interface WebSocketHandle {

    Request request();

    long queueSize();

    boolean sendText(String text);

    boolean sendBinary(ByteString byteString);

    boolean close(int code, @Nullable String reason);

    void cancel();

    interface Factory {
        WebSocketHandle newWebSocket(Request request, SocketEventListener listener);
    }

}
