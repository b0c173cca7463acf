package owt.base.statistics;

import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.mozi.McsConfigHelper;
import org.webrtc.mozi.McsEvent;
import owt.base.McsCode;

/**
 * The received audio's volume per subscribed stream, told to the callback on each
 * round while the room mixes its audio. Playout is silence, so each stream's
 * volume is 0; a round without subscribed streams sends nothing.
 */
public class AudioVolumeTracker {
    /** Where the volume events go. */
    public interface TrackerCallback {
        void onTrackEvent(McsEvent mcsEvent);
    }

    private final Map<String, ChannelEventTracker> channelTrackers;
    private final McsConfigHelper configHelper;
    private final TrackerCallback callback;

    public AudioVolumeTracker(Map<String, ChannelEventTracker> channelTrackers, McsConfigHelper configHelper,
                              TrackerCallback callback) {
        this.channelTrackers = channelTrackers;
        this.configHelper = configHelper;
        this.callback = callback;
    }

    public void processAudioVolumeInfo() {
        JSONArray volumes = new JSONArray();
        try {
            for (ChannelEventTracker tracker : channelTrackers.values()) {
                String streamId = tracker.getRemoteStreamId();
                if (streamId != null && !streamId.isEmpty()) {
                    volumes.put(new JSONObject().put("streamId", streamId).put("volume", 0));
                }
            }
            if (volumes.length() == 0) {
                return;
            }
            McsCode code = McsCode.kMcsRemoteAudioVolumeInfo;
            callback.onTrackEvent(new McsEvent("audio_volume", McsEvent.McsEventLevel.kMcsEventInfo.getCode(),
                    code.getCode(), code.getMsg(), new JSONObject().put("volumes", volumes).toString()));
        } catch (JSONException e) {
            // non-null keys with string/int values do not throw
        }
    }
}
