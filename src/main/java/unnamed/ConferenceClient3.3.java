package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.mozi.McsConfigHelper;
import org.webrtc.mozi.McsStatsObserver;
import org.webrtc.mozi.RTCStatsReport;
import org.webrtc.mozi.StreamCompositorHelper;

import owt.base.ActionCallback;
import owt.base.CheckCondition;
import owt.base.LocalStream;
import owt.base.McsCode;
import owt.base.OWTContext;
import owt.base.OwtError;
import owt.base.OwtSessionConfig;
import owt.base.PCFactoryProxy;
import owt.base.PeerConnectionChannel;
import owt.base.RemoteStream;
import owt.base.Stream;
import owt.base.api.IAudioDeviceCtl;
import owt.base.api.ILocalStream;
import owt.base.cache.IOwtCachePoolCtl;
import owt.base.log.OwtLog;
import owt.base.statistics.ChannelEventInterceptor;
import owt.base.statistics.ChannelEventTracker;
import owt.base.statistics.EndToEndDelayStats;
import owt.base.thread.OwtThreadExecutor;
import owt.base.thread.ThreadHelper;
import owt.base.thread.WorkExecutor;
import owt.base.utils.CastUtil;
import owt.base.utils.CollectionUtils;

public class ConferenceClient3
        implements ChannelHost.ChannelListener,
        PeerConnectionChannel.PeerConnectionChannelObserver,
        McsStatsObserver,
        ChannelEventInterceptor,
        OwtSessionClient,
        EndToEndDelayStats.EndToEndDelayMsgSender,
        PeerConnectionChannel.DataChannelMessageObserver {
    public final boolean dataChannelMessageEnabled;
    public OwtSessionConfig sessionConfig;
    public int retryCount = 0;
    public OWTContext context;

    public ConferenceClient2 signalingChannel;
    public final PCFactoryProxy pcFactory;
    public ConnectionHandle sessionHelper;
    public final WorkExecutor workExecutor;
    public OwtThreadExecutor threadExecutor;
    public ConferenceSession roomInfo;
    public OwtSessionClient.StatsListener statsListener;
    public OwtSessionClient.MessageHandler clientListener;
    public PeerStreamListener legacyListener;
    public volatile PeerConnectionChannel.DataChannelMessageObserver dataChannelObserver;
    public final List<OwtSessionClient.McsListener> observers;
    public final List<ChannelEventInterceptor> interceptors;
    public final SecureClientConfiguration channelFactory;
    public final ConcurrentHashMap<String, Subscription> channels;
    public final ConcurrentHashMap<String, Long> subscribeTimes;
    public StateHolder stateHolder;
    public RoomInfo roomController;
    public final McsConfigHelper mcsConfigHelper;
    public VideoRenderBinder mcsErrorReporter;
    public boolean isConnected;
    public final Object lock = new Object();
    public boolean closed = false;
    public Map<String, String> clientProperties;
    public PeerConnectionChannel.ExecutorServiceProvider executorProvider;
    public StreamCompositorHelper compositorHelper;
    public LifecycleTracker lifecycleTracker;
    public EndToEndDelayStats endToEndDelayStats;
    public ReportSender participantQueue;
    public long connectStartTime = -1L;
    public VideoCodecMonitor pingScheduler;
    public IAudioDeviceCtl audioDeviceCtl;
    public Context androidContext;
    public IOwtCachePoolCtl cachePoolCtl;
    public boolean connectPending;
    public boolean graySwitchEnabled = false;
    public boolean bigConfFullQuery;
    public List<String> pendingAddIds;
    public List<String> pendingParticipantIds;

    public enum ConferenceEventType {
        STREAM_ADD,
        STREAM_REMOVE,
        STREAM_UPDATE,
        USER_JOIN,
        USER_LEFT
    }

    /**
     * An event type with its payload, held while queued for later handling.
     */
    public static class PendingEvent {
        public final ConferenceEventType type;
        public final JSONObject data;

        public PendingEvent(
                ConferenceEventType t,
                JSONObject d) {
            type = t;
            data = d;
        }
    }

    public final CandidateSet.Listener compositorListener = new CandidateSet.Listener() {

        @Override
        public void onRemoved(RemoteStreamInfo removed) {
            ConferenceClient3.this.detachMediaStream(removed);
            // Unregisters after detaching, so a removed stream's candidate set keeps no reference
            // to this listener.
            removed.candidateSet().removeListener(ConferenceClient3.this.compositorListener);
        }
    };

    /**
     * Returns the distinct non-empty origins of all non-MCU channels in map iteration order. A
     * local stream counts as this session's own id. The result is also passed to
     * updateReferencedParticipants.
     */
    public List<String> collectStreamOrigins() {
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
            if (s instanceof MediaStream2) {
                origin = ((MediaStream2) s).origin();
            } else if (s instanceof ILocalStream) {
                origin = getSessionId();
            }
            if (!TextUtils.isEmpty(origin) && !referenced.contains(origin)) {
                referenced.add(origin);
            }
        }
        updateReferencedParticipants(referenced);
        return referenced;
    }

    public final void migrateSignalingServer(final String token, final ActionCallback<Void> callback) {
        OwtLog.i("ConferenceClient", "Migrate signaling server");
        CheckCondition.DCHECK(signalingChannel == null);
        ConferenceClient2 channel = signalingChannel;
        if (channel == null) {
            callback.onFailure(new OwtError("Empty signalingChannel"));
            return;
        }
        channel.queryRoomInfo(token, new ActionCallback<JSONObject>() {
            @Override
            public void onSuccess(final JSONObject result) {
                // A missing version reads as 0 through optLong.
                final long participantsVersion = result.optLong("participants_ver");
                final long streamsVersion = result.optLong("streams_ver");
                OwtLog.i("ConferenceClient", "Migrate signaling server success"
                        + ", participantsVersion :" + participantsVersion
                        + ", streamsVersion : " + streamsVersion);
                // The versions are applied on the work thread before success is reported, so the
                // caller sees them in place.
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

    @Override
    public void onNetworkStatusChanged(final String conferenceId, final JSONObject actionMsg) {
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                handleNetworkStatusChanged(conferenceId, actionMsg);
            }
        });
    }

    public final Subscription getChannel(String id) {
        return findChannel(id, false);
    }

    /**
     * Safe to call repeatedly: context is released once and then cleared.
     */
    public final void releaseContext() {
        if (context != null) {
            context.release();
            context = null;
        }
    }

    @Override
    public void onStreamRemoved(final JSONObject info) throws JSONException {
        // Must run on the work thread. When room-info pieces are enabled and queueEvent accepts
        // the event, removal is deferred to that queue.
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
                // Checked again because participantQueue may be cleared before the posted task
                // runs.
                if (participantQueue != null) {
                    participantQueue.reportEvent(() -> removeRemoteStream(streamId),
                            "doRemoveStream", info);
                }
            });
        } else {
            // Without participantQueue nothing is removed now. The id is only remembered in
            // pendingAddIds, and only when bigConfFullQuery is set.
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
     * With create false this only looks up; it never creates a channel.
     */
    public final Subscription findChannel(String id, boolean create) {
        return createChannel(id, true, true, null, false, create);
    }

    public void removeInterceptor(ChannelEventInterceptor interceptor) {
        CheckCondition.RCHECK(interceptor);
        interceptors.remove(interceptor);
    }

    @Override
    public void onServerAction(final JSONObject actionMsg) {
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                handleServerAction(actionMsg);
            }
        });
    }

    /**
     * Lookup or create. An existing channel is returned as is, and the other arguments are ignored
     * for it. A missing id returns null unless active is true.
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

        Subscription channel = new Subscription(id, channelFactory.rtcConfiguration,
                audioEnabled, videoEnabled, this,
                dataChannelMessageEnabled ? this : null, eventFactory,
                stateHolder, isPublished, executorProvider, pcFactory);
        channel.setEndToEndDelayStats(endToEndDelayStats);
        channel.bigVideoFrame = true;
        channel.enablePreConnect = sessionConfig.getProperty(OwtSessionConfig.GrayKey.ENABLE_HUAWEI_MODERN_KIT);
        channel.setFixDataChannelLeak(
                sessionConfig.getProperty(OwtSessionConfig.GrayKey.FIX_DATA_CHANNEL_LEAK));
        // The channel is registered before its customer info is set, so a concurrent lookup can
        // see it without that info.
        channels.put(id, channel);
        channel.setCustomerInfo("roomid", getUserId());
        // Yields for example "conference:publish:abc" or "conference:subscribe:abc".
        String origin = "conference:";
        if (isPublished) {
            origin += "publish";
        } else {
            origin += "subscribe";
        }
        origin += ":" + id;
        channel.setCustomerInfo("info", origin);
        // Only subscription channels without video are handed to PcChannelGuard.
        if (!isPublished && !videoEnabled) {
            PcChannelGuard.InstanceHolder.getInstance().addChannel(channel);
        }
        return channel;
    }

    public final void removeStreamChecked(String pid, String streamId) {
        JSONObject info = new JSONObject();
        try {
            info.put("data", streamId);
            // Every event this class builds locally carries -999 as total_ver.
            info.put("total_ver", -999L);
            OwtLog.i("ConferenceClient", "removeStreamAfterCheck pid: " + pid
                    + ", streamId: " + streamId);
            workExecutor.execute(() -> {
                participantQueue.reportEventAsync(() -> removeRemoteStream(streamId),
                        "doRemoveStream", info);
            });
        } catch (JSONException e) {
            OwtLog.w("ConferenceClient", "doRemoveStream "
                    + " JSONException:" + e);
        }

    }

    @Override
    public void onDisconnected(final McsCode code) {
        OwtLog.i("OWT", "Room disconnected, " + code);
        CheckCondition.DCHECK(workExecutor);
        // State and stats are updated on the calling thread. Closing and listener notification are
        // posted to workExecutor, so listeners see onCode only after closeInternal.
        setRoomStatus(OwtSessionClient.ConnectionState.DISCONNECTED);
        // A null code gives an empty message.
        String err = code == null ? "" : code.getMsg();
        shutdownStats(new RoomDisconnectedEvent(err));
        workExecutor.execute(() -> {
            closeInternal("onRoomDisconnected");
            for (OwtSessionClient.McsListener listener : observers) {
                listener.onCode(code);
            }
        });
    }

    /**
     * Screencast streams are searched in the screen list, everything else in the remote list. The
     * first stream with the same origin and the requested content type wins. Returns null when
     * roomInfo or matcher is null.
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
     * Only sent while CONNECTED; otherwise callback fails with "Wrong status". A null
     * participantId addresses everyone.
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
                            // The first ack argument "ok" means success. Otherwise the second
                            // argument becomes the error message.
                            if (getCallbackArg(0, args).equals("ok")) {
                                workExecutor.execute(() -> {
                                    // callback may be null on the success path.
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

    @Override
    public void onSignalingMessage(JSONObject msg) {
        CheckCondition.DCHECK(msg);

        try {
            // Messages for ids without a channel are dropped silently.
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
                        onPublishOrSubscribeError(msg.getString("id"), msg.getString("data"));
                        break;
                    default:
                        CheckCondition.DCHECK(false);
                }
            }
        } catch (JSONException e) {
            CheckCondition.DCHECK(e);
        }

    }

    public void getStats(final String streamId, final ActionCallback<RTCStatsReport> callback) {
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                // A stream without a channel fails. A known stream with a null callback does
                // nothing.
                if (!channels.containsKey(streamId)) {
                    notifyFailure(callback, new OwtError(0, "Wrong state"));
                } else {
                    if (callback != null) {
                        PeerConnectionChannel channel = findChannel(streamId, false);
                        if (channel != null) {
                            channel.getConnectionStats(callback);
                        }
                    }
                }
            }
        });
    }

    public void sendText(String message, ActionCallback<Void> cb) {
        sendTextMessage(null, message, cb);
    }

    @Override
    public void setRoomListener(OwtSessionClient.MessageHandler listener) {
        clientListener = listener;
    }

    /**
     * Distinct channel keys of non-MCU channels. The list is synced and reported as a side effect
     * before it is returned.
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

        syncStreamIds(streamIds);
        reportStreamIds(streamIds);
        return streamIds;
    }

    public final void resendMessage(String type, JSONObject message, AckCallback callback, long count) {
        if (count <= 0) {
            return;
        }
        // Each attempt has its own flag. An ack to an earlier attempt that arrives after its 2000
        // ms window does not stop the next attempt, and callback runs once for every ack that
        // arrives.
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
     * Pairs a screencast and a camera stream from the same origin in the compositor. The screen id
     * goes first and the camera id second, or an empty camera id while not connected.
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
                    if (matched.getLocalStream() == null) {
                        matched.setLocalStream((LocalStream) getLocalStream());
                    }
                    if (isConnected) {
                        updateCompositorStream2(streamId, cameraStream.id());

                        // the camera stream has nothing set yet, so hand it to the room listener here
                        if (cameraStream.candidateSet().current() == null) {
                            if (clientListener != null) {
                                clientListener.handle(cameraStream);
                                lifecycleTracker.track(cameraStream);
                            }
                        }
                    } else {
                        updateCompositorStream2(streamId, "");
                    }
                }
            } else if (RemoteStream.VideoContentType.Camera.equals(matched.videoContentType())) {
                RemoteStream screenStream =
                        findCompositorStream(matched, RemoteStream.VideoContentType.Screencast);
                if (screenStream != null) {
                    if (isConnected) {
                        updateCompositorStream2(screenStream.id(), matched.id());
                    } else {
                        updateCompositorStream2(screenStream.id(), "");
                    }
                }
            }
            // Lets removal of this stream detach its media from the compositor.
            matched.candidateSet().addListener(compositorListener);
        }
        // Runs for every added stream, including ones that are not RemoteStreamInfo.
        compositorHelper.attachMediaStream(false, stream.id(), stream.mediaStream);
    }

    public void sendMessage(String type, JSONObject info, AckCallback callback) {
        sendWithAck(type, info, true, callback);
    }

    @Override
    public void sendRequest(
            String type,
            MediaStream2 stream,
            MediaParams mediaInfo,
            ActionCallback<StreamResult> callback) {
        // The publish or subscribe work runs on the SDK thread.
        runOnSdkThread(new ConferenceClient3.PublishTask(
                this, type, stream, mediaInfo, callback));
    }

    /**
     * Participants go through reportEventAsync and streams through reportEvent.
     */
    public final void handleParticipantsAndStreams(JSONObject streamsAndParticipantsData, List<String> pids) {
        JSONArray parcipantsInfo = streamsAndParticipantsData.optJSONArray("participants");
        if (parcipantsInfo != null) {
            try {
                // A JSONException stops the rest of the array. Entries already posted stay posted.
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
                        // Without participantQueue nothing is applied. With bigConfFullQuery set,
                        // the ids are kept without duplicates for later.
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
     * With ack true the callback is moved onto workExecutor. With ack false it runs on whatever
     * thread signalingChannel delivers the ack on.
     */
    public void sendWithAck(String type, JSONObject info, boolean ack, AckCallback callback) {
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

    public final void handleParticipantsAndStreamsAck(JSONObject streamsAndParticipantsData,
                                                      List<String> pids,
                                                      QueryAck ack) {
        // Without participantQueue the whole reply is dropped.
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
                    // A null ack means no filtering.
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

    public void sendSignaling(String type, JSONObject message, final AckCallback callback) {
        CheckCondition.DCHECK(signalingChannel);
        // With no signalingChannel nothing is sent and callback never runs.
        if (signalingChannel != null) {
            // The id looked up for this type is logged with both send and ack, and it is passed to
            // setLong once the ack arrives.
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

                sessionHelper.setLong(trackId);
                if (callback != null) {
                    callback.call(args);
                }
            });
        }
    }

    @Override
    public void setClientProperty(String key, String value) {
        // A null key is ignored. The value is stored before any side effect is applied.
        if (key != null) {
            OwtLog.i("ConferenceClient", "set client property, key = " + key + ", value = " + value);
            this.clientProperties.put(key, value);
            switch (key) {
                case "cellular_strategy":
                    // "performance" is on only for "enable-all". "mp_audio" stays on for every
                    // value except "disabled".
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

    public void muteStream(String streamId, boolean mute) {
        // This is a no-op unless enhanced stream mute is enabled in the SDK config.
        if (mcsConfigHelper.getSdkConfig().isEnhanceStreamMute()) {
            CheckCondition.DCHECK(streamId);
            Subscription channel = this.findChannel(streamId, false);
            if (channel != null && channel.stream != null) {
                channel.activeVideoStream(channel.stream.id(), mute);
            }
        }

    }

}
