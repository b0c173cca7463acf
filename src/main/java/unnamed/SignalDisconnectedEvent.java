package unnamed;

import owt.base.statistics.events.BaseTrackingEvent;

/** The signalling connection dropped; recorded under "signaling". */
public class SignalDisconnectedEvent extends BaseTrackingEvent implements SignalingEvent {
    public SignalDisconnectedEvent() {
        super(new EventInfo("signal_disconnected", 2));
    }
}
