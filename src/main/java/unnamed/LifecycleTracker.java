package unnamed;

import android.os.SystemClock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import owt.base.log.OwtLog;

/**
 * Follows the streams the conference client hands to the host for subscribing on its own (part
 * rtc): a camera stream paired with a screen share, and the small-window (pip) stream while the
 * small window is on; each stream's last step and its time, for the log.
 */
public class LifecycleTracker {
    public enum Step { REQUESTED, PIP_SUBSCRIBED, PIP_UNSUBSCRIBED }

    public final ConferenceClient3 client;
    public final Map<String, Step> steps = new ConcurrentHashMap<>();
    public final Map<String, Long> times = new ConcurrentHashMap<>();

    public LifecycleTracker(ConferenceClient3 client) {
        this.client = client;
    }

    public void track(RemoteStreamInfo stream) {
        record(stream, Step.REQUESTED);
    }

    public void onPipSubscribe(RemoteStreamInfo stream) {
        record(stream, Step.PIP_SUBSCRIBED);
    }

    public void onPipUnsubscribe(RemoteStreamInfo stream) {
        record(stream, Step.PIP_UNSUBSCRIBED);
    }

    public Step stepOf(String streamId) {
        return steps.get(streamId);
    }

    private void record(RemoteStreamInfo stream, Step step) {
        if (stream == null) {
            return;
        }
        steps.put(stream.id(), step);
        times.put(stream.id(), SystemClock.elapsedRealtime());
        OwtLog.i("LifecycleTracker", "stream " + stream.id() + " " + step);
    }
}
