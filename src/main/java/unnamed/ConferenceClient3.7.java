package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.mozi.CompositorVideoSource;
import org.webrtc.mozi.DataChannel;
import org.webrtc.mozi.Logging;
import org.webrtc.mozi.McsConfigHelper;
import org.webrtc.mozi.McsEvent;
import org.webrtc.mozi.McsStatsObserver;
import org.webrtc.mozi.RTCStats;
import org.webrtc.mozi.RTCStatsReport;
import org.webrtc.mozi.StreamCompositorHelper;
import org.webrtc.mozi.utils.ThreadExecutor;

import owt.base.ActionCallback;
import owt.base.ActionCallbackUtil;
import owt.base.CheckCondition;
import owt.base.LocalStream;
import owt.base.McsCode;
import owt.base.MediaConstraints;
import owt.base.OwtError;
import owt.base.PCFactoryProxy;
import owt.base.PeerConnectionChannel;
import owt.base.RemoteStream;
import owt.base.Stream;
import owt.base.api.IFileRotatingLogSink;
import owt.base.api.ILocalStream;
import owt.base.api.IPeerConnectionChannel;
import owt.base.api.IStream;
import owt.base.cache.IOwtCachePoolCtl;
import owt.base.cache.OwtCachePoolCtl;
import owt.base.log.OwtLog;
import owt.base.log.WebrtcLogSystem;
import owt.base.statistics.ChannelEventInterceptor;
import owt.base.statistics.ChannelEventTracker;
import owt.base.statistics.EndToEndDelayStats;
import owt.base.statistics.events.CommonErrorEvent;
import owt.base.statistics.events.OnChannelStoppedEvent;
import owt.base.thread.OwtThreadExecutor;
import owt.base.thread.WorkExecutor;
import owt.base.utils.OwtCheck;

public class ConferenceClient3 implements ChannelHost.ChannelListener, PeerConnectionChannel.PeerConnectionChannelObserver,
        McsStatsObserver, ChannelEventInterceptor, IConferenceClient, EndToEndDelayStats.EndToEndDelayMsgSender,
        PeerConnectionChannel.DataChannelMessageObserver {

    public static class PendingEvent {
        public final ConferenceEventType type;
        public final JSONObject data;

        public PendingEvent(ConferenceEventType type, JSONObject data) {
            this.type = type;
            this.data = data;
        }

    }
    public int retryCount = 0;
    public long connectStartTime = -1L;
    public int maxRetries = 2;
    public int timeoutMs = 10 * 1000;

    public boolean graySwitchEnabled = false;
    public long lastSyncTime = 0L;
    public final McsConfigHelper mcsConfigHelper;
    public boolean autoSubscribe;
    public Context androidContext;
    public final PCFactoryProxy pcFactory;
    public final boolean dataChannelMessageEnabled;
    public OwtThreadExecutor threadExecutor;
    public PeerConnectionChannel.ExecutorServiceProvider executorProvider;
    public StreamCompositorHelper compositorHelper;
    public volatile CompositorVideoSource compositorVideoSource;
    public CompositeStreamFactory compositeStreamFactory;
    public VideoRenderBinder videoRenderBinder;
    public VideoCodecMonitor codecMonitor;
    public EventReporter eventTracker;
    public EndToEndDelayStats endToEndDelayStats;
    public NetworkStatsReporter mediaStats;
    public volatile PeerConnectionChannel.DataChannelMessageObserver dataChannelObserver;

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
            // Any exception from this run is logged and ends this run only.
            try {
                Logging.d("OWT", "id(" + streamId + " getstatsroutine is running");
                IConferenceClient.ConnectionState status = roomStatus;
                // Before the room is connected, the task cancels its own future and stops.
                if (status == IConferenceClient.ConnectionState.CONNECTING
                        || status == IConferenceClient.ConnectionState.DISCONNECTED) {
                    // Without a future set yet, the task cannot cancel itself and just returns.
                    if (future != null) {
                        future.cancel(true);
                    }
                    Logging.d("OWT", "id(" + streamId + ") room state is not connected");
                    return;
                }

                // A missing channel means the stream is gone, so the task cancels itself.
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
    // Declare conference event type
    public enum ConferenceEventType {
        STREAM_ADD(0),
        STREAM_REMOVE(0),
        STREAM_UPDATE(0),
        USER_JOIN(0),
        USER_LEFT(0);

        ConferenceEventType() {}

        /**
         * Returns a new array in declaration order on each call.
         */
        public static ConferenceEventType[] allTypes() {
            return new ConferenceEventType[]{STREAM_ADD, STREAM_REMOVE, STREAM_UPDATE, USER_JOIN, USER_LEFT};
        }

        ConferenceEventType(int value) {}
    }

    public boolean autoSubscribe2;
    public boolean extraEnabled;
    public boolean collectPendingParticipants;
    public List<String> pendingParticipantIds;
    public final List<IConferenceClient.SessionListener> observers;
    public final List<ChannelEventInterceptor> interceptors;
    public final ConcurrentHashMap<String, Subscription> channels;
    public final List<Subscription> channels2;
    public final ConcurrentHashMap<String, ActionCallback<SubscribeResult>> subscribeCallbacks;
    public AtomicLong publishSequence;
    // Set when a participant joins before the participant queue exists.
    public boolean connectPending;
    public IConferenceClient.MessageHandler clientListener;
    public PeerStreamListener eventSink;

    public SignalingChannel signalingChannel;
    public final ConcurrentHashMap<String, Long> subscribeTimes;
    public Map<String, String> clientProperties;
    public final WorkExecutor workExecutor;
    public IFileRotatingLogSink logSink;
    public IOwtCachePoolCtl cachePoolCtl;
    public IConferenceClient.ConnectionState roomStatus;
    public ConferenceSession roomInfo;
    public ReportSender participantQueue;
    public String roomId;
    public String logFileName;
    // Store participant id to alias
    public final ConcurrentHashMap<String, String> streamAliases;
    public StateHolder stateHolder;
    public boolean roomJoined;

    public void handleMcsEvent(McsEvent event) {
        // register audio ssrc when add ssrc
        if (McsCode.kMcsSFUAddSSRC.getCode() == event.getCode()) {
            // getSsrc yields 0 when the event has no usable ssrc, so 0 is registered in that case.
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
            // Only forwarded reports move lastSyncTime. With the default timeoutMs of 10000, a
            // report at 25000 ms after one forwarded at 20000 ms is dropped, and one at 30000 ms
            // passes. With maxRetries at 2, every report is dropped once three or more aliases are
            // known.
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

        for (IConferenceClient.SessionListener observer:observers){
            observer.onMcsEvent(event);
        }
    }

    /**
     * The pending callback fires only once a channel for the stream exists; otherwise it stays in
     * subscribeCallbacks for a later call.
     */
    public final void completeSubscribe(String streamId) {
        ActionCallback<SubscribeResult> callback = subscribeCallbacks.get(streamId);
        if (callback != null) {
            Subscription sub = findChannel(streamId, false);
            if (sub != null) {
                Optional<ChannelEventTracker> tracker = eventTracker.getChannelEventTracker(sub.getStatsChannelId());
                SubscribeResult result =  new SubscribeResult(streamId, this, tracker);
                // The result is stored on the subscription and the off flag is set before the
                // callback runs, so the callback already sees both.
                sub.result = result;
                if (stateHolder != null)
                    stateHolder.getOffFlag().add(streamId);
                callback.onSuccess(result);
                // Removal follows onSuccess, so an exception thrown from the callback leaves it
                // registered.
                subscribeCallbacks.remove(streamId);
            }
        }
    }


    public void batchUnsubscribe(List<SubscriptionItem> items) {
        Logging.d("OWT", "batch unsub is not supported in ConferenceClient.");
    }

    @Override
    public void updateStatsInterval(long interval){
        // Intervals outside 1000 to 120000 inclusive are logged and ignored.
        if (interval >= 1000L && interval <= 120000L){
            OwtLog.i("OWT", "updateStatsInterval:"+interval);
            eventTracker.updateStatsInterval(interval);
        }else {
            OwtLog.w("OWT", "invalid stats interval" + interval);
        }
    }

    @Override
    public void addSessionListener(IConferenceClient.SessionListener listener){
        CheckCondition.RCHECK(listener);
        // Duplicates are detected with the listener's equals and are not added twice.
        if (observers.contains(listener)){
            Log.w("OWT", "Skipped adding a duplicated observer.");
        }else {
            observers.add(listener);
        }
    }

    public final void uploadLogs() {
        // Pause process logging while the log sink is disposed and the logs are zipped.
        WebrtcLogSystem.getInstance(androidContext).stopProcessLogging();
        // Process logging stays paused for the 2000 ms delay, while the sink is disposed and the
        // logs zipped.
        ThreadExecutor.schedule(new Runnable() {
            @Override
            public void run() {
                if(logSink != null){
                    logSink.dispose();
                    logSink = null;
                }
                // Logs are zipped only when a room id is set; logging resumes in both cases.
                if(!TextUtils.isEmpty(roomId)){
                    WebrtcLogSystem.getInstance(androidContext).zipLog(roomId, logFileName);
                }
                WebrtcLogSystem.getInstance(androidContext).resumeProcessLogging();
            }
        }, 2000, TimeUnit.MILLISECONDS);
    }

    public void startCursorChannel(String remoteStreamId, Stream.StreamSourceInfo.VideoSourceInfo videoSourceInfo) {
        // Only screen-cast streams have a cursor channel, and only while a signaling channel
        // exists.
        if (videoSourceInfo == Stream.StreamSourceInfo.VideoSourceInfo.SCREEN_CAST && signalingChannel!=null) {
            // The cursor is visible only when this stream is the room's current screen stream.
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

    public final void unsubscribeStream(String streamId, SubscribeResult result) {
        CheckCondition.DCHECK(streamId);
        Subscription channel = findChannel(streamId, false);
        if (channel != null) {
            if (mcsConfigHelper.getSignalConfig().enableLinkClient()) {
                Stream stream = channel.stream;
                if (stream != null) {
                    // Assumes every subscribed stream is a RemoteStreamInfo; any other stream type
                    // fails this cast.
                    RemoteStreamInfo streamInfo = (RemoteStreamInfo) stream;
                    stopCursorChannel(streamInfo.origin(), streamInfo.getStreamSourceInfo().videoSourceInfo);
                }
            }
            removeChannel(channel);
        }
        // Local teardown and result release happen whatever the room state; only the server
        // message below needs a connected room.
        if (result != null) {
            result.release();
        }
        boolean connected = isRoomStatus(IConferenceClient.ConnectionState.CONNECTED);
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

    @Override
    public void subscribe(StreamSource stream, SubscribeOptions options, ActionCallback<StreamResult> callback) {
        RemoteStreamInfo r = (RemoteStreamInfo) stream;
        postSubscribe(r, options, new ActionCallback<SubscribeResult>() {
            @Override
            public void onSuccess(SubscribeResult result) {
                // The cursor channel starts only after the subscription succeeds.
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

    @Override
    public void setLegacyListener(PeerStreamListener listener) {
        // A null listener is ignored and the previous sink stays in place.
        if (listener != null) {
            eventSink = listener; // set the event sink
            // Channels that already have a stream are replayed, so a late listener still sees
            // earlier subscriptions.
            for (Subscription i : channels.values()) {
                final Stream s = i.stream;
                if (s != null) {
                    listener.onPeerStream(i, s);
                }
            }
        }
    }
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

    public void stopCursorChannel(String remoteStreamId, Stream.StreamSourceInfo.VideoSourceInfo videoSourceInfo) {
        if (videoSourceInfo == Stream.StreamSourceInfo.VideoSourceInfo.SCREEN_CAST && signalingChannel != null) {
            signalingChannel.stopCursorChannel(remoteStreamId);
        }
    }

    public void updateCompositorStream(String streamId, String maskStreamId){
        OwtLog.i("ConferenceClient", "updateCompositorStream : " + streamId + " mask_stream_id : " + maskStreamId);
        if (mcsConfigHelper.getSdkConfig().isEnableRoomInfoPieces()) {
            getOrCreateCompositorSource().updateCompositorStream(streamId, maskStreamId);
        } else {
            // Without room info pieces, one source is created lazily and kept in
            // compositorVideoSource for later calls.
            if (compositorVideoSource == null) {
                compositorVideoSource = CompositorVideoSource.create(compositorHelper);
            }
            compositorVideoSource.updateCompositorStream(streamId, maskStreamId);
        }
    }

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

    @Override
    public ILocalStream createCompositeLocalStream() {
        OwtLog.i("ConferenceClient", "createCompositeLocalStream");
        if (mcsConfigHelper.getSdkConfig().isEnableRoomInfoPieces()) {
            CompositorVideoSource compositorVideoSource = getOrCreateCompositorSource();
            return compositeStreamFactory.createStream(compositorVideoSource);
        } else {
            // Same lazy creation as in updateCompositorStream, so both share one source.
            if (compositorVideoSource == null) {
               compositorVideoSource = CompositorVideoSource.create(compositorHelper);
            }
            return compositeStreamFactory.createStream(compositorVideoSource);
        }
    }

    public void removeChannel(Subscription sub) {
        if (sub == null) return;
        channels.remove(sub.key);
        channels2.remove(sub);
        Long subscribTime = subscribeTimes.get(sub.getStatsChannelId());
        // watchTime is -1 when no subscribe time was recorded; otherwise it is milliseconds since
        // subscribe, e.g. subscribed at 1000 and stopped at 61000 gives 60000.
        long watchTime = subscribTime == null ? -1 : System.currentTimeMillis() - subscribTime;
        eventTracker.getChannelEventTracker(sub.getStatsChannelId()).ifPresent(i-> i.track(new OnChannelStoppedEvent(watchTime)));
        // Disposal comes last, after both maps drop the entry and the stop event is tracked.
        sub.dispose();
    }

    public final long getSsrc(McsEvent event) {
        // Returns 0 for a null event, a null or unparsable attr, or a missing "ssrc" key, since
        // optLong defaults to 0.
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

    public final void applyParallelConfig() {
        // Performance stays on unless cellular_strategy is exactly "disabled"; a missing key
        // leaves it on.
        final boolean performanceEnabled = !"disabled".equals( clientProperties.get("cellular_strategy"));
        // parseBoolean is true only for "true" in any letter case; null or anything else gives
        // false.
        final boolean parallel =  Boolean.parseBoolean(clientProperties.get("publish_media_parallel"));

        // This replaces the current event sink, and setLegacyListener replays existing channels to
        // it at once.
        setLegacyListener(new PeerStreamListener() {
            @Override
            public void onPeerStream(IPeerConnectionChannel channel, IStream stream) {
                if (channel != null && stream != null) {
                    // The "<user id>-common" stream gets performance from the cellular setting
                    // alone; local publish streams also need publish_media_parallel.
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

    @Override
    public void onRoomConnected(JSONObject result) {
        OwtLog.i("OWT", "Room connected.");
        CheckCondition.DCHECK(workExecutor);
        if (mcsConfigHelper.getSdkConfig().isEnableRoomInfoPieces()) {
            // A positive total_sub_piece turns graySwitchEnabled on; nothing here turns it off
            // again.
            int totalSubPieces = result.optInt("total_sub_piece", 0);
            if (totalSubPieces > 0) {
                graySwitchEnabled = true;
                OwtLog.i("OWT", "Room info total_sub_piece " + totalSubPieces);
            }
        }
        // The status becomes CONNECTED before the TURN, store, codec and delay updates, and before
        // handleRoomConnected is queued on the work executor.
        setRoomStatus(IConferenceClient.ConnectionState.CONNECTED);
        updateTurnClusterName(result);
        if (stateHolder != null)
            stateHolder.getStore().flush();
        if (codecMonitor != null)
            codecMonitor.startMonitor();
        if(endToEndDelayStats != null)
            endToEndDelayStats.onAckTimeSynchronizationMessage(result);
         workExecutor.execute(() -> handleRoomConnected(this, result));
    }

    @Override
    public void onUserJoin(JSONObject result) throws JSONException {
        CheckCondition.DCHECK(workExecutor);
        // With room info pieces enabled, a join that queueEvent accepts is handled there and
        // nothing below runs.
        if (!mcsConfigHelper.getSdkConfig().isEnableRoomInfoPieces()
                || !queueEvent(ConferenceEventType.USER_JOIN, result)) {
            if (participantQueue != null) {
                // getJSONObject throws JSONException when "data" is missing, and this method
                // passes it on to the caller.
                JSONObject user_json = result.getJSONObject("data");
                workExecutor.execute(() -> participantQueue
                        .reportEventAsync(() -> addParticipant(user_json), "doAddParticipant", result));
                return;
            }
            // No participant queue yet, so the join is only marked pending and its id kept, once,
            // when collection is on.
            connectPending = true;
            if (collectPendingParticipants) {
                String id = result.getJSONObject("data").getString("id");
                if (!pendingParticipantIds.contains(id)) {
                    pendingParticipantIds.add(id);
                }
            }
        }
    }

    public final void addParticipant(JSONObject user_json) {
        try {
            // Must run on the work thread; the room info, stats and alias maps are updated from
            // there.
            threadExecutor.checkValidWorkThread();
            Participant p = new Participant(user_json);
            // The duplicate check applies only while roomInfo is active; otherwise the participant
            // is added again.
            if(roomInfo != null && roomInfo.active && roomInfo.containsParticipant(p.id)){
                OwtLog.w("doAddParticipant", "doAddParticipant already contain:" + p.id);
                return;
            }
            if(roomInfo != null) {
                roomInfo.addParticipant(p);
            }
            mediaStats.addParticipant(p);
            eventTracker.track(new ParticipantJoinEvent(p));
            // addStream reads this alias map by stream origin, so a participant must be added
            // before its streams to get an alias.
            streamAliases.put(p.id, p.alias);
            for(IConferenceClient.SessionListener observer:observers){
                observer.onParticipantJoined(p);
            }
        } catch (JSONException e) {
            CheckCondition.DCHECK(e);
        }
    }

    public void checkForwardMessage(JSONObject obj, RemoteStreamInfo s){
        if(obj == null || s == null){
            return;
        }
        threadExecutor.checkValidWorkThread();
        try {
            if ("forward".equals(obj.getString("type")) ) {
                JSONObject forwardObj = obj.getJSONObject("info");
                // getJSONObject throws rather than returning null, and the resulting JSONException
                // is caught below.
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

    public void updatePublish(String pubID, MediaConstraints.TrackKind trackKind, boolean activeOn,
                              TrackConfig settings, ActionCallback<ConnectionOperation> callback,
                              ConnectionOperation clientOperation) {
        Logging.d("OWT", "update publish is not supported in ConferenceClient.");
    }

    @Override
    public IOwtCachePoolCtl getCachePool() {
        // Created lazily on first use and reused afterwards.
        if(cachePoolCtl == null){
            cachePoolCtl = new OwtCachePoolCtl();
        }
        return cachePoolCtl;
    }

    public void addStream(JSONObject streamInfo) {
        try {
            // Must run on the work thread, like addParticipant.
            threadExecutor.checkValidWorkThread();
            RemoteStreamInfo s = createRemoteStream(streamInfo);
            // The duplicate check applies only while roomInfo is active.
            if (roomInfo !=null && roomInfo.active && roomInfo.containsStream(s.id())) {
                OwtLog.w("doAddStream", "doAddStream already contain:" + s.id());
                return;
            }
            final Map<String,String> attributes = s.getAttributes();
            // Hidden streams are skipped unless hidden queue sharing is enabled and sharing_flag
            // is "queued".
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
                    // Every existing subscription gets a map holding only this stream's SSRC
                    // entries.
                    HashMap<String, Map<Long, Long>> streamSsrcs = new HashMap<>();
                    streamSsrcs.put(s.id(), ssrcMap);
                    for (Subscription i: channels2) {
                        i.setSsrcMap(streamSsrcs);
                    }
                }
            }
            if(roomInfo != null) {
                roomInfo.addStream(s);
            }
            // Room info and tracking are updated even when listeners are not notified.
            eventTracker.track(new StreamAddedEvent(s));
            if (shouldNotifyStreamAdded(s)) {
                for (IConferenceClient.SessionListener observer : observers) {
                    observer.onRemoteStreamAdded(s);
                }
            }
        } catch (JSONException e) {
            CheckCondition.DCHECK(false);
        }
    }

    public final Subscription findChannelOnWorkThread(String streamId) {
        threadExecutor.checkValidWorkThread();
        return findStreamEntry(streamId);
    }

    public final void updateTurnClusterName(JSONObject result){
        // Does nothing unless TURN request config is enabled; a missing room, missing properties
        // or empty clusterName leaves the fields unchanged.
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

    @Override
    public void onDataChannelMessage(String label, DataChannel.Buffer buffer) {
        // With no observer set, the message is dropped.
        if (dataChannelObserver != null) {
            dataChannelObserver.onDataChannelMessage(label, buffer);
        }
    }
}
