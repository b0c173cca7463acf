/*
 * Base config provider that keeps cached strings in SharedPrefsHelper with the flag set to true,
 * plus a nested monitor that reports IPC call outcomes to UserTrackLogger under "DCustomIpc".
 * setAppKey stores into that cache under "ipc_cache_appkey", while getAppKey returns null unless a
 * subclass overrides it. IpcMonitor.init must succeed before reportCall records anything.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class CustomIpcBase extends WkManager.ConfigProvider {
    public String getAppKey(Context context) {
        return null;
    }

    public String getCacheValue(String key, String defValue) {
        return SharedPrefsHelper.getInstance().getString(key, defValue, true);
    }

    public void putCacheValue(String key, String value) {
        SharedPrefsHelper.getInstance().putString(key, value, true);
    }

    public void setAppKey(String appKey) {
        putCacheValue("ipc_cache_appkey", appKey);
    }

    public static class IpcMonitor {
        public static boolean initialized;

        public static void init() {
            if (initialized) {
                return;
            }
            try {
                Set<String> dimensionSet = new HashSet<>();
                Set<String> measureSet = new HashSet<>();
                dimensionSet.add("ver");
                dimensionSet.add("bizType");
                dimensionSet.add("code");
                dimensionSet.add("ret");
                UserTrackLogger.configure("DCustomIpc", dimensionSet, measureSet);
                // Set only after configure returns, so a failed init leaves the flag false and a
                // later call tries again.
                initialized = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Drops the report until init has succeeded. ret is "1" for success and "0" otherwise, ver
         * is fixed at "1.0", and exceptions are printed rather than thrown.
         */
        public static void reportCall(String bizType, String bizCode, boolean success) {
            if (!initialized) {
                return;
            }
            try {
                Map<String, String> dimensionValues = new HashMap<>();
                dimensionValues.put("ver", "1.0");
                dimensionValues.put("bizType", bizType);
                dimensionValues.put("code", bizCode);
                dimensionValues.put("ret", success ? "1" : "0");
                UserTrackLogger.track("DCustomIpc", dimensionValues, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
