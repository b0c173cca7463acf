package owt.base.statistics;

/** Told of each statistics record the conference's event tracking produces (part rtc). */
public interface ChannelEventInterceptor {
    void onTrackEvent(LogItem item);
}
