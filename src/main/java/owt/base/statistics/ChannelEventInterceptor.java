package owt.base.statistics;

/** Told of each statistics record the conference's event tracking produces. */
public interface ChannelEventInterceptor {
    void onTrackEvent(LogItem item);
}
