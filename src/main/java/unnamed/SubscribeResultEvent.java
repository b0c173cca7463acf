package unnamed;

import owt.base.statistics.events.BaseTrackingEvent;

/** A batched publish or subscribe finished on its channel: the action and "success"/"failed". */
public class SubscribeResultEvent extends BaseTrackingEvent {
    public SubscribeResultEvent(String action, String result) {
        super(new EventInfo(action + "_result", 2, buildAttrs("action", action, "result", result)));
    }
}
