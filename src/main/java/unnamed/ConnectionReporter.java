/*
 * Each report first makes sure both tracking points are registered with UserTrackLogger, then
 * flattens its arguments into a string dimension map and a double measure map and logs them under
 * its point. Booleans become "1" or "0", ints their decimal text and longs doubles, so a build
 * that took 230 ms logs cost 230.0.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Reports how the long link's connections were built (ConnectionStats): the build stage of a
 * connection attempt and, once a connection finishes, its timings by stage, as user-tracking
 * points ("LwpBuild", "LwpConnection") with their dimensions and measures.
 */
public final class ConnectionReporter {
    public static final String POINT_BUILD = "LwpBuild";
    public static final String POINT_CONNECTION = "LwpConnection";

    /**
     * Volatile so that later callers see the flag; register itself is synchronized, so two first
     * reports arriving together cannot register the points twice.
     */
    private static volatile boolean registered;

    private ConnectionReporter() {
    }

    private static synchronized void register() {
        if (registered) {
            return;
        }
        UserTrackLogger.register(POINT_BUILD,
                new HashSet<>(Arrays.asList("tls", "result", "version", "connType")),
                new HashSet<>(Arrays.asList("cost")));
        UserTrackLogger.register(POINT_CONNECTION,
                new HashSet<>(Arrays.asList("error", "tls", "ipType", "stackType", "networkType", "connected",
                        "connType", "host", "traceId")),
                new HashSet<>(Arrays.asList("total", "delay", "socket", "wtls", "ping", "register")));
        // Set only after both register calls, so if either of them throws, the next report tries
        // both again.
        registered = true;
    }

    /** result is "0" for a build that succeeded, "1" for one that failed. */
    public static void reportBuild(boolean tls, String result, long cost, int version, int connType) {
        register();
        Map<String, String> dimensions = new HashMap<>();
        dimensions.put("tls", tls ? "1" : "0");
        dimensions.put("result", result);
        dimensions.put("version", String.valueOf(version));
        dimensions.put("connType", String.valueOf(connType));
        Map<String, Double> measures = new HashMap<>();
        measures.put("cost", (double) cost);
        UserTrackLogger.log(POINT_BUILD, dimensions, measures);
    }

    /**
     * The measure names match the set registered for this point; the register parameter is a
     * variable, so the register() call on the next line still resolves to the static method.
     */
    public static void reportConnection(long total, long delay, long socket, long wtls, String error, boolean tls,
            int ipType, int stackType, int networkType, boolean connected, long ping, long register, int connType,
            String host, String traceId) {
        register();
        Map<String, String> dimensions = new HashMap<>();
        dimensions.put("error", error);
        dimensions.put("tls", tls ? "1" : "0");
        dimensions.put("ipType", String.valueOf(ipType));
        dimensions.put("stackType", String.valueOf(stackType));
        dimensions.put("networkType", String.valueOf(networkType));
        dimensions.put("connected", connected ? "1" : "0");
        dimensions.put("connType", String.valueOf(connType));
        // Only host and traceId are mapped from null to empty; error, like result in reportBuild,
        // goes into the map as given, null included.
        dimensions.put("host", host == null ? "" : host);
        dimensions.put("traceId", traceId == null ? "" : traceId);
        Map<String, Double> measures = new HashMap<>();
        measures.put("total", (double) total);
        measures.put("delay", (double) delay);
        measures.put("socket", (double) socket);
        measures.put("wtls", (double) wtls);
        measures.put("ping", (double) ping);
        measures.put("register", (double) register);
        UserTrackLogger.log(POINT_CONNECTION, dimensions, measures);
    }
}
