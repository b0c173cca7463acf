package unnamed;

import android.content.Context;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.mozi.AudioTrack;
import org.webrtc.mozi.McsEvent;
import org.webrtc.mozi.MediaStream;
import org.webrtc.mozi.PeerConnection;
import org.webrtc.mozi.SessionDescription;
import org.webrtc.mozi.VideoTrack;

import owt.base.ActionCallback;
import owt.base.CheckCondition;
import owt.base.LocalStream;
import owt.base.McsCode;
import owt.base.MediaConstraints;
import owt.base.OWTContext;
import owt.base.OwtError;
import owt.base.OwtSessionConfig;
import owt.base.RemoteStream;
import owt.base.log.OwtLog;
import owt.base.statistics.ChannelEventTracker;
import owt.base.statistics.events.CommonErrorEvent;
import owt.base.statistics.events.OnChannelReadyEvent;
import owt.base.statistics.events.OnChannelStoppedEvent;
import owt.base.statistics.events.OnStreamMuteOrUnmuteEvent;
import owt.base.utils.StringUtils;

/**
 * Publishes local tracks over one uplink channel and receives remote streams over one downlink
 * channel. When batch publishing is off, signaling and voice-activity handling fall back to the
 * base class.
 */
public class UplinkTrackPublisher extends ConferenceClient3 {
    public static final String TAG = "ConferenceClientOnePC";
    public static final int MAX_RETRY_COUNT = 3;
    public PeerChannel uplinkChannel;
    public PeerChannel downlinkChannel;
    public long batchPublishStartTime;
    public long downlinkRecoveryTime;
    public boolean batchPendingInit;
    public boolean awaitingMainSession;
    public boolean downlinkWeakEnabled;
    public boolean downlinkIceRestartFailedFlag;
    public boolean downlinkPeerConnAvailable;
    public int retryCount;
    public boolean batchPublishEnabled = true;
    /**
     * Keyed by local stream id; unPublishTrack looks entries up both by the caller's name and by
     * localStream.id(), so the two must be the same value.
     */
    public final Map<String, PublishSession> publishedStreams = new ConcurrentHashMap<>();
    public final List<StreamTrackSender> pendingPublishOps = new CopyOnWriteArrayList<>();
    public final Map<String, StreamDescriptor> subscriptions = new ConcurrentHashMap<>();
    public final Map<String, SubscriptionCallback> pendingCallbacks = new ConcurrentHashMap<>();
    public final Map<String, PendingVideoSubscription> pendingSessions = new ConcurrentHashMap<>();
    public final Map<String, ConnectionOperation> localStreams = new ConcurrentHashMap<>();
    public long sequenceCounter = 0L;
    public final Set<Long> inUseSsrcs = new HashSet<>();
    public final Object operationLock = new Object();
    public boolean downlinkMigrationConfirmed = false;
    public boolean batchPublishing = false;
    public boolean unpublishInProgress = false;
    /**
     * Starts at 1 and is post-incremented per unpublish, so the first operation gets id 1 and the
     * next gets 2.
     */
    public long requestId = 1L;
    public List<Integer> videoOrientationExtensionIds = new ArrayList<>();
    public final String instanceId = UUID.randomUUID().toString();
    public final String secondaryInstanceId = UUID.randomUUID().toString();
    public boolean closeAfterBatch = false;
    public boolean localNonSpeakingState = false;
    public int pendingRequestCount = 0;
    public boolean downlinkConnAvailable = false;
    public boolean migrationVersionChecked = false;
    public final Map<String, Boolean> streamActiveStates = new ConcurrentHashMap<>();
    public final Map<String, Float> streamVolumes = new ConcurrentHashMap<>();
    public boolean batchPublishBlocked = false;
    public long batchPublishTimeout = 0L;
    public boolean seqnumResetPending = false;
    public boolean downlinkRecreated = false;
    public McsEvent pendingMcsEvent = null;
    public long lastMcsEventTime = 0L;
    public boolean enableVideoQuality = false;
    public long lastEventTime = 0L;

    public UplinkTrackPublisher(Context context, OwtSessionConfig configuration, SecureClientConfiguration secureConfiguration, OWTContext sdkContext) {
        super(context, configuration, secureConfiguration, sdkContext);
        OwtLog.i("OWT", "ConferenceClientOnePC create 240304.");

        // The multiple-terminals switch is read once here from the session config and does not
        // follow later config changes.
        enableMultipleTerminals = sessionConfig.getProperty(OwtSessionConfig.GrayKey.ENABLE_ANDROID_MULTIPLE_TERMINALS);
    }

    /**
     * Static forwarders that take the publisher explicitly and call the matching instance member.
     * They add no logic, so behaviour is that of the target method.
     */
    public static void access$handleBatchUpdateFailure(UplinkTrackPublisher publisher, int code, String message, List list) {
        publisher.handleBatchUpdateFailure(code, message, list);
    }

    public static void access$handleUplinkStateChanged(UplinkTrackPublisher publisher, boolean state) {
        publisher.handleUplinkStateChanged(state);
    }

    /**
     * Returns the value just stored so the call can be used as an expression.
     */
    public static boolean access$setLocalNonSpeakingState(UplinkTrackPublisher publisher, boolean state) {
        publisher.localNonSpeakingState = state;
        return state;
    }

    public static void access$handleDownlinkStateChanged(UplinkTrackPublisher publisher, boolean state) {
        publisher.handleDownlinkStateChanged(state);
    }

    public static void access$onUplinkReconnected(UplinkTrackPublisher publisher) {
        publisher.onUplinkReconnected();
    }

    public static void access$updateStreamState(UplinkTrackPublisher publisher, String streamId, boolean first, boolean second) {
        publisher.updateStreamState(streamId, first, second);
    }

    public static void access$sendBatchPublish(UplinkTrackPublisher publisher, JSONObject info, List list) throws JSONException {
        publisher.sendBatchPublish(info, list);
    }

    public static void access$handleBatchPublishFailure(UplinkTrackPublisher publisher, int code, String message, List list) {
        publisher.handleBatchPublishFailure(code, message, list);
    }

    public static void deliverSuccess(ActionCallback callback, Object result) {
        callback.onSuccess(result);
    }

    public static void access$sendBatchRepublish(UplinkTrackPublisher publisher, JSONObject info, List list) throws JSONException {
        publisher.sendBatchRepublish(info, list);
    }

    public static void access$handleBatchPublishReject(UplinkTrackPublisher publisher, int code, String message, List list) {
        publisher.handleBatchPublishReject(code, message, list);
    }

    public static void registerVideoRecvStats(String ssrc, String streamId, ChannelEventTracker tracker) {
        tracker.registerWebRtcStatsModule("video_recv_stream", ssrc, streamId);
    }

    public static void trackChannelReady(ChannelEventTracker tracker) {
        tracker.track(new OnChannelReadyEvent(-1L));
    }

    public static void registerAudioRecvStats(long ssrc, String streamId, ChannelEventTracker tracker) {
        // The SSRC is converted to its decimal string so audio and video registrations both pass a
        // string id, as the video variant does.
        tracker.registerWebRtcStatsModule("audio_recv_stream", String.valueOf(ssrc), streamId);
    }

    public static void deliverFailure(ActionCallback callback, OwtError error) {
        callback.onFailure(error);
    }

    public static void notifyServerReofferFailed(UplinkTrackPublisher publisher, List list) {
        for (ConferenceSession.Listener listener : publisher.listeners) {
            McsCode kMcsServerReofferFailed = McsCode.kMcsServerReofferFailed;
            listener.getClass();
        }
    }

    public static void access$updateTrackPublication(UplinkTrackPublisher publisher, String streamId, MediaConstraints.TrackKind kind, boolean enabled, TrackUpdateOptions options,
            ActionCallback callback, ConnectionOperation operation) {
        publisher.updateTrackPublication(streamId, kind, enabled, options, callback, operation);
    }

    public static void access$handlePublishResult(UplinkTrackPublisher publisher, LocalStream stream, JSONObject info, JSONObject result) throws JSONException {
        publisher.handlePublishResult(stream, info, result);
    }

    public static void access$onDownlinkConnected(UplinkTrackPublisher publisher) {
        publisher.onDownlinkConnected();
    }

    public static void access$onUplinkConnected(UplinkTrackPublisher publisher) {
        publisher.onUplinkConnected();
    }

    public static void access$handleRemoteDescription(UplinkTrackPublisher publisher, String connectionId, SessionDescription description) {
        publisher.handleRemoteDescription(connectionId, description);
    }

    public static PeerChannel access$getUplinkChannel(UplinkTrackPublisher publisher) {
        return publisher.uplinkChannel;
    }

    public static PeerChannel access$getDownlinkChannel(UplinkTrackPublisher publisher) {
        return publisher.downlinkChannel;
    }

    public static void access$handleDownlinkIceError(UplinkTrackPublisher publisher, OwtError error) {
        publisher.handleDownlinkIceError(error);
    }

    public static void access$handleUplinkIceError(UplinkTrackPublisher publisher, OwtError error) {
        publisher.handleUplinkIceError(error);
    }

    public static void access$handleDownlinkError(UplinkTrackPublisher publisher, OwtError error) {
        publisher.handleDownlinkError(error);
    }

    public static void access$handleUplinkError(UplinkTrackPublisher publisher, OwtError error) {
        publisher.handleUplinkError(error);
    }

    public static void access$onDownlinkReconnected(UplinkTrackPublisher publisher) {
        publisher.onDownlinkReconnected();
    }

    public static void access$sendBatchUpdate(UplinkTrackPublisher publisher, JSONObject info, List list) throws JSONException {
        publisher.sendBatchUpdate(info, list);
    }

    public static void access$handleSsrcUpdate(UplinkTrackPublisher publisher, String streamId, long ssrc, boolean first, boolean second) {
        publisher.handleSsrcUpdate(streamId, ssrc, first, second);
    }

    public static Object access$getOperationLock(UplinkTrackPublisher publisher) {
        return publisher.operationLock;
    }

    public static Map access$getPendingCallbacks(UplinkTrackPublisher publisher) {
        return publisher.pendingCallbacks;
    }

    public static void access$removeSubscription(UplinkTrackPublisher publisher, String streamId) {
        publisher.removeSubscription(streamId);
    }

    public static void access$onServerDeletedChannel(UplinkTrackPublisher publisher, String channelId) {
        publisher.super$onServerDeletedChannel(channelId);
    }

    public static void access$resetUplink(UplinkTrackPublisher publisher) {
        publisher.resetUplink();
    }

    public static void access$dispatchCollatedItems(UplinkTrackPublisher publisher, JSONObject message) {
        publisher.dispatchCollatedItems(message);
    }

    public static PeerChannel access$findPeerChannel(UplinkTrackPublisher publisher, String connectionId) {
        return publisher.findPeerChannel(connectionId);
    }

    public static void access$release(UplinkTrackPublisher publisher) {
        publisher.super$release();
    }

    public static void access$handleTrackUpdate(UplinkTrackPublisher publisher, String first, String second, boolean flag) {
        publisher.handleTrackUpdate(first, second, flag);
    }

    @Override
    public void onSignalingMessage(JSONObject message) {
        // With batch publishing off, the base class handles the message on the calling thread.
        // Otherwise dispatch is posted to the SDK thread, so dispatchCollatedItems never runs on
        // the caller's thread.
        if (!batchPublishEnabled) {
            super.onSignalingMessage(message);
            return;
        }

        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                dispatchCollatedItems(message);
            }
        });
    }

    /**
     * Rolls back the local side of a failed batch publish. Every send track of each affected
     * stream is removed from the uplink, then recovery is scheduled with a re-offer. Requests
     * whose stream or media stream is null are only logged. Requests without a callback are
     * skipped entirely, so their tracks stay on the uplink.
     */
    public final void handleBatchPublishFailure(int code, String message, List<PublishRequest> batchPublishRequestList) {
        ArrayList<PeerConnection.RTCTrackInfo> removeTracks = new ArrayList<>();
        PublishRequest request;
        for (int i = 0; i < batchPublishRequestList.size(); i++) {
            request = batchPublishRequestList.get(i);
            if (request.getStream() == null || request.getStream().mediaStream == null) {
                OwtLog.e("OWT", "Localstream is null when handleBatchPublishFailure.");
                continue;
            }

            if (request.getCallback() != null) {
                // A suppressed failure is not reported to the caller, but its tracks are still
                // removed below.
                if (!request.isFailureSuppressed()) {
                    notifyFailure(request.getCallback(), new OwtError(code, message));
                    OwtLog.e("OWT", "OnBatchPublishFailure: code = " + code + " , msg = " + message + " , streamId = " + request.getStreamId());
                }
                MediaStream ms = request.getStream().mediaStream;
                // media type 0 is audio, 1 is video; direction 1 is send
                for (AudioTrack track : ms.audioTracks) {
                    PeerConnection.RTCTrackInfo trackInfo = new PeerConnection.RTCTrackInfo();
                    trackInfo.setMediaType(0);
                    trackInfo.setDirection(1);
                    trackInfo.setStreamId(ms.getId());
                    trackInfo.getStreamParams().setId(track.id());
                    // Only stream id and track id identify the track for removal, so cname and
                    // group id are left empty.
                    trackInfo.getStreamParams().setCname("");
                    trackInfo.getStreamParams().setGroupId("");
                    removeTracks.add(trackInfo);
                }
                for (VideoTrack track : ms.videoTracks) {
                    PeerConnection.RTCTrackInfo trackInfo = new PeerConnection.RTCTrackInfo();
                    trackInfo.setMediaType(1);
                    trackInfo.setDirection(1);
                    trackInfo.setStreamId(ms.getId());
                    trackInfo.getStreamParams().setId(track.id());
                    trackInfo.getStreamParams().setCname("");
                    trackInfo.getStreamParams().setGroupId("");
                    removeTracks.add(trackInfo);
                }
            }
        }

        // Without an uplink nothing is removed and no recovery is scheduled; the callbacks above
        // have already been told of the failure.
        if (uplinkChannel != null) {
            OwtLog.e("OWT", "handleBatchPublishFailure removeTracks");
            uplinkChannel.removeTracks(removeTracks);
            boolean sendReOffer = true;
            // true asks the recovery to send a new offer, so the remote side learns about the
            // removed tracks.
            scheduleRecovery(sendReOffer);
        } else {
            OwtLog.e("OWT", "mUplinkPCChannel is null when handleBatchPublishFailure.");
        }
    }


    /**
     * Unpublishes the tracks of the given kind of a published LocalStream.
     */
    public void unPublishTrack(String writingName, MediaConstraints.TrackKind writingMode, ActionCallback<ConnectionOperation> callback) {
        OwtLog.i("OWT", "unPublishTrack start.");
        // Must run on the SDK work thread; all bookkeeping below on publishedStreams and
        // unpublishing keys relies on that.
        workThreadChecker.checkValidWorkThread();

        // With no uplink this returns without calling the callback.
        if (uplinkChannel == null) {
            OwtLog.e("OWT", "unpublishTrack failure for mUplinkPCChannel == null.");
            return;
        }

        if (!publishedStreams.containsKey(writingName)) {
            notifyFailure(callback,
                    new OwtError(5001, "unPublishTrack failed " +
                            "because stream is not published."));
            return;
        }

        LocalStream writingStream = publishedStreams.get(writingName).getStream();
        // Post-increment: this operation takes the current id and the counter moves on.
        long opId = requestId++;
        ArrayList<PeerConnection.RTCTrackInfo> removeTracks = new ArrayList<>();
        // elapsedRealtime is monotonic, so later durations measured from this start are not thrown
        // off by wall-clock changes.
        batchPublishStartTime = SystemClock.elapsedRealtime();
        UnpublishRequest unpublishRequest = new UnpublishRequest(opId, writingStream, callback);
        unpublishRequest.trackKind = writingMode;
        ArrayList<UnpublishRequest> unpublishRequestList = new ArrayList<>();
        unpublishRequestList.add(unpublishRequest);

        ArrayList<UnpublishRequest> finalList = new ArrayList<>();
        try{
            JSONObject info = new JSONObject();
            info.put("connectionId", uplinkChannel.getConnectionId());
            JSONArray audioArray = new JSONArray();
            JSONArray videoArray = new JSONArray();
            OwtLog.i("OWT", "unPublishTrack:  unpublish requests size = "+unpublishRequestList.size());
            for (UnpublishRequest request : unpublishRequestList) {
                LocalStream localStream = request.getStream();
                PublishSession session = publishedStreams.get(request.getStreamId());
                String key = localStream.id();
                CheckCondition.RCHECK(localStream);
                CheckCondition.RCHECK(session);
                // Any room state other than CONNECTED aborts the whole call before tracks are
                // marked or removed.
                if (!isRoomStatus(ConferenceSession.ConnectionState.CONNECTED)) {
                    OwtLog.e("OWT", "unPublishTrack: Wrong room status.");
                    notifyFailure(request.getCallback(),
                            new OwtError("Wrong room status."));
                    statisticsManager.track(new CommonErrorEvent("error", "unpublish", "0", "Wrong room status when unpublish."));
                    return;
                }
                if (localStream.mediaStream == null) {
                    OwtLog.e("OWT", "unPublishTrack: UnPublish failed because local stream is null.");
                    request.getCallback().onFailure(
                            new OwtError(5004,
                                    "UnPublish failed because local stream is null."));
                    continue;
                }

                if (StringUtils.isEmpty(key)) {
                    OwtLog.e("OWT", "unPublishTrack: UnPublish failed because local stream's id is empty.");
                    request.getCallback().onFailure(
                            new OwtError(5004,
                                    "UnPublish failed because local stream's id is empty."));
                    continue;
                }

                if (session.getPublishOptions() == null) {
                    OwtLog.e("OWT", "unPublishTrack: UnPublish failed because publish options id is null.");
                    request.getCallback().onFailure(
                            new OwtError(5004,
                                    "UnPublish failed because publish options is null."));
                    continue;
                }

                if (!publishedStreams.containsKey(key)) {
                    OwtLog.e("OWT", "unPublishTrack: UnPublish failed because local stream is not published.");
                    request.getCallback().onFailure(new OwtError(5001,
                            "UnPublish failed because local stream is not published."));
                    continue;
                }

                // Only the kind passed as writingMode is processed. A request for AUDIO never
                // touches video tracks, and the reverse.
                if (writingMode == MediaConstraints.TrackKind.AUDIO && localStream.hasAudio()) {
                    for (AudioTrack track : localStream.mediaStream.audioTracks) {
                        // The key format "AudioTrack-<id>" must match the keys stored in the
                        // session's audio track id map at publish time, or the lookup below fails
                        // with 5007.
                        String trackKey = "AudioTrack-" + track.id();

                        if (!publishedStreams.get(key).getAudioTrackIds().containsKey(trackKey)) {
                            request.getCallback().onFailure(new OwtError(5007,
                                    "UnPublish failed because audio track is not published."));
                            // continue moves to the next track of the same stream, so one stream
                            // can report several per-track failures through the same callback.
                            continue;
                        }

                        List<String> unPublishingKeys =
                                publishedStreams.get(key).getUnpublishingKeys();
                        // A track already being unpublished is rejected with 5010. This keeps two
                        // overlapping calls from removing the same track twice.
                        if (unPublishingKeys.contains(trackKey)) {
                            request.getCallback().onFailure(new OwtError(5010,
                                    "UnPublish failed because audio track is unpublishing."));
                            continue;
                        }
                        // The key is marked before the message is sent. Nothing in this method
                        // clears it, so it stays set until the unpublish result is handled
                        // elsewhere.
                        unPublishingKeys.add(trackKey);

                        PeerConnection.RTCTrackInfo trackInfo = new PeerConnection.RTCTrackInfo();
                        trackInfo.setDirection(1);
                        trackInfo.setMediaType(0);
                        trackInfo.setStreamId(localStream.mediaStream.getId());
                        trackInfo.getStreamParams().setId(track.id());
                        trackInfo.getStreamParams().setGroupId("");
                        trackInfo.getStreamParams().setCname("");
                        trackInfo.setTrack(track);
                        removeTracks.add(trackInfo);

                        // The server-side id recorded for this track at publish time is what goes
                        // into the unpublish message.
                        String id = (String) session.getAudioTrackIds().get(trackKey);
                        audioArray.put(id);
                        OwtLog.i("OWT", "unPublishTrack: add audio.");
                        SignalingChannel channel = signalingChannel;
                        if (channel != null) {
                            channel.leaveRoom(id);
                        }
                    }
                    String audioSourceInfo = localStream.getStreamSourceInfo().audioSourceInfo.type;
                } else {
                    OwtLog.e("OWT", "unPublishTrack: has no audio.");
                }

                if (writingMode == MediaConstraints.TrackKind.VIDEO && localStream.hasVideo()) {
                    for (VideoTrack track : localStream.mediaStream.videoTracks) {
                        // Same key scheme as audio, with the "VideoTrack-" prefix.
                        String trackKey = "VideoTrack-" + track.id();

                        if (!publishedStreams.get(key).getVideoTrackIds().containsKey(trackKey)) {
                            request.getCallback().onFailure(new OwtError(5007,
                                    "UnPublish failed because video track is not published."));
                            continue;
                        }

                        List<String> unPublishingKeys =
                                publishedStreams.get(key).getUnpublishingKeys();
                        if (unPublishingKeys.contains(trackKey)) {
                            request.getCallback().onFailure(new OwtError(5010,
                                    "UnPublish failed because video track is unpublishing."));
                            continue;
                        }
                        unPublishingKeys.add(trackKey);

                        PeerConnection.RTCTrackInfo trackInfo = new PeerConnection.RTCTrackInfo();
                        trackInfo.setDirection(1);
                        trackInfo.setMediaType(1);
                        trackInfo.setStreamId(localStream.mediaStream.getId());
                        trackInfo.getStreamParams().setId(track.id());
                        trackInfo.getStreamParams().setGroupId("");
                        trackInfo.getStreamParams().setCname("");
                        trackInfo.setTrack(track);
                        removeTracks.add(trackInfo);

                        String id = (String) session.getVideoTrackIds().get(trackKey);
                        // A video track with no recorded server id is still removed locally but
                        // adds nothing to the video list.
                        if (id != null) {
                            videoArray.put(id);
                        }
                        OwtLog.i("OWT", "unPublishTrack: add video.");
                        SignalingChannel channel = signalingChannel;
                        if (channel != null) {
                            channel.leaveRoom(id);
                        }
                    }
                } else {
                    OwtLog.e("OWT", "unPublishTrack: has no video.");
                }

                finalList.add(new UnpublishRequest(request));
                Long subscribeLong = subscribeTimes.get(localStream.id());
                // Milliseconds since the stream was subscribed, or -1 when no time was recorded.
                // Example: recorded at 10000, now 15000 gives 5000.
                long timeSpan = subscribeLong == null ? -1 : System.currentTimeMillis() - subscribeLong;

                statisticsManager.getChannelEventTracker(localStream.id())
                        .ifPresent(tracker -> {
                            tracker.track(new OnChannelStoppedEvent(timeSpan));
                        });
            }

            // If neither kind yielded a server id, nothing is sent and the local tracks are not
            // removed from the uplink.
            if (audioArray.length() == 0 && videoArray.length() == 0) {
                OwtLog.e("OWT", "updateUnPublishTrack: no valid sessions.");
                return;
            }

            info.put("audio", audioArray);
            info.put("video", videoArray);

            // The tracks are taken off the uplink before the unpublish message is sent to the
            // server.
            PeerChannel peerChannel = uplinkChannel;
            if (peerChannel != null) {
                peerChannel.removeUnpublishedTracks(unpublishRequestList, removeTracks);
            }

            sendUnPublishTrack(info, unpublishRequestList);
        } catch (JSONException e) {
            // A JSON build failure goes to DCHECK, and no unpublish message is sent.
            CheckCondition.DCHECK(e);
        }
    }

    @Override
    public void updateVadStreamStatus(boolean voiceDetected) {
        // With batch publishing on, voice activity is reported for the downlink's current remote
        // stream only. The call returns quietly when there is no downlink or no current stream.
        if (!batchPublishEnabled) {
            super.updateVadStreamStatus(voiceDetected);
            return;
        }

        PeerChannel peerChannel = downlinkChannel;
        if (peerChannel == null) {
            return;
        }
        RemoteStream remoteStream = peerChannel.getCurrentRemoteStream();
        if (remoteStream == null) {
            return;
        }

        long ssrc = downlinkChannel.getSsrc(remoteStream.id());
        OwtLog.i(TAG, "updateVadStreamStatus[OnePC] " + remoteStream.id() + ", ssrc:" + ssrc + ", active:" + voiceDetected);
        // The event takes a muted flag, so it is the inverse of voiceDetected.
        statisticsManager.track(new OnStreamMuteOrUnmuteEvent(remoteStream.id(), String.valueOf(ssrc), MediaConstraints.TrackKind.VIDEO, !voiceDetected));
    }
}
