package owt.base.statistics;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.mozi.WebRTCStatistics;

/**
 * End-to-end delay of the conference's media: the engine's clock is matched with the
 * server's. When the engine asks, a time-sync message with the engine's time goes to the server
 * through the client; the server's answer (and the room's login answer, which carries the same
 * fields) gives the round trip and the clock offset that the channels use for the delay.
 */
public class EndToEndDelayStats implements WebRTCStatistics.McsTimeSyncObserver {
    public static final String MESSAGE_NAME = "time-sync";
    public static final String KEY_CLIENT_TIME = "clientTime";
    public static final String KEY_SERVER_TIME = "serverTime";

    /** Sends a message of the end-to-end delay over the conference's signalling. */
    public interface EndToEndDelayMsgSender {
        void sendEndToEndDelayMsg(String messageName, JSONObject delayInfoJson);
    }

    private final EndToEndDelayMsgSender sender;
    private volatile long offsetMs;
    private volatile long rttMs = -1;

    public EndToEndDelayStats(EndToEndDelayMsgSender sender) {
        this.sender = sender;
    }

    @Override
    public void onTimeSyncRequest(long localTimestampMs) {
        try {
            JSONObject info = new JSONObject();
            info.put(KEY_CLIENT_TIME, localTimestampMs);
            sender.sendEndToEndDelayMsg(MESSAGE_NAME, info);
        } catch (JSONException ignored) {
        }
    }

    /** An answer without both times changes nothing. */
    public void onAckTimeSynchronizationMessage(JSONObject result) {
        if (result == null || !result.has(KEY_CLIENT_TIME) || !result.has(KEY_SERVER_TIME)) {
            return;
        }
        long now = WebRTCStatistics.getTimestamp();
        long clientTime = result.optLong(KEY_CLIENT_TIME);
        long serverTime = result.optLong(KEY_SERVER_TIME);
        long rtt = Math.max(0L, now - clientTime);
        rttMs = rtt;
        offsetMs = serverTime + rtt / 2 - now;
    }

    /** Server time minus engine time, in ms. */
    public long getOffsetMs() {
        return offsetMs;
    }

    /** The last round trip, or -1 before any answer. */
    public long getRttMs() {
        return rttMs;
    }
}
