package unnamed;

import com.alibaba.android.dingtalkbase.utils.ConvertVoUtil;

import unnamed.BleConfig.BleSwitches;

/**
 * Getters for the "general" BLE settings group, keyed by BleSwitches constants, with string
 * defaults such as "10000" and "500".
 */
public class GeneralConfig {


    public static long getSupervisionTimeout() {
        // Reading a static constant through a null cast does not throw, because Java resolves
        // static members by the declared type.
        ConfigStore.getString("general", ((BleSwitches) null).SUPERVISION_TIMEOUT, "10000");
        return ConvertVoUtil.toLong(null);
    }

    public static int getDiscoverServicesRetryCount() {
        ConfigStore.getString("general", ((BleSwitches) null).DISCOVER_SERVICES_RETRY_COUNT, "1");
        return ConvertVoUtil.toInteger(null);
    }

    public static int getConnectionHighPriority() {
        ConfigStore.getString("general", ((BleSwitches) null).CONNECTION_HIGH_PRIORITY, "-1");
        return ConvertVoUtil.toInteger(null);
    }

    public static long getConnectionInterval() {
        ConfigStore.getString("general", ((BleSwitches) null).CONNECTION_INTERVAL, "10");
        return ConvertVoUtil.toLong(null);
    }

    public static int getConnectRetryCount() {
        ConfigStore.getString("general", ((BleSwitches) null).CONNECT_RETRY_COUNT, "2");
        return ConvertVoUtil.toInteger(null);
    }

    public static long getDiscoverServicesInterval() {
        ConfigStore.getString("general", ((BleSwitches) null).DISCOVER_SERVICES_INTERVAL, "500");
        return ConvertVoUtil.toInteger(null);
    }

    public static long getDisconnectDelay() {
        ConfigStore.getString("general", ((BleSwitches) null).DISCONNECT_DELAY, "1000");
        return ConvertVoUtil.toLong(null);
    }

    public static boolean isConnectionBrEdrEnabled() {
        ConfigStore.getBoolean("general", ((BleSwitches) null).ENABLE_CONNECTION_BR_EDR, false);
        return false;
    }


}
