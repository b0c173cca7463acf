package unnamed;

import owt.base.statistics.events.BaseTrackingEvent;

/** Joining the room failed: the server's error code and text, and whether the link client was used. */
public class ConnectFailedEvent extends BaseTrackingEvent {
    public ConnectFailedEvent(int code, String message, boolean linkClient) {
        super(new EventInfo("connect_failed", 2, buildAttrs("code", String.valueOf(code), "message", message, "link_client", linkClient ? "1" : "0")));
    }
}
