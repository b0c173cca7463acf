package unnamed;

import owt.base.statistics.events.BaseTrackingEvent;

/** Why the conference client left the room, reported as "leave" when its stats stop. */
public class LeaveReasonEvent extends BaseTrackingEvent {
    public LeaveReasonEvent(String reason) {
        super(new BaseTrackingEvent.EventInfo("leave", 2L, BaseTrackingEvent.buildAttrs("reason", reason)));
    }
}
