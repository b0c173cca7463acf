package unnamed;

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

public class ConferenceClient3 implements SignalingChannel.ChannelListener,
    PeerConnectionChannel.PeerConnectionChannelObserver, McsStatsObserver,
    ChannelEventInterceptor, OwtSessionClient, EndToEndDelayStats.EndToEndDelayMsgSender,
    PeerConnectionChannel.DataChannelMessageObserver {

  public static final String TAG = "ConferenceClient";

  /**
   * 20 MiB, that is 20 * 1024 * 1024 = 20,971,520 bytes.
   */
  public static final int MAX_LOG_FILE_BYTES = 20 * 1024 * 1024;
  public static final long CONNECT_RETRY_DELAY_MS = 2000L;
  public static final long REPORT_INTERVAL_MS = 2000L;
  public static final long BACKOFF_FACTOR = 8L;
  public static final int MAX_SUBSCRIBE_RETRIES = 10;
  public static final int DEFAULT_RETRY_TIMES = 2;
  public static final long DEFAULT_RETRY_INTERVAL = 2L;

  public static class PendingEvent {
    public final ConferenceEventType type;
    public final JSONObject data;

    public PendingEvent(ConferenceEventType type, JSONObject data) {
      this.type = type;
      this.data = data;
    }
  }

  public enum ConferenceEventType {
    STREAM_ADD,
    STREAM_REMOVE,
    STREAM_UPDATE,
    USER_JOIN,
    USER_LEFT
  }

  public int retryCount = 0;
  public long connectStartTime = -1L;
  public final ScheduledExecutorService trackerExecutor =
      Executors.newSingleThreadScheduledExecutor(ThreadUtils.createThreadFactory("owt-tracker"));
  public final Object stateLock = new Object();
  public final Object eventLock = new Object();
  public final Object trackerLock = new Object();
  public String clientId = "";
  public boolean graySwitchEnabled = false;
  public long requestSequence = 1L;
  public long lastStatsTimestamp = 0L;
  public int maxRetryTimes = 2;
  public int timeoutMs = 10000;
  public final Object eventQueueLock = new Object();
  public boolean roomJoined = false;
  public final List<PendingEvent> pendingEvents = new ArrayList<>();
  /**
   * Unregisters itself after detaching, so each remote stream is handled once per candidate set.
   */
  public final CandidateSet.Listener compositorListener = new CandidateSet.Listener() {
    @Override
    public void onRemoteStream(RemoteStreamInfo stream) {
      ConferenceClient3.this.detachMediaStream(stream);
      stream.getCandidateSet().removeListener(ConferenceClient3.this.compositorListener);
    }
  };

  public StreamCompositorHelper streamCompositorHelper;
  public volatile CompositorVideoSource compositorVideoSource;
  public OwtSessionClient.SessionObserver sessionObserver;
  public ConferenceObserver conferenceObserver;
  public EventSink eventSink;
  public boolean delayStatsEnabled;

  public OWTContext owtContext;
  public final PCFactoryProxy pcFactory;
  public final McsConfig mcsConfig;
  public final McsConfigHelper mcsConfigHelper;
  public Context androidContext;
  public final WebRTCStatistics statistics;

  public OwtSessionConfig sessionConfig;
  public final boolean dataChannelMessageEnabled;
  public ConnectionHandle sessionHelper;
  public OwtThreadExecutor threadExecutor;
  public PeerConnectionChannel.ExecutorServiceProvider executorProvider;
  public final WorkExecutor workExecutor;
  public final ScheduledExecutorService logExecutor;
  public final ScheduledExecutorService eventScheduler;
  public final SecureClientConfiguration clientConfig;

  public final List<OwtSessionClient.McsListener> observers;
  public final List<ChannelEventInterceptor> interceptors;

  public final ConcurrentHashMap<String, Subscription> channels;
  public final List<Subscription> mixedChannels;
  public final ConcurrentHashMap<String, ActionCallback<SubscribeResult>> subscribeCallbacks;
  public final ConcurrentHashMap<String, Long> seqByStreamId;
  public final ConcurrentHashMap<String, Long> publishIds;
  public AtomicLong publishSequence;
  public final ConcurrentHashMap<String, ActionCallback<ConnectionOperation>> publishCallbacks;
  public final ConcurrentHashMap<String, Long> subscribeTimes;

  public OwtSessionClient.ConnectionState roomStatus;

  public EventReporter eventTracker;
  // Participant id to the user id handed to remote streams of that origin.
  public final ConcurrentHashMap<String, String> streamAliases;
  public NetworkStatsReporter mediaStats;
  public StateHolder stateHolder;
  public CompositeStreamFactory compositeStreamFactory;
  public VideoCodecMonitor pingScheduler;
  public RoomController roomController;
  public VideoRenderBinder mcsErrorReporter;
  public boolean screenSmallWindowEnabled;
  public LifecycleTracker lifecycleTracker;

  public boolean connectPending;
  public ConferenceSession roomInfo;
  public boolean hasRemoteStreams;
  public ReportSender participantQueue;

  public ActionCallback<ConferenceSession> joinCallback;

  public boolean observerNotified;

  public ConferenceClient2 signalingChannel;
  public volatile PeerConnectionChannel.DataChannelMessageObserver dataChannelObserver;

  public boolean sendDataChannelMessages;
  public EndToEndDelayStats endToEndDelayStats;
  public IAudioProcessCtl audioProcessCtl;
  public IAudioDeviceCtl audioDeviceCtl;
  public IOwtCachePoolCtl cachePoolCtl;
  public IFileRotatingLogSink logSink;
  public File logDir;
  public String logFileName;
  public String roomId;
  public OwtSessionClient.MessageHandler clientListener;
  public ChannelTracker statsCollector;

  public boolean largeConfInfoCheck;
  public boolean fixLargeConfInfoSync;
  public boolean flashBluetoothAdapt;
  public boolean bigConfFullQuery;
  public List<String> pendingAddIds;
  public List<String> pendingParticipantIds;
  public Map<String, String> clientProperties;
  public boolean videoDecodeFallbackSwSubDegrade;

  public ConferenceClient3(Context context, OwtSessionConfig config,
                           SecureClientConfiguration clientConfig, OWTContext owtContext) {
    CheckCondition.DCHECK(clientConfig);
    this.owtContext = owtContext;
    pcFactory = owtContext.getPCFactoryProxy();
    mcsConfig = owtContext.getMcsConfig();
    mcsConfigHelper = owtContext.getMcsConfigHelper();
    androidContext = context;
    statistics = new WebRTCStatistics(mcsConfigHelper.getNativeMcsConfig());
    // A null config is replaced with defaults so the getProperty calls below can run
    // unconditionally.
    if (config == null) {
      config = new OwtSessionConfig();
    }
    sessionConfig = config;
    dataChannelMessageEnabled = config.getProperty(OwtSessionConfig.GrayKey.OPT_DATA_CHANNEL_MESSAGE);
    sessionHelper = ConnectionHandleFactory.create(this);
    OwtThreadExecutor executor = threadExecutor = new OwtThreadExecutor(getConfig()
        .getProperty(OwtSessionConfig.GrayKey.CHECK_OWT_THREAD));
    // The provider reads the workExecutor field each time it is called, not when it is built. That
    // is why it can be created before workExecutor is assigned below. Calling it before the
    // constructor finishes would return null.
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
    workExecutor = executor.getWorkExecutor("owt-client");
    logExecutor = Executors.newSingleThreadScheduledExecutor(ThreadUtils.createThreadFactory("owt-log-consumer"));
    eventScheduler = Executors.newSingleThreadScheduledExecutor(ThreadUtils.createThreadFactory("owt-stats"));
    OwtClientConfig owtClientConfig = OwtClientConfig.get();
    OwtLog.i(TAG, "isMediaProxyEnabled:" + owtClientConfig.isMediaProxyEnabled());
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
          // IPv6 candidates are disabled unless the session config enables IPv6 support.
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
    EventReporterImpl reporter = new EventReporterImpl(trackerExecutor, trackerLock, reporterConfig, false,
        factoryConfigHelper);
    eventTracker = reporter;
    reporter.bindClient(this);
    eventTracker.setInterceptor(this);
    streamAliases = new ConcurrentHashMap<>();
    (mediaStats = new NetworkStatsReporter()).setListener(this);
    stateHolder = new StateHolder();
    compositeStreamFactory = new CompositeStreamFactory(getConfig(), pcFactory.getMediaStreamFactory());
    // pingScheduler is registered both as a session listener and as an event interceptor.
    addSessionListener(pingScheduler = new VideoCodecMonitor(this));
    addInterceptor(pingScheduler);
    roomController = new DefaultRoomController(this);
    mcsErrorReporter = new VideoRenderBinder(this);
    // lifecycleTracker stays null unless the small-window option is on.
    if (screenSmallWindowEnabled = sessionConfig.getProperty(OwtSessionConfig.GrayKey.OPT_SCREEN_SMALL_WINDOW)) {
      lifecycleTracker = new LifecycleTracker(this);
    }
    clientProperties = new HashMap<>();
    largeConfInfoCheck = sessionConfig.getProperty(OwtSessionConfig.GrayKey.ENABLE_LARGE_CONF_INFO_CHECK);
    fixLargeConfInfoSync = sessionConfig.getProperty(OwtSessionConfig.GrayKey.FIX_LARGE_CONF_INFO_SYNC);
    flashBluetoothAdapt = sessionConfig.getProperty(OwtSessionConfig.GrayKey.OPT_FLASH_BLUETOOTH_ADAPT);
    // Both id lists stay null unless this option is on. Callers must check the flag before using
    // them.
    if (bigConfFullQuery = sessionConfig.getProperty(OwtSessionConfig.GrayKey.FIX_BIG_CONF_FULL_QUERY_ISSUE)) {
      pendingAddIds = ListUtils.newSafeList();
      pendingParticipantIds = ListUtils.newSafeList();
    }
    // This is a static field, so the value applies to every client in the process, and the last
    // client built wins.
    WebrtcGrayConfig.sEnableCameraVideoFrameMonitor =
        sessionConfig.getProperty(OwtSessionConfig.GrayKey.ENABLE_CAMERA_VIDEO_FRAME_MONITOR);
    videoDecodeFallbackSwSubDegrade =
        sessionConfig.getProperty(OwtSessionConfig.GrayKey.ENABLE_VIDEO_DECODE_FALLBACK_SW_SUB_DEGRADE);
  }

  public static void invokeCallback(VarargsCallback callback, Object[] args) {
    callback.call(args);
  }

  public static void handleRoomConnected(ConferenceClient3 self, JSONObject data) {
    try {
      if (self.joinCallback != null) {
        ConferenceSession info = new ConferenceSession(data,
            true,
            self.largeConfInfoCheck,
            self.fixLargeConfInfoSync,
            self.hasRemoteStreams,
            self.screenSmallWindowEnabled,
            self.flashBluetoothAdapt,
            self.mcsConfigHelper);

        OwtLog.i("OWT", "onRoomConnected selfPid:" + info.getSelfParticipantId());

        // Set before participants are added below, so the reporter can tell the local participant
        // apart from remote ones.
        self.mediaStats.setLocalParticipantId(info.getSelfParticipantId());

        SimpleConferenceInfoProtector participantQueue = new SimpleConferenceInfoProtector(info,
            (signalId, message, callback) -> self.sendSignal(signalId, message, callback),
            object -> self.addParticipant(object),
            id -> self.doRemoveParticipant(id),
            object -> self.addStream(object),
            (id, object) -> self.doUpdateStream(id, object),
            id -> self.removeRemoteStream(id),
            () -> self.collectStreamOrigins(),
            () -> self.getStreamIds(),
            self.getConfig(),
            self.workExecutor);
        // Assigned before the protector is published under stateLock, so its error listener is in
        // place before other threads can reach it.
        participantQueue.errorListener = new InfoErrorListener(self);

        // roomInfo and participantQueue are published together under stateLock. A connect that was
        // flagged pending before the queue existed is flushed here, exactly once, and the flag is
        // then cleared.
        synchronized (self.stateLock) {
          self.roomInfo = info;
          self.participantQueue = participantQueue;

          if (self.connectPending) {
            participantQueue.flush();
            self.connectPending = false;
          }
        }

        // Aliases are filled before the remote-stream loop below, so streams listed in the same
        // room info can resolve their origin's user id.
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
        self.eventTracker.setAudioMixEnabled(self.isAudioMixerEnabled());

        final boolean enableLinkClient = self.mcsConfigHelper.getSignalConfig().enableLinkClient();
        // The signaling user id is reported only when common stats are enabled, otherwise
        // "unknown".
        final String clientInfo = self.mcsConfigHelper.getSdkConfig().isEnableCommonStats()
            ? self.signalingChannel.getUserId() : "unknown";
        self.eventTracker.track(new JoinSuccessEvent(info,
            System.currentTimeMillis() - self.connectStartTime, enableLinkClient, clientInfo));

        self.joinCallback.onSuccess(info);
      }
    } catch (JSONException e) {
      // The join failure is tracked before the callback is failed. The failure is reported through
      // whatever joinCallback holds at this point.
      self.eventTracker.track(new CommonErrorEvent("error", "connect", "0", "room_connect_exception"));
      self.notifyFailure(self.joinCallback, new OwtError(e.getMessage()));
    }

    // Cleared on success, on JSON failure and when nothing was pending, so a join callback fires
    // at most once. A later room-connected message with no pending join is ignored.
    self.joinCallback = null;
  }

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
    // Argument 0 is the status string. Only "ok" counts as success, and argument 1 then holds the
    // reply object.
    if (self.getCallbackArg(0, callbackArgs).equals("ok")) {
      JSONObject jsonObj = (JSONObject) callbackArgs[1];
      if (jsonObj != null) {
        String channelId = jsonObj.optString("id");
        // Only the reply to the latest subscribe request for a stream may create a channel. The
        // sequence recorded for the stream must be the same object as seq.
        if (self.seqByStreamId.get(stream.id()) != seq) {
          // A newer subscribe request for this stream was sent in the meantime.
          self.applySubscriptionSettings(channelId, null);
          self.notifyFailure(callback, new OwtError("subscribe signal cancelled."));
          return;
        }
        try {
          Optional<ChannelEventTracker> tracker = self.eventTracker.getChannelEventTracker(stream.id());

          Subscription subscription = self.createChannel(channelId,
              audio,
              video,
              tracker,
              false,
              true);

          if (self.eventSink != null) {
            self.eventSink.onPeerStream(subscription, stream);
          }

          if (callback != null) {
            // The callback is keyed by the id from the reply, the same id as channelId. A missing
            // "id" throws here after the channel already exists, and the callback is then never
            // stored.
            self.subscribeCallbacks.put(jsonObj.getString("id"), callback);
          }

          if (self.stateHolder != null) {
            self.stateHolder.getSubscribeTracker().onSubscribed(stream,
                channelId);
          }

          // The success event is tracked only when a tracker exists for the stream.
          tracker.ifPresent((t) -> t.track(new OnSetupChannelSuccessEvent(channelId)));

          if (subscription != null) {
            // With simultaneous interpretation, a subscription whose video is optional never joins
            // the audio mix, even when the mixer is enabled.
            if (self.mcsConfigHelper.getAudioTransportConfig().isSupportSimultaneousInterpretation()) {
              subscription.setAudioMixEnabled(self.isAudioMixerEnabled() && !videoOptional);
            } else {
              subscription.setAudioMixEnabled(self.isAudioMixerEnabled());
            }

            subscription.setFixSfuFailoverSsrc(self.mcsConfigHelper.getAudioTransportConfig().isFixSfuFailoverSsrc());

            if (self.roomInfo != null && self.isAudioMixerEnabled() && stream.isMixed()) {
              subscription.setMixStreamId(self.roomInfo.mixStreamId);
              // A subscription is added to mixedChannels at most once, even if the mixed stream is
              // bound again.
              if (!self.mixedChannels.contains(subscription)) {
                self.mixedChannels.add(subscription);
              }
            }

            subscription.bindStream(stream, resolution);
          }
        } catch (JSONException e) {
          CheckCondition.DCHECK(e);
        }
      }
    } else {
      int retryTime = 0;
      boolean isRoomBusy = false;
      try {
        // The failure payload is nested. Argument 1 is JSON whose "message" field is itself a JSON
        // string holding "Reason" and, for RoomBusy, "retryDefer". Any parse error or missing
        // field falls back to reporting argument 1 as raw text.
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
        // RoomBusy is reported as error code 1500, with the server's retry delay as the message
        // text. For example, retryDefer 3 gives message "3".
        self.notifyFailure(callback, new OwtError(1500, String.valueOf(retryTime)));
      } else {
        self.notifyFailure(callback, new OwtError(self.getCallbackArg(1, callbackArgs)));
      }
    }
  }

  /**
   * Request ids may belong to either a publish or a subscribe, so both maps are checked. The
   * channel is removed on the calling thread. The callbacks are failed later on workExecutor and
   * removed after notifying, so each fires once.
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

  public static void deliverFailure(ActionCallback callback, OwtError error) {
    callback.onFailure(error);
  }

  /**
   * Adds "autoMix": ["common"] only when auto mix is enabled on the stream. Otherwise the key is
   * left out of object entirely.
   */
  public static void putAutoMix(LocalStream stream, JSONObject object) throws JSONException {
    if (stream.isAudioAutoMixEnabled()) {
      JSONArray array = new JSONArray();
      array.put("common");
      object.put("autoMix", array);
    }
  }

}
