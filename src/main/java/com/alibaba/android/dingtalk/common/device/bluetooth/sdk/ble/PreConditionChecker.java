/*
 * Static checks run before using Bluetooth LE: whether location mode is on, whether the adapter is
 * on, which runtime permissions are missing, and whether the LE feature exists. checkPermission
 * returns 0 when the needed permissions are granted. Otherwise it returns
 * PERMISSION_ACCESS_FINE_LOCATION (3) or PERMISSION_ACCESS_COARSE_LOCATION (2), depending on the
 * SDK level.
 */
package com.alibaba.android.dingtalk.common.device.bluetooth.sdk.ble;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.Keep;

import unnamed.BluetoothBondHelper;
import androidx.core.content.ContextCompat;

@Keep
public class PreConditionChecker {
    public static final String TAG = "Bluetooth#PreConditionChecker";
    public static final int PERMISSION_ACCESS_COARSE_LOCATION = 2;
    public static final int PERMISSION_ACCESS_FINE_LOCATION = 3;
    public static final int PERMISSION_BLUETOOTH = 4;


    public static boolean isGPSEnabled(Context context) {
        // A missing setting defaults to off; any mode other than off, including battery saving,
        // counts as enabled.
        int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }

    public static boolean isBluetoothEnabled() {
        // A null adapter means the device has no Bluetooth; only STATE_ON counts, so turning on or
        // off reads as false.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return false;
        }
        int state = adapter.getState();
        return state == BluetoothAdapter.STATE_ON;
    }

    /**
     * 是否启用蓝牙扫描、连接或广播权限检查
     */
    public static boolean enableBluetoothPermissionCheck(Context context) {
        // Calls prepare and then returns false, so checkPermission goes by location permissions
        // only.
        BluetoothBondHelper.prepare();
        return false;
    }

    /**
     * 检查蓝牙及位置权限
     * @return int —— 0 or (2 or 3)
     */
    public static int checkPermission(Context context) {
        if (enableBluetoothPermissionCheck(context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // When this branch runs, all three Bluetooth permissions and fine location are needed;
            // any one missing gives 3.
            boolean hasBlueToothAuth = checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) && checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) && checkSelfPermission(context, Manifest.permission.BLUETOOTH_ADVERTISE);
            boolean hasLocationAuth = checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
            return hasBlueToothAuth && hasLocationAuth ? 0 : PERMISSION_ACCESS_FINE_LOCATION;
        }

        boolean hasPermission = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android 10 only fine location is accepted, e.g. coarse alone gives 3.
            hasPermission = checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
            return hasPermission ? 0 : PERMISSION_ACCESS_FINE_LOCATION;
        }

        // Below Android 10 either location permission is enough, e.g. API 28 with only coarse
        // gives 0; neither gives 2.
        if (checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) || checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            hasPermission = true;
        }

        if (!hasPermission) return PERMISSION_ACCESS_COARSE_LOCATION;

        return 0;
    }

    public static boolean checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 是否支持蓝牙
     */
    public static boolean isSupported(Context context) {
        // A null context or package manager gives false; only the LE feature is checked, not
        // classic Bluetooth.
        return context != null && context.getPackageManager() != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }
}
