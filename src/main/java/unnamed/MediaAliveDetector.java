/*
 * Watches ICE connection stats events. When the rr value in their JSON exceeds 0.3, it calls the
 * listener at most once per 5 seconds. Events naming a peer_did go to onPeerAlive, the others to
 * onAlive.
 */
package unnamed;

import android.os.SystemClock;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.mozi.McsEvent;

import owt.base.McsCode;

public class MediaAliveDetector {

    public static final String TAG = "MediaAliveDetector";

    public static final long REPORT_INTERVAL_MS = 5000L;

    public static final double PACKET_LOSS_THRESHOLD = 0.3;

    public Listener listener;

    public long lastReportMs;

    public MediaAliveDetector(Listener listener) {
        this.listener = listener;
    }

    public void onMcsEvent(McsEvent event) {
        if (event != null && event.getCode() == McsCode.kMcsIceConnectionStats.getCode()) {
            try {
                JSONObject data = new JSONObject(event.getAttr());
                // optDouble gives NaN for a missing key, and NaN > 0.3 is false, so such events
                // are ignored.
                if (data.optDouble("rr") > PACKET_LOSS_THRESHOLD) {
                    String peerDid = data.has("peer_did") ? data.getString("peer_did") : null;
                    reportIfDue(peerDid);
                }
            } catch (JSONException e) {
                AppLogger.logThrowable(TAG, e);
            }
        }
    }

    public final void reportIfDue(String peerDid) {
        long now = SystemClock.elapsedRealtime();
        // One timer is shared by all peers, so a report for one peer holds off the others. For
        // example, with events at 10000 and 14000 ms only the first reports. The timer advances
        // even when no listener is set.
        if (now - lastReportMs > REPORT_INTERVAL_MS) {
            lastReportMs = now;
            if (listener != null) {
                if (peerDid != null && !peerDid.isEmpty()) {
                    listener.onPeerAlive(peerDid);
                } else {
                    listener.onAlive();
                }
            }
        }
    }

    public interface Listener {
        void onAlive();

        void onPeerAlive(String peerDid);
    }
}
