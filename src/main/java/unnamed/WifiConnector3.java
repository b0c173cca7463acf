/*
 * Builds a WifiConfiguration for one of three security cases and connects it through a new
 * WifiConnectorCompat, reporting start, success and failure to a ConnectListener.
 * createConfiguration only returns the config: the caller must store it in configuration before
 * calling connect, which reads SSID and BSSID from it.
 */
package unnamed;

import android.app.Activity;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.alibaba.android.dingtalk.common.device.network.wifi.sdk.ConnectCallback;

/**
 * WifiService.connectWifiWithActivity's connect: the network as the page describes it (security
 * OPEN, WEP, or a WPA key when none is given), joined through WifiConnectorCompat, with its start,
 * success and failure told by SSID and BSSID.
 */
public class WifiConnector3 {
    public interface ConnectListener {
        void onConnectStart(String ssid, String bssid);

        void onConnectSuccess(String ssid, String bssid);

        void onConnectFail(String ssid, String bssid, WifiErrorEnum reason);
    }

    public final Activity activity;
    public final WifiManager wifiManager;
    /**
     * Must be non-null when connect runs; this class never assigns it.
     */
    public WifiConfiguration configuration;

    public WifiConnector3(Activity activity, WifiManager wifiManager) {
        this.activity = activity;
        this.wifiManager = wifiManager;
    }

    public static WifiConnector3 create(Activity activity, WifiManager wifiManager) {
        return new WifiConnector3(activity, wifiManager);
    }

    public WifiConfiguration createConfiguration(String ssid, String bssid, String password, WifiSecurity security) {
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration keeps the SSID in double quotes, so Lab is stored as "Lab"; connect
        // strips the quotes again.
        config.SSID = "\"" + ssid + "\"";
        if (!TextUtils.isEmpty(bssid)) {
            config.BSSID = bssid;
        }
        if (security == WifiSecurity.OPEN) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (security == WifiSecurity.WEP) {
            // WEP stores the quoted password as key 0, uses that key for sending, and sets key
            // management to NONE.
            config.wepKeys[0] = "\"" + password + "\"";
            config.wepTxKeyIndex = 0;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            config.preSharedKey = "\"" + password + "\"";
        }
        return config;
    }

    public void connect(final ConnectListener listener) {
        // Removes every double quote, so a network name that itself contains one is reported
        // without it.
        final String ssid = configuration.SSID.replace("\"", "");
        final String bssid = configuration.BSSID;
        // Called on the calling thread before the connection attempt starts.
        listener.onConnectStart(ssid, bssid);
        // A new compat connector is made for each call; its results are forwarded with the ssid
        // and bssid captured above, and bssid may be null.
        new WifiConnectorCompat(activity).connect(activity, configuration, new ConnectCallback() {
            @Override
            public void onConnected() {
                listener.onConnectSuccess(ssid, bssid);
            }

            @Override
            public void onFailed(WifiErrorEnum error) {
                listener.onConnectFail(ssid, bssid, error);
            }
        });
    }
}
