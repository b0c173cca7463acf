package owt.base.statistics.events;

/**
 * One step of a channel's SDP offer/answer exchange (send_offer ...) and the milliseconds it took,
 * -1 when not measured.
 */
public class ChannelSoacEvent extends BaseTrackingEvent {
  public ChannelSoacEvent(String step, long timeCostMs) {
    super(new EventInfo("soac", 2, buildAttrs("step", (Object) step, "time_cost", (Object) timeCostMs)));
  }
}
