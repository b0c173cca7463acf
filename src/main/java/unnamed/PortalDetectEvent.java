/*
 * Tracking event in the conference category for a portal detection result, holding the target, the
 * result and the milliseconds elapsed since start.
 */
package unnamed;

import owt.base.statistics.events.BaseTrackingEvent;

public class PortalDetectEvent extends BaseTrackingEvent {

    public PortalDetectEvent(String task, String result, long start) {
        super(new EventInfo(
                "conference",
                "portal_detect_result",
                1,
                buildAttrs(
                        "target", task, "result", result, "elapse", System.currentTimeMillis() - start)));
    }
}
