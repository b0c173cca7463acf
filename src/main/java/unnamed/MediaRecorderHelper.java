package unnamed;

import org.webrtc.mozi.McsEvent;

import java.util.Map;

/**
 * Counts the media engine's warning and error events of a call: P2pSession hands it
 * each event and adds the counts and the last error code to the call's report.
 */
public class MediaRecorderHelper {
    private int warnings;
    private int errors;
    private int lastErrorCode;

    public synchronized void onMcsEvent(McsEvent event) {
        if (event.getLevel() == McsEvent.McsEventLevel.kMcsEventWarning.getCode()) {
            warnings++;
        } else if (event.getLevel() == McsEvent.McsEventLevel.kMcsEventError.getCode()) {
            errors++;
            lastErrorCode = event.getCode();
        }
    }

    public synchronized void collectStats(Map<String, String> dimensions, Map<String, Double> metrics) {
        metrics.put("mcs_warning_count", (double) warnings);
        metrics.put("mcs_error_count", (double) errors);
        if (errors > 0) {
            dimensions.put("mcs_last_error", String.valueOf(lastErrorCode));
        }
    }
}
