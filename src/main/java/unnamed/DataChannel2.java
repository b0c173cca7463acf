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

    interface DataListener {
        void onOpened(Connection connection);

        void onConnecting(Connection connection);

        void onConnectFailed(Connection connection, Throwable error);

        void onClosed(Connection connection, Throwable error);

        void onIdle(Connection connection);

        void onData(String route, Connection connection, ByteBuffer data);

        void onRawData(Connection connection, ByteBuffer data);

        void onRouteClosed(String route, Connection connection);
    }
}
