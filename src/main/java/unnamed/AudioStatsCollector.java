package unnamed;

import android.os.SystemClock;

import java.util.Map;

/**
 * Times how long a call recorded audio: P2pSession starts it when recording starts and
 * stops it at release, and adds the time to the call's report metrics.
 */
public class AudioStatsCollector {
    private long startedAt;
    private long recordedMs;

    public synchronized void start() {
        if (startedAt == 0L) {
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    public synchronized void stop() {
        if (startedAt != 0L) {
            recordedMs += SystemClock.elapsedRealtime() - startedAt;
            startedAt = 0L;
        }
    }

    public synchronized void collectStats(Map<String, String> dimensions, Map<String, Double> metrics) {
        long running = startedAt == 0L ? 0L : SystemClock.elapsedRealtime() - startedAt;
        metrics.put("audio_record_ms", (double) (recordedMs + running));
    }
}
