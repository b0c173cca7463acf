/*
 * Collects per-stream subscription timing for telemetry. The holder keeps one current
 * StreamTracker: start creates it for a stream, the decode, render and subscription callbacks feed
 * it, and stop reports and drops it. A tracker measures elapsed times from its creation to the
 * first decoded frame, the first rendered frame and the latest subscription change. For streams
 * alive longer than 2.5 s it posts itself to the main thread, where run sends labels and values to
 * StatisticsReporter.
 */
package unnamed;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * StreamTracker 管理类
 *
 */
public class StreamTrackerHolder implements StreamTrackerControl {

    public final String confId;
    public final String confType;

    /**
     * Each method copies this into a local before the null check, so a concurrent stop that clears
     * the field cannot null it between the check and the call.
     */
    public volatile StreamTracker streamTracker;

    public StreamTrackerHolder(String confId, String conType) {
        this.confId = confId;
        this.confType = conType;
    }

    @Override
    public void start(StreamItem streamItem, boolean isMix) {
        if (streamItem != null) {
            String streamId = streamItem.getStreamId();
            String streamType = streamItem.getType();
            // The conference's own camera id, as built by MoziConfUtils.buildSuffixedId, is
            // labelled camera-vad instead of the item's type; a mixed stream then has -mix
            // concatenated to its type.
            if (MoziConfUtils.buildSuffixedId(confId, "camera", true).equals(streamId)) {
                streamType = "camera-vad";
            }
            if (isMix) {
                streamType = StringConcat.concat(streamType, "-mix");
            }

            streamTracker = new StreamTracker(confId, confType, streamId, streamType);
        }
    }

    @Override
    public void onDecoded() {
        StreamTracker tracker = streamTracker;
        if (tracker != null) {
            tracker.recordEvent(StreamTracker.EVENT_DECODED);
        }
    }

    @Override
    public void onRenderFirstFrame() {
        StreamTracker tracker = streamTracker;
        if (tracker != null) {
            tracker.recordEvent(StreamTracker.EVENT_RENDERED);
        }
    }

    @Override
    public void onSubscriptionChanged(boolean subscribed) {
        StreamTracker tracker = streamTracker;
        if (tracker != null) {
            tracker.recordEvent(subscribed ? StreamTracker.EVENT_SUBSCRIBED : StreamTracker.EVENT_UNSUBSCRIBED);
        }
    }

    @Override
    public void stop() {
        StreamTracker tracker = streamTracker;
        if (tracker != null) {
            tracker.reportIfSlow();
        }
        streamTracker = null;
    }

    /**
     * 订阅流统计
     */
    public static class StreamTracker implements Runnable {

        public static final int EVENT_SUBSCRIBED = 1;
        public static final int EVENT_UNSUBSCRIBED = 2;
        public static final int EVENT_DECODED = 3;
        public static final int EVENT_RENDERED = 4;

        public final static String LOG_TAG = "StreamTracker";

        public final static String EVENT_MODULE = "mcs_android";
        public final static String EVENT_NAME = "mcs_stream";

        public final static String KEY_CONF_ID = "conf_id";
        public final static String KEY_CONF_TYPE = "conf_type";
        public final static String KEY_STREAM_ID = "stream_id";
        public final static String KEY_STREAM_TYPE = "stream_type";

        public final static String KEY_IS_SUBSCRIBED = "is_subscribed";
        public final static String KEY_IS_DECODED = "is_decoded";
        public final static String KEY_IS_RENDERED = "is_rendered";

        public final static String KEY_SUB_ELAPSED = "sub_elapsed";
        public final static String KEY_DECODE_FIRST_ELAPSED = "decode_first_elapsed";
        public final static String KEY_RENDER_FIRST_ELAPSED = "render_first_elapsed";

        public final static String KEY_LIFE_TIME = "life_time";

        public final String confId;
        public final String confType;
        public final String streamId;
        public final String streamType;
        /**
         * Atomic counters make incrementAndGet return 1 for exactly one call, so only the first
         * decoded or rendered frame writes its elapsed time.
         */
        public final AtomicBoolean subscribed = new AtomicBoolean();
        public final AtomicLong decodeFrameCount = new AtomicLong();
        public final AtomicLong renderFrameCount = new AtomicLong();
        /**
         * Base for every elapsed value; elapsedRealtime is monotonic, so wall-clock changes do not
         * distort durations.
         */
        public final long initTime;

        /**
         * These stay 0 when the event never happens, so a reported 0 can mean either immediate or
         * absent; the is_* flags tell the two apart.
         */
        public long decodeFirstElapsed;
        public long renderFirstElapsed;
        public long subscribeElapsed;
        public long lifeTime;

        public StreamTracker(String confId, String confType, String streamId, String streamType) {
            this.confId = confId;
            this.confType = confType;
            this.streamId = streamId;
            this.streamType = streamType;
            initTime = SystemClock.elapsedRealtime();
        }

        /**
         * Only lifetime is tested here. Example: stop after 1800 ms reports nothing; after 3000 ms
         * lifeTime becomes 3000 and the report is posted.
         */
        public final void reportIfSlow() {
            long time = SystemClock.elapsedRealtime() - initTime;

            // 只上报存活超过 2.5s 的流
            if (time > 2500L) {
                lifeTime = time;
                MainThread.post(this);
            }
        }

        public final void recordEvent(int event) {
            switch (event) {
                case EVENT_SUBSCRIBED:
                    subscribed.set(true);
                    // Overwritten on every subscribe or unsubscribe, so it holds the time of the
                    // last change, not of the first subscription.
                    subscribeElapsed = SystemClock.elapsedRealtime() - initTime;
                    break;
                case EVENT_UNSUBSCRIBED:
                    subscribed.set(false);
                    subscribeElapsed = SystemClock.elapsedRealtime() - initTime;
                    break;
                case EVENT_DECODED:
                    long decodeFrames = decodeFrameCount.incrementAndGet();
                    if (decodeFrames == 1) {
                        decodeFirstElapsed = SystemClock.elapsedRealtime() - initTime;
                    }
                    break;
                case EVENT_RENDERED:
                    long renderFrames = renderFrameCount.incrementAndGet();
                    if (renderFrames == 1) {
                        renderFirstElapsed = SystemClock.elapsedRealtime() - initTime;
                    }
                    break;
                // Unknown event codes are ignored.
                default:
            }
        }

        @Override
        public void run() {
            AppLogger.info(LOG_TAG, "[StreamTracker], " + this);

            Map<String, String> labels = new HashMap<>();
            labels.put(KEY_CONF_ID, confId);
            labels.put(KEY_CONF_TYPE, confType);
            labels.put(KEY_STREAM_ID, streamId);
            labels.put(KEY_STREAM_TYPE, streamType);

            // Booleans are reported as 1 or 0 and durations as milliseconds since initTime;
            // lifeTime is set only by reportIfSlow before posting.
            Map<String, Double> data = new HashMap<>();
            data.put(KEY_IS_SUBSCRIBED, subscribed.get() ? 1D : 0D);
            data.put(KEY_IS_DECODED, decodeFrameCount.get() > 0 ? 1D : 0D);
            data.put(KEY_IS_RENDERED, renderFrameCount.get() > 0 ? 1D : 0D);
            data.put(KEY_SUB_ELAPSED, (double) subscribeElapsed);
            data.put(KEY_DECODE_FIRST_ELAPSED, (double) decodeFirstElapsed);
            data.put(KEY_RENDER_FIRST_ELAPSED, (double) renderFirstElapsed);
            data.put(KEY_LIFE_TIME, (double) lifeTime);

            StatisticsReporter.reportStatistics(EVENT_MODULE, EVENT_NAME, labels, data);
        }

        @Override
        public String toString() {
            return "StateTracker{" +
                    "confId='" + confId + '\'' +
                    ", confType='" + confType + '\'' +
                    ", streamId='" + streamId + '\'' +
                    ", streamType='" + streamType + '\'' +
                    ", subscribeSuccess=" + subscribed.get() +
                    ", decodeFrameCount=" + decodeFrameCount.get() +
                    ", renderFrameCount=" + renderFrameCount.get() +
                    ", initTime=" + initTime +
                    ", lifeTime=" + lifeTime +
                    ", subscribeElapsedTime=" + subscribeElapsed +
                    ", firstDecodeElapsedTime=" + decodeFirstElapsed +
                    ", firstRenderElapsedTime=" + renderFirstElapsed +
                    '}';
        }
    }
}
