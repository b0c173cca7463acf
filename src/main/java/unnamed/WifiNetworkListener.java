/*
 * Callback for two Wi-Fi events: the network being lost or weak.
 */
package unnamed;

public interface WifiNetworkListener {
    void onWifiNetworkLost();

    void onWifiNetworkWeak();
}
