package unnamed;

import android.app.Application;

import com.alibaba.dingtalk.holmes.jni.HolmesJni;
import com.alibaba.dingtalk.holmesinterface.HolmesKeyValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The environment Holmes runs in: whether its native tracer can run, the process name its trace
 * file is named after, and parameters as key-value pairs.
 */
public final class HolmesEnvUtils {
    private HolmesEnvUtils() {
    }

    /**
     * Holmes runs only where its native libraries were loaded.
     */
    public static boolean isHolmesSupported() {
        return HolmesJni.INSTANCE.isLoadLibrarySuccess();
    }

    public static String getProcessName() {
        return Application.getProcessName();
    }

    /**
     * One pair per entry, in the map's order; empty for a null map. Null values are sent as "".
     */
    public static List<HolmesKeyValuePair> toKeyValuePairs(Map<String, Object> map) {
        List<HolmesKeyValuePair> list = new ArrayList<>();
        if (map == null) {
            return list;
        }
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            list.add(new HolmesKeyValuePair(entry.getKey(), entry.getValue() != null ? entry.getValue() : ""));
        }
        return list;
    }
}
