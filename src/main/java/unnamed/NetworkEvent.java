package unnamed;

/**
 * What a change of the default network asks of the LiteRPC channel.
 */
public enum NetworkEvent {
    NONE, RECONNECT, DISCONNECT
}
