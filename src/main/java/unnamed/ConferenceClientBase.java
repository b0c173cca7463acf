package unnamed;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.mozi.AudioTransportConfig;
import org.webrtc.mozi.Logging;
import org.webrtc.mozi.McsConfigHelper;
import org.webrtc.mozi.McsStatsObserver;
import org.webrtc.mozi.MediaStream;
import org.webrtc.mozi.SessionDescription;
import org.webrtc.mozi.StreamCompositorHelper;
import org.webrtc.mozi.WebRTCStatistics;
import org.webrtc.mozi.WindowRotationContextHelper;

import owt.base.ActionCallback;
import owt.base.ActionCallbackUtil;
import owt.base.AudioProcessingCtl;
import owt.base.CheckCondition;
import owt.base.LocalStream;
import owt.base.OWTContext;
import owt.base.OwtError;
import owt.base.OwtSessionConfig;
import owt.base.PCFactoryProxy;
import owt.base.PeerConnectionChannel;
import owt.base.RemoteStream;
import owt.base.api.IAudioProcessCtl;
import owt.base.api.IFileRotatingLogSink;
import owt.base.api.ILocalStream;
import owt.base.cache.IOwtCachePoolCtl;
import owt.base.log.OwtLog;
import owt.base.statistics.ChannelEventInterceptor;
import owt.base.statistics.ChannelEventTracker;
import owt.base.statistics.EndToEndDelayStats;
import owt.base.statistics.events.CommonErrorEvent;
import owt.base.statistics.events.OnChannelReadyEvent;
import owt.base.thread.OwtThreadExecutor;
import owt.base.thread.ThreadHelper;
import owt.base.thread.WorkExecutor;
import owt.base.utils.CastUtil;
import owt.base.utils.ThreadUtils;

public class ConferenceClientBase implements ChannelListener.ConferenceBase, PeerConnectionChannel.PeerConnectionChannelObserver, McsStatsObserver, ChannelEventInterceptor, ConferenceListener, EndToEndDelayStats.EndToEndDelayMsgSender, PeerConnectionChannel.DataChannelMessageObserver {
    private static final String TAG = "OWT";
    private static final String LOG_TAG = "ConferenceClient";
    private static final int MESSAGE_MAX_RETRY_COUNT = 2;
    private static final long SEND_MESSAGE_TIMEOUT_IN_MS = 2000;

    public enum ConferenceEventType {
        STREAM_ADD,
        STREAM_REMOVE,
        STREAM_UPDATE,
        USER_JOIN,
        USER_LEFT
    }

    /**
     * An event held back for later handling while the gray switch is on.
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
     * Must run on the valid work thread. A room that is already DISCONNECTED is only released and
     * has its logs uploaded; no logout is sent.
     */
    public final void leaveRoom() {
        threadExecutor.checkValidWorkThread();
        if (isRoomStatus(ConferenceListener.ConferenceStatsObserver.DISCONNECTED)) {
            OwtLog.w(TAG, "Wrong room status when leave.");
            releaseResources();
            releaseContext();

            uploadLogs();
            return;
        }
        OwtLog.i(TAG, "ConferenceClient leave");
        // Leaving while still CONNECTING is tracked as a "user_leave" error event when this gray
        // key is on.
        if (sessionConfig.getProperty(OwtSessionConfig.GrayKey.FIX_ONEPC_SUB_SSRC_ISSUE)) {
            if (isRoomStatus(ConferenceListener.ConferenceStatsObserver.CONNECTING)) {
                boolean enableLinkClient = mcsConfigHelper.getSignalConfig().enableLinkClient();
                eventTracker.track(new ErrorCodeEvent(3016, "user_leave", enableLinkClient));
            }
        }

        shutdownStats(new LeaveReasonEvent("user_leave"));
        if (failoverHandler != null) {
            failoverHandler.getSignalMonitor().stop();
        }
        if (pingScheduler != null) {
            pingScheduler.stop();
        }
        if (statsCollector != null) {
            statsCollector.stop();
        }
        if (roomInfo != null) {
            OwtLog.i(TAG, "participantStreamsMap size : " + roomInfo.participantStreamsSize() + " remoteStream size : " + roomInfo.remoteStreamSize());
        }

        statistics.removetMcsTimeSyncObserver(endToEndDelayStats);
        // Under this gray key a room that never reached CONNECTED is closed at once, with no
        // logout message and no timeout task.
        if (getConfig().getProperty(OwtSessionConfig.GrayKey.FIX_SIGNALING_LOGOUT) && !isRoomStatus(ConferenceListener.ConferenceStatsObserver.CONNECTED)) {
            closeInternal("leave without connected");
            return;
        }
        // The flag is handed to the timeout task scheduled below; the logout ack calls
        // closeInternal only if it flips the flag from false to true first.
        final AtomicBoolean isPlanBLogout = new AtomicBoolean(false);
        ThreadHelper.getScheduler().schedule(new LogoutTimeoutTask(
                this, isPlanBLogout
        ), SEND_MESSAGE_TIMEOUT_IN_MS, TimeUnit.MILLISECONDS);
        closeAllPeerConnectionChannels();
        releaseResources();
        // Channels are closed and resources released before logout is sent, so teardown never
        // waits on the server's ack.
        sendMessage("logout", null, info -> {
            // The ack's status is only checked by DCHECK; the close below does not branch on it.
            CheckCondition.DCHECK(getCallbackArg(0, info).equals("ok"));
            if (isPlanBLogout.compareAndSet(false, true)) {
                closeInternal("logout success");
            }
        });
    }

    /**
     * The subscribe itself always runs on the SDK thread, not on the caller's thread.
     */
    public void postSubscribe(ConferenceStream stream, StreamDescriptor options, ActionCallback<SubscriptionCallback> callback) {
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                subscribeRemoteStream(stream, options, callback);
            }
        });
    }

    public OWTContext context;
    public final PCFactoryProxy pcFactory;
    public final McsConfigHelper mcsConfigHelper;
    public final WebRTCStatistics statistics;
    public IOwtCachePoolCtl cachePoolCtl;
    public boolean connectPending;
    public String roomId;
    public OwtSessionConfig sessionConfig;

    public int retryCount = 0;
    public int maxRetries = MESSAGE_MAX_RETRY_COUNT;
    public int timeoutMs = 10000;

    public boolean graySwitchEnabled = false;
    public long connectStartTime = -1L;
    public File logDir;
    public TrackIdMapper sessionHelper;

    public ConferenceListener.ObserverListener clientListener;
    public StreamCompositorHelper compositorHelper;
    public IAudioProcessCtl audioProcessCtl;

    public IFileRotatingLogSink logSink;
    /**
     * Single-threaded, so tracker work handed to it runs one task at a time.
     */
    public final ScheduledExecutorService trackerExecutor = Executors.newSingleThreadScheduledExecutor(ThreadUtils.createThreadFactory("owt-tracker"));
    /**
     * Held while roomInfo is cleared in closeInternal.
     */
    public final Object stateLock = new Object();
    public final Object lock = new Object(); // Guards the room status.
    public final Object eventLock = new Object();

    public OwtThreadExecutor threadExecutor;
    public PeerConnectionChannel.ExecutorServiceProvider executorProvider;

    public final WorkExecutor workExecutor;

    /**
     * Filled only by queueEvent while graySwitchEnabled is true.
     */
    public final List<PendingEvent> pendingEvents = new ArrayList<>();

    public final List<ConferenceListener.ConferenceEventObserver> observers;
    public final List<ChannelEventInterceptor> interceptors;
    public final ConcurrentHashMap<String, ConferenceChannel> channels;
    public final List<ConferenceChannel> channels2;
    public ConferenceSession roomInfo;
    public final ConcurrentHashMap<String, ActionCallback<SubscriptionCallback>> subscribeCallbacks;
    /**
     * Holds the latest subscribe sequence per stream id; 0 after cleanupRemoteStream.
     */
    public final ConcurrentHashMap<String, Long> seqByStreamId;
    public final ConcurrentHashMap<String, Long> publishIds;
    /**
     * Single counter shared by every subscribe; each call takes the next value.
     */
    public AtomicLong publishSequence;
    public final ConcurrentHashMap<String, ActionCallback<PublicationHandle>> publishCallbacks;
    public final ConcurrentHashMap<String, Long> subscribeTimes;
    public ActionCallback<ConferenceSession> joinCallback;
    public ConferenceListener.ConferenceStatsObserver roomStatus;
    public EventTracker eventTracker;
    public ChannelTracker statsCollector;
    public FailoverHandler failoverHandler;

    public ConferenceListener.ConferenceStateListener listener;

    public EndToEndDelayStats endToEndDelayStats;

    public SessionState pingScheduler;
    public ConsistencyProtector participantQueue;
    public boolean maskFrameEnabled;
    public StreamSubscriptionCache subscriptionCache;

    @Override
    public boolean isReconnecting() {
        return mcsConfigHelper.getSignalConfig().isSupportTransaction();
    }

    public final void cleanupRemoteStream(StreamSource stream) {
        if (stream != null) {
            // Overwrites the sequence stored by subscribeRemoteStream, so it no longer matches the
            // one captured for a pending subscribe.
            seqByStreamId.put(stream.id(), 0L);
            ConferenceChannel channel = findChannelByStreamId(stream.id());
            if (channel != null) {
                // A live subscription is stopped. Without one, the channel's settings are cleared
                // and its pending subscribe callback is dropped.
                if (channel.subscription != null) {
                    channel.subscription.stop();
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
     * Returns false when the gray switch is off, meaning the caller must handle the event now.
     * Queued events are appended in arrival order.
     */
    public boolean queueEvent(ConferenceEventType type, JSONObject event) {
        if (graySwitchEnabled) {
            pendingEvents.add(new PendingEvent(type, event));
            return true;
        } else {
            return false;
        }
    }

    public void subscribe(ConferenceStream stream, ActionCallback<SubscriptionCallback> callback) {
        postSubscribe(stream, null, callback);
    }

    @Override
    public void setWindowContext(WindowRotationContextHelper.WindowContext context) {
        WindowRotationContextHelper.setWindowContext(context);
    }

    @Override
    public void onSignalMessage(JSONObject msg) {}

    /**
     * Writes and reads of roomStatus both go through lock.
     */
    public final void setRoomStatus(ConferenceListener.ConferenceStatsObserver status) {
        synchronized (lock) {
            this.roomStatus = status;
        }
    }

    public void stopSession(String sessionId) {
        stopSessionInternal(sessionId, false);
    }

    /**
     * Batch subscribe only logs here; no callback in the list is invoked.
     */
    public void subscribeBatch(List<CallbackBundle> list) {
        Logging.d(TAG, "batch sub is not supported in ConferenceClient.");
    }

    /**
     * leaveRoom checks the work thread, so it is posted to the SDK thread instead of being called
     * directly.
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

    @Override
    public void visitRemoteStreams(Visitor2<StreamSource> visitor) {
        // roomInfo is read once because closeInternal can null it on the SDK thread. Invisible
        // streams are skipped, and the visitor returning true stops the walk.
        ConferenceSession session = roomInfo;
        if (session != null) {
            List<ConferenceStream> streams = session.remoteStreams;
            if (streams != null && visitor != null) {
                for (ConferenceStream stream : streams) {
                    if (isStreamVisible(stream) && visitor.visit(stream)) {
                        return;
                    }
                }
            }
        }
    }

    public boolean isRoomStatus(ConferenceListener.ConferenceStatsObserver status) {
        synchronized (lock) {
            return this.roomStatus == status;
        }
    }

    public final void reportChannelReady(String channelId) {
        PeerConnectionChannel channel = findChannel(channelId, false);
        if (channel != null) {
            Optional<ChannelEventTracker> trackerOptional = eventTracker.getChannelEventTracker(channel.getStatsChannelId());
            // Stays -1 when no subscribe start time was recorded for the channel.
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

    public final void subscribeRemoteStream(ConferenceStream stream, StreamDescriptor options, ActionCallback<SubscriptionCallback> callback) {
        CheckCondition.RCHECK(stream);
        if (!isRoomStatus(ConferenceListener.ConferenceStatsObserver.CONNECTED)) {
            notifyFailure(callback, new OwtError("Wrong room status."));
            eventTracker.track(new CommonErrorEvent("error", "subscribe", "0", "Wrong room status."));
            return;
        }
        prepareRemoteStream(stream);
        // With null options both video and audio are subscribed with no extra parameters.
        // Otherwise a null videoOption or audioOption leaves that media out.
        boolean subscribeVideo = options == null || options.videoOption != null;
        boolean subscribeAudio = options == null || options.audioOption != null;
        // Interpretation is requested only when audio is subscribed and options exist.
        boolean interpretation = subscribeAudio && options != null && options.simultaneousInterpretation;
        try {
            JSONObject media = new JSONObject();
            String mediaInfo;
            if (subscribeVideo) {
                JSONObject video = new JSONObject();
                video.put("from", stream.id());
                if (options != null) {
                    // Resolution is kept unless the stream is a screencast and the video option is
                    // in screencast mode.
                    boolean keepResolution = stream.getVideoContentType() != RemoteStream.VideoContentType.Screencast
                            || !options.videoOption.isScreencastMode();
                    video.put("parameters", options.videoOption.toParametersJson(keepResolution));
                }
                media.put("video", video);
                // Builds a tracking string such as "video:<type>/resolution:1280*720/audio:true/".
                mediaInfo = "video:" + stream.getVideoContentType().getValue() + "/";
                if (options != null) {
                    mediaInfo = mediaInfo + "resolution:" + options.videoOption.getWidth() + "*"
                            + options.videoOption.getHeight() + "/";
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
                // An empty string means no simulcast subscription. Malformed JSON is logged and
                // left out, and the subscribe is still sent.
                if (!simulcastSubscription.isEmpty()) {
                    try {
                        message.put("simulcastSubscriptionInfo", new JSONObject(simulcastSubscription));
                    } catch (JSONException e) {
                        Logging.w(TAG, "Invalid simulcastSubscriptionInfo:".concat(simulcastSubscription));
                    }
                }
            }
            // The SFU mixer state is pushed to the audio device before each subscribe, so it
            // follows the current room setting.
            getAudioDeviceControl().enableSfuAudioMixer(isAudioMixerEnabled());
            JSONObject properties = new JSONObject();
            if (mcsConfigHelper.getAudioTransportConfig().isSupportOpusExtendInbandFec()) {
                properties.put("opusExtendInbandFec", true);
            }
            // The "selective" type is set whenever the mixer is on, unless interpretation is both
            // supported and requested.
            if (isAudioMixerEnabled()
                    && (!mcsConfigHelper.getAudioTransportConfig().isSupportSimultaneousInterpretation() || !interpretation)) {
                properties.put("type", "selective");
            }
            // The properties object is sent only when at least one entry was added.
            if (properties.length() > 0) {
                message.put("properties", properties);
            }
            eventTracker.track(new PublishEvent("subscribe", stream.id(), stream.id(), stream.getOwnerId(),
                    stream.origin(), mediaInfo, trackerExecutor, eventLock));
            // This start time is what reportChannelReady uses to compute the channel-ready cost.
            subscribeTimes.put(stream.id(), System.currentTimeMillis());
            // The sequence is captured here and passed to the ack handler, so each ack is tied to
            // the subscribe that sent it.
            Long seq = publishSequence.incrementAndGet();
            seqByStreamId.put(stream.id(), seq);
            if (failoverHandler != null) {
                failoverHandler.getSubscriptionMonitor().onStreamSubscribing(stream);
            }
            sendMessage("subscribe", message, result -> onSubscribeAck(this, stream, seq, callback,
                    subscribeVideo, subscribeAudio, interpretation, options, result));
        } catch (JSONException e) {
            CheckCondition.DCHECK(e);
        }
    }

    @Override
    public void addChannelEventInterceptor(ChannelEventInterceptor interceptor) {
        CheckCondition.RCHECK(interceptor);
        // A repeated interceptor is ignored with a warning instead of being added twice.
        if (interceptors.contains(interceptor)) {
            Log.w(TAG, "Skipped adding a duplicated observer.");
            return;
        }
        interceptors.add(interceptor);
    }

    public void cleanupOnStreamRemoved(String streamId) {
        OwtLog.i(LOG_TAG, "cleanupOnStreamRemoved streamId " + streamId);
        removeRemoteStream(streamId);
    }

    public void onDetachMediaStream(RemoteStream stream) {
        if (stream != null && compositorHelper != null) {
            OwtLog.i(LOG_TAG, "onDetachMediaStream");
            MediaStream mediaStream = stream.mediaStream;
            if (mediaStream != null && mediaStream.isValid()) {
                compositorHelper.detachMediaStream(false, stream.id(), stream.mediaStream);
            }
            ConferenceStream conferenceStream = CastUtil.cast(stream, ConferenceStream.class);
            // Detaching a screencast also drops the camera sibling's subscription. It is
            // unsubscribed only when this is its last reference, but its cache entry is removed
            // either way.
            if (conferenceStream != null
                    && RemoteStream.VideoContentType.Screencast.equals(conferenceStream.getVideoContentType())) {
                // Drop the camera stream that belongs to the detached screencast.
                ConferenceStream cameraStream = findSiblingStream(conferenceStream, RemoteStream.VideoContentType.Camera);
                if (cameraStream != null && cameraStream.getSubscriptionState().getSubscription() != null) {
                    Logging.i(LOG_TAG, "cancel video stream subscription");
                    if (cameraStream.getSubscriptionState().getReferenceCount() == 1) {
                        unsubscribe("ConferenceClient", cameraStream, true);
                    }
                    subscriptionCache.remove(cameraStream);
                }
            }
        }
    }

    /**
     * False before a session exists and after closeInternal clears it.
     */
    public boolean isAudioMixerEnabled() {
        ConferenceSession session = roomInfo;
        return session != null && session.audioMixerEnabled;
    }

    @Override
    public IAudioProcessCtl getAudioProcessControl() {
        if (audioProcessCtl == null) {
            audioProcessCtl = new AudioProcessingCtl(pcFactory);
        }
        return audioProcessCtl;
    }

    /**
     * Returns the absolute path of logDir, or null when none is set.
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
     * A participant's stream ids are cleaned from a copy of its set, so removals made while
     * cleaning each stream cannot disturb the loop. removeStream runs even when the participant
     * has no streams.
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

    public boolean isTranscodingEnabled() {
        ConferenceSession session = roomInfo;
        return session != null && session.transcodingEnabled;
    }

    @Override
    public void publish(ILocalStream stream, PublishOptions options, ActionCallback<PublicationInfo> callback) {
        // The stream must be a LocalStream, otherwise the cast throws ClassCastException. The
        // PublicationHandle result is passed on to the caller's PublicationInfo callback.
        doPublish((LocalStream) stream, options, new ActionCallback<PublicationHandle>() {
            @Override
            public void onSuccess(PublicationHandle publication) {
                ActionCallbackUtil.onSuccess(callback, publication);
            }

            @Override
            public void onFailure(OwtError error) {
                ActionCallbackUtil.onFail(callback, error);
            }
        });
    }

    @Override
    public void onHeartbeatTimeout() {
        OwtLog.i(TAG, "onRoomHeartbeatTimeout.");
        CheckCondition.DCHECK(workExecutor);
        // Observers are notified on the work executor, not on the thread that detected the
        // timeout.
        workExecutor.execute(() -> {
            for (ConferenceListener.ConferenceEventObserver observer : observers) {
                observer.onSignalHeartbeatTimeout();
            }
        });
    }

    /**
     * Runs on the SDK thread in this order: upload logs, close peer connections, close signaling,
     * drop the join callback, close the session helper, release the context. roomInfo is nulled
     * last, under stateLock.
     */
    public final void closeInternal(String cause) {
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                LogHelper.appendAndLog(new StringBuilder("close internal, cause: "), cause, TAG);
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
            // Simulcast stream info is attached only for sessions with a pending publish callback,
            // not for subscriptions.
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
            // Gives lowercase type names such as "offer" regardless of the device locale.
            signaling.put("type", sdp.type.toString().toLowerCase(Locale.US));
            signaling.put("sdp", sdp.description);
            signaling.put("options", options);
            JSONObject message = new JSONObject();
            message.put("id", sessionId);
            message.put("signaling", signaling);
            // Sent with no ack callback, so failures of this message are not reported here.
            sendMessage("soac", message, null);
        } catch (JSONException e) {
            CheckCondition.DCHECK(e);
        }
    }

    /**
     * Blocks the caller up to SEND_MESSAGE_TIMEOUT_IN_MS. Any status other than "ok" becomes an
     * exception carrying the second callback argument as its reason.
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
            // When the ack has only a status, the data defaults to an empty JSON object.
            String data = response.get().length > 1 ? getCallbackArg(1, response.get()) : "{}";
            if ("ok".equals(status)) {
                Log.d(TAG, "syncSendSignalMessage success, req:{type:" + action + ", msg:"
                    + msg + "} -> rsp:{status:" + status + ", data:" + data + "}");
                return new JSONObject(data);
            } else {
                // On this failure reason the participant queue is started before the exception is
                // thrown.
                if ("checkQpsPermissionFailed".equals(data)
                    && participantQueue != null) {
                    participantQueue.start();
                }
                throw new Exception("send message:" + action + " failed, status:" + status + ", reason:" + data);
            }
        } else {
            // Integer division: 2000 / 1000 gives "2 seconds".
            throw new TimeoutException("wait message:" + action + " ack more then " + SEND_MESSAGE_TIMEOUT_IN_MS / 1000 + " seconds");
        }
    }

    @Override
    public void setVideoEnabled(String sessionId, boolean enabled) {
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                PeerConnectionChannel channel = findChannel(sessionId, false);
                if (channel != null) {
                    String audioMainSsrc = channel.getAudioMainSsrc();
                    try {
                        // The SSRC is parsed as a long and narrowed to int so unsigned 32-bit
                        // values still fit, e.g. "4294967295" becomes -1. A null or non-numeric
                        // value is logged and not rethrown.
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
}
