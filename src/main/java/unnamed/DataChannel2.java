package unnamed;

import com.selrovel.protocol.android.lwp.Connection;

import java.nio.ByteBuffer;

/**
 * A long-link connection that carries named routes (channels) beside its main stream (the QUIC
 * link): data written to a route, and a listener told of each route's data and close. The keys
 * mark a message with its trace id, its extra header and the route it came on.
 */
public interface DataChannel2 extends Connection {
    HeaderKey<String> TRACE_ID = HeaderKey.of("lwp-route-trace-id");
    HeaderKey<String> EXT_HEADER = HeaderKey.of("lwp-ext-header");
    HeaderKey<String> ROUTE_KEY = HeaderKey.of("lwp-route");

    /** Writes to the named route; an empty name is the main stream. */
    void writeToChannel(String route, ByteBuffer data);

    /**
     * Hears the link by the transports' names (Connection.ConnectionListener: onDisconnected when it
     * starts connecting, onClosed once open, onConnected when writable, onError on a close, the main
     * stream's bytes as onDataReceived) and each route's data and close.
     */
    interface DataListener extends Connection.ConnectionListener {
        void onData(String route, Connection connection, ByteBuffer data);

        void onRouteClosed(String route, Connection connection);
    }
}
