/*
 * Read-only view of a connection: negotiated protocol, socket, route, and a TLS handshake that may
 * be null.
 */
package unnamed;

import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Route;

import java.net.Socket;

import javax.annotation.Nullable;

public interface Connection4 {

    Protocol protocol();

    Socket getSocket();

    @Nullable
    Handshake getSession();

    Route getTransport();
}
