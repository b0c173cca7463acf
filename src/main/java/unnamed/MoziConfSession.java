package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.mcs.hook.McsHook;
import com.alibaba.android.mozisdk.conf.ConfPreset;
import com.alibaba.android.mozisdk.dev.DevMcsStreamInfoPlugin;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCloseConfModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCloseConfResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoConfigModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziJoinConfFailModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziJoinConfFailResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziJoinConfModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziLeaveConfModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziLeaveConfResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMeetingGroupModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUserStatusChangeResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.UserDeviceDTO;
import com.alibaba.android.mozisdk.request.CreateConfRequest;
import com.alibaba.android.mozisdk.request.JoinConfRequest;
import com.alibaba.doraemon.Doraemon;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.mozi.Logging;
import org.webrtc.mozi.McsEvent;

import owt.base.McsCode;
import owt.base.MediaConstraints;
import owt.base.NetworkEnv;
import owt.base.NetworkType;
import owt.base.OwtSessionConfig;
import owt.base.api.IAudioDeviceCtl;
import owt.base.api.IAudioProcessCtl;

public class MoziConfSession extends BaseConfSession implements CallSession.SessionListener, ConferenceClient.MemberListener,
        CallSession.MediaListener {
    /**
     * Tag for every AppLogger and logMessage line written by this session, and the name given to
     * actionLogger.
     */
    public static final String TAG = "MoziConfSession";
    public long conferenceStartTime;
    /**
     * Set by the first non-null createConf request and never replaced, since createConf ignores
     * later requests; makeCallInternal throws while it is null, and joinConfOnApp reads nick and
     * orgName from it when no join request supplies them.
     */
    public CreateConfRequest createRequest;
    /**
     * Holds either the create RPC response or its error code and message; makeCallInternal reuses
     * a non-null response instead of creating the conference again, so a failed create leaves
     * response null and a retry creates anew.
     */
    public CreateResult createResult;
    /**
     * Set by joinConfWithCallback; requestPublish, joinConfOnApp and connectMcs read it for the
     * multi-client flag, preset, attributes, nick, org name and the fallback login id, and treat
     * null as a session that was not started by a join request.
     */
    public JoinConfRequest joinRequest;
    /**
     * Null means not yet decided; the first setIsLargeConf call fixes it and later calls only
     * assert the same value. isLargeConf returns false while it is null.
     */
    public volatile Boolean largeConf;
    /**
     * Code of the last end request; leaveInternal, reject, setMaxVideos and destroyWithCode write
     * it before tearing down, and toLeaveSubStatus, closeConf and the releaseResources log read it
     * afterwards.
     */
    public int endCode;
    /**
     * Label carried by the ResultCode2 of the last leave, returned by getLeaveMessage.
     */
    public String leaveLabel;
    /**
     * Media access credentials; when set, connectMcs skips fetching them and goes straight to
     * joinMcs, which casts them to ScorerDefault, and getToken and getAppId read the token and app
     * id from it.
     */
    public RequestParams accessInfo;
    /**
     * Camera state stored by setPendingCameraState and consumed, then cleared, by
     * applyPendingCameraState.
     */
    public PendingCameraState pendingSwitch;
    /**
     * True while a connectMcs attempt started by joinMcsInternal is in flight, so concurrent
     * callers queue in mcsJoinCallbacks instead of connecting twice.
     */
    public boolean joiningMcs;
    /**
     * True from the start of the app join RPC until its reply; checkJoinApp refuses to start
     * another join while it is set.
     */
    public boolean joiningApp;
    /**
     * Becomes true only when the app join RPC succeeds; until then setConfMediaFlagInner and
     * notifyStreamUser ignore their input, and checkJoinApp will not join again.
     */
    public boolean joinedApp;
    /**
     * Caller's callback stored by joinInternal; joinApp and notifyJoinCallback complete it and set
     * it to null, so it fires at most once through those paths.
     */
    public ResultCallback16 joinCallback;
    /**
     * elapsedRealtime of the newest camera-open report whose reply was accepted; a reply for an
     * earlier report that arrives later is ignored so an old server answer cannot close the
     * camera.
     */
    public long lastCameraReportTime;
    /**
     * Created on first use by changeUserRole, then reused for every status report.
     */
    public UserStatusListener statusReporter;
    /**
     * Options passed to accept; joinConfOnApp merges their params into the join attributes and
     * falls back to their nick and org name.
     */
    public PresetConfig acceptParams;
    @NonNull
    public ConfPreset confPreset = new ConfPreset();
    /**
     * Callers waiting for the single in-flight media connection; joinMcsInternal completes every
     * entry with the shared result and then clears the list.
     */
    public List<ResultCallback16> mcsJoinCallbacks = new LinkedList<>();
    /**
     * Updated on the main thread by onMcsEvent from network events and returned by getNetworkType.
     */
    public NetworkType networkType = NetworkType.UNKNOWN;
    /**
     * Set to Good or Poor by the matching media events and returned by getMediaConfig; Unknown
     * until the first such event.
     */
    public ConnectionQuality networkQuality = ConnectionQuality.Unknown;
    /**
     * Set from interface-update events in onMcsEvent and reported as network_interface by
     * collectStats.
     */
    public NetworkEnv networkEnv = NetworkEnv.Unknown;
    /**
     * Collects participant ids passed to queryParticipant and delivers them in batches, so many
     * stream events for unknown owners become one queryParticipants call on the media session.
     */
    public EventDelayController<String> participantQueryBatcher = new EventDelayController<>("queryParticipant", 50, 1000,
            new EventDelayController.BatchListener<String>() {
                @Override
                public void onBatch(@NonNull List<String> items) {
                    // A batch arriving after the session ended is dropped, because
                    // releaseResources has already disconnected the media session.
                    if (MoziConfSession.this.getState() == ConferenceClient.ConfState.Ended) {
                        AppLogger.info(TAG, "queryParticipant on Ended drop");
                        return;
                    }
                    // Removes empty ids and duplicates while keeping first-seen order; for example
                    // a batch of a, empty, a, b becomes a, b.
                    LinkedList<String> ids = new LinkedList<>();
                    for (String id : items) {
                        if (!TextUtils.isEmpty(id) && !ids.contains(id)) {
                            ids.add(id);
                        }
                    }
                    // An all-empty batch sends no query.
                    if (ids.size() > 0) {
                        MoziConfSession.this.mcsSession.queryParticipants(ids);
                    }
                }
            });
    /**
     * Traces entry into public actions such as join, leave, reject and toggleCamera.
     */
    public Logger4 actionLogger = new Logger4(TAG, true);
    public Context context;
    @NonNull
    public ConfInfoHolder confInfo;
    /**
     * Feature plugin looked up once in the constructor and possibly null; whether it is null
     * decides which branch of the app join success updates the function list and whether media
     * flags from conf info are applied.
     */
    public ConfInfo meetingGroupService;
    /**
     * Null for incoming calls until notifyStateChanged reaches Running; released in
     * releaseResources.
     */
    public AudioDeviceManager.Handle audioDevice;
    public CallMetrics callMetrics;
    public ConfSessionMembers participantManager;
    public StreamRegistry streamManager;
    /**
     * Join policy built by JoinPolicyFactory from the scene, scene code, source and remote config;
     * rebuilt after the app join succeeds and whenever setSceneCode runs, so checks made before
     * and after may differ.
     */
    public AudioSetting joinPolicy;
    public CallSession mcsSession;
    /**
     * Conference RPC service; setConfService replaces it, for example with the flash-minutes
     * service in createConf.
     */
    public ConferenceService confApi;
    public CommandDispatcher commandDispatcher;
    /**
     * Replaced by LargeConfHeartBeat in setIsLargeConf; started only after the app join succeeds
     * and stopped in releaseResources.
     */
    public HeartBeatController heartbeat;
    /** Told of each change of the conference's media flag (setConfMediaFlagInner). */
    public final List<ConferenceClient.MediaFlagListener> mediaFlagListeners = new CopyOnWriteArrayList<>();
    /**
     * Created only in non-debug builds, so every use checks for null.
     */
    public PipHandler pipHandler;
    public LocalMediaController mediaController;
    public PluginManager pluginManager;
    /**
     * Holds the local mic and conference state; isMicOpen, getConferenceState and setLocalAudio
     * all go through it.
     */
    public ConferenceJoinController selfController;
    /**
     * Read once in the constructor from remote config; chooses the camera stream id over the self
     * stream id when setLayout builds the layout.
     */
    public boolean selfStreamGet;
    /**
     * Read once in the constructor; changes how publish success decides the publish type and
     * whether the mic is muted.
     */
    public final boolean fixCameraPublish;

    public MoziConfSession(@NonNull Context ctx, @NonNull SessionArgs args, @NonNull CallSession session) {
        // The base class receives the config first, so getRemoteStats and the base media fields
        // used below are available.
        super(args.config);
        this.context = ctx;
        this.confInfo = args.confInfo;
        ConfPreset preset = args.preset;
        if (preset != null) {
            confPreset = preset;
        }

        // Incoming calls do not acquire the audio device here. notifyStateChanged() acquires it when
        // the call reaches Running.
        ConferenceClient.StartType type = args.startType;
        // With no start type the device is acquired right away, the same as for non-incoming
        // calls.
        if (type != null) {
            setCause(type);
            if (cause != ConferenceClient.StartType.Incoming) {
                audioDevice = createAudioDeviceHandle();
            }
        } else {
            audioDevice = createAudioDeviceHandle();
        }

        callMetrics = new CallMetrics(this);
        participantManager = new ConfSessionMembers(this);
        streamManager = new StreamRegistry(this);
        // Built here with the scene from the initial conf info; the app join success rebuilds it
        // once the server has filled in scene details.
        joinPolicy = JoinPolicyFactory.create(confInfo.getScene(), confInfo.getSceneCode(), getAudioManager(), getRemoteStats());

        AppLogger.info(TAG, "use mcs sdk");
        // getSessionConfig() reads through getVideoSettings(), so mcsSession must be set before the
        // config calls below.
        this.mcsSession = session;
        // The media session is initialised before listeners are attached and before its session
        // config is read.
        session.init();
        this.confApi = new MoziConfRpcServiceImpl(this);
        this.mcsSession.addSessionListener(this);

        OwtSessionConfig config = getSessionConfig();
        if (config != null) {
            // Copies the remote-config switch into the media session config so the media layer
            // sees the same value.
            boolean enabled = getRemoteStats().isEnabled(ConfConfig.FeatureKeys.ENABLE_INMEETING_SI_CONFIG_260819);
            config.setProperty(OwtSessionConfig.GrayKey.ENABLE_INMEETING_SI_CONFIG_260819, enabled);
            AppLogger.info(TAG, "[constructor] inject enable_inmeeting_si_config_260819 to owt : " + enabled);
        }

        // Media callbacks from the session reach this object only when this gray key is set in the
        // session config.
        if (getSessionConfig().getProperty(OwtSessionConfig.GrayKey.OPT_SCREEN_SMALL_WINDOW)) {
            mcsSession.setMediaListener(this);
        }

        // For transcribe conferences with the feature switch on, the media engine is told to take
        // audio focus when it sets the audio mode.
        if (getRemoteStats() != null && getRemoteStats().isEnabled(ConfConfig.FeatureKeys.ENABLE_A1_AUDIO_MODE_SET_FOCUS)
                && confInfo.isTranscribe() && mediaEngine != null) {
            AppLogger.info(TAG, "[constructor] use audio mode set focus.");
            mediaEngine.setAudioModeFocus(true);
        }

        // For transcribe conferences with this switch on, audio playback starts disabled in the
        // media session.
        if (getRemoteStats() != null && getRemoteStats().isEnabled(ConfConfig.FeatureKeys.ENABLE_A1_AUDIO_PLAY_DEFAULT_CLOSE)
                && confInfo.isTranscribe()) {
            session.setDefaultAudioPlay(false);
        }

        commandDispatcher = new CommandDispatcher(getRemoteStats());
        participantManager.attachSession(this);
        participantManager.addMemberChangeListener(this);
        heartbeat = new ConfHeartbeat(this);
        if (!BuildConfig4.DEBUG) {
            pipHandler = new PipHandler(this);
        }
        mediaController = mcsSession.getMediaController();
        this.pluginManager = new PluginManager(ctx, this, callMetrics);
        pluginManager.init(this);
        // Only large rooms raise the file-descriptor limit, and only when the device API level
        // lies inside the configured range, inclusive at both ends.
        if (confInfo.isLargeRoom()) {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= SdkContext.Holder.get().getFdLimitRange().min
                    && sdkInt <= SdkContext.Holder.INSTANCE.getFdLimitRange().max) {
                McsHook.increaseFdLimit();
            }
        }

        // Camera info receives the conference extension info as a map so camera code can use
        // server extras.
        if (getCameraInfo() != null) {
            getCameraInfo().setExtras(MapUtils2.toMap(confInfo.getExtInfo()));
        }

        // Registers this session with the SDK context and mirrors logging according to its current
        // log switch.
        SdkContext.Holder.get().register(this);
        setupLogging(SdkContext.Holder.INSTANCE.isLogEnabled());

        if (getVideoSettings() != null && DevMcsStreamInfoPlugin.isPluginEnabled(getVideoSettings())) {
            DevMcsStreamInfoPlugin.setMonitoring(getVideoSettings(), true);
        }

        // Mic and self control state is created after the plugins so it can use them.
        selfController = new MicControlImpl(this);
        meetingGroupService = getFeature(ConfInfo.class);
        selfStreamGet = getRemoteStats().isEnabled(ConfConfig.FeatureKeys.OPT_SELF_STREAM_GET);
        fixCameraPublish = getRemoteStats().isEnabled(ConfConfig.FeatureKeys.FIX_CAMERA_PUBLISH_250220);

        confInfo.addSettingListener(new ConferenceClient.DefaultEventListener() {
            @Override
            public void onTrackChanged(MeetingLockType type, ControlSetting oldStatus, ControlSetting newStatus) {
                // Reacts only when the conference lock setting flips between locked and unlocked,
                // not on other setting changes.
                if (type == MeetingLockType.LockConf
                        && (oldStatus.isEnabled() ? ConfInfoHolder.ConfLockState.LOCK : ConfInfoHolder.ConfLockState.UNLOCK)
                        != (newStatus.isEnabled() ? ConfInfoHolder.ConfLockState.LOCK : ConfInfoHolder.ConfLockState.UNLOCK)) {
                    for (ConferenceClient.EventListener listener : MoziConfSession.this.getEventListeners()) {
                    }
                }
            }
        });
    }

    /**
     * Runs on the main thread and does nothing when the participant manager is gone, so it can be
     * posted from media-event threads.
     */
    private void notifySyncConfInfoFinish() {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                ConfSessionMembers manager = MoziConfSession.this.participantManager;
                if (manager != null) {
                    manager.onSyncInfoFinish();
                    AppLogger.info(TAG, "onSyncConferenceInfoFinish");
                }
            }
        });
    }

    /**
     * Main-thread counterpart of notifySyncConfInfoFinish; syncUserList and the sync-start media
     * event post it to open a sync batch.
     */
    private void notifySyncConfInfoStart() {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                ConfSessionMembers manager = MoziConfSession.this.participantManager;
                if (manager != null) {
                    manager.onSyncInfoStart();
                }
            }
        });
    }

    private static void logMessage(String info) {
        AppLogger.info(TAG, info);
    }

    /**
     * Releases the session when it has already ended; returns whether it had.
     */
    private boolean releaseIfEnded() {
        // Used after an asynchronous step completes; if the session ended meanwhile, the resources
        // acquired by that step, such as a fresh media connection, are released and the caller
        // reports failure.
        if (getState() == ConferenceClient.ConfState.Ended) {
            AppLogger.debug(TAG, "conf has been destroyed");
            releaseResources();
            return true;
        }
        return false;
    }

    /**
     * The session object exists only after the media session has been created; CallSessionFactory
     * gets a join policy built from the args with source Mcs, its failure is passed straight to
     * the callback, and on success the new session is constructed inside the callback and handed
     * over.
     */
    public static void createSession(@NonNull Context ctx, @NonNull SessionArgs args, ResultCallback16<MoziConfSession> callback) {
        new CallSessionFactory();
        CallSessionFactory.create(ctx,
                JoinPolicyFactory.create(args.confInfo.getScene(), args.confInfo.getSceneCode(), ConfSource.Mcs, args.config),
                args.config, args.confInfo, args.startType, new ResultCallback16<CallSession>() {
                    @Override
                    public void onFailure(ErrorFactory error) {
                        Callbacks.fail(callback, error);
                    }

                    @Override
                    public void onSuccess(CallSession session) {
                        Callbacks.succeed(callback, new MoziConfSession(ctx, args, session));
                    }
                });
    }

    /**
     * Teardown shared by destroy and releaseIfEnded: plugins stop, the audio device is released,
     * queued participant queries are dropped, media disconnects, members, plugins and mic control
     * are released, the heartbeat stops and the RPC service is destroyed; the switch to Ended
     * comes last among these steps.
     */
    public void releaseResources() {
        AppLogger.info(TAG, StringUtils.concat("conf destroy ", getConfId(), " end code: ", String.valueOf(endCode)));
        pluginManager.stop();
        AudioDeviceManager.Handle device = audioDevice;
        if (device != null) {
            device.release();
        }
        participantQueryBatcher.clearEvents();
        mcsSession.disconnect();
        participantManager.destroy();
        pluginManager.release();
        selfController.release();
        heartbeat.setRunning(false);
        ConferenceService api = confApi;
        if (api != null) {
            api.destroy();
        }
        // Setting Ended here is what makes later leave, destroy and callback checks in this class
        // return early.
        switchState(ConferenceClient.ConfState.Ended);
        AppLogger.currentSession = null;
    }

    @Override
    public MicState getConferenceState() {
        return selfController.getConferenceState();
    }

    @Override
    public boolean isAudioEnabled() {
        return false;
    }

    @Override
    public void onStreamAdded(ConfMember participant) {
        // A peer-to-peer conference that grows past two members clears its scene code, which also
        // rebuilds joinPolicy through setSceneCode.
        if (participantManager.getMemberCount() > 2 && confInfo.isP2p()) {
            setSceneCode(null);
        }
        // Publish state is refreshed only for active participants, using the media-side group
        // found by their session id.
        if (participant != null && participant.getAttendState() == ConfMember.AttendState.Active) {
            notifyStreamUser(mcsSession.getGroup(participant.getSessionId()));
        }
    }

    @Override
    public void grantAudioRecordPermission() {
        actionLogger.trace("grantAudioRecordPermission");
        mcsSession.grantAudioRecordPermission();
    }

    @Override
    public void createConf(CreateConfRequest request) {
        actionLogger.trace("prepareCall");
        AppLogger.info(TAG, "prepare call");
        if (request != null && createRequest == null) {
            this.createRequest = request;
            // Preparing audio here lets the audio manager start before the create RPC returns.
            if (request.prepareAudio) {
                mcsSession.getAudioManager().prepare();
            }
            confInfo.setTitle(request.getTitle());
            confInfo.setSceneCode(request.getSceneCode());
            confInfo.setBizType(request.getBizType());
            // Flash-minutes conferences swap in their own RPC service before any create or join
            // RPC is sent.
            if (confInfo.isFlashMinutes()) {
                setConfService(new FlashMinutesRpcServiceImpl(this));
            }
            String groupId = createRequest.groupId;
            if (groupId != null) {
                // A group id that cannot be parsed is stored as 0.
                confInfo.setGroupId(ConvertUtil2.parseLongOrDefault(groupId, 0L));
            }

            ConfPreset preset = request.getPreset();
            if (preset != null) {
                confPreset = preset;
            }

            // Invitees become local members only in ordinary conferences; large rooms and webinars
            // skip them and load members elsewhere.
            if (!confInfo.isLargeRoom() && !confInfo.isWebinar()) {
                for (String pid : request.getInvitees()) {
                    ConfMember.Builder builder = new ConfMember.Builder(this);
                    builder.identity = pid;
                    ConfMember participant = builder.build();
                    participantManager.addMember(participant);
                }
            }
            getSelfParticipant().setRoleFlags(3);
        }
    }

    @Override
    public void setIsLargeConf(boolean isLargeConf) {
        // Must run on the main thread; the first call decides, and a later call with a different
        // value fails the runtime check instead of switching modes.
        RuntimeCheck2.checkMainThread();
        if (largeConf != null) {
            RuntimeCheck2.check(largeConf.equals(isLargeConf), "mIsLargeConf can't change!");
            return;
        }
        if (isLargeConf) {
            // The old heartbeat is stopped before it is replaced, so two heartbeats never run
            // together.
            heartbeat.setRunning(false);
            heartbeat = new LargeConfHeartBeat(this);
            pluginManager.register(LargeConfService.class, new LargeConfService());
            // With this gray key, large conferences stop signalling mic state through the media
            // controller.
            if (mcsSession.getSessionConfig().getProperty(OwtSessionConfig.GrayKey.OPT_LARGE_CONF_MUTE_SIGNAL)) {
                mediaController.setSignalEnabled(false);
            }
        }

        CallSession session = getVideoSettings();
        if (session != null) {
            // Also stored in the session config, where publish success reads it to decide whether
            // to signal an audio mute.
            session.getSessionConfig().setProperty(OwtSessionConfig.GrayKey.IS_LARGE_CONF, isLargeConf);
        }
        AppLogger.info(TAG, "setIsLargeConf:" + isLargeConf);
        largeConf = isLargeConf;
    }

    /**
     * True for every change reason except PstnMode and LocalOnly.
     */
    public final boolean isNotPstnOrLocal(ConfMember.ChangeReason reason) {
        return reason != ConfMember.ChangeReason.PstnMode && reason != ConfMember.ChangeReason.LocalOnly;
    }

    @Override
    @Nullable
    public OwtSessionConfig getSessionConfig() {
        // Reads through getVideoSettings, so it depends on mcsSession having been set in the
        // constructor.
        return getVideoSettings().getSessionConfig();
    }

    @Override
    public void setConfService(@NonNull ConferenceService controlService) {
        this.confApi = controlService;
    }

    @Override
    public void addMemberListener(ConferenceClient.MemberListener listener) {
        participantManager.addMemberChangeListener(listener);
    }

    public final boolean isNotPstn(ConfMember.ChangeReason reason) {
        return reason != ConfMember.ChangeReason.PstnMode;
    }

    @Override
    public boolean isLargeConf(boolean checkInit) {
        ConfInfoHolder info = confInfo;
        if (info != null && (info.isLargeRoom() || confInfo.isWebinar()) && !MoziConfUtils.isClassroomSession(this)) {
            if (checkInit && BuildConfig4.DEBUG) {
                RuntimeCheck2.check(largeConf != null, "isLargeConf need Call After isLargeConf init");
            }
            if (largeConf == null) {
                return false;
            }
            return largeConf;
        }
        return false;
    }

    /**
     * Stores a fresh elapsed-time string under the restrict key each call, so every restriction
     * writes a new value to the media state.
     */
    public final void showCameraRestrictToast() {
        getMediaState().put("k_local_ext_open_camera_restrict_message", String.valueOf(SystemClock.elapsedRealtime()));
    }

    @Override
    public void onStreamRemoved(ConfMember participant) {
    }

    @Override
    public void reject(ConferenceEndReason subStatus) {
        actionLogger.trace("reject");
        AppLogger.info(TAG, "reject " + getConfId() + ConferenceEndReason.describe(subStatus));
        if (getSelfParticipant().getAttendState() == ConfMember.AttendState.Active) {
            leave();
            return;
        }
        MoziJoinConfFailModel model = new MoziJoinConfFailModel();
        model.conferenceId = getConfId();
        model.participantId = getSessionId();
        if (subStatus != null) {
            model.subStatus = String.valueOf(subStatus.code);
        }
        confApi.joinConfFail(model, new RpcHandler<MoziJoinConfFailResultModel>() {
            @Override
            public void onSuccess(MoziJoinConfFailResultModel resultModel) {
                AppLogger.info(TAG, "reject success");
            }

            @Override
            public void onFailure(String code, String message, Throwable throwable) {
                AppLogger.warn(TAG, "reject failed " + ErrorFactory.of(code, message));
            }
        });
        // The end code is derived from the reason before destroy, so the teardown log shows it.
        endCode = ConfHelper.getStatusCode(subStatus);
        destroy();
    }

    @Override
    public void joinConference(ConfListener result) {
        if (result == null) {
            return;
        }
        createResult = new CreateResult(result);
        confInfo.setConfId(result.conferenceId);
        confInfo.setRoomInfo(result);
        // Access info from the response means the later media connect can skip fetching it.
        setAccessInfo(result.accessInfo);
        getFunctionService().setListener(result);
        confInfo.setChatId(result.chatId);
        confInfo.setLiveId(result.liveId);
    }

    @Override
    public void publishStream(CallStateSource stream, ResultCallback16 callback) {
    }

    @Override
    public void setCellularStrategy(CellularStrategy strategy) {
        actionLogger.trace("setCellularStrategy");
        mcsSession.setCellularStrategy(strategy);
    }

    @Override
    public void toggleCamera(boolean open, ConfMember.ChangeReason cause) {
        setRemoteVideo(open, cause, null);
    }

    @Override
    @NonNull
    public ConfSessionMembers getAudioState() {
        return participantManager;
    }

    /**
     * Runs only while Joining with a paused join policy; it covers the cases joinMcs leaves out,
     * publishing when the policy is not in media mode and subscribing when it is not media-only.
     */
    public final void checkJoinPublish() {
        if (getState() == ConferenceClient.ConfState.Joining && joinPolicy.isPaused()) {
            if (!joinPolicy.isMcsMode() && confPreset.isPublishOnJoin()) {
                requestPublish(true);
            }
            if (!joinPolicy.isMcsOnly()) {
                requestSubscribe();
                // Media readiness depends on whether this side started the call, as passed to
                // canRecordWith.
                if (joinPolicy.canRecordWith(cause == ConferenceClient.StartType.Call)) {
                    setMediaReady(true);
                }
            }
        }
    }

    @Override
    public void onRemoteStreamInfo(RemoteStreamInfo event) {
        logMessage("onPipVideoStreamSubscribeEvent");
        RenderParams options = new RenderParams();
        options.useAudio = false;
        RenderConfig video = options.renderConfig = new RenderConfig();
        video.setQuality(AggregateMode.High);
        options.useVideo = true;
        getVideoSettings().getSubscriber().subscribe(new StreamSessionAdapter(event), options, new ResultCallback16() {
            @Override
            public void onFailure(ErrorFactory error) {
            }

            @Override
            public void onSuccess(Object result) {
            }
        });
    }

    public LayoutService getLayoutService() {
        return getFeature(LayoutService.class);
    }

    @Override
    public ConnectionQuality getMediaConfig() {
        // Returns the last quality reported by network events, Unknown before any arrives.
        return networkQuality;
    }

    public final void pushLiveStream() {
        // The live-stream request carries the conf id, the live URL and, when the media session
        // has a self stream, its stream id.
        LiveStreamRequest model = new LiveStreamRequest();
        model.confId = getConfId();
        model.liveUrl = confInfo.getLiveUrl();
        StreamItem item = mcsSession.getSelfStream();
        if (item != null) {
            model.streamId = item.getStreamId();
        }
        new RpcCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                AppLogger.info(TAG, "pushLiveStream success");
                setLayout();
            }

            @Override
            public void onFailure(String code, String message, Throwable throwable) {
                AppLogger.error(TAG, "pushLiveStream failed: " + ErrorFactory.of(code, message));
            }
        };
    }

    @Override
    public CellularStrategy getCellularStrategy() {
        return mcsSession.getCellularStrategy();
    }

    @Override
    public void leave(ResultCode2 reason) {
        actionLogger.trace("leave");
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                leaveInternal(reason);
            }
        });
    }

    @Override
    public void addActionListener(ConferenceClient.ActionListener listener) {
        participantManager.addSyncListener(listener);
    }

    public final void publishCameraNow() {
        requestPublish(false);
    }

    @Override
    public int getCameraCount() {
        return mediaController.getCameraCount();
    }

    @Override
    public String getLeaveMessage() {
        return leaveLabel;
    }

    /**
     * Publishes the local camera stream; on failure the session leaves and the pending join
     * callback fails, and on success local mute states are applied before the join continues.
     */
    public final void requestPublish(boolean retry) {
        PublishService.Request publishRequest = new PublishService.Request("camera");
        publishRequest.profile = confPreset.getPublishProfile();
        publishRequest.retry = retry;
        JoinConfRequest request = joinRequest;
        // Video is published unless this is a multi-client join whose preset has the camera
        // closed; for example a multi-client request with cameraOpen false publishes audio only,
        // while no join request or no preset publishes video.
        publishRequest.publishVideo = request == null || !request.isMultiClientJoin() || joinRequest.getPreset() == null
                || joinRequest.getPreset().isCameraOpen();
        logMessage("requestPublish pubVideo=" + publishRequest.publishVideo);
        getSignalState().publish(publishRequest, new ResultCallback16() {
            @Override
            public void onFailure(ErrorFactory error) {
                AppLogger.warn(TAG, "publish failed ".concat(ErrorFactory.describe(error)));
                recordErrorCode(error);
                // Compares codes as decimal strings, so error code 50413 leaves with 50413 and any
                // other code, for example 40001, leaves with 10008.
                int code = !String.valueOf(50413).equals(String.valueOf(error.code)) ? 10008 : 50413;
                leaveWithCode(code);
                notifyJoinCallback(error);
            }

            @Override
            public void onSuccess(Object result) {
                AppLogger.info(TAG, "publish success");
                // A publish reply that arrives after the session ended changes nothing.
                if (getState() == ConferenceClient.ConfState.Ended) {
                    return;
                }
                // With fixCameraPublish on, an active screen-cast keeps the self member's publish
                // type; otherwise the type becomes camera publish with the camera video stream id
                // when streams are split.
                if (!fixCameraPublish || !mcsSession.getPublisher().isPublishing("screen-cast")) {
                    getSelfParticipant().setPublishType(ConfMember.PublishType.CameraPublish,
                            mcsSession.getPublisher().getStreamId("camera", mcsSession.isSplitStream() ? StreamMediaType.Video : null));
                }
                // Publishing sends a live video track, so a closed camera needs an explicit video
                // mute right after publish.
                if (!isCameraOpen() && getSignalState().hasTrack("camera", StreamMediaType.Video)) {
                    getSignalState().muteTrack("camera", MediaConstraints.TrackKind.VIDEO, true, null);
                }
                // Whether the mic is muted is read from the media controller when fixCameraPublish
                // is on, otherwise from the mic control state; large conferences skip signalling
                // that mute.
                if ((fixCameraPublish ? mcsSession.getMediaController().isMicMuted() : !isMicOpen())
                        && getSignalState().hasTrack("camera", StreamMediaType.Audio)) {
                    AppLogger.info(TAG, "Do not signal mute after publish, LargeConf");
                    if (!mcsSession.getSessionConfig().getProperty(OwtSessionConfig.GrayKey.IS_LARGE_CONF)) {
                        getSignalState().muteTrack("camera", MediaConstraints.TrackKind.AUDIO, true, null);
                    }
                }
                if (getSelfParticipant().hasAudioFlag()) {
                    pushLiveStream();
                }
                // With a paused policy the app join waits on publish and subscribe, so each
                // success re-checks checkJoinApp; otherwise the session may already be ready to
                // run.
                if (joinPolicy.isPaused()) {
                    checkJoinApp();
                    return;
                }
                checkSwitchRunning();
            }
        });
    }

    @Override
    public StreamInfo getMember(String streamId) {
        return streamManager.get(streamId);
    }

    @Override
    public void switchCamera() {
        setRecordingEnabled(!mediaController.isFrontCamera());
    }

    @Override
    public ConfMember findStream(String publishId) {
        StreamItem item = mcsSession.getRemoteStream(publishId);
        if (item == null) {
            return null;
        }
        return findRemoteStream(item.getOrigin());
    }

    /**
     * Subscribes remote audio; failure leaves with 10009 and fails the pending join callback, and
     * success makes the same paused-policy choice as publish success.
     */
    public final void requestSubscribe() {
        callMetrics.startStateE();
        mcsSession.getSubscriber().subscribeAudio(new ResultCallback16() {
            @Override
            public void onFailure(ErrorFactory error) {
                callMetrics.stopStateE(error);
                recordErrorCode(error);
                leaveWithCode(10009);
                notifyJoinCallback(error);
            }

            @Override
            public void onSuccess(Object result) {
                callMetrics.finishStateE();
                if (joinPolicy.isPaused()) {
                    checkJoinApp();
                    return;
                }
                checkSwitchRunning();
            }
        });
    }

    @Override
    public void setMicMuted(boolean mute) {
        mediaController.setMicMuted(mute);
    }

    @Override
    public int getEndCode() {
        return endCode;
    }

    /** As P2pSession, through the audio device controller. */
    @Override
    public void muteAudioRender(boolean mute) {
        IAudioDeviceCtl ctl = getAudioDevice();
        if (ctl != null) {
            ctl.muteRender(mute);
        }
    }

    @Override
    public void sendMessage(DataMessage msg, ResultCallback16 callback) {
        MoziRemoteService service = getFeature(MoziRemoteService.class);
        if (service == null) {
            Callbacks.fail(callback, ErrorFactory.ofMessage("no control service"));
            return;
        }
        service.sendEntityPayload(msg, callback);
    }

    /**
     * Transcribe conferences take the default device; others take the receiver for audio scenes
     * and the speaker otherwise.
     */
    public final AudioDeviceManager.Handle createAudioDeviceHandle() {
        if (confInfo.isTranscribe()) {
            return AudioDeviceManager.getInstance().acquireDefault();
        }
        AudioDevice2 route = confInfo.isAudioScene() ? AudioDevice2.Receiver : AudioDevice2.Speaker;
        return AudioDeviceManager.getInstance().acquire(route);
    }

    @Override
    @NonNull
    public LocalMediaController getMediaController() {
        return mediaController;
    }

    @Override
    public ConfPreset getConfPreset() {
        return confPreset;
    }

    public final void postRunnable(Runnable runnable) {
        MainThread.post(runnable);
    }

    @Override
    public void setFrameRate(int frameRate) {
        mediaController.setFrameRate(frameRate);
    }

    @Override
    public void setConfMediaFlag(int flag, long oprTime) {
        setConfMediaFlagInner(flag, oprTime);
    }

    public MoziConfService getFunctionService() {
        return getFeature(MoziConfService.class);
    }

    /**
     * Ignored until the app join has succeeded; joinConfOnApp sets joinedApp before it calls
     * setConfInfo, so the flag delivered with the join result is applied.
     */
    public final void setConfMediaFlagInner(int flag, long oprTime) {
        if (!joinedApp) {
            AppLogger.debug(TAG, "setConfMediaFlagInner before app Join, return");
            return;
        }
        int oldFrag = confInfo.getMediaFlag();
        // Untimed updates always store the flag and mute or unmute only when bit 0 changes; for
        // example old flag 0 and new flag 1 calls muteAll(1), while old 1 and new 3 does not.
        if (oprTime <= 0) {
            confInfo.setMediaFlag(flag);
            AppLogger.debug(TAG, "setConfMediaFlag:" + flag + " oldFrag:" + oldFrag);
            if ((oldFrag & 1) != (flag & 1)) {
                muteAll(flag);
            }
            // Listeners hear only real changes, with the old and new flag.
            if (oldFrag != flag) {
                for (ConferenceClient.MediaFlagListener listener : mediaFlagListeners) {
                    if (listener != null) {
                        listener.onMediaFlagChanged(oldFrag, flag);
                    }
                }
            }
        } else {
            // Timed updates always store the flag but call muteAll only when oprTime is newer than
            // the stored time; for example stored time 100 and oprTime 90 updates the flag without
            // muteAll.
            AppLogger.info(TAG, new StringBuilder("setConfMediaFlagInner:").append(oprTime)
                    .append(" lastTime:")
                    .append(confInfo.getMediaFlagTime())
                    .toString());
            confInfo.setMediaFlag(flag);
            AppLogger.debug(TAG, "setConfMediaFlag:" + flag + " oldFrag:" + oldFrag);
            if (oprTime > confInfo.getMediaFlagTime()) {
                // Advancing the stored time means an older timed update that arrives later cannot
                // reapply mute-all.
                confInfo.setMediaFlagTime(oprTime);
                muteAll(flag);
            }
            if (oldFrag != flag) {
                for (ConferenceClient.MediaFlagListener listener : mediaFlagListeners) {
                    if (listener != null) {
                        listener.onMediaFlagChanged(oldFrag, flag);
                    }
                }
            }
        }
    }

    @Override
    public void toggleCamera(boolean open) {
        toggleCamera(open, ConfMember.ChangeReason.Unknown);
    }

    @Override
    public void setLayout(int mode, boolean isLocalRegion) {
        mcsSession.playTone(mode);
    }

    @Override
    public void switchCamera(CameraIntent params) {
        actionLogger.trace("switchCamera");
        AppLogger.info(TAG, "switchCamera: " + params);
        mediaController.switchCamera(params, new ResultCallback16() {
            @Override
            public void onFailure(ErrorFactory error) {
                AppLogger.info(TAG, "switch camera failed: ".concat(ErrorFactory.describe(error)));
                if (error != null) {
                    HashMap<String, String> stats = new HashMap<>(3);
                    stats.put("errorCode", String.valueOf(error.code));
                    stats.put("errorMsg", error.message);
                    stats.put("errorTips", error.tips);
                }
            }

            @Override
            public void onSuccess(Object result) {
            }
        });
    }

    /**
     * Builds a single full-screen layout for the local stream and checks that conf id, stream id
     * and layout are all present before going further.
     */
    public final void setLayout() {
        LayoutRequest data = new LayoutRequest();
        data.confId = getConfId();
        StreamItem item = mcsSession.getSelfStream();
        if (item != null) {
            data.streamId = item.getStreamId();
        }
        // With selfStreamGet on, the layout uses the camera stream id and stays empty if there is
        // none; otherwise it uses the self stream id.
        if (selfStreamGet) {
            if (!TextUtils.isEmpty(mcsSession.getCameraStreamId())) {
                LayoutConfig.StreamConfig.Region2.Area area = LayoutConfig.StreamConfig.Region2.Area.fullScreen();
                // The single region has id 1, no box and a rectangle covering the full screen.
                LayoutConfig.StreamConfig.Region2 region = new LayoutConfig.StreamConfig.Region2.Builder().config;
                region.id = "1";
                region.hasBox = false;
                region.shape = LayoutConfig.StreamConfig.Region2.Shape2.RECT;
                region.area = area;
                data.layout = LayoutConfig.ofSingle(new LayoutConfig.StreamConfig(mcsSession.getCameraStreamId(), region)).toJsonString();
            }
        } else if (mcsSession.getSelfStream() != null) {
            LayoutConfig.StreamConfig.Region2.Area area = LayoutConfig.StreamConfig.Region2.Area.fullScreen();
            LayoutConfig.StreamConfig.Region2 region = new LayoutConfig.StreamConfig.Region2.Builder().config;
            region.id = "1";
            region.hasBox = false;
            region.shape = LayoutConfig.StreamConfig.Region2.Shape2.RECT;
            region.area = area;
            data.layout = LayoutConfig.ofSingle(
                    new LayoutConfig.StreamConfig(mcsSession.getSelfStream().getStreamId(), region)).toJsonString();
        }
        // Any missing field is logged as illegal args instead.
        if (!TextUtils.isEmpty(data.confId) && !TextUtils.isEmpty(data.streamId)
                && !TextUtils.isEmpty(data.layout)) {
            new RpcCallback<Object>() {
                @Override
                public void onSuccess(Object result) {
                    AppLogger.info(TAG, "setLayout success");
                }

                @Override
                public void onFailure(String code, String message, Throwable throwable) {
                    AppLogger.info(TAG, "setLayout failed: " + ErrorFactory.of(code, message));
                }
            };
            return;
        }
        AppLogger.info(TAG, "setLayout failed: illegal args");
    }

    @Override
    public void setMediaReady(boolean ready) {
        mcsSession.getPublisher().setSuspended(!ready);
    }

    @Override
    public void setSubscribedTracks(Integer... statuses) {
        setUserRole(new RequestParams3(null, statuses));
    }

    public final void updateConfPreset(ConfPreset preset) {
        if (preset != null) {
            confPreset = preset;
        }
    }

    @Override
    public void onSessionEvent(String type, String[] args) {
        String clientInfo = mcsSession.getSdkVersion();
        confApi.fetchConferenceAccessInfo(getConfId(), getSelfParticipant().getMemberInfo().participantId, ConfUtils.getLoginId(this), clientInfo,
                new ResultCallback16<ScorerDefault>() {
                    @Override
                    public void onFailure(ErrorFactory error) {
                        AppLogger.info(TAG, "onServerRejoin getAccessInfo failure ".concat(ErrorFactory.describe(error)));
                    }

                    @Override
                    public void onSuccess(ScorerDefault params) {
                        if (getState() == ConferenceClient.ConfState.Ended) {
                            AppLogger.info(TAG, "onServerRejoin getAccessInfo success conf ended");
                            return;
                        }
                        AppLogger.info(TAG, "onServerRejoin getAccessInfo success");
                        setAccessInfo(params);
                        if (params instanceof ScorerDefault) {
                            String token = params.value;
                            // The token appears in the log only when it is empty; otherwise it is
                            // masked.
                            AppLogger.info(TAG, "onServerRejoin token=" + (TextUtils.isEmpty(token) ? token : "***"));
                            mcsSession.connectWithIds(token, null, new ResultCallback16() {
                                @Override
                                public void onFailure(ErrorFactory error) {
                                    AppLogger.info(TAG, "rejoinServer failure ".concat(ErrorFactory.describe(error)));
                                }

                                @Override
                                public void onSuccess(Object result) {
                                    AppLogger.info(TAG, "rejoinServer success");
                                }
                            });
                        }
                    }
                });
    }

    @Override
    public IAudioProcessCtl getAudioProcessor() {
        CallSession session = getVideoSettings();
        if (session == null) {
            return null;
        }
        return session.getAudioProcessControl();
    }

    @Override
    public void createConfAsync(CreateConfRequest request, ResultCallback16 callback) {
        createConf(request);
        makeCall(callback);
    }

    /**
     * Acts only for type 1 with a non-empty message; other types and empty messages are ignored.
     */
    public final void showJoinAlertMessage(Integer type, String title, String message) {
        if (type != null && !TextUtils.isEmpty(message)) {
            AppLogger.info(TAG, "showJoinAlertMessage: type = " + type + "; title=" + title + " message=" + message);
            if (type.intValue() == 1) {
                // Without the v2 switch the raw message is stored; with it a JSON object is
                // stored, for example title T and message M give alert_title T and alert_message
                // M, and an empty title is left out.
                if (!getRemoteStats().isEnabled(ConfConfig.FeatureKeys.IS_JOIN_ALERT_DIALOG_V2)) {
                    getMediaState().put("k_local_ext_join_alert_message", message);
                    return;
                }
                try {
                    JSONObject object = new JSONObject();
                    if (!TextUtils.isEmpty(title)) {
                        object.put("alert_title", title);
                    }
                    object.put("alert_message", message);
                    getMediaState().put("k_local_ext_join_alert_message", object.toString());
                } catch (JSONException e) {
                    AppLogger.errorWithTrace(TAG, "showJoinAlertMessage", e);
                }
            }
        }
    }

    @Override
    public void removeCommandListener(ToggleHandler listener) {
        if (listener != null) {
            commandDispatcher.removeListener(listener);
        }
    }

    @Override
    public boolean updateStreamType(ConfMember.AttendState state, int cameraState) {
        ConfMember user = getSelfParticipant();
        if (user != null && user.getAttendState() == state) {
            user.setAttendState(state, cameraState, null);
            setSubscribedTracks(5, 6);
        }
        return false;
    }

    /**
     * An empty or null list does nothing, not even start and finish notifications.
     */
    public final void syncUserList(List<MoziConfUserModel> users, boolean isNew) {
        if (CollectionUtils2.isEmpty(users)) {
            return;
        }
        CallSession session = getVideoSettings();
        // Brackets member processing with sync start and finish notifications, then refreshes the
        // publish state of every user the media session knows.
        notifySyncConfInfoStart();
        participantManager.handleUserModelList(users, null, isNew, null);
        session.visitUsers(new UserVisitor() {
            public boolean visitUser(RemoteUser user) {
                MoziConfSession.this.notifyStreamUser(user);
                return false;
            }

            @Override
            public boolean visit(Object item) {
                visitUser((RemoteUser) item);
                return false;
            }
        });
        notifySyncConfInfoFinish();
    }

    @Override
    public void onStreamUpdated(ConfMember.StateChangeEvent event) {
        if (event == null || event.getOwner() == null) {
            return;
        }
        if (event.getEvent() == ConfMember.MemberEvent.Attend) {
            if (event.getOwner().getAttendState() == ConfMember.AttendState.Active) {
                notifyStreamUser(mcsSession.getGroup(event.getOwner().getSessionId()));
            }
            checkRemoteAppJoin();
            if (event.getOwner() != null
                    && event.getOwner().getAttendState() == ConfMember.AttendState.Leaved) {
                String pid = event.getOwner().getSessionId();
                if (!StringUtils.isBlank(pid)) {
                    mcsSession.removeUsers(Collections.singletonList(pid));
                }
            }
        }

        // The self member is excluded, so only the remote side answering a call triggers
        // checkSwitchRunning.
        if (getState() == ConferenceClient.ConfState.Calling && event.getEvent() == ConfMember.MemberEvent.Attend
                && event.getOwner() != getSelfParticipant()
                && event.getOwner().getAttendState() == ConfMember.AttendState.Active) {
            checkSwitchRunning();
        } else if (event.getEvent() == ConfMember.MemberEvent.SessionId) {
            if (!TextUtils.isEmpty(event.getOwner().getSessionId())) {
                notifyStreamUser(mcsSession.getGroup(event.getOwner().getSessionId()));
            }
        } else if (event.getEvent() == ConfMember.MemberEvent.MultiClientInfo
                && !TextUtils.isEmpty(event.getOwner().getSessionId())) {
            notifyStreamUser(mcsSession.getGroup(event.getOwner().getSessionId()));
        }
        // Call metrics see every non-null event that has an owner, whatever branch ran.
        callMetrics.updateFromCall(event);
    }

    public final void notifyStreamUser(ParticipantSource source) {
        // Does nothing before the app join succeeds; afterwards it recomputes, on the main thread,
        // the publish state of the member found by the source's uid.
        if (source == null || !joinedApp) {
            return;
        }
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                MoziConfSession.this.updatePublishState(findRemoteStream(source.getUid()));
            }
        });
    }

    @Override
    public void removeMemberListener(ConferenceClient.MemberListener listener) {
        participantManager.removeMemberChangeListener(listener);
    }

    @Override
    public void onRemoteStreamAdded(RemoteStream2 stream) {
        if (stream == null) {
            return;
        }
        StreamInfo wrapper = new StreamInfo(stream.getStreamId(), stream.getType(), stream.getOrigin());
        streamManager.add(wrapper);
        ParticipantSource source = mcsSession.getGroup(stream.getOrigin());
        String uid = source != null ? source.getUid() : "null";
        logMessage("onStreamAdded " + stream.getStreamId() + " origin=" + stream.getOrigin()
                + " uid=" + uid + " videoType=" + stream.getType());
        if (source != null) {
            notifyStreamUser(source);
            return;
        }
        // An unknown owner of a screen-cast in a large conference is queried through the batcher
        // so its member record gets loaded.
        if ("screen-cast".equals(stream.getType()) && isLargeConf(false)) {
            queryParticipant(stream.getOrigin());
        }
    }

    @Override
    public void setMaxVideos(int subStatus) {
        actionLogger.trace("terminate");
        AppLogger.info(TAG, "terminate " + getConfId() + " code: " + subStatus);
        if (!getSelfParticipant().hasAudioFlag() && !joinPolicy.isReadOnly() && subStatus != 17449) {
            leaveWithCode(subStatus);
            return;
        }
        // A second terminate after the session ended is ignored.
        if (getState() == ConferenceClient.ConfState.Ended) {
            AppLogger.info(TAG, "conf has ended, duplicate terminate.");
            return;
        }
        endCode = subStatus;
        destroy();
        // Code 10014 sends the close with reason user_arrive_max_duration; every other code sends
        // none.
        if (subStatus == 10014) {
            closeConf("user_arrive_max_duration");
            return;
        }
        closeConf(null);
    }

    /**
     * Stores the credentials that connectMcs, getToken and getAppId read.
     */
    public final void setAccessInfo(RequestParams accessInfo) {
        this.accessInfo = accessInfo;
        getObservers().dispatchTo(new ListenerRegistry3.ListenerCallback() {
            @Override
            public void accept(@NonNull EventHandler listener) {
            }
        });
    }

    /**
     * Derives a remote member's publish state from its media streams: screen-cast wins over
     * camera, and streams of neither type count as audio only.
     */
    public final void updatePublishState(ConfMember participant) {
        if (participant == null || participant.isEffectiveLocal(true)) {
            return;
        }
        // Inactive members and members with no streams are marked not publishing and skip the
        // remote-join check.
        if (participant.getAttendState() != ConfMember.AttendState.Active) {
            participant.setPublishState(new ConfMember.PublishState(ConfMember.PublishType.NotPublish, null));
            return;
        }
        List<RemoteStream2> streams = StreamUtils3.getMetadataStreams(getVideoSettings(), participant);
        if (CollectionUtils2.isEmpty(streams)) {
            participant.setPublishState(new ConfMember.PublishState(ConfMember.PublishType.NotPublish, null));
            return;
        }
        boolean hasScreen = false;
        boolean hasCamera = false;
        HashSet<String> streamIds = new HashSet<>();
        // Only screen-cast and camera streams contribute ids; for example camera c1 plus
        // screen-cast s1 gives screen published with c1 and s1, and a lone stream of another type
        // gives audio published with an empty set.
        for (RemoteStream2 item : streams) {
            if ("screen-cast".equals(item.getType())) {
                streamIds.add(item.getStreamId());
                hasScreen = true;
            } else if ("camera".equals(item.getType())) {
                streamIds.add(item.getStreamId());
                hasCamera = true;
            }
        }
        if (hasScreen) {
            participant.setPublishState(new ConfMember.PublishState(ConfMember.PublishType.ScreenPublished, streamIds));
        } else if (hasCamera) {
            participant.setPublishState(new ConfMember.PublishState(ConfMember.PublishType.CameraPublish, streamIds));
        } else {
            participant.setPublishState(new ConfMember.PublishState(ConfMember.PublishType.AudioPublished, streamIds));
        }
        checkRemoteAppJoin();
    }

    @Override
    @NonNull
    public CallMetrics getCallMetrics() {
        return callMetrics;
    }

    @Override
    public void removeRoomCallback(ConferenceClient.RoomListener listener) {
        participantManager.removeMemberCallback(listener);
    }

    /**
     * Applies the preset after the app join: marks it applied, chooses the camera state, then the
     * camera side and the audio route.
     */
    public final void applyPreset(boolean isNew, @NonNull JoinConfResult result) {
        ConfPreset preset = confPreset;
        preset.setApplied(true);
        selfController.setEventListener(result);
        // Camera decision order: preset or no app join closes it; a camera lock without video
        // rights closes it with reason Forbidden; a server camera limit shows the restriction
        // notice and closes it; otherwise it opens.
        if (shouldCloseCamera(preset)) {
            toggleCamera(false);
        } else if (confInfo.isCameraLocked() && !getSelfParticipant().hasVideoOrSharing(true)) {
            updateSettings(new ConferenceStateChange(false, false, ConfMember.ChangeReason.Forbidden), null);
        } else if (ConvertUtil2.toBoolean(result.cameraOpenLimited)) {
            showCameraRestrictToast();
            toggleCamera(false);
        } else {
            toggleCamera(true);
        }
        mediaController.setFrontCamera(preset.isFrontCamera());
        // Switching to the preset side only matters when the camera is open.
        if (isCameraOpen()) {
            setRecordingEnabled(preset.isFrontCamera());
        }
        AudioDevice2 route = preset.getAudioRoute();
        // A None route leaves audio routing as it is.
        if (route != null && route != AudioDevice2.None) {
            setStreamOptionValue(route);
        }
    }

    @Override
    public void subscribeStreams(Filter2<ConfMember> memberFilter, boolean open, String message,
                                  ConfMember.ChangeReason cause) {
        List<ConfMember> list = filterStreams(new Filter2<ConfMember>() {
            @Override
            public boolean filter(ConfMember participant) {
                if (participant != null && !participant.isEffectiveLocal(true)) {
                    Filter2<ConfMember> outer = memberFilter;
                    if (outer == null || outer.filter(participant)) {
                        return true;
                    }
                }
                return false;
            }
        });
        if (!CollectionUtils2.isEmpty(list)) {
            for (ConfMember participant : list) {
                if (participant != null) {
                    AppLogger.info(TAG, StringUtils.concat("toggleMemberVideo, member: " + participant.getUid() + ", isOpen: ",
                            String.valueOf(open), "cause: ", cause == null ? null : cause.name()));
                    participant.setVideoEnabled(open, message, cause);
                }
            }
        }
    }

    @Override
    public void updateSettings(ConferenceStateChange change, ResultCallback16 callback) {
        actionLogger.trace("toggleCamera");
        boolean isOpen = change.videoEnabled;
        ConfMember.ChangeReason cause = change.videoChangedReason;
        AppLogger.info(TAG, StringUtils.concat("toggleCamera, isOpen: ", String.valueOf(isOpen),
                ", cause: ", cause == null ? null : cause.name(),
                ", reason:", change.videoChangeMessage));
        if (isOpen && getState() == ConferenceClient.ConfState.Running && getStreamInfo().isCameraLocked()
                && !getSelfParticipant().hasVideoOrSharing(true) && cause != ConfMember.ChangeReason.Camera_Host) {
            Callbacks.fail(callback, ErrorFactory.of(20001, "Open camera failed, camera forbidden by conf setting"));
            AppLogger.info(TAG, "Open camera ignored, camera forbidden");
            return;
        }
        if (isOpen && getState() == ConferenceClient.ConfState.Running && getStreamInfo().isCameraRestricted()) {
            AppLogger.info(TAG, "conf is camera restrict now, so return");
            showCameraRestrictToast();
            Callbacks.fail(callback, ErrorFactory.of(20002, "Open camera failed, camera forbidden by conf benefit"));
            return;
        }
        // State is only committed once the media controller confirms the camera change.
        mediaController.setCameraOpen(isOpen, new ResultCallback16() {
            @Override
            public void onSuccess(Object obj) {
                AppLogger.info(TAG, "toggleCamera success, " + String.valueOf(change));
                // Only changes made by the user update the preset, and never while its camera
                // state is locked.
                if (cause == ConfMember.ChangeReason.Self && !confPreset.isCameraStateLocked()) {
                    confPreset.setCameraOpen(isOpen);
                }
                getSelfParticipant().setCameraOpen(isCameraOpen(), cause);
                // No report for silent or local-only changes, nor when the requested state equals
                // whether cameraStatus is 2; for example opening while cameraStatus is already 2
                // reports nothing.
                boolean needReport = !change.silent && change.videoChangedReason != ConfMember.ChangeReason.LocalOnly;
                needReport = isOpen == (getSelfParticipant().cameraStatus == 2) ? false : needReport;
                if (isConfActive() && needReport) {
                    if (isOpen) {
                        final long curTime = SystemClock.elapsedRealtime();
                        // Host-requested opens are reported with DEFAULT_FLAGS priority, others
                        // with 0; both report status 8.
                        int priority = cause == ConfMember.ChangeReason.Camera_Host ? RequestParams3.DEFAULT_FLAGS : 0;
                        RequestParams3 statusRequest = new RequestParams3(null, new Integer[]{8});
                        statusRequest.priority = priority;
                        changeUserRole(statusRequest, new ResultCallback16<MoziUserStatusChangeResultModel>() {
                            @Override
                            public void onFailure(ErrorFactory error) {
                                AppLogger.info(TAG, "toggle camera reportSelfStatus onException ,"
                                        .concat(ErrorFactory.describe(error)));
                            }

                            @Override
                            public void onSuccess(MoziUserStatusChangeResultModel resultModel) {
                                // A reply for an older open report is ignored, so it cannot
                                // override a newer one.
                                if (curTime < lastCameraReportTime) {
                                    AppLogger.info(TAG, "toggle camera reportSelfStatus time is : " + curTime
                                            + " lastCameraReportTime is : " + lastCameraReportTime);
                                    return;
                                }
                                lastCameraReportTime = curTime;
                                if (resultModel == null) {
                                    AppLogger.info(TAG, "toggle camera reportSelfStatus resultModel == null");
                                    return;
                                }
                                AppLogger.info(TAG, "toggle camera reportSelfStatus cameraOpenLimit result is: "
                                        + resultModel.cameraOpenLimited);
                                // A server camera limit in the reply shows the notice and closes
                                // the camera locally, without another report.
                                if (ConvertUtil2.toBoolean(resultModel.cameraOpenLimited)) {
                                    showCameraRestrictToast();
                                    if (isCameraOpen()) {
                                        toggleCamera(false, ConfMember.ChangeReason.LocalOnly);
                                    }
                                }
                            }
                        });
                    } else {
                        // Closing reports status 8 through setSubscribedTracks with no reply
                        // handling.
                        setSubscribedTracks(8);
                    }
                }

                // Silent changes leave tracks alone; otherwise the camera track is published or
                // unpublished and its video mute follows the new state.
                if (!change.silent) {
                    updateCameraTrack(isOpen, cause);
                    PublishService service = getSignalState();
                    if (service.hasTrack("camera", StreamMediaType.Video)) {
                        service.muteTrack("camera", MediaConstraints.TrackKind.VIDEO, !isOpen, null);
                    }
                }
                Callbacks.succeed(callback, null);
            }

            @Override
            public void onFailure(ErrorFactory error) {
                AppLogger.info(TAG, "toggleCamera failed, " + error + ", " + String.valueOf(change));
                Callbacks.fail(callback, error);
            }
        });
    }

    /**
     * Stores code, message and tips under the media-state error keys; a null error stores nothing.
     */
    public final void recordErrorCode(ErrorFactory error) {
        if (error == null) {
            return;
        }
        getMediaState().put("k_local_ext_error_code", String.valueOf(error.code));
        getMediaState().put("k_local_ext_error_message", error.message);
        getMediaState().put("k_local_ext_error_tips", error.tips);
    }

    @Override
    public TrackStats getTrackStats() {
        return getFeature(TrackStats.class);
    }

    /**
     * Starts the app join at most once, and only while Joining; a paused policy with
     * publish-on-join waits until camera audio is publishing and audio is subscribed, so whichever
     * of publish, subscribe or media join finishes last triggers it.
     */
    public final void checkJoinApp() {
        if (getState() == ConferenceClient.ConfState.Joining && !joiningApp && !joinedApp) {
            AppLogger.info(TAG, "checkJoinApp");
            AudioSetting policy = joinPolicy;
            if (policy != null && policy.isPaused()) {
                ConfPreset preset = confPreset;
                if (preset == null || preset.isPublishOnJoin()) {
                    if (!mcsSession.getPublisher().isTrackPublishing("camera", MediaConstraints.TrackKind.AUDIO)) {
                        AppLogger.info(TAG, "will not join app, not audio published yet");
                        return;
                    }
                    if (!mcsSession.getSubscriber().isSubscribed()) {
                        AppLogger.info(TAG, "will not join app, not audio subscribed yet");
                        return;
                    }
                    joinApp();
                    return;
                }
            }
            joinApp();
        }
    }

    public final void checkRemoteAppJoin() {
        // Only for peer-to-peer sessions not yet running: marks metric state G when the remote
        // member is active and H when it also has media streams.
        if (confInfo.isP2p() && getState() != ConferenceClient.ConfState.Running) {
            ConfMember remote = getScreenStream();
            if (remote != null && remote.getAttendState() == ConfMember.AttendState.Active) {
                callMetrics.markStateG();
                if (!StringUtils.isBlank(remote.getSessionId())
                        && !CollectionUtils2.isEmpty(getVideoSettings().getUserStreams(remote.getSessionId()))) {
                    callMetrics.markStateH();
                }
            }
        }
    }

    @Override
    public void leave(int code, String message) {
        actionLogger.trace("leave");
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                leaveInternal(new ResultCode2(code, message));
            }
        });
    }

    @Override
    public void queryParticipant(String pid) {
        if (TextUtils.isEmpty(pid)) {
            return;
        }
        participantQueryBatcher.onEvent(pid);
    }

    /**
     * Completes the stored join callback once with the app join result and then forgets it.
     */
    public final void joinApp() {
        joinConfOnApp(new ResultCallback16() {
            @Override
            public void onFailure(ErrorFactory error) {
                ResultCallback16 callback = joinCallback;
                if (callback != null) {
                    Callbacks.fail(callback, error);
                    joinCallback = null;
                }
            }

            @Override
            public void onSuccess(Object result) {
                ResultCallback16 callback = joinCallback;
                if (callback != null) {
                    Callbacks.succeed(callback, null);
                    joinCallback = null;
                }
            }
        });
    }

    /**
     * Publishing is skipped when a camera video track already exists; unpublishing always runs.
     */
    public final void updateVideoTrackInternal(boolean publish) {
        if (publish && getSignalState().hasTrack("camera", StreamMediaType.Video)) {
            logMessage("updateVideoTrackInternal already published");
            return;
        }
        logMessage("updateVideoTrackInternal publish=" + publish);
        mcsSession.getPublisher().updateTrackAsync("camera", publish, MediaConstraints.TrackKind.VIDEO, new ResultCallback16() {
            @Override
            public void onFailure(ErrorFactory error) {
                logMessage("updateVideoTrackInternal update failure ".concat(ErrorFactory.describe(error)));
            }

            @Override
            public void onSuccess(Object result) {
                logMessage("updateVideoTrackInternal update success");
                // A newly published video track is muted at once if the camera is closed, so no
                // video is sent.
                if (publish && !isCameraOpen()) {
                    mcsSession.getPublisher().muteTrackAsync("camera", true, MediaConstraints.TrackKind.VIDEO, null);
                }
            }
        });
    }

    @Override
    public void removeActionListener(ConferenceClient.ActionListener listener) {
        participantManager.removeSyncListener(listener);
    }

    @Override
    public List<StreamInfo> getMembersByRole(MeetingUser identity) {
        if (identity == null) {
            return null;
        }
        return streamManager.getStreamsOf(identity.participantId);
    }

    /**
     * Fails the pending join callback, if any, and clears it so later paths cannot complete it
     * again.
     */
    public final void notifyJoinCallback(ErrorFactory error) {
        if (joinCallback != null) {
            AppLogger.info(TAG, "destroyInternal call mJoinCallback");
            Callbacks.fail(joinCallback, error);
            joinCallback = null;
        }
    }

    public ExtensionService getExtensionService() {
        return getFeature(ExtensionService.class);
    }

    @Override
    public ConfMember getLocalStream() {
        return participantManager.getSelfMember();
    }

    /**
     * Moves to Running only from Calling or Joining, once the self member is app-joined and, for
     * peer-to-peer, the remote member too.
     */
    public final void checkSwitchRunning() {
        if (getState() != ConferenceClient.ConfState.Calling && getState() != ConferenceClient.ConfState.Joining) {
            return;
        }
        AppLogger.info(TAG, "checkSwitchRunning");
        if (getSelfParticipant().getAttendState() != ConfMember.AttendState.Active) {
            AppLogger.info(TAG, "will not switch to running, not app joined yet");
            return;
        }
        if (confInfo.isP2p()) {
            ConfMember remote = getScreenStream();
            if (remote == null || remote.getAttendState() != ConfMember.AttendState.Active) {
                AppLogger.info(TAG, "will not switch to running, remote not app joined yet");
                return;
            }
        }
        AudioSetting policy = joinPolicy;
        // A local-only policy with an unsuspended publisher also waits for camera audio publishing
        // and an audio subscription; other cases switch immediately.
        if (policy != null && policy.isLocalOnly() && !mcsSession.getPublisher().isSuspended()) {
            if (!mcsSession.getPublisher().isTrackPublishing("camera", MediaConstraints.TrackKind.AUDIO)) {
                AppLogger.info(TAG, "will not switch to running, not audio published yet");
                return;
            }
            if (!mcsSession.getSubscriber().isSubscribed()) {
                AppLogger.info(TAG, "will not switch to running, not audio subscribed yet");
                return;
            }
            switchState(ConferenceClient.ConfState.Running);
            return;
        }
        switchState(ConferenceClient.ConfState.Running);
    }

    @Override
    public void onStreamRemoved(RemoteStream2 stream) {
        if (stream == null) {
            return;
        }
        streamManager.remove(stream.getStreamId());
        ParticipantSource source = mcsSession.getGroup(stream.getOrigin());
        String uid = source != null ? source.getUid() : "null";
        logMessage("onStreamRemoved "
                + stream.getStreamId()
                + " origin="
                + stream.getOrigin()
                + " uid="
                + uid);
        if (source != null) {
            notifyStreamUser(source);
        }
    }

    public final void closeConfDefault() {
        closeConf(null);
    }

    @Override
    public String getRoomId() {
        return mcsSession.getRoomId();
    }

    @Override
    public void onCommand(MeetingCommand command) {
        if (command == null) {
            return;
        }
        AppLogger.info(TAG, "receive command " + command.getAction().name() + " from " + command.getHost());
        commandDispatcher.dispatch(this, command);
    }

    @Override
    public boolean isLargeConf() {
        return isLargeConf(true);
    }

    @Override
    @Deprecated
    public void requestAudioPermission(boolean request) {
        if (request) {
            grantAudioRecordPermission();
        }
    }

    /**
     * Sends the close RPC; without a conf id nothing is sent, and endCode is forwarded as
     * subStatus only when it is 23.
     */
    public final void closeConf(String reason) {
        AppLogger.info(TAG, "close conf " + getConfId());
        if (TextUtils.isEmpty(getConfId())) {
            return;
        }
        MoziCloseConfModel model = new MoziCloseConfModel();
        model.conferenceId = getConfId();
        model.participantId = getSessionId();
        if (ConfSwitches.useRequestId(this)) {
            model.requestId = RequestIds.generate();
        }
        int code = endCode;
        if (code == 23) {
            model.subStatus = code;
        }
        model.reason = reason;
        TraceSpan span = Tracer.Holder.INSTANCE.start(this, "app_close");
        // Pending tasks are flushed after the reply, whether it succeeds or fails.
        confApi.closeConf(model, new RpcHandler<MoziCloseConfResultModel>() {
            @Override
            public void onSuccess(MoziCloseConfResultModel result) {
                Tracer.Holder.INSTANCE.finish(span);
                AppLogger.info(TAG, "terminate rpc success " + getConfId());
                flushPendingTasks();
            }

            @Override
            public void onFailure(String code, String message, Throwable throwable) {
                Tracer.Holder.INSTANCE.fail(span, ErrorFactory.of(code, message));
                AppLogger.info(TAG, "terminate rpc fail " + getConfId());
                flushPendingTasks();
            }
        });
    }

    @Override
    public String getConfId() {
        return confInfo.getConfId();
    }

    @Override
    public CallSession getVideoSettings() {
        return mcsSession;
    }

    @Override
    public ConfMember findLocalStream(String pid) {
        return participantManager.findMember(pid, null);
    }

    @Override
    public <T extends BaseService2> T getFeature(Class<T> type) {
        return (T) pluginManager.get(type);
    }

    @Override
    public ConfMember getScreenStream() {
        return participantManager.findOnlineMember();
    }

    /**
     * Once the session has ended this does nothing, so the first end code is the one kept.
     */
    public final void destroyWithCode(int code) {
        if (getState() == ConferenceClient.ConfState.Ended) {
            return;
        }
        endCode = code;
        destroy();
    }

    /**
     * The base class is torn down first. The Ended check makes a second destroy skip
     * releaseResources(), which itself sets Ended.
     */
    @Override
    public void destroy() {
        actionLogger.trace("destroy");
        super.destroy();
        if (getState() == ConferenceClient.ConfState.Ended) {
            return;
        }
        releaseResources();
    }

    @Override
    public void createConfWithCallback(CreateConfRequest request, ResultCallback16 callback) {
        if (request == null) {
            Callbacks.fail(callback, ErrorFactory.ofInvalidParam("no request"));
            return;
        }
        if (cause == ConferenceClient.StartType.Unknown) {
            setCause(ConferenceClient.StartType.Call);
        }
        AppLogger.info(TAG, "create conf " + request.toString());
        switchState(ConferenceClient.ConfState.Creating);
        // Every create attempt gets a new random session id.
        confInfo.setSessionId(UUID.randomUUID().toString());
        // When members are to be called, every local member is marked Inviting before the RPC.
        if (request.isCallMembers()) {
            for (ConfMember participant : participantManager.getMemberList()) {
                if (participant != null) {
                    participant.setAttendState(ConfMember.AttendState.Inviting);
                }
            }
        }
        TraceSpan span = Tracer.Holder.INSTANCE.start(this, "app_create");
        confApi.createRoom(request, new ResultCallback16<ConfListener>() {
            @Override
            public void onFailure(ErrorFactory error) {
                AppLogger.warn(TAG, StringUtils.concat("create conf failed, ".concat(ErrorFactory.describe(error))));
                // The error is recorded as the create result, so its response stays null and
                // makeCallInternal will create again.
                createResult = new CreateResult(error.code, error.message);
                Tracer.Holder.INSTANCE.fail(span, error);
                Callbacks.fail(callback, error);
            }

            @Override
            public void onSuccess(ConfListener response) {
                // Success needs a non-blank conference id; the topic decides large-conf mode
                // before joinConference records the response.
                if (response != null && !StringUtils.isBlank(response.conferenceId)) {
                    createResult = new CreateResult(response);
                    AppLogger.info(TAG, "create conf rpc success, " + response.conferenceId);
                    span.setTag(response.conferenceId);
                    Tracer.Holder.INSTANCE.finish(span);
                    setIsLargeConf(MoziConfUtils.LARGE_CONF_TYPE.equals(response.topic));
                    joinConference(response);
                    Callbacks.succeed(callback, response);
                    return;
                }
                Tracer.Holder.INSTANCE.fail(span, ErrorFactory.ofMessage("invalid server response"));
                Callbacks.fail(callback, ErrorFactory.ofMessage("invalid server response"));
            }
        });
    }

    @Override
    public ConfMember getSelfParticipant() {
        return participantManager.getSelfMember();
    }

    public MessageService getMessageService() {
        return getFeature(MessageService.class);
    }

    @Override
    public void collectStats(Map<String, String> stats, Map<String, Double> ratios) {
        super.collectStats(stats, ratios);
        pluginManager.collectStats(stats, ratios);
        CallSession session = mcsSession;
        if (session != null) {
            session.reportStats(stats, ratios);
        }
        if (stats != null) {
            stats.put("network_interface", String.valueOf(networkEnv));
        }
    }

    @Override
    public void setConfigModel(MoziConfInfoConfigModel model) {
        ConfInfoHolder info = confInfo;
        if (info != null && model != null) {
            info.setConfigInfo(model);
        }
    }

    @Override
    public ConfMember findStreamBy(Filter2<ConfMember> filter) {
        return participantManager.findMember(filter);
    }

    /**
     * Mutes this client for multi-device joins: playback off, mic muted, the audio plugin
     * disabled, then the multi-client audio step.
     */
    public final void disableAudio() {
        AppLogger.info(TAG, "disableAudio");
        mcsSession.setAudioPlay(false);
        mediaController.setMicMuted(true);
        AudioControl audio = getFeature(AudioControl.class);
        if (audio != null) {
            audio.setEnabled(false);
        }
        MoziConfUtils.disableAudioForMultiClient(this);
    }

    @Override
    public IAudioDeviceCtl getAudioDevice() {
        CallSession session = getVideoSettings();
        if (session == null) {
            return null;
        }
        return session.getAudioDeviceControl();
    }

    @Override
    public List<ConfMember> filterStreams(Filter2<ConfMember> filter) {
        return participantManager.getMemberList(filter);
    }

    @Override
    public PublishService getSignalState() {
        return getFeature(PublishService.class);
    }

    @Override
    public ConfType getScene() {
        return confInfo.getScene();
    }

    @Override
    public void onUserJoined(RemoteUser user) {
        PipHandler handler = pipHandler;
        if (handler != null) {
            handler.onUserAdded(user);
        }
        notifyStreamUser(user);
    }

    /**
     * When enabled, every log line is mirrored to the media log under MoziLog: debug and info as
     * d, warning as w, error as e; disabling removes the mirror.
     */
    public final void setupLogging(boolean enabled) {
        if (enabled) {
            AppLogger.setSecondaryListener(new AppLogger.Listener() {
                @Override
                public void log(AppLogger.Listener.LogLevel level, String tag, String message) {
                    switch (level) {
                        case Debug:
                        case Info:
                            Logging.d("MoziLog", StringUtils.concat(tag, " : ", message));
                            return;
                        case Warning:
                            Logging.w("MoziLog", StringUtils.concat(tag, " : ", message));
                            return;
                        case Error:
                            Logging.e("MoziLog", StringUtils.concat(tag, " : ", message));
                            return;
                        default:
                            return;
                    }
                }
            });
            return;
        }
        AppLogger.setSecondaryListener(null);
    }

    @Override
    public NetworkType getNetworkType() {
        return networkType;
    }

    @Override
    public String getSessionId() {
        return mcsSession.getSessionId();
    }

    @Override
    public String getMediaRoomInfo() {
        if (ConfSource.Mcs == getAudioManager() && getVideoSettings() != null) {
            return getVideoSettings().getRoomName();
        }
        return "";
    }

    @Override
    public void setRecordingEnabled(boolean front) {
        actionLogger.trace("switchCamera");
        AppLogger.info(TAG, "switchCamera: " + front);
        mediaController.switchCamera(front, new ResultCallback16() {
            @Override
            public void onFailure(ErrorFactory error) {
                AppLogger.info(TAG, "switch camera failed: ".concat(ErrorFactory.describe(error)));
                if (error != null) {
                    HashMap<String, String> stats = new HashMap<>(3);
                    stats.put("errorCode", String.valueOf(error.code));
                    stats.put("errorMsg", error.message);
                    stats.put("errorTips", error.tips);
                }
            }

            @Override
            public void onSuccess(Object result) {
            }
        });
    }

    @Override
    public void makeCall(ResultCallback16 callback) {
        actionLogger.trace("makeCall");
        AppLogger.info(TAG, "make call");
        makeCallInternal(new ResultCallback16() {
            @Override
            public void onFailure(ErrorFactory error) {
                AppLogger.info(TAG, "make call failed, ".concat(ErrorFactory.describe(error)));
                Callbacks.fail(callback, error);
            }

            @Override
            public void onSuccess(Object result) {
                AppLogger.info(TAG, "make call success");
                Callbacks.succeed(callback, null);
            }
        });
    }

    /**
     * Returns the first member that is not effectively local, or null.
     */
    public final ConfMember findNonLocalMember() {
        return findStreamBy(new Filter2<ConfMember>() {
            @Override
            public boolean filter(ConfMember participant) {
                return participant != null && !participant.isEffectiveLocal(true);
            }
        });
    }

    @Override
    public boolean isMicOpen() {
        return selfController.getConferenceState().open;
    }

    @Override
    public void setUserRole(RequestParams3 request) {
        changeUserRole(request, null);
    }

    @Override
    public ConfInfoHolder getStreamInfo() {
        return confInfo;
    }

    @Override
    public ConfMember findRemoteStream(String pid) {
        return participantManager.findMemberBySessionId(pid);
    }

    public HeartBeatController getHeartbeat() {
        return heartbeat;
    }

    /**
     * Needs the remote-control plugin to process the command; without it the callback fails.
     */
    @Override
    public void joinConf(MeetingCommand command, ResultCallback16 callback) {
        MoziRemoteService service = getFeature(MoziRemoteService.class);
        if (service == null) {
            Callbacks.fail(callback, ErrorFactory.ofMessage("no control service"));
            return;
        }
        service.process(command, callback);
    }

    @Override
    public ConfMember getCurrentStream() {
        return participantManager.getSelfMember();
    }

    @Override
    public void joinConfWithCallback(JoinConfRequest request, ResultCallback16 callback) {
        actionLogger.trace("join");
        if (request == null || TextUtils.isEmpty(request.getConfId())) {
            Callbacks.fail(callback, ErrorFactory.ofInvalidParam("invalid join conf request"));
            return;
        }
        AppLogger.info(TAG, "join:" + request.getConfId());
        if (!isInState(ConferenceClient.ConfState.Init)) {
            AppLogger.warn(TAG, "join conf in illegal conf state:" + getState());
            Callbacks.fail(callback, ErrorFactory.ofIllegalState("illegal conf state " + getState()));
            return;
        }
        if (cause == ConferenceClient.StartType.Unknown) {
            setCause(ConferenceClient.StartType.Join);
        }
        this.joinRequest = request;

        // With this compat switch, a token and app id in the request become the access info, so
        // connectMcs skips fetching it.
        if (getRemoteStats().isEnabled(ConfConfig.FeatureKeys.COMPAT_ONE_RTC_260829)
                && !StringUtils.isBlank(request.getToken())
                && !StringUtils.isBlank(request.getAppId())) {
            ScorerDefault info = new ScorerDefault();
            info.value = request.getToken();
            info.appId = request.getAppId();
            setAccessInfo(info);
        }
        if (request.prepareAudio && mcsSession.getAudioManager() != null) {
            mcsSession.getAudioManager().prepare();
        }
        confInfo.setConfId(request.getConfId());
        ConfPreset preset = request.getPreset();
        if (preset != null) {
            confPreset = preset;
        }
        // With this gray key and no conf info in the request, join info is fetched first and
        // applied while the state is still Init, so it counts as not new; a missing model or conf
        // info fails the join.
        if (mcsSession.getSessionConfig().getProperty(OwtSessionConfig.GrayKey.OPT_LARGE_CONF_MUTE_SIGNAL)
                && request.getConfInfo() == null) {
            String loginId = ConfUtils.getLoginId(this);
            String userId = StringUtils.isBlank(loginId) ? request.getLoginId() : loginId;
            MoziConfUtils.fetchJoinInfo(request.getConfId(), userId, new ResultCallback16<MoziGetJoinInfoResultModel>() {
                @Override
                public void onFailure(ErrorFactory error) {
                    AppLogger.error(TAG, "onJoin getJoinInfo fail:" + ErrorFactory.describe(error));
                    Callbacks.fail(callback, error);
                }

                @Override
                public void onSuccess(MoziGetJoinInfoResultModel model) {
                    if (model != null) {
                        MoziConfInfoModel confModel = model.confInfo;
                        if (confModel != null) {
                            setConfInfo(confModel);
                            joinInternal(callback);
                            return;
                        }
                    }
                    Callbacks.fail(callback, ErrorFactory.ofMessage("getJoinInfo null"));
                }
            });
            return;
        }
        joinInternal(callback);
    }

    /**
     * Maps endCode to the leave sub-status: 10005 gives 27, 16002 gives 26, 10003 gives 28, and
     * 23, 33, 34 and 35 pass through; any other code gives null.
     */
    public final Integer toLeaveSubStatus() {
        int code = endCode;
        if (code == 10005) {
            return 27;
        }
        if (code == 16002) {
            return 26;
        }
        if (code == 23) {
            return code;
        }
        if (code == 10003) {
            return 28;
        }
        if (code == 33) {
            return 33;
        }
        if (code == 34) {
            return 34;
        }
        if (code == 35) {
            return 35;
        }
        return null;
    }

    @Override
    public void leave() {
        leaveWithCode(0);
    }

    @Override
    public List<ConferenceClient.EventListener> getEventListeners() {
        return mediaListeners;
    }

    @Override
    public void onStatusChanged(int code) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                Tracer.Holder.INSTANCE.event(getConfId(), "mcs_disconnect");
                for (ConferenceClient.Observer observer : dataListeners) {
                }
                if (code == McsCode.kMcsReloginFailed.getCode()) {
                    leaveWithCode(65611);
                    return;
                }
                if (code == McsCode.kMcsSignalOnDrop.getCode()) {
                    leaveWithCode(65610);
                    return;
                }
                if (code == McsCode.kMcsSocketIoDisconnected.getCode()) {
                    leaveWithCode(65612);
                    return;
                }
                if (code == McsCode.kMcsRemoteProcessDisconnected.getCode()) {
                    leaveWithCode(65621);
                    return;
                }
                if (code == McsCode.kMcsRemoteProcessDeadRequest.getCode()) {
                    leaveWithCode(65622);
                    return;
                }
                leaveWithCode(65601);
            }
        });
    }

    /**
     * Opening publishes the video track; closing unpublishes it only for multi-client changes, and
     * otherwise the track stays published and is muted by the caller.
     */
    public final void updateCameraTrack(boolean isOpen, ConfMember.ChangeReason cause) {
        if (isOpen) {
            updateVideoTrackInternal(true);
            return;
        }
        if (cause == ConfMember.ChangeReason.Camera_MultiClient) {
            updateVideoTrackInternal(false);
        }
    }

    @Override
    public void changeUserRole(RequestParams3 request, ResultCallback16<MoziUserStatusChangeResultModel> callback) {
        if (statusReporter == null) {
            statusReporter = new RetryStatusReporter(this);
        }
        statusReporter.onUserStatusChanged(request, callback);
    }

    @Override
    public void updateVideoTrack(boolean isOpen) {
        updateVideoTrackInternal(isOpen);
    }

    @Override
    public ConfSource getAudioManager() {
        return ConfSource.Mcs;
    }

    @Override
    public CreateResult getCreateResult() {
        return createResult;
    }

    public final boolean isJoinedApp() {
        return joinedApp;
    }

    /**
     * True when the self member is active and, for peer-to-peer, the remote member is active too.
     */
    public final boolean isActiveRemote() {
        boolean isActive = getSelfParticipant().getAttendState() == ConfMember.AttendState.Active;
        if (isActive && confInfo.isP2p()) {
            ConfMember remote = findNonLocalMember();
            return remote != null && remote.getAttendState() == ConfMember.AttendState.Active;
        }
        return isActive;
    }

    public String getNodeHolder() {
        return mcsSession.getServerId();
    }

    @Override
    public void joinInternal(ResultCallback16 callback) {
        AppLogger.info(TAG, "join internal:" + getConfId());
        if (shouldBlock()) {
            AppLogger.info(TAG, "join intercepted: " + getConfId());
            Callbacks.fail(callback, ErrorFactory.ofMessage("join intercepted"));
            return;
        }
        switchState(ConferenceClient.ConfState.Joining);
        ConfHelper.markLaunchTime(this);
        this.joinCallback = callback;
        joinMcsInternal(new ResultCallback16() {
            @Override
            public void onFailure(ErrorFactory error) {
                AppLogger.warn(TAG, "join conf failed " + getConfId() + ErrorFactory.describe(error));
                recordErrorCode(error);
                destroyWithCode(10007);
                Callbacks.fail(callback, error);
            }

            @Override
            public void onSuccess(Object result) {
                checkJoinPublish();
                checkJoinApp();
            }
        });
    }

    @Override
    public void setPendingCameraState(PendingCameraState state) {
        if (state != null) {
            pendingSwitch = state;
        }
    }

    /**
     * True only for peer-to-peer sessions whose remote member is still being invited.
     */
    public final boolean isRemoteInviting() {
        if (confInfo.isP2p()) {
            ConfMember remote = findStreamBy(new Filter2<ConfMember>() {
                @Override
                public boolean filter(ConfMember participant) {
                    return participant != null && !participant.isEffectiveLocal(true);
                }
            });
            if (remote != null && remote.getAttendState() == ConfMember.AttendState.Inviting) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isCameraOpen() {
        return mediaController.isCameraOpen();
    }

    @Override
    public void addCommandListener(ToggleHandler listener) {
        if (listener != null) {
            commandDispatcher.addListener(listener);
        }
    }

    /**
     * True when the number of other active members already reaches the camera limit; members with
     * video rights and webinars are exempt, and the preset can turn the limit off.
     */
    public final boolean shouldCloseCameraForLimit() {
        if ((getSelfParticipant() == null || !getSelfParticipant().hasVideoOrSharing(true)) && !confInfo.isWebinar()) {
            ConfPreset preset = confPreset;
            if (preset == null || preset.isCameraLimitEnabled()) {
                int limit = CameraLimits.get(this);
                int count = participantManager.getActiveMemberCount();
                // The self member is not counted when active; for example a limit of 6 with 7
                // active members including self gives 6, which reaches the limit.
                if ((participantManager.getSelfMember().getAttendState() == ConfMember.AttendState.Active
                        ? count - 1 : count) >= limit) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onMcsEvent(McsEvent mcsEvent) {
        LogRecord event = new LogRecord(mcsEvent.getModule(), mcsEvent.getDesc()).setCode(mcsEvent.getCode()).setDetails(mcsEvent.getAttr());
        if (event == null) {
            return;
        }
        event.roomId = mcsSession.getRoomId();
        Tracer.Holder.INSTANCE.report(event);
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                if (event.getCode() == McsCode.kMcsNetworkSelected.getCode()) {
                    networkType = NetworkType.parse(MapUtils2.toMap(event.getDetails()).get("network"));
                } else if (event.getCode() == McsCode.kMcsGoodNetwork.getCode()) {
                    networkQuality = ConnectionQuality.Good;
                } else if (event.getCode() == McsCode.kMcsPoorNetwork.getCode()) {
                    networkQuality = ConnectionQuality.Poor;
                } else if (event.getCode() == McsCode.kMcsNetworkInterfaceUpdate.getCode()) {
                    networkEnv = NetworkEnv.valueOf(event.getDetails());
                }
                for (ConferenceClient.Observer observer : dataListeners) {
                    if (observer != null) {
                        observer.onEvent(event);
                    }
                }
                // A bad-network error leaves with 15489, and a failover quit sets a string flag.
                if (event.code == McsCode.kMcsErrorBadNetwork.getCode()) {
                    leaveWithCode(15489);
                    return;
                }
                if (event.code == McsCode.kMcsServerFailoverQuit.getCode()) {
                    putStringParam("server_fail_over_quit", "1");
                    return;
                }
                if (event.code == McsCode.kMcsABTestStats.getCode()) {
                    putBucketsFromJson(event.getDetails());
                    return;
                }
                if (event.code == McsCode.kMcsSyncConfInfoStart.getCode()) {
                    notifySyncConfInfoStart();
                    return;
                }
                if (event.code == McsCode.kMcsSyncConfInfoFinish.getCode()) {
                    notifySyncConfInfoFinish();
                    return;
                }
                // With this switch, camera capture or open failures close the camera with reason
                // Other.
                if ((event.code == McsCode.kMcsVideoStartCaptureFailed.getCode()
                        || event.code == McsCode.kMcsVideoOpenDeviceFailed.getCode())
                        && getRemoteStats().isEnabled(ConfConfig.FeatureKeys.FIX_CAMERA_ERROR_STATE)) {
                    AppLogger.warn(TAG, "close camera because of camera error " + event.message);
                    setRemoteVideo(false, ConfMember.ChangeReason.Other, null);
                }
            }
        });
    }

    @Override
    public void onSignalHeartbeatAlive() {
    }

    @Override
    public void onSignalHeartbeatTimeout() {
    }

    @Override
    public void accept(PresetConfig options, ResultCallback16 callback) {
        actionLogger.trace("accept");
        AppLogger.info(TAG, "accept:" + getConfId());
        if (!isInState(ConferenceClient.ConfState.Incoming)) {
            AppLogger.warn(TAG, "accept conf in illegal conf state:" + getState());
            Callbacks.fail(callback, ErrorFactory.ofIllegalState("illegal conf state " + getState()));
            return;
        }
        if (options != null) {
            ConfPreset preset = options.getPreset();
            if (preset != null) {
                confPreset = preset;
            }
        }
        acceptParams = options;
        joinInternal(callback);
    }

    @Override
    public List<StreamInfo> getMembersOfStream(ConfMember participant) {
        if (participant == null) {
            return null;
        }
        return getMembersByRole(participant.getMemberInfo());
    }

    /**
     * True only when the app join is not skipped and the policy is available and supports
     * switching.
     */
    public final boolean needAppJoin() {
        if (!ConfUtils.isAppJoinSkipped(this)) {
            AudioSetting policy = joinPolicy;
            if (policy != null && policy.isAvailable() && joinPolicy.supportsSwitch()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getName() {
        if (getVideoSettings() != null) {
            return getVideoSettings().getName();
        }
        return null;
    }

    @Override
    public void setConfInfo(MoziConfInfoModel model) {
        updateConfInfo(model, getState() != ConferenceClient.ConfState.Init);
    }

    @Override
    public void updateConfInfo(MoziConfInfoModel model, boolean isNew) {
        if (model != null && getState() != ConferenceClient.ConfState.Ended) {
            // For large conferences a non-null modify time older than the local one is dropped.
            if (confInfo != null && MoziConfUtils.isLargeConf(model)) {
                Long lastModifyTime = model.lastModifyTime;
                if (lastModifyTime != null && lastModifyTime < confInfo.getLastModifyTime()) {
                    AppLogger.warn(TAG, "syncConfInfo newLastModifyTime:" + model.lastModifyTime
                            + " getLastModifyTime:" + confInfo.getLastModifyTime());
                    return;
                }
            }
            // Older positive times are dropped for every conference; for example local 200 and
            // model 150 is skipped, while a time that converts to 0 or less is applied.
            long newLastModifyTime = ConvertUtil2.toLong(model.lastModifyTime);
            if (newLastModifyTime > 0L && newLastModifyTime < confInfo.getLastModifyTime()) {
                AppLogger.warn(TAG, new StringBuilder("skip syncConfInfo, new LastModifyTime:")
                        .append(newLastModifyTime)
                        .append(" local LastModifyTime:")
                        .append(confInfo.getLastModifyTime())
                        .toString());
                return;
            }
            // setIsLargeConf only accepts the first value, so conf info must agree with what was
            // decided before, and this must run on the main thread.
            setIsLargeConf(MoziConfUtils.isLargeConf(model));
            ModelConvertor.fillConfInfo(model, confInfo, this);
            ConfInfo groupService = meetingGroupService;
            if (groupService != null) {
                groupService.setGroupConfig(model.meetingGroupConfigModel);
            }
            if (getCameraInfo() != null) {
                getCameraInfo().setExtras(MapUtils2.toMap(model.extInfo));
            }
            // The media flag is applied only when there is no group service or this client is in
            // the main group.
            if (model.mediaStatus != null) {
                ConfInfo currentGroupService = meetingGroupService;
                if (currentGroupService == null || currentGroupService.isMainGroup()) {
                    Long mediaStatusLastModifyTime = model.mediaStatusLastModifyTime;
                    setConfMediaFlagInner(model.mediaStatus,
                            mediaStatusLastModifyTime != null ? mediaStatusLastModifyTime.longValue() : 0L);
                }
            }
            ConfHelper.setLicenseMap(this, model.licenseMap);
            syncUserList(model.userList, isNew);
            pluginManager.onConfInfoSynced();
        }
    }

    /**
     * Members with video rights can always show camera status; in webinars others need a non-zero
     * role code, and elsewhere the conference camera must not be locked.
     */
    public final boolean canShowCameraStatus() {
        if (getSelfParticipant() != null && getSelfParticipant().hasVideoOrSharing(true)) {
            return true;
        }
        if (confInfo.isWebinar()) {
            return getSelfParticipant() != null && getSelfParticipant().getRoleCode() != 0;
        }
        return !confInfo.isCameraLocked();
    }

    @Override
    public void setRoomCallback(ConferenceClient.RoomListener listener) {
        participantManager.addMemberCallback(listener);
    }

    @Override
    public void setVolume(int flag) {
        setConfMediaFlagInner(flag, 0L);
    }

    // ConferenceClient members this session had no body for: answered from its own
    // state and features, as P2pSession answers them.
    public final MediaOptions mediaOptions = new MediaOptions();

    @Override
    public MediaOptions getMediaOptions() {
        return mediaOptions;
    }

    @Override
    public int getMemberCount() {
        return participantManager == null ? 0 : participantManager.getMemberCount();
    }

    @Override
    public boolean isJoined() {
        return isMicOpen();
    }

    @Override
    public boolean isAudioReady() {
        return mediaController != null && mediaController.isCameraOpen();
    }

    @Override
    public String getToken() {
        // Empty unless the access info is a ScorerDefault.
        return accessInfo instanceof ScorerDefault ? ((ScorerDefault) accessInfo).value : "";
    }

    @Override
    public RequestParams getConfOptions() {
        return accessInfo;
    }

    @Override
    public ConfInfoHolder getLocalView() {
        return confInfo;
    }

    @Override
    public String getConfName() {
        return confInfo == null ? null : confInfo.getSubject();
    }

    @Override
    public String getConfNumber() {
        return confInfo == null ? null : confInfo.getMeetingNo();
    }

    @Override
    public SdpInfo getSdpInfo() {
        return getFeature(SdpInfo.class);
    }

    @Override
    public NetworkInfo getNetworkInfo() {
        return getFeature(NetworkInfo.class);
    }

    @Override
    public SessionTracker getRecordInfo() {
        return getFeature(SessionTracker.class);
    }

    @Override
    public VideoManager getVideoManager() {
        return null;
    }

    @Override
    public void fetchConfInfo(ResultCallback16 callback) {
        makeCall(callback);
    }

    @Override
    public void setAutoReconnect(boolean ignored) {
    }

    @Override
    public void setSpeakerphone(boolean useSpeaker) {
        setStreamOption(useSpeaker ? AudioDevice2.Speaker : AudioDevice2.Receiver, ConfMember.ChangeReason.Self);
    }

    @Override
    public void setLanguage(String language) {
    }

    /**
     * Active means Running, Calling or Joining.
     */
    public final boolean isConfActive() {
        return getState() == ConferenceClient.ConfState.Running || getState() == ConferenceClient.ConfState.Calling
                || getState() == ConferenceClient.ConfState.Joining;
    }

    /**
     * True when no app join is needed, or when a preset exists and has the camera closed; a null
     * preset with app join needed gives false.
     */
    public final boolean shouldCloseCamera(ConfPreset preset) {
        return !needAppJoin() || preset != null && !preset.isCameraOpen();
    }

    @Override
    public void onUserLeft(RemoteUser user) {
        PipHandler handler = pipHandler;
        if (handler != null) {
            handler.onUserRemoved(user);
        }
        notifyStreamUser(user);
    }

    @Override
    public void setAudioEnabled(boolean enabled) {
        mcsSession.setAudioPlay(enabled);
    }

    @Override
    @NonNull
    public ConferenceService getConfigParams() {
        return confApi;
    }

    @Override
    public AudioSetting getRtcConfig() {
        return joinPolicy;
    }

    @Override
    public void notifyStateChanged(ConferenceClient.ConfState oldState, ConferenceClient.ConfState newState) {
        if (newState == ConferenceClient.ConfState.Running) {
            if (audioDevice == null) {
                audioDevice = createAudioDeviceHandle();
            }
            mcsSession.ready();
        }
        super.notifyStateChanged(oldState, newState);
    }

    /**
     * Sends the app join RPC built from the join, create and accept inputs; success applies the
     * server state, preset, publish and heartbeat, and failure destroys with 10007.
     */
    public final void joinConfOnApp(ResultCallback16 callback) {
        AppLogger.info(TAG, "app join conf: " + getConfId());
        TraceSpan span = Tracer.Holder.INSTANCE.start(this, "app_join");
        MoziJoinConfModel model = new MoziJoinConfModel();
        model.conferenceId = getConfId();
        model.participantId = getSessionId();
        if (ConfSwitches.useRequestId(this)) {
            model.requestId = RequestIds.generate();
        }

        // Without a join request the join is pushed to the assistant.
        model.pushToAssistant = joinRequest == null || joinRequest.isPushToAssistant();
        if (joinRequest != null && joinRequest.getSource() != null) {
            if (model.attributes == null) {
                model.attributes = new HashMap<>(1);
            }
            model.attributes.put("source", joinRequest.getSource().name);
        }
        if (model.attributes == null) {
            model.attributes = new HashMap<>();
        }
        // Attributes are merged in order, source first, then join-request attributes, then accept
        // params, so a later key replaces an earlier one.
        if (joinRequest != null && joinRequest.getAttributes() != null) {
            if (model.attributes == null) {
                model.attributes = new HashMap<>();
            }
            model.attributes.putAll(joinRequest.getAttributes());
        }
        if (acceptParams != null && acceptParams.getParams() != null) {
            if (model.attributes == null) {
                model.attributes = new HashMap<>();
            }
            model.attributes.putAll(acceptParams.getParams());
        }

        boolean isSupportMultiClientJoin = joinRequest != null && joinRequest.isMultiClientJoin();
        AppLogger.info(TAG, "app join conf: multiClientJoin=" + isSupportMultiClientJoin);
        model.multiDeviceJoin = isSupportMultiClientJoin;
        // The multi-device attribute is always sent as 1; the model flag carries whether this join
        // is multi-client.
        model.attributes.put("enable_multi_device_join", "1");
        if (ServiceLocator3.get(AvatarService.class) != null) {
            model.avatarMediaId = "";
        }

        selfController.joinConference(model);
        // The camera status sent is 1 when shouldCloseCamera holds and 2 otherwise.
        model.cameraStatus = shouldCloseCamera(confPreset) ? 1 : 2;
        model.limitJoinUserNum = 30;
        // Split streams send separate camera and mic stream ids; otherwise both carry the default
        // camera stream id.
        if (mcsSession.isSplitStream()) {
            model.cameraStreamId = mcsSession.getPublisher().getStreamId("camera", StreamMediaType.Video);
            model.micStreamId = mcsSession.getPublisher().getStreamId("camera", StreamMediaType.Audio);
        } else {
            model.micStreamId = model.cameraStreamId = mcsSession.getPublisher().getDefaultStreamId("camera");
        }
        // Nick precedence: join request when auto-joining, then create request, then accept
        // options with a non-empty nick.
        if (getRemoteStats().isEnabled(ConfConfig.FeatureKeys.ENABLE_CHANGE_NICK_PRE_CONF)) {
            if (joinRequest != null && getStreamInfo().autoJoin) {
                model.nick = joinRequest.getNick();
                model.originalNick = joinRequest.getOriginalNick();
            } else if (createRequest != null) {
                model.nick = createRequest.getNick();
                model.originalNick = createRequest.getOriginalNick();
            } else if (acceptParams != null && !TextUtils.isEmpty(acceptParams.getNick())) {
                model.nick = acceptParams.getNick();
                model.originalNick = acceptParams.getOriginalNick();
            }
        }
        // Org name comes from the join request, else the create request, else the accept options.
        if (joinRequest != null) {
            model.orgName = joinRequest.getOrgName();
        } else if (createRequest != null) {
            model.orgName = createRequest.getOrgName();
        } else if (acceptParams != null) {
            model.orgName = acceptParams.getOrgName();
        }

        callMetrics.startStateA();
        callMetrics.startStateF();
        joiningApp = true;
        confApi.joinConf(model, new RpcCallback<JoinConfResult>() {
            @Override
            public void onSuccess(JoinConfResult result) {
                AppLogger.info(TAG, "app join conf success " + getConfId());
                String nullText = "null";
                if (Doraemon.isDebugMode()) {
                    MoziConfInfoModel debugModel = result != null ? result.confInfo : null;
                    MoziConfUserModel mainHost = debugModel != null ? debugModel.mainHost : null;
                    String participantId = mainHost != null ? mainHost.participantId : "null";
                    AppLogger.info(TAG, "[joinConf] onLoadSuccess. confId: " + getConfId() + ", pid: " + participantId);
                }
                // joinedApp is set before conf info is applied, so media flags and stream
                // refreshes triggered below are not ignored.
                joiningApp = false;
                joinedApp = true;
                Tracer.Holder.INSTANCE.finish(span);
                String chatId = result.chatId;
                if (chatId != null) {
                    confInfo.setChatId(chatId);
                }
                // The stored media flag time starts at the join's media version, so a conf-info
                // media status with a time not newer than it is stored without triggering muteAll.
                confInfo.setMediaFlagTime(ConvertUtil2.toLong(result.mediaVersion));

                MoziConfInfoModel confModel = result.confInfo;
                // With a group service, functions are updated here together with group info;
                // without one they are updated after conf info, so they are updated once either
                // way.
                if (meetingGroupService != null) {
                    MoziConfService functionService = (MoziConfService) pluginManager.get(MoziConfService.class);
                    boolean isFullModel = confModel != null
                            && confModel.enableFunctionDetail != null && confModel.enableFunctionDetail;
                    functionService.updateFunctions(result.functions, isFullModel);
                    meetingGroupService.setEnabled(functionService.isEnabled("enable_meeting_group"));
                    if (meetingGroupService.isEnabled()) {
                        MoziMeetingGroupModel group = result.meetingGroup;
                        if (group != null && !TextUtils.isEmpty(group.groupId)) {
                            mcsSession.putExtra("group_id", result.meetingGroup.groupId);
                        }
                        meetingGroupService.updateGroupInfo(result.meetingGroup, result.groupEndTime, null);
                        meetingGroupService.setGroups(result.groups);
                        Long groupEndTime = result.groupEndTime;
                        if (groupEndTime != null) {
                            meetingGroupService.resetSeqNum(groupEndTime);
                        }
                        MoziMeetingGroupModel joinedGroup = result.meetingGroup;
                        AppLogger.info(TAG, "joinGroupId:" + (joinedGroup != null ? joinedGroup.groupId : nullText));
                    } else {
                        AppLogger.info(TAG, "enable_meeting_group false");
                    }
                }
                confInfo.setServerTime(result.serverTime);
                confInfo.setConfigInfo(result.infoConfig);
                setConfInfo(confModel);
                pluginManager.onAppJoined();
                // Multi-client joins disable all audio; PSTN members turn off playback, the mic
                // and the audio plugin.
                if (model.multiDeviceJoin) {
                    disableAudio();
                } else if (getSelfParticipant().isConfPstnUser()) {
                    mcsSession.setAudioPlay(false);
                    mediaController.setMicMuted(true);
                    getFeature(AudioControl.class).setEnabled(false);
                }
                if (meetingGroupService == null) {
                    MoziConfService functionService = (MoziConfService) pluginManager.get(MoziConfService.class);
                    boolean isFullModel = confModel != null
                            && confModel.enableFunctionDetail != null && confModel.enableFunctionDetail;
                    functionService.updateFunctions(result.functions, isFullModel);
                }
                callMetrics.finishStateF();
                callMetrics.finishStateA();
                checkRemoteAppJoin();
                // The policy is rebuilt because applied conf info may have changed scene and scene
                // code.
                joinPolicy = JoinPolicyFactory.create(confInfo.getScene(), confInfo.getSceneCode(),
                        getAudioManager(), getRemoteStats());
                // If the session ended during the RPC, resources are released and the caller fails
                // instead of continuing.
                if (releaseIfEnded()) {
                    Callbacks.fail(callback, ErrorFactory.ofMessage("conf has been ended"));
                    return;
                }

                if (isLargeConf()) {
                    getFeature(LargeConfService.class).loadMoreMemberNow(false);
                }

                TranslationController translation = getFeature(TranslationController.class);
                if (translation != null) {
                    translation.start();
                }

                showJoinAlertMessage(result.alertType, result.alertTitle, result.alertMessage);
                // The self member becomes active before checkSwitchRunning, which requires it, and
                // a still-invited remote moves the state to Calling.
                getSelfParticipant().setAttendState(ConfMember.AttendState.Active);
                if (isRemoteInviting()) {
                    switchState(ConferenceClient.ConfState.Calling);
                }

                applyPreset(false, result);

                if (confPreset.isPublishOnJoin()) {
                    requestPublish(false);
                }
                checkSwitchRunning();
                // Heartbeat period, session timeout and keep-alive come from the reply before it
                // starts.
                Long interval = result.heartbeatInterval;
                if (interval != null) {
                    heartbeat.setHeartBeatPeriod(interval);
                }
                heartbeat.onSessionTimeoutChanged(ConvertUtil2.toLong(result.heartbeatTimeout));
                heartbeat.setKeepAliveMillis(ConvertUtil2.toLong(result.heartbeatDelay));
                heartbeat.setRunning(true);
                Callbacks.succeed(callback, null);
            }

            @Override
            public void onFailure(String code, String message, Throwable throwable) {
                ErrorFactory error = ErrorFactory.of(code, message);
                // The server message is kept as tips so recordErrorCode stores it.
                error.tips = message;
                recordErrorCode(error);
                AppLogger.warn(TAG, StringUtils.concat("app join conf failed: ", getConfId(),
                        ErrorFactory.FORMATTER.format(error)));
                joiningApp = false;
                Tracer.Holder.INSTANCE.fail(span, error);
                callMetrics.stopStateF(error);
                callMetrics.stopStateA(error);
                destroyWithCode(10007);
                Callbacks.fail(callback, error);
            }
        });
    }

    @Override
    public void terminate() {
        if (isRemoteInviting()) {
            setMaxVideos(15487);
            return;
        }
        setMaxVideos(10004);
    }

    @Override
    public void applyPendingCameraState() {
        PendingCameraState pending = pendingSwitch;
        pendingSwitch = null;
        if (pending.getCameraState() == mediaController.getCameraState()) {
            toggleCamera(pending.isOpen());
        }
    }

    /**
     * Connects the media session with the given credentials, which must be a ScorerDefault; an
     * ended session fails without connecting.
     */
    public final void joinMcs(RequestParams info, ResultCallback16 callback) {
        AppLogger.info(TAG, "mcs join conf " + getStreamInfo().getConfId());
        if (getState() == ConferenceClient.ConfState.Ended) {
            Callbacks.fail(callback, ErrorFactory.ofIllegalState("conf has been destroyed  before join mcs with token"));
            return;
        }
        callMetrics.startStateD();
        if (ConfSwitches.isRoomIdEnabled()) {
            mcsSession.putExtra("room_id", getConfId());
        }
        mcsSession.connect((ScorerDefault) info, new ResultCallback16() {
            @Override
            public void onFailure(ErrorFactory error) {
                AppLogger.info(TAG, "mcs join conf failed,".concat(ErrorFactory.describe(error)));
                callMetrics.stopStateD(error);
                Callbacks.fail(callback, error);
            }

            @Override
            public void onSuccess(Object result) {
                AppLogger.info(TAG, "mcs join conf success, self pid : " + mcsSession.getSessionId()
                        + " roomID:" + mcsSession.getRoomId());
                // The media session id becomes the self member's session id, which later member
                // and stream lookups use.
                getSelfParticipant().setSessionId(mcsSession.getSessionId());
                callMetrics.finishStateD();
                if (releaseIfEnded()) {
                    Callbacks.fail(callback, ErrorFactory.ofMessage("conf has been ended"));
                    return;
                }
                PipHandler handler = pipHandler;
                if (handler != null) {
                    handler.attach(mcsSession);
                }
                // A media-only policy subscribes right away unless publishing is suspended;
                // otherwise media is marked ready when the policy allows recording for this start
                // type.
                AudioSetting policy = joinPolicy;
                if (policy != null) {
                    if (policy.isMcsOnly() && !mcsSession.getPublisher().isSuspended()) {
                        requestSubscribe();
                    } else if (joinPolicy.canRecordWith(cause == ConferenceClient.StartType.Call)) {
                        setMediaReady(true);
                    }
                    // Media-mode policies publish here on join, since checkJoinPublish skips them.
                    if (joinPolicy.isMcsMode() && !mcsSession.getPublisher().isSuspended() && confPreset.isPublishOnJoin()) {
                        requestPublish(false);
                    }
                }
                Callbacks.succeed(callback, null);
            }
        });
    }

    /**
     * Shares one media connection among all callers: an existing self pid succeeds at once, and
     * callers during an attempt wait in mcsJoinCallbacks.
     */
    public void joinMcsInternal(ResultCallback16 callback) {
        if (mcsSession.hasSelfPid()) {
            Callbacks.succeed(callback, null);
            return;
        }
        if (callback != null) {
            mcsJoinCallbacks.add(callback);
        }
        if (joiningMcs) {
            AppLogger.info(TAG, "already joining mcs, add to callback list");
            return;
        }
        joiningMcs = true;
        connectMcs(new ResultCallback16() {
            @Override
            public void onFailure(ErrorFactory error) {
                AppLogger.info(TAG, "joinMcsInternal failed: ".concat(ErrorFactory.describe(error)));
                joiningMcs = false;
                // Error code 50401 also ends the session with 10007 before the waiting callers
                // fail.
                if (error != null && error.code == 50401) {
                    recordErrorCode(error);
                    destroyWithCode(10007);
                }
                for (ResultCallback16 item : mcsJoinCallbacks) {
                    Callbacks.fail(item, error);
                }
                mcsJoinCallbacks.clear();
            }

            @Override
            public void onSuccess(Object result) {
                AppLogger.info(TAG, "joinMcsInternal success");
                joiningMcs = false;
                for (ResultCallback16 item : mcsJoinCallbacks) {
                    Callbacks.succeed(item, null);
                }
                mcsJoinCallbacks.clear();
            }
        });
    }

    @Override
    public RequestParams getAccessInfo() {
        return accessInfo;
    }

    public RoomService getRoomService() {
        return getFeature(RoomService.class);
    }

    @Override
    public void setSceneCode(String sceneCode) {
        confInfo.getSceneCode();
        confInfo.setSceneCode(sceneCode);
        joinPolicy = JoinPolicyFactory.create(getScene(), sceneCode, getAudioManager(), getRemoteStats());
        for (ConferenceClient.EventListener listener : eventListeners) {
        }
    }

    @Override
    public void rejoinMcs() {
        if (getAudioManager() == ConfSource.Mcs) {
            joinMcsInternal(null);
        }
    }

    /**
     * Connects media: an ended session or missing conf id fails, an existing connection succeeds,
     * and known credentials go straight to joinMcs; otherwise credentials are fetched first.
     */
    public final void connectMcs(ResultCallback16 callback) {
        AppLogger.info(TAG, StringUtils.concat("connect:", confInfo.getConfId()));
        if (getState() == ConferenceClient.ConfState.Ended) {
            Callbacks.fail(callback, ErrorFactory.ofIllegalState("conf has been destroyed  before join mcs"));
            return;
        }
        if (StringUtils.isBlank(confInfo.getConfId())) {
            Callbacks.fail(callback, ErrorFactory.ofIllegalState("no conf id"));
            return;
        }
        if (mcsSession.hasSelfPid()) {
            AppLogger.info(TAG, "already connected:" + confInfo.getConfId());
            Callbacks.succeed(callback, null);
            return;
        }
        RequestParams info = accessInfo;
        if (info != null) {
            joinMcs(info, callback);
            return;
        }
        callMetrics.startStateB();
        String loginId = ConfUtils.getLoginId(this);
        // A blank login id falls back to the join request's login id.
        if (StringUtils.isBlank(loginId)) {
            JoinConfRequest request = joinRequest;
            if (request != null) {
                loginId = request.getLoginId();
            }
        }
        String clientInfo = mcsSession.getSdkVersion();
        confApi.fetchConferenceAccessInfo(getConfId(), null, loginId, clientInfo, new ResultCallback16<ScorerDefault>() {
            @Override
            public void onFailure(ErrorFactory error) {
                callMetrics.stopStateB(error);
                Callbacks.fail(callback, error);
            }

            @Override
            public void onSuccess(ScorerDefault result) {
                // A null reply fails as no access info; otherwise the credentials are stored
                // before joining.
                if (result == null) {
                    callMetrics.stopStateB(ErrorFactory.ofMessage("no access info"));
                    Callbacks.fail(callback, ErrorFactory.ofMessage("no access info"));
                    return;
                }
                setAccessInfo(result);
                callMetrics.finishStateB();
                joinMcs(result, callback);
            }
        });
    }

    /** The interface's name for leaving with a code (ConfSessionMembers, ConfHeartbeat ... call it). */
    @Override
    public void endConference(int code) {
        leaveWithCode(code);
    }

    /**
     * Passes through leave, so the teardown runs later on the main thread.
     */
    public void leaveWithCode(int code) {
        leave(new ResultCode2(code));
    }

    /**
     * Leave runs on the main thread (leave() posts here) and does nothing once the state is Ended,
     * so repeated leave, terminate or failure paths collapse into one teardown. The code passed in
     * is stored as endCode before anything else, because toLeaveSubStatus() and
     * releaseResources() both read endCode.
     */
    public final void leaveInternal(ResultCode2 reason) {
        AppLogger.info(TAG, "leave " + reason.id + ", " + getConfId());
        if (getState() == ConferenceClient.ConfState.Ended) {
            return;
        }
        final int flag = reason.id;
        endCode = flag;
        leaveLabel = reason.label;
        // A leave RPC is sent only with a conf id, while Running or Calling, and for codes other
        // than 65200, 10002 and 10006; for example code 0 while Running sends it, while any code
        // during Joining does not.
        boolean needLeaveRpc = !TextUtils.isEmpty(getConfId())
                && (getState() == ConferenceClient.ConfState.Running || getState() == ConferenceClient.ConfState.Calling)
                && endCode != 65200
                && endCode != 10002
                && endCode != 10006;
        if (needLeaveRpc) {
            MoziLeaveConfModel model = new MoziLeaveConfModel();
            model.conferenceId = getConfId();
            model.participantId = getSessionId();
            model.subStatus = toLeaveSubStatus();
            // Code 10016 marks a multi-device leave, and 10015 or 65613 asks not to hang up the
            // phone.
            if (10016 == flag) {
                model.multiDeviceLeave = Boolean.TRUE;
            }
            if (flag == 10015 || flag == 65613) {
                model.hangUpPhone = Boolean.FALSE;
            }
            // A member in the reason becomes the assigned host sent with the leave.
            ConfMember target = reason.options;
            if (target != null) {
                UserDeviceDTO dto = new UserDeviceDTO();
                dto.uid = target.getUid();
                dto.deviceId = target.getDeviceId();
                model.assignedHost = dto;
            }

            TraceSpan span = Tracer.Holder.INSTANCE.start(this, "app_leave");
            confApi.leaveConf(model, new RpcHandler<MoziLeaveConfResultModel>() {
                @Override
                public void onSuccess(MoziLeaveConfResultModel result) {
                    Tracer.Holder.INSTANCE.finish(span);
                    AppLogger.info(TAG, "leave rpc success " + getConfId());
                    flushPendingTasks();
                }

                @Override
                public void onFailure(String code, String message, Throwable throwable) {
                    ErrorFactory error = ErrorFactory.of(code, message);
                    Tracer.Holder.INSTANCE.fail(span, error);
                    AppLogger.info(TAG, StringUtils.concat("leave rpc fail ", getConfId(), " ,",
                            ErrorFactory.FORMATTER.format(error)));
                    flushPendingTasks();
                }
            });
        }
        // Destroy runs without waiting for the leave reply; pending tasks are flushed after that
        // reply, or right away when no RPC was sent.
        destroy();
        if (!needLeaveRpc) {
            flushPendingTasks();
        }
    }

    @Override
    public void setMicEnabled(boolean enabled) {
        mcsSession.setAudioRecordEnabled(enabled);
    }

    @Override
    public MoziConfInfoConfigModel getConfigModel() {
        ConfInfoHolder info = confInfo;
        if (info == null) {
            return null;
        }
        return info.getConfigInfo();
    }

    /**
     * createConf() must run first, or this throws. An existing create response is reused: it only
     * refreshes the trace id and optionally joins.
     */
    public final void makeCallInternal(ResultCallback16 callback) {
        if (createRequest == null) {
            throw new IllegalStateException("No create request.PrepareCall should be called before makeCall");
        }
        if (cause == ConferenceClient.StartType.Unknown) {
            setCause(ConferenceClient.StartType.Call);
        }
        // A stored successful response skips the create RPC but still gets a new session id.
        CreateResult result = createResult;
        if (result != null && result.response != null) {
            confInfo.setSessionId(UUID.randomUUID().toString());
            if (createRequest.joinAfterCreate) {
                joinInternal(callback);
                return;
            }
            Callbacks.succeed(callback, null);
            return;
        }
        ConfHelper.markLaunchTime(this);
        createConfWithCallback(createRequest, new ResultCallback16() {
            @Override
            public void onFailure(ErrorFactory error) {
                AppLogger.info(TAG, "make call failed, ".concat(ErrorFactory.describe(error)));
                int code = error.code;
                // Code 50533 only marks the state CreateFailed without leaving.
                if (code == 50533) {
                    switchState(ConferenceClient.ConfState.CreateFailed);
                    Callbacks.fail(callback, error);
                    return;
                }
                int leaveCode;
                // Create errors map to leave codes: 55001 to 10011, 55003 to 10013, 66001 to
                // 10012, 50413 kept, any other to 10001; for example 40400 leaves with 10001.
                if ("55001".equals(String.valueOf(code))) {
                    leaveCode = 10011;
                } else if ("55003".equals(String.valueOf(error.code))) {
                    leaveCode = 10013;
                } else if ("66001".equals(String.valueOf(error.code))) {
                    leaveCode = 10012;
                } else {
                    leaveCode = 50413;
                    if (!String.valueOf(50413).equals(String.valueOf(error.code))) {
                        leaveCode = 10001;
                    }
                }
                recordErrorCode(error);
                leaveWithCode(leaveCode);
                Callbacks.fail(callback, error);
            }

            @Override
            public void onSuccess(Object result) {
                // If the session ended during creation, the new conference is closed and the
                // caller fails.
                if (getState() == ConferenceClient.ConfState.Ended) {
                    closeConf(null);
                    Callbacks.fail(callback, ErrorFactory.ofIllegalState("conf has been ended"));
                    return;
                }
                if (createRequest.joinAfterCreate) {
                    joinInternal(callback);
                    return;
                }
                Callbacks.succeed(callback, null);
            }
        });
    }

    @Override
    public void setLocalAudio(boolean open, MicStateMessage options) {
        actionLogger.trace("toggleMic");
        selfController.configureMedia(open, options);
    }

    @Override
    public String getAppId() {
        RequestParams info = accessInfo;
        if (info instanceof ScorerDefault) {
            return ((ScorerDefault) info).appId;
        }
        return "";
    }

    @Override
    public void setRemoteVideo(boolean open, ConfMember.ChangeReason cause, ResultCallback16 callback) {
        ConferenceStateChange request = new ConferenceStateChange(open);
        request.videoChangedReason = cause;
        updateSettings(request, callback);
    }

    /**
     * Acts only while Running and only to close: bit 0 set means muted; for example flag 3 closes
     * and flag 2 does nothing.
     */
    public final void muteAll(int flag) {
        if (getState() != ConferenceClient.ConfState.Running) {
            AppLogger.debug(TAG, "muteAll not running");
            return;
        }
        boolean isOpen = (flag & 1) == 0;
        // The mic is closed only when audio is not allowed for this member and the self member is
        // publishing something.
        if (!isOpen && !MoziConfUtils.isAudioAllowed(this)
                && getSelfParticipant().getPublishType() != ConfMember.PublishType.NotPublish) {
            setLocalAudio(isOpen, new MicStateMessage(ConfMember.ChangeReason.Mic_MuteAll, false,
                    isLargeConf() && !isOpen));
        }
    }

    /**
     * Constructor and createSession inputs: config and conf info are required, a null preset keeps
     * the default, and a null start type acquires the audio device at once.
     */
    public static class SessionArgs {
        @NonNull
        public ConfConfig config;
        @NonNull
        public ConfInfoHolder confInfo;
        @Nullable
        public ConfPreset preset;
        @Nullable
        public ConferenceClient.StartType startType;
    }
}
