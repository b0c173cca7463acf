package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.mozi.AudioTrack;
import org.webrtc.mozi.MediaStream;
import org.webrtc.mozi.MediaStreamTrack;
import org.webrtc.mozi.PeerConnection;
import org.webrtc.mozi.SimulcastLayerConfig;
import org.webrtc.mozi.VideoTrack;
import owt.base.CheckCondition;
import owt.base.LocalStream;
import owt.base.MediaConstraints;
import owt.base.OwtError;
import owt.base.Stream;
import owt.base.log.OwtLog;
import owt.base.statistics.ChannelEventTracker;
import owt.base.statistics.events.OnSetupChannelSuccessEvent;

/**
 * Publishes local tracks over a single uplink connection and handles batch publish and unpublish
 * acknowledgements. Published streams are tracked by stream id, together with their pending and
 * removed track ids.
 */
public class UplinkTrackPublisher extends ConferenceClientBase {
    public PeerConnectionChannel2 downlinkChannel;
    public PeerConnectionChannel2 uplinkChannel;
    public final Map<String, PublishSession> publishedStreams = new ConcurrentHashMap<>();
    /**
     * The id is random per instance and is used when creating the downlink channel.
     */
    public final String clientId = UUID.randomUUID().toString();
    public boolean batchEnabled;
    public boolean batchPending;
    public boolean enableDownNetworkWeakCheck = false;
    public final Map<String, ConnectionOperation> localStreams = new ConcurrentHashMap<>();
    public boolean audioSettingsRecovered = false;
    /**
     * This flag is on by default. While it is set, addRemoteStream cancels subscriptions instead
     * of adding streams.
     */
    public boolean batchPublishEnabled = true;
    public long sequenceNumber = 1L;
    public int counter = 0;

    /**
     * Reports a failed batch publish update. Each job's tracks come off the pending list and are
     * removed from the uplink connection, and recovery is scheduled.
     */
    public final void handleUpdatePublishTrackFailure(int code, String msg, List<PublishJob> publishJobs) {
        OwtLog.e("OWT", "handleUpdatePublishTrackFailure: errorCode " + code + ", errorMessage " + msg);
        ArrayList<PeerConnection.RTCTrackInfo> delTrackInfos = new ArrayList<>();
        for (PublishJob publishJob : publishJobs) {
            // Jobs without a media stream or a callback are skipped entirely, so their tracks stay
            // pending and are not removed.
            if (publishJob.getLocalStream() == null || publishJob.getLocalStream().mediaStream == null) {
                OwtLog.e("OWT", "handleUpdatePublishTrackFailure: Localstream is null when handleBatchPublishFailure.");
                continue;
            }
            if (publishJob.getCallback() == null) {
                continue;
            }
            // Silent jobs get no failure callback, but their tracks are still cleaned up below.
            if (!publishJob.isSilent()) {
                notifyFailure(publishJob.getCallback(), new OwtError(code, msg));
                OwtLog.e("OWT", "handleUpdatePublishTrackFailure: code = " + code + " , msg = " + msg + " , streamId = " + publishJob.getStreamId());
            }
            MediaStream mediaStream = publishJob.getLocalStream().mediaStream;
            // Pending ids carry a kind prefix, for example "AudioTrack-" plus the track id.
            List<String> streamIds = publishedStreams.get(publishJob.getStreamId()).getPendingStreamIds();
            if (publishJob.getTrackKind() == MediaConstraints.TrackKind.AUDIO) {
                for (AudioTrack audioTrack : mediaStream.audioTracks) {
                    String audioTrackId = "AudioTrack-" + audioTrack.id();
                    if (streamIds.contains(audioTrackId)) {
                        streamIds.remove(audioTrackId);
                    }
                    PeerConnection.RTCTrackInfo trackInfo = new PeerConnection.RTCTrackInfo();
                    // Media type 0 is used for audio tracks here and 1 for video, matching the
                    // success path.
                    trackInfo.setMediaType(0);
                    trackInfo.setDirection(1);
                    trackInfo.setStreamId(mediaStream.getId());
                    trackInfo.getStreamParams().setId(audioTrack.id());
                    trackInfo.getStreamParams().setCname("");
                    trackInfo.getStreamParams().setGroupId("");
                    delTrackInfos.add(trackInfo);
                }
            }
            if (publishJob.getTrackKind() == MediaConstraints.TrackKind.VIDEO) {
                for (VideoTrack videoTrack : mediaStream.videoTracks) {
                    String videoTrackId = "VideoTrack-" + videoTrack.id();
                    if (streamIds.contains(videoTrackId)) {
                        streamIds.remove(videoTrackId);
                    }

                    PeerConnection.RTCTrackInfo trackInfo = new PeerConnection.RTCTrackInfo();
                    trackInfo.setMediaType(1);
                    trackInfo.setDirection(1);
                    trackInfo.setStreamId(mediaStream.getId());
                    trackInfo.getStreamParams().setId(videoTrack.id());
                    trackInfo.getStreamParams().setCname("");
                    trackInfo.getStreamParams().setGroupId("");
                    delTrackInfos.add(trackInfo);
                }
            }
        }
        // Recovery is scheduled only when the uplink channel exists. Without it, the collected
        // track infos are discarded.
        if (uplinkChannel != null) {
            OwtLog.e("OWT", "handleUpdatePublishTrackFailure removeTracks size: " + delTrackInfos.size());
            uplinkChannel.removeTracks(delTrackInfos);
            scheduleRecovery(true);
        } else {
            OwtLog.e("OWT", "handleUpdatePublishTrackFailure: mUplinkPCChannel is null when handleBatchPublishFailure.");
        }
    }

    public final void handleUpdatePublishTrackSuccess(List<PublishJob> publishJobs, JSONObject responseJson) throws JSONException {
        OwtLog.i("OWT", "handleUpdatePublishTrackSuccess start.");
        if (uplinkChannel == null) {
            OwtLog.e("OWT", "handleUpdatePublishTrackSuccess failure for mUplinkPCChannel == null.");
            return;
        }
        List<PublishTrackAck> audioTrackAcks = new ArrayList<>();
        List<PublishTrackAck> videoTrackAcks = new ArrayList<>();
        // The ack lists are filled by the parser from the response and the jobs; a false return
        // drops the whole response without removing tracks or notifying anyone.
        OwtLog.i("ConferenceClientOnePC", "handleUpdatePublishTrackSuccess: globalStatus = " + responseJson.getString("globalStatus"));
        if (!parseBatchPublishResponseAlt2(responseJson, audioTrackAcks, videoTrackAcks, publishJobs)) {
            OwtLog.i("OWT", "handleUpdatePublishTrackSuccess failure for fail to decodeBatchPublishAckMessage. ");
            return;
        }
        HashMap<String, PublishTrackResult> resultMap = new HashMap<>();
        ArrayList<PeerConnection.RTCTrackInfo> delTrackInfos = new ArrayList<>();
        // Each ack is matched to the first job whose local stream holds a track with the same
        // prefixed id. The break at the end of every branch means one ack settles at most one job,
        // even if two jobs share the track.
        for (PublishTrackAck audioTrackAck : audioTrackAcks) {
            for (PublishJob publishJob : publishJobs) {
                String streamId = publishJob.getLocalStream().mediaStream.getId();
                boolean found = false;
                MediaStreamTrack track = null;
                for (AudioTrack audioTrack : publishJob.getLocalStream().mediaStream.audioTracks) {
                    track = audioTrack;
                    if (("AudioTrack-" + track.id()).equals(audioTrackAck.getTrackId())) {
                        found = true;
                        break;
                    }
                }
                if (!found || publishJob.getLocalStream() == null) continue;
                PeerConnection.RTCTrackInfo trackInfo = new PeerConnection.RTCTrackInfo();
                trackInfo.setDirection(1);
                trackInfo.setMediaType(0);
                trackInfo.setStreamId(streamId);
                trackInfo.getStreamParams().setId(audioTrackAck.getTrackId());
                trackInfo.getStreamParams().setGroupId("");
                trackInfo.getStreamParams().setCname("");
                trackInfo.setTrack(track);
                // The stream left publishedStreams while the request was in flight, so the acked
                // track is removed from the uplink and the job's callback is dropped instead of
                // reporting success.
                if (!publishedStreams.containsKey(streamId)) {
                    OwtLog.i("OWT", "ConferenceClientOnePC.handleUpdatePublishTrackSuccess publish is cancelled, streamId: " + streamId + " , requestId: " + publishJob.getRequestId() + " .");
                    delTrackInfos.add(trackInfo);
                    publishJob.setPendingCallback(null);
                    break;
                }
                List<String> streamIds = publishedStreams.get(streamId).getPendingStreamIds();
                if (streamIds.contains(audioTrackAck.getTrackId())) {
                    streamIds.remove(audioTrackAck.getTrackId());
                }
                // An ack counts as failed only when its status is present, is not "ok" and its
                // code is nonzero. Any one of those alone still counts as success, and the video
                // branch applies the same rule in negated form.
                if (audioTrackAck.getStatus() != null && !audioTrackAck.getStatus().equals("ok") && audioTrackAck.getCode() != 0) {
                    OwtLog.i("OWT", "handleUpdatePublishTrackSuccess: failure, msg = " + audioTrackAck.getStatus() + " , code = " + audioTrackAck.getCode() + " , streamId = " + streamId);
                    delTrackInfos.add(trackInfo);
                    if (publishJob.getCallback() != null) {
                        notifyFailure(publishJob.getCallback(), new OwtError(3001, audioTrackAck.getStatus()));
                    }
                    publishJob.setPendingCallback(null);
                    break;
                }
                OwtLog.i("OWT", "handleUpdatePublishTrackSuccess audioTrack: msg = " + audioTrackAck.getStatus() + " , code = " + audioTrackAck.getCode() + " , sessionId = " + audioTrackAck.getSessionId());
                onChannelReady(streamId, audioTrackAck.getSessionId(), publishJob.getLocalStream());
                if (signalingChannel != null) {
                    signalingChannel.registerSession(audioTrackAck.getSessionId());
                }
                ChannelEventTracker channelEventTracker = (ChannelEventTracker) statisticsManager.getChannelEventTracker(streamId).orElse(null);
                CheckCondition.DCHECK(channelEventTracker);
                if (channelEventTracker != null) {
                    channelEventTracker.setAudioSessionId(audioTrackAck.getSessionId());
                    channelEventTracker.track(new OnSetupChannelSuccessEvent(audioTrackAck.getSessionId()));
                }
                publishJob.setSucceeded(true);
                PublishSession publishSession = publishedStreams.get(streamId);
                String trackId = audioTrackAck.getTrackId();
                // "AudioTrack-" is 11 characters, so "AudioTrack-abc" becomes "abc", the bare id
                // under which SSRC groups are stored.
                if (trackId.startsWith("AudioTrack-")) {
                    trackId = trackId.substring(11);
                }
                if (publishSession.getSsrcGroups().containsKey(trackId)) {
                    // Audio registers a send-stream stats module for every SSRC group of the
                    // track.
                    for (Stream.SsrcGroup ssrcGroup : (List<Stream.SsrcGroup>) publishSession.getSsrcGroups().get(trackId)) {
                        Long ssrcId = ssrcGroup.ssrc;
                        if (channelEventTracker != null) {
                            channelEventTracker.registerWebRtcStatsModule("audio_send_stream", String.valueOf(ssrcId));
                            if (settings2.getAudioTransportConfig().isSupportRoundTripRTT()) {
                                channelEventTracker.registerWebRtcStatsModule("audio_end_to_end", String.valueOf(ssrcId));
                            }
                        }
                    }
                }
                // Audio session ids go into the SDP attributes and video ones into the track
                // attributes. Unpublish later looks a session id up in both maps to find which
                // stream an ack belongs to.
                publishSession.putSdpAttribute(audioTrackAck.getTrackId(), audioTrackAck.getSessionId());
                if (!resultMap.containsKey(streamId)) {
                    resultMap.put(streamId, new PublishTrackResult());
                }
                PublishTrackResult publishTrackResult = resultMap.get(streamId);
                if (publishTrackResult != null) {
                    // For audio the last matching job's callback wins, while video keeps the first
                    // one already set. In either case one callback is reported per stream.
                    publishTrackResult.setCallback(publishJob.getCallback());
                    publishTrackResult.addParam(audioTrackAck.getTrackId(), audioTrackAck.getSessionId());
                }
                publishJob.setPendingCallback(null);
                break;
            }
        }
        for (PublishTrackAck videoTrackAck : videoTrackAcks) {
            for (PublishJob publishJob : publishJobs) {
                String streamId = publishJob.getLocalStream().mediaStream.getId();
                boolean found = false;
                MediaStreamTrack track = null;
                for (VideoTrack videoTrack : publishJob.getLocalStream().mediaStream.videoTracks) {
                    track = videoTrack;
                    if (("VideoTrack-" + track.id()).equals(videoTrackAck.getTrackId())) {
                        found = true;
                        break;
                    }
                }
                if (!found || publishJob.getLocalStream() == null) continue;

                PeerConnection.RTCTrackInfo trackInfo = new PeerConnection.RTCTrackInfo();
                trackInfo.setDirection(1);
                trackInfo.setMediaType(1);
                trackInfo.setStreamId(streamId);
                trackInfo.getStreamParams().setId(videoTrackAck.getTrackId());
                trackInfo.getStreamParams().setGroupId("");
                trackInfo.getStreamParams().setCname("");
                trackInfo.setTrack(track);
                if (!publishedStreams.containsKey(streamId)) {
                    OwtLog.i("OWT", "ConferenceClientOnePC.handleUpdatePublishTrackSuccess publish is cancelled, streamId: " + streamId + " , requestId: " + publishJob.getRequestId() + " .");
                    delTrackInfos.add(trackInfo);
                    publishJob.setPendingCallback(null);
                    break;
                }
                List<String> streamIds = publishedStreams.get(streamId).getPendingStreamIds();
                if (streamIds.contains(videoTrackAck.getTrackId())) {
                    streamIds.remove(videoTrackAck.getTrackId());
                }
                // This is the same success rule as audio: status absent, "ok", or code zero.
                if (videoTrackAck.getStatus() == null || videoTrackAck.getStatus().equals("ok") || videoTrackAck.getCode() == 0) {
                    OwtLog.i("OWT", "handleUpdatePublishTrackSuccess videoTrack: msg = " + videoTrackAck.getStatus() + " , code = " + videoTrackAck.getCode() + " , sessionId = " + videoTrackAck.getSessionId());
                    if (signalingChannel != null) {
                        signalingChannel.registerSession(videoTrackAck.getSessionId());
                    }
                    onChannelReady(streamId, videoTrackAck.getSessionId(), publishJob.getLocalStream());
                    ChannelEventTracker channelEventTracker = (ChannelEventTracker) statisticsManager.getChannelEventTracker(streamId).orElse(null);
                    CheckCondition.DCHECK(channelEventTracker);
                    if (channelEventTracker != null) {
                        channelEventTracker.track(new OnSetupChannelSuccessEvent(videoTrackAck.getSessionId()));
                    }
                    publishJob.setSucceeded(true);
                    PublishSession publishSession = publishedStreams.get(streamId);
                    String trackId = videoTrackAck.getTrackId();
                    // "VideoTrack-" is also 11 characters long.
                    if (trackId.startsWith("VideoTrack-")) {
                        trackId = trackId.substring(11);
                    }
                    if (publishSession.getSsrcGroups().containsKey(trackId)) {
                        List<Stream.SsrcGroup> ssrcGroups = (List<Stream.SsrcGroup>) publishSession.getSsrcGroups().get(trackId);
                        if (ssrcGroups != null && !ssrcGroups.isEmpty()) {
                            // Only the first group's SSRC is registered for video, and it also
                            // feeds the bandwidth-estimation module unless audio BWE stats are
                            // enabled.
                            Long ssrcId = ssrcGroups.get(0).ssrc;
                            if (channelEventTracker != null) {
                                channelEventTracker.registerWebRtcStatsModule("video_send_stream", String.valueOf(ssrcId));
                                if (!settings2.getStatsConfig().isEnableAudioBweStats()) {
                                    channelEventTracker.registerWebRtcStatsModule("bwe", String.valueOf(ssrcId));
                                }
                            }
                        }
                    }
                    OwtLog.i("OWT", "handleUpdatePublishTrackSuccess: media type " + videoTrackAck.getMediaType() + ", track id " + videoTrackAck.getTrackId() + ", session id " + videoTrackAck.getSessionId());
                    publishSession.putTrackAttribute(videoTrackAck.getTrackId(), videoTrackAck.getSessionId());
                    if (!resultMap.containsKey(streamId)) {
                        resultMap.put(streamId, new PublishTrackResult());
                    }
                    PublishTrackResult publishTrackResult = resultMap.get(streamId);
                    if (publishTrackResult != null) {
                        if (publishTrackResult.getCallback() == null) {
                            publishTrackResult.setCallback(publishJob.getCallback());
                        }
                        publishTrackResult.addHeader(videoTrackAck.getTrackId(), videoTrackAck.getSessionId());
                    }
                    publishJob.setPendingCallback(null);
                    break;
                }
                OwtLog.i("OWT", "handleUpdatePublishTrackSuccess: failure,  msg = " + videoTrackAck.getStatus() + " , code = " + videoTrackAck.getCode() + " , streamId = " + streamId);
                delTrackInfos.add(trackInfo);
                if (publishJob.getCallback() != null) {
                    notifyFailure(publishJob.getCallback(), new OwtError(3001, videoTrackAck.getStatus()));
                    break;
                }
                publishJob.setPendingCallback(null);
                break;
            }
        }
        // Success is posted once per stream, and only if the stream still has a
        // ConnectionOperation in localStreams. Otherwise the result is dropped without a callback.
        for (String resultStreamId : resultMap.keySet()) {
            PublishTrackResult publishTrackResult = resultMap.get(resultStreamId);
            if (publishTrackResult != null && publishTrackResult.getCallback() != null) {
                statisticsManager.getChannelEventTracker(resultStreamId);
                if (localStreams.containsKey(resultStreamId)) {
                    ConnectionOperation localRef = localStreams.get(resultStreamId);
                    if (publishTrackResult.getParams().size() > 0) {
                        // The publication id is the first value the params map yields. With
                        // several audio acks for one stream, only one of them is kept.
                        localRef.audioPublicationId = (String) publishTrackResult.getParams().values().iterator().next();
                        LogHelper.appendAndLog(new StringBuilder("handleUpdatePublishTrackSuccess set audio pub id: "), localRef.audioPublicationId, "OWT");
                    }
                    if (publishTrackResult.getHeaders().size() > 0) {
                        localRef.videoPublicationId = (String) publishTrackResult.getHeaders().values().iterator().next();
                        LogHelper.appendAndLog(new StringBuilder("handleUpdatePublishTrackSuccess set video pub id: "), localRef.videoPublicationId, "OWT");
                    }
                    OwtLog.i("OWT", "handleUpdatePublishTrackSuccess publish success.");
                    postSuccess(publishTrackResult.getCallback(), localRef);
                }
            }
        }
        // Rejected and cancelled tracks are removed in one call after all acks are processed.
        if (!delTrackInfos.isEmpty()) {
            OwtLog.e("OWT", "handleUpdatePublishTrackSuccess removeTracks");
            uplinkChannel.removeTracks(delTrackInfos);
        }
        handleUpdatePublishTrackFailure(3001, "No publish ack received.", publishJobs);
    }

    public final void fillSimulcastLayerJson(SimulcastLayerConfig layerConfig, JSONObject layerJson, boolean supportTemporalLayer, long ssrcId, boolean isLandscape) throws JSONException {
        JSONObject resolutionJson = new JSONObject();
        // The layer's orientation is swapped to match the capture orientation. For example, a
        // 1280x720 layer with isLandscape false is sent as width 720 and height 1280, while a
        // square layer comes out the same either way.
        if ((layerConfig.getWidth() > layerConfig.getHeight()) == isLandscape) {
            resolutionJson.put("width", layerConfig.getWidth());
            resolutionJson.put("height", layerConfig.getHeight());
        } else {
            resolutionJson.put("width", layerConfig.getHeight());
            resolutionJson.put("height", layerConfig.getWidth());
        }
        layerJson.put("resolution", resolutionJson);
        layerJson.put("framerate", layerConfig.getMaxFramerate());
        layerJson.put("maxBitrate", layerConfig.getMaxBitrateKpbs());
        // "bitrate" is sent as the layer maximum, the same value as "maxBitrate".
        layerJson.put("bitrate", layerConfig.getMaxBitrateKpbs());
        layerJson.put("minBitrate", layerConfig.getMinBitrateKpbs());
        // Without temporal-layer support, a single temporal layer is always advertised.
        layerJson.put("tlayer", supportTemporalLayer ? layerConfig.getNumTemporalLayers() : 1L);
        layerJson.put("active", layerConfig.getEnable());
        layerJson.put("ssrc", ssrcId);
    }

    /**
     * Reports a failed unpublish. The requests' tracks are cleared from the stream's removed-id
     * list, and the caller's request list is emptied.
     */
    public final void handleUnpublishTrackFailure(int code, String msg, List<UnpublishRequest> unpublishRequests) {
        boolean recover = false;
        for (UnpublishRequest unpublishRequest : unpublishRequests) {
            if (publishedStreams.containsKey(unpublishRequest.getStreamId())) {
                List<String> pendingStreamIds = publishedStreams.get(unpublishRequest.getStreamId()).getRemovedStreamIds();
                if (unpublishRequest.getTrackKind() == MediaConstraints.TrackKind.AUDIO) {
                    for (AudioTrack audioTrack : unpublishRequest.getLocalStream().mediaStream.audioTracks) {
                        String audioTrackId = "AudioTrack-" + audioTrack.id();
                        if (pendingStreamIds.contains(audioTrackId)) {
                            pendingStreamIds.remove(audioTrackId);
                        }
                    }
                }
                if (unpublishRequest.getTrackKind() == MediaConstraints.TrackKind.VIDEO) {
                    for (VideoTrack videoTrack : unpublishRequest.getLocalStream().mediaStream.videoTracks) {
                        String videoTrackId = "VideoTrack-" + videoTrack.id();
                        if (pendingStreamIds.contains(videoTrackId)) {
                            pendingStreamIds.remove(videoTrackId);
                        }
                    }
                }
            }
            // Only requests that have a callback and ask to be notified get a failure callback.
            // Recovery runs only if at least one was notified.
            if (unpublishRequest.getCallback() != null && unpublishRequest.isNotifyRequired()) {
                notifyFailure(unpublishRequest.getCallback(), new OwtError(code, msg));
                OwtLog.e("OWT", "OnUnpublishTrackFailure: code = " + code + " , msg = " + msg + " , streamId = " + unpublishRequest.getStreamId());
                recover = true;
            }
        }
        unpublishRequests.clear();
        if (recover) {
            scheduleRecovery(true);
        }
    }

    @Override
    public void addRemoteStream(StreamSource stream) {
        if (!batchPublishEnabled) {
            super.addRemoteStream(stream);
            return;
        }
        runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                // A null or zero sequence means there is nothing to cancel. The entry is set to
                // zero before unsubscribing, so a repeated call does not unsubscribe twice.
                if (stream != null && seqByStreamId.get(stream.id()) != null && seqByStreamId.get(stream.id()) != 0L) {
                    OwtLog.i("ConferenceClientOnePC", "cancelSubscribe: " + stream.id());
                    seqByStreamId.put(stream.id(), 0L);
                    SubscribeRequest request = new SubscribeRequest((RemoteStreamInfo) stream, null);
                    batchUnsubscribe(Collections.singletonList(request));
                    if (failoverHandler != null) {
                        failoverHandler.getStateHolder().cancelSubscribe(stream);
                    }
                }
            }
        });
    }

    /**
     * The same resolution object is stored in both parameters and attributes, so a later change to
     * one shows in the other. The frame rate is copied into both as well.
     */
    public final void putStreamResolution(LocalStream localStream, JSONObject parameters, JSONObject attributes) throws JSONException {
        JSONObject resolutionJson = new JSONObject();
        resolutionJson.put("width", localStream.resolutionWidth);
        resolutionJson.put("height", localStream.resolutionHeight);
        parameters.put("resolution", resolutionJson);
        attributes.put("resolution", resolutionJson);
        parameters.put("framerate", localStream.frameRate);
        attributes.put("framerate", localStream.frameRate);
    }

    /**
     * Matches each unpublish ack to a request by the ack's session id and reports per-request
     * success or failure. The request list is emptied at the end.
     */
    public final void handleUnpublishTrackSuccess(List<UnpublishRequest> unpublishRequests, JSONObject responseJson) throws JSONException {
        if (!responseJson.has("globalStatus")) {
            OwtLog.e("OWT", "handleUnPublishTrackSuccess failure for message without globalStatus.");
            handleUnpublishTrackFailure(3003, "Received unknown message from server.", unpublishRequests);
        }

        JSONArray ackListJson = responseJson.getJSONArray("detailStatus");
        if (ackListJson == null) {
            OwtLog.e("OWT", "handleUnPublishTrackSuccess failure for message without detailStatus.");
            handleUnpublishTrackFailure(3003, "Received unknown message from server.", unpublishRequests);
        }
        List<PublishTrackAck> publishTrackAcks = new ArrayList<>();
        parseDetailStatusList(ackListJson, publishTrackAcks);
        boolean recover = false;
        for (PublishTrackAck publishTrackAck : publishTrackAcks) {
            boolean isAudioAck = false;
            for (UnpublishRequest unpublishRequest : unpublishRequests) {
                PublishSession publishSession = publishedStreams.get(unpublishRequest.getStreamId());
                if (publishSession != null) {
                    // Although named for audio, this flag ends up true when the session id is
                    // found in either the audio (SDP) or the video (track) attributes of the
                    // request's stream.
                    isAudioAck = publishSession.getSdpAttributes().values().contains(publishTrackAck.getSessionId());
                    OwtLog.i("OWT", "handleUnPublishTrackSuccess: session is audio = " + isAudioAck + ".");
                }
                if (!isAudioAck && publishSession != null) {
                    isAudioAck = publishSession.getTrackAttributes().values().contains(publishTrackAck.getSessionId());
                    OwtLog.i("OWT", "handleUnPublishTrackSuccess: session is video = " + isAudioAck + ".");
                }
                if (publishSession != null) {
                    OwtLog.i("OWT", "handleUpdateUnPublishTrackSuccess: media type " + publishTrackAck.getMediaType() + ", track id " + publishTrackAck.getTrackId() + ".");
                    // The attribute is removed by track id for every request that has a session,
                    // whether or not this ack's session matched it.
                    if (publishTrackAck.getMediaType().equals(MediaConstraints.TrackKind.VIDEO.kind)) {
                        publishSession.removeTrackAttribute(publishTrackAck.getTrackId());
                    }
                    if (publishTrackAck.getMediaType().equals(MediaConstraints.TrackKind.AUDIO.kind)) {
                        publishSession.removeSdpAttribute(publishTrackAck.getTrackId());
                    }
                }
                if (isAudioAck) {
                    List<String> pendingStreamIds = publishSession.getRemovedStreamIds();
                    if (pendingStreamIds.contains(publishTrackAck.getTrackId())) {
                        pendingStreamIds.remove(publishTrackAck.getTrackId());
                    }
                    // A nonzero code or a status other than "ok" is treated as failure here. This
                    // is stricter than the publish path, which needs both.
                    if (publishTrackAck.getCode() != 0 || !publishTrackAck.getStatus().equals("ok")) {
                        if (unpublishRequest.getCallback() != null) {
                            notifyFailure(unpublishRequest.getCallback(), new OwtError(3001, publishTrackAck.getStatus()));
                            OwtLog.e("OWT", "handleUnPublishTrackSuccess: do failure callback.");
                            recover = true;
                        } else {
                            OwtLog.e("OWT", "handleUnPublishTrackSuccess: request failure callback is null.");
                        }
                    } else if (unpublishRequest.getCallback() != null) {
                        postSuccess(unpublishRequest.getCallback(), null);
                        OwtLog.e("OWT", "handleUnPublishTrackSuccess: do success callback.");
                    } else {
                        OwtLog.e("OWT", "handleUnPublishTrackSuccess: request success callback is null.");
                    }
                }
            }
            // This reflects only the last request checked, so an ack counts as unmatched when the
            // final request in the list did not own its session.
            if (!isAudioAck) {
                OwtLog.e("OWT", "handleUnPublishTrackSuccess can not find pub stream, session_id: " + publishTrackAck.getSessionId());
            }
        }

        unpublishRequests.clear();
        if (recover) {
            scheduleRecovery(true);
        }
    }

    // Attaches a sub-stream SSRC group (SSRC, RTX and optional FEC) to the track and the JSON message.
    public final boolean appendSubSsrcGroup(JSONObject mediaJson, StreamDescriptor streamDescriptor, PeerConnection.RTCTrackInfo rtcTrackInfo, boolean useFec) {
        // Zero from generateSubSsrc is treated as "no SSRC". A primary or RTX of zero aborts
        // before anything is attached, and a zero FEC simply leaves FEC out.
        long ssrc = generateSubSsrc();
        long rtx = generateSubSsrc();
        long fec = 0;
        if (useFec) {
            fec = generateSubSsrc();
        }
        if (ssrc == 0 || rtx == 0) {
            return false;
        }
        Stream.SsrcGroup ssrcGroup = new Stream.SsrcGroup();
        ssrcGroup.ssrc = ssrc;
        ssrcGroup.rtxSsrc = rtx;
        ssrcGroup.fecSsrc = fec;
        PeerConnection.StreamParams streamParams = rtcTrackInfo.getStreamParams();
        // The group is recorded in the descriptor before the JSON is built, so a JSON error is
        // only logged. The track still gets its SSRCs, and the method returns true.
        streamDescriptor.putSsrcGroup(streamParams.getId(), ssrcGroup);
        JSONObject ssrcGroupJson = new JSONObject();
        try {
            ssrcGroupJson.put("ssrc", ssrc);
            ssrcGroupJson.put("rtxSsrc", rtx);
            if (fec != 0) {
                ssrcGroupJson.put("fecSsrc", fec);
            }
            mediaJson.put("subSsrcGroup", ssrcGroupJson);
        } catch (JSONException e) {
            OwtLog.e("OWT", "appendSubSsrcGroup err: " + e.getMessage());
        }
        streamParams.addSsrc(ssrc);
        // The FID entry pairs the RTX SSRC with its primary, and the FEC entry does the same for
        // FEC.
        streamParams.addFidSsrc(ssrc, rtx);
        if (fec != 0) {
            streamParams.addFecSsrc(ssrc, fec);
        }
        return true;
    }

    /**
     * Creates the downlink connection under this client's random id. This must run on the work
     * thread.
     */
    public final void initDownlinkPcChannel(SubscribeOptions subscribeOptions) {
        OwtLog.i("OWT", "initDownlinkPCChannel.");
        threadGuard.checkValidWorkThread();
        downlinkChannel = createPeerConnectionChannel(clientId, true, true, false);
        downlinkChannel.setAudioMixerEnabled(isAudioMixerEnabled());
        downlinkChannel.setTranscodingEnabled(isTranscodingEnabled());
        getAudioDeviceControl().enableSfuAudioMixer(isAudioMixerEnabled());
        // The ready callback may arrive on another thread, so it is posted back to the work thread
        // before onDownlinkChannelReady runs.
        downlinkChannel.setupRemote(subscribeOptions, new Runnable() {
            @Override
            public void run() {
                runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        onDownlinkChannelReady();
                    }
                });
            }
        });
        startCollate(false);
    }

    public final void dispatchPublishTracks(List<PublishJob> jobs) {
        // autoSubscribe2 selects between the two batch publish paths. Both are given the same job
        // list.
        if (autoSubscribe2) {
            batchPublishTrack(jobs);
        } else {
            batchPublish2(jobs);
        }
    }
}
