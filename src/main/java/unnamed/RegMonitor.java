package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/** A failed long-link registration reported to user tracking ("LwpRegFail"): the link, its state, the registration step, the answer's status and the time it took. */
public final class RegMonitor {
    public static final String POINT = "LwpRegFail";
    private static boolean registered;

    private RegMonitor() {
    }

    public static synchronized void commitRegFail(int appId, int connState, int regStatus, int statusCode, long cost) {
        if (!registered) {
            UserTrackLogger.register(POINT, new HashSet<>(Arrays.asList("appId", "state", "regStatus", "code")),
                    new HashSet<>(Arrays.asList("cost")));
            registered = true;
        }
        Map<String, String> dims = new HashMap<>();
        dims.put("appId", String.valueOf(appId));
        dims.put("state", String.valueOf(connState));
        dims.put("regStatus", String.valueOf(regStatus));
        dims.put("code", String.valueOf(statusCode));
        Map<String, Double> measures = new HashMap<>();
        measures.put("cost", (double) cost);
        UserTrackLogger.log(POINT, dims, measures);
    }
}
