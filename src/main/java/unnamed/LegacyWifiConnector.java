package unnamed;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.alibaba.android.dingtalk.common.device.network.wifi.sdk.ConnectCallback;

/**
 * The device SDK's Wi-Fi connector below API 29 (WifiConnectorCompat picks it): saves the
 * configuration through WifiManager, first among the saved ones (WifiAdmin), and switches to it;
 * disconnect forgets it again.
 */
public class LegacyWifiConnector extends WifiConnectorBase {
    public static final String TAG = "LegacyWifiConnector";
    public int networkId = -1;

    public LegacyWifiConnector(Context context) {
        super(context);
    }

    @Override
    public void connect(Context context, WifiConfiguration config, ConnectCallback callback) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiAdmin admin = new WifiAdmin(context, wifi);
        String ssid = config.SSID.replace("\"", "");
        // An older configuration of the same network gives way to this one.
        admin.removeNetworkBySsid(ssid);
        config.priority = admin.getMaxPriority() + 1;
        networkId = wifi.addNetwork(config);
        if (networkId < 0) {
            DtLogger.trace2(TAG, "addNetwork refused: " + ssid);
            callback.onFailed(WifiErrorEnum.ERROR_NOT_CONFIG_WIFI_IN_BACKGROUND);
            return;
        }
        watchConnection(context, ssid, callback);
        admin.disconnectWifi();
        wifi.enableNetwork(networkId, true);
        wifi.reconnect();
    }

    @Override
    public void disconnect(Context context) {
        unwatch(context);
        if (networkId >= 0) {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            wifi.removeNetwork(networkId);
            networkId = -1;
        }
    }
}
