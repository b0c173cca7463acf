/*
 * Level-2 event with no attributes under module "publish" or "subscribe". Its type is
 * "media_connection_success" when first is true and "media_connection_reconnected" otherwise.
 */
package owt.base.statistics.events;

public class OnMediaConnectionSuccessEvent extends BaseTrackingEvent {
  public OnMediaConnectionSuccessEvent(boolean isPublish, boolean first) {
    super(new EventInfo(isPublish? "publish" :
                              "subscribe",
                              first ? "media_connection_success" :
                              "media_connection_reconnected",
                               2,
                               null));
  }
}
