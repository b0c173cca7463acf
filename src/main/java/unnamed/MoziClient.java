/*
 * Wraps one conference media session behind the CallSession interface and relays the session's
 * callbacks to registered session and stats listeners. initialize() builds the session, the stream
 * cache and the component set, and registers the client as the session's stats and room listener.
 * connect() applies the config, then joins the room; on success, onConnected() records the
 * conference id and own pid, and syncConferenceInfo() replays the known participants and streams.
 * ready() resumes the components and starts audio and camera video, while disconnect() tears
 * everything down and stamps disconnectTime, which marks the instance as disconnected until init()
 * clears it. useSandbox chooses, in each method, between the eager pluginRegistry and the lazy
 * sandboxRegistry.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.webrtc.mozi.DsSession;
import org.webrtc.mozi.McsEvent;
import org.webrtc.mozi.WindowRotationContextHelper;

import owt.base.ActionCallback;
import owt.base.AddCursorProcessor;
import owt.base.McsCode;
import owt.base.MediaConstraints;
import owt.base.OWT;
import owt.base.OwtError;
import owt.base.OwtSessionConfig;
import owt.base.RemoteStream;
import owt.base.Stream;
import owt.base.api.IAudioDeviceCtl;
import owt.base.api.IAudioProcessCtl;
import owt.base.utils.CollectionUtils;
import owt.base.utils.SdkStatsList;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.content.pm.PackageManager;

/**
 * The session calls back into the client through the three listener interfaces; initialize()
 * registers it for stats and room events, and setMediaListener() can detach the room listener
 * again.
 */
public class MoziClient implements CallSession, OwtSessionClient.McsListener, OwtSessionClient.StatsListener, OwtSessionClient.MessageHandler {
    public static final String TAG = "MoziClient";

    /**
     * Kept for building components and for the record-permission check in setAudioRecordEnabled.
     */
    public Context context;
    /**
     * Registry that holds component instances directly; each lifecycle, config and stream-binding
     * step iterates its components when useSandbox is false.
     */
    public ComponentManager pluginRegistry;
    /**
     * Lazy registry used in place of pluginRegistry whenever useSandbox is true; it receives the
     * same calls as one object instead of per component.
     */
    public LazyComponentManager sandboxRegistry;

    /**
     * Taken once from the session in initialize; every audio runnable re-reads the field and skips
     * the device call when it is null.
     */
    public IAudioDeviceCtl audioDeviceCtl;
    /**
     * Value that ready() passes to setAudioPlay, so it must be set before ready() to take effect.
     */
    public boolean defaultAudioPlay = true;
    /**
     * Holds the last requested play state even when no device control exists, so
     * isAudioPlayEnabled reflects the request rather than the device.
     */
    public boolean audioPlayEnabled;
    /**
     * Set even when the record permission is still missing, so grantAudioRecordPermission() knows
     * to start recording later.
     */
    public boolean audioRecordEnabled;

    /**
     * Room id copied from the session in onConnected and cleared by init(); it also derives the
     * own stream id used to tell the own stream apart in the stream visits.
     */
    public String confId;
    /**
     * Own participant id from the session; own participants are skipped and own camera streams are
     * recognised by comparing against it.
     */
    public String selfPid;

    public MediaSource session;
    /**
     * Loaded from the context in initialize; each non-empty connect config string is merged into
     * it by applyConfig.
     */
    public McsConfig2 connectConfig;
    /**
     * Copy-on-write lists let a listener add or remove listeners while an event is being
     * dispatched without a ConcurrentModificationException; disconnect() clears this list, so no
     * session events reach anyone afterwards.
     */
    public List<CallSession.SessionListener> listeners = new CopyOnWriteArrayList<>();
    public List<OwtSessionClient.StatsListener> statsListeners = new CopyOnWriteArrayList<>();

    /**
     * Stopped at the end of initialize and released in disconnect.
     */
    public MediaSourceProvider mediaTransport;

    public StatsTrackerImpl statsReporter;
    /**
     * 0 means not disconnected; disconnect() stores SystemClock.elapsedRealtime() here, which
     * isDisconnected and getDisconnectDuration read and init() resets to 0.
     */
    public long disconnectTime;

    /**
     * Never null after initialize, because a proxy stands in when the caller passes none.
     */
    @NonNull
    public FeatureFlagProvider featureFlags;
    public boolean useSandbox;
    public CircularRefPolicy autoSwitchStrategy = CircularRefPolicy.Never;
    /**
     * Last parameters handed to connect(); a non-null value makes isStarted() true and lets
     * restartSession() join again.
     */
    public ScorerDefault connectParams;
    /**
     * setCellularStrategy sends a property only on a change, so asking for DisabledInWifi first
     * sends nothing because it already equals this default.
     */
    public CellularStrategy cellularStrategy = CellularStrategy.DisabledInWifi;
    /**
     * Both flags are read once from featureFlags in initialize and decide how onStreamAdded
     * recognises the own stream; the V2 flag takes precedence.
     */
    public boolean fixSelfStream;
    public boolean fixSelfStreamV2;
    /**
     * When false, setAudioRecordEnabled changes nothing and ready() does not start recording.
     */
    public boolean audioRecordAllowed = true;
    /**
     * Mirrors the last value sent as the publish_media_parallel client property.
     */
    public boolean publishMediaParallel;
    /**
     * Receives RemoteStreamInfo through handle(); setting it to null also detaches the client as
     * the session's room listener.
     */
    public CallSession.MediaListener connectionCallback;
    /**
     * Installed as the stream cache's listener and handed out as the client's ObservableItems.
     */
    public StreamListener eventSink;

    /**
     * Wrapper of the own camera stream as reported by the session; a non-null value is what
     * isPublishing() and isSpeaking() rely on.
     */
    public RemoteStream2 selfStream;
    /**
     * Camera streams from other devices whose origin is in multiClientIds; copy-on-write because
     * updateSelfDeviceStreams fills it on the SDK thread while others read it.
     */
    public List<RemoteStream2> multiStreams = new CopyOnWriteArrayList<>();
    /**
     * Ids set through setMultiClientIds; isMultiClientStream matches a stream's origin against
     * them.
     */
    public List<String> multiClientIds = new ArrayList<>();
    public StreamCache streamManager;
    @NonNull
    public PublishConfig options = new PublishConfig();
    /**
     * Created on the first putExtra; each entry is copied into every non-null stats list received.
     */
    public Map<String, String> extraStats;

    public Logger4 tracer;
    /**
     * Created lazily by createCursorProcessor or onDataReceived and reused while
     * OPT_MOUSE_CURSOR_DS is on.
     */
    public AddCursorProcessor cursorProcessor;
    /**
     * Built on the first getMediaController call and reused afterwards.
     */
    public LocalMediaController mediaController;

    /**
     * Counts instances process-wide: each initialize adds one and each effective disconnect
     * subtracts one, so isMultiInstance is true while two or more are counted.
     */
    public static volatile int instanceCount;

    /**
     * Each shorter constructor passes null for the missing arguments, and initialize replaces each
     * null with a default.
     */
    public MoziClient(@NonNull Context context) {
        this(context, null, null);
    }

    public MoziClient(@NonNull Context context, @Nullable PublishConfig options) {
        this(context, options, null);
    }

    public MoziClient(@NonNull Context context, @Nullable PublishConfig options, @Nullable FeatureFlagProvider featureFlags) {
        this(context, options, featureFlags, null);
    }

    public MoziClient(@NonNull Context context, @Nullable PublishConfig options, @Nullable FeatureFlagProvider featureFlags, @Nullable MediaSource session) {
        initialize(context, options, featureFlags, session);
    }

    /**
     * Returns a new publisher on each call, independent of the one registered in initialize.
     */
    public final BaseComponent createStreamPlugin(MoziClient client) {
        return new MoziPublisher(client);
    }

    public static void logInfo(String msg) {
        AppLogger.info("MoziClient", msg);
    }

    public Class<? extends BaseComponent> getStreamPluginClass() {
        return MoziPublisher.class;
    }

    public final void runIfNotNull(Runnable runnable) {
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * Delegates to MainThread.runNow, the same helper the audio methods use.
     */
    public final void runOnMainThread(Runnable runnable) {
        MainThread.runNow(runnable);
    }

    /**
     * Order matters here: the MCS client singleton must be initialised before the session config
     * is created, the session must exist before the stream cache, interceptor and device control,
     * and the components must be registered before the stats tracker looks up the capturer.
     */
    public final void initialize(@NonNull Context context, PublishConfig options, FeatureFlagProvider featureFlags, MediaSource session) {
        tracer = new Logger4("MoziClient", true);
        this.context = context;
        // Counted at construction, so an instance that is never disconnected stays in the count.
        instanceCount++;
        // The singleton is initialised once per process; later instances find it already
        // initialised and skip the call.
        if (!McsClient.InstanceHolder.getInstance().isInitialised2()) {
            McsClient.InstanceHolder.getInstance().initialise(context);
        }

        // A null argument keeps the default PublishConfig built in the field initializer.
        if (options != null) {
            this.options = options;
        }

        this.featureFlags = featureFlags;
        if (featureFlags == null) {
            // Fallback provider: every flag reads as false, numbers as 0, objects as null.
            this.featureFlags = (FeatureFlagProvider) Proxy.newProxyInstance(MoziClient.class.getClassLoader(), new Class[]{FeatureFlagProvider.class}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) {
                    Class<?> returnType = method.getReturnType();
                    if (returnType != boolean.class && returnType != Boolean.class) {
                        // Methods returning void have a primitive return type, so they reach the
                        // return of 0, which the proxy mechanism discards for void methods.
                        if (!returnType.isPrimitive() && !Number.class.isAssignableFrom(returnType)) {
                            return null;
                        }
                        return 0;
                    }
                    return Boolean.FALSE;
                }
            });
        }
        this.connectConfig = McsConfig2.load(context);
        // Flags are sampled once; flipping a flag later does not change how this instance handles
        // its own stream.
        this.fixSelfStream = this.featureFlags.isFeatureEnabled(FeatureFlag.FIX_SELF_STREAM);
        this.fixSelfStreamV2 = this.featureFlags.isFeatureEnabled(FeatureFlag.FIX_SELF_STREAM_V2);
        // With no injected session, a conference session is built from the OWT context and the MCS
        // client's session config.
        if (session == null) {
            this.session = new OwtConferenceSession(this.context, OWT.getInstance().createOwtContext(), McsClient.InstanceHolder.getInstance().createSessionConfig(), SecureClientConfiguration.createDefault());
        } else {
            this.session = session;
        }
        // These two registrations route stats, MCS events, codes, participants and stream
        // callbacks of the session into this client.
        this.session.setStatsListener(this);
        this.session.setRoomListener(this);
        // The cache and the interceptor share one StreamCache, so both see the same remote
        // streams.
        this.streamManager = new StreamCache(this.session);
        this.mediaTransport = new MediaSourceImpl(this);
        this.audioDeviceCtl = this.session.getAudioDeviceControl();
        this.pluginRegistry = new ComponentManager(this);
        this.useSandbox = false;
        this.pluginRegistry.addComponent(new MediaVadController());
        this.pluginRegistry.addComponent(new MoziSubscriber());
        this.pluginRegistry.addComponent(new RotatingLogSinkConfig(context));
        // Registered only when the gray key is on and the device reports support; both must hold.
        if (this.session.getConfig().getProperty(OwtSessionConfig.GrayKey.ENABLE_HUAWEI_MODERN_KIT) && HuaweiModemKitComponent.isSupported()) {
            this.pluginRegistry.addComponent(new HuaweiModemKitComponent());
        }

        this.session.addInterceptor(new SessionInterceptor(this.streamManager));
        // Each component is either registered lazily in the sandbox registry with the stage at
        // which it is created, or constructed now in the plugin registry.
        if (this.useSandbox) {
            this.sandboxRegistry.registerLazyComponent(CameraCapture.class, LazyComponentManager.InitStage.APPLY_CONFIG);
        } else {
            this.pluginRegistry.addComponent(new CameraCapture(context, this, this.options));
        }

        if (this.useSandbox) {
            this.sandboxRegistry.registerLazyComponent(ScreenCapture.class, LazyComponentManager.InitStage.APPLY_CONFIG);
        } else {
            this.pluginRegistry.addComponent(new ScreenCapture(context));
        }

        // The screen-cast audio recorder exists only when the publish options enable the optional
        // feature.
        if (this.options.enableOptionalFeature) {
            if (this.useSandbox) {
                this.sandboxRegistry.registerLazyComponent(ScreenCastAudioRecord.class, LazyComponentManager.InitStage.ON_USE);
            } else {
                this.pluginRegistry.addComponent(new ScreenCastAudioRecord(context));
            }
        }

        if (this.useSandbox) {
            this.sandboxRegistry.registerLazyComponent(MoziPublisher.class, LazyComponentManager.InitStage.APPLY_CONFIG);
            this.sandboxRegistry.addComponent(new RemoteStreamComponent());
        } else {
            this.pluginRegistry.addComponent(new MoziPublisher(this));
            this.pluginRegistry.addComponent(new RemoteStreamComponent(context, this));
        }

        if (this.useSandbox) {
            this.sandboxRegistry.addComponent(new VoiceActiveDetector());
        } else {
            this.pluginRegistry.addComponent(new VoiceActiveDetector());
        }

        if (this.useSandbox) {
            this.sandboxRegistry.addComponent(new PreviewComponent());
            this.sandboxRegistry.registerLazyComponent(ScreenCaster.class, LazyComponentManager.InitStage.ON_USE);
            this.sandboxRegistry.addComponent(new AudioVolumeComponent());
            this.sandboxRegistry.registerLazyComponent(AudioDeviceComponent.class, LazyComponentManager.InitStage.READY);
            this.sandboxRegistry.addComponent(new CodecComponent());
        } else {
            this.pluginRegistry.addComponent(new PreviewComponent(context, this));
            this.pluginRegistry.addComponent(new ScreenCaster(context));
            this.pluginRegistry.addComponent(new AudioVolumeComponent(this));
            this.pluginRegistry.addComponent(new AudioDeviceComponent());
            this.pluginRegistry.addComponent(new CodecComponent(this));
        }

        // The video frame component is added only when the session config turns frame tracking on.
        if (this.session.getConfig().getProperty(OwtSessionConfig.GrayKey.IS_VIDEO_FRAME_TRACK_ENABLE)) {
            if (this.useSandbox) {
                this.sandboxRegistry.addComponent(new VideoFrameComponent());
            } else {
                this.pluginRegistry.addComponent(new VideoFrameComponent());
            }
        }

        this.pluginRegistry.addComponent(new DisconnectRecoveryComponent());
        this.pluginRegistry.addComponent(new InterpretingComponent());
        if (this.session.getConfig().getProperty(OwtSessionConfig.GrayKey.OPT_LANGUAGE_AUTO_RECOGNIZE)) {
            this.pluginRegistry.addComponent(new AlgorithmResourceMonitor(context));
        }

        this.pluginRegistry.addComponent(new AudioInputComponent());

        // Must follow the registrations above, because the tracker looks up the capturer through
        // getComponentManager().
        this.statsReporter = new StatsTrackerImpl(this, (BaseCapturer) this.getComponentManager().getComponent(BaseCapturer.class), audioDeviceCtl);

        // Set as listener only after all components exist, so cache events can reach a fully built
        // client.
        this.eventSink = new StreamListener(this);
        this.streamManager.setListener(eventSink);
        this.publishMediaParallel = false;
        this.mediaTransport.stop();
        // The conference-info component is added only for a non-empty id list; the sandbox branch
        // returns because nothing follows it.
        if (!CollectionUtils.isEmpty(this.options.conferenceInfoIds)) {
            if (this.useSandbox) {
                this.sandboxRegistry.registerLazyComponent(ConferenceInfoComponent.class, LazyComponentManager.InitStage.CONNECT_SUCCESS);
                return;
            }
            this.pluginRegistry.addComponent(new ConferenceInfoComponent());
        }
    }

    @Override
    public boolean isMultiInstance() {
        return instanceCount > 1;
    }

    @Override
    public void release() {
        this.session.release();
    }

    @Override
    public boolean isUnused() {
        return false;
    }

    /**
     * sandboxRegistry is handed out as a ComponentManager, so callers use the same lookup API in
     * both modes.
     */
    @Override
    public ComponentManager getActiveComponentManager() {
        if (this.useSandbox) {
            return this.sandboxRegistry;
        }
        return this.pluginRegistry;
    }

    @Override
    public ComponentManager getComponentManager() {
        return this.getActiveComponentManager();
    }

    @Override
    public void setVolume(String streamId, float level) {
        this.session.setVolume(streamId, level);
    }

    @Override
    public void setWindowContext(WindowRotationContextHelper.WindowContext context) {
        this.session.setWindowContext(context);
    }

    @Override
    public void setMuted(String streamId, boolean enable) {
        this.session.setMuted(streamId, enable);
    }

    @Override
    public void setVideoEnabled(String streamId, boolean enable) {
        this.session.setVideoEnabled(streamId, enable);
    }

    /**
     * Components are looked up by their registered class, so the cast works only for the
     * subscriber registered in initialize.
     */
    @Override
    public StreamSubscriber getSubscriber() {
        if (this.useSandbox) {
            return (StreamSubscriber) this.sandboxRegistry.getComponent(MoziSubscriber.class);
        }
        return (StreamSubscriber) this.pluginRegistry.getComponent(MoziSubscriber.class);
    }

    @Override
    public final PublishController getPublisher() {
        if (this.useSandbox) {
            return (PublishController) this.sandboxRegistry.getComponent(MoziPublisher.class);
        }
        return (PublishController) this.pluginRegistry.getComponent(MoziPublisher.class);
    }

    @Override
    public ImageHandler createStream(ImageHandler.Flags request) {
        return this.session.createStream(request);
    }

    @Override
    public void removeRemoteStreams(List<String> streamIds) {
        this.session.removeRemoteStreams(streamIds);
    }

    @Override
    public void mute(List<String> deviceIds) {
        this.session.mute(deviceIds);
    }

    @Override
    public void subscribe(List<String> trackSids) {
        this.session.subscribe(trackSids);
    }

    @Override
    public String getToken() {
        return this.session.getToken();
    }

    /**
     * Adapts the session's ActionCallback to ResultCallback16; a null callback is allowed and just
     * drops the result, and a failure keeps the OWT error code and message.
     */
    @Override
    public void removeStream(String origin, ResultCallback16 callback) {
        this.session.removeStream(origin, new ActionCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                ResultCallback16 target = callback;
                if (target != null) {
                    target.onSuccess(null);
                }
            }

            @Override
            public void onFailure(OwtError error) {
                ResultCallback16 target = callback;
                if (target != null) {
                    target.onError(ErrorFactory.createWithCode(error.errorCode, error.errorMessage));
                }
            }
        });
    }

    @Override
    public IAudioProcessCtl getAudioProcessControl() {
        return this.session.getAudioProcessControl();
    }

    @Override
    public ScreenCapturer getScreenCapturer() {
        if (this.useSandbox) {
            return (ScreenCapturer) this.sandboxRegistry.getComponent(ScreenCaster.class);
        }
        return (ScreenCapturer) this.pluginRegistry.getComponent(ScreenCaster.class);
    }

    /**
     * The device call runs through MainThread.runNow, and the device control is read inside the
     * runnable so a null control is skipped there.
     */
    @Override
    public void setAudioRenderMuted(boolean enabled) {
        this.tracer.trace("muteAudioRender");
        AppLogger.info("MoziClient", "muteAudioRender " + enabled);
        MainThread.runNow(new Runnable() {
            @Override
            public void run() {
                IAudioDeviceCtl deviceCtl = audioDeviceCtl;
                if (deviceCtl != null) {
                    deviceCtl.muteRender(enabled);
                }
            }
        });
    }

    /**
     * The flag is stored before the device call, so the flag changes even when no device control
     * exists.
     */
    @Override
    public void setAudioPlay(boolean enabled) {
        this.tracer.trace("enableAudioPlay");
        AppLogger.info("MoziClient", "enable audio play " + enabled);
        this.audioPlayEnabled = enabled;
        MainThread.runNow(new Runnable() {
            @Override
            public void run() {
                IAudioDeviceCtl deviceCtl = audioDeviceCtl;
                if (deviceCtl != null) {
                    if (enabled) {
                        deviceCtl.startPlaying();
                        return;
                    }
                    deviceCtl.stopPlaying();
                }
            }
        });
    }

    /**
     * Example: allowed, enabled true, requireAudioPermission true and RECORD_AUDIO denied leaves
     * audioRecordEnabled true with the device untouched; disabling never needs the permission and
     * always reaches setAudioRecordInternal.
     */
    @Override
    public void setAudioRecordEnabled(boolean enabled) {
        this.tracer.trace("enableAudioRecord");
        AppLogger.info("MoziClient", "enable audio record " + enabled);
        // A disallowed request changes neither the flag nor the device; it is only logged.
        if (!this.audioRecordAllowed) {
            AppLogger.info("MoziClient", "intercept audio record, enable = " + enabled);
        } else {
            this.audioRecordEnabled = enabled;
            // Without the permission the flag is stored but the device is not started;
            // grantAudioRecordPermission() applies it later.
            if (enabled && this.options.requireAudioPermission && androidx.core.content.ContextCompat.checkSelfPermission(this.context, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                AppLogger.info("MoziClient", "require audio record permission to enable audio record internal");
            } else {
                this.setAudioRecordInternal(enabled);
            }
        }
    }

    /**
     * Starts or stops recording on the device, then passes the same state to each component's
     * setVisible; in sandbox mode the registry call is posted to run later on the main thread.
     */
    public final void setAudioRecordInternal(boolean enabled) {
        AppLogger.info("MoziClient", "enable audio record internal " + enabled);
        MainThread.runNow(new Runnable() {
            @Override
            public void run() {
                IAudioDeviceCtl deviceCtl = audioDeviceCtl;
                if (deviceCtl != null) {
                    if (enabled) {
                        deviceCtl.startRecording();
                        return;
                    }
                    deviceCtl.stopRecording();
                }
            }
        });
        if (useSandbox) {
            MainThread.postAsync(new Runnable() {
                @Override
                public void run() {
                    sandboxRegistry.setVisible(enabled);
                }
            });
            return;
        }
        for (BaseComponent component : this.pluginRegistry.getComponents()) {
            component.setVisible(enabled);
        }
    }

    @Override
    public boolean isAudioRecordEnabled() {
        return this.audioRecordEnabled;
    }

    @Override
    public boolean isAudioPlayEnabled() {
        return this.audioPlayEnabled;
    }

    /**
     * Acts only if recording was requested earlier; a pending disable or no request does nothing.
     */
    @Override
    public void grantAudioRecordPermission() {
        this.tracer.trace("grantAudioRecordPermission");
        AppLogger.info("MoziClient", "grant audio record permission");
        if (this.audioRecordEnabled) {
            this.setAudioRecordInternal(true);
        }
    }

    @Override
    public void playTone(final int type) {
        MainThread.runNow(new Runnable() {
            @Override
            public void run() {
                session.playTone(type);
            }
        });
    }

    /**
     * True only when the stream's applicationData attribute, read as a map, has screenCastType
     * equal to doc; such streams are kept out of the stream cache by onStreamAdded.
     */
    public final boolean isDocShareStream(RemoteStream stream) {
        if (stream != null && stream.getAttributes() != null) {
            return "doc".equals(((HashMap) MapUtils2.toMap(stream.getAttributes().get("applicationData"))).get("screenCastType"));
        }
        return false;
    }

    /**
     * A stream whose classroom_flag attribute equals whiteboard is likewise left out of the cache
     * by onStreamAdded.
     */
    public final boolean isWhiteboardStream(RemoteStream stream) {
        return stream != null && stream.getAttributes() != null
                && StringUtils9.isEqual(stream.getAttributes().get("classroom_flag"), "whiteboard");
    }

    /**
     * Drops the stream from the multi-client list, then runs StreamUnpublisher at once on this
     * thread, which removes it from the cache, unsubscribes it and notifies onStreamRemoved.
     */
    @Experimental2
    public final void handleStreamEnded(RemoteStream2 stream) {
        if (stream == null) {
            return;
        }

        // The emptiness check skips the remove call when no multi-client streams are tracked.
        if (!this.multiStreams.isEmpty() && this.multiStreams.remove(stream)) {
            logInfo("onStreamEnded id=" + stream.getId() + " is removed from multi client streams");
        }

        new StreamUnpublisher(this, stream).run();
    }

    /** The session dropped a remote stream: it ends as when its own observer hears onEnded. */
    @Override
    public void onRemoteStreamRemoved(RemoteStream stream) {
        if (stream != null) {
            // The session's stream is mapped to the cached wrapper by id; a null lookup result
            // ends in handleStreamEnded's early return.
            handleStreamEnded(this.getRemoteStream(stream.id()));
        }
    }

    @Override
    public RemoteStream2 getRemoteStream(String streamId) {
        return this.streamManager.getStreamById(streamId);
    }

    @Override
    public List<RemoteStream2> getAllStreams() {
        return this.streamManager.getAllStreams();
    }

    @Override
    public void forEachStream(Visitor2<RemoteStream2> visitor) {
        this.streamManager.forEachStream(visitor);
    }

    @Override
    public List<RemoteStream2> getRemoteStreams() {
        return this.streamManager.getAllStreams();
    }

    @Override
    public List<RemoteStream2> getUserStreams(String groupId) {
        return this.streamManager.getGroupStreams(groupId);
    }

    @Override
    public List<RemoteStream2> getStreamsByType(String typeId) {
        return this.streamManager.getStreamsByType(typeId);
    }

    @Override
    public RemoteStream2 getCommonMixedStream() {
        return this.streamManager.getCommonMixedStream();
    }

    @Override
    public RemoteStream2 getMixedStream(String subType) {
        return this.streamManager.getMixedStream(subType);
    }

    /**
     * Returns the live list, so callers see later additions and removals.
     */
    @Override
    public List<RemoteStream2> getMultiStreamList() {
        return this.multiStreams;
    }

    /**
     * Replaces the whole id set, then rebuilds multiStreams from the session's current streams.
     */
    @Override
    public void setMultiClientIds(List<String> ids) {
        this.multiClientIds.clear();
        this.multiClientIds.addAll(ids);
        this.updateSelfDeviceStreams();
    }

    /**
     * Clears the list at once on the caller's thread, then clears it again on the SDK thread right
     * before the rebuild, dropping anything onStreamAdded added in between.
     */
    public final void updateSelfDeviceStreams() {
        this.multiStreams.clear();
        if (this.session == null) {
            return;
        }
        logInfo("updateSelfDeviceStreams");
        this.session.runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                multiStreams.clear();
                session.visitStreams(new Visitor2<RemoteStream>() {
                    // The own stream id is derived from the conference id, so before onConnected
                    // sets confId the derivation starts from null.
                    public final String selfId = ConfIdHelper.toSelfId(getConfId());

                    @Override
                    public boolean visit(RemoteStream item) {
                        if (item != null && !TextUtils.equals(item.id(), this.selfId) && isMultiClientStream(item)) {
                            StreamSessionAdapter remoteStream2 = new StreamSessionAdapter(item);
                            logInfo("updateSelfDeviceStreams id=" + remoteStream2.getId() + " is added to multi client streams");
                            multiStreams.add(remoteStream2);
                        }
                        // Returning false keeps the visit going over all streams; onConnected's
                        // visitor returns true to stop at its match.
                        return false;
                    }
                });
            }
        });
    }

    /**
     * Example: a camera stream whose origin is listed in multiClientIds matches, while a
     * screen-share stream from the same origin or a camera stream from an unlisted origin does
     * not.
     */
    public final boolean isMultiClientStream(RemoteStream mediaStream) {
        Stream.StreamSourceInfo streamSourceInfo = mediaStream.getStreamSourceInfo();
        return streamSourceInfo != null && streamSourceInfo.videoSourceInfo == Stream.StreamSourceInfo.VideoSourceInfo.CAMERA && this.multiClientIds.contains(mediaStream.origin());
    }

    @Override
    public RemoteUser getGroup(String groupId) {
        return this.streamManager.getGroup(groupId);
    }

    @Override
    public void visitUsers(Visitor2<RemoteUser> visitor) {
        this.streamManager.forEachGroup(visitor);
    }

    /**
     * Resets the per-connection state; putting disconnectTime back to 0 makes isDisconnected false
     * again, so connect can proceed after a disconnect.
     */
    @Override
    public void init() {
        this.confId = null;
        this.selfPid = null;
        this.selfStream = null;
        this.multiStreams.clear();
        this.disconnectTime = 0;
    }

    /** Only the conference session (not the one-PC session) can ask the server for participants. */
    @Override
    public void queryParticipants(List<String> participantIds) {
        // The session is tested against the concrete client type because only that type offers the
        // participant query.
        if (this.session instanceof ConferenceClient3) {
            ((ConferenceClient3) this.session).queryParticipantInfo(participantIds);
        } else {
            AppLogger.info("MoziClient", "queryParticipants not supported by " + this.session);
        }
    }

    /**
     * Returns null when no audio device component is registered.
     */
    @Override
    public AudioDeviceHelper getAudioManager() {
        AudioDeviceComponent component = (AudioDeviceComponent) this.getComponentManager().getComponent(AudioDeviceComponent.class);
        return component == null ? null : component.getAudioHelper();
    }

    @Override
    public String getAgentPid(String role) {
        AppLogger.info("MoziClient", "getAgentPid");
        return this.session.resolveUserId(role);
    }

    @Override
    public RemoteStream2 getSelfStream() {
        return this.selfStream;
    }

    /**
     * Reuses the existing processor only when OPT_MOUSE_CURSOR_DS is on and one exists, updating
     * its rate only for a non-null maxFps; otherwise a new processor replaces the old on each
     * call, built with maxFps and the session config when any of the four cursor gray keys is on,
     * else from the context alone.
     */
    @Override
    public AddCursorProcessor createCursorProcessor(@Nullable Integer maxFps) {
        OwtSessionClient current = this.session;
        AddCursorProcessor processor;
        if (current != null && current.getConfig() != null && this.session.getConfig().getProperty(OwtSessionConfig.GrayKey.OPT_MOUSE_CURSOR_DS) && (processor = this.cursorProcessor) != null) {
            if (maxFps != null) {
                processor.setMaxFps(maxFps);
            }
        } else {
            OwtSessionClient other = this.session;
            if (other != null && other.getConfig() != null && (this.session.getConfig().getProperty(OwtSessionConfig.GrayKey.FIX_SINK_DELEGATE_CONCURRENT) || this.session.getConfig().getProperty(OwtSessionConfig.GrayKey.OPT_CURSOR_PROCESSOR_DELIVER) || this.session.getConfig().getProperty(OwtSessionConfig.GrayKey.OPT_CURSOR_DRAW) || this.session.getConfig().getProperty(OwtSessionConfig.GrayKey.OPT_CURSOR_YUV_RENDER))) {
                this.cursorProcessor = new AddCursorProcessor(this.getMediaSource().getContext(), maxFps, this.session.getConfig());
            } else {
                this.cursorProcessor = new AddCursorProcessor(this.getMediaSource().getContext());
            }
        }
        return this.cursorProcessor;
    }

    /**
     * Empty or null keys are ignored, a repeated key overwrites the old value, and a null value is
     * stored as is.
     */
    @Override
    public void putExtra(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (this.extraStats == null) {
            this.extraStats = new HashMap<>();
        }
        this.extraStats.put(key, value);
    }

    /**
     * A null callback also stops the session from calling this client for room events; a non-null
     * one registers the client again.
     */
    @Override
    public void setMediaListener(CallSession.MediaListener callback) {
        this.connectionCallback = callback;
        if (callback == null) {
            this.session.setRoomListener(null);
            return;
        }
        this.session.setRoomListener(this);
    }

    @Override
    public void handle(RemoteStreamInfo remoteStreamInfo) {
        CallSession.MediaListener callback = this.connectionCallback;
        if (callback != null) {
            callback.onRemoteStreamInfo(remoteStreamInfo);
        }
    }

    @Override
    @Experimental2
    public void onReconnected() {
        AppLogger.info("MoziClient", "onServerReconnecting");
    }

    @Override
    @Experimental2
    public void onMessageReceived(String from, String type, String body) {
    }

    /**
     * Forwards the reason and ids unchanged to each session listener as a session event.
     */
    @Override
    public void onRecipientsUpdated(String reason, String[] ids) {
        LogFormat.log("onServerRejoin reason=", reason, "MoziClient");
        for (CallSession.SessionListener listener : this.listeners) {
            if (listener != null) {
                listener.onSessionEvent(reason, ids);
            }
        }
    }

    @Override
    @Experimental2
    public void onParticipantJoined(Participant user) {
        this.handleRemoteParticipant(user, true);
    }

    /**
     * Runs synchronously on the caller's thread; own and already known participants are skipped,
     * so replays from syncConferenceInfo do not create a second group for the same id.
     */
    @Experimental2
    public final void handleRemoteParticipant(Participant user, boolean notify) {
        if (user != null && !StringUtils9.isEqual(this.selfPid, user.getId())) {
            new Runnable() {
                @Override
                public void run() {
                    if (streamManager.hasGroup(user.getId())) {
                        AppLogger.info(MoziClient.TAG, StringUtils9.concat("remote participant has joined, ignore ", user.getId(), "(uid=", user.getUid(), ")"));
                        return;
                    }
                    AppLogger.info(MoziClient.TAG, StringUtils9.concat("remote participant join ", user.getId(), "(uid=", user.getUid(), ")"));
                    final RemoteUser group = new MoziParticipant(user, false);
                    streamManager.addGroup(group);
                    // The left listener is registered once per new group and removes that same
                    // group when the participant leaves.
                    user.addListener(new Participant.Listener() {
                        @Override
                        public void onLeft() {
                            handleParticipantLeft(group);
                        }
                    });
                    // Listeners hear about the join only when notify is true; both shown callers
                    // pass true.
                    if (notify) {
                        for (CallSession.SessionListener listener : listeners) {
                            listener.onUserJoined(group);
                        }
                    }
                }
            }.run();
        }
    }

    /**
     * Removes the group from the cache before telling listeners, so a listener that queries the
     * cache no longer finds the departed user.
     */
    @Experimental2
    public final void handleParticipantLeft(final RemoteUser user) {
        if (user == null) {
            return;
        }
        new Runnable() {
            @Override
            public void run() {
                ParticipantSource info = user;
                if (info != null) {
                    AppLogger.info(MoziClient.TAG, StringUtils9.concat("remote participant left ", info.getDisplayName(), "(uid=", user.getUid(), ")"));
                    streamManager.removeGroup(user);
                    for (CallSession.SessionListener listener : listeners) {
                        listener.onUserLeft(user);
                    }
                }
            }
        }.run();
    }

    /**
     * Order of steps: hidden streams are dropped outright, the own camera stream is captured,
     * multi-client camera streams are collected, whiteboard and doc-share streams stop here, and
     * the rest are cached, observed, bound to components and announced.
     */
    @Override
    @Experimental2
    public void onStreamAdded(RemoteStream stream) {
        if (stream != null) {
            if (stream.getAttributes() != null && "hidden".equals(stream.getAttributes().get("visible"))) {
                AppLogger.info("MoziClient", "ignore hidden stream " + stream.id() + "(origin=" + stream.origin() + ")");
            } else {
                // With the V2 flag the own stream must report a camera video source; otherwise an
                // origin match suffices, unless fixSelfStream also requires the camera content
                // type.
                if (this.fixSelfStreamV2) {
                    if (StringUtils9.isEqual(this.selfPid, stream.origin())) {
                        Stream.StreamSourceInfo sourceInfo = stream.getStreamSourceInfo();
                        if (sourceInfo != null && sourceInfo.videoSourceInfo == Stream.StreamSourceInfo.VideoSourceInfo.CAMERA) {
                            AppLogger.info("MoziClient", "add self stream ");
                            // This runs before the duplicate check below, so a replayed own stream
                            // replaces selfStream with a fresh wrapper each time.
                            this.selfStream = new StreamSessionAdapter(stream);
                        } else {
                            AppLogger.info("MoziClient", "add self stream failed:" + sourceInfo);
                        }
                    }
                } else if (StringUtils9.isEqual(this.selfPid, stream.origin()) && (!this.fixSelfStream || "camera".equals(stream.getVideoContentType().getValue()))) {
                    this.selfStream = new StreamSessionAdapter(stream);
                }

                // Collected before the whiteboard and doc checks, so such a stream can enter
                // multiStreams without entering the cache.
                if (!this.multiClientIds.isEmpty() && this.isMultiClientStream(stream)) {
                    StreamSessionAdapter multiStream = new StreamSessionAdapter(stream);
                    this.multiStreams.add(multiStream);
                    logInfo("onStreamAdded id=" + multiStream.getId() + " is added to multi client streams");
                }

                if (this.isWhiteboardStream(stream)) {
                    AppLogger.info("MoziClient", StringUtils9.concat("ignore whiteboard stream ", stream.id(), "(origin=", stream.origin(), ")"));
                } else if (this.isDocShareStream(stream)) {
                    AppLogger.info("MoziClient", StringUtils9.concat("ignore doc shared stream ", stream.id(), "(origin=", stream.origin(), ")"));
                } else {
                    new Runnable() {
                        @Override
                        public void run() {
                            // The id check makes repeated reports harmless, for example when
                            // syncConferenceInfo replays streams that onConnected or an earlier
                            // callback already added.
                            if (streamManager.hasStream(stream.id())) {
                                AppLogger.info("MoziClient", StringUtils9.concat("remote stream has publish, ignore ", stream.id(), "(origin=", stream.origin(), ")"));
                                return;
                            }
                            AppLogger.info("MoziClient", StringUtils9.concat("remote stream publish ", stream.id(), "(origin=", stream.origin(), ")"));
                            StreamSessionAdapter adapter = new StreamSessionAdapter(stream);
                            final RemoteStream2 remoteStream2 = adapter;
                            if (options.trackerEnabled) {
                                adapter.tracker = new StreamTrackerHolder(getConfId(), options.trackerType);
                            }

                            // The stream is cached before its observer is registered, so an
                            // onEnded arriving afterwards finds it to remove.
                            streamManager.addStream(remoteStream2);
                            stream.addObserver(new RemoteStream.StreamObserver() {
                                @Override
                                public void onEnded() {
                                    handleStreamEnded(remoteStream2);
                                }

                                @Override
                                public void onUpdated() {
                                }
                            });
                            // Components bind the wrapper before listeners are told, so listener
                            // code can rely on components already knowing the stream.
                            if (useSandbox) {
                                MainThread.postAsync(new Runnable() {
                                    @Override
                                    public void run() {
                                        sandboxRegistry.bindModel(remoteStream2);
                                    }
                                });
                            } else {
                                for (BaseComponent component : pluginRegistry.getComponents()) {
                                    if (component != null) {
                                        component.bindModel(remoteStream2);
                                    }
                                }
                            }

                            for (CallSession.SessionListener listener : listeners) {
                                if (listener != null) {
                                    listener.onRemoteStreamAdded(remoteStream2);
                                }
                            }
                        }
                    }.run();
                }
            }
        }
    }

    /**
     * Returns an empty string when there is no session or the session has no context.
     */
    @Override
    public String getSdkVersion() {
        OwtSessionClient current = this.session;
        if (current != null && current.getContext() != null) {
            return this.session.getContext().getSdkVersion();
        }
        return "";
    }

    @Override
    public String getDebugInfo(long value) {
        OwtSessionClient current = this.session;
        if (current == null) {
            return "";
        }
        return current.formatStats(value);
    }

    /**
     * Returns -1 while not disconnected; for example, disconnecting at 10000 ms of elapsed
     * realtime and asking at 12500 ms gives 2500.
     */
    @Override
    public long getDisconnectDuration() {
        if (this.disconnectTime == 0L) {
            return -1L;
        }
        return SystemClock.elapsedRealtime() - this.disconnectTime;
    }

    @Override
    public MediaSourceProvider getMediaTransport() {
        return this.mediaTransport;
    }

    public final McsRenderImpl.RenderOptions renderSettings = new McsRenderImpl.RenderOptions();

    @Override
    public McsRenderImpl.RenderOptions getRenderSettings() {
        return this.renderSettings;
    }

    @Override
    public IAudioDeviceCtl getAudioDeviceControl() {
        return this.session.getAudioDeviceControl();
    }

    /**
     * Warnings and errors are logged as warnings; events of each level, logged or not, are
     * forwarded to the listeners.
     */
    @Override
    @Experimental2
    public void onMcsEvent(McsEvent event) {
        if (event == null) {
            return;
        }
        if (event.getLevel() == McsEvent.McsEventLevel.kMcsEventWarning.getCode()) {
            AppLogger.warn("MoziClient", StringUtils9.concat("MCS warning event : ", String.valueOf(event.getCode()), ", ", event.getModule(), ",", event.getDesc(), ",", event.getAttr()));
        } else if (event.getLevel() == McsEvent.McsEventLevel.kMcsEventError.getCode()) {
            AppLogger.warn("MoziClient", StringUtils9.concat("MCS error event : ", String.valueOf(event.getCode()), ", ", event.getModule(), ",", event.getDesc(), ",", event.getAttr()));
        }
        fireMcsEvent(event);
    }

    @Override
    public void fireMcsEvent(McsEvent event) {
        for (CallSession.SessionListener listener : this.listeners) {
            if (listener != null) {
                listener.onMcsEvent(event);
            }
        }
    }

    /**
     * Merged extras use the stats list's addExtra, so each report carries every putExtra entry
     * made so far.
     */
    @Override
    @Experimental2
    public void onStatsReceived(SdkStatsList statusList) {
        // Extras are merged only into a non-null list. A null list is still passed to the tracer
        // and to every listener.
        if (statusList != null) {
            Map<String, String> extras = this.extraStats;
            if (extras != null) {
                for (Map.Entry<String, String> entry : extras.entrySet()) {
                    statusList.addExtra(entry.getKey(), entry.getValue());
                }
            }
        }

        Tracer.Holder.INSTANCE.report(statusList);
        for (OwtSessionClient.StatsListener listener : this.statsListeners) {
            if (listener != null) {
                listener.onStatsReceived(statusList);
            }
        }
    }

    /**
     * Status changes are dropped once the client is disconnected; a null code is reported as
     * status 0.
     */
    @Override
    @Experimental2
    public void onCode(McsCode code) {
        if (!this.isDisconnected()) {
            AppLogger.info("MoziClient", "onServerDisconnected " + code);
            Tracer.Holder.INSTANCE.event(this.getConfId(), "mcs_disconnect");
            for (CallSession.SessionListener listener : this.listeners) {
                if (listener != null) {
                    listener.onStatusChanged(code == null ? 0 : code.getCode());
                }
            }
        }
    }

    @Override
    public void onCodeWithIds(McsCode code, List<String> ids) {
    }

    /**
     * Order: components resume, audio play takes defaultAudioPlay, recording starts only if
     * allowed, and the camera video track is enabled last through the publisher.
     */
    @Override
    public void ready() {
        this.tracer.trace("ready");
        AppLogger.info("MoziClient", "mcs client ready " + this.getConfId());
        if (this.useSandbox) {
            this.sandboxRegistry.onResume();
        } else {
            for (BaseComponent component : this.pluginRegistry.getComponents()) {
                component.onResume();
            }
        }

        this.setAudioPlay(this.defaultAudioPlay);
        if (this.audioRecordAllowed) {
            this.setAudioRecordEnabled(true);
        }

        this.getPublisher().enableVideoTrackAsync("camera", true);
    }

    /**
     * Stamping disconnectTime before any teardown makes a second call return at the check above,
     * so the count is decremented once per disconnect.
     */
    @Override
    public void disconnect() {
        this.tracer.trace("disconnect");
        if (this.isDisconnected()) {
            return;
        }
        AppLogger.info("MoziClient", "disconnect mcs client");
        this.disconnectTime = SystemClock.elapsedRealtime();
        if (this.useSandbox) {
            this.sandboxRegistry.onDestroy();
        } else {
            for (BaseComponent component : this.pluginRegistry.getComponents()) {
                if (component != null) {
                    component.onDestroy();
                }
            }
        }

        // The tracker is released and listeners are cleared before the session reset, so events
        // raised by the reset reach no listener.
        this.statsReporter.release();
        this.listeners.clear();
        this.session.reset();
        if (this.useSandbox) {
            this.sandboxRegistry.onPause();
        } else {
            for (BaseComponent component : this.pluginRegistry.getComponents()) {
                if (component != null) {
                    component.onPause();
                }
            }
        }

        this.mediaTransport.release();
        instanceCount--;
    }

    /**
     * Components may add to the maps first; a non-null extras map must accept put, since the
     * support_signal_transaction key is written into it last.
     */
    @Override
    public void reportStats(Map<String, String> extras, Map<String, Double> customStats) {
        if (this.useSandbox) {
            this.sandboxRegistry.sendEvents(extras, customStats);
        } else {
            for (BaseComponent component : this.pluginRegistry.getComponents()) {
                component.sendEvents(extras, customStats);
            }
        }

        if (extras != null) {
            extras.put("support_signal_transaction", String.valueOf(this.session.isReconnecting()));
        }
    }

    /**
     * The token travels as the params' value and the config string as its key.
     */
    @Override
    public void connectWithIds(String token, String config, ResultCallback16 callback) {
        ScorerDefault connectParams = new ScorerDefault();
        connectParams.value = token;
        connectParams.key = config;
        this.connect(connectParams, callback);
    }

    /**
     * connectParams is stored before the disconnected check, so isStarted() turns true even when
     * the connect fails as destroyed.
     */
    @Override
    public void connect(final ScorerDefault connectParams, final ResultCallback16 callback) {
        this.tracer.trace("connect");
        this.connectParams = connectParams;
        AppLogger.info("MoziClient", "connect client");
        if (this.isDisconnected()) {
            CallbackUtils3.fail(callback, ErrorFactory.createWithMessage("mcs client destroyed"));
            return;
        }
        // The config is applied before the null key becomes an empty string; applyConfig ignores
        // both null and empty anyway.
        this.applyConfig(connectParams.key);
        if (connectParams.key == null) {
            connectParams.key = "";
        }

        final TraceSpan trace = Tracer.Holder.INSTANCE.start(null, "mcs_join");
        final long start = SystemClock.elapsedRealtime();
        // On success the trace is finished, onConnected runs, the caller's callback fires and only
        // then are participants and streams replayed, so listeners receive those replays after the
        // success callback.
        this.session.joinRoom(connectParams.value, connectParams.key, new ActionCallback() {
            @Override
            public void onSuccess(Object result) {
                Tracer.Holder.INSTANCE.finish(trace);
                onConnected();
                CallbackUtils3.succeed(callback, null);
                syncConferenceInfo();
            }

            @Override
            public void onFailure(OwtError error) {
                ErrorFactory owtError = ErrorFactory.createWithCode(error.errorCode, error.errorMessage);
                AppLogger.warn("MoziClient", "connect client failed " + owtError);
                // A room-not-exist error, or a failure while PlaybackWindow reports the client
                // within its window for the join's start time, is not reported as a trace failure;
                // the callback fails in every case.
                if (error.errorCode != McsCode.kMcsServerRoomNotExistError.getCode() && !PlaybackWindow.isWithinWindow(MoziClient.this, start)) {
                    Tracer.Holder.INSTANCE.fail(trace, owtError);
                }
                CallbackUtils3.fail(callback, owtError);
            }
        });
    }

    /**
     * Brackets the replay with start and finish MCS events to each listener; participants are
     * replayed before streams, and the own stream is skipped because onConnected already handled
     * it.
     */
    public final void syncConferenceInfo() {
        AppLogger.info("MoziClient", "syncConferenceInfo begin");
        for (CallSession.SessionListener listener : this.listeners) {
            listener.onMcsEvent(new McsEvent("conf", McsEvent.McsEventLevel.kMcsEventInfo.getCode(), McsCode.kMcsSyncConfInfoStart.getCode(), McsCode.kMcsSyncConfInfoStart.getMsg(), ""));
        }

        this.session.visitParticipants(new Visitor2<Participant>() {
            @Override
            public boolean visit(Participant item) {
                handleRemoteParticipant(item, true);
                return false;
            }
        });
        this.session.visitStreams(new Visitor2<RemoteStream>() {
            public String selfId = ConfIdHelper.toSelfId(getConfId());

            @Override
            public boolean visit(RemoteStream item) {
                if (item != null && !TextUtils.equals(item.id(), this.selfId)) {
                    onStreamAdded(item);
                }
                return false;
            }
        });
        for (CallSession.SessionListener listener : this.listeners) {
            listener.onMcsEvent(new McsEvent("conf", McsEvent.McsEventLevel.kMcsEventInfo.getCode(), McsCode.kMcsSyncConfInfoFinish.getCode(), McsCode.kMcsSyncConfInfoFinish.getMsg(), ""));
        }

        AppLogger.info("MoziClient", "syncConferenceInfo end");
    }

    /**
     * Without a user id from the session nothing is recorded, so confId and selfPid keep their
     * previous values and no component is attached.
     */
    public final void onConnected() {
        if (TextUtils.isEmpty(this.session.getUserId())) {
            return;
        }
        // confId and selfPid are set before components attach, so attachView can read them through
        // the client.
        this.confId = this.session.getRoomId();
        this.selfPid = this.session.getUserId();
        LogUtils.appendAndLog(new StringBuilder("onConnected ").append(this.confId).append(", self pid = "), this.selfPid, "MoziClient");
        if (this.useSandbox) {
            MainThread.postAsync(new Runnable() {
                @Override
                public void run() {
                    MoziClient client = MoziClient.this;
                    client.sandboxRegistry.attachView(client);
                }
            });
        } else {
            for (BaseComponent component : this.pluginRegistry.getComponents()) {
                if (component != null) {
                    component.attachView(this);
                }
            }
        }

        // Only the stream matching the own conference-derived id is added here; the visit stops at it.
        this.session.visitStreams(new Visitor2<RemoteStream>() {
            public String selfId = ConfIdHelper.toSelfId(getConfId());

            @Override
            public boolean visit(RemoteStream item) {
                if (item != null && TextUtils.equals(item.id(), this.selfId)) {
                    onStreamAdded(item);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Null or empty configs do nothing; otherwise the config is merged into connectConfig first,
     * and only a successful JSON parse also passes the object to the components' setSession.
     */
    public final void applyConfig(String config) {
        if (!TextUtils.isEmpty(config)) {
            LogFormat.log("apply config: ", config, "MoziClient");
            McsConfig2 current = this.connectConfig;
            if (current == null) {
                this.connectConfig = McsConfig2.parse(config);
            } else {
                current.merge(McsConfig2.parse(config));
            }
            com.alibaba.fastjson.JSONObject parsed;
            try {
                parsed = com.alibaba.fastjson.JSONObject.parseObject(config);
            } catch (Throwable e) {
                AppLogger.logThrowable("MoziClient", e);
                AppLogger.info("MoziClient", "parse config failed");
                parsed = null;
            }
            if (parsed != null) {
                if (this.useSandbox) {
                    this.sandboxRegistry.setSession(parsed);
                } else {
                    for (BaseComponent component : this.pluginRegistry.getComponents()) {
                        if (component != null) {
                            component.setSession(parsed);
                        }
                    }
                }
            }
        }
    }

    @Override
    public VideoRenderer3 getVideoRenderer() {
        return (VideoRenderer3) this.getComponentManager().getComponent(BaseCapturer.class);
    }

    @Override
    public InterpretingListener getInterpreterListener() {
        return (InterpretingListener) this.getComponentManager().getComponent(InterpretingComponent.class);
    }

    @Override
    public void setAudioVolumeMonitor(boolean enabled) {
        this.tracer.trace("enableAudioVolumeMonitor");
        AppLogger.info("MoziClient", "enableAudioVolumeMonitor" + enabled);
        AudioVolumeComponent audioVolumeMonitor = (AudioVolumeComponent) this.getComponentManager().getComponent(AudioVolumeComponent.class);
        if (audioVolumeMonitor != null) {
            audioVolumeMonitor.setMonitorEnabled(enabled);
        }
    }

    @Override
    public ControllerCallbacks getVadCallbacks() {
        return (ControllerCallbacks) getComponentManager().getComponent(VoiceActiveDetector.class);
    }

    @Override
    public void onSignalHeartbeatAlive() {
        AppLogger.info("MoziClient", "onSignalHeartbeatAlive");
        for (CallSession.SessionListener listener : this.listeners) {
            if (listener != null) {
                listener.onSignalHeartbeatAlive();
            }
        }
    }

    @Override
    public void onSignalHeartbeatTimeout() {
        AppLogger.info("MoziClient", "onSignalHeartbeatTimeout");
        for (CallSession.SessionListener listener : this.listeners) {
            if (listener != null) {
                listener.onSignalHeartbeatTimeout();
            }
        }
    }

    @Override
    public CircularRefPolicy getAutoSwitchStrategy() {
        return this.autoSwitchStrategy;
    }

    @Override
    public void setAutoSwitchStrategy(CircularRefPolicy policy) {
        AppLogger.info("MoziClient", "set auto switch audio record strategy " + policy);
        this.autoSwitchStrategy = policy;
    }

    @Override
    public ScorerDefault getConnectParams() {
        return this.connectParams;
    }

    /**
     * The client property is sent only when the value changes; since the initial value is false,
     * asking for false first sends nothing.
     */
    @Override
    public void setPublishMediaParallel(boolean enabled) {
        this.tracer.trace("enablePublishMediaParallel");
        AppLogger.info("MoziClient", "enablePublishMediaParallel" + enabled);
        if (this.publishMediaParallel != enabled) {
            this.publishMediaParallel = enabled;
            this.session.setClientProperty("publish_media_parallel", String.valueOf(enabled));
        }
    }

    @Override
    public void setAudioRecordAllowed(boolean allow) {
        this.audioRecordAllowed = allow;
    }

    @Override
    public void setDefaultAudioPlay(boolean enabled) {
        this.defaultAudioPlay = enabled;
    }

    /**
     * A null strategy is ignored; each changed value maps to one cellular_strategy property value,
     * and an unchanged one sends nothing.
     */
    @Override
    public void setCellularStrategy(CellularStrategy cellularStrategy) {
        this.tracer.trace("setCellularStrategy");
        if (cellularStrategy != null) {
            AppLogger.info("MoziClient", "setCellularStrategy from " + this.cellularStrategy + " to " + cellularStrategy);
            if (this.cellularStrategy != cellularStrategy) {
                this.cellularStrategy = cellularStrategy;
                if (cellularStrategy == CellularStrategy.EnableAllInWifi) {
                    this.session.setClientProperty("cellular_strategy", "enable-all");
                } else if (cellularStrategy == CellularStrategy.EnableAudioInWifi) {
                    this.session.setClientProperty("cellular_strategy", "enable-audio");
                } else if (cellularStrategy == CellularStrategy.DisabledInWifi) {
                    this.session.setClientProperty("cellular_strategy", "disabled");
                }
            }
        }
    }

    @Override
    public CellularStrategy getCellularStrategy() {
        return this.cellularStrategy;
    }

    @Override
    public boolean isReconnecting() {
        return this.session.isReconnecting();
    }

    /** The OWT session's isReconnecting is what it answers for the signal config's transaction support. */
    @Override
    public boolean isSignalTransactionSupported() {
        return this.session.isReconnecting();
    }

    @Override
    public String getCameraStreamId() {
        return this.getPublisher().getStreamId("camera", StreamMediaType.Video);
    }

    @Override
    public void updateStatsInterval(long interval) {
        this.session.updateStatsInterval(interval);
    }

    @Override
    public ObservableItems getObservableItems() {
        return this.eventSink;
    }

    /**
     * Null and already registered listeners are ignored, so each listener receives each event
     * once.
     */
    @Override
    public void addSessionListener(CallSession.SessionListener listener) {
        if (listener != null && !this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    @Override
    public void removeSessionListener(CallSession.SessionListener listener) {
        if (listener != null && this.listeners.contains(listener)) {
            this.listeners.remove(listener);
        }
    }

    @Override
    public void addStatsListener(OwtSessionClient.StatsListener listener) {
        if (listener != null && !this.statsListeners.contains(listener)) {
            this.statsListeners.add(listener);
        }
    }

    @Override
    public void removeStatsListener(OwtSessionClient.StatsListener listener) {
        // A null listener is ignored; removing one that is not registered changes nothing.
        if (listener != null) {
            this.statsListeners.remove(listener);
        }
    }

    @Override
    public String getSessionId() {
        return this.selfPid;
    }

    @Override
    public boolean hasSelfPid() {
        return !StringUtils9.isEmpty(this.selfPid);
    }

    @Override
    public boolean isDisconnected() {
        // Stays true from disconnect() until init() resets disconnectTime.
        return this.disconnectTime > 0L;
    }

    @Override
    @NonNull
    public PublishConfig getPublishConfig() {
        return this.options;
    }

    @Override
    public void connectDsSession(DsSession.Listener listener, ResultCallback16<DsSession> callback) {
        AppLogger.info("MoziClient", "createDsSession");
        this.session.connectDataSession(listener, new ActionCallback<DsSession>() {
            @Override
            public void onSuccess(DsSession result) {
                AppLogger.info("MoziClient", "createDsSession success");
                CallbackUtils3.succeed(callback, result);
            }

            @Override
            public void onFailure(OwtError error) {
                LogUtils.appendAndLog(new StringBuilder("createDsSession failed:"), error.errorMessage, "MoziClient");
                CallbackUtils3.fail(callback, ErrorFactory.createWithCode(error.errorCode, error.errorMessage));
            }
        });
    }

    @Override
    public RecoveryToggle getRecoveryToggle() {
        return (RecoveryToggle) this.getComponentManager().getComponent(DisconnectRecoveryComponent.class);
    }

    @Override
    @NonNull
    public FeatureFlagProvider getFeatureFlags() {
        return this.featureFlags;
    }

    @Override
    public void setLogging(boolean debug, String logUrl) {
        this.session.setLogging(debug, logUrl);
    }

    @Override
    @Nullable
    public McsConfig2 getMcsConfig() {
        return this.connectConfig;
    }

    @Override
    public String getName() {
        return ((RotatingLogSinkConfig) this.getComponentManager().getComponent(RotatingLogSinkConfig.class)).getName();
    }

    @Override
    @NonNull
    public OwtSessionConfig getSessionConfig() {
        return this.session.getConfig();
    }

    @Override
    public String getRoomId() {
        return this.session.getRoomId();
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    @Deprecated
    @NonNull
    public MediaSource getSessionObject() {
        return this.session;
    }

    @Override
    public MediaSource getMediaSource() {
        return this.session;
    }

    @Override
    public String getConfId() {
        return this.confId;
    }

    @Override
    public String getConfIdWithLog() {
        FrameProcessor.logTrace("MoziClient-getConfId");
        return this.getConfId();
    }

    @Override
    public FrameProcessor getSessionInfo() {
        return this.session.getInfo();
    }

    @Override
    public FrameProcessor getSessionStatus() {
        return this.session.getStatus();
    }

    @Override
    public SessionConnection createSession(ConnectionMode mode) {
        return this.session.createSession(mode);
    }

    @Override
    public StatsTracker getStatsTracker() {
        return this.statsReporter;
    }

    @Override
    public StreamProvider getStreamProvider() {
        return this.streamManager;
    }

    /**
     * Data messages are handled only while OPT_MOUSE_CURSOR_DS is on; a missing processor is
     * created on the first message with no rate limit, chosen by the same four gray keys as in
     * createCursorProcessor, and then handles the message.
     */
    @Override
    @Experimental2
    public void onDataReceived(byte[] data, String participantId, int label, String metaData) {
        OwtSessionClient current = this.session;
        if (current != null && current.getConfig() != null && this.session.getConfig().getProperty(OwtSessionConfig.GrayKey.OPT_MOUSE_CURSOR_DS)) {
            AddCursorProcessor processor = this.cursorProcessor;
            if (processor != null) {
                processor.handleDualMessage(data, participantId, label);
                return;
            }
            OwtSessionClient other = this.session;
            if (other != null && other.getConfig() != null && (this.session.getConfig().getProperty(OwtSessionConfig.GrayKey.FIX_SINK_DELEGATE_CONCURRENT) || this.session.getConfig().getProperty(OwtSessionConfig.GrayKey.OPT_CURSOR_PROCESSOR_DELIVER) || this.session.getConfig().getProperty(OwtSessionConfig.GrayKey.OPT_CURSOR_DRAW) || this.session.getConfig().getProperty(OwtSessionConfig.GrayKey.OPT_CURSOR_YUV_RENDER))) {
                this.cursorProcessor = new AddCursorProcessor(this.getMediaSource().getContext(), null, this.session.getConfig());
            } else {
                this.cursorProcessor = new AddCursorProcessor(this.getMediaSource().getContext());
            }
            this.cursorProcessor.handleDualMessage(data, participantId, label);
        }
    }

    @Override
    public AudioInputChannelApi getAudioInputChannel() {
        return (AudioInputChannelApi) this.getComponentManager().getComponent(AudioInputComponent.class);
    }

    /**
     * Built on first use and reused afterwards.
     */
    @Override
    public LocalMediaController getMediaController() {
        if (this.mediaController == null) {
            this.mediaController = new MoziMediaController(this);
        }
        return this.mediaController;
    }

    @Override
    public TrackManager getTrackManager() {
        // Returns a new TrackManager over the active component manager on each call.
        return new TrackManager(this.getComponentManager());
    }

    /**
     * A null list is ignored; ids with no known group resolve to null and return early in
     * handleParticipantLeft.
     */
    @Override
    public void removeUsers(List<String> participantIds) {
        if (participantIds == null) {
            return;
        }
        for (String pid : participantIds) {
            this.handleParticipantLeft(this.getGroup(pid));
        }
    }

    /** Turns the device's voice-activity notices on or off for each audio SSRC of a remote stream. */
    @Override
    public void enableStreamVadChangedNotifier(String streamId, boolean enable) {
        RemoteStream2 stream = this.getRemoteStream(streamId);
        IAudioDeviceCtl deviceCtl = this.audioDeviceCtl;
        // Returns without effect when there is no device control, the stream is not a session
        // adapter, or its media stream is not a RemoteStreamInfo.
        if (deviceCtl == null || !(stream instanceof StreamSessionAdapter)
                || !(((StreamSessionAdapter) stream).getMediaStream() instanceof RemoteStreamInfo)) {
            return;
        }
        for (Stream.SsrcGroup group : ((RemoteStreamInfo) ((StreamSessionAdapter) stream).getMediaStream()).getAudioSsrcGroup()) {
            // The cast keeps the low 32 bits of the SSRC, so a value of 3000000000 is passed as
            // -1294967296.
            deviceCtl.enableStreamVadChangedNotifier((int) group.ssrc, streamId, enable);
        }
    }

    /** A one-PeerConnection session publishes audio and video under their own publication ids. */
    @Override
    public boolean isSplitStream() {
        return this.session instanceof ConferenceClientOnePC;
    }

    /** The media server's host, which the signalling channel read from the join token. */
    @Override
    public String getServerId() {
        return this.session.getRoomId();
    }

    /** Started once connect() has been asked to join: it keeps the join's parameters from then on. */
    @Override
    public boolean isStarted() {
        return this.connectParams != null;
    }

    /** The client holds no legacy state. */
    @Override
    public LegacyState getLegacyState() {
        return null;
    }

    /** Closes the conference session. */
    @Override
    public void stop() {
        this.session.close();
    }

    /** Turns the audio track of the client's camera publication on or off. */
    @Override
    public void setAudioTrackEnabled(boolean enabled) {
        // The publisher takes a mute flag, so enabling the track means passing false.
        this.getPublisher().muteTrackAsync("camera", !enabled, MediaConstraints.TrackKind.AUDIO, null);
    }

    /** Leaving is the session's release. */
    @Override
    public void leave() {
        this.release();
    }

    /** Undoes a mute of each stream id on this client. */
    @Override
    public void unmute(List<String> trackSids) {
        for (String streamId : trackSids) {
            this.session.setMuted(streamId, false);
        }
    }

    /** Pausing suspends the publisher (MoziConfSession's media-ready switch takes the same form). */
    @Override
    public void setPaused(boolean paused) {
        this.getPublisher().setSuspended(paused);
    }

    /** The client knows its room only by the id the session joined. */
    @Override
    public String getRoomName() {
        return this.getRoomId();
    }

    @Override
    public CallInfo getCallInfo() {
        return null;
    }

    /** The client knows its own user only by the self pid the session gave it. */
    @Override
    public String getUserName() {
        return this.selfPid;
    }

    @Override
    public boolean isSubscribing() {
        StreamSubscriber subscriber = this.getSubscriber();
        return subscriber != null && subscriber.isSubscribed();
    }

    @Override
    public StatsSnapshot getStatsSnapshot() {
        return null;
    }

    @Override
    public SessionTimer getSessionTimer() {
        return null;
    }

    /** Running while the session is in its working state. */
    @Override
    public boolean isRunning() {
        return this.session.isActive();
    }

    @Override
    public SessionHandler getSessionHandler() {
        return null;
    }

    /** Resets the session and joins again with the parameters of the last connect(). */
    @Override
    public void restartSession() {
        this.session.reset();
        if (this.connectParams != null) {
            this.connect(this.connectParams, null);
        }
    }

    /** Speaking while the voice-activity detector's active stream is this client's own stream. */
    @Override
    public boolean isSpeaking() {
        VoiceActiveDetector vad = (VoiceActiveDetector) this.getComponentManager().getComponent(VoiceActiveDetector.class);
        // False when no detector is registered or no own stream exists; otherwise it compares the
        // detector's active stream id with the own stream's id.
        return vad != null && this.selfStream != null && TextUtils.equals(vad.activeStreamId, this.selfStream.getId());
    }

    /** Publishing once the client's own stream has come back from the session. */
    @Override
    public boolean isPublishing() {
        return this.selfStream != null;
    }

    /** The stream cache holds the remote participants' groups. */
    @Override
    public ParticipantManager getParticipantManager() {
        return this.streamManager;
    }
}
