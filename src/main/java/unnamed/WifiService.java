/*
 * Singleton that scans for and connects to Wi-Fi networks through WifiManager and passes results
 * on to registered scan and connect listeners. Scanning or connecting registers one broadcast
 * receiver for scan-result, network-state and Wi-Fi-state intents. A non-empty scan result
 * unregisters it, and a CONNECTED network state notifies connect listeners. There are three
 * connect paths: connectWifi works through saved configurations, connectWifiWithActivity hands off
 * to WifiConnector3, and connectWifiNew hands off to WifiConnectorCompat behind the connecting
 * flag. Callers get errors through Callback.onException, with a WifiErrorEnum code and reason.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.dingtalk.common.device.network.wifi.sdk.ConnectCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import androidx.annotation.NonNull;

/**
 * wifi服务类
 */
public class WifiService {
    public static final String TAG = "WifiService";

    public static final int REQUEST_CODE = 1;
    /**
     * These are the location permissions requested, under REQUEST_CODE, before a scan starts.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Obtained once, when the singleton is built, from the application context held by
     * CommonService.
     */
    public WifiManager wifiManager = (WifiManager) CommonService.getInstance().getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    public static volatile WifiService instance;

    /**
     * The listener lists are not synchronized; the notify methods iterate over copies, so a
     * listener may add or remove itself during a callback.
     */
    public List<WifiConnectListener> connectListeners = new ArrayList<>();
    public List<WifiScanListener> scanListeners = new ArrayList<>();
    /**
     * Tracks whether wifiReceiver is registered, so registerWifiReceiver does not register it a
     * second time.
     */
    public boolean receiverRegistered = false;
    /**
     * Used only by connectWifiNew: set after the request is handed to the connector and cleared in
     * either of its callbacks.
     */
    public boolean connecting;

    public static WifiService getInstance() {
        if(instance == null) {
            synchronized(WifiService.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                if(instance == null) {
                    instance = new WifiService();
                }
            }
        }
        return instance;
    }

    public void addScanListener(WifiScanListener scanListener) {
        if(scanListener != null) {
            // Null and already-present listeners are ignored, so each listener is called at most
            // once per event.
            if(!scanListeners.contains(scanListener)) {
                scanListeners.add(scanListener);
            }
        }
    }

    public void removeScanListener(WifiScanListener scanListener) {
        if(scanListener == null) {
            return;
        }
        // Removes the listener if present; removing one that was never added does nothing.
        scanListeners.remove(scanListener);
    }

    public void addConnectListener(WifiConnectListener connectListener) {
        if(connectListener != null) {
            if(!connectListeners.contains(connectListener)) {
                connectListeners.add(connectListener);
            }
        }
    }

    public void removeConnectListener(WifiConnectListener connectListener) {
        if(connectListener == null) {
            return;
        }
        connectListeners.remove(connectListener);
    }

    /**
     * Registered with the application context by registerWifiReceiver. Chooses a handler by intent
     * action and ignores any other action.
     */
    public BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent != null) {
                DtLogger.trace2(TAG, "onReceiveWifiBroadcast... action = " + intent.getAction());
                switch(intent.getAction()) {
                    case WifiManager.SCAN_RESULTS_AVAILABLE_ACTION: {
                        processScanResult();
                        break;
                    }
                    case WifiManager.NETWORK_STATE_CHANGED_ACTION: {
                        checkNetworkState(intent);
                        break;
                    }
                    case WifiManager.WIFI_STATE_CHANGED_ACTION: {
                        checkWifiState(intent);
                        break;
                    }
                    default:
                        break;
                }
            }

        }
    };

    public final void checkWifiState(Intent intent) {
        // The DISABLED default applies when the extra is missing; the state is only logged.
        int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
        DtLogger.trace2(TAG, "checkWifiState... wifiState=" + wifiState);
    }

    public final void checkNetworkState(Intent intent) {
        NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        DtLogger.trace2(TAG, "checkNetWorkState... State=" + info.getDetailedState());
        // Connect listeners are told only when the detailed state is CONNECTED; every other state
        // is just logged.
        if(info.getDetailedState().equals(NetworkInfo.DetailedState.CONNECTED)) {
            notifyWifiConnected();
        }
    }

    /**
     * 搜索Wifi列表
     */
    public void requestWifiList(@NonNull Activity activity, final Callback<Boolean> callback) {
        // isWifiEnabled may try to switch Wi-Fi on, and ERROR_NOT_OPEN_WIFI is reported only if
        // that also fails.
        if(!isWifiEnabled()) {
            if(callback != null) {
                callback.onException(String.valueOf(WifiErrorEnum.ERROR_NOT_OPEN_WIFI.mErrorCode), WifiErrorEnum.ERROR_NOT_OPEN_WIFI.mErrorReason);
            }
            return;
        } else {
            // Location services must be on before permissions are requested; otherwise the GPS
            // error is reported at once.
            boolean locationServiceEnabled = BleUtils.isLocationEnabled(ContextInfo.getInstance());
            DtLogger.trace2(TAG, "requestWifiList... locationServiceEnabled = " + locationServiceEnabled);
            if(locationServiceEnabled) {
                // Requests the location permissions through the delegate. Only a grant starts the
                // scan; both the denied and never-ask paths report ERROR_NOT_OPEN_GPS_LOCATION.
                CommonService.getInstance().getDelegate().requestPermissions(activity, REQUEST_CODE, PERMISSIONS, new PermissionCallback2() {

                    @Override
                    public void onGranted() {
                        DtLogger.trace2(TAG, "requestWifiList... checkRequestPermissions grant.");
                        startScan(callback);
                    }

                    @Override
                    public void onDenied() {
                        DtLogger.trace2(TAG, "requestWifiList... checkRequestPermissions onDenied.");
                        if(callback != null) {
                            callback.onException(String.valueOf(WifiErrorEnum.ERROR_NOT_OPEN_GPS_LOCATION.mErrorCode), WifiErrorEnum.ERROR_NOT_OPEN_GPS_LOCATION.mErrorReason);
                        }
                    }

                    @Override
                    public void onNeverAsk() {
                        DtLogger.trace2(TAG, "requestWifiList... checkRequestPermissions onNeverAsk.");
                        if(callback != null) {
                            callback.onException(String.valueOf(WifiErrorEnum.ERROR_NOT_OPEN_GPS_LOCATION.mErrorCode), WifiErrorEnum.ERROR_NOT_OPEN_GPS_LOCATION.mErrorReason);
                        }
                    }
                });
            } else {
                if(callback != null) {
                    callback.onException(String.valueOf(WifiErrorEnum.ERROR_NOT_OPEN_GPS_LOCATION.mErrorCode), WifiErrorEnum.ERROR_NOT_OPEN_GPS_LOCATION.mErrorReason);
                }
            }
        }
    }

    /**
     * 扫描wifi
     */
    public final void startScan(Callback<Boolean> callback) {
        // Registers the receiver before the scan starts, so the scan-results broadcast is not
        // missed.
        registerWifiReceiver();
        if(callback != null) {
            // The boolean tells only whether WifiManager accepted the scan request; the results
            // reach scan listeners later through processScanResult.
            callback.onSuccess(wifiManager.startScan());
        }

    }

    public final void unregisterWifiReceiver() {
        Context context = ContextInfo.getInstance().getApplicationContext();
        if(context != null) {
            DtLogger.trace2(TAG, "unregisterWifiReceiver... isRegistered = " + true + ", unregister receiver");
            context.unregisterReceiver(wifiReceiver);
            // Clearing the flag lets a later scan or connect register the receiver again.
            receiverRegistered = false;
        }
    }

    public final void registerWifiReceiver() {
        Context context = ContextInfo.getInstance().getApplicationContext();
        // Registers only when the flag is false and a context exists, then sets the flag, so
        // repeat calls do nothing until unregisterWifiReceiver runs.
        if(!receiverRegistered && context != null) {
            DtLogger.trace2(TAG, "registerWifiReceiver... is not Registered , register receiver!!");
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            context.registerReceiver(wifiReceiver, intentFilter);
            receiverRegistered = true;
        }
    }

    public final void processScanResult() {
        try {
            List<ScanResult> resultList = wifiManager.getScanResults();
            // Only a non-empty list unregisters the receiver, so after an empty or null result it
            // keeps listening for later broadcasts. Listeners are notified in every branch, with
            // the list exactly as returned, which may be null or empty.
            if(resultList != null && resultList.size() > 0) {
                unregisterWifiReceiver();
                DtLogger.trace2(TAG, "processScanResult... processScanResult, resultList = " + resultList);
                notifyScanResults(resultList);
            } else {
                notifyScanResults(resultList);
            }
        } catch(Exception ex) {
            DtLogger.trace2(TAG, "processScanResult... fail with exception:" + Log.getStackTraceString(ex));
            // A failure while reading results is logged and passed on as an empty list instead of
            // being thrown.
            notifyScanResults(Collections.emptyList());
        }
    }

    public final void notifyScanResults(List<ScanResult> result) {
        // Iterates over a snapshot, so a listener can remove itself inside onScanResults without a
        // ConcurrentModificationException.
        List<WifiScanListener> copy = new ArrayList<>(scanListeners);
        for(WifiScanListener listener : copy) {
            if(listener != null) {
                listener.onScanResults(result);
            }
        }
    }

    /**
     * 连接指定wifi
     */
    public void connectWifi(String ssid, String bssid, String password, boolean isWep, Callback<Boolean> callback) {
        WifiInfo connectInfo = wifiManager.getConnectionInfo();
        if(connectInfo != null) {
            String connectingSsid = connectInfo.getSSID().replace("\"", "");
            String connectingBssid = connectInfo.getBSSID();
            DtLogger.trace2(TAG, "connectWifi... now connecting SSID = " + connectingSsid + " BSSID = " + connectingBssid);
            // Refuses to reconnect to the current network. The SSID must match after the quotes
            // WifiManager adds are stripped, and the BSSID must match unless none was given. For
            // example, a current SSID of "Lab" in quotes, with ssid Lab and an empty bssid, gives
            // ERROR_DUPLICATE_CONNECT.
            if(TextUtils.equals(ssid, connectingSsid) && (TextUtils.isEmpty(bssid) || bssid.equals(connectingBssid))) {
                DtLogger.trace2(TAG, "connectWifi... 重复连接 Wi-Fi ");
                if(callback != null) {
                    callback.onException(String.valueOf(WifiErrorEnum.ERROR_DUPLICATE_CONNECT.mErrorCode), WifiErrorEnum.ERROR_DUPLICATE_CONNECT.mErrorReason);
                }
                return;
            }
        }
        // Reuses a matching saved configuration; a new one is added only when none matches.
        int networkId = findNetworkId(ssid, bssid);
        if(networkId < 0) {
            DtLogger.trace2(TAG, "connectWifi... no config found, create new WifiConfig, ssid = " + ssid
                    + " bssid = " + bssid + " isWep = " + isWep);
            // Both an exception here and a negative id further down end in
            // ERROR_NOT_CONFIG_WIFI_IN_BACKGROUND.
            try {
                networkId = addWifiConfig(ssid, bssid, password, isWep);
            } catch(Exception ex) {
                DtLogger.trace2(TAG, "connectWifi... addWifiConfig fail, " + Log.getStackTraceString(ex));
                if(callback != null) {
                    callback.onException(String.valueOf(WifiErrorEnum.ERROR_NOT_CONFIG_WIFI_IN_BACKGROUND.mErrorCode), WifiErrorEnum.ERROR_NOT_CONFIG_WIFI_IN_BACKGROUND.mErrorReason);
                }
                return;
            }
        }
        if(networkId >= 0) {
            // With true as the second argument, enableNetwork disables other networks so the
            // device tries this one. Its result goes to the callback, which therefore reports only
            // that the request was accepted, not that the link is up.
            boolean result = wifiManager.enableNetwork(networkId, true);
            DtLogger.trace2(TAG, "connectWifi... create success, and connect, result=" + result);
            wifiManager.saveConfiguration();
            wifiManager.reconnect();
            // Registering the receiver lets the later CONNECTED broadcast reach connect listeners.
            registerWifiReceiver();
            if(callback != null) {
                callback.onSuccess(Boolean.valueOf(result));
            }
        } else {
            DtLogger.trace2(TAG, "connectWifi... create config fail");
            if(callback != null) {
                callback.onException(String.valueOf(WifiErrorEnum.ERROR_NOT_CONFIG_WIFI_IN_BACKGROUND.mErrorCode), WifiErrorEnum.ERROR_NOT_CONFIG_WIFI_IN_BACKGROUND.mErrorReason);
            }
        }
    }

    public void connectWifiWithActivity(Activity activity, String ssid, String bssid, String pw, boolean isWep, final Callback<Boolean> callback) {
        WifiInfo connectInfo = wifiManager.getConnectionInfo();
        if(connectInfo != null) {
            String connectingSsid = connectInfo.getSSID().replace("\"", "");
            String connectingBssid = connectInfo.getBSSID();
            DtLogger.trace2(TAG, "connectWifi... now connecting SSID = " + connectingSsid + " BSSID = " + connectingBssid);
            // Same duplicate-connection check as in connectWifi.
            if(TextUtils.equals(ssid, connectingSsid) && (TextUtils.isEmpty(bssid) || bssid.equals(connectingBssid))) {
                DtLogger.trace2(TAG, "connectWifi... 重复连接 Wi-Fi");
                if(callback != null) {
                    callback.onException(String.valueOf(WifiErrorEnum.ERROR_DUPLICATE_CONNECT.mErrorCode), WifiErrorEnum.ERROR_DUPLICATE_CONNECT.mErrorReason);
                }
                return;
            }
        }
        // OPEN for an empty password, WEP when isWep is set, otherwise null, which is passed
        // unchanged to createConfiguration.
        WifiSecurity security = null;
        if(TextUtils.isEmpty(pw)) {
            security = WifiSecurity.OPEN;
        } else if(isWep) {
            security = WifiSecurity.WEP;
        }
        WifiConnector3 connector = WifiConnector3.create(activity, wifiManager);
        connector.configuration = connector.createConfiguration(ssid, bssid, pw, security);
        connector.connect(new WifiConnector3.ConnectListener() {
            @Override
            public void onConnectStart(String ssid, String bssid) {
                DtLogger.trace2(TAG, "onWifiConnectStart... ssid:" + ssid + ",bssid:" + bssid);
            }

            @Override
            public void onConnectSuccess(String ssid, String bssid) {
                DtLogger.trace2(TAG, "onWifiConnectSuccess... ssid:" + ssid + ",bssid:" + bssid);
                if(callback != null) {
                    // Success reports true to the caller and then notifies connect listeners
                    // directly, without waiting for the network-state broadcast.
                    callback.onSuccess(true);
                }
                notifyWifiConnected();
            }

            @Override
            public void onConnectFail(String ssid, String bssid, WifiErrorEnum reason) {
                DtLogger.trace2(TAG, "onWifiConnectFail... ssid:" + ssid + ",bssid:" + bssid + "，reason：" + reason);
                if(callback != null) {
                    callback.onException(String.valueOf(reason.mErrorCode), reason.mErrorReason);
                }
                int errorCode = reason.mErrorCode;
            }
        });
    }

    public void connectWifiNew(Activity activity, String ssid, String bssid, String pw, boolean isWep, final Callback<Boolean> callback) {
        // Rejects a second call as a duplicate connect while a connect through this path is still
        // running.
        if(connecting) {
            if(callback != null) {
                callback.onException(String.valueOf(WifiErrorEnum.ERROR_DUPLICATE_CONNECT.mErrorCode), WifiErrorEnum.ERROR_DUPLICATE_CONNECT.mErrorReason);
            }
            return;
        }
        WifiConnectorCompat connector = new WifiConnectorCompat(activity);
        WifiConfigBuilder wifiConfigBuilder = new WifiConfigBuilder();
        wifiConfigBuilder.password = pw;
        wifiConfigBuilder.ssid = ssid;
        wifiConfigBuilder.bssid = bssid;
        connector.connect(activity, wifiConfigBuilder.build(activity), new ConnectCallback() {
            @Override
            public void onConnected() {
                DtLogger.trace2(TAG, "connectWifiNewImpl" + "-onConnectSuccess");
                // Both callbacks clear connecting, so a later call is accepted.
                connecting = false;
                if(callback != null) {
                    callback.onSuccess(true);
                }
                notifyWifiConnected();
            }

            @Override
            public void onFailed(WifiErrorEnum reason) {
                connecting = false;
                DtLogger.trace2(TAG, "onConnectFailed:" + reason);
                if(callback != null) {
                    callback.onException(String.valueOf(reason.mErrorCode), reason.mErrorReason);
                }
            }
        });
        connecting = true;
    }

    @SuppressLint("MissingPermission")
    public final int findNetworkId(String ssid, String bssid) {
        List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
        // Null or empty saved configurations give -1, which the caller treats as not found.
        if(configuredNetworks == null || configuredNetworks.size() <= 0) {
            return -1;
        }
        // Saved SSIDs are stored in double quotes, so the search key is quoted the same way; for
        // example, Lab is compared as Lab in quotes.
        ssid = StringConcat.concat("\"", ssid, "\"");
        String configSsid;
        String configBssid;
        for(WifiConfiguration config : configuredNetworks) {
            configSsid = config.SSID;
            configBssid = config.BSSID;
            // The first configuration whose quoted SSID matches wins; an empty bssid matches any
            // saved BSSID.
            if(TextUtils.equals(configSsid, ssid) && (TextUtils.isEmpty(bssid) || bssid.equals(configBssid))) {
                return config.networkId;

            }
        }
        return -1;
    }

    public final int addWifiConfig(String ssid, String bssid, String pw, Boolean isWep) {
        WifiConfiguration wifiConfig = new WifiConfiguration();
        // Quoted because WifiConfiguration expects a text SSID in double quotes.
        wifiConfig.SSID = "\"" + ssid + "\"";
        wifiConfig.BSSID = bssid;
        wifiConfig.hiddenSSID = false;
        wifiConfig.status = WifiConfiguration.Status.ENABLED;

        // Without a password the network is set up as open, with KeyMgmt.NONE.
        if(TextUtils.isEmpty(pw)) {
            wifiConfig.wepKeys[0] = "\"" + pw + "\"";
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            wifiConfig.wepTxKeyIndex = 0;
        } else {
            // isWep is a Boolean, so null counts as false and the password becomes a quoted WPA
            // pre-shared key.
            if(isWep != null && isWep) {
                wifiConfig.wepKeys[0] = "\"" + pw + "\"";
                wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                wifiConfig.wepTxKeyIndex = 0;
            } else {
                wifiConfig.preSharedKey = "\"" + pw + "\"";
            }
        }

        // This is the new network id, or -1 when WifiManager rejects the configuration.
        int network = wifiManager.addNetwork(wifiConfig);
        return network;
    }

    public boolean isWifiEnabled() {
        // If Wi-Fi is off, tries to switch it on; true means it was already on or setWifiEnabled
        // accepted the request.
        return wifiManager.isWifiEnabled() || wifiManager.setWifiEnabled(true);
    }

    public List<ScanResult> getScanResults() {
        return wifiManager.getScanResults();
    }

    @SuppressLint("MissingPermission")
    public List<WifiConfiguration> getConfiguredNetworks() {
        return wifiManager.getConfiguredNetworks();
    }

    public WifiInfo getConnectionInfo() {
        return wifiManager.getConnectionInfo();
    }

    public void openWifiSettings(Activity activity) {
        // A null activity is ignored; otherwise the system Wi-Fi settings screen opens.
        if(activity == null) return;
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        activity.startActivity(intent);
    }

    public final void notifyWifiConnected() {
        // Reads the connection info when notifying, so listeners see the state at that moment
        // rather than when the connect started.
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        DtLogger.trace2(TAG, "notifyWifiConnectedInfo info=" + wifiInfo);
        notifyConnectListeners(wifiInfo);
    }

    public final void notifyConnectListeners(WifiInfo wifiInfo) {
        // Iterates over a snapshot, as notifyScanResults does, and skips null entries.
        List<WifiConnectListener> copy = new ArrayList<>(connectListeners);
        for(WifiConnectListener connectListener : copy) {
            if(connectListener != null) {
                connectListener.onWifiConnected(wifiInfo);
            }
        }
    }
}
