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
import android.content.Context;
import owt.base.OWTContext;
import owt.base.OwtSessionConfig;
import owt.base.RemoteStream;
import owt.base.Stream;
import owt.base.log.OwtLog;
import owt.base.statistics.ChannelEventTracker;
import owt.base.statistics.events.OnSetupChannelSuccessEvent;
import owt.base.statistics.events.OnStreamMuteOrUnmuteEvent;
import java.util.UUID;
import org.webrtc.mozi.OnePCConfig;
import owt.base.LocalStream;
import owt.base.MediaCodecs;
import owt.base.VideoEncodingParameters;
import android.os.SystemClock;
import java.util.Iterator;
import owt.base.statistics.events.CommonErrorEvent;
import owt.base.statistics.events.OnChannelStoppedEvent;
import owt.base.utils.StringUtils;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;
import org.webrtc.mozi.AudioTransportConfig;
import org.webrtc.mozi.Logging;
import org.webrtc.mozi.McsEvent;
import org.webrtc.mozi.SessionDescription;
import owt.base.McsCode;
import owt.base.statistics.events.OnChannelReadyEvent;
import android.os.Build;
import java.util.Collections;
import org.webrtc.mozi.GeneralSimulcastConfig;
import org.webrtc.mozi.SimulcastConfig;
import org.webrtc.mozi.SimulcastLayerConfig;
import owt.base.ActionCallback;

/**
 * Conference client that publishes over one uplink PeerChannel and receives over one downlink
 * PeerChannel. Publish and unpublish requests go out in batches and are settled from per-track
 * server acks.
 */
public class ConferenceClientOnePC extends UplinkTrackPublisher {
    public PeerConnectionChannel2 downlinkChannel;
    public PeerConnectionChannel2 uplinkChannel;

    // part rtc: the one-PeerConnection client's publishing half is UplinkTrackPublisher
    public ConferenceClientOnePC(Context context, OwtSessionConfig configuration,
            SecureClientConfiguration secureConfiguration, OWTContext sdkContext) {
        super(context, configuration, secureConfiguration, sdkContext);
    }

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

                    threadExecutor.checkValidWorkThread();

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
                                    eventTracker.track(new OnStreamMuteOrUnmuteEvent(streamId,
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
        ArrayList<PublishTrackAck> acksAudio = new ArrayList<>();
        ArrayList<PublishTrackAck> acksVideo = new ArrayList<>();
        OwtLog.i("ConferenceClientOnePC", "handleBatchPublishTrackSuccess: globalStatus = " + message.getString("globalStatus"));
        boolean success = parseBatchPublishResponseAlt(message, acksAudio,acksVideo, requests);
        if (!success){
            OwtLog.i("OWT", "handleBatchPublishTrackSuccess: failure for fail to decodeBatchPublishAckMessage. ");
            return;
        }

        Map<String, RequestContext3> context = new HashMap<>();
        ArrayList<PeerConnection.RTCTrackInfo> removeTracks = new ArrayList<>();

        for (PublishTrackAck ackAudio : acksAudio) {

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
                    req.setCallback(null);
                    break;
                }
                List<String> pendings = publishedStreams.get(streamId).getPendingStreamIds();
                if (pendings.contains(ackAudio.getTrackId())){
                    pendings.remove(ackAudio.getTrackId());
                }
                // An ack fails only when its message is non-null, is not "ok" and its code is
                // non-zero. Code 0 with any message, or a null message with any code, is handled
                // as success.
                if (ackAudio.getStatus() != null && !ackAudio.getStatus().equals("ok") && ackAudio.getCode() != 0) {
                    OwtLog.i("OWT", "handleBatchPublishTrackSuccess: publish fail,  msg = " + ackAudio.getStatus() + " , code = " + ackAudio.getCode() +
                            " , streamId = " + streamId);
                    removeTracks.add(audioTrackInfo);
                    // Dropping the session makes every later ack for this stream in the same batch
                    // take the cancelled branch above, so the stream's remaining tracks are also
                    // removed.
                    publishedStreams.remove(streamId);

                    if (req.getCallback() != null) {
                        notifyFailure(req.getCallback(), new OwtError(3001, ackAudio.getStatus()));
                        req.setCallback(null);
                        break;
                    }
                } else {
                    OwtLog.i("OWT", "handleBatchPublishTrackSuccess: audioTrack, msg = " + ackAudio.getStatus() + " , code = " + ackAudio.getCode() +
                            " , sessionId = " + ackAudio.getSessionId());

                    onChannelReady(streamId, ackAudio.getSessionId(), req.getStream());
                    if (signalingChannel != null){
                        signalingChannel.joinRoom(ackAudio.getSessionId());
                    }
                    Optional<ChannelEventTracker> optionalTracker = eventTracker.getChannelEventTracker(streamId);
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
                                if (mcsConfigHelper.getAudioTransportConfig().isSupportRoundTripRTT()) {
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
                req.setCallback(null);
                break;
            }
        }


        for (PublishTrackAck ackVideo : acksVideo) {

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
                    req.setCallback(null);
                    break;
                }
                List<String> pendings = publishedStreams.get(streamId).getPendingStreamIds();
                if (pendings.contains(ackVideo.getTrackId())){
                    pendings.remove(ackVideo.getTrackId());
                }
                if (ackVideo.getStatus() != null && !ackVideo.getStatus().equals("ok") && ackVideo.getCode() != 0) {
                    OwtLog.i("OWT", "handleBatchPublishTrackSuccess BatchPublishFailure: " + "msg = " + ackVideo.getStatus() + " , code = " + ackVideo.getCode() +
                            " , streamId = " + streamId);
                    removeTracks.add(videoTrackInfo);
                    publishedStreams.remove(streamId);

                    if (req.getCallback() != null) {
                        notifyFailure(req.getCallback(), new OwtError(3001, ackVideo.getStatus()));
                        break;
                    }
                } else {
                    OwtLog.i("OWT", "handleBatchPublishTrackSuccess videoTrack: "
                            + "msg = " + ackVideo.getStatus() + " , code = " + ackVideo.getCode() +
                            " , sessionId = " + ackVideo.getSessionId());
                    if (signalingChannel != null){
                        signalingChannel.joinRoom(ackVideo.getSessionId());
                    }
                    onChannelReady(streamId, ackVideo.getSessionId(), req.getStream());
                    Optional<ChannelEventTracker> optionalTracker = eventTracker.getChannelEventTracker(streamId);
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
                                if (!mcsConfigHelper.getStatsConfig().isEnableAudioBweStats()) {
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
                req.setCallback(null);
                break;
            }
        }

        Set<String> keys = context.keySet();
        for (String sId:keys){
            RequestContext3 ctx = context.get(sId);
            if (ctx != null && ctx.getCallback() != null){
                Optional<ChannelEventTracker> eventTracker = this.eventTracker.getChannelEventTracker(sId);
                ConnectionOperation conn = new ConnectionOperation(sId, this, eventTracker);

                // Only the first value each map yields becomes the pub id, so one audio and one
                // video publication per stream are recorded.
                if (ctx.getParams().size() > 0){
                    conn.audioPublicationId = (String) ctx.getParams().values().iterator().next();
                    BuilderLogs.appendAndLog(new StringBuilder().append("handleBatchPublishTrackSuccess set audio pub id: "), conn.audioPublicationId, "OWT");
                }
                if (ctx.getHeaders().size() > 0){
                    conn.videoPublicationId = (String) ctx.getHeaders().values().iterator().next();
                    BuilderLogs.appendAndLog(new StringBuilder().append("handleBatchPublishTrackSuccess set video pub id: "), conn.videoPublicationId, "OWT");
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

        ArrayList<PublishTrackAck> acks = new ArrayList<>();
        parseDetailStatusList(detailStatus, acks);

        for (PublishTrackAck ack:acks) {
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
                    if (ack.getCode() == 0 && ack.getStatus().equals("ok")){
                        if (request.getCallback() != null){
                            postSuccess(request.getCallback(), null);
                            OwtLog.e("OWT", "handleBatchUnPublishSuccess: do success callback.");
                        }else {
                            OwtLog.e("OWT", "handleBatchUnPublishSuccess: request success callback is null.");
                        }
                    }else {
                        if (request.getCallback() != null){
                            notifyFailure(request.getCallback(), new OwtError(3001, ack.getStatus()));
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

        ArrayList<PublishTrackAck> acks = new ArrayList<>();
        parseDetailStatusList(detailStatus, acks);

        for (PublishTrackAck ack:acks) {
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
                    if (ack.getCode() == 0 && ack.getStatus().equals("ok")){
                        if (request.getCallback() != null){
                            postSuccess(request.getCallback(), null);
                            OwtLog.e("OWT", "handleBatchUnPublishTrackSuccess: do success callback.");
                        }else {
                            OwtLog.e("OWT", "handleBatchUnPublishTrackSuccess: request success callback is null.");
                        }
                    }else {
                        if (request.getCallback() != null){
                            notifyFailure(request.getCallback(), new OwtError(3001, ack.getStatus()));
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

    // ---- from ConferenceClientOnePC.2.java ----

    public final String channelId = UUID.randomUUID().toString();

    public boolean connected = false;

    public final String clientId = UUID.randomUUID().toString();

    public int pendingCount = 0;

    public long batchPublishTimeout;

    public final void initUplinkPcChannel(LocalStream stream, TrackConfig trackConfig, String initialVideo) {
        OwtLog.i("OWT", "initUplinkPCChannel.");
        threadExecutor.checkValidWorkThread();
        // An empty video config gets the default publish codec, if one is configured
        if (trackConfig != null && trackConfig.videoParameters != null && trackConfig.videoParameters.isEmpty()) {
            OnePCConfig pc = mcsConfigHelper.getOnePCConfig();
            if (pc.getDefaultPubVideoCodec() != null) {
                final MediaCodecs.VideoCodec codec = MediaCodecs.VideoCodec.get(pc.getDefaultPubVideoCodec());
                // An unrecognised codec name maps to INVALID and is skipped, leaving the video
                // list empty.
                if (codec != MediaCodecs.VideoCodec.INVALID) {
                    VideoEncodingParameters par = new VideoEncodingParameters(codec);
                    // This adds to the caller's own list, so the default codec stays in
                    // trackConfig afterwards.
                    trackConfig.videoParameters.add(par);
                    OwtLog.w("OWT", "Adding default codec for empty video config: " + pc.getDefaultPubVideoCodec());
                }
            }
        }

        // trackConfig must not be null here, since this line dereferences it even though the check
        // above allows null.
        batchPublishTimeout = trackConfig.timeoutMs;
        uplinkChannel = createPeerConnectionChannel(channelId, false, false, true);
        uplinkChannel.setTranscodingEnabled(isTranscodingEnabled());
        uplinkChannel.setFailoverBitrateSetting(sessionConfig.getProperty(OwtSessionConfig.GrayKey.FIX_ONEPC_FAILOVER_BITRATE_SETTING));
        // The ready callback is posted onto the SDK thread, so onUplinkReady runs there whatever
        // thread the channel calls back on.
        uplinkChannel.initialize(trackConfig, new Runnable() {
            @Override
            public void run() {
                runOnSdkThread(new Runnable() {
                    @Override
                    public void run() {
                        onUplinkReady();
                    }
                });
            }
        }, compositeStreamFactory, publishedStreams);
        startCollate(true);
    }

    @Override
    public List<String> collectStreamOrigins() {
        if (!batchPublishEnabled) {
            return super.collectStreamOrigins();
        }

        ArrayList<String> result = new ArrayList<>();
        if (downlinkChannel != null && roomInfo != null) {
            ArrayList<String> targetStreams = downlinkChannel.getStreamIds();
            for(String streamId : targetStreams) {
                RemoteStream stream = roomInfo.findRemoteStream(streamId);
                // Mcu streams are left out, and each non-empty origin is added only once.
                if (stream != null && !(stream instanceof McuStream)) {
                    String o = stream.origin();
                    if (!TextUtils.isEmpty(o) && !result.contains(o)) {
                        result.add(stream.origin());
                    }
                }
            }
        }
        // This still runs with an empty list when there is no downlink channel or room info.
        addStreamOrigins(result);
        return result;
    }

    // ---- from ConferenceClientOnePC.3.java ----
    public final Map<String, StreamDescriptor> subscriptions = new ConcurrentHashMap<>();
    public final Map<String, PendingVideoSubscription> pendingSessions = new ConcurrentHashMap<>();
    public long nextRequestId = 1L;
    public long batchPublishStartTime;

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
                        if (mcsConfigHelper.getAudioTransportConfig().isSupportSimultaneousInterpretation()) {
                            if (task.getConfig() != null && task.getConfig().simultaneousInterpretation) {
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
                    OwtLog.e("ConferenceClientOnePC", StringBuilders.of("BatchSubscribeAck subscribe is cancelled, streamId : ", streamId, ", requestId : ").append(task.getId()).toString());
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
                    if (mcsConfigHelper.getAudioTransportConfig().isSupportSimultaneousInterpretation()) {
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
                            OwtLog.i("ConferenceClientOnePC", StringBuilders.of("OnBatchSub video success, streamId: ", streamId, "hasMediaStream : ").append(request.getMediaStream() != null).toString());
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
        threadExecutor.checkValidWorkThread();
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
                if (!isRoomStatus(OwtSessionClient.ConnectionState.CONNECTED)) {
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
            PeerConnectionChannel2 peerChannel = uplinkChannel;
            if (peerChannel != null) {
                peerChannel.removePublishTracks(list, list2);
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
            result.addAll(uplinkChannel.getStreamIds());
        }
        if (downlinkChannel != null && roomInfo != null) {
            // The double cast compiles for any list but fails at runtime unless the returned
            // object is an ArrayList.
            for (String streamId : (ArrayList<String>) (ArrayList) downlinkChannel.getStreamIds()) {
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

    // ---- from ConferenceClientOnePC.4.java ----
    public boolean uplinkReady;
    public boolean uplinkIceRestartFailed;
    public boolean downlinkIceRestartFailed;
    public final List<StreamTrackSender> pendingPublishOps = new CopyOnWriteArrayList<>();
    public final Map<String, PendingCallbackGroup> pendingCallbacks = new ConcurrentHashMap<>();
    public final Map<String, StreamRecord> streamRecords = new ConcurrentHashMap<>();
    public final Set<Long> inUseSsrcs = new HashSet<>();
    public boolean downlinkReady = false;
    public boolean batchPublishing = false;
    public List<Integer> mediaTypes = new ArrayList<>();
    public int retryCount = 0;
    public boolean audioMuted = false;
    public boolean downNetworkWeakCheckEnabled = false;
    /**
     * Largest gap in ms allowed between a downlink weak report and an audio smooth report for the
     * weak event to be delivered.
     */
    public long downNetworkWeakCheckInterval = 0L;
    public boolean closing = false;
    public McsEvent downlinkWeakEvent = null;
    public long downlinkWeakTime = 0L;
    public boolean audioSmoothPending = false;
    public long audioSmoothTime = 0L;

    public final void batchUnSubscribe(final List<SubscribeItem> subscribeItems) {
        this.threadExecutor.checkValidWorkThread();
        OwtLog.i("OWT", "batchUnSubscribe, size " + subscribeItems.size());
        if (this.downlinkChannel == null) {
            OwtLog.e("OWT", "batchUnSubscribe failure for mDownlinkPCChannel == null.");
            return;
        }
        this.batchPublishStartTime = SystemClock.elapsedRealtime();
        JSONArray audioAttributesJson = new JSONArray();
        JSONArray videoAttributesJson = new JSONArray();
        final List<SubscribeItem> itemList = new ArrayList<>();
        List<PeerConnection.RTCTrackInfo> tracks = new ArrayList<>();
        final List<Stream.SsrcGroup> releaseSsrcGroups = new ArrayList<>();
        final Map<String, Stream.SsrcGroup> quitSsrcGroups = new HashMap<>();
        for (SubscribeItem item : subscribeItems) {
            String remoteStreamId = item.getStreamId();
            if (TextUtils.isEmpty(remoteStreamId)) {
                notifyFailure(item.getCallback(), new OwtError("Empty remote stream id"));
                OwtLog.e("OWT", "Remote stream id is null.");
            } else {
                // Only streams present in subscriptions can be unsubscribed. An empty or unknown
                // id fails that item's callback and leaves it out of the request.
                StreamDescriptor descriptor = this.subscriptions.get(remoteStreamId);
                if (descriptor == null) {
                    notifyFailure(item.getCallback(), new OwtError("Remote Stream is not subscribed"));
                    OwtLog.e("OWT", "subscribeInfo is null.");
                } else {
                    RemoteStreamInfo remoteStreamInfo = descriptor.getStreamInfo();
                    OwtLog.i("OWT", "batchUnSubscribe streamId:" + remoteStreamId);
                    Map<String, String> audioAttributes = descriptor.getAudioSubscriptions();
                    String audioAttribute = audioAttributes.get(remoteStreamInfo.audioTrackId());
                    if (!TextUtils.isEmpty(audioAttribute)) {
                        audioAttributesJson.put(audioAttribute);
                        PeerConnection.RTCTrackInfo track = new PeerConnection.RTCTrackInfo();
                        // Audio track infos use media type 0 and video ones media type 1, both
                        // with direction 2.
                        track.setDirection(2);
                        track.setMediaType(0);
                        track.setStreamId(remoteStreamId);
                        // With the audio mixer enabled the track is selective. The exception is
                        // when simultaneous interpretation is supported and the subscription
                        // itself was not selective.
                        if (isAudioMixerEnabled()) {
                            track.setSelectiveTrack(true);
                            AudioTransportConfig audioTransportConfig = this.mcsConfigHelper.getAudioTransportConfig();
                            if (audioTransportConfig.isSupportSimultaneousInterpretation() && !descriptor.isSelectiveTrack()) {
                                track.setSelectiveTrack(false);
                            }
                        }
                        PeerConnection.StreamParams streamParams = track.getStreamParams();
                        streamParams.setId(remoteStreamInfo.audioTrackId());
                        streamParams.setGroupId("");
                        streamParams.setCname("");
                        tracks.add(track);
                        // While audio is muted, the ssrc group is instead kept per subscription
                        // id. It is released only when the server reports that id as unsubscribed.
                        if (this.audioMuted) {
                            Stream.SsrcGroup ssrcGroup = descriptor.getSsrcGroups().get(remoteStreamInfo.audioTrackId());
                            if (ssrcGroup != null) {
                                quitSsrcGroups.put(audioAttribute, ssrcGroup);
                            }
                        }
                        // -1 marks a stream with no recorded subscribe time.
                        long timeCost = -1;
                        Long startTime = this.subscribeTimes.get(remoteStreamId);
                        if (startTime != null) {
                            timeCost = System.currentTimeMillis() - startTime.longValue();
                        }
                        long finalTimeCost = timeCost;
                        this.eventTracker.getChannelEventTracker(remoteStreamId).ifPresent(tracker -> {
                            tracker.track(new OnChannelStoppedEvent(finalTimeCost));
                        });
                        if (this.signalingChannel != null) {
                            this.signalingChannel.leaveRoom(audioAttribute);
                        }
                    }
                    Map<String, String> videoAttributes = descriptor.getVideoSubscriptions();
                    String videoAttribute = videoAttributes.get(remoteStreamInfo.videoTrackId());
                    if (!TextUtils.isEmpty(videoAttribute)) {
                        videoAttributesJson.put(videoAttribute);
                        PeerConnection.RTCTrackInfo track2 = new PeerConnection.RTCTrackInfo();
                        track2.setDirection(2);
                        track2.setMediaType(1);
                        track2.setStreamId(remoteStreamId);
                        PeerConnection.StreamParams streamParams2 = track2.getStreamParams();
                        streamParams2.setId(remoteStreamInfo.videoTrackId());
                        streamParams2.setGroupId("");
                        streamParams2.setCname("");
                        tracks.add(track2);
                        if (this.audioMuted) {
                            Stream.SsrcGroup ssrcGroup2 = descriptor.getSsrcGroups().get(remoteStreamInfo.videoTrackId());
                            if (ssrcGroup2 != null) {
                                quitSsrcGroups.put(videoAttribute, ssrcGroup2);
                            }
                        }
                        long timeCost2 = -1;
                        Long startTime2 = this.subscribeTimes.get(remoteStreamId);
                        if (startTime2 != null) {
                            timeCost2 = System.currentTimeMillis() - startTime2.longValue();
                        }
                        long finalTimeCost2 = timeCost2;
                        this.eventTracker.getChannelEventTracker(remoteStreamId).ifPresent(tracker2 -> {
                            tracker2.track(new OnChannelStoppedEvent(finalTimeCost2));
                        });
                        if (this.signalingChannel != null) {
                            this.signalingChannel.leaveRoom(videoAttribute);
                        }
                    }
                    itemList.add(new SubscribeItem(remoteStreamId, item.getOptions(), item.getCallback(), audioAttributes, videoAttributes));
                    // When audio is not muted, every ssrc group of the stream is queued for
                    // release once the server acks, whatever the reply status. The release also
                    // requires the downlink to still be available at ack time.
                    if (!this.audioMuted && isDownlinkAvailable()) {
                        releaseSsrcGroups.addAll(descriptor.getSsrcGroups().values());
                    }
                    // The subscription is removed locally before the server replies, so a failed
                    // reply does not restore it.
                    this.subscriptions.remove(remoteStreamId);
                    if (this.autoSubscribe) {
                        detachMediaStream(remoteStreamInfo);
                    }
                }
            }
        }
        // Nothing is sent when no item carried an audio or video subscription id.
        if (audioAttributesJson.length() == 0 && videoAttributesJson.length() == 0) {
            OwtLog.e("OWT", "BatchUnsubscribe no valid sessions.");
            return;
        }
        this.downlinkChannel.removeTracks(tracks);
        JSONObject bodyBuilder = new JSONObject();
        try {
            bodyBuilder.put("connectionId", this.downlinkChannel.getConnectionId());
            if (audioAttributesJson.length() > 0) {
                bodyBuilder.put("audio", audioAttributesJson);
            }
            if (videoAttributesJson.length() > 0) {
                bodyBuilder.put("video", videoAttributesJson);
            }
        } catch (JSONException e) {
            CheckCondition.DCHECK(e);
        }
        sendMessage("batch-unsubscribe", bodyBuilder, args -> {
            OwtLog.i("ConferenceClientOnePC", "OnBatchUnSubscribeAck: " + Arrays.toString(args));
            if (isDownlinkAvailable()) {
                for (Stream.SsrcGroup ssrcGroup : releaseSsrcGroups) {
                    releaseSsrcGroup(ssrcGroup);
                }
            }
            String status = getCallbackArg(0, args);
            if ("ok".equals(status)) {
                // An "ok" reply whose second argument is not a JSON object carrying globalStatus
                // and detailStatus fails every item.
                if (args.length < 2) {
                    failSubscriptions("Received unknown message from server.", itemList);
                    return;
                }
                Object detailObj = args[1];
                if (!(detailObj instanceof JSONObject)) {
                    failSubscriptions("Received unknown message from server.", itemList);
                    return;
                }
                JSONObject detailJson = (JSONObject) detailObj;
                String globalStatus = detailJson.optString("globalStatus");
                if (TextUtils.isEmpty(globalStatus)) {
                    failSubscriptions("Received unknown message from server.", itemList);
                    return;
                }
                JSONArray detailStatus = detailJson.optJSONArray("detailStatus");
                if (detailStatus == null) {
                    failSubscriptions("Received unknown message from server.", itemList);
                    return;
                }
                for (int i = 0; i < detailStatus.length(); i++) {
                    // Status entries without an id, a msg or a code are skipped, and -1 stands for
                    // a missing code.
                    JSONObject unSubscribeStatus = detailStatus.optJSONObject(i);
                    if (unSubscribeStatus != null) {
                        String id = unSubscribeStatus.optString("id");
                        if (!TextUtils.isEmpty(id)) {
                            String msg = unSubscribeStatus.optString("msg");
                            if (!TextUtils.isEmpty(msg)) {
                                int code = unSubscribeStatus.optInt("code", -1);
                                if (code != -1) {
                                    for (SubscribeItem item : itemList) {
                                        // The status belongs to this item if its id is one of the item's audio or video subscriptions.
                                        boolean isContain = false;
                                        Iterator<String> it = item.getAudioSubscriptions().values().iterator();
                                        while (it.hasNext()) {
                                            String audioId = it.next();
                                            if (id.equals(audioId)) {
                                                isContain = true;
                                                break;
                                            }
                                        }
                                        if (!isContain) {
                                            Iterator<String> it2 = item.getVideoSubscriptions().values().iterator();
                                            while (it2.hasNext()) {
                                                String videoId = it2.next();
                                                if (id.equals(videoId)) {
                                                    isContain = true;
                                                    break;
                                                }
                                            }
                                        }
                                        if (isContain) {
                                            // Either a zero code or an "ok" message counts as
                                            // success for that id.
                                            if (code == 0 || "ok".equals(msg)) {
                                                postSuccess(item.getCallback(), null);
                                                if (this.audioMuted) {
                                                    Stream.SsrcGroup ssrcGroup2 = quitSsrcGroups.remove(id);
                                                    if (ssrcGroup2 != null) {
                                                        releaseSsrcGroup(ssrcGroup2);
                                                    }
                                                }
                                            } else {
                                                OwtLog.i("ConferenceClientOnePC", "OnBatchUnSubscribeFailed, streamId: " + item.getStreamId() + ", msg: " + msg);
                                                notifyFailure(item.getCallback(), new OwtError(msg));
                                            }
                                        } else {
                                            notifyFailure(item.getCallback(), new OwtError(msg));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Any status other than "ok" fails every item, using the second reply argument as
                // the message.
                String globalMsg = getCallbackArg(1, args);
                for (SubscribeItem item2 : itemList) {
                    notifyFailure(item2.getCallback(), new OwtError(globalMsg));
                }
            }
            // Groups still left here had no success entry in the reply, so they are logged and not
            // released.
            if (this.audioMuted) {
                for (Map.Entry<String, Stream.SsrcGroup> entry : quitSsrcGroups.entrySet()) {
                    String id2 = entry.getKey();
                    Stream.SsrcGroup ssrcGid = entry.getValue();
                    OwtLog.w("ConferenceClientOnePC", "ssrc group [" + ssrcGid.ssrc + "," + ssrcGid.rtxSsrc + "," + ssrcGid.fecSsrc + "] will not be recycled due to unsub fail, subid:" + id2);
                }
            }
        });
    }

    public final void onChannelReady(String pcId, final String mediaStreamId, LocalStream mLocalStream) {
        if (this.uplinkChannel == null) {
            OwtLog.e("OWT", "onChannelReady failure for mUplinkPCChannel == null.");
            return;
        }
        Optional<ChannelEventTracker> optional = this.eventTracker.getChannelEventTracker(pcId);
        String streamId = mLocalStream != null ? mLocalStream.id() : "";
        Long startTime = this.subscribeTimes.get(streamId);
        // The stored time for this stream id is replaced with now, and the previous value, if any,
        // gives the ready interval. A null local stream uses the empty id.
        this.subscribeTimes.put(streamId, Long.valueOf(System.currentTimeMillis()));
        if (startTime == null) {
            // With no earlier time, the tracker gets ChannelEventConsumer(0) instead of an
            // interval.
            optional.ifPresent(new ChannelEventConsumer(0));
        } else {
            long interval = System.currentTimeMillis() - startTime.longValue();
            optional.ifPresent(trackerListener -> {
                trackerListener.track(new OnChannelReadyEvent(interval));
            });
        }
        optional.ifPresent(trackerListener2 -> {
            trackerListener2.track(new OnSetupChannelSuccessEvent(mediaStreamId));
        });
        StateHolder handler = this.failoverHandler;
        if (handler != null) {
            handler.getOnFlag().onChannelReady(mLocalStream, mediaStreamId);
        }
        PeerStreamListener eventListener = this.eventSink;
        if (eventListener != null) {
            eventListener.onPeerStream(this.uplinkChannel, mLocalStream);
        }
    }

    /**
     * Returns true for either of the two handled codes, whether delivered or not. Returns false
     * for null or any other code.
     */
    public final boolean handleDownlinkNetworkWeak(final McsEvent event) {
        if (event == null) {
            return false;
        }
        long code = event.getCode();
        if (McsCode.kMcsDownlinkNetworkWeak.getCode() != code && McsCode.kMcsAudioSmoothLevelPoor.getCode() != code) {
            return false;
        }
        BuilderLogs.appendAndLog(new StringBuilder("Receive downlink network weak checking event, code:").append(code)
                .append(", desc:").append(event.getDesc()).append(", attr:").append(event.getAttr())
                .append(", finished:"), this.audioSettingsRecovered, "ConferenceClientOnePC");
        // Once the event has been delivered, further reports of either code are consumed without
        // updating any state.
        if (this.audioSettingsRecovered) {
            return true;
        }
        long receivedTime = System.currentTimeMillis();
        if (McsCode.kMcsDownlinkNetworkWeak.getCode() == code) {
            this.closing = true;
            this.downlinkWeakEvent = event;
            this.downlinkWeakTime = receivedTime;
        } else if (McsCode.kMcsAudioSmoothLevelPoor.getCode() == code) {
            this.audioSmoothPending = true;
            this.audioSmoothTime = receivedTime;
        }
        // Deliver the weak network event only when both reports arrived close enough to each other.
        if (this.closing && this.audioSmoothPending) {
            // Both report times come from currentTimeMillis, so the gap is in ms. For example, a
            // weak report at 10000, a smooth report at 10300 and an interval of 500 give a gap of
            // 300, which delivers. With an interval of 0, only reports in the same millisecond
            // pair up.
            long gap = Math.abs(this.downlinkWeakTime - this.audioSmoothTime);
            if (gap <= this.downNetworkWeakCheckInterval) {
                OwtLog.i("ConferenceClientOnePC", "Deliver downlink network weak event, reports interval:" + gap + ", current event code:" + code);
                this.audioSettingsRecovered = true;
                for (ConferenceEvents.McsListener listener : this.observers) {
                    // Listeners always get the stored downlink weak event, even when the audio
                    // smooth report completed the pair.
                    listener.onMcsEvent(this.downlinkWeakEvent);
                }
            } else {
                // Both flags stay set after a miss. The next report of either kind replaces its
                // own time, and the pair is checked again.
                OwtLog.w("ConferenceClientOnePC", "Cannot deliver downlink network weak event, reports interval:" + gap + ", current event code:" + code);
            }
        }
        return true;
    }

    public final void onDownlinkPccFailure(OwtError error) {
        OwtLog.e("ConferenceClientOnePC", "onDownlinkPccFailure : " + error.errorMessage);
        if (this.downlinkChannel != null) {
            this.downlinkChannel.dispose();
            this.downlinkChannel = null;
        }
        this.downlinkReady = false;
        List<PendingCallback> callbacks = new ArrayList<>();
        // Callbacks are copied out and the map is cleared before any is invoked. A callback that
        // registers new pending entries during this loop is therefore not failed by it.
        for (PendingCallbackGroup pendingCallbackGroup : this.pendingCallbacks.values()) {
            callbacks.addAll(pendingCallbackGroup.getCallbacks());
        }
        this.pendingCallbacks.clear();
        for (PendingCallback callback : callbacks) {
            // A subscribe callback is used when a remote stream is attached. Entries with neither
            // callback are dropped without notice.
            if (callback.getRemoteStream() != null && callback.getSubscribeCallback() != null) {
                callback.getSubscribeCallback().onFailure(error);
            } else if (callback.getCallback() != null) {
                callback.getCallback().onFailure(error);
            }
        }
    }

    public final void resetState() {
        this.publishedStreams.clear();
        this.pendingPublishOps.clear();
        this.subscriptions.clear();
        this.pendingCallbacks.clear();
        this.inUseSsrcs.clear();
        releaseMainSession();
        releaseSecondarySession();
        this.batchPublishing = false;
        // Request ids restart at 1 after a reset.
        this.nextRequestId = 1L;
        this.mediaTypes.clear();
        this.seqByStreamId.clear();
    }

    public final void onDownlinkIceRestartFailure(OwtError error) {
        OwtLog.w("ConferenceClientOnePC", "onDownlinkPccIceRestartFailure exception: " + error);
        // Unlike onDownlinkPccFailure, the downlink channel is kept. Only readiness drops, and the
        // failure flag stays set until onDownlinkChannelReady clears it.
        this.downlinkReady = false;
        this.downlinkIceRestartFailed = true;
        List<PendingCallback> callbacks = new ArrayList<>();
        for (PendingCallbackGroup pendingCallbackGroup : this.pendingCallbacks.values()) {
            callbacks.addAll(pendingCallbackGroup.getCallbacks());
        }
        this.pendingCallbacks.clear();
        for (PendingCallback callback : callbacks) {
            if (callback.getRemoteStream() != null && callback.getSubscribeCallback() != null) {
                callback.getSubscribeCallback().onFailure(error);
            } else if (callback.getCallback() != null) {
                callback.getCallback().onFailure(error);
            }
        }
    }

    public final void onDownlinkChannelReady() {
        OwtLog.i("OWT", "Downlink PCChannel is ready");
        this.downlinkReady = true;
        // Clears the flag set by onDownlinkIceRestartFailure.
        this.downlinkIceRestartFailed = false;
        processSubscribeOps();
    }

    @Override
    public void muteStream(String mediaStreamID, boolean muted) {
        // With batch publish enabled but enhanced stream mute off, the call does nothing.
        if (!this.batchPublishEnabled) {
            super.muteStream(mediaStreamID, muted);
        } else if (this.mcsConfigHelper.getSdkConfig().isEnhanceStreamMute()) {
            CheckCondition.DCHECK(mediaStreamID);
            if (this.uplinkChannel != null) {
                this.uplinkChannel.activeVideoStream(mediaStreamID, muted);
            }
        }
    }

    public final void collateChannelStats(boolean publish) {
        final PeerConnectionChannel2 channel = publish ? this.uplinkChannel : this.downlinkChannel;
        if (channel == null || TextUtils.isEmpty(channel.getSessionId())) {
            OwtLog.e("ConferenceClientOnePC", "channel invalid.");
            return;
        }
        // batchPublishStartTime is taken from elapsedRealtime, so the same clock is used here. For
        // example, getSessionId2() of 5 logs an interval of 5000 ms and allows up to 14000 ms
        // since the last batch operation.
        long timeDiff = SystemClock.elapsedRealtime() - this.batchPublishStartTime;
        long maxCollateInterval = getSessionId2() * 2800L;
        OwtLog.i("ConferenceClientOnePC", "Collate timeDiff: " + timeDiff + ", Collate interval : " + (getSessionId2() * 1000L) + ", maxCollateInterval : " + maxCollateInterval);
        // Past that window collation is skipped, but startCollate is still called on both paths.
        if (timeDiff > maxCollateInterval) {
            OwtLog.i("ConferenceClientOnePC", "No new pub or sub, ignore collate.");
            startCollate(publish);
            return;
        }
        collateSessions(publish);
        startCollate(publish);
    }

    public final void createPeerConnection(final String connectionId, SessionDescription offer) {
        OwtLog.i("ConferenceClientOnePC", "create peer connection " + connectionId + ".");
        try {
            // Every "a=ice-options:google-ice" line is removed from the offer sent to the server.
            // The simulcast lookup below still reads the unmodified offer.
            SessionDescription validatedOffer = new SessionDescription(offer.type, offer.description.replaceAll("a=ice-options:google-ice\r\n", ""));
            JSONObject metaData = new JSONObject();
            metaData.put("supportCVO", 1);
            metaData.put("supportBFrame", 1);
            AudioTransportConfig audioTransportConfig = this.mcsConfigHelper.getAudioTransportConfig();
            if (audioTransportConfig.isSupportRed()) {
                metaData.put("supportAudioRed", 1);
            }
            if (audioTransportConfig.isSupportCSRC()) {
                metaData.put("supportCSRC", 1);
            }
            if (audioTransportConfig.isSupportRoundTripRTT()) {
                metaData.put("supportRoundRTT", 1);
            }
            if (audioTransportConfig.isSupportNewRedLogic()) {
                metaData.put("supportNewRedLogic", 1);
            }
            if (audioTransportConfig.isSupportLossRateBasedRR()) {
                metaData.put("supportLossRateBasedRR", 1);
            }
            if (isAudioMixerEnabled()) {
                metaData.put("supportExtLossRate", 1);
            }
            if (audioTransportConfig.isSupportRTCPDelay()) {
                metaData.put("supportRTCPDelay", 1);
            }
            if (this.autoSubscribe && isTranscodingEnabled()) {
                metaData.put("supportMaskFrame", 1);
            }
            // Simulcast info is attached only for connection ids with a pending publish callback.
            // An unparsable value is logged and left out, and the request still goes out.
            if (this.publishCallbacks.containsKey(connectionId)) {
                String firstVideoTrackId = this.mcsConfigHelper.getSimulcastConfigHelper().getFirstVideoTrackIdFromSessionDescription(offer.type.canonicalForm(), offer.description);
                if (!firstVideoTrackId.isEmpty()) {
                    String streamsInfo = this.mcsConfigHelper.getSimulcastConfigHelper().simulcastStream2String(firstVideoTrackId);
                    if (!streamsInfo.isEmpty()) {
                        try {
                            metaData.put("simulcastStreamsInfo", new JSONArray(streamsInfo));
                        } catch (JSONException je) {
                            Logging.w("OWT", "Invalid simulcastStreamsInfo:" + streamsInfo);
                        }
                    }
                }
            }
            JSONObject bodyBuilder = new JSONObject();
            bodyBuilder.put("connectionId", connectionId);
            boolean isUplink = true;
            // The uplink is matched first. A connection id matching neither channel sends nothing.
            if (this.uplinkChannel != null && connectionId.equals(this.uplinkChannel.key)) {
                bodyBuilder.put("direction", "in");
            } else if (this.downlinkChannel != null && connectionId.equals(this.downlinkChannel.key)) {
                bodyBuilder.put("direction", "out");
                isUplink = false;
            } else {
                OwtLog.e("ConferenceClientOnePC", "create peer connection error, can't find pcchannel for id = " + connectionId + ".");
                return;
            }
            bodyBuilder.put("event", "create-peer-connection");
            bodyBuilder.put("options", metaData);
            bodyBuilder.put("sdpOffer", validatedOffer.description);
            bodyBuilder.put("tid", connectionId);
            boolean isFailover = false;
            if (isUplink) {
                PeerConnectionChannel2 peerChannel = this.uplinkChannel;
                if (peerChannel != null && peerChannel.getMediaConstraints() != null) {
                    for (org.webrtc.mozi.MediaConstraints.KeyValuePair kv : this.uplinkChannel.getMediaConstraints().mandatory) {
                        // Any mandatory IceRestart=true constraint marks the request as failover.
                        // The flag is written to the body only when true.
                        if (kv.getKey().equals("IceRestart") && kv.getValue().equals("true")) {
                            isFailover = true;
                        }
                    }
                }
            } else {
                PeerConnectionChannel2 peerChannel2 = this.downlinkChannel;
                if (peerChannel2 != null && peerChannel2.getMediaConstraints() != null) {
                    for (org.webrtc.mozi.MediaConstraints.KeyValuePair kv2 : this.downlinkChannel.getMediaConstraints().mandatory) {
                        if (kv2.getKey().equals("IceRestart") && kv2.getValue().equals("true")) {
                            isFailover = true;
                        }
                    }
                }
                // Loss detection is requested only for the downlink connection.
                if (this.mcsConfigHelper.getServerBWEConfig().isEnablePccLossDetect()) {
                    bodyBuilder.put("enablePccLossDetect", true);
                }
            }
            if (isFailover) {
                bodyBuilder.put("failover", isFailover);
                OwtLog.w("ConferenceClientOnePC", "failover: create peer connection " + connectionId + " for " + (isUplink ? "uplink." : "downlink."));
            }
            sendMessage("create-peer-connection", bodyBuilder, new PeerConnectionCallback(this, isUplink));
        } catch (JSONException ex) {
            CheckCondition.DCHECK(ex);
        }
    }

    // ---- from ConferenceClientOnePC.5.java ----

    public boolean publishActive = false;

    // params:
    // - streamId: id of a LocalStream that has been published.
    // - trackKind: kind of the tracks to publish.
    // - config: TrackConfig for publication options.
    // - callback: Callback that returns ConnectionOperation if success, or OwtError if failure.
    public void updatePublishTrack(String streamId, MediaConstraints.TrackKind trackKind, TrackConfig config, ActionCallback<ConnectionOperation> callback) {
        OwtLog.i("OWT", "updatePublishTrack: publishTrack start.");
        // The maps, the request id counter and the batch flags are all touched without locks, so
        // this must run on the work thread.
        threadExecutor.checkValidWorkThread();
        JSONObject msgData;
        boolean hasSimulcastStream = false;
        if (uplinkChannel == null) {
            OwtLog.e("OWT", "updatePublishTrack: publishTrack failure for mUplinkPCChannel == null.");
            return;
        }
        if (!publishedStreams.containsKey(streamId)) {
            notifyFailure(callback, new OwtError(5001, "Publish track failed because stream is not published."));
            return;
        }
        LocalStream stream = publishedStreams.get(streamId).getStream();
        // Ids increase by one per call, even when the call later fails. The ++ is not atomic, so
        // it depends on the work-thread check above.
        long currentRequestId = nextRequestId++;
        batchPublishStartTime = SystemClock.elapsedRealtime();
        batchPublishing = false;

        PublishRequest request = new PublishRequest(currentRequestId, stream, config, callback);
        request.setTrackKind(trackKind);
        List<PublishRequest> requests = new ArrayList<>();
        requests.add(request);
        List<PeerConnection.RTCTrackInfo> tracks = new ArrayList<>();
        try {
            msgData = new JSONObject();
            msgData.put("connectionId", uplinkChannel.getConnectionId());
            msgData.put("type", "webrtc");
            JSONObject media = new JSONObject();
            msgData.put("media", media);
            SimulcastConfig simulcastSettings = mcsConfigHelper.getSimulcastConfig();
            GeneralSimulcastConfig generalSimulcastSettings = mcsConfigHelper.getGeneralSimulcastConfig();
            boolean forceSWEncode = mcsConfigHelper.getH264Config().forceSWEncoder();
            boolean isFecEnabled = mcsConfigHelper.getVideoFecConfig().isEnableFec();
            JSONArray audioPublishTracks = new JSONArray();
            JSONArray publishTracks = new JSONArray();
            // There is only one request, but each failure reports to that request's callback and
            // then continues. The empty-tracks check after the loop then ends the call.
            for (PublishRequest r : requests) {
                stream = r.getStream();
                boolean isScreenCasting = false;
                // The room must still be connected. This is rechecked per request because the
                // stream may have been published under an earlier state.
                if (!isRoomStatus(OwtSessionClient.ConnectionState.CONNECTED)) {
                    notifyFailure(r.getCallback(), new OwtError(5003, "Publish failed because wrong room status."));
                    eventTracker.track(new CommonErrorEvent("error", "publish", "0", "Wrong room status."));
                    continue;
                }
                if (stream == null || stream.mediaStream == null) {
                    r.getCallback().onFailure(new OwtError(5004, "Publish failed because local stream is null."));
                    continue;
                }
                String publishedStreamId = stream.id();
                if (StringUtils.isEmpty(publishedStreamId)) {
                    r.getCallback().onFailure(new OwtError(5004, "Publish failed because local stream's id is empty."));
                    continue;
                }

                TrackConfig configuration = r.getOptions();

                if (!publishedStreams.containsKey(publishedStreamId)) {
                    r.getCallback().onFailure(new OwtError(5001, "Publish track failed because stream is not published."));
                    continue;
                }
                if (isStreamEnded(stream, configuration)) {
                    r.getCallback().onFailure(new OwtError(5005, "Publish failed because local stream is ended."));
                    continue;
                }

                subscribeTimes.put(publishedStreamId, System.currentTimeMillis());//统计耗时
                JSONObject ssrcParameter = new JSONObject();
                JSONObject streamParameters = new JSONObject();
                stream.prepareForPublish(new PrepareForPublishCallback(this, stream, ssrcParameter, streamParameters, r, msgData, requests));

                String eventLog = "";
                // Video is handled only when VIDEO was asked for and the stream has video; the
                // audio branch below applies the same rule for AUDIO.
                if (trackKind == MediaConstraints.TrackKind.VIDEO && stream.hasVideo()) {
                    JSONObject resolution;
                    isScreenCasting = (stream.getStreamSourceInfo().videoSourceInfo == Stream.StreamSourceInfo.VideoSourceInfo.SCREEN_CAST);

                    // The check runs against the current source size and screen-cast flag. The
                    // config is then re-read so the tables below come from what settings holds
                    // after the check.
                    if (simulcastSettings.isSimulcastEnabled()) {
                        simulcastSettings.verifySourcewResolution(stream.resolutionWidth, stream.resolutionHeight, isScreenCasting);
                        simulcastSettings = mcsConfigHelper.getSimulcastConfig();
                    }
                    for (VideoTrack videoTrack : stream.mediaStream.videoTracks) {
                        String trackLabel = "VideoTrack-" + videoTrack.id();
                        // A track already published (5008) or still pending (5009) is skipped on
                        // its own. Other tracks of the same stream are still processed.
                        if (publishedStreams.get(publishedStreamId).getTrackAttributes().containsKey(trackLabel)) {
                            r.getCallback().onFailure(new OwtError(5008, "Publish failed because video track has been published."));
                            continue;
                        }
                        List<String> pendingTracksIds = publishedStreams.get(publishedStreamId).getPendingStreamIds();
                        if (pendingTracksIds.contains(trackLabel)) {
                            r.getCallback().onFailure(new OwtError(5009, "Publish failed because video track is publishing."));
                            continue;
                        }
                        // The label goes into the pending list before anything is sent. Another
                        // call for the same track before negotiation finishes therefore fails with
                        // 5009.
                        pendingTracksIds.add(trackLabel);
                        PeerConnection.RTCTrackInfo trackInfo = new PeerConnection.RTCTrackInfo();
                        trackInfo.setDirection(1);
                        trackInfo.setMediaType(1);
                        trackInfo.setStreamId(stream.mediaStream.getId());
                        trackInfo.getStreamParams().setId(videoTrack.id());
                        ArrayList<String> streams = new ArrayList<>();
                        streams.add(stream.id());
                        trackInfo.getStreamParams().setStreamIds(streams);
                        trackInfo.setTrack(videoTrack);
                        trackInfo.getStreamParams().setGroupId("");
                        trackInfo.getStreamParams().setCname("");
                        StreamTrackSender sender = new StreamTrackSender(stream, configuration);
                        sender.setCallback(r.getCallback());
                        JSONObject trackMedia = new JSONObject();
                        trackMedia.put("trackId", trackLabel);
                        trackMedia.put("msid", "MediaStream-" + stream.mediaStream.getId());
                        trackMedia.put("source", stream.getStreamSourceInfo().videoSourceInfo.type);
                        if (isTranscodingEnabled()) {
                            trackMedia.put("contentType", isScreenCasting ? "kScreen" : "kRealtimeVideo");
                        }
                        List<SimulcastLayerConfig> simulcastLayerConfigList;
                        if (isScreenCasting) {
                            simulcastLayerConfigList = simulcastSettings.getScreenBitrateTable();
                        } else {
                            simulcastLayerConfigList = simulcastSettings.getCameraBitrateTable();
                        }
                        boolean allLayerConfigDisabled = true;
                        int totalEnabledLayerNum = 0;
                        if (isTranscodingEnabled() && simulcastLayerConfigList != null) {
                            for (SimulcastLayerConfig simulcastLayerConfig : simulcastLayerConfigList) {
                                if (simulcastLayerConfig.getEnable()) {
                                    totalEnabledLayerNum++;
                                    allLayerConfigDisabled = false;
                                }
                            }
                            if (allLayerConfigDisabled) {
                                OwtLog.e("OWT", "Invalid simulcast config. No enabled layer found.");
                            }
                        }

                        // A count of 0 covers three cases: transcoding is off, the table is null,
                        // or every layer is disabled. All three fall through to the single-SSRC
                        // path below.
                        if (totalEnabledLayerNum != 0) {
                            List<Stream.SsrcGroup> myssrcGroups = new ArrayList<>();
                            JSONArray uplinkssrcGroups = new JSONArray();
                            JSONArray parameters = new JSONArray();
                            ArrayList<Long> simulcastSsrcs = new ArrayList<>();
                            // Every layer in the table writes one ssrcParameters entry, so that
                            // array matches the table by position. Enabled layers also get their
                            // own video, RTX and optional FEC SSRCs; disabled layers are written
                            // with SSRC 0. For example, 3 layers with 2 enabled give 3
                            // ssrcParameters entries, 2 uplinkSsrcGroup entries and a SIM group of
                            // 2 SSRCs.
                            for (SimulcastLayerConfig sc : simulcastLayerConfigList) {
                                JSONObject simulcastLayerConfigJson = new JSONObject();
                                if (sc.getEnable()) {
                                    JSONObject uplinkssrcGroupJson = new JSONObject();
                                    long videossrc = generateSsrc();
                                    long podid = generateSsrc();
                                    // 0 stands for "no FEC" in the stored SsrcGroup; the JSON
                                    // leaves fecSsrc out entirely in that case.
                                    long fecssrc = 0;
                                    if (isFecEnabled) {
                                        fecssrc = generateSsrc();
                                    }
                                    uplinkssrcGroupJson.put("ssrc", videossrc);
                                    uplinkssrcGroupJson.put("rtxSsrc", podid);
                                    if (isFecEnabled) {
                                        uplinkssrcGroupJson.put("fecSsrc", fecssrc);
                                    }
                                    uplinkssrcGroups.put(uplinkssrcGroupJson);
                                    trackInfo.getStreamParams().addSsrc(videossrc);
                                    trackInfo.getStreamParams().addFidSsrc(videossrc, podid);
                                    if (isFecEnabled) {
                                        trackInfo.getStreamParams().addFecSsrc(videossrc, fecssrc);
                                    }
                                    Stream.SsrcGroup ssrcGroupItem = new Stream.SsrcGroup();
                                    ssrcGroupItem.ssrc = videossrc;
                                    ssrcGroupItem.fecSsrc = fecssrc;
                                    ssrcGroupItem.rtxSsrc = podid;
                                    simulcastSsrcs.add(videossrc);
                                    myssrcGroups.add(ssrcGroupItem);
                                    // The last argument is true for landscape sources, for example
                                    // 1280x720, and false for portrait or square ones.
                                    fillSimulcastLayerJson(sc, simulcastLayerConfigJson, forceSWEncode, videossrc, stream.resolutionWidth > stream.resolutionHeight);
                                } else {
                                    fillSimulcastLayerJson(sc, simulcastLayerConfigJson, forceSWEncode, 0L, stream.resolutionWidth > stream.resolutionHeight);
                                }
                                parameters.put(simulcastLayerConfigJson);
                            }

                            trackMedia.put("uplinkSsrcGroup", uplinkssrcGroups);
                            if (isTranscodingEnabled()) {
                                JSONObject format = new JSONObject();
                                if (selectFirstVideoCodec(format)) {
                                    trackMedia.put("format", format);
                                }
                            }
                            resolution = new JSONObject();
                            resolution.put("width", stream.resolutionWidth);
                            resolution.put("height", stream.resolutionHeight);
                            streamParameters.put("resolution", resolution);
                            streamParameters.put("framerate", stream.frameRate);
                            // Bitrate is sent as a string. The request's max bitrate is used if
                            // set, otherwise the global default.
                            if (r.getOptions() != null && r.getOptions().getMaxBitrate() != null) {
                                streamParameters.put("bitrate", "" + r.getOptions().getMaxBitrate());
                            } else {
                                streamParameters.put("bitrate", "" + VideoEncodingParameters.maxBitrate);
                            }

                            trackMedia.put("ssrcParameters", parameters);
                            trackMedia.put("streamParameters", streamParameters);
                            if (stream.getAttributes() != null) {
                                trackMedia.put("attributes", new JSONObject(stream.getAttributes()));
                            }
                            if (isScreenCasting) {
                                trackMedia.put("forwardOnly", true);
                            }

                            eventLog += "video:" + stream.getStreamSourceInfo().videoSourceInfo.type + "/";

                            eventLog += "resolution:" + stream.resolutionWidth + "*" + stream.resolutionHeight + "/";
                            // A SIM group is added only with two or more SSRCs. With a single
                            // enabled layer, no SIM group is added and hasSimulcastStream stays
                            // false, but the per-layer ssrcParameters format is still used.
                            if (simulcastSsrcs.size() > 1) {
                                PeerConnection.SsrcGroup group = new PeerConnection.SsrcGroup("SIM", simulcastSsrcs);
                                trackInfo.getStreamParams().getSsrcGroups().add(group);
                                eventLog += "sim:" + simulcastSsrcs.size() + "/";
                                hasSimulcastStream = true;
                            }

                            publishTracks.put(trackMedia);
                            tracks.add(trackInfo);
                            // The session is looked up again by id, so SSRC groups are stored only
                            // while the stream is still in publishedStreams.
                            if (publishedStreams.containsKey(publishedStreamId)) {
                                publishedStreams.get(publishedStreamId).putSsrcGroups(videoTrack.id(), myssrcGroups);
                            }
                        } else {
                            JSONArray parameters1 = new JSONArray();
                            JSONObject uplinkssrcGroupJson = new JSONObject();
                            JSONArray uplinkssrcGroups = new JSONArray();
                            long videossrc = generateSsrc();
                            long podid = generateSsrc();
                            long fecssrc = 0;
                            if (isFecEnabled) {
                                fecssrc = generateSsrc();
                            }
                            uplinkssrcGroupJson.put("ssrc", videossrc);
                            uplinkssrcGroupJson.put("rtxSsrc", podid);
                            if (isFecEnabled) {
                                uplinkssrcGroupJson.put("fecSsrc", fecssrc);
                            }
                            uplinkssrcGroups.put(uplinkssrcGroupJson);

                            trackMedia.put("uplinkSsrcGroup", uplinkssrcGroups);
                            trackInfo.getStreamParams().addSsrc(videossrc);
                            trackInfo.getStreamParams().addFidSsrc(videossrc, podid);
                            if (isFecEnabled) {
                                trackInfo.getStreamParams().addFecSsrc(videossrc, fecssrc);
                            }
                            putStreamResolution(stream, ssrcParameter, streamParameters);
                            int maxBitrateKbps;
                            if (r.getOptions() != null && r.getOptions().getMaxBitrate() != null) {
                                maxBitrateKbps = r.getOptions().getMaxBitrate();
                                streamParameters.put("bitrate", "" + r.getOptions().getMaxBitrate());
                            } else {
                                maxBitrateKbps = VideoEncodingParameters.maxBitrate;
                                streamParameters.put("bitrate", "" + VideoEncodingParameters.maxBitrate);
                            }
                            ssrcParameter.put("ssrc", videossrc);
                            // Rate limits are added only for screen casts sent as one stream while
                            // the server accepts non-simulcast requests. In every other case
                            // ssrcParameter carries just the SSRC and whatever putStreamResolution
                            // put in it.
                            if (isTranscodingEnabled() && simulcastSettings.isSimulcastEnabled() && isScreenCasting && generalSimulcastSettings.getAllowNonSimulcastRequest()) {
                                if (maxBitrateKbps > 0) {
                                    // The cast truncates toward zero. For example, 2000 kbps with
                                    // a ratio of 0.5 gives a minBitrate of 1000, and 1001 kbps
                                    // with the same ratio gives 500.
                                    int minBitrateKbps = (int) (maxBitrateKbps * generalSimulcastSettings.getScreenRequestRatio());
                                    ssrcParameter.put("maxBitrate", maxBitrateKbps);
                                    ssrcParameter.put("minBitrate", minBitrateKbps);
                                    // Temporal layers come from the settings only when software
                                    // encoding is forced; otherwise a single layer is requested.
                                    ssrcParameter.put("tlayer", forceSWEncode ? generalSimulcastSettings.getScreenTemporalLayerNum() : 1L);
                                    ssrcParameter.put("active", true);
                                }
                            }
                            parameters1.put(ssrcParameter);
                            trackMedia.put("ssrcParameters", parameters1);
                            trackMedia.put("streamParameters", streamParameters);
                            if (stream.getAttributes() != null) {
                                trackMedia.put("attributes", new JSONObject(stream.getAttributes()));
                            }
                            if (isScreenCasting) {
                                trackMedia.put("forwardOnly", true);
                            }
                            eventLog += "video:" + stream.getStreamSourceInfo().videoSourceInfo.type + "/";

                            eventLog += "resolution:" + stream.resolutionWidth + "*" + stream.resolutionHeight + "/";

                            publishTracks.put(trackMedia);
                            tracks.add(trackInfo);
                            if (publishedStreams.containsKey(publishedStreamId)) {
                                PublishSession publishSession = publishedStreams.get(publishedStreamId);
                                Stream.SsrcGroup group = new Stream.SsrcGroup();
                                group.ssrc = videossrc;
                                group.fecSsrc = fecssrc;
                                group.rtxSsrc = podid;
                                publishSession.putSsrcGroups(videoTrack.id(), Collections.singletonList(group));
                            }
                        }
                    }
                } else {
                    eventLog += "video:false/";
                }
                if (trackKind == MediaConstraints.TrackKind.AUDIO && stream.hasAudio()) {
                    for (AudioTrack audioTrack : stream.mediaStream.audioTracks) {
                        String audioTrackLabel = "AudioTrack-" + audioTrack.id();
                        // Audio tracks are matched against the SDP attributes map, using an
                        // "AudioTrack-" label.
                        if (publishedStreams.get(publishedStreamId).getSdpAttributes().containsKey(audioTrackLabel)) {
                            r.getCallback().onFailure(new OwtError(5008, "Publish failed because audio track has been published."));
                        } else {
                            List<String> pendingTrackIds = publishedStreams.get(publishedStreamId).getPendingStreamIds();
                            if (pendingTrackIds.contains(audioTrackLabel)) {
                                r.getCallback().onFailure(new OwtError(5009, "Publish failed because audio track  is publishing."));
                            } else {
                                pendingTrackIds.add(audioTrackLabel);
                                PeerConnection.RTCTrackInfo trackInfo = new PeerConnection.RTCTrackInfo();
                                trackInfo.setDirection(1);
                                trackInfo.setMediaType(0);
                                trackInfo.setStreamId(stream.mediaStream.getId());
                                trackInfo.getStreamParams().setId(audioTrack.id());

                                ArrayList<String> streams = new ArrayList<>();
                                streams.add(stream.id());
                                trackInfo.getStreamParams().setStreamIds(streams);

                                trackInfo.setTrack(audioTrack);
                                trackInfo.getStreamParams().setCname("");
                                trackInfo.getStreamParams().setGroupId("");

                                StreamTrackSender sender = new StreamTrackSender(stream, configuration);
                                sender.setCallback(r.getCallback());
                                JSONObject trackMedia = new JSONObject();
                                trackMedia.put("trackId", audioTrackLabel);
                                trackMedia.put("msid", "MediaStream-" + stream.mediaStream.getId());
                                trackMedia.put("source", stream.getStreamSourceInfo().audioSourceInfo.type);

                                JSONArray uplinkssrcGroups = new JSONArray();
                                JSONObject uplinkssrcGroupJson = new JSONObject();
                                // Audio gets an RTX SSRC but never FEC, so the stored group keeps
                                // fecSsrc at 0.
                                long audiossrc = generateSsrc();
                                long podid = generateSsrc();
                                uplinkssrcGroupJson.put("ssrc", audiossrc);
                                uplinkssrcGroupJson.put("rtxSsrc", podid);
                                uplinkssrcGroups.put(uplinkssrcGroupJson);
                                trackMedia.put("uplinkSsrcGroup", uplinkssrcGroups);
                                if (isTranscodingEnabled()) {
                                    JSONObject format = new JSONObject();
                                    if (putSupportedAudioCodec(format)) {
                                        trackMedia.put("format", format);
                                    }
                                }
                                trackInfo.getStreamParams().addSsrc(audiossrc);
                                trackInfo.getStreamParams().addFidSsrc(audiossrc, podid);
                                if (stream.getAttributes() != null) {
                                    trackMedia.put("attributes", new JSONObject(stream.getAttributes()));
                                }
                                putAutoMix(stream, trackMedia);
                                audioPublishTracks.put(trackMedia);
                                tracks.add(trackInfo);
                                if (publishedStreams.containsKey(publishedStreamId)) {
                                    PublishSession publishSession = publishedStreams.get(publishedStreamId);
                                    Stream.SsrcGroup group = new Stream.SsrcGroup();
                                    group.ssrc = audiossrc;
                                    group.fecSsrc = 0L;
                                    group.rtxSsrc = podid;
                                    publishSession.putSsrcGroups(audioTrack.id(), Collections.singletonList(group));
                                }
                            }
                        }
                    }
                    eventLog += "audio:" + stream.getStreamSourceInfo().audioSourceInfo.type + "/";

                } else {
                    eventLog += "audio:false/";
                }

                // One publish event and one listener call are made for each request that passed
                // the stream-level checks.
                eventTracker.track(new PublishEvent("publish", stream.id(), "", "", "", eventLog, trackerExecutor, eventLock));
                if (mListener != null) {
                    this.mListener.getOnFlag().onStreamPublished(stream);
                }
            }
            // Nothing survived the checks, so the channel is left untouched: no tracks are added,
            // no negotiation starts and no timeout is armed.
            if (audioPublishTracks.length() == 0 && publishTracks.length() == 0) {
                OwtLog.e("OWT", "updatePublishTrack:  no valid sessions.");
                return;
            }
            media.put("audio", audioPublishTracks);
            media.put("video", publishTracks);
            if (isTranscodingEnabled()) {
                // Simulcast is announced if any track got a SIM group, or if the settings allow
                // non-simulcast requests.
                msgData.put("simulcast", hasSimulcastStream || generalSimulcastSettings.getAllowNonSimulcastRequest());
                msgData.put("simulcastVersion", "1.0");
                msgData.put("supportTemporalLayer", forceSWEncode);
                msgData.put("clientType", "Android");
                msgData.put("clientVersion", Build.VERSION.RELEASE);
            }
            // The order matters: tracks are attached first, then bitrate caps are applied, then
            // negotiation starts, and the signaling message is sent only after that.
            uplinkChannel.addPublishTracks(requests, tracks);

            // The cap is reapplied to every published stream on the channel, not only the one
            // being updated.
            for (String publishedId : publishedStreams.keySet()) {
                uplinkChannel.applyMaxBitrate(publishedId);
            }
            uplinkChannel.negotiate();
            batchPublishing = true;
            sendUpdatePublishTrack(msgData, requests);
            // Armed after every send and never cancelled here. It reports timeout 4001 for the
            // same requests list that was sent.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    handleUpdatePublishTrackFailure(4001, "Publish failed because invoke batch publish timeout.", requests);
                }
            }, batchPublishTimeout);
        } catch (JSONException e) {
            // A JSON error drops the rest of the update: nothing is added to the channel and no
            // timeout is armed.
            CheckCondition.DCHECK(e);
        }
    }
}
