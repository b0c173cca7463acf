package owt.base.statistics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.mozi.McsConfigHelper;
import org.webrtc.mozi.McsEvent;
import org.webrtc.mozi.StatsContent;
import org.webrtc.mozi.WebRTCStatistics;
import owt.base.McsCode;

/**
 * The quality monitor of a conference's channels: each sample counts the live
 * publish/subscribe channels (those with a statistics module); the samples go into the room's
 * statistics records, and when uploads are on, each metric round tells the callback how many
 * samples were taken and the most and fewest live channels seen, then starts a new round.
 */
public class QualityTracker {
    /** Where the quality metric events go. */
    public interface TrackerCallback {
        void onTrackEvent(McsEvent mcsEvent);
    }

    private final WebRTCStatistics webRtcStatistics;
    private final Map<String, ChannelEventTracker> channelTrackers;
    private final McsConfigHelper configHelper;
    private final TrackerCallback callback;
    private final List<StatsContent> samples = new ArrayList<>();
    private boolean uploadEnabled;
    private int roundSamples;
    private int maxChannels;
    private int minChannels = Integer.MAX_VALUE;

    public QualityTracker(WebRTCStatistics webRtcStatistics, Map<String, ChannelEventTracker> channelTrackers,
                          McsConfigHelper configHelper, TrackerCallback callback) {
        this.webRtcStatistics = webRtcStatistics;
        this.channelTrackers = channelTrackers;
        this.configHelper = configHelper;
        this.callback = callback;
    }

    public synchronized void startTracking(boolean uploadEnabled) {
        this.uploadEnabled = uploadEnabled;
        roundSamples = 0;
        maxChannels = 0;
        minChannels = Integer.MAX_VALUE;
    }

    public synchronized void sampleQuality() {
        int live = 0;
        for (ChannelEventTracker tracker : channelTrackers.values()) {
            if (tracker.getModule() != null && !tracker.getModule().isEmpty()) {
                live++;
            }
        }
        roundSamples++;
        maxChannels = Math.max(maxChannels, live);
        minChannels = Math.min(minChannels, live);
        JSONObject attrs = new JSONObject();
        try {
            attrs.put("live_channels", live);
        } catch (JSONException e) {
            // a non-null key with an int value does not throw
        }
        samples.add(new StatsContent(WebRTCStatistics.getTimestamp(), System.currentTimeMillis(),
                "quality", "quality_sample", 2, attrs));
    }

    /** The samples taken since the last call. */
    public synchronized List<StatsContent> consumeStats() {
        List<StatsContent> consumed = new ArrayList<>(samples);
        samples.clear();
        return consumed;
    }

    /** One metric round; a round without samples sends nothing. */
    public void uploadQualityMetric() {
        JSONObject attrs = new JSONObject();
        synchronized (this) {
            if (!uploadEnabled || roundSamples == 0) {
                return;
            }
            try {
                attrs.put("samples", roundSamples);
                attrs.put("max_live_channels", maxChannels);
                attrs.put("min_live_channels", minChannels);
            } catch (JSONException e) {
                // non-null keys with int values do not throw
            }
            roundSamples = 0;
            maxChannels = 0;
            minChannels = Integer.MAX_VALUE;
        }
        McsCode code = McsCode.kMcsQualityMonitorStatistics;
        callback.onTrackEvent(new McsEvent("quality_monitor", McsEvent.McsEventLevel.kMcsEventInfo.getCode(),
                code.getCode(), code.getMsg(), attrs.toString()));
    }
}
