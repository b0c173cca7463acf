package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.dingtalk.common.device.network.wifi.sdk.ConnectCallback;

/**
 * Base of the device SDK's Wi-Fi connectors: connect to the network a WifiConfiguration describes,
 * and leave it.
 */
public abstract class WifiConnectorBase {
    public final Context context;

    protected WifiConnectorBase(Context context) {
        this.context = context;
    }

    public abstract void connect(Context context, WifiConfiguration config, ConnectCallback callback);

    public abstract void disconnect(Context context);

    /**
     * The caller's callback, told once on the handler's thread: the first result wins, so a
     * connector may post its timeout unconditionally; a failure also drops the pending request.
     */
    public final ConnectCallback wrapCallback(final Context context, final Handler handler, final ConnectCallback callback) {
        return new ConnectCallback() {
            private boolean done;

            @Override
            public void onConnected() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (finish()) {
                            callback.onConnected();
                        }
                    }
                });
            }

            @Override
            public void onFailed(final WifiErrorEnum error) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (finish()) {
                            disconnect(context);
                            callback.onFailed(error);
                        }
                    }
                });
            }

            private boolean finish() {
                if (done) {
                    return false;
                }
                done = true;
                handler.removeCallbacksAndMessages(null);
                return true;
            }
        };
    }

    /** The receiver of watchConnection, until the connect ends or disconnect drops it. */
    public BroadcastReceiver watcher;

    /**
     * For connectors that hand the network to the system (LegacyWifiConnector, OverlayWifiConnector):
     * tells the callback once the phone is on ssid, ERROR_PASSWORD_ERROR when the access point
     * refuses the key, ERROR_TIMEOUT after BluetoothBondHelper.getTimeout().
     */
    public final void watchConnection(final Context context, final String ssid, ConnectCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        final ConnectCallback once = wrapCallback(context, handler, callback);
        final WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        unwatch(context);
        watcher = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                    if (intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, 0) == WifiManager.ERROR_AUTHENTICATING) {
                        once.onFailed(WifiErrorEnum.ERROR_PASSWORD_ERROR);
                    }
                    return;
                }
                NetworkInfo network = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                WifiInfo info = wifi.getConnectionInfo();
                if (network != null && network.isConnected() && info != null && ("\"" + ssid + "\"").equals(info.getSSID())) {
                    unwatch(context);
                    once.onConnected();
                }
            }
        };
        IntentFilter filter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        context.getApplicationContext().registerReceiver(watcher, filter);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                once.onFailed(WifiErrorEnum.ERROR_TIMEOUT);
            }
        }, BluetoothBondHelper.getTimeout());
    }

    public final void unwatch(Context context) {
        if (watcher != null) {
            context.getApplicationContext().unregisterReceiver(watcher);
            watcher = null;
        }
    }
}
