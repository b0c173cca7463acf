/*
 * Holds one port number as a compile-time constant inlined into callers.
 */
package unnamed;

public final class NetworkConstants {
    public static final int PORT = 52000;
}
