/*
 * Reads Bluetooth connection tuning values from the "general" group of BluetoothBondHelper's
 * config, each with a string default parsed by ConvertVoUtil; for example, with nothing configured
 * the supervision timeout is 10000 and the connect retry count is 2.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.utils.ConvertVoUtil;

import unnamed.BleUuids.BleSwitches;

public class GeneralConfig {


    public static long getSupervisionTimeout() {
        // Casting null to BleSwitches only names the type that holds the key constants; the read
        // avoids a NullPointerException only if those keys are static fields.
        return ConvertVoUtil.toLong(BluetoothBondHelper.getConfig("general", ((BleSwitches) null).SUPERVISION_TIMEOUT, "10000"));
    }

    public static int getDiscoverServicesRetryCount() {
        return ConvertVoUtil.toInteger(BluetoothBondHelper.getConfig("general", ((BleSwitches) null).DISCOVER_SERVICES_RETRY_COUNT, "1"));
    }

    public static int getConnectionHighPriority() {
        return ConvertVoUtil.toInteger(BluetoothBondHelper.getConfig("general", ((BleSwitches) null).CONNECTION_HIGH_PRIORITY, "-1"));
    }

    public static long getConnectionInterval() {
        return ConvertVoUtil.toLong(BluetoothBondHelper.getConfig("general", ((BleSwitches) null).CONNECTION_INTERVAL, "10"));
    }

    public static int getConnectRetryCount() {
        return ConvertVoUtil.toInteger(BluetoothBondHelper.getConfig("general", ((BleSwitches) null).CONNECT_RETRY_COUNT, "2"));
    }

    public static long getDiscoverServicesInterval() {
        // Parsed as an int and widened to the long return type.
        return ConvertVoUtil.toInteger(BluetoothBondHelper.getConfig("general", ((BleSwitches) null).DISCOVER_SERVICES_INTERVAL, "500"));
    }

    public static long getDisconnectDelay() {
        return ConvertVoUtil.toLong(BluetoothBondHelper.getConfig("general", ((BleSwitches) null).DISCONNECT_DELAY, "1000"));
    }

    public static boolean isConnectionBrEdrEnabled() {
        return BluetoothBondHelper.getBoolean("general", ((BleSwitches) null).ENABLE_CONNECTION_BR_EDR, false);
    }


}
