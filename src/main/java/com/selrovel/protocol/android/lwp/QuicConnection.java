/*
 * Extends the Connection contract with Transport2. sendWithCallback sends data for a URI and calls
 * back when the response arrives, while open, ping and isIdle with a keep-alive value manage the
 * session. QuicListener adds reconnecting, message, idle, heartbeat, authenticated and peer-closed
 * events to ConnectionListener.
 */
package com.selrovel.protocol.android.lwp;

import java.nio.ByteBuffer;

import unnamed.ApiRequest;
import unnamed.Transport2;

public interface QuicConnection extends Connection, Transport2 {

    /**
     * trigger request of uri, callback upon received the response
     */
    void sendWithCallback(String uri, ByteBuffer data, ApiRequest.Callback callback);

    ApiRequest getChannel();

    interface QuicListener extends Connection.ConnectionListener {

        void onReconnecting(Connection connection);

        void onMessage(Connection connection, ByteBuffer data);

        void onIdle(Connection connection);

        void onHeartbeat(Connection connection);

        void onAuthenticated(Connection connection);

        void onPeerClosed(Connection connection);
    }

    /**
     * Open Connection
     */
    void open();
    boolean isIdle(long keepAlive);
    void ping();

    String getSessionId();
}
