package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.mozi.McsEvent;

/**
 * Keeps the media engine events of a conference's media session while the network quality is
 * watched (part rtc; NetworkQualityService makes it when it binds and stops it when the watch ends).
 */
public class McsEventRecorder extends SessionListenerAdapter {
    public final ConferenceClient conference;
    public final CallSession session;
    public final List<McsEvent> events = new ArrayList<>();

    public McsEventRecorder(ConferenceClient conference) {
        this.conference = conference;
        this.session = conference.getVideoSettings();
        if (session != null) {
            session.addSessionListener(this);
        }
    }

    @Override
    public void onMcsEvent(McsEvent event) {
        synchronized (events) {
            events.add(event);
        }
    }

    public void stop() {
        if (session != null) {
            session.removeSessionListener(this);
        }
    }
}
