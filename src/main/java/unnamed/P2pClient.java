/*
 * Drives one P2P call room: it owns a signaling client, creates peer connection channels for
 * outgoing and incoming calls, and relays signaling, stats, media events and server messages to a
 * single P2pListener. Nearly all work is posted to one single-thread executor, which serializes
 * access to the shared call state: state, currentPcc, pccMap and the multi-invite flags. A caller
 * can fan one invite out to several devices of the same user, with one channel per capable device
 * plus an optional shared channel, and the first received audio packet decides which channel
 * survives. Teardown goes hangup, then a scheduled onTerminated, then release once close has also
 * been requested.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.mozi.DataChannel;
import org.webrtc.mozi.IceCandidate;
import org.webrtc.mozi.McsConfig;
import org.webrtc.mozi.McsConfigHelper;
import org.webrtc.mozi.McsEvent;
import org.webrtc.mozi.ProxyInfo;
import org.webrtc.mozi.SessionDescription;
import org.webrtc.mozi.SimulcastConfig;
import org.webrtc.mozi.WebrtcGrayConfig;
import org.webrtc.mozi.p2p.Callback;
import org.webrtc.mozi.p2p.Callback2;
import org.webrtc.mozi.p2p.P2pSignalingClient;
import org.webrtc.mozi.p2p.P2pSignalingTransport;
import org.webrtc.mozi.p2p.Peer;

import owt.base.AudioDeviceCtl;
import owt.base.CheckCondition;
import owt.base.ClientConfiguration;
import owt.base.LocalStream;
import owt.base.McsCode;
import owt.base.MediaConstraints;
import owt.base.OWTContext;
import owt.base.OwtClientConfig;
import owt.base.OwtSessionConfig;
import owt.base.PCFactoryProxy;
import owt.base.PeerConnectionChannel;
import owt.base.PublishOptions;
import owt.base.VideoCapturer;
import owt.base.log.OwtLog;
import owt.base.statistics.ChannelEventTracker;
import owt.base.thread.ThreadHelper;
import owt.base.utils.SdkStatsList;
import owt.base.utils.StringUtils;
import owt.base.utils.ThreadUtils;

public class P2pClient implements P2pSignalingClient.P2pSignalingClientObserver, StatsReporter.StatsListener, P2pCallListener,
        PeerConnectionChannel.DataChannelMessageObserver, ServerMessageChannel.ServerMessageListener {
    /**
     * Config property key. When it is true, onHangup arms a 5 second watchdog that reports a
     * thread-blocked McsEvent to the observer if the hangup has not yet reached HANGUP.
     */
    public static final String CHECK_THREAD_BLOCKING_KEY = "check_thread_blocking";
    /**
     * Gray switch key read by createPcc. When it is enabled, new channels get preferRelay false;
     * when it is absent or false, they prefer relay.
     */
    public static final String UNNECESSARY_RELAY_KEY = "unnecessary_relay";

    public static final String TAG = "P2pClient";

    /**
     * Application callbacks. Most are posted to the client executor before being called, but
     * onStatsReport and onCallFailure are called directly on whatever thread triggers them.
     */
    public interface P2pListener {
        void onIncomingCall2(String callId, Peer peer, String roomTag, String label, String customData);

        void onStatsReport(SdkStatsList sdkStatsList);

        void onCallFailure(String callId, boolean hangupByLocal, int errorCode, String errorMsg);

        // The first audio packet received
        void onFirstPacketReceived(String roomId);

        // Async message: callee accept the call
        void onCalleeAccepted(String callId, Peer callee);

        // Async message: callee start ringing
        void onCalleeRing(String callId, Peer callee, String platform);

        // Async message: callee is trying
        void onCalleeTry(String callId, Peer callee, String platform);

        // The callee's accept has been confirmed
        void onCallConfirmed(String callId);

        // Async message: the call is hang-up by either caller or callee
        void onHangup(String callId, Peer hangupBy, int code, String msg);

        // The callee accept call notification
        void onCallAccepted(String roomId);

        // Async message: allocation succeeded
        void onAllocateSuccess(String roomId);

        // Receive *custom* messages
        void onReceiveCustomMessage(String roomId, String messageType, String messageBody, String senderId);

        // Async message: response to a *custom* message
        void onReceiveCustomMessageResponse(String roomId, String msgType, String errorMsg);

        // Async message: the caller confirmed the call
        void onCallerConfirmed2(String roomId);

        void onRemoteStreamPrepared(String callId, RemoteStreamInfo2 streamInfo);

        void onMcsEvent(McsEvent mcsEvent);

        void onRemoteMuteChanged(boolean isMediaVideo, boolean muted);

        void onIceConnected(String callId);
    }

    /**
     * Merges the results of several parallel invites into one callback. The first success
     * completes it, and failure is reported only once expectedCount failures have arrived, with
     * the last code and message. For example, with expectedCount 3, failure, failure, success
     * gives success, while three failures give failure with the third code. The completed flag and
     * synchronized methods keep the wrapped callback notified at most once.
     */
    public static class CountingCallback implements Callback {
        public final int expectedCount;
        public final Callback callback;
        public int failureCount = 0;
        public int errorCode;
        public String errorMessage;
        public boolean completed = false;

        public CountingCallback(int count, Callback callback) {
            this.expectedCount = count;
            this.callback = callback;
        }

        @Override
        public synchronized void onSuccess() {
            if (completed) return;
            completed = true;
            CallbackUtils4.notifySuccess(callback);
        }

        @Override
        public synchronized void onFailure(int code, String message) {
            if (completed) return;
            // Only failures are counted, so any result arriving after completion, success or
            // failure, is dropped by the completed check above.
            failureCount++;
            this.errorCode = code;
            this.errorMessage = message;

            if (failureCount >= expectedCount) {
                completed = true;
                CallbackUtils4.notifyFailure(callback, code, message);
            }
        }
    }

    /**
     * Result of parseMultiInviteConfig. singlePeers are configured devices whose UA meets the
     * support table and get their own channel each. sharedPeers are the remaining matching
     * devices, served together by one channel.
     */
    public static class MultiInviteConfig {
        public boolean multiInviteEnabled;
        public List<Peer> singlePeers = new ArrayList<>();
        public List<Peer> sharedPeers = new ArrayList<>();

        public MultiInviteConfig() {}
    }

    /**
     * Requires a non-empty roomId and a transport (both RCHECKed), and replaces a null session
     * config with defaults. The signaling client is created with this client as its observer, so
     * signaling events may arrive as soon as construction finishes. prepare must still be called
     * before makeCall.
     */
    public P2pClient(OWTContext context, OwtSessionConfig sessionConfig, String roomId, Peer selfPeer, P2pSignalingTransport transport) {
        this.owtContext = context;
        this.mcsConfig = context.getMcsConfig();
        this.mcsConfigHelper = context.getMcsConfigHelper();
        this.pcFactory = context.getPCFactoryProxy();
        this.sessionConfig = sessionConfig != null ? sessionConfig : new OwtSessionConfig();
        CheckCondition.RCHECK(!StringUtils.isEmpty(roomId));
        CheckCondition.RCHECK(transport);

        this.roomId = roomId;
        this.peer = selfPeer;
        this.state = P2pState.INIT;
        this.audioMuted = false;
        this.videoMuted = false;
        this.remoteAudioMuted = false;
        this.remoteVideoMuted = false;
        this.videoCallEnabled = false;
        this.dataChannelMessages = this.sessionConfig.getProperty(OwtSessionConfig.GrayKey.OPT_DATA_CHANNEL_MESSAGE);

        P2pSignalingClient.initSdk();
        signalingClient = P2pSignalingClient.create(context.getNativeOwtFactory(), peer, transport, this);
        clientConfig = new CustomClientConfiguration();

        // sessionConfig is never null here. IPv6 stays enabled only when the IS_MCS_SUPPORT_IPV6
        // gray key is set.
        if (clientConfig.rtcConfiguration != null && this.sessionConfig != null) {
            clientConfig.rtcConfiguration.disableIpv6 = !this.sessionConfig.getProperty(OwtSessionConfig.GrayKey.IS_MCS_SUPPORT_IPV6);
        }

        statsController = new StatsReporter(this.sessionConfig, context.getMcsConfigHelper());
        statsController.statsListener = this;

        configProperties = new ConcurrentHashMap<>();
        configProperties.put("p2p", true);
        graySwitches = new ConcurrentHashMap<>();

        executor = ThreadUtils.createSingleThreadExecutor("owt-p2p");
        // Both executors are the same single thread, so channel work and channel callbacks run
        // strictly in order with the client's own tasks and need no locking against them.
        executorProvider = new PeerConnectionChannel.ExecutorServiceProvider() {
            @Override
            public Executor providePccExecutor() {
                return executor;
            }

            @Override
            public Executor provideCallbackExecutor() {
                return executor;
            }
        };

        audioDeviceCtl = AudioDeviceCtl.create(this.sessionConfig, pcFactory);

        OwtClientConfig owtClientConfig = OwtClientConfig.get();
        OwtLog.i(TAG, "isP2PMediaProxyEnabled:"+ owtClientConfig.isMediaProxyEnabled());
        // A valid proxy from the global client config is pushed into the MCS config here, before
        // any channel exists, so every channel created later uses it.
        if (owtClientConfig.isMediaProxyEnabled()) {
            ProxyInfo proxyInfo = owtClientConfig.getProxyInfo();
            if (proxyInfo != null && proxyInfo.isValid()) {
                OwtLog.i(TAG, "P2P updateProxyInfo type:"+proxyInfo.getType()
                        +", addr:"+proxyInfo.getAddress()+", port:"+proxyInfo.getPort());
                mcsConfig.updateProxyInfo(proxyInfo);
            }
        }

    }

    public static P2pClient create(OWTContext context, OwtSessionConfig sessionConfig, String roomId, Peer selfPeer,
                                   P2pSignalingTransport transport) {
        return new P2pClient(context, sessionConfig, roomId, selfPeer, transport);
    }

    public final String roomId;
    public final OWTContext owtContext;
    public final McsConfig mcsConfig;
    public final McsConfigHelper mcsConfigHelper;
    public final PCFactoryProxy pcFactory;
    public final OwtSessionConfig sessionConfig;

    public P2pListener observer;
    public P2pSignalingClient signalingClient;

    public LocalStream localStream;

    public final boolean dataChannelMessages;
    public Peer peer;

    public P2pPeerConnectionChannel currentPcc;
    /**
     * Holds the candidate channels only while a multi-invite call is undecided. It is created in
     * makeCall and set back to null by releaseAllPccs or releaseLosingPccs; keys come from
     * buildPccKey.
     */
    public Map<String/* roomId#did or plain roomId */, P2pPeerConnectionChannel> pccMap;
    /**
     * multiInvite is true while pccMap holds undecided candidates and is cleared when a winner is
     * picked or on release. multiInviteSent is never reset in this class once a multi-invite has
     * started.
     */
    public boolean multiInvite = false;
    public boolean multiInviteSent = false;
    /**
     * Gate onCalleeAccepted and onCallConfirmed to a single notification per client in
     * multi-invite mode; neither flag is reset in this class.
     */
    public boolean calleeNotified = false;
    public boolean callerConfirmed = false;

    public P2pState state;
    /**
     * Offer SDP from the most recent onIncomingCall; both prepareAccept and acceptCall answer this
     * description.
     */
    public SessionDescription remoteOffer;
    public ClientConfiguration clientConfig;

    public StatsReporter statsController;

    public boolean callStarted;     //Indicates if it is caller

    public boolean audioMuted;
    public boolean videoMuted;
    public boolean remoteAudioMuted;
    public boolean remoteVideoMuted;

    /**
     * When true, hangup leaves channels alive so final stats can still be collected. Disposal is
     * then left to close (with FIX_P2P_PCC_RELEASE) or release (without it). createPcc also copies
     * the value into each new channel.
     */
    public boolean statsEnabled;

    // True once onTerminated has run
    public boolean terminated;

    //Indicates if higher level called "close"
    public boolean closeRequested;

    public boolean videoCallEnabled = false;

    public String configJson;
    public ServerMessageChannel serverMessageChannel;
    public Map<String, Boolean> configProperties;
    public Map<String, Boolean> graySwitches;
    public Executor executor;
    public PeerConnectionChannel.ExecutorServiceProvider executorProvider;
    public AudioDeviceCtl audioDeviceCtl;
    /**
     * Volatile because setDataChannelMessageObserver writes it on the executor while
     * onDataChannelMessage reads it on the delivering thread.
     */
    public volatile PeerConnectionChannel.DataChannelMessageObserver dataChannelObserver;

    /**
     * p2p status
     */
    public enum P2pState {
        /**
         * makeCall proceeds only from INIT. switchState does not check transitions, so only the
         * call paths keep the usual order: CALLING or INCOMING then ACCEPTING, COMMUNICATED,
         * HANGUP, RELEASED.
         */
        INIT,
        CALLING,   // The caller has send "invite" to the given callee
        INCOMING,  // The callee received "invite" from the given caller
        ACCEPTING, // The callee preparing his accept
        COMMUNICATED, // Media communation is established
        HANGUP,
        RELEASED
    }

    /**
     * Queues the runnable behind all pending client work on the single executor thread.
     */
    public final void runOnExecutor(Runnable runnable) {
        executor.execute(runnable);
    }

    public boolean isMultiInviteSent() {
        return multiInviteSent;
    }

    /**
     * Queued on the executor. It hangs up locally if the call is still active and marks
     * closeRequested. release runs here only if onTerminated has already run; otherwise
     * onTerminated releases once it sees closeRequested. Both tasks run on the same thread, so
     * exactly one of them sees the other's flag set.
     */
    public void close() {
        OwtLog.i(TAG, "close " + roomId);
        executor.execute(() -> {
            if (state != P2pState.HANGUP && state != P2pState.RELEASED) {
                OwtLog.i(TAG, "hangup before close");
                // hangup only queues another task, so state is still not HANGUP for the checks
                // below. In that case the stats cleanup happens later in finishHangup, which then
                // sees closeRequested set.
                hangup(0, "close", true, null);
            }
            this.closeRequested = true;
            if (this.statsEnabled && getSessionConfig().getProperty(OwtSessionConfig.GrayKey.FIX_P2P_PCC_RELEASE)) {
                if (state == P2pState.HANGUP || state == P2pState.RELEASED) {
                    cleanupAfterHangup();
                }
            }
            if (this.terminated) {
                release();
            }
        });
    }

    /**
     * Releases everything once, guarded by the RELEASED state. Channels are disposed here only
     * when stats are enabled and FIX_P2P_PCC_RELEASE is off; in the other cases they were disposed
     * at hangup or in cleanupAfterHangup. Signaling, audio device control, the local stream and
     * the context are released in that order before switching to RELEASED.
     */
    public final void release() {
        OwtLog.i(TAG, "release " + roomId);
        executor.execute(() -> {
            if (state != P2pState.RELEASED) {
                if (this.statsEnabled && !getSessionConfig().getProperty(OwtSessionConfig.GrayKey.FIX_P2P_PCC_RELEASE)) {
                    releaseAllPccs();
                    if (currentPcc != null) {
                        if (mcsConfigHelper.getSdkConfig().isEnableP2pForceStats()) {
                            releaseCurrentPcc();
                        } else {
                            currentPcc.disposeChannel();
                            statsController.getStatsSession().removeChannel(currentPcc.getStatsChannelId());
                        }
                    }
                }
                signalingClient.release();
                if (audioDeviceCtl != null) {
                    audioDeviceCtl.release();
                }

                if (localStream != null) {
                    localStream.dispose();
                }


                owtContext.release();

                switchState(P2pState.RELEASED);
            }
        });
    }

    /**
     * Fails the callback when recording is disabled, the call has ended or no channel exists. In
     * multi-invite mode every candidate channel receives the same callback, so it can be invoked
     * once per channel.
     */
    public final void startCloudRecord(Callback2 callback) {
        OwtLog.i(TAG, "startCloudRecord " + roomId);
        executor.execute(() -> {
            if (!mcsConfigHelper.getP2PRecordConfig().isRecordEnabled()) {
                if (callback != null) {
                    callback.onFailure(-1, "P2P record is not enabled");
                }
                return;
            }
            if (isHangupOrReleased()) {
                if (callback != null) {
                    callback.onFailure(-1, "illegal client state " + state);
                }
                return;
            }
            if (multiInvite && pccMap != null) {
                for (P2pPeerConnectionChannel pcc : pccMap.values()) {
                    pcc.startCloudRecord(callback);
                }
                return;
            }
            if (currentPcc != null) {
                currentPcc.startCloudRecord(callback);
            } else {
                if (callback != null) {
                    callback.onFailure(-1, "no pc channel");
                }
            }
        });
    }

    /**
     * Runs on the caller's thread. The flag is read only by createPcc, so it affects channels
     * created afterwards; signaling is told immediately.
     */
    public void enableVideoCall(boolean enabled) {
        OwtLog.i(TAG, "enableVideoCall:" + enabled);
        videoCallEnabled = enabled;
        signalingClient.enableVideoCall(enabled);
    }

    /**
     * Must run before makeCall, because it stores configJson, which parseMultiInviteConfig reads.
     * It also pushes the config and many gray switches into the MCS config and sets process-wide
     * static WebrtcGrayConfig flags. Finally it starts stats, tagging the stats session with the
     * config and room id. Runs on the caller's thread, not the executor.
     */
    public void prepare(String config) {
        CheckCondition.RCHECK(config);

        // The normalized text, not the raw argument, is what gets stored, logged and pushed to MCS
        // and stats.
        config = ConfigCodec.normalize(config);

        if(sessionConfig.getProperty(OwtSessionConfig.GrayKey.ENABLE_P2P_PLAY_OUT_DELAY)) {
            config = ConfigCodec.withPlayOutDelay(config);
        }

        OwtLog.i(TAG, "prepare " + roomId + ", config: " + config);
        configJson = config;
        mcsConfig.updateConfig(config);
        String audioDeviceConfig = sessionConfig.getPropertyString(OwtSessionConfig.GrayKey.KEY_AUDIO_DEVICE_CONFIG);
        if (!StringUtils.isEmpty(audioDeviceConfig)) {
            mcsConfig.updateAudioDeviceConfig(audioDeviceConfig);
        }
        mcsConfig.updateGraySwitchKey("no_switch_audio_old_option", true);
        mcsConfig.updateGraySwitchKey("mcs_support_audio_mode_option", true);
        mcsConfig.updateGraySwitchKey("enable_rooms_p2p_screen_opt", true);
        mcsConfig.updateGraySwitchKey("increase_video_rtp_recv_buffer_size", true);
        mcsConfig.updateGraySwitchKey("mcs_support_opensl_player_create_error_tolerance", true);
        mcsConfig.updateGraySwitchKey("enlarge_encoder_activity_check_interval", sessionConfig.getProperty(OwtSessionConfig.GrayKey.ENLARGE_ENCODER_ACTIVITY_CHECK_INTERVAL));
        mcsConfig.updateGraySwitchKey("signal_encoder_active_with_first_frame", sessionConfig.getProperty(OwtSessionConfig.GrayKey.SIGNAL_ENCODER_ACTIVE_WITH_FIRST_FRAME));
        mcsConfig.updateGraySwitchKey("enable_mediacodec_improve", sessionConfig.getProperty(OwtSessionConfig.GrayKey.ENABLE_MEDIACODEC_IMPROVE));
        mcsConfig.updateGraySwitchKey("p2p_release_after_hangup", sessionConfig.getProperty(OwtSessionConfig.GrayKey.ENABLE_P2P_RELEASE_AFTER_HANGUP));
        mcsConfig.updateGraySwitchKey("report_video_codec_error_codes", sessionConfig.getProperty(OwtSessionConfig.GrayKey.REPORT_VIDEO_CODEC_ERROR_CODES));
        mcsConfig.updateGraySwitchKey("enable_video_dynamic_decoder", true);
        mcsConfig.updateGraySwitchKey("enable_audio_pub_data_callback", true);

        // These fields are static, so they affect every client in the process, not just this room.
        WebrtcGrayConfig.sHWCodecImprove = sessionConfig.getProperty(OwtSessionConfig.GrayKey.ENABLE_MEDIACODEC_IMPROVE);
        WebrtcGrayConfig.sReportVideoCodecErrorCodes = sessionConfig.getProperty(OwtSessionConfig.GrayKey.REPORT_VIDEO_CODEC_ERROR_CODES);
        WebrtcGrayConfig.sFixHWDecoderDeadlock = sessionConfig.getProperty(OwtSessionConfig.GrayKey.FIX_MC_DECODER_DEADLOCK);
        WebrtcGrayConfig.sFixEglLeak = true;
        WebrtcGrayConfig.sEnableLowLatencyDecode = sessionConfig.getProperty(OwtSessionConfig.GrayKey.ENABLE_LOW_LATENCY_DECODE_OFFICIALLY);
        WebrtcGrayConfig.sEnableLowLatencyDecodeForHisi = sessionConfig.getProperty(OwtSessionConfig.GrayKey.ENABLE_LOW_LATENCY_DECODE_FOR_HISI);
        WebrtcGrayConfig.sEnableLowLatencyDecodeForQcom = sessionConfig.getProperty(OwtSessionConfig.GrayKey.ENABLE_LOW_LATENCY_DECODE_FOR_QCOM);
        WebrtcGrayConfig.sEnableLowLatencyDecodeForExynos = sessionConfig.getProperty(OwtSessionConfig.GrayKey.ENABLE_LOW_LATENCY_DECODE_FOR_EXYNOS);
        WebrtcGrayConfig.sEnableLowLatencyDecodeForAmlogic = sessionConfig.getProperty(OwtSessionConfig.GrayKey.ENABLE_LOW_LATENCY_DECODE_FOR_AMLOGIC);
        WebrtcGrayConfig.sEnableCameraVideoFrameMonitor = sessionConfig.getProperty(OwtSessionConfig.GrayKey.ENABLE_CAMERA_VIDEO_FRAME_MONITOR);

        statsController.startStats();
        statsController.getStatsSession().setConfig(config);
        statsController.getStatsSession().setRoomId(roomId);

        // Simulcast is checked against the device encoder's simulcast support only when the config
        // enables it.
        SimulcastConfig simulcastConfig = mcsConfigHelper.getSimulcastConfig();
        if (simulcastConfig.isSimulcastEnabled()) {
            simulcastConfig.verifyVideoEncoderCapacity(false, PCFactoryProxy.isVideoEncoderSupportSimulcast());
        }

        // When TURN requests are configured, they are tagged with mode p2p.
        if (mcsConfigHelper.getTurnRequestConfig().isEnabled()) {
            HashMap<String, String> fields = new HashMap<>();
            fields.put("mode", "p2p");
            pcFactory.getPeerConnectionFactory().updateTurnRequestFields(fields);
        }
    }

    /**
     * Requires a non-null target and stream, and fails the callback unless the state is INIT;
     * otherwise it moves to CALLING. It creates either one channel as currentPcc or, when
     * multi-invite applies with at least one single peer, a channel per single peer plus one
     * shared channel for the rest. The multi-invite channels all report to a single
     * CountingCallback.
     */
    public void makeCall(Peer target, String label, String customData, LocalStream stream,
                         PublishOptions publishOptions, String extraInfo, Callback callback) {
        CheckCondition.RCHECK(target);
        CheckCondition.RCHECK(stream);

        OwtLog.i(TAG, "makeCall");

        executor.execute(() -> {
            if (state != P2pState.INIT) {
                CallbackUtils4.notifyFailure(callback, -1, "illegal client state " + state);
                return;
            }

            if (this.mcsConfigHelper.getStatsTrialConfig().isEnableP2pStatsRemoteUid()) {
                this.statsController.getStatsSession().setRemoteUid(target.uid);
            }

            callStarted = true;
            switchState(P2pState.CALLING);
            statsController.getStatsSession().logEvent("invite", stream.id(), buildStreamDescription(stream));

            MultiInviteConfig multiInviteConfig = parseMultiInviteConfig(target);
            if (multiInviteConfig.multiInviteEnabled && !multiInviteConfig.singlePeers.isEmpty()) {
                OwtLog.i(TAG, "MultiInvite: enabled, singlePeers=" + multiInviteConfig.singlePeers.size()
                        + ", sharedPeers=" + multiInviteConfig.sharedPeers.size());

                multiInvite = true;
                multiInviteSent = true;
                pccMap = new ConcurrentHashMap<>();

                Optional<ChannelEventTracker> eventTracker = statsController.getStatsSession().getChannelEventTracker(stream.id());
                // Shared peers count as one invite because they share one channel. For example, 2
                // single and 3 shared peers give 2 + 1 = 3, so the callback fails only after all 3
                // invites fail, and succeeds on the first success.
                int totalCount = multiInviteConfig.singlePeers.size()
                        + (multiInviteConfig.sharedPeers.isEmpty() ? 0 : 1);
                CountingCallback countingCallback = new CountingCallback(totalCount, callback);

                // One pcc per single peer
                for (Peer singlePeer : multiInviteConfig.singlePeers) {
                    // Key is roomId#did; for example room r1 and device d2 give r1#d2, the same
                    // key getPccForPeer builds when that device answers.
                    String pccKey = buildPccKey(roomId, singlePeer.did);
                    OwtLog.i(TAG, "MultiInvite: create single pcc, key=" + pccKey + ", did=" + singlePeer.did);

                    // All candidate channels share the stream's event tracker and the current mute
                    // state.
                    P2pPeerConnectionChannel p2pPcc = createPcc(eventTracker);
                    p2pPcc.multiInvite = true;
                    p2pPcc.updateMuteStatus(audioMuted, videoMuted);
                    pccMap.put(pccKey, p2pPcc);

                    p2pPcc.makeCall(singlePeer, label, customData, stream, publishOptions, extraInfo, wrapCallback(countingCallback));
                }

                // For shared peers: one shared pcc with streamIds filter
                if (!multiInviteConfig.sharedPeers.isEmpty()) {
                    // Collect dids of single peers as streamIds filter
                    String[] excludeDids = new String[multiInviteConfig.singlePeers.size()];
                    // Order follows singlePeers, so excludeDids[i] is the did of the i-th single
                    // peer.
                    for (int i = 0; i < multiInviteConfig.singlePeers.size(); i++) {
                        excludeDids[i] = multiInviteConfig.singlePeers.get(i).did;
                    }
                    // The shared invite targets the user with an empty did, so its key is the
                    // plain roomId, which getPccForPeer falls back to for devices without their
                    // own channel.
                    Peer sharedPeer = new Peer(target.uid, target.domain, target.nick, "", target.ua);
                    String pccKey = buildPccKey(roomId, "");
                    OwtLog.i(TAG, "MultiInvite: create shared pcc, key=" + pccKey + ", excludeDids=" + Arrays.toString(excludeDids));

                    P2pPeerConnectionChannel sharedPcc = createPcc(eventTracker);
                    sharedPcc.multiInvite = true;
                    sharedPcc.streamIds = excludeDids;
                    sharedPcc.updateMuteStatus(audioMuted, videoMuted);
                    pccMap.put(pccKey, sharedPcc);

                    sharedPcc.makeCall(sharedPeer, label, customData, stream, publishOptions, extraInfo, wrapCallback(countingCallback));
                }
            } else {
                // Single-channel path: pccMap stays null and currentPcc is the only channel.
                currentPcc = createPcc(statsController.getStatsSession().getChannelEventTracker(stream.id()));
                currentPcc.updateMuteStatus(audioMuted, videoMuted);
                currentPcc.makeCall(target, label, customData, stream, publishOptions, extraInfo, wrapCallback(callback));
            }
        });
    }

    /**
     * Should be set before signaling events arrive; several handlers pass the observer to
     * CheckCondition.RCHECK on the delivering thread before queuing work.
     */
    public void setObserver(P2pListener listener) {
        this.observer = listener;
    }

    /**
     * Registers this client as the channel's listener before storing it; passing null only clears
     * the field.
     */
    public void setServerMessageChannel(ServerMessageChannel serverMessageChannel) {
        OwtLog.i(TAG, "setServerMessageChannel channel is " + (serverMessageChannel == null ? "null" : "non-null"));
        if (serverMessageChannel != null) {
            serverMessageChannel.register(P2pClient.this);
        }
        this.serverMessageChannel = serverMessageChannel;
    }

    /**
     * Hang-up a call.
     */
    public void hangup(int errorCode, String message, boolean localOnly, Callback callback) {
        OwtLog.i(TAG, "hangup " + roomId + ", local only = " + localOnly + ", code = " + errorCode + ", " + message);
        // Does nothing once the state is HANGUP or RELEASED, and the callback is then never
        // invoked. Without stats, channels are disposed before signaling hangs up; with stats they
        // stay for final collection. finishHangup then sets HANGUP and schedules onTerminated.
        executor.execute(() -> {
            if (state != P2pState.HANGUP && state != P2pState.RELEASED) {
                if (!this.statsEnabled) {
                    releaseAllPccs();
                    if (currentPcc != null) {
                        if (mcsConfigHelper.getSdkConfig().isEnableP2pForceStats()) {
                            // With force stats enabled, releaseCurrentPcc takes a last stats
                            // sample before disposing; otherwise the channel is disposed without
                            // it.
                            releaseCurrentPcc();
                        } else {
                            currentPcc.disposeChannel();
                            statsController.getStatsSession().removeChannel(currentPcc.getStatsChannelId());
                        }
                    }
                }
                signalingClient.hangup(roomId, errorCode, message, localOnly, wrapCallback(callback));
                finishHangup();
            }
        });
    }

    public boolean isRemoteAudioMuted() {
        return remoteAudioMuted;
    }

    public boolean isRemoteVideoMuted() {
        return remoteVideoMuted;
    }

    /**
     * Skipped after hangup, since keep-alives are only needed for an active call.
     */
    public void keepCallAlive() {
        executor.execute(() -> {
            if (!isHangupOrReleased()) {
                signalingClient.keepCallAlive(roomId);
            }
        });
    }

    /**
     * The parameter shadows the field. A null or empty argument keeps only this room alive;
     * otherwise the client's room id and the given id are both passed to signaling.
     */
    public void keepCallAliveFor(String roomId) {
        executor.execute(() -> {
            if (isHangupOrReleased()) {
                return;
            }
            if (roomId == null || roomId.isEmpty()) {
                signalingClient.keepCallAlive(this.roomId);
            } else {
                signalingClient.keepCallAlive(this.roomId, roomId);
            }
        });
    }

    /**
     * The write happens on the executor, so messages delivered before this task runs still go to
     * the previous observer.
     */
    public void setDataChannelMessageObserver(PeerConnectionChannel.DataChannelMessageObserver observer) {
        executor.execute(() -> {
            if (this.dataChannelObserver == observer) {
                return;
            }
            this.dataChannelObserver = observer;
        });
    }

    /**
     * Fails with the current state after hangup. The inner Callback2 only null-guards the caller's
     * callback for both outcomes.
     */
    public void sendCustomMessage(final String msgType, final String customMessage, final Callback2 callback) {
        OwtLog.i(TAG, "sendCustomMessage " + customMessage);
        executor.execute(() -> {
            if (isHangupOrReleased()) {
                if (callback != null) {
                    callback.onFailure(-1, "illegal client state " + state);
                }
                return;
            }
            signalingClient.sendCustomMessage(roomId, msgType, customMessage, new Callback2() {
                @Override
                public void onSuccess(String s) {
                    if (callback != null) {
                        callback.onSuccess(s);
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    if (callback != null) {
                        callback.onFailure(errorCode, errorMsg);
                    }
                }
            });
        });
    }

    /**
     * Unlike sendCustomMessage, the result passes through wrapCallback and CallbackUtils4 rather
     * than direct calls.
     */
    public void responseCustomMessage(String toId, String messageType, String messageBody, Callback callback) {
        OwtLog.i(TAG, "responseCustomMessage " + toId + " : " + messageBody);
        executor.execute(() -> {
            if (isHangupOrReleased()) {
                CallbackUtils4.notifyFailure(callback, -1, "illegal client state " + state);
                return;
            }
            signalingClient.respondCustomMessage(toId, messageType, messageBody, wrapCallback(callback));
        });
    }

    /**
     * The fields are written on the caller's thread right away, so channels created later by
     * makeCall or acceptCall pick them up. The queued task reads the fields, not the arguments, so
     * after two quick calls (true,false) then (false,false), both tasks may push false,false.
     */
    public void setMuteStatus(boolean audioMuted, boolean videoMuted) {
        OwtLog.i(TAG, "setMuteStatus audioMuted:" + audioMuted + " videoMuted:" + videoMuted);
        this.audioMuted = audioMuted;
        this.videoMuted = videoMuted;

        executor.execute(() -> {
            if (state == P2pState.RELEASED) {
                return;
            }
            if (multiInvite && pccMap != null) {
                for (P2pPeerConnectionChannel pcc : pccMap.values()) {
                    pcc.updateMuteStatus(this.audioMuted, this.videoMuted);
                }
                return;
            }
            if (currentPcc != null) {
                currentPcc.updateMuteStatus(this.audioMuted, this.videoMuted);
            }
        });
    }

    /**
     * After each change, the whole stored map is replayed to every existing channel, not just the
     * changed key. createPcc also replays the map to new channels.
     */
    public void setConfigProperty(final String key, final boolean value) {
        configProperties.put(key, value);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (multiInvite && pccMap != null) {
                    for (P2pPeerConnectionChannel pcc : pccMap.values()) {
                        for (Map.Entry<String, Boolean> entry : configProperties.entrySet()) {
                            pcc.setConfigProperty(entry.getKey(), entry.getValue());
                        }
                    }
                    return;
                }
                if (currentPcc != null) {
                    for (Map.Entry<String, Boolean> entry : configProperties.entrySet()) {
                        currentPcc.setConfigProperty(entry.getKey(), entry.getValue());
                    }
                }
            }
        });
    }

    /**
     * Applied to the MCS config immediately on the caller's thread and remembered for
     * isGraySwitchEnabled, which createPcc reads for UNNECESSARY_RELAY_KEY.
     */
    public void setGraySwitch(String key, boolean value) {
        graySwitches.put(key, value);
        mcsConfig.updateGraySwitchKey(key, value);
    }

    public void setRingAttachment(String ringAttachment) {
        signalingClient.setRingAttachment(ringAttachment);
    }

    public void setStatInterval(long interval) {
        OwtLog.i(TAG, "updateStatInterval " + interval);
        statsController.getStatsSession().updateStatsInterval(interval);
    }

    /**
     * Only acts in INCOMING and never changes state. It creates currentPcc if needed and prepares
     * an answer to remoteOffer, so a later acceptCall reuses the same channel instead of creating
     * another.
     */
    public void prepareAccept(LocalStream localStream, PublishOptions publishOptions) {
        CheckCondition.RCHECK(localStream);

        OwtLog.i(TAG, "prepareAccept");
        executor.execute(() -> {
            if (state != P2pState.INCOMING) {
                return;
            }

            if (currentPcc == null) {
                statsController.getStatsSession().logEvent("accept", localStream.id(), buildStreamDescription(localStream));
                currentPcc = createPcc(statsController.getStatsSession().getChannelEventTracker(localStream.id()));
            }

            currentPcc.prepareAnswer(localStream, remoteOffer);
        });
    }

    /**
     * Fails unless INCOMING and moves to ACCEPTING before creating or reusing the channel. On
     * success the observer gets onCallAccepted before the caller's callback.
     */
    public void acceptCall(LocalStream localStream, PublishOptions publishOptions, Callback callback) {
        CheckCondition.RCHECK(localStream);

        OwtLog.i(TAG, "acceptCall");
        executor.execute(() -> {
            if (state != P2pState.INCOMING) {
                CallbackUtils4.notifyFailure(callback, -1, "illegal client state " + state);
                return;
            }

            switchState(P2pState.ACCEPTING);

            if (currentPcc == null) {
                statsController.getStatsSession().logEvent("accept", localStream.id(), buildStreamDescription(localStream));
                currentPcc = createPcc(statsController.getStatsSession().getChannelEventTracker(localStream.id()));
                currentPcc.updateMuteStatus(audioMuted, videoMuted);
            }

            currentPcc.acceptCall(localStream, remoteOffer, wrapCallback(new Callback() {
                @Override
                public void onSuccess() {
                    if (observer != null) {
                        observer.onCallAccepted(roomId);
                    }
                    CallbackUtils4.notifySuccess(callback);
                }

                @Override
                public void onFailure(int i, String s) {
                    CallbackUtils4.notifyFailure(callback, i, s);
                }
            }));
        });
    }

    /**
     * The stream is kept in localStream; release disposes it, and releaseAllPccs uses its id to
     * remove the stats channel.
     */
    public LocalStream createLocalStream(VideoCapturer videoCapturer, MediaConstraints.AudioTrackConstraints audioTrackConstraints) {
        localStream = new LocalStream(videoCapturer, audioTrackConstraints, false, this.pcFactory.getMediaStreamFactory());
        return localStream;
    }

    /**
     * Missing keys and stored false both count as disabled.
     */
    public boolean isConfigEnabled(String key) {
        return Boolean.TRUE.equals(configProperties.get(key));
    }

    public boolean isGraySwitchEnabled(String key) {
        return Boolean.TRUE.equals(graySwitches.get(key));
    }

    /**
     * Multi-invite stays disabled unless several conditions hold. configJson must be set with
     * sdkTrialConfig.multiInvite true and a non-empty multiInviteSupport table mapping UA prefix
     * to minimum app version. p2pCalleeConfig.peers must also be non-empty. Entries whose uid or
     * domain differ from the target are skipped, and the rest are split by matchesUserAgent. For
     * example, peer A with a supported UA and peer B without give singlePeers [A] and sharedPeers
     * [B], total 2, so it stays enabled.
     */
    public final MultiInviteConfig parseMultiInviteConfig(Peer target) {
        MultiInviteConfig result = new MultiInviteConfig();
        if (StringUtils.isEmpty(configJson)) {
            return result;
        }
        try {
            JSONObject root = new JSONObject(configJson);
            // Check sdkTrialConfig.multiInvite
            JSONObject sdkTrialConfig = root.optJSONObject("sdkTrialConfig");
            if (sdkTrialConfig == null) {
                return result;
            }
            result.multiInviteEnabled = sdkTrialConfig.optBoolean("multiInvite", false);
            if (!result.multiInviteEnabled) {
                return result;
            }
            // Parse multiInviteSupport (UA -> min version)
            Map<String, String> multiInviteSupport = new HashMap<>();
            JSONObject multiInviteSupportJson = sdkTrialConfig.optJSONObject("multiInviteSupport");
            if (multiInviteSupportJson != null) {
                JSONArray keys = multiInviteSupportJson.names();
                if (keys != null) {
                    for (int i = 0; i < keys.length(); i++) {
                        String uaKey = keys.optString(i);
                        // A missing version becomes an empty string, which matchesUserAgent treats
                        // as any version.
                        String version = multiInviteSupportJson.optString(uaKey, "");
                        multiInviteSupport.put(uaKey, version);
                    }
                }
            }
            if (multiInviteSupport.isEmpty()) {
                result.multiInviteEnabled = false;
                return result;
            }
            // Parse p2pCalleeConfig.peers
            JSONObject calleeConfig = root.optJSONObject("p2pCalleeConfig");
            if (calleeConfig == null) {
                result.multiInviteEnabled = false;
                return result;
            }
            JSONArray peersArray = calleeConfig.optJSONArray("peers");
            if (peersArray == null || peersArray.length() == 0) {
                result.multiInviteEnabled = false;
                return result;
            }
            for (int i = 0; i < peersArray.length(); i++) {
                JSONObject peerJson = peersArray.optJSONObject(i);
                if (peerJson == null) {
                    continue;
                }
                String uid = peerJson.optString("uid", "");
                String domain = peerJson.optString("domain", "");
                String nick = peerJson.optString("nick", "");
                String did = peerJson.optString("did", "");
                String ua = peerJson.optString("ua", "");
                if (!uid.equals(target.uid) || !domain.equals(target.domain)) {
                    OwtLog.w(TAG, "MultiInvite: skip config peer with mismatched uid/domain: " + uid);
                    continue;
                }
                Peer configPeer = new Peer(uid, domain, nick, did, ua);
                if (matchesUserAgent(ua, multiInviteSupport)) {
                    result.singlePeers.add(configPeer);
                } else {
                    result.sharedPeers.add(configPeer);
                }
            }
            int total = result.singlePeers.size() + result.sharedPeers.size();
            // At least two devices and at least one capable device are required. One single peer
            // alone gives total 1, which falls back to the normal single-channel call.
            if (total <= 1 || result.singlePeers.isEmpty()) {
                result.multiInviteEnabled = false;
            }
        } catch (JSONException e) {
            OwtLog.e(TAG, "parseMultiInviteConfig error: " + e.getMessage());
            result.multiInviteEnabled = false;
        }
        return result;
    }

    /**
     * Walks the table in HashMap order and returns the first matching key's verdict, so no other
     * key is tried after a version mismatch. An iPad key matches iPad anywhere in the UA
     * (case-sensitive). Other keys are case-insensitive prefixes, with * matching everything, and
     * iOS-prefixed keys skip UAs containing iPad. Example: UA "iOS App/5.2.1" with key iOS and min
     * 5.2 extracts 5.2.1, which passes.
     */
    public static boolean matchesUserAgent(String userAgent, Map<String, String> multiInviteSupport) {
        if (StringUtils.isEmpty(userAgent) || multiInviteSupport == null) {
            return false;
        }
        for (Map.Entry<String, String> entry : multiInviteSupport.entrySet()) {
            String uaKey = entry.getKey();
            boolean uaMatch;
            if ("iPad".equalsIgnoreCase(uaKey)) {
                uaMatch = userAgent.contains("iPad");
            } else {
                uaMatch = startsWithIgnoreCase(userAgent, uaKey);
            }
            if (uaMatch) {
                // "iOS" prefix should not match "iPad" in UA
                if (startsWithIgnoreCase(uaKey, "iOS") && userAgent.contains("iPad")) {
                    continue;
                }
                String minVersion = entry.getValue();
                if (StringUtils.isEmpty(minVersion)) {
                    return true;
                }
                String userVersion = extractAppVersion(userAgent);
                return isVersionAtLeast(userVersion, minVersion);
            }
        }
        return false;
    }

    /**
     * Collects digits and dots right after the first App/. For example, "X App/3.10.2 (b)" gives
     * 3.10.2; a UA without App/ gives an empty string.
     */
    public static String extractAppVersion(String userAgent) {
        int appIndex = userAgent.indexOf("App/");
        if (appIndex < 0) {
            return "";
        }
        int start = appIndex + 4;
        StringBuilder version = new StringBuilder();
        for (int i = start; i < userAgent.length(); i++) {
            char c = userAgent.charAt(i);
            if (Character.isDigit(c) || c == '.') {
                version.append(c);
            } else {
                break;
            }
        }
        return version.toString();
    }

    /**
     * Compares dotted parts numerically, treating missing or non-numeric parts as 0. For example,
     * 3.10 against 3.9 gives 10 > 9, so true; 3 against 3.0.0 is equal, so true. An empty minimum
     * always passes and an empty user version always fails.
     */
    public static boolean isVersionAtLeast(String userVersion, String minVersion) {
        if (StringUtils.isEmpty(minVersion)) {
            return true;
        }
        if (StringUtils.isEmpty(userVersion)) {
            return false;
        }
        String[] userParts = userVersion.split("\\.");
        String[] minParts = minVersion.split("\\.");
        int maxLen = Math.max(userParts.length, minParts.length);
        for (int i = 0; i < maxLen; i++) {
            int userPart = i < userParts.length ? parseIntOrZero(userParts[i]) : 0;
            int minPart = i < minParts.length ? parseIntOrZero(minParts[i]) : 0;
            if (userPart > minPart) {
                return true;
            }
            if (userPart < minPart) {
                return false;
            }
        }
        return true;
    }

    /**
     * Also catches the empty parts produced by splitting strings such as 3..1, turning them into
     * 0.
     */
    public static int parseIntOrZero(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Forces a stats sample before disposing so the channel's final figures are reported, then
     * drops its stats channel. currentPcc keeps pointing at the disposed channel.
     */
    public final void releaseCurrentPcc() {
        if (this.currentPcc == null) {
            return;
        }
        this.statsController.forceStats();
        this.currentPcc.disposeChannel();
        statsController.getStatsSession().removeChannel(currentPcc.getStatsChannelId());
    }

    /**
     * Acts only while undecided candidates exist. It disposes every candidate, removes the stats
     * channel keyed by the local stream id, and leaves multi-invite mode. currentPcc is not
     * touched, so callers dispose it separately.
     */
    public final void releaseAllPccs() {
        if (!this.multiInvite || this.pccMap == null || this.pccMap.isEmpty()) {
            return;
        }
        if (this.mcsConfigHelper.getSdkConfig().isEnableP2pForceStats()) {
            this.statsController.forceStats();
        }
        OwtLog.i(TAG, "MultiInvite: releasing all pccs on hangup, count=" + this.pccMap.size());
        for (Map.Entry<String, P2pPeerConnectionChannel> entry : this.pccMap.entrySet()) {
            P2pPeerConnectionChannel pcc = entry.getValue();
            pcc.disposeChannel();
        }
        statsController.getStatsSession().removeChannel(this.localStream.id());
        this.pccMap.clear();
        this.pccMap = null;
        this.multiInvite = false;
    }

    /**
     * Only skips no-op switches and logs; it does not validate the transition.
     */
    public final void switchState(P2pState newState) {
        if (this.state == newState) {
            return;
        }
        OwtLog.i(TAG, "switch state from " + state + " to " + newState);
        this.state = newState;
    }

    /**
     * Every channel shares the client's signaling client, RTC config, executors, session config
     * and factory. The client is passed in twice, the second time as data channel observer only
     * when OPT_DATA_CHANNEL_MESSAGE is on. Config properties are replayed, and preferRelay and
     * statsEnabled are snapshots taken at creation.
     */
    public final P2pPeerConnectionChannel createPcc(Optional<ChannelEventTracker> eventTrackerOptional) {
        P2pPeerConnectionChannel p2pPeerConnectionChannel = new P2pPeerConnectionChannel(roomId, this.clientConfig.rtcConfiguration, videoCallEnabled,
                this.signalingClient, this, dataChannelMessages ? this : null, eventTrackerOptional, executorProvider, getSessionConfig(), this.pcFactory);

        for (Map.Entry<String, Boolean> booleanEntry : configProperties.entrySet()) {
            p2pPeerConnectionChannel.setConfigProperty(booleanEntry.getKey(), booleanEntry.getValue());
        }

        p2pPeerConnectionChannel.preferRelay = !isGraySwitchEnabled(UNNECESSARY_RELAY_KEY);
        p2pPeerConnectionChannel.statsEnabled = this.statsEnabled;
        p2pPeerConnectionChannel.setFixDataChannelLeak(this.sessionConfig.getProperty(OwtSessionConfig.GrayKey.FIX_DATA_CHANNEL_LEAK));

        p2pPeerConnectionChannel.setCustomerInfo("roomid", roomId);
        p2pPeerConnectionChannel.setCustomerInfo("info", "p2p");

        return p2pPeerConnectionChannel;
    }

    public AudioDeviceCtl getAudioDeviceCtl() {
        return this.audioDeviceCtl;
    }

    /**
     * Only kinds whose cached state actually changed reach the observer. With cached
     * (false,false), an event (true,false) produces one audio onRemoteMuteChanged(false, true) and
     * no video callback.
     */
    @Override
    public void OnRemoteStatusChanged(String roomId, boolean audioMuted, boolean videoMuted) {
        CheckCondition.RCHECK(this.observer);
        executor.execute(() -> {
            if (observer != null) {
                if (remoteAudioMuted != audioMuted) {
                    remoteAudioMuted = audioMuted;
                    observer.onRemoteMuteChanged(false, audioMuted);
                }

                if (remoteVideoMuted != videoMuted) {
                    remoteVideoMuted = videoMuted;
                    observer.onRemoteMuteChanged(true, videoMuted);
                }
            }
        });
    }

    /**
     * With FIX_P2P_PCC_RELEASE set, a handshake that completes after hangup cannot move the state
     * back to COMMUNICATED.
     */
    @Override
    public void onIceConnectionDtlsHandShakeSuccess(String roomId) {
        OwtLog.i(TAG, "onIceConnectionDtlsHandShakeSuccess, callId:" + roomId);
        executor.execute(() -> {

            if (getSessionConfig().getProperty(OwtSessionConfig.GrayKey.FIX_P2P_PCC_RELEASE)) {
                if (state == P2pState.HANGUP || state == P2pState.RELEASED) {
                    return;
                }
            }

            switchState(P2pState.COMMUNICATED);
            if (observer != null) {
                observer.onIceConnected(roomId);
            }
        });

    }

    /**
     * Not posted to the executor itself; handleMcsEvent calls it from an executor task. It applies
     * the same post-hangup guard as the handshake callback.
     */
    public final void onFirstPacketReceived(String callId) {
        OwtLog.i(TAG, "onReceiveFirstPacket, callId:" + callId);
        if (getSessionConfig().getProperty(OwtSessionConfig.GrayKey.FIX_P2P_PCC_RELEASE)) {
            if (state == P2pState.HANGUP || state == P2pState.RELEASED) {
                return;
            }
        }

        switchState(P2pState.COMMUNICATED);
        if (observer != null) {
            observer.onFirstPacketReceived(callId);
        }
    }

    /**
     * Runs on whatever thread delivers the message and reads the volatile observer once.
     */
    @Override
    public void onDataChannelMessage(String label, DataChannel.Buffer buffer) {
        PeerConnectionChannel.DataChannelMessageObserver dcObserver = this.dataChannelObserver;
        if (dcObserver != null) {
            dcObserver.onDataChannelMessage(label, buffer);
        }
    }

    /**
     * Read by the hangup and release paths and copied into channels by createPcc, so set it before
     * channels are created for it to reach them.
     */
    public void setStatsEnabled(boolean statsEnabled) {
        this.statsEnabled = statsEnabled;
    }

    /** The call's statistics collection: while one is set, hangup keeps the pccs for final stats. */
    public void setStatsCollector(StatsCollector collector) {
        setStatsEnabled(collector != null);
    }

    /**
     * Posted to the executor so the observer sees it in order with other call events.
     */
    @Override
    public void onRemoteStreamPrepared(String callId, RemoteStreamInfo2 streamInfo) {
        OwtLog.i(TAG, "onRemoteStreamPrepared, callId:" + callId);
        executor.execute(() -> {
            if (observer != null) {
                observer.onRemoteStreamPrepared(callId, streamInfo);
            }
        });
    }

    /**
     * Delivered on the calling thread without going through the executor.
     */
    @Override
    public void onStatsReport(SdkStatsList stats) {
        if (observer != null) {
            observer.onStatsReport(stats);
        }
    }

    /**
     * Ignored unless recording is enabled, and only p2p_stream_push is handled. The record result
     * is inserted raw as eventParams: onSuccess("{\"a\":1}") sends
     * {"eventName":"p2p_stream_push_ready","eventParams":{"a":1}}, so it must already be JSON.
     * Failure sends p2p_stream_push_fail; nothing is sent without a server channel.
     */
    @Override
    public void onServerMessage(String message) {
        if (!this.mcsConfigHelper.getP2PRecordConfig().isRecordEnabled()) {
            OwtLog.e(TAG, "onServerMessage, not enabled");
            return;
        }
        if (message == null) {
            OwtLog.w(TAG, "onServerMessage message is null");
            return;
        }
        OwtLog.i(TAG, "onServerMessage message:" + message);
        try {
            JSONObject eventJson = new JSONObject(message);
            if (!eventJson.has("eventName")) {
                OwtLog.w(TAG, "Failed to get eventName");
                return;
            }
            String eventName = eventJson.getString("eventName");
            if (eventName == null) {
                OwtLog.w(TAG, "onServerMessage eventName is null");
                return;
            }
            OwtLog.i(TAG, "onServerMessage eventName:" + eventName);
            if (eventName.equals("p2p_stream_push")) {
                startCloudRecord(new Callback2() {
                    @Override
                    public void onSuccess(String s) {
                        StringBuilder eventBuilder = new StringBuilder();
                        eventBuilder.append("{");
                        eventBuilder.append("\"eventName\":\"p2p_stream_push_ready\",");
                        eventBuilder.append("\"eventParams\":");
                        eventBuilder.append(s);
                        eventBuilder.append("}");
                        if (P2pClient.this.serverMessageChannel != null) {
                            P2pClient.this.serverMessageChannel.sendMessage(eventBuilder.toString());
                        }
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        if (P2pClient.this.serverMessageChannel != null) {
                            P2pClient.this.serverMessageChannel.sendMessage("{\"eventName\":\"p2p_stream_push_fail\"}");
                        }
                    }
                });
            } else {
                OwtLog.w(TAG, "onServerMessage unknown eventName:" + eventName);
            }
        } catch (JSONException e) {
            OwtLog.e(TAG, "onServerMessage exception:" + e.getMessage());
        }
    }

    public OWTContext getContext() {
        return this.owtContext;
    }

    /**
     * Same checks as startCloudRecord; in multi-invite mode the callback may be invoked once per
     * candidate channel.
     */
    public final void stopCloudRecord(Callback callback) {
        OwtLog.i(TAG, "stopCloudRecord " + roomId);
        executor.execute(() -> {
            if (!this.mcsConfigHelper.getP2PRecordConfig().isRecordEnabled()) {
                CallbackUtils4.notifyFailure(callback, -1, "P2P record is not enabled");
                return;
            }
            if (isHangupOrReleased()) {
                CallbackUtils4.notifyFailure(callback, -1, "illegal client state " + state);
                return;
            }
            if (multiInvite && pccMap != null) {
                for (P2pPeerConnectionChannel pcc : pccMap.values()) {
                    pcc.stopCloudRecord(callback);
                }
                return;
            }
            if (currentPcc != null) {
                currentPcc.stopCloudRecord(callback);
            } else {
                CallbackUtils4.notifyFailure(callback, -1, "no pc channel");
            }
        });
    }

    public OwtSessionConfig getSessionConfig() {
        return this.sessionConfig;
    }

    /**
     * Stores the message as the remote offer and moves to INCOMING whatever the current state,
     * then hands the call to the observer for accept.
     */
    @Override
    public void onIncomingCall(String callId, Peer caller, String label, String customData, String message, String extraInfo) {
        CheckCondition.RCHECK(observer);

        executor.execute(() -> {
            if (this.mcsConfigHelper.getStatsTrialConfig().isEnableP2pStatsRemoteUid()) {
                this.statsController.getStatsSession().setRemoteUid(caller.uid);
            }
            remoteOffer = new SessionDescription(SessionDescription.Type.OFFER, message);
            switchState(P2pState.INCOMING);
            P2pClient.this.observer.onIncomingCall2(callId, caller, label, customData, extraInfo);
        });

    }

    /**
     * Posted so the observer gets it on the executor thread.
     */
    @Override
    public void onCalleeRing(String callId, Peer callee, String platform) {
        CheckCondition.RCHECK(observer);

        executor.execute(() -> observer.onCalleeRing(callId, callee, platform));
    }

    /**
     * Accept handling is done by CalleeAcceptTask on the executor.
     */
    @Override
    public void onCalleeAccept(String callId, Peer callee, String answer) {
        CheckCondition.RCHECK(observer);
        executor.execute(new CalleeAcceptTask(this, callId, callee, answer));
    }

    /**
     * Moves to HANGUP. Without stats, it stops stats at once; with stats, it cleans up only if
     * close was already requested and FIX_P2P_PCC_RELEASE is on. It always schedules onTerminated
     * 2000 ms later, which releases the client if close was requested.
     */
    public final void finishHangup() {
        switchState(P2pState.HANGUP);
        if (!statsEnabled) {
            statsController.stopStats();
        } else if (this.closeRequested && getSessionConfig().getProperty(OwtSessionConfig.GrayKey.FIX_P2P_PCC_RELEASE)) {
            cleanupAfterHangup();
        }
        ThreadHelper.getScheduler().schedule(() -> onTerminated(), 2000, TimeUnit.MILLISECONDS);
    }

    /**
     * Same disposal as the non-stats hangup branch, then stops stats. It is used once channels
     * kept alive for stats are no longer needed.
     */
    public final void cleanupAfterHangup() {
        releaseAllPccs();
        if (currentPcc != null) {
            if (mcsConfigHelper.getSdkConfig().isEnableP2pForceStats()) {
                releaseCurrentPcc();
            } else {
                currentPcc.disposeChannel();
                statsController.getStatsSession().removeChannel(currentPcc.getStatsChannelId());
            }
        }
        statsController.stopStats();
    }

    /**
     * Handles a hangup reported by signaling, with no state guard. finishHangup sets HANGUP before
     * the observer call, so the watchdog reports only when disposal before it takes over 5 s, not
     * when observer.onHangup itself is slow.
     */
    @Override
    public void onHangup(String callId, Peer peer, int errorCode, String reason) {
        CheckCondition.RCHECK(this.observer);

        executor.execute(() -> {
            Future<?> scheduledFuture = isConfigEnabled(CHECK_THREAD_BLOCKING_KEY) ? ThreadHelper.getScheduler().schedule(() -> {
                if (state != P2pState.HANGUP && state != P2pState.RELEASED && observer != null) {
                    String log = "p2p client executor thread is blocked";
                    Log.e(TAG, log + ", print by logcat");
                    OwtLog.e(TAG, log);
                    observer.onMcsEvent(new McsEvent("p2p-client", McsEvent.McsEventLevel.kMcsEventError.getCode(),
                            McsCode.kMcsThreadBlocked.getCode(), McsCode.kMcsThreadBlocked.getMsg(), ""));
                }
            }, 5000, TimeUnit.MILLISECONDS) : null;
            if (!this.statsEnabled) {
                releaseAllPccs();
                if (currentPcc != null) {
                    if (mcsConfigHelper.getSdkConfig().isEnableP2pForceStats()) {
                        releaseCurrentPcc();
                    } else {
                        currentPcc.disposeChannel();
                        statsController.getStatsSession().removeChannel(currentPcc.getStatsChannelId());
                    }
                }
            }
            finishHangup();
            observer.onHangup(callId, peer, errorCode, reason);
            if (scheduledFuture != null) {
                scheduledFuture.cancel(false);
            }
        });
    }

    /**
     * Reads the observer once, so the null check and the call use the same listener even if
     * setObserver runs concurrently.
     */
    public final void reportCallFailure(String callId, boolean hangupByLocal, int errorCode, String errorMsg) {
        P2pListener l1 = observer;
        if (l1 != null) {
            l1.onCallFailure(callId, hangupByLocal, errorCode, errorMsg);
        }
    }

    @Override
    public void onAllocateSuccess(String roomId) {
        OwtLog.i(TAG, "onAllocateSuccess, callId:" + roomId);
        executor.execute(() -> {
            if (observer != null) {
                observer.onAllocateSuccess(roomId);
            }
        });
    }

    @Override
    public void onCalleeTry(String callId, Peer callee, String platform) {
        CheckCondition.RCHECK(observer);

        executor.execute(() -> observer.onCalleeTry(callId, callee, platform));
    }

    /**
     * Callee side: expects currentPcc to exist, as created by prepareAccept or acceptCall, before
     * the caller's confirm arrives.
     */
    @Override
    public void onCallerConfirmed(String callId, Peer caller) {
        CheckCondition.RCHECK(observer);

        executor.execute(() -> {
            currentPcc.handleCallerConfirm();
            if (observer != null)
                observer.onCallerConfirmed2(callId);
        });
    }

    /**
     * Parsing and routing run on the executor so they see the current channel map.
     */
    @Override
    public void onSessionUpdate(String callId, Peer peer, int action, String body) {
        executor.execute(() -> handleSessionUpdate(callId, peer, action, body));
    }

    /**
     * A candidateAdd body is an object with sdpMid, sdpMLineIndex and candidate. A candidateRemove
     * body is an array of objects with transport_name and candidate, used as sdpMid with index -1.
     * For example, 3 entries with one lacking candidate remove 2. Updates for an unmatched channel
     * are dropped, JSON errors are only logged, and an unknown action fails RCHECK.
     */
    public final void handleSessionUpdate(String callId, Peer peer, int action, String body) {
        try {
            OwtLog.i(TAG, "onSessionUpdate, callId:" + callId + ", action:" + action);
            P2pPeerConnectionChannel pcc = multiInvite ? getPccForPeer(callId, peer) : currentPcc;
            if (action == P2pPeerConnectionChannel.SessionUpdateType.candidateAdd) {
                JSONObject jsonObject = new JSONObject(body);
                if (!jsonObject.has("sdpMLineIndex") || !jsonObject.has("sdpMid") || !jsonObject.has("candidate")) {
                    OwtLog.w(TAG, "Candidate information invalid");
                    return;
                }
                IceCandidate candidate = new IceCandidate(jsonObject.getString("sdpMid"), jsonObject.getInt("sdpMLineIndex"), jsonObject.getString("candidate"));
                if (pcc != null) {
                    pcc.addRemoteCandidate(candidate);
                }
            } else if (action == P2pPeerConnectionChannel.SessionUpdateType.candidateRemove) {
                JSONArray candidateArray = new JSONArray(body);
                List<IceCandidate> candidates = new ArrayList<>();
                for (int i = 0; i < candidateArray.length(); i++) {
                    JSONObject candidateObject = candidateArray.getJSONObject(i);
                    if (candidateObject.has("transport_name") && candidateObject.has("candidate")) {
                        candidates.add(new IceCandidate(candidateObject.getString("transport_name"), -1, candidateObject.getString("candidate")));
                    } else {
                        OwtLog.w(TAG, "wrong candidate format");
                    }
                }

                if (candidates.isEmpty()) {
                    OwtLog.w(TAG, "candidates is empty");
                    return;
                }

                IceCandidate[] candidateToRemove = new IceCandidate[candidates.size()];
                candidates.toArray(candidateToRemove);
                if (pcc != null) {
                    pcc.removeRemoteCandidates(candidateToRemove);
                }
            } else {
                OwtLog.e(TAG, "session update error, action is unknown, action:" + action);
                CheckCondition.RCHECK(false);
            }
        } catch (JSONException e) {
            OwtLog.e(TAG, "onSessionUpdate exception, " + e.getMessage());
        }
    }

    /**
     * Posted so the observer gets it on the executor thread.
     */
    @Override
    public void onReceiveCustomMessage(String label, String msgType, String toId, String message) {
        CheckCondition.RCHECK(observer);

        executor.execute(() -> {
            if (observer != null) {
                observer.onReceiveCustomMessage(label, msgType, toId, message);
            }
        });
    }

    @Override
    public void onReceiveCustomMessageResponse(String roomId, String error, String errorMsg) {
        CheckCondition.RCHECK(observer);

        executor.execute(() -> {
            if (observer != null) {

            }
        });
    }

    /**
     * Called 2000 ms after finishHangup or by signaling. It marks the client terminated and
     * releases now if close was already requested; otherwise close releases when it sees
     * terminated.
     */
    @Override
    public void onTerminated() {
        CheckCondition.RCHECK(observer);

        executor.execute(() -> {
            terminated = true;
            // Release now if close was already requested
            if (closeRequested) {
                release();
            }
        });
    }

    /**
     * A new adapter per call, so each result reaches exactly the callback it wraps.
     */
    public final Callback wrapCallback(Callback callback) {
        return new P2pCallback(this, callback);
    }

    /**
     * Check if current state is hang-up or released.
     */
    public final boolean isHangupOrReleased() {
        return state == P2pState.HANGUP || state == P2pState.RELEASED;
    }

    @Override
    public void onMcsEvent(McsEvent mcsEvent) {
        handleMcsEvent(mcsEvent);
    }

    /**
     * Logs above info level on the calling thread, then does the rest on the executor. There,
     * first-audio-packet events pick the winning channel, and ICE stats events in multi-invite
     * mode get the peer's did added to attr. Weak-network events trigger ping tests when enabled,
     * and every event then reaches the observer, possibly with changed attr.
     */
    public void handleMcsEvent(McsEvent mcsEvent) {
        if (mcsEvent.getLevel() > McsEvent.McsEventLevel.kMcsEventInfo.getCode()) {
            OwtLog.i(TAG, "onMcsEvent code:" + mcsEvent.getCode() + ", message:" + mcsEvent.getDesc() + ", attr:" + mcsEvent.getAttr());
        }

        this.executor.execute(new Runnable() {
            @Override
            public void run() {

                // In multi-invite mode the attr index is matched to each candidate's
                // remoteAudioSsrc, for example index 12345 against SSRC 12345. The match becomes
                // currentPcc, the others are disposed and multi-invite ends, so later first-packet
                // events take the single-channel branch.
                if (mcsEvent.getCode() == McsCode.kMcsAudioReceiveFirstPacket.getCode()) {
                    if (multiInvite) {
                        try {
                            JSONObject jsonObject = new JSONObject(mcsEvent.getAttr());
                            if (jsonObject.has("index")) {
                                String index = jsonObject.getString("index");
                                P2pPeerConnectionChannel winningPcc = findPccByIndex(index);
                                if (winningPcc != null) {
                                    String winningKey = findKeyOfPcc(winningPcc);
                                    OwtLog.i(TAG, "MultiInvite: first packet received, winning key=" + winningKey);
                                    releaseLosingPccs(winningKey);
                                    winningPcc.confirmMultiInvite();
                                    onFirstPacketReceived(roomId);
                                } else {
                                    OwtLog.w(TAG, "MultiInvite: first packet received, winning pcc is null");
                                }
                            }
                        } catch (JSONException e) {
                            OwtLog.e(TAG, "onMcsEvent exception, " + e.getMessage());
                        }
                    } else {
                        if (currentPcc == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(mcsEvent.getAttr());
                            if (jsonObject.has("index")) {
                                String index = jsonObject.getString("index");
                                // In single mode only a first packet whose index equals
                                // currentPcc's remote audio SSRC counts; others are just logged.
                                if (index != null && index.equals(String.valueOf(currentPcc.remoteAudioSsrc))) {
                                    onFirstPacketReceived(roomId);
                                } else {
                                    OwtLog.w(TAG, "audio recv first packet, but doesn't have index");
                                }
                            } else {
                                OwtLog.w(TAG, "audio recv first packet, but attr is invalid");
                            }
                        } catch (JSONException e) {
                            OwtLog.e(TAG, "onMcsEvent exception, " + e.getMessage());
                        }
                    }
                }

                // Only while candidates are undecided, the stats index is matched to a channel's
                // iceUfrag and its remote did is written into attr as peer_did.
                if (mcsEvent.getCode() == McsCode.kMcsIceConnectionStats.getCode() && multiInvite) {
                    try {
                        JSONObject statsJson = new JSONObject(mcsEvent.getAttr());
                        String index = statsJson.optString("index", "");
                        if(!index.isEmpty()) {
                            P2pPeerConnectionChannel pcc = findPccByCallId(index);
                            if (pcc != null && pcc.remotePeer != null && pcc.remotePeer.did != null) {
                                statsJson.put("peer_did", pcc.remotePeer.did);
                                mcsEvent.setAttr(statsJson.toString());
                            }
                        }
                    } catch (JSONException e) {
                        OwtLog.e(TAG, "onMcsEvent kMcsIceConnectionStats exception, " + e.getMessage());
                    }
                }

                if (mcsConfigHelper.getP2PRecordConfig().enablePingTest()) {
                    if (!isHangupOrReleased()) {
                        if (mcsEvent.getCode() == McsCode.kMcsIceConnectionSelected.getCode()) {
                            try {
                                JSONObject jsonObject = new JSONObject(mcsEvent.getAttr());
                                // When enabled and the call is active, a selected connection with
                                // rr below 1, or a poor or bad network event, starts a ping test.
                                if (jsonObject.has("rr") && jsonObject.getDouble("rr") < 1) {
                                    signalingClient.pingTest();
                                }
                            } catch (JSONException e) {
                                OwtLog.e(TAG, "onMcsEvent IceConnectionSelected exception, " + e.getMessage());
                            }
                        }
                        if (mcsEvent.getCode() == McsCode.kMcsPoorNetwork.getCode() ||
                                mcsEvent.getCode() == McsCode.kMcsBadNetwork.getCode()) {
                            signalingClient.pingTest();
                        }
                    }
                }

                if (observer != null) {
                    observer.onMcsEvent(mcsEvent);
                }
            }
        });

    }

    /**
     * Returns the first candidate whose remote audio SSRC, written in decimal, equals index; null
     * without a map.
     */
    public final P2pPeerConnectionChannel findPccByIndex(String index) {
        if (pccMap == null) {
            return null;
        }
        for (P2pPeerConnectionChannel pcc : pccMap.values()) {
            if (index.equals(String.valueOf(pcc.remoteAudioSsrc))) {
                return pcc;
            }
        }
        return null;
    }

    /**
     * Uses identity comparison, so only the exact channel object stored in the map is found.
     */
    public final String findKeyOfPcc(P2pPeerConnectionChannel targetPcc) {
        if (pccMap == null) {
            return null;
        }
        for (Map.Entry<String, P2pPeerConnectionChannel> entry : pccMap.entrySet()) {
            if (entry.getValue() == targetPcc) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Returns the first candidate whose iceUfrag equals index; null without a map or a match.
     */
    public final P2pPeerConnectionChannel findPccByCallId(String index) {
        if (pccMap == null) {
            return null;
        }
        for (P2pPeerConnectionChannel pcc : pccMap.values()) {
            if (index.equals(pcc.iceUfrag)) {
                return pcc;
            }
        }
        return null;
    }

    /**
     * The winner becomes currentPcc and every other candidate is disposed. The map is then cleared
     * and dropped, and multi-invite ends.
     */
    public final void releaseLosingPccs(String winningKey) {
        if (pccMap == null) {
            return;
        }
        for (Map.Entry<String, P2pPeerConnectionChannel> entry : pccMap.entrySet()) {
            if (entry.getKey().equals(winningKey)) {
                currentPcc = entry.getValue();
                continue;
            }
            OwtLog.i(TAG, "MultiInvite: release losing pcc: " + entry.getKey());
            entry.getValue().disposeChannel();
        }
        pccMap.clear();
        pccMap = null;
        multiInvite = false;
    }

    /**
     * Tries callId#did first and falls back to the plain callId key used by the shared channel.
     * For example, call r1 and did d9 with no own channel resolves to the shared channel under r1;
     * null if neither exists.
     */
    public final P2pPeerConnectionChannel getPccForPeer(String callId, Peer peer) {
        if (pccMap == null) {
            return null;
        }
        String key = buildPccKey(callId, peer != null ? peer.did : "");
        P2pPeerConnectionChannel pcc = pccMap.get(key);
        if (pcc != null) {
            return pcc;
        }
        return pccMap.get(callId);
    }

    /**
     * A null or empty did gives the plain roomId; otherwise roomId#did.
     */
    public static String buildPccKey(String roomId, String did) {
        if (did != null && !did.isEmpty()) {
            return roomId + "#" + did;
        }
        return roomId;
    }

    /**
     * Builds a stats label such as video:<type>/resolution:1280*720/audio:false/, using false for
     * a track that is missing or has no source info.
     */
    public String buildStreamDescription(LocalStream localStream) {
        if (localStream == null) {
            return "";
        }

        String desc;
        if (localStream.hasVideo() && localStream.getStreamSourceInfo() != null) {
            desc = "video:" + localStream.getStreamSourceInfo().videoSourceInfo.type + "/" +
                    "resolution:" + localStream.resolutionWidth + "*" + localStream.resolutionHeight + "/";
        } else {
            desc = "video:false/";
        }

        if (localStream.hasAudio() && localStream.getStreamSourceInfo() != null) {
            desc = desc + "audio:" + localStream.getStreamSourceInfo().audioSourceInfo.type + "/";
        } else {
            desc = desc + "audio:false/";
        }

        return desc;
    }

    /**
     * A * prefix matches everything and a prefix longer than the string never matches. For
     * example, ("Android 12", "android") gives true.
     */
    public static boolean startsWithIgnoreCase(String string, String prefix) {
        if ("*".equals(prefix)) {
            return true;
        }

        if (prefix.length() > string.length()) {
            return false;
        }

        return string.regionMatches(true, 0, prefix, 0, prefix.length());
    }
}
