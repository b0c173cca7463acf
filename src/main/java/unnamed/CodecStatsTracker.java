/*
 * Keeps a running sum for each numeric attribute key and a count of the records seen, so that
 * submit can divide each sum by that count. Both track and submit lock the tracker, so a record
 * that arrives while submit runs waits for it to finish. A record's non-numeric attributes are
 * skipped, but the record still counts as a sample.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;
import org.webrtc.mozi.StatsContent;

import owt.base.utils.StatisticUtils;

/**
 * One published video stream's encoder statistics while the codec monitor runs: the
 * numeric values of its "video_send_stream" stats records are averaged and committed once, with
 * the conference, stream and device, when the monitor stops.
 */
public class CodecStatsTracker {
    public static final String CODEC_STATS_EVENT = "mcs_video_codec_stats";

    public final String conferenceId;
    public final String streamIndex;
    public final String streamType;
    public final String cpuHardware;
    public final Map<String, Double> sums = new HashMap<>();
    public int samples;

    public CodecStatsTracker(String conferenceId, String streamIndex, String streamType, String cpuHardware) {
        this.conferenceId = conferenceId;
        this.streamIndex = streamIndex;
        this.streamType = streamType;
        this.cpuHardware = cpuHardware;
    }

    public synchronized void track(StatsContent content) {
        JSONObject attributes = content == null ? null : content.attributes;
        if (attributes == null) {
            return;
        }
        // The count includes every record that has attributes, even one with no numeric value, so
        // a key missing from some records is averaged over all of them: values 10 and 20 over
        // three records give 30 / 3 = 10, not 15.
        samples++;
        for (Iterator<String> it = attributes.keys(); it.hasNext(); ) {
            String key = it.next();
            Object value = attributes.opt(key);
            // Only Number values add to a sum, and a key's first value starts from 0. Strings,
            // booleans and nested JSON values are dropped.
            if (value instanceof Number) {
                Double sum = sums.get(key);
                sums.put(key, (sum == null ? 0d : sum) + ((Number) value).doubleValue());
            }
        }
    }

    /** Commits the averages; nothing when no record was tracked. */
    public synchronized void submit() {
        if (samples == 0) {
            return;
        }
        Map<String, String> dimensions = new HashMap<>();
        dimensions.put(VideoCodecMonitor.CONF_ID_KEY, conferenceId);
        dimensions.put("stream_index", streamIndex);
        dimensions.put("stream_type", streamType);
        dimensions.put(VideoCodecMonitor.CPU_HARDWARE_KEY, cpuHardware);
        Map<String, Double> measures = new HashMap<>();
        for (Map.Entry<String, Double> entry : sums.entrySet()) {
            // Each average divides by the full sample count, which the early return has already
            // shown to be above zero.
            measures.put(entry.getKey(), entry.getValue() / samples);
        }
        // The sample count goes out as a measure of its own and replaces any average kept under an
        // attribute named "samples".
        measures.put("samples", (double) samples);
        StatisticUtils.commit(VideoCodecMonitor.MCS_APP_NAME, CODEC_STATS_EVENT, dimensions, measures);
    }
}
