/*
 * Turns the long link's request and push outcomes into user tracking events. reportAccess and
 * reportPush fill a map of string dimensions and a map of double measures, then pass both to
 * commit. On first use commit registers the two event schemas with UserTrackLogger, then logs.
 * report sends any other named event with a single "info" dimension. The only shared state is the
 * registered flag, guarded by the class lock.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * The long link's own reports to the user tracking logger (LwpConnectionManager): each answered
 * request ("LwpAccess"), each handled push ("LwpPush") and other events by name.
 */
public final class LwpAccessStats {
    public static final String ACCESS = "LwpAccess";
    public static final String PUSH = "LwpPush";
    /**
     * Set by commit once both schemas are registered, and only ever read or written inside the
     * synchronized commit.
     */
    private static boolean registered;

    private LwpAccessStats() {
    }

    /**
     * Returns the key of the next id IdGenerator hands out, for callers to use as the traceId
     * dimension.
     */
    public static String newTraceId() {
        return IdGenerator.next().getKey();
    }

    /** accessReporter: 1 an answer made locally, 2 the server's. */
    public static void reportAccess(ApiRequest request, int totalSize, int requestSize, int responseSize, int code,
                                    long cost, String traceId, int accessReporter, boolean onConnection,
                                    boolean isolated, int linkState, String uri, int connType) {
        Map<String, String> dims = new HashMap<>();
        dims.put("api", String.valueOf(request.getRouteCode()));
        dims.put("code", String.valueOf(code));
        // String.valueOf turns a null traceId or uri into the text "null" instead of failing, so
        // each dimension key is still put.
        dims.put("traceId", String.valueOf(traceId));
        dims.put("reporter", String.valueOf(accessReporter));
        // Booleans become "1" or "0": a request sent on an open connection without isolation gives
        // onConn "1" and isolated "0".
        dims.put("onConn", onConnection ? "1" : "0");
        dims.put("isolated", isolated ? "1" : "0");
        dims.put("state", String.valueOf(linkState));
        dims.put("uri", String.valueOf(uri));
        dims.put("connType", String.valueOf(connType));
        Map<String, Double> measures = new HashMap<>();
        // Sizes and cost are widened to double for the measure map, so a cost of 120 becomes
        // 120.0.
        measures.put("size", (double) totalSize);
        measures.put("reqSize", (double) requestSize);
        measures.put("respSize", (double) responseSize);
        measures.put("cost", (double) cost);
        commit(ACCESS, dims, measures);
    }

    /** pushType: 2 a push answer, 1 any other. */
    public static void reportPush(String api, long totalSize, long requestSize, long responseSize, int code,
                                  long cost, long serverCost, long decodeCost, String traceId, boolean noExtHeader,
                                  int pushType, boolean syncPush, boolean localResponse) {
        Map<String, String> dims = new HashMap<>();
        dims.put("api", String.valueOf(api));
        dims.put("code", String.valueOf(code));
        dims.put("traceId", String.valueOf(traceId));
        // The flag is inverted: a push that lacks the extension header records extHeader "0".
        dims.put("extHeader", noExtHeader ? "0" : "1");
        dims.put("type", String.valueOf(pushType));
        dims.put("sync", syncPush ? "1" : "0");
        dims.put("local", localResponse ? "1" : "0");
        Map<String, Double> measures = new HashMap<>();
        measures.put("size", (double) totalSize);
        measures.put("reqSize", (double) requestSize);
        measures.put("respSize", (double) responseSize);
        measures.put("cost", (double) cost);
        measures.put("serverCost", (double) serverCost);
        measures.put("decodeCost", (double) decodeCost);
        commit(PUSH, dims, measures);
    }

    public static void report(String event, Object info) {
        Map<String, String> dims = new HashMap<>();
        dims.put("info", String.valueOf(info));
        // Logs directly with an empty measure map and bypasses commit, so it takes no class lock
        // and registers no schema.
        UserTrackLogger.log(event, dims, new HashMap<String, Double>());
    }

    /**
     * Synchronized so that two first reports cannot both register the schemas; the key sets name
     * the same keys that reportAccess and reportPush put.
     */
    private static synchronized void commit(String point, Map<String, String> dims, Map<String, Double> measures) {
        if (!registered) {
            UserTrackLogger.register(ACCESS, new HashSet<>(Arrays.asList("api", "code", "traceId", "reporter", "onConn",
                    "isolated", "state", "uri", "connType")), new HashSet<>(Arrays.asList("size", "reqSize", "respSize", "cost")));
            UserTrackLogger.register(PUSH, new HashSet<>(Arrays.asList("api", "code", "traceId", "extHeader", "type", "sync",
                    "local")), new HashSet<>(Arrays.asList("size", "reqSize", "respSize", "cost", "serverCost", "decodeCost")));
            registered = true;
        }
        UserTrackLogger.log(point, dims, measures);
    }
}
