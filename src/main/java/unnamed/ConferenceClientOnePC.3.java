package unnamed;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.mozi.AudioTrack;
import org.webrtc.mozi.PeerConnection;
import org.webrtc.mozi.VideoTrack;
import owt.base.CheckCondition;
import owt.base.LocalStream;
import owt.base.OwtError;
import owt.base.Stream;
import owt.base.log.OwtLog;
import owt.base.statistics.ChannelEventTracker;
import owt.base.statistics.events.CommonErrorEvent;
import owt.base.statistics.events.OnChannelStoppedEvent;
import owt.base.statistics.events.OnSetupChannelSuccessEvent;
import owt.base.utils.StringUtils;

public class ConferenceClientOnePC extends ConferenceClient3 {

    public PeerChannel uplinkChannel;
    public PeerChannel downlinkChannel;
    public final Map<String, PublishSession> publishedStreams = new ConcurrentHashMap<>();
    public final Map<String, StreamDescriptor> subscriptions = new ConcurrentHashMap<>();
    public final Map<String, PendingVideoSubscription> pendingSessions = new ConcurrentHashMap<>();
    public long nextRequestId = 1L;
    public int pendingCount = 0;
    public boolean batchPending = false;
    public boolean batchPublishEnabled = true;
    public boolean enableDownNetworkWeakCheck;
    public long batchPublishStartTime;
    public long batchPublishTimeout;

    /**
     * Applies a batch subscribe ack to the pending subscribe tasks, finishing each matched task
     * with success, failure or track removal.
     */
    public final void handleBatchSubscribeResult(JSONObject payload, List<RequestTask> pending) throws JSONException {
        if (downlinkChannel == null) {
            OwtLog.e("OWT", "onBatchSubscribeSuccess failure for mDownlinkPCChannel == null.");
            return;
        }
        String globalStatus = payload.optString("globalStatus");
        OwtLog.i("ConferenceClientOnePC", "onBatchSubscribeSuccess: globalStatus = " + globalStatus);
        if (TextUtils.isEmpty(globalStatus)) {
            onBatchSubscribeFailure(3003, "Received unknown message from server.", pending);
            return;
        }

        boolean anyFailure = false;
        ArrayList<PeerConnection.RTCTrackInfo> removeList = new ArrayList<>();

        // Unlike the optional fields, a missing detailStatus throws JSONException out to the
        // caller.
        JSONArray detailList = payload.getJSONArray("detailStatus");
        for (int index = 0; index < detailList.length(); index++) {
            JSONObject item = detailList.getJSONObject(index);
            String subscriptionId = item.optString("id");
            // Entries missing any required field are skipped without a callback. Their tasks stay
            // unanswered for the closing 3001 failure.
            if (TextUtils.isEmpty(subscriptionId)) {
                continue;
            }
            String msg = item.optString("msg");
            if (TextUtils.isEmpty(msg)) {
                continue;
            }
            // A default of -1 marks a missing code, so an entry whose code is actually -1 is
            // skipped too.
            int code = item.optInt("code", -1);
            if (code == -1) {
                continue;
            }
            JSONObject origin = item.optJSONObject("origin");
            if (origin == null) {
                continue;
            }
            String mediaType = origin.optString("type");
            if (TextUtils.isEmpty(mediaType)) {
                continue;
            }
            String streamId = origin.optString("id");
            if (TextUtils.isEmpty(streamId)) {
                continue;
            }

            boolean matched = false;
            for (RequestTask task : pending) {
                RemoteStreamInfo request = task.getRequest();
                if (request == null || !streamId.equals(request.id())) {
                    continue;
                }

                PeerConnection.RTCTrackInfo track = new PeerConnection.RTCTrackInfo();
                track.setDirection(2);
                track.setStreamId(streamId);
                PeerConnection.StreamParams params = track.getStreamParams();
                params.setGroupId("");
                params.setCname("");
                if ("audio".equals(mediaType)) {
                    track.setMediaType(0);
                    params.setId(request.audioTrackId());
                    // With the audio mixer on, subscribed audio is marked selective. The only
                    // exception is an interpretation track when simultaneous interpretation is
                    // supported.
                    if (isAudioMixerEnabled()) {
                        track.setSelectiveTrack(true);
                        if (Settings2.getAudioTransportConfig().isSupportSimultaneousInterpretation()) {
                            if (task.getConfig() != null && task.getConfig().interpretationTrack) {
                                track.setSelectiveTrack(false);
                            }
                        }
                    }
                } else {
                    track.setMediaType(1);
                    params.setId(request.videoTrackId());
                }

                StreamDescriptor descriptor = subscriptions.get(streamId);
                // A missing descriptor, or one whose stream id differs from this task's id, means
                // the subscription was cancelled or replaced after the request was sent. The ack
                // is treated as stale and its track is only queued for removal.
                if (descriptor == null || descriptor.getStreamId() != task.getId()) {
                    OwtLog.e("ConferenceClientOnePC", MessageBuilder2.build("BatchSubscribeAck subscribe is cancelled, streamId : ", streamId, ", requestId : ").append(task.getId()).toString());
                    removeList.add(track);
                } else if ("ok".equals(msg) || code == 0) {
                    LogUtils.appendAndLog(
                            MessageBuilder.build("OnBatchSubscribeSuccess: ", msg, ", streamId : ", streamId, ", subscriptionId : "),
                            subscriptionId,
                            "ConferenceClientOnePC");
                    if (signalingChannel != null) {
                        signalingChannel.joinRoom(subscriptionId);
                    }
                    Optional<ChannelEventTracker> trackerOptional = eventTracker.getChannelEventTracker(request.id());
                    trackerOptional.ifPresent(tracker -> tracker.track(new OnSetupChannelSuccessEvent(subscriptionId)));

                    Long seqId = seqByStreamId.get(request.id());
                    String reportStreamId = subscriptionId;
                    // With simultaneous interpretation supported, the result reports the remote
                    // stream id instead of the subscription id.
                    if (Settings2.getAudioTransportConfig().isSupportSimultaneousInterpretation()) {
                        reportStreamId = streamId;
                    }
                    if ("audio".equals(mediaType)) {
                        String trackId = descriptor.getMediaInfo().audioTrackId();
                        for (Stream.SsrcGroup ssrcGroup : descriptor.getMediaInfo().getAudioSsrcGroup()) {
                            long ssrcVal = ssrcGroup.ssrc;
                            trackerOptional.ifPresent(new AudioNetEqStatsRegistrar(ssrcVal, ""));
                            trackerOptional.ifPresent(tracker -> tracker.registerWebRtcStatsModule("audio_neteq", String.valueOf(ssrcVal)));
                        }
                        descriptor.putHeader(trackId, subscriptionId);
                        // A null or zero sequence id for the stream means the subscribe was
                        // cancelled locally, so the caller gets a failure even though the server
                        // acknowledged it.
                        if (seqId == null || seqId == 0) {
                            OwtLog.e("ConferenceClientOnePC", "subscribe signal cancelled, streamId : " + streamId);
                            notifyFailure(task.getCallback(), new OwtError("subscribe signal cancelled."));
                        } else if (task.getCallback() != null) {
                            PublishResult publishResult = new PublishResult(reportStreamId, this, trackerOptional);
                            publishResult.audioSubscriptionId = subscriptionId;
                            postSuccess(task.getCallback(), publishResult);
                        }
                    } else if ("video".equals(mediaType)) {
                        String trackId = descriptor.getMediaInfo().videoTrackId();
                        long ssrc = descriptor.getSsrc(trackId);
                        // A zero ssrc means the video receive ssrc is unknown, so no stats are
                        // registered for it. The success path continues anyway.
                        if (ssrc != 0) {
                            String ssrcStr = String.valueOf(ssrc);
                            trackerOptional.ifPresent(new ChannelTrackerConsumer(ssrcStr, ""));
                            trackerOptional.ifPresent(tracker -> tracker.registerWebRtcStatsModule("video_quality", ssrcStr));
                        } else {
                            OwtLog.e("ConferenceClientOnePC", "onBatchSubscribeSuccess ssrc is 0 when register video recv stream stats, streamId: " + streamId + ", subscriptionId:" + subscriptionId);
                        }
                        descriptor.putAttribute(trackId, subscriptionId);
                        if (seqId == null || seqId == 0) {
                            OwtLog.e("ConferenceClientOnePC", "subscribe signal cancelled, streamId : " + streamId);
                            notifyFailure(task.getCallback(), new OwtError("subscribe signal cancelled."));
                        } else if (task.getCallback() != null) {
                            PublishResult publishResult = new PublishResult(reportStreamId, this, trackerOptional);
                            publishResult.videoSubscriptionId = subscriptionId;
                            OwtLog.i("ConferenceClientOnePC", MessageBuilder2.build("OnBatchSub video success, streamId: ", streamId, "hasMediaStream : ").append(request.getMediaStream() != null).toString());
                            // Without a media stream yet, the success callback is held back until it arrives.
                            if (request.getMediaStream() != null) {
                                postSuccess(task.getCallback(), publishResult);
                            } else {
                                // Keyed by remote stream id, so a second pending video success for
                                // the same stream replaces the first.
                                pendingSessions.put(streamId, new PendingVideoSubscription(task.getCallback(), publishResult));
                            }
                        }
                    }
                } else {
                    OwtLog.e("ConferenceClientOnePC", "OnBatchSubscribeFailure: " + msg + ", errorCode : " + code + ", streamId : " + streamId);
                    removeList.add(track);
                    // SSRC groups are released only while the downlink is usable, but the
                    // subscription entry is removed in either case.
                    if (isDownlinkAvailable()) {
                        for (Stream.SsrcGroup group : descriptor.getSsrcGroups().values()) {
                            releaseSsrcGroup(group);
                        }
                    }
                    subscriptions.remove(streamId);
                    notifyFailure(task.getCallback(), new OwtError(msg));
                    anyFailure = true;
                }
                // Clearing the callback marks the task as answered, so no later notification
                // through this task can reach the caller a second time.
                task.setCallback(null);
                matched = true;
                // Only the first pending task with this stream id takes the entry.
                break;
            }

            if (!matched) {
                OwtLog.e("ConferenceClientOnePC",
                        "OnBatchSubscribeAck can not find sub stream, streamId : " + streamId + ", subscriptionId : " + subscriptionId);
            }
        }

        // Stale and failed tracks are removed from the downlink in a single call after all entries
        // are processed.
        if (!removeList.isEmpty()) {
            OwtLog.e("OWT", "onBatchSubscribeSuccess removeTracks");
            downlinkChannel.removeTracks(removeList);
        }
        // One recovery attempt per ack, however many entries failed.
        if (anyFailure) {
            scheduleRecovery(false);
        }
        // This runs even when every entry succeeded, and it gets the same task list. Tasks
        // answered above had their callback cleared, so this failure can reach only tasks that no
        // detail entry matched.
        onBatchSubscribeFailure(3001, "No subscribe ack received.", pending);
    }

    /**
     * Must run on the work thread. Collects the published tracks of each valid request, removes
     * them from the uplink, and sends one batch unpublish message.
     */
    public final void batchUnpublishTracks(List<UnpublishRequest> list) {
        OwtLog.i("OWT", "batchUnPublishTrack start.");
        ThreadGuard.checkValidWorkThread();
        if (uplinkChannel == null) {
            OwtLog.e("OWT", "batchUnPublishTrack failure for mUplinkPCChannel == null.");
            return;
        }
        // Recorded before validation, so it is updated even when the batch ends early.
        batchPublishStartTime = SystemClock.elapsedRealtime();
        ArrayList<PeerConnection.RTCTrackInfo> list2 = new ArrayList<>();
        List<UnpublishRequest> list3 = new ArrayList<>();
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("connectionId", uplinkChannel.getConnectionId());
            JSONArray jSONArray = new JSONArray();
            JSONArray jSONArray2 = new JSONArray();
            OwtLog.i("OWT", "batchUnPublishTrack unpublish requests size = " + list.size());
            for (UnpublishRequest request : list) {
                LocalStream localStream = request.getStream();
                PublishSession publishSession = publishedStreams.get(request.getStreamId());
                String streamId = localStream.id();
                CheckCondition.RCHECK(localStream);
                CheckCondition.RCHECK(publishSession);
                // Returning here ends the whole batch. Nothing is sent to the uplink channel or
                // the server for any request, including ones already handled earlier in this loop.
                if (!isRoomStatus(ConferenceClient.ConnectionState.CONNECTED)) {
                    OwtLog.e("OWT", "batchUnPublishTrack Wrong room status.");
                    notifyFailure(request.getCallback(), new OwtError("Wrong room status."));
                    eventTracker.track(new CommonErrorEvent("error", "unpublish", "0", "Wrong room status when unpublish."));
                    return;
                }
                // These per-request failures do not stop the loop, and the remaining requests are
                // still processed.
                if (localStream.mediaStream == null) {
                    OwtLog.e("OWT", "batchUnPublishTrack UnPublish failed because local stream is null.");
                    request.getCallback().onFailure(new OwtError(5004, "UnPublish failed because local stream is null."));
                } else if (StringUtils.isEmpty(streamId)) {
                    OwtLog.e("OWT", "batchUnPublishTrack UnPublish failed because local stream's id is empty.");
                    request.getCallback().onFailure(new OwtError(5004, "UnPublish failed because local stream's id is empty."));
                } else if (publishSession.getObserver() == null) {
                    OwtLog.e("OWT", "batchUnPublishTrack UnPublish failed because publish options id is null.");
                    request.getCallback().onFailure(new OwtError(5004, "UnPublish failed because publish options is null."));
                } else if (!publishedStreams.containsKey(streamId)) {
                    OwtLog.e("OWT", "batchUnPublishTrack UnPublish failed because local stream is not published.");
                    request.getCallback().onFailure(new OwtError(5001, "UnPublish failed because local stream is not published."));
                } else {
                    if (publishSession.getObserver().isPublishing() && localStream.hasAudio()) {
                        Iterator<AudioTrack> iterator = localStream.mediaStream.audioTracks.iterator();
                        while (iterator.hasNext()) {
                            AudioTrack next = iterator.next();
                            PeerConnection.RTCTrackInfo rTCTrackInfo = new PeerConnection.RTCTrackInfo();
                            rTCTrackInfo.setDirection(1);
                            rTCTrackInfo.setMediaType(0);
                            rTCTrackInfo.setStreamId(localStream.mediaStream.getId());
                            rTCTrackInfo.getStreamParams().setId(next.id());
                            rTCTrackInfo.getStreamParams().setGroupId("");
                            rTCTrackInfo.getStreamParams().setCname("");
                            rTCTrackInfo.setTrack(next);
                            list2.add(rTCTrackInfo);
                            // Audio ids come from the SDP attribute map and video ids from the
                            // track attribute map. Each id goes into the payload and is also
                            // passed to leaveRoom.
                            String str = (String) publishSession.getSdpAttributes().get("AudioTrack-" + next.id());
                            jSONArray.put(str);
                            OwtLog.i("OWT", "batchUnPublishTrack add audio.");
                            ConferenceClient2 conferenceClient2 = signalingChannel;
                            if (conferenceClient2 != null) {
                                conferenceClient2.leaveRoom(str);
                            }
                        }
                        String type = localStream.getStreamSourceInfo().audioSourceInfo.type;
                    } else {
                        OwtLog.e("OWT", "batchUnPublishTrack has no audio.");
                    }
                    if (publishSession.getObserver().isPublishing() && localStream.hasVideo()) {
                        Iterator<VideoTrack> it = localStream.mediaStream.videoTracks.iterator();
                        while (it.hasNext()) {
                            VideoTrack next2 = it.next();
                            PeerConnection.RTCTrackInfo rTCTrackInfo2 = new PeerConnection.RTCTrackInfo();
                            rTCTrackInfo2.setDirection(1);
                            rTCTrackInfo2.setMediaType(1);
                            rTCTrackInfo2.setStreamId(localStream.mediaStream.getId());
                            rTCTrackInfo2.getStreamParams().setId(next2.id());
                            rTCTrackInfo2.getStreamParams().setGroupId("");
                            rTCTrackInfo2.getStreamParams().setCname("");
                            rTCTrackInfo2.setTrack(next2);
                            list2.add(rTCTrackInfo2);
                            String str2 = (String) publishSession.getTrackAttributes().get("VideoTrack-" + next2.id());
                            jSONArray2.put(str2);
                            OwtLog.i("OWT", "batchUnPublishTrack add video.");
                            ConferenceClient2 conferenceClient22 = signalingChannel;
                            if (conferenceClient22 != null) {
                                conferenceClient22.leaveRoom(str2);
                            }
                        }
                    } else {
                        OwtLog.e("OWT", "batchUnPublishTrack has no video.");
                    }
                    list3.add(new UnpublishRequest(request));
                    Long l = subscribeTimes.get(localStream.id());
                    // Elapsed milliseconds since the stream's recorded subscribe time, or -1 when
                    // none was recorded. For example, 1500 recorded at 4000 now gives 2500.
                    long currentTimeMillis = l == null ? -1L : System.currentTimeMillis() - l;
                    eventTracker.getChannelEventTracker(localStream.id()).ifPresent(tracker -> tracker.track(new OnChannelStoppedEvent(currentTimeMillis)));
                }
            }
            // If no audio or video ids were collected, nothing is sent to the channel or the
            // server.
            if (jSONArray.length() == 0 && jSONArray2.length() == 0) {
                OwtLog.e("OWT", "batchUnPublishTrack no valid sessions.");
                return;
            }
            jSONObject.put("audio", jSONArray);
            jSONObject.put("video", jSONArray2);
            PeerChannel peerChannel = uplinkChannel;
            if (peerChannel != null) {
                peerChannel.unpublishTracks(list, list2);
            }
            sendBatchUnPublishTrack(jSONObject, list);
        } catch (JSONException e) {
            // JSON errors go to DCHECK instead of reaching the caller.
            CheckCondition.DCHECK(e);
        }
    }

    /**
     * Only items that still hold a callback are notified. Recovery is scheduled once, and only if
     * at least one was notified.
     */
    public final void failSubscriptions(String str, List<SubscribeItem> list) {
        boolean z = false;
        for (SubscribeItem subscribeItem : list) {
            if (subscribeItem.getCallback() != null) {
                notifyFailure(subscribeItem.getCallback(), new OwtError(str));
                z = true;
            }
        }
        if (z) {
            scheduleRecovery(false);
        }
    }

    /**
     * Lists published stream ids first, then qualifying subscribed ids, then passes the list to
     * the two helpers below.
     */
    @Override
    public List<String> getStreamIds() {
        // With batch publishing off, the base class list is used unchanged.
        if (!batchPublishEnabled) {
            return super.getStreamIds();
        }
        List<String> result = new ArrayList<>();
        if (uplinkChannel != null) {
            result.addAll(uplinkChannel.getPublishedStreamIds());
        }
        if (downlinkChannel != null && roomInfo != null) {
            // The double cast compiles for any list but fails at runtime unless the returned
            // object is an ArrayList.
            for (String streamId : (ArrayList<String>) (ArrayList) downlinkChannel.getSubscribedStreamIds()) {
                RemoteStreamInfo remoteStream = roomInfo.getStream(streamId);
                // Subscribed ids missing from the room info, or belonging to an McuStream, are
                // left out. Ids already listed as published are not added twice.
                if (remoteStream != null && !(remoteStream instanceof McuStream)) {
                    if (!result.contains(streamId)) {
                        result.add(streamId);
                    }
                }
            }
        }
        appendExtraStreamIds(result);
        adjustStreamIds(result);
        return result;
    }

}
