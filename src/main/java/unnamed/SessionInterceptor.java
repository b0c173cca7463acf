package unnamed;

import owt.base.statistics.ChannelEventInterceptor;
import owt.base.statistics.LogItem;

/**
 * The Mozi client's track-event interceptor on its media session (MoziClient's constructor), over
 * the client's stream cache: it logs each track event the session reports.
 */
public class SessionInterceptor implements ChannelEventInterceptor {
    public final StreamProvider streams;

    public SessionInterceptor(StreamProvider streams) {
        this.streams = streams;
    }

    @Override
    public void onTrackEvent(LogItem item) {
        AppLogger.info("MoziClient", "track event " + item);
    }
}
