/*
 * Each public method turns its input into one string value and passes it to report, which logs an
 * event and value pair under POINT. The point is registered with UserTrackLogger lazily on the
 * first report.
 */
package unnamed;

import com.alibaba.dingtalk.platformagent.honor.LinkTurboConstant;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Reports what Honor's Link-Turbo kit tells Transmission (a pre-direction fence, a quality level,
 * the registration's outcome) to the user tracking logger under "LinkTurbo".
 */
public final class LinkTurboReporter {
    public static final String POINT = "LinkTurbo";
    /**
     * Set once, on the first report.
     */
    private static boolean registered;

    private LinkTurboReporter() {
    }

    public static void reportPreDirection(String event, LinkTurboConstant.FenceInfo fenceInfo) {
        report(event, String.valueOf(fenceInfo));
    }

    public static void reportQoe(String event, LinkTurboConstant.QoeInfo qoeInfo) {
        // Missing QoE info logs a null value instead of throwing.
        report(event, qoeInfo == null ? null : String.valueOf(qoeInfo.qoeLevel));
    }

    public static void reportRegister(boolean success) {
        report("register", success ? "1" : "0");
    }

    /**
     * Synchronized on the class, so two simultaneous first reports cannot both register the point.
     */
    private static synchronized void report(String event, String value) {
        if (!registered) {
            UserTrackLogger.register(POINT, new HashSet<>(Arrays.asList("event", "value")), null);
            registered = true;
        }
        Map<String, String> dimensions = new HashMap<>();
        dimensions.put("event", event);
        dimensions.put("value", value);
        UserTrackLogger.log(POINT, dimensions, null);
    }
}
