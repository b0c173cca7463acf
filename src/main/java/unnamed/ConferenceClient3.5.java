package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import org.webrtc.mozi.DsSession;
import org.webrtc.mozi.Logging;
import org.webrtc.mozi.McsConfig;
import org.webrtc.mozi.McsConfigHelper;
import org.webrtc.mozi.McsEvent;
import org.webrtc.mozi.McsStatsObserver;
import org.webrtc.mozi.SimulcastConfig;
import org.webrtc.mozi.StatsConfig;
import org.webrtc.mozi.StatsInfo;
import org.webrtc.mozi.StreamCompositorHelper;
import org.webrtc.mozi.WebRTCStatistics;
import org.webrtc.mozi.WebrtcGrayConfig;

import owt.base.ActionCallback;
import owt.base.AudioDeviceCtl;
import owt.base.CheckCondition;
import owt.base.LocalStream;
import owt.base.McsConfigUtils;
import owt.base.OwtError;
import owt.base.OwtSessionConfig;
import owt.base.PCFactoryProxy;
import owt.base.PeerConnectionChannel;
import owt.base.RemoteStream;
import owt.base.api.IAudioDeviceCtl;
import owt.base.api.IAudioProcessCtl;
import owt.base.api.IFileRotatingLogSink;
import owt.base.cache.IOwtCachePoolCtl;
import owt.base.log.OwtLog;
import owt.base.log.WebrtcLogSystem;
import owt.base.statistics.ChannelEventInterceptor;
import owt.base.statistics.ChannelEventTracker;
import owt.base.statistics.EndToEndDelayStats;
import owt.base.statistics.events.BaseTrackingEvent;
import owt.base.statistics.events.OnChannelStoppedEvent;
import owt.base.thread.WorkExecutor;
import owt.base.utils.ConvertUtil;
import owt.base.utils.StringUtils;
import owt.base.utils.ThreadUtils;

/**
 * Session client that joins a room, owns the signaling channel and schedules the periodic stats
 * and log uploads. Most public entry points hand their work to the SDK thread or the work
 * executor.
 */
public class ConferenceClient3 implements ChannelHost.ChannelListener, PeerConnectionChannel.PeerConnectionChannelObserver, McsStatsObserver,
        ChannelEventInterceptor, OwtSessionClient, EndToEndDelayStats.EndToEndDelayMsgSender,
        PeerConnectionChannel.DataChannelMessageObserver {
    public StreamCompositorHelper compositorHelper;
    public OwtSessionClient.Observer sessionObserver;
    public ConfigUpdateEvent roomSettings;
    public EndToEndDelayStats endToEndDelayStats;
    public IAudioProcessCtl audioProcessCtl;
    public IAudioDeviceCtl audioDeviceCtl;
    public IOwtCachePoolCtl cachePoolCtl;
    public IFileRotatingLogSink logSink;
    public File logDir;
    public String roomId;
    public String logFileName;
    public ChannelTracker statsCollector;
    public boolean hasRemoteStreams;
    public ActionCallback<ConferenceSession> joinCallback;
    public ConferenceClient2 signalingChannel;
    public int retryCount = 0;
    public long connectStartTime = -1L;
    public final ScheduledExecutorService trackerExecutor = Executors.newSingleThreadScheduledExecutor(ThreadUtils.createThreadFactory("owt-tracker"));
    public final Object lock = new Object();
    public final Object eventLock = new Object();
    public boolean closed = false;
    public long sequenceCounter = 1L;
    public final PCFactoryProxy pcFactory;
    public final McsConfig mcsConfig;
    public final McsConfigHelper mcsConfigHelper;
    public Context androidContext;
    public final WebRTCStatistics statistics;
    public OwtSessionConfig sessionConfig;
    public SessionHelper sessionHelper;
    public PeerConnectionChannel.ExecutorServiceProvider executorServiceProvider;
    public final WorkExecutor workExecutor;
    public final ScheduledExecutorService logExecutor;
    public final ScheduledExecutorService eventScheduler;
    public final SecureClientConfiguration channelFactory;
    public final ConcurrentHashMap<String, Subscription> subscriptions;
    public final ConcurrentHashMap<String, Long> publishIds;
    public final ConcurrentHashMap<String, ActionCallback<Publication>> publishCallbacks;
    public final ConcurrentHashMap<String, Long> subscribeTimes;
    public StatsTracker eventTracker;
    public ParticipantState participantState;
    public StateHolder stateHolder;
    public boolean autoSubscribe;

    @Override
    public void subscribe(List<String> streamIds) {
        // Runs later on the SDK thread, so the call returns before any query is sent.
        runOnSdkThread(
                () -> {
                    queryParticipantNetworkState(streamIds);
                }
        );
    }

    @Override
    public void subscribe(List<String> streamIds, AckState acks) {
        // Queued on the SDK thread like the single-argument overload; the acks go along to the
        // query.
        runOnSdkThread(
                () -> {
                    queryParticipantInfoWithCallback(streamIds, acks);
                }
        );

    }

    public void attachRemoteStream(RemoteStreamInfo rs) {
        // Read once into a local so a concurrent change cannot null it between the check and the
        // call. Without a compositor the stream is not attached.
        StreamCompositorHelper helper = compositorHelper;
        if (helper != null) {
            helper.attachMediaStream(false, rs.id(), rs.mediaStream);
        }
    }

    /**
     * The token is Base64 of a JSON object that must carry "room" and "tokenId". Any decode or
     * parse error is logged and swallowed, so roomId may be set while logFileName is not.
     */
    public final void parseToken(String token) {
        try {
            String tokenString = new String(Base64.decode(token, Base64.DEFAULT));
            JSONObject jsonToken = new JSONObject(tokenString);
            roomId = jsonToken.getString("room");
            logFileName = jsonToken.getString("tokenId");
            // A per-room log sink is made only once, and only when both ids are non-empty.
            if (!TextUtils.isEmpty(roomId) && !TextUtils.isEmpty(logFileName) && logSink == null) {
                WebrtcLogSystem webrtcLogSystem = WebrtcLogSystem.getInstance(androidContext);
                logDir = webrtcLogSystem.generateLogDir(roomId, logFileName);
                if (logDir != null) {
                    // 20971520 bytes is 20 MiB (20 * 1024 * 1024).
                    logSink = createLogSink(logDir.getAbsolutePath(), 20971520, Logging.Severity.LS_INFO);
                    // Process-wide logging stops once the room sink exists.
                    WebrtcLogSystem.getInstance(androidContext).stopProcessLogging();
                }
            }
        } catch (Exception exception) {
            OwtLog.e("ConferenceClient", "parse token err : " + exception.getMessage());
        }
    }


    public final void registerAudioStats(long ssrc) {
        RemoteStreamInfo rs = getParticipant(ssrc);
        // An ssrc with no matching participant is ignored.
        if (rs == null) {
            return;
        }
        String ufrag = getAudioTrackId(rs.id());
        OwtLog.i("OWT", "Register sfu audio channelstatistics and webrtcstatsmodule, channel id is " + ufrag + ", ssrc is " + ssrc);
        // The PublishEvent sets up the channel tracker for this ufrag, which the lookup below
        // needs.
        eventTracker.track(new PublishEvent("", ufrag, rs.id(), rs.source(), rs.origin(), "audio:true/", trackerExecutor, eventLock));
        eventTracker.execute(
                () -> {
                    // If no tracker exists for the ufrag when this runs, neither module is
                    // registered. Both are keyed by the ssrc as a decimal string.
                    Optional<ChannelEventTracker> optionalChannel = eventTracker.getChannelEventTracker(ufrag);
                    optionalChannel.ifPresent((channel) ->
                    {
                        channel.registerWebRtcStatsModule("audio_recv_stream", String.valueOf(ssrc));
                    });
                    optionalChannel.ifPresent((channel) ->
                    {
                        channel.registerWebRtcStatsModule("audio_neteq", String.valueOf(ssrc));
                    });

                }
        );
    }

    public final void collectInnerStats() {
        ArrayList<StatsInfo> list = new ArrayList<>();
        for (String key : subscriptions.keySet()) {
            // An entry removed after keySet() was read comes back null and is skipped.
            Subscription subscription = subscriptions.get(key);
            if (subscription != null && subscription.isActive()) {
                subscription.collectStats(list);
            }
        }
        // Called even when the list is empty.
        reportInnerStats(list);
    }

    public final void deregisterAudioStats(long ssrc) {
        RemoteStream rs = getParticipant(ssrc);
        if (rs == null) {
            return;
        }

        String ufrag = getAudioTrackId(rs.id());
        OwtLog.w("OWT", "Deregister sfu audio channelstatistics for unsubscribed stream, channel id is " + ufrag + ", ssrc is " + ssrc);
        Long start = subscribeTimes.get(rs.id());
        // -1 means no subscribe time was recorded for the stream.
        long duration = (start == null) ? -1L : System.currentTimeMillis() - start;
        eventTracker.getChannelEventTracker(ufrag).ifPresent(ts -> ts.track(new OnChannelStoppedEvent(duration)));
    }

    @Override
    public void fireMcsEvent(McsEvent mcsEvent) {
        onMcsEvent(mcsEvent);
    }

    @Override
    public IAudioDeviceCtl getAudioDeviceControl() {
        // Created on the first call and reused afterwards.
        if (audioDeviceCtl == null) {
            audioDeviceCtl = AudioDeviceCtl.create(getConfig(), pcFactory);
        }
        return audioDeviceCtl;
    }

    public void cancelPublishAsync(LocalStream localStream) {
        runOnSdkThread(
                () -> {
                    cancelPublish(localStream);
                }
        );
    }

    public final void joinRoom(String token, String config, ActionCallback<ConferenceSession> callback) {
        // Joining is allowed only from DISCONNECTED; otherwise only the callback hears of the
        // failure.
        if (!isRoomStatus(ConnectStatus.DISCONNECTED)) {
            notifyFailure(callback, new OwtError("Wrong room status."));
            return;
        }
        CheckCondition.DCHECK(signalingChannel == null);
        CheckCondition.DCHECK(joinCallback == null);
        // Parsed first so the room log sink is in place before the config steps below log
        // anything.
        parseToken(token);
        mcsConfig.updateConfig(config);

        String deviceConfig = sessionConfig.getPropertyString(OwtSessionConfig.GrayKey.KEY_AUDIO_DEVICE_CONFIG);
        // The device config overrides the audio settings from the config updated just above.
        if (!StringUtils.isEmpty(deviceConfig)) {
            mcsConfig.updateAudioDeviceConfig(deviceConfig);
        }

        mcsConfig.updateGraySwitchKey("enable_video_dump", sessionConfig.getProperty(OwtSessionConfig.GrayKey.ENABLE_VIDEO_DUMP_ANDROID));
        mcsConfig.updateGraySwitchKey("no_switch_audio_old_option", true);
        mcsConfig.updateGraySwitchKey("mcs_support_audio_mode_option", true);
        mcsConfig.updateGraySwitchKey("enable_video_encode_extra_info_report", true);
        mcsConfig.updateGraySwitchKey("mcs_support_opensl_player_create_error_tolerance", true);
        mcsConfig.updateGraySwitchKey("enable_mediacodec_improve", sessionConfig.getProperty(OwtSessionConfig.GrayKey.ENABLE_MEDIACODEC_IMPROVE));
        mcsConfig.updateGraySwitchKey("report_video_codec_error_codes", sessionConfig.getProperty(OwtSessionConfig.GrayKey.REPORT_VIDEO_CODEC_ERROR_CODES));
        mcsConfig.updateGraySwitchKey("enable_video_dynamic_decoder", true);
        mcsConfig.updateGraySwitchKey("gray_switch_reset_in_lock", sessionConfig.getProperty(OwtSessionConfig.GrayKey.ENABLE_GRAY_SWITCH_RESET_IN_LOCK));
        mcsConfig.updateGraySwitchKey("support_signaling_migration", true);
        mcsConfig.updateGraySwitchKey("enable_share_pip", sessionConfig.getProperty(OwtSessionConfig.GrayKey.OPT_SCREEN_SMALL_WINDOW));
        mcsConfig.updateGraySwitchKey("enable_audio_pub_data_callback", true);
        // Fallbacks apply when the property is missing: Q for MTK, Integer.MAX_VALUE for both
        // UNISOC entries.
        WebrtcGrayConfig.sEnableHardwareEncoderForMTKSocMinOS = ConvertUtil.parseInteger(sessionConfig.getPropertyString(OwtSessionConfig.GrayKey.ENABLE_MTK_VIDEO_ENCODER_MIN_OS_VERSION), Build.VERSION_CODES.Q);
        WebrtcGrayConfig.sEnableHardwareEncoderForUNISOCMinOS = ConvertUtil.parseInteger(sessionConfig.getPropertyString(OwtSessionConfig.GrayKey.ENABLE_UNISOC_VIDEO_ENCODER_MIN_OS_VERSION), Integer.MAX_VALUE);
        WebrtcGrayConfig.sEnableHardwareDecoderForUNISOCMinOS = ConvertUtil.parseInteger(sessionConfig.getPropertyString(OwtSessionConfig.GrayKey.ENABLE_UNISOC_VIDEO_DECODER_MIN_OS_VERSION), Integer.MAX_VALUE);
        WebrtcGrayConfig.sReportHWDecoderTextureDeliverFailed = sessionConfig.getProperty(OwtSessionConfig.GrayKey.REPORT_DECODER_TEXTURE_DELIVER_FAILED);
        WebrtcGrayConfig.sOptScreenCapturerSizeChange = sessionConfig.getProperty(OwtSessionConfig.GrayKey.OPT_SCREEN_CAPTURE_SIZE_CHANGE);
        WebrtcGrayConfig.sHWCodecImprove = sessionConfig.getProperty(OwtSessionConfig.GrayKey.ENABLE_MEDIACODEC_IMPROVE);
        WebrtcGrayConfig.sReportVideoCodecErrorCodes = sessionConfig.getProperty(OwtSessionConfig.GrayKey.REPORT_VIDEO_CODEC_ERROR_CODES);
        WebrtcGrayConfig.sFixHWDecoderDeadlock = sessionConfig.getProperty(OwtSessionConfig.GrayKey.FIX_MC_DECODER_DEADLOCK);
        WebrtcGrayConfig.sFixEglLeak = true;
        WebrtcGrayConfig.sEnableLowLatencyDecode = sessionConfig.getProperty(OwtSessionConfig.GrayKey.ENABLE_LOW_LATENCY_DECODE_OFFICIALLY);
        WebrtcGrayConfig.sEnableLowLatencyDecodeForHisi = sessionConfig.getProperty(OwtSessionConfig.GrayKey.ENABLE_LOW_LATENCY_DECODE_FOR_HISI);
        WebrtcGrayConfig.sEnableLowLatencyDecodeForQcom = sessionConfig.getProperty(OwtSessionConfig.GrayKey.ENABLE_LOW_LATENCY_DECODE_FOR_QCOM);
        WebrtcGrayConfig.sEnableLowLatencyDecodeForExynos = sessionConfig.getProperty(OwtSessionConfig.GrayKey.ENABLE_LOW_LATENCY_DECODE_FOR_EXYNOS);
        WebrtcGrayConfig.sEnableLowLatencyDecodeForAmlogic = sessionConfig.getProperty(OwtSessionConfig.GrayKey.ENABLE_LOW_LATENCY_DECODE_FOR_AMLOGIC);
        WebrtcGrayConfig.sFixCamera1Mirror = sessionConfig.getProperty(OwtSessionConfig.GrayKey.FIX_CAMERA_MIRROR);
        WebrtcGrayConfig.sScreenCapturerResizeFix = true;


        McsConfigUtils.saveConfig(config);
        mcsConfig.updateTurnAuthConfig(token);
        mcsConfig.updateGraySwitchKey("multiple_portal_connectivity_detect_enable", true);
        mcsConfig.updateGraySwitchKey("audio_vad_report", true);
        mcsConfig.updateGraySwitchKey("enable_signal_pop_oldest_msg_loop", sessionConfig.getProperty(OwtSessionConfig.GrayKey.ENABLE_SIGNAL_LOOP_POP_OLDEST_MSG_LOOP));
        mcsConfig.updateGraySwitchKey("audio_state_device_decoupling", sessionConfig.getProperty(OwtSessionConfig.GrayKey.ENABLE_AUDIO_DEVICE_DIRECT_CONTROL));
        mcsConfig.updateGraySwitchKey("enlarge_encoder_activity_check_interval", sessionConfig.getProperty(OwtSessionConfig.GrayKey.ENLARGE_ENCODER_ACTIVITY_CHECK_INTERVAL));
        mcsConfig.updateGraySwitchKey("signal_encoder_active_with_first_frame", sessionConfig.getProperty(OwtSessionConfig.GrayKey.SIGNAL_ENCODER_ACTIVE_WITH_FIRST_FRAME));
        mcsConfig.updateGraySwitchKey("enable_quality_monitor", sessionConfig.getProperty(OwtSessionConfig.GrayKey.ENABLE_QUALITY_MONITOR));
        mcsConfig.updateGraySwitchKey("fix_signal_ack_parse_issue", true);
        mcsConfig.updateGraySwitchKey("audio_lang_detector", sessionConfig.getProperty(OwtSessionConfig.GrayKey.OPT_LANGUAGE_AUTO_RECOGNIZE));
        roomSettings = new ConfigUpdateEvent(config);
        startStatsTimers();

        if (autoSubscribe && compositorHelper == null) {
            compositorHelper = StreamCompositorHelper.create(mcsConfigHelper.getNativeOwtFactory());
        }
        if (mcsConfigHelper.getEndToEndDelayConfig().isEnabled()) {
            this.endToEndDelayStats = new EndToEndDelayStats(this);
            statistics.setMcsTimeSyncObserver(this.endToEndDelayStats);
        }
        SimulcastConfig sc = mcsConfigHelper.getSimulcastConfig();
        if (sc.isSimulcastEnabled()) {
            boolean encoderSupportSum = PCFactoryProxy.isVideoEncoderSupportSimulcast();
            sc.verifyVideoEncoderCapacity(this.isConnected(), encoderSupportSum);
        }
        mcsConfigHelper.getAV1Config().VerifyOnePC(this.isConnected());
        if (mcsConfigHelper.getTurnRequestConfig().isEnabled()) {
            updateTurnConfig(token);
        }

        // The periodic stats timers are only scheduled once per client.
        if (!closed) {
            closed = true;
            StatsConfig statsConfig = mcsConfigHelper.getStatsConfig();
            // Milliseconds become whole seconds, e.g. 30000 ms gives 30 s. Anything below 1000 ms
            // gives 0, and scheduleAtFixedRate rejects a period of 0.
            long uploadInterval = statsConfig.getUploadIntervalMs() / 1000L;
            // sequenceCounter takes the stats level here.
            sequenceCounter = statsConfig.getLevel();
            OwtLog.i("ConferenceClient", "uploadInterval:" + uploadInterval + " level:" + sequenceCounter);
            logExecutor.scheduleAtFixedRate(this::reportLogItems, uploadInterval, uploadInterval, TimeUnit.SECONDS);
            eventScheduler.scheduleAtFixedRate(this::collectInnerStats, statsConfig.getInnerStatsIntervalMs() / 1000L, statsConfig.getInnerStatsIntervalMs() / 1000L, TimeUnit.SECONDS);
            if (getConfig().getProperty(OwtSessionConfig.GrayKey.QUALITY_MONITOR_PROCESS)) {
                // Stream quality is reported every 2 s, and only when the gray key is on.
                eventScheduler.scheduleAtFixedRate(this::reportStreamQuality, 2L, 2L, TimeUnit.SECONDS);
            }
        }

        // Wraps the caller's callback and is stored on the client; joinRoom asserts it is null on
        // entry.
        this.joinCallback = new ActionCallback<ConferenceSession>() {
            @Override
            public void onSuccess(ConferenceSession result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(OwtError error) {
                callback.onFailure(error);
            }
        };
        // Set only for the transaction-capable channel, so transaction stats are handed over only
        // in that case.
        SignalingChannel sc2 = null;
        if (mcsConfigHelper.getSignalConfig().isSupportTransaction()) {
            sc2 = new SignalingChannel(this.sessionConfig, token, this, this.eventTracker, this.stateHolder, this.sessionHelper, this.mcsConfigHelper, this.isConnected());
            this.signalingChannel = sc2;
        } else {
            this.signalingChannel = new ChannelHost(this.sessionConfig, token, this, this.eventTracker, this.stateHolder, this.sessionHelper, this.mcsConfigHelper);
        }
        OwtLog.i("OWT", "Connecting to the conference room.");
        setRoomStatus(ConnectStatus.CONNECTING);
        eventTracker.setRoomConfig(roomSettings);
        // The configured interval is used unless an external interval was already set and the
        // external interval is preferred.
        if (!eventTracker.isStatsIntervalUpdated() || !getConfig().getProperty(OwtSessionConfig.GrayKey.PREFER_EXTERNAL_STAT_INTERVAL)) {
            long statsInterval = mcsConfigHelper.getStatsConfig().getStatsIntervalMs();
            OwtLog.i("OWT", "join updateStatsInterval:" + statsInterval);
            eventTracker.updateStatsInterval(statsInterval);
        }
        eventTracker.startStats();
        // BBR counts only when FEC is not run separately from it.
        boolean bbrEnabled = this.isConnected() && mcsConfigHelper.getBbrConfig().isEnable() && (!mcsConfigHelper.getBbrConfig().isFecSeparation() || !mcsConfigHelper.getVideoFecConfig().isEnableFec());
        OwtLog.i("OWT", "track start");
        eventTracker.track(new JoinConfigEvent(config, this.isConnected(), bbrEnabled));
        // Start time of this join attempt.
        connectStartTime = System.currentTimeMillis();
        if (stateHolder != null) {
            stateHolder.joinState().onJoinStart();
        }
        hasRemoteStreams = mcsConfigHelper.getSignalConfig().optimizeBigConference();
        // The participant tracker is created only when the timeout is over 10 s.
        if (hasRemoteStreams) {
            int intervalSec = mcsConfigHelper.getSignalConfig().participantTimeoutS();
            if (intervalSec > 10) {
                statsCollector = new ChannelTracker(new WeakReference<>(this), intervalSec);
            }
        }
        OwtLog.i("OWT", "signalingChannel connect start");
        this.signalingChannel.setVideoRenderer(channelFactory);

        OwtLog.i("OWT", "signalingChannel connecting end ");
        if (sc2 != null) {
            eventTracker.setTransactionStats(sc2.getTransactionStats());
        }

        // Software 3A settings go in before the general audio config.
        if (getConfig().getProperty(OwtSessionConfig.GrayKey.ENABLE_SOFTWARE_3A_CONFIG)) {
            applySoftware3AConfig(getAudioProcessControl(), roomSettings);
        }
        applyAudioConfig(roomSettings);
    }

    public final void shutdownStats(BaseTrackingEvent event) {
        // The final event, if any, is tracked before stats stop.
        if (event != null) {
            this.eventTracker.track(event);
        }
        this.eventTracker.stopStats();

        try {
            if (!logExecutor.isShutdown()) {
                // One last upload is queued before shutdown, so items still pending are sent. The
                // wait is capped at 2 s.
                logExecutor.submit(this::reportLogItems);
                this.logExecutor.shutdown();
                this.logExecutor.awaitTermination(2, TimeUnit.SECONDS);
            }
            if (!eventScheduler.isShutdown()) {
                // The event scheduler is shut down without waiting for running tasks.
                eventScheduler.shutdown();
            }
        } catch (Throwable t) {
            // Any failure here, interruption included, is only logged.
            OwtLog.e("OWT", "fail to shutdown event tracking log consumer, " + t.getMessage());
        }
    }

    @Override
    public String getRoomId() {
        ConferenceClient2 channel = signalingChannel;
        // Empty string before a join has made a signaling channel.
        return channel != null ? channel.getRoomId() : "";
    }

    @Override
    public void connectDataSession(DsSession.Listener dataSessionListener, ActionCallback<DsSession> callback) {
        OwtLog.i("OWT", "createDsSession");

        // Runs on the work executor. A null callback is allowed, and then a missing channel is
        // only logged.
        workExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (signalingChannel != null) {
                    OwtLog.i("OWT", "do createDsSession ");
                    signalingChannel.connect(dataSessionListener, callback);
                } else {
                    OwtLog.i("OWT", "do createDsSession failed: signalingChannel is null");
                    if (callback != null) {
                        callback.onFailure(new OwtError("createDsSession failed: signalingChannel is null"));
                    }
                }
            }
        });
    }

    public final void cancelPublish(LocalStream localStream) {
        Logging.d("OWT", "cancelPublish " + localStream.id());
        // 0 marks this stream's publish as canceled.
        publishIds.put(localStream.id(), 0L);
        Subscription subscription = findChannel(localStream.id());
        if (subscription != null) {
            Publication publication = subscription.publication;
            if (publication != null) {
                // A publication already exists, so it is stopped.
                publication.stop();
            } else {
                // No publication yet: unpublish by key and drop the pending callback so it never
                // fires.
                unpublish(subscription.key, null);
                publishCallbacks.remove(subscription.key);
            }
            // Listeners are told only when a matching subscription was found.
            if (stateHolder != null) {
                stateHolder.publishState().onPublishCanceled(localStream);
            }
        }
    }

}
