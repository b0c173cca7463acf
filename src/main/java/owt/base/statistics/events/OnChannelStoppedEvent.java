package owt.base.statistics.events;

/** A channel stopped: how long it ran in milliseconds, -1 when its start was not recorded. */
public class OnChannelStoppedEvent extends BaseTrackingEvent {
  public OnChannelStoppedEvent(long durationMs) {
    super(new EventInfo("channel_stopped", 2, buildAttrs("duration", durationMs)));
  }
}
