/*
 * Collects video codec telemetry for a conference. Encoder and decoder events, including the
 * software fallbacks that arrive as MCS events, are logged and committed as statistics tagged with
 * the room id and CPU hardware. Between startMonitor and stopMonitor, track items carrying
 * video_send_stream stats feed a per-stream CodecStatsTracker that is created on first use. Any
 * MCS code calls stopMonitor, which submits every tracker and clears the map. The monitoring flag
 * and the lock on the monitors map keep stopping and tracking from interleaving.
 */
package unnamed;

import owt.base.RemoteStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import org.webrtc.mozi.CodecMonitorHelper;
import org.webrtc.mozi.Logging;
import org.webrtc.mozi.McsEvent;
import org.webrtc.mozi.StatsContent;

import owt.base.McsCode;
import owt.base.statistics.ChannelEventInterceptor;
import owt.base.statistics.LogItem;
import owt.base.utils.CollectionUtils;
import owt.base.utils.StatisticUtils;
import owt.base.utils.ThreadUtils;
import androidx.annotation.NonNull;

public class VideoCodecMonitor implements CodecMonitorHelper.CodecMonitor,
        OwtSessionClient.McsListener, ChannelEventInterceptor {
    public static final String TAG = "VideoCodecMonitor";
    public static final String MCS_APP_NAME = "mcs_android";
    public static final String MCS_VIDEO_CODEC_EVENT = "mcs_video_codec";
    public static final String CONF_ID_KEY = "conf_id";
    public static final String CPU_HARDWARE_KEY = "cpu_hardware";
    public static final String CODEC_TYPE_KEY = "codec_type";
    public static final String CODEC_EVENT_KEY = "codec_event";
    public static final String CODEC_FORMAT_KEY = "codec_format";
    public static final String CODEC_CAUSE_KEY = "codec_cause";
    public static final String CODER_IS_HW_KEY = "coder_is_hw";
    public static final String CODER_IS_SW_KEY = "coder_is_sw";

    public static final String STATS_KEY = "stats";
    public static final String VIDEO_SEND_STREAM_MODULE = "video_send_stream";

    /**
     * Volatile because start and stop write it while the thread delivering track items reads it.
     */
    public volatile boolean monitoring = false;

    @NonNull
    public final ConferenceClient3 conferenceInfo;
    @NonNull
    public final Map<String, CodecStatsTracker> monitors = new ConcurrentHashMap<>();

    /**
     * Static and shared by every instance; it stays null until the constructor's background lookup
     * finishes, so events reported before then carry a null cpu_hardware.
     */
    public static volatile String cpuHardware;


    public VideoCodecMonitor(@NonNull ConferenceClient3 conferenceInfo) {
        this.conferenceInfo = conferenceInfo;
        // The lookup is scheduled only while the value is still null; monitors built before it
        // finishes each schedule their own.
        if (VideoCodecMonitor.cpuHardware == null) {
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    // 在后台线程获取 CPU 硬件信息
                    VideoCodecMonitor.cpuHardware = CpuInfo.HARDWARE;
                    LogUtils.appendAndLog(new StringBuilder("[" + TAG + "], cpu hardware: "), VideoCodecMonitor.cpuHardware, TAG);
                }
            });
        }
    }

    public static String getCpuHardware() {
        return cpuHardware;
    }

    /**
     * Returns its argument, not the previous value.
     */
    public static String setCpuHardware(String cpuHardware) {
        VideoCodecMonitor.cpuHardware = cpuHardware;
        return cpuHardware;
    }

    @Override
    public void onCode(McsCode mcsCode) {
        // Any MCS code stops monitoring, whatever its value.
        stopMonitor();
    }

    @Override
    public void onCodeWithIds(McsCode code, List<String> ids) {

    }

    @Override
    public void onStreamAdded(RemoteStream mediaStream2) {
    }

    @Override
    public void onMessageReceived(String s, String s1, String s2) {
    }

    @Override
    public void onSignalHeartbeatAlive() {

    }

    @Override
    public void onSignalHeartbeatTimeout() {
    }


    @Override
    public void onReconnected() {
    }

    @Override
    public void onRecipientsUpdated(String s, String[] strings) {

    }

    @Override
    public void onRemoteStreamRemoved(RemoteStream streamSource) {

    }

    @Override
    public void onParticipantJoined(Participant participant) {
    }

    @Override
    public void onRemoteStreamAdded(RemoteStreamInfo stream) {
    }

    /**
     * Builds one statistics record: the string extras describe the event, and the two measures
     * encode the format as numbers. For example, format "sw" gives coder_is_hw 0 and coder_is_sw
     * 1, and any format other than "hw" or "sw" gives 0 for both.
     */
    public final void reportCodecEvent(String type, String event, String format, String cause) {
        HashMap<String, String> extras = new HashMap<>();
        extras.put(CONF_ID_KEY, this.conferenceInfo.getRoomId());
        extras.put(CPU_HARDWARE_KEY, cpuHardware);
        extras.put(CODEC_TYPE_KEY, type);
        extras.put(CODEC_EVENT_KEY, event);
        extras.put(CODEC_FORMAT_KEY, format);
        extras.put(CODEC_CAUSE_KEY, cause);

        HashMap<String, Double> measures = new HashMap<>();
        measures.put(CODER_IS_HW_KEY, "hw".equals(format) ? 1D : 0D);
        measures.put(CODER_IS_SW_KEY, "sw".equals(format) ? 1D : 0D);

        StatisticUtils.commit(MCS_APP_NAME, MCS_VIDEO_CODEC_EVENT, extras, measures);
    }

    @Override
    public void encoderEvent(String type, String format, String cause) {
        BuilderLogs.appendAndLog(StringBuilders.of("[" + TAG + "], encoderEvent: ", type, ", ", format, ", "), cause, TAG);
        // Since reportCodecEvent takes type, event, format, cause, the codec_type becomes
        // "Encoder" and this method's type is stored as codec_event.
        reportCodecEvent("Encoder", type, format, cause);
    }

    @Override
    public void decoderEvent(String type, String format, String cause) {
        BuilderLogs.appendAndLog(StringBuilders.of("[" + TAG + "], decoderEvent: ", type, ", ", format, ", "), cause, TAG);
        reportCodecEvent("Decoder", type, format, cause);
    }

    public void startMonitor() {
        this.monitoring = true;
        Logging.d(TAG, "[" + TAG + "], start monitor");
        // Registers this instance with CodecMonitorHelper; stopMonitor undoes this by passing
        // null.
        CodecMonitorHelper.set(this);
    }

    public void stopMonitor() {
        // The flag is cleared before the lock is taken. An onTrackEvent that gets the lock first
        // adds its tracker, which this method then submits. One that gets the lock afterwards sees
        // the flag and creates none.
        this.monitoring = false;

        Logging.d(TAG, "[" + TAG + "], stop monitor");
        CodecMonitorHelper.set(null);
        synchronized (this.monitors) {
            this.monitors.values().forEach(new Consumer<CodecStatsTracker>() {
                @Override
                public void accept(CodecStatsTracker tracker) {
                    // Each submit is guarded so that one failing tracker stops neither the others
                    // from being submitted nor the map from being cleared.
                    try {
                        tracker.submit();
                    } catch (Throwable t) {
                        Logging.e(TAG, "[" + TAG + "], submit failed", t);
                    }
                }
            });
            this.monitors.clear();
        }
    }

    @Override
    public void onDataReceived(byte[] bytes, String s, int i, String s1) {

    }

    @Override
    public void onMcsEvent(McsEvent event) {
        if (event != null) {
            // Only the two software fallback codes become codec events, sent through
            // CodecMonitorHelper with type "runtime" and format "sw"; other codes are ignored.
            if (event.getCode() == McsCode.kMcsVideoEncodeFallbackSW.getCode()) {
                CodecMonitorHelper.encoderEvent("runtime", "sw",
                        "encode fallback");
            } else if (event.getCode() == McsCode.kMcsVideoDecodeFallbackSW.getCode()) {
                CodecMonitorHelper.decoderEvent("runtime", "sw",
                        "decode fallback");
            }
        }
    }

    @Override
    public void onTrackEvent(LogItem item) {
        if (item == null) {
            return;
        }
        if (!this.monitoring) {
            return;
        }

        List<StatsContent> contents = item.getContents();
        if (!CollectionUtils.isEmpty(contents)) {
            for (int i = 0; i < contents.size(); ++i) {
                // Checked again inside the loop because stopMonitor may run on another thread
                // while the contents are scanned.
                if (!this.monitoring) {
                    Logging.d(TAG, "[" + TAG + "], monitor not start");
                    break;
                }

                StatsContent content = contents.get(i);
                if (!VIDEO_SEND_STREAM_MODULE.equals(content.getModule())) {
                    continue;
                }
                if (!STATS_KEY.equals(content.getEventType())) {
                    continue;
                }

                synchronized (this.monitors) {
                    if (!this.monitoring) {
                        break;
                    }
                    CodecStatsTracker monitor = monitors.get(item.getStreamIndex());
                    if (monitor == null) {
                        // The tracker is created on the first matching stats entry for a stream
                        // index and reused for later items with that index.
                        monitor = new CodecStatsTracker(this.conferenceInfo.getRoomId(),
                                item.getStreamIndex(), item.getStreamType(),
                                VideoCodecMonitor.cpuHardware);
                        this.monitors.put(item.getStreamIndex(), monitor);
                    }
                    monitor.track(content);
                }
                // Only the first video_send_stream stats entry of an item is tracked; the loop
                // ends after it.
                break;
            }
        }

    }

}
