package unnamed;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.mozi.AudioTrack;
import org.webrtc.mozi.MediaStreamTrack;
import org.webrtc.mozi.PeerConnection;
import org.webrtc.mozi.VideoTrack;
import owt.base.CheckCondition;
import owt.base.MediaConstraints;
import owt.base.OwtError;
import owt.base.OwtSessionConfig;
import owt.base.RemoteStream;
import owt.base.Stream;
import owt.base.log.OwtLog;
import owt.base.statistics.ChannelEventTracker;
import owt.base.statistics.events.OnSetupChannelSuccessEvent;
import owt.base.statistics.events.OnStreamMuteOrUnmuteEvent;

/**
 * Conference client that publishes over one uplink PeerChannel and receives over one downlink
 * PeerChannel. Publish and unpublish requests go out in batches and are settled from per-track
 * server acks.
 */
public class ConferenceClientOnePC extends ConferenceClient3 {
    public PeerChannel downlinkChannel;
    public PeerChannel uplinkChannel;

    /**
     * Keyed by media stream id. PublishSession.getSessionId() is compared with the request id to
     * detect publishes cancelled while their ack was in flight.
     */
    public final Map<String, PublishSession> publishedStreams = new ConcurrentHashMap<>();
    public final Map<String, ConnectionOperation> localStreams = new ConcurrentHashMap<>();

    /**
     * When false, stream updates and batch publishes go to the superclass unchanged.
     */
    public boolean batchPublishEnabled = true;

    public long publishSession = 1L;

    public boolean batchEnabled;
    public boolean batchPending;

    public int checkAckTime = 0;

    public boolean enableSubVideoProfile = false;

    public boolean enableDownNetworkWeakCheck = false;

    public boolean audioSettingsRecovered = false;

    @Override
    public void doUpdateStream(String streamId, JSONObject updateInfo) {
        if (!batchPublishEnabled){
            super.doUpdateStream(streamId, updateInfo);
        }else {
            if (streamManager != null) {
                try {

                    threadGuard.checkValidWorkThread();

                    String field = updateInfo.optString("field");

                    // optString yields "" for a missing field, which matches no case.
                    switch (field) {
                        case "video.layout" : {
                            for (RemoteStreamInfo streamContainer : streamManager.streams) {
                                if (streamContainer.id().equals(streamId)) {
                                    JSONArray value = updateInfo.optJSONArray("value");
                                    // A layout is applied only to an McuStream and only when
                                    // "value" is an array. "ver" is optional.
                                    if (value != null && streamContainer instanceof McuStream) {
                                        McuStream mix = (McuStream)streamContainer;
                                        mix.parseLayout(value);
                                        if (updateInfo.has("ver")) {
                                            streamContainer.setVersion(updateInfo.optLong("ver"));
                                        }
                                    }
                                    break;
                                }
                            }
                        } break;
                        case "audio.status":
                        case "video.status": {
                            final MediaConstraints.TrackKind kind =
                                    field.equals("audio.status") ? MediaConstraints.TrackKind.AUDIO : MediaConstraints.TrackKind.VIDEO;
                            // getString throws when "value" is missing, landing in the catch
                            // below. Any value other than "active" counts as inactive.
                            final boolean active = updateInfo.getString("value").equals("active");
                            if (downlinkChannel != null) {
                                final long ssrc = (field.equals("audio.status")) ?
                                        downlinkChannel.getAudioSsrc(streamId) :
                                        downlinkChannel.getVideoSsrc(streamId);
                                // An SSRC of 0 means the downlink has none for this stream, so no
                                // mute event is tracked.
                                if (ssrc != 0) {
                                    statisticsManager.track(new OnStreamMuteOrUnmuteEvent(streamId,
                                            String.valueOf(ssrc), kind, !active));
                                }
                            }
                            for (RemoteStreamInfo stream : streamManager.getAllStreams()) {
                                if (stream.id().equals(streamId)) {
                                    stream.setTrackMuted(kind, active);
                                    stream.setTrackActive(kind, active);
                                    if (updateInfo.has("ver")) {
                                        stream.setVersion(updateInfo.getLong("ver"));
                                    }
                                    break;
                                }
                            }
                            // The VAD status follows mute changes only for the current active
                            // input stream and only when REFINE_VAD_STATS is on.
                            if (this.activeInputStreamId.equals(streamId)) {
                                if (sessionConfig
                                        .getProperty(OwtSessionConfig.GrayKey.REFINE_VAD_STATS)) {
                                    updateVadStreamStatus(active);
                                }
                            }
                            break;
                        }

                        case "activeInput": {
                            for (RemoteStreamInfo streamContainer : streamManager.streams) {
                                if (streamContainer != null && streamContainer.id() != null) {
                                    if (streamContainer.id().equals(streamId)) {
                                        // The matching stream is cast to McuStream below, so this
                                        // field is expected only on mix streams. The observers get
                                        // "value" first, then each non-empty "extra_value" entry.
                                        // For example, "a" and ["b","","c"] give ["a","b","c"].
                                        JSONArray extra_value = updateInfo.optJSONArray("extra_value");
                                        ArrayList<String> streamIds = new ArrayList<>();

                                        String activeInputValue = updateInfo.optString("value");
                                        streamIds.add(activeInputValue);

                                        // An empty value leaves activeInputStreamId and the VAD
                                        // status unchanged, though "" is still the list's first
                                        // entry.
                                        if (!activeInputValue.isEmpty()) {
                                            activeInputStreamId = activeInputValue;
                                            OwtLog.i("ConferenceClientOnePC", "doUpdateStream activeInput:" + streamId + ", value:" + activeInputValue);

                                            // Stays false when the stream is unknown or there is
                                            // no downlink channel.
                                            boolean isKeyStreamActive = false;
                                            for (RemoteStreamInfo stream : streamManager.streams) {
                                                if (stream.id().equals(activeInputValue) && downlinkChannel != null) {
                                                    OwtLog.i("ConferenceClientOnePC", "doUpdateStream activeInput find stream:" + activeInputValue);
                                                    isKeyStreamActive = stream.getStatus() == RemoteStream.StreamStatus.Active;
                                                    break;
                                                }
                                            }
                                            updateVadStreamStatus(isKeyStreamActive);
                                        }
                                        if (extra_value != null) {
                                            for (int i = 0; i < extra_value.length(); i++) {
                                                String value = extra_value.optString(i);
                                                if (!TextUtils.isEmpty(value)) {
                                                    streamIds.add(value);
                                                }
                                            }
                                        }

                                        ((McuStream) streamContainer).notifyObserversOfList(streamIds);
                                        break;
                                    }
                                }
                            }
                            break;
                        }
                        case "." : {
                            for (RemoteStreamInfo stream : streamManager.streams) {
                                if (stream.id().equals(streamId)) {
                                    // getJSONObject throws unless "value" is an object; the
                                    // stream's info is replaced and then checked for forwarding.
                                    JSONObject value = updateInfo.getJSONObject("value");
                                    stream.updateInfo(value, shouldNotifyStreamAdded(stream));
                                    checkForwardMessage(value, stream);
                                    break;
                                }
                            }
                            break;
                        }
                    }
                } catch (JSONException e) {
                    OwtLog.e("ConferenceClientOnePC", "doUpdateStream id  : " + streamId + ", updateInfo : " + updateInfo + ", error : " + e.getMessage());
                    CheckCondition.DCHECK(e);
                }
            }
        }
    }

    /**
     * Matches each audio ack, then each video ack, to the first request whose stream owns a track
     * with that id. It collects per-stream publish ids, reports one success per stream, and
     * removes rejected or cancelled tracks from the uplink in a single call. An unparsable
     * response returns early without touching the requests.
     */
    public final void handleBatchPublishTrackSuccess(List<PublishRequest> requests,JSONObject message) throws JSONException {
        OwtLog.i("OWT", "handleBatchPublishTrackSuccess start.");
        if (uplinkChannel == null){
            OwtLog.e("OWT", "handleBatchPublishTrackSuccess failure for mUplinkPCChannel == null.");
            return;
        }
        ArrayList<PublishAck> acksAudio = new ArrayList<>();
        ArrayList<PublishAck> acksVideo = new ArrayList<>();
        OwtLog.i("ConferenceClientOnePC", "handleBatchPublishTrackSuccess: globalStatus = " + message.getString("globalStatus"));
        boolean success = parseBatchPublishResponseAlt(message, acksAudio,acksVideo, requests);
        if (!success){
            OwtLog.i("OWT", "handleBatchPublishTrackSuccess: failure for fail to decodeBatchPublishAckMessage. ");
            return;
        }

        Map<String, RequestContext3> context = new HashMap<>();
        ArrayList<PeerConnection.RTCTrackInfo> removeTracks = new ArrayList<>();

        for (PublishAck ackAudio : acksAudio) {

            // The ack track id carries a kind prefix, so local track "abc" matches ack
            // "AudioTrack-abc". A request whose stream has no such track is skipped.
            for (PublishRequest req: requests){
                String streamId = req.getStream().mediaStream.getId();
                boolean matched = false;

                MediaStreamTrack streamTrack = null;
                for (AudioTrack at : req.getStream().mediaStream.audioTracks) {
                    streamTrack = at;
                    String audioTrackId = "AudioTrack-"+at.id();
                    if (audioTrackId.equals(ackAudio.getTrackId())){
                        matched = true;
                        break;
                    }
                }

                if (!matched){
                    continue;
                }

                if (req.getStream() == null) {
                    continue;
                }

                PeerConnection.RTCTrackInfo audioTrackInfo = new PeerConnection.RTCTrackInfo();
                audioTrackInfo.setDirection(1);
                audioTrackInfo.setMediaType(0);
                audioTrackInfo.setStreamId(streamId);
                audioTrackInfo.getStreamParams().setId(ackAudio.getTrackId());
                audioTrackInfo.getStreamParams().setGroupId("");
                audioTrackInfo.getStreamParams().setCname("");
                audioTrackInfo.setTrack(streamTrack);

                // A request counts as cancelled when its stream has no PublishSession or the
                // session id no longer equals this request's id. Its track is queued for removal
                // and the ack is not matched against any later request.
                if (!publishedStreams.containsKey(streamId) || publishedStreams.get(streamId).getSessionId() != req.getRequestId()){
                    OwtLog.i("OWT", "ConferenceClientOnePC.handleBatchPublishTrackSuccess publish is cancelled, streamId: " + streamId + " , requestId: " + req.getRequestId() + " .");
                    removeTracks.add(audioTrackInfo);
                    req.setPendingOwner(null);
                    break;
                }
                List<String> pendings = publishedStreams.get(streamId).getPendingStreamIds();
                if (pendings.contains(ackAudio.getTrackId())){
                    pendings.remove(ackAudio.getTrackId());
                }
                // An ack fails only when its message is non-null, is not "ok" and its code is
                // non-zero. Code 0 with any message, or a null message with any code, is handled
                // as success.
                if (ackAudio.getMessage() != null && !ackAudio.getMessage().equals("ok") && ackAudio.getCode() != 0) {
                    OwtLog.i("OWT", "handleBatchPublishTrackSuccess: publish fail,  msg = " + ackAudio.getMessage() + " , code = " + ackAudio.getCode() +
                            " , streamId = " + streamId);
                    removeTracks.add(audioTrackInfo);
                    // Dropping the session makes every later ack for this stream in the same batch
                    // take the cancelled branch above, so the stream's remaining tracks are also
                    // removed.
                    publishedStreams.remove(streamId);

                    if (req.getCallback() != null) {
                        notifyFailure(req.getCallback(), new OwtError(3001, ackAudio.getMessage()));
                        req.setPendingOwner(null);
                        break;
                    }
                } else {
                    OwtLog.i("OWT", "handleBatchPublishTrackSuccess: audioTrack, msg = " + ackAudio.getMessage() + " , code = " + ackAudio.getCode() +
                            " , sessionId = " + ackAudio.getSessionId());

                    onChannelReady(streamId, ackAudio.getSessionId(), req.getStream());
                    if (signalingChannel != null){
                        signalingChannel.onSessionAttached(ackAudio.getSessionId());
                    }
                    Optional<ChannelEventTracker> optionalTracker = statisticsManager.getChannelEventTracker(streamId);
                    final ChannelEventTracker tracker = optionalTracker.orElse(null);
                    CheckCondition.DCHECK(tracker);
                    if (tracker != null) {
                        tracker.setAudioSessionId(ackAudio.getSessionId());
                        tracker.track(new OnSetupChannelSuccessEvent(ackAudio.getSessionId()));
                    }
                    req.setSucceeded(true);

                    PublishSession session = publishedStreams.get(streamId);
                    // SSRC groups are keyed by the bare track id, so the prefix is stripped:
                    // "AudioTrack-abc" becomes "abc".
                    String modifiedTrackId = ackAudio.getTrackId();
                    if (modifiedTrackId.startsWith("AudioTrack-")) {
                        modifiedTrackId = modifiedTrackId.substring("AudioTrack-".length());
                    }

                    if (session.getSsrcGroups().containsKey(modifiedTrackId)) {
                        List<Stream.SsrcGroup> ssrcGroups =
                                (List<Stream.SsrcGroup>) session.getSsrcGroups().get(modifiedTrackId);
                        // For audio every SSRC in the group list is registered. For video, below,
                        // only the first group's SSRC is.
                        for (Stream.SsrcGroup ssrcGroup : ssrcGroups) {
                            Long ssrc = ssrcGroup.ssrc;
                            if (tracker != null) {
                                tracker.registerWebRtcStatsModule("audio_send_stream", String.valueOf(ssrc));
                                if (settings.getAudioTransportConfig().isSupportRoundTripRTT()) {
                                    tracker.registerWebRtcStatsModule("audio_end_to_end",
                                            String.valueOf(ssrc));
                                }
                            }
                        }
                    }

                    // Audio session ids go into the SDP attributes and video ones into the track
                    // attributes. The unpublish handlers search them in that order to tell audio
                    // from video.
                    session.putSdpAttribute(ackAudio.getTrackId(), ackAudio.getSessionId());
                    if (!context.containsKey(streamId)){
                        context.put(streamId, new RequestContext3());
                    }

                    // Each audio ack overwrites the stream's callback, while a video ack sets it
                    // only when none is set. One callback per stream is reported, whichever of its
                    // requests supplied it.
                    RequestContext3 ctx = context.get(streamId);
                    if (ctx != null){
                        ctx.setCallback(req.getCallback());
                        ctx.addParam(ackAudio.getTrackId(), ackAudio.getSessionId());
                    }
                }
                req.setPendingOwner(null);
                break;
            }
        }


        for (PublishAck ackVideo : acksVideo) {

            for (PublishRequest req: requests){
                String streamId = req.getStream().mediaStream.getId();
                boolean matched = false;

                MediaStreamTrack streamTrack = null;
                for (VideoTrack at : req.getStream().mediaStream.videoTracks) {
                    streamTrack = at;
                    String videoTrackId = "VideoTrack-"+at.id();
                    if (videoTrackId.equals(ackVideo.getTrackId())){
                        matched = true;
                        break;
                    }
                }

                if (!matched){
                    continue;
                }

                if (req.getStream() == null) {
                    continue;
                }

                PeerConnection.RTCTrackInfo videoTrackInfo = new PeerConnection.RTCTrackInfo();
                videoTrackInfo.setDirection(1);
                videoTrackInfo.setMediaType(1);
                videoTrackInfo.setStreamId(streamId);
                videoTrackInfo.getStreamParams().setId(ackVideo.getTrackId());
                videoTrackInfo.getStreamParams().setGroupId("");
                videoTrackInfo.getStreamParams().setCname("");
                videoTrackInfo.setTrack(streamTrack);

                if (!publishedStreams.containsKey(streamId) || publishedStreams.get(streamId).getSessionId() != req.getRequestId()){
                    OwtLog.i("OWT", "ConferenceClientOnePC.handleBatchPublishTrackSuccess: publish is cancelled, streamId: "
                            + streamId + " , requestId: " + req.getRequestId() + " .");
                    removeTracks.add(videoTrackInfo);
                    req.setPendingOwner(null);
                    break;
                }
                List<String> pendings = publishedStreams.get(streamId).getPendingStreamIds();
                if (pendings.contains(ackVideo.getTrackId())){
                    pendings.remove(ackVideo.getTrackId());
                }
                if (ackVideo.getMessage() != null && !ackVideo.getMessage().equals("ok") && ackVideo.getCode() != 0) {
                    OwtLog.i("OWT", "handleBatchPublishTrackSuccess BatchPublishFailure: " + "msg = " + ackVideo.getMessage() + " , code = " + ackVideo.getCode() +
                            " , streamId = " + streamId);
                    removeTracks.add(videoTrackInfo);
                    publishedStreams.remove(streamId);

                    if (req.getCallback() != null) {
                        notifyFailure(req.getCallback(), new OwtError(3001, ackVideo.getMessage()));
                        break;
                    }
                } else {
                    OwtLog.i("OWT", "handleBatchPublishTrackSuccess videoTrack: "
                            + "msg = " + ackVideo.getMessage() + " , code = " + ackVideo.getCode() +
                            " , sessionId = " + ackVideo.getSessionId());
                    if (signalingChannel != null){
                        signalingChannel.onSessionAttached(ackVideo.getSessionId());
                    }
                    onChannelReady(streamId, ackVideo.getSessionId(), req.getStream());
                    Optional<ChannelEventTracker> optionalTracker = statisticsManager.getChannelEventTracker(streamId);
                    final ChannelEventTracker tracker = optionalTracker.orElse(null);
                    CheckCondition.DCHECK(tracker);
                    if (tracker != null) {
                        tracker.track(new OnSetupChannelSuccessEvent(ackVideo.getSessionId()));
                    }
                    req.setSucceeded(true);
                    PublishSession session = publishedStreams.get(streamId);
                    String modifiedTrackId = ackVideo.getTrackId();
                    if (modifiedTrackId.startsWith("VideoTrack-")) {
                        modifiedTrackId = modifiedTrackId.substring("VideoTrack-".length());
                    }

                    if (session.getSsrcGroups().containsKey(modifiedTrackId)) {
                        List<Stream.SsrcGroup> ssrcGroups;
                        Long ssrc = null;
                        ssrcGroups = (List<Stream.SsrcGroup>) session.getSsrcGroups().get(modifiedTrackId);
                        if (ssrcGroups != null && !ssrcGroups.isEmpty()) {
                            ssrc = ssrcGroups.get(0).ssrc;
                            if (tracker != null) {

                                tracker.registerWebRtcStatsModule("video_send_stream", String.valueOf(ssrc));
                                // The video SSRC feeds the "bwe" module only while audio BWE stats
                                // are off.
                                if (!settings.getStatsConfig().isEnableAudioBweStats()) {
                                    tracker.registerWebRtcStatsModule("bwe", String.valueOf(ssrc));
                                }
                            }
                        }
                    }

                    OwtLog.i("OWT", "handleBatchPublishTrackSuccess: media type " + ackVideo.getMediaType() + ", track id " + ackVideo.getTrackId() +
                            ", session id " + ackVideo.getSessionId());
                    session.putTrackAttribute(ackVideo.getTrackId(), ackVideo.getSessionId());

                    if (!context.containsKey(streamId)){
                        context.put(streamId, new RequestContext3());
                    }

                    RequestContext3 ctx = context.get(streamId);
                    if (ctx != null) {
                        if (ctx.getCallback() == null){
                            ctx.setCallback(req.getCallback());
                        }

                        ctx.addHeader(ackVideo.getTrackId(), ackVideo.getSessionId());
                    }
                }
                req.setPendingOwner(null);
                break;
            }
        }

        Set<String> keys = context.keySet();
        for (String sId:keys){
            RequestContext3 ctx = context.get(sId);
            if (ctx != null && ctx.getCallback() != null){
                Optional<ChannelEventTracker> eventTracker = statisticsManager.getChannelEventTracker(sId);
                ConnectionOperation conn = new ConnectionOperation(sId, this, eventTracker);

                // Only the first value each map yields becomes the pub id, so one audio and one
                // video publication per stream are recorded.
                if (ctx.getParams().size() > 0){
                    conn.audioPubId = (String) ctx.getParams().values().iterator().next();
                    LogUtil.appendAndLog(new StringBuilder().append("handleBatchPublishTrackSuccess set audio pub id: "), conn.audioPubId, "OWT");
                }
                if (ctx.getHeaders().size() > 0){
                    conn.videoPubId = (String) ctx.getHeaders().values().iterator().next();
                    LogUtil.appendAndLog(new StringBuilder().append("handleBatchPublishTrackSuccess set video pub id: "), conn.videoPubId, "OWT");
                }

                // Replaces any earlier ConnectionOperation for this stream id;
                // handleBatchUnPublishTrackSuccess is what removes it.
                this.localStreams.put(sId, conn);

                OwtLog.i("OWT", "handleBatchPublishTrackSuccess publish success.");
                postSuccess(ctx.getCallback(), conn);
            }
        }
        // Removal waits until every ack is processed, so renegotiation happens once per batch
        // rather than once per track.
        if (!removeTracks.isEmpty()){
            OwtLog.e("OWT", "handleBatchPublishTrackSuccess removeTracks");
            uplinkChannel.removeTracks(removeTracks);
        }
        // Runs unconditionally, also when every request was acked. Matched requests had their
        // pending owner cleared above.
        handleBatchPublishTrackFailure(3001, "No publish ack received.", requests);
    }

    /**
     * Only requests still pending with a callback are notified; any such request triggers a
     * recovery. The passed list is cleared, so the caller must not reuse it.
     */
    public final void failBatchUnpublish(int code, String msg, List<UnpublishRequest> requests){
        boolean retry = false;

        for (UnpublishRequest request: requests) {
            if (request.getCallback() != null && request.isPending()){
                notifyFailure(request.getCallback(), new OwtError(code, msg));
                OwtLog.e("OWT", "OnBatchUnpublishFailure: code = " + code + " , msg = " + msg + " , streamId = " + request.getStreamId());
                retry = true;
            }
        }

        requests.clear();

        if (retry){
            scheduleRecovery(true);
        }
    }

    @Override
    public boolean isBatchPublishSupported() { return enableSubVideoProfile; }

    @Override
    public void publishBatch(List<LocalStreamHolder> requests) {

        if (!batchPublishEnabled){
            super.publishBatch(requests);
        }else {
            OwtLog.i("OWT", "ConferenceClientOnePC: batch publish.");
            if (requests == null || requests.size() == 0) {
                OwtLog.e("OWT", "ConferenceClientOnePC: publishInfoList is null or size is 0.");
                return;
            }

            ArrayList<StreamTrackSender> senders = new ArrayList<>();

            for (LocalStreamHolder info : requests) {
                StreamTrackSender sender = new StreamTrackSender(info.getStream(), info.getOptions(), info.getCallback(), null);
                senders.add(sender);
            }

            enqueue(senders);
        }
    }

    /**
     * Resolves each ack to the request whose published session holds the ack's session id. It
     * reports success or failure per matched request, and schedules recovery when any failure
     * reached a callback. The caller's list is emptied on return.
     */
    public final void handleBatchUnPublishSuccess(List<UnpublishRequest> requests, JSONObject message) throws JSONException {
        boolean retry = false;

        // Execution continues after this call. Because the helper clears the list, the loops below
        // find no request and no callback runs twice.
        if (!message.has("globalStatus")) {
            OwtLog.e("OWT", "handleBatchUnPublishSuccess failure for message without globalStatus.");
            failBatchUnpublish(3003, "Received unknown message from server.", requests);
        }

        JSONArray detailStatus = message.getJSONArray("detailStatus");

        if (detailStatus == null) {
            OwtLog.e("OWT", "handleBatchUnPublishSuccess failure for message without detailStatus.");
            failBatchUnpublish(3003, "Received unknown message from server.", requests);
        }

        ArrayList<PublishAck> acks = new ArrayList<>();
        parseDetailStatusList(detailStatus, acks);

        for (PublishAck ack:acks) {
            boolean sessionFound = false;

            for (UnpublishRequest request: requests) {
                // The session is removed from publishedStreams as soon as it is inspected, matched
                // or not. A later ack in the same response cannot match it again.
                PublishSession session = publishedStreams.get(request.getStreamId());
                if (session != null){
                    sessionFound = session.getSdpAttributes().values().contains(ack.getSessionId());
                    OwtLog.i("OWT", "handleBatchUnPublishSuccess: session is audio = " + sessionFound + ".");
                    if (!sessionFound) {
                        sessionFound = session.getTrackAttributes().values().contains(ack.getSessionId());
                        OwtLog.i("OWT", "handleBatchUnPublishSuccess: session is video = " + sessionFound + ".");
                    }
                    publishedStreams.remove(request.getStreamId());
                }
                if (sessionFound){
                    // Success here needs both code 0 and message "ok", stricter than the publish
                    // path, which accepts either.
                    if (ack.getCode() == 0 && ack.getMessage().equals("ok")){
                        if (request.getCallback() != null){
                            postSuccess(request.getCallback(), null);
                            OwtLog.e("OWT", "handleBatchUnPublishSuccess: do success callback.");
                        }else {
                            OwtLog.e("OWT", "handleBatchUnPublishSuccess: request success callback is null.");
                        }
                    }else {
                        if (request.getCallback() != null){
                            notifyFailure(request.getCallback(), new OwtError(3001, ack.getMessage()));
                            OwtLog.e("OWT", "handleBatchUnPublishSuccess: do failure callback.");
                            retry = true;
                        }else {
                            OwtLog.e("OWT", "handleBatchUnPublishSuccess: request failure callback is null.");
                        }
                    }
                }
            }

            if (!sessionFound){
                OwtLog.e("OWT", "handleBatchUnPublishSuccess can not find pub stream, session_id: " + ack.getSessionId());
            }
        }

        requests.clear();

        if (retry){
            scheduleRecovery(true);
        }
    }

    /**
     * Same rules as failBatchUnpublish: pending requests with callbacks are notified, the list is
     * cleared, and recovery is scheduled if anyone was notified.
     */
    public final void failBatchUnpublishTrack(int code, String msg, List<UnpublishRequest> requests){
        boolean retry = false;

        for (UnpublishRequest request: requests) {
            if (request.getCallback() != null && request.isPending()){
                notifyFailure(request.getCallback(), new OwtError(code, msg));
                OwtLog.e("OWT", "handleBatchUnPublishTrackFailure: code = " + code + " , msg = " + msg + " , streamId = " + request.getStreamId());
                retry = true;
            }
        }

        requests.clear();

        if (retry){
            scheduleRecovery(true);
        }
    }

    /**
     * Same flow as handleBatchUnPublishSuccess, except an inspected stream is also dropped from
     * localStreams.
     */
    public final void handleBatchUnPublishTrackSuccess(List<UnpublishRequest> requests, JSONObject message) throws JSONException {
        boolean retry = false;

        if (!message.has("globalStatus")) {
            OwtLog.e("OWT", "handleBatchUnPublishTrackSuccess failure for message without globalStatus.");
            failBatchUnpublishTrack(3003, "Received unknown message from server.", requests);
        }

        JSONArray detailStatus = message.getJSONArray("detailStatus");

        if (detailStatus == null) {
            OwtLog.e("OWT", "handleBatchUnPublishTrackSuccess failure for message without detailStatus.");
            failBatchUnpublishTrack(3003, "Received unknown message from server.", requests);
        }

        ArrayList<PublishAck> acks = new ArrayList<>();
        parseDetailStatusList(detailStatus, acks);

        for (PublishAck ack:acks) {
            boolean sessionFound = false;

            for (UnpublishRequest request: requests) {
                PublishSession session = publishedStreams.get(request.getStreamId());
                if (session != null){
                    sessionFound = session.getSdpAttributes().values().contains(ack.getSessionId());
                    OwtLog.i("OWT", "handleBatchUnPublishTrackSuccess: session is audio = " + sessionFound + ".");
                    if (!sessionFound) {
                        sessionFound = session.getTrackAttributes().values().contains(ack.getSessionId());
                        OwtLog.i("OWT", "handleBatchUnPublishTrackSuccess: session is video = " + sessionFound + ".");
                    }
                    publishedStreams.remove(request.getStreamId());
                    localStreams.remove(request.getStreamId());
                }
                if (sessionFound){
                    if (ack.getCode() == 0 && ack.getMessage().equals("ok")){
                        if (request.getCallback() != null){
                            postSuccess(request.getCallback(), null);
                            OwtLog.e("OWT", "handleBatchUnPublishTrackSuccess: do success callback.");
                        }else {
                            OwtLog.e("OWT", "handleBatchUnPublishTrackSuccess: request success callback is null.");
                        }
                    }else {
                        if (request.getCallback() != null){
                            notifyFailure(request.getCallback(), new OwtError(3001, ack.getMessage()));
                            OwtLog.e("OWT", "handleBatchUnPublishTrackSuccess: do failure callback.");
                            retry = true;
                        }else {
                            OwtLog.e("OWT", "handleBatchUnPublishTrackSuccess: request failure callback is null.");
                        }
                    }
                }
            }

            if (!sessionFound){
                OwtLog.e("OWT", "handleBatchUnPublishTrackSuccess can not find pub stream, session_id: " + ack.getSessionId());
            }
        }

        requests.clear();

        if (retry){
            scheduleRecovery(true);
        }
    }
}
