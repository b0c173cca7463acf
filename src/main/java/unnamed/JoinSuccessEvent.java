/*
 * Builds a "join_success" tracking event for a conference session. It records the participants and
 * streams present at join time, the elapsed cost, the QUIC flag and the transport protocol, and
 * keeps the session for getSession.
 */
package unnamed;

import java.util.stream.Collectors;

import owt.base.RemoteStream;
import owt.base.statistics.events.BaseTrackingEvent;

public class JoinSuccessEvent extends BaseTrackingEvent implements SessionStartEvent {
    public final ConferenceSession room;

    public JoinSuccessEvent(ConferenceSession conferenceSession, long cost, boolean quic, String protocol) {
        // Participants become "userId/id" and streams become "id/origin", each list joined with
        // ";", so two participants give "u1/p1;u2/p2"; quic is written as "1" or "0".
        super(new BaseTrackingEvent.EventInfo("join_success", 2L, BaseTrackingEvent.buildAttrs("participants_on_join", conferenceSession.getParticipants()
                .stream()
                .map(JoinSuccessEvent::participantKey).collect(Collectors.joining(";")), "streams_on_join",
                conferenceSession.getRemoteStreams().stream()
                        .map(JoinSuccessEvent::streamKey).collect(Collectors.joining(";")), "elapse", String.valueOf(cost), "quic_flag", quic ? "1" : "0", "transport_protocol", protocol)));

        this.room = conferenceSession;
    }

    public static String participantKey(Participant participant) {
        return participant.userId + "/" + participant.id;
    }

    public static String streamKey(RemoteStream remoteStream) {
        return remoteStream.id() + "/" + remoteStream.origin();
    }

    @Override
    public ConferenceSession getSession() {
        return this.room;
    }
}
