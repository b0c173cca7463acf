/*
 * Pairs a type string with an optional payload. The constants name the packet types.
 */
package unnamed;

/**
 * Protocol packet with type and optional data
 */
public class Packet<T> {
    public static final String OPEN = "open";
    public static final String CLOSE = "close";
    public static final String PING = "ping";
    public static final String PONG = "pong";
    public static final String UPGRADE = "upgrade";
    public static final String MESSAGE = "message";
    public static final String NOOP = "noop";
    public static final String ERROR = "error";

    /**
     * Both fields are public and mutable, and type is not checked against the constants.
     */
    public String type;
    public T data;

    public Packet(String type) {
        this(type, null);
    }

    public Packet(String type, T data) {
        this.type = type;
        this.data = data;
    }
}
