/*
 * Runs one two-party call on top of a P2pClient. It owns the call's members, local capture, audio
 * devices, RPC services and per-session log file, and moves the conference state from Init through
 * Incoming or Creating/Calling and Joining to Running and then Ended. An outgoing call goes
 * through createConf, then fetchConfInfo, which fetches access info and then calls makeCall. An
 * incoming call arrives through onIncomingCall2 and finishes through accept. P2pClient callbacks
 * such as ICE connected, first packet, remote stream and hangup are routed through
 * MainThread.post, so state checks and member updates run on the main thread. Local end paths go
 * through hangup and remote ends through onHangup, and both reach destroy, which frees resources
 * and switches to Ended.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.mozisdk.conf.ConfPreset;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoConfigModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCoreGetVoipInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCoreGetVoipInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUserStatusChangeResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.p2p.MoziReportPeerInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.p2p.MoziReportPeerInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.p2p.MoziSendByeSignalingModel;
import com.alibaba.android.mozisdk.mozi.idl.models.p2p.MoziSendSignalingResultModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziP2PAppService;
import com.alibaba.android.mozisdk.mozi.session.p2p.MediaCastOptions;
import com.alibaba.android.mozisdk.request.CreateConfRequest;
import com.alibaba.android.mozisdk.request.JoinConfRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.webrtc.mozi.CallSessionFileRotatingLogSink;
import org.webrtc.mozi.Logging;
import org.webrtc.mozi.McsEvent;
import org.webrtc.mozi.p2p.Callback;
import org.webrtc.mozi.p2p.Callback2;
import org.webrtc.mozi.p2p.P2pSignaling;
import org.webrtc.mozi.p2p.Peer;

import owt.base.AudioDeviceCtl;
import owt.base.AudioProcessingCtl;
import owt.base.LocalStream;
import owt.base.McsCode;
import owt.base.MediaConstraints;
import owt.base.NetworkEnv;
import owt.base.NetworkType;
import owt.base.OWT;
import owt.base.OWTContext;
import owt.base.OwtSessionConfig;
import owt.base.PublishOptions;
import owt.base.Stream;
import owt.base.api.IAudioDeviceCtl;
import owt.base.api.IAudioProcessCtl;
import owt.base.utils.SdkStatsList;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * P2p session
 */
public class P2pSession extends BaseConfSession implements CustomMessageSource, P2pClient.P2pListener, ConferenceClient.MemberListener {

    public static final String TAG = "P2pSession";
    /**
     * Passed to CallSessionFileRotatingLogSink in initLogSink as the size limit of the session's
     * log files.
     */
    public static final int LOG_FILE_SIZE_BYTES = 20971520; // 20 * 1024 * 1024

    public final Context context;
    public final ConfInfoHolder confConfig;
    public final AudioSetting mediaParams;
    /**
     * Starts with the camera closed. The constructor opens it for single-talk sessions, and a
     * preset given to accept replaces it. onMediaReady reads isSpeakerMuted from it to pick the
     * initial camera state.
     */
    @NonNull
    public ConfPreset confPreset;
    /**
     * Device route handle. The constructor acquires it for every start type except Incoming; an
     * incoming call gets it in onMediaReady instead. destroy releases it.
     */
    public AudioDeviceManager.Handle audioRouting;
    public final CallMetrics stateHelper;
    /**
     * all conf members, including local & remote members
     */
    public final ConfSessionMembers confManager;

    public final SignalingTransportWrapper signalingHandler;
    /**
     * Taken from QuicClientPool only when ENABLE_MULTI_RPC_CHANNEL is on. destroy releases it and
     * sets the field to null.
     */
    @Nullable
    public MultiRpcChannel multiRpcChannel; // nullable
    public final ServiceProvider rpcClient;
    /**
     * Null until it is supplied through SessionParams or fetched by fetchAccessInfo. getToken,
     * getAppId and isPreConnect only read values from it when it is a ScorerDefault.
     */
    public RequestParams accessInfo; // confAccessInfo
    /**
     * True while an access-info request is in flight. Any other fetchAccessInfo call made during
     * that time only queues its callback and does not start a second request.
     */
    public boolean accessInfoPending;
    public final P2pClient rtcSession;
    /**
     * Holds the accept callback of a fast-connect callee until onMediaReady succeeds it. If
     * destroy runs while the call is still accepting, it fails this callback with localEndCode.
     */
    public ResultCallback16 acceptCallback;
    /**
     * Set by hangup to the local reason, or by onHangup to the remote reason after mapCodeToError.
     * getHangupCode translates it into the code sent with the signaling hangup, and getEndCode
     * exposes it.
     */
    public int localEndCode;

    public CallSessionFileRotatingLogSink logSink;
    public String logPath;
    public StatsCollector statsCollector;

    public final P2pServiceManager serviceRegistry;
    public ConferenceService rpcSessionHandler;

    public final AudioDeviceCtl audioDeviceCtl;
    public LocalStream localStream;
    public LocalMirrorHelper localMirror;   // local mirror stream

    public final AudioProcessingCtl audioProcessing;
    public final AudioEnergyControl mediaController;
    /**
     * Gate that setMicEnabled checks on the main thread. While it is false, recording start and
     * stop requests are dropped, not queued. setAudioRecordEnabled and grantAudioRecordPermission
     * change it.
     */
    public boolean audioRecordEnabled = true;

    public final AudioStatsCollector audioStats;
    public final MediaRecorderHelper mediaRecorder;
    public MediaAliveDetector netQualityMonitor;

    public final CallEventReporter callEventReporter;

    public NetworkType networkType = NetworkType.UNKNOWN;
    public ConnectionQuality networkQuality = ConnectionQuality.Unknown;
    public NetworkEnv networkEnv = NetworkEnv.Unknown;

    public String attachment;
    /**
     * Callbacks waiting on the access-info fetch. Each one is succeeded or failed when the single
     * RPC request finishes.
     */
    public List<ResultCallback16> accessInfoCallbacks = new ArrayList<>();
    /**
     * Set when makeCall succeeds. hangup reads it to decide whether a caller still needs the
     * bye-signaling fallback.
     */
    public boolean callMade = false;
    /**
     * Set by onConnectionReady. accept reads it on the fast-connect path, so media ready fires at
     * once if ICE came up before the user accepted.
     */
    public boolean connectionReady = false; // ice 链接已经建立
    /**
     * Set when a pre-connect incoming call was accepted at the signaling level before the user
     * accepted. accept then skips acceptCall and only waits for media.
     */
    public boolean fastConnect = false; // 快速接听
    /**
     * Cache filled by the first successful queryVoipInfo. Failures leave it null, so the next
     * query retries.
     */
    public MoziCoreGetVoipInfoResultModel voipInfoResult;

    /**
     * Changing this through setCellularStrategy also sets the P2pClient "performance" property.
     */
    public CellularStrategy performanceMode = CellularStrategy.DisabledInWifi;

    public McsConfig2 voipInfoHolder; // publish params parsed from the access info token
    public OwtMediaCaster mediaCastHelper;

    public RemoteStreamInfo remoteStreamInfo = null;

    /**
     * Copy-on-write lists let listeners add or remove themselves while remote-stream or
     * local-stream events are being iterated.
     */
    public List<SessionListener> mediaStateListeners = new CopyOnWriteArrayList<>();
    public List<CustomMessageSource.CustomMessageListener> customMessageListeners = new CopyOnWriteArrayList<>();
    public UserStatusListener messageSender;
    public CreateConfRequest createRequest;

    /**
     * create P2pSession
     */
    public P2pSession(@NonNull Context context, @NonNull SessionParams param, @Nullable P2pClient p2pClientForUt) {
        super(param.config);

        AppLogger.info(TAG, "P2pSession create ");
        this.context = context;
        confConfig = param.confInfo;
        // Builds the audio settings from the scene and scene code of the conference info.
        // isMultiProcessEnabled on the result later decides enableMediaParallel.
        mediaParams = JoinPolicyFactory.create(
                confConfig.getScene(), confConfig.getSceneCode(), ConfSource.Mcs, getRemoteStats());
        confPreset = new ConfPreset();
        confPreset.cameraOpen = false;

        // An incoming start leaves audioRouting unset here, and onMediaReady acquires it when
        // media is up. Any other start type, or no start type, acquires it now: the receiver for
        // audio scenes, the speaker otherwise.
        if (param.startType != null) {
            setCause(param.startType);
            if (cause != ConferenceClient.StartType.Incoming) {
                audioRouting = AudioDeviceManager.getInstance().acquire(
                        confConfig.isAudioScene() ? AudioDevice2.Receiver : AudioDevice2.Speaker);
            }
        } else {
            audioRouting = AudioDeviceManager.getInstance().acquire(
                    confConfig.isAudioScene() ? AudioDevice2.Receiver : AudioDevice2.Speaker);
        }
        stateHelper = new CallMetrics(this);
        confManager = new ConfSessionMembers();
        // The session is attached before it registers itself as member listener, so the member
        // store knows its owner before it sends any change event.
        confManager.attachSession(this);
        confManager.addMemberChangeListener(this);
        if (getCurrentStream() != null) {
            getCurrentStream().setAttendState(ConfMember.AttendState.Active);
        }

        // createAsync gets its P2pClient from McsClient before it constructs the session, so the
        // shared McsClient is initialised here only on the synchronous path.
        if (p2pClientForUt == null) {
            McsClient.InstanceHolder.getInstance().initialise(context);
        }

        // Opens the per-session rotating log file before the rest of setup. The second call near
        // the end of the constructor only does work if this one found no log directory and left
        // logSink null.
        initLogSink();
        // AppLogger.secondaryListener is static, so the session constructed last mirrors AppLogger
        // messages into WebRTC Logging under the tag MoziLog. Debug and Info both map to
        // Logging.d. destroy clears the listener.
        AppLogger.secondaryListener = new AppLogger.Listener() {
            @Override
            public void log(AppLogger.Listener.LogLevel level, String tag, String msg) {
                switch (level) {
                    case Debug:
                    case Info:
                        Logging.d("MoziLog", StringUtils.concat(tag, " : ", msg));
                        break;
                    case Warning:
                        Logging.w("MoziLog", StringUtils.concat(tag, " : ", msg));
                        break;
                    case Error:
                        Logging.e("MoziLog", StringUtils.concat(tag, " : ", msg));
                        break;
                    default:
                        break;
                }
            }
        };

        signalingHandler = param.signalingTransport;
        if (AppContext3.ConfigHolder.get().getConfig().isEnabled(ConfigFlags.Key.ENABLE_MULTI_RPC_CHANNEL)) {
            multiRpcChannel = QuicClientPool.acquire();
        }
        // Without a pooled channel, ServiceProvider is built with a null channel.
        rpcClient = new ServiceProvider(multiRpcChannel != null ? multiRpcChannel.channel : null);
        // Only the built-in SignalingTransportImpl is bound to rpcClient. Any other transport
        // given in SessionParams is used as it is.
        if (signalingHandler instanceof SignalingTransportImpl) {
            ((SignalingTransportImpl) signalingHandler).bind(rpcClient);
        }

        // The P2pClient is keyed by the session key (the conference subject) and uses the local
        // peer created from the Android context.
        if (p2pClientForUt == null) {
            OWTContext owtContext = OWT.getInstance().createOwtContext();
            OwtSessionConfig sessionConfig = McsClient.InstanceHolder.getInstance().createSessionConfig();
            String confId = getSessionKey();
            Peer ownerPeer = PeerUtils.createPeer(context);
            rtcSession = new P2pClient(owtContext, sessionConfig, confId, ownerPeer, signalingHandler);
        } else {
            rtcSession = p2pClientForUt;
        }
        // From here on, P2pClient listener callbacks such as onIncomingCall2, onIceConnected and
        // onHangup arrive on this session.
        rtcSession.setObserver(this);
        // The unnecessary_relay gray switch is on only for sessions whose scene code is "2".
        rtcSession.setGraySwitch("unnecessary_relay", isTypeTwo());
        // The collector is started before it is handed to rtcSession. destroy stops it after the
        // teardown.
        statsCollector = new StatsCollector(getConfId());
        statsCollector.start();
        rtcSession.setStatsCollector(statsCollector);
        // Services registered here back getFeature, collectStats and the destroy dispatch.
        serviceRegistry = new P2pServiceManager(context, this);
        serviceRegistry.onCreate(this);
        rpcSessionHandler = new MoziConfRpcServiceImpl(this);
        ((MoziConfRpcServiceImpl) rpcSessionHandler).setServiceProvider(rpcClient);

        audioDeviceCtl = rtcSession.getAudioDeviceCtl();
        // Only single-talk sessions get a LocalMirrorHelper. Without one, camera calls fail with
        // "no camera", and publish options and the local stream fall back to audio-only defaults.
        if (confConfig.isSingleTalk()) {
            localMirror = new LocalMirrorHelper(context, rtcSession.getSessionConfig(), new PublishOptionsHolder(rtcSession.getSessionConfig(), audioDeviceCtl));
            localMirror.start(LocalMirrorHelper.Mode.LocalMirror);
            rtcSession.enableVideoCall(true);
            confPreset.setCameraOpen(true);
        }
        // isPreConnect treats a call as pre-connect whenever rtcSession reports that a multi
        // invite was sent.
        rtcSession.multiInvite = true;

        audioProcessing = new AudioProcessingCtl(rtcSession.getContext().getPCFactoryProxy());
        // after audioDeviceCtl inited
        mediaController = new AudioEnergyControl(context, audioDeviceCtl, new AudioEnergyControl.ControlHost() {
            @Override
            public String getRoomId() {
                return P2pSession.this.getConfId();
            }

            @Override
            public void setAudioRecordEnabled(boolean isMicOpen) {
                P2pSession.this.setMicEnabled(isMicOpen);
            }

            @Override
            public void reportEvent(McsEvent event) {
                rtcSession.handleMcsEvent(event);
            }
        }, rtcSession.getSessionConfig());
        // Takes the reset behaviour of mediaController from the
        // IS_PREFER_AUDIO_RECORD_OPTION_CLEAR gray property of the session config.
        mediaController.resetPreferEnabled = rtcSession.getSessionConfig().getProperty(OwtSessionConfig.GrayKey.IS_PREFER_AUDIO_RECORD_OPTION_CLEAR);
        audioStats = new AudioStatsCollector();
        mediaRecorder = new MediaRecorderHelper();
        // Alive signals from the detector keep the call alive in rtcSession, either for the whole
        // call or for one session id.
        netQualityMonitor = new MediaAliveDetector(new MediaAliveDetector.Listener() {
            @Override
            public void onAlive() {
                rtcSession.keepCallAlive();
            }

            @Override
            public void onPeerAlive(String sessionId) {
                rtcSession.keepCallAliveFor(sessionId);
            }
        });
        callEventReporter = new CallEventReporter(this);
        // Maps the multi-process setting onto the P2pClient "audio" config property.
        enableMediaParallel(mediaParams.isMultiProcessEnabled());

        initLogSink();

        // Applied last because it uses rtcSession, mediaController and localMirror, which are all
        // built above. With null access info it only parses the token from getToken and dispatches
        // to observers.
        applyAccessInfo(param.accessInfo);
    }

    /**
     * Also runs from fetchAccessInfo on success. It stores the access info, parses publish
     * settings from its token, sizes the local mirror, and when access info is present prepares
     * rtcSession with the token and starts mediaController with the switch strategy.
     */
    private void applyAccessInfo(RequestParams accessInfo) {
        this.accessInfo = accessInfo;

        /// 1. parse
        voipInfoHolder = McsConfig2.parse(getToken());

        // 2. init
        if (localMirror != null && voipInfoHolder != null && voipInfoHolder.publishConfig != null && voipInfoHolder.publishConfig.camera != null) {
            boolean enableAv1 = getSessionConfig() != null && getSessionConfig().getProperty(OwtSessionConfig.GrayKey.ENABLE_AV1);
            Resolution resolution = voipInfoHolder.publishConfig.camera.toTimeRangeAdjusted(enableAv1);
            if (resolution != null) {
                localMirror.setResolution(resolution.width, resolution.height, resolution.fps);
            }
        }

        // 3. notify
        if (this.accessInfo != null) {
            rtcSession.prepare(getToken());
            mediaController.init(mediaParams.getSwitchStrategy());
        }

        getObservers().dispatchTo(new ListenerRegistry3.ListenerCallback() {
            @Override
            public void accept(@NonNull EventHandler n) {
            }
        });
    }

    /**
     * Returns null until createConf stores a request. Non-null options make ensureLocalStream
     * capture through OwtMediaCaster and make buildPublishOptions use their bitrate.
     */
    public final MediaCastOptions getMediaCastOptions() {
        if (createRequest == null) {
            return null;
        }
        return createRequest.getMediaCastOptions();
    }

    /**
     * super.destroy runs at once, and the rest of the teardown is posted to the main thread. The
     * Ended check makes later calls do nothing once one teardown has finished. A throwable while
     * freeing is logged and rethrown, so the steps after the try block are skipped: failing
     * acceptCallback, stopping stats, switching to Ended and releasing the log sink.
     */
    @Override
    public void destroy() {
        super.destroy();
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                if (getState() == ConferenceClient.ConfState.Ended) {
                    return;
                }
                AppLogger.info(TAG, StringUtils.concat(
                        "conf destroy ", getSessionKey(), "local end code: ", String.valueOf(localEndCode)));

                try {
                    // dispatch
                    confManager.destroy();
                    serviceRegistry.dispatchDestroy();

                    // free
                    if (rpcSessionHandler != null) {
                        rpcSessionHandler.destroy();
                    }

                    if (mediaController != null) {
                        mediaController.stop();
                    }

                    if (audioRouting != null) {
                        audioRouting.release();
                    }

                    if (mediaCastHelper != null) {
                        mediaCastHelper.stopAllProjections();
                    }

                    if (localMirror != null) {
                        localMirror.release();
                    }
                    if (multiRpcChannel != null) {
                        multiRpcChannel.release();
                        multiRpcChannel = null;
                    }

                    rtcSession.close();
                    audioStats.stop();
                } catch (Throwable e) {
                    AppLogger.logThrowable(TAG, e);
                    AppLogger.error(TAG, "destroy exception " + e.getMessage());
                    throw e;
                }

                // This must run before switchState(Ended), because isAccepting checks for the
                // Joining state.
                if (isAccepting()) {
                    // hangup before accept failed
                    CallbackUtils.fail(acceptCallback, ErrorFactory.ofCodeAndMessage(localEndCode, "accept failed"));
                    acceptCallback = null;
                }
                if (statsCollector != null) {
                    statsCollector.stop();
                }
                switchState(ConferenceClient.ConfState.Ended);
                // The logger listener and log sink are released only after the state is Ended, so
                // the teardown messages above still reach the session log.
                AppLogger.secondaryListener = null;
                releaseLogSink();
            }
        });
    }

    /**
     * True only for an incoming call between accept switching to Joining and onMediaReady
     * switching to Running.
     */
    public final boolean isAccepting() {
        return getState() == ConferenceClient.ConfState.Joining && cause == ConferenceClient.StartType.Incoming;
    }

    /**
     * Session key, conf id and session id all return the conference subject. It serves as the
     * P2pClient id and the bye-signaling callId, and an incoming call's roomId must match it.
     */
    public String getSessionKey() {
        return confConfig.getSubject();
    }

    @Override
    public String getConfId() {
        return confConfig.getSubject();
    }

    @Override
    public String getSessionId() {
        return getSessionKey();
    }

    @Override
    public ConfMember getLocalStream() {
        return confManager.getSelfMember();
    }

    public LocalStream getLocalMediaStream() {
        return localStream;
    }

    /**
     * Returns confManager's online member. The remote mute, remote stream and media-ready handlers
     * update this member and call it without a null check, except onRemoteMuteChanged.
     */
    @Override
    public ConfMember getScreenStream() {
        return confManager.findOnlineMember();
    }

    @Override
    public ConfMember getSelfParticipant() {
        return confManager.getSelfMember();
    }

    @Override
    public ConfMember findStream(String memberId) {
        return null;
    }

    @Override
    public ConfMember findLocalStream(String memberId) {
        return confManager.findMember(memberId, null);
    }

    @Override
    public ConfMember findRemoteStream(String memberId) {
        return confManager.findMemberBySessionId(memberId);
    }

    /**
     * Goes through setRemoteVideo with no callback, so a refusal ("no camera", or not a video
     * talk) is not reported to the caller.
     */
    @Override
    public void toggleCamera(boolean isOpen, ConfMember.ChangeReason reason) {
        setRemoteVideo(isOpen, reason, null);
    }

    @Override
    public void toggleCamera(boolean isOpen) {
        toggleCamera(isOpen, ConfMember.ChangeReason.Unknown);
    }

    /**
     * The muted flag is inverted into an open state and applied to the online member on the main
     * thread. A missing member is skipped.
     */
    @Override
    public void onRemoteMuteChanged(final boolean isVideo, final boolean isMuted) {
        AppLogger.info(TAG, "on remote stream mute, video : " + isVideo + ", muted : " + isMuted);
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                ConfMember member = getScreenStream();
                if (member != null) {
                    if (isVideo) {
                        member.setCameraOpen(!isMuted);
                    } else {
                        member.setMicOpen(!isMuted);
                    }
                }
            }
        });
    }

    @Override
    public StreamInfo getMember(String memberId) {
        return null;
    }

    @Override
    public List<StreamInfo> getMembersOfStream(ConfMember stream) {
        return null;
    }

    @Override
    public List<StreamInfo> getMembersByRole(MeetingUser role) {
        return null;
    }

    @Override
    public ConferenceService getConfigParams() {
        return rpcSessionHandler;
    }

    @Override
    public void sendMessage(DataMessage message, ResultCallback16 callback) {
    }

    @Override
    public void onReceiveCustomMessageResponse(String seq, String sender, String receiver) {

    }

    /**
     * seq and sender are not passed on. Listeners receive only type and content, on the main
     * thread.
     */
    @Override
    public void onReceiveCustomMessage(String seq, String sender, String type, String content) {
        AppLogger.info(TAG, "onReceiveCustomMessage, type: " + type + ", content:" + content);
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                for (CustomMessageSource.CustomMessageListener listener : customMessageListeners) {
                    listener.onCustomMessage(type, content);
                }
            }
        });
    }

    @Override
    public void removeCustomMessageListener(CustomMessageSource.CustomMessageListener listener) {
        if (listener != null) {
            customMessageListeners.remove(listener);
        }
    }

    /**
     * Errors from rtcSession are wrapped with their code and message before the callback fails. A
     * success delivers null.
     */
    @Override
    public void sendCustomMessage(String type, String content, ResultCallback16 callback) {
        AppLogger.info(TAG, "sendCustomMessage, type: " + type + ", content:" + content);
        rtcSession.sendCustomMessage(type, content, new Callback2() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ErrorFactory error = ErrorFactory.ofCodeAndMessage(errorCode, errorMessage);
                AppLogger.info(TAG, "sendCustomMessage failed " + error);
                CallbackUtils.fail(callback, error);
            }

            @Override
            public void onSuccess(String s) {
                AppLogger.info(TAG, "sendCustomMessage success");
                CallbackUtils.success(callback, null);
            }
        });
    }

    @Override
    public CallSession getVideoSettings() {
        return null;
    }

    @Override
    public void switchCamera(CameraIntent intent) {
        // render to preview
        if (localMirror != null) {
            localMirror.setCameraIntent(intent);
        }
    }

    /**
     * Flips the camera. It passes the inverse of isFrontCamera to setRecordingEnabled, which
     * builds a CameraIntent and hands it back to switchCamera(CameraIntent). With no mirror,
     * nothing happens.
     */
    @Override
    public void switchCamera() {
        LocalMirrorHelper localMirror = this.localMirror;
        if (localMirror != null) {
            setRecordingEnabled(!localMirror.isFrontCamera());
        }
    }

    /**
     * Muting video while access info is present prepares rtcSession with the token again and
     * restarts mediaController with the switch strategy, the same step applyAccessInfo performs.
     */
    @Override
    public void setVideoMuted(boolean vm) {
        super.setVideoMuted(vm);
        if (vm && accessInfo != null) {
            rtcSession.prepare(getToken());
            mediaController.init(mediaParams.getSwitchStrategy());
        }
    }

    @Override
    public void removeCommandListener(ToggleHandler listener) {

    }

    @Override
    public void addCommandListener(ToggleHandler listener) {

    }

    @Override
    public ConfInfoHolder getLocalView() {
        return null;
    }

    @Override
    public List<ConfMember> filterStreams(Filter2<ConfMember> filter) {
        return confManager.getMemberList(filter);
    }

    @Override
    public void subscribeStreams(Filter2<ConfMember> filter, boolean asList, String ownerId, ConfMember.ChangeReason reason) {

    }

    public void removeSessionListener(SessionListener listener) {
        if (listener != null) {
            mediaStateListeners.remove(listener);
        }
    }

    /**
     * null and already-registered listeners are ignored, so each listener receives each event
     * once.
     */
    public void addFilterListener(SessionListener listener) {
        if (listener != null && !mediaStateListeners.contains(listener)) {
            mediaStateListeners.add(listener);
        }
    }

    public String getAttachment() {
        return attachment;
    }

    /**
     * Returns the local stream's getVolume result, or 0 when no local stream exists yet.
     */
    @Override
    public int getMemberCount() {
        LocalStream stream = this.localStream;
        if (stream != null) {
            return stream.getVolume();
        }
        return 0;
    }

    @Override
    public ConfMember findStreamBy(Filter2<ConfMember> filter) {
        return confManager.findMember(filter);
    }

    @Override
    public ConfMember getCurrentStream() {
        return confManager.getInviter();
    }

    public MoziCoreGetVoipInfoResultModel getVoipInfoResult() {
        return voipInfoResult;
    }

    @Override
    public boolean isAudioEnabled() {
        return true;
    }

    /**
     * Joined means the inviter member exists and is visible.
     */
    @Override
    public boolean isJoined() {
        return getCurrentStream() != null && getCurrentStream().isVisible();
    }

    @Override
    public void publishStream(CallStateSource stream, ResultCallback16 callback) {

    }

    /**
     * Applies the state to the inviter member and then requests subscribed tracks 5 and 6 through
     * setUserRole. It returns false on both paths.
     */
    @Override
    public boolean updateStreamType(ConfMember.AttendState state, int i) {
        ConfMember member = getCurrentStream();
        if (member == null) {
            return false;
        }
        member.setAttendState(state, i, null);
        setSubscribedTracks(5, 6);
        return false;
    }

    @Override
    public MoziConfInfoConfigModel getConfigModel() {
        return null;
    }

    /**
     * Ends the call with listener.id as the reason, through setMaxVideos and hangup.
     */
    @Override
    public void leave(ResultCode2 listener) {
        setMaxVideos(listener.id);
    }

    @Override
    public void removeActionListener(ConferenceClient.ActionListener listener) {

    }

    @Override
    public void setConfService(@NonNull ConferenceService ser) {
        rpcSessionHandler = ser;
    }

    @NonNull
    @Override
    public ConferenceService getConfService() {
        return rpcSessionHandler;
    }

    @Override
    public void addMemberListener(ConferenceClient.MemberListener listener) {
        confManager.addMemberChangeListener(listener);
    }

    @Override
    public void removeMemberListener(ConferenceClient.MemberListener listener) {
        confManager.removeMemberChangeListener(listener);
    }

    /**
     * Returns an empty string whenever accessInfo is not a ScorerDefault, null included.
     * applyAccessInfo parses whatever is returned here.
     */
    @Override
    public String getToken() {
        if (accessInfo instanceof ScorerDefault) {
            return ((ScorerDefault) accessInfo).value;
        }
        return "";
    }

    @Override
    public RequestParams getAccessInfo() {
        return accessInfo;
    }

    @Override
    public CellularStrategy getCellularStrategy() {
        return performanceMode;
    }

    /**
     * Every strategy except DisabledInWifi turns the P2pClient "performance" property on.
     */
    @Override
    public void setCellularStrategy(CellularStrategy interval) {
        performanceMode = interval;
        rtcSession.setConfigProperty("performance", interval != CellularStrategy.DisabledInWifi);
    }

    /**
     * Forwards signaling to the transport, and drops it when there is no transport.
     */
    public void sendSignaling(P2pSignaling signaling) {
        if (this.signalingHandler != null) {
            this.signalingHandler.dispatchSignaling(signaling);
        }
    }

    /**
     * Sends an RPC bye keyed by the session key, and does nothing when that key is empty. A
     * request id is attached only when the multi-RPC channel flag is on. The result is only
     * logged.
     */
    public final void sendByeSignaling() {
        AppLogger.info(TAG, "sendByeSignaling");
        if (StringUtils.isEmpty(getSessionKey())) return;

        MoziSendByeSignalingModel params = new MoziSendByeSignalingModel();
        params.callId = getSessionKey();
        if (AppContext3.ConfigHolder.get().getConfig().isEnabled(ConfigFlags.Key.ENABLE_MULTI_RPC_CHANNEL)) {
            params.requestId = MessageIdGenerator.nextId();
        }
        MoziP2PAppService service = rpcClient.getService(MoziP2PAppService.class);
        service.sendByeSignaling(params, new ApiCallback<MoziSendSignalingResultModel>() {
            @Override
            public void onSuccess(MoziSendSignalingResultModel data) {
                AppLogger.info(TAG, "sendByeSignaling success");
            }

            @Override
            public void onFailure(String errorCode, String errorMessage, Throwable exception) {
                AppLogger.errorAll(TAG, "sendByeSignaling failed ", errorCode, ",", errorMessage);
            }
        });
    }

    @Override
    public void joinConference(ConfListener listener) {
        confConfig.setRoomInfo(listener);
    }

    @Override
    public String getConfName() {
        return logPath;
    }

    @Override
    public String getConfNumber() {
        return null;
    }

    @Override
    public void addCustomMessageListener(CustomMessageSource.CustomMessageListener listener) {
        if (listener != null && !customMessageListeners.contains(listener)) {
            customMessageListeners.add(listener);
        }
    }

    @Override
    public void reject(ConferenceEndReason reason) {
        AppLogger.info(TAG, "reject " + getSessionKey() + ConferenceEndReason.describe(reason));
        ConferenceListener.getInstance();
        hangup(ConfHelper.getStatusCode(reason));
    }

    public RemoteStreamInfo getRemoteStreamInfo() {
        return remoteStreamInfo;
    }

    @Nullable
    @Override
    public OwtSessionConfig getSessionConfig() {
        return rtcSession == null ? null : rtcSession.getSessionConfig();
    }

    @Override
    public ConfType getScene() {
        return confConfig.getScene();
    }

    @Override
    public ConfInfoHolder getStreamInfo() {
        return confConfig;
    }

    @Override
    public AudioSetting getRtcConfig() {
        return mediaParams;
    }

    @Override
    public VideoManager getVideoManager() {
        return null;
    }

    @Override
    public SessionTracker getRecordInfo() {
        return getFeature(SessionTracker.class);
    }

    @Override
    public NetworkInfo getNetworkInfo() {
        return getFeature(NetworkInfo.class);
    }

    @Override
    public SdpInfo getSdpInfo() {
        return getFeature(SdpInfo.class);
    }

    @Override
    public PublishService getSignalState() {
        return getFeature(PublishService.class);
    }

    @Override
    public TrackStats getTrackStats() {
        return getFeature(TrackStats.class);
    }

    @Override
    public <T extends BaseService2> T getFeature(Class<T> type) {
        return (T) serviceRegistry.getService(type);
    }

    @Override
    public void setRoomCallback(ConferenceClient.RoomListener listener) {
        confManager.addMemberCallback(listener);
    }

    @Override
    public void removeRoomCallback(ConferenceClient.RoomListener listener) {
        confManager.removeMemberCallback(listener);
    }

    @Override
    public ConfSessionMembers getAudioState() {
        return this.confManager;
    }

    public P2pClient getRtcSession() {
        return rtcSession;
    }

    @Override
    public void setConfMediaFlag(int flag, long oprTime) {

    }

    @Override
    public void setLanguage(String language) {

    }

    /**
     * The fan-out to mediaController, mediaRecorder, the alive detector, the event reporter and
     * the tracer runs on the calling thread. Network field updates and observer callbacks are
     * posted to the main thread, so those fields are only written there. null events are ignored.
     */
    @Override
    public void onMcsEvent(final McsEvent event) {
        if (event == null) {
            return;
        }

        // Warning-level and error-level events are both logged at warn level. Other levels are not
        // logged here but still go through the fan-out.
        if (event.getLevel() == McsEvent.McsEventLevel.kMcsEventWarning.getCode()) {
            AppLogger.warn(TAG, StringUtils.concat("MCS warning event : ", String.valueOf(event.getCode()), ", ", event.getModule(), ",", event.getDesc(), ",", event.getAttr()));
        } else if (event.getLevel() == McsEvent.McsEventLevel.kMcsEventError.getCode()) {
            AppLogger.warn(TAG, StringUtils.concat("MCS error event : ", String.valueOf(event.getCode()), ", ", event.getModule(), ",", event.getDesc(), ",", event.getAttr()));
        }

        if (mediaController != null) {
            mediaController.onMcsEvent(event);
        }
        mediaRecorder.onMcsEvent(event);

        if (netQualityMonitor != null) {
            netQualityMonitor.onMcsEvent(event);
        }

        callEventReporter.onMcsEvent(event);

        // One LogRecord carries the conf id, description, code, level and attributes. It goes to
        // the tracer here and to every data listener later.
        final LogRecord log = new LogRecord(getConfId(), event.getDesc());
        log.code = event.getCode();
        log.level = LogRecord.LogLevel.fromValue(event.getLevel());
        log.details = event.getAttr();

        Tracer.Holder.INSTANCE.report(log);

        MainThread.post(new Runnable() {
            @Override
            public void run() {
                if (event.getCode() == McsCode.kMcsNetworkSelected.getCode()) {
                    // For this event the attribute string is read as a map, and its "network"
                    // entry is parsed into networkType.
                    networkType = NetworkType.parse(MapUtils2.toMap(event.getAttr()).get("network"));
                } else if (event.getCode() == McsCode.kMcsGoodNetwork.getCode()) {
                    networkQuality = ConnectionQuality.Good;
                } else if (event.getCode() == McsCode.kMcsPoorNetwork.getCode()) {
                    networkQuality = ConnectionQuality.Poor;
                } else if (event.getCode() == McsCode.kMcsNetworkInterfaceUpdate.getCode()) {
                    networkEnv = NetworkEnv.valueOf(event.getAttr());
                }

                // core observer
                for (ConferenceClient.Observer observer : dataListeners) {
                    if (observer != null) {
                        observer.onEvent(log);
                    }
                }

                // Observers have already received the event before a bad-network code ends the
                // call. setMaxVideos(15489) reaches hangup with 15489 as the local reason. AB-test
                // stats events feed their attribute JSON into putBucketsFromJson.
                if (event.getCode() == McsCode.kMcsErrorBadNetwork.getCode()) {
                    P2pSession.this.setMaxVideos(15489);
                } else if (event.getCode() == McsCode.kMcsABTestStats.getCode()) {
                    P2pSession.this.putBucketsFromJson(event.getAttr());
                }
            }
        });
    }

    /**
     * Only a call for this session's room is handled. It records the attachment, makes the caller
     * the inviter, switches to Incoming and fetches access info. A pre-connect call is then
     * accepted at the signaling level at once; any other call only runs prepareAccept and waits
     * for accept.
     */
    @Override
    public void onIncomingCall2(final String roomId, final Peer callerPeer, String calleePeerId, final String rtcToken, String attachment) {
        AppLogger.info(TAG, StringUtils.concat("onIncomingCall ", roomId, ", ", callerPeer != null ? callerPeer.uid : "",
                ", attachment: ", attachment));
        // Calls for another room return before attachment or remoteStreamInfo is touched.
        if (!StringUtils.equals(roomId, getSessionKey())) {
            AppLogger.info(TAG, "onIncomingCall, invalid confId");
            return;
        }

        this.attachment = attachment;
        remoteStreamInfo = null;
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                // The ring attachment is stored under the caller's uid, or under an empty uid when
                // there is no caller peer.
                if (ConfSwitches.isRingAttachmentEnabled()) {
                    AttachmentStore.StoreAccessor accessor = AttachmentStore.accessor;
                    accessor.save(callerPeer != null ? callerPeer.uid : "", attachment);
                }
                if (rtcSession.getSessionConfig().getProperty(OwtSessionConfig.GrayKey.OPT_P2P_AUDIO_DEVICE_START)) {
                    AppLogger.info(TAG, "enableAudioPlay for onIncomingCall");
                    setAudioEnabled(true);
                }

                // When isFrontCamera is true, the call is accepted directly with the camera
                // closed. This skips the Init check, and accept skips its Incoming check for the
                // same reason.
                if (isFrontCamera()) {
                    AppLogger.info(TAG, "onIncomingCall isCallEach, accept directly");
                    PresetConfig config = new PresetConfig();
                    config.preset = new ConfPreset();
                    config.preset.cameraOpen = false;
                    accept(config, null);
                    return;
                }
                if (getState() != ConferenceClient.ConfState.Init) {
                    AppLogger.info(TAG, "ignore incoming call, invalid conf state " + getState());
                    return;
                }

                // The caller becomes a member with role flags 2, marked Active and set as inviter,
                // so getCurrentStream returns it from now on.
                ConfMember member = PeerUtils.participantOf(callerPeer, P2pSession.this);
                if (member != null) {
                    member.setRoleFlags(2, null, null);
                    member.setAttendState(ConfMember.AttendState.Active);
                    confManager.addMember(member);
                    confManager.setInviter(member);
                }
                switchState(ConferenceClient.ConfState.Incoming);

                // The state is checked again after switchState. If the session has already ended,
                // no access info is fetched.
                if (getState() == ConferenceClient.ConfState.Ended) {
                    return;
                }
                fetchAccessInfo(new ResultCallback16() {
                    @Override
                    public void onError(ErrorFactory error) {
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // Without the base session's ready flag the fetch result is dropped, and
                        // neither acceptance path runs.
                        if (!P2pSession.this.ready) {
                            AppLogger.info(TAG, "not activated yet after prepare access");
                            return;
                        }
                        // Pre-connect creates the local stream and accepts the call at the
                        // signaling level before the user accepts. A signaling failure hangs up
                        // with its error code. fastConnect then makes accept wait only for media.
                        // Without pre-connect, acceptIncoming only prepares the accept.
                        if (isPreConnect()) {
                            AppLogger.info(TAG, "do fast connect");
                            ensureLocalStream();
                            rtcSession.acceptCall(localStream, buildPublishOptions(), new Callback() {
                                @Override
                                public void onFailure(int errorCode, String errorMessage) {
                                    hangup(errorCode);
                                }

                                @Override
                                public void onSuccess() {
                                    AppLogger.info(TAG, "accept signaling success");
                                }
                            });
                            fastConnect = true;
                        } else {
                            acceptIncoming();
                        }
                    }
                });

            }
        });
    }

    /**
     * Scene code "2" switches on the unnecessary_relay gray switch, mutes through the audio device
     * instead of the stream, merges createRequest attachments, and rules out pre-connect.
     */
    public final boolean isTypeTwo() {
        return "2".equals(this.confConfig.getSceneCode());
    }

    /**
     * Checks run in order: scene "2" returns false, a sent multi invite returns true, and
     * otherwise the access-info extras decide. For example, scene "1" with no multi invite and
     * extras {"p2p_pre_connect":"1"} gives true; null extras or any other value give false.
     */
    public final boolean isPreConnect() {
        if (isTypeTwo()) {
            return false;
        }
        if (rtcSession != null && rtcSession.isMultiInviteSent()) {
            return true;
        }
        RequestParams accessInfo = this.accessInfo;
        if (accessInfo instanceof ScorerDefault) {
            Map<String, String> params = ((ScorerDefault) accessInfo).extras;
            return params != null && StringUtils.equals(params.get("p2p_pre_connect"), "1");
        }

        return false;
    }

    /**
     * Only an incoming call prepares the accept. It creates the local stream if needed and uses
     * the current publish options.
     */
    public final void acceptIncoming() {
        if (cause == ConferenceClient.StartType.Incoming) {
            ensureLocalStream();
            rtcSession.prepareAccept(localStream, buildPublishOptions());
        }
    }

    /**
     * For a non-incoming pre-connect call, media counts as ready only once the first packet
     * arrives. onConnectionReady skips that case.
     */
    @Override
    public void onFirstPacketReceived(final String from) {
        stateHelper.markStateQ();
        ConferenceListener.getInstance();

        if (shouldToggleMicOnJoin()) {
            onMediaReady(from);
        }
    }

    /**
     * True only for a non-incoming pre-connect call. It chooses whether the first packet or the
     * ICE connection triggers onMediaReady.
     */
    public final boolean shouldToggleMicOnJoin() {
        if (cause == ConferenceClient.StartType.Incoming) {
            return false;
        }
        return isPreConnect();
    }

    /**
     * The Running/Ended check is posted here, and onConnectionReady posts and checks again, so a
     * state change between the two posts is still caught.
     */
    @Override
    public void onIceConnected(final String from) {
        stateHelper.markStateP();

        ConferenceListener.getInstance();
        AppLogger.info(TAG, StringUtils.concat("onDtlsHandShakeSuccess ", from));
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                if (getState() != ConferenceClient.ConfState.Running && getState() != ConferenceClient.ConfState.Ended) {
                    P2pSession.this.onConnectionReady(from);
                }
            }
        });
    }

    @Override
    public void onCallerConfirmed2(String calleePeerId) {
        stateHelper.markStateN();

        ConferenceListener.getInstance();
    }

    @Override
    public void onCallAccepted(final String calleePeerId) {
        AppLogger.info(TAG, StringUtils.concat("onAcceptCall ", calleePeerId));
        stateHelper.markStateM();

        ConferenceListener.getInstance();
    }

    @Override
    public void onCalleeAccepted(String callId, Peer callerPeer) {
        AppLogger.info(TAG, StringUtils.concat("onCalleeAccept ", callId, ", ",
                callerPeer != null ? callerPeer.uid : ""));
        stateHelper.markStateL();

        ConferenceListener.getInstance();
    }

    @Override
    public void onCalleeRing(String callId, Peer callerPeer, String attachment) {
        this.attachment = attachment;
        AppLogger.info(TAG, StringUtils.concat("onCalleeRing ", callId, ", ",
                callerPeer != null ? callerPeer.uid : "", ", attachment: ", attachment));
        stateHelper.markStateK();

        ConferenceListener.getInstance();

        if (ConfSwitches.isRingAttachmentEnabled()) {
            AttachmentStore.accessor.save(callerPeer != null ? callerPeer.uid : "", attachment);
        }
    }

    @Override
    public void onAllocateSuccess(String callId) {
        stateHelper.markStateJ();

        ConferenceListener.getInstance();
    }

    @Override
    public void onCalleeTry(final String callId, Peer from, final String attachment) {
        this.attachment = attachment;
        if (ConfSwitches.isRingAttachmentEnabled()) {
            AppLogger.info(TAG, StringUtils.concat("onCalleeTry ", callId, ", ",
                    from != null ? from.uid : "", ", attachment: ", attachment));
            ConferenceListener.getInstance();
            AttachmentStore.accessor.save(from != null ? from.uid : "", attachment);
        }
    }

    /**
     * A remote hangup sends no hangup signaling back. It only stores the mapped end code and runs
     * destroy, unless the session has already ended.
     */
    @Override
    public void onHangup(String callId, final Peer from, final int reason, String extra) {
        AppLogger.info(TAG, StringUtils.concat("onHangup ", callId, ", ",
                String.valueOf(reason), ",", from != null ? from.uid : ""));
        ConferenceListener.getInstance();

        MainThread.post(new Runnable() {
            @Override
            public void run() {
                if (P2pSession.this.getState() != ConferenceClient.ConfState.Ended) {
                    localEndCode = mapCodeToError(reason);
                    destroy();
                }
            }
        });
    }

    /**
     * When hangup is requested, hangup(0) is used. getHangupCode maps an end code of 0 to 0.
     */
    @Override
    public void onCallFailure(final String message, boolean hangup, final int code, final String desc) {
        AppLogger.error(TAG, StringUtils.concat("onErrorOccurs ",
                message, ",", String.valueOf(hangup), ",", String.valueOf(code), ",", desc));
        if (hangup) {
            hangup(0);
        }
    }

    /**
     * Three bye reasons have fixed mappings. Any other value with more than five characters keeps
     * its first five, and a parse failure gives 0. Examples: 6548702 gives 20002, 1234567 gives
     * 12345, -123456 gives -1234, and 404 is returned unchanged.
     */
    public final int mapCodeToError(int byeReason) {
        switch (byeReason) {
            case 6548702: {
                return 20002;
            }
            case 6548701: {
                return 20001;
            }
            case 6548601: {
                return 65485;
            }
        }

        String codeStr = String.valueOf(byeReason);
        if (codeStr.length() > 5) {
            return ConvertUtil2.parseIntOrDefault(codeStr.substring(0, 5), 0);
        }
        return byeReason;
    }

    public void pause() {

    }

    public void resume() {

    }

    @Override
    public int getEndCode() {
        return localEndCode;
    }

    @Override
    public String getRoomId() {
        return "";
    }

    @NonNull
    @Override
    public RequestParams getConfOptions() {
        return null;
    }

    /**
     * Caller entry point. It checks isFrontCamera (success, nothing to do), the Init state and a
     * stored createRequest, then moves to Creating, fetches access info and makes the call. An
     * Unknown start type is set to Call first, so hangup and terminate treat the session as
     * caller.
     */
    @Override
    public void fetchConfInfo(ResultCallback16 callback) {
        AppLogger.info(TAG, "make call");
        if (isFrontCamera()) {
            AppLogger.info(TAG, "make call isCallEach, ignore");
            CallbackUtils.success(callback, null);
            return;
        }

        if (!isInState(ConferenceClient.ConfState.Init)) {
            AppLogger.warn(TAG, "make call in illegal conf state:" + getState());
            CallbackUtils.fail(callback, ErrorFactory.ofMessage("illegal conf state " + getState()));
            return;
        }

        if (createRequest == null) {
            CallbackUtils.fail(callback, ErrorFactory.ofMessage("no create request"));
            return;
        }

        if (cause == ConferenceClient.StartType.Unknown) {
            setCause(ConferenceClient.StartType.Call);
        }
        this.switchState(ConferenceClient.ConfState.Creating);

        fetchAccessInfo(new ResultCallback16() {
            @Override
            public void onError(ErrorFactory error) {
                // Comparing string forms matches code 50413 whatever numeric type error.code has.
                // That code becomes the end code; any other fetch failure ends the call with
                // 10011.
                int endCode = String.valueOf(50413).equals(String.valueOf(error.code)) ? 50413 : 10011;
                hangup(endCode);
                CallbackUtils.fail(callback, error);
            }

            @Override
            public void onSuccess(Object o) {
                makeCall(callback);
            }
        });
    }

    @Override
    public void onStatsReport(SdkStatsList list) {
        Tracer.Holder.INSTANCE.report(list);
    }

    @Override
    public void onCallConfirmed(String callId) {
        this.stateHelper.markStateO();

        ConferenceListener.getInstance();
    }

    @Override
    public void onStreamAdded(ConfMember stream) {

    }

    @Override
    public void onStreamRemoved(ConfMember stream) {

    }

    /**
     * Stores the remote stream info and updates the online member on the main thread. Video sets
     * the camera state from the remote mute flag and a camera publish with the stream id; audio
     * only sets an audio publish. Listeners are notified afterwards.
     */
    @Override
    public void onRemoteStreamPrepared(final String from, final RemoteStreamInfo2 info) {
        AppLogger.info(TAG, StringUtils.concat("onRemoteStreamPrepared ", from));
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                remoteStreamInfo = info;
                // A pre-connect call leaves the member's attend state alone here, and onMediaReady
                // marks it Active once media is confirmed.
                if (!isPreConnect()) {
                    getScreenStream().setAttendState(ConfMember.AttendState.Active);
                }
                if (info.hasVideo()) {
                    getScreenStream().setCameraOpen(!rtcSession.isRemoteVideoMuted());
                    getScreenStream().setPublishType(ConfMember.PublishType.CameraPublish, info.id());
                } else {
                    getScreenStream().setPublishType(ConfMember.PublishType.AudioPublished);
                }
                for (SessionListener listener : mediaStateListeners) {
                    if (listener != null) {
                        listener.onRemoteStream(from, info);
                    }
                }
            }
        });
    }

    /**
     * Marks the ICE link as up. A caller without pre-connect treats this as media ready; a
     * pre-connect caller waits for the first packet instead. A callee proceeds only if the user
     * already accepted; otherwise accept picks up connectionReady later.
     */
    public final void onConnectionReady(final String from) {
        AppLogger.info(TAG, StringUtils.concat("onConnectionReady ", from));
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                if (P2pSession.this.getState() == ConferenceClient.ConfState.Running || P2pSession.this.getState() == ConferenceClient.ConfState.Ended)
                    return;
                connectionReady = true;
                if (cause == ConferenceClient.StartType.Incoming) {
                    if (isAccepting()) {
                        onMediaReady(from);
                    }
                    return;
                } else if (!shouldToggleMicOnJoin()) {
                    onMediaReady(from);
                    return;
                }
            }
        });
    }

    /**
     * Moves the call to Running once media flows. It reports media_ready for the given id, starts
     * audio playback, applies the mic and camera rules, starts audio stats, and completes a
     * pending accept. It is a no-op once the session has ended.
     */
    public final void onMediaReady(final String from) {
        AppLogger.info(TAG, StringUtils.concat("onMediaReady ", from));
        stateHelper.markStateR();
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                if (P2pSession.this.getState() == ConferenceClient.ConfState.Ended) {
                    return;
                }

                // from is used as the callId of the report. accept's fast-connect path passes the
                // session key.
                reportPeerInfo(from, "media_ready", "1");

                getScreenStream().setAttendState(ConfMember.AttendState.Active);
                getCurrentStream().setAttendState(ConfMember.AttendState.Active);

                // Read before switchState(Running), because isAccepting depends on the Joining
                // state that the switch replaces.
                boolean isJoin = isAccepting();
                switchState(ConferenceClient.ConfState.Running);

                if (audioRouting == null) {
                    audioRouting = AudioDeviceManager.getInstance().acquire(
                            confConfig.isAudioScene() ? AudioDevice2.Receiver : AudioDevice2.Speaker);
                }

                AppLogger.info(TAG, "enableAudioPlay for onMediaReady");
                setAudioEnabled(true);
                // In scene "2", an incoming call turns on check_thread_blocking and a caller
                // starts recording. Both then mute the mic with reason Mic_BizConfig. In other
                // scenes, recording starts and the mic member state is not touched.
                if (isTypeTwo()) {
                    if (cause == ConferenceClient.StartType.Incoming) {
                        rtcSession.setGraySwitch("check_thread_blocking", true);
                    }

                    if (cause == ConferenceClient.StartType.Call) {
                        setMicEnabled(true);
                    }
                    toggleMic(false, ConfMember.ChangeReason.Mic_BizConfig);
                } else {
                    setMicEnabled(true);
                }

                // isSpeakerMuted on the preset decides the camera state: true opens it and false
                // closes it, both with reason Self. Without a local mirror both paths fail quietly
                // inside setRemoteVideo.
                if (confPreset.isSpeakerMuted()) {
                    toggleCamera(true, ConfMember.ChangeReason.Self);
                } else {
                    toggleCamera(false, ConfMember.ChangeReason.Self);
                }
                audioStats.start();

                if (isJoin) {
                    AppLogger.info(TAG, "accept cost " + getStateTimestamp(ConferenceClient.ConfState.Joining));
                    CallbackUtils.success(acceptCallback, null);
                    acceptCallback = null;
                }
            }
        });
    }

    /**
     * Sends one key/value pair of peer info by RPC. It returns early when the P2P service is
     * missing, adds a request id only when the multi-RPC channel flag is on, and only logs the
     * result.
     */
    public final void reportPeerInfo(String callId, String key, String value) {
        AppLogger.info(TAG, StringUtils.concat("reportPeerInfo ", callId, ", ", key, " = ", value));
        MoziP2PAppService service = rpcClient.getService(MoziP2PAppService.class);
        if (service == null) {
            return;
        }
        MoziReportPeerInfoModel params = new MoziReportPeerInfoModel();
        params.callId = callId;
        HashMap<String, String> map = new HashMap<>();
        params.peerInfo = map;
        map.put(key, value);
        if (AppContext3.ConfigHolder.INSTANCE.getConfig().isEnabled(ConfigFlags.Key.ENABLE_MULTI_RPC_CHANNEL)) {
            params.requestId = MessageIdGenerator.nextId();
        }
        service.reportPeerInfo(params, new ApiCallback<MoziReportPeerInfoResultModel>() {
            @Override
            public void onSuccess(MoziReportPeerInfoResultModel data) {
                AppLogger.info(TAG, "reportPeerInfo success");
            }

            @Override
            public void onFailure(String errorCode, String errorMessage, Throwable exception) {
                AppLogger.warn(TAG, "reportPeerInfo failed, " + errorCode + ", " + errorMessage);
            }
        });
    }

    public void setCallback(StateCallback callback) {

    }

    /**
     * McsClient creates the P2pClient asynchronously with the subject, peer and signaling
     * transport the constructor would otherwise use. The session is constructed only on success,
     * and a failure goes straight to onCreated.
     */
    public static void createAsync(@NonNull final Context context, @NonNull final SessionParams param, final ResultCallback16<P2pSession> onCreated) {
        AppLogger.info(TAG, "P2PSession create async");
        McsClient.InstanceHolder.getInstance().createP2pClientAsync(context, param.confInfo.getSubject(), PeerUtils.createPeer(context), param.signalingTransport, new ResultCallback16<P2pClient>() {
            @Override
            public void onError(ErrorFactory error) {
                AppLogger.warn(TAG, "P2PSession create async failed : ".concat(ErrorFactory.describe(error)));
                CallbackUtils.fail(onCreated, error);
            }

            @Override
            public void onSuccess(P2pClient client) {
                AppLogger.info(TAG, "P2PSession create async success");
                CallbackUtils.success(onCreated, new P2pSession(context, param, client));
            }
        });
    }

    /**
     * Synchronous path: the constructor initialises McsClient and builds its own P2pClient.
     */
    public static P2pSession create(@NonNull final Context context, @NonNull final SessionParams param) {
        return new P2pSession(context, param, null);
    }

    /**
     * Ends the call with reason 0, which getHangupCode turns into hangup code 0.
     */
    @Override
    public void leave() {
        setMaxVideos(0);
    }

    @Override
    public void terminate() {
        // A caller that is not yet Running ends with 15487 (hangup code 65487). Everyone else ends
        // with 10004 (hangup code 65200).
        if (cause == ConferenceClient.StartType.Call && getState() != ConferenceClient.ConfState.Running) {
            endConference(15487);
            return;
        }
        endConference(10004);
    }

    @Override
    public void endConference(int code) {
        ConferenceListener.getInstance();
        hangup(code);
    }

    /**
     * Single local end path, run on the main thread and ignored once the session has ended.
     * localEndCode is stored before getHangupCode reads it. The hangup signaling is sent before
     * destroy, because destroy later closes rtcSession.
     */
    public final void hangup(final int reason) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                if (getState() == ConferenceClient.ConfState.Ended) {
                    return;
                }
                AppLogger.info(TAG, StringUtils.concat("hangup ", getSessionKey(), ", ", String.valueOf(reason)));
                localEndCode = reason;
                // Reason 16001 is passed as the special-hangup flag. The result is only logged.
                rtcSession.hangup(getHangupCode(), "", isSpecialHangup(reason), new Callback() {
                    @Override
                    public void onSuccess() {
                        AppLogger.info(TAG, "hangup success");
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        AppLogger.error(TAG, StringUtils.concat("hangup failed ", String.valueOf(code), ",", message));
                    }
                });

                P2pSession.this.destroy();
                // A caller whose makeCall never succeeded also sends the RPC bye when the
                // enableFallback config is on, so the other side hears about the end without P2P
                // signaling.
                if (AppContext3.ConfigHolder.get().getConfig().enableFallback
                        && !callMade && cause == ConferenceClient.StartType.Call) {
                    sendByeSignaling();
                }
            }
        });
    }

    public final boolean isSpecialHangup(int reason) {
        return reason == 16001;
    }

    /**
     * Maps the stored end code to the hangup code sent to the peer. For example, terminate while
     * Running stores 10004 and sends 65200; 15485 sends 6548601. Any unlisted code, such as 0 or
     * 20001, sends 0.
     */
    public final int getHangupCode() {
        switch (getEndCode()) {
            case 23:
                return 65602;
            case 10004:
                return 65200;
            case 70000:
                return 70000;
            case 15480:
                return 65480;
            case 15481:
                return 6548001;
            case 15485:
                return 6548601;
            case 15486:
                return 65486;
            case 15487:
                return 65487;
        }
        return 0;
    }

    public static class SessionParams {
        @NonNull
        public ConfInfoHolder confInfo;

        /**
         * Access info, if null, must be fetched later using method {@link P2pSession#fetchAccessInfo}
         */
        @Nullable
        public RequestParams accessInfo;
        /**
         * JoinConf type
         */
        @Nullable
        public ConferenceClient.StartType startType;

        @NonNull
        public SignalingTransportWrapper signalingTransport = new SignalingTransportImpl(0);
        @NonNull
        public ConfConfig config;
        /** The create result's conference id, which the conference info's subject also holds. */
        @Nullable
        public String confId;
    }

    public interface SessionListener {
        void onRemoteStream(String streamId, RemoteStreamInfo info);

        void onLocalStream(LocalStream localStream);
    }

    @Override
    public ConfSource getAudioManager() {
        return ConfSource.Mcs;
    }

    /**
     * True only when a local mirror exists and is active. toggleMic passes the negation to
     * setMuteStatus.
     */
    @Override
    public boolean isAudioReady() {
        LocalMirrorHelper localMirror = this.localMirror;
        return localMirror != null && localMirror.isActive();
    }

    /**
     * Creates the local stream, builds the attachment, and places the call to the online member.
     * On success it switches to Calling, fails onReady instead if the session has ended meanwhile,
     * and may start playback early under the OPT_P2P_AUDIO_DEVICE_START gray property.
     */
    public void makeCall(ResultCallback16 onReady) {
        if (getState() == ConferenceClient.ConfState.Ended) {
            CallbackUtils.fail(onReady, ErrorFactory.ofMessage("conf has been ended"));
            return;
        }
        AppLogger.info(TAG, "make call start " + getSessionKey());
        ensureLocalStream();
        ConfMember predestine = getScreenStream();
        String attachment = "";
        if (ConfSwitches.isRingAttachmentEnabled()) {
            String ringAttachment = AttachmentStore.accessor.load(predestine != null ? predestine.getUid() : "");
            if (!TextUtils.isEmpty(ringAttachment)) {
                AppLogger.info(TAG, "make call " + getSessionKey() + ", setSelfRingAttachment: " + ringAttachment);
                attachment = ringAttachment;
            }
        }
        // support attachment for scene two
        if (ConfSwitches.isAttachmentEnabled() && isTypeTwo() && createRequest != null && createRequest.attachments != null) {
            // Keys from createRequest.attachments overwrite keys of the same name in the ring
            // attachment JSON. For example, {"a":"1"} merged with {a:2, b:3} gives
            // {"a":"2","b":"3"}.
            try {
                JSONObject attachmentObj;
                if (attachment != null && !TextUtils.isEmpty(attachment)) {
                    attachmentObj = new JSONObject(attachment);
                } else {
                    attachmentObj = new JSONObject();
                }
                for (Map.Entry<String, String> entry : createRequest.attachments.entrySet()) {
                    attachmentObj.put(entry.getKey(), entry.getValue());
                }
                attachment = attachmentObj.toString();
                this.attachment = attachment;
                AppLogger.info(TAG, "add attachment " + attachment);
            } catch (Throwable e) {
                AppLogger.errorWithTrace(TAG, "add attachment exception", e);
                e.printStackTrace();
            }
        }
        // call
        rtcSession.makeCall(
                PeerUtils.peerOf(predestine),
                "audio",
                confConfig.getSceneCode(),
                localStream, buildPublishOptions(), attachment,
                new PeerUtils.CallbackWrapper(new ResultCallback16() {
                    @Override
                    public void onError(ErrorFactory error) {
                        AppLogger.info(TAG, StringUtils.concat("make call failed ",
                                getSessionKey(), " : ", ErrorFactory.describe(error)));
                        CallbackUtils.fail(onReady, error);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        AppLogger.info(TAG, "make call success " + getSessionKey());
                        // callMade is set even when the session has ended meanwhile, so any later
                        // hangup treats the call as made and sends no bye fallback.
                        callMade = true;

                        if (getState() == ConferenceClient.ConfState.Ended) {
                            CallbackUtils.fail(onReady, ErrorFactory.ofWarning("conf has been ended"));
                            return;
                        }

                        stateHelper.touchLastUpdate();
                        switchState(ConferenceClient.ConfState.Calling);
                        CallbackUtils.success(onReady, null);

                        if (rtcSession.getSessionConfig().getProperty(OwtSessionConfig.GrayKey.OPT_P2P_AUDIO_DEVICE_START)) {
                            AppLogger.info(TAG, "enableAudioPlay for makeCall success");
                            setAudioEnabled(true);
                        }
                    }
                }));
    }

    @Override
    public void addActionListener(ConferenceClient.ActionListener listener) {

    }

    /**
     * Ends the call: the argument is used as the hangup reason.
     */
    @Override
    public void setMaxVideos(int maxVideos) {
        ConferenceListener.getInstance();
        hangup(maxVideos);
    }

    @Override
    public void setLocalAudio(boolean isOpen, MicStateMessage reason) {
        toggleMic(isOpen, reason.cause);
    }

    /**
     * Records the mic state on the inviter member. Scene "2" mutes the recorded data at the
     * device; other scenes enable or disable the local stream's audio track, if one exists.
     * rtcSession always receives the new mute status together with whether the mirror is inactive.
     */
    public final void toggleMic(boolean isOpen, ConfMember.ChangeReason reason) {
        AppLogger.info(TAG, StringUtils.concat("toggleMic, isOpen: ", String.valueOf(isOpen), ", cause: ",
                reason == null ? null : reason.name()));
        ConferenceListener.getInstance();
        if (getCurrentStream() != null) {
            getCurrentStream().setMicOpen(isOpen, reason);
        }
        if (isTypeTwo()) {
            audioDeviceCtl.muteRecordedData(!isOpen, true);
        } else {
            Stream stream = localStream;
            if (stream != null) {
                if (isOpen) {
                    stream.enableAudio();
                } else {
                    stream.disableAudio();
                }
            }
        }
        rtcSession.setMuteStatus(!isOpen, !isAudioReady());
    }

    @Override
    public MediaOptions getMediaOptions() {
        return null;
    }

    @Override
    public ConnectionQuality getMediaConfig() {
        return networkQuality;
    }

    @Override
    public ConfPreset getConfPreset() {
        return confPreset;
    }

    public SessionSnapshot getSnapshot() {
        SessionSnapshot info = new SessionSnapshot();
        info.joined = isJoined();
        return info;
    }

    public LocalMirrorHelper getLocalMirror() {
        return localMirror;
    }

    @Override
    public IAudioDeviceCtl getAudioDevice() {
        return audioDeviceCtl;
    }

    @Override
    public IAudioProcessCtl getAudioProcessor() {
        return audioProcessing;
    }

    @NonNull
    @Override
    public CallMetrics getCallMetrics() {
        return stateHelper;
    }

    @Override
    public void releaseResources() {

    }

    public final void runOnMainThread(Runnable task) {
        MainThread.runNow(task);
    }

    public OwtMediaCaster getMediaCastHelper() {
        return mediaCastHelper;
    }

    /**
     * Media-cast options win and supply their bitrate. With a mirror, the camera config's width is
     * passed as the bitrate, or 1000 when the access info gave no camera config. Otherwise
     * defaults are used.
     */
    public final PublishOptions buildPublishOptions() {
        MediaCastOptions mediaCast = getMediaCastOptions();
        if (mediaCast != null) {
            return PeerUtils.createPublishOptions(mediaCast.bitrate);
        }
        if (localMirror != null) {
            McsConfig2 voipInfoHolder = this.voipInfoHolder;
            PublishConfigWrapper publishConfig;
            MergeableInfo mergeableInfo;
            int bitrate;
            if (voipInfoHolder != null && (publishConfig = voipInfoHolder.publishConfig) != null
                    && (mergeableInfo = publishConfig.camera) != null) {
                bitrate = mergeableInfo.width;
            } else {
                bitrate = 1000;
            }
            return PeerUtils.createPublishOptions(bitrate);
        }
        return PeerUtils.createDefaultPublishOptions();
    }

    /**
     * Creates the local stream at most once, from the media caster, the mirror's capturer (the
     * mirror is also attached to the stream) or audio only. SessionListeners are told only on that
     * creation.
     */
    public final void ensureLocalStream() {
        if (localStream == null) {
            MediaCastOptions mediaCast = getMediaCastOptions();
            if (mediaCast != null) {
                this.mediaCastHelper = new OwtMediaCaster(context, rtcSession.getSessionConfig(),
                        mediaCast.width, mediaCast.height, mediaCast.fps, audioDeviceCtl);
                localStream = rtcSession.createLocalStream(mediaCastHelper.videoCaster, new MediaConstraints.AudioTrackConstraints());
            } else if (localMirror != null) {
                localStream = rtcSession.createLocalStream(localMirror.getVideoCapturer(), new MediaConstraints.AudioTrackConstraints());
                localMirror.attachStream(localStream);
            } else {
                localStream = rtcSession.createLocalStream(null, new MediaConstraints.AudioTrackConstraints());
            }
            for (SessionListener listener : mediaStateListeners) {
                if (listener != null) {
                    listener.onLocalStream(localStream);
                }
            }
        }
    }

    /**
     * Creates the rotating sink in the per-session log directory and pauses process-wide logging
     * while the session sink exists. Without a directory, nothing changes and logPath stays null.
     */
    public final void initLogSink() {
        if (logSink == null) {
            File file = owt.base.log.WebrtcLogSystem.getInstance(context).generateLogDir(getSessionKey(), getSessionId());
            if (file != null) {
                logPath = file.getAbsolutePath();
                logSink = new CallSessionFileRotatingLogSink(file.getAbsolutePath(), LOG_FILE_SIZE_BYTES, Logging.Severity.LS_INFO);
                owt.base.log.WebrtcLogSystem.getInstance(context).stopProcessLogging();
            }
        }
    }

    /**
     * Pauses process logging, then after 2000 ms disposes the sink, zips the session's logs if the
     * session key is non-empty, and resumes process logging.
     */
    public final void releaseLogSink() {
        owt.base.log.WebrtcLogSystem.getInstance(context).stopProcessLogging();
        // give pending log writes time before the sink is disposed
        MainThread.postDelayed(new Runnable() {
            @Override
            public void run() {
                CallSessionFileRotatingLogSink sink = logSink;
                if (sink != null) {
                    sink.dispose();
                    logSink = null;
                }
                if (!TextUtils.isEmpty(getSessionKey())) {
                    owt.base.log.WebrtcLogSystem.getInstance(context).zipLog(getSessionKey(), getSessionId());
                }
                owt.base.log.WebrtcLogSystem.getInstance(context).resumeProcessLogging();
            }
        }, 2000L);
    }

    @Override
    public void joinConfWithCallback(JoinConfRequest param, ResultCallback16 callback) {

    }

    /**
     * Sets the P2pClient "audio" property to the given flag.
     */
    public final void enableMediaParallel(boolean parallel) {
        AppLogger.info(TAG, "enableMediaParallel " + parallel);
        rtcSession.setConfigProperty("audio", parallel);
    }

    /**
     * Runs on the main thread through runNow, and starts or stops playout on the audio device.
     */
    @Override
    public void setAudioEnabled(boolean simple) {
        AppLogger.info(TAG, "enableAudioPlay " + simple);
        MainThread.runNow(new Runnable() {
            @Override
            public void run() {
                if (audioDeviceCtl != null) {
                    if (simple) audioDeviceCtl.startPlaying();
                    else audioDeviceCtl.stopPlaying();
                }
            }
        });
    }

    @Override
    public void muteAudioRender(boolean isOpen) {
        AppLogger.info(TAG, "muteAudioRender " + isOpen);
        MainThread.runNow(new Runnable() {
            @Override
            public void run() {
                if (audioDeviceCtl != null) {
                    audioDeviceCtl.muteRender(isOpen);
                }
            }
        });
    }

    /**
     * Starts or stops recording on the main thread, unless audioRecordEnabled is false. In that
     * case the request is logged and dropped.
     */
    @Override
    public void setMicEnabled(boolean responseOn) {
        AppLogger.info(TAG, "enableAudioRecord " + responseOn);
        MainThread.runNow(new Runnable() {
            @Override
            public void run() {
                if (!audioRecordEnabled) {
                    AppLogger.info(TAG, "intercept audio record, enable = " + responseOn);
                    return;
                }
                if (audioDeviceCtl != null) {
                    if (responseOn) audioDeviceCtl.startRecording();
                    else audioDeviceCtl.stopRecording();
                }
            }
        });
    }

    // ConferenceClient members this session had no body for: answered from the call's
    // own state; the conference-only ones (large conference, commands, media server) do nothing.
    @Override
    public void onStreamUpdated(ConfMember.StateChangeEvent event) {
    }

    @Override
    public void setMicMuted(boolean mute) {
        toggleMic(!mute, ConfMember.ChangeReason.Self);
    }

    /**
     * Mic and camera state are read from the inviter member. Both report false when there is no
     * inviter.
     */
    @Override
    public boolean isMicOpen() {
        return getCurrentStream() != null && getCurrentStream().isMicOpen();
    }

    @Override
    public boolean isCameraOpen() {
        return getCurrentStream() != null && getCurrentStream().isCameraEnabled();
    }

    @Override
    public MicState getConferenceState() {
        MicState state = new MicState();
        state.open = isMicOpen();
        return state;
    }

    /**
     * Only reopens the record gate. It does not start recording by itself.
     */
    @Override
    public void grantAudioRecordPermission() {
        setAudioRecordEnabled(true);
    }

    @Override
    @Deprecated
    public void requestAudioPermission(boolean request) {
        if (request) {
            grantAudioRecordPermission();
        }
    }

    @Override
    public void onCommand(MeetingCommand command) {
    }

    /**
     * No control service exists in a P2P session, so the callback always fails.
     */
    @Override
    public void joinConf(MeetingCommand command, ResultCallback16 callback) {
        CallbackUtils.fail(callback, ErrorFactory.ofMessage("no control service"));
    }

    /**
     * Joining a P2P session is the same as placing the call through fetchConfInfo.
     */
    @Override
    public void joinInternal(ResultCallback16 callback) {
        fetchConfInfo(callback);
    }

    @Override
    public boolean isLargeConf() {
        return false;
    }

    @Override
    public boolean isLargeConf(boolean checkInit) {
        return false;
    }

    @Override
    public void setIsLargeConf(boolean isLargeConf) {
    }

    @Override
    public String getName() {
        return getConfName();
    }

    @Override
    public int getCameraCount() {
        return 0;
    }

    @Override
    public String getLeaveMessage() {
        return null;
    }

    @Override
    public LocalMediaController getMediaController() {
        return null;
    }

    @Override
    public void setMediaReady(boolean ready) {
    }

    @Override
    public void queryParticipant(String pid) {
    }

    @Override
    public String getMediaRoomInfo() {
        return "";
    }

    @Override
    public void updateVideoTrack(boolean isOpen) {
    }

    @Override
    public CreateResult getCreateResult() {
        return null;
    }

    @Override
    public void setSceneCode(String sceneCode) {
        confConfig.setSceneCode(sceneCode);
    }

    @Override
    public void rejoinMcs() {
    }

    @Override
    public void setPendingCameraState(PendingCameraState state) {
    }

    @Override
    public void applyPendingCameraState() {
    }

    /**
     * Returns an empty string unless the access info is a ScorerDefault.
     */
    @Override
    public String getAppId() {
        return accessInfo instanceof ScorerDefault ? ((ScorerDefault) accessInfo).appId : "";
    }

    public void setAudioRecordEnabled(boolean enabled) {
        audioRecordEnabled = enabled;
    }

    /**
     * Converts the flag into CameraIntent 1 or 2 and applies it to the mirror through
     * switchCamera.
     */
    @Override
    public void setRecordingEnabled(boolean isOpen) {
        switchCamera(new CameraIntent(isOpen ? 1 : 2));
    }

    @Override
    public void leave(int seq, String message) {
        this.setMaxVideos(seq);
    }

    public void addStreamDataListener(CallStateSource listener) {

    }

    @Override
    public void setAutoReconnect(boolean autoReconnect) {

    }

    @Override
    public void setSpeakerphone(boolean speakerphone) {

    }

    /**
     * Only the first non-null request is kept, and later calls are ignored. It copies meeting
     * number, scene code and conf id into the conference info, adds one member per callee id, and
     * gives the inviter member, if any, role flags 3.
     */
    @Override
    public void createConf(CreateConfRequest param) {
        AppLogger.info(TAG, "prepare call");
        if (param != null && createRequest == null) {
            this.createRequest = param;
            this.confConfig.setMeetingNo(param.getMeetingNo());
            this.confConfig.setSceneCode(param.getSceneCode());
            this.confConfig.setConfId(param.getConfId());

            for (String peerId : param.getCalleeIds()) {
                ConfMember.Builder builder = new ConfMember.Builder(this);
                builder.identity = peerId;
                ConfMember member = builder.build();
                confManager.addMember(member);
            }
            if (getCurrentStream() != null) {
                getCurrentStream().setRoleFlags(3);
            }
        }
    }

    /**
     * Succeeds at once when access info is already present. Fails when the RPC handler is not
     * MoziConfRpcServiceImpl. Otherwise it queues the callback and starts at most one request at a
     * time, marking state B for the metrics.
     */
    public void fetchAccessInfo(ResultCallback16 callback) {
        if (accessInfo != null) {
            CallbackUtils.success(callback, null);
            return;
        }
        if (!(rpcSessionHandler instanceof MoziConfRpcServiceImpl)) {
            CallbackUtils.fail(callback, ErrorFactory.ofWarning("invalid rpc service to get access info"));
            return;
        }
        if (callback != null) {
            accessInfoCallbacks.add(callback);
        }
        if (accessInfoPending) {
            return;
        }
        accessInfoPending = true;
        // report state
        this.stateHelper.startStateB();
        ConferenceListener.getInstance();
        AppLogger.info(TAG, "getAccessInfo start");

        final String sdkVersion = rtcSession.getContext().getSdkVersion();
        ((MoziConfRpcServiceImpl) rpcSessionHandler).fetchAccessInfo(getSessionKey(), "p2p", null, null, sdkVersion, new ResultCallback16<ScorerDefault>() {
            @Override
            public void onError(ErrorFactory error) {
                AppLogger.info(TAG, "getAccessInfo failed".concat(ErrorFactory.describe(error)));
                stateHelper.stopStateB(error);
                ConferenceListener.getInstance();
                accessInfoPending = false;
                // Error 50401 also ends the call with 65487 before the queued callbacks fail.
                if (50401 == error.code) {
                    hangup(65487);
                }
                for (ResultCallback16 callback : accessInfoCallbacks) {
                    CallbackUtils.fail(callback, error);
                }
            }

            @Override
            public void onSuccess(ScorerDefault result) {
                AppLogger.info(TAG, "getAccessInfo success");
                stateHelper.finishStateB();
                ConferenceListener.getInstance();
                accessInfoPending = false;
                // applyAccessInfo runs before the queued callbacks succeed, so they can already
                // use the token and the prepared rtcSession.
                applyAccessInfo(result);
                for (ResultCallback16 callback : accessInfoCallbacks) {
                    CallbackUtils.success(callback, null);
                }
            }
        });
    }

    /**
     * Callee entry point. It requires the Incoming state unless isFrontCamera is true, rejects
     * after an incoming timeout, takes the preset, switches to Joining and fetches access info. A
     * failed fetch hangs up with 10011.
     */
    @Override
    public void accept(PresetConfig config, ResultCallback16 callback) {
        AppLogger.info(TAG, "accept:" + getSessionKey());
        ConferenceListener.getInstance();
        if (!isFrontCamera() && !isInState(ConferenceClient.ConfState.Incoming)) {
            AppLogger.warn(TAG, "accept conf in illegal conf state:" + getState());
            CallbackUtils.fail(callback, ErrorFactory.ofMessage("illegal conf state " + getState()));
            return;
        }
        // A late accept becomes a reject with ConferenceEndReason(2), and the callback fails with
        // 15480.
        if (isIncomingTimeout()) {
            AppLogger.warn(TAG, "accept after incoming timeout");
            reject(new ConferenceEndReason(2));
            CallbackUtils.fail(callback, ErrorFactory.ofCodeAndMessage(15480, "accept after incoming timeout"));
            return;
        }
        ConfPreset preset = config.getPreset();
        if (preset != null) {
            confPreset = preset;
        }
        switchState(ConferenceClient.ConfState.Joining);
        fetchAccessInfo(new ResultCallback16() {
            @Override
            public void onError(ErrorFactory error) {
                hangup(10011);
                CallbackUtils.fail(callback, error);
            }

            @Override
            public void onSuccess(Object o) {
                if (getState() == ConferenceClient.ConfState.Ended) {
                    CallbackUtils.fail(callback, ErrorFactory.ofMessage("conf has been ended"));
                    return;
                }
                // A fast-connect call was already accepted at the signaling level, so the callback
                // waits in acceptCallback for onMediaReady. If ICE is already up, media ready
                // fires now with the session key.
                if (fastConnect) {
                    acceptCallback = callback;
                    if (connectionReady) {
                        onMediaReady(getSessionKey());
                    }
                    return;
                }
                ensureLocalStream();
                rtcSession.acceptCall(localStream, buildPublishOptions(), new PeerUtils.CallbackWrapper(callback));
            }
        });
    }

    @Override
    public NetworkType getNetworkType() {
        return networkType;
    }

    @Override
    public void createConfWithCallback(final CreateConfRequest param, final ResultCallback16 callback) {

    }

    /**
     * Stores the request and then places the call. A second request is ignored by createConf, but
     * fetchConfInfo still runs.
     */
    @Override
    public void createConfAsync(final CreateConfRequest param, final ResultCallback16 callback) {
        createConf(param);
        fetchConfInfo(callback);
    }

    @Override
    public void setConfigModel(MoziConfInfoConfigModel model) {

    }

    @Override
    public void setConfInfo(MoziConfInfoModel model) {

    }

    /**
     * Only plays the tone given by style on the audio device. init is ignored.
     */
    @Override
    public void setLayout(int style, boolean init) {
        if (audioDeviceCtl != null) {
            audioDeviceCtl.playTone(style);
        }
    }

    @Override
    public void updateConfInfo(MoziConfInfoModel model, boolean refresh) {

    }

    /**
     * Serves the cached result when one exists; otherwise it queries the VoIP info for this conf
     * id with a fresh request id. Only a success is cached. A failure wraps code and message and
     * sets the message as detail.
     */
    public void queryVoipInfo(final ResultCallback16<MoziCoreGetVoipInfoResultModel> callback) {
        AppLogger.info(TAG, "queryVoipInfo " + getConfId());
        // return cached data
        if (voipInfoResult != null) {
            AppLogger.info(TAG, "queryVoipInfo, return cache");
            CallbackUtils.success(callback, voipInfoResult);
            return;
        }
        // query
        MoziCoreGetVoipInfoModel params = new MoziCoreGetVoipInfoModel();
        params.requestId = MessageIdGenerator.nextId();
        params.roomId = getConfId();
        MoziConfAppService appService = rpcClient.getService(MoziConfAppService.class);
        appService.getVoipInfo(params, new ApiCallback<MoziCoreGetVoipInfoResultModel>() {
            @Override
            public void onSuccess(MoziCoreGetVoipInfoResultModel result) {
                AppLogger.info(TAG, "getVoipInfo success, has license: ${result.userMinutesLicenseResponseModel?.hasLicense}");
                voipInfoResult = result;
                CallbackUtils.success(callback, result);
            }

            @Override
            public void onFailure(@Nullable String errorCode, @Nullable String errorMessage, @Nullable Throwable exception) {
                ErrorFactory msg = ErrorFactory.ofPair(errorCode, errorMessage);
                msg.detail = errorMessage;
                AppLogger.info(TAG, "getVoipInfo exception" + msg);
                CallbackUtils.fail(callback, msg);
            }
        });
    }

    public void queryMeetingInfo(ResultCallback16 callback) {

    }

    public void setConfigOptions(ConferenceOptions param, ResultCallback16 callback) {

    }

    /**
     * A null param does nothing, and the callback is not called.
     */
    @Override
    public void updateSettings(final ConferenceStateChange param, final ResultCallback16 callback) {
        if (param != null) {
            setRemoteVideo(param.videoEnabled, param.videoChangedReason, callback);
        }
    }

    /**
     * Fails when there is no mirror, and refuses to open the camera outside single talk. Opening
     * creates the local stream and starts capture; closing stops capture. Then the inviter member,
     * the mute status (not joined, camera closed) and the preset are updated. It assumes an
     * inviter member exists.
     */
    @Override
    public void setRemoteVideo(boolean isOpen, ConfMember.ChangeReason reason, ResultCallback16 callback) {
        AppLogger.info(TAG, StringUtils.concat("toggleCamera, isOpen: ", String.valueOf(isOpen), "cause: ",
                reason == null ? null : reason.name()));
        ConferenceListener.getInstance();
        if (localMirror == null) {
            CallbackUtils.fail(callback, ErrorFactory.ofCodeAndMessage(0, "no camera"));
            return;
        }
        if (isOpen && !confConfig.isSingleTalk()) {
            CallbackUtils.fail(callback, ErrorFactory.ofCodeAndMessage(0, "can't open camera except video talk"));
            return;
        }
        if (isOpen) {
            ensureLocalStream();
            localMirror.startCapture();
        } else {
            localMirror.stopCapture();
        }
        getCurrentStream().setCameraOpen(isOpen, reason);
        rtcSession.setMuteStatus(!isJoined(), !isOpen);
        confPreset.setCameraOpen(isOpen);
    }

    @Override
    public void setUserRole(RequestParams3 param) {
        changeUserRole(param, null);
    }

    /**
     * The RetryStatusReporter is created on first use and reused for every later status change.
     */
    @Override
    public void changeUserRole(final RequestParams3 param, final ResultCallback16<MoziUserStatusChangeResultModel> callback) {
        if (messageSender == null) {
            messageSender = new RetryStatusReporter(this);
        }
        messageSender.onUserStatusChanged(param, callback);
    }

    public void onStreamBeforeDestroy(ConfMember.PublishState state) {
    }

    /**
     * Both renderer factories differ only in the second constructor argument, 8 here and 2 in
     * createRendererAlt.
     */
    @Nullable
    public RendererImpl createRenderer(int index, int type) {
        return new RendererImpl(getAudioDevice(), 8, index, type) {
            @Override
            public void release() {
                super.release();
            }
        };
    }

    @Nullable
    public RendererImpl createRendererAlt(int index, int type) {
        return new RendererImpl(getAudioDevice(), 2, index, type) {
            @Override
            public void release() {
                super.release();
            }
        };
    }

    /**
     * After the base and service stats, adds bucket_pre_connect ("1" or "0" from isPreConnect) and
     * the current network interface to the string map.
     */
    @Override
    public void collectStats(Map<String, String> map, Map<String, Double> metrics) {
        super.collectStats(map, metrics);
        serviceRegistry.dispatchStats(map, metrics);
        audioStats.collectStats(map, metrics);
        mediaRecorder.collectStats(map, metrics);
        mediaController.fillReportParams(map, metrics);
        if (map != null) {
            map.put("bucket_pre_connect", isPreConnect() ? "1" : "0");
            map.put("network_interface", String.valueOf(networkEnv));
        }
    }

    @Override
    public List<ConferenceClient.EventListener> getEventListeners() {
        return null;
    }

    @Override
    public void setFrameRate(int frameRate) {

    }

    @Override
    public void setVolume(int mode) {

    }

    /**
     * Sends the track types as a user-role change with no other fields, through changeUserRole
     * without a callback.
     */
    @Override
    public void setSubscribedTracks(Integer... trackTypes) {
        setUserRole(new RequestParams3(null, trackTypes));
    }
}
