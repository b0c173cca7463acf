/*
 * Operates on configured Wi-Fi networks through the WifiManager and Context given to the
 * constructor: it disconnects, reports the highest configured priority, and removes a network by
 * SSID, with removeNetworkBySsid looking the entry up through findConfigBySsid. Except for
 * findConfigBySsid, each method catches its own exceptions and prints them, so callers see no
 * failure.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.util.List;

/**
 * 此类是对Wifi状态的相关操作配置类
 */
public class WifiAdmin {

    // 定义WifiManager对象
    public WifiManager wifiManager;

    // 定义Context上下文对象
    public Context context;

    /**
     * WifiAdmin类构造方法，初始化WifiAdmin类
     */
    public WifiAdmin(Context context, WifiManager wifiManager) {
        try {
            // 保存wifi服务管理对象
            this.wifiManager = wifiManager;
            this.context = context;
        } catch (Exception e) {
            // TAG is already set here because Java runs field initializers before the constructor
            // body, even though its declaration comes later.
            DtLogger.trace2(TAG, "权限异常:" + Log.getStackTraceString(e));
        }
    }

    public String TAG = "Wifi#WifiAdmin";

    /**
     * 断开Wifi方法
     */
    public void disconnectWifi() {
        try {
            // Disconnects when no context was given or when the ACCESS_WIFI_STATE permission is
            // granted; otherwise it does nothing.
            if (context == null || context.checkSelfPermission(
                    Manifest.permission.ACCESS_WIFI_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                wifiManager.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取已配置的Wifi列表中的最大优先级
     */
    @SuppressLint("MissingPermission")
    public int getMaxPriority() {
        int priority = 40;
        try {
            List<WifiConfiguration> wifiConfigurationList = wifiManager.getConfiguredNetworks();
            // The result is 40 only when getConfiguredNetworks itself throws; from here on the
            // floor is 0, so priorities 3, 7 and 5 give 7, while an empty or null list, or only
            // negative priorities, give 0.
            priority = 0;
            if (wifiConfigurationList.size() > 0) {//已配置的Wifi列表中已存在Wifi，则获取该列表的最大优先级
                for (WifiConfiguration wc : wifiConfigurationList) {
                    if (wc.priority > priority) {
                        priority = wc.priority;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return priority;
    }

    /**
     * 找到已配置Wifi列表中是否包含此SSID
     *
     * @param SSID 寻找列表中是否有SSID为此字符串值的Wifi
     * @return 列表中的Wifi
     */
    @SuppressLint("MissingPermission")
    public WifiConfiguration findConfigBySsid(String SSID) {
        List<WifiConfiguration> wifiConfigurationList = wifiManager.getConfiguredNetworks();
        if (wifiConfigurationList != null) {
            for (WifiConfiguration wc : wifiConfigurationList) {
                // The argument is wrapped in double quotes before comparing, so Home matches an
                // entry whose SSID is "Home". An entry with a null SSID throws here, and with no
                // try block that exception reaches the caller.
                if (wc.SSID.equals("\"" + SSID + "\"")) {
                    return wc;
                }
            }
        }
        return null;
    }

    /**
     * 使已配置Wifi列表中的SSID为指定值的Wifi配置从列表中删除
     *
     * @param SSID 需要删除指定SSID的Wifi配置
     */
    public void removeNetworkBySsid(String SSID) {
        try {
            WifiConfiguration configuration = findConfigBySsid(SSID);
            // Removal needs a context for the ACCESS_WIFI_STATE check; without one, or without a
            // match, nothing is removed.
            if (configuration != null && context != null) {
                if (context.checkSelfPermission(
                        Manifest.permission.ACCESS_WIFI_STATE)
                        == PackageManager.PERMISSION_GRANTED) {
                    wifiManager.removeNetwork(configuration.networkId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
