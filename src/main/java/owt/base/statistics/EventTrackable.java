package owt.base.statistics;

import owt.base.statistics.events.BaseTrackingEvent;

/** Something that records the conference client's tracked events. */
public interface EventTrackable {
  void track(BaseTrackingEvent event);
}
