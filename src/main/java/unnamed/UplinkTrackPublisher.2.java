package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.mozi.AudioTrack;
import org.webrtc.mozi.MediaStream;
import org.webrtc.mozi.MediaStreamTrack;
import org.webrtc.mozi.PeerConnection;
import org.webrtc.mozi.VideoTrack;
import owt.base.CheckCondition;
import owt.base.OwtError;
import owt.base.Stream;
import owt.base.log.OwtLog;
import owt.base.statistics.ChannelEventTracker;
import owt.base.statistics.events.OnSetupChannelSuccessEvent;

public class UplinkTrackPublisher extends ConferenceClient3 {
    public boolean batchEnabled;
    public boolean batchPending;
    public PeerChannel uplinkChannel;

    public boolean batchPublishEnabled = true;

    /**
     * Keyed by media stream id. A session's id is compared with a request id to tell whether an
     * ack is still current.
     */
    public final Map<String, PublishSession> publishedStreams = new ConcurrentHashMap<>();

    /**
     * Holds every nonzero primary, rtx and fec ssrc marked in use.
     */
    public final Set<Long> inUseSsrcs = new HashSet<>();

    public int pendingCount = 0;

    public boolean enableDownNetworkWeakCheck = false;

    /**
     * Matches each ack to the request whose stream holds the track, comparing ids with a
     * "AudioTrack-" or "VideoTrack-" prefix. A matching success readies the channel, joins the
     * room, registers stats and records the session. A failure, or a request that is no longer
     * current, queues the track for removal. Afterwards one success callback is posted per stream,
     * and all queued tracks are removed in one call.
     */
    public final void handleBatchPublishSuccess(List<PublishRequest> requests, JSONObject obj) throws JSONException {
        // 处理success
        OwtLog.i("OWT","handleBatchPublishSuccess start.");
        // Without the uplink channel no track can be removed, so the whole ack is dropped and no
        // callback fires.
        if (uplinkChannel == null) {
            OwtLog.e("OWT","handleBatchPublishSuccess failure for mUplinkPCChannel == null.");
            return;
        }

        List<PublishAck> audioTrackAcks = new ArrayList<>();
        List<PublishAck> videoTrackAcks = new ArrayList<>();

        // getString throws JSONException when "globalStatus" is absent, which aborts before any
        // ack is handled. The value itself is not used.
        obj.getString("globalStatus");
        if (!parseBatchPublishResponse(obj, audioTrackAcks, videoTrackAcks, requests)) {
            OwtLog.i("OWT","handleBatchPublishSuccess failure for fail to decodeBatchPublishAckMessage. ");
            return;
        }
        // Keyed by stream id, so audio and video acks of one stream end in a single success
        // callback.
        Map<String, RequestContext3> messages = new HashMap<>();

        StringBuilder paramsValue = new StringBuilder();
        StringBuilder headersValue = new StringBuilder();

        List<PeerConnection.RTCTrackInfo> removedTracks = new ArrayList<>();

        for (PublishAck publishAck : audioTrackAcks) {
            for (PublishRequest localStreamRequest : requests) {
                LocalStream localStream = localStreamRequest.getLocalStream();

                boolean isAudioTrackFound = false;
                String streamId = localStream.mediaStream.getId();
                MediaStreamTrack audioTrack = null;
                for (AudioTrack audio : localStream.mediaStream.audioTracks) {
                    // Ack ids carry the prefix. Track id "a1" matches ack id "AudioTrack-a1".
                    String audioId = "AudioTrack-" + audio.id();
                    if (audioId.equals(publishAck.getTrackId())) {
                        isAudioTrackFound = true;
                        audioTrack = audio;
                        break;
                    }
                }

                if (!isAudioTrackFound || localStream == null) {
                    continue;
                }

                // Built before the success check so both failure paths can queue it. Media type 0
                // is used for audio here, 1 for video.
                PeerConnection.RTCTrackInfo removedTrack = new PeerConnection.RTCTrackInfo();
                removedTrack.setDirection(1);
                removedTrack.setMediaType(0);
                removedTrack.setStreamId(streamId);
                removedTrack.getStreamParams().setId(publishAck.getTrackId());
                removedTrack.getStreamParams().setGroupId("");
                removedTrack.getStreamParams().setCname("");
                removedTrack.setTrack(audioTrack);

                // The request is current only while the session stored for its stream still
                // carries this request's id. Otherwise the track is treated as cancelled and
                // removed, and no callback fires.
                if (publishedStreams.containsKey(streamId) && publishedStreams.get(streamId).getSessionId() == localStreamRequest.getRequestId()) {
                    // Any one of these makes a success: no message, the message "ok", or code 0.
                    // So a nonzero code with a null message still counts as success.
                    if (publishAck.getErrorMessage() == null || publishAck.getErrorMessage().equals("ok") || publishAck.getErrorCode() == 0) {
                        OwtLog.i("OWT","OnBatchPublishSuccess audioTrack: msg = " + publishAck.getErrorMessage() + " , code = " + publishAck.getErrorCode() + " , sessionId = " + publishAck.getSessionId());

                        onChannelReady(streamId, publishAck.getSessionId(), localStream);

                        if (signalingChannel != null) {
                            signalingChannel.joinRoom(publishAck.getSessionId());
                        }

                        Optional<ChannelEventTracker> channelEventTracker = StatisticsManager.getChannelEventTracker(streamId);
                        ChannelEventTracker tracker = channelEventTracker.orElse(null);
                        // DCHECK flags a missing tracker in checked builds. The null check lets
                        // the ack still complete otherwise.
                        CheckCondition.DCHECK(tracker);
                        if (tracker != null) {
                            tracker.setAudioSessionId(publishAck.getSessionId());
                            tracker.track(new OnSetupChannelSuccessEvent(publishAck.getSessionId()));
                        }

                        // Enable audio statistics.
                        localStreamRequest.setPublished(true);
                        PublishSession pc = publishedStreams.get(streamId);
                        String localId = publishAck.getTrackId();
                        if (localId.startsWith("AudioTrack-")) {
                            // 11 is also the length of "VideoTrack-". For example "AudioTrack-a1"
                            // becomes "a1", which is the key used in the ssrc groups.
                            localId = localId.substring(11); // 11 is length of "AudioTrack-".
                        }
                        if (pc.getSsrcGroups().containsKey(localId)) {
                            List<Stream.SsrcGroup> ssrcGroups = pc.getSsrcGroups().get(localId);
                            // Audio registers every ssrc group of the track. Video below registers
                            // only the first one.
                            for (Stream.SsrcGroup ssrcGroup : ssrcGroups) {
                                Long ssrc = ssrcGroup.ssrc;
                                if (tracker != null) {
                                    tracker.registerWebRtcStatsModule("audio_send_stream", String.valueOf(ssrc));
                                    if (Settings2.getAudioTransportConfig().isSupportRoundTripRTT()) {
                                        tracker.registerWebRtcStatsModule("audio_end_to_end", String.valueOf(ssrc));
                                    }
                                }
                            }
                        }

                        // Audio acks are stored as an sdp attribute and a param, video acks as a
                        // track attribute and a header.
                        pc.putSdpAttribute(publishAck.getTrackId(), publishAck.getSessionId());
                        if (!messages.containsKey(streamId)) {
                            messages.put(streamId, new RequestContext3());
                        }
                        RequestContext3 context = messages.get(streamId);
                        if (context != null) {
                            context.setCallback(localStreamRequest.getCallback());
                            context.addParam(publishAck.getTrackId(), publishAck.getSessionId());
                        }
                    } else {
                        OwtLog.i("OWT","BatchPublishFailure: msg = " + publishAck.getErrorMessage() + " , code = " + publishAck.getErrorCode() + " , streamId = " + streamId);

                        removedTracks.add(removedTrack);

                        publishedStreams.remove(streamId);
                        if (localStreamRequest.getCallback() != null) {
                            notifyFailure(localStreamRequest.getCallback(),
                                    new OwtError(3001,
                                            publishAck.getErrorMessage()));
                        }
                    }
                } else {
                    OwtLog.i("OWT",
                            "ConferenceClientOnePC.handleBatchPublishSuccess publish is cancelled"
                                    + ", streamId: " + streamId + " , requestId: " + localStreamRequest.getRequestId() + " .");

                    removedTracks.add(removedTrack);
                }

                // The callback was already copied into the stream's context above, so clearing it
                // here does not lose the success callback. It only stops this request from being
                // called again.
                localStreamRequest.setCallback(null);

                // An ack belongs to at most one request, so matching stops at the first request
                // whose stream holds the track.
                break;
            }
        }

        for (PublishAck publishAck : videoTrackAcks) {
            for (PublishRequest request : requests) {
                LocalStream localStream = request.getLocalStream();

                String streamId = localStream.mediaStream.getId();
                boolean isVideoTrackFound = false;
                MediaStreamTrack videoTrack = null;
                for (VideoTrack video : localStream.mediaStream.videoTracks) {
                    String videoId = "VideoTrack-" + video.id();
                    if (videoId.equals(publishAck.getTrackId())) {
                        isVideoTrackFound = true;
                        videoTrack = video;
                        break;
                    }
                }

                if (!isVideoTrackFound || localStream == null) {
                    continue;
                }

                PeerConnection.RTCTrackInfo removedTrack = new PeerConnection.RTCTrackInfo();
                removedTrack.setDirection(1);
                removedTrack.setMediaType(1);
                removedTrack.setStreamId(streamId);
                removedTrack.getStreamParams().setId(publishAck.getTrackId());
                removedTrack.getStreamParams().setGroupId("");
                removedTrack.getStreamParams().setCname("");
                removedTrack.setTrack(videoTrack);

                if (publishedStreams.containsKey(streamId) && publishedStreams.get(streamId).getSessionId() == request.getRequestId()) {
                    if (publishAck.getErrorMessage() == null || publishAck.getErrorMessage().equals("ok") || publishAck.getErrorCode() == 0) {
                        OwtLog.i("OWT","OnBatchPublishSuccess videoTrack: msg = " + publishAck.getErrorMessage() + " , code = " + publishAck.getErrorCode() + " , sessionId = " + publishAck.getSessionId());
                        if (signalingChannel != null) {
                            signalingChannel.joinRoom(publishAck.getSessionId());
                        }

                        onChannelReady(streamId, publishAck.getSessionId(), localStream);

                        Optional<ChannelEventTracker> channelEventTracker = StatisticsManager.getChannelEventTracker(streamId);
                        ChannelEventTracker tracker = channelEventTracker.orElse(null);
                        CheckCondition.DCHECK(tracker);
                        if (tracker != null) {
                            tracker.track(new OnSetupChannelSuccessEvent(publishAck.getSessionId()));
                        }

                        // Enable video statistics.
                        request.setPublished(true);
                        PublishSession pc = publishedStreams.get(streamId);
                        String localId = publishAck.getTrackId();
                        if (localId.startsWith("VideoTrack-")) {
                            localId = localId.substring(11); // 11 is length of "VideoTrack-".
                        }

                        if (pc.getSsrcGroups().containsKey(localId)) {
                            List<Stream.SsrcGroup> ssrcGroups = pc.getSsrcGroups().get(localId);
                            if (ssrcGroups != null && !ssrcGroups.isEmpty()) {
                                Long ssrc = ssrcGroups.get(0).ssrc;
                                if (tracker != null) {
                                    tracker.registerWebRtcStatsModule("video_send_stream", String.valueOf(ssrc));
                                    if (!Settings2.getStatsConfig().isEnableAudioBweStats()) {
                                        tracker.registerWebRtcStatsModule("bwe", String.valueOf(ssrc));
                                    }
                                }
                            }
                        }

                        pc.putTrackAttribute(publishAck.getTrackId(), publishAck.getSessionId());
                        if (!messages.containsKey(streamId)) {
                            messages.put(streamId, new RequestContext3());
                        }
                        RequestContext3 context = messages.get(streamId);
                        if (context != null) {
                            // Video keeps a callback already set by an audio ack of the same
                            // stream, whereas the audio loop always overwrites it.
                            if (context.getCallback() == null) {
                                context.setCallback(request.getCallback());
                            }
                            context.addHeader(publishAck.getTrackId(), publishAck.getSessionId());

                        }
                    } else {
                        OwtLog.i("OWT","BatchPublishFailure: msg = " + publishAck.getErrorMessage() + " , code = " + publishAck.getErrorCode() + " , streamId = " + streamId);

                        removedTracks.add(removedTrack);

                        publishedStreams.remove(streamId);
                        if (request.getCallback() != null) {
                            notifyFailure(request.getCallback(),
                                    new OwtError(3001,
                                            publishAck.getErrorMessage()));
                            break;
                        }

                    }
                } else {
                    OwtLog.i("OWT",
                            "ConferenceClientOnePC.handleBatchPublishSuccess publish is cancelled"
                                    + ", streamId: " + streamId + " , requestId: " + request.getRequestId() + " .");

                    removedTracks.add(removedTrack);
                }

                request.setCallback(null);
                break;
            }
        }

        for (String key : messages.keySet()) {
            RequestContext3 context = messages.get(key);
            if (context != null && context.getCallback() != null) {
                ConnectionOperation operation;
                String sessionId = key;
                // The key is the stream id. The tracker is looked up by it just as in the loops
                // above.
                Optional<ChannelEventTracker> channelEventTracker = StatisticsManager.getChannelEventTracker(sessionId);
                operation = new ConnectionOperation(sessionId, this, channelEventTracker);

                // Only the first value the map yields is passed on. If a stream got two audio
                // acks, only one of their sessions reaches the operation.
                if (context.getParams().size() > 0) {
                    paramsValue = new StringBuilder(context.getParams().values().iterator().next());
                    operation.paramValue = paramsValue.toString();
                }
                if (context.getHeaders().size() > 0) {
                    headersValue = new StringBuilder(context.getHeaders().values().iterator().next());
                    operation.headerValue = headersValue.toString();
                }

                postSuccess(context.getCallback(), operation);
            }
        }

        // Removal happens once, after all success callbacks were posted.
        if (!removedTracks.isEmpty()) {
            OwtLog.e("OWT","handleBatchPublishSuccess removeTracks");
            uplinkChannel.removeTracks(removedTracks);
        }

        // ack没有收全，清理stream。
        handleBatchPublishFailure(3001, "No publish ack received.", requests);
    }

    /**
     * Zero stands for an absent ssrc and is never added. The set ignores an ssrc already in use.
     */
    public final void markSsrcGroupInUse(Stream.SsrcGroup group) {
        if (group.ssrc != 0) {
            inUseSsrcs.add(group.ssrc);
        }
        if (group.rtxSsrc != 0) {
            inUseSsrcs.add(group.rtxSsrc);
        }
        if (group.fecSsrc != 0) {
            inUseSsrcs.add(group.fecSsrc);
        }
        OwtLog.i("ConferenceClientOnePC","useSubSsrcGroup :[" + group.ssrc + "," + group.rtxSsrc + "," + group.fecSsrc + "], inuse count: " + inUseSsrcs.size());
    }

    /**
     * Notifies each request's callback once, unless a failure was already reported. For each
     * request with a callback, it drops the prefixed ids of its audio and video tracks from the
     * pending list. It then removes those tracks from the uplink channel and schedules recovery.
     * Requests without a callback contribute no tracks.
     */
    public final void handleBatchPublishTrackFailure(int code, String msg, List<PublishRequest> requests) {
        OwtLog.e("OWT","handleBatchPublishTrackFailure: errorCode " + code + ", errorMessage " + msg);
        List<PeerConnection.RTCTrackInfo> removedTracks = new ArrayList<>();
        for (PublishRequest request : requests) {
            LocalStream localStream = request.getLocalStream();
            if (localStream == null || localStream.mediaStream == null){
                OwtLog.e("OWT","handleBatchPublishTrackFailure: Localstream is null when handleBatchPublishFailure.");
                continue;
            }

            if (request.getCallback() != null) {
                if (!request.isFailureNotified()) {
                    notifyFailure(request.getCallback(), new OwtError(code, msg));

                    OwtLog.e("OWT","handleBatchPublishTrackFailure: code = " + code + " , msg = " + msg + " , streamId = " + request.getStreamId());
                }

                MediaStream mediaStream = localStream.mediaStream;
                if (request.getTrackOptions() != null && request.getTrackOptions().hasAudio()) {
                    for(AudioTrack audioTrack : mediaStream.audioTracks) {
                        String trackId = "AudioTrack-" + audioTrack.id();
                        if (publishedStreams.containsKey(request.getStreamId())) {
                            List<String> pendingStreamIds = publishedStreams.get(request.getStreamId()).getPendingStreamIds();
                            if (pendingStreamIds.contains(trackId)) {
                                pendingStreamIds.remove(trackId);
                            }
                        }

                        PeerConnection.RTCTrackInfo removedTrack = new PeerConnection.RTCTrackInfo();
                        removedTrack.setMediaType(0);
                        removedTrack.setDirection(1);
                        removedTrack.setStreamId(mediaStream.getId());
                        // Unlike the success path, the stream param id here is the bare track id,
                        // without the "AudioTrack-" prefix.
                        removedTrack.getStreamParams().setId(audioTrack.id());
                        removedTrack.getStreamParams().setCname("");
                        removedTrack.getStreamParams().setGroupId("");
                        removedTracks.add(removedTrack);
                    }
                }

                if (request.getTrackOptions() != null && request.getTrackOptions().hasVideo()) {
                    for (VideoTrack videoTrack : mediaStream.videoTracks) {
                        String trackId = "VideoTrack-" + videoTrack.id();
                        if (publishedStreams.containsKey(request.getStreamId())) {
                            List<String> pendingStreamIds = publishedStreams.get(request.getStreamId()).getPendingStreamIds();
                            if (pendingStreamIds.contains(trackId)) {
                                pendingStreamIds.remove(trackId);
                            }
                        }

                        PeerConnection.RTCTrackInfo removedTrack = new PeerConnection.RTCTrackInfo();
                        removedTrack.setMediaType(1);
                        removedTrack.setDirection(1);
                        removedTrack.setStreamId(mediaStream.getId());
                        removedTrack.getStreamParams().setId(videoTrack.id());
                        removedTrack.getStreamParams().setCname("");
                        removedTrack.getStreamParams().setGroupId("");
                        removedTracks.add(removedTrack);
                    }
                }
            }
        }

        // With no uplink channel the method returns early, so recovery is not scheduled.
        if (uplinkChannel != null) {
            OwtLog.e("OWT","handleBatchPublishTrackFailure removeTracks size: " + removedTracks.size());
            uplinkChannel.removeTracks(removedTracks);
        } else {
            OwtLog.e("OWT","handleBatchPublishTrackFailure: mUplinkPCChannel is null when handleBatchPublishFailure.");
            return;
        }

        // Recovery is scheduled only after the failed tracks were removed from the channel.
        scheduleRecovery(true);
    }

    /**
     * Reports the batch publish flag, not the state of any channel.
     */
    @Override
    public boolean isConnected(){
        return batchPublishEnabled;
    }

}
