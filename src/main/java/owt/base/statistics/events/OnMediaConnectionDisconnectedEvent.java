/*
 * Level-2 "media_connection_disconnected" event with no attributes, under module "publish" or
 * "subscribe" depending on isPublish.
 */
package owt.base.statistics.events;

public class OnMediaConnectionDisconnectedEvent extends BaseTrackingEvent {
  public OnMediaConnectionDisconnectedEvent(boolean isPublish) {
    super(new EventInfo(isPublish?  "publish" :
                              "subscribe",
                              "media_connection_disconnected",
                              2, null));
  }
}
