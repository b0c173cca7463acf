/*
 * Tracking event named socketio_connected, built with a fixed info record and no other state.
 */
package unnamed;

import owt.base.statistics.events.BaseTrackingEvent;

public class SocketConnectedEvent extends BaseTrackingEvent {
    public SocketConnectedEvent() {
        super(new BaseTrackingEvent.EventInfo("socketio_connected", 2L));
    }
}
