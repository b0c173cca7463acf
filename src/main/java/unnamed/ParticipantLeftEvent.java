/*
 * Builds the tracking event for a participant leaving the room, carrying that participant's id as
 * "id".
 */
package unnamed;

import owt.base.statistics.events.BaseTrackingEvent;

/** A participant left the room. */
public class ParticipantLeftEvent extends BaseTrackingEvent {
    public ParticipantLeftEvent(String participantId) {
        super(new EventInfo("on_participant_left", 2, buildAttrs("id", participantId)));
    }
}
