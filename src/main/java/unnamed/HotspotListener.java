package unnamed;

/** How joining a recorder's hotspot went. */
public interface HotspotListener {
    void onConnected();

    void onError();

    void onDisconnected();
}
