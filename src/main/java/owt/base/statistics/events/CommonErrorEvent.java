package owt.base.statistics.events;

/**
 * An error of one step of the conference client (connect, publish, subscribe, unpublish ...),
 * reported under that step as its module with the error code and message.
 */
public class CommonErrorEvent extends BaseTrackingEvent {
  public CommonErrorEvent(String eventType, String module, String code, String message) {
    super(new EventInfo(module, eventType, 2, buildAttrs("code", code, "message", message)));
  }
}
