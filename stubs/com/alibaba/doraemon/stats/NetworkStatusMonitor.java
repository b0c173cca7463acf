/*
 * Stand-in for the Doraemon SDK's network status monitor interface (Alibaba SDK, not served): the
 * active network as a coarse status (none known, not connected, Wi-Fi or a mobile generation),
 * and listeners told of changes; the project's NetworkStatusMonitorImpl does the work.
 */
package com.alibaba.doraemon.stats;

import android.net.NetworkInfo;

public interface NetworkStatusMonitor {
    NetworkInfo getNetworkInfo();

    NetworkStatus getNetworkStatus();

    void registerNetworkStatusChangeListener(NetworkStatusChangeListener listener);

    void unregisterNetworkStatusChangeListener(NetworkStatusChangeListener listener);

    enum NetworkStatus {
        NONE("none"),
        NO("no"),
        WIFI("wifi"),
        G2("2g"),
        G3("3g"),
        G4("4g"),
        G5("5g");

        private final String type;

        NetworkStatus(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
