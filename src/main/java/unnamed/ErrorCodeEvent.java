package unnamed;

import owt.base.statistics.events.BaseTrackingEvent;

/**
 * A conference client error with its code and cause, and whether the link client carried the
 * signalling, reported as "error_code".
 */
public class ErrorCodeEvent extends BaseTrackingEvent {
    public ErrorCodeEvent(int code, String cause, boolean linkClient) {
        super(new BaseTrackingEvent.EventInfo("error_code", 2L,
                BaseTrackingEvent.buildAttrs("code", (Object) code, "cause", cause, "link_client", linkClient ? 1 : 0)));
    }
}
