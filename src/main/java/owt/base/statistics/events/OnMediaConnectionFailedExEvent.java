/*
 * Same level-2 "media_connection_failed" event as OnMediaConnectionFailedEvent, but its attributes
 * come from any map, with each key prefixed by "attr_".
 */
package owt.base.statistics.events;

import java.util.Map;

public class OnMediaConnectionFailedExEvent extends BaseTrackingEvent {
  public OnMediaConnectionFailedExEvent(boolean isPublish, Map<String, Object> attrs) {
    super(new EventInfo(isPublish ? "publish" :
                              "subscribe",
                              "media_connection_failed",
                              2, buildAttrs(attrs)));
  }
}
