package unnamed;

/**
 * The long link's connection callback that WkManager.connect takes (ConnectionListenerAdapter
 * is its no-op base; AppStatusManager passes one).
 */
public interface ConnectionCallback {
    void onStart();

    void onStop();

    void onConnected();

    void onDisconnected(String reason);
}
