package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.mozi.McsEvent;

/**
 * Keeps the media engine events of a conference while its network quality is watched (
 * NetworkQualityService makes it when it binds, its QualityMonitorListener records each event,
 * and the service stops it when the watch ends; events after the stop are dropped).
 */
public class McsEventRecorder {
    public final ConferenceClient conference;
    public final List<McsEvent> events = new ArrayList<>();
    public boolean stopped;

    public McsEventRecorder(ConferenceClient conference) {
        this.conference = conference;
    }

    public synchronized void record(McsEvent event) {
        if (!stopped) {
            events.add(event);
        }
    }

    public synchronized void stop() {
        stopped = true;
    }
}
