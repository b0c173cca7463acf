package unnamed;

import java.util.List;
import java.util.Optional;
import org.webrtc.mozi.McsStatsObserver;
import org.webrtc.mozi.SignalStatistics;
import owt.base.statistics.ChannelEventInterceptor;
import owt.base.statistics.ChannelEventTracker;
import owt.base.statistics.EventTrackable;
import owt.base.statistics.LogItem;

/**
 * The conference client's event tracking and statistics: the tracked events, one
 * tracker per publish or subscribe channel, the periodic statistics rounds and the log items they
 * produce; the engine's events pass through it to the observer. ConferenceStatsTracker is the one
 * implementation (the client, its signalling and the P2P stats reporter hold it by this type).
 */
public interface ConferenceEventReporter extends McsStatsObserver, EventTrackable {
    void setSupportAudioSfu(boolean support);

    void setEventInterceptor(ChannelEventInterceptor interceptor);

    void setSignalStatistics(SignalStatistics statistics);

    void startStats();

    void stopStats();

    void updateStatsInterval(long interval);

    void setObserver(McsStatsObserver observer);

    List<LogItem> pollLogItems();

    void applyNetworkConfig(ConfigUpdateEvent event);

    void execute(Runnable runnable);

    void forceStats(Runnable runnable);

    Optional<ChannelEventTracker> getChannelEventTracker(String channelId);

    boolean isStatsIntervalUpdated();
}
