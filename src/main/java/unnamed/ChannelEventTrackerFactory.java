package unnamed;

import java.util.function.Consumer;

import org.webrtc.mozi.McsConfigHelper;

import owt.base.statistics.ChannelEventTracker;

/**
 * Creates one tracker per call. The meaning of the string arguments is left to implementers.
 */
public interface ChannelEventTrackerFactory {
    ChannelEventTracker createChannelEventTracker(String str, String str2, Consumer<ChannelEventTracker> consumer, McsConfigHelper moziConfigHelper);
}
