/*
 * Builds a flat map of build, hardware, network and locale details under short keys, S2 to S34,
 * whose meaning lies with whoever reads the map. Values come straight from android.os.Build fields
 * or from helper classes, and yes/no states are written as "1" or "0". Each call returns a new
 * HashMap. Where a Build field or helper yields null, that null is stored as the value. The keys
 * skip S30, so a reader must not assume a continuous range.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class DeviceInfoCollector {
    /**
     * The key values themselves appear in the output, so changing a value changes what any reader
     * of the map receives, while renaming a constant does not.
     */
    public static final String KEY_S2 = "S2";
    public static final String KEY_S3 = "S3";
    public static final String KEY_S4 = "S4";
    public static final String KEY_S5 = "S5";
    public static final String KEY_S6 = "S6";
    public static final String KEY_S7 = "S7";
    public static final String KEY_S8 = "S8";
    public static final String KEY_S9 = "S9";
    public static final String KEY_S10 = "S10";
    public static final String KEY_S11 = "S11";
    
    
    public static final String KEY_S12 = "S12";
    public static final String KEY_S13 = "S13";
    public static final String KEY_S14 = "S14";
    public static final String KEY_S15 = "S15";
    public static final String KEY_S16 = "S16";
    public static final String KEY_S17 = "S17";
    public static final String KEY_S18 = "S18";
    public static final String KEY_S19 = "S19";
    public static final String KEY_S20 = "S20";
    public static final String KEY_S21 = "S21";
    public static final String KEY_S22 = "S22";
    public static final String KEY_S23 = "S23";
    public static final String KEY_S24 = "S24";
    public static final String KEY_S25 = "S25";
    public static final String KEY_S26 = "S26";
    public static final String KEY_S27 = "S27";
    public static final String KEY_S28 = "S28";
    public static final String KEY_S29 = "S29";
    public static final String KEY_S31 = "S31";
    public static final String KEY_S32 = "S32";
    public static final String KEY_S33 = "S33";
    public static final String KEY_S34 = "S34";
    public static final String KEY_S36 = "S36";
    
    
    /**
     * 收集所有设备信息
     */
    public static Map<String, String> collectDeviceInfo(Context context) {
        Map<String, String> deviceInfo = new HashMap<>();
        
        // Build 类信息
        
        if (DeviceUtils2.isEmulated(context)) {
            // The emulator check is stored as the flag string "1" or "0", not as a boolean.
            deviceInfo.put(KEY_S2, "1");
        } else {
            deviceInfo.put(KEY_S2, "0");
        }
        deviceInfo.put(KEY_S3, DeviceUtils2.getSerialNumber());
        deviceInfo.put(KEY_S4, Build.BRAND);
        deviceInfo.put(KEY_S5, Build.MODEL);
        deviceInfo.put(KEY_S6, Build.VERSION.RELEASE);
        // Build.VERSION.SDK holds the API level as a string.
        deviceInfo.put(KEY_S7, Build.VERSION.SDK);
        deviceInfo.put(KEY_S8, Build.TYPE);
        deviceInfo.put(KEY_S9, Build.TAGS);
        deviceInfo.put(KEY_S10, Build.DISPLAY);
        deviceInfo.put(KEY_S11, Build.ID);
        // 设备信息
        deviceInfo.put(KEY_S12, DeviceUtils2.getDeviceId());
        deviceInfo.put(KEY_S13, Build.BOARD);
        deviceInfo.put(KEY_S14, Build.DEVICE);
        deviceInfo.put(KEY_S15, Build.MANUFACTURER);
        deviceInfo.put(KEY_S16, Build.PRODUCT);
        deviceInfo.put(KEY_S17, Build.VERSION.INCREMENTAL);
        
        // 网络信息
        deviceInfo.put(KEY_S18, DeviceUtils2.getMacAddress());
        deviceInfo.put(KEY_S19, DeviceUtils2.getBluetoothAddress());
        
        // 运营商信息
        deviceInfo.put(KEY_S20, DeviceUtils2.getSimOperator());
        
        // 系统信息
        deviceInfo.put(KEY_S21, DeviceUtils2.getCpuAbi());
        deviceInfo.put(KEY_S22, DeviceUtils2.getTotalMemory());
        deviceInfo.put(KEY_S23, DeviceUtils2.getScreenInfo());
        deviceInfo.put(KEY_S24, SystemPropertyUtils2.getCpuInfo());
        deviceInfo.put(KEY_S25, SystemPropertyUtils2.getKernelVersion());
        // 详细信息
        deviceInfo.put(KEY_S26, NetworkStateUtils.getWifiName(context));
        deviceInfo.put(KEY_S27, NetworkStateUtils.getWifiBssid(context));
        deviceInfo.put(KEY_S28, NetworkStateUtils.getIpAddress(context));
        deviceInfo.put(KEY_S29, NetworkStateUtils.getSubnetMask(context));
        // Wi-Fi and mobile connection states are stored as separate "1"/"0" flags.
        deviceInfo.put(KEY_S31, NetworkStateUtils.isWifiConnected(context) ? "1" : "0");
        deviceInfo.put(KEY_S32, NetworkStateUtils.isMobileConnected(context) ? "1" : "0");
        deviceInfo.put(KEY_S33, LocaleUtils.getLanguage(context));
        deviceInfo.put(KEY_S34, LocaleUtils.getCountry(context));
        
        
        
        return deviceInfo;
    }
    
}
