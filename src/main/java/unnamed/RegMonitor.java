package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Reports a long-link registration (/reg) that the server answered with an error, as the
 * user-tracking point "LwpRegFail": the connection's app id, its state code, the registration
 * status and the answer's status code, with the registration's cost in milliseconds.
 */
public final class RegMonitor {
    public static final String POINT_REG_FAIL = "LwpRegFail";

    private static volatile boolean registered;

    private RegMonitor() {
    }

    public static void commitRegFail(int appId, int connState, int regStatus, int statusCode, long cost) {
        synchronized (RegMonitor.class) {
            if (!registered) {
                UserTrackLogger.register(POINT_REG_FAIL,
                        new HashSet<>(Arrays.asList("appId", "connState", "regStatus", "code")),
                        new HashSet<>(Arrays.asList("cost")));
                registered = true;
            }
        }
        Map<String, String> dimensions = new HashMap<>();
        dimensions.put("appId", String.valueOf(appId));
        dimensions.put("connState", String.valueOf(connState));
        dimensions.put("regStatus", String.valueOf(regStatus));
        dimensions.put("code", String.valueOf(statusCode));
        Map<String, Double> measures = new HashMap<>();
        measures.put("cost", (double) cost);
        UserTrackLogger.log(POINT_REG_FAIL, dimensions, measures);
    }
}
