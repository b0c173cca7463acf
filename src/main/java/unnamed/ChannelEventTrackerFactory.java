package unnamed;

import java.util.function.Consumer;
import org.webrtc.mozi.McsConfigHelper;
import owt.base.statistics.ChannelEventTracker;

/**
 * A tracked event that sets up a publish or subscribe channel: the statistics hub asks
 * it for the channel's tracker, which hands itself to onStopped once the channel stops.
 */
public interface ChannelEventTrackerFactory {
    ChannelEventTracker createChannelEventTracker(String sessionId, String participantId,
                                                  Consumer<ChannelEventTracker> onStopped,
                                                  McsConfigHelper configHelper);
}
