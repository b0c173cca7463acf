/*
 * Builds a tracking event named on_participant_leave whose attributes hold the given info under
 * the key "info".
 */
package unnamed;

import owt.base.statistics.events.BaseTrackingEvent;

public class ParticipantLeaveEvent extends BaseTrackingEvent {
    public ParticipantLeaveEvent(String info) {
        super(new EventInfo("on_participant_leave", 0L, buildAttrs("info", info)));
    }
}
