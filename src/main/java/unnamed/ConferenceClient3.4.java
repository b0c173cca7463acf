package unnamed;
import android.util.Log;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.mozi.CallSessionFileRotatingLogSink;
import org.webrtc.mozi.Logging;
import org.webrtc.mozi.McsConfigHelper;
import org.webrtc.mozi.McsStatsObserver;

import owt.base.ActionCallback;
import owt.base.ActionCallbackUtil;
import owt.base.Audio3AConfig;
import owt.base.CheckCondition;
import owt.base.MediaConstraints;
import owt.base.OwtError;
import owt.base.PeerConnectionChannel;
import owt.base.RemoteStream;
import owt.base.VideoCapturer;
import owt.base.api.IAudioProcessCtl;
import owt.base.api.IFileRotatingLogSink;
import owt.base.api.ILocalStream;
import owt.base.cache.IOwtCachePoolCtl;
import owt.base.log.FileRotatingLogSinkWrap;
import owt.base.log.OwtLog;
import owt.base.statistics.ChannelEventInterceptor;
import owt.base.statistics.EndToEndDelayStats;
import owt.base.thread.OwtThreadExecutor;
import owt.base.thread.ThreadHelper;
import owt.base.thread.WorkExecutor;
import owt.base.utils.CollectionUtils;
import owt.base.utils.RuntimeCheck;

public class ConferenceClient3 implements ChannelHost.ChannelListener, PeerConnectionChannel.PeerConnectionChannelObserver, McsStatsObserver,
        ChannelEventInterceptor, OwtSessionClient, EndToEndDelayStats.EndToEndDelayMsgSender,
        PeerConnectionChannel.DataChannelMessageObserver {
    private static final String TAG = "ConferenceClient";
    public final WorkExecutor workExecutor;
    public final List<OwtSessionClient.McsListener> observers;
    public final List<ChannelEventInterceptor> interceptors;
    public final ConcurrentHashMap<String, Subscription> channels;
    public int retryCount = 0;
    public long connectStartTime = -1L;
    public final Object stateLock = new Object();
    public ConferenceSession roomInfo;
    public ConfigUpdateEvent roomSettings;

    public final McsConfigHelper mcsConfigHelper;
    public NetworkStatsReporter mediaStats;
    public boolean autoSubscribe;
    public ChannelTracker statsCollector;
    public volatile PeerConnectionChannel.DataChannelMessageObserver dataChannelObserver;
    public IAudioProcessCtl audioProcessCtl;
    public boolean largeConfInfoCheck;
    public boolean fixLargeConfInfoSync;
    public boolean bigConfFullQuery;
    public PeerConnectionChannel.ExecutorServiceProvider executorProvider;
    public OwtThreadExecutor threadExecutor;
    public CompositeStreamFactory compositeStreamFactory;
    public int maxRetries = 2;
    public int timeoutMs = 10000;
    public boolean connectPending;
    public ReportSender participantQueue;
    public List<String> pendingParticipantIds;
    public List<String> pendingAddIds;
    public PeerStreamListener eventSink;
    public IOwtCachePoolCtl cachePoolCtl;
    public EndToEndDelayStats endToEndDelayStats;
    public OwtSessionClient.StatsListener listener;

    public final void handleGetParticipantsAndStreamsAck(JSONObject ack, List<String> list) {
        if (participantQueue == null) {
            // Not ready to sync yet: remember the ids so they can be synced later
            connectPending = true;
            // Ids are stashed only when bigConfFullQuery is set; otherwise this ack is dropped
            // apart from setting connectPending. Duplicates are skipped, so repeated acks do not
            // grow the pending lists.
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
                    // If an entry fails to parse, the loop ends there. Ids after it never enter
                    // participantIds, so the removal pass below treats them as absent if they
                    // appear in list.
                    for (int i = 0; i < participants.length(); i++) {
                        JSONObject participantInfo = participants.optJSONObject(i);
                        participantIds.add(participantInfo.getString("id"));
                        JSONObject addTask = new JSONObject();
                        addTask.put("data", participantInfo);
                        addTask.put("total_ver", -999L);
                        // The task is queued with a lambda that reads participantQueue when it
                        // runs on workExecutor, not when it is queued.
                        workExecutor.execute(() -> participantQueue.executeParticipantTask(() -> addParticipant(participantInfo), "doAddParticipant", addTask));
                    }
                } catch (JSONException e) {
                    OwtLog.w(TAG, "queryParticipantInfoInner participantInfo  JSONException:" + e);
                }
                // Any id in list that the ack did not report is queued for removal. The ack is
                // taken as the full participant set for those ids.
                for (String participantId : list) {
                    if (!participantIds.contains(participantId)) {
                        JSONObject removeTask = new JSONObject();
                        try {
                            removeTask.put("data", participantId);
                            removeTask.put("total_ver", -999L);
                            OwtLog.i(TAG, "removeParticipantAfterCheck : " + participantId);
                            workExecutor.execute(() -> participantQueue.executeParticipantTask(() -> doRemoveParticipant(participantId), "doRemoveParticipant", removeTask));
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
                        // The add task is queued before owner and id are read. A stream whose
                        // info.owner is missing is still added, but its JSONException ends the
                        // loop, so later streams are neither added nor recorded in hashMap.
                        workExecutor.execute(() -> participantQueue.executeStreamTask(() -> addStream(streamInfo), "doAddStream", addTask));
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
                // roomInfo is read once, without stateLock, so the checks and loop below all see
                // the same session.
                ConferenceSession session = roomInfo;
                Map<String, Set<String>> map = session != null ? session.participantStreams : null;
                if (map == null) {
                    OwtLog.i(TAG, "empty participantStreamsMap!");
                    // Without a participantStreams map, no stale streams are removed, even though
                    // the add tasks above are already queued.
                    return;
                }
                // Remove the known streams of each participant that the ack no longer lists
                for (String participantId : list) {
                    if (map.containsKey(participantId)) {
                        Set<String> knownStreams = map.get(participantId);
                        if (knownStreams != null && knownStreams.size() != 0) {
                            Set<String> set3 = hashMap.get(participantId);
                            // Iterating a copy lets removeStreamChecked change the session's set
                            // without disturbing this loop.
                            HashSet<String> hashSet2 = new HashSet<>(knownStreams);
                            // If the ack lists no streams for this participant, every stream known
                            // for them is removed.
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

    public void setAudioStreamRole(String streamId, PeerConnectionChannel.AudioStreamRole audioStreamRole, ActionCallback<Void> actionCallback) {
        runOnSdkThread(() -> setAudioStreamRoleInner(streamId, audioStreamRole, actionCallback));
    }

    @Override
    public void publishData(String first, String second, ActionCallback actionCallback) {
        runOnSdkThread(() -> {
            joinRoom(first, second, actionCallback);
        });
    }

    /**
     * The pending ids fill list only when the caller passed an empty list. The pending ids are
     * cleared either way, so they are dropped when list already has entries. With bigConfFullQuery
     * off, list is left untouched.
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
     * Unlike handleGetParticipantsAndStreamsAck, a missing participantQueue discards the ack
     * instead of stashing its ids. Stream adds also pass on the ackState flag.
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
                    workExecutor.execute(() -> participantQueue.executeParticipantTask(() -> addParticipant(participantInfo), "doAddParticipant", addTask));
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
                        workExecutor.execute(() -> participantQueue.executeParticipantTask(() -> doRemoveParticipant(participantId), "doRemoveParticipant", removeTask));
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
                    // The flag is false when ackState is null. It is computed per stream but is
                    // the same for the whole ack.
                    boolean flag = ackState != null && ackState.enabled;
                    workExecutor.execute(() -> participantQueue.executeStreamTask(() -> addStream(streamInfo, flag), "doAddStream", addTask));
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
                        // Same rule as above: no listed streams for this participant removes all
                        // of their known streams. Otherwise only the streams the ack omits are
                        // removed.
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

    public void setAudioStreamRoleInner(String streamId, PeerConnectionChannel.AudioStreamRole audioStreamRole, ActionCallback<Void> actionCallback) {
        CheckCondition.DCHECK(streamId);
        // The containsKey check means findChannel is only consulted for stream ids already present
        // in channels.
        Subscription subscription = channels.containsKey(streamId) ? findChannel(streamId, false) : null;
        if (subscription != null) {
            AckCallback ack = args -> {
                // The ack passes the status in args[0]. On failure, args[1] is used as the error
                // text.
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
            // Every role other than MULTIMEDIA is sent as "communication".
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

    @Override
    public boolean isActive() {
        // The client counts as active exactly while a room session is set.
        return getRoomInfo() != null;
    }

    @Override
    public void onDataVersionNotify(JSONObject notification) {
        CheckCondition.DCHECK(workExecutor);
        if (participantQueue != null) {
            // A missing version field reads as 0 and is passed on as such to checkVersions.
            long optLong = notification.optLong("participants_ver");
            long optLong2 = notification.optLong("streams_ver");
            workExecutor.execute(() -> participantQueue.checkVersions(optLong, optLong2));
        }
    }

    /**
     * Same rule as addParticipantsToBeSync, applied to stream ids in pendingAddIds.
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

    public final void handleGetParticipantsNetworkState(JSONObject response) {
        try {
            JSONObject participants = response.getJSONObject("participants");
            if (participants != null) {
                Iterator<String> keys = participants.keys();
                while (keys.hasNext()) {
                    String participantId = keys.next();
                    JSONObject state = participants.getJSONObject(participantId);
                    // Missing rtt or loseRate is reported as 0. Entries without a positive
                    // timestamp are skipped entirely.
                    int rtt = state.has("rtt") ? state.optInt("rtt") : 0;
                    int loseRate = state.has("loseRate") ? state.optInt("loseRate") : 0;
                    long optLong = state.has("timestamp") ? state.optLong("timestamp") : 0;
                    if (optLong > 0) {
                        mediaStats.onNetworkState(participantId, optLong, loseRate, rtt);
                    }
                }
            }
        } catch (JSONException e) {
            OwtLog.w("ConfClient", "handleGetParticipantsNetworkState JSONException:" + e);
        }
    }

    public void setDataChannelMessageObserver(PeerConnectionChannel.DataChannelMessageObserver dataChannelMessageObserver) {
        runOnSdkThread(() -> {
            PeerConnectionChannel.DataChannelMessageObserver current = dataChannelObserver;
            PeerConnectionChannel.DataChannelMessageObserver observer = dataChannelMessageObserver;
            if (current != observer) {
                dataChannelObserver = observer;
            }
        });
    }

    @Override
    public String getUserId() {
        // This reads roomInfo under stateLock, the same lock getRoomInfo uses.
        synchronized (stateLock) {
            ConferenceSession session = roomInfo;
            return session == null ? null : session.id;
        }
    }

    /**
     * Remote stream ids are appended only if not already in list, so the caller's existing entries
     * are kept and no id is added twice.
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

    public ConferenceSession getRoomInfo() {
        ConferenceSession session;
        synchronized (stateLock) {
            session = roomInfo;
        }
        return session;
    }

    public void setSelectiveStreamVolumeGain(float gain) {
        runOnSdkThread(() -> {
            // roomInfo is read here without a null check or stateLock.
            Map<Long, RemoteStreamInfo> map = roomInfo.selectiveStreams;
            if (map.isEmpty()) {
                OwtLog.e(TAG, "SetSelectiveStreamVolumeGain, selective stream not found");
                return;
            }
            for (Long ssrc : map.keySet()) {
                long longValue = ssrc.longValue();
                // A zero ssrc returns at once, so keys iterated after it never get the gain.
                if (longValue == 0) {
                    OwtLog.e(TAG, "SetSelectiveStreamVolumeGain, Audio selective stream not found, ssrc : " + longValue);
                    return;
                }
                try {
                    // The (int) cast keeps only the low 32 bits of the ssrc. For example,
                    // 4294967295 is passed as -1.
                    getAudioDeviceControl().setStreamVolumeGain((int) longValue, gain);
                    OwtLog.i(TAG, "SetSelectiveStreamVolumeGain, set selective ssrc : " + longValue + ", gain: " + gain);
                } catch (Exception e) {
                    OwtLog.i(TAG, "fail to setSelectiveStreamVolumeGain, " + e.getMessage() + ", ssrc: " + longValue);
                }
            }
        });
    }

    @Override
    public String getToken() {
        // This path is marked as never reached. If it is, it returns the user id, not a token.
        RuntimeCheck.methodNeverReach("ConferenceClient-getConfId");
        return getUserId();
    }

    @Override
    public void removeRemoteStreams(List<String> pids) {
        // This is a no-op unless the signal config enables optimizeBigConference, or when pids is
        // null or empty.
        if (!mcsConfigHelper.getSignalConfig().optimizeBigConference() || pids == null || pids.isEmpty()) {
            return;
        }
        OwtLog.i(TAG, "notifyParticipantsLeft");
        workExecutor.execute(() -> {
            ArrayList<String> arrayList = new ArrayList<>();
            // Membership is checked when the task runs on workExecutor. Participants the session
            // no longer knows by then are left out of the report.
            for (String str : pids) {
                ConferenceSession session = roomInfo;
                if (session != null && session.hasParticipant(str)) {
                    arrayList.add(str);
                }
            }
            if (statsCollector != null && !arrayList.isEmpty()) {
                statsCollector.onParticipantsLeft(arrayList, System.currentTimeMillis());
            }
        });
    }

    public boolean isSupported() {
        return true;
    }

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
        // Each of AGC, ANC and AEC defaults to enabled when its key is absent from audio3AConfig.
        audio3AProcessCtl.setAudio3AConfig(new Audio3AConfig(optJSONObject.optBoolean("enableSoftwareAgc", true), optJSONObject.optBoolean("enableSoftwareAnc", true), optJSONObject.optBoolean("enableSoftwareAec", true)), true);
    }

    public boolean setVideoMaxBitrate(String streamId, Integer num) {
        return applyVideoMaxBitrate(streamId, num);
    }

    @Override
    @Deprecated
    public void close() {
        OwtLog.i(TAG, "close, do nothing");
    }

    @Override
    public void onDataReceived(byte[] bytes, String str, int i, String participantId) {
        // Observers are notified while holding the observers list's lock, so registration changes
        // wait until every listener has returned.
        synchronized (observers) {
            for (OwtSessionClient.McsListener mcsListener : observers) {
                mcsListener.onDataReceived(bytes, str, i, participantId);
            }
        }
    }

    public final void initNetworkMonitorConfig(ConfigUpdateEvent roomSettings) {
        if (roomSettings == null || roomSettings.getConfig() == null) {
            return;
        }
        JSONObject optJSONObject = this.roomSettings.getConfig().optJSONObject("networkMonitorConfig");
        if (optJSONObject != null) {
            // Keys absent from networkMonitorConfig keep the current values, which start at 2 and
            // 10000.
            this.maxRetries = optJSONObject.optInt("reportNqMaxParticipantNum", this.maxRetries);
            this.timeoutMs = optJSONObject.optInt("reportNqMinIntervalMs", this.timeoutMs);
        }
    }

    public boolean applyVideoMaxBitrate(String streamId, Integer num) {
        CheckCondition.DCHECK(streamId);
        // Null, zero and negative bitrates are rejected before any channel lookup.
        if (num == null || num < 1) {
            return false;
        }
        Subscription subscription = findChannel(streamId, false);
        // A channel without a remote stream cannot take a bitrate, so this reports false and
        // changes nothing.
        if (subscription == null || subscription.remoteStream == null) {
            return false;
        }
        subscription.setVideoMaxBitrate(num);
        subscription.applyMaxBitrate(subscription.remoteStream.id());
        return true;
    }

    @Override
    public ILocalStream createLocalStream(VideoCapturer videoCapturer, MediaConstraints.AudioTrackConstraints audioTrackConstraints) {
        return compositeStreamFactory.createLocalStream(videoCapturer, audioTrackConstraints, executorProvider.providePccExecutor());
    }

    @Override
    public IFileRotatingLogSink createLogSink(String str, int i, Logging.Severity severity) {
        return new FileRotatingLogSinkWrap(new CallSessionFileRotatingLogSink(str, i, severity));
    }

    public final void asyncSendSignalMessage(String type, JSONObject message, ActionCallback<JSONObject> actionCallback) {
        // When the client is not active, this returns without calling actionCallback at all, so
        // the caller gets neither success nor failure.
        if (!isActive()) {
            return;
        }
        // Whichever of the two-second timeout and the ack gets here first wins the compareAndSet.
        // The callback therefore completes exactly once, and a late ack or a late timeout does
        // nothing.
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
                // An ack that carries only a status yields "{}", so a successful reply with no
                // payload still parses to an empty JSONObject below.
                String data = args.length > 1 ? getCallbackArg(1, args) : "{}";
                if (!"ok".equals(status)) {
                    // A QPS permission failure is also reported to participantQueue before the
                    // request fails. Any other failure only reaches the callback.
                    if ("checkQpsPermissionFailed".equals(data)) {
                        ReportSender protector = participantQueue;
                        if (protector != null) {
                            protector.onQpsPermissionFailed();
                        }
                    }
                    ActionCallbackUtil.onFail(actionCallback, new OwtError("send message:" + type + " failed, status:" + status + ", reason:" + data));
                    return;
                }
                Log.d("OWT", "asyncSendSignalMessage success, req:{type:" + type + ", msg:" + message + "} -> rsp:{status:" + status + ", data:" + data + "}");
                try {
                    // A success payload that is not a JSON object turns the result into a failure
                    // rather than a success.
                    ActionCallbackUtil.onSuccess(actionCallback, new JSONObject(data));
                } catch (JSONException e) {
                    e.printStackTrace();
                    ActionCallbackUtil.onFail(actionCallback, new OwtError("invalid json data"));
                }
            }
        });
    }
}
