package unnamed;

import owt.base.statistics.events.BaseTrackingEvent;

/** The server closed the room. */
public class RoomDestroyedEvent extends BaseTrackingEvent {
    public RoomDestroyedEvent() {
        super(new EventInfo("room_destroyed", 2));
    }
}
