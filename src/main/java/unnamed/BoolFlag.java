package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import owt.base.LocalStream;
import owt.base.Stream;
import owt.base.log.OwtLog;
import owt.base.statistics.McsStatistic;
import owt.base.statistics.StatisticEvent;

/**
 * How long a stream takes from its request to its channel being set up. StateHolder
 * keeps one for publishing (onFlag, made with true) and one for subscribing (offFlag, false); the
 * client marks the start when it asks for a stream and the end when the server's answer or the
 * ready channel arrives. Each stream is reported once, like RoomJoinMonitor's join.
 */
public class BoolFlag extends ElapsedClock {
    public static final String TAG = "StreamMonitor";
    public final boolean publish;
    public final Map<String, Long> startTimes = new ConcurrentHashMap<>();

    public BoolFlag(boolean publish) {
        this.publish = publish;
    }

    /** Only the first start of a stream counts. */
    public void start(String streamId) {
        if (streamId != null) {
            startTimes.putIfAbsent(streamId, elapsedRealtime());
        }
    }

    /** Reports the cost once; a stream that was never started reports nothing. */
    public void finish(String streamId) {
        Long startTime = streamId == null ? null : startTimes.remove(streamId);
        if (startTime == null) {
            return;
        }
        long cost = elapsedRealtime() - startTime;
        OwtLog.i(TAG, (publish ? "publish " : "subscribe ") + streamId + " cost = " + cost);
        McsStatistic.onEvent(new StreamSetupEvent(publish, streamId, cost));
    }

    public void onPublished(LocalStream stream) {
        start(stream.id());
    }

    public void onStreamPublished(LocalStream stream) {
        start(stream.id());
    }

    /** A publish asked again: its time starts over. */
    public void reset(LocalStream stream) {
        startTimes.remove(stream.id());
        start(stream.id());
    }

    /** A publish called off before its answer: nothing is reported for it. */
    public void onPublishCanceled(LocalStream stream) {
        startTimes.remove(stream.id());
    }

    /** A subscribe sent for a stream; its channel (the subscription's id) is what add ends. */
    public void onSubscribed(Stream stream, String channelId) {
        start(channelId);
    }

    public void onChannelReady(LocalStream stream, String mediaStreamId) {
        finish(stream == null ? mediaStreamId : stream.id());
    }

    public void markPublished(String streamId) {
        finish(streamId);
    }

    public void add(String streamId) {
        finish(streamId);
    }

    public static class StreamSetupEvent extends StatisticEvent {
        public final String streamId;
        public final long cost;

        public StreamSetupEvent(boolean publish, String streamId, long cost) {
            super(publish ? "owt_publish_stream" : "owt_subscribe_stream");
            this.streamId = streamId;
            this.cost = cost;
        }
    }
}
