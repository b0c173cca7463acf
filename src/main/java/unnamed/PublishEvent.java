package unnamed;

import java.util.concurrent.Executor;
import java.util.function.Consumer;
import org.webrtc.mozi.McsConfigHelper;
import owt.base.statistics.ChannelEventTracker;
import owt.base.statistics.events.BaseTrackingEvent;

/**
 * A publish or subscribe channel is being set up: its module ("publish", "subscribe";
 * empty for a channel that keeps no statistics), channel id, the remote stream and its source and
 * origin, and a summary of what it carries. Tracking it makes the channel's tracker.
 */
public class PublishEvent extends BaseTrackingEvent implements ChannelEventTrackerFactory {
    public final String module;
    public final String channelId;
    public final String remoteStreamId;
    public final Executor executor;
    public final Object lock;

    public PublishEvent(String module, String channelId, String remoteStreamId, String source,
                        String origin, String info, Executor executor, Object lock) {
        super(new EventInfo("setup_channel", 2, buildAttrs("module", module, "channel_id", channelId,
                "remote_stream_id", remoteStreamId, "source", source, "origin", origin, "info", info)));
        this.module = module;
        this.channelId = channelId;
        this.remoteStreamId = remoteStreamId;
        this.executor = executor;
        this.lock = lock;
    }

    @Override
    public ChannelEventTracker createChannelEventTracker(String sessionId, String participantId,
                                                         Consumer<ChannelEventTracker> onStopped,
                                                         McsConfigHelper configHelper) {
        return new ChannelEventTracker(sessionId, participantId, channelId, module, remoteStreamId, onStopped);
    }
}
