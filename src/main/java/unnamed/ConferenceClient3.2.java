package unnamed;
import android.text.TextUtils;
import android.util.Base64;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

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
import owt.base.CheckCondition;
import owt.base.LocalStream;
import owt.base.McsCode;
import owt.base.MediaConstraints;
import owt.base.OwtError;
import owt.base.OwtSessionConfig;
import owt.base.PCFactoryProxy;
import owt.base.PeerConnectionChannel;
import owt.base.RemoteStream;
import owt.base.Stream;
import owt.base.api.ILocalStream;
import owt.base.log.OwtLog;
import owt.base.statistics.ChannelEventInterceptor;
import owt.base.statistics.EndToEndDelayStats;
import owt.base.statistics.events.CommonErrorEvent;
import owt.base.statistics.events.OnChannelStoppedEvent;
import owt.base.statistics.events.OnStreamMuteOrUnmuteEvent;
import owt.base.thread.OwtThreadExecutor;
import owt.base.thread.ThreadHelper;
import owt.base.thread.WorkExecutor;
import owt.base.utils.StringUtils;

/**
 * Conference-mode session client. It keeps room state in roomInfo, routes server events through
 * the work executor, and reports stream, participant and stats changes to the registered
 * McsListeners.
 */
public class ConferenceClient3
        implements ChannelHost.ChannelListener, PeerConnectionChannel.PeerConnectionChannelObserver,
        McsStatsObserver, ChannelEventInterceptor, OwtSessionClient, EndToEndDelayStats.EndToEndDelayMsgSender,
        PeerConnectionChannel.DataChannelMessageObserver {

    private static final String TAG = "ConferenceClient";

    private static final String STREAM_FIELD_LAYOUT = "video.layout";
    private static final String STREAM_FIELD_AUDIO_STATUS = "audio.status";
    private static final String STREAM_FIELD_VIDEO_STATUS = "video.status";
    private static final String STREAM_FIELD_ACTIVE_INPUT = "activeInput";
    /**
     * An update whose "field" is this value carries a whole JSON object in "value", and that
     * object is applied to the matching stream.
     */
    private static final String STREAM_FIELD_EXTERNAL_ID = ".";
    private static final String STREAM_STATUS_ACTIVE = "active";

    public StreamCompositorHelper compositorHelper;
    public volatile CompositorVideoSource compositorVideoSource;
    public OwtSessionClient.StateCallback stateCallback;
    public boolean connectPending;
    public StatsCollector statsCollector;
    public ActionCallback<ConferenceSession> joinCallback;
    public boolean ready;
    public ConferenceSession roomInfo;
    public RoomEventQueue participantQueue;
    public int status = 0;
    public final Object stateLock = new Object();
    public final Object callbackLock = new Object();
    public final Object statsLock = new Object();
    /**
     * Starts empty rather than null, so equals() against a stream id needs no null check.
     */
    public String activeInputStreamId = "";
    public boolean leaveRequested = false;
    /** Recycles a remote stream once its source is released, then stops listening. */
    public final StreamSource.Listener releaseListener = new StreamSource.Listener() {
        @Override
        public void onReleased(RemoteStreamInfo stream) {
            ConferenceClient3.this.recycleRemoteStream(stream);
            stream.getSource().removeListener(ConferenceClient3.this.releaseListener);
        }
    };
    public final PCFactoryProxy pcFactory;
    public final McsConfig mcsConfig;
    public final McsConfigHelper mcsConfigHelper;
    public OwtSessionConfig sessionConfig;
    public SessionHelper sessionHelper;
    public OwtThreadExecutor threadExecutor;
    public final WorkExecutor workExecutor;
    public final ScheduledExecutorService scheduledExecutor;
    public final List<OwtSessionClient.McsListener> observers;
    public final ConcurrentHashMap<String, Subscription> channels;
    public final List<Subscription> channels2;
    public final ConcurrentHashMap<String, ActionCallback<PublishResult>> subscribeCallbacks;
    public final ConcurrentHashMap<String, ActionCallback<ConnectionOperation>> publishCallbacks;
    /**
     * Subscribe start times in milliseconds, keyed by stream id. They are used to compute the
     * channel duration when a stream is removed.
     */
    public final ConcurrentHashMap<String, Long> subscribeTimes;
    public OwtSessionClient.EventCallback eventCallback;
    public SessionEventTracker eventTracker;
    /**
     * Looked up by a stream's origin in addStream and removed by participant id in removeStream.
     */
    public final ConcurrentHashMap<String, String> streamAliases;
    public ParticipantTracker participantTracker;
    public CompositeStreamFactory compositeStreamFactory;
    public ConferenceJoiner joiner;
    public boolean releaseOnRemove;
    public ConnectionMonitor connectionMonitor;
    public boolean bigConfFullQuery;
    public List<String> pendingAddIds;
    public List<String> pendingParticipantIds;

    /**
     * The int passed to each constant is ignored, and every constant passes 0, so only the
     * constant itself matters.
     */
    public enum ConferenceEventType {
        STREAM_ADD(0),
        STREAM_REMOVE(0),
        STREAM_UPDATE(0),
        USER_JOIN(0),
        USER_LEFT(0);

        ConferenceEventType() {}

        ConferenceEventType(int value) {}
    }

    /**
     * Static forwarders for helpers that hold a client reference. Each one only delegates or reads
     * or writes a field.
     */
    public static void accessApplyConnectionFailed(ConferenceClient3 client) {
        client.applyConnectionFailed();
    }

    public static void accessApplyLeave(ConferenceClient3 client) {
        client.applyLeave();
    }

    public static void accessApplyError(ConferenceClient3 client, String message) {
        client.applyError(message);
    }

    public static void accessApplyJoinResponse(ConferenceClient3 client, JSONObject response) {
        client.applyJoinResponse(response);
    }

    /**
     * Stores the callback and returns the same instance.
     */
    public static ActionCallback accessSetJoinCallback(ConferenceClient3 client, ActionCallback callback) {
        client.joinCallback = callback;
        return callback;
    }

    public static SessionHelper accessSessionHelper(ConferenceClient3 client) {
        return client.sessionHelper;
    }

    public static void accessResetConnection(ConferenceClient3 client) {
        client.resetConnection();
    }

    public static void accessDoJoin(ConferenceClient3 client, String first, String second, ActionCallback callback) {
        client.doJoin(first, second, callback);
    }

    @Override
    public String resolveUserId(final String streamId) {
        // Returns null until room info exists.
        return roomInfo == null ? null : roomInfo.resolveUserId(streamId);
    }

    @Override
    public void onFailoverSummary(JSONObject summary) {
        // Failover summaries are not handled here, only logged.
        OwtLog.e(TAG, "not support failover summary.");
    }

    /**
     * Must run on the work thread. A JSONException while building the stream only trips the
     * DCHECK, so the stream is dropped.
     */
    public void addStream(JSONObject stream, boolean ignoreHidden) {
        try {
            threadExecutor.checkValidWorkThread();
            final RemoteStreamInfo info = createRemoteStream(stream);
            // The duplicate check applies only to indexed sessions.
            if (roomInfo != null && roomInfo.indexed && roomInfo.containsStream(info.id())) {
                OwtLog.w("doAddStream", "doAddStream already contain:" + info.id());
                return;
            }
            Map<String, String> attributes = info.getAttributes();
            // Hidden streams are skipped unless ignoreHidden is set. With the hidden-queue option
            // on, a hidden stream whose sharing_flag is "queued" is kept.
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
                info.setAliasId(originIdAlias);
            }

            // Share the stream's SSRC map with every channel.
            if (isAudioMixerEnabled()) {
                Map<Long, Long> ssrcSet = info.getSsrcMap();
                if (ssrcSet != null && !ssrcSet.isEmpty()) {
                    Map<String, Map<Long, Long>> streamSSRCSet = new HashMap<>();
                    streamSSRCSet.put(info.id(), ssrcSet);
                    for (Subscription channel : channels2) {
                        channel.updateSsrcMap(streamSSRCSet);
                    }
                }
            }
            if (roomInfo != null) {
                roomInfo.addStream(info);
            }
            eventTracker.track(new StreamAddedEvent(info));
            // The stream is still stored and tracked even when listeners are not told about it.
            if (shouldNotifyStreamAdded(info)) {
                for (OwtSessionClient.McsListener listener : observers) {
                    listener.onStreamAdded(info);
                }
            }

        } catch (JSONException e) {
            // This catch only trips the DCHECK, so a stream whose JSON cannot be parsed is dropped
            // without further handling.
            CheckCondition.DCHECK(false);
        }
    }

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

    public final void updateTurnConfig(String token) {
        try {
            // The token must be Base64 (default flags) of a JSON object with "clusterName". A bad
            // encoding, bad JSON or a missing key lands in the catch and leaves the TURN fields
            // unchanged.
            String clusterName = new JSONObject(new String(Base64.decode(token, 0))).getString("clusterName");
            // An empty cluster name also leaves the TURN fields unchanged.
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

    @Override
    public void onAddStream2(JSONObject data) throws JSONException {
        CheckCondition.DCHECK(workExecutor);
        threadExecutor.checkValidWorkThread();
        if (mcsConfigHelper.getSdkConfig().isEnableRoomInfoPieces()) {
            if (queueEvent(ConferenceEventType.STREAM_ADD, data)) {
                return;
            }
        }
        if (participantQueue != null) {
            // "data" is read on the calling thread, so a payload without it throws to the caller
            // before anything is queued.
            final JSONObject stream = data.getJSONObject("data");
            workExecutor.execute(() -> participantQueue.reportEvent(() -> doAddStream(stream), "doAddStream", data));
        } else {
            // Without a participant queue the stream is not added. Only connectPending is raised,
            // and in full-query mode the id is remembered once.
            connectPending = true;
            if (bigConfFullQuery) {
                String id = data.getString("id");
                if(!pendingAddIds.contains(id)){
                    pendingAddIds.add(id);
                }
            }
        }
    }

    @Override
    public void join(String token, StreamAttachListener listener, boolean isRejoin) {
        // The join always runs on the SDK thread, whatever thread calls it.
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                joiner.join(token, listener, isRejoin);
            }
        });
    }

    public final void doRemoveParticipant(String pid) {

        if (statsCollector != null) {
            statsCollector.onParticipantRemoved(pid);
        }

        removeStream(pid, true);
    }

    public void postDelayed(final Runnable runnable, long delay) {
        // A delay of zero or less, or a null runnable, is dropped rather than run at once.
        if (delay <= 0 || runnable == null) {
            return;
        }
        ScheduledExecutorService myScheduledExecutor = ThreadHelper.getScheduler();
        myScheduledExecutor.schedule(new Runnable() {
            @Override
            public void run() {
                // After the delay the runnable is handed to the work executor, so it runs on the
                // work thread, not the scheduler thread.
                workExecutor.post(runnable);
            }
        }, delay, TimeUnit.MILLISECONDS);
    }

    /**
     * Only the first channel whose stream id contains "vad_logic" is reported. The event marks it
     * muted when connected is false.
     */
    public void updateVadStreamStatus(boolean connected){
        for(Subscription channel : channels.values()){
            if ((channel.stream != null && channel.stream.id().contains("vad_logic"))) {
                String ssrc = channel.getVideoMainSsrc();
                FlagLog.log(new StringBuilder("updateVadStreamStatus ").append(channel.stream.id())
                        .append(", ssrc:").append(ssrc).append(", active:"), connected, TAG);
                eventTracker.track(new OnStreamMuteOrUnmuteEvent(channel.stream.id(), ssrc,
                        MediaConstraints.TrackKind.VIDEO, !connected));
                break;
            }
        }
    }

    @Override
    public OwtSessionConfig getSessionConfig() {
        return sessionConfig;
    }

    @Override
    public void onServerReconnected() {
        workExecutor.execute(() -> {
            for (OwtSessionClient.McsListener listener : observers) {
                listener.onReconnected();
            }
        });
    }

    /**
     * Removes the participant with this id and, if notify is set, tells it that it left. The
     * tracker, event and alias cleanup run even when there is no room info.
     */
    public final void removeStream(String participantId, boolean notify) {
        ConferenceSession session = roomInfo;
        if (session != null) {
            if (!session.indexed) {
                for (Participant participant : session.participants) {
                    if (participant.id.equals(participantId)) {
                        // Breaking right after the remove means the for-each never continues over
                        // the changed list.
                        roomInfo.participants.remove(participant);
                        if (notify) {
                            participant.notifyLeft();
                        }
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
     * Order matters: channel-ready is reported first, then a pending publish is completed, then
     * stream-ready handling runs.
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

    @Override
    public boolean isPeerClient() {
        return false;
    }

    public final void doRemoveStream(String streamId) {
        ConferenceSession session = roomInfo;
        if (session != null) {
            RemoteStreamInfo removed = null;
            // In an unindexed session the match is removed after the loop ends, so the list is not
            // changed while it is being iterated.
            if (!session.indexed) {
                for (RemoteStreamInfo info : session.remoteStreams) {
                    if (info.id().equals(streamId)) {
                        removed = info;
                        break;
                    }
                }
                if (removed != null) {
                    roomInfo.remoteStreams.remove(removed);
                }
            } else {
                removed = session.removeStream(streamId);
            }
            boolean hasAudio = false;
            if (removed != null) {
                // The audio flag is read before release, because the later stats event depends on
                // it.
                hasAudio = removed.hasAudioTrack();
                if (mcsConfigHelper.getSignalConfig().enableLinkClient()) {
                    releaseLinkedSource(removed.origin(), removed.getStreamSourceInfo().videoSourceInfo);
                }
                removed.notifyEnded();
                if (releaseOnRemove) {
                    removed.release();
                    recycleRemoteStream(removed);
                }
            }
            if (isAudioMixerEnabled() && hasAudio) {
                OwtLog.w("OWT", "Deregister sfu audio channelstatistics for unsubscribed stream.");
                Long subscribeTime = subscribeTimes.get(streamId);
                // The value is -1 when no subscribe time was recorded. For example, subscribed at
                // 1000 and removed at 6000 gives 5000 ms.
                long duration = subscribeTime == null ? -1L : System.currentTimeMillis() - subscribeTime.longValue();
                eventTracker.getChannelEventTracker(getSubscribeChannelId(streamId))
                        .ifPresent(tracker -> tracker.track(new OnChannelStoppedEvent(duration)));
            }
            // Removing the current active input reports the VAD stream as inactive when
            // REFINE_VAD_STATS is on.
            if (activeInputStreamId.equals(streamId)
                    && sessionConfig.getProperty(OwtSessionConfig.GrayKey.REFINE_VAD_STATS)) {
                updateVadStreamStatus(false);
            }
        }
        // Tracked even when room info is null or no stream matched.
        eventTracker.track(new StreamRemovedEvent(streamId));
    }

    /**
     * A pending publish callback takes precedence. Only one callback for the id is failed and then
     * removed.
     */
    public final void onStreamFailed(String streamId, String message) {
        CheckCondition.DCHECK(workExecutor);
        workExecutor.execute(() -> {
            if (publishCallbacks.containsKey(streamId)) {
                failCallback(publishCallbacks.get(streamId), new OwtError(message));
                eventTracker.track(new CommonErrorEvent("error", "publish", "0",
                        ConcatUtils.concat(streamId, ":", message)));
                publishCallbacks.remove(streamId);
                return;
            }
            failCallback(subscribeCallbacks.get(streamId), new OwtError(message));
            eventTracker.track(new CommonErrorEvent("error", "subscribe", "0",
                    ConcatUtils.concat(streamId, ":", message)));
            subscribeCallbacks.remove(streamId);
        });
    }

    @Override
    public String getSessionId() {
        // Read under stateLock.
        synchronized (stateLock) {
            ConferenceSession session = roomInfo;
            return session == null ? null : session.getId();
        }
    }

    @Override
    public void setTrackEnabled(String trackId, boolean isGray) {
        mcsConfig.updateGraySwitchKey(trackId, isGray);
    }

    /**
     * Must run on the work thread. A JSONException only trips the DCHECK, and updates already
     * applied stay in place.
     */
    public void doUpdateStream(String streamId, JSONObject data) {
        try {
            threadExecutor.checkValidWorkThread();
            String field = data.getString("field");
            switch (field) {
                case STREAM_FIELD_LAYOUT: {
                    for (RemoteStreamInfo remoteStreamInfo : roomInfo.remoteStreams) {
                        if (remoteStreamInfo.id().equals(streamId)) {
                            JSONArray layout = data.optJSONArray("value");
                            // A layout applies only to McuStream entries with an array value. The
                            // version changes only when "ver" is present.
                            if (layout != null && remoteStreamInfo instanceof McuStream) {
                                ((McuStream) remoteStreamInfo).updateLayout(layout);
                                if(data.has("ver")) {
                                    remoteStreamInfo.setVersion(data.optLong("ver"));
                                }
                            }
                        }
                    }
                    break;
                }
                case STREAM_FIELD_AUDIO_STATUS:
                case STREAM_FIELD_VIDEO_STATUS: {
                    MediaConstraints.TrackKind videoAudio = field.equals(STREAM_FIELD_AUDIO_STATUS)
                            ? MediaConstraints.TrackKind.AUDIO : MediaConstraints.TrackKind.VIDEO;
                    // Only the exact value "active" enables the track. Anything else disables it.
                    boolean enabled = data.getString("value").equals(STREAM_STATUS_ACTIVE);

                    for (Subscription channel : channels.values()) {
                        // A channel matches by its stream id or by its key.
                        if ((channel.stream != null && channel.stream.id().equals(streamId)) || channel.key.equals(streamId)) {
                            ConnectionOperation operation = channel.operation;
                            // The subscribe operation takes priority. The publish result is used
                            // only when there is no operation.
                            if (operation != null) {
                                operation.setTrackActive(videoAudio, enabled);
                            } else {
                                PublishResult result = channel.publishResult;
                                if (result != null) {
                                    result.setTrackActive(videoAudio, enabled);
                                }
                            }
                            String ssrc  = "";
                            if (field.equals(STREAM_FIELD_AUDIO_STATUS)) {
                                ssrc =  channel.getAudioMainSsrc();
                            } else {
                                ssrc =  channel.getVideoMainSsrc();
                            }
                            OwtLog.i(TAG, "doUpdateStream " + "video/audio status:" + streamId +
                                ", ssrc:" + ssrc +
                                ", active:" + enabled + ", " + videoAudio);
                            // The mute flag is the inverse of enabled.
                            eventTracker.track(new OnStreamMuteOrUnmuteEvent(streamId, ssrc, videoAudio, !enabled));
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

                    if (activeInputStreamId.equals(streamId) && sessionConfig
                        .getProperty(OwtSessionConfig.GrayKey.REFINE_VAD_STATS)) {
                        updateVadStreamStatus(enabled);
                    }
                    for (RemoteStreamInfo remoteStreamInfo : roomInfo.getRemoteStreams()) {
                        if (remoteStreamInfo.id().equals(streamId)) {
                            remoteStreamInfo.updateTrackStatus(videoAudio, enabled);
                            remoteStreamInfo.notifyTrackStatus(videoAudio, enabled);
                        }
                    }
                    break;
                }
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
                        // org.json returns "" for a missing key, and that empty string is still
                        // stored as the first active input. activeInputStreamId and the VAD status
                        // stay unchanged in that case.
                        activeInput = data.optString("value");
                        JSONArray activeAudioInputStreams = data.optJSONArray("extra_value");
                        List<String> activeInputs = new ArrayList<>();
                        if (activeInput == null) {
                            return;
                        }
                        activeInputs.add(activeInput);
                        if (!activeInput.isEmpty()) {
                            activeInputStreamId = activeInput;
                            OwtLog.i(TAG, "doUpdateStream " + "activeInput:" + streamId + ", value:" + activeInput);
                            boolean active = false;
                            for (RemoteStreamInfo remoteStreamInfo1 : roomInfo.getRemoteStreams()) {
                                if (remoteStreamInfo1.id().equals(activeInput)) {
                                    OwtLog.i(TAG, "doUpdateStream " + "activeInput find stream:" + activeInput);
                                    // The VAD stream counts as active only if the input stream is
                                    // found and its status is Active.
                                    if(remoteStreamInfo1.getActiveStatus() == RemoteStream.StreamStatus.Active) {
                                        active = true;
                                    }
                                    break;
                                }
                            }
                            updateVadStreamStatus(active);
                        }
                        if (activeAudioInputStreams != null) {
                            // Empty entries are skipped. For example, value "a" with extra_value
                            // ["b","","c"] gives ["a","b","c"].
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
                case STREAM_FIELD_EXTERNAL_ID: {
                    if(roomInfo != null) {
                        for (RemoteStreamInfo remoteStreamInfo : roomInfo.remoteStreams) {
                            if (remoteStreamInfo.id().equals(streamId)) {
                                JSONObject value = data.getJSONObject("value");
                                // Listeners are notified on the same terms used for stream-added
                                // notification.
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

    public final void reportStreamQuality() {
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the SDK thread. A channel is skipped when it has no stats id or
                // attributes, or when writing "id" throws.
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
        ready = true;
    }

    /**
     * Batch publish is not supported. batchPublish only logs, and the requests are never
     * published.
     */
    public boolean isBatchPublishSupported() {
        return false;
    }

    public void batchPublish(List<PublishRequest> requests) {
        Logging.d("OWT", "batch publish is not supported in ConferenceClient.");
    }

    @Override
    public void onParticipantLeft(JSONObject data) throws JSONException {
        CheckCondition.DCHECK(workExecutor);
        // Handled here only when room-info pieces are off or queueEvent did not take the event.
        if (!mcsConfigHelper.getSdkConfig().isEnableRoomInfoPieces()
                || !queueEvent(ConferenceEventType.USER_LEFT, data)) {
            if (participantQueue != null) {
                // This path reads "data" as a string, while the pending-id path below reads "data"
                // as an object with "id".
                String participantId = data.getString("data");
                workExecutor.execute(() -> participantQueue.reportLeaveEvent(
                        () -> doRemoveParticipant(participantId), "doRemoveParticipant", data));
                return;
            }
            // Without a participant queue the participant is not removed. Only connectPending is
            // raised, and in full-query mode the id is remembered once.
            connectPending = true;
            if (bigConfFullQuery) {
                String id = data.getJSONObject("data").getString("id");
                if (!pendingParticipantIds.contains(id)) {
                    pendingParticipantIds.add(id);
                }
            }
        }
    }

    public boolean shouldNotifyStreamAdded(RemoteStreamInfo streamInfo) {
        // Non-forward streams always qualify. Forward streams qualify only if they are screencasts
        // or carry audio or video.
        return !"forward".equals(streamInfo.type()) ||
                streamInfo.getContentType() == RemoteStream.VideoContentType.Screencast ||
                streamInfo.hasVideoTrack() || streamInfo.hasAudioTrack();
    }

    public void publishLocalStream(final LocalStream stream, TrackConfig publishTrackConfig, ActionCallback<ConnectionOperation> callback) {
        // Publishing always runs on the SDK thread.
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                publishInner(stream, publishTrackConfig, callback);
            }
        });
    }

    @Override
    public void addLocalStream(ILocalStream stream) {
        // Only LocalStream instances are added. Other ILocalStream types are ignored.
        if (stream instanceof LocalStream) {
            this.compositeStreamFactory.add((LocalStream) stream);
        }
    }
}
