/*
 * Tracking event named on_participant_join; its info attribute holds the participant's name and
 * id, separated by a slash.
 */
package unnamed;

import owt.base.statistics.events.BaseTrackingEvent;

public class ParticipantJoinEvent extends BaseTrackingEvent {
    public ParticipantJoinEvent(Participant participant) {
        super(
                new EventInfo("on_participant_join", 0L,
                        buildAttrs("info", participant.name + "/" + participant.id))
        );
    }
}
