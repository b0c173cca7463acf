/*
 * Creates, joins and closes conference sessions for callers and reports each outcome through a
 * ResultCallback16. Each entry point validates its request and then either calls a remote service
 * (closeConf, createConf, createSpecialSession) or builds a MoziConfSession or P2pSession
 * directly, configuring the new session before handing it to the callback. createReportConfig
 * gives every session a fresh ConfConfig based on the gray config stored by setGrayConfig.
 * joinConf is the only method that listens to push messages: registerEvents starts a buffer that
 * onMessage fills with type 3 and 4 messages, and unregisterEvents stops listening and dispatches
 * what was buffered.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.android.mozisdk.conf.ConfPreset;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCloseConfModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCloseConfResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.mozisdk.request.CreateConfRequest;
import com.alibaba.android.mozisdk.request.NewBlankConfRequest;

import java.util.LinkedList;
import java.util.List;

import org.webrtc.mozi.p2p.P2pSignaling;

import owt.base.GrayConfigProvider;
import owt.base.utils.GrayField;

import unnamed.ConferenceClient.ConfState;
import unnamed.ConferenceClient.StartType;
import unnamed.ConferenceClient.StateChangeListener;

public class MoziConfSessionFactory implements ConfSessionFactory, PushDispatcher.MessageListener {
    public static final String TAG = "MoziConfSessionFactory";

    /**
     * Passed to every session creation call made by this factory.
     */
    public Context context;

    /**
     * Null until setGrayConfig is called; while it is null, createReportConfig leaves retryTimes
     * at its ConfConfig default.
     */
    public GrayConfigProvider grayConfig;

    /**
     * Non-null only between registerEvents and unregisterEvents; while it is null, onMessage
     * ignores type 3 and 4 messages.
     */
    public List<MoziMessage> pendingEvents;

    public MoziConfSessionFactory(Context context) {
        this.context = context;
    }

    @Override
    public void closeConf(final ParamHolder param, ConferenceClient client, final ResultCallback16 callback) {
        // If either check fails, nothing else runs here; the checks receive the callback, so any
        // failure report comes from them.
        if (CallbackUtils3.checkParam(callback, param, "CloseConfRequest")
                && CallbackUtils3.checkField(callback, param.value, "confId")) {
            AppLogger.info(TAG, "close conf " + param.value);
            MoziConfAppService service = ServiceLocator3.get(MoziConfAppService.class);
            // A missing app service is reported through the callback rather than thrown.
            if (service == null) {
                CallbackUtils3.onError(callback, ErrorFactory.create("no app service"));
                return;
            }
            MoziCloseConfModel model = new MoziCloseConfModel();
            // param.value supplies the conference id and param.alias the close reason.
            model.conferenceId = param.value;
            model.reason = param.alias;
            // A request id is attached only when the switch allows it for this client; otherwise
            // requestId is left unset.
            if (ConfSwitches.useRequestId(client)) {
                model.requestId = MessageIdGenerator.nextId();
            }
            // On success the callback gets null. On failure the server code and message become an
            // ErrorFactory, which is logged and forwarded.
            service.closeConf(model, new RpcHandler<MoziCloseConfResultModel>() {
                @Override
                public void onSuccess(MoziCloseConfResultModel res) {
                    BuilderLogs.appendAndLog(new StringBuilder("close conf success "), param.value, TAG);
                    CallbackUtils3.onSuccess(callback, null);
                }
                @Override
                public void onError(String code, String message, Throwable e) {
                    ErrorFactory error = ErrorFactory.createWithCode(code, message);
                    AppLogger.info(TAG, "close conf failed " + param.value + ", " + ErrorFactory.FORMATTER.format(error));
                    CallbackUtils3.onError(callback, error);
                }
            });
        }
    }

    @Override
    public void createConf(final CreateConfRequest request, final ResultCallback16<ConferenceClient> callback) {
        // A null request fails at once through the callback, and no trace span is opened.
        if (request == null) {
            CallbackUtils3.onError(callback, ErrorFactory.createInvalid("invalid create conf request"));
        } else {
            // The returned instance is discarded, so the call serves only to reach the singleton.
            ConferenceListener.getInstance();
            final long startTime = SystemClock.elapsedRealtime();
            // The span is finished on the two session success paths and failed on a createRoom
            // error or an exception thrown while starting session creation.
            final TraceSpan span = Tracer.Holder.INSTANCE.start(null, "app_create");
            MoziConfRpcServiceImpl service = new MoziConfRpcServiceImpl(request.getUserId());
            // When the multi-channel flag is on, the pool is prepared before its shared client is
            // wrapped into the service's provider.
            if (AppContext3.ConfigHolder.getInstance().getConfigs().isEnabled(ConfigFlags.Key.ENABLE_MULTI_RPC_CHANNEL)) {
                QuicClientPool.prepare();
                service.serviceProvider = new ServiceProvider(QuicClientPool.getSharedClient());
            }
            service.createRoom(request, new ResultCallback16<ConfListener>() {
                @Override
                public void onSuccess(ConfListener result) {
                    if (result == null) {
                        ErrorFactory error = ErrorFactory.create("illegal response from createRoom");
                        ConferenceListener.getInstance();
                        CallbackUtils3.onError(callback, error);
                    } else {
                        // confId comes from the request, subject takes the conference id the
                        // server returned, and topic chooses the session type below.
                        final ConfInfoHolder holder = new ConfInfoHolder(request.getConfType(), request.getUserId());
                        holder.confId = request.getConfId();
                        holder.topic = result.topic;
                        holder.subject = result.conferenceId;
                        try {
                            // Topic "p2p" builds a P2pSession; any other topic builds a
                            // MoziConfSession.
                            if (StringUtils9.isEqual(holder.topic, "p2p")) {
                                P2pSession.SessionParams args = new P2pSession.SessionParams();
                                args.config = createReportConfig();
                                args.confInfo = holder;
                                args.confId = result.conferenceId;
                                P2pSession.createAsync(context, args, new ResultCallback16<P2pSession>() {
                                    @Override
                                    public void onError(ErrorFactory error) {
                                        CallbackUtils3.onError(callback, error);
                                    }
                                    @Override
                                    public void onSuccess(P2pSession session) {
                                        session.getStreamInfo().setPassword(result.password);
                                        session.setCause(StartType.Call);
                                        // On this path the session joins the room before
                                        // createConf runs; the MoziConfSession path below does
                                        // these two steps in the opposite order.
                                        session.joinConference(result);
                                        session.createConf(request);
                                        ConferenceListener.getInstance();
                                        // The span is tagged with the server's conference id just
                                        // before it is finished.
                                        span.setTag(result.conferenceId);
                                        Tracer.Holder.INSTANCE.finish(span);
                                        CallbackUtils3.onSuccess(callback, session);
                                    }
                                });
                            } else {
                                MoziConfSession.SessionArgs args = new MoziConfSession.SessionArgs();
                                args.config = createReportConfig();
                                args.confInfo = holder;
                                args.startType = StartType.Call;
                                MoziConfSession.createSession(context, args, new ResultCallback16<MoziConfSession>() {
                                    @Override
                                    public void onError(ErrorFactory error) {
                                        CallbackUtils3.onError(callback, error);
                                    }
                                    @Override
                                    public void onSuccess(MoziConfSession session) {
                                        session.getStreamInfo().setPassword(result.password);
                                        session.setCause(StartType.Call);
                                        session.createConf(request);
                                        session.joinConference(result);
                                        // Only this branch records a launch time through
                                        // ConfHelper.
                                        ConfHelper.markLaunchTime(session);
                                        ConferenceListener.getInstance();
                                        span.setTag(result.conferenceId);
                                        Tracer.Holder.INSTANCE.finish(span);
                                        CallbackUtils3.onSuccess(callback, session);
                                    }
                                });
                            }
                        } catch (Throwable e) {
                            ErrorFactory error = ErrorFactory.create(e.getMessage());
                            ConferenceListener.getInstance();
                            Tracer.Holder.INSTANCE.fail(span, error);
                            CallbackUtils3.onError(callback, error);
                        }
                    }
                }

                @Override
                public void onError(ErrorFactory error) {
                    ConferenceListener.getInstance();
                    Tracer.Holder.INSTANCE.fail(span, error);
                    CallbackUtils3.onError(callback, error);
                }
            });
        }
    }

    @Override
    public void acceptIncomingP2p(final IncomingP2pRequest request, final ResultCallback16<ConferenceClient> callback) {
        if (CallbackUtils3.checkParam(callback, request, "incomingP2pRequest")
                && CallbackUtils3.checkField(callback, request.confId, "confId")) {
            // Every accepted call is set up as a video conference with topic "p2p", keyed by the
            // caller id and titled with the caller's nickname.
            final ConfInfoHolder holder = new ConfInfoHolder(ConfType.VideoConf, request.callerId);
            holder.subject = request.confId;
            holder.topic = "p2p";
            holder.title = request.nickName;
            P2pSession.SessionParams args = new P2pSession.SessionParams();
            args.config = createReportConfig();
            args.confInfo = holder;
            args.startType = StartType.Incoming;
            // buffers signaling that arrives before the session exists
            final SignalingCache cache = new SignalingCache(request.confId);
            // The cache starts before createAsync and is stopped in both outcomes, so it covers
            // the whole creation call.
            cache.start();
            P2pSession.createAsync(context, args, new ResultCallback16<P2pSession>() {
                @Override
                public void onSuccess(P2pSession session) {
                    // Binding runs first, so the request's own signaling is sent before the
                    // buffered signalings are replayed.
                    bindIncomingP2p(request, session, callback);

                    SignalingCache pending = cache;
                    if (pending != null) {
                        // The cache is stopped first, and then each signaling it holds is sent to
                        // the new session.
                        pending.stop();
                        for (P2pSignaling signaling : cache.getSignalings()) {
                            session.sendSignaling(signaling);
                        }
                    }
                }

                @Override
                public void onError(ErrorFactory error) {
                    // On failure the cache is only stopped; its signalings are not sent anywhere.
                    CallbackUtils3.onError(callback, error);
                    SignalingCache pending = cache;
                    if (pending != null) {
                        pending.stop();
                    }
                }
            });

        }
    }

    @Override
    public void joinConf(final IncomingConfRequest request, final ResultCallback16<ConferenceClient> callback) {
        // The request, its conf info and a non-empty conference id must all pass before anything
        // is registered.
        if (CallbackUtils3.checkParam(callback, request, "connectConf")
                && CallbackUtils3.checkParam(callback, request.getConfInfo(), "confInfo")
                && CallbackUtils3.checkField(callback, request.getConfInfo().conferenceId, "conferenceId")) {
            // Push listening starts before connecting, so type 3 and 4 messages that arrive in the
            // meantime are held in pendingEvents.
            registerEvents();
            connectConf(request.getConfInfo(), request.source, StartType.Incoming, new ResultCallback16<BaseConfSession>() {
                @Override
                public void onError(ErrorFactory error) {
                    AppLogger.error(TAG, "incomingConf failed".concat(ErrorFactory.describe(error)));
                    // A failed connect stops buffering and dispatches whatever was held back.
                    unregisterEvents();
                    CallbackUtils3.onError(callback, error);
                }

                @Override
                public void onSuccess(BaseConfSession session) {
                    // Role, stream key and layout are copied from the request into the session's
                    // stream info before the state changes.
                    session.getStreamInfo().roleType = request.roleType;
                    session.getStreamInfo().streamKey = request.getStreamKey();
                    session.getStreamInfo().setLayoutMode(request.getLayoutMode());

                    // The push channel name is stored only when the session has transport info and
                    // the name is non-empty.
                    if (session.getTransportInfo() != null && !TextUtils.isEmpty(request.getPushChannelName())) {
                        session.getTransportInfo().putString("k_local_ext_push_channel_name", request.getPushChannelName());
                    }

                    // The session moves to Incoming, and the local participant, if there is one,
                    // is marked as Inviting.
                    session.switchState(ConfState.Incoming);
                    ConfMember localStream = session.getSelfParticipant();
                    if (localStream != null) {
                        localStream.setAttendState(ConfMember.AttendState.Inviting);
                    }
                    // The inviter is whatever findLocalStream returns for the request's member id.
                    session.getAudioState().setInviter(session.findLocalStream(request.getMemberId()));

                    // The callback runs in both branches. With invalid track info, events stay
                    // registered and the buffer keeps filling; with valid track info, resources
                    // are released unless keep-alive is set, and only then are the buffered
                    // messages dispatched.
                    if (!session.getTrackInfo().isValid()) {
                        CallbackUtils3.onSuccess(callback, session);
                    } else {
                        CallbackUtils3.onSuccess(callback, session);
                        if (!request.isKeepAlive()) {
                            session.releaseResources();
                        }

                        unregisterEvents();
                    }
                }
            });
        }
    }

    @Override
    public void createConfSession(final CreateConfRequest request, final ResultCallback16<ConferenceClient> callback) {
        if (request == null) {
            CallbackUtils3.onError(callback, ErrorFactory.createInvalid("invalid create conf request"));
            return;
        }
        // A request that carries its own creator goes through createSpecialSession and skips this
        // local path.
        if (request.getCreator() != null) {
            createSpecialSession(request.getCreator(), request, callback);
            return;
        }
        // No createRoom call is made here; the session is built locally, and then createConf is
        // called on it with the request.
        ConfInfoHolder confInfo = new ConfInfoHolder(request.getConfType(), request.getUserId());
        confInfo.confId = request.getConfId();
        createSession(context, createReportConfig(), request.getSource(), StartType.Call, confInfo, new ResultCallback16<BaseConfSession>() {

            @Override
            public void onSuccess(BaseConfSession session) {
                session.setCause(StartType.Call);
                session.createConf(request);
                CallbackUtils3.onSuccess(callback, session);
            }

            @Override
            public void onError(ErrorFactory error) {
                AppLogger.error(TAG, "createConf failed".concat(ErrorFactory.describe(error)));
                CallbackUtils3.onError(callback, error);
            }
        });
    }

    @Override
    public void newBlankConf(final NewBlankConfRequest request, final ResultCallback16<ConferenceClient> callback) {
        if (request == null) {
            CallbackUtils3.onError(callback, ErrorFactory.createInvalid("invalid new blank conf request"));
        } else {
            AppLogger.info(TAG, StringUtils9.concat("new blank conf, ", String.valueOf(request.getConfType()), ", ", request.getUserId()));
            // The Runnable runs at once on the calling thread, so creation starts synchronously.
            Runnable create = new Runnable() {
                @Override
                public void run() {
                    ConfInfoHolder holder = new ConfInfoHolder(request.getConfType(), request.getUserId());
                    holder.confId = request.getConfId();
                    // Uses StartType.Unknown and the request's preset; on success the session goes
                    // straight to the callback without setCause or createConf.
                    createSessionWithPreset(context, createReportConfig(), request.getSource(), StartType.Unknown, holder,
                            request.getPreset(), new ResultCallback16<BaseConfSession>() {
                                @Override
                                public void onSuccess(BaseConfSession session) {
                                    CallbackUtils3.onSuccess(callback, session);
                                }

                                @Override
                                public void onError(ErrorFactory error) {
                                    AppLogger.error(TAG, "newBlankConf failed".concat(ErrorFactory.describe(error)));
                                    CallbackUtils3.onError(callback, error);
                                }
                            });
                }
            };
            create.run();
        }
    }

    @Override
    public void setGrayConfig(GrayConfigProvider provider) {
        grayConfig = provider;
        // The provider is also handed to the shared McsClient. Sessions built earlier keep the
        // ConfConfig they were given, which refers to the previous provider.
        McsClient.InstanceHolder.getInstance().setGrayConfigProvider(provider);
    }

    /**
     * A null model or an empty conferenceId fails before any session is built; on success the
     * original model is set on the session that was created from its converted form.
     */
    public final void connectConf(final MoziConfInfoModel model, ConfSource source, StartType startType, final ResultCallback16<BaseConfSession> callback) {
        if (model == null || TextUtils.isEmpty(model.conferenceId)) {
            CallbackUtils3.onError(callback, ErrorFactory.create("invalid conf info"));
        } else {
            createSession(context, createReportConfig(), source, startType, ModelConvertor.toConfInfo(model), new ResultCallback16<BaseConfSession>() {
                @Override
                public void onError(ErrorFactory error) {
                    CallbackUtils3.onError(callback, error);
                }
                @Override
                public void onSuccess(BaseConfSession session) {
                    session.setConfInfo(model);
                    CallbackUtils3.onSuccess(callback, session);
                }
            });
        }
    }

    /**
     * Builds a new ConfConfig for each session. retryTimes comes from the gray key
     * "status_report_retry_times" for Gaea, and keeps its default when there is no provider.
     */
    public final ConfConfig createReportConfig() {
        ConfConfig config = new ConfConfig();
        config.grayConfig = grayConfig;
        if (grayConfig != null) {
            // The current retryTimes is passed as the fallback, so a missing key leaves it
            // unchanged.
            config.retryTimes = grayConfig.getString("status_report_retry_times", GrayField.Platform.Gaea, config.retryTimes);
        }
        return config;
    }

    /**
     * Equivalent to createSessionWithPreset with a null preset.
     */
    public void createSession(Context context, ConfConfig reportConfig, ConfSource source, StartType startType,
                              ConfInfoHolder info, final ResultCallback16<BaseConfSession> callback) {
        createSessionWithPreset(context, reportConfig, source, startType, info, null, callback);
    }

    public void createSessionWithPreset(Context context, ConfConfig reportConfig, ConfSource source, StartType startType,
                                        ConfInfoHolder info, ConfPreset preset, final ResultCallback16<BaseConfSession> callback) {
        MoziConfSession.SessionArgs args = new MoziConfSession.SessionArgs();
        args.config = reportConfig;
        args.confInfo = info;
        args.startType = startType;
        // A null preset leaves the SessionArgs default in place.
        if (preset != null) {
            args.preset = preset;
        }
        // Relays the outcome so the MoziConfSession reaches a callback that expects a
        // BaseConfSession.
        MoziConfSession.createSession(context, args, new ResultCallback16<MoziConfSession>() {
            @Override
            public void onError(ErrorFactory error) {
                CallbackUtils3.onError(callback, error);
            }
            @Override
            public void onSuccess(MoziConfSession session) {
                CallbackUtils3.onSuccess(callback, session);
            }
        });
    }

    public final void createSpecialSession(ConferenceCreator creator, final CreateConfRequest request, final ResultCallback16<ConferenceClient> callback) {
        // Unlike createConf, this span is finished as soon as the creator answers, before the null
        // check and before any session exists.
        final TraceSpan span = Tracer.Holder.INSTANCE.start("", "app_create");
        AppLogger.info(TAG, "createSpecialSession");
        // Taken before the remote call and later stored as the session's launch time, so the
        // measured time includes createConference.
        final long startTime = SystemClock.elapsedRealtime();
        creator.createConference(request, new ResultCallback16<ConfListener>() {

            @Override
            public void onError(ErrorFactory error) {
                AppLogger.error(TAG, "createSpecialSession onFail!");
                Tracer.Holder.INSTANCE.fail(span, error);
                CallbackUtils3.onError(callback, error);
            }

            @Override
            public void onSuccess(final ConfListener result) {
                Tracer.Holder.INSTANCE.finish(span);
                if (result == null) {
                    AppLogger.error(TAG, "createSpecialSession null!");
                    CallbackUtils3.onError(callback, ErrorFactory.create("illegal response from createConf"));
                } else {
                    AppLogger.info(TAG, StringUtils9.concat("createSpecialSession success, engineType=", String.valueOf(result.engineType),
                            " rtcMode:", String.valueOf(result.topic)));
                    // The source field is set to Mcs before createSession reads
                    // request.getSource().
                    request.source = ConfSource.Mcs;
                    Runnable create = new Runnable() {
                        @Override
                        public void run() {
                            // This holder uses the one-argument constructor and stores the
                            // request's user id as sceneCode.
                            final ConfInfoHolder holder = new ConfInfoHolder(request.getConfType());
                            holder.sceneCode = request.getUserId();
                            holder.confId = request.getConfId();
                            holder.subject = result.conferenceId;
                            holder.topic = result.topic;
                            createSession(context, createReportConfig(), request.getSource(), StartType.Call, holder, new ResultCallback16<BaseConfSession>() {
                                @Override
                                public void onError(ErrorFactory error) {
                                    CallbackUtils3.onError(callback, error);
                                }
                                @Override
                                public void onSuccess(BaseConfSession session) {
                                    // On success the steps run in order: set the cause, call
                                    // createConf with the request, join with the creator's result,
                                    // then store the launch time.
                                    session.setCause(StartType.Call);
                                    session.createConf(request);
                                    session.joinConference(result);
                                    ConfHelper.setLaunchTime(session, startTime);
                                    CallbackUtils3.onSuccess(callback, session);
                                }
                            });
                        }
                    };
                    create.run();
                }
            }
        });
    }

    @Override
    public void onMessage(MoziMessage msg) {
        // only message types 3 and 4 are held back while an incoming conf is being set up
        switch (msg.type) {
            case 3:
            case 4:
                // Outside the registerEvents window the list is null, and the message is not kept.
                if (pendingEvents != null) {
                    pendingEvents.add(msg);
                }
                break;
        }
    }

    public final void bindIncomingP2p(IncomingP2pRequest request, final P2pSession session, final ResultCallback16<ConferenceClient> callback) {
        // With self ring on, the attachment stored for the caller's uid is loaded; a missing
        // signaling or sender makes the lookup use an empty-string key.
        if (ConfSwitches.isSelfRingEnabled()) {
            String ringAttachment = AttachmentStore.accessor.load(
                    request.signaling != null && request.signaling.from != null ? request.signaling.from.uid : "");
            if (!TextUtils.isEmpty(ringAttachment)) {
                AppLogger.info(TAG, "incoming p2p " + request.confId + ", setSelfRingAttachment: " + ringAttachment);
                session.getRtcSession().setRingAttachment(ringAttachment);
            }
        }
        if (session.getTransportInfo() != null && !TextUtils.isEmpty(request.getPushChannelName())) {
            session.getTransportInfo().putString("k_local_ext_push_channel_name", request.getPushChannelName());
        }
        // The listener is added before the signaling is sent. It is never removed, so each
        // transition into Incoming calls the callback again.
        session.addStateChangeListener(new StateChangeListener() {
            @Override
            public void onStateChanged(ConfState fromState, ConfState toState) {
                if (toState == ConfState.Incoming) {
                    CallbackUtils3.onSuccess(callback, session);
                }
            }
        });
        session.sendSignaling(request.signaling);
    }

    public final void registerEvents() {
        // The list is created before the listener is added, so onMessage never sees null while
        // registered; a second registerEvents without an unregister replaces the list and drops
        // what it held.
        pendingEvents = new LinkedList<>();
        PushDispatcher.InstanceHolder.getInstance().addListener(this);
    }

    public final void unregisterEvents() {
        // The listener is removed and the field cleared before dispatch, so nothing dispatched
        // here is buffered again; the held messages are then dispatched asynchronously.
        PushDispatcher.InstanceHolder.getInstance().removeListener(this);
        List<MoziMessage> events = pendingEvents;
        pendingEvents = null;
        if (events != null) {
            PushDispatcher.InstanceHolder.getInstance().dispatchAllAsync(events);
        }
    }
}
