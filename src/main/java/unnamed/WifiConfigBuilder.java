package unnamed;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.text.TextUtils;

/**
 * The network that WifiService.connectWifiNew hands to WifiConnectorCompat: SSID and pre-shared
 * key in quotes as WifiConfiguration keeps them, the BSSID when given; no password means an open
 * network.
 */
public class WifiConfigBuilder {
    public String ssid;
    public String bssid;
    public String password;

    public WifiConfiguration build(Context context) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        if (!TextUtils.isEmpty(bssid)) {
            config.BSSID = bssid;
        }
        if (TextUtils.isEmpty(password)) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            config.preSharedKey = "\"" + password + "\"";
        }
        return config;
    }
}
