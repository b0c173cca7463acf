package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Reports one long-link upload (FileUploader) to the user tracking logger under "LwpUpload": its
 * kind, biz type and result code, its size and time. The trace id ties the upload's log lines to
 * its report.
 */
public final class UploadStats {
    public static final String POINT = "LwpUpload";
    private static boolean registered;

    private UploadStats() {
    }

    public static String newTraceId() {
        return IdGenerator.next().getKey();
    }

    public static synchronized void report(int upType, String bizType, long size, int code, long elapse, String traceId) {
        if (!registered) {
            UserTrackLogger.register(POINT, new HashSet<>(Arrays.asList("upType", "bizType", "code", "traceId")),
                    new HashSet<>(Arrays.asList("size", "cost")));
            registered = true;
        }
        Map<String, String> dimensions = new HashMap<>();
        dimensions.put("upType", String.valueOf(upType));
        dimensions.put("bizType", bizType == null ? "unknown" : bizType);
        dimensions.put("code", String.valueOf(code));
        dimensions.put("traceId", traceId);
        Map<String, Double> measures = new HashMap<>();
        measures.put("size", (double) size);
        measures.put("cost", (double) elapse);
        UserTrackLogger.log(POINT, dimensions, measures);
    }
}
