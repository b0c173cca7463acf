/*
 * Connects on API 29 and later through the system's network suggestion API: a WifiConfiguration
 * becomes one suggestion, any earlier suggestion from this connector is withdrawn, the new one is
 * added, and the base class watches for the phone to reach the SSID. The suggestions field is the
 * state that lets disconnect remove what connect added.
 */
package unnamed;

import android.content.Context;
import android.net.MacAddress;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSuggestion;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.alibaba.android.dingtalk.common.device.network.wifi.sdk.ConnectCallback;

import java.util.Collections;
import java.util.List;

/**
 * The device SDK's Wi-Fi connector from API 29 that WifiConnectorCompat picks when the app may draw
 * over other apps: suggests the network to the system (WifiSuggestionFactory) and waits until the
 * phone is on it; disconnect withdraws the suggestion.
 */
@RequiresApi(29)
public class OverlayWifiConnector extends WifiConnectorBase {
    public static final String TAG = "OverlayWifiConnector";
    public List<WifiNetworkSuggestion> suggestions;

    public OverlayWifiConnector(Context context) {
        super(context);
    }

    @Override
    public void connect(Context context, WifiConfiguration config, ConnectCallback callback) {
        // WifiConfiguration keeps the SSID in quotes, while the suggestion builder takes the bare
        // name, so the quote characters are stripped.
        String ssid = config.SSID.replace("\"", "");
        WifiNetworkSuggestion.Builder builder = WifiSuggestionFactory.newBuilder().setSsid(ssid);
        if (!TextUtils.isEmpty(config.BSSID)) {
            builder.setBssid(MacAddress.fromString(config.BSSID));
        }
        // A passphrase is set only for WPA-PSK with a non-empty key, its quotes stripped too;
        // otherwise the suggestion carries no passphrase.
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK) && !TextUtils.isEmpty(config.preSharedKey)) {
            builder.setWpa2Passphrase(config.preSharedKey.replace("\"", ""));
        }
        disconnect(context);
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<WifiNetworkSuggestion> list = Collections.singletonList(builder.build());
        int status = wifi.addNetworkSuggestions(list);
        if (status != WifiManager.STATUS_NETWORK_SUGGESTIONS_SUCCESS) {
            DtLogger.trace2(TAG, "addNetworkSuggestions refused: " + status);
            // A refusal because the app is disallowed is reported as the user rejecting
            // authorization; every other failing status as the system rejecting the connection.
            callback.onFailed(status == WifiManager.STATUS_NETWORK_SUGGESTIONS_ERROR_APP_DISALLOWED
                    ? WifiErrorEnum.ERROR_USER_REJECT_AUTHORIZATION : WifiErrorEnum.ERROR_SYSTEM_REJECT_CONNECT);
            return;
        }
        // Stored only after a successful add, so a refused add leaves nothing for disconnect to
        // remove.
        suggestions = list;
        watchConnection(context, ssid, callback);
    }

    @Override
    public void disconnect(Context context) {
        unwatch(context);
        if (suggestions != null) {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            wifi.removeNetworkSuggestions(suggestions);
            suggestions = null;
        }
    }
}
