package unnamed;

import owt.conference.SubscribeOptions;

import io.socket.client.Ack;
import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.mozi.CompositorVideoSource;
import org.webrtc.mozi.McsConfig;
import org.webrtc.mozi.McsConfigHelper;
import org.webrtc.mozi.McsStatsObserver;
import org.webrtc.mozi.PeerConnection;
import org.webrtc.mozi.ProxyInfo;
import org.webrtc.mozi.StreamCompositorHelper;
import org.webrtc.mozi.WebRTCStatistics;
import org.webrtc.mozi.WebrtcGrayConfig;

import owt.base.ActionCallback;
import owt.base.CheckCondition;
import owt.base.LocalStream;
import owt.base.OWTContext;
import owt.base.OwtClientConfig;
import owt.base.OwtError;
import owt.base.OwtSessionConfig;
import owt.base.PCFactoryProxy;
import owt.base.PeerConnectionChannel;
import owt.base.api.IAudioDeviceCtl;
import owt.base.api.IAudioProcessCtl;
import owt.base.api.IFileRotatingLogSink;
import owt.base.cache.IOwtCachePoolCtl;
import owt.base.log.OwtLog;
import owt.base.statistics.ChannelEventInterceptor;
import owt.base.statistics.ChannelEventTracker;
import owt.base.statistics.EndToEndDelayStats;
import owt.base.statistics.events.CommonErrorEvent;
import owt.base.statistics.events.OnSetupChannelSuccessEvent;
import owt.base.thread.OwtThreadExecutor;
import owt.base.thread.WorkExecutor;
import owt.base.utils.ThreadUtils;
import android.text.TextUtils;
import android.util.Base64;
import java.util.concurrent.TimeUnit;
import org.webrtc.mozi.Logging;
import org.webrtc.mozi.McsEvent;
import org.webrtc.mozi.StatsInfo;
import owt.base.McsCode;
import owt.base.MediaConstraints;
import owt.base.RemoteStream;
import owt.base.Stream;
import owt.base.api.ILocalStream;
import owt.base.statistics.events.OnChannelStoppedEvent;
import owt.base.statistics.events.OnStreamMuteOrUnmuteEvent;
import owt.base.thread.ThreadHelper;
import owt.base.utils.StringUtils;
import android.util.Log;
import java.util.concurrent.atomic.AtomicBoolean;
import org.webrtc.mozi.RTCStatsReport;
import owt.base.utils.CastUtil;
import owt.base.utils.CollectionUtils;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import org.webrtc.mozi.CallSessionFileRotatingLogSink;
import owt.base.ActionCallbackUtil;
import owt.base.Audio3AConfig;
import owt.base.VideoCapturer;
import owt.base.log.FileRotatingLogSinkWrap;
import android.os.Build;
import java.lang.ref.WeakReference;
import org.webrtc.mozi.DsSession;
import org.webrtc.mozi.SimulcastConfig;
import org.webrtc.mozi.StatsConfig;
import owt.base.AudioDeviceCtl;
import owt.base.McsConfigUtils;
import owt.base.log.WebrtcLogSystem;
import owt.base.statistics.events.BaseTrackingEvent;
import owt.base.utils.ConvertUtil;
import android.os.SystemClock;
import java.text.MessageFormat;
import org.webrtc.mozi.IceCandidate;
import org.webrtc.mozi.SessionDescription;
import owt.base.api.IStream;
import owt.base.statistics.LogItem;
import owt.base.utils.SdkStats;
import owt.base.utils.SdkStatsList;
import java.util.concurrent.Future;
import org.webrtc.mozi.DataChannel;
import org.webrtc.mozi.RTCStats;
import org.webrtc.mozi.utils.ThreadExecutor;
import owt.base.api.IPeerConnectionChannel;
import owt.base.cache.OwtCachePoolCtl;
import owt.base.utils.OwtCheck;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;
import org.webrtc.mozi.AudioTransportConfig;
import org.webrtc.mozi.MediaStream;
import org.webrtc.mozi.WindowRotationContextHelper;
import owt.base.AudioProcessingCtl;
import owt.base.statistics.events.OnChannelReadyEvent;

/**
 * Implements the signaling, peer-connection, stats, tracking-interceptor, session, delay-message
 * and data-channel listener interfaces, so callbacks from every one of those sources land on this
 * object and are routed from here onto workExecutor.
 */
public class ConferenceClient3 implements SignalingChannel.ChannelListener,
    PeerConnectionChannel.PeerConnectionChannelObserver, McsStatsObserver,
    ChannelEventInterceptor, OwtSessionClient, EndToEndDelayStats.EndToEndDelayMsgSender,
    PeerConnectionChannel.DataChannelMessageObserver {

  public static final String TAG = "ConferenceClient";

  /**
   * 20 * 1024 * 1024 = 20971520 bytes, the same size parseToken passes as a literal when it
   * creates the rotating log sink.
   */
  public static final int MAX_LOG_FILE_BYTES = 20 * 1024 * 1024;
  public static final long CONNECT_RETRY_DELAY_MS = 2000L;
  public static final long REPORT_INTERVAL_MS = 2000L;
  public static final long BACKOFF_FACTOR = 8L;
  public static final int MAX_SUBSCRIBE_RETRIES = 10;
  public static final int DEFAULT_RETRY_TIMES = 2;
  public static final long DEFAULT_RETRY_INTERVAL = 2L;

  /**
   * A room event held back while room info still arrives in pieces; queueEvent creates one, and
   * dealPendingSignalingEvents replays them in the order they were added.
   */
  public static class PendingEvent {
    public final ConferenceEventType type;
    public final JSONObject data;

    public PendingEvent(ConferenceEventType type, JSONObject data) {
      this.type = type;
      this.data = data;
    }
  }

  /**
   * One value for each signaling handler whose events can be deferred; dealPendingSignalingEvents
   * switches on it to call onStreamAdded, onStreamRemoved, onStreamUpdated, onUserJoined or
   * onUserLeft again.
   */
  public enum ConferenceEventType {
    STREAM_ADD,
    STREAM_REMOVE,
    STREAM_UPDATE,
    USER_JOIN,
    USER_LEFT
  }

  /**
   * Number of consecutive congested stats rounds seen by handleStatsForCongestion; any healthy
   * round resets it to 0, and so does firing the congestion event.
   */
  public int retryCount = 0;
  /**
   * Wall-clock millis when joinRoom started connecting; handleRoomConnected subtracts it to report
   * how long the join took, and it stays -1 before any join.
   */
  public long connectStartTime = -1L;
  /**
   * Single thread named "owt-tracker", handed to ConferenceStatsTracker and to each PublishEvent
   * together with eventLock.
   */
  public final ScheduledExecutorService trackerExecutor =
      Executors.newSingleThreadScheduledExecutor(ThreadUtils.createThreadFactory("owt-tracker"));
  /**
   * Guards publication of roomInfo and participantQueue in handleRoomConnected and the reads in
   * getRoomInfo, getSessionId and getUserId, plus the clearing of roomInfo in closeInternal.
   */
  public final Object stateLock = new Object();
  /**
   * Lock passed with trackerExecutor into every PublishEvent built by registerAudioStats,
   * publishWithPreparedInner and subscribeRemoteStream.
   */
  public final Object eventLock = new Object();
  /**
   * Lock handed to the ConferenceStatsTracker built in the constructor.
   */
  public final Object trackerLock = new Object();
  public String clientId = "";
  /**
   * True while the room info is still arriving in pieces: onJoined sets it when the join reply has
   * total_sub_piece > 0, queueEvent holds events back while it is set, and onRoomInfoPiece clears
   * it on the last piece.
   */
  public boolean graySwitchEnabled = false;
  public long requestSequence = 1L;
  public long lastStatsTimestamp = 0L;
  public int maxRetryTimes = 2;
  /**
   * Minimum gap in ms between forwarded uplink quality reports in handleMcsEvent; defaults to
   * 10000 and initNetworkMonitorConfig may replace it with reportNqMinIntervalMs.
   */
  public int timeoutMs = 10000;
  public final Object eventQueueLock = new Object();
  /**
   * handleMcsEvent hands decode-fallback and decode-error events to videoRenderBinder only while
   * this is true.
   */
  public boolean roomJoined = false;
  /**
   * Events stored by queueEvent, in arrival order; dealPendingSignalingEvents copies and clears
   * the list before replaying it.
   */
  public final List<PendingEvent> pendingEvents = new ArrayList<>();
  /**
   * Registered on a stream's video candidates by handleAddedStream; when the candidates are
   * released it detaches the stream from the compositor and unregisters itself, so each
   * registration fires at most once.
   */
  public final CandidateSet.Listener compositorListener = new CandidateSet.Listener() {
    @Override
    public void onReleased(RemoteStreamInfo stream) {
      ConferenceClient3.this.onDetachMediaStream(stream);
      stream.getVideoCandidates().removeListener(ConferenceClient3.this.compositorListener);
    }
  };

  public StreamCompositorHelper streamCompositorHelper;
  /**
   * Volatile so that getOrCreateCompositorSource can read it without a lock on the fast path; the
   * slow path creates it under compositorLock.
   */
  public volatile CompositorVideoSource compositorVideoSource;
  public OwtSessionClient.McsListener sessionObserver;
  public OwtSessionClient.McsListener conferenceObserver;
  /**
   * Told through onPeerStream about each channel created for a publish or subscribe reply;
   * setLegacyListener replaces it and replays the channels that already exist.
   */
  public PeerStreamListener eventSink;
  public boolean delayStatsEnabled;

  public OWTContext owtContext;
  public final PCFactoryProxy pcFactory;
  public final McsConfig mcsConfig;
  public final McsConfigHelper mcsConfigHelper;
  public Context androidContext;
  /**
   * Built from the native MCS config; joinRoom attaches endToEndDelayStats as its time-sync
   * observer, and leaveRoom and onServerDeletedChannel detach it.
   */
  public final WebRTCStatistics statistics;

  public OwtSessionConfig sessionConfig;
  /**
   * Read once from OPT_DATA_CHANNEL_MESSAGE; when true createChannel passes this client as each
   * channel's data-channel message observer, otherwise null.
   */
  public final boolean dataChannelMessageEnabled;
  /**
   * Created with this client; sendSignaling asks it for a long per message type before sending and
   * hands the value back once the ack arrives, and closeInternal closes it.
   */
  public ConnectionHandle sessionHelper;
  /**
   * Its checkValidWorkThread is called at the start of the methods that must run on the work
   * thread; whether it checks is set by CHECK_OWT_THREAD.
   */
  public OwtThreadExecutor threadExecutor;
  /**
   * Gives every Subscription the same executor for callbacks and for channel work, both
   * workExecutor.
   */
  public PeerConnectionChannel.ExecutorServiceProvider executorProvider;
  public final WorkExecutor workExecutor;
  /**
   * Runs reportLogItems at the stats upload interval from the first join on, and receives a final
   * flush in shutdownStats.
   */
  public final ScheduledExecutorService logExecutor;
  /**
   * Runs collectInnerStats, and reportStreamQuality every 2 s when QUALITY_MONITOR_PROCESS is set,
   * from the first join until shutdownStats.
   */
  public final ScheduledExecutorService eventScheduler;
  /**
   * Holds the rtcConfiguration that createChannel passes to each new Subscription.
   */
  public final SecureClientConfiguration clientConfig;

  /**
   * Listeners for room events; addSessionListener skips duplicates, and onDataReceived and reset
   * lock on this list while using it.
   */
  public final List<OwtSessionClient.McsListener> observers;
  /**
   * Each receives every tracking LogItem in onTrackEvent; addInterceptor skips duplicates.
   */
  public final List<ChannelEventInterceptor> interceptors;

  /**
   * Channel id to Subscription; publish and subscribe replies register their channel under the
   * "id" the server returned, and findChannel looks entries up by that key.
   */
  public final ConcurrentHashMap<String, Subscription> channels;
  /**
   * Subscriptions of mixed streams made while the audio mixer is on; addStream pushes each new
   * stream's SSRC map to them.
   */
  public final List<Subscription> mixedChannels;
  /**
   * Subscribe callbacks keyed by channel id, waiting for completeSubscribe; removed on success, on
   * a stream error, in stopSessionInternal, cleanupRemoteStream and failPendingCallbacks, and
   * cleared when all channels close.
   */
  public final ConcurrentHashMap<String, ActionCallback<PublishResult>> subscribeCallbacks;
  /**
   * Stream id to the sequence of its latest subscribe request; handleSubscribeResponse compares a
   * reply's sequence with it, and cleanupRemoteStream sets 0 so a reply still in flight no longer
   * matches.
   */
  public final ConcurrentHashMap<String, Long> seqByStreamId;
  /**
   * Local stream id to the sequence of its latest publish request; cancelPublish writes 0 so a
   * publish reply still in flight no longer matches.
   */
  public final ConcurrentHashMap<String, Long> publishIds;
  /**
   * One counter shared by publish and subscribe requests; incrementAndGet hands out 1, 2, 3 and so
   * on, so no two requests get the same sequence.
   */
  public AtomicLong publishSequence;
  /**
   * Publish callbacks keyed by channel id, waiting for completePublish on the server's "ready".
   */
  public final ConcurrentHashMap<String, ActionCallback<ConnectionOperation>> publishCallbacks;
  /**
   * Start time in millis of each publish or subscribe; stop and ready events report now minus
   * this, or -1 when no start was recorded for the id looked up.
   */
  public final ConcurrentHashMap<String, Long> subscribeTimes;

  /**
   * DISCONNECTED at construction, CONNECTING in joinRoom, CONNECTED in onJoined, and back to
   * DISCONNECTED on connect failure, MCS failure or room destruction.
   */
  public OwtSessionClient.ConnectionState roomStatus;

  /**
   * Collects tracking events and per-channel trackers; this client is both its observer and its
   * event interceptor.
   */
  public ConferenceEventReporter eventTracker;
  // Participant id to the user id handed to remote streams of that origin.
  public final ConcurrentHashMap<String, String> streamAliases;
  /**
   * Holds the local participant id and each participant, and receives per-participant rtt, loss
   * rate and timestamp from network state replies.
   */
  public NetworkStatsReporter mediaStats;
  public StateHolder stateHolder;
  public CompositeStreamFactory compositeStreamFactory;
  /**
   * Registered in the constructor as both a session listener and an interceptor; onJoined starts
   * its monitor and leaveRoom and onServerDeletedChannel stop it.
   */
  public VideoCodecMonitor pingScheduler;
  /**
   * setTrackState delegates to it, and closeAllPeerConnectionChannels destroys it.
   */
  public RoomController roomController;
  /**
   * setStreamParams binds views through it on the work thread.
   */
  public VideoRenderBinder mcsErrorReporter;
  /**
   * Set from OPT_SCREEN_SMALL_WINDOW; lifecycleTracker is only created when it is true.
   */
  public boolean screenSmallWindowEnabled;
  public LifecycleTracker lifecycleTracker;

  /**
   * Set when a room event arrives before participantQueue exists; handleRoomConnected flushes the
   * new queue and clears it.
   */
  public boolean connectPending;
  /**
   * The current room snapshot: set in handleRoomConnected and set to null again in closeInternal,
   * so most readers check it for null first.
   */
  public ConferenceSession roomInfo;
  /**
   * Taken from optimizeBigConference at each join; passed into ConferenceSession and decides
   * whether a ChannelTracker is made.
   */
  public boolean hasRemoteStreams;
  /**
   * Applies room events in order and keeps the room in step with the server's versions; null until
   * handleRoomConnected publishes it under stateLock.
   */
  public ReportSender participantQueue;

  /**
   * Wrapper around the caller's join callback; set in joinRoom and cleared after the room
   * connects, after a connect failure and in closeInternal.
   */
  public ActionCallback<ConferenceSession> joinCallback;

  public boolean observerNotified;

  /**
   * The signaling link for the current join, a SignalingChannel or a ChannelHost; null before a
   * join and after closeSignalingChannel or onConnectFailed.
   */
  public ConferenceClient2 signalingChannel;
  /**
   * Volatile because onDataChannelMessage reads it without a lock while
   * setDataChannelMessageObserver replaces it on the work thread.
   */
  public volatile PeerConnectionChannel.DataChannelMessageObserver dataChannelObserver;

  public boolean sendDataChannelMessages;
  /**
   * Created in joinRoom only when the end-to-end delay config is enabled, then shared with every
   * new channel.
   */
  public EndToEndDelayStats endToEndDelayStats;
  public IAudioProcessCtl audioProcessCtl;
  public IAudioDeviceCtl audioDeviceCtl;
  public IOwtCachePoolCtl cachePoolCtl;
  /**
   * Created once per client in parseToken when the token names a room and token id; uploadLogs
   * disposes it and sets it back to null.
   */
  public IFileRotatingLogSink logSink;
  public File logDir;
  public String logFileName;
  public String roomId;
  /**
   * Given camera streams to handle in handleAddedStream and the picture-in-picture stream in
   * updatePipMessage.
   */
  public OwtSessionClient.MessageHandler clientListener;
  /**
   * Made at join only when optimizeBigConference is on and participantTimeoutS exceeds 10; told
   * about removed and departed participants.
   */
  public ChannelTracker statsCollector;

  public boolean largeConfInfoCheck;
  public boolean fixLargeConfInfoSync;
  public boolean flashBluetoothAdapt;
  public boolean bigConfFullQuery;
  /**
   * Stream ids of room events that arrived before participantQueue existed; allocated, filled and
   * drained only when bigConfFullQuery is true.
   */
  public List<String> pendingAddIds;
  /**
   * Participant ids of room events that arrived before participantQueue existed; allocated, filled
   * and drained only when bigConfFullQuery is true.
   */
  public List<String> pendingParticipantIds;
  /**
   * Key/value pairs stored by setClientProperty; applyParallelConfig reads "cellular_strategy" and
   * "publish_media_parallel" from it.
   */
  public Map<String, String> clientProperties;
  public boolean videoDecodeFallbackSwSubDegrade;

  public ConferenceClient3(Context context, OwtSessionConfig config,
                           SecureClientConfiguration clientConfig, OWTContext owtContext) {
    // Asserts in debug builds only; a null clientConfig is still checked below before use.
    CheckCondition.DCHECK(clientConfig);
    this.owtContext = owtContext;
    pcFactory = owtContext.getPCFactoryProxy();
    mcsConfig = owtContext.getMcsConfig();
    mcsConfigHelper = owtContext.getMcsConfigHelper();
    androidContext = context;
    statistics = new WebRTCStatistics(mcsConfigHelper.getNativeMcsConfig());
    // A null config becomes a default OwtSessionConfig, so every later getProperty call in this
    // constructor has an object to read.
    if (config == null) {
      config = new OwtSessionConfig();
    }
    sessionConfig = config;
    dataChannelMessageEnabled = config.getProperty(OwtSessionConfig.GrayKey.OPT_DATA_CHANNEL_MESSAGE);
    sessionHelper = ConnectionHandleFactory.create(this);
    // The executor's thread check is on or off depending on CHECK_OWT_THREAD.
    OwtThreadExecutor executor = threadExecutor = new OwtThreadExecutor(getConfig()
        .getProperty(OwtSessionConfig.GrayKey.CHECK_OWT_THREAD));
    // The provider reads workExecutor each time it is asked, so it returns the executor assigned a
    // few lines below rather than the value at this point.
    executorProvider = new PeerConnectionChannel.ExecutorServiceProvider() {
      @Override
      public Executor provideCallbackExecutor() {
        return ConferenceClient3.this.workExecutor;
      }

      @Override
      public Executor providePccExecutor() {
        return ConferenceClient3.this.workExecutor;
      }
    };
    // The "owt-client" work executor: runOnSdkThread, notifyFailure and the ack path of
    // sendMessage all post to it.
    workExecutor = executor.getWorkExecutor("owt-client");
    logExecutor = Executors.newSingleThreadScheduledExecutor(ThreadUtils.createThreadFactory("owt-log-consumer"));
    eventScheduler = Executors.newSingleThreadScheduledExecutor(ThreadUtils.createThreadFactory("owt-stats"));
    OwtClientConfig owtClientConfig = OwtClientConfig.get();
    OwtLog.i(TAG, "isMediaProxyEnabled:" + owtClientConfig.isMediaProxyEnabled());
    // The proxy reaches mcsConfig only when media proxy is enabled and the proxy info is present
    // and valid.
    if (owtClientConfig.isMediaProxyEnabled()) {
      ProxyInfo proxyInfo = owtClientConfig.getProxyInfo();
      if (proxyInfo != null && proxyInfo.isValid()) {
        OwtLog.i(TAG,
            "updateProxyInfo type:" + proxyInfo.getType() + ", addr:" + proxyInfo.getAddress() + ", port:"
                + proxyInfo.getPort());
        mcsConfig.updateProxyInfo(proxyInfo);
      }
    }
    this.clientConfig = clientConfig;
    if (clientConfig != null) {
      OwtSessionConfig currentConfig = sessionConfig;
      if (currentConfig != null) {
        PeerConnection.RTCConfiguration rtcConfiguration = clientConfig.rtcConfiguration;
        if (rtcConfiguration != null) {
          // IPv6 candidates are turned off unless IS_MCS_SUPPORT_IPV6 is set, e.g. a false
          // property gives disableIpv6 = true.
          rtcConfiguration.disableIpv6 = !currentConfig.getProperty(OwtSessionConfig.GrayKey.IS_MCS_SUPPORT_IPV6);
        }
      }
    }
    observers = ListUtils.newSafeList();
    interceptors = ListUtils.newSafeList();
    channels = new ConcurrentHashMap<>();
    mixedChannels = ListUtils.newSafeList();
    subscribeCallbacks = new ConcurrentHashMap<>();
    seqByStreamId = new ConcurrentHashMap<>();
    publishIds = new ConcurrentHashMap<>();
    publishSequence = new AtomicLong();
    publishCallbacks = new ConcurrentHashMap<>();
    subscribeTimes = new ConcurrentHashMap<>();
    roomStatus = OwtSessionClient.ConnectionState.DISCONNECTED;
    new SessionInitializer();
    OwtSessionConfig reporterConfig = sessionConfig;
    McsConfigHelper factoryConfigHelper = pcFactory.getMcsConfigHelper();
    // The stats tracker runs on trackerExecutor under trackerLock; this client is registered as
    // its observer and event interceptor right after.
    ConferenceStatsTracker reporter = new ConferenceStatsTracker(trackerExecutor, trackerLock, reporterConfig, false,
        factoryConfigHelper);
    eventTracker = reporter;
    reporter.setObserver(this);
    eventTracker.setEventInterceptor(this);
    streamAliases = new ConcurrentHashMap<>();
    (mediaStats = new NetworkStatsReporter()).setObserver(this);
    stateHolder = new StateHolder();
    compositeStreamFactory = new CompositeStreamFactory(getConfig(), pcFactory.getMediaStreamFactory());
    // The same VideoCodecMonitor is added as a session listener here and as an interceptor on the
    // next line.
    addSessionListener(pingScheduler = new VideoCodecMonitor(this));
    addInterceptor(pingScheduler);
    roomController = new DefaultRoomController(this);
    mcsErrorReporter = new VideoRenderBinder(this);
    // The assignment inside the condition records the flag, and lifecycleTracker exists only when
    // it is true.
    if (screenSmallWindowEnabled = sessionConfig.getProperty(OwtSessionConfig.GrayKey.OPT_SCREEN_SMALL_WINDOW)) {
      lifecycleTracker = new LifecycleTracker(this);
    }
    clientProperties = new HashMap<>();
    largeConfInfoCheck = sessionConfig.getProperty(OwtSessionConfig.GrayKey.ENABLE_LARGE_CONF_INFO_CHECK);
    fixLargeConfInfoSync = sessionConfig.getProperty(OwtSessionConfig.GrayKey.FIX_LARGE_CONF_INFO_SYNC);
    flashBluetoothAdapt = sessionConfig.getProperty(OwtSessionConfig.GrayKey.OPT_FLASH_BLUETOOTH_ADAPT);
    // The pending id lists are allocated only when FIX_BIG_CONF_FULL_QUERY_ISSUE is set; every
    // write and drain of them in this class is guarded by bigConfFullQuery.
    if (bigConfFullQuery = sessionConfig.getProperty(OwtSessionConfig.GrayKey.FIX_BIG_CONF_FULL_QUERY_ISSUE)) {
      pendingAddIds = ListUtils.newSafeList();
      pendingParticipantIds = ListUtils.newSafeList();
    }
    // WebrtcGrayConfig fields are static, so the value set by the most recently constructed client
    // applies process-wide.
    WebrtcGrayConfig.sEnableCameraVideoFrameMonitor =
        sessionConfig.getProperty(OwtSessionConfig.GrayKey.ENABLE_CAMERA_VIDEO_FRAME_MONITOR);
    videoDecodeFallbackSwSubDegrade =
        sessionConfig.getProperty(OwtSessionConfig.GrayKey.ENABLE_VIDEO_DECODE_FALLBACK_SW_SUB_DEGRADE);
  }

  /**
   * Calls the callback on the current thread with the arguments unchanged.
   */
  public static void invokeCallback(VarargsCallback callback, Object[] args) {
    callback.call(args);
  }

  /**
   * Runs on workExecutor after onJoined; does nothing but clear joinCallback when no join is
   * pending.
   */
  public static void handleRoomConnected(ConferenceClient3 self, JSONObject data) {
    try {
      if (self.joinCallback != null) {
        // Builds the room snapshot from the join reply, with the big-conference and screen flags
        // read at construction and join time.
        ConferenceSession info = new ConferenceSession(data,
            true,
            self.largeConfInfoCheck,
            self.fixLargeConfInfoSync,
            self.hasRemoteStreams,
            self.screenSmallWindowEnabled,
            self.flashBluetoothAdapt,
            self.mcsConfigHelper);

        OwtLog.i("OWT", "onRoomConnected selfPid:" + info.getSelfParticipantId());

        self.mediaStats.setLocalParticipantId(info.getSelfParticipantId());

        // The queue calls back into this client to send signal messages, apply adds, updates and
        // removals, and collect the origins and stream ids to sync.
        SimpleConferenceInfoProtector participantQueue = new SimpleConferenceInfoProtector(info,
            (signalId, message, callback) -> self.asyncSendSignalMessage(signalId, message, callback),
            object -> self.addParticipant(object),
            id -> self.doRemoveParticipant(id),
            object -> self.addStream(object),
            (id, object) -> self.doUpdateStream(id, object),
            id -> self.doRemoveStream(id),
            () -> self.collectStreamOrigins(),
            () -> self.getStreamIds(),
            self.getConfig(),
            self.workExecutor);
        // Consistency errors found by the queue are forwarded through a ConsistencyErrorForwarder
        // bound to this client.
        participantQueue.errorListener = new ConsistencyErrorForwarder(self);

        // The room and its queue become visible together under stateLock; if events arrived before
        // the queue existed, it is flushed once and the pending flag cleared.
        synchronized (self.stateLock) {
          self.roomInfo = info;
          self.participantQueue = participantQueue;

          if (self.connectPending) {
            participantQueue.flush();
            self.connectPending = false;
          }
        }

        // Seeds the alias map and the network stats reporter with every participant listed in the
        // join reply.
        for (Participant participant : info.getParticipants()) {
          self.streamAliases.put(participant.id, participant.userId);
          self.mediaStats.addParticipant(participant);
        }
        // Let previously created streams know remote aliases.
        for (RemoteStreamInfo streamInfo : info.getRemoteStreams()) {
          String alias = self.streamAliases.get(streamInfo.origin());
          if (alias != null) {
            streamInfo.setOriginUserId(alias);
          }
        }
        // Audio SFU support can only be read now that roomInfo is set, since isAudioMixerEnabled
        // depends on it.
        self.eventTracker.setSupportAudioSfu(self.isAudioMixerEnabled());

        final boolean enableLinkClient = self.mcsConfigHelper.getSignalConfig().enableLinkClient();
        // The signaling user id is sent with the join event only when common stats are enabled;
        // otherwise "unknown".
        final String clientInfo = self.mcsConfigHelper.getSdkConfig().isEnableCommonStats()
            ? self.signalingChannel.getUserId() : "unknown";
        // Join duration is now minus connectStartTime, e.g. a reply 1500 ms after joinRoom reports
        // 1500.
        self.eventTracker.track(new JoinSuccessEvent(info,
            System.currentTimeMillis() - self.connectStartTime, enableLinkClient, clientInfo));

        self.joinCallback.onSuccess(info);
      }
    } catch (JSONException e) {
      self.eventTracker.track(new CommonErrorEvent("error", "connect", "0", "room_connect_exception"));
      self.notifyFailure(self.joinCallback, new OwtError(e.getMessage()));
    }

    // Cleared on every path so the join callback is not reused for a later join.
    self.joinCallback = null;
  }

  /**
   * Called on workExecutor from onCustomMessage and onCursorMessage with the event name, message
   * body and sender.
   */
  public static void onChannelMessage(ConferenceClient3 self, String type, String message, String from) {
    for (OwtSessionClient.McsListener listener : self.observers) {
      // Listeners are only visited here; none of them is called.
    }
  }

  /**
   * Handles the server's "ok" or failure reply to a subscribe request and reports it to the caller.
   */
  public static void handleSubscribeResponse(ConferenceClient3 self,
                                             RemoteStreamInfo stream,
                                             Long seq,
                                             ActionCallback callback,
                                             boolean audio,
                                             boolean video,
                                             boolean videoOptional,
                                             SubscribeOptions resolution,
                                             Object[] callbackArgs) {
    // Args[0] is the ack status; "ok" means args[1] is the reply object whose "id" names the new
    // channel. A missing status reads as "" and takes the failure branch.
    if (self.getCallbackArg(0, callbackArgs).equals("ok")) {
      JSONObject jsonObj = (JSONObject) callbackArgs[1];
      if (jsonObj != null) {
        String channelId = jsonObj.optString("id");
        if (self.seqByStreamId.get(stream.id()) != seq) {
          // A newer subscribe request for this stream was sent in the meantime.
          self.applySubscriptionSettings(channelId, null);
          self.notifyFailure(callback, new OwtError("subscribe signal cancelled."));
          return;
        }
        try {
          // The tracker is looked up by stream id, the key the subscribe PublishEvent was tracked
          // under.
          Optional<ChannelEventTracker> tracker = self.eventTracker.getChannelEventTracker(stream.id());

          // With active true this returns the existing channel for the id or creates a
          // receive-only one (isPublished false).
          Subscription subscription = self.createChannel(channelId,
              audio,
              video,
              tracker,
              false,
              true);

          // The legacy listener hears about the channel before the stream is bound to it.
          if (self.eventSink != null) {
            self.eventSink.onPeerStream(subscription, stream);
          }

          if (callback != null) {
            // Kept under the channel id until the server's "ready" and the media both arrive and
            // completeSubscribe runs it.
            self.subscribeCallbacks.put(jsonObj.getString("id"), callback);
          }

          if (self.stateHolder != null) {
            self.stateHolder.getOffFlag().onSubscribed(stream,
                channelId);
          }

          tracker.ifPresent((t) -> t.track(new OnSetupChannelSuccessEvent(channelId)));

          if (subscription != null) {
            // When interpretation is supported, audio mixing stays off for interpretation
            // subscriptions; videoOptional receives the interpretation flag from
            // subscribeRemoteStream.
            if (self.mcsConfigHelper.getAudioTransportConfig().isSupportSimultaneousInterpretation()) {
              subscription.setAudioMixEnabled(self.isAudioMixerEnabled() && !videoOptional);
            } else {
              subscription.setAudioMixEnabled(self.isAudioMixerEnabled());
            }

            subscription.setFixSfuFailoverSsrc(self.mcsConfigHelper.getAudioTransportConfig().isFixSfuFailoverSsrc());

            // A mixed stream's channel joins mixedChannels once, so addStream can push later
            // streams' SSRC maps to it.
            if (self.roomInfo != null && self.isAudioMixerEnabled() && stream.isMixed()) {
              subscription.setMixStreamId(self.roomInfo.mixStreamId);
              if (!self.mixedChannels.contains(subscription)) {
                self.mixedChannels.add(subscription);
              }
            }

            // Binding last gives the channel its stream and subscribe options after every flag
            // above has been set.
            subscription.bindStream(stream, resolution);
          }
        } catch (JSONException e) {
          CheckCondition.DCHECK(e);
        }
      }
    } else {
      // A failed reply's args[1] is a JSON object whose "message" is itself a JSON string; e.g. a
      // message of {"Reason":"RoomBusy","retryDefer":3} fails the caller with OwtError(1500, "3").
      int retryTime = 0;
      boolean isRoomBusy = false;
      try {
        String message = new JSONObject(self.getCallbackArg(1, callbackArgs)).getString("message");
        JSONObject json = new JSONObject(message);
        if ("RoomBusy".equals(json.getString("Reason"))) {
          retryTime = json.getInt("retryDefer");
          isRoomBusy = true;
        }
      } catch (Exception e) {
        retryTime = 0;
      }
      if (isRoomBusy) {
        OwtLog.w("OWT", "subscribe isRoomBusy retryTime:" + retryTime);
        self.notifyFailure(callback, new OwtError(1500, String.valueOf(retryTime)));
      } else {
        self.notifyFailure(callback, new OwtError(self.getCallbackArg(1, callbackArgs)));
      }
    }
  }

  /**
   * Removes and disposes the failed channel at once, then on workExecutor fails whichever publish
   * or subscribe callback waits under the same id, with code 0 and the error text.
   */
  private void failPendingCallbacks(String requestId, String errorText, boolean isPublish) {
    Subscription sub = channels.get(requestId);
    if (sub != null) {
      removeChannel(sub);
    }
    workExecutor.execute(() -> {
      if (publishCallbacks.containsKey(requestId)) {
        notifyFailure(publishCallbacks.get(requestId), new OwtError(0, errorText));
        publishCallbacks.remove(requestId);
      }
      if (subscribeCallbacks.containsKey(requestId)) {
        notifyFailure(subscribeCallbacks.get(requestId), new OwtError(0, errorText));
        subscribeCallbacks.remove(requestId);
      }
    });
  }

  /**
   * Calls onFailure directly on the current thread, unlike notifyFailure, which posts to
   * workExecutor and skips null callbacks.
   */
  public static void deliverFailure(ActionCallback callback, OwtError error) {
    callback.onFailure(error);
  }

  /**
   * Adds "autoMix": ["common"] to the audio info when the stream has audio auto-mix on; otherwise
   * the object is left as it was.
   */
  public static void putAutoMix(LocalStream stream, JSONObject object) throws JSONException {
    if (stream.isAudioAutoMixEnabled()) {
      JSONArray array = new JSONArray();
      array.put("common");
      object.put("autoMix", array);
    }
  }

    // ---- from ConferenceClient3.2.java ----

    private static final String STREAM_FIELD_LAYOUT = "video.layout";
    /**
     * Field names a stream update can carry in its "field" key; doUpdateStream switches on them.
     */
    private static final String STREAM_FIELD_AUDIO_STATUS = "audio.status";
    private static final String STREAM_FIELD_VIDEO_STATUS = "video.status";
    private static final String STREAM_FIELD_ACTIVE_INPUT = "activeInput";
    /**
     * An update whose field is "." carries a full stream description in "value", applied with
     * updateFromJson.
     */
    private static final String STREAM_FIELD_EXTERNAL_ID = ".";
    private static final String STREAM_STATUS_ACTIVE = "active";

    /**
     * Created in joinRoom when autoSubscribe is set and none exists yet; the compositor source and
     * media attach and detach go through it.
     */
    public StreamCompositorHelper compositorHelper;
    public OwtSessionClient.StatsListener stateCallback;
    /**
     * Set by markReady.
     */
    public boolean ready;
    public int status = 0;
    public final Object callbackLock = new Object();
    public final Object statsLock = new Object();
    /**
     * The last non-empty active input named by a mixed stream's update; status updates and
     * removals of that stream refresh the VAD tracking.
     */
    public String activeInputStreamId = "";
    public boolean leaveRequested = false;
    /** Recycles a remote stream once its source is released, then stops listening. */
    public final CandidateSet.Listener releaseListener = new CandidateSet.Listener() {
        @Override
        public void onReleased(RemoteStreamInfo stream) {
            ConferenceClient3.this.cleanupRemoteStream(stream);
            stream.getVideoCandidates().removeListener(ConferenceClient3.this.releaseListener);
        }
    };
    public final ScheduledExecutorService scheduledExecutor = ThreadHelper.getScheduler();
    public OwtSessionClient.MessageHandler eventCallback;
    /**
     * removeStream drops a departing participant from it.
     */
    public ParticipantTracker participantTracker = new ParticipantTracker();
    /**
     * join posts its work to this helper on the work thread.
     */
    public ConferenceJoiner joiner = new ConferenceJoiner(this);
    /**
     * When true, doRemoveStream also releases the removed stream and cleans up its subscription.
     */
    public boolean releaseOnRemove;
    public ConnectionMonitor connectionMonitor;

    /**
     * Each of these static helpers forwards to one instance method of the given client.
     */
    public static void accessApplyConnectionFailed(ConferenceClient3 client) {
        client.onConnectFailed("connection failed");
    }

    public static void accessApplyLeave(ConferenceClient3 client) {
        client.leaveRoom();
    }

    public static void accessApplyError(ConferenceClient3 client, String message) {
        client.onConnectFailed(message);
    }

    public static void accessApplyJoinResponse(ConferenceClient3 client, JSONObject response) {
        client.onJoined(response);
    }

    public static ActionCallback accessSetJoinCallback(ConferenceClient3 client, ActionCallback callback) {
        client.joinCallback = callback;
        return callback;
    }

    public static ConnectionHandle accessSessionHelper(ConferenceClient3 client) {
        return client.sessionHelper;
    }

    public static void accessResetConnection(ConferenceClient3 client) {
        client.closeInternal("reset");
    }

    /**
     * Calls joinRoom on the caller's thread, unlike publishData, which posts it.
     */
    public static void accessDoJoin(ConferenceClient3 client, String first, String second, ActionCallback callback) {
        client.joinRoom(first, second, callback);
    }

    @Override
    public String resolveUserId(final String streamId) {
        // Null when there is no room; otherwise the room resolves the stream's user id.
        return roomInfo == null ? null : roomInfo.resolveUserId(streamId);
    }

    @Override
    public void onServerFailoverSummary(JSONObject summary) {
        // Failover summaries are only logged.
        OwtLog.e(TAG, "not support failover summary.");
    }

    /**
     * The variant used by query replies: ignoreHidden true lets hidden streams through, duplicates
     * are checked only when the room is indexed, and listeners get onStreamAdded.
     */
    public void addStream(JSONObject stream, boolean ignoreHidden) {
        try {
            // Must run on the work thread; the check runs before the stream is parsed.
            threadExecutor.checkValidWorkThread();
            final RemoteStreamInfo info = createRemoteStream(stream);
            // A duplicate is detected only on an indexed room; an unindexed room takes the stream
            // again.
            if (roomInfo != null && roomInfo.indexed && roomInfo.containsStream(info.id())) {
                OwtLog.w("doAddStream", "doAddStream already contain:" + info.id());
                return;
            }
            Map<String, String> attributes = info.getAttributes();
            // A hidden stream is dropped unless ignoreHidden is set, or hidden queued sharing
            // streams are enabled and its sharing_flag is "queued".
            if(!ignoreHidden && attributes!=null && "hidden".equals(attributes.get("visible"))){
                boolean ignore = true;
                if(mcsConfigHelper.getSdkConfig().isEnableHiddenQueueSharingStream()){
                    if("queued".equals(attributes.get("sharing_flag"))){
                        OwtLog.w("doAddStream", "hidden queues sharing stream, continue : " + info.id());
                        ignore = false;
                    }
                }
                if(ignore) {
                    OwtLog.w("doAddStream", "skip hidden stream : " + info.id());
                    return;
                }
            }

            // Use the alias recorded for the stream's origin, if any.
            String originId = info.origin();
            String originIdAlias = streamAliases.get(originId);
            if (originIdAlias != null) {
                info.setAlias(originIdAlias);
            }

            // Share the stream's SSRC map with every channel.
            if (isAudioMixerEnabled()) {
                // The stream's SSRC map, keyed by its id, is pushed to each mixed channel; an
                // empty or missing map is skipped.
                Map<Long, Long> ssrcSet = info.getSsrcMap();
                if (ssrcSet != null && !ssrcSet.isEmpty()) {
                    Map<String, Map<Long, Long>> streamSSRCSet = new HashMap<>();
                    streamSSRCSet.put(info.id(), ssrcSet);
                    for (Subscription channel : mixedChannels) {
                        channel.updateSsrcMap(streamSSRCSet);
                    }
                }
            }
            if (roomInfo != null) {
                roomInfo.addStream(info);
            }
            eventTracker.track(new StreamAddedEvent(info));
            // The stream is added and tracked in every case, but listeners are told only when
            // shouldNotifyStreamAdded allows it.
            if (shouldNotifyStreamAdded(info)) {
                for (OwtSessionClient.McsListener listener : observers) {
                    listener.onStreamAdded(info);
                }
            }

        } catch (JSONException e) {
            // A parse error stops here after a debug assertion; nothing is added or tracked.
            CheckCondition.DCHECK(false);
        }
    }

    /**
     * Scans every channel for one whose bound stream has this id, which differs from the channel
     * key; returns the first match, or null for an empty id.
     */
    public final Subscription findSubscriptionByStreamId(String streamId) {
        if (StringUtils.isEmpty(streamId)) {
            return null;
        }
        for (Subscription channel : channels.values()) {
            if (channel != null) {
                Stream stream = channel.stream;
                if (stream != null && stream.id().equals(streamId)) {
                    return channel;
                }
            }
        }
        return null;
    }

    /**
     * Reads "clusterName" from the token and sends it with "mode" = "conference" as the TURN
     * request fields; an empty name only logs.
     */
    public final void updateTurnConfig(String token) {
        try {
            // The token must be Base64 of a JSON object with "clusterName". A bad
            // encoding, bad JSON or a missing key lands in the catch and leaves the TURN fields
            // unchanged.
            String clusterName = new JSONObject(new String(Base64.decode(token, Base64.DEFAULT))).getString("clusterName");
            if (TextUtils.isEmpty(clusterName)) {
                OwtLog.i("OWT", "updateTurnRequestFields clusterName json is null");
                return;
            }
            HashMap<String, String> fields = new HashMap<>();
            fields.put("mode", "conference");
            fields.put("clusterName", clusterName);
            pcFactory.getPeerConnectionFactory().updateTurnRequestFields(fields);
        } catch (Exception e) {
            OwtLog.e(TAG, "updateTurnRequestFields err : " + e.getMessage());
        }
    }

    /**
     * Defers the event while pieces are still arriving, applies it through participantQueue when
     * that exists, and otherwise marks the room pending.
     */
    @Override
    public void onStreamAdded(JSONObject data) throws JSONException {
        CheckCondition.DCHECK(workExecutor);
        threadExecutor.checkValidWorkThread();
        // With room-info pieces enabled, queueEvent returns true and stores the event while
        // graySwitchEnabled is set.
        if (mcsConfigHelper.getSdkConfig().isEnableRoomInfoPieces()) {
            if (queueEvent(ConferenceEventType.STREAM_ADD, data)) {
                return;
            }
        }
        if (participantQueue != null) {
            // The stream description sits under "data"; the whole event goes to reportEvent too,
            // which decides whether and when addStream runs.
            final JSONObject stream = data.getJSONObject("data");
            workExecutor.execute(() -> participantQueue.reportEvent(() -> addStream(stream), "doAddStream", data));
        } else {
            // No queue yet: connectPending makes handleRoomConnected flush, and the stream id is
            // kept once for the later full query.
            connectPending = true;
            if (bigConfFullQuery) {
                String id = data.getString("id");
                if(!pendingAddIds.contains(id)){
                    pendingAddIds.add(id);
                }
            }
        }
    }

    /**
     * Runs the joiner on the work thread with the same arguments.
     */
    @Override
    public void join(String token, StreamAttachListener listener, boolean isRejoin) {
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                joiner.join(token, listener, isRejoin);
            }
        });
    }

    /**
     * The stats collector hears of the removal first, then removeStream notifies the participant's
     * listeners that it left.
     */
    public final void doRemoveParticipant(String pid) {

        if (statsCollector != null) {
            statsCollector.onParticipantRemoved(pid);
        }

        removeStream(pid, true);
    }

    /**
     * Ignores a null runnable or a delay of 0 or less; otherwise waits on the shared scheduler and
     * then posts to workExecutor, so e.g. a delay of 500 runs the runnable on the work thread
     * after about 500 ms.
     */
    public void postDelayed(final Runnable runnable, long delay) {
        if (delay <= 0 || runnable == null) {
            return;
        }
        ScheduledExecutorService myScheduledExecutor = ThreadHelper.getScheduler();
        myScheduledExecutor.schedule(new Runnable() {
            @Override
            public void run() {
                workExecutor.post(runnable);
            }
        }, delay, TimeUnit.MILLISECONDS);
    }

    /**
     * Finds the first channel whose stream id contains "vad_logic" and tracks its video as muted
     * when connected is false and unmuted when true; later matches are not visited.
     */
    public void updateVadStreamStatus(boolean connected){
        for(Subscription channel : channels.values()){
            if ((channel.stream != null && channel.stream.id().contains("vad_logic"))) {
                String ssrc = channel.getVideoMainSsrc();
                BuilderLogs.appendAndLog(new StringBuilder("updateVadStreamStatus ").append(channel.stream.id())
                        .append(", ssrc:").append(ssrc).append(", active:"), connected, TAG);
                eventTracker.track(new OnStreamMuteOrUnmuteEvent(channel.stream.id(), ssrc,
                        MediaConstraints.TrackKind.VIDEO, !connected));
                break;
            }
        }
    }

    @Override
    public OwtSessionConfig getConfig() {
        return sessionConfig;
    }

    /**
     * Plain write; readers compare with isRoomStatus.
     */
    public final void setRoomStatus(OwtSessionClient.ConnectionState status) {
        roomStatus = status;
    }

    public final boolean isRoomStatus(OwtSessionClient.ConnectionState status) {
        return roomStatus == status;
    }

    /** The batch publish mode of the one-PC client; this client publishes per stream. */
    public boolean isConnected() {
        return isConnected;
    }

    /**
     * Observers hear of the reconnect on workExecutor.
     */
    @Override
    public void onServerReconnected() {
        workExecutor.execute(() -> {
            for (OwtSessionClient.McsListener listener : observers) {
                listener.onReconnected();
            }
        });
    }

    /**
     * On an unindexed room the participant list is scanned; on an indexed room the session removes
     * it by id. The tracker, the left event and the alias go in every case, even without a room.
     */
    public final void removeStream(String participantId, boolean notify) {
        ConferenceSession session = roomInfo;
        if (session != null) {
            if (!session.indexed) {
                for (Participant participant : session.participants) {
                    if (participant.id.equals(participantId)) {
                        roomInfo.participants.remove(participant);
                        if (notify) {
                            participant.notifyLeft();
                        }
                        // Breaking right after the removal ends the loop, so the list is not
                        // iterated after it changed.
                        break;
                    }
                }
            } else {
                Participant participant = session.removeParticipant(participantId);
                if (participant != null && notify) {
                    participant.notifyLeft();
                }
            }
        }
        participantTracker.remove(participantId);
        eventTracker.track(new ParticipantLeftEvent(participantId));
        streamAliases.remove(participantId);
    }

    /**
     * Runs when the server reports a channel "ready": tracks readiness, completes a pending
     * publish, then handles a pending subscribe, in that order on workExecutor.
     */
    public final void cleanupStream(final String streamId) {
        CheckCondition.DCHECK(workExecutor);
        workExecutor.execute(() -> {
            reportChannelReady(streamId);
            if (publishCallbacks.containsKey(streamId)) {
                completePublish(streamId);
            }
            handleStreamReady(streamId);
        });
    }

    /**
     * Always false for this client.
     */
    @Override
    public boolean isPeerClient() {
        return false;
    }

    /**
     * Removes the stream from the room, ends it, optionally releases it, stops its audio stats in
     * mixer mode, refreshes VAD tracking when it was the active input, and tracks the removal even
     * when no room exists.
     */
    public final void doRemoveStream(String streamId) {
        ConferenceSession session = roomInfo;
        if (session != null) {
            RemoteStreamInfo removed = null;
            if (!session.indexed) {
                for (RemoteStreamInfo info : session.remoteStreams) {
                    if (info.id().equals(streamId)) {
                        removed = info;
                        break;
                    }
                }
                // The removal happens after the loop, so the list is not changed while it is
                // iterated.
                if (removed != null) {
                    roomInfo.remoteStreams.remove(removed);
                }
            } else {
                removed = session.removeStream(streamId);
            }
            boolean hasAudio = false;
            if (removed != null) {
                hasAudio = removed.hasAudioTrack();
                if (mcsConfigHelper.getSignalConfig().enableLinkClient()) {
                    // stopCursorChannel acts only for screen-cast sources, so other streams pass
                    // through here unchanged.
                    stopCursorChannel(removed.origin(), removed.getStreamSourceInfo().videoSourceInfo);
                }
                // Listeners of the stream hear it ended before it is released.
                removed.notifyEnded();
                if (releaseOnRemove) {
                    removed.release();
                    cleanupRemoteStream(removed);
                }
            }
            if (isAudioMixerEnabled() && hasAudio) {
                OwtLog.w("OWT", "Deregister sfu audio channelstatistics for unsubscribed stream.");
                Long subscribeTime = subscribeTimes.get(streamId);
                // Time since subscribe, e.g. subscribed 60000 ms earlier reports 60000; no
                // recorded start reports -1.
                long duration = subscribeTime == null ? -1L : System.currentTimeMillis() - subscribeTime.longValue();
                eventTracker.getChannelEventTracker(getSubscribeChannelId(streamId))
                        .ifPresent(tracker -> tracker.track(new OnChannelStoppedEvent(duration)));
            }
            if (activeInputStreamId.equals(streamId)
                    && sessionConfig.getProperty(OwtSessionConfig.GrayKey.REFINE_VAD_STATS)) {
                updateVadStreamStatus(false);
            }
        }
        eventTracker.track(new StreamRemovedEvent(streamId));
    }

    /**
     * On workExecutor: a pending publish callback takes the failure; otherwise the subscribe
     * callback under the id does, and notifyFailure ignores it when none is waiting.
     */
    public final void onStreamFailed(String streamId, String message) {
        CheckCondition.DCHECK(workExecutor);
        workExecutor.execute(() -> {
            if (publishCallbacks.containsKey(streamId)) {
                notifyFailure(publishCallbacks.get(streamId), new OwtError(message));
                eventTracker.track(new CommonErrorEvent("error", "publish", "0",
                        StringUtils9.concat(streamId, ":", message)));
                publishCallbacks.remove(streamId);
                return;
            }
            notifyFailure(subscribeCallbacks.get(streamId), new OwtError(message));
            eventTracker.track(new CommonErrorEvent("error", "subscribe", "0",
                    StringUtils9.concat(streamId, ":", message)));
            subscribeCallbacks.remove(streamId);
        });
    }

    /**
     * Read under stateLock; null when there is no room.
     */
    @Override
    public String getSessionId() {
        synchronized (stateLock) {
            ConferenceSession session = roomInfo;
            return session == null ? null : session.getId();
        }
    }

    /**
     * Sets the mcsConfig gray switch named by trackId to isGray.
     */
    @Override
    public void setTrackEnabled(String trackId, boolean isGray) {
        mcsConfig.updateGraySwitchKey(trackId, isGray);
    }

    /**
     * Applies one "field" change from a stream update; a JSON error at any step ends the update.
     */
    public void doUpdateStream(String streamId, JSONObject data) {
        try {
            threadExecutor.checkValidWorkThread();
            String field = data.getString("field");
            switch (field) {
                // Layout changes apply only to matching McuStream entries, with "ver" as the new
                // version when present.
                case STREAM_FIELD_LAYOUT: {
                    for (RemoteStreamInfo remoteStreamInfo : roomInfo.remoteStreams) {
                        if (remoteStreamInfo.id().equals(streamId)) {
                            JSONArray layout = data.optJSONArray("value");
                            if (layout != null && remoteStreamInfo instanceof McuStream) {
                                ((McuStream) remoteStreamInfo).parseLayout(layout);
                                if(data.has("ver")) {
                                    remoteStreamInfo.setVersion(data.optLong("ver"));
                                }
                            }
                        }
                    }
                    break;
                }
                // "value" equal to "active" marks the track enabled; any other value marks it
                // disabled.
                case STREAM_FIELD_AUDIO_STATUS:
                case STREAM_FIELD_VIDEO_STATUS: {
                    MediaConstraints.TrackKind videoAudio = field.equals(STREAM_FIELD_AUDIO_STATUS)
                            ? MediaConstraints.TrackKind.AUDIO : MediaConstraints.TrackKind.VIDEO;
                    boolean enabled = data.getString("value").equals(STREAM_STATUS_ACTIVE);

                    // A channel matches by its bound stream's id or by its key; its publish
                    // operation gets the change, or failing that its subscribe result.
                    for (Subscription channel : channels.values()) {
                        if ((channel.stream != null && channel.stream.id().equals(streamId)) || channel.key.equals(streamId)) {
                            ConnectionOperation operation = channel.operation;
                            if (operation != null) {
                                operation.setTrackActive(videoAudio, enabled);
                            } else {
                                PublishResult result = channel.publishResult;
                                if (result != null) {
                                    result.setTrackActive(videoAudio, enabled);
                                }
                            }
                            // The SSRC of the changed kind is logged and tracked, with muted =
                            // !enabled.
                            String ssrc  = "";
                            if (field.equals(STREAM_FIELD_AUDIO_STATUS)) {
                                ssrc =  channel.getAudioMainSsrc();
                            } else {
                                ssrc =  channel.getVideoMainSsrc();
                            }
                            OwtLog.i(TAG, "doUpdateStream " + "video/audio status:" + streamId +
                                ", ssrc:" + ssrc +
                                ", active:" + enabled + ", " + videoAudio);
                            eventTracker.track(new OnStreamMuteOrUnmuteEvent(streamId, ssrc, videoAudio, !enabled));
                            // Each matching remote stream takes the update's version.
                            if(data.has("ver")) {
                                long ver = data.getLong("ver");
                                for (RemoteStreamInfo remoteStreamInfo : roomInfo.getRemoteStreams()) {
                                    if (remoteStreamInfo.id().equals(streamId)) {
                                        remoteStreamInfo.setVersion(ver);
                                    }
                                }
                            }
                        }
                    }

                    // Keeps VAD tracking in step when the changed stream is the active input and
                    // REFINE_VAD_STATS is set.
                    if (activeInputStreamId.equals(streamId) && sessionConfig
                        .getProperty(OwtSessionConfig.GrayKey.REFINE_VAD_STATS)) {
                        updateVadStreamStatus(enabled);
                    }
                    // The room's copy of the stream records the new track state and notifies its
                    // listeners.
                    for (RemoteStreamInfo remoteStreamInfo : roomInfo.getRemoteStreams()) {
                        if (remoteStreamInfo.id().equals(streamId)) {
                            remoteStreamInfo.updateTrackStatus(videoAudio, enabled);
                            remoteStreamInfo.notifyTrackStatus(videoAudio, enabled);
                        }
                    }
                    break;
                }
                // "value" names the main active input and "extra_value" lists audio inputs; e.g.
                // "s1" with ["s2", ""] gives [s1, s2], since empty extras are skipped.
                case STREAM_FIELD_ACTIVE_INPUT: {
                    if (roomInfo == null || roomInfo.remoteStreams == null) {
                        return;
                    }
                    for (RemoteStreamInfo remoteStreamInfo: roomInfo.remoteStreams) {
                        if (remoteStreamInfo == null || remoteStreamInfo.id() == null ||
                            !remoteStreamInfo.id().equals(streamId)) {
                            continue;
                        }
                        String activeInput = null;
                        // org.json's optString returns "" for a missing key.
                        activeInput = data.optString("value");
                        JSONArray activeAudioInputStreams = data.optJSONArray("extra_value");
                        List<String> activeInputs = new ArrayList<>();
                        if (activeInput == null) {
                            return;
                        }
                        activeInputs.add(activeInput);
                        // Only a non-empty value moves activeInputStreamId and refreshes VAD
                        // tracking.
                        if (!activeInput.isEmpty()) {
                            activeInputStreamId = activeInput;
                            OwtLog.i(TAG, "doUpdateStream " + "activeInput:" + streamId + ", value:" + activeInput);
                            boolean active = false;
                            // Active only when the named stream is in the room and its status is
                            // Active; a missing stream counts as inactive.
                            for (RemoteStreamInfo remoteStreamInfo1 : roomInfo.getRemoteStreams()) {
                                if (remoteStreamInfo1.id().equals(activeInput)) {
                                    OwtLog.i(TAG, "doUpdateStream " + "activeInput find stream:" + activeInput);
                                    if(remoteStreamInfo1.getActiveStatus() == RemoteStream.StreamStatus.Active) {
                                        active = true;
                                    }
                                    break;
                                }
                            }
                            updateVadStreamStatus(active);
                        }
                        if (activeAudioInputStreams != null) {
                            for (int i = 0; i < activeAudioInputStreams.length(); i++) {
                                String audioInput = activeAudioInputStreams.optString(i);
                                if (audioInput == null || audioInput.isEmpty()) {
                                    continue;
                                }
                                activeInputs.add(audioInput);
                            }
                        }
                        ((McuStream) remoteStreamInfo).setActiveInputs(activeInputs);
                    }
                    break;
                }
                // A full stream description replaces the stream's fields, with listeners notified
                // only when shouldNotifyStreamAdded allows it, then the forward fields are
                // checked.
                case STREAM_FIELD_EXTERNAL_ID: {
                    if(roomInfo != null) {
                        for (RemoteStreamInfo remoteStreamInfo : roomInfo.remoteStreams) {
                            if (remoteStreamInfo.id().equals(streamId)) {
                                JSONObject value = data.getJSONObject("value");
                                remoteStreamInfo.updateFromJson(value, shouldNotifyStreamAdded(remoteStreamInfo));
                                checkForwardMessage(value, remoteStreamInfo);
                                break;
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            CheckCondition.DCHECK(e);
        }
    }

    /**
     * On the work thread, sends a quality_monitor McsEvent for each channel with a stats id,
     * carrying its stats attributes plus "id"; joinRoom schedules it every 2 s when
     * QUALITY_MONITOR_PROCESS is set.
     */
    public final void reportStreamQuality() {
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                for (String key : channels.keySet()) {
                    Subscription channel = channels.get(key);
                    if (channel != null && !TextUtils.isEmpty(channel.getStatsId())) {
                        StatsInfo info = channel.getStatsInfo();
                        if (info != null && info.getAttrs() != null) {
                            JSONObject attrs = info.getAttrs();
                            try {
                                attrs.put("id", channel.getStatsId());
                                McsCode code = McsCode.kMcsStreamMonitorStatistics;
                                onMcsEvent(new McsEvent("quality_monitor",
                                        McsEvent.McsEventLevel.kMcsEventInfo.getCode(),
                                        code.getCode(), code.getMsg(), attrs.toString()));
                            } catch (JSONException ignored) {
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void markReady() {
        // Sets the ready flag.
        ready = true;
    }

    /**
     * Batch publish is reported as unsupported.
     */
    public boolean isBatchPublishSupported() {
        return false;
    }

    /**
     * Only logs; none of the requests are published.
     */
    public void publishBatch(List<LocalStreamHolder> requests) {
        Logging.d("OWT", "batch publish is not supported in ConferenceClient.");
    }

    /**
     * Defers while pieces arrive; otherwise removes the participant named by "data" through the
     * queue, or marks the room pending.
     */
    @Override
    public void onUserLeft(JSONObject data) throws JSONException {
        CheckCondition.DCHECK(workExecutor);
        if (!mcsConfigHelper.getSdkConfig().isEnableRoomInfoPieces()
                || !queueEvent(ConferenceEventType.USER_LEFT, data)) {
            if (participantQueue != null) {
                // The participant id is the string under "data".
                String participantId = data.getString("data");
                workExecutor.execute(() -> participantQueue.reportEventAsync(
                        () -> doRemoveParticipant(participantId), "doRemoveParticipant", data));
                return;
            }
            connectPending = true;
            if (bigConfFullQuery) {
                String id = data.getJSONObject("data").getString("id");
                if (!pendingParticipantIds.contains(id)) {
                    pendingParticipantIds.add(id);
                }
            }
        }
    }

    /**
     * Non-forward streams are announced; a forward stream only when it is a screen cast or has a
     * video or audio track, e.g. a forward camera stream with no tracks is not announced.
     */
    public boolean shouldNotifyStreamAdded(RemoteStreamInfo streamInfo) {
        return !"forward".equals(streamInfo.type()) ||
                streamInfo.getContentType() == RemoteStream.VideoContentType.Screencast ||
                streamInfo.hasVideoTrack() || streamInfo.hasAudioTrack();
    }

    /**
     * Runs publishInner on the work thread.
     */
    public void publishLocalStream(final LocalStream stream, TrackConfig publishTrackConfig, ActionCallback<ConnectionOperation> callback) {
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                publishInner(stream, publishTrackConfig, callback);
            }
        });
    }

    /**
     * Only LocalStream instances are handed to the composite stream factory; other kinds are
     * ignored.
     */
    @Override
    public void addLocalStream(ILocalStream stream) {
        if (stream instanceof LocalStream) {
            this.compositeStreamFactory.add((LocalStream) stream);
        }
    }

    // ---- from ConferenceClient3.3.java ----
    public OWTContext context;
    public OwtSessionClient.StatsListener statsListener;
    public PeerStreamListener legacyListener;
    /**
     * Read by isConnected(); passed to SignalingChannel and to the simulcast, AV1 and BBR checks
     * in joinRoom, and picks the compositor mask in handleAddedStream.
     */
    public boolean isConnected;
    public final Object lock = new Object();
    /**
     * Set by the first joinRoom so that the periodic timers are scheduled once per client.
     */
    public boolean closed = false;

    /**
     * Returns the distinct non-empty origins of all non-MCU channels in map iteration order. A
     * local stream counts as this session's own id. The result is also passed to
     * addParticipantsToBeSync.
     */
    public List<String> collectStreamOrigins() {
        // Walks the channel map; MCU streams are skipped, a remote stream contributes its origin,
        // and a local one this session's id.
        ArrayList<String> referenced = new ArrayList<>();
        for (Map.Entry<String, Subscription> sub : channels.entrySet()) {
            Subscription channel = sub.getValue();
            if (channel == null) {
                continue;
            }
            Stream s = channel.stream;
            if (s instanceof McuStream) {
                continue;
            }
            String origin = null;
            if (s instanceof RemoteStream) {
                origin = ((RemoteStream) s).origin();
            } else if (s instanceof ILocalStream) {
                origin = getSessionId();
            }
            // The contains check keeps each origin once, in the order first seen.
            if (!TextUtils.isEmpty(origin) && !referenced.contains(origin)) {
                referenced.add(origin);
            }
        }
        // With bigConfFullQuery, an empty result is filled from the pending participant ids, and
        // the pending list is cleared.
        addParticipantsToBeSync(referenced);
        return referenced;
    }

    /**
     * Queries room info with the token through the current signaling channel; on success the
     * queue's version range is reset on workExecutor before the caller hears success.
     */
    public final void migrateSignalingServer(final String token, final ActionCallback<Void> callback) {
        OwtLog.i("ConferenceClient", "Migrate signaling server");
        CheckCondition.DCHECK(signalingChannel != null);
        ConferenceClient2 channel = signalingChannel;
        // With no signaling channel the caller fails at once, on the calling thread.
        if (channel == null) {
            callback.onFailure(new OwtError("Empty signalingChannel"));
            return;
        }
        channel.queryRoomInfo(token, new ActionCallback<JSONObject>() {
            @Override
            public void onSuccess(final JSONObject result) {
                // optLong gives 0 for a missing version.
                final long participantsVersion = result.optLong("participants_ver");
                final long streamsVersion = result.optLong("streams_ver");
                OwtLog.i("ConferenceClient", "Migrate signaling server success"
                        + ", participantsVersion :" + participantsVersion
                        + ", streamsVersion : " + streamsVersion);
                workExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        participantQueue.setTimeRange(participantsVersion, streamsVersion);
                        callback.onSuccess(null);
                    }
                });
            }

            @Override
            public void onFailure(OwtError err) {
                callback.onFailure(err);
            }
        });
    }

    /**
     * Handles the change on the work thread.
     */
    @Override
    public void onNetworkStatusChanged(final String conferenceId, final JSONObject actionMsg) {
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                handleNetworkStatusChanged(conferenceId, actionMsg);
            }
        });
    }

    /**
     * Looks up without creating.
     */
    public final Subscription getChannel(String id) {
        return findChannel(id, false);
    }

    /**
     * Releases the OWT context held in `context` once and drops the reference, so a second call
     * does nothing.
     */
    public final void releaseContext() {
        if (context != null) {
            context.release();
            context = null;
        }
    }

    /**
     * Same routing as onStreamAdded; the removed stream's id goes into pendingAddIds so a later
     * full query covers it.
     */
    @Override
    public void onStreamRemoved(final JSONObject info) throws JSONException {
        CheckCondition.DCHECK(workExecutor);
        threadExecutor.checkValidWorkThread();
        // queue the event if enable pending event
        if (mcsConfigHelper.getSdkConfig().isEnableRoomInfoPieces() &&
                queueEvent(ConferenceEventType.STREAM_REMOVE, info)) {
            return;
        }

        if (participantQueue != null) {
            final String streamId = info.getString("id");
            workExecutor.execute(() -> {
                // participantQueue is checked again inside the task because it can change between
                // posting and running.
                if (participantQueue != null) {
                    participantQueue.reportEvent(() -> doRemoveStream(streamId),
                            "doRemoveStream", info);
                }
            });
        } else {
            connectPending = true;
            if (bigConfFullQuery) {
                String id = info.getString("id");
                if (!pendingAddIds.contains(id)) {
                    pendingAddIds.add(id);
                }
            }
        }
    }

    /**
     * With create false this is a plain lookup; with create true a missing id gets a new receive
     * channel with audio and video on and no tracker.
     */
    public final Subscription findChannel(String id, boolean create) {
        return createChannel(id, true, true, null, false, create);
    }

    /**
     * The interceptor must be non-null.
     */
    public void removeInterceptor(ChannelEventInterceptor interceptor) {
        CheckCondition.RCHECK(interceptor);
        interceptors.remove(interceptor);
    }

    /**
     * Handles the action on the work thread.
     */
    @Override
    public void onServerFailover(final JSONObject actionMsg) {
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                handleServerAction(actionMsg);
            }
        });
    }

    /**
     * Returns an existing channel for the id whatever the other arguments are; a missing one is
     * created only when active is true, otherwise null.
     */
    public final Subscription createChannel(String id,
                                            boolean audioEnabled,
                                            boolean videoEnabled,
                                            Optional<ChannelEventTracker> eventFactory,
                                            boolean isPublished, boolean active) {
        if (channels.containsKey(id)) {
            return channels.get(id);
        } else if (!active) {
            return null;
        }

        Subscription channel = new Subscription(id, clientConfig.rtcConfiguration,
                audioEnabled, videoEnabled, this,
                dataChannelMessageEnabled ? this : null, eventFactory,
                stateHolder, isPublished, executorProvider, pcFactory);
        channel.setEndToEndDelayStats(endToEndDelayStats);
        // Each new channel is set for big video frames.
        channel.bigVideoFrame = true;
        channel.enablePreConnect = sessionConfig.getProperty(OwtSessionConfig.GrayKey.ENABLE_HUAWEI_MODERN_KIT);
        channel.setFixDataChannelLeak(
                sessionConfig.getProperty(OwtSessionConfig.GrayKey.FIX_DATA_CHANNEL_LEAK));
        channels.put(id, channel);
        // "roomid" holds getUserId(), and "info" reads e.g. "conference:subscribe:abc" or
        // "conference:publish:abc" for id abc.
        channel.setCustomerInfo("roomid", getUserId());
        String origin = "conference:";
        if (isPublished) {
            origin += "publish";
        } else {
            origin += "subscribe";
        }
        origin += ":" + id;
        channel.setCustomerInfo("info", origin);
        // Receive channels without video, such as audio-only subscriptions, are registered with
        // PcChannelGuard.
        if (!isPublished && !videoEnabled) {
            PcChannelGuard.InstanceHolder.getInstance().addChannel(channel);
        }
        return channel;
    }

    /**
     * Wraps the stream id as {"data": id, "total_ver": -999}, the same total_ver every locally
     * built sync event in this class carries, and queues an async removal.
     */
    public final void removeStreamChecked(String pid, String streamId) {
        JSONObject info = new JSONObject();
        try {
            info.put("data", streamId);
            info.put("total_ver", -999L);
            OwtLog.i("ConferenceClient", "removeStreamAfterCheck pid: " + pid
                    + ", streamId: " + streamId);
            workExecutor.execute(() -> {
                participantQueue.reportEventAsync(() -> doRemoveStream(streamId),
                        "doRemoveStream", info);
            });
        } catch (JSONException e) {
            OwtLog.w("ConferenceClient", "doRemoveStream "
                    + " JSONException:" + e);
        }

    }

    /**
     * Marks the room disconnected and stops stats first; on workExecutor it then queues the
     * teardown and gives observers the code.
     */
    @Override
    public void onMcsFailure(final McsCode code) {
        OwtLog.i("OWT", "Room disconnected, " + code);
        CheckCondition.DCHECK(workExecutor);
        setRoomStatus(OwtSessionClient.ConnectionState.DISCONNECTED);
        // A null code reports an empty message.
        String err = code == null ? "" : code.getMsg();
        shutdownStats(new RoomDisconnectedEvent(err));
        workExecutor.execute(() -> {
            // closeInternal only queues its teardown through runOnSdkThread, so observers below
            // receive onCode before that teardown runs.
            closeInternal("onRoomDisconnected");
            for (OwtSessionClient.McsListener listener : observers) {
                listener.onCode(code);
            }
        });
    }

    /**
     * Returns the first room stream with the matcher's origin and the requested content type;
     * screen casts are searched in the room's screen list. No room or matcher gives null.
     */
    public RemoteStreamInfo findCompositorStream(RemoteStreamInfo matcher,
                                                 RemoteStream.VideoContentType videoContentType) {
        if (roomInfo == null
                || matcher == null) {
            return null;
        }

        List<RemoteStreamInfo> list = roomInfo.getRemoteStreams();
        if (RemoteStream.VideoContentType.Screencast == videoContentType) {
            list = roomInfo.getScreenStreams();
        }

        for (RemoteStreamInfo stream : list) {
            if (TextUtils.equals(stream.origin(), matcher.origin())
                    && stream.videoContentType() == videoContentType) {
                return stream;
            }
        }

        return null;
    }

    /**
     * Allowed only while CONNECTED; a null participant id addresses "all". Success and failure are
     * both delivered on workExecutor.
     */
    public void sendTextMessage(String participantId, String message, ActionCallback<Void> callback) {
        CheckCondition.RCHECK(message);
        if (this.isRoomStatus(OwtSessionClient.ConnectionState.CONNECTED)) {
            final ActionCallback<Void> cb = callback;
            try {
                JSONObject info = new JSONObject();
                if (participantId == null) {
                    info.put("to", "all");
                } else {
                    info.put("to", participantId);
                }

                info.put("message", message);
                sendMessage("text", info,
                        args -> {
                            if (getCallbackArg(0, args).equals("ok")) {
                                workExecutor.execute(() -> {
                                    if (cb != null) {
                                        cb.onSuccess(null);
                                    }
                                });
                            } else {
                                notifyFailure(cb, new OwtError(getCallbackArg(1, args)));
                            }
                        });
            } catch (JSONException e) {
                CheckCondition.DCHECK(false);
            }

        } else {
            this.notifyFailure(callback, new OwtError(0, "Wrong status"));
        }
    }

    /**
     * Routes a per-channel server message by "status": "soac" to the channel, "ready" to
     * cleanupStream, "error" to onStreamFailed. Messages for unknown channels are dropped.
     */
    @Override
    public void onSignalingMessage(JSONObject msg) {
        CheckCondition.DCHECK(msg);

        try {
            Subscription channel = findChannel(msg.getString("id"), false);
            if (channel != null) {
                String status = msg.getString("status");
                switch (status) {
                    case "soac":
                        channel.processSignalingMessage(msg.getJSONObject("data"));
                        break;
                    case "ready":
                        cleanupStream(msg.getString("id"));
                        break;
                    case "error":
                        onStreamFailed(msg.getString("id"), msg.getString("data"));
                        break;
                    default:
                        CheckCondition.DCHECK(false);
                }
            }
        } catch (JSONException e) {
            CheckCondition.DCHECK(e);
        }

    }

    /**
     * On the work thread; an unknown id fails with "Wrong state", and a null callback requests
     * nothing.
     */
    public void getStats(final String streamId, final ActionCallback<RTCStatsReport> callback) {
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                if (!channels.containsKey(streamId)) {
                    notifyFailure(callback, new OwtError(0, "Wrong state"));
                } else {
                    if (callback != null) {
                        Subscription channel = findChannel(streamId, false);
                        if (channel != null) {
                            channel.getConnectionStats(callback);
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends to every participant.
     */
    public void sendText(String message, ActionCallback<Void> cb) {
        sendTextMessage(null, message, cb);
    }

    @Override
    public void setRoomListener(OwtSessionClient.MessageHandler listener) {
        clientListener = listener;
    }

    /**
     * Lists the keys of non-MCU channels, lets addStreamsToBeSync fill an empty list from pending
     * ids, then appends every room stream id not yet listed.
     */
    public List<String> getStreamIds() {
        ArrayList<String> streamIds = new ArrayList<>();
        for (ConcurrentHashMap.Entry<String, Subscription> pair : channels.entrySet()) {
            Subscription channel = pair.getValue();
            if (channel != null
                    && !(channel.stream instanceof McuStream)
                    && !streamIds.contains(channel.key)) {
                streamIds.add(channel.key);
            }
        }

        addStreamsToBeSync(streamIds);
        collectRemoteStreamIds(streamIds);
        return streamIds;
    }

    /**
     * Each attempt schedules a check 2000 ms later and resends with count - 1 when unacked, so
     * count 3 sends at most three times.
     */
    public final void resendMessage(String type, JSONObject message, Ack callback, long count) {
        if (count <= 0) {
            return;
        }
        // Each attempt has its own flag, so only an ack of the latest attempt stops the next
        // resend.
        final AtomicBoolean called = new AtomicBoolean(false);
        ThreadHelper.getScheduler().schedule(new Runnable() {
            @Override
            public void run() {
                if (!called.get()) {
                    OwtLog.w("OWT", "resend " + type +
                            " message:" + message.toString() + ", " + "after 2000 ms");
                    resendMessage(type, message, callback, count - 1);
                }
            }
        }, 2000, TimeUnit.MILLISECONDS);

        sendMessage(type, message, args -> {
            Log.i("OWT", "send message " + type + " success");
            called.set(true);
            if (callback != null) {
                callback.call(args);
            }
        });
    }

    /**
     * Pairs a screen cast with the camera stream of the same origin for the compositor; the camera
     * id masks the screen cast while connected, and "" otherwise.
     */
    public void handleAddedStream(RemoteStream stream) {
        OwtLog.i("ConferenceClient", "onAddStream, handleCompositorStream");
        RemoteStreamInfo matched = CastUtil.cast(stream, RemoteStreamInfo.class);
        final String streamId = stream.id();
        if (matched != null) {
            if (RemoteStream.VideoContentType.Screencast.equals(matched.videoContentType())) {
                RemoteStreamInfo cameraStream =
                        findCompositorStream(matched, RemoteStream.VideoContentType.Camera);
                if (cameraStream != null) {
                    // The screen cast gets a composite local stream the first time it is paired.
                    if (matched.getLocalStream() == null) {
                        matched.setLocalStream((LocalStream) createCompositeLocalStream());
                    }
                    if (isConnected) {
                        updateCompositorStream(streamId, cameraStream.id());

                        // the camera stream has nothing set yet, so hand it to the room listener here
                        if (cameraStream.getVideoCandidates().getParams() == null) {
                            if (clientListener != null) {
                                clientListener.handle(cameraStream);
                                lifecycleTracker.track(cameraStream);
                            }
                        }
                    } else {
                        updateCompositorStream(streamId, "");
                    }
                }
            } else if (RemoteStream.VideoContentType.Camera.equals(matched.videoContentType())) {
                RemoteStream screenStream =
                        findCompositorStream(matched, RemoteStream.VideoContentType.Screencast);
                if (screenStream != null) {
                    if (isConnected) {
                        updateCompositorStream(screenStream.id(), matched.id());
                    } else {
                        updateCompositorStream(screenStream.id(), "");
                    }
                }
            }
            // Registered so that releasing the stream's video later detaches it from the
            // compositor.
            matched.getVideoCandidates().addListener(compositorListener);
        }
        // onAddStream calls this only with autoSubscribe set, the same flag under which joinRoom
        // creates compositorHelper.
        compositorHelper.attachMediaStream(false, stream.id(), stream.mediaStream);
    }

    /**
     * Always goes through the ack path, so the callback runs on workExecutor.
     */
    public void sendMessage(String type, JSONObject info, Ack callback) {
        sendWithAck(type, info, true, callback);
    }

    /**
     * Runs a PublishTask on the work thread with the arguments.
     */
    @Override
    public void sendRequest(
            String type,
            RemoteStream stream,
            MediaParams mediaInfo,
            ActionCallback<PublishResult> callback) {
        runOnSdkThread(new PublishTask(
                this, type, stream, mediaInfo, callback));
    }

    /**
     * The plain reply handler: every listed participant and stream is queued for adding, with
     * nothing removed; without a queue, their ids are kept pending instead.
     */
    public final void handleParticipantsAndStreams(JSONObject streamsAndParticipantsData, List<String> pids) {
        JSONArray parcipantsInfo = streamsAndParticipantsData.optJSONArray("participants");
        if (parcipantsInfo != null) {
            try {
                for (int j = 0; j < parcipantsInfo.length(); j++) {
                    if (participantQueue != null) {
                        JSONObject pinfo = parcipantsInfo.optJSONObject(j);
                        JSONObject info = new JSONObject();
                        info.put("data", pinfo);
                        info.put("total_ver", -999L);
                        workExecutor.execute(() -> {
                            participantQueue.reportEventAsync(() -> addParticipant(pinfo),
                                    "doAddParticipant", info);
                        });
                    } else {
                        connectPending = true;
                        if (bigConfFullQuery) {
                            String id = parcipantsInfo.optJSONObject(j).getString("id");
                            if (!pendingParticipantIds.contains(id)) {
                                pendingParticipantIds.add(id);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                OwtLog.w("ConfClient",
                        "queryParticipantInfoInner participantInfo "
                                + " JSONException:" + e);
            }
        } else {
            OwtLog.i("ConfClient",
                    "queryParticipantInfoInner participants null pids:" +
                            CollectionUtils.toString(pids));
        }

        JSONArray streamsInfo = streamsAndParticipantsData.optJSONArray("streams");
        if (streamsInfo != null) {
            try {
                for (int i = 0; i < streamsInfo.length(); i++) {
                    if (participantQueue != null) {
                        JSONObject streamInfo = streamsInfo.optJSONObject(i);
                        JSONObject info = new JSONObject();
                        info.put("data", streamInfo);
                        info.put("total_ver", -999L);
                        workExecutor.execute(() -> {
                            participantQueue.reportEvent(() -> addStream(streamInfo),
                                    "doAddStream", info);
                        });
                    } else {
                        connectPending = true;
                        if (bigConfFullQuery) {
                            String id = streamsInfo.optJSONObject(i).getString("id");
                            if (!pendingAddIds.contains(id)) {
                                pendingAddIds.add(id);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                OwtLog.w("ConfClient",
                        "queryParticipantInfoInner streamInfo "
                                + " JSONException:" + e);
            }
        } else {
            OwtLog.i("ConfClient",
                    "queryParticipantInfoInner streams null pids:" +
                            CollectionUtils.toString(pids));
        }
    }

    /**
     * With ack, the callback is posted to workExecutor; without it, the callback runs wherever the
     * signaling channel calls it.
     */
    public void sendWithAck(String type, JSONObject info, boolean ack, Ack callback) {
        if (ack) {
            sendSignaling(type, info, args -> {
                if (callback != null) {
                    workExecutor.execute(() -> {
                        callback.call(args);
                    });
                }
            });
        } else {
            sendSignaling(type, info, callback);
        }
    }

    @Override
    public void setStatsListener(OwtSessionClient.StatsListener listener) {
        statsListener = listener;
    }

    /**
     * Like handleParticipantsAndStreams but requires the queue, logging and returning without it,
     * and passes needFilter as addStream's ignoreHidden.
     */
    public final void handleParticipantsAndStreamsAck(JSONObject streamsAndParticipantsData,
                                                      List<String> pids,
                                                      AckState ack) {
        if (participantQueue == null) {
            OwtLog.e("ConferenceClient", "handleGetParticipantsAndStreamsAck2 consistencyProtector is null");
            return;
        }
        JSONArray parcipantsInfo = streamsAndParticipantsData.optJSONArray("participants");
        if (parcipantsInfo != null) {
            try {
                for (int j = 0; j < parcipantsInfo.length(); j++) {
                    JSONObject pinfo = parcipantsInfo.optJSONObject(j);
                    JSONObject info = new JSONObject();
                    info.put("data", pinfo);
                    info.put("total_ver", -999L);
                    workExecutor.execute(() -> {
                        participantQueue.reportEventAsync(() -> addParticipant(pinfo),
                                "doAddParticipant", info);
                    });
                }
            } catch (JSONException e) {
                OwtLog.w("ConfClient", "queryParticipantInfoInner2 participantInfo "
                        + " JSONException:" + e);
            }
        } else {
            OwtLog.i("ConfClient", "queryParticipantInfoInner2 participants null pids:" +
                    CollectionUtils.toString(pids));
        }

        JSONArray streamsInfo = streamsAndParticipantsData.optJSONArray("streams");
        if (streamsInfo != null) {
            try {
                for (int i = 0; i < streamsInfo.length(); i++) {
                    JSONObject streamInfo = streamsInfo.optJSONObject(i);
                    JSONObject info = new JSONObject();
                    info.put("data", streamInfo);
                    info.put("total_ver", -999L);
                    boolean needFilter = ack != null && ack.needFilter;
                    workExecutor.execute(() -> {
                        participantQueue.reportEvent(() -> addStream(streamInfo, needFilter),
                                "doAddStream", info);
                    });
                }
            } catch (JSONException e) {
                OwtLog.w("ConfClient",
                        "queryParticipantInfoInner2 streamInfo "
                                + " JSONException:" + e);
            }
        } else {
            OwtLog.i("ConfClient",
                    "queryParticipantInfoInner2 streams null pids:" +
                            CollectionUtils.toString(pids));
        }
    }

    /**
     * Sends nothing and never calls the callback when there is no signaling channel.
     */
    public void sendSignaling(String type, JSONObject message, final Ack callback) {
        CheckCondition.DCHECK(signalingChannel);
        if (signalingChannel != null) {
            // The value from sessionHelper for this type is logged with the send and handed back
            // to sessionHelper when the ack arrives.
            final long trackId = sessionHelper.queryLongOrZero(type);
            LogUtils.appendAndLog(
                    new StringBuilder()
                            .append("send, type: ")
                            .append(type)
                            .append(", trackId: ")
                            .append(trackId)
                            .append(", msg: "),
                    message != null ? message.toString() : "",
                    "==signaling==");
            signalingChannel.sendMessage(type, message, args -> {
                OwtLog.i("==signaling==", "ack, type: " + type + ", trackId: " + trackId);
                int count = args.length;

                for (int index = 0; index < count; ++index) {
                    OwtLog.i("==signaling==", "ack, arg: " + args[index]);
                }

                // sessionHelper receives the value before the caller's callback runs.
                sessionHelper.setLong(trackId);
                if (callback != null) {
                    callback.call(args);
                }
            });
        }
    }

    /**
     * Stores the pair; "cellular_strategy" turns the "performance" switch on only for "enable-all"
     * and "mp_audio" off only for "disabled". Both keys reapply the parallel config, and a null
     * key is ignored.
     */
    @Override
    public void setClientProperty(String key, String value) {
        if (key != null) {
            OwtLog.i("ConferenceClient", "set client property, key = " + key + ", value = " + value);
            this.clientProperties.put(key, value);
            switch (key) {
                case "cellular_strategy":
                    this.setTrackEnabled("performance", "enable-all".equals(value));
                    this.setTrackEnabled("mp_audio", !"disabled".equals(value));
                    applyParallelConfig();
                    break;
                case "publish_media_parallel":
                    applyParallelConfig();
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Acts only when enhanced stream mute is enabled; mutes or unmutes the video of the channel
     * found by that id.
     */
    public void setMuted(String streamId, boolean mute) {
        if (mcsConfigHelper.getSdkConfig().isEnhanceStreamMute()) {
            CheckCondition.DCHECK(streamId);
            Subscription channel = this.findChannel(streamId, false);
            if (channel != null && channel.stream != null) {
                channel.activeVideoStream(channel.stream.id(), mute);
            }
        }

    }

    // ---- from ConferenceClient3.4.java ----
    public ConfigUpdateEvent roomSettings;
    /**
     * Gates compositor features and is passed to each remote stream created.
     */
    public boolean autoSubscribe;
    /**
     * Uplink quality reports are dropped while more than this many aliases are known; defaults to
     * 2 and may be replaced by reportNqMaxParticipantNum.
     */
    public int maxRetries = 2;
    public OwtSessionClient.StatsListener listener;

    /**
     * The large-conference reply handler: adds what the reply lists and removes queried
     * participants and streams it omits. E.g. querying [p1, p2] with reply participants [p1] and
     * streams [{s1 owned by p1}], where p1 knew {s1, s3}, removes p2 and s3.
     */
    public final void handleGetParticipantsAndStreamsAck(JSONObject ack, List<String> list) {
        if (participantQueue == null) {
            // Not ready to sync yet: remember the ids so they can be synced later
            connectPending = true;
            if (bigConfFullQuery) {
                try {
                    JSONArray participants = ack.optJSONArray("participants");
                    if (participants != null) {
                        for (int i = 0; i < participants.length(); i++) {
                            String participantId = participants.optJSONObject(i).getString("id");
                            if (!pendingParticipantIds.contains(participantId)) {
                                pendingParticipantIds.add(participantId);
                            }
                        }
                    }
                    JSONArray streams = ack.optJSONArray("streams");
                    if (streams != null) {
                        for (int i = 0; i < streams.length(); i++) {
                            JSONObject streamInfo = streams.optJSONObject(i);
                            String streamId = streamInfo.getString("id");
                            if (!pendingAddIds.contains(streamId)) {
                                pendingAddIds.add(streamId);
                            }
                        }
                    }
                } catch (JSONException ignored) {
                }
            }
        } else {
            OwtLog.i(TAG, "handleGetParticipantsAndStreamsAckNew");
            JSONArray participants = ack.optJSONArray("participants");
            if (participants != null) {
                HashSet<String> participantIds = new HashSet<>();
                try {
                    for (int i = 0; i < participants.length(); i++) {
                        JSONObject participantInfo = participants.optJSONObject(i);
                        participantIds.add(participantInfo.getString("id"));
                        JSONObject addTask = new JSONObject();
                        addTask.put("data", participantInfo);
                        addTask.put("total_ver", -999L);
                        workExecutor.execute(() -> participantQueue.reportEventAsync(() -> addParticipant(participantInfo), "doAddParticipant", addTask));
                    }
                } catch (JSONException e) {
                    OwtLog.w(TAG, "queryParticipantInfoInner participantInfo  JSONException:" + e);
                }
                // A queried participant missing from the reply is removed.
                for (String participantId : list) {
                    if (!participantIds.contains(participantId)) {
                        JSONObject removeTask = new JSONObject();
                        try {
                            removeTask.put("data", participantId);
                            removeTask.put("total_ver", -999L);
                            OwtLog.i(TAG, "removeParticipantAfterCheck : " + participantId);
                            workExecutor.execute(() -> participantQueue.reportEventAsync(() -> doRemoveParticipant(participantId), "doRemoveParticipant", removeTask));
                        } catch (JSONException e) {
                            OwtLog.w(TAG, "doRemoveParticipant  JSONException:" + e);
                        }
                    }
                }
            }
            // Maps each owner to the stream ids the reply lists for it.
            HashMap<String, Set<String>> hashMap = new HashMap<>();
            JSONArray streams = ack.optJSONArray("streams");
            if (streams != null) {
                try {
                    for (int i = 0; i < streams.length(); i++) {
                        JSONObject streamInfo = streams.optJSONObject(i);
                        JSONObject addTask = new JSONObject();
                        addTask.put("data", streamInfo);
                        addTask.put("total_ver", -999L);
                        workExecutor.execute(() -> participantQueue.reportEvent(() -> addStream(streamInfo), "doAddStream", addTask));
                        String owner = streamInfo.getJSONObject("info").getString("owner");
                        String streamId = streamInfo.getString("id");
                        Set<String> set = hashMap.get(owner);
                        if (set == null) {
                            set = new HashSet<>();
                            hashMap.put(owner, set);
                        }
                        set.add(streamId);
                    }
                } catch (JSONException e) {
                    OwtLog.w(TAG, "queryParticipantInfoInner streamInfo  JSONException:" + e);
                }
                // Without a room or its participant-stream map, the stream removals below are
                // skipped.
                ConferenceSession session = roomInfo;
                Map<String, Set<String>> map = session != null ? session.participantStreams : null;
                if (map == null) {
                    OwtLog.i(TAG, "empty participantStreamsMap!");
                    return;
                }
                // Remove the known streams of each participant that the ack no longer lists
                for (String participantId : list) {
                    if (map.containsKey(participantId)) {
                        Set<String> knownStreams = map.get(participantId);
                        if (knownStreams != null && knownStreams.size() != 0) {
                            Set<String> set3 = hashMap.get(participantId);
                            // Iterates a copy of the known stream set.
                            HashSet<String> hashSet2 = new HashSet<>(knownStreams);
                            // No streams listed for that participant means each of its known
                            // streams is removed.
                            if (set3 == null || set3.size() == 0) {
                                for (String streamId : hashSet2) {
                                    removeStreamChecked(participantId, streamId);
                                }
                            } else {
                                for (String streamId : hashSet2) {
                                    if (!set3.contains(streamId)) {
                                        removeStreamChecked(participantId, streamId);
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                OwtLog.i(TAG, "queryParticipantInfoInner streams null pids:" + CollectionUtils.toString(list));
            }
        }
    }

    /**
     * Runs the role change on the work thread.
     */
    public void setAudioStreamRole(String streamId, PeerConnectionChannel.AudioStreamRole audioStreamRole, ActionCallback<Void> actionCallback) {
        runOnSdkThread(() -> setAudioStreamRoleInner(streamId, audioStreamRole, actionCallback));
    }

    /**
     * Runs joinRoom on the work thread with first as the token and second as the config.
     */
    @Override
    public void publishData(String first, String second, ActionCallback actionCallback) {
        runOnSdkThread(() -> {
            joinRoom(first, second, actionCallback);
        });
    }

    /**
     * Only with bigConfFullQuery: an empty list takes every pending participant id, and the
     * pending ids are cleared either way, e.g. list [a] and pending [b] leave [a].
     */
    public void addParticipantsToBeSync(List<String> list) {
        OwtLog.i(TAG, "addParticipantsToBeSync size before: " + list.size());
        if (bigConfFullQuery) {
            if (list.isEmpty()) {
                list.addAll(pendingParticipantIds);
            }
            pendingParticipantIds.clear();
            OwtLog.i(TAG, "addParticipantsToBeSync size after: " + list.size());
        }
    }

    /**
     * The large-conference handler for callers with an AckState: the same adds and removals as
     * handleGetParticipantsAndStreamsAck, with needFilter passed as ignoreHidden, and nothing at
     * all without a queue.
     */
    public final void handleGetParticipantsAndStreamsAckV2(JSONObject ack, List<String> list, AckState ackState) {
        if (participantQueue == null) {
            OwtLog.e(TAG, "handleGetParticipantsAndStreamsAckNew2 consistencyProtector is null");
            return;
        }
        OwtLog.i(TAG, "handleGetParticipantsAndStreamsAckNew2");
        JSONArray participants = ack.optJSONArray("participants");
        if (participants != null) {
            HashSet<String> participantIds = new HashSet<>();
            try {
                for (int i = 0; i < participants.length(); i++) {
                    JSONObject participantInfo = participants.optJSONObject(i);
                    participantIds.add(participantInfo.getString("id"));
                    JSONObject addTask = new JSONObject();
                    addTask.put("data", participantInfo);
                    addTask.put("total_ver", -999L);
                    workExecutor.execute(() -> participantQueue.reportEventAsync(() -> addParticipant(participantInfo), "doAddParticipant", addTask));
                }
            } catch (JSONException e) {
                OwtLog.w(TAG, "queryParticipantInfoInner participantInfo  JSONException:" + e);
            }
            for (String participantId : list) {
                if (!participantIds.contains(participantId)) {
                    JSONObject removeTask = new JSONObject();
                    try {
                        removeTask.put("data", participantId);
                        removeTask.put("total_ver", -999L);
                        OwtLog.i(TAG, "removeParticipantAfterCheck : " + participantId);
                        workExecutor.execute(() -> participantQueue.reportEventAsync(() -> doRemoveParticipant(participantId), "doRemoveParticipant", removeTask));
                    } catch (JSONException e) {
                        OwtLog.w(TAG, "doRemoveParticipant  JSONException:" + e);
                    }
                }
            }
        }
        HashMap<String, Set<String>> hashMap = new HashMap<>();
        JSONArray streams = ack.optJSONArray("streams");
        if (streams != null) {
            try {
                for (int i = 0; i < streams.length(); i++) {
                    JSONObject streamInfo = streams.optJSONObject(i);
                    JSONObject addTask = new JSONObject();
                    addTask.put("data", streamInfo);
                    addTask.put("total_ver", -999L);
                    boolean flag = ackState != null && ackState.needFilter;
                    workExecutor.execute(() -> participantQueue.reportEvent(() -> addStream(streamInfo, flag), "doAddStream", addTask));
                    String owner = streamInfo.getJSONObject("info").getString("owner");
                    String streamId = streamInfo.getString("id");
                    Set<String> set = hashMap.get(owner);
                    if (set == null) {
                        set = new HashSet<>();
                        hashMap.put(owner, set);
                    }
                    set.add(streamId);
                }
            } catch (JSONException e) {
                OwtLog.w(TAG, "queryParticipantInfoInner streamInfo  JSONException:" + e);
            }
            ConferenceSession session = roomInfo;
            Map<String, Set<String>> map = session != null ? session.participantStreams : null;
            if (map == null) {
                OwtLog.i(TAG, "empty participantStreamsMap!");
                return;
            }
            // Remove the known streams of each participant that the ack no longer lists
            for (String participantId : list) {
                if (map.containsKey(participantId)) {
                    Set<String> knownStreams = map.get(participantId);
                    if (knownStreams != null && !knownStreams.isEmpty()) {
                        Set<String> set3 = hashMap.get(participantId);
                        HashSet<String> hashSet2 = new HashSet<>(knownStreams);
                        if (set3 == null || set3.isEmpty()) {
                            for (String streamId : hashSet2) {
                                removeStreamChecked(participantId, streamId);
                            }
                        } else {
                            for (String streamId : hashSet2) {
                                if (!set3.contains(streamId)) {
                                    removeStreamChecked(participantId, streamId);
                                }
                            }
                        }
                    }
                }
            }
        } else {
            OwtLog.i(TAG, "queryParticipantInfoInner streams null pids:" + CollectionUtils.toString(list));
        }
    }

    /**
     * The channel must exist under that id. MULTIMEDIA maps to "multimedia" and every other role
     * to "communication", and the role is applied locally only after an "ok" ack.
     */
    public void setAudioStreamRoleInner(String streamId, PeerConnectionChannel.AudioStreamRole audioStreamRole, ActionCallback<Void> actionCallback) {
        CheckCondition.DCHECK(streamId);
        Subscription subscription = channels.containsKey(streamId) ? findChannel(streamId, false) : null;
        if (subscription != null) {
            Ack ack = args -> {
                if (args[0].equals("ok")) {
                    subscription.applyAudioStreamRole(audioStreamRole);
                    if (actionCallback != null) {
                        actionCallback.onSuccess(null);
                    }
                } else if (actionCallback != null) {
                    actionCallback.onFailure(new OwtError(args[1].toString()));
                }
            };
            String role;
            switch (audioStreamRole) {
                case MULTIMEDIA:
                    role = "multimedia";
                    break;
                default:
                    role = "communication";
                    break;
            }
            try {
                JSONObject message = new JSONObject();
                message.put("id", streamId);
                JSONObject properties = new JSONObject();
                properties.put("audio-stream-role", role);
                // Sends {"id": id, "properties": {"audio-stream-role": role}}.
                message.put("properties", properties);
                sendMessage("set-stream-properties", message, ack);
            } catch (JSONException e) {
                if (actionCallback != null) {
                    actionCallback.onFailure(new OwtError(e.getMessage()));
                }
            }
        } else if (actionCallback != null) {
            actionCallback.onFailure(new OwtError("pcChannel is empty"));
        }
    }

    /**
     * True while a room snapshot exists.
     */
    @Override
    public boolean isActive() {
        return getRoomInfo() != null;
    }

    /**
     * Moves the queue's version range on workExecutor; missing versions read as 0.
     */
    @Override
    public void onSync(JSONObject notification) {
        CheckCondition.DCHECK(workExecutor);
        if (participantQueue != null) {
            long optLong = notification.optLong("participants_ver");
            long optLong2 = notification.optLong("streams_ver");
            workExecutor.execute(() -> participantQueue.setTimeRange(optLong, optLong2));
        }
    }

    /**
     * Only with bigConfFullQuery: an empty list takes every pending stream id, and the pending ids
     * are cleared either way.
     */
    public void addStreamsToBeSync(List<String> list) {
        OwtLog.i(TAG, "addStreamsToBeSync size before: " + list.size());
        if (bigConfFullQuery) {
            if (list.isEmpty()) {
                list.addAll(pendingAddIds);
            }
            pendingAddIds.clear();
            OwtLog.i(TAG, "addStreamsToBeSync size after: " + list.size());
        }
    }

    /**
     * The reply's "participants" object maps each participant id to {rtt, loseRate, timestamp};
     * missing fields read as 0, and only entries with timestamp > 0 are reported.
     */
    public final void handleGetParticipantsNetworkState(JSONObject response) {
        try {
            JSONObject participants = response.getJSONObject("participants");
            if (participants != null) {
                Iterator<String> keys = participants.keys();
                while (keys.hasNext()) {
                    String participantId = keys.next();
                    JSONObject state = participants.getJSONObject(participantId);
                    int rtt = state.has("rtt") ? state.optInt("rtt") : 0;
                    int loseRate = state.has("loseRate") ? state.optInt("loseRate") : 0;
                    long optLong = state.has("timestamp") ? state.optLong("timestamp") : 0;
                    if (optLong > 0) {
                        mediaStats.reportNetworkStats(participantId, optLong, loseRate, rtt);
                    }
                }
            }
        } catch (JSONException e) {
            OwtLog.w("ConfClient", "handleGetParticipantsNetworkState JSONException:" + e);
        }
    }

    /**
     * On the work thread, replaces the observer; null stops forwarding.
     */
    public void setDataChannelMessageObserver(PeerConnectionChannel.DataChannelMessageObserver dataChannelMessageObserver) {
        runOnSdkThread(() -> {
            PeerConnectionChannel.DataChannelMessageObserver current = dataChannelObserver;
            PeerConnectionChannel.DataChannelMessageObserver observer = dataChannelMessageObserver;
            if (current != observer) {
                dataChannelObserver = observer;
            }
        });
    }

    /**
     * The room's id field under stateLock; null without a room.
     */
    @Override
    public String getUserId() {
        synchronized (stateLock) {
            ConferenceSession session = roomInfo;
            return session == null ? null : session.id;
        }
    }

    /**
     * Appends each room stream id not already in the list; nothing happens without a room or list.
     */
    public void collectRemoteStreamIds(List<String> list) {
        ConferenceSession session = roomInfo;
        if (session != null && list != null) {
            Iterator<RemoteStreamInfo> it = session.getRemoteStreams().iterator();
            while (it.hasNext()) {
                RemoteStream stream = it.next();
                if (!list.contains(stream.id())) {
                    list.add(stream.id());
                }
            }
        }
    }

    /**
     * Reads the snapshot under stateLock.
     */
    public ConferenceSession getRoomInfo() {
        ConferenceSession session;
        synchronized (stateLock) {
            session = roomInfo;
        }
        return session;
    }

    /**
     * Applies the gain to each selective audio stream's SSRC. An SSRC of 0 ends the loop, and a
     * failure on one SSRC is logged and the next tried.
     */
    public void setSelectiveStreamVolumeGain(float gain) {
        runOnSdkThread(() -> {
            Map<Long, RemoteStreamInfo> map = roomInfo.selectiveStreams;
            if (map.isEmpty()) {
                OwtLog.e(TAG, "SetSelectiveStreamVolumeGain, selective stream not found");
                return;
            }
            for (Long ssrc : map.keySet()) {
                long longValue = ssrc.longValue();
                if (longValue == 0) {
                    OwtLog.e(TAG, "SetSelectiveStreamVolumeGain, Audio selective stream not found, ssrc : " + longValue);
                    return;
                }
                try {
                    // The SSRC is narrowed to int, so e.g. 4294967295 becomes -1.
                    getAudioDeviceControl().setStreamVolumeGain((int) longValue, gain);
                    OwtLog.i(TAG, "SetSelectiveStreamVolumeGain, set selective ssrc : " + longValue + ", gain: " + gain);
                } catch (Exception e) {
                    OwtLog.i(TAG, "fail to setSelectiveStreamVolumeGain, " + e.getMessage() + ", ssrc: " + longValue);
                }
            }
        });
    }

    /**
     * Reports an unreachable call, then returns getUserId().
     */
    @Override
    public String getToken() {
        RuntimeCheck2.reportUnreachable("ConferenceClient-getConfId");
        return getUserId();
    }

    /**
     * Only when optimizeBigConference is on and pids is non-empty; on workExecutor, the ids still
     * in the room are passed to the stats collector with the current time.
     */
    @Override
    public void removeRemoteStreams(List<String> pids) {
        if (!mcsConfigHelper.getSignalConfig().optimizeBigConference() || pids == null || pids.isEmpty()) {
            return;
        }
        OwtLog.i(TAG, "notifyParticipantsLeft");
        workExecutor.execute(() -> {
            ArrayList<String> arrayList = new ArrayList<>();
            for (String pid : pids) {
                ConferenceSession session = roomInfo;
                if (session != null && session.hasParticipant(pid)) {
                    arrayList.add(pid);
                }
            }
            if (statsCollector != null && !arrayList.isEmpty()) {
                statsCollector.onParticipantsLeft(arrayList, System.currentTimeMillis());
            }
        });
    }

    /**
     * Always true.
     */
    public boolean isAvailable() {
        return true;
    }

    /**
     * Reads "audio3AConfig" from the room settings; each flag defaults to true, e.g.
     * {"enableSoftwareAgc": false} turns AGC off and leaves ANC and AEC on.
     */
    public final void init3AConfig(IAudioProcessCtl audio3AProcessCtl, ConfigUpdateEvent roomSettings) {
        if (roomSettings == null || roomSettings.getConfig() == null) {
            OwtLog.i("OWT", "init3AConfig config json is null");
            return;
        }
        JSONObject optJSONObject = roomSettings.getConfig().optJSONObject("audio3AConfig");
        if (optJSONObject == null) {
            OwtLog.i("OWT", "init3AConfig config is null");
            return;
        }
        audio3AProcessCtl.setAudio3AConfig(new Audio3AConfig(optJSONObject.optBoolean("enableSoftwareAgc", true), optJSONObject.optBoolean("enableSoftwareAnc", true), optJSONObject.optBoolean("enableSoftwareAec", true)), true);
    }

    /**
     * Same as applyVideoMaxBitrate.
     */
    public boolean setVideoMaxBitrate(String streamId, Integer num) {
        return applyVideoMaxBitrate(streamId, num);
    }

    /**
     * Only logs; release and leaveRoom end the session.
     */
    @Override
    @Deprecated
    public void close() {
        OwtLog.i(TAG, "close, do nothing");
    }

    /**
     * Holds the observer list's lock while forwarding, the same lock reset takes.
     */
    @Override
    public void onDataReceived(byte[] bytes, String str, int i, String participantId) {
        synchronized (observers) {
            for (OwtSessionClient.McsListener mcsListener : observers) {
                mcsListener.onDataReceived(bytes, str, i, participantId);
            }
        }
    }

    /**
     * reportNqMaxParticipantNum goes to maxRetries and reportNqMinIntervalMs to timeoutMs; missing
     * keys keep the current values.
     */
    public final void initNetworkMonitorConfig(ConfigUpdateEvent roomSettings) {
        if (roomSettings == null || roomSettings.getConfig() == null) {
            return;
        }
        JSONObject optJSONObject = this.roomSettings.getConfig().optJSONObject("networkMonitorConfig");
        if (optJSONObject != null) {
            this.maxRetries = optJSONObject.optInt("reportNqMaxParticipantNum", this.maxRetries);
            this.timeoutMs = optJSONObject.optInt("reportNqMinIntervalMs", this.timeoutMs);
        }
    }

    /**
     * Rejects null or values below 1, and channels without a remote stream; otherwise sets and
     * applies the cap and returns true.
     */
    public boolean applyVideoMaxBitrate(String streamId, Integer num) {
        CheckCondition.DCHECK(streamId);
        if (num == null || num < 1) {
            return false;
        }
        Subscription subscription = findChannel(streamId, false);
        if (subscription == null || subscription.remoteStream == null) {
            return false;
        }
        subscription.setVideoMaxBitrate(num);
        subscription.applyMaxBitrate(subscription.remoteStream.id());
        return true;
    }

    /**
     * The stream's work uses the PCC executor, which is workExecutor.
     */
    @Override
    public ILocalStream createLocalStream(VideoCapturer videoCapturer, MediaConstraints.AudioTrackConstraints audioTrackConstraints) {
        return compositeStreamFactory.createLocalStream(videoCapturer, audioTrackConstraints, executorProvider.providePccExecutor());
    }

    /**
     * Wraps a rotating file sink for that directory, size and severity.
     */
    @Override
    public IFileRotatingLogSink createLogSink(String str, int i, Logging.Severity severity) {
        return new FileRotatingLogSinkWrap(new CallSessionFileRotatingLogSink(str, i, severity));
    }

    /**
     * Without a room it returns and the callback is never called. Otherwise exactly one outcome
     * reaches the callback: whichever of the ack and the 2-second timer first swaps the flag.
     */
    public final void asyncSendSignalMessage(String type, JSONObject message, ActionCallback<JSONObject> actionCallback) {
        if (!isActive()) {
            return;
        }
        final AtomicBoolean done = new AtomicBoolean(false);
        // Fail the request if no ack arrives within 2 seconds
        ThreadHelper.getScheduler().schedule(() -> {
            if (done.compareAndSet(false, true)) {
                ActionCallbackUtil.onFail(actionCallback, new OwtError("wait message:" + type + " ack more then 2 seconds"));
            }
        }, 2, TimeUnit.SECONDS);
        sendMessage(type, message, args -> {
            if (done.compareAndSet(false, true)) {
                String status = getCallbackArg(0, args);
                // A single-argument ack gives "{}", which becomes an empty JSON object on success.
                String data = args.length > 1 ? getCallbackArg(1, args) : "{}";
                if (!"ok".equals(status)) {
                    // "checkQpsPermissionFailed" restarts the queue before the failure is
                    // reported.
                    if ("checkQpsPermissionFailed".equals(data)) {
                        ReportSender protector = participantQueue;
                        if (protector != null) {
                            protector.start();
                        }
                    }
                    ActionCallbackUtil.onFail(actionCallback, new OwtError("send message:" + type + " failed, status:" + status + ", reason:" + data));
                    return;
                }
                Log.d("OWT", "asyncSendSignalMessage success, req:{type:" + type + ", msg:" + message + "} -> rsp:{status:" + status + ", data:" + data + "}");
                try {
                    ActionCallbackUtil.onSuccess(actionCallback, new JSONObject(data));
                } catch (JSONException e) {
                    e.printStackTrace();
                    ActionCallbackUtil.onFail(actionCallback, new OwtError("invalid json data"));
                }
            }
        });
    }

    // ---- from ConferenceClient3.5.java ----
    public long sequenceCounter = 1L;
    /**
     * Separate provider field; the constructor's provider is executorProvider.
     */
    public PeerConnectionChannel.ExecutorServiceProvider executorServiceProvider;
    public Participant participantState;

    /**
     * Queries the participants' network state on the work thread.
     */
    @Override
    public void subscribe(List<String> streamIds) {
        runOnSdkThread(
                () -> {
                    queryParticipantNetworkState(streamIds);
                }
        );
    }

    /**
     * Queries participant and stream info on the work thread, routing the reply by
     * largeConfInfoCheck.
     */
    @Override
    public void subscribeWithOptions(List<String> streamIds, AckState acks) {
        runOnSdkThread(
                () -> {
                    queryParticipantInfoWithCallback(streamIds, acks);
                }
        );

    }

    /**
     * Attaches the stream's media to the compositor when one exists.
     */
    public void attachRemoteStream(RemoteStreamInfo rs) {
        StreamCompositorHelper helper = compositorHelper;
        if (helper != null) {
            helper.attachMediaStream(false, rs.id(), rs.mediaStream);
        }
    }

    /**
     * Reads "room" and "tokenId" from the Base64 JSON token; the log sink is created once per
     * client, and process logging stops when it is.
     */
    public final void parseToken(String token) {
        try {
            String tokenString = new String(Base64.decode(token, Base64.DEFAULT));
            JSONObject jsonToken = new JSONObject(tokenString);
            roomId = jsonToken.getString("room");
            logFileName = jsonToken.getString("tokenId");
            if (!TextUtils.isEmpty(roomId) && !TextUtils.isEmpty(logFileName) && logSink == null) {
                WebrtcLogSystem webrtcLogSystem = WebrtcLogSystem.getInstance(androidContext);
                logDir = webrtcLogSystem.generateLogDir(roomId, logFileName);
                if (logDir != null) {
                    logSink = createLogSink(logDir.getAbsolutePath(), 20971520, Logging.Severity.LS_INFO);
                    WebrtcLogSystem.getInstance(androidContext).stopProcessLogging();
                }
            }
        } catch (Exception exception) {
            // Fields read before a failure keep their new values, e.g. a token with "room" but no
            // "tokenId" sets roomId and leaves logFileName unchanged.
            OwtLog.e("ConferenceClient", "parse token err : " + exception.getMessage());
        }
    }


    /**
     * Resolves the SSRC to a room stream, tracks a PublishEvent for channel "<id>-audio", then on
     * the tracker registers the receive-stream and NetEQ stats modules for that SSRC.
     */
    public final void registerAudioStats(long ssrc) {
        RemoteStreamInfo rs = findRemoteStream(ssrc);
        if (rs == null) {
            return;
        }
        String ufrag = getAudioTrackId(rs.id());
        OwtLog.i("OWT", "Register sfu audio channelstatistics and webrtcstatsmodule, channel id is " + ufrag + ", ssrc is " + ssrc);
        eventTracker.track(new PublishEvent("", ufrag, rs.id(), rs.source(), rs.origin(), "audio:true/", trackerExecutor, eventLock));
        eventTracker.execute(
                () -> {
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

    /**
     * Runs on eventScheduler: gathers stats from active channels and hands them to
     * handleStatsForCongestion.
     */
    public final void collectInnerStats() {
        ArrayList<StatsInfo> list = new ArrayList<>();
        for (String key : channels.keySet()) {
            Subscription subscription = channels.get(key);
            if (subscription != null && subscription.isActive()) {
                subscription.collectStats(list);
            }
        }
        handleStatsForCongestion(list);
    }

    /**
     * Tracks the audio channel's stop with the time since its subscribe, or -1; unknown SSRCs are
     * ignored.
     */
    public final void deregisterAudioStats(long ssrc) {
        RemoteStream rs = findRemoteStream(ssrc);
        if (rs == null) {
            return;
        }

        String ufrag = getAudioTrackId(rs.id());
        OwtLog.w("OWT", "Deregister sfu audio channelstatistics for unsubscribed stream, channel id is " + ufrag + ", ssrc is " + ssrc);
        Long start = subscribeTimes.get(rs.id());
        long duration = (start == null) ? -1L : System.currentTimeMillis() - start;
        eventTracker.getChannelEventTracker(ufrag).ifPresent(ts -> ts.track(new OnChannelStoppedEvent(duration)));
    }

    /**
     * Same path as onMcsEvent.
     */
    @Override
    public void fireMcsEvent(McsEvent mcsEvent) {
        onMcsEvent(mcsEvent);
    }

    /**
     * Created on first use with the session config and factory.
     */
    @Override
    public IAudioDeviceCtl getAudioDeviceControl() {
        if (audioDeviceCtl == null) {
            audioDeviceCtl = AudioDeviceCtl.create(getConfig(), pcFactory);
        }
        return audioDeviceCtl;
    }

    /**
     * Runs cancelPublish on the work thread.
     */
    public void cancelPublishAsync(LocalStream localStream) {
        runOnSdkThread(
                () -> {
                    cancelPublish(localStream);
                }
        );
    }

    /**
     * Fails at once unless the room is DISCONNECTED, then configures the engine, builds the
     * signaling channel and starts stats before connecting.
     */
    public final void joinRoom(String token, String config, ActionCallback<ConferenceSession> callback) {
        if (!isRoomStatus(OwtSessionClient.ConnectionState.DISCONNECTED)) {
            notifyFailure(callback, new OwtError("Wrong room status."));
            return;
        }
        CheckCondition.DCHECK(signalingChannel == null);
        CheckCondition.DCHECK(joinCallback == null);
        // The token is parsed first so that the log sink exists before the rest of the join logs.
        parseToken(token);
        mcsConfig.updateConfig(config);

        String deviceConfig = sessionConfig.getPropertyString(OwtSessionConfig.GrayKey.KEY_AUDIO_DEVICE_CONFIG);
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
        // Falls back to Build.VERSION_CODES.Q (29) when the property does not parse; the UNISOC
        // defaults of Integer.MAX_VALUE leave no API level at or above the threshold.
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

        // The compositor helper is created once, and only when autoSubscribe is set.
        if (autoSubscribe && compositorHelper == null) {
            compositorHelper = StreamCompositorHelper.create(mcsConfigHelper.getNativeOwtFactory());
        }
        // Delay stats are created and attached as the time-sync observer only when enabled.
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
            // Seconds from the configured millis, e.g. 60000 ms gives 60.
            long uploadInterval = statsConfig.getUploadIntervalMs() / 1000L;
            // The stats level becomes the report sequence passed to each LogItem.
            sequenceCounter = statsConfig.getLevel();
            OwtLog.i("ConferenceClient", "uploadInterval:" + uploadInterval + " level:" + sequenceCounter);
            logExecutor.scheduleAtFixedRate(this::reportLogItems, uploadInterval, uploadInterval, TimeUnit.SECONDS);
            eventScheduler.scheduleAtFixedRate(this::collectInnerStats, statsConfig.getInnerStatsIntervalMs() / 1000L, statsConfig.getInnerStatsIntervalMs() / 1000L, TimeUnit.SECONDS);
            if (getConfig().getProperty(OwtSessionConfig.GrayKey.QUALITY_MONITOR_PROCESS)) {
                eventScheduler.scheduleAtFixedRate(this::reportStreamQuality, 2L, 2L, TimeUnit.SECONDS);
            }
        }

        // Forwards to the caller's callback, which must be non-null since the wrapper does not
        // check it.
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
        SignalingChannel sc2 = null;
        // Transaction support picks SignalingChannel; otherwise ChannelHost.
        if (mcsConfigHelper.getSignalConfig().isSupportTransaction()) {
            sc2 = new SignalingChannel(this.sessionConfig, token, this, this.eventTracker, this.stateHolder, this.sessionHelper, this.mcsConfigHelper, this.isConnected());
            this.signalingChannel = sc2;
        } else {
            this.signalingChannel = new ChannelHost(this.sessionConfig, token, this, this.eventTracker, this.stateHolder, this.sessionHelper, this.mcsConfigHelper);
        }
        OwtLog.i("OWT", "Connecting to the conference room.");
        setRoomStatus(OwtSessionClient.ConnectionState.CONNECTING);
        eventTracker.applyNetworkConfig(roomSettings);
        // The configured interval applies unless an external interval was already set and
        // PREFER_EXTERNAL_STAT_INTERVAL is on.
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
        connectStartTime = System.currentTimeMillis();
        if (stateHolder != null) {
            stateHolder.getStore().markStart();
        }
        hasRemoteStreams = mcsConfigHelper.getSignalConfig().optimizeBigConference();
        if (hasRemoteStreams) {
            int intervalSec = mcsConfigHelper.getSignalConfig().participantTimeoutS();
            // A ChannelTracker is made only for timeouts above 10 s and holds this client weakly.
            if (intervalSec > 10) {
                statsCollector = new ChannelTracker(new WeakReference<>(this), intervalSec);
            }
        }
        OwtLog.i("OWT", "signalingChannel connect start");
        this.signalingChannel.setVideoRenderer(clientConfig);

        OwtLog.i("OWT", "signalingChannel connecting end ");
        if (sc2 != null) {
            eventTracker.setSignalStatistics(sc2.getSignalStatistics());
        }

        if (getConfig().getProperty(OwtSessionConfig.GrayKey.ENABLE_SOFTWARE_3A_CONFIG)) {
            init3AConfig(getAudioProcessControl(), roomSettings);
        }
        initNetworkMonitorConfig(roomSettings);
    }

    /**
     * Tracks the given event, stops stats, flushes log items one last time and waits up to 2 s for
     * that flush; eventScheduler is stopped without waiting.
     */
    public final void shutdownStats(BaseTrackingEvent event) {
        if (event != null) {
            this.eventTracker.track(event);
        }
        this.eventTracker.stopStats();

        try {
            // The isShutdown checks make a second call skip both executors.
            if (!logExecutor.isShutdown()) {
                logExecutor.submit(this::reportLogItems);
                this.logExecutor.shutdown();
                this.logExecutor.awaitTermination(2, TimeUnit.SECONDS);
            }
            if (!eventScheduler.isShutdown()) {
                eventScheduler.shutdown();
            }
        } catch (Throwable t) {
            OwtLog.e("OWT", "fail to shutdown event tracking log consumer, " + t.getMessage());
        }
    }

    /**
     * "" when there is no signaling channel.
     */
    @Override
    public String getRoomId() {
        ConferenceClient2 channel = signalingChannel;
        return channel != null ? channel.getRoomId() : "";
    }

    /**
     * On workExecutor, creates the data session through the signaling channel, or fails the
     * callback when there is none.
     */
    @Override
    public void connectDataSession(DsSession.Listener dataSessionListener, ActionCallback<DsSession> callback) {
        OwtLog.i("OWT", "createDsSession");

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

    /**
     * Writing 0 to publishIds makes an in-flight publish reply for this stream look stale; a
     * completed publish is stopped, and an uncompleted one is unpublished and its callback
     * dropped.
     */
    public final void cancelPublish(LocalStream localStream) {
        Logging.d("OWT", "cancelPublish " + localStream.id());
        publishIds.put(localStream.id(), 0L);
        Subscription subscription = findChannel(localStream.id());
        if (subscription != null) {
            ConnectionOperation publication = subscription.operation;
            if (publication != null) {
                publication.stop();
            } else {
                unpublish(subscription.key, null);
                publishCallbacks.remove(subscription.key);
            }
            if (stateHolder != null) {
                stateHolder.getOnFlag().onPublishCanceled(localStream);
            }
        }
    }

    // ---- from ConferenceClient3.6.java ----

    public void onConnectionHook() {
    }

    /**
     * Null callbacks are ignored; the failure is delivered on workExecutor.
     */
    public <T> void notifyFailure(ActionCallback<T> actionCallback, OwtError owtError) {
        CheckCondition.DCHECK(workExecutor);
        if (actionCallback == null) {
            return;
        }
        workExecutor.execute(() -> actionCallback.onFailure(owtError));
    }

    /**
     * Media for the channel arrived; if "ready" came first and left it ready-pending, the
     * subscribe completes now.
     */
    @Override
    public void onAddStream(String id, RemoteStream remoteStream) {
        Logging.d("ConferenceClient", "onAddStream, id:" + id);
        if (autoSubscribe) {
            handleAddedStream(remoteStream);
        }
        final Subscription subscription = findChannel(id, false);
        if (subscription != null && subscription.isReadyPending()) {
            Logging.d("ConferenceClient", "onAddStream, callback subscribe success");
            completeSubscribe(id);
        }
    }

    @Override
    public void onDataChannelMessage(String id, String msg) {

    }

    /**
     * Fails the callbacks pending under that id on the work thread.
     */
    @Override
    public void onError(String tag, String err, boolean isOffer) {
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                ConferenceClient3.this.failPendingCallbacks(tag, err, isOffer);
            }
        });
    }

    @Override
    public void onFailoverSuccess() {
        Log.i("OWT", "onFailoverSuccess");
    }

    /**
     * Candidates are only logged.
     */
    @Override
    public void onIceCandidate(String id, Long soac, IceCandidate candidate) {
        Log.i("OWT", "onIceCandidate, and without soac, id:" + id + ", seq:" + soac);
    }

    @Override
    public void onIceCandidatesRemoved(String id, Long soac, IceCandidate[] candidates) {
        Log.i("OWT", "onIceCandidateRemoved, and without soac, id:" + id + ", seq:" + soac);
    }


    /**
     * Sends the description on the work thread.
     */
    @Override
    public void onLocalDescription(String id, SessionDescription sdp) {
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                ConferenceClient3.this.sendSessionDescription(id, sdp);
            }
        });
    }

    /**
     * Handles the event on workExecutor.
     */
    @Override
    public void onMcsEvent(McsEvent event) {
        workExecutor.execute(() -> ConferenceClient3.this.handleMcsEvent(event));
    }

    @Override
    public void onRenegotiationRequest(String id) {

    }

    /**
     * Acts only when optimizeSignalForBigConference is on: marks the room disconnected, stops
     * stats, monitors and delay sync, tears down, then gives observers kMcsSignalRoomDestroy.
     */
    @Override
    public void onServerDeletedChannel(String reason) {
        OwtLog.i("ConferenceClient", "onServerDeletedChannel: " + reason);
        CheckCondition.DCHECK(workExecutor);
        if (mcsConfigHelper.getSignalConfig().isOptimizeSignalForBigConference()) {
            runOnSdkThread(new Runnable() {
                @Override
                public void run() {
                    OwtLog.i("OWT", "ConferenceClient " + "server destroy channel");
                    setRoomStatus(OwtSessionClient.ConnectionState.DISCONNECTED);
                    shutdownStats(new RoomDestroyedEvent());
                    if (stateHolder != null) {
                        stateHolder.getStore().endJoin();
                    }
                    if (pingScheduler != null) {
                        pingScheduler.stopMonitor();
                    }
                    statistics.removetMcsTimeSyncObserver(endToEndDelayStats);
                    closeInternal("server destroy channel");
                    for (OwtSessionClient.McsListener listener : observers) {
                        listener.onCode(McsCode.kMcsSignalRoomDestroy);
                    }
                }
            });
        }
    }

    /**
     * A "signal_disconnected" migration while any channel is not connected is treated as an MCS
     * failure; otherwise observers get the reason and stream ids on the work thread.
     */
    @Override
    public void onServerMigration(String reason, String[] streamIds) {
        OwtLog.i("ConferenceClient", "onServerMigration " + "reason : " + reason);
        if ("signal_disconnected".equals(reason) && !areAllChannelsConnected()) {
            OwtLog.i("ConferenceClient", "onServerMigration, not all of the pccs are " +
                    "connected");
            onMcsFailure(McsCode.kMcsSignalDisconnected);
            return;
        }
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                for (OwtSessionClient.McsListener listener : observers) {
                    listener.onRecipientsUpdated(reason, streamIds);
                }
            }
        });
    }

    /**
     * Only "relogin_success" is turned into an McsEvent, posted through onMcsEvent.
     */
    public void onSignalState(String state) {
        OwtLog.i("ConferenceClient", "onSignalState " + "state: " + state);
        if (state.equals("relogin_success")) {
            try {
                JSONObject argsJson = new JSONObject();
                argsJson.put("event", state);
                this.onMcsEvent(new McsEvent("signal_states",
                        McsEvent.McsEventLevel.kMcsEventInfo.getCode(),
                        McsCode.KMcsReloginDone.getCode(),
                        "reloginDone",
                        argsJson.toString()));
            } catch (Exception e) {
                // ignore the exception
            }
        }
    }

    /**
     * Indexes the list on each pass and skips null entries.
     */
    @Override
    public void onTrackEvent(LogItem item) {
        for (int i = 0; i < interceptors.size(); i++) {
            ChannelEventInterceptor interceptor = interceptors.get(i);
            if (interceptor != null) {
                interceptor.onTrackEvent(item);
            }
        }
    }

    /**
     * Returns the context that releaseContext releases.
     */
    @Override
    public OWTContext getContext() {
        return this.context;
    }

    /**
     * Disposes each channel, then drops the channel map and the pending callbacks without calling
     * them, and destroys the room controller.
     */
    public final void closeAllPeerConnectionChannels() {
        OwtLog.i("OWT", "close all peer connection channels");
        for (final String id : channels.keySet()) {
            final Subscription pcc = channels.get(id);
            if (pcc != null) {
                pcc.dispose();
            }
        }
        channels.clear();
        subscribeCallbacks.clear();
        publishCallbacks.clear();
        seqByStreamId.clear();
        publishIds.clear();
        roomController.destroy();
    }

    /**
     * Releases the local stream factory and audio device control when they exist.
     */
    public final void releaseResources() {
        if (compositeStreamFactory != null) {
            compositeStreamFactory.release();
        }
        if (audioDeviceCtl != null) {
            audioDeviceCtl.release();
        }
    }

    /**
     * Only publish channels (bound to a LocalStream) are accepted; the new target_bitrate is
     * logged, and reads 0 when missing.
     */
    public final void handleNetworkStatusChanged(String id, JSONObject msg) {
        CheckCondition.DCHECK(msg);
        Log.d("OWT", "Processing networkStatusChanged event, " + msg.toString());
        Subscription pcc = channels.get(id);
        if (null == pcc || !(pcc.stream instanceof LocalStream)) {
            Log.w("OWT", "onNetworkStatusChanged, Can not found publish " +
                    "channel by streamId:" + id);
            return;
        }
        try {
            Log.i("OWT", "Publish channel {" + id + "} applied new " +
                    "maxBitrate " + msg.optInt("target_bitrate"));
        } catch (Throwable e) {
            Log.e("OWT", MessageFormat.format("Process " +
                            "networkStatusChanged event error, event:{0}, " + "error:{1}",
                    msg.toString(), e.getMessage()), e);
        }
    }

    /**
     * Only logs; no stream is unpublished.
     */
    public void batchUnpublish(List<LocalStreamCallbackHolder> lStreams) {
        Logging.d("OWT", "batch unpublish is not supported in ConferenceClient" +
                ".");
    }

    /**
     * Creates the audio device control if needed and plays the tone type.
     */
    @Override
    public int playTone(int type) {

        return getAudioDeviceControl().playTone(type);
    }

    /**
     * With signaling migration supported, migrates on the work thread using streamId as the token;
     * otherwise fails at once on the caller's thread.
     */
    @Override
    public void removeStream(String streamId, ActionCallback<Void> callBack) {
        if (mcsConfigHelper.getSignalConfig().supportSignalingMigration()) {
            runOnSdkThread(new Runnable() {
                @Override
                public void run() {
                    ConferenceClient3.this.migrateSignalingServer(streamId,
                            callBack);
                }
            });
            return;
        }
        callBack.onFailure(new OwtError("Not supported"));
    }

    /**
     * Binds the view on the work thread; the stream is cast to Stream.
     */
    @Override
    public void setStreamParams(String viewId, StreamAttachListener listener, IStream stream, RendererConfig config, ActionCallback<Boolean> attachCallback) {
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                ConferenceClient3.this.mcsErrorReporter.bind(viewId, listener, (Stream) stream, config, attachCallback);
            }
        });
    }

    /**
     * Closes and drops the signaling channel on workExecutor; a later join creates a new one.
     */
    public final void closeSignalingChannel(final String e) {
        OwtLog.i("OWT", "closeSignalingChannel, cause: " + e);
        workExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (signalingChannel != null) {
                    OwtLog.i("OWT", "do " + "closeSignalingChannel, cause: " +
                            "" + e);
                    signalingChannel.close();
                    signalingChannel = null;
                }
            }
        });
    }

    /**
     * Does nothing unless isConnected; each id is handled as a departed participant.
     */
    public void removeStreams(List<String> streamIds) {
        if (!isConnected()) {
            return;
        }
        for (String streamId : streamIds) {
            cleanupOnUserLeft(streamId);
        }
    }

    /**
     * Mutes the stream through setMuted.
     */
    public void unsubscribeStream(String streamId) {
        setMuted(streamId, true);
    }

    /**
     * Queries participant and stream info for the ids on the work thread.
     */
    @Override
    public void mute(List<String> streamIds) {
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                queryParticipantInfo(streamIds);
            }
        });
    }

    /**
     * Forwards on workExecutor to onChannelMessage, with the id as sender.
     */
    @Override
    public void onCustomMessage(String eventName, String id, String msg) {
        CheckCondition.DCHECK(workExecutor);
        workExecutor.execute(() -> onChannelMessage(this, eventName, msg, id));
    }

    /**
     * Takes the pending log items; each is appended to the local text, and only items whose
     * SdkStats gained points go to the stats listener.
     */
    public final void reportLogItems() {
        final ArrayList<LogItem> consume = (ArrayList<LogItem>) eventTracker.pollLogItems();
        if (consume.size() == 0) {
            return;
        }
        long st = SystemClock.elapsedRealtime();
        // Capacity estimate of 1024 characters per item.
        StringBuilder sb = new StringBuilder(consume.size() * 1024);

        SdkStatsList statList = new SdkStatsList();
        boolean bReportLog = false;
        for (LogItem log : consume) {
            String logJson = log.toJsonString();

            // Deal with the local log //
            sb.append("\nMcsStats:");
            sb.append(logJson);

            // Deal with the sdkReports
            SdkStats sdkStats = new SdkStats();
            log.buildReport(sdkStats, sequenceCounter);
            int pointsCount = sdkStats.getLogs().size();
            if (pointsCount <= 0) {
                continue;
            }

            bReportLog = true;
            sdkStats.setCatgory("McsStats");
            sdkStats.setBiz("McsSdk");
            sdkStats.setFormate("JSON");

            statList.addStats(sdkStats);
        }

        if (null != statsListener && bReportLog) {
            statsListener.onStatsReceived(statList);
        }

        String trackingLog = sb.toString();
        CallSessionFileRotatingLogSink.eventTrack(trackingLog);
        // The size figure is length / 512, e.g. 10240 characters logs "s:20K".
        OwtLog.i("ConferenceClient", "ConsumeTracking s:" + trackingLog.length() / 512 + "K i:" + consume.size() + " t:" + (SystemClock.elapsedRealtime() - st));
    }

    /**
     * Needs both a waiting callback and the channel; the channel gets a ConnectionOperation with
     * its tracker before the caller's success runs, and the callback is then dropped.
     */
    public final void completePublish(String id) {
        final ActionCallback<ConnectionOperation> cb = publishCallbacks.get(id);
        if (null == cb) {
            return;
        }
        final Subscription pcc = findChannel(id, false);
        if (null == pcc) {
            return;
        }
        Optional<ChannelEventTracker> trackerOptional =
                eventTracker.getChannelEventTracker(pcc.getStatsChannelId());
        ConnectionOperation participant = new ConnectionOperation(id, this,
                trackerOptional);
        pcc.operation = participant;
        if (stateHolder != null) {
            stateHolder.getOnFlag().markPublished(id);
        }
        cb.onSuccess(participant);
        publishCallbacks.remove(id);
    }


    /**
     * Runs doUnpublish on the work thread.
     */
    public void unpublish(String streamId, ConnectionOperation participant) {
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                doUnpublish(streamId, participant);
            }
        });
    }

    /**
     * A negative volume uses the default interpretation gain. Interpretation channels in mixer
     * mode take the gain directly; others set it on their main audio SSRC, narrowed to int, and a
     * bad SSRC is logged.
     */
    @Override
    public void setVolume(String streamId, float volume) {
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                Subscription channel = findChannel(streamId, false);
                if (channel == null) {
                    return;
                }
                float setVol = volume < 0.0F ? mcsConfigHelper.getAudioTransportConfig().getDefaultInterpretationLimitGain() : volume;
                if (mcsConfigHelper.getAudioTransportConfig().isSupportSimultaneousInterpretation() && isAudioMixerEnabled() && channel.isInterpretation()) {
                    channel.setVolumeGain(0, setVol);
                } else {
                    String ssrc = channel.getAudioMainSsrc();
                    try {
                        int ssrc2 = (int) Long.parseLong(ssrc);
                        getAudioDeviceControl().setStreamVolumeGain(ssrc2, setVol);
                    } catch (Exception e) {
                        OwtLog.e("OWT", "fail to setStreamVolumeGain, " + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Visits the room's streams, hidden ones included, until the visitor returns true.
     */
    @Override
    public void visitRemoteStreams(Visitor2<RemoteStream> visitor) {
        if (visitor != null) {
            List<RemoteStreamInfo> streams = roomInfo.remoteStreams;
            Iterator<RemoteStreamInfo> iter = streams.iterator();
            boolean stop = false;
            while (iter.hasNext() && !stop) {
                stop = visitor.visit(iter.next());
            }
        }
    }

    /**
     * With the in-meeting SI flag, "mixed" streams become McuStream; if that fails to parse, a
     * plain RemoteStreamInfo is built instead.
     */
    public RemoteStreamInfo createRemoteStream(JSONObject streamInfo) throws JSONException {
        if (sessionConfig.getProperty(OwtSessionConfig.GrayKey.ENABLE_INMEETING_SI_CONFIG_260819) && "mixed".equals(streamInfo.optString("type"))) {
            boolean enableLinkClient = mcsConfigHelper.getSignalConfig().enableLinkClient();
            try {
                RemoteStreamInfo r = new McuStream(streamInfo, enableLinkClient, autoSubscribe);
                OwtLog.i("doAddStream", "create mixed stream on add, id=" + streamInfo.optString("id"));
                return r;
            } catch (JSONException err) {
                OwtLog.e("doAddStream", "create mixed stream failed, fallback to RemoteStream, id=" + streamInfo.optString("id") + ", err=" + err);
            }
        }
        return new RemoteStreamInfo(streamInfo, autoSubscribe);
    }

    /**
     * A ready for a pending subscribe completes it once media is there; otherwise the channel is
     * marked ready-pending and onAddStream completes it.
     */
    public final void onStreamReady(String streamId) {
        if (!subscribeCallbacks.containsKey(streamId)) {
            return;
        }
        final Subscription channel = findChannel(streamId, false);
        if (null == channel) {
            return;
        }
        if (channel.isStreamAdded()) {
            completeSubscribe(streamId);
        } else {
            channel.setReadyPending(true);
            Logging.d("ConferenceClient", "receive ready, but stream not add, block " +
                    "subscribe callback");
        }
    }

    /**
     * The channel is removed locally before the status check, so a disconnected room still drops
     * it; the server is told only while CONNECTED.
     */
    public void doUnpublish(String s, ConnectionOperation operation) {
        CheckCondition.DCHECK(s);
        Subscription pcc = findChannel(s, false);
        if (pcc != null) {
            removeChannel(pcc);
        }
        if (operation != null) {
            operation.onUnpublished();
        }
        if (!isRoomStatus(OwtSessionClient.ConnectionState.CONNECTED)) {
            OwtLog.w("OWT", "Wrong room status when unpublish.");
            eventTracker.track(new CommonErrorEvent("error", "unpublish", "0",
                    "Wrong room status when unpublish."));
            return;
        }
        try {
            JSONObject msg = new JSONObject();
            msg.put("id", s);
            sendMessage("unpublish", msg, call -> {
                CheckCondition.DCHECK(getCallbackArg(0, call).equals("ok"));
            });
        } catch (JSONException ex) {
            CheckCondition.DCHECK(false);
        }
    }

    /**
     * The result is only logged.
     */
    @Override
    public void sendEndToEndDelayMsg(String messageName, JSONObject delayInfoJson) {
        sendMessage(messageName, delayInfoJson, call -> {
            if (getCallbackArg(0, call).equals("ok")) {
                Logging.d("EndToEndDelayStats", "Send end to end delay " + "message success.");
            } else {
                Logging.d("EndToEndDelayStats", "Send end to end delay " + "message failed, err: " + (call.length > 1 ? getCallbackArg(1, call) : "{}"));
            }
        });
    }

    /**
     * On the work thread; link clients stop the cursor channel before the room controller changes
     * the track state.
     */
    @Override
    public void setTrackState(String streamId, RemoteStream stream, boolean isActive) {
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                if (mcsConfigHelper.getSignalConfig().enableLinkClient()) {
                    RemoteStreamInfo remoteStreamInfo = (RemoteStreamInfo) stream;
                    stopCursorChannel(remoteStreamInfo.origin(), remoteStreamInfo.getStreamSourceInfo().videoSourceInfo);
                }
                roomController.setTrackState(streamId, (RemoteStreamInfo) stream, isActive);
            }
        });
    }

    /**
     * The observer must be non-null.
     */
    @Override
    public void removeSessionListener(OwtSessionClient.McsListener observer) {
        CheckCondition.RCHECK(observer);
        this.observers.remove(observer);
    }

    /**
     * Copies then clears the list so the replay works on a snapshot; a JSON error in one event
     * does not stop the rest.
     */
    public final void dealPendingSignalingEvents() {
        OwtLog.i("ConferenceClient", "dealPendingSignalingEvents, size : " + pendingEvents.size());
        List<PendingEvent> temp = new ArrayList<>(pendingEvents);
        pendingEvents.clear();
        for (PendingEvent expected : temp) {
            try {
                switch (expected.type) {
                    case USER_JOIN:
                        onUserJoined(expected.data);
                        break;
                    case USER_LEFT:
                        onUserLeft(expected.data);
                        break;
                    case STREAM_ADD:
                        onStreamAdded(expected.data);
                        break;
                    case STREAM_UPDATE:
                        onStreamUpdated(expected.data);
                        break;
                    case STREAM_REMOVE:
                        onStreamRemoved(expected.data);
                        break;
                    default:
                        OwtLog.e("ConferenceClient", "Unknown signal event type " + expected.type);
                        break;
                }
            } catch (JSONException e) {
                OwtLog.e("ConferenceClient", "dealPendingSignalingEvents exception : " + e.getMessage());
                CheckCondition.DCHECK(e);
            }
        }
    }

    /**
     * "reoffer" asks the named channel to offer again; "quit" raises a server-failover-quit error
     * event.
     */
    public void handleServerAction(JSONObject object) {
        CheckCondition.DCHECK(workExecutor);
        if (null == object) {
            return;
        }
        try {
            String actionName = object.getString("actionName");
            if (null == actionName) {
                return;
            }
            if ("reoffer".equals(actionName)) {
                String sessionId = object.getString("sessionId");
                if (null == sessionId) {
                    return;
                }
                Subscription pcc = findChannel(sessionId, false);
                if (null == pcc) {
                    return;
                }
                pcc.reoffer();
            } else if ("quit".equals(actionName)) {
                this.onMcsEvent(new McsEvent("conference",
                        McsEvent.McsEventLevel.kMcsEventError.getCode(),
                        McsCode.kMcsServerFailoverQuit.getCode(),
                        McsCode.kMcsServerFailoverQuit.getMsg(),
                        ""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unsubscribes the stream on the work thread.
     */
    public void applySubscriptionSettings(String streamId, PublishResult settings) {
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                unsubscribeStream(streamId, settings);
            }
        });
    }

    /**
     * Returns the id of the stream roomInfo.findStream finds for the number, or "".
     */
    @Override
    public String formatStats(long ts) {
        String statsLabel = "";
        RemoteStream stream = null;
        if (roomInfo != null) {
            stream = roomInfo.findStream(ts);
        }
        if (stream == null) {
            return statsLabel;
        }
        statsLabel = stream.id();
        return statsLabel;
    }

    /**
     * Same routing as onStreamAdded, applying doUpdateStream through the queue.
     */
    @Override
    public void onStreamUpdated(JSONObject arg) throws JSONException {
        CheckCondition.DCHECK(workExecutor);
        if (mcsConfigHelper.getSdkConfig().isEnableRoomInfoPieces()) {
            if (queueEvent(ConferenceEventType.STREAM_UPDATE, arg)) {
                return;
            }
        }
        if (participantQueue != null) {
            String streamId = arg.getString("id");
            JSONObject msg = arg.getJSONObject("data");
            workExecutor.execute(() -> participantQueue.reportEvent(() -> ConferenceClient3.this.doUpdateStream(streamId, msg), "doUpdateStream",
                    arg));

        } else {
            connectPending = true;
            if (bigConfFullQuery) {
                String id = arg.getString("id");
                if (!pendingAddIds.contains(id)) {
                    pendingAddIds.add(id);
                }
            }
        }
    }

    // ---- from ConferenceClient3.7.java ----
    public long lastSyncTime = 0L;
    /**
     * Receives decode-fallback events from handleMcsEvent.
     */
    public VideoRenderBinder videoRenderBinder;
    public VideoCodecMonitor codecMonitor;

    /**
     * A periodic stats dump for one channel: it cancels its own future once the room is connecting
     * or disconnected or the channel is gone, so setFuture must be given the scheduled future for
     * that to work.
     */
    public class StatsTask implements Runnable {
        public Future future = null;
        public String streamId;

        public StatsTask(String streamId) {
            this.streamId = streamId;
        }

        public void setFuture(Future future) {
            this.future = future;
        }

        @Override
        public void run() {
            try {
                Logging.d("OWT", "id(" + streamId + " getstatsroutine is running");
                OwtSessionClient.ConnectionState status = roomStatus;
                if (status == OwtSessionClient.ConnectionState.CONNECTING
                        || status == OwtSessionClient.ConnectionState.DISCONNECTED) {
                    if (future != null) {
                        future.cancel(true);
                    }
                    Logging.d("OWT", "id(" + streamId + ") room state is not connected");
                    return;
                }

                final PeerConnectionChannel channel = channels.get(streamId);
                if (channel == null) {
                    if (future != null) {
                        future.cancel(true);
                    }
                    Logging.d("OWT", "id(" + streamId + ") getstatsroutine will be cancel");
                    return;
                }
                getStats(streamId, new ActionCallback<RTCStatsReport>() {
                    @Override
                    public void onSuccess(RTCStatsReport result) {
                        Map<String, RTCStats> map = result.getStatsMap();
                        for (String key : map.keySet()) {
                            RTCStats stats = map.get(key);
                            String type = stats.getType();
                            if ("certificate".equals(type) || "codec".equals(type)) {//ignore certificate statistic and codec type
                                continue;
                            }
                            Logging.d("OWT", stats.toString());
                        }
                    }
                    @Override
                    public void onFailure(OwtError error) {
                        Logging.w("OWT", error.toString());
                    }
                });
            } catch (Exception e) {
                Logging.e("OWT", e.toString());
            }
        }
    }

    public boolean autoSubscribe2;
    public boolean extraEnabled;
    public boolean collectPendingParticipants;

    /**
     * SSRC add and remove events register or deregister audio stats and stop there. Uplink reports
     * are throttled, e.g. with timeoutMs 10000 and a last report at 5000, one at 12000 is dropped
     * and one at 16000 passes if no more than maxRetries aliases are known.
     */
    public void handleMcsEvent(McsEvent event) {
        // register audio ssrc when add ssrc
        if (McsCode.kMcsSFUAddSSRC.getCode() == event.getCode()) {
            long ssrc = getSsrc(event);
            registerAudioStats(ssrc);
            return;
        }
        // deregister audio ssrc when remove ssrc
        if (McsCode.kMcsSFURemoveSSRC.getCode() == event.getCode()) {
            long ssrc = getSsrc(event);
            deregisterAudioStats(ssrc);
            return;
        }
        // Throttle uplink quality reports by time since the last one and by participant count
        if (McsCode.kMcsNetworkUplinkQualityReport.getCode() == event.getCode()){
            long curTime = SystemClock.elapsedRealtime();
            if(curTime - lastSyncTime<timeoutMs||streamAliases.size()>maxRetries){
                return;
            }
            lastSyncTime = curTime;
        }

        /*Notify the MCS event about video hardware-decoder fallback to software-decoder or decode errors.*/
        if(roomJoined && (McsCode.kMcsVideoDecodeFallbackSW.getCode() == event.getCode() ||
                McsCode.kMcsVideoDecodeError2.getCode() == event.getCode())){
            videoRenderBinder.onVideoDecodeFallbackSW(event);
        }

        // Every event that gets this far reaches the observers.
        for (OwtSessionClient.McsListener observer:observers){
            observer.onMcsEvent(event);
        }
    }

    /**
     * Builds the PublishResult with the channel's tracker and stores it on the channel before the
     * caller's success, then drops the callback.
     */
    public final void completeSubscribe(String streamId) {
        ActionCallback<PublishResult> callback = subscribeCallbacks.get(streamId);
        if (callback != null) {
            Subscription sub = findChannel(streamId, false);
            if (sub != null) {
                Optional<ChannelEventTracker> tracker = eventTracker.getChannelEventTracker(sub.getStatsChannelId());
                PublishResult result =  new PublishResult(streamId, this, tracker);
                sub.publishResult = result;
                if (stateHolder != null)
                    stateHolder.getOffFlag().add(streamId);
                callback.onSuccess(result);
                subscribeCallbacks.remove(streamId);
            }
        }
    }


    /**
     * Only logs; nothing is unsubscribed.
     */
    public void batchUnsubscribe(List<SubscribeItem> items) {
        Logging.d("OWT", "batch unsub is not supported in ConferenceClient.");
    }

    /**
     * Accepts 1000 to 120000 ms inclusive; e.g. 500 is rejected and logged.
     */
    @Override
    public void updateStatsInterval(long interval){
        if (interval >= 1000L && interval <= 120000L){
            OwtLog.i("OWT", "updateStatsInterval:"+interval);
            eventTracker.updateStatsInterval(interval);
        }else {
            OwtLog.w("OWT", "invalid stats interval" + interval);
        }
    }

    /**
     * Non-null listeners are added once; duplicates are logged and skipped.
     */
    @Override
    public void addSessionListener(OwtSessionClient.McsListener listener){
        CheckCondition.RCHECK(listener);
        if (observers.contains(listener)){
            Log.w("OWT", "Skipped adding a duplicated observer.");
        }else {
            observers.add(listener);
        }
    }

    public final void uploadLogs() {
        // Pause process logging while the log sink is disposed and the logs are zipped.
        WebrtcLogSystem.getInstance(androidContext).stopProcessLogging();
        // After 2000 ms the sink is disposed, the room's logs zipped when a room id is known, and
        // process logging resumed.
        ThreadExecutor.schedule(new Runnable() {
            @Override
            public void run() {
                if(logSink != null){
                    logSink.dispose();
                    logSink = null;
                }
                if(!TextUtils.isEmpty(roomId)){
                    WebrtcLogSystem.getInstance(androidContext).zipLog(roomId, logFileName);
                }
                WebrtcLogSystem.getInstance(androidContext).resumeProcessLogging();
            }
        }, 2000, TimeUnit.MILLISECONDS);
    }

    /**
     * Only for screen-cast sources with a signaling channel; the cursor is visible when the stream
     * is the room's current screen stream.
     */
    public void startCursorChannel(String remoteStreamId, Stream.StreamSourceInfo.VideoSourceInfo videoSourceInfo) {
        if (videoSourceInfo == Stream.StreamSourceInfo.VideoSourceInfo.SCREEN_CAST && signalingChannel!=null) {
            boolean visible =  remoteStreamId.equals(roomInfo.getScreenStreamId());
            ActionCallback callback = new ActionCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    OwtLog.i("ConferenceClient", "startCursorChannel success");
                }

                @Override
                public void onFailure(OwtError error) {
                    OwtLog.i("ConferenceClient", "startCursorChannel failure");
                }
            };
            signalingChannel.startCursorChannel(remoteStreamId,visible,callback);
        }
    }

    /**
     * Drops the local channel and releases the result even when disconnected; the server is told
     * only while CONNECTED.
     */
    public final void unsubscribeStream(String streamId, PublishResult result) {
        CheckCondition.DCHECK(streamId);
        Subscription channel = findChannel(streamId, false);
        if (channel != null) {
            if (mcsConfigHelper.getSignalConfig().enableLinkClient()) {
                Stream stream = channel.stream;
                if (stream != null) {
                    RemoteStreamInfo streamInfo = (RemoteStreamInfo) stream;
                    stopCursorChannel(streamInfo.origin(), streamInfo.getStreamSourceInfo().videoSourceInfo);
                }
            }
            removeChannel(channel);
        }
        if (result != null) {
            result.release();
        }
        boolean connected = isRoomStatus(OwtSessionClient.ConnectionState.CONNECTED);
        if (!connected) {
            OwtLog.w("OWT", "Wrong room status when unsubscribe.");
            eventTracker.track(new CommonErrorEvent("error", "unsubscribe","0","Wrong room status when unsubscribe."));
            return;
        }
        try {
            JSONObject unsubObj = new JSONObject();
            unsubObj.put("id", streamId);
            sendMessage("unsubscribe", unsubObj, os -> {
                CheckCondition.DCHECK(getCallbackArg(0, os).equals("ok"));
            });
        } catch (JSONException e) {
            CheckCondition.DCHECK(false);
        }
    }

    /**
     * Link clients start the cursor channel on success, before the caller hears it.
     */
    @Override
    public void subscribe(RemoteStream stream, SubscribeOptions options, ActionCallback<PublishResult> callback) {
        RemoteStreamInfo r = (RemoteStreamInfo) stream;
        postSubscribe(r, options, new ActionCallback<PublishResult>() {
            @Override
            public void onSuccess(PublishResult result) {
                if (mcsConfigHelper.getSignalConfig().enableLinkClient()) {
                    startCursorChannel(r.origin() ,r.getStreamSourceInfo().videoSourceInfo);
                }
                ActionCallbackUtil.onSuccess(callback, result);
            }

            @Override
            public void onFailure(OwtError error) {
                ActionCallbackUtil.onFail(callback, error);
            }
        });
    }

    /**
     * A null listener is ignored; otherwise it replaces eventSink and is told at once about each
     * channel that has a stream.
     */
    @Override
    public void setLegacyListener(PeerStreamListener listener) {
        if (listener != null) {
            eventSink = listener; // set the event sink
            for (Subscription i : channels.values()) {
                final Stream s = i.stream;
                if (s != null) {
                    listener.onPeerStream(i, s);
                }
            }
        }
    }
    /**
     * Closes without dropping the reference; a failure goes to OwtCheck.
     */
    public final void disconnectSignalingChannel(String reason) {
        OwtLog.i("OWT", "disconnectSignalingChannel, cause: " + reason);
        try {
            if (signalingChannel != null) {
                signalingChannel.close();
            }
        } catch (Throwable u) {
            u.printStackTrace();
            OwtCheck.check(false, "signaling channel disconnect exception " + reason);
        }
    }

    /**
     * Only screen-cast sources with a signaling channel stop the cursor channel.
     */
    public void stopCursorChannel(String remoteStreamId, Stream.StreamSourceInfo.VideoSourceInfo videoSourceInfo) {
        if (videoSourceInfo == Stream.StreamSourceInfo.VideoSourceInfo.SCREEN_CAST && signalingChannel != null) {
            signalingChannel.stopCursorChannel(remoteStreamId);
        }
    }

    /**
     * With room-info pieces, the source comes from the lock-guarded getOrCreateCompositorSource;
     * otherwise it is created here without the lock.
     */
    public void updateCompositorStream(String streamId, String maskStreamId){
        OwtLog.i("ConferenceClient", "updateCompositorStream : " + streamId + " mask_stream_id : " + maskStreamId);
        if (mcsConfigHelper.getSdkConfig().isEnableRoomInfoPieces()) {
            getOrCreateCompositorSource().updateCompositorStream(streamId, maskStreamId);
        } else {
            if (compositorVideoSource == null) {
                compositorVideoSource = CompositorVideoSource.create(compositorHelper);
            }
            compositorVideoSource.updateCompositorStream(streamId, maskStreamId);
        }
    }

    /**
     * With autoSubscribe and a compositor, the user's camera stream is muted in the compositor
     * when the camera is closed.
     */
    @Override
    public void updateCameraStatus(String uid, boolean cameraOpen) {
        if (autoSubscribe && compositorHelper != null){
            RemoteStream stream = findCameraStream(uid);
            OwtLog.i("ConferenceClient", "updateCameraStatus uid:" + uid + " cameraOpen:" + cameraOpen + " stream: " + stream);
            if (stream != null) {
                compositorHelper.muteOrUnmute(stream.id(), !cameraOpen);// an open camera means the stream is unmuted
            }
        }
    }

    /**
     * Creates the compositor source if needed, the same way updateCompositorStream does, and wraps
     * it as a local stream.
     */
    @Override
    public ILocalStream createCompositeLocalStream() {
        OwtLog.i("ConferenceClient", "createCompositeLocalStream");
        if (mcsConfigHelper.getSdkConfig().isEnableRoomInfoPieces()) {
            CompositorVideoSource compositorVideoSource = getOrCreateCompositorSource();
            return compositeStreamFactory.createStream(compositorVideoSource);
        } else {
            if (compositorVideoSource == null) {
               compositorVideoSource = CompositorVideoSource.create(compositorHelper);
            }
            return compositeStreamFactory.createStream(compositorVideoSource);
        }
    }

    /**
     * Drops the channel from both collections, tracks its stop with the time since subscribe or
     * -1, then disposes it; null is ignored.
     */
    public void removeChannel(Subscription sub) {
        if (sub == null) return;
        channels.remove(sub.key);
        mixedChannels.remove(sub);
        Long subscribTime = subscribeTimes.get(sub.getStatsChannelId());
        long watchTime = subscribTime == null ? -1 : System.currentTimeMillis() - subscribTime;
        eventTracker.getChannelEventTracker(sub.getStatsChannelId()).ifPresent(i-> i.track(new OnChannelStoppedEvent(watchTime)));
        sub.dispose();
    }

    /**
     * Reads "ssrc" from the event's JSON attributes, e.g. {"ssrc": 12345} gives 12345; a missing
     * or unparseable value gives 0.
     */
    public final long getSsrc(McsEvent event) {
        long ssrc = 0;
        if (event != null) {
            String attr = event.getAttr();
            if (attr != null) {
                try {
                    ssrc = new JSONObject(attr).optLong("ssrc");
                } catch (JSONException e) {
                }
            }
        }
        return ssrc;
    }

    /**
     * Replaces the legacy listener: "<userId>-common" gets audio and performance per the cellular
     * strategy, local streams get performance only when publish_media_parallel is "true" too.
     */
    public final void applyParallelConfig() {
        // A missing cellular strategy counts as enabled, and a missing parallel flag as false.
        final boolean performanceEnabled = !"disabled".equals( clientProperties.get("cellular_strategy"));
        final boolean parallel =  Boolean.parseBoolean(clientProperties.get("publish_media_parallel"));

        setLegacyListener(new PeerStreamListener() {
            @Override
            public void onPeerStream(IPeerConnectionChannel channel, IStream stream) {
                if (channel != null && stream != null) {
                    if (stream.id().equals(getUserId() + "-common")) {
                        OwtLog.i("ConferenceClient", "apply mcu channel parallel enabled default");
                        channel.setConfigProperty("audio", true);
                        channel.setConfigProperty("performance", performanceEnabled);
                    } else if (stream instanceof LocalStream) {
                        OwtLog.i("ConferenceClient", "apply publish channel parallel enabled default");
                        channel.setConfigProperty("audio", true);
                        channel.setConfigProperty("performance", performanceEnabled && parallel);
                    }
                }
            }
        });
    }

    /**
     * With pieces enabled and total_sub_piece > 0, events are queued until the last piece. The
     * room is marked CONNECTED before handleRoomConnected runs on workExecutor.
     */
    @Override
    public void onJoined(JSONObject result) {
        OwtLog.i("OWT", "Room connected.");
        CheckCondition.DCHECK(workExecutor);
        if (mcsConfigHelper.getSdkConfig().isEnableRoomInfoPieces()) {
            int totalSubPieces = result.optInt("total_sub_piece", 0);
            if (totalSubPieces > 0) {
                graySwitchEnabled = true;
                OwtLog.i("OWT", "Room info total_sub_piece " + totalSubPieces);
            }
        }
        setRoomStatus(OwtSessionClient.ConnectionState.CONNECTED);
        updateTurnClusterName(result);
        if (stateHolder != null)
            stateHolder.getStore().recordLogin();
        if (pingScheduler != null)
            pingScheduler.startMonitor();
        if(endToEndDelayStats != null)
            endToEndDelayStats.onAckTimeSynchronizationMessage(result);
         workExecutor.execute(() -> handleRoomConnected(this, result));
    }

    /**
     * Same routing as onStreamAdded, adding the participant under "data" through the queue.
     */
    @Override
    public void onUserJoined(JSONObject result) throws JSONException {
        CheckCondition.DCHECK(workExecutor);
        if (!mcsConfigHelper.getSdkConfig().isEnableRoomInfoPieces()
                || !queueEvent(ConferenceEventType.USER_JOIN, result)) {
            if (participantQueue != null) {
                JSONObject user_json = result.getJSONObject("data");
                workExecutor.execute(() -> participantQueue
                        .reportEventAsync(() -> addParticipant(user_json), "doAddParticipant", result));
                return;
            }
            connectPending = true;
            if (bigConfFullQuery) {
                String id = result.getJSONObject("data").getString("id");
                if (!pendingParticipantIds.contains(id)) {
                    pendingParticipantIds.add(id);
                }
            }
        }
    }

    /**
     * Skips participants an active room already holds; otherwise adds it, records its alias and
     * tells observers.
     */
    public final void addParticipant(JSONObject user_json) {
        try {
            threadExecutor.checkValidWorkThread();
            Participant p = new Participant(user_json);
            if(roomInfo != null && roomInfo.active && roomInfo.containsParticipant(p.id)){
                OwtLog.w("doAddParticipant", "doAddParticipant already contain:" + p.id);
                return;
            }
            if(roomInfo != null) {
                roomInfo.addParticipant(p);
            }
            mediaStats.addParticipant(p);
            eventTracker.track(new ParticipantJoinEvent(p));
            streamAliases.put(p.id, p.userId);
            for(OwtSessionClient.McsListener observer:observers){
                observer.onParticipantJoined(p);
            }
        } catch (JSONException e) {
            CheckCondition.DCHECK(e);
        }
    }

    /**
     * Only reads fields of a forward description; a missing "info", "owner", "media" or "audio"
     * ends in a debug assertion.
     */
    public void checkForwardMessage(JSONObject obj, RemoteStreamInfo s){
        if(obj == null || s == null){
            return;
        }
        threadExecutor.checkValidWorkThread();
        try {
            if ("forward".equals(obj.getString("type")) ) {
                JSONObject forwardObj = obj.getJSONObject("info");
                if(forwardObj != null) {
                    // Only checks that the forward message carries these fields.
                    forwardObj.getString("owner");
                    JSONObject mediaObj = obj.getJSONObject("media");
                    if (mediaObj != null) {
                        mediaObj.getJSONObject("audio");
                    }
                }
            }
        }catch (JSONException e) {
            CheckCondition.DCHECK(e);
        }
    }

    /**
     * Only logs; the publish is not changed.
     */
    public void updatePublish(String pubID, MediaConstraints.TrackKind trackKind, boolean activeOn,
                              TrackConfig settings, ActionCallback<ConnectionOperation> callback,
                              ConnectionOperation clientOperation) {
        Logging.d("OWT", "update publish is not supported in ConferenceClient.");
    }

    /**
     * Created on first use.
     */
    @Override
    public IOwtCachePoolCtl getCachePool() {
        if(cachePoolCtl == null){
            cachePoolCtl = new OwtCachePoolCtl();
        }
        return cachePoolCtl;
    }

    /**
     * The variant used by live events: the hidden filter always applies, duplicates are checked
     * when the room is active, and listeners get onRemoteStreamAdded.
     */
    public void addStream(JSONObject streamInfo) {
        try {
            threadExecutor.checkValidWorkThread();
            RemoteStreamInfo s = createRemoteStream(streamInfo);
            if (roomInfo !=null && roomInfo.active && roomInfo.containsStream(s.id())) {
                OwtLog.w("doAddStream", "doAddStream already contain:" + s.id());
                return;
            }
            final Map<String,String> attributes = s.getAttributes();
            if(attributes!=null && "hidden".equals(attributes.get("visible"))){
                if(!(mcsConfigHelper.getSdkConfig().isEnableHiddenQueueSharingStream()
                        && "queued".equals(attributes.get("sharing_flag")))){
                    OwtLog.w("doAddStream", "skip hidden stream : " + s.id());
                    return;
                } else{
                    OwtLog.w("doAddStream", "hidden queues sharing stream, continue : " + s.id());
                }
            }
            String alias = streamAliases.get(s.origin());
            if (alias != null) {
                s.setAlias(alias);
            }
            if (isAudioMixerEnabled()) {
                Map<Long, Long> ssrcMap = s.getSsrcMap();
                if(ssrcMap!=null && ssrcMap.size()>0){
                    HashMap<String, Map<Long, Long>> streamSsrcs = new HashMap<>();
                    streamSsrcs.put(s.id(), ssrcMap);
                    for (Subscription i: mixedChannels) {
                        i.setSsrcMap(streamSsrcs);
                    }
                }
            }
            if(roomInfo != null) {
                roomInfo.addStream(s);
            }
            eventTracker.track(new StreamAddedEvent(s));
            if (shouldNotifyStreamAdded(s)) {
                for (OwtSessionClient.McsListener observer : observers) {
                    observer.onRemoteStreamAdded(s);
                }
            }
        } catch (JSONException e) {
            CheckCondition.DCHECK(false);
        }
    }

    /**
     * Must run on the work thread.
     */
    public final Subscription findChannelOnWorkThread(String streamId) {
        threadExecutor.checkValidWorkThread();
        return findChannel(streamId);
    }

    /**
     * With TURN requests enabled, sends the join reply's room.properties.clusterName as the TURN
     * fields; a missing or empty name changes nothing.
     */
    public final void updateTurnClusterName(JSONObject result){
        if (!mcsConfigHelper.getTurnRequestConfig().isEnabled()){
            return;
        }
        try {
            JSONObject room = result.optJSONObject("room");
            if(room != null){
                JSONObject properties = room.optJSONObject("properties");
                if(properties != null){
                    String clusterName = properties.optString("clusterName");
                    if(!TextUtils.isEmpty(clusterName)){
                        OwtLog.i("OWT", "updateTurnRequestClusterName: " + clusterName);
                        HashMap<String, String> extFields = new HashMap<>();
                        extFields.put("mode","conference");
                        extFields.put("clusterName",clusterName);
                        pcFactory.getPeerConnectionFactory().updateTurnRequestFields(extFields);
                    }
                }
            }
        }catch (Exception e){
            OwtLog.e("ConferenceClient", "updateTurnRequestClusterName err : " + e.getMessage());
        }
    }

    /**
     * Reads the volatile observer once and forwards when one is set.
     */
    @Override
    public void onDataChannelMessage(String label, DataChannel.Buffer buffer) {
        PeerConnectionChannel.DataChannelMessageObserver observer = dataChannelObserver;
        if (observer != null) {
            observer.onDataChannelMessage(label, buffer);
        }
    }

    // ---- from ConferenceClient.2.java ----

    public static final String LOG_TAG = "ConferenceClient";
    /**
     * The last picture-in-picture state passed to updatePipMessage.
     */
    public boolean pipStatus;
    /**
     * Guards creation of compositorVideoSource in getOrCreateCompositorSource.
     */
    public final Object compositorLock = new Object();
    public final ScheduledExecutorService delayedExecutor = ThreadHelper.getScheduler();

    /**
     * Feeds each piece's participants and streams to the queue, or records them as pending; the
     * last piece ends queuing and replays held events.
     */
    @Override
    public void onRoomInfoPiece(JSONObject piece) throws JSONException {
        CheckCondition.DCHECK(workExecutor);
        int totalSubPiece = piece.optInt("total_sub_piece", 0);
        int subPieceID = piece.optInt("sub_piece_id", 0);
        OwtLog.i(LOG_TAG, "onRoomInfoPiece, total_sub_piece: " + totalSubPiece + ", sub_piece_id: " + subPieceID);

        final JSONArray participants = piece.optJSONArray("participants");
        if (participants != null) {
            OwtLog.i(LOG_TAG, "onRoomInfoPiece, participants: " + participants.length());
            for (int i = 0; i < participants.length(); i++) {
                JSONObject p = participants.optJSONObject(i);
                if (p == null) {
                    continue;
                }
                if (this.participantQueue != null){
                    JSONObject dataWrap = new JSONObject();
                    dataWrap.put("data", p);
                    dataWrap.put("total_ver", -999L);
                    workExecutor.execute(() -> participantQueue.reportEventAsync(
                            () -> addParticipant(p), "doAddParticipantPiece", dataWrap));
                } else {
                    this.connectPending = true;
                    if (this.bigConfFullQuery) {
                        String pid = p.getString("id");
                        if (!pendingParticipantIds.contains(pid)) {
                            pendingParticipantIds.add(pid);
                        }
                    }
                }
            }
        }

        final JSONArray stream = piece.optJSONArray("streams");
        if (stream != null) {
            OwtLog.i(LOG_TAG, "onRoomInfoPiece, streams: " + stream.length());
            for (int i = 0; i < stream.length(); i++) {
                JSONObject s = stream.optJSONObject(i);
                if (s == null) {
                    continue;
                }
                if (this.participantQueue != null){
                    JSONObject dataWrap = new JSONObject();
                    dataWrap.put("data", s);
                    dataWrap.put("total_ver", -999L);
                    workExecutor.execute(() -> participantQueue.reportEvent(
                            () -> addStream(s), "doAddStreamPiece", dataWrap));
                } else {
                    this.connectPending = true;
                    if (this.bigConfFullQuery) {
                        String id = s.getString("id");
                        if (!pendingAddIds.contains(id)) {
                            pendingAddIds.add(id);
                        }
                    }
                }
            }
        }

        // The last piece has sub_piece_id = total - 1, e.g. total 3 ends on id 2; the flag is
        // cleared before the replay so the replayed events are applied rather than queued again.
        if ((totalSubPiece == (subPieceID + 1))) {
            this.graySwitchEnabled = false;
            dealPendingSignalingEvents();
        }
    }

    /**
     * Returns args[idx] as text when the index is in range and the value non-null; otherwise "",
     * e.g. index 1 of ["ok"] gives "".
     */
    public String getCallbackArg(int idx, Object... args) {
        if (idx >= 0 && args != null && args.length >= idx + 1) {
            Object argObj = args[idx];
            if (argObj != null) {
                return argObj.toString();
            }
        }
        CheckCondition.DCHECK(false);
        return "";
    }

    /**
     * Publishes with no track config.
     */
    public void publish(LocalStream stream, ActionCallback<ConnectionOperation> callback) {
        publishLocalStream(stream, null, callback);
    }

    /**
     * Needs the queue; each entry of "data" with a "pid" and a "value" object is reported when its
     * timestamp is above 0.
     */
    @Override
    public void onNetworkState(JSONObject data) {
        CheckCondition.DCHECK(workExecutor);
        ReportSender reportSender = participantQueue;
        if (reportSender == null) {
            return;
        }
        try {
            JSONArray networkStateArray = data.getJSONArray("data");
            if (networkStateArray != null) {
                for (int i = 0; i < networkStateArray.length(); i++) {
                    JSONObject valueItem = networkStateArray.getJSONObject(i);
                    if (valueItem == null || !valueItem.has("pid")) {
                        continue;
                    }
                    String pid = valueItem.optString("pid");
                    JSONObject stateItem = valueItem.optJSONObject("value");
                    if (stateItem == null) {
                        continue;
                    }

                    int rtt = stateItem.has("rtt") ? stateItem.optInt("rtt") : 0;
                    int lossRate = stateItem.has("loseRate") ? stateItem.optInt("loseRate") : 0;
                    long timestamp = stateItem.has("timestamp") ? stateItem.optLong("timestamp") : 0L;
                    if (timestamp > 0L) {
                        this.mediaStats.reportNetworkStats(pid, timestamp, lossRate, rtt);
                    }
                }
            }
        } catch (Exception e) {
            OwtLog.e("OWT", "fail to decode NetworkState message, " + e.getMessage());
        }
    }

    /**
     * The first room stream of that user id whose content type is Camera; null without a room or
     * name.
     */
    public RemoteStreamInfo findCameraStream(String name){
        ConferenceSession roomInfo = this.roomInfo;
        if (roomInfo == null || TextUtils.isEmpty(name)){
            return null;
        }

        for (RemoteStreamInfo stream: roomInfo.getRemoteStreams()){
            if (stream == null){
                continue;
            }
            if (TextUtils.equals(name, stream.getUserId())
                    && stream.getVideoContentType() == RemoteStream.VideoContentType.Camera){
                return stream;
            }
        }
        return null;
    }

    /**
     * Must run on the work thread while CONNECTED; it queues a cancel of any earlier publish of
     * this stream, then prepares the media and publishes on success.
     */
    public final void publishInner(LocalStream stream, TrackConfig options, ActionCallback<ConnectionOperation> callback){
        threadExecutor.checkValidWorkThread();

        CheckCondition.RCHECK(stream);
        if (!isRoomStatus(OwtSessionClient.ConnectionState.CONNECTED)) {
            OwtError err = new OwtError("Wrong room status.");
            notifyFailure(callback, err);
            eventTracker.track(new CommonErrorEvent("error", "publish", "0", "Wrong room status."));
            return;
        }

        cancelPublishAsync(stream);

        //prepare audio and video for publish
        stream.prepareForPublish(new ActionCallback() {
            @Override
            public void onSuccess(Object result) {
                publishWithPreparedInner(stream, options, callback);
            }

            @Override
            public void onFailure(OwtError error) {
                ActionCallbackUtil.onFail(callback, error);
            }
        });
    }

    /**
     * Only with autoSubscribe. The last mixed stream in the room gives the compositor id, and an
     * empty name takes the user id of the first mixed stream seen.
     */
    @Override
    public void updatePipMessage(boolean on, String name) {
        OwtLog.i(LOG_TAG, "updatePipMessage pipStatus=" + on + ", uid=" + name);
        if (!this.autoSubscribe){
            return;
        }
        this.pipStatus = on;
        String mixedStreamId = "";

        ConferenceSession roomInfo = this.roomInfo;
        if(roomInfo != null) {
            for (RemoteStreamInfo stream : roomInfo.getMixedStreams()) {
                if (stream == null){
                    continue;
                }
                if (TextUtils.isEmpty(name)) {
                    name = stream.userId;
                }
                mixedStreamId = stream.id();
            }
        }

        RemoteStreamInfo pipStream = findCameraStream(name);
        if (!TextUtils.isEmpty(mixedStreamId)) {
            String videoId = "";
            // The camera masks the mixed stream only while picture-in-picture is on; otherwise the
            // mask is "".
            if (pipStream != null && this.pipStatus) {
                videoId = pipStream.id();
            }
            updateCompositorStream(mixedStreamId, videoId);
        }

        // Turning it on with an unsubscribed camera hands the stream to the room listener and
        // stops here.
        if (on && pipStream != null && pipStream.getSubscribeInfo().getChannel() == null) {
            if (this.clientListener != null){
                this.clientListener.handle(pipStream);
                this.lifecycleTracker.onPipSubscribe(pipStream);
                return;
            }
        }

        // A camera subscribed with subscribe type 1 has its track state changed and its
        // picture-in-picture subscribe ended.
        if(pipStream != null && pipStream.getSubscribeInfo().getSubscribeType() == 1
                && pipStream.getSubscribeInfo().getChannel() != null){
            setTrackState(LOG_TAG, pipStream, true);
            this.lifecycleTracker.onPipUnsubscribe(pipStream);
        }
    }

    /**
     * Null without a room.
     */
    public final RemoteStreamInfo findRemoteStream(long userId) {
        ConferenceSession roomInfo = this.roomInfo;
        if (roomInfo != null) {
            return roomInfo.findStream(userId);
        }
        return null;
    }

    /**
     * Sums send and NACK rates per kind and takes the largest bandwidth-estimate values. It counts
     * a round as congested when both kinds send, loss is 30 or more, rtt 100 or more, and either
     * NACK ratio is 0.2 or more or rtt is 5000 or more.
     */
    public final void handleStatsForCongestion(ArrayList<StatsInfo> stats) {
        if (stats.isEmpty()) {
            return;
        }
        int ackBitrate = -1;
        int reportedBitrate = -1;
        int lossRate = -1;
        int rtt = -1;
        int videoSendBps = 0;
        int audioSendBps = 0;
        int audioNackBps = 0;
        int videoNackBps = 0;
        for (StatsInfo stat : stats) {
            String module = stat.getModule();
            JSONObject attrs = stat.getAttrs();
            try {
                if (module.equals("audio_send_stream")) {
                    audioSendBps += attrs.optInt("audio_send_bps");
                    audioNackBps += attrs.optInt("audio_nack_bps");
                }
                if (module.equals("video_send_stream")) {
                    videoSendBps += attrs.optInt("video_send_bps");
                    videoNackBps += attrs.optInt("video_nack_bps");
                }
                if (module.equals("bwe")) {
                    ackBitrate = Math.max(attrs.optInt("ack_bitrate"), ackBitrate);
                    reportedBitrate = Math.max(attrs.optInt("reported_bitrate"), reportedBitrate);
                    lossRate = Math.max(attrs.optInt("lossrate"), lossRate);
                    rtt = Math.max(attrs.optInt("rtt"), rtt);
                }
            } catch (Throwable t) {
                Log.e("JSONUtils", null, t);
                return;
            }
        }
        if (videoSendBps == 0 || audioSendBps == 0) {
            this.retryCount = 0;
            return;
        }
        if (ackBitrate <= 0 || reportedBitrate <= 0 || lossRate < 30 || rtt < 100) {
            this.retryCount = 0;
            return;
        }
        // E.g. 10000 audio NACK bps over 40000 sent is 0.25, so the round counts.
        if ((audioNackBps / (audioSendBps * 1.0)) < 0.2 && (videoNackBps / (videoSendBps * 1.0)) < 0.2 && rtt < 5000) {
            this.retryCount = 0;
            return;
        }
        this.retryCount++;
        // The event fires once the count reaches the configured callback count, e.g. the third
        // consecutive congested round for a count of 3.
        if (this.retryCount < this.mcsConfigHelper.getStatsConfig().getUplinkNetworkCallbackCount()) {
            return;
        }
        this.retryCount = 0;
        McsEvent event = new McsEvent(
                "network",
                McsEvent.McsEventLevel.kMcsEventInfo.getCode(),
                McsCode.kMcsWarningCongestionNetwork.getCode(),
                "network congestion, try to mute video",
                ""
        );
        this.onMcsEvent(event);
    }

    /**
     * Every caller of this runs its work on workExecutor.
     */
    @Override
    public void runOnSdkThread(Runnable runnable) {
        workExecutor.execute(runnable);
    }

    /**
     * On the work thread and only while CONNECTED, asks the channel under that id to fall back.
     */
    public void forceFallback(String streamId) {
        CheckCondition.DCHECK(streamId);
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                if (!isRoomStatus(OwtSessionClient.ConnectionState.CONNECTED)) {
                    Log.w("OWT","Wrong room status when forceFallback.");
                    return;
                }
                if (channels.containsKey(streamId)) {
                    Subscription channel = findChannel(streamId, false);
                    if (channel != null) {
                        channel.forceFallback();
                    }
                }
            }
        });
    }

    /**
     * Builds the "publish" request from the stream's tracks, tracks it, and registers the server's
     * channel on an "ok" reply.
     */
    public final void publishWithPreparedInner(LocalStream stream, TrackConfig options,
                                          ActionCallback<ConnectionOperation> callback){

        Logging.d("OWT", "publishWithPreparedInner.   localStream.id() = " + stream.id() +
                ", localStream.mediaStream.getId() = " + stream.mediaStream.getId());

        try {
            String tag = "";
            final JSONObject requestData = new JSONObject();
            JSONObject mediaInfo = new JSONObject();
            if(stream.hasVideo()) {
                JSONObject videoInfo = new JSONObject();
                JSONObject resolutionInfo = new JSONObject();
                resolutionInfo.put("width",stream.resolutionWidth);
                resolutionInfo.put("height",stream.resolutionHeight);
                JSONObject parametersInfo = new JSONObject();
                parametersInfo.put("resolution",resolutionInfo);
                parametersInfo.put("framerate", stream.frameRate);
                videoInfo.put("parameters",parametersInfo);
                videoInfo.put("source",stream.getStreamSourceInfo().videoSourceInfo.type);
                mediaInfo.put("video", videoInfo);
                // The tag reads "video:<source>/resolution:<w>*<h>/", or "video:false/" without
                // video, and then the audio part.
                tag += "video:";
                tag += stream.getStreamSourceInfo().videoSourceInfo.type;
                tag += "/";
                tag += "resolution:";
                tag += stream.resolutionWidth;
                tag += "*";
                tag += stream.resolutionHeight;
                tag += "/";
            } else {
                mediaInfo.put("video", false);
                tag += "video:";
                tag += "false";
                tag += "/";
            }
            if(stream.hasAudio()) {
                JSONObject audioInfo = new JSONObject();
                audioInfo.put("source", stream.getStreamSourceInfo().audioSourceInfo.type);
                putAutoMix(stream, audioInfo);
                mediaInfo.put("audio", audioInfo);
                tag += "audio:";
                tag += stream.getStreamSourceInfo().audioSourceInfo.type;
                tag += "/";
            } else {
                mediaInfo.put("audio", false);
                tag += "audio:";
                tag += "false";
                tag += "/";
            }

            requestData.put("media", mediaInfo);
            if (stream.getAttributes() != null) {
                requestData.put("attributes", new JSONObject(stream.getAttributes()));
            }

            eventTracker.track(new PublishEvent("publish", stream.id(), "", "", "", tag, trackerExecutor, eventLock));
            if (stateHolder != null) {
                stateHolder.getOnFlag().onPublished(stream);
            }

            // Publishes record their start time in the same map as subscribes.
            subscribeTimes.put(stream.id(), System.currentTimeMillis());

            Long reqId = publishSequence.incrementAndGet();
            publishIds.put(stream.id(), reqId);

            sendMessage("publish", requestData, args -> {
                if (getCallbackArg(0, args).equals("ok")) {
                    JSONObject result = (JSONObject) args[1];
                    if (result != null) {
                        final String id = result.optString("id");
                        // A different entry, a newer publish or the 0 written by cancelPublish,
                        // makes this reply stale: the server's channel is unpublished and the
                        // caller fails.
                        if (publishIds.get(stream.id()) != reqId){
                            unpublish(id, null);
                            notifyFailure(callback, new OwtError("publish signal cancelled."));
                            return;
                        }

                        try {
                            Optional<ChannelEventTracker> tracker =
                                    eventTracker.getChannelEventTracker(stream.id());
                            // A send channel with isPublished true and no receive tracks.
                            final Subscription channel = createChannel(id, false, false,
                                    tracker, true, true);

                            if (this.stateHolder != null){
                                this.stateHolder.getOnFlag().markPublished(id);
                            }
                            if (eventSink != null) {
                                eventSink.onPeerStream(channel, stream);
                            }

                            tracker.ifPresent(
                                    channelEventTracker -> channelEventTracker.track(
                                            new OnSetupChannelSuccessEvent(id)));
                            if (callback != null) {
                                // Kept under the server's channel id until "ready" triggers
                                // completePublish.
                                publishCallbacks.put(result.getString("id"), callback);
                            }

                            if (channel != null) {
                                channel.publish(stream, options);
                            }
                        } catch (JSONException e) {
                            CheckCondition.DCHECK(e);
                        }
                    }
                } else {
                    notifyFailure(callback, new OwtError(getCallbackArg(1, args)));
                    return;
                }
            });
        } catch (JSONException e) {
            CheckCondition.DCHECK(e);
        }

        // Video is disabled after the request has been sent, not in the reply handler.
        if (options != null && options.muteVideo) {
            stream.disableVideo();
        }
    }

    /**
     * Cleans up on the work thread.
     */
    @Override
    public void cleanupRemoteStreamAsync(RemoteStreamInfo stream) {
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                 cleanupRemoteStream(stream);
            }
        });
    }

    /**
     * Appends "-audio", e.g. "s1" gives "s1-audio".
     */
    public final String getAudioTrackId(String trackId) {
        return StringConcat.concat(trackId, "-audio");
    }

    /**
     * An empty list sends nothing; the request is {"ids": [...]} and the reply goes to the
     * large-conference handler when largeConfInfoCheck is set.
     */
    public void queryParticipantInfo(final List<String> pids){
        if (CollectionUtils.isEmpty(pids)){
            return;
        }

        final JSONObject requestData;
        try {
            JSONArray pidArray = new JSONArray(pids);

            requestData = new JSONObject();
            requestData.put("ids", pidArray);
        } catch (JSONException e) {
            OwtLog.w("ConfClient", "queryParticipantInfoInner JSONException:" + Log.getStackTraceString(e));
            CheckCondition.DCHECK(e);
            return;
        }
        Log.d("ConfClient", "queryParticipantInfoInner:" + CollectionUtils.toString(pids));

        sendMessage("get-participants-and-streams", requestData, args -> {
            if (getCallbackArg(0, args).equals("ok")) {
                JSONObject result = (JSONObject) args[1];
                if (result == null){
                    OwtLog.i("ConfClient", "queryParticipantInfoInner result null pids:"
                            + CollectionUtils.toString(pids));
                    return;
                }
                if (this.largeConfInfoCheck){
                    handleGetParticipantsAndStreamsAck(result, pids);
                } else {
                    handleParticipantsAndStreams(result, pids);
                }
            } else {
                OwtLog.e("ConfClient", "queryParticipantInfoInner fail:" + CollectionUtils.toString(pids));
            }
        });
    }


    /**
     * Marks the room disconnected and tracks the failure; the error text may be JSON with "type"
     * and "message", else the event gets -1 and "". The join callback fails on workExecutor.
     */
    @Override
    public void onConnectFailed(String error) {
        OwtLog.d("OWT", "Failed to connect to the conference room: " + error);

        CheckCondition.DCHECK(workExecutor);

        setRoomStatus(OwtSessionClient.ConnectionState.DISCONNECTED);
        if (this.stateHolder != null){
            this.stateHolder.getStore().endJoin();
        }
        if (this.mcsConfigHelper.getSdkConfig().isEnableCommonStats()){
            int errCode = -1;
            String errMsg = "";
            try {
                JSONObject errObj = new JSONObject(error);
                errCode = errObj.getInt("type");
                errMsg = errObj.getString("message");
            } catch (JSONException e) {
            }
            boolean linkClient = this.mcsConfigHelper.getSignalConfig().enableLinkClient();
            eventTracker.track(new ConnectFailedEvent(errCode, errMsg, linkClient));
        }
        shutdownStats(new CommonErrorEvent("error","connect","0","room_connect_failed"));

        workExecutor.execute(() -> {
            if (signalingChannel != null) {
                disconnectSignalingChannel("onRoomConnectFailed in executor");
                signalingChannel = null;
            }
            notifyFailure(joinCallback, ErrorParser.parseError(error));
            joinCallback = null;
        });
    }

    /**
     * Double-checked creation: the volatile read skips the lock once a source exists.
     */
    public final CompositorVideoSource getOrCreateCompositorSource(){
        CompositorVideoSource source = this.compositorVideoSource;
        if (source != null) {
            return source;
        }
        synchronized (this.compositorLock) {
            if (this.compositorVideoSource == null) {
                this.compositorVideoSource =
                        CompositorVideoSource.create(this.compositorHelper);
            }
            return this.compositorVideoSource;
        }
    }

    /**
     * Same request as queryParticipantInfo, with the AckState passed to the reply handlers.
     */
    public void queryParticipantInfoWithCallback(final List<String> pids, AckState ackState){
        if (CollectionUtils.isEmpty(pids)){
            return;
        }

        final JSONObject requestData;
        try {
            JSONArray pidArray = new JSONArray(pids);

            requestData = new JSONObject();
            requestData.put("ids", pidArray);
        } catch (JSONException e) {
            OwtLog.w("ConfClient", "queryParticipantInfoInner JSONException:" + Log.getStackTraceString(e));
            CheckCondition.DCHECK(e);
            return;
        }
        Log.d("ConfClient", "queryParticipantInfoInner:" + CollectionUtils.toString(pids));

        sendMessage("get-participants-and-streams", requestData, args -> {
            if (getCallbackArg(0, args).equals("ok")) {
                JSONObject result = (JSONObject) args[1];
                if (result == null){
                    OwtLog.i("ConfClient", "queryParticipantInfoInner result null pids:"
                            + CollectionUtils.toString(pids));
                    return;
                }
                if (this.largeConfInfoCheck){
                    handleGetParticipantsAndStreamsAckV2(result, pids, ackState);
                } else {
                    handleParticipantsAndStreamsAck(result, pids, ackState);
                }
            } else {
                OwtLog.e("ConfClient", "queryParticipantInfoInner fail:" + CollectionUtils.toString(pids));
            }
        });
    }

    public OwtThreadExecutor getThreadExecutor() {
        return this.threadExecutor;
    }

    /**
     * An empty list only logs; the reply goes to handleGetParticipantsNetworkState.
     */
    public void queryParticipantNetworkState(final List<String> pids){
        if (CollectionUtils.isEmpty(pids)){
            Log.d("ConfClient", "queryParticipantNetworkStateInner without pids");
            return;
        }

        final JSONObject requestData;
        try {
            JSONArray pidArray = new JSONArray(pids);
            requestData = new JSONObject();
            requestData.put("ids", pidArray);
        } catch (JSONException e) {
            OwtLog.w("ConfClient", "queryParticipantNetworkStateInner JSONException:" + Log.getStackTraceString(e));
            CheckCondition.DCHECK(e);
            return;
        }
        Log.d("ConfClient", "queryParticipantNetworkStateInner:" + CollectionUtils.toString(pids));

        sendMessage("query-participants-networkstate", requestData, args -> {
            if (getCallbackArg(0, args).equals("ok")) {
                JSONObject result = (JSONObject) args[1];
                if (result == null){
                    OwtLog.i("ConfClient", "queryParticipantNetworkStateInner result null");
                    return;
                }
                handleGetParticipantsNetworkState(result);
            } else {
                OwtLog.e("ConfClient", "queryParticipantNetworkStateInner fail:" + CollectionUtils.toString(pids));
            }
        });
    }

    /**
     * Observers hear it on workExecutor.
     */
    @Override
    public void onSignalHeartbeatAlive() {
        OwtLog.i("OWT", "onRoomHeartbeatAlive.");
        CheckCondition.DCHECK(workExecutor);
        workExecutor.execute(() -> {
            for (OwtSessionClient.McsListener observer : observers) {
                observer.onSignalHeartbeatAlive();
            }
        });
    }

    // ---- from ConferenceClientBase.java ----
    private static final int MESSAGE_MAX_RETRY_COUNT = 2;
    /**
     * Used as the logout timeout in leaveRoom and the ack wait in syncSendSignalMessage; 2000 /
     * 1000 gives the "2 seconds" in the timeout text.
     */
    private static final long SEND_MESSAGE_TIMEOUT_IN_MS = 2000;

    /**
     * From DISCONNECTED it only releases resources and uploads logs. Otherwise it stops stats and
     * monitors, and either closes at once or logs out with a timeout fallback.
     */
    public final void leaveRoom() {
        threadExecutor.checkValidWorkThread();
        if (isRoomStatus(OwtSessionClient.ConnectionState.DISCONNECTED)) {
            OwtLog.w(TAG, "Wrong room status when leave.");
            releaseResources();
            releaseContext();

            uploadLogs();
            return;
        }
        OwtLog.i(TAG, "ConferenceClient leave");
        if (sessionConfig.getProperty(OwtSessionConfig.GrayKey.FIX_ONEPC_SUB_SSRC_ISSUE)) {
            if (isRoomStatus(OwtSessionClient.ConnectionState.CONNECTING)) {
                boolean enableLinkClient = mcsConfigHelper.getSignalConfig().enableLinkClient();
                // Leaving while CONNECTING with FIX_ONEPC_SUB_SSRC_ISSUE set tracks ErrorCodeEvent
                // 3016.
                eventTracker.track(new ErrorCodeEvent(3016, "user_leave", enableLinkClient));
            }
        }

        shutdownStats(new LeaveReasonEvent("user_leave"));
        if (failoverHandler != null) {
            failoverHandler.getSignalMonitor().stop();
        }
        if (pingScheduler != null) {
            pingScheduler.stopMonitor();
        }
        if (statsCollector != null) {
            statsCollector.stop();
        }
        if (roomInfo != null) {
            OwtLog.i(TAG, "participantStreamsMap size : " + roomInfo.participantStreamsSize() + " remoteStream size : " + roomInfo.remoteStreamSize());
        }

        statistics.removetMcsTimeSyncObserver(endToEndDelayStats);
        // With FIX_SIGNALING_LOGOUT, a room that never connected is closed without a logout
        // message.
        if (getConfig().getProperty(OwtSessionConfig.GrayKey.FIX_SIGNALING_LOGOUT) && !isRoomStatus(OwtSessionClient.ConnectionState.CONNECTED)) {
            closeInternal("leave without connected");
            return;
        }
        // Shared with LogoutTimeoutTask; the ack closes only if its compareAndSet claims the flag
        // first.
        final AtomicBoolean isPlanBLogout = new AtomicBoolean(false);
        ThreadHelper.getScheduler().schedule(new LogoutTimeoutTask(
                this, isPlanBLogout
        ), SEND_MESSAGE_TIMEOUT_IN_MS, TimeUnit.MILLISECONDS);
        // Channels and resources are released before the logout is sent, so they go even if no ack
        // arrives.
        closeAllPeerConnectionChannels();
        releaseResources();
        sendMessage("logout", null, info -> {
            CheckCondition.DCHECK(getCallbackArg(0, info).equals("ok"));
            if (isPlanBLogout.compareAndSet(false, true)) {
                closeInternal("logout success");
            }
        });
    }

    /**
     * Subscribes on the work thread.
     */
    public void postSubscribe(RemoteStreamInfo stream, SubscribeOptions options, ActionCallback<PublishResult> callback) {
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                subscribeRemoteStream(stream, options, callback);
            }
        });
    }
    /**
     * When set, its subscription monitor hears when streams are subscribed and cleaned up.
     */
    public FailoverHandler failoverHandler;
    /**
     * Together with transcoding, adds supportMaskFrame to each session description.
     */
    public boolean maskFrameEnabled;
    /**
     * cleanupRemoteStream's callers remove streams from it when they unsubscribe.
     */
    public StreamSubscriptionCache subscriptionCache = new StreamSubscriptionCache();

    /**
     * Returns the transaction-support flag.
     */
    @Override
    public boolean isReconnecting() {
        return mcsConfigHelper.getSignalConfig().isSupportTransaction();
    }

    /**
     * Setting the sequence to 0 makes an in-flight subscribe reply stale. A completed
     * subscription's result is released; an uncompleted one is unsubscribed and its callback
     * dropped without being called.
     */
    public final void cleanupRemoteStream(RemoteStream stream) {
        if (stream != null) {
            seqByStreamId.put(stream.id(), 0L);
            Subscription channel = findChannel(stream.id());
            if (channel != null) {
                if (channel.publishResult != null) {
                    channel.publishResult.release();
                } else {
                    applySubscriptionSettings(channel.key, null);
                    subscribeCallbacks.remove(channel.key);
                }
            }
            if (failoverHandler != null) {
                failoverHandler.getSubscriptionMonitor().onStreamUnsubscribed(stream);
            }
        }
    }

    /**
     * Holds the event and returns true only while pieces are arriving; otherwise the caller
     * handles it.
     */
    public boolean queueEvent(ConferenceEventType type, JSONObject event) {
        if (graySwitchEnabled) {
            pendingEvents.add(new PendingEvent(type, event));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets the shared window rotation context.
     */
    @Override
    public void setWindowContext(WindowRotationContextHelper.WindowContext context) {
        WindowRotationContextHelper.setWindowContext(context);
    }

    /**
     * Ignored.
     */
    @Override
    public void onSignalMessage(JSONObject msg) {}

    /**
     * Stops the channel without telling its subscriber.
     */
    public void stopSession(String sessionId) {
        stopSessionInternal(sessionId, false);
    }

    /**
     * Only logs; nothing is subscribed.
     */
    public void subscribeBatch(List<CallbackBundle> list) {
        Logging.d(TAG, "batch sub is not supported in ConferenceClient.");
    }

    /**
     * Leaves the room on the work thread.
     */
    @Override
    public void release() {
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                leaveRoom();
            }
        });
    }

    /**
     * Tracks readiness with the time since the channel's recorded start, or -1 when none was
     * recorded.
     */
    public final void reportChannelReady(String channelId) {
        PeerConnectionChannel channel = findChannel(channelId, false);
        if (channel != null) {
            Optional<ChannelEventTracker> trackerOptional = eventTracker.getChannelEventTracker(channel.getStatsChannelId());
            long timeCost = -1;
            Long startTime = subscribeTimes.get(channel.getStatsChannelId());
            if (startTime != null) {
                timeCost = System.currentTimeMillis() - startTime;
            }
            long finalTimeCost = timeCost;
            trackerOptional.ifPresent(tracker -> {
                tracker.track(new OnChannelReadyEvent(finalTimeCost));
            });
        }
    }

    /**
     * Allowed only while CONNECTED. Null options subscribe audio and video with no parameters;
     * otherwise a track is subscribed only when its options are set.
     */
    public final void subscribeRemoteStream(RemoteStreamInfo stream, SubscribeOptions options, ActionCallback<PublishResult> callback) {
        CheckCondition.RCHECK(stream);
        if (!isRoomStatus(OwtSessionClient.ConnectionState.CONNECTED)) {
            notifyFailure(callback, new OwtError("Wrong room status."));
            eventTracker.track(new CommonErrorEvent("error", "subscribe", "0", "Wrong room status."));
            return;
        }
        addRemoteStream(stream);
        boolean subscribeVideo = options == null || options.videoOptions != null;
        boolean subscribeAudio = options == null || options.audioOptions != null;
        boolean interpretation = subscribeAudio && options != null && options.simultaneousInterpretation;
        try {
            JSONObject media = new JSONObject();
            String mediaInfo;
            if (subscribeVideo) {
                JSONObject video = new JSONObject();
                video.put("from", stream.id());
                if (options != null) {
                    // Resolution is kept unless this is a screen cast with screen-share
                    // optimization.
                    boolean keepResolution = stream.getVideoContentType() != RemoteStream.VideoContentType.Screencast
                            || !options.videoOptions.isScreenShareOptimized();
                    video.put("parameters", options.videoOptions.toParameters(keepResolution, false));
                }
                media.put("video", video);
                // The tag reads e.g. "video:<content type>/resolution:640*360/audio:true/".
                mediaInfo = "video:" + stream.getVideoContentType().getValue() + "/";
                if (options != null) {
                    mediaInfo = mediaInfo + "resolution:" + options.videoOptions.getWidth() + "*"
                            + options.videoOptions.getHeight() + "/";
                }
            } else {
                media.put("video", false);
                mediaInfo = "video:false/";
            }
            if (subscribeAudio) {
                JSONObject audio = new JSONObject();
                audio.put("from", stream.id());
                media.put("audio", audio);
                mediaInfo = mediaInfo + "audio:true/";
            } else {
                media.put("audio", false);
                mediaInfo = mediaInfo + "audio:false/";
            }
            JSONObject message = new JSONObject();
            message.put("media", media);
            if (subscribeVideo) {
                String simulcastSubscription = mcsConfigHelper.getSimulcastConfigHelper().simulcastSubscription2String();
                if (!simulcastSubscription.isEmpty()) {
                    try {
                        message.put("simulcastSubscriptionInfo", new JSONObject(simulcastSubscription));
                    } catch (JSONException e) {
                        Logging.w(TAG, "Invalid simulcastSubscriptionInfo:".concat(simulcastSubscription));
                    }
                }
            }
            getAudioDeviceControl().enableSfuAudioMixer(isAudioMixerEnabled());
            JSONObject properties = new JSONObject();
            if (mcsConfigHelper.getAudioTransportConfig().isSupportOpusExtendInbandFec()) {
                properties.put("opusExtendInbandFec", true);
            }
            // In mixer mode the subscription is "selective" unless it is an interpretation
            // subscription and interpretation is supported.
            if (isAudioMixerEnabled()
                    && (!mcsConfigHelper.getAudioTransportConfig().isSupportSimultaneousInterpretation() || !interpretation)) {
                properties.put("type", "selective");
            }
            if (properties.length() > 0) {
                message.put("properties", properties);
            }
            eventTracker.track(new PublishEvent("subscribe", stream.id(), stream.id(), stream.origin(),
                    stream.origin(), mediaInfo, trackerExecutor, eventLock));
            subscribeTimes.put(stream.id(), System.currentTimeMillis());
            // The sequence is recorded before sending so that a later request or cleanup can
            // invalidate this reply.
            Long seq = publishSequence.incrementAndGet();
            seqByStreamId.put(stream.id(), seq);
            if (failoverHandler != null) {
                failoverHandler.getSubscriptionMonitor().onStreamSubscribing(stream);
            }
            sendMessage("subscribe", message, result -> handleSubscribeResponse(this, stream, seq, callback,
                    subscribeAudio, subscribeVideo, interpretation, options, result));
        } catch (JSONException e) {
            CheckCondition.DCHECK(e);
        }
    }

    /**
     * Non-null interceptors are added once; duplicates are logged and skipped.
     */
    @Override
    public void addInterceptor(ChannelEventInterceptor interceptor) {
        CheckCondition.RCHECK(interceptor);
        if (interceptors.contains(interceptor)) {
            Log.w(TAG, "Skipped adding a duplicated observer.");
            return;
        }
        interceptors.add(interceptor);
    }

    /**
     * Removes the stream from the room.
     */
    public void cleanupOnStreamRemoved(String streamId) {
        OwtLog.i(LOG_TAG, "cleanupOnStreamRemoved streamId " + streamId);
        doRemoveStream(streamId);
    }

    /**
     * Detaches valid media from the compositor. For a screen cast, the paired camera is
     * unsubscribed when this is its only reference, and dropped from the cache whenever it was
     * subscribed.
     */
    public void onDetachMediaStream(RemoteStream stream) {
        if (stream != null && compositorHelper != null) {
            OwtLog.i(LOG_TAG, "onDetachMediaStream");
            MediaStream mediaStream = stream.mediaStream;
            if (mediaStream != null && mediaStream.isValid()) {
                compositorHelper.detachMediaStream(false, stream.id(), stream.mediaStream);
            }
            RemoteStreamInfo conferenceStream = CastUtil.cast(stream, RemoteStreamInfo.class);
            if (conferenceStream != null
                    && RemoteStream.VideoContentType.Screencast.equals(conferenceStream.getVideoContentType())) {
                // Drop the camera stream that belongs to the detached screencast.
                RemoteStreamInfo cameraStream = findCompositorStream(conferenceStream, RemoteStream.VideoContentType.Camera);
                if (cameraStream != null && cameraStream.getSubscribeInfo().getChannel() != null) {
                    Logging.i(LOG_TAG, "cancel video stream subscription");
                    if (cameraStream.getSubscribeInfo().getReferenceCount() == 1) {
                        unsubscribe("ConferenceClient", cameraStream, true);
                    }
                    subscriptionCache.remove(cameraStream);
                }
            }
        }
    }

    /**
     * True only with a room whose audio mixer is on.
     */
    public boolean isAudioMixerEnabled() {
        ConferenceSession session = roomInfo;
        return session != null && session.audioMixerEnabled;
    }

    /**
     * Created on first use with the factory.
     */
    @Override
    public IAudioProcessCtl getAudioProcessControl() {
        if (audioProcessCtl == null) {
            audioProcessCtl = new AudioProcessingCtl(pcFactory);
        }
        return audioProcessCtl;
    }

    /**
     * The log directory path, or null before parseToken made one.
     */
    @Override
    public String getVersion() {
        File dir = logDir;
        if (dir == null) {
            return null;
        }
        return dir.getAbsolutePath();
    }

    /**
     * Removes each stream the participant owns, from a copy of the set, then removes the
     * participant without notifying its listeners.
     */
    public final void cleanupOnUserLeft(final String pid) {
        OwtLog.i(LOG_TAG, "cleanupOnUserLeft pid " + pid);
        ConferenceSession session = roomInfo;
        Map<String, Set<String>> current = session != null ? session.participantStreams : null;
        if (current == null) {
            return;
        }
        Set<String> sids = current.get(pid);
        if (sids != null && sids.size() > 0) {
            Set<String> toCleanup = new HashSet<>(sids);
            Iterator<String> it = toCleanup.iterator();
            while (it.hasNext()) {
                String sid = it.next();
                cleanupOnStreamRemoved(sid);
            }
        }
        removeStream(pid, false);
    }

    /**
     * True only with a room that has transcoding on.
     */
    public boolean isTranscodingEnabled() {
        ConferenceSession session = roomInfo;
        return session != null && session.transcodingEnabled;
    }

    /**
     * Observers hear it on workExecutor.
     */
    @Override
    public void onSignalHeartbeatTimeout() {
        OwtLog.i(TAG, "onRoomHeartbeatTimeout.");
        CheckCondition.DCHECK(workExecutor);
        workExecutor.execute(() -> {
            for (OwtSessionClient.McsListener observer : observers) {
                observer.onSignalHeartbeatTimeout();
            }
        });
    }

    /**
     * On the work thread: uploads logs, disposes channels, closes signaling, drops the join
     * callback, closes the helper and context, and clears roomInfo last, so isActive stays true
     * until the end.
     */
    public final void closeInternal(String cause) {
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                BuilderLogs.appendAndLog(new StringBuilder("close internal, cause: "), cause, TAG);
                uploadLogs();
                closeAllPeerConnectionChannels();
                closeSignalingChannel(cause);
                joinCallback = null;
                sessionHelper.close();
                releaseContext();
                synchronized (stateLock) {
                    if (roomInfo != null) {
                        OwtLog.i(TAG, "participantStreamsMap size : " + roomInfo.participantStreamsSize() + " remoteStream size : " + roomInfo.remoteStreamSize());
                    }
                    roomInfo = null;
                }
            }
        });
    }

    public final void sendSessionDescription(String sessionId, SessionDescription description) {
        try {
            // The google-ice option is stripped before the description is sent.
            SessionDescription sdp = new SessionDescription(description.type,
                    description.description.replaceAll("a=ice-options:google-ice\r\n", ""));
            JSONObject options = new JSONObject();
            // Every description advertises CVO and B-frame support; the other flags follow the
            // audio transport config and room state.
            options.put("supportCVO", 1);
            options.put("supportBFrame", 1);
            AudioTransportConfig audioTransportConfig = mcsConfigHelper.getAudioTransportConfig();
            if (audioTransportConfig.isSupportRed()) {
                options.put("supportAudioRed", 1);
            }
            if (audioTransportConfig.isSupportCSRC()) {
                options.put("supportCSRC", 1);
            }
            if (audioTransportConfig.isSupportRoundTripRTT()) {
                options.put("supportRoundRTT", 1);
            }
            if (audioTransportConfig.isSupportNewRedLogic()) {
                options.put("supportNewRedLogic", 1);
            }
            if (audioTransportConfig.isSupportLossRateBasedRR()) {
                options.put("supportLossRateBasedRR", 1);
            }
            if (isAudioMixerEnabled()) {
                options.put("supportExtLossRate", 1);
            }
            if (audioTransportConfig.isSupportRTCPDelay()) {
                options.put("supportRTCPDelay", 1);
            }
            if (maskFrameEnabled && isTranscodingEnabled()) {
                options.put("supportMaskFrame", 1);
            }
            // Simulcast stream info is added only while a publish callback is still pending for
            // this channel.
            if (publishCallbacks.containsKey(sessionId)) {
                String firstVideoTrackId = mcsConfigHelper.getSimulcastConfigHelper()
                        .getFirstVideoTrackIdFromSessionDescription(description.type.canonicalForm(),
                        description.description);
                if (!firstVideoTrackId.isEmpty()) {
                    String simulcastStreams = mcsConfigHelper.getSimulcastConfigHelper()
                            .simulcastStream2String(firstVideoTrackId);
                    if (!simulcastStreams.isEmpty()) {
                        try {
                            options.put("simulcastStreamsInfo", new JSONArray(simulcastStreams));
                        } catch (JSONException e) {
                            Logging.w(TAG, "Invalid simulcastStreamsInfo:".concat(simulcastStreams));
                        }
                    }
                }
            }
            JSONObject signaling = new JSONObject();
            signaling.put("type", sdp.type.toString().toLowerCase(Locale.US));
            signaling.put("sdp", sdp.description);
            signaling.put("options", options);
            JSONObject message = new JSONObject();
            message.put("id", sessionId);
            message.put("signaling", signaling);
            // Sent as "soac" with no callback.
            sendMessage("soac", message, null);
        } catch (JSONException e) {
            CheckCondition.DCHECK(e);
        }
    }

    /**
     * Blocks the caller up to 2000 ms: "ok" returns the data as JSON, or {} for a single-argument
     * ack; failure throws with status and reason, and no ack throws TimeoutException.
     */
    public final JSONObject syncSendSignalMessage(final String action, final JSONObject msg)
            throws Exception {
        final CountDownLatch countDown = new CountDownLatch(1);
        final AtomicReference<Object[]> response = new AtomicReference<>();
        sendMessage(action, msg, result -> {
            response.set(result);
            countDown.countDown();
        });
        if (countDown.await(SEND_MESSAGE_TIMEOUT_IN_MS, TimeUnit.MILLISECONDS)) {
            String status = getCallbackArg(0, response.get());
            String data = response.get().length > 1 ? getCallbackArg(1, response.get()) : "{}";
            if ("ok".equals(status)) {
                Log.d(TAG, "syncSendSignalMessage success, req:{type:" + action + ", msg:"
                    + msg + "} -> rsp:{status:" + status + ", data:" + data + "}");
                return new JSONObject(data);
            } else {
                if ("checkQpsPermissionFailed".equals(data)
                    && participantQueue != null) {
                    participantQueue.start();
                }
                throw new Exception("send message:" + action + " failed, status:" + status + ", reason:" + data);
            }
        } else {
            throw new TimeoutException("wait message:" + action + " ack more then " + SEND_MESSAGE_TIMEOUT_IN_MS / 1000 + " seconds");
        }
    }

    /**
     * On the work thread, turns the VAD-change notifier on or off for the channel's main audio
     * SSRC, narrowed to int; a bad SSRC is logged.
     */
    @Override
    public void setVideoEnabled(String sessionId, boolean enabled) {
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                PeerConnectionChannel channel = findChannel(sessionId, false);
                if (channel != null) {
                    String audioMainSsrc = channel.getAudioMainSsrc();
                    try {
                        int audioSsrc = (int) Long.parseLong(audioMainSsrc);
                        getAudioDeviceControl()
                            .enableStreamVadChangedNotifier(audioSsrc, sessionId, enabled);
                        OwtLog.i(TAG, "EnableStreamVadChangedNotifier, sessionId: " + sessionId + ", enable: " + enabled);
                    } catch (Exception ex) {
                        OwtLog.e(TAG, "fail to EnableStreamVadChangedNotifier, " + ex.getMessage());
                    }
                }
            }
        });
    }

    // ---- written from the callers ----

    /**
     * The server says a stream is ready (cleanupStream): a pending subscribe completes once its
     * media arrived too; before that the channel is marked ready-pending and onAddStream completes
     * it.
     */
    public final void handleStreamReady(String streamId) {
        if (!subscribeCallbacks.containsKey(streamId)) {
            return;
        }
        Subscription subscription = findChannel(streamId, false);
        if (subscription == null) {
            return;
        }
        if (subscription.isStreamAdded()) {
            completeSubscribe(streamId);
        } else {
            subscription.setReadyPending(true);
        }
    }

    /** The server's stream error {id, data}: the stream's pending publish or subscribe fails. */
    @Override
    public void onStreamError(JSONObject error) {
        // optString gives "" for a missing id, and such an error is ignored; a missing "data"
        // reports "stream error".
        String streamId = error.optString("id");
        if (!streamId.isEmpty()) {
            onStreamFailed(streamId, error.optString("data", "stream error"));
        }
    }

    // ---- from ConferenceClientBase.java (the client's visitStreams and publishStream) ----
    @Override
    public void visitStreams(Visitor2<RemoteStream> visitor) {
        // Hidden streams are skipped, and the walk stops when the visitor returns true.
        ConferenceSession session = roomInfo;
        if (session != null) {
            List<RemoteStreamInfo> streams = session.remoteStreams;
            if (streams != null && visitor != null) {
                for (RemoteStreamInfo stream : streams) {
                    if (isStreamVisible(stream) && visitor.visit(stream)) {
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void visitParticipants(Visitor2<Participant> visitor) {
        // As visitStreams, over the room's participants; no room visits nothing.
        ConferenceSession session = roomInfo;
        if (session != null && visitor != null) {
            for (Participant participant : session.participants) {
                if (visitor.visit(participant)) {
                    return;
                }
            }
        }
    }

    @Override
    public void publishStream(ILocalStream stream, TrackConfig options, ActionCallback<ConnectionOperation> callback) {
        // The stream must be a LocalStream, otherwise the cast throws ClassCastException. The
        // ConnectionOperation result is passed on to the caller.s callback.
        publishLocalStream((LocalStream) stream, options, new ActionCallback<ConnectionOperation>() {
            @Override
            public void onSuccess(ConnectionOperation publication) {
                ActionCallbackUtil.onSuccess(callback, publication);
            }

            @Override
            public void onFailure(OwtError error) {
                ActionCallbackUtil.onFail(callback, error);
            }
        });
    }

    // ---- the client members its interfaces ask for ----
    public final Subscription findChannel(String id) {
        // Lookup only; nothing is created.
        return findChannel(id, false);
    }

    /** The id of the channel that subscribes this stream (the stream id when there is none). */
    public final String getSubscribeChannelId(String streamId) {
        Subscription channel = findChannel(streamId, false);
        return channel != null ? channel.getChannelId() : streamId;
    }

    /** A stream whose "visible" attribute is "hidden" is left out of the visits. */
    public final boolean isStreamVisible(RemoteStreamInfo stream) {
        Map<String, String> attributes = stream.getAttributes();
        return attributes == null || !"hidden".equals(attributes.get("visible"));
    }

    /** Records the remote stream in the room before it is subscribed. */
    @Override
    public void addRemoteStream(RemoteStream remoteStream) {
        // Ignored unless the stream is a RemoteStreamInfo, a room exists and the room does not
        // hold its id yet.
        RemoteStreamInfo info = CastUtil.cast(remoteStream, RemoteStreamInfo.class);
        ConferenceSession session = roomInfo;
        if (info != null && session != null && !session.containsStream(info.id())) {
            session.remoteStreams.add(info);
        }
    }

    /**
     * Null when there is no factory.
     */
    @Override
    public ILocalStream getLocalStream() {
        return compositeStreamFactory != null ? compositeStreamFactory.getLocalStream() : null;
    }

    /** The SDK's own log switch and the engine's log level ("verbose", "info", "warning", "error"). */
    @Override
    public void setLogging(boolean enable, String level) {
        // Unknown levels use info; with enable false the engine's output is LS_NONE whatever the
        // level.
        OwtLog.setOptCofLog(enable);
        Logging.Severity severity = Logging.Severity.LS_INFO;
        if ("verbose".equalsIgnoreCase(level)) {
            severity = Logging.Severity.LS_VERBOSE;
        } else if ("warning".equalsIgnoreCase(level)) {
            severity = Logging.Severity.LS_WARNING;
        } else if ("error".equalsIgnoreCase(level)) {
            severity = Logging.Severity.LS_ERROR;
        }
        Logging.enableLogToDebugOutput(enable ? severity : Logging.Severity.LS_NONE);
    }

    /** Drops every listener the host registered; the room and its channels stay. */
    @Override
    public void reset() {
        // Observers are cleared under their own lock, the same one onDataReceived holds.
        synchronized (observers) {
            observers.clear();
        }
        interceptors.clear();
        clientListener = null;
        statsListener = null;
        eventSink = null;
    }

    /**
     * Forwarded as a "cursor" event from the owner; the timestamp and stream id are not passed on.
     */
    @Override
    public void onCursorMessage(String owner, String message, long timestamp, String streamId) {
        workExecutor.execute(() -> onChannelMessage(this, "cursor", message, owner));
    }

    /** The room's statistics run from the join on. */
    public final void startStatsTimers() {
        // Starts the tracker's stats.
        eventTracker.startStats();
    }

    /** True when every media channel's ICE connection is up (or there is none). */
    public final boolean areAllChannelsConnected() {
        // A channel in any ICE state other than CONNECTED or COMPLETED makes this false.
        for (Subscription channel : channels.values()) {
            PeerConnection.IceConnectionState state = channel.iceConnectionState;
            if (state != PeerConnection.IceConnectionState.CONNECTED
                    && state != PeerConnection.IceConnectionState.COMPLETED) {
                return false;
            }
        }
        return true;
    }

    /** Stops the channel of that id and drops it; with notify, a subscription's caller hears it. */
    public final void stopSessionInternal(String sessionId, boolean notify) {
        // Publish callbacks are untouched; a subscribe callback under the id is removed even when
        // notify is false.
        Subscription channel = channels.remove(sessionId);
        if (channel == null) {
            return;
        }
        ActionCallback<PublishResult> callback = subscribeCallbacks.remove(sessionId);
        if (notify && callback != null) {
            notifyFailure(callback, new OwtError("session stopped"));
        }
        channel.dispose();
    }

    /** Ends the client's own subscription of the stream (the cause names the caller in the log). */
    public final void unsubscribe(String cause, RemoteStreamInfo stream, boolean release) {
        // The subscribe info is released before cleanup; the cache entry goes only when release is
        // true.
        OwtLog.i(LOG_TAG, cause + " unsubscribe " + stream.id());
        stream.getSubscribeInfo().release();
        cleanupRemoteStream(stream);
        if (release) {
            subscriptionCache.remove(stream);
        }
    }
}
