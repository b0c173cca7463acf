package unnamed;
import android.text.TextUtils;
import android.util.Log;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.mozi.CompositorVideoSource;
import org.webrtc.mozi.Logging;
import org.webrtc.mozi.McsConfig;
import org.webrtc.mozi.McsConfigHelper;
import org.webrtc.mozi.McsEvent;
import org.webrtc.mozi.McsStatsObserver;
import org.webrtc.mozi.StatsInfo;
import org.webrtc.mozi.StreamCompositorHelper;

import owt.base.ActionCallback;
import owt.base.ActionCallbackUtil;
import owt.base.CheckCondition;
import owt.base.LocalStream;
import owt.base.McsCode;
import owt.base.OWTContext;
import owt.base.OwtError;
import owt.base.PeerConnectionChannel;
import owt.base.RemoteStream;
import owt.base.cache.IOwtCachePoolCtl;
import owt.base.log.OwtLog;
import owt.base.statistics.ChannelEventInterceptor;
import owt.base.statistics.ChannelEventTracker;
import owt.base.statistics.EndToEndDelayStats;
import owt.base.statistics.events.CommonErrorEvent;
import owt.base.statistics.events.OnSetupChannelSuccessEvent;
import owt.base.thread.OwtThreadExecutor;
import owt.base.thread.WorkExecutor;
import owt.base.utils.CollectionUtils;
import owt.base.utils.ThreadUtils;

public class ConferenceClient
        implements ChannelHost.ChannelListener, PeerConnectionChannel.PeerConnectionChannelObserver, McsStatsObserver,
        ChannelEventInterceptor, OwtSessionClient, EndToEndDelayStats.EndToEndDelayMsgSender,
        PeerConnectionChannel.DataChannelMessageObserver {

    /**
     * Signaling event kept with its payload for later handling.
     */
    public static class PendingEvent {

        public final ConferenceEventType type;
        public final JSONObject data;

        public PendingEvent(ConferenceEventType type, JSONObject data) {
            this.type = type;
            this.data = data;
        }
    }

    public static final String LOG_TAG = "ConferenceClient";
    public StreamCompositorHelper compositorHelper;
    public volatile CompositorVideoSource compositorVideoSource;
    public OwtSessionClient.StatsListener listener;
    public ConfigUpdateEvent roomSettings;
    public PeerStreamSink eventSink;
    public IOwtCachePoolCtl cachePoolCtl;
    public boolean connectPending;
    public ActionCallback<ConferenceSession> joinCallback;
    public SignalingChannel signalingChannel;
    public ConferenceSession roomInfo;
    public boolean pipStatus;
    public ReportSender participantQueue;
    public OwtSessionClient.MessageHandler clientListener;
    public int retryCount = 0;
    public long connectStartTime = -1L;
    public final ScheduledExecutorService trackerExecutor = Executors
            .newSingleThreadScheduledExecutor(ThreadUtils.createThreadFactory("owt-tracker"));
    public final Object eventLock = new Object();
    public boolean closed = false;
    public final Object compositorLock = new Object();
    public boolean graySwitchEnabled = false;
    public OWTContext owtContext;
    public final McsConfig mcsConfig;
    public final McsConfigHelper mcsConfigHelper;
    public OwtThreadExecutor threadExecutor;
    public PeerConnectionChannel.ExecutorServiceProvider executorProvider;
    public final WorkExecutor workExecutor;
    public final ScheduledExecutorService scheduledExecutor;
    public final ScheduledExecutorService delayedExecutor;
    public final List<OwtSessionClient.McsListener> observers;
    public final List<ChannelEventInterceptor> interceptors;
    public final ConcurrentHashMap<String, ConferenceChannel> channels;
    public final ConcurrentHashMap<String, Long> publishIds;
    public AtomicLong publishSequence;
    public final ConcurrentHashMap<String, ActionCallback<ConnectionOperation>> publishCallbacks;
    public final ConcurrentHashMap<String, Long> subscribeTimes;
    public EventReporter eventTracker;
    public NetworkStatsReporter mediaStats;
    public ConferenceStateHolder stateHolder;
    public boolean autoSubscribe;
    public PipTracker lifecycleTracker;
    public boolean largeConfInfoCheck;
    public boolean bigConfFullQuery;
    public List<String> pendingAddIds;
    public List<String> pendingParticipantIds;

    @Override
    public void onRoomInfoPiece(JSONObject piece) throws JSONException {
        CheckCondition.DCHECK(workExecutor);
        // Both default to 0 when absent.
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
                    // With no report queue yet, entries are not added. Only the pending flag is
                    // set, and ids are collected without duplicates when bigConfFullQuery is on.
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

        // sub_piece_id is zero-based, so with 3 pieces the last one has id 2. A piece with neither
        // field gives 0 == 0 + 1 and never counts as last.
        if ((totalSubPiece == (subPieceID + 1))) {
            this.graySwitchEnabled = false;
            dealPendingSignalingEvents();
        }
    }

    /**
     * Returns the argument at idx as a string. A missing or null argument trips the debug check
     * and yields "", so callers comparing with "ok" take the failure branch.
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

    public void publish(LocalStream stream, ActionCallback<ConnectionOperation> callback) {
        publishLocalStream(stream, null, callback);
    }

    @Override
    public void onNetworkStateMessage(JSONObject data) {
        CheckCondition.DCHECK(workExecutor);
        // Network state is ignored until the report queue exists.
        ReportSender reportSender = participantQueue;
        if (reportSender == null) {
            return;
        }
        try {
            // A missing "data" array or a non-object element throws. It is caught below, ending
            // processing of the rest of the message.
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

                    // Missing fields default to 0. Entries without a positive timestamp are
                    // dropped.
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

    public final void publishInner(LocalStream stream, TrackConfig options, ActionCallback<ConnectionOperation> callback){
        // Must run on the SDK work thread.
        threadExecutor.checkValidWorkThread();

        CheckCondition.RCHECK(stream);
        // Publishing is allowed only while CONNECTED. Otherwise the stream is not prepared, the
        // callback fails and an error is tracked.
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

    @Override
    public void updatePipMessage(boolean on, String name) {
        OwtLog.i(LOG_TAG, "updatePipMessage pipStatus=" + on + ", uid=" + name);
        // Without auto-subscribe nothing happens, and pipStatus is not updated either.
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
                // An empty name takes the user of the first non-null mixed stream. mixedStreamId
                // ends up as the last non-null mixed stream's id.
                if (TextUtils.isEmpty(name)) {
                    name = stream.userId;
                }
                mixedStreamId = stream.id();
            }
        }

        RemoteStreamInfo pipStream = findCameraStream(name);
        if (!TextUtils.isEmpty(mixedStreamId)) {
            String videoId = "";
            // An empty videoId is passed when pip is off or no camera stream matches the name.
            if (pipStream != null && this.pipStatus) {
                videoId = pipStream.id();
            }
            updateCompositorStream2(mixedStreamId, videoId);
        }

        // Turning pip on for an unsubscribed camera stream hands it to clientListener. Without a
        // listener this falls through to the check below.
        if (on && pipStream != null && pipStream.getSubscribeInfo().getChannel() == null) {
            if (this.clientListener != null){
                this.clientListener.handle(pipStream);
                this.lifecycleTracker.onPipSubscribe(pipStream);
                return;
            }
        }

        // Applies whether pip is turning on or off, as long as the stream already has a channel
        // and subscribe type 1.
        if(pipStream != null && pipStream.getSubscribeInfo().getSubscribeType() == 1
                && pipStream.getSubscribeInfo().getChannel() != null){
            setTrackState(LOG_TAG, pipStream, true);
            this.lifecycleTracker.onPipUnsubscribe(pipStream);
        }
    }

    public final RemoteStreamInfo findRemoteStream(long userId) {
        ConferenceSession roomInfo = this.roomInfo;
        if (roomInfo != null) {
            return roomInfo.findStream(userId);
        }
        return null;
    }

    /**
     * Counts consecutive uplink-congested stats batches and raises a congestion warning event once
     * the configured count is reached.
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
                    // With several bwe entries, the worst (largest) value of each metric is kept.
                    ackBitrate = Math.max(attrs.optInt("ack_bitrate"), ackBitrate);
                    reportedBitrate = Math.max(attrs.optInt("reported_bitrate"), reportedBitrate);
                    lossRate = Math.max(attrs.optInt("lossrate"), lossRate);
                    rtt = Math.max(attrs.optInt("rtt"), rtt);
                }
            } catch (Throwable t) {
                // A failing entry drops the whole batch and leaves retryCount unchanged.
                Log.e("JSONUtils", null, t);
                return;
            }
        }
        // Both audio and video must be sending. This also keeps the divisions below from dividing
        // by zero.
        if (videoSendBps == 0 || audioSendBps == 0) {
            this.retryCount = 0;
            return;
        }
        // The bwe values start at -1, so a batch with no "bwe" entry always stops here. A
        // congested sample needs loss of at least 30 and rtt of at least 100.
        if (ackBitrate <= 0 || reportedBitrate <= 0 || lossRate < 30 || rtt < 100) {
            this.retryCount = 0;
            return;
        }
        // Both nack ratios under 0.2 with rtt under 5000 count as healthy. For example, 150 nack
        // bps over 1000 audio bps gives 0.15, which is healthy. A ratio of 0.2 or more, or an rtt
        // of 5000 or more, keeps the sample congested.
        if ((audioNackBps / (audioSendBps * 1.0)) < 0.2 && (videoNackBps / (videoSendBps * 1.0)) < 0.2 && rtt < 5000) {
            this.retryCount = 0;
            return;
        }
        this.retryCount++;
        // The event fires only after this many consecutive congested samples. Any healthy or
        // incomplete sample resets the count. With a configured count of 3, samples C, C, C fire
        // once and restart at 0, while C, C, healthy, C leaves the count at 1.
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

    @Override
    public void runOnSdkThread(Runnable runnable) {
        workExecutor.execute(runnable);
    }

    public void forceFallback(String streamId) {
        CheckCondition.DCHECK(streamId);
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                if (!isRoomStatus(OwtSessionClient.ConnectionState.CONNECTED)) {
                    Log.w("OWT","Wrong room status when forceFallback.");
                    return;
                }
                // Does nothing unless connected and a channel is registered under this id.
                if (channels.containsKey(streamId)) {
                    ConferenceChannel channel = findChannel(streamId, false);
                    if (channel != null) {
                        channel.forceFallback();
                    }
                }
            }
        });
    }

    public final void publishWithPreparedInner(LocalStream stream, TrackConfig options,
                                          ActionCallback<ConnectionOperation> callback){

        Logging.d("OWT", "publishWithPreparedInner.   localStream.id() = " + stream.id() +
                ", localStream.mediaStream.getId() = " + stream.mediaStream.getId());

        try {
            // Summary tag for tracking. For a 640x480 video stream without audio it reads
            // "video:<source type>/resolution:640*480/audio:false/".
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
                addAutoMixOption(stream, audioInfo);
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
                // Attributes are sent as a JSON object built from the stream's attribute map.
                requestData.put("attributes", new JSONObject(stream.getAttributes()));
            }

            eventTracker.track(new PublishEvent("publish", stream.id(), "", "", "", tag, trackerExecutor, eventLock));
            if (stateHolder != null) {
                stateHolder.getPublishObserver().onPublishStart(stream);
            }

            subscribeTimes.put(stream.id(), System.currentTimeMillis());

            // The number is taken and stored before the message is sent, so a second publish
            // started before this reply arrives makes this reply stale.
            Long reqId = publishSequence.incrementAndGet();
            publishIds.put(stream.id(), reqId);

            sendMessage("publish", requestData, args -> {
                if (getCallbackArg(0, args).equals("ok")) {
                    JSONObject result = (JSONObject) args[1];
                    if (result != null) {
                        final String id = result.optString("id");
                        // Each publish of a stream stores a new sequence number under the stream
                        // id. If the number stored now differs from the one this request captured,
                        // a later publish of the same stream has replaced it. The server-side
                        // publication from this reply is then unpublished and the callback fails,
                        // so only the newest request creates a channel.
                        if (publishIds.get(stream.id()) != reqId){
                            unpublish(id, null);
                            notifyFailure(callback, new OwtError("publish signal cancelled."));
                            return;
                        }

                        try {
                            Optional<ChannelEventTracker> tracker =
                                    eventTracker.getChannelEventTracker(stream.id());
                            final ConferenceChannel channel = createChannel(id, false, false,
                                    tracker, true, true);

                            // The success observer and eventSink are called even if createChannel
                            // returned null. Only channel.publish is skipped in that case.
                            if (this.stateHolder != null){
                                this.stateHolder.getPublishObserver().onPublishSuccess(stream, id);
                            }
                            if (eventSink != null) {
                                eventSink.onPeerStream(channel, stream);
                            }

                            tracker.ifPresent(
                                    channelEventTracker -> channelEventTracker.track(
                                            new OnSetupChannelSuccessEvent(id)));
                            if (callback != null) {
                                // The callback is kept under the server-assigned id. It is invoked
                                // later from that channel's events, not here.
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

        // This runs right after the request is sent, before the server replies. It also runs when
        // building the request threw.
        if (options != null && options.muteVideo) {
            stream.disableVideo();
        }
    }

    @Override
    public void cleanupRemoteStreamAsync(ConferenceStream stream) {
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                 cleanupRemoteStream(stream);
            }
        });
    }

    public final String getAudioTrackId(String trackId) {
        // For example, "t1" gives "t1-audio".
        return StringConcat.concat(trackId, "-audio");
    }

    public void queryParticipantInfo(final List<String> pids){
        // An empty or null list sends no request. A null result or a non-ok reply is only logged.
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
                // largeConfInfoCheck selects which handler processes the reply.
                if (this.largeConfInfoCheck){
                    handleParticipantsAndStreamsLarge(result, pids);
                } else {
                    handleParticipantsAndStreams(result, pids);
                }
            } else {
                OwtLog.e("ConfClient", "queryParticipantInfoInner fail:" + CollectionUtils.toString(pids));
            }
        });
    }


    @Override
    public void onConnectFailed(String error) {
        OwtLog.d("OWT", "Failed to connect to the conference room: " + error);

        CheckCondition.DCHECK(workExecutor);

        // The state is set before observers and stats run, so they see DISCONNECTED.
        setRoomStatus(OwtSessionClient.ConnectionState.DISCONNECTED);
        if (this.stateHolder != null){
            this.stateHolder.getConnectionObserver().onConnectFailed();
        }
        if (this.mcsConfigHelper.getSdkConfig().isEnableCommonStats()){
            int errCode = -1;
            // The error is parsed as JSON with "type" and "message". If parsing fails, the code
            // stays -1 and the message "". If only "message" is missing, the code is kept.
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

        // The signaling teardown and join failure run as a later task on the work executor.
        // Clearing joinCallback makes the join fail only once.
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
     * Double-checked creation. The volatile field lets the unlocked read see a fully created
     * source, and the lock ensures only one source is ever created.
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
     * Same request as queryParticipantInfo, but the reply handler also receives ackState.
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
                    handleParticipantsAndStreamsAckLarge(result, pids, ackState);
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

    public void queryParticipantNetworkState(final List<String> pids){
        // Nothing is sent for an empty or null list.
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
                handleParticipantsNetworkState(result);
            } else {
                OwtLog.e("ConfClient", "queryParticipantNetworkStateInner fail:" + CollectionUtils.toString(pids));
            }
        });
    }

    @Override
    public void onRoomHeartbeatAlive() {
        OwtLog.i("OWT", "onRoomHeartbeatAlive.");
        CheckCondition.DCHECK(workExecutor);
        // Observers are notified in a later task on the work executor, not inline.
        workExecutor.execute(() -> {
            for (OwtSessionClient.McsListener observer : observers) {
                observer.onSignalHeartbeatAlive();
            }
        });
    }

}
