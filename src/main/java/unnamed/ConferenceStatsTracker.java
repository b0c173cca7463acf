/*
 * Collects conference and P2P call statistics: tracked events and channel setups are queued onto a
 * shared scheduled executor and handled there, building per-channel trackers keyed by channel id
 * and room-level stats content. startStats must run before any periodic work happens; it schedules
 * a self-rescheduling log collection, fixed-rate channel processing, per-second ticks, quality
 * sampling and audio volume tasks, and registers for native monitor events. filterMcsEvent tags
 * those events with session and channel ids before they reach the observer. Collected LogItems
 * pile up in logQueue until pollLogItems drains them. stopStats flushes one last round and shuts
 * the executor down, after which track and execute drop their work.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.mozi.HardwareInfoHelper;
import org.webrtc.mozi.Logging;
import org.webrtc.mozi.McsConfigHelper;
import org.webrtc.mozi.McsEvent;
import org.webrtc.mozi.McsStatsObserver;
import org.webrtc.mozi.SignalStatistics;
import org.webrtc.mozi.StatsContent;
import org.webrtc.mozi.WebRTCStatistics;

import owt.base.CheckCondition;
import owt.base.McsCode;
import owt.base.MediaConstraints;
import owt.base.OwtSessionConfig;
import owt.base.log.OwtLog;
import owt.base.statistics.AudioVolumeTracker;
import owt.base.statistics.ChannelEventInterceptor;
import owt.base.statistics.ChannelEventTracker;
import owt.base.statistics.LogItem;
import owt.base.statistics.QualityTracker;
import owt.base.statistics.StatsContentManager;
import owt.base.statistics.events.BaseTrackingEvent;
import owt.base.statistics.events.ChannelIceStats;
import owt.base.statistics.events.OnStreamMuteOrUnmuteEvent;
import owt.base.statistics.impl.ChannelStateManager;

public class ConferenceStatsTracker implements ConferenceEventReporter {
    public static final long DEFAULT_STATS_MS = 2L;
    /**
     * Shared with the caller; executorLock is held around the shutdown check and submit in track,
     * execute and logEvent and around the shutdown in stopStats, so those three never submit to an
     * executor that stopStats is shutting down.
     */
    public final ScheduledExecutorService executor;
    public final Object executorLock;
    public final int bufferSize = 300;
    /**
     * Unbounded queue filled by collectLogItems and onChannelStopped and emptied only by
     * pollLogItems.
     */
    public final LinkedBlockingQueue<LogItem> logQueue = new LinkedBlockingQueue<>();
    /**
     * Concurrent map because it is written and read both on the executor thread and on caller
     * threads, through removeChannel and getChannelEventTracker.
     */
    public final Map<String, ChannelEventTracker> channelTrackers = new ConcurrentHashMap<>();
    public final WebRTCStatistics webRtcStatistics;
    public final McsConfigHelper configHelper;
    public final StatsContentManager statsContentManager;
    /**
     * Set by a SessionStartEvent or by setRoomId; handed to every tracker created afterwards and
     * to each room_stats item.
     */
    public String sessionId;
    public String participantId;

    public final ChannelStateManager channelStateManager;
    public boolean paused = false;
    public ScheduledFuture statsFuture;
    /**
     * Delay in ms (120 s) between runs of runPeriodicStats; updateStatsInterval replaces it.
     */
    public long statsIntervalMs = 120000L;
    public boolean statsIntervalUpdated;
    /**
     * Guards the observer, the eventInterceptor and the values pushed into channelStateManager by
     * setSupportAudioSfu and setObserver.
     */
    public final Object lock = new Object();
    public McsStatsObserver observer;
    public boolean audioSfuSupported = false;
    /**
     * Set true by the first startStats and back to false by stopStats, so each does its work once
     * per cycle.
     */
    public AtomicBoolean statsStarted = new AtomicBoolean(false);
    public OwtSessionConfig sessionConfig;

    public QualityTracker qualityTracker;
    public AudioVolumeTracker audioVolumeTracker;
    public ChannelEventInterceptor eventInterceptor;
    /**
     * The channel that receives ICE stats in reportIceStats: the first tracker with a non-empty
     * module, replaced when it stops.
     */
    public ChannelEventTracker primaryTracker;
    public long lastUpdateTime = -1;

    /**
     * Sets up native statistics with three shared modules, then the channel state manager, then
     * queues a create_client event through track; the quality tracker exists only when the
     * ENABLE_QUALITY_MONITOR gray key is on, while the audio volume tracker is always built.
     */
    public ConferenceStatsTracker(
        ScheduledExecutorService executor,
        Object executorLock,
        OwtSessionConfig sessionConfig,
        boolean eventReportStartImmediately,
        McsConfigHelper configHelper
    ) {
        this.sessionConfig = sessionConfig;
        this.configHelper = configHelper;
        webRtcStatistics = new WebRTCStatistics(configHelper.getNativeMcsConfig());

        statsContentManager = new StatsContentManager(webRtcStatistics);

        // These modules are registered for every instance; system_info and common are added later
        // by startStats only when their config enables them.
        statsContentManager.registerWebRtcStatsModule("audio_device_buffer", "shared");
        statsContentManager.registerWebRtcStatsModule("audio_processing", "shared");
        statsContentManager.registerWebRtcStatsModule("network", "shared");


        this.executor = executor;
        this.executorLock = executorLock;

        channelStateManager = new ChannelStateManager(executor, sessionConfig, eventReportStartImmediately);

        track(new CreateClientEvent());
        if (sessionConfig.getProperty(OwtSessionConfig.GrayKey.ENABLE_QUALITY_MONITOR)) {
            qualityTracker = new QualityTracker(webRtcStatistics, channelTrackers, configHelper, new QualityTracker.TrackerCallback() {
                @Override
                public void onTrackEvent(McsEvent mcsEvent) {
                    // Tracker events go straight to the observer, without the lock or the
                    // filterMcsEvent step that onMcsEvent applies.
                    observer.onMcsEvent(mcsEvent);
                }
            });
        }
        audioVolumeTracker = new AudioVolumeTracker(channelTrackers, configHelper, new AudioVolumeTracker.TrackerCallback() {
            @Override
            public void onTrackEvent(McsEvent mcsEvent) {
                observer.onMcsEvent(mcsEvent);
            }
        });
    }

    /**
     * Runs on the executor thread for track, and for logEvent either there or on the caller thread
     * when the executor is down. Session start is handled first so a tracker created by the same
     * or a later event gets the session and participant ids.
     */
    private void handleEvent(BaseTrackingEvent event) {
        if (event instanceof SessionStartEvent) {
            ConferenceSession session = ((SessionStartEvent) event).getSession();
            CheckCondition.DCHECK(session);
            sessionId = String.valueOf(session.sessionId);
            // Takes the participant object's id when there is one, otherwise the session's own
            // participant id getter.
            if (session.participant != null) {
                participantId = session.participant.id;
            } else {
                participantId = session.getParticipantId();
            }
        }
        if (event instanceof ChannelEventTrackerFactory) {
            // Each tracker is handed onChannelStopped as its stop callback; a tracker whose
            // channel id is already in the map replaces the old entry.
            ChannelEventTracker channelEventTracker = ((ChannelEventTrackerFactory) event).createChannelEventTracker(sessionId, participantId,
                this::onChannelStopped, configHelper);

            CheckCondition.DCHECK(channelEventTracker);
            Logging.d("OWT", "onChannelSetup " + channelEventTracker.getChannelId());
            channelTrackers.put(channelEventTracker.getChannelId(), channelEventTracker);
            if (primaryTracker == null && !TextUtils.isEmpty(channelEventTracker.getModule())) {
                primaryTracker = channelEventTracker;
            }

            if (channelStateManager != null) {
                channelStateManager.addChannel(channelEventTracker.getChannelId(), channelEventTracker.getModule());
            }

            // A channel without a module stays in the map for per-second, processing and state
            // work, but its setup event is neither added to stats content nor dispatched.
            if (TextUtils.isEmpty(channelEventTracker.getModule())) {
                return;
            }
        }

        // Signaling events land in the signaling category of the stats content, every other event
        // in conference.
        if (event instanceof SignalingEvent) {
            statsContentManager.addStatsContent(event.toStatsContent("signaling"));
        } else {
            statsContentManager.addStatsContent(event.toStatsContent("conference"));
        }

        dispatchEvent(event);
    }

    private void dispatchEvent(BaseTrackingEvent event) {
        if (event instanceof OnStreamMuteOrUnmuteEvent) {
            // A mute change goes to each tracker whose remote stream id matches the event's stream
            // id.
            OnStreamMuteOrUnmuteEvent ev = (OnStreamMuteOrUnmuteEvent) event;
            Logging.i("OWT", "OnStreamMuteOrUnmuteEvent " + ev.getSsrc() + "," + ev.isMuted() + "," + ev.getTrackKind());
            for (String channelId : channelTrackers.keySet()) {
                ChannelEventTracker tracker = channelTrackers.get(channelId);
                if (tracker.getRemoteStreamId() == ev.getStreamId()) {
                    tracker.track(event);
                }
            }
            if (ev.getTrackKind() == MediaConstraints.TrackKind.VIDEO) {
                // Only video mutes change the native status of the SSRC, to inactive or active; a
                // null SSRC is passed as an empty string.
                webRtcStatistics.setStatus(ev.getSsrc() == null ? "" : ev.getSsrc(), ev.isMuted() ? "inactive" : "active");
            }
        }
        if (event instanceof SocketIoConnectEvent) {
            // The host goes to the static LogItem.setHost, not to any one item.
            LogItem.setHost(((SocketIoConnectEvent) event).getHost());
        }
    }

    /**
     * Called as a tracker's stop callback and by removeChannel. Only channels with a module leave
     * a final log item; the channel then leaves the map and the state manager.
     */
    private void onChannelStopped(ChannelEventTracker channelEventTracker) {
        Logging.d("OWT", "onChannelStopped " + channelEventTracker.getChannelId());
        if (!TextUtils.isEmpty(channelEventTracker.getModule())) {
            logQueue.offer(channelEventTracker.generateLogItem());
        }
        channelTrackers.remove(channelEventTracker.getChannelId());

        if (channelStateManager != null) {
            channelStateManager.removeChannel(channelEventTracker.getChannelId());
        }

        // A stopped primary is replaced by whichever tracker the map iterator yields first, with
        // no module check, or cleared when none remain.
        if (primaryTracker == channelEventTracker) {
            if (channelTrackers.size() > 0) {
                primaryTracker = channelTrackers.get(channelTrackers.keySet().iterator().next());
            } else {
                primaryTracker = null;
            }
        }
    }

    /**
     * Scheduled every 1000 ms by startStats.
     */
    private void processPerSecond() {
        for (ChannelEventTracker channelEventTracker : channelTrackers.values()) {
            channelEventTracker.processPerSecond();
        }
    }

    @Override
    public void setSupportAudioSfu(boolean support) {
        synchronized (lock) {
            if (channelStateManager != null) {
                channelStateManager.setSupportAudioSfu(support);
            }
        }
        // Read by the audio volume task on each tick, so a change applies from the next tick
        // without rescheduling.
        audioSfuSupported = support;
    }

    @Override
    public void setEventInterceptor(ChannelEventInterceptor interceptor) {
        synchronized (lock) {
            this.eventInterceptor = interceptor;
        }
    }

    @Override
    public void setSignalStatistics(SignalStatistics statistics) {
        statsContentManager.setSignalStatistics(statistics);
    }

    @Override
    public void startStats() {
        // Only the first call after construction or after stopStats gets past compareAndSet; if
        // the executor is already shut down it returns with nothing scheduled.
        if (!statsStarted.compareAndSet(false, true)) {
            return;
        }

        if (executor.isShutdown()) return;
        // Performance monitoring and common stats each register their module before native
        // collection starts; stopStats stops them under the same config checks.
        if (configHelper.getHardwareInfoConfig().isEnablePerformanceMonitor()) {
            statsContentManager.registerWebRtcStatsModule("system_info", "shared");
            HardwareInfoHelper.startStats(configHelper.getNativeOwtFactory());
        }

        if (configHelper.getSdkConfig().isEnableCommonStats()) {
            statsContentManager.registerWebRtcStatsModule("common", "shared");
            webRtcStatistics.startCommonStats();
        }

        // A one-shot schedule that runPeriodicStats renews, so a new interval applies from the
        // next renewal. Example: with the default 120000 ms and an update to 30000 ms, the pending
        // run still fires at 120 s, later runs every 30 s.
        statsFuture = executor.schedule(this::runPeriodicStats, statsIntervalMs, TimeUnit.MILLISECONDS);
        long processStatsDataIntervalMs = configHelper.getStatsConfig().getProcessIntervalMs();
        // The period comes from config; scheduleAtFixedRate rejects a period of zero or less with
        // IllegalArgumentException, which ends startStats early.
        executor.scheduleAtFixedRate(this::processChannelStatistics, processStatsDataIntervalMs, processStatsDataIntervalMs, TimeUnit.MILLISECONDS);
        executor.scheduleAtFixedRate(() -> processPerSecond(), 1000, 1000, TimeUnit.MILLISECONDS);

        if (qualityTracker != null) {
            long qualityStatsIntervalMs = configHelper.getStatsConfig().getQualityStatsIntervalMs();
            long metricUploadIntervalMs = configHelper.getStatsConfig().getMetricUploadIntervalMs();
            // Sampling runs only with a positive interval, uploads only when both intervals are
            // positive, and startTracking is told whether uploads will run. Example: quality 5000
            // and upload 0 give sampling every 5 s and startTracking(false).
            if (qualityStatsIntervalMs > 0) {
                executor.scheduleAtFixedRate(new Runnable() {
                    @Override
                    public void run() {
                        qualityTracker.sampleQuality();
                    }
                }, qualityStatsIntervalMs, qualityStatsIntervalMs, TimeUnit.MILLISECONDS);
                qualityTracker.startTracking(metricUploadIntervalMs > 0);
                if (metricUploadIntervalMs > 0) {
                    executor.scheduleAtFixedRate(new Runnable() {
                        @Override
                        public void run() {
                            qualityTracker.uploadQualityMetric();
                        }
                    }, metricUploadIntervalMs, metricUploadIntervalMs, TimeUnit.MILLISECONDS);
                }
            }
        }

        if (audioVolumeTracker != null) {
            long emitInterval = configHelper.getAudioVolumeConfig().getAudioVolumeIndicationIntervalMs();
            if (emitInterval > 0) {
                executor.scheduleAtFixedRate(new Runnable() {
                    @Override
                    public void run() {
                        // The task is scheduled regardless of the flag and checks it on each tick.
                        if (audioSfuSupported) {
                            audioVolumeTracker.processAudioVolumeInfo();
                        }
                    }
                }, emitInterval, emitInterval, TimeUnit.MILLISECONDS);
            }
        }
        // Registered after the tasks are scheduled; from here native monitor events arrive through
        // onMcsEvent.
        webRtcStatistics.setObserver(this);

        if (channelStateManager != null) {
            channelStateManager.start();
        }
    }

    /**
     * Collects, then schedules itself again with the current statsIntervalMs and stores the new
     * future so stopStats can cancel it.
     */
    public final void runPeriodicStats() {
        collectLogItems();
        statsFuture = executor.schedule(this::runPeriodicStats, statsIntervalMs, TimeUnit.MILLISECONDS);
    }

    @Override
    public void stopStats() {
        Logging.d("OWT", "DefaultConferenceEventTracker stopStats");
        try {
            // The flag flips first, so a second or concurrent call returns without repeating the
            // teardown.
            if (!statsStarted.compareAndSet(true, false)) {
                return;
            }

            if (configHelper.getHardwareInfoConfig().isEnablePerformanceMonitor()) {
                HardwareInfoHelper.stopStats(configHelper.getNativeOwtFactory());
            }

            if (configHelper.getSdkConfig().isEnableCommonStats()) {
                webRtcStatistics.stopCommonStats();
            }

            if (!executor.isShutdown()) {
                if (statsFuture != null) {
                    // cancel(false) lets a run in progress finish; the submits that follow queue
                    // one last collection, channel processing and quality upload, which shutdown
                    // still lets run.
                    statsFuture.cancel(false);
                    statsFuture = null;
                }
                executor.submit(this::collectLogItems);
                executor.submit(this::processChannelStatistics);
                executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        if (qualityTracker != null) {
                            qualityTracker.uploadQualityMetric();
                        }
                    }
                });
                // Held while shutting down so track, execute and logEvent, which check isShutdown
                // under the same lock, cannot add tasks; callers of those block for up to the 2 s
                // wait.
                synchronized (executorLock) {
                    executor.shutdown();
                    executor.awaitTermination(2, TimeUnit.SECONDS);
                }
            }
            // Runs whether or not the executor was already shut down: detaches from native stats,
            // then clears the state manager's observer before stopping it.
            webRtcStatistics.removeObserver(this);
            if (channelStateManager != null) {
                channelStateManager.setObserver(null);
                channelStateManager.stop();
            }
        } catch (Throwable t) {
            // Any failure, including interruption while awaiting termination, is logged and
            // swallowed; steps after the failing one are skipped.
            Logging.d("OWT", "fail to stopStats, " + t.getMessage());
            OwtLog.e("OWT", "fail to stopStats, " + t.getMessage());
            Log.d("OWT", t.getMessage(), t);
        }
    }

    @Override
    public void track(BaseTrackingEvent event) {
        synchronized (executorLock) {
            // The check and the submit share executorLock so a shutdown cannot fall between them;
            // after shutdown, events are dropped silently.
            if (executor.isShutdown() || executor.isTerminated()) return;
            executor.submit(() -> {
                handleEvent(event);
            });
        }
    }

    @Override
    public void updateStatsInterval(long interval) {
        // Read at the next runPeriodicStats renewal; the run already pending keeps its old delay.
        // Nothing here resets the updated flag.
        statsIntervalMs = interval;
        statsIntervalUpdated = true;
    }

    @Override
    public void setObserver(McsStatsObserver observer) {
        synchronized (lock) {
            this.observer = observer;
            if (channelStateManager != null) {
                // The state manager gets the same observer, and setting null clears it there too.
                channelStateManager.setObserver(observer);
            }
        }
    }

    @Override
    public void onMcsEvent(McsEvent event) {
        // Filtering and delivery happen under lock, so setObserver cannot swap the observer
        // mid-delivery; null events, a missing observer and events that filterMcsEvent drops are
        // not delivered.
        synchronized (lock) {
            if (observer == null) {
                return;
            }
            if (event == null) {
                return;
            }
            event = filterMcsEvent(event);
            if (event != null) {
                observer.onMcsEvent(event);
            }
        }
    }

    @Override
    public List<LogItem> pollLogItems() {
        // drainTo moves whatever is queued at that moment; items offered during the call may wait
        // for the next poll, and an empty queue gives an empty list.
        List<LogItem> list = new ArrayList<>(logQueue.size());
        logQueue.drainTo(list);
        return list;
    }

    public final void collectLogItems() {
        // The room_stats item goes first, carrying the pending stats contents plus any quality
        // stats, then one item per channel follows.
        List<StatsContent> statsContents = statsContentManager.pollStatsContents();
        if (qualityTracker != null) {
            statsContents.addAll(qualityTracker.consumeStats());
        }
        logQueue.offer(new LogItem("room_stats", sessionId, participantId, statsContents));
        channelTrackers.values().stream().map(new Function<ChannelEventTracker, LogItem>() {
            @Override
            public LogItem apply(ChannelEventTracker channelEventTracker) {
                LogItem item = channelEventTracker.generateLogItem();
                // The interceptor sees each channel item before it is queued.
                if (eventInterceptor != null) {
                    eventInterceptor.onTrackEvent(item);
                }
                return item;
            }
        }).forEach(logQueue::offer);
    }

    // Replaces the stats "index" of channel events by session and channel ids; returns null to drop the event.
    public final McsEvent filterMcsEvent(McsEvent event) {
        // Monitor, ICE, loss, NACK, bandwidth and first-frame codes carry a native stats index in
        // their JSON attr; every other code skips the rewrite.
        if (McsCode.kMcsAudioRecvMonitor.getCode() == event.getCode()
            || McsCode.kMcsAudioSendMonitor.getCode() == event.getCode()
            || McsCode.kMcsVideoRecvMonitor.getCode() == event.getCode()
            || McsCode.kMcsVideoSendMonitor.getCode() == event.getCode()
            || McsCode.kMcsIceNetworkInterfaceDetected.getCode() == event.getCode()
            || McsCode.kMcsIceDtlsSuccess.getCode() == event.getCode()
            || McsCode.kMcsIceDtlsError.getCode() == event.getCode()
            || McsCode.kMcsIceRelayFailed.getCode() == event.getCode()
            || McsCode.kMcsIceFailed.getCode() == event.getCode()
            || McsCode.kMcsIceConnectionCreate.getCode() == event.getCode()
            || McsCode.kMcsIceConnectionSelected.getCode() == event.getCode()
            || McsCode.kMcsIceConnectionReceivingStatus.getCode() == event.getCode()
            || McsCode.kMcsIceConnectionWriteStatus.getCode() == event.getCode()
            || McsCode.kMcsIceConnectionStats.getCode() == event.getCode()
            || McsCode.kMcsNeteqLossRate.getCode() == event.getCode()
            || McsCode.kMcsNeteqLossRateReduce.getCode() == event.getCode()
            || McsCode.kMcsTransportLossRate.getCode() == event.getCode()
            || McsCode.kMcsBweUplinkLossrateRtt.getCode() == event.getCode()
            || McsCode.kMcsBweUplinkLossrateRttReduce.getCode() == event.getCode()
            || McsCode.kMcsTransportLossRateReduce.getCode() == event.getCode()
            || McsCode.kMcsAudioSendNack.getCode() == event.getCode()
            || McsCode.kMcsAudioSendNackReduce.getCode() == event.getCode()
            || McsCode.kMcsVideoSendNack.getCode() == event.getCode()
            || McsCode.kMcsVideoSendNackReduce.getCode() == event.getCode()
            || McsCode.kMcsBweMonitor.getCode() == event.getCode()
            || McsCode.kMcsVideoSendStreamFirstFrame.getCode() == event.getCode()
            || McsCode.kMcsVideoRecvStreamFirstFrame.getCode() == event.getCode()
            || McsCode.kMcsIceFailOverStart.getCode() == event.getCode()
            || McsCode.kMcsIceFailOverFailed.getCode() == event.getCode()
            || McsCode.kMcsIceFailOverSuccess.getCode() == event.getCode()) {
            try {
                JSONObject json = new JSONObject(event.getAttr());
                // An event without an index, or whose attr is not a JSON object, is dropped.
                if (!json.has("index")) return null;
                String idx = json.getString("index");
                if (idx == null) return null;
                String sessionId = "";
                String channelId = "";
                // The first tracker that claims the index supplies both ids; the state manager
                // hears about the event even when none matched, then with an empty channel id.
                for (ChannelEventTracker channelEventTracker : channelTrackers.values()) {
                    if (channelEventTracker.hasWebrtcStatsIndex(idx)) {
                        sessionId = channelEventTracker.getSessionId();
                        channelId = channelEventTracker.getChannelId();
                        break;
                    }
                }
                if (channelStateManager != null) {
                    channelStateManager.handleMcsEvent(event, channelId);
                }
                // An unmatched index drops the event. Example: attr with index 3 and rtt 40,
                // claimed by a tracker of session s1 and channel c2, becomes an object with rtt
                // 40, sessionid s1, channelid c2 and no index.
                if (sessionId == null || sessionId.length() <= 0)
                    return null;
                json.put("sessionid", sessionId);
                json.put("channelid", channelId);
                json.remove("index");
                event.setAttr(json.toString());
            } catch (JSONException e) {
                return null;
            }
        } else {
            // Other codes reach the state manager with a null channel id and pass on unchanged.
            if (channelStateManager != null) {
                channelStateManager.handleMcsEvent(event, null);
            }
        }
        // These events have just been given a sessionid, which the two helpers below match against
        // the trackers.
        if (McsCode.kMcsIceConnectionStats.getCode() == event.getCode()) {
            reportIceStats(event);
        }

        if (McsCode.kMcsVideoSendStreamFirstFrame.getCode() == event.getCode()
            || McsCode.kMcsVideoRecvStreamFirstFrame.getCode() == event.getCode()) {
            applyFirstFrameTime(event);
        }

        return event;
    }

    /**
     * Scheduled at the configured process interval and also run once more by stopStats and
     * forceStats.
     */
    public final void processChannelStatistics() {
        for (ChannelEventTracker tracker : channelTrackers.values()) {
            tracker.processChannelStatisticsData();
        }
    }

    /**
     * Sets the time, or 0 when absent, on the first tracker with that session id; as several
     * channels can share a session, only one of them gets it. An attr without sessionid changes
     * nothing.
     */
    public final void applyFirstFrameTime(McsEvent event) {
        try {
            JSONObject json = new JSONObject(event.getAttr());
            if (json.has("sessionid")) {
                String sessionId = json.getString("sessionid");
                long firstFrameTime = json.has("time") ? json.getLong("time") : 0;
                for (ChannelEventTracker channelEventTracker : channelTrackers.values()) {
                    if (sessionId.equals(channelEventTracker.getSessionId())) {
                        channelEventTracker.setFirstFrameTime(firstFrameTime);
                        return;
                    }
                }
            }
        } catch (JSONException e) {
            CheckCondition.DCHECK(e);
        }
    }

    /**
     * Each missing field becomes -1; only the primary tracker receives ChannelIceStats, and only
     * when its session matches, so ICE stats for other sessions are dropped.
     */
    public final void reportIceStats(McsEvent event) {
        try {
            JSONObject json = new JSONObject(event.getAttr());
            if (json.has("sessionid")) {
                String sessionId = json.getString("sessionid");
                int rtt = json.has("rtt") ? json.getInt("rtt") : -1;
                int minRtt = json.has("min_rtt") ? json.getInt("min_rtt") : -1;
                int maxRtt = json.has("max_rtt") ? json.getInt("max_rtt") : -1;
                double rr = json.has("rr") ? json.getDouble("rr") : -1.0;
                if (primaryTracker != null) {
                    if (sessionId.equals(primaryTracker.getSessionId())) {
                        primaryTracker.track(new ChannelIceStats(rtt, minRtt, maxRtt, rr));
                    }
                }
            }
        } catch (JSONException e) {
            CheckCondition.DCHECK(e);
        }
    }

    @Override
    public void applyNetworkConfig(ConfigUpdateEvent event) {
        // optJSONObject yields null for an absent or non-object key, and that null is passed on to
        // the state manager.
        if (channelStateManager != null && event.getConfig() != null) {
            channelStateManager.applyConfig(event.getConfig().optJSONObject("networkMonitorConfig"));
            channelStateManager.applyTrialConfig(event.getConfig().optJSONObject("networkMonitorTrialConfig"));
        }
    }

    @Override
    public void execute(Runnable runnable) {
        synchronized (executorLock) {
            // Same gate as track: work offered after shutdown is dropped without notice.
            if (executor.isShutdown() || executor.isTerminated()) return;
            executor.submit(runnable);
        }
    }

    /** The P2P call's engine config, kept with its statistics. */
    public volatile String config = "";
    /** The P2P call's other party; its channels name it as their remote. */
    public volatile String remoteUid = "";

    public void setConfig(String config) {
        this.config = config;
    }

    /** A P2P call's statistics are those of its room. */
    public void setRoomId(String roomId) {
        // Overwrites the id that a SessionStartEvent also sets; only trackers created and
        // room_stats items collected afterwards see the new value.
        this.sessionId = roomId;
    }

    public void setRemoteUid(String remoteUid) {
        this.remoteUid = remoteUid;
    }

    /**
     * A P2P call sets up its channel for a local stream: the event ("invite" from the
     * caller, "accept" from the callee) is the channel's module; its tracker exists on return, as
     * the caller looks it up at once.
     */
    public void logEvent(String event, String streamId, String description) {
        // remoteUid is read now, so setRemoteUid must come first for the channel to name its
        // remote.
        PublishEvent publishEvent = new PublishEvent(event, streamId, remoteUid, "", "", description, executor, executorLock);
        Future<?> future = null;
        // Checked under executorLock like track; a shut-down executor makes handleEvent run right
        // here on the caller thread.
        synchronized (executorLock) {
            if (!executor.isShutdown() && !executor.isTerminated()) {
                future = executor.submit(() -> handleEvent(publishEvent));
            }
        }
        if (future == null) {
            handleEvent(publishEvent);
            return;
        }
        try {
            // Waits so the tracker exists on return. Runtime exceptions and errors from
            // handleEvent are rethrown unwrapped; an interrupt restores the flag and returns,
            // possibly before the tracker exists.
            future.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
            if (e.getCause() instanceof Error) throw (Error) e.getCause();
        }
    }

    /** The channel was disposed: its tracker stops and leaves, as when it reports it stopped. */
    public void removeChannel(String channelId) {
        // A null or unknown id does nothing; onChannelStopped then runs on the caller thread, not
        // the executor.
        ChannelEventTracker tracker = channelId == null ? null : channelTrackers.get(channelId);
        if (tracker != null) {
            onChannelStopped(tracker);
        }
    }

    @Override
    public void forceStats(Runnable runnable) {
        Logging.d("OWT", "DefaultConferenceEventTracker forceStats");
        try {
            // Does nothing before startStats or after stopStats. The three tasks are queued in
            // this order with the caller's runnable last; a rejection after the shutdown check is
            // caught and logged like any other failure.
            if (statsStarted.get()) {
                if (executor.isShutdown()) return;
                executor.submit(this::processChannelStatistics);
                executor.submit(this::collectLogItems);
                executor.submit(runnable);
                Logging.d("OWT", "forceStats success");
            }
        } catch (Throwable t) {
            OwtLog.e("OWT", "fail to forceStats, " + t.getMessage());
        }
    }

    @Override
    public Optional<ChannelEventTracker> getChannelEventTracker(String channelId) {
        // ConcurrentHashMap.get throws NullPointerException for a null id, unlike removeChannel,
        // which checks for it.
        return Optional.ofNullable(channelTrackers.get(channelId));
    }

    @Override
    public boolean isStatsIntervalUpdated() {
        // Stays true once updateStatsInterval has been called.
        return statsIntervalUpdated;
    }

    /**
     * Queued by the constructor through track; its event info is named create_client.
     */
    public class CreateClientEvent extends BaseTrackingEvent {
        public CreateClientEvent() {
            super(new EventInfo("create_client", 0));
        }
    }

}
