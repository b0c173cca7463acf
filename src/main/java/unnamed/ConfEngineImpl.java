/*
 * Runs the conference engine: it holds at most one active conference and one pending conference,
 * and moves an engine state between IDLE, CREATING, JOINING and ACTIVATED as sessions are created,
 * joined, activated and ended. Initialisation stores the context and config provider, picks a
 * session factory and subscribes to pushes; config and SDK setup run at once or on the first
 * lazyLoad. Pushes arrive through onMessage, are routed by type to the conf-status or P2P
 * handlers, and each accepted session ends in handleIncomingConf. There it is dropped, parked as
 * pending by an interceptor, activated or rejected. createConf, joinConf and onMessage run under
 * this object's monitor, which initEngineConfig also uses; server queries go through
 * MoziConfAppService and answer only through callbacks.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.mcs.hook.McsHook;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetEngineIndexModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetEngineIndexResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetIdentityVerifyUrlRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetIdentityVerifyUrlResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryEngineModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryEngineResultModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.mozisdk.request.CreateConfRequest;
import com.alibaba.android.mozisdk.request.JoinConfRequest;
import com.alibaba.android.mozisdk.request.NewBlankConfRequest;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.webrtc.mozi.SurfaceTextureHelper;

import owt.base.GrayConfigProvider;
import owt.base.OwtClientConfig;
import owt.base.log.OwtLog;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Shared by the caller APIs, the push listener and the session callbacks. Any path that sets a
 * non-IDLE state must return to IDLE or reach activateConfInternal, because checkIdle refuses new
 * non-independent requests until then.
 */
public class ConfEngineImpl extends AppContext3 implements PushDispatcher.MessageListener {
    public static final String TAG = "ConfEngineImpl";

    /**
     * Set in initEngine, from the service locator if one is registered and otherwise a
     * MoziConfSessionFactory. It stays null until then, which is why setGrayConfig checks it.
     */
    public ConfSessionFactory sessionFactory;

    /**
     * Copy-on-write, so a listener may add or remove listeners while activateConfInternal loops
     * over the list.
     */
    public List<EngineListener> engineListeners = new CopyOnWriteArrayList<>();

    /**
     * Asked in order by handleIncomingConf; the first interceptor that returns true takes the
     * incoming conf.
     */
    public List<Interceptor> interceptors = new CopyOnWriteArrayList<>();

    /**
     * Set only through setState, so the idle-reset timer is always scheduled or cancelled to
     * match.
     */
    public EngineState state = EngineState.IDLE;

    public enum EngineState {
        IDLE,
        CREATING,
        JOINING,
        INCOMING,
        ACTIVATED;
    }

    /**
     * Starts as a default ConfigFlags and is replaced at most once, by a non-null value from
     * configProvider in initEngineConfig.
     */
    public volatile ConfigFlags engineConfig = new ConfigFlags();

    /**
     * activeConf is the session the engine treats as current. pendingConf is an intercepted
     * incoming session that waits to become active when it starts joining or when the active one
     * ends.
     */
    public ConferenceClient activeConf, pendingConf;

    /**
     * Stays null if the device is not supported, and checkReady uses that to refuse every request.
     */
    public Context context;

    /**
     * Each listener is asked through accepts before onSignaling is called in
     * notifySignalingListeners.
     */
    public List<SignalingListener> signalingListeners = Collections.synchronizedList(new LinkedList<SignalingListener>());

    /**
     * Remembers the create request of a createConfByRtcMode call, and at most the one P2P push
     * from its callee that arrives while the engine is CREATING, so the push can be replayed once
     * the conf is active.
     */
    public P2pCallEachManager pushCache = new P2pCallEachManager();

    /**
     * Work queued until lazyLoad. Tasks added with isFirst go to the front, so they run before
     * tasks queued earlier.
     */
    public List<LazyTask> lazyTasks = new CopyOnWriteArrayList<>();

    /**
     * Set once at the start of lazyLoad. Tasks added after that are run at once instead of being
     * queued.
     */
    public volatile boolean lazyLoaded = false;

    /**
     * Double-checked flag for initEngineConfig. It stays false while configProvider is null, so
     * later calls try again.
     */
    public volatile boolean configInited = false;

    /**
     * Counts entries into the locked part of initEngineConfig; getEngineConfig checks that it
     * stays below 2.
     */
    public volatile int configInitCount = 0;

    public EngineConfigProvider configProvider = null;

    /**
     * Posted 3000 ms after each switch to IDLE and removed on any other switch. It still checks
     * the state, so a reset only happens if the engine is idle when it runs.
     */
    public Runnable idleResetTask = new Runnable() {
        @Override
        public void run() {
            if (state != EngineState.IDLE) {
                return;
            }
            EngineBootstrap.resetIdle();
        }
    };

    public ConfEngineImpl() {
        super();
    }

    @Override
    public Context getContextValue() {
        return context;
    }

    @Override
    public ServiceLocator3 getServiceLocator() {
        return ServiceLocator3.Holder.getInstance();
    }

    @Override
    public void initEngine(Context context, EngineConfigProvider provider, boolean lazyLoad) {
        // An unsupported device returns before context is stored, so every later request fails
        // checkReady with "engine not initialised".
        if(!isSupported()) {
            AppLogger.debug(TAG, "Conf engine init failed, device not supported");
            return;
        }
        AppLogger.info(TAG, StringUtils9.join("Conf engine init, lazyLoad = ", String.valueOf(lazyLoad)));
        configProvider = provider;
        this.context = context;
        // A factory registered in ServiceLocator3 takes precedence over the default one.
        sessionFactory = ServiceLocator3.get(ConfSessionFactory.class);
        if (sessionFactory == null) {
            sessionFactory = new MoziConfSessionFactory(this.context);
        }

        // From here on, pushes reach onMessage even before lazyLoad. checkReady in both push
        // handlers forces the lazy load before a push is handled.
        PushDispatcher.InstanceHolder.getInstance().addListener(this);

        // Lets the McsClient trigger the deferred load. lazyLoad's flag makes this and the direct
        // call below run the body only once.
        McsClient.InstanceHolder.getInstance().addListener(new McsClient.Loadable() {
            @Override
            public void load() {
                lazyLoad();
            }
        });
        installFdHook();

        // Routes engine SDK logs: Debug is dropped, ALL goes to the info log, FIRE_EYE is
        // dispatched at Info level, and any other type is dropped.
        OwtLog.setLogger(new OwtLog.Logger() {
            @Override
            public void log(LogType logType, LogLevel logLevel, String tag, String log) {
                if (logLevel != LogLevel.Debug) {
                    if (OwtLog.Logger.LogType.ALL == logType) {
                        AppLogger.info(tag, log);
                    } else if (OwtLog.Logger.LogType.FIRE_EYE == logType) {
                        AppLogger.dispatch(AppLogger.Listener.LogLevel.Info, tag, log);
                    }
                }
            }
        });

        // With lazyLoad false, config, SDK setup and queued tasks run now. With true, they wait
        // for the McsClient, checkReady or an explicit lazyLoad.
        if (!lazyLoad) {
            lazyLoad();
        }
    }

    /**
     * Order matters: engineConfig must be loaded before initSdkConfig reads it, and tasks run last
     * so they see both. The flag is set first, so a task that calls lazyLoad again returns at
     * once.
     */
    public final void lazyLoad() {
        if (!lazyLoaded) {
            lazyLoaded = true;
            initEngineConfig();
            AppLogger.info(TAG, "Conf engine lazyLoad, config is " + engineConfig.toString());
            initSdkConfig(this.context);
            for (LazyTask task : lazyTasks) {
                if (task != null) {
                    task.load();
                }
            }
        }
    }

    /**
     * Sends the "mcshook" message to the registered MessageListener. Below Android O it also calls
     * McsHook.hookFDCheck 5000 ms later, but only if HOOK_FD_CHECK is enabled at that time;
     * getEngineConfig loads the config first if needed.
     */
    public final void installFdHook() {
        MessageListener listener = ServiceLocator3.get(MessageListener.class);
        listener.onMessageReceived("mcshook", null);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            MainThread.schedule(new Runnable() {
                @Override
                public void run() {
                    if (getEngineConfig().isEnabled(ConfigFlags.Keys.HOOK_FD_CHECK)) {
                        McsHook.hookFDCheck();
                    }
                }
            }, 5000);
        }
    }

    @Override
    public void addLazyTask(LazyTask lazyTask, boolean isFirst) {
        // Once loaded, a late task still runs, but synchronously on the caller's thread, after
        // RuntimeCheck2 is given false.
        if (lazyLoaded) {
            RuntimeCheck2.check(false, "add lazyTask is latter");
            if (lazyTask != null) {
                lazyTask.load();
            }
            return;
        }
        if (lazyTask != null) {
            if (isFirst) {
                lazyTasks.add(0, lazyTask);
            } else {
                lazyTasks.add(lazyTask);
            }
        }
    }

    /**
     * Null interceptors and null listeners are ignored by all the add and remove methods below.
     */
    @Override
    public void addInterceptor(Interceptor interceptor) {
        if (interceptor != null) {
            interceptors.add(interceptor);
        }
    }

    @Override
    public void removeInterceptor(Interceptor interceptor) {
        if (interceptor != null) {
            interceptors.remove(interceptor);
        }
    }

    @Override
    public void addEngineListener(EngineListener listener) {
        if (listener != null) {
            engineListeners.add(listener);
        }
    }

    @Override
    public void removeEngineListener(EngineListener listener) {
        if (listener != null) {
            engineListeners.remove(listener);
        }
    }

    @Override
    public void addSignalingListener(SignalingListener listener) {
        if (listener != null) {
            signalingListeners.add(listener);
        }
    }


    /**
     * Same as initWithConfig with no config: initEngineConfig then keeps the default ConfigFlags.
     */
    @Override
    public void init(Context context) {
        initWithConfig(context, null);
    }

    /**
     * Wraps the given config in a provider and loads eagerly. A null config leaves the default
     * flags, because initEngineConfig only replaces engineConfig with a non-null value.
     */
    @Override
    public void initWithConfig(Context context, ConfigFlags config) {
        initEngine(context, new EngineConfigProvider() {
            @Override
            public ConfigFlags provide() {
                return config;
            }
        }, false);
    }

    @Override
    public ConferenceClient getActiveConf() {
        return this.activeConf;
    }

    /**
     * The cached push is replayed through handleP2pPush after activation, so the CREATING branch
     * no longer catches it. The cache is cleared whether or not a push matched this conf.
     */
    public final void replayCachedPush(ConferenceClient conf) {
        MoziMessage.SignalingRequestMessage signalingRequestMessage = pushCache.getCachedCallEachEvent(conf);
        if (signalingRequestMessage != null) {
            handleP2pPush(signalingRequestMessage);
        }
        pushCache.clearCachedEvent();
    }

    /**
     * Type 1 is a conf-status push and type 1001 a P2P signaling push; all other types are
     * ignored. If castOrNull yields null, the handler logs the push as invalid.
     */
    public final void handlePushEvent(MoziMessage message) {
        if (message == null) {
            return;
        }
        if (1 == message.type) {
            MoziMessage.ConfStatusMessage confStatusMessage = SafeCasts.castOrNull(message, MoziMessage.ConfStatusMessage.class);
            handleIncomingPush(confStatusMessage);
            return;
        }
        if (1001 == message.type) {
            MoziMessage.SignalingRequestMessage signalingRequestMessage = SafeCasts.castOrNull(message, MoziMessage.SignalingRequestMessage.class);
            handleP2pPush(signalingRequestMessage);
            return;
        }
    }

    public final void handleIncomingPush(MoziMessage.ConfStatusMessage incomingConfPush) {
        // A null callback is passed because no caller waits; this also forces lazyLoad before the
        // config is read.
        if (!checkReady(null)) {
            return;
        }

        if (!getEngineConfig().incomingCallEnabled) {
            AppLogger.info(TAG, "drop incoming push, incoming call disabled");
            return;
        }
        //呼入会议
        if (incomingConfPush == null ||
                incomingConfPush.confInfo == null ||
                TextUtils.isEmpty(incomingConfPush.confInfo.conferenceId)) {
            AppLogger.warn(TAG, "receive invalid conf incoming push");
            return;
        }

        // A push for the conference already active is dropped, matched on the stream's conf id.
        if (activeConf != null && TextUtils.equals(activeConf.getStreamInfo().getConfId(), incomingConfPush.confInfo.conferenceId)) {
            AppLogger.warn(TAG, "receive duplicated conf incoming push");
            return;
        }

        final IncomingConfRequest request = new IncomingConfRequest(incomingConfPush.confInfo);
        request.requestId = incomingConfPush.requestId;
        request.timestampMillis = incomingConfPush.timestampMillis;
        request.status = incomingConfPush.status;
        request.sessionId = incomingConfPush.getSessionId();
        request.traceId = incomingConfPush.traceId;

        // A result of 2 drops the push. A result of 1 marks the request to join the waiting room.
        // Any other value joins normally unless the recording flag below sets the same mark.
        int joinWaitingRoom = MoziConfUtils.getWaitingRoomJoinResult(MoziConfUtils.getCurrentUid(), incomingConfPush.confInfo);
        if (joinWaitingRoom == 2) {
            DebugLog2.debug(TAG, "handleIncomingPush rejected");
            return;
        } else if (joinWaitingRoom == 1) {
            DebugLog2.debug(TAG, "handleIncomingPush joinWaitingRoom");
            request.joinWaitingRoom = true;
        }

        if (incomingConfPush.isRecording) {
            DebugLog2.debug(TAG, "handleIncomingPush invite disable pre connect");
            request.joinWaitingRoom = true;
        }

        request.source = incomingConfPush.source;

        // Only a session the factory builds successfully reaches handleIncomingConf; failures are
        // only logged.
        sessionFactory.joinConf(request, new ResultCallback16<ConferenceClient>() {
            @Override
            public void onFailure(ErrorFactory errorFactory) {
                AppLogger.debug(TAG, StringUtils9.join("connect incoming conf failed ", ErrorFactory.describe(errorFactory)));
            }

            @Override
            public void onSuccess(ConferenceClient conf) {
                handleIncomingConf(conf);
            }
        });
    }

    /**
     * Decides among five outcomes in order: cache the push for the conf being created, forward it
     * to the live P2P session, retry after a bye-local, hand it to the SignalingCache of a call
     * whose incoming session is being made, or open a new incoming P2P session.
     */
    public final void handleP2pPush(final MoziMessage.SignalingRequestMessage push) {
        // The checks run in order, and the first that matches ends the call. Pushes without a
        // callId are rejected before any state is looked at.
        if (!checkReady(null)) {
            return;
        }

        if (!getEngineConfig().incomingCallEnabled) {
            AppLogger.info(TAG, "drop incoming push, incoming call disabled");
            return;
        }

        if (push == null || push.signaling == null || TextUtils.isEmpty(push.signaling.callId)) {
            AppLogger.warn(TAG, "receive invalid p2p signal push, mode or callId null");
            return;
        }

        AppLogger.info(TAG, StringUtils9.join("handleP2pIncomingPush ", push.signaling.callId));

        // Only while a createConfByRtcMode call is running and the sender is that call's callee.
        // The push is kept in pushCache and replayed by replayCachedPush once the conf is active.
        if (state == EngineState.CREATING //CALLEACH 在创建状态才需要
                && push.signaling.from != null
                && pushCache.isCurrentCallee(push.signaling.from.userId)) {//消息的发送者为本次呼叫的被呼方
            AppLogger.info(TAG, StringUtils9.join("saveCallEachIncomingEvent, from ", push.signaling.from.userId, ", callId:", push.signaling.callId));
            pushCache.setCachedEvent(push);
            return;
        }
        // The push is passed straight to the live P2pSession when its getUserId equals the push's
        // callId and isFrontCamera returns true.
        if (activeConf instanceof P2pSession && activeConf.isFrontCamera()
                && StringUtils9.isEqual(activeConf.getUserId(), push.signaling.callId)) {//是要呼叫的对端
            //直接透传给正在呼叫的对象
            AppLogger.info(TAG, StringUtils9.join("call-each p2p incoming ", push.signaling.callId, ", transport signal directly"));
            ((P2pSession) activeConf).sendSignaling(SignalConverter.convert(push.signaling));
            return;
        }

        if (activeConf != null
                && (1 & push.timestamp) != 0//bye-local
                && StringUtils9.isEqual(activeConf.getUserId(), push.peerId)) {
            AppLogger.info(TAG, StringUtils9.join("receive bye-local signal, terminate hangupCall ", push.peerId));
            activeConf.setMaxVideos(16001);
            MainThread.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    handleP2pPush(push);
                }
            }, 500);
            return;
        }

        // A later signaling of a call whose session is still being made waits in that call's
        // SignalingCache, which replays it into the session.
        if (SignalingCache.offer(SignalConverter.convert(push.signaling))) {
            return;
        }

        // No earlier branch took the push, so it opens a new incoming P2P session carrying this
        // first signaling.
        final IncomingP2pRequest request = new IncomingP2pRequest();
        request.sessionId = push.getSessionId();
        request.callId = push.signaling.callId;
        request.bizType = push.signaling.bizType;
        request.signaling = SignalConverter.convert(push.signaling);
        request.traceId = push.traceId;

        sessionFactory.acceptIncomingP2p(request, new ResultCallback16<ConferenceClient>() {
            @Override
            public void onFailure(ErrorFactory errorFactory) {
                AppLogger.error(TAG, StringUtils9.join("incomingP2p failed ", ErrorFactory.describe(errorFactory)));
            }

            @Override
            public void onSuccess(ConferenceClient conf) {
                handleIncomingConf(conf);
            }
        });
    }

    /**
     * Last step for every incoming session, from conf-status and P2P pushes alike.
     */
    public final void handleIncomingConf(ConferenceClient conf) {
        if (conf == null) {
            return;
        }
        // A second session for the conference already active is destroyed, so only one stays
        // connected.
        if (this.activeConf != null && TextUtils.equals(activeConf.getUserId(), conf.getUserId())) {
            AppLogger.warn(TAG, StringUtils9.join("conf incoming, but already in this conf ", conf.getUserId()));
            conf.destroy();
            return;
        }

        for (Interceptor interceptor : interceptors) {
            if (interceptor != null && interceptor.intercept(conf)) {
                AppLogger.info(TAG, "conf incoming intercepted");
                // An intercepted conf that has already ended is dropped. Otherwise it replaces any
                // earlier pendingConf; the identity check in the listener makes a replaced conf's
                // listener do nothing.
                if (conf.getState() != ConferenceClient.ConfState.Ended) {
                    this.pendingConf = conf;
                    conf.addStateChangeListener(new ConferenceClient.StateChangeListener() {
                        @Override
                        public void onStateChanged(ConferenceClient.ConfState oldState, ConferenceClient.ConfState newState) {
                            if (pendingConf != conf) {
                                return;
                            }
                            if (newState == ConferenceClient.ConfState.Ended) {
                                pendingConf = null;
                            } else if (newState == ConferenceClient.ConfState.Joining) {
                                // Going through activateConf hands over the current active conf
                                // and then activates the pending one, which also clears
                                // pendingConf.
                                activateConf(pendingConf, null);
                            }
                        }
                    });
                }
                return;
            }
        }
        // Activates at once when isLocalAudioEnabled is false for the active conf (it is passed
        // even if null) or when the engine is fully idle. Otherwise the new conf is rejected with
        // ConferenceEndReason(3).
        if (!MoziConfUtils.isLocalAudioEnabled(activeConf) || checkIdle(null)) {
            AppLogger.debug(TAG, StringUtils9.join("onConfIncoming ", conf.getUserId()));
            activateConfInternal(conf);
            return;
        }
        // reject
        conf.reject(new ConferenceEndReason(3));
        AppLogger.info(TAG, StringUtils9.join("conf incoming, busy, state = ", String.valueOf(state)));
    }

    @Override
    public void createBlankConfInternal(NewBlankConfRequest request, final ResultCallback16<ConferenceClient> callback) {
        if (!checkReady(callback)) {
            return;
        }
        sessionFactory.newBlankConf(request, new ResultCallback16<ConferenceClient>() {
            @Override
            public void onFailure(ErrorFactory errorFactory) {
                CallbackUtils3.fail(callback, errorFactory);
            }

            @Override
            public void onSuccess(ConferenceClient conf) {
                CallbackUtils3.succeed(callback, conf);
            }
        });
    }

    @Override
    public void handleRequest(ParamHolder paramHolder, ResultCallback16 resultCallback) {
        // Lets the session factory close the current active conf using the given parameters.
        sessionFactory.closeConf(paramHolder, activeConf, resultCallback);
    }

    @Override
    public void createBlankConf(ConfType confType, ResultCallback16<ConferenceClient> callback) {
        createBlankConfWithName(confType, null, callback);
    }

    @Override
    public void createBlankConfWithName(ConfType confType, String nickname, ResultCallback16<ConferenceClient> callback) {
        createBlankConfWithOptions(confType, nickname, null, callback);
    }

    @Override
    public void createBlankConfWithOptions(ConfType confType, String nickname, String options, ResultCallback16<ConferenceClient> callback) {
        NewBlankConfRequest request = new NewBlankConfRequest(confType, nickname);
        request.options = options;
        createBlankConfInternal(request, callback);
    }

    /**
     * Independent requests skip the idle check and leave engine state alone. Others go IDLE to
     * CREATING to ACTIVATED on success, or back to IDLE on failure or a null session.
     */
    @Override
    public void prepareCreateConf(final CreateConfRequest request, final ResultCallback16<ConferenceClient> callback) {
        AppLogger.info(TAG, "prepare create conf, independent: " + request.isIndependent());
        if (!checkReady(callback)) {
            return;
        }
        if (!request.isIndependent() && !checkIdle(callback)) {
            return;
        }
        if (!request.isIndependent()) {
            setState(EngineState.CREATING);
        }
        sessionFactory.createConfSession(request, new ResultCallback16<ConferenceClient>() {
            @Override
            public void onFailure(ErrorFactory error) {
                AppLogger.info(TAG, StringUtils9.join("prepare create conf failed, ", ErrorFactory.describe(error)));
                if (!request.isIndependent()) {
                    setState(EngineState.IDLE);
                }
                CallbackUtils3.fail(callback, error);
            }

            @Override
            public void onSuccess(ConferenceClient conf) {
                if (conf == null) {
                    AppLogger.info(TAG, "prepare create conf failed");
                    if (!request.isIndependent()) {
                        setState(EngineState.IDLE);
                    }
                    CallbackUtils3.fail(callback, ErrorFactory.ofMessage("prepare create conf failed"));
                    return;
                }
                if (!request.isIndependent()) {
                    activateConfInternal(conf);
                }
                CallbackUtils3.succeed(callback, conf);
            }
        });
    }

    /**
     * Succeeds only after makeCall succeeds. If makeCall fails, the caller gets the failure, while
     * a non-independent conf was already activated by prepareCreateConf.
     */
    public final void createConfInternal(final CreateConfRequest request, final ResultCallback16<ConferenceClient> callback) {
        AppLogger.info(TAG, "create conf");
        prepareCreateConf(request, new ResultCallback16<ConferenceClient>() {
            @Override
            public void onFailure(ErrorFactory e) {
                CallbackUtils3.fail(callback, e);
            }

            @Override
            public void onSuccess(final ConferenceClient conf) {
                if (conf == null) {
                    CallbackUtils3.fail(callback, ErrorFactory.ofMessage("no conf prepared"));
                    return;
                }
                conf.makeCall(new ResultCallback16() {
                    @Override
                    public void onFailure(ErrorFactory e) {
                        CallbackUtils3.fail(callback, e);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        CallbackUtils3.succeed(callback, conf);
                    }
                });
            }
        });
    }

    public final void joinConfInternal(final JoinConfRequest request, final ResultCallback16<ConferenceClient> callback) {
        // A null request fails before checkReady, so this error is reported even on an
        // uninitialised engine.
        if (request == null) {
            CallbackUtils3.fail(callback, ErrorFactory.invalidArgument("invalid request"));
            return;
        }
        final boolean independent = request.isIndependent();
        AppLogger.info(TAG, StringUtils9.join("join conf ", request.getConfId(), ", independent: ", String.valueOf(independent)));

        if (!checkReady(callback)) {
            return;
        }
        if (!independent && !checkIdle(callback)) {
            return;
        }
        if (!independent) {
            setState(EngineState.JOINING);
        }
        // Joining starts from a blank VideoConf carrying the request's nickname, options and
        // extra. JoinConfCallback then activates the session and joins the conference.
        NewBlankConfRequest newBlankConfRequest = new NewBlankConfRequest(ConfType.VideoConf);
        newBlankConfRequest.setNickname(request.getNickname());
        newBlankConfRequest.options = request.getOptions();
        newBlankConfRequest.extra = request.getExtra();
        createBlankConfInternal(newBlankConfRequest, new JoinConfCallback(this, independent, callback, request));
    }

    /**
     * Every activation path ends here. setState(ACTIVATED) also cancels any pending idle reset
     * before engine listeners are told.
     */
    public final void activateConfInternal(ConferenceClient conf) {
        if (conf == null) {
            return;
        }
        AppLogger.info(TAG, "onConfActivated " + conf.getUserId() + ", state:" + conf.getState());
        this.activeConf = conf;
        // Each activated session starts with local video muted.
        this.activeConf.setVideoMuted(true);

        if (conf == pendingConf) {
            this.pendingConf = null;
        }

        setState(EngineState.ACTIVATED);

        final ConferenceClient conf2 = conf;
        // The listener removes itself on Ended, so it fires once per session. onActiveConfEnded
        // ignores the call if another conf has since become active.
        this.activeConf.addStateChangeListener(new ConferenceClient.StateChangeListener() {
            @Override
            public void onStateChanged(ConferenceClient.ConfState oldState, ConferenceClient.ConfState newState) {
                if (ConferenceClient.ConfState.Ended == newState) {
                    if (conf2 != null) {
                        conf2.removeStateChangeListener(this);
                    }
                    onActiveConfEnded(conf2);
                }
            }
        });

        for (EngineListener listener : engineListeners) {
            if (listener != null) {
                listener.onActivated(conf);
            }
        }
    }

    /**
     * Only the current active conf may reset the engine. After activateConf replaces it, the old
     * conf's end is ignored.
     */
    public final void onActiveConfEnded(ConferenceClient conf) {
        if (activeConf != conf) {
            return;
        }
        activeConf = null;
        setState(EngineState.IDLE);
        // The pending conf is read when the posted task runs, not now, so a conf intercepted or
        // cleared before then is what gets promoted.
        MainThread.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (pendingConf != null) {
                    activateConfInternal(pendingConf);
                }
            }
        });

    }

    @Override
    public void createConf(final CreateConfRequest request, final ResultCallback16<ConferenceClient> callback) {
        // Holding the monitor only covers the synchronous start of the request; factory callbacks
        // run later, outside it.
        runSynchronized(new Runnable() {
            @Override
            public void run() {
                createConfInternal(request, callback);
            }
        }, "ConfEngineImpl#createConf");
    }

    @Override
    public void joinConf(final JoinConfRequest request, final ResultCallback16<ConferenceClient> callback) {
        runSynchronized(new Runnable() {
            @Override
            public void run() {
                joinConfInternal(request, callback);
            }
        }, "ConfEngineImpl#joinConf");
    }

    public final String describeState() {
        // A null state is reported as IDLE.
        EngineState state = this.state == null ? EngineState.IDLE : this.state;
        return StringUtils9.join("ConfEngine State: ", state.toString());
    }

    /**
     * For example, setState(IDLE) at t=0 posts idleResetTask for t=3000 ms. A setState(JOINING) at
     * t=1000 ms removes it, so no reset happens.
     */
    public final void setState(EngineState state) {
        this.state = state;
        AppLogger.info(TAG, StringUtils9.join("switch conf engine state: ", describeState()));
        if (state == EngineState.IDLE) {
            MainThread.getHandler().postDelayed(idleResetTask, 3000);
        } else {
            MainThread.getHandler().removeCallbacks(idleResetTask);
        }
    }

    @Override
    public void activateConf(ConferenceClient conf, ResultCallback16 callback) {
        if (conf == null) {
            CallbackUtils3.fail(callback, ErrorFactory.invalidArgument("no conf"));
            return;
        }

        AppLogger.info(TAG, "activateConf, confId: " + conf.getUserId() + ", instanceId: " + conf.getSessionTag() + ", state:" + conf.getState());

        // Activating the conf that is already active succeeds with no change.
        if (this.activeConf == conf) {
            CallbackUtils3.succeed(callback, null);
            return;
        }
        if (conf.getState() == ConferenceClient.ConfState.Ended) {
            CallbackUtils3.fail(callback, ErrorFactory.illegalState("conf is ended"));
            return;
        }

        // The current conf gives way first: with at most one member it gets setMaxVideos(10018),
        // otherwise endConference(10018). Its ended listener then finds activeConf replaced and
        // returns.
        if (this.activeConf != null) {
            if (activeConf.getAudioState().getMemberCount() <= 1) {
                activeConf.setMaxVideos(10018);
            } else {
                activeConf.endConference(10018);
            }
        }

        activateConfInternal(conf);
        CallbackUtils3.succeed(callback, null);
    }

    @Override
    public void activateBlankConf(ConferenceClient conf, ResultCallback16 callback) {
        AppLogger.info(TAG, "activate blank conf");
        // Same null check as activateConf, but with a blank-conf message.
        if (conf == null) {
            CallbackUtils3.fail(callback, ErrorFactory.invalidArgument("no blank conf"));
            return;
        }
        activateConf(conf, callback);
    }

    @Override
    public void createConfByRtcMode(final CreateConfRequest request, final ResultCallback16<ConferenceClient> callback) {
        AppLogger.info(TAG, "createConfByRTCMode");
        if (!checkReady(callback)) {
            return;
        }
        if (!checkIdle(callback)) {
            return;
        }

        // setRequest lets handleP2pPush tell which sender is this call's callee while the engine
        // is CREATING.
        setState(EngineState.CREATING);
        pushCache.setRequest(request);
        sessionFactory.createConf(request, new ResultCallback16<ConferenceClient>() {
            @Override
            public void onFailure(ErrorFactory errorFactory) {
                AppLogger.info(TAG, "createConfByRTCMode failed ".concat(ErrorFactory.describe(errorFactory)));
                pushCache.clearRequest();
                pushCache.clearCachedEvent();
                setState(EngineState.IDLE);
                CallbackUtils3.fail(callback, errorFactory);
            }

            @Override
            public void onSuccess(ConferenceClient conf) {
                // The request is cleared on every outcome. On success the cached event is replayed
                // after activation, so it reaches the new active conf.
                pushCache.clearRequest();
                if (conf == null) {
                    AppLogger.info(TAG, "createConfByRTCMode failed, confSession null");
                    setState(EngineState.IDLE);
                    CallbackUtils3.fail(callback, ErrorFactory.ofMessage("confSession null"));
                    return;
                }
                activateConfInternal(conf);
                replayCachedPush(conf);
                CallbackUtils3.succeed(callback, conf);
            }
        });
    }

    @Override
    public boolean isSupported() {
        return DeviceCapability.isSupported();
    }

    @Override
    public void notifySignalingListeners(ConferenceClient conf) {
        // Only listeners whose accepts returns true for this conf receive it.
        for (SignalingListener listener : signalingListeners) {
            if (listener != null && listener.accepts(conf)) {
                listener.onSignaling(conf);
            }
        }
    }

    @Override
    public void getCompatibility(List<String> calleeList, final ResultCallback16<EngineIndexResult> callback) {
        AppLogger.info(TAG, "getCompatibility");
        MoziConfAppService service = ServiceLocator3.get(MoziConfAppService.class);
        if (service == null) {
            CallbackUtils3.fail(callback, ErrorFactory.ofMessage("no app service"));
            return;
        }
        MoziGetEngineIndexModel model = new MoziGetEngineIndexModel();
        model.calleeList = calleeList;
        // getCurrentUid returns "" without a UserInfo, so then only empty entries are removed.
        final String uid = getCurrentUid();
        // Removes the local user from the list the caller passed, because the model holds that
        // same list object.
        CollectionUtils2.removeMatching(model.calleeList, new Filter2<String>() {
            @Override
            public boolean filter(String value) {
                return TextUtils.equals(value, uid);
            }
        });
        service.getEngineIndex(model, new RpcHandler<MoziGetEngineIndexResultModel>() {
            @Override
            public void onSuccess(MoziGetEngineIndexResultModel data) {
                AppLogger.info(TAG, StringUtils9.join("getCompatibility success ", data == null ? null : String.valueOf(data.index)));
                CallbackUtils3.succeed(callback, ModelConvertor.toEngineIndexResult(data));
            }

            @Override
            public void onFailure(String code, String reason, Throwable throwable) {
                ErrorFactory error = ErrorFactory.of(code, reason);
                AppLogger.info(TAG, StringUtils9.join("getCompatibility failed ", ErrorFactory.Companion.describe(error)));
                CallbackUtils3.fail(callback, error);
            }
        });
    }

    @Override
    public void getCompatibilityV2(String bizType, List<String> calleeList, final ResultCallback16<EngineIndexResult> callback) {
        AppLogger.info(TAG, "getCompatibilityV2: " + bizType);
        MoziConfAppService service = ServiceLocator3.get(MoziConfAppService.class);
        if (service == null) {
            CallbackUtils3.fail(callback, ErrorFactory.ofMessage("no app service"));
            return;
        }
        // Same flow as getCompatibility, but through queryEngine with the biz type and a 3000 ms
        // timeout.
        MoziQueryEngineModel model = new MoziQueryEngineModel();
        model.biz = bizType;
        model.calleeList = calleeList;
        final String uid = getCurrentUid();
        CollectionUtils2.removeMatching(model.calleeList, new Filter2<String>() {
            @Override
            public boolean filter(String value) {
                return TextUtils.equals(value, uid);
            }
        });
        service.queryEngine(model, new RpcHandler<MoziQueryEngineResultModel>() {
            @Override
            public void onSuccess(MoziQueryEngineResultModel data) {
                AppLogger.info(TAG, StringUtils9.join("getCompatibilityV2 success ", data == null ? null : String.valueOf(data.index)));
                EngineIndexResult engineIndexResult = new EngineIndexResult();
                if (data != null) {
                    // A null result still succeeds, with the index left at EngineIndexResult's
                    // default.
                    engineIndexResult.index = ConvertUtil2.toInt(data.index);
                }
                CallbackUtils3.succeed(callback, engineIndexResult);
            }

            @Override
            public RpcRequest.Builder getRequestBuilder() {
                if (requestBuilder != null) {
                    requestBuilder.options.timeoutMs = 3000;
                }
                return requestBuilder;
            }


            @Override
            public void onFailure(String code, String reason, Throwable throwable) {
                ErrorFactory error = ErrorFactory.of(code, reason);
                AppLogger.info(TAG, StringUtils9.join("getCompatibilityV2 failed ", ErrorFactory.Companion.describe(error)));
                CallbackUtils3.fail(callback, error);
            }
        });
    }

    @Override
    public void getIdentifyVerifyUrl(@Nullable String conferenceId, final ResultCallback16<String> callback) {
        AppLogger.info(TAG, "getIdentifyVerifyUrl for conf: " + conferenceId);
        MoziGetIdentityVerifyUrlRequestModel model = new MoziGetIdentityVerifyUrlRequestModel();
        model.conferenceId = conferenceId;
        model.requestId = MessageIdGenerator.nextId();
        // This lookup uses ServiceLocator2, unlike the other RPC methods, and the service is not
        // checked for null.
        MoziConfAppService appService = ServiceLocator2.get(MoziConfAppService.class);
        appService.getIdentityVerifyUrl(model, new RpcHandler<MoziGetIdentityVerifyUrlResultModel>() {
            @Override
            public void onSuccess(MoziGetIdentityVerifyUrlResultModel data) {
                // A null response succeeds with a null url.
                String url = data == null ? null : data.identityVerifyUrl;
                AppLogger.info(TAG, StringUtils9.join("getIdentifyVerifyUrl success, url = ", url));
                CallbackUtils3.succeed(callback, url);
            }

            @Override
            public void onFailure(@Nullable String code, @Nullable String reason, @Nullable Throwable throwable) {
                AppLogger.info(TAG, "getIdentifyVerifyUrl failed, code = " + code + ", reason = " + reason);
                CallbackUtils3.fail(callback, ErrorFactory.ofCode(code, reason));
            }
        });
    }

    @Override
    @NonNull
    public ConfigFlags getEngineConfig() {
        // Passes while initEngineConfig has entered its locked part fewer than twice. With a null
        // provider each call enters again: the first call leaves the count at 1, the second at 2,
        // and the third call's check is false.
        RuntimeCheck2.check(configInitCount < 2, StringUtils9.join("mInitEngineConfigCount is ", String.valueOf(configInitCount)));
        initEngineConfig();
        return engineConfig;
    }

    /**
     * Double-checked locking: the volatile flag skips the lock after the first success, and the
     * second check stops two threads that both passed the first one from loading twice.
     */
    public final void initEngineConfig() {
        if (configInited) {
            return;
        }
        synchronized (this) {
            if (configInited) {
                return;
            }
            AppLogger.info(TAG, "initEngineConfig");
            configInitCount += 1;
            RuntimeCheck2.check(configProvider != null, "EngineConfigProvider is null");
            if (configProvider != null) {
                ConfigFlags config = configProvider.provide();
                if (config != null) {
                    engineConfig = config;
                }
                configInited = true;
            }
        }
    }

    /**
     * Pushes the loaded flags into the audio device manager, the texture monitor, the
     * peer-connection channel limit and leak listener, and the OWT client config.
     * EngineBootstrap.initAfterConfig runs last, after all of them are set.
     */
    public final void initSdkConfig(Context context) {
        boolean isUseDetectorV3 = engineConfig.isEnabled(ConfigFlags.Keys.USE_BLUETOOTH_DETECTOR_V3);
        boolean isBluetoothBugfix250828 = engineConfig.isEnabled(ConfigFlags.Keys.OPT_BLUETOOTH_BUGFIX_250828);
        boolean isBluetoothBugfix260115 = engineConfig.isEnabled(ConfigFlags.Keys.OPT_BLUETOOTH_BUGFIX_260115);
        AudioDeviceManager.Config config = new AudioDeviceManager.Config(isUseDetectorV3, isBluetoothBugfix250828, isBluetoothBugfix260115);
        AudioDeviceManager.getInstance().init(context, config);

        SurfaceTextureHelper.sMonitor = new TextureMonitor();

        PcChannelGuard.InstanceHolder.getInstance().setMaxChannels(engineConfig.maxChannels);
        PcChannelGuard.InstanceHolder.getInstance().setListener(new PeerConnectionLeakChecker());
        OwtClientConfig.get().openslesBlacklist = engineConfig.openslesBlacklist;
        OwtClientConfig.get().audioDeviceDefaultConfig = engineConfig.audioDeviceDefaultConfig;

        // The fallback hardware decoder is turned on only when Build.MODEL exactly equals an entry
        // in the list; it is never set back to false here.
        if (engineConfig.preferFallbackHardwareDecoderModels != null && Arrays.asList(engineConfig.preferFallbackHardwareDecoderModels).contains(Build.MODEL)) {
            OwtClientConfig.get().preferFallbackHardwareDecoder = true;
        }

        EngineBootstrap.initAfterConfig();
    }

    @Override
    public void checkJoinInfo(String conferenceId, final ResultCallback16<MoziGetJoinInfoResultModel> callback) {
        AppLogger.info(TAG, "checkJoinInfo");
        MoziConfAppService service = ServiceLocator3.get(MoziConfAppService.class);
        if (service == null) {
            CallbackUtils3.fail(callback, ErrorFactory.ofMessage("no app service"));
            return;
        }
        MoziGetJoinInfoModel model = new MoziGetJoinInfoModel();
        model.conferenceId = conferenceId;
        service.getJoinInfo(model, MessageIdGenerator.wrap(new RpcHandler<MoziGetJoinInfoResultModel>() {
            @Override
            public void onSuccess(MoziGetJoinInfoResultModel data) {
                CallbackUtils3.succeed(callback, data);
            }

            @Override
            public void onFailure(String code, String reason, Throwable throwable) {
                ErrorFactory error = ErrorFactory.of(code, reason);
                // The server reason is copied into detailMessage as well as into the error.
                error.detailMessage = reason;
                CallbackUtils3.fail(callback, error);
            }
        }));
    }

    /**
     * 是否存在多端设备在当前会议中的
     *
     * @param conferenceId 会议ID
     * @param callback     回调
     */
    @Override
    public void checkMultiClient(String conferenceId, final ResultCallback16<Boolean> callback) {
        // True when findOtherClientUser finds another active device of this user in the
        // conference, false when it finds none.
        findOtherClientUser(conferenceId, new ResultCallback16<MoziConfUserModel>() {
            @Override
            public void onFailure(ErrorFactory errorFactory) {
                CallbackUtils3.fail(callback, errorFactory);
            }

            @Override
            public void onSuccess(MoziConfUserModel result) {
                CallbackUtils3.succeed(callback, result != null);
            }
        });
    }

    /**
     * 获取多端设备信息
     *
     * @param conferenceId 会议ID
     * @param callback     回调，返回多端设备
     */
    @Override
    public void findOtherClientUser(String conferenceId, final ResultCallback16<MoziConfUserModel> callback) {
        AppLogger.info(TAG, "checkMultiClient");
        MoziConfAppService service = ServiceLocator3.get(MoziConfAppService.class);
        if (service == null) {
            CallbackUtils3.fail(callback, ErrorFactory.ofMessage("no app service"));
            return;
        }
        MoziGetJoinInfoModel model = new MoziGetJoinInfoModel();
        model.conferenceId = conferenceId;
        service.getJoinInfo(model, MessageIdGenerator.wrap(new RpcHandler<MoziGetJoinInfoResultModel>() {
            @Override
            public void onSuccess(MoziGetJoinInfoResultModel data) {
                // Picks the first non-null entry whose attendStatus converts to the Active code
                // and whose deviceId differs from this device's. For example, entries [this device
                // Active, other device Active] return the second one; none matching gives a null
                // success.
                MoziConfUserModel userModel = null;
                if (data != null && !CollectionUtils2.isEmpty(data.joinList)) {
                    for (MoziConfUserModel model : data.joinList) {
                        if (model == null) {
                            continue;
                        }
                        if (ConvertUtil2.toInt(model.attendStatus) == ConfMember.AttendState.Active.code && !TextUtils.equals(model.deviceId, AppConfig.INSTANCE.getDeviceId(context))) {
                            userModel = model;
                            break;// only one
                        }

                    }
                }
                CallbackUtils3.succeed(callback, userModel);
            }

            @Override
            public void onFailure(String code, String reason, Throwable throwable) {
                CallbackUtils3.fail(callback, ErrorFactory.of(code, reason));
            }
        }));
    }

    /**
     * Locks this object, so push handling, createConf and joinConf never overlap, and they also
     * exclude the locked part of initEngineConfig.
     */
    public final void runSynchronized(Runnable runnable, String taskName) {
        synchronized (this) {
            runnable.run();
        }
    }

    /**
     * The context is stored only past the support check in initEngine, so a null context means the
     * engine never initialised. A ready engine is lazily loaded before the caller goes on.
     */
    public final boolean checkReady(ResultCallback16 callback) {
        if (context == null) {
            AppLogger.info(TAG, "engine not initialised");
            CallbackUtils3.fail(callback, ErrorFactory.ofMessage("engine not initialised"));
            return false;
        }
        lazyLoad();
        return true;
    }

    /**
     * Idle needs both an IDLE state and no active conf; either one alone fails the caller with its
     * reason.
     */
    public final boolean checkIdle(ResultCallback16 callback) {
        if (EngineState.IDLE != state) {
            AppLogger.info(TAG, StringUtils9.join("illegal state, ", describeState()));
            CallbackUtils3.fail(callback, ErrorFactory.of("invalid state, ", describeState()));
            return false;
        }
        if (activeConf != null) {
            AppLogger.info(TAG, "illegal state, has active conf");
            CallbackUtils3.fail(callback, ErrorFactory.ofMessage("has active conf"));
            return false;
        }
        return true;
    }

    @Nullable
    @Override
    public ConferenceClient getPendingConf() {
        return pendingConf;
    }

    /**
     * Finishes a join after the blank session is built. It carries the independent flag so that
     * only non-independent joins touch engine state.
     */
    static class JoinConfCallback implements ResultCallback16<ConferenceClient> {
        private final ConfEngineImpl engine;
        private final boolean independent;
        private final ResultCallback16 callback;
        private final JoinConfRequest request;

        public JoinConfCallback(ConfEngineImpl engine, boolean independent, ResultCallback16 callback, JoinConfRequest request) {
            this.engine = engine;
            this.independent = independent;
            this.callback = callback;
            this.request = request;
        }

        @Override
        public void onFailure(ErrorFactory errorFactory) {
            AppLogger.info(TAG, StringUtils9.join("joinConfInternal newBlankConf failed, ", ErrorFactory.describe(errorFactory)));
            if (!independent) {
                engine.setState(EngineState.IDLE);
            }
            CallbackUtils3.fail(callback, errorFactory);
        }

        @Override
        public void onSuccess(final ConferenceClient session) {
            if (session == null) {
                AppLogger.info(TAG, "joinConfInternal newBlankConf failed session null");
                if (!independent) {
                    engine.setState(EngineState.IDLE);
                }
                CallbackUtils3.fail(callback, ErrorFactory.ofMessage("joinConfInternal newBlankConf failed session null"));
                return;
            }
            // A non-independent session is activated before the join request goes out. If the join
            // then fails, JoinConfSessionCallback sets the state back to IDLE.
            if (!independent) {
                engine.activateConfInternal(session);
            }
            if (request.getConfInfo() != null) {
                session.setConfInfo(request.getConfInfo());
            }
            session.joinConfWithCallback(request, new JoinConfSessionCallback(this, session));
        }
    }

    /**
     * Reports the join outcome to the original caller, passing the session rather than the join
     * result on success.
     */
    static class JoinConfSessionCallback implements ResultCallback16{
        private final JoinConfCallback outer;
        private final ConferenceClient session;

        public JoinConfSessionCallback(JoinConfCallback outer, ConferenceClient session) {
            this.outer = outer;
            this.session = session;
        }

        @Override
        public void onFailure(ErrorFactory errorFactory) {
            AppLogger.info(TAG, StringUtils9.join("joinConfInternal join conf failed ", ErrorFactory.describe(errorFactory)));
            if (!this.outer.independent) {
                this.outer.engine.setState(EngineState.IDLE);
            }
            CallbackUtils3.fail(this.outer.callback, errorFactory);
        }

        @Override
        public void onSuccess(Object result) {
            AppLogger.info(TAG, "joinConfInternal join conf success");
            CallbackUtils3.succeed(this.outer.callback, this.session);
        }
    }


    /**
     * Returns an empty string when no UserInfo service is registered.
     */
    private String getCurrentUid() {
        UserInfo userInfo = ServiceLocator3.get(UserInfo.class);
        if (userInfo == null) {
            return "";
        }
        return userInfo.getUid();
    }

    @Override
    public void onMessage(final MoziMessage message) {
        // Each push is handled under the engine monitor, so it cannot run alongside createConf or
        // joinConf.
        runSynchronized(new Runnable() {
            @Override
            public void run() {
                handlePushEvent(message);
            }
        }, "ConfEngineImpl#onPushEvent");

    }

    @Override
    public void setGrayConfig(GrayConfigProvider configProvider) {
        // Ignored until initEngine has created the session factory.
        if (sessionFactory != null) {
            sessionFactory.setGrayConfig(configProvider);
        }
    }

}
