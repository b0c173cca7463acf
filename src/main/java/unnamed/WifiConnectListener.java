package unnamed;

import android.net.wifi.WifiInfo;

/** Hears that the phone joined a Wi-Fi network (WifiService), with the connection's info. */
public interface WifiConnectListener {
    void onWifiConnected(WifiInfo info);
}
