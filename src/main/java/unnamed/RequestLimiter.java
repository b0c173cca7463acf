package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/** The Gaea engine's request-limit events (a path it limited and its request count), reported to user tracking as "LwpReqLimit". */
public class RequestLimiter {
    public static final String POINT = "LwpReqLimit";
    public boolean registered;

    public void recordRequest(String uri, long requestCount) {
        LwpLogger.logWarn("[fc] gaea limited " + uri + " after " + requestCount);
        if (!registered) {
            UserTrackLogger.register(POINT, new HashSet<>(Arrays.asList("uri")), new HashSet<>(Arrays.asList("count")));
            registered = true;
        }
        Map<String, String> dims = new HashMap<>();
        dims.put("uri", String.valueOf(uri));
        Map<String, Double> measures = new HashMap<>();
        measures.put("count", (double) requestCount);
        UserTrackLogger.log(POINT, dims, measures);
    }
}
