package owt.base.statistics.events;

/** A channel's media is ready: the milliseconds it took, -1 when its start was not recorded. */
public class OnChannelReadyEvent extends BaseTrackingEvent {
  public OnChannelReadyEvent(long timeCostMs) {
    super(new EventInfo("channel_ready", 2, buildAttrs("time_cost", timeCostMs)));
  }
}
