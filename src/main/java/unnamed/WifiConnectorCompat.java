/*
 * Picks one Wi-Fi connector implementation at construction and forwards connect and disconnect
 * calls to it. disconnect only logs exceptions, and connect reports them as failures. connect
 * checks first that Wi-Fi is on.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.alibaba.android.dingtalk.common.device.network.wifi.sdk.ConnectCallback;
import com.alibaba.android.dingtalk.common.device.network.wifi.sdk.compat.WifiConnectorImplV29;

public class WifiConnectorCompat extends WifiConnectorBase {
    public static final String TAG = "WifiConnectorCompat";
    public final WifiConnectorBase connector;
    public final WifiManager wifiManager;

    public WifiConnectorCompat(Context context) {
        super(context);
        this.wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Below Android Q the legacy connector is used. From Q on, the overlay connector is used
        // if the app may draw overlays, and the V29 connector otherwise. The choice is fixed for
        // this object's life.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            this.connector = new LegacyWifiConnector(context);
        } else if (Settings.canDrawOverlays(context)) {
            this.connector = new OverlayWifiConnector(context);
        } else {
            this.connector = new WifiConnectorImplV29(context);
        }
    }

    @Override
    public void disconnect(Context context) {
        try {
            this.connector.disconnect(context);
        } catch (Exception e) {
            // Exceptions are only logged, so callers get no signal that disconnect failed.
            DtLogger.trace2(TAG, "disconnect:" + Log.getStackTraceString(e));
        }
    }

    @Override
    public void connect(Context context, WifiConfiguration config, final ConnectCallback connectCallback) {
        // With Wi-Fi off, the callback gets ERROR_NOT_OPEN_WIFI at once and the connector is never
        // called.
        if (!this.wifiManager.isWifiEnabled()) {
            connectCallback.onFailed(WifiErrorEnum.ERROR_NOT_OPEN_WIFI);
            return;
        }
        // An exception from the connector is logged and reported to connectCallback as ERROR_OTHER.
        try {
            // The wrapper passes each outcome unchanged to the caller's callback.
            this.connector.connect(context, config, new ConnectCallback() {
                @Override
                public void onConnected() {
                    connectCallback.onConnected();
                }

                @Override
                public void onFailed(WifiErrorEnum error) {
                    connectCallback.onFailed(error);
                }
            });
        } catch (Exception e) {
            DtLogger.trace2(TAG, "connect:" + Log.getStackTraceString(e));
            connectCallback.onFailed(WifiErrorEnum.ERROR_OTHER);
        }
    }
}
