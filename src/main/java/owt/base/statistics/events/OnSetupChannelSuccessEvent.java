package owt.base.statistics.events;

/** A publish or subscribe channel was set up on the server: its channel (session) id. */
public class OnSetupChannelSuccessEvent extends BaseTrackingEvent {
  public OnSetupChannelSuccessEvent(String channelId) {
    super(new EventInfo("setup_channel_success", 2, buildAttrs("channel_id", channelId)));
  }
}
