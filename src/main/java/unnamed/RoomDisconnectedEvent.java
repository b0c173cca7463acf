package unnamed;

import owt.base.statistics.events.BaseTrackingEvent;

/** The room was left after the signalling failed: the failure text. */
public class RoomDisconnectedEvent extends BaseTrackingEvent {
    public RoomDisconnectedEvent(String reason) {
        super(new EventInfo("room_disconnected", 2, buildAttrs("reason", reason)));
    }
}
