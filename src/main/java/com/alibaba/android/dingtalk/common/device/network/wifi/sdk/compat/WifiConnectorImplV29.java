/*
 * Connects to a Wi-Fi network on Android 10 and later by asking ConnectivityManager for a network
 * that matches a WifiNetworkSpecifier built from a WifiConfiguration, rather than by adding that
 * configuration to the system. connect builds the specifier and the request, replaces the static
 * NetworkCallback with a new one, and posts a timeout on the main looper. The callback binds the
 * whole process to the granted network and reports through the client callback wrapped by
 * wrapCallback. disconnect removes that binding and unregisters the same shared callback, so this
 * class keeps at most one request registered per process.
 */
package com.alibaba.android.dingtalk.common.device.network.wifi.sdk.compat;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.MacAddress;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PatternMatcher;
import android.text.TextUtils;

import androidx.annotation.Keep;

import unnamed.BluetoothBondHelper;
import com.alibaba.android.dingtalk.common.device.network.wifi.sdk.ConnectCallback;
import unnamed.DtLogger;
import unnamed.WifiConnectorBase;
import unnamed.WifiErrorEnum;

@TargetApi(Build.VERSION_CODES.Q)
public class WifiConnectorImplV29 extends WifiConnectorBase {
    public static final String TAG = "WifiConnectorImplV29";
    /**
     * Static, so every instance shares it: a connect from any instance replaces the last request,
     * and disconnect acts on whichever request is newest.
     */
    public static ConnectivityManager.NetworkCallback networkCallback;

    public WifiConnectorImplV29(Context context) {
        super(context);
    }

    @Override
    public void disconnect(Context context) {
        // Nothing was requested, or disconnect already ran; returning here keeps
        // unregisterNetworkCallback from being handed null.
        if (networkCallback == null) {
            return;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return;
        }
        // Unbinding first sends the process's sockets back to the default network before the Wi-Fi
        // request is released, and clearing the field afterwards turns a second call into a no-op.
        connectivityManager.bindProcessToNetwork(null);
        connectivityManager.unregisterNetworkCallback(networkCallback);
        networkCallback = null;
    }

    @Override
    public void connect(final Context context, WifiConfiguration config, final ConnectCallback clientCallback) {
        // WifiConfiguration keeps the SSID in quotes, so "\"Office\"" becomes Office. As a literal
        // pattern, only Office matches.
        String ssid = config.SSID.replace("\"", "");
        WifiNetworkSpecifier.Builder builder = new WifiNetworkSpecifier.Builder()
                .setSsidPattern(new PatternMatcher(ssid, PatternMatcher.PATTERN_LITERAL));

        if (!TextUtils.isEmpty(config.BSSID)) {
            builder.setBssid(MacAddress.fromString(config.BSSID)); // bssid是16进制格式（xx:xx:xx:xx:xx:xx）
        }
        // length() is zero when no key-management bit is set, so an open network gets no
        // passphrase; a WPA_PSK network with an empty key is also requested without one.
        if (config.allowedKeyManagement.length() != 0 && config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)
                && !TextUtils.isEmpty(config.preSharedKey)) {
            String secret = config.preSharedKey;
            builder.setWpa2Passphrase(secret.replace("\"", ""));
        }
        final WifiNetworkSpecifier specifier = builder.build();
        final NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED)
                .setNetworkSpecifier(specifier)
                .build();
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Releases the previous request before a new one is made, so two callbacks never bind the
        // process at the same time.
        if (networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        final ConnectCallback callback = wrapCallback(context, handler, clientCallback);

        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                if (network == null) {
                    return;
                }
                // Binding sends this process's traffic over the granted Wi-Fi even when the system
                // keeps another network as its default.
                connectivityManager.bindProcessToNetwork(network);
                callback.onConnected();
            }

            @Keep
            @Override
            public void onUnavailable() {
                // Called when the system reports that the request cannot be fulfilled; this class
                // reports that case as ERROR_NOT_SUPPORT.
                callback.onFailed(WifiErrorEnum.ERROR_NOT_SUPPORT);
            }
        };
        connectivityManager.requestNetwork(request, networkCallback);
        DtLogger.trace2(TAG, "connect by connectivityManager");
        // Reports ERROR_TIMEOUT on the main thread once the delay from
        // BluetoothBondHelper.getTimeout() has passed; this Runnable is posted on every connect
        // call and is not removed anywhere in this class.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(WifiErrorEnum.ERROR_TIMEOUT);
            }
        }, BluetoothBondHelper.getTimeout());
    }
}
