/*
 * Level-2 "media_connection_failed" event under module "publish" or "subscribe", carrying the
 * connected flag as attribute attr_connected.
 */
package owt.base.statistics.events;

public class OnMediaConnectionFailedEvent extends BaseTrackingEvent {
  public OnMediaConnectionFailedEvent(boolean isPublish, boolean connected) {
    super(new EventInfo(isPublish?  "publish" :
                              "subscribe",
                              "media_connection_failed",
                              2, buildAttrs("connected", connected)));
  }
}
