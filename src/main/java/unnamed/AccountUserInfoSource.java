package unnamed;

/**
 * Listener of the LiteRPC connection state.
 */
public interface AccountUserInfoSource {
    void onStateChanged(ConnectionState3 state);
}
