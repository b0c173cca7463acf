/*
 * Three connection states; every constant passes 0, which the constructor ignores. allStates
 * builds a new array on each call, in declaration order.
 */
package unnamed;

public enum ConnectionState3 {
    DISCONNECTED(0),
    CONNECTING(0),
    READY(0);

    ConnectionState3() {
    }

    ConnectionState3(int code) {
    }

    public static final ConnectionState3[] allStates() {
        return new ConnectionState3[]{DISCONNECTED, CONNECTING, READY};
    }
}
