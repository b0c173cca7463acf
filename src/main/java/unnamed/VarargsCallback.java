/*
 * Socket.IO Ack re-declared here, receiving acknowledgement arguments as varargs.
 */
package unnamed;

import io.socket.client.Ack;

public interface VarargsCallback extends Ack {
    void call(Object... args);
}
