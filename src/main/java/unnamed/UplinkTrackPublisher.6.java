package unnamed;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.mozi.AudioTrack;
import org.webrtc.mozi.MediaStreamTrack;
import org.webrtc.mozi.PeerConnection;
import org.webrtc.mozi.VideoTrack;

import owt.base.ActionCallback;
import owt.base.CheckCondition;
import owt.base.LocalStream;
import owt.base.OwtError;
import owt.base.Stream;
import owt.base.log.OwtLog;
import owt.base.statistics.ChannelEventTracker;
import owt.base.statistics.events.CommonErrorEvent;
import owt.base.statistics.events.OnChannelStoppedEvent;
import owt.base.utils.StringUtils;

/**
 * Manages batched subscribe and unpublish over an uplink and a downlink PeerChannel. Subscriptions
 * and published sessions are keyed by stream id.
 */
public class UplinkTrackPublisher extends ConferenceClient3 {
    public PeerChannel uplinkChannel;
    public PeerChannel downlinkChannel;
    public long batchPublishStartTime;
    public boolean batchEnabled;
    public boolean batchPending;
    public boolean removeSsrcOnStreamRemove = true;
    public final Map<String, PublishSession> publishedStreams = new ConcurrentHashMap<>();
    public final Map<String, StreamDescriptor> subscriptions = new ConcurrentHashMap<>();
    public final Map<String, StreamRecord> streamRecords = new ConcurrentHashMap<>();
    public long nextRequestId = 1;
    public int pendingCount = 0;
    public boolean enableDownNetworkWeakCheck = false;
    public long downNetworkWeakCheckInterval = 0;
    public boolean audioSettingsRecovered = false;

    // True when the stream is missing or none of the selected tracks is still live.
    public final boolean hasNoLiveTracks(LocalStream stream, TrackSelection selection) {
        if (stream != null && stream.mediaStream != null) {
            if (selection.includesAudio()) {
                for (AudioTrack track : stream.mediaStream.audioTracks) {
                    if (track.state() == MediaStreamTrack.State.LIVE) {
                        return false;
                    }
                }
            }
            if (selection.includesVideo()) {
                for (VideoTrack track : stream.mediaStream.videoTracks) {
                    if (track.state() == MediaStreamTrack.State.LIVE) {
                        return false;
                    }
                }
            }
        }
        // Also true when the selection includes neither audio nor video.
        return true;
    }

    @Override
    public void onStreamRemoved(JSONObject object) throws JSONException {
        // When the room-info piece handler takes the event, this returns early. Both the SSRC
        // removal and super.onStreamRemoved are skipped.
        if (clientConfig.getSdkConfig().isEnableRoomInfoPieces()
                && handleRoomInfoPiece(ConferenceClient3.RoomEventType.STREAM_REMOVE, object)) {
            return;
        }
        if (removeSsrcOnStreamRemove) {
            // getString throws if "id" is missing, so neither the posted task nor super runs.
            String streamId = object.getString("id");
            postTask(new Runnable() {
                @Override
                public void run() {
                    if (isAudioMixerEnabled() && downlinkChannel != null) {
                        // The SSRC map is read when the posted task runs, not when the event
                        // arrives.
                        Map<Long, Long> ssrcs = roomInfo.streamSsrcMap.get(streamId);
                        if (ssrcs != null && ssrcs.size() > 0) {
                            HashMap<String, Map<Long, Long>> removed = new HashMap<>();
                            removed.put(streamId, ssrcs);
                            downlinkChannel.removeSsrcs(removed);
                        }
                    }
                }
            });
        }
        super.onStreamRemoved(object);
    }

    /**
     * Fails every request in the batch and undoes its local subscription state. Requests with no
     * stream info or no callback are skipped entirely: no track is removed, and their subscription
     * entry is kept.
     */
    public final void onBatchSubscribeFailure(int code, String message, List<RequestTask> requests) {
        List<PeerConnection.RTCTrackInfo> tracks = new ArrayList<>();
        for (RequestTask request : requests) {
            RemoteStreamInfo remoteStreamInfo = request.getRequest();
            if (remoteStreamInfo == null) {
                continue;
            }
            String streamId = remoteStreamInfo.id();

            ActionCallback<PublishResult> callback = request.getCallback();
            if (callback == null) {
                continue;
            }

            OwtLog.i("ConferenceClientOnePC", "OnBatchSubscribeFailure: " + message + ", streamId: " + streamId);
            if (remoteStreamInfo.audioEnabled() && !TextUtils.isEmpty(remoteStreamInfo.audioTrackId())) {
                PeerConnection.RTCTrackInfo audio = new PeerConnection.RTCTrackInfo();
                audio.setDirection(2);
                audio.setMediaType(0);
                audio.setStreamId(streamId);
                PeerConnection.StreamParams audioStreamParams = audio.getStreamParams();
                audioStreamParams.setId(remoteStreamInfo.audioTrackId());
                audioStreamParams.setGroupId("");
                audioStreamParams.setCname("");

                // Same rule as batchSubscribe: audio is selective under the mixer unless
                // simultaneous interpretation is both supported and requested.
                if (isAudioMixerEnabled()) {
                    audio.setSelectiveTrack(true);
                    if (clientConfig.getAudioTransportConfig().isSupportSimultaneousInterpretation() &&
                            request.getConfig() != null && request.getConfig().simultaneousInterpretation) {
                        audio.setSelectiveTrack(false);
                    }
                }

                tracks.add(audio);
            }
            if (remoteStreamInfo.videoEnabled() && !TextUtils.isEmpty(remoteStreamInfo.videoTrackId())) {
                PeerConnection.RTCTrackInfo video = new PeerConnection.RTCTrackInfo();
                video.setDirection(2);
                video.setMediaType(1);
                video.setStreamId(streamId);
                PeerConnection.StreamParams videoStreamParams = video.getStreamParams();
                videoStreamParams.setId(remoteStreamInfo.videoTrackId());
                videoStreamParams.setGroupId("");
                videoStreamParams.setCname("");

                tracks.add(video);
            }

            StreamDescriptor descriptor = subscriptions.get(remoteStreamInfo.id());
            // Remove the descriptor only if it still belongs to this request's id. This keeps a
            // later subscription to the same stream id intact.
            if (descriptor != null && descriptor.getStreamId() == request.getId()) {
                if (isDownlinkAvailable()) {
                    for (Stream.SsrcGroup group : descriptor.getSsrcGroups().values()) {
                        releaseSsrcGroup(group);
                    }
                }
                subscriptions.remove(remoteStreamInfo.id());
            }

            notifyFailure(callback, new OwtError(code, message));
        }

        // Recovery is scheduled only when some track was actually removed from an existing
        // downlink.
        if (!tracks.isEmpty() && downlinkChannel != null) {
            OwtLog.e("OWT", "onBatchSubscribeFailure removeTracks");
            downlinkChannel.removeTracks(tracks);

            scheduleRecovery(false);
        }
    }

    /**
     * Validates each request on its own and fails it through its callback, then sends all valid
     * ones in a single "batch-subscribe" message. An empty list or a missing downlink returns
     * without calling any callback.
     */
    public final void batchSubscribe(final List<RequestTask> subscribeRequests) {
        if (subscribeRequests == null || subscribeRequests.isEmpty()) {
            OwtLog.e("OWT", "batchSubscribe, subscribeRequests is empty");
            return;
        }
        if (downlinkChannel == null) {
            OwtLog.e("OWT", "batchSubscribe failure for mDownlinkPCChannel == null.");
            return;
        }

        batchPublishStartTime = SystemClock.elapsedRealtime();
        OwtLog.i("OWT", "batchSubscribe, size: " + subscribeRequests.size());
        boolean batchSimultaneousInter = false;

        final List<RequestTask> finalSubscribeRequests = new ArrayList<>();
        List<PeerConnection.RTCTrackInfo> localTracks = new ArrayList<>();
        JSONObject body = new JSONObject();
        boolean hasAudioForMixer = false;
        for (RequestTask request : subscribeRequests) {
            RemoteStreamInfo remoteStreamInfo = request.getRequest();
            ActionCallback<PublishResult> callback = request.getCallback();
            // Check Arguments
            if (remoteStreamInfo == null) {
                notifyFailure(callback, new OwtError("Empty remote stream"));
                OwtLog.e("OWT", "Remote stream is null.");
                continue;
            }
            String streamId = remoteStreamInfo.id();
            if (TextUtils.isEmpty(streamId)) {
                notifyFailure(request.getCallback(), new OwtError("Empty remote stream id"));
                OwtLog.e("OWT", "Remote stream id is null.");
                continue;
            }

            if (subscriptions.containsKey(streamId)) {
                notifyFailure(request.getCallback(),
                        new OwtError("This Stream is already subscribed."));
                OwtLog.e("OWT", "The stream  " + streamId + " has already been subscribed.");
                continue;
            }

            // A null config subscribes both audio and video. With a config, a null audio or video
            // option drops that kind.
            boolean subAudio = request.getConfig() == null || request.getConfig().audio != null;
            boolean subVideo = request.getConfig() == null || request.getConfig().video != null;

            FlagLog.appendAndLog(new StringBuilder("batchSubscribe streamId: ").append(streamId)
                            .append(", has audio: ").append(subAudio)
                            .append(", has video: "),
                    subVideo, "OWT");
            if (!(subAudio || subVideo)) {
                notifyFailure(request.getCallback(),
                        new OwtError("Unsupported subscribe tracks."));
                OwtLog.e("OWT", "Subscribe no valid tracks");
                continue;
            }
            // Video-only needs a video track id. Audio-only is not checked for an audio track id
            // here.
            if (!subAudio && (TextUtils.isEmpty(remoteStreamInfo.videoTrackId()))) {
                notifyFailure(request.getCallback(),
                        new OwtError("Unsupported subscribe tracks."));
                OwtLog.e("OWT", "Subscribe no video tracks");
                continue;
            }

            if (!matchesCapabilities(request.getConfig(), remoteStreamInfo.subscriptionCapabilities)) {
                notifyFailure(request.getCallback(),
                        new OwtError("Unsupported subscribe option"));
                OwtLog.e("OWT", "Subscribe option mismatch with stream subscription capabilities.");
                continue;
            }
            if (subAudio && !TextUtils.isEmpty(remoteStreamInfo.audioTrackId())) {
                hasAudioForMixer = true;
            }

            // True only when audio is subscribed, the mixer is enabled, a config is given, and
            // simultaneous interpretation is NOT requested. A null config gives false.
            boolean isStreamSubSimultaneousInter = subAudio && isAudioMixerEnabled() &&
                    request.getConfig() != null && !request.getConfig().simultaneousInterpretation;
            StreamDescriptor descriptor = new StreamDescriptor(
                    request.getId(), remoteStreamInfo, subAudio, subVideo, isStreamSubSimultaneousInter);
            // The subscription is registered before the server answers. A second request for the
            // same stream id in the same list therefore fails the containsKey check above with
            // "already subscribed".
            subscriptions.put(streamId, descriptor);
            finalSubscribeRequests.add(new RequestTask(request.getId(), remoteStreamInfo,
                    request.getConfig(), request.getCallback()));

            // Fills "media" in the body and appends the local track entries. It must run before
            // body.optJSONObject("media") below.
            String sdp = buildMediaSection(body, localTracks, request.getConfig(), descriptor);
            // Same isDownlinkAvailable condition as the release in onBatchSubscribeFailure, so
            // marking and releasing stay paired.
            if (isDownlinkAvailable()) {
                for (Stream.SsrcGroup group : descriptor.ssrcGroups.values()) {
                    markSsrcGroupInUse(group);
                }
            }

            eventTracker.track(new PublishEvent("subscribe", streamId, streamId,
                    remoteStreamInfo.sourceType(), remoteStreamInfo.origin(), sdp,
                    trackerExecutor, eventLock));

            subscribeTimes.put(streamId, System.currentTimeMillis());
            Long publishSeq = publishSequence.incrementAndGet();
            seqByStreamId.put(streamId, publishSeq);

            if (clientConfig.getAudioTransportConfig().isSupportSimultaneousInterpretation()
                    && isAudioMixerEnabled() && subAudio && request.getConfig() != null
                    && request.getConfig().simultaneousInterpretation) {
                batchSimultaneousInter = true;
            }
        }

        // Every request was rejected, and each has already had its failure callback, so nothing is
        // sent.
        if (finalSubscribeRequests.isEmpty()) {
            return;
        }

        JSONObject mediaObj = body.optJSONObject("media");
        try {
            body.put("connectionId", downlinkChannel.getConnectionId());
            if (isTranscodingEnabled()) {
                body.put("supportTemporalLayer", true);
                body.put("clientType", "Android");
                body.put("clientVersion", Build.VERSION.RELEASE);
            }
            if (mediaObj != null && mediaObj.has("audio")) {
                JSONObject propertiesObj = new JSONObject();
                if (clientConfig.getAudioTransportConfig().isSupportOpusExtendInbandFec()) {
                    propertiesObj.put("opusExtendInbandFec", true);
                }

                // The "selective" type is left out for the whole batch as soon as any one request
                // asked for simultaneous interpretation (see batchSimultaneousInter).
                if (isAudioMixerEnabled() && (!clientConfig.getAudioTransportConfig().isSupportSimultaneousInterpretation() ||
                        !batchSimultaneousInter)) {
                    propertiesObj.put("type", "selective");
                }
                if (propertiesObj.length() > 0) {
                    body.put("properties", propertiesObj);
                }
            }
        } catch (JSONException e) {
            // A JSONException here is only reported; the message is still sent with whatever
            // fields were set.
            CheckCondition.DCHECK(e);
        }

        // Tracks are added to the downlink before the signaling message goes out. On failure they
        // are removed again in onBatchSubscribeFailure.
        downlinkChannel.addSubscribeTracks(subscriptions, localTracks);

        // The SSRC map is pushed only when at least one accepted request subscribes audio with a
        // non-empty audio track id.
        if (isAudioMixerEnabled() && hasAudioForMixer && roomInfo != null &&
                roomInfo.streamSsrcMap != null && !roomInfo.streamSsrcMap.isEmpty()) {
            downlinkChannel.updateSsrcs(roomInfo.streamSsrcMap);
        }

        sendMessage("batch-subscribe", body, os -> {
            OwtLog.i("ConferenceClientOnePC", "OnBatchSubscribeAck: " + Arrays.toString(os));
            String result = getCallbackArg(0, os);
            // On "ok", os[1] must be the result object. Any exception from the cast or from
            // handling the result fails every request in the batch with 3003.
            if ("ok".equals(result)) {
                try {
                    JSONObject data = (JSONObject) os[1];
                    handleBatchSubscribeResult(data, finalSubscribeRequests);
                } catch (Exception e) {
                    onBatchSubscribeFailure(3003, e.getMessage(), finalSubscribeRequests);
                }
            } else {
                // The error arg is a JSON string whose "message" field is itself a JSON string.
                // For example, {"message":"{\"Reason\":\"RoomBusy\",\"retryDefer\":3}"} becomes
                // failure code 1500 with message "3". If "retryDefer" is missing, getInt throws
                // before isRoomBusy is set, so the batch fails with 3003 instead.
                boolean isRoomBusy = false;
                int retryTime = 0;
                try {
                    String errorMsg = getCallbackArg(1, os);
                    JSONObject msgInfo = new JSONObject(errorMsg);
                    JSONObject errorContent = new JSONObject(msgInfo.getString("message"));
                    if ("RoomBusy".equals(errorContent.getString("Reason"))) {
                        retryTime = errorContent.getInt("retryDefer");
                        isRoomBusy = true;
                    }
                } catch (Exception e) {
                    OwtLog.e("OWT", "handleBatchSubscribe err : " + e.getMessage());
                }
                if (isRoomBusy) {
                    OwtLog.w("OWT", "batch-subscribe isRoomBusy retryTime:" + retryTime);
                    onBatchSubscribeFailure(1500, String.valueOf(retryTime), finalSubscribeRequests);
                } else {
                    onBatchSubscribeFailure(3003, result, finalSubscribeRequests);
                }
            }
        });
    }

    /**
     * Does nothing unless batching is enabled and the stream id is non-empty.
     */
    public final void notifyBatchComplete(boolean isSub, String streamId, boolean result) {
        if (!batchEnabled || TextUtils.isEmpty(streamId)) {
            return;
        }
        FlagLog.appendAndLog(new StringBuilder("onBatchSubOrPubComplete isSub: ").append(isSub)
                .append(", streamId: ").append(streamId).append(", result: "), result, "OWT");
        String action = isSub ? "subscribe" : "publish";
        String resultTag = result ? "success" : "failed";

        SubscribeResultEvent event = new SubscribeResultEvent(action, resultTag);
        ChannelEventTracker channelTracker = eventTracker.getChannelEventTracker(streamId).orElse(null);
        if (channelTracker != null) {
            channelTracker.track(event);
        } else {
            // No channel tracker exists yet: create one through the event, then report on it.
            eventTracker.track(new PublishEvent(action, streamId, streamId, "", "", "", trackerExecutor, eventLock));
            // The lookup is deferred through the tracker's executor. If no channel tracker exists
            // even then, the event is dropped.
            eventTracker.execute(new Runnable() {
                @Override
                public void run() {
                    eventTracker.getChannelEventTracker(streamId).ifPresent(tracker -> tracker.track(event));
                }
            });
        }
    }

    /**
     * Must run on the work thread. Builds one request listing the audio and video ids of every
     * valid task and removes the matching local tracks from the uplink.
     */
    public final void batchUnpublishUplink(final List<UnpublishRequest> requestTasks) {
        OwtLog.e("OWT", "batchUnPublish start.");
        threadChecker.checkValidWorkThread();
        if (uplinkChannel == null) {
            OwtLog.e("OWT", "batchUnPublish failure for mUplinkPCChannel == null.");
            return;
        }
        batchPublishStartTime = SystemClock.elapsedRealtime();

        List<PeerConnection.RTCTrackInfo> localTracks = new ArrayList<>();
        List<UnpublishRequest> requests2 = new ArrayList<>();
        try {
            JSONObject body = new JSONObject();
            body.put("connectionId", uplinkChannel.getConnectionId());

            JSONArray audioIds = new JSONArray();
            JSONArray videoIds = new JSONArray();
            OwtLog.i("OWT", "ConfPeerConnectionChannel2::BatchUnpublish unpublish requests size = " + requestTasks.size());
            for (UnpublishRequest task : requestTasks) {
                final LocalStream stream = task.getStream();
                // The session is looked up by the task's stream id, while the checks below use
                // stream.id(). Both objects must be present (RCHECK).
                PublishSession session = publishedStreams.get(task.getStreamId());
                String streamId = stream.id();

                CheckCondition.RCHECK(stream);
                CheckCondition.RCHECK(session);

                // A wrong room status aborts the whole batch at the first task. Later tasks get no
                // callback, and no request is sent.
                if (!isRoomStatus(OwtSessionClient.ConnectionState.CONNECTED)) {
                    OwtLog.e("OWT", "ConfPeerConnectionChannel2::BatchUnpublish Wrong room status.");
                    notifyFailure(task.getCallback(), new OwtError("Wrong room status."));
                    eventTracker.track(new CommonErrorEvent("error",
                            "unpublish", "0", "Wrong room status when unpublish."));
                    return;
                }

                // These three checks skip only the current task, failing it through its callback
                // with 5004 or 5001.
                if (stream.mediaStream == null) {
                    OwtLog.e("OWT", "ConfPeerConnectionChannel2::BatchUnpublish UnPublish failed because local stream is null.");
                    task.getCallback().onFailure(new OwtError(
                            5004,
                            "UnPublish failed because local stream is null."));
                    continue;
                }
                if (StringUtils.isEmpty(streamId)) {
                    OwtLog.e("OWT", "ConfPeerConnectionChannel2::BatchUnpublish UnPublish failed because local stream's id is empty.");
                    task.getCallback().onFailure(new OwtError(
                            5004,
                            "UnPublish failed because local stream's id is empty."));
                    continue;
                }
                if (!publishedStreams.containsKey(streamId)) {
                    OwtLog.e("OWT", "ConfPeerConnectionChannel2::BatchUnpublish UnPublish failed because local stream is not published.");
                    task.getCallback().onFailure(new OwtError(
                            5001,
                            "UnPublish failed because local stream is not published."));
                    continue;
                }
                String audioType = null;
                if (stream.hasAudio()){
                    for (AudioTrack audioTrack : stream.mediaStream.audioTracks) {
                        PeerConnection.RTCTrackInfo audio = new PeerConnection.RTCTrackInfo();
                        audio.setDirection(1);
                        audio.setMediaType(0);
                        audio.setStreamId(stream.mediaStream.getId());
                        audio.getStreamParams().setId(audioTrack.id());
                        audio.getStreamParams().setGroupId("");
                        audio.getStreamParams().setCname("");
                        audio.setTrack(audioTrack);
                        localTracks.add(audio);

                        String sdpEntryKey = "AudioTrack-" +audioTrack.id();
                        String mid3 = session.getSdpAttributes().get(sdpEntryKey);
                        audioIds.put(mid3);

                        OwtLog.i("OWT", "ConfPeerConnectionChannel2::BatchUnpublish add audio.");
                        if (signalingChannel != null) {
                            // The signaling session is removed as soon as its id is collected,
                            // before the server answers the unpublish.
                            signalingChannel.removeSession(mid3);
                        }
                    }
                    audioType = stream.getStreamSourceInfo().audioSourceInfo.type;
                } else {
                    OwtLog.e("OWT", "ConfPeerConnectionChannel2::BatchUnpublish has no audio.");
                }

                if (stream.hasVideo()){
                    for (VideoTrack videoTrack : stream.mediaStream.videoTracks) {
                        PeerConnection.RTCTrackInfo video = new PeerConnection.RTCTrackInfo();
                        video.setDirection(1);
                        video.setMediaType(1);
                        video.setStreamId(stream.mediaStream.getId());
                        video.getStreamParams().setId(videoTrack.id());
                        video.getStreamParams().setGroupId("");
                        video.getStreamParams().setCname("");
                        video.setTrack(videoTrack);
                        localTracks.add(video);

                        String sdpEntryKey = "VideoTrack-" + videoTrack.id();
                        String mid3 = session.getTrackAttributes().get(sdpEntryKey);
                        videoIds.put(mid3);
                        OwtLog.i("OWT", "ConfPeerConnectionChannel2::BatchUnpublish add video.");
                        if (signalingChannel != null) {
                            signalingChannel.removeSession(mid3);
                        }
                    }
                } else {
                    OwtLog.e("OWT", "ConfPeerConnectionChannel2::BatchUnpublish has no video.");
                }

                requests2.add(new UnpublishRequest(task));
                Long startTime = subscribeTimes.get(stream.id());
                // Duration in milliseconds since the recorded start time, or -1 when none was
                // recorded.
                long duration = (startTime == null) ? -1 :
                        (System.currentTimeMillis() - startTime);
                eventTracker.getChannelEventTracker(stream.id()).ifPresent(tracker ->
                        tracker.track(new OnChannelStoppedEvent(duration)));
            }

            // No id was collected, so nothing is removed from the uplink and no request is sent.
            if(audioIds.length() == 0 && videoIds.length() == 0) {
                OwtLog.e("OWT", "ConfPeerConnectionChannel2::BatchUnpublish no valid sessions.");
                return;
            }
            body.put("audio", audioIds);
            body.put("video", videoIds);

            if (uplinkChannel != null) {
                // Local tracks are removed before the unpublish message is sent.
                uplinkChannel.removePublishTracks(requestTasks, localTracks);
            }
            batchUnpublish(body, requestTasks);

        } catch (JSONException e) {
            CheckCondition.DCHECK(e);
        }
    }

    /**
     * autoSubscribe2 selects the track-based path; otherwise the uplink channel path is used.
     */
    public final void batchUnpublish2(List<UnpublishRequest> requests) {
        if (autoSubscribe2) {
            batchUnpublishTracks(requests);
        } else {
            batchUnpublishUplink(requests);
        }
    }
}
