/*
 * addChannel seeds each channel's state, handleMcsEvent refreshes its last event time and clears
 * the poor mark, and a check started by start() runs every second on the shared executor to set
 * the mark. Each channel's state is read and changed only under its own lock, so the poor and good
 * reports for one channel cannot interleave. stop() cancels the check, and start() may schedule it
 * again.
 */
package owt.base.statistics.impl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.mozi.McsEvent;
import org.webrtc.mozi.McsStatsObserver;
import org.webrtc.mozi.WebRTCStatistics;
import owt.base.McsCode;
import owt.base.OwtSessionConfig;

/**
 * The network monitor of a conference's channels: a channel that gets no engine event
 * for the configured time (networkMonitorConfig "timeoutMs", 10 s unless set; the trial config
 * may set it too) is reported to the observer once as poor (kMcsNetworkUplinkQualityReport, with
 * its channel id and module), and as good again on its next event. Unless reporting starts
 * immediately, a channel is only watched after its first event.
 */
public class ChannelStateManager {
    public static final long DEFAULT_TIMEOUT_MS = 10000L;

    /**
     * A lastEventTime of -1 means the channel is not watched yet; the poor flag makes each change
     * between poor and good be reported once.
     */
    private static final class ChannelState {
        final String module;
        long lastEventTime;
        boolean poor;

        ChannelState(String module, long now) {
            this.module = module;
            this.lastEventTime = now;
        }
    }

    private final ScheduledExecutorService executor;
    private final OwtSessionConfig sessionConfig;
    private final boolean reportImmediately;
    private final Map<String, ChannelState> channels = new ConcurrentHashMap<>();
    private volatile McsStatsObserver observer;
    /**
     * Volatile because applyConfig may run on a different thread from the scheduled check.
     */
    private volatile long timeoutMs = DEFAULT_TIMEOUT_MS;
    private volatile boolean supportAudioSfu;
    private ScheduledFuture<?> checkFuture;

    public ChannelStateManager(ScheduledExecutorService executor, OwtSessionConfig sessionConfig,
                               boolean reportImmediately) {
        this.executor = executor;
        this.sessionConfig = sessionConfig;
        this.reportImmediately = reportImmediately;
    }

    public void setObserver(McsStatsObserver observer) {
        this.observer = observer;
    }

    public void setSupportAudioSfu(boolean support) {
        this.supportAudioSfu = support;
    }

    public void applyConfig(JSONObject config) {
        // optLong gives 0 for a missing or non-numeric key, so such a value, or a zero or negative
        // one, keeps the current timeout: {"timeoutMs":5000} sets 5 s, while {} keeps 10 s.
        if (config != null && config.optLong("timeoutMs") > 0) {
            timeoutMs = config.optLong("timeoutMs");
        }
    }

    /**
     * The trial config follows the same rule, so whichever config is applied last sets the
     * timeout.
     */
    public void applyTrialConfig(JSONObject config) {
        applyConfig(config);
    }

    public void addChannel(String channelId, String module) {
        // Adding an id that is already present replaces its state, which drops a poor mark without
        // a good report.
        channels.put(channelId, new ChannelState(module, reportImmediately ? WebRTCStatistics.getTimestamp() : -1L));
    }

    public void removeChannel(String channelId) {
        channels.remove(channelId);
    }

    /** An engine event of that channel (or of all channels when the id is empty). */
    public void handleMcsEvent(McsEvent event, String channelId) {
        long now = WebRTCStatistics.getTimestamp();
        for (Map.Entry<String, ChannelState> entry : channels.entrySet()) {
            // A null or empty id matches every channel.
            if (channelId == null || channelId.isEmpty() || channelId.equals(entry.getKey())) {
                ChannelState state = entry.getValue();
                synchronized (state) {
                    state.lastEventTime = now;
                    if (state.poor) {
                        state.poor = false;
                        report(entry.getKey(), state, "good");
                    }
                }
            }
        }
    }

    public synchronized void start() {
        // The null check makes a repeated start do nothing, and a shut-down executor is skipped
        // because it would reject the task.
        if (checkFuture == null && !executor.isShutdown()) {
            // With a 10 s timeout and the last event at t=0, the checks at 1 s through 9 s pass,
            // and the check at 10 s finds 10000 >= 10000 and reports poor.
            checkFuture = executor.scheduleAtFixedRate(this::check, 1000, 1000, TimeUnit.MILLISECONDS);
        }
    }

    public synchronized void stop() {
        if (checkFuture != null) {
            // cancel(false) lets a check that is already running finish.
            checkFuture.cancel(false);
            checkFuture = null;
        }
    }

    private void check() {
        long now = WebRTCStatistics.getTimestamp();
        for (Map.Entry<String, ChannelState> entry : channels.entrySet()) {
            ChannelState state = entry.getValue();
            synchronized (state) {
                if (state.lastEventTime >= 0 && !state.poor && now - state.lastEventTime >= timeoutMs) {
                    state.poor = true;
                    report(entry.getKey(), state, "poor");
                }
            }
        }
    }

    private void report(String channelId, ChannelState state, String quality) {
        // With no observer the poor mark still changes, but nothing is sent, and that change is
        // not reported later.
        McsStatsObserver target = observer;
        if (target == null) {
            return;
        }
        JSONObject attrs = new JSONObject();
        try {
            attrs.put("channelId", channelId);
            attrs.put("module", state.module);
            attrs.put("quality", quality);
        } catch (JSONException e) {
            // non-null keys with string values do not throw
        }
        McsCode code = McsCode.kMcsNetworkUplinkQualityReport;
        target.onMcsEvent(new McsEvent("network_monitor", McsEvent.McsEventLevel.kMcsEventInfo.getCode(),
                code.getCode(), code.getMsg(), attrs.toString()));
    }
}
