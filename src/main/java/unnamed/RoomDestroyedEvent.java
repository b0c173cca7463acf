package unnamed;

import owt.base.statistics.events.BaseTrackingEvent;

/** The server closed the room (part rtc). */
public class RoomDestroyedEvent extends BaseTrackingEvent {
    public RoomDestroyedEvent() {
        super(new EventInfo("room_destroyed", 2));
    }
}
