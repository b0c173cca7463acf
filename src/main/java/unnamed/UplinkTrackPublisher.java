package unnamed;

import owt.conference.SubscribeOptions;

import io.socket.client.Ack;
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
import java.util.HashMap;
import java.util.Optional;
import org.webrtc.mozi.MediaStreamTrack;
import owt.base.Stream;
import owt.base.statistics.events.OnSetupChannelSuccessEvent;
import java.util.Collections;
import org.webrtc.mozi.SimulcastLayerConfig;
import android.os.Build;
import java.util.Iterator;
import org.webrtc.mozi.GeneralSimulcastConfig;
import org.webrtc.mozi.SimulcastConfig;
import owt.base.VideoEncodingParameters;
import android.text.TextUtils;
import java.util.Arrays;
import owt.base.ActionCallbackUtil;
import owt.base.PeerConnectionChannel;
import org.webrtc.mozi.Logging;
import owt.base.api.ILocalStream;
import org.webrtc.mozi.BbrConfig;
import org.webrtc.mozi.OnePCConfig;
import org.webrtc.mozi.SdkConfig;
import org.webrtc.mozi.SdpMediaCodec;
import org.webrtc.mozi.SignalConfig;
import owt.base.MediaCodecs;
import owt.base.VideoCodecParameters;
import org.webrtc.mozi.AudioTransportConfig;

/**
 * Publishes local tracks over one uplink channel and receives remote streams over one downlink
 * channel. When batch publishing is off, signaling and voice-activity handling fall back to the
 * base class.
 */
public class UplinkTrackPublisher extends ConferenceClient3 {
    public static final String TAG = "ConferenceClientOnePC";
    public static final int MAX_RETRY_COUNT = 3;
    public PeerConnectionChannel2 uplinkChannel;
    public PeerConnectionChannel2 downlinkChannel;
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
    public final Map<String, PendingSubscription> pendingCallbacks = new ConcurrentHashMap<>();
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
    public boolean enableMultipleTerminals;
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
     * They add no logic, so behaviour is that of the target method. (nothing calls them;
     * they point at the members of the same shape, and the uplink/downlink state and superclass
     * channel-deletion forwarders, which no member settles, went; the deletion's super call
     * stands in onServerDeletedChannel.)
     */
    public static void access$handleBatchUpdateFailure(UplinkTrackPublisher publisher, int code, String message, List list) {
        publisher.handleUpdatePublishTrackFailure(code, message, list);
    }

    /**
     * Returns the value just stored so the call can be used as an expression.
     */
    public static boolean access$setLocalNonSpeakingState(UplinkTrackPublisher publisher, boolean state) {
        publisher.localNonSpeakingState = state;
        return state;
    }

    public static void access$onUplinkReconnected(UplinkTrackPublisher publisher) {
        publisher.onUplinkReady();
    }

    public static void access$updateStreamState(UplinkTrackPublisher publisher, String streamId, boolean first, boolean second) {
        publisher.onBatchPublishComplete(streamId, first, second);
    }

    public static void access$sendBatchPublish(UplinkTrackPublisher publisher, JSONObject info, List list) throws JSONException {
        publisher.sendBatchPublishTrack(info, list);
    }

    public static void access$handleBatchPublishFailure(UplinkTrackPublisher publisher, int code, String message, List list) {
        publisher.handleBatchPublishFailure(code, message, list);
    }

    public static void deliverSuccess(ActionCallback callback, Object result) {
        callback.onSuccess(result);
    }

    public static void access$sendBatchRepublish(UplinkTrackPublisher publisher, JSONObject info, List list) throws JSONException {
        publisher.sendBatchPublishTrack(info, list);
    }

    public static void access$handleBatchPublishReject(UplinkTrackPublisher publisher, int code, String message, List list) {
        publisher.handleBatchPublishTrackFailure(code, message, list);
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
        for (OwtSessionClient.McsListener listener : publisher.observers) {
            McsCode kMcsServerReofferFailed = McsCode.kMcsServerReofferFailed;
            listener.onCodeWithIds(kMcsServerReofferFailed, list);
        }
    }

    public static void access$updateTrackPublication(UplinkTrackPublisher publisher, String streamId, MediaConstraints.TrackKind kind, boolean enabled, TrackConfig options,
            ActionCallback callback, ConnectionOperation operation) {
        publisher.updatePublish(streamId, kind, enabled, options, callback, operation);
    }

    public static void access$handlePublishResult(UplinkTrackPublisher publisher, LocalStream stream, JSONObject info, JSONObject result) throws JSONException {
        publisher.putStreamResolution(stream, info, result);
    }

    public static void access$onDownlinkConnected(UplinkTrackPublisher publisher) {
        publisher.onDownlinkChannelReady();
    }

    public static void access$onUplinkConnected(UplinkTrackPublisher publisher) {
        publisher.onUplinkReady();
    }

    public static void access$handleRemoteDescription(UplinkTrackPublisher publisher, String connectionId, SessionDescription description) {
        publisher.createPeerConnection(connectionId, description);
    }

    public static PeerConnectionChannel2 access$getUplinkChannel(UplinkTrackPublisher publisher) {
        return publisher.uplinkChannel;
    }

    public static PeerConnectionChannel2 access$getDownlinkChannel(UplinkTrackPublisher publisher) {
        return publisher.downlinkChannel;
    }

    public static void access$handleDownlinkIceError(UplinkTrackPublisher publisher, OwtError error) {
        publisher.onDownlinkIceRestartFailure(error);
    }

    public static void access$handleUplinkIceError(UplinkTrackPublisher publisher, OwtError error) {
        publisher.onUplinkIceRestartFailure(error);
    }

    public static void access$handleDownlinkError(UplinkTrackPublisher publisher, OwtError error) {
        publisher.onDownlinkPccFailure(error);
    }

    public static void access$handleUplinkError(UplinkTrackPublisher publisher, OwtError error) {
        publisher.onUplinkPcFailure(error);
    }

    public static void access$onDownlinkReconnected(UplinkTrackPublisher publisher) {
        publisher.onDownlinkChannelReady();
    }

    public static void access$sendBatchUpdate(UplinkTrackPublisher publisher, JSONObject info, List list) throws JSONException {
        publisher.sendUpdatePublishTrack(info, list);
    }

    public static void access$handleSsrcUpdate(UplinkTrackPublisher publisher, String streamId, long ssrc, boolean first, boolean second) {
        publisher.onBatchSubscribeComplete(streamId, ssrc, first, second);
    }

    public static Object access$getOperationLock(UplinkTrackPublisher publisher) {
        return publisher.operationLock;
    }

    public static Map access$getPendingCallbacks(UplinkTrackPublisher publisher) {
        return publisher.pendingCallbacks;
    }

    public static void access$removeSubscription(UplinkTrackPublisher publisher, String streamId) {
        publisher.cleanupOnStreamRemoved(streamId);
    }

    public static void access$resetUplink(UplinkTrackPublisher publisher) {
        publisher.releaseMainSession();
    }

    public static void access$dispatchCollatedItems(UplinkTrackPublisher publisher, JSONObject message) {
        publisher.dispatchCollatedItems(message);
    }

    public static PeerConnectionChannel2 access$findPeerChannel(UplinkTrackPublisher publisher, String connectionId) {
        return publisher.findUplinkChannel(connectionId);
    }

    public static void access$release(UplinkTrackPublisher publisher) {
        publisher.release();
    }

    public static void access$handleTrackUpdate(UplinkTrackPublisher publisher, String first, String second, boolean flag) {
        publisher.failPendingCallbacks(first, second, flag);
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
                if (!request.isSucceeded()) {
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
        threadExecutor.checkValidWorkThread();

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
                if (!isRoomStatus(OwtSessionClient.ConnectionState.CONNECTED)) {
                    OwtLog.e("OWT", "unPublishTrack: Wrong room status.");
                    notifyFailure(request.getCallback(),
                            new OwtError("Wrong room status."));
                    eventTracker.track(new CommonErrorEvent("error", "unpublish", "0", "Wrong room status when unpublish."));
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

                if (session.getObserver() == null) {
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

                        if (!publishedStreams.get(key).getSdpAttributes().containsKey(trackKey)) {
                            request.getCallback().onFailure(new OwtError(5007,
                                    "UnPublish failed because audio track is not published."));
                            // continue moves to the next track of the same stream, so one stream
                            // can report several per-track failures through the same callback.
                            continue;
                        }

                        List<String> unPublishingKeys =
                                publishedStreams.get(key).getRemovedStreamIds();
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
                        String id = session.getSdpAttributes().get(trackKey);
                        audioArray.put(id);
                        OwtLog.i("OWT", "unPublishTrack: add audio.");
                        ConferenceClient2 channel = signalingChannel;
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

                        if (!publishedStreams.get(key).getTrackAttributes().containsKey(trackKey)) {
                            request.getCallback().onFailure(new OwtError(5007,
                                    "UnPublish failed because video track is not published."));
                            continue;
                        }

                        List<String> unPublishingKeys =
                                publishedStreams.get(key).getRemovedStreamIds();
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

                        String id = session.getTrackAttributes().get(trackKey);
                        // A video track with no recorded server id is still removed locally but
                        // adds nothing to the video list.
                        if (id != null) {
                            videoArray.put(id);
                        }
                        OwtLog.i("OWT", "unPublishTrack: add video.");
                        ConferenceClient2 channel = signalingChannel;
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

                eventTracker.getChannelEventTracker(localStream.id())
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
            PeerConnectionChannel2 peerChannel = uplinkChannel;
            if (peerChannel != null) {
                peerChannel.removePublishTracks(unpublishRequestList, removeTracks);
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

        PeerConnectionChannel2 peerChannel = downlinkChannel;
        if (peerChannel == null) {
            return;
        }
        RemoteStream remoteStream = peerChannel.getCurrentRemoteStream();
        if (remoteStream == null) {
            return;
        }

        long ssrc = downlinkChannel.getAudioSsrc(remoteStream.id());
        OwtLog.i(TAG, "updateVadStreamStatus[OnePC] " + remoteStream.id() + ", ssrc:" + ssrc + ", active:" + voiceDetected);
        // The event takes a muted flag, so it is the inverse of voiceDetected.
        eventTracker.track(new OnStreamMuteOrUnmuteEvent(remoteStream.id(), String.valueOf(ssrc), MediaConstraints.TrackKind.VIDEO, !voiceDetected));
    }

    // ---- from UplinkTrackPublisher.2.java ----
    public boolean batchEnabled;
    public boolean batchPending;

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

        List<PublishTrackAck> audioTrackAcks = new ArrayList<>();
        List<PublishTrackAck> videoTrackAcks = new ArrayList<>();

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

        for (PublishTrackAck publishAck : audioTrackAcks) {
            for (PublishRequest localStreamRequest : requests) {
                LocalStream localStream = localStreamRequest.getStream();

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
                    if (publishAck.getStatus() == null || publishAck.getStatus().equals("ok") || publishAck.getCode() == 0) {
                        OwtLog.i("OWT","OnBatchPublishSuccess audioTrack: msg = " + publishAck.getStatus() + " , code = " + publishAck.getCode() + " , sessionId = " + publishAck.getSessionId());

                        onChannelReady(streamId, publishAck.getSessionId(), localStream);

                        if (signalingChannel != null) {
                            signalingChannel.joinRoom(publishAck.getSessionId());
                        }

                        Optional<ChannelEventTracker> channelEventTracker = eventTracker.getChannelEventTracker(streamId);
                        ChannelEventTracker tracker = channelEventTracker.orElse(null);
                        // DCHECK flags a missing tracker in checked builds. The null check lets
                        // the ack still complete otherwise.
                        CheckCondition.DCHECK(tracker);
                        if (tracker != null) {
                            tracker.setAudioSessionId(publishAck.getSessionId());
                            tracker.track(new OnSetupChannelSuccessEvent(publishAck.getSessionId()));
                        }

                        // Enable audio statistics.
                        localStreamRequest.setSucceeded(true);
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
                                    if (mcsConfigHelper.getAudioTransportConfig().isSupportRoundTripRTT()) {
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
                        OwtLog.i("OWT","BatchPublishFailure: msg = " + publishAck.getStatus() + " , code = " + publishAck.getCode() + " , streamId = " + streamId);

                        removedTracks.add(removedTrack);

                        publishedStreams.remove(streamId);
                        if (localStreamRequest.getCallback() != null) {
                            notifyFailure(localStreamRequest.getCallback(),
                                    new OwtError(3001,
                                            publishAck.getStatus()));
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

        for (PublishTrackAck publishAck : videoTrackAcks) {
            for (PublishRequest request : requests) {
                LocalStream localStream = request.getStream();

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
                    if (publishAck.getStatus() == null || publishAck.getStatus().equals("ok") || publishAck.getCode() == 0) {
                        OwtLog.i("OWT","OnBatchPublishSuccess videoTrack: msg = " + publishAck.getStatus() + " , code = " + publishAck.getCode() + " , sessionId = " + publishAck.getSessionId());
                        if (signalingChannel != null) {
                            signalingChannel.joinRoom(publishAck.getSessionId());
                        }

                        onChannelReady(streamId, publishAck.getSessionId(), localStream);

                        Optional<ChannelEventTracker> channelEventTracker = eventTracker.getChannelEventTracker(streamId);
                        ChannelEventTracker tracker = channelEventTracker.orElse(null);
                        CheckCondition.DCHECK(tracker);
                        if (tracker != null) {
                            tracker.track(new OnSetupChannelSuccessEvent(publishAck.getSessionId()));
                        }

                        // Enable video statistics.
                        request.setSucceeded(true);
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
                                    if (!mcsConfigHelper.getStatsConfig().isEnableAudioBweStats()) {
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
                        OwtLog.i("OWT","BatchPublishFailure: msg = " + publishAck.getStatus() + " , code = " + publishAck.getCode() + " , streamId = " + streamId);

                        removedTracks.add(removedTrack);

                        publishedStreams.remove(streamId);
                        if (request.getCallback() != null) {
                            notifyFailure(request.getCallback(),
                                    new OwtError(3001,
                                            publishAck.getStatus()));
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
                Optional<ChannelEventTracker> channelEventTracker = eventTracker.getChannelEventTracker(sessionId);
                operation = new ConnectionOperation(sessionId, this, channelEventTracker);

                // Only the first value the map yields is passed on. If a stream got two audio
                // acks, only one of their sessions reaches the operation.
                if (context.getParams().size() > 0) {
                    paramsValue = new StringBuilder(context.getParams().values().iterator().next());
                    operation.audioPublicationId = paramsValue.toString();
                }
                if (context.getHeaders().size() > 0) {
                    headersValue = new StringBuilder(context.getHeaders().values().iterator().next());
                    operation.videoPublicationId = headersValue.toString();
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
            LocalStream localStream = request.getStream();
            if (localStream == null || localStream.mediaStream == null){
                OwtLog.e("OWT","handleBatchPublishTrackFailure: Localstream is null when handleBatchPublishFailure.");
                continue;
            }

            if (request.getCallback() != null) {
                if (!request.isSucceeded()) {
                    notifyFailure(request.getCallback(), new OwtError(code, msg));

                    OwtLog.e("OWT","handleBatchPublishTrackFailure: code = " + code + " , msg = " + msg + " , streamId = " + request.getStreamId());
                }

                MediaStream mediaStream = localStream.mediaStream;
                if (request.getOptions() != null && request.getOptions().hasAudio()) {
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

                if (request.getOptions() != null && request.getOptions().hasVideo()) {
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

    // ---- from UplinkTrackPublisher.3.java ----
    /**
     * The id is random per instance and is used when creating the downlink channel.
     */
    public final String clientId = UUID.randomUUID().toString();
    public boolean audioSettingsRecovered = false;
    public long sequenceNumber = 1L;
    public int counter = 0;

    /**
     * Reports a failed batch publish update. Each job's tracks come off the pending list and are
     * removed from the uplink connection, and recovery is scheduled.
     */
    public final void handleUpdatePublishTrackFailure(int code, String msg, List<PublishRequest> publishJobs) {
        OwtLog.e("OWT", "handleUpdatePublishTrackFailure: errorCode " + code + ", errorMessage " + msg);
        ArrayList<PeerConnection.RTCTrackInfo> delTrackInfos = new ArrayList<>();
        for (PublishRequest publishJob : publishJobs) {
            // Jobs without a media stream or a callback are skipped entirely, so their tracks stay
            // pending and are not removed.
            if (publishJob.getStream() == null || publishJob.getStream().mediaStream == null) {
                OwtLog.e("OWT", "handleUpdatePublishTrackFailure: Localstream is null when handleBatchPublishFailure.");
                continue;
            }
            if (publishJob.getCallback() == null) {
                continue;
            }
            // Silent jobs get no failure callback, but their tracks are still cleaned up below.
            if (!publishJob.isSucceeded()) {
                notifyFailure(publishJob.getCallback(), new OwtError(code, msg));
                OwtLog.e("OWT", "handleUpdatePublishTrackFailure: code = " + code + " , msg = " + msg + " , streamId = " + publishJob.getStreamId());
            }
            MediaStream mediaStream = publishJob.getStream().mediaStream;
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

    public final void handleUpdatePublishTrackSuccess(List<PublishRequest> publishJobs, JSONObject responseJson) throws JSONException {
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
            for (PublishRequest publishJob : publishJobs) {
                String streamId = publishJob.getStream().mediaStream.getId();
                boolean found = false;
                MediaStreamTrack track = null;
                for (AudioTrack audioTrack : publishJob.getStream().mediaStream.audioTracks) {
                    track = audioTrack;
                    if (("AudioTrack-" + track.id()).equals(audioTrackAck.getTrackId())) {
                        found = true;
                        break;
                    }
                }
                if (!found || publishJob.getStream() == null) continue;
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
                    publishJob.setCallback(null);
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
                    publishJob.setCallback(null);
                    break;
                }
                OwtLog.i("OWT", "handleUpdatePublishTrackSuccess audioTrack: msg = " + audioTrackAck.getStatus() + " , code = " + audioTrackAck.getCode() + " , sessionId = " + audioTrackAck.getSessionId());
                onChannelReady(streamId, audioTrackAck.getSessionId(), publishJob.getStream());
                if (signalingChannel != null) {
                    signalingChannel.joinRoom(audioTrackAck.getSessionId());
                }
                ChannelEventTracker channelEventTracker = eventTracker.getChannelEventTracker(streamId).orElse(null);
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
                    for (Stream.SsrcGroup ssrcGroup : publishSession.getSsrcGroups().get(trackId)) {
                        Long ssrcId = ssrcGroup.ssrc;
                        if (channelEventTracker != null) {
                            channelEventTracker.registerWebRtcStatsModule("audio_send_stream", String.valueOf(ssrcId));
                            if (mcsConfigHelper.getAudioTransportConfig().isSupportRoundTripRTT()) {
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
                publishJob.setCallback(null);
                break;
            }
        }
        for (PublishTrackAck videoTrackAck : videoTrackAcks) {
            for (PublishRequest publishJob : publishJobs) {
                String streamId = publishJob.getStream().mediaStream.getId();
                boolean found = false;
                MediaStreamTrack track = null;
                for (VideoTrack videoTrack : publishJob.getStream().mediaStream.videoTracks) {
                    track = videoTrack;
                    if (("VideoTrack-" + track.id()).equals(videoTrackAck.getTrackId())) {
                        found = true;
                        break;
                    }
                }
                if (!found || publishJob.getStream() == null) continue;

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
                    publishJob.setCallback(null);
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
                        signalingChannel.joinRoom(videoTrackAck.getSessionId());
                    }
                    onChannelReady(streamId, videoTrackAck.getSessionId(), publishJob.getStream());
                    ChannelEventTracker channelEventTracker = eventTracker.getChannelEventTracker(streamId).orElse(null);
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
                        List<Stream.SsrcGroup> ssrcGroups = publishSession.getSsrcGroups().get(trackId);
                        if (ssrcGroups != null && !ssrcGroups.isEmpty()) {
                            // Only the first group's SSRC is registered for video, and it also
                            // feeds the bandwidth-estimation module unless audio BWE stats are
                            // enabled.
                            Long ssrcId = ssrcGroups.get(0).ssrc;
                            if (channelEventTracker != null) {
                                channelEventTracker.registerWebRtcStatsModule("video_send_stream", String.valueOf(ssrcId));
                                if (!mcsConfigHelper.getStatsConfig().isEnableAudioBweStats()) {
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
                    publishJob.setCallback(null);
                    break;
                }
                OwtLog.i("OWT", "handleUpdatePublishTrackSuccess: failure,  msg = " + videoTrackAck.getStatus() + " , code = " + videoTrackAck.getCode() + " , streamId = " + streamId);
                delTrackInfos.add(trackInfo);
                if (publishJob.getCallback() != null) {
                    notifyFailure(publishJob.getCallback(), new OwtError(3001, videoTrackAck.getStatus()));
                    break;
                }
                publishJob.setCallback(null);
                break;
            }
        }
        // Success is posted once per stream, and only if the stream still has a
        // ConnectionOperation in localStreams. Otherwise the result is dropped without a callback.
        for (String resultStreamId : resultMap.keySet()) {
            PublishTrackResult publishTrackResult = resultMap.get(resultStreamId);
            if (publishTrackResult != null && publishTrackResult.getCallback() != null) {
                eventTracker.getChannelEventTracker(resultStreamId);
                if (localStreams.containsKey(resultStreamId)) {
                    ConnectionOperation localRef = localStreams.get(resultStreamId);
                    if (publishTrackResult.getParams().size() > 0) {
                        // The publication id is the first value the params map yields. With
                        // several audio acks for one stream, only one of them is kept.
                        localRef.audioPublicationId = publishTrackResult.getParams().values().iterator().next();
                        BuilderLogs.appendAndLog(new StringBuilder("handleUpdatePublishTrackSuccess set audio pub id: "), localRef.audioPublicationId, "OWT");
                    }
                    if (publishTrackResult.getHeaders().size() > 0) {
                        localRef.videoPublicationId = publishTrackResult.getHeaders().values().iterator().next();
                        BuilderLogs.appendAndLog(new StringBuilder("handleUpdatePublishTrackSuccess set video pub id: "), localRef.videoPublicationId, "OWT");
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
                    for (AudioTrack audioTrack : unpublishRequest.getStream().mediaStream.audioTracks) {
                        String audioTrackId = "AudioTrack-" + audioTrack.id();
                        if (pendingStreamIds.contains(audioTrackId)) {
                            pendingStreamIds.remove(audioTrackId);
                        }
                    }
                }
                if (unpublishRequest.getTrackKind() == MediaConstraints.TrackKind.VIDEO) {
                    for (VideoTrack videoTrack : unpublishRequest.getStream().mediaStream.videoTracks) {
                        String videoTrackId = "VideoTrack-" + videoTrack.id();
                        if (pendingStreamIds.contains(videoTrackId)) {
                            pendingStreamIds.remove(videoTrackId);
                        }
                    }
                }
            }
            // Only requests that have a callback and ask to be notified get a failure callback.
            // Recovery runs only if at least one was notified.
            if (unpublishRequest.getCallback() != null && unpublishRequest.isPending()) {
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
    public void addRemoteStream(RemoteStream stream) {
        if (!batchPublishEnabled) {
            super.addRemoteStream(stream);
            return;
        }
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                // A null or zero sequence means there is nothing to cancel. The entry is set to
                // zero before unsubscribing, so a repeated call does not unsubscribe twice.
                if (stream != null && seqByStreamId.get(stream.id()) != null && seqByStreamId.get(stream.id()) != 0L) {
                    OwtLog.i("ConferenceClientOnePC", "cancelSubscribe: " + stream.id());
                    seqByStreamId.put(stream.id(), 0L);
                    SubscribeItem request = new SubscribeItem((RemoteStreamInfo) stream, null);
                    batchUnsubscribe(Collections.singletonList(request));
                    if (failoverHandler != null) {
                        failoverHandler.getSubscriptionMonitor().onStreamUnsubscribed(stream);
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
        threadExecutor.checkValidWorkThread();
        downlinkChannel = createPeerConnectionChannel(clientId, true, true, false);
        downlinkChannel.setAudioMixerEnabled(isAudioMixerEnabled());
        downlinkChannel.setTranscodingEnabled(isTranscodingEnabled());
        getAudioDeviceControl().enableSfuAudioMixer(isAudioMixerEnabled());
        // The ready callback may arrive on another thread, so it is posted back to the work thread
        // before onDownlinkChannelReady runs.
        downlinkChannel.setupRemote(subscribeOptions, new Runnable() {
            @Override
            public void run() {
                runOnSdkThread(new Runnable() {
                    @Override
                    public void run() {
                        onDownlinkChannelReady();
                    }
                });
            }
        });
        startCollate(false);
    }

    public final void dispatchPublishTracks(List<PublishRequest> jobs) {
        // autoSubscribe2 selects between the two batch publish paths. Both are given the same job
        // list.
        if (autoSubscribe2) {
            batchPublishTrack(jobs);
        } else {
            batchPublish2(jobs);
        }
    }

    // ---- from UplinkTrackPublisher.4.java ----
    public boolean publishActive = false;

    public final void batchPublish2(final List<PublishRequest> requests) {
        // With no uplink channel, only a log line is written and no request callback is invoked.
        if(this.uplinkChannel == null) {
            OwtLog.e("OWT", "batchPublish failure for mUplinkPCChannel == null.");
        } else {
            // The start time is taken before any request is checked, so it includes the time spent
            // building the message.
            this.batchPublishStartTime = SystemClock.elapsedRealtime();
            this.batchPublishing = false;
            ArrayList<PeerConnection.RTCTrackInfo> tracks = new ArrayList<>();

            try {
                JSONObject publishMessage = new JSONObject();
                publishMessage.put("connectionId", this.uplinkChannel.getConnectionId());
                publishMessage.put("type", "webrtc");
                JSONObject media = new JSONObject();
                publishMessage.put("media", media);
                SimulcastConfig simulcastConfig = this.mcsConfigHelper.getSimulcastConfig();
                GeneralSimulcastConfig generalSimulcastConfig = this.mcsConfigHelper.getGeneralSimulcastConfig();
                boolean forceSWEncoder = this.mcsConfigHelper.getH264Config().forceSWEncoder();
                boolean enableFec = this.mcsConfigHelper.getVideoFecConfig().isEnableFec();
                JSONArray audioTracks = new JSONArray();
                JSONArray videoTracks = new JSONArray();
                boolean SimulcastEnabled = false;
                Iterator<PublishRequest> requestIterator = requests.iterator();

                // Each request either fails with a callback and continues, or is fully described.
                // Once the iterator is exhausted, the collected tracks are attached to the message
                // and the loop exits.
                while(true) {
                    if(requestIterator.hasNext()) {
                        PublishRequest request = requestIterator.next();
                        LocalStream stream = request.getStream();
                        // Room status is checked per request, so every request in a failed batch
                        // gets its own 5003 callback and error event.
                        if(!this.isRoomStatus(OwtSessionClient.ConnectionState.CONNECTED)) {
                            this.notifyFailure(request.getCallback(), new OwtError(5003, "Publish failed because wrong room status."));
                            this.eventTracker.track(new CommonErrorEvent("error", "publish", "0", "Wrong room status."));
                            continue;
                        }

                        if(stream == null || stream.mediaStream == null) {
                            request.getCallback().onFailure(new OwtError(5004, "Publish failed because local stream is null."));
                            continue;
                        }

                        String streamId = stream.id();
                        if(StringUtils.isEmpty(streamId)) {
                            request.getCallback().onFailure(new OwtError(5004, "Publish failed because local stream's id is empty."));
                            continue;
                        }

                        if(this.publishedStreams.containsKey(streamId)) {
                            request.getCallback().onFailure(new OwtError(5001, "Publish failed because local stream is already published."));
                            continue;
                        }

                        // The session is registered before the remaining checks and before the
                        // track loops. The video and audio branches look it up by stream id to
                        // store each track's SSRC sets. A second request with the same stream id
                        // later in this batch hits the duplicate check above and fails with 5001.
                        this.publishedStreams.put(streamId, new PublishSession(request.getRequestId(), request.getStream(), request.getOptions()));
                        if(this.isStreamEnded(stream)) {
                            request.getCallback().onFailure(new OwtError(5005, "Publish failed because local stream is ended."));
                            continue;
                        }

                        // Wall-clock time recorded under the stream id once a request passes all
                        // checks.
                        this.subscribeTimes.put(streamId, Long.valueOf(System.currentTimeMillis()));
                        TrackConfig options = request.getOptions();
                        JSONObject ssrcParameters = new JSONObject();
                        JSONObject streamParameters = new JSONObject();
                        // ssrcParameters and streamParameters are handed to the prepare callback
                        // before they are filled. The track loops below then write into these same
                        // objects, so they must not be replaced with new instances later in this
                        // iteration.
                        stream.prepareForPublish(new PublishPrepareCallback(this, stream, ssrcParameters, streamParameters,
                                request, publishMessage, requests));
                        String publishInfo;
                        if(stream.hasVideo()) {
                            boolean isScreenCast = stream.getStreamSourceInfo().videoSourceInfo
                                    == Stream.StreamSourceInfo.VideoSourceInfo.SCREEN_CAST;
                            if(simulcastConfig.isSimulcastEnabled()) {
                                // The config is fetched from the helper again after
                                // verifySourcewResolution. The tables read below, and all later
                                // requests in this batch, then use the helper's current config
                                // rather than the one read before the loop.
                                simulcastConfig.verifySourcewResolution(stream.resolutionWidth, stream.resolutionHeight, isScreenCast);
                                simulcastConfig = this.mcsConfigHelper.getSimulcastConfig();
                            }

                            // publishInfo is reset for each request and appended for each video
                            // track and then for audio. For example:
                            // "video:<type>/resolution:1280*720/sim:3/audio:<type>/".
                            publishInfo = "";
                            Iterator<VideoTrack> videoIterator = stream.mediaStream.videoTracks.iterator();

                            while(videoIterator.hasNext()) {
                                VideoTrack videoTrack = videoIterator.next();
                                PeerConnection.RTCTrackInfo trackInfo = new PeerConnection.RTCTrackInfo();
                                trackInfo.setDirection(1);
                                trackInfo.setMediaType(1);
                                trackInfo.setStreamId(stream.mediaStream.getId());
                                trackInfo.getStreamParams().setId(videoTrack.id());
                                ArrayList<String> streamIds = new ArrayList<>();
                                streamIds.add(stream.id());
                                trackInfo.getStreamParams().setStreamIds(streamIds);
                                trackInfo.setTrack(videoTrack);
                                trackInfo.getStreamParams().setGroupId("");
                                trackInfo.getStreamParams().setCname("");
                                StreamTrackSender sender = new StreamTrackSender(stream, options);
                                sender.setCallback(request.getCallback());
                                JSONObject videoInfo = new JSONObject();
                                videoInfo.put("trackId", "VideoTrack-" + videoTrack.id());
                                videoInfo.put("msid", "MediaStream-" + stream.mediaStream.getId());
                                videoInfo.put("source", stream.getStreamSourceInfo().videoSourceInfo.type);
                                if(this.isTranscodingEnabled()) {
                                    // The content type is sent only when transcoding is enabled;
                                    // screen casts are marked as screen content.
                                    videoInfo.put("contentType", isScreenCast?"kScreen":"kRealtimeVideo");
                                }

                                if(isScreenCast) {
                                    if(this.mcsConfigHelper.getAV1Config().isEnableScreen()) {
                                        videoInfo.put("av1BitrateRatio", this.mcsConfigHelper.getAV1Config().getScreenBitrateRatio());
                                    }
                                } else if(this.mcsConfigHelper.getAV1Config().isEnableCamera()) {
                                    videoInfo.put("av1BitrateRatio", this.mcsConfigHelper.getAV1Config().getCameraBitrateRatio());
                                }

                                List<SimulcastLayerConfig> bitrateTable;
                                if(isScreenCast) {
                                    bitrateTable = simulcastConfig.getScreenBitrateTable();
                                } else {
                                    bitrateTable = simulcastConfig.getCameraBitrateTable();
                                }

                                // enabledLayers stays 0 unless transcoding is on and a bitrate
                                // table exists. A table with no enabled layer also leaves it 0, so
                                // all of these cases fall through to the single-layer branch.
                                int enabledLayers = 0;
                                if(this.isTranscodingEnabled() && bitrateTable != null) {
                                    Iterator<SimulcastLayerConfig> layerIterator = bitrateTable.iterator();

                                    while(layerIterator.hasNext()) {
                                        SimulcastLayerConfig layer = layerIterator.next();
                                        if(layer.getEnable()) {
                                            ++enabledLayers;
                                        }
                                    }

                                    if(enabledLayers == 0) {
                                        OwtLog.e("OWT", "Invalid simulcast config. No enabled layer found.");
                                    }
                                }

                                if(enabledLayers != 0) {
                                    // Simulcast: one SSRC set per enabled layer
                                    ArrayList<Stream.SsrcGroup> ssrcGroups = new ArrayList<>();
                                    JSONArray uplinkSsrcGroup = new JSONArray();
                                    JSONArray layerParameters = new JSONArray();
                                    ArrayList<Long> simulcastSsrcs = new ArrayList<>();
                                    // Every layer in the table adds one entry to layerParameters,
                                    // in table order, and disabled layers get SSRC 0. Only enabled
                                    // layers add SSRC sets to uplinkSsrcGroup. With three layers
                                    // and the middle one disabled, ssrcParameters has 3 entries,
                                    // uplinkSsrcGroup has 2, and the SIM group lists 2 SSRCs.
                                    Iterator<SimulcastLayerConfig> layerIterator = bitrateTable.iterator();

                                    while(layerIterator.hasNext()) {
                                        SimulcastLayerConfig layer = layerIterator.next();
                                        JSONObject layerParameter = new JSONObject();
                                        if(layer.getEnable()) {
                                            JSONObject layerObj = new JSONObject();
                                            long ssrc = this.generateRequestId();
                                            long rtxSsrc = this.generateRequestId();
                                            // When FEC is off, the FEC SSRC stays 0. The fecSsrc
                                            // key is left out of the JSON, but the stored
                                            // SsrcGroup still records 0.
                                            long fecSsrc = 0L;
                                            if(enableFec) {
                                                fecSsrc = this.generateRequestId();
                                            }

                                            layerObj.put("ssrc", ssrc);
                                            layerObj.put("rtxSsrc", rtxSsrc);
                                            if(enableFec) {
                                                layerObj.put("fecSsrc", fecSsrc);
                                            }

                                            uplinkSsrcGroup.put(layerObj);
                                            trackInfo.getStreamParams().addSsrc(ssrc);
                                            trackInfo.getStreamParams().addFidSsrc(ssrc, rtxSsrc);
                                            if(enableFec) {
                                                trackInfo.getStreamParams().addFecSsrc(ssrc, fecSsrc);
                                            }

                                            Stream.SsrcGroup ssrcGroup = new Stream.SsrcGroup();
                                            ssrcGroup.ssrc = ssrc;
                                            ssrcGroup.fecSsrc = fecSsrc;
                                            ssrcGroup.rtxSsrc = rtxSsrc;
                                            simulcastSsrcs.add(Long.valueOf(ssrc));
                                            ssrcGroups.add(ssrcGroup);
                                            // The last argument is true only when width exceeds
                                            // height, so a square source counts as not landscape.
                                            this.fillSimulcastLayerJson(layer, layerParameter, forceSWEncoder, ssrc, stream.resolutionWidth > stream.resolutionHeight);
                                        } else {
                                            this.fillSimulcastLayerJson(layer, layerParameter, forceSWEncoder, 0L, stream.resolutionWidth > stream.resolutionHeight);
                                        }

                                        layerParameters.put(layerParameter);
                                    }

                                    videoInfo.put("uplinkSsrcGroup", uplinkSsrcGroup);
                                    if(this.isTranscodingEnabled()) {
                                        JSONObject format = new JSONObject();
                                        if(this.selectFirstVideoCodec(format)) {
                                            videoInfo.put("format", format);
                                        }
                                    }

                                    JSONObject resolution = new JSONObject();
                                    resolution.put("width", stream.resolutionWidth);
                                    resolution.put("height", stream.resolutionHeight);
                                    streamParameters.put("resolution", resolution);
                                    streamParameters.put("framerate", stream.frameRate);
                                    // Bitrate is sent as a string. The request's max bitrate takes
                                    // precedence over the default from VideoEncodingParameters.
                                    if(request.getOptions() != null && request.getOptions().getMaxBitrate() != null) {
                                        streamParameters.put("bitrate", "" + request.getOptions().getMaxBitrate());
                                    } else {
                                        streamParameters.put("bitrate", "" + VideoEncodingParameters.maxBitrate);
                                    }

                                    videoInfo.put("ssrcParameters", layerParameters);
                                    videoInfo.put("streamParameters", streamParameters);
                                    if(stream.getAttributes() != null) {
                                        videoInfo.put("attributes", new JSONObject(stream.getAttributes()));
                                    }

                                    if(isScreenCast) {
                                        // Screen casts are always flagged forwardOnly, in both the
                                        // simulcast and single-layer paths.
                                        videoInfo.put("forwardOnly", true);
                                    }

                                    publishInfo = publishInfo + "video:" + stream.getStreamSourceInfo().videoSourceInfo.type + "/";
                                    publishInfo = publishInfo + "resolution:" + stream.resolutionWidth + "*" + stream.resolutionHeight + "/";
                                    // The SIM group and the simulcast flag are set only with at
                                    // least two enabled layers. A single enabled layer still uses
                                    // this branch but advertises no simulcast.
                                    if(simulcastSsrcs.size() > 1) {
                                        PeerConnection.SsrcGroup simulcastGroup = new PeerConnection.SsrcGroup("SIM", simulcastSsrcs);
                                        trackInfo.getStreamParams().getSsrcGroups().add(simulcastGroup);
                                        publishInfo = publishInfo + "sim:" + simulcastSsrcs.size() + "/";
                                        SimulcastEnabled = true;
                                    }

                                    videoTracks.put(videoInfo);
                                    tracks.add(trackInfo);
                                    // Stores this track's SSRC sets in its session under the video
                                    // track id, in enabled-layer order.
                                    if(this.publishedStreams.containsKey(streamId)) {
                                        PublishSession session = this.publishedStreams.get(streamId);
                                        session.putSsrcGroups(videoTrack.id(), ssrcGroups);
                                    }
                                } else {
                                    // Single layer: one SSRC set for the track
                                    long ssrc = this.generateRequestId();
                                    long rtxSsrc = this.generateRequestId();
                                    long fecSsrc = 0L;
                                    if(enableFec) {
                                        fecSsrc = this.generateRequestId();
                                    }

                                    JSONArray uplinkSsrcGroup = new JSONArray();
                                    JSONObject ssrcObj = new JSONObject();
                                    ssrcObj.put("ssrc", ssrc);
                                    ssrcObj.put("rtxSsrc", rtxSsrc);
                                    if(enableFec) {
                                        ssrcObj.put("fecSsrc", fecSsrc);
                                    }

                                    uplinkSsrcGroup.put(ssrcObj);
                                    videoInfo.put("uplinkSsrcGroup", uplinkSsrcGroup);
                                    trackInfo.getStreamParams().addSsrc(ssrc);
                                    trackInfo.getStreamParams().addFidSsrc(ssrc, rtxSsrc);
                                    if(enableFec) {
                                        trackInfo.getStreamParams().addFecSsrc(ssrc, fecSsrc);
                                    }

                                    this.putStreamResolution(stream, ssrcParameters, streamParameters);
                                    int maxBitrate = 0;
                                    if(request.getOptions() != null && request.getOptions().getMaxBitrate() != null) {
                                        maxBitrate = request.getOptions().getMaxBitrate().intValue();
                                        streamParameters.put("bitrate", "" + request.getOptions().getMaxBitrate());
                                    } else {
                                        maxBitrate = VideoEncodingParameters.maxBitrate;
                                        streamParameters.put("bitrate", "" + VideoEncodingParameters.maxBitrate);
                                    }

                                    ssrcParameters.put("ssrc", ssrc);
                                    // Screen-cast bitrate bounds are sent only when all five
                                    // conditions hold. Otherwise ssrcParameters carries just the
                                    // SSRC plus whatever putStreamResolution added.
                                    if(this.isTranscodingEnabled() && simulcastConfig.isSimulcastEnabled() && isScreenCast && generalSimulcastConfig.getAllowNonSimulcastRequest() && maxBitrate > 0) {
                                        // The int cast truncates. For example, maxBitrate 2500
                                        // with a ratio of 0.3 gives 750.
                                        int minBitrate = (int)(maxBitrate * generalSimulcastConfig.getScreenRequestRatio());
                                        ssrcParameters.put("maxBitrate", maxBitrate);
                                        ssrcParameters.put("minBitrate", minBitrate);
                                        // The configured temporal layer count is used only with
                                        // the software encoder forced; otherwise it is fixed at 1.
                                        ssrcParameters.put("tlayer", forceSWEncoder?(long)generalSimulcastConfig.getScreenTemporalLayerNum():1L);
                                        ssrcParameters.put("active", true);
                                    }

                                    JSONArray ssrcParameterList = new JSONArray();
                                    ssrcParameterList.put(ssrcParameters);
                                    videoInfo.put("ssrcParameters", ssrcParameterList);
                                    videoInfo.put("streamParameters", streamParameters);
                                    if(stream.getAttributes() != null) {
                                        videoInfo.put("attributes", new JSONObject(stream.getAttributes()));
                                    }

                                    if(isScreenCast) {
                                        videoInfo.put("forwardOnly", true);
                                    }

                                    publishInfo = publishInfo + "video:" + stream.getStreamSourceInfo().videoSourceInfo.type + "/";
                                    publishInfo = publishInfo + "resolution:" + stream.resolutionWidth + "*" + stream.resolutionHeight + "/";
                                    videoTracks.put(videoInfo);
                                    tracks.add(trackInfo);
                                    if(this.publishedStreams.containsKey(streamId)) {
                                        PublishSession session = this.publishedStreams.get(streamId);
                                        Stream.SsrcGroup ssrcGroup = new Stream.SsrcGroup();
                                        ssrcGroup.ssrc = ssrc;
                                        ssrcGroup.fecSsrc = fecSsrc;
                                        ssrcGroup.rtxSsrc = rtxSsrc;
                                        session.putSsrcGroups(videoTrack.id(), Collections.singletonList(ssrcGroup));
                                    }
                                }
                            }
                        } else {
                            // With no video, publishInfo starts with this marker, and the audio
                            // section is appended to it.
                            publishInfo = "video:false/";
                        }

                        if(stream.hasAudio()) {
                            Iterator<AudioTrack> audioIterator = stream.mediaStream.audioTracks.iterator();

                            while(audioIterator.hasNext()) {
                                AudioTrack audioTrack = audioIterator.next();
                                PeerConnection.RTCTrackInfo trackInfo = new PeerConnection.RTCTrackInfo();
                                trackInfo.setDirection(1);
                                trackInfo.setMediaType(0);
                                trackInfo.setStreamId(stream.mediaStream.getId());
                                trackInfo.getStreamParams().setId(audioTrack.id());
                                ArrayList<String> streamIds = new ArrayList<>();
                                streamIds.add(stream.id());
                                trackInfo.getStreamParams().setStreamIds(streamIds);
                                trackInfo.setTrack(audioTrack);
                                trackInfo.getStreamParams().setCname("");
                                trackInfo.getStreamParams().setGroupId("");
                                StreamTrackSender sender = new StreamTrackSender(stream, options);
                                sender.setCallback(request.getCallback());
                                JSONObject audioInfo = new JSONObject();
                                audioInfo.put("trackId", "AudioTrack-" + audioTrack.id());
                                audioInfo.put("msid", "MediaStream-" + stream.mediaStream.getId());
                                audioInfo.put("source", stream.getStreamSourceInfo().audioSourceInfo.type);
                                // Audio tracks get one SSRC and one RTX SSRC and never a FEC SSRC,
                                // so the stored group records FEC as 0.
                                JSONArray uplinkSsrcGroup = new JSONArray();
                                JSONObject ssrcObj = new JSONObject();
                                long ssrc = this.generateRequestId();
                                long rtxSsrc = this.generateRequestId();
                                ssrcObj.put("ssrc", ssrc);
                                ssrcObj.put("rtxSsrc", rtxSsrc);
                                uplinkSsrcGroup.put(ssrcObj);
                                audioInfo.put("uplinkSsrcGroup", uplinkSsrcGroup);
                                if(this.isTranscodingEnabled()) {
                                    JSONObject format = new JSONObject();
                                    if(this.putSupportedAudioCodec(format)) {
                                        audioInfo.put("format", format);
                                    }
                                }

                                trackInfo.getStreamParams().addSsrc(ssrc);
                                trackInfo.getStreamParams().addFidSsrc(ssrc, rtxSsrc);
                                if(stream.getAttributes() != null) {
                                    audioInfo.put("attributes", new JSONObject(stream.getAttributes()));
                                }

                                ConferenceClient3.putAutoMix(stream, audioInfo);
                                audioTracks.put(audioInfo);
                                tracks.add(trackInfo);
                                if(this.publishedStreams.containsKey(streamId)) {
                                    PublishSession session = this.publishedStreams.get(streamId);
                                    Stream.SsrcGroup ssrcGroup = new Stream.SsrcGroup();
                                    ssrcGroup.ssrc = ssrc;
                                    ssrcGroup.fecSsrc = 0L;
                                    ssrcGroup.rtxSsrc = rtxSsrc;
                                    session.putSsrcGroups(audioTrack.id(), Collections.singletonList(ssrcGroup));
                                }
                            }

                            publishInfo = publishInfo + "audio:" + stream.getStreamSourceInfo().audioSourceInfo.type + "/";
                        } else {
                            publishInfo = publishInfo + "audio:false/";
                        }

                        this.eventTracker.track(new PublishEvent("publish", stream.id(), "", "", "", publishInfo, this.trackerExecutor, this.eventLock));
                        if(this.stateHolder != null) {
                            this.stateHolder.getOnFlag().reset(stream);
                        }
                        continue;
                    }

                    media.put("audio", audioTracks);
                    media.put("video", videoTracks);
                    if(this.isTranscodingEnabled()) {
                        // The simulcast flag is true if any video track in the batch had a SIM
                        // group, or if non-simulcast requests are allowed. supportTemporalLayer
                        // follows the forced software encoder setting.
                        publishMessage.put("simulcast", SimulcastEnabled || generalSimulcastConfig.getAllowNonSimulcastRequest());
                        publishMessage.put("simulcastVersion", "1.0");
                        publishMessage.put("supportTemporalLayer", forceSWEncoder);
                        publishMessage.put("clientType", "Android");
                        publishMessage.put("clientVersion", Build.VERSION.RELEASE);
                    }
                    break;
                }

                // Tracks from every accepted request are added in one call, but the full request
                // list is passed, including requests that already failed. Max bitrate is then
                // applied to every id in publishedStreams, including streams published by earlier
                // batches. A single commit covers the whole batch.
                this.uplinkChannel.addPublishTracks(requests, tracks);
                Iterator<String> publishedIdIterator = this.publishedStreams.keySet().iterator();

                while(publishedIdIterator.hasNext()) {
                    String publishedId = publishedIdIterator.next();
                    this.uplinkChannel.applyMaxBitrate(publishedId);
                }

                this.uplinkChannel.negotiate();
                // batchPublishing becomes true only after commit. If a JSONException is thrown
                // anywhere above, it stays false, nothing is committed and no timeout is posted.
                this.batchPublishing = true;
                this.handleBatchPublish(publishMessage, requests);
                // The timeout is posted after the message is handed off and carries the same full
                // request list with error 4001.
                this.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UplinkTrackPublisher.this.handleBatchPublishFailure(4001, "Publish failed because invoke batch publish timeout.", requests);
                    }
                }, this.batchPublishTimeout);
            } catch (JSONException jsonException) {
                // A JSON failure abandons the rest of the batch. Requests not yet reached in the
                // loop receive no callback.
                CheckCondition.DCHECK(jsonException);
            }

        }
    }

    /**
     * A stream counts as ended when it or its media stream is null, or when none of its audio or
     * video tracks is LIVE. A stream with no tracks at all therefore counts as ended. The first
     * LIVE track found returns false.
     */
    public final boolean isStreamEnded(LocalStream stream) {
        if(stream == null) {
            return true;
        } else if(stream.mediaStream == null) {
            return true;
        } else {
            Iterator trackIterator = stream.mediaStream.audioTracks.iterator();

            AudioTrack audioTrack;
            do {
                if(!trackIterator.hasNext()) {
                    trackIterator = stream.mediaStream.videoTracks.iterator();

                    VideoTrack videoTrack;
                    do {
                        if(!trackIterator.hasNext()) {
                            return true;
                        }

                        videoTrack = (VideoTrack)trackIterator.next();
                    } while(videoTrack.state() != MediaStreamTrack.State.LIVE);

                    return false;
                }

                audioTrack = (AudioTrack)trackIterator.next();
            } while(audioTrack.state() != MediaStreamTrack.State.LIVE);

            return false;
        }
    }

    // ---- from UplinkTrackPublisher.5.java ----
    public boolean unpublishing = false;

    /**
     * Builds one signalling message and one SDP track list for all requests. Requests that fail a
     * check are reported through their callbacks and skipped. The rest share one offer, one send
     * and one timeout.
     */
    public final void batchPublishTrack(final List<PublishRequest> requests) {
        // Without an uplink channel the batch is dropped and no request callback is invoked.
        if (uplinkChannel == null) {
            OwtLog.e("OWT", "batchPublishTrack failure for mUplinkPCChannel == null.");
            return;
        }

        OwtLog.i("OWT", "batchPublishTrack start.");
        // batchPublishStartTime uses elapsedRealtime, so it is not affected by wall-clock changes.
        batchPublishStartTime = SystemClock.elapsedRealtime();
        batchPublishing = false;

        final ArrayList<PeerConnection.RTCTrackInfo> sdpTracks = new ArrayList<>();
        JSONObject signalingMessage;
        try {
            signalingMessage = new JSONObject();
            signalingMessage.put("connectionId", uplinkChannel.getConnectionId());
            signalingMessage.put("type", "webrtc");
            JSONObject mediaObj = new JSONObject();
            signalingMessage.put("media", mediaObj);

            SimulcastConfig simulcastConfig = mcsConfigHelper.getSimulcastConfig();
            GeneralSimulcastConfig generalSimulcastConfig = mcsConfigHelper.getGeneralSimulcastConfig();

            boolean enableSoftwareEncoderScalability = mcsConfigHelper.getH264Config().forceSWEncoder();
            boolean sendRedFec = mcsConfigHelper.getVideoFecConfig().isEnableFec();

            JSONArray audioJsonArray = new JSONArray();
            JSONArray videoJsonArray = new JSONArray();

            boolean hasVideoSimulcast = false;

            for (final PublishRequest request : requests) {
                final LocalStream localStream = request.getStream();
                // Room state is checked per request, so every request in a batch sent while
                // disconnected fails with 5003 on its own.
                if (!isRoomStatus(OwtSessionClient.ConnectionState.CONNECTED)) {
                    notifyFailure(request.getCallback(), new OwtError(5003, "Publish failed because wrong room status."));
                    eventTracker.track(new CommonErrorEvent("error", "publish", "0", "Wrong room status."));
                    continue;
                }

                if (localStream == null || localStream.mediaStream == null) {
                    request.getCallback().onFailure(new OwtError(5004, "Publish failed because local stream is null."));
                    continue;
                }

                String streamId = localStream.id();
                if(StringUtils.isEmpty(streamId)) {
                    request.getCallback().onFailure(new OwtError(5004, "Publish failed because local stream's id is empty."));
                    continue;
                }

                TrackConfig options = request.getOptions();
                StringBuilder publishLogInfo = new StringBuilder();

                // A stream id that is already published fails with 5001 and is skipped. The
                // existing session is kept.
                if (publishedStreams.containsKey(streamId)) {
                    request.getCallback().onFailure(new OwtError(5001, "Publish failed because stream is already published."));
                    continue;
                }

                // The stream is registered before the ended check and before any track work. A
                // second request for the same stream id in this batch is then rejected by the
                // duplicate check above. The getPendingStreamIds calls below also rely on this
                // entry existing.
                this.publishedStreams.put(streamId, new PublishSession(request.getRequestId(), request.getStream(), request.getOptions()));

                // The stream stays registered in publishedStreams even when it fails here as
                // ended.
                if (hasNoLiveTracks(localStream, options)) {
                    request.getCallback().onFailure(new OwtError(5005, "Publish failed because local stream is ended."));
                    continue;
                }

                // The start time is keyed by stream id in wall-clock milliseconds.
                subscribeTimes.put(streamId, System.currentTimeMillis());

                final JSONObject videoSsrcParameters = new JSONObject();
                final JSONObject streamParameters = new JSONObject();
                // The listener receives the same videoSsrcParameters and streamParameters objects
                // that the video branch below fills in.
                localStream.prepareForPublish(new PublishPrepareCallback(this, localStream, videoSsrcParameters,
                        streamParameters, request, signalingMessage, requests));

                PeerConnection.RTCTrackInfo sdpTrackInfo;
                OwtLog.i("OWT", "batchPublishTrack options has video: " + options.hasVideo() + ", local stream has video: " + localStream.hasVideo());
                // Video is published only when both the options and the stream have video.
                // Otherwise the log line records video:false.
                if (options.hasVideo() && localStream.hasVideo()) {
                    boolean isScreenCast = localStream.getStreamSourceInfo().videoSourceInfo ==
                            Stream.StreamSourceInfo.VideoSourceInfo.SCREEN_CAST;
                    if (simulcastConfig.isSimulcastEnabled()) {
                        simulcastConfig.verifySourcewResolution(localStream.resolutionWidth,
                                localStream.resolutionHeight, isScreenCast);
                        // The config is read again after verification so the bitrate tables used
                        // below come from the fresh settings.
                        simulcastConfig = mcsConfigHelper.getSimulcastConfig();
                    }
                    // Each video track gets its own trackObj, SDP track info and SSRC set. All of
                    // them are stored under the stream's session keyed by track id.
                    for (VideoTrack track : localStream.mediaStream.videoTracks) {
                        String trackId = "VideoTrack-" + track.id();
                        // The pending id uses the same "VideoTrack-" form as the trackId sent in
                        // the JSON.
                        publishedStreams.get(streamId).getPendingStreamIds().add(trackId);

                        sdpTrackInfo = new PeerConnection.RTCTrackInfo();
                        sdpTrackInfo.setDirection(1);
                        sdpTrackInfo.setMediaType(1);
                        sdpTrackInfo.setStreamId(localStream.mediaStream.getId());
                        sdpTrackInfo.getStreamParams().setId(track.id());
                        ArrayList<String> streamIdsArrayList = new ArrayList<>();
                        streamIdsArrayList.add(localStream.id());
                        sdpTrackInfo.getStreamParams().setStreamIds(streamIdsArrayList);
                        sdpTrackInfo.setTrack(track);
                        sdpTrackInfo.getStreamParams().setGroupId("");
                        sdpTrackInfo.getStreamParams().setCname("");

                        // A sender is created and run for every track, so a stream with several
                        // tracks passes its callback to send once per track.
                        StreamTrackSender streamTrackSender = new StreamTrackSender(localStream, options);
                        streamTrackSender.setCallback(request.getCallback());

                        JSONObject trackObj = new JSONObject();
                        trackObj.put("trackId", trackId);
                        trackObj.put("msid", "MediaStream-" + localStream.mediaStream.getId());
                        trackObj.put("source", localStream.getStreamSourceInfo().videoSourceInfo.type);
                        if (isTranscodingEnabled()) {
                            trackObj.put("contentType", isScreenCast ? "kScreen" : "kRealtimeVideo");
                        }

                        List<SimulcastLayerConfig> bitrateTable;
                        if (isScreenCast) {
                            bitrateTable = simulcastConfig.getScreenBitrateTable();
                        } else {
                            bitrateTable = simulcastConfig.getCameraBitrateTable();
                        }
                        // Layers are counted only when transcoding is enabled. An all-disabled
                        // table is logged but not rejected.
                        int activeLayerNumer = 0;
                        if (isTranscodingEnabled() && bitrateTable != null) {
                            for (SimulcastLayerConfig layerConfig : bitrateTable) {
                                if (layerConfig.getEnable()) {
                                    activeLayerNumer++;
                                }
                            }
                            if (activeLayerNumer == 0) {
                                OwtLog.e("OWT", "Invalid simulcast config. No enabled layer found.");
                            }
                        }

                        // activeLayerNumer stays 0 when transcoding is off, when the table is
                        // null, or when no layer is enabled. In all three cases the track takes
                        // the single-layer path.
                        if (activeLayerNumer != 0) {
                            // Simulcast: one SSRC set for every enabled layer.
                            ArrayList<Stream.SsrcGroup> ssrcGroups = new ArrayList<>();
                            JSONArray uplinkSsrcGroup = new JSONArray();
                            JSONArray ssrcParametersArray = new JSONArray();
                            ArrayList<Long> sidSsrcArray = new ArrayList<>();
                            // Every row of the bitrate table adds one entry to
                            // ssrcParametersArray, but only enabled rows get SSRCs in
                            // uplinkSsrcGroup and the SIM list. For example, three rows with two
                            // enabled give three ssrcParameters entries, two uplinkSsrcGroup
                            // entries and a SIM group of two. Disabled rows are described with
                            // SSRC 0.
                            for (SimulcastLayerConfig layerConfig : bitrateTable) {
                                JSONObject layerSsrcParameters = new JSONObject();
                                if (layerConfig.getEnable()) {
                                    JSONObject ssrcParams = new JSONObject();
                                    // Each enabled layer draws two ids, or three when FEC is on,
                                    // from generateRequestId.
                                    long ssrc = generateRequestId();
                                    long rtxSsrc = generateRequestId();
                                    // A zero fecSsrc means no FEC stream. The fecSsrc key is then
                                    // left out of the JSON and no FEC SSRC is added to the SDP.
                                    long fecSsrc = 0;

                                    if (sendRedFec) {
                                        fecSsrc = generateRequestId();
                                    }
                                    ssrcParams.put("ssrc", ssrc);
                                    ssrcParams.put("rtxSsrc", rtxSsrc);
                                    if (sendRedFec) {
                                        ssrcParams.put("fecSsrc", fecSsrc);
                                    }
                                    uplinkSsrcGroup.put(ssrcParams);

                                    sdpTrackInfo.getStreamParams().addSsrc(ssrc);
                                    sdpTrackInfo.getStreamParams().addFidSsrc(ssrc, rtxSsrc);
                                    if (sendRedFec) {
                                        sdpTrackInfo.getStreamParams().addFecSsrc(ssrc, fecSsrc);
                                    }
                                    Stream.SsrcGroup tempGroup = new Stream.SsrcGroup();
                                    tempGroup.ssrc = ssrc;
                                    tempGroup.fecSsrc = fecSsrc;
                                    tempGroup.rtxSsrc = rtxSsrc;
                                    sidSsrcArray.add(ssrc);
                                    ssrcGroups.add(tempGroup);

                                    // The last argument is true for landscape sources, where width
                                    // is greater than height.
                                    fillSimulcastLayerJson(layerConfig, layerSsrcParameters, enableSoftwareEncoderScalability, ssrc, localStream.resolutionWidth > localStream.resolutionHeight);
                                } else {
                                    fillSimulcastLayerJson(layerConfig, layerSsrcParameters, enableSoftwareEncoderScalability, 0L, localStream.resolutionWidth > localStream.resolutionHeight);
                                }
                                ssrcParametersArray.put(layerSsrcParameters);
                            }
                            trackObj.put("uplinkSsrcGroup", uplinkSsrcGroup);

                            if (isTranscodingEnabled()) {
                                JSONObject formatSettings = new JSONObject();
                                // A format entry is added only when a video codec was selected
                                // into formatSettings.
                                if(selectFirstVideoCodec(formatSettings)){
                                    trackObj.put("format", formatSettings);
                                }
                            }

                            JSONObject resolution = new JSONObject();
                            resolution.put("width", localStream.resolutionWidth);
                            resolution.put("height", localStream.resolutionHeight);
                            streamParameters.put("resolution", resolution);
                            streamParameters.put("framerate", localStream.frameRate);
                            if (request.getOptions() != null && request.getOptions().getMaxBitrate() != null) {
                                // The bitrate is sent as a string in both paths.
                                streamParameters.put("bitrate", "" + request.getOptions().getMaxBitrate());
                            } else {
                                streamParameters.put("bitrate", "" + VideoEncodingParameters.maxBitrate);
                            }

                            trackObj.put("ssrcParameters", ssrcParametersArray);
                            trackObj.put("streamParameters", streamParameters);

                            if (localStream.getAttributes() != null) {
                                trackObj.put("attributes", new JSONObject(localStream.getAttributes()));
                            }
                            // Screen-cast video is marked forward-only in both layer paths.
                            if (isScreenCast) {
                                trackObj.put("forwardOnly", true);
                            }
                            publishLogInfo.append("video:").append(localStream.getStreamSourceInfo().videoSourceInfo.type).append("/");
                            publishLogInfo.append("resolution:").append(localStream.resolutionWidth).append("*").append(localStream.resolutionHeight).append("/");
                            // The SIM group and hasVideoSimulcast are set only with two or more
                            // enabled layers. A table with exactly one enabled layer still goes
                            // through the layered JSON path, but it gets no SIM group.
                            if (sidSsrcArray.size() > 1) {
                                PeerConnection.SsrcGroup ssrcGroup = new PeerConnection.SsrcGroup("SIM", sidSsrcArray);
                                sdpTrackInfo.getStreamParams().getSsrcGroups().add(ssrcGroup);
                                publishLogInfo.append("sim:").append(sidSsrcArray.size()).append("/");
                                hasVideoSimulcast = true;
                            }

                            videoJsonArray.put(trackObj);
                            sdpTracks.add(sdpTrackInfo);

                            if (publishedStreams.containsKey(streamId)) {
                                publishedStreams.get(streamId).putSsrcGroups(track.id(), ssrcGroups);
                            }
                        } else {
                            // Single layer publication.
                            JSONArray uplinkSsrcGroup = new JSONArray();
                            JSONObject ssrcParams = new JSONObject();
                            long ssrc = generateRequestId();
                            long rtxSsrc = generateRequestId();
                            long fecSsrc = 0;

                            if (sendRedFec) {
                                fecSsrc = generateRequestId();
                            }
                            ssrcParams.put("ssrc", ssrc);
                            ssrcParams.put("rtxSsrc", rtxSsrc);
                            if (sendRedFec) {
                                ssrcParams.put("fecSsrc", fecSsrc);
                            }
                            uplinkSsrcGroup.put(ssrcParams);
                            trackObj.put("uplinkSsrcGroup", uplinkSsrcGroup);

                            sdpTrackInfo.getStreamParams().addSsrc(ssrc);
                            sdpTrackInfo.getStreamParams().addFidSsrc(ssrc, rtxSsrc);
                            if (sendRedFec) {
                                sdpTrackInfo.getStreamParams().addFecSsrc(ssrc, fecSsrc);
                            }

                            // The ssrc is written into videoSsrcParameters after
                            // fillVideoParameters.
                            putStreamResolution(localStream, videoSsrcParameters, streamParameters);
                            int maxBitrate;
                            if (request.getOptions() != null && request.getOptions().getMaxBitrate() != null) {
                                maxBitrate = request.getOptions().getMaxBitrate();
                                streamParameters.put("bitrate", "" + request.getOptions().getMaxBitrate());
                            } else {
                                maxBitrate = VideoEncodingParameters.maxBitrate;
                                streamParameters.put("bitrate", "" + VideoEncodingParameters.maxBitrate);
                            }
                            videoSsrcParameters.put("ssrc", ssrc);
                            // Screen-cast requests with a single layer still get a bitrate range
                            // when transcoding, simulcast and non-simulcast requests are all
                            // allowed. The maxBitrate > 0 check keeps a zero or negative limit out
                            // of that range.
                            if (isTranscodingEnabled() && simulcastConfig.isSimulcastEnabled() && isScreenCast
                                    && generalSimulcastConfig.getAllowNonSimulcastRequest() && maxBitrate > 0) {
                                // The cast truncates toward zero. For example, maxBitrate 1500
                                // with a ratio of 0.5 gives minBitrate 750.
                                int minBitrate = (int) (maxBitrate * generalSimulcastConfig.getScreenRequestRatio());
                                videoSsrcParameters.put("maxBitrate", maxBitrate);
                                videoSsrcParameters.put("minBitrate", minBitrate);
                                videoSsrcParameters.put("tlayer",
                                        enableSoftwareEncoderScalability ? generalSimulcastConfig.getScreenTemporalLayerNum() : 1L);
                                videoSsrcParameters.put("active", true);
                            }
                            JSONArray ssrcParametersArray = new JSONArray();
                            ssrcParametersArray.put(videoSsrcParameters);
                            trackObj.put("ssrcParameters", ssrcParametersArray);
                            trackObj.put("streamParameters", streamParameters);

                            if (localStream.getAttributes() != null) {
                                trackObj.put("attributes", new JSONObject(localStream.getAttributes()));
                            }
                            if (isScreenCast) {
                                trackObj.put("forwardOnly", true);
                            }
                            publishLogInfo.append("video:").append(localStream.getStreamSourceInfo().videoSourceInfo.type).append("/");
                            publishLogInfo.append("resolution:").append(localStream.resolutionWidth).append("*").append(localStream.resolutionHeight).append("/");

                            videoJsonArray.put(trackObj);
                            sdpTracks.add(sdpTrackInfo);
                            if (publishedStreams.containsKey(streamId)) {
                                PublishSession publishSession = publishedStreams.get(streamId);
                                Stream.SsrcGroup tempSsrcGroup = new Stream.SsrcGroup();
                                tempSsrcGroup.ssrc = ssrc;
                                tempSsrcGroup.fecSsrc = fecSsrc;
                                tempSsrcGroup.rtxSsrc = rtxSsrc;
                                publishSession.putSsrcGroups(track.id(), Collections.singletonList(tempSsrcGroup));
                            }
                        }
                    }
                } else {
                    publishLogInfo.append("video:false");
                    publishLogInfo.append("/");
                }
                OwtLog.i("OWT", "batchPublishTrack options has audio: " + options.hasAudio() + ", local stream has audio: " + localStream.hasAudio());
                // Audio is published only when both the options and the stream have audio.
                if (options.hasAudio() && localStream.hasAudio()) {
                    for (AudioTrack track : localStream.mediaStream.audioTracks) {
                        String trackId = "AudioTrack-" + track.id();
                        publishedStreams.get(streamId).getPendingStreamIds().add(trackId);

                        sdpTrackInfo = new PeerConnection.RTCTrackInfo();
                        sdpTrackInfo.setDirection(1);
                        sdpTrackInfo.setMediaType(0);
                        sdpTrackInfo.setStreamId(localStream.mediaStream.getId());
                        sdpTrackInfo.getStreamParams().setId(track.id());
                        ArrayList<String> streamIdsArrayList = new ArrayList<>();
                        streamIdsArrayList.add(localStream.id());
                        sdpTrackInfo.getStreamParams().setStreamIds(streamIdsArrayList);
                        sdpTrackInfo.setTrack(track);
                        sdpTrackInfo.getStreamParams().setCname("");
                        sdpTrackInfo.getStreamParams().setGroupId("");

                        StreamTrackSender streamTrackSender = new StreamTrackSender(localStream, options);
                        streamTrackSender.setCallback(request.getCallback());

                        JSONObject trackObj = new JSONObject();
                        trackObj.put("trackId", trackId);
                        trackObj.put("msid", "MediaStream-" + localStream.mediaStream.getId());
                        trackObj.put("source", localStream.getStreamSourceInfo().audioSourceInfo.type);
                        JSONArray uplinkSsrcGroup = new JSONArray();
                        JSONObject ssrcParams = new JSONObject();
                        // Audio carries no FEC SSRC. Its stored group records fecSsrc as 0.
                        long ssrc = generateRequestId();
                        long rtxSsrc = generateRequestId();

                        ssrcParams.put("ssrc", ssrc);
                        ssrcParams.put("rtxSsrc", rtxSsrc);
                        uplinkSsrcGroup.put(ssrcParams);
                        trackObj.put("uplinkSsrcGroup", uplinkSsrcGroup);
                        if (isTranscodingEnabled()) {
                            JSONObject formatSettings = new JSONObject();
                            if(putSupportedAudioCodec(formatSettings)){
                                trackObj.put("format", formatSettings);
                            }
                        }

                        sdpTrackInfo.getStreamParams().addSsrc(ssrc);
                        sdpTrackInfo.getStreamParams().addFidSsrc(ssrc, rtxSsrc);
                        if (localStream.getAttributes() != null) {
                            trackObj.put("attributes", new JSONObject(localStream.getAttributes()));
                        }
                        // The auto-mix option is applied to audio tracks only.
                        ConferenceClient3.putAutoMix(localStream, trackObj);
                        audioJsonArray.put(trackObj);
                        sdpTracks.add(sdpTrackInfo);

                        if (publishedStreams.containsKey(streamId)) {
                            PublishSession publishSession = publishedStreams.get(streamId);
                            Stream.SsrcGroup tempSsrcGroup = new Stream.SsrcGroup();
                            tempSsrcGroup.ssrc = ssrc;
                            tempSsrcGroup.fecSsrc = 0L;
                            tempSsrcGroup.rtxSsrc = rtxSsrc;
                            publishSession.putSsrcGroups(track.id(), Collections.singletonList(tempSsrcGroup));
                        }
                    }
                    publishLogInfo.append("audio:").append(localStream.getStreamSourceInfo().audioSourceInfo.type).append("/");
                } else {
                    publishLogInfo.append("audio:false");
                    publishLogInfo.append("/");
                }
                // One publish statistics event is recorded for each request that reached this
                // point, with the per-request log summary.
                eventTracker.track(new PublishEvent("publish", localStream.id(), "", "", "", publishLogInfo.toString(), trackerExecutor, eventLock));

                if (stateHolder != null) {
                    stateHolder.getOnFlag().onPublished(localStream);
                }
            }

            mediaObj.put("audio", audioJsonArray);
            mediaObj.put("video", videoJsonArray);
            if (isTranscodingEnabled()) {
                // simulcast is reported true if any track built a SIM group or if non-simulcast
                // requests are allowed.
                signalingMessage.put("simulcast", hasVideoSimulcast || generalSimulcastConfig.getAllowNonSimulcastRequest());
                signalingMessage.put("simulcastVersion", "1.0");
                signalingMessage.put("supportTemporalLayer", enableSoftwareEncoderScalability);
                signalingMessage.put("clientType", "Android");
                signalingMessage.put("clientVersion", Build.VERSION.RELEASE);
            }
            // Track infos must be handed to the channel before createOffer so the offer includes
            // the tracks gathered here.
            uplinkChannel.addPublishTracks(requests, sdpTracks);

            // This covers every stream in publishedStreams, not only those added by this batch.
            for (String streamId : publishedStreams.keySet()) {
                uplinkChannel.applyMaxBitrate(streamId);
            }
            uplinkChannel.negotiate();
            // batchPublishing becomes true only once the offer has been requested. An early return
            // or a JSONException leaves it false, as set at the start.
            batchPublishing = true;

            sendBatchPublishTrack(signalingMessage, requests);
            Runnable batchPublishTrackTimeoutTask = new Runnable() {
                @Override
                public void run() {
                    // On timeout the whole request list is failed with 4001, including requests
                    // already rejected inside the loop.
                    UplinkTrackPublisher.this.handleBatchPublishTrackFailure(4001, "Publish failed because invoke batch publish timeout.", requests);
                }
            };
            postDelayed(batchPublishTrackTimeoutTask, batchPublishTimeout);
        } catch (JSONException e) {
            CheckCondition.DCHECK(e);
        }
    }

    // ---- from UplinkTrackPublisher.6.java ----
    public boolean removeSsrcOnStreamRemove = true;
    public long nextRequestId = 1;
    public long downNetworkWeakCheckInterval = 0;

    // True when the stream is missing or none of the selected tracks is still live.
    public final boolean hasNoLiveTracks(LocalStream stream, TrackConfig selection) {
        if (stream != null && stream.mediaStream != null) {
            if (selection.hasAudio()) {
                for (AudioTrack track : stream.mediaStream.audioTracks) {
                    if (track.state() == MediaStreamTrack.State.LIVE) {
                        return false;
                    }
                }
            }
            if (selection.hasVideo()) {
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
        if (mcsConfigHelper.getSdkConfig().isEnableRoomInfoPieces()
                && queueEvent(ConferenceEventType.STREAM_REMOVE, object)) {
            return;
        }
        if (removeSsrcOnStreamRemove) {
            // getString throws if "id" is missing, so neither the posted task nor super runs.
            String streamId = object.getString("id");
            workExecutor.post(new Runnable() {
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
                    if (mcsConfigHelper.getAudioTransportConfig().isSupportSimultaneousInterpretation() &&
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
            boolean subAudio = request.getConfig() == null || request.getConfig().audioOptions != null;
            boolean subVideo = request.getConfig() == null || request.getConfig().videoOptions != null;

            BuilderLogs.appendAndLog(new StringBuilder("batchSubscribe streamId: ").append(streamId)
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

            if (mcsConfigHelper.getAudioTransportConfig().isSupportSimultaneousInterpretation()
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
                if (mcsConfigHelper.getAudioTransportConfig().isSupportOpusExtendInbandFec()) {
                    propertiesObj.put("opusExtendInbandFec", true);
                }

                // The "selective" type is left out for the whole batch as soon as any one request
                // asked for simultaneous interpretation (see batchSimultaneousInter).
                if (isAudioMixerEnabled() && (!mcsConfigHelper.getAudioTransportConfig().isSupportSimultaneousInterpretation() ||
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
        BuilderLogs.appendAndLog(new StringBuilder("onBatchSubOrPubComplete isSub: ").append(isSub)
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
        threadExecutor.checkValidWorkThread();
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
                            signalingChannel.leaveRoom(mid3);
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
                            signalingChannel.leaveRoom(mid3);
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

    // ---- from UplinkTrackPublisher.7.java ----
    public boolean connected = false;

    public boolean collateOnFailureOnly = false;
    public boolean mainSessionReady;
    public boolean downlinkReady = false;
    public boolean downlinkIceRestartFailed;

    @Override
    public void setAudioStreamRoleInner(String streamId, PeerConnectionChannel.AudioStreamRole audioStreamRole, ActionCallback<Void> callback) {
        if (!batchPublishEnabled) {
            super.setAudioStreamRoleInner(streamId, audioStreamRole, callback);
            return;
        }

        // On these early returns the callback is not invoked.
        PeerConnectionChannel2 uplink = uplinkChannel;
        if (uplink == null) {
            OwtLog.w("ConferenceClientOnePC", "setAudioStreamRoleInner failed, mUplinkPCChannel is null");
            return;
        }

        String sessionId = uplink.findSessionId(streamId);
        if (TextUtils.isEmpty(sessionId)) {
            OwtLog.w("ConferenceClientOnePC", "setAudioStreamRoleInner failed, could not find sessionId for stream: " + streamId);
            return;
        }

        String roleStr;
        // Any role other than MULTIMEDIA is sent as "communication".
        switch (audioStreamRole) {
            case MULTIMEDIA:
                roleStr = "multimedia";
                break;
            case COMMUNICATION:
            default:
                roleStr = "communication";
                break;
        }

        // The role is applied to the local channel only after the server acknowledges it. The
        // channel is re-read because it may have been replaced or disposed while the request was
        // pending.
        Ack ack = response -> {
            if (response[0].equals("ok")) {
                if (uplinkChannel != null && !uplinkChannel.disposed()) {
                    uplinkChannel.applyAudioStreamRole(audioStreamRole);
                }

                if (callback != null) {
                    callback.onSuccess(null);
                }
            } else if (callback != null) {
                callback.onFailure(new OwtError(response[1].toString()));
            }
        };

        try {
            JSONObject msgObj = new JSONObject();
            msgObj.put("id", sessionId);
            JSONObject secondObj = new JSONObject();
            secondObj.put("audio-stream-role", roleStr);
            msgObj.put("properties", secondObj);
            sendMessage("set-stream-properties", msgObj, ack);
        } catch (JSONException e) {
            if (callback != null) {
                callback.onFailure(new OwtError(e.getMessage()));
            }
        }
    }

    public final String channelId = UUID.randomUUID().toString();

    /**
     * Returns 0 while no room info is present.
     */
    public final long getSessionId2() {
        return roomInfo != null ? roomInfo.sessionId : 0L;
    }

    /**
     * Schedules another processing pass on the SDK thread so queued ops continue. Only publishes,
     * not unpublishes, report batch completion.
     */
    public final void onBatchPublishComplete(final String streamId, final boolean isPublish, final boolean success) {
        OwtLog.i("OWT", "Batch-Publish complete, streamId : " + streamId + ", isPub : " + isPublish + ",success : " + success);
        runOnSdkThread(new Runnable() {

            @Override
            public void run() {
                processPublishOps();

            }
        });

        if (isPublish) {
            notifyBatchComplete(false, streamId, success);
        }
    }


    /**
     * Sends the server the session ids currently held on one direction's channel: "in" for the
     * uplink, "out" for the downlink.
     */
    public final void collateSessions(boolean isPublisher) {
        PeerConnectionChannel2 pc = isPublisher ? uplinkChannel : downlinkChannel;
        if (pc == null) {
            OwtLog.e("ConferenceClientOnePC", "Collate channel empty.");
            return;
        }
        String connectionId = pc.getConnectionId();
        if (TextUtils.isEmpty(connectionId)) {
            OwtLog.e("ConferenceClientOnePC", "Collate connectionId empty.");
        }
        String connectionDirection;
        List<String> sessionIds;
        if (isPublisher) {
            connectionDirection = "in";
            sessionIds = pc.getSessionIds();
        } else {
            connectionDirection = "out";
            sessionIds = pc.getSessionIds();
        }
        if (sessionIds == null || sessionIds.isEmpty()) {
            OwtLog.i("ConferenceClientOnePC", "CollateSessions empty, isPublisher : " + isPublisher);
        }
        JSONObject msgObj = new JSONObject();
        JSONArray options = new JSONArray();
        JSONObject option = new JSONObject();
        JSONArray items = new JSONArray();
        try {
            option.put("connectionId", connectionId);
            option.put("direction", connectionDirection);
            if (sessionIds != null && !sessionIds.isEmpty()) {
                for (String id : sessionIds) {
                    items.put(id);
                }
            } else {
                OwtLog.i("ConferenceClientOnePC", "Collate empty, is pub: " + isPublisher);
            }
            // 当对应的这一个方向没有session时，发送空的item
            if (items.length() == 0) {
                items.put("empty");
            }
            option.put("sessionIds", items);
            options.put(option);
            msgObj.put("options", options);
        } catch (JSONException e) {
            OwtLog.e("ConferenceClientOnePC", "collate err :" + e.getMessage());
        }

        sendMessage("collate", msgObj, response -> {
            Object code = getCallbackArg(0, response);
            if ("ok".equals(code)) {
                pendingCount = 0;
            } else {
                if (collateOnFailureOnly) {
                    pendingCount += 1;
                    if (pendingCount >= 3) {
                        pendingCount = 0;
                    } else {
                        scheduleRecovery(isPublisher);
                    }
                }
            }
        });
    }

    /**
     * Maps ids reported by the server to session ids through the channel whose key matches. Ids
     * matching neither channel are ignored. Uplink session ids are added only once. Nothing is
     * posted when no id resolves.
     */
    public final void dispatchCollatedItems(JSONObject data) {
        String connectionId = data.optString("connectionId");
        if (TextUtils.isEmpty(connectionId)) {
            OwtLog.e("ConferenceClientOnePC", "connectionId empty");
            return;
        }

        JSONArray ids = data.optJSONArray("items");
        if (ids == null || ids.length() == 0) {
            OwtLog.e("ConferenceClientOnePC", "items empty");
            return;
        }
        List<String> collatedTrackIds = new ArrayList<>();
        for (int i = 0; i < ids.length(); i++) {
            String id = ids.optString(i);
            if (TextUtils.isEmpty(id)) {
                continue;
            }
            if (uplinkChannel != null && id.equals(uplinkChannel.key)) {
                String sessionId = uplinkChannel.getSessionId();
                if (!TextUtils.isEmpty(sessionId) && !collatedTrackIds.contains(sessionId)) {
                    collatedTrackIds.add(sessionId);
                }
            } else if (downlinkChannel != null && id.equals(downlinkChannel.key)) {
                String sessionId = downlinkChannel.getSessionId();
                if (!TextUtils.isEmpty(sessionId)) {
                    collatedTrackIds.add(sessionId);
                }
            }
        }
        if (!collatedTrackIds.isEmpty()) {
            workExecutor.post(() -> notifyServerReofferFailed(UplinkTrackPublisher.this, collatedTrackIds));
        }
    }

    /**
     * isBatch selects the "publish" or "subscribe" label used in statistics and customer info.
     * isPublisher is passed to the channel separately.
     */
    public final PeerConnectionChannel2 createPeerConnectionChannel(String connectionId, boolean isPublisher,
                                                                boolean isStartSender, boolean isBatch) {
        eventTracker.track(new PublishEvent((isBatch ? "publish" : "subscribe"), connectionId, "", "", "", "peer connection", trackerExecutor, eventLock));

        PeerConnectionChannel2 pc = new PeerConnectionChannel2(connectionId, clientConfig.rtcConfiguration, isPublisher, isStartSender, this,
                dataChannelMessageEnabled ? this : null, eventTracker, stateHolder, isBatch,
                executorProvider, pcFactory, sessionConfig, isDownlinkAvailable());
        pc.setEndToEndDelayStats(endToEndDelayStats);
        // Marks the channel as running in single-connection mode.
        pc.onePcMode = true;
        pc.setFixDataChannelLeak(sessionConfig.getProperty(OwtSessionConfig.GrayKey.FIX_DATA_CHANNEL_LEAK));
        pc.setCustomerInfo("roomid", getRoomId());
        pc.setCustomerInfo("info", (isBatch ? "conference:publish:onepc" : "conference:subscribe:onepc"));
        if (autoSubscribe2) {
            pc.autoSubscribe = true;
        }
        return pc;
    }

    /**
     * The requestId guards the in-flight flag. A completion for an older request on the same
     * stream leaves a newer in-flight request marked as in flight.
     */
    public final void onBatchSubscribeComplete(final String streamId, final long requestId, final boolean isSubscribe, final boolean success) {
        OwtLog.i("OWT", "Batch-Subscribe complete, streamId=" + streamId + ", requestId=" + requestId
                + ", isSubscribe=" + isSubscribe + ", success=" + success);

        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                synchronized (operationLock) {
                    PendingSubscription pending = pendingCallbacks.get(streamId);
                    if (pending != null) {
                        if (pending.getRequestId() == requestId) {
                            pending.setInFlight(false);
                        }
                        // Clean up if done
                        if (pending.getOps().isEmpty() && !pending.isInFlight()) {
                            pendingCallbacks.remove(streamId);
                        }
                    }
                }

                processSubscribeOps();
            }
        });

        if (isSubscribe) {
            notifyBatchComplete(true, streamId, success);
        }
    }

    /**
     * A channel that has not been created counts as ready. Only an existing channel that is not
     * ready blocks this check.
     */
    @Override
    public boolean isAvailable() {
        if (!batchPublishEnabled) {
            return true;
        }

        if (uplinkChannel != null && !uplinkChannel.ready) {
            return false;
        }
        if (downlinkChannel != null && !downlinkChannel.ready) {
            return false;
        }
        return true;
    }

    /**
     * Set the maximum video bitrate of the publish.
     *
     * @param publicationId       The ID of the publication.
     * @param maxVideoBitrateKbps The maximum bitrate of the video in kbps.
     */
    @Override
    public boolean setVideoMaxBitrate(String publicationId, Integer maxVideoBitrateKbps) {
        if (!batchPublishEnabled) {
            super.setVideoMaxBitrate(publicationId, maxVideoBitrateKbps);
        }

        CheckCondition.DCHECK(publicationId);
        // A null bitrate or one below 1 kbps is rejected before any lookup.
        if (maxVideoBitrateKbps == null || maxVideoBitrateKbps < 1) {
            return false;
        }

        // Only publications recorded in publishedStreams can be changed, and only while an uplink
        // exists.
        if (!publishedStreams.containsKey(publicationId) || uplinkChannel == null) {
            OwtLog.e("OWT", "ConferenceClientOnePC->setVideoMaxBitrate: publish id" + publicationId + " is not valid.");
            return false;
        }
        uplinkChannel.setMaxVideoBitrate(publicationId, maxVideoBitrateKbps);
        return false;
    }

    /**
     * The status must be exactly "ok" or "err". "err" still goes on to parse the per-track
     * details. Any other value, or malformed JSON, fails every request in the batch and returns
     * false.
     */
    public final boolean parseBatchPublishResponse(JSONObject message, List<PublishTrackAck> audioResults,
                                              List<PublishTrackAck> videoResults, List<PublishRequest> requests) {
        try {
            String globalStatus = message.getString("globalStatus");
            if (globalStatus == null || (!globalStatus.equals("ok") && !globalStatus.equals("err"))) {
                handleBatchPublishFailure(2121, "Received batch-publish response don't contain global status.", requests);
                return false;
            }
            JSONArray detailStatus = message.getJSONArray("detailStatus");
            parseDetailStatus(detailStatus, audioResults, videoResults);
        } catch (JSONException e) {
            e.printStackTrace();
            handleBatchPublishFailure(3003, "Batch Publish Resonse's json string is invalid. response  = " + message.toString(), requests);
            return false;
        }
        return true;
    }

    /**
     * Entries missing id, msg, code, origin, origin.type or origin.id are skipped without error.
     * Any type other than "audio" is filed as video.
     */
    public final void parseDetailStatus(JSONArray detailStatus, List<PublishTrackAck> audioResults,
                                   List<PublishTrackAck> videoResults) throws JSONException {
        for (int i = 0; i < detailStatus.length(); i++) {
            JSONObject item = detailStatus.getJSONObject(i);
            if (!item.has("id")) {
                continue;
            }
            String id = item.getString("id");

            if (!item.has("msg")) {
                continue;
            }
            String msg = item.getString("msg");

            if (!item.has("code")) {
                continue;
            }
            int code = item.getInt("code");

            if (!item.has("origin")) {
                continue;
            }

            JSONObject origin = item.getJSONObject("origin");
            if (!origin.has("type")) {
                continue;
            }
            String type = origin.getString("type");

            if (!origin.has("id")) {
                continue;
            }
            String originId = origin.getString("id");

            boolean isAudio = type.equals("audio");
            PublishTrackAck trackResult = new PublishTrackAck(code, msg, id, originId, type);
            if (isAudio) {
                audioResults.add(trackResult);
            } else {
                videoResults.add(trackResult);
            }
        }
    }

    /**
     * The channel is disposed and nulled, so the next processPublishOps builds a new uplink. The
     * queue is copied and cleared before any callbacks run, so an op queued from inside a callback
     * is kept for later.
     */
    public final void onUplinkPcFailure(OwtError err) {
        OwtLog.e("ConferenceClientOnePC", "onUplinkPccFailure : " + err.errorMessage);

        if (uplinkChannel != null) {
            uplinkChannel.dispose();
            uplinkChannel = null;
        }
        connected = false;

        // Notify all pending publishes of failure
        ArrayList<StreamTrackSender> failedOps = new ArrayList<>();
        failedOps.addAll(pendingPublishOps);
        pendingPublishOps.clear();

        for (StreamTrackSender op : failedOps) {
            // Ops that are not publishes are treated here as unpublishes.
            if (op.getStream() != null && op.getPublishCallback() != null) {
                // This is a publish operation
                op.getPublishCallback().onFailure(err);
            } else {
                // This is an unpublish operation
                op.getUnpublishCallback().onFailure(err);
            }
        }
    }

    /**
     * Unlike a full failure, the channel is kept. Setting mainSessionReady makes the next
     * processPublishOps call restartIce on it.
     */
    public final void onUplinkIceRestartFailure(OwtError exception) {
        OwtLog.w("ConferenceClientOnePC", "onUplinkPccIceRestartFailure exception: " + exception);
        connected = false;
        mainSessionReady = true;

        ArrayList<StreamTrackSender> failedOps = new ArrayList<>(pendingPublishOps);
        pendingPublishOps.clear();
        for (StreamTrackSender op : failedOps) {
            if (op.getStream() != null && op.getPublishCallback() != null) {
                // This is a publish operation
                op.getPublishCallback().onFailure(exception);
            } else {
                if (op.getUnpublishCallback() != null) {
                    op.getUnpublishCallback().onFailure(exception);
                }
            }
        }
    }


    public final boolean parseBatchPublishResponseAlt(JSONObject message, List<PublishTrackAck> audioResults,
                                                 List<PublishTrackAck> videoResults,
                                                 List<PublishRequest> requests) {
        try {
            String globalStatus = message.getString("globalStatus");
            if (globalStatus == null || (!globalStatus.equals("ok") && !globalStatus.equals("err"))) {
                handleBatchPublishTrackFailure(2121, "Received batch-publish response don't contain global status.", requests);
                return false;
            }
            JSONArray detailStatus = message.getJSONArray("detailStatus");
            parseDetailStatus(detailStatus, audioResults, videoResults);
        } catch (JSONException e) {
            e.printStackTrace();
            handleBatchPublishTrackFailure(3003, "Batch Publish Resonse's json string is invalid. response  = " + message.toString(), requests);
            return false;
        }
        return true;
    }

    /**
     * Clears the restart flag, then immediately sends anything queued while the uplink was
     * connecting.
     */
    public final void onUplinkReady() {
        OwtLog.i("OWT", "Uplink PCChannel is ready");
        connected = true;
        mainSessionReady = false;
        // Process any pending publishes
        processPublishOps();
    }

    /**
     * Applies the same skipping rules as parseDetailStatus, but collects audio and video into one
     * list.
     */
    public final void parseDetailStatusList(JSONArray detailStatus, List<PublishTrackAck> tracks) throws JSONException {
        for (int i = 0; i < detailStatus.length(); i++) {
            JSONObject item = detailStatus.getJSONObject(i);
            if (!item.has("id")) {
                continue;
            }
            String id = item.getString("id");

            if (!item.has("msg")) {
                continue;
            }
            String msg = item.getString("msg");

            if (!item.has("code")) {
                continue;
            }
            int code = item.getInt("code");

            if (!item.has("origin")) {
                continue;
            }

            JSONObject origin = item.getJSONObject("origin");
            if (!origin.has("type")) {
                continue;
            }
            String type = origin.getString("type");

            if (!origin.has("id")) {
                continue;
            }
            String originId = origin.getString("id");

            tracks.add(new PublishTrackAck(code, msg, id, originId, type));
        }
    }

    /**
     * Drains every queued publish and unpublish op under one request id, then sends them as
     * alternating batches that keep queue order. Must run on the work thread. If the uplink is
     * missing or not yet connected, it starts setup instead and leaves the queue untouched.
     */
    public final void processPublishOps() {
        threadExecutor.checkValidWorkThread();

        if (mcsConfigHelper.getSdkConfig().isOptimizeRepublish()) {
            destroyFailedUplinkIfNeeded();
        }

        if (uplinkChannel != null && connected) {
            // Uplink is connected and ready - process pending operations
            ArrayList<StreamTrackSender> pending = new ArrayList<>();
            final long requestId;
            synchronized (operationLock) {
                // All ops taken in this pass share this id. The counter only advances when at
                // least one op was taken, so an empty pass does not use up an id.
                requestId = nextRequestId;
                while (!pendingPublishOps.isEmpty()) {
                    StreamTrackSender next = pendingPublishOps.get(0);
                    // An op with both a stream and a publish callback is a publish. Anything else
                    // is an unpublish, which needs a non-empty stream id or it is dropped with a
                    // warning.
                    if (next.getStream() != null && next.getPublishCallback() != null) {
                        pending.add(next);
                        pendingPublishOps.remove(0);
                    } else {
                        String pendingUnpublishId = next.getStreamId();
                        if (pendingUnpublishId == null || pendingUnpublishId.isEmpty()) {
                            OwtLog.w("OWT", "Invalid un-publish operation.");
                            pendingPublishOps.remove(0);
                        } else {
                            // Make a sub-list of unpublish operations
                            pending.add(next);
                            pendingPublishOps.remove(0);
                        }
                    }
                }
                // There may not be next request if no pending publish/unpublish operation.
                if (!pending.isEmpty()) {
                    nextRequestId += 1;
                }
            }

            CopyOnWriteArrayList<PublishRequest> publishRequests = new CopyOnWriteArrayList<>();
            CopyOnWriteArrayList<UnpublishRequest> unpublishRequests = new CopyOnWriteArrayList<>();
            for (final StreamTrackSender op : pending) {
                // The same publish test as in the drain loop. Both places must agree, or an op
                // would be sorted into the wrong batch.
                boolean isPublish = op.getStream() != null && op.getPublishCallback() != null;

                final String streamId = op.getStreamId();
                if (isPublish) {
                    // A publish after a run of unpublishes flushes that run first, so the server
                    // sees the ops in queue order. For example, unpub A, unpub B, pub C, unpub D
                    // becomes batchUnpublish2([A,B]), dispatchPublishTracks([C]), then
                    // batchUnpublish2([D]).
                    if (!unpublishRequests.isEmpty()) {
                        batchUnpublish2(unpublishRequests);
                        unpublishRequests.clear();
                    }
                    ActionCallback<ConnectionOperation> publishCallback = new ActionCallback<ConnectionOperation>() {
                        @Override
                        public void onSuccess(ConnectionOperation handle) {
                            // Completion first schedules another pass so ops queued meanwhile get
                            // sent, and only then informs the caller.
                            onBatchPublishComplete(streamId, true, true);
                            if (op.getPublishCallback() != null) {
                                ActionCallbackUtil.onSuccess(op.getPublishCallback(), handle);
                            }
                        }

                        @Override
                        public void onFailure(OwtError owtError) {
                            onBatchPublishComplete(streamId, true, false);
                            if (op.getPublishCallback() != null) {
                                ActionCallbackUtil.onFail(op.getPublishCallback(), owtError);
                            }
                        }
                    };
                    publishRequests.add(new PublishRequest(requestId, op.getStream(), op.getOptions(), publishCallback));
                    continue;
                }

                if (!publishRequests.isEmpty()) {
                    dispatchPublishTracks(publishRequests);
                    publishRequests.clear();
                }

                ActionCallback<ConnectionOperation> unpublishCallback = new ActionCallback<ConnectionOperation>() {
                    @Override
                    public void onSuccess(ConnectionOperation handle) {
                        onBatchPublishComplete(streamId, false, true);
                        if (op.getUnpublishCallback() != null) {
                            ActionCallbackUtil.onSuccess((ActionCallback) op.getUnpublishCallback(), handle);
                        }
                    }

                    @Override
                    public void onFailure(OwtError owtError) {
                        onBatchPublishComplete(streamId, false, false);
                        if (op.getUnpublishCallback() != null) {
                            ActionCallbackUtil.onFail(op.getUnpublishCallback(), owtError);
                        }
                    }
                };
                unpublishRequests.add(new UnpublishRequest(requestId, op.getStream(), unpublishCallback));
            }
            // Flushes the trailing batch. At most one of these lists is non-empty here, because
            // switching type always flushes the other.
            if (publishRequests.size() > 0) {
                dispatchPublishTracks(publishRequests);
            }
            if (unpublishRequests.size() > 0) {
                batchUnpublish2(unpublishRequests);
            }
        } else {
            // Uplink is not connected or being setup, but has pending ops, setup uplink.
            OwtLog.i("ConferenceClientOnePC", "processPublishOps, isUplinkPCCReady " + connected
                    + ", uplinkIceRestartFailed " + (mainSessionReady));
            // The new uplink is built from the first queued publish. A queue with only unpublishes
            // does not create an uplink.
            if (uplinkChannel == null) {
                LocalStream stream = null;
                String mediaStreamId = "";
                TrackConfig options2 = null;
                boolean isPublish = false;
                synchronized (operationLock) {
                    for (StreamTrackSender publishOp : pendingPublishOps) {
                        isPublish = publishOp.getStream() != null
                                && publishOp.getPublishCallback() != null;
                        mediaStreamId = publishOp.getStream().id();
                        if (isPublish) {
                            options2 = publishOp.getOptions();
                            stream = publishOp.getStream();
                            break;
                        }
                    }
                }
                if (isPublish) {
                    initUplinkPcChannel(stream, options2, mediaStreamId);
                }
            } else if (mainSessionReady) {
                mainSessionReady = false;
                uplinkChannel.restartIce(true /*isPublisher*/);
            }
        }
    }

    @Override
    public void cancelPublishAsync(final LocalStream stream) {
        if (!batchPublishEnabled) {
            super.cancelPublishAsync(stream);
            return;
        }

        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                // A null callback means the caller gets no result for this cancel.
                LocalStreamCallbackHolder unpublishHolder = new LocalStreamCallbackHolder(stream, null /*callback*/);
                ArrayList<LocalStreamCallbackHolder> unpublishHolders = new ArrayList<>();
                unpublishHolders.add(unpublishHolder);
                batchUnpublish(unpublishHolders);
            }
        });
    }

    public final boolean parseBatchPublishResponseAlt2(JSONObject message, List<PublishTrackAck> audioResults,
                                                  List<PublishTrackAck> videoResults,
                                                  List<PublishRequest> requests) {
        try {
            String globalStatus = message.getString("globalStatus");
            if (globalStatus == null || (!globalStatus.equals("ok") && !globalStatus.equals("err"))) {
                handleUpdatePublishTrackFailure(2121, "Received batch-publish response don't contain global status.", requests);
                return false;
            }
            JSONArray detailStatus = message.getJSONArray("detailStatus");
            parseDetailStatus(detailStatus, audioResults, videoResults);
        } catch (JSONException e) {
            e.printStackTrace();
            handleUpdatePublishTrackFailure(3003, "Batch Publish Resonse's json string is invalid. response  = " + message.toString(), requests);
            return false;
        }
        return true;
    }

    /**
     * Sends at most one op per stream at a time. A stream whose previous request is still in
     * flight is skipped until onBatchSubscribeComplete clears its flag.
     */
    public final void processSubscribeOps() {
        threadExecutor.checkValidWorkThread();
        if (downlinkChannel != null && downlinkReady) {
            final ArrayList<SubscribeItem> batch = new ArrayList<>();
            final long requestId;
            synchronized (operationLock) {
                requestId = nextRequestId;
                for (Iterator<Map.Entry<String, PendingSubscription>> it = pendingCallbacks.entrySet().iterator(); it.hasNext(); ) {
                    Map.Entry<String, PendingSubscription> entry = it.next();
                    PendingSubscription pendingData = entry.getValue();
                    // Each sent op is stamped with this pass's request id. A later completion only
                    // clears the in-flight flag when its id matches.
                    if (!pendingData.isInFlight()) {
                        List<SubscribeItem> ops = pendingData.getOps();
                        if (!ops.isEmpty()) {
                            batch.add(ops.remove(0));
                            pendingData.setInFlight(true);
                            pendingData.setRequestId(requestId);
                        } else {
                            // Entries with no ops left and nothing in flight are removed here,
                            // keeping the map limited to streams with outstanding work.
                            it.remove();
                        }
                    }
                }
                if (!batch.isEmpty()) {
                    nextRequestId += 1;
                }
            }
            if (!batch.isEmpty()) {
                subscribeStreams(batch, requestId);
            }
        } else {
            OwtLog.i("ConferenceClientOnePC", (new StringBuilder()).append("processSubscribeOps, isDownlinkPCCReady ").append(downlinkReady).append(", downlinkIceRestartFailed ").append(downlinkIceRestartFailed).toString());
            // No downlink yet: the first queued op that has both a remote stream and a callback
            // supplies the options for creating it.
            if (downlinkChannel == null) {
                boolean hasOutOps = false;
                SubscribeOptions options = null;
                Iterator<Map.Entry<String, PendingSubscription>> it = pendingCallbacks.entrySet().iterator();
                while (it.hasNext()) {
                    for (SubscribeItem subscribeItem : it.next().getValue().getOps()) {
                        hasOutOps = subscribeItem.getStream() != null && subscribeItem.getCallback() != null;
                        if (hasOutOps) {
                            options = subscribeItem.getOptions();
                            break;
                        }
                    }
                }
                if (hasOutOps) {
                    initDownlinkPcChannel(options);
                }
            } else if (downlinkIceRestartFailed) {
                downlinkIceRestartFailed = false;
                downlinkChannel.restartIce(false);
            }
        }
    }

    @Override
    public void postSubscribe(final RemoteStreamInfo remoteStream, SubscribeOptions streamDescriptor,
                               final ActionCallback<PublishResult> callback) {
        if (!batchPublishEnabled) {
            super.postSubscribe(remoteStream, streamDescriptor, callback);
            return;
        }

        // The remote stream is recorded before the subscribe is queued. A wrong room status fails
        // the callback and records an error event.
        CheckCondition.RCHECK(remoteStream);
        if (!isRoomStatus(OwtSessionClient.ConnectionState.CONNECTED)) {
            notifyFailure(callback, new OwtError("Wrong room status."));
            eventTracker.track(new CommonErrorEvent("error", "subscribe", "0", "Wrong room status."));
            return;
        }

        addRemoteStream(remoteStream);
        subscribeBatch(Collections.singletonList(new CallbackBundle(remoteStream, streamDescriptor, callback)));
    }

    /**
     * The uplink is released only when a publish is waiting, ICE has failed, and no restart is in
     * progress. The next processPublishOps pass then creates a fresh uplink for that publish.
     */
    public final void destroyFailedUplinkIfNeeded() {
        threadExecutor.checkValidWorkThread();
        if (uplinkChannel != null) {
            boolean hasPublishOp = false;
            synchronized (operationLock) {
                for (StreamTrackSender publishOp : pendingPublishOps) {
                    if (publishOp.getStream() != null && publishOp.getPublishCallback() != null) {
                        hasPublishOp = true;
                        break;
                    }
                }
            }

            if (hasPublishOp && uplinkChannel.isIceFailed() && !uplinkChannel.isIceRestarting()) {
                OwtLog.i("OWT", "ConferenceClientOnePC: destroy the ice failed uplink pcc.");
                releaseMainSession();
            }
        }
    }

    // ---- from UplinkTrackPublisher.8.java ----
  /**
   * Delay in milliseconds before collating sessions after a failure: 10 * 1000 = 10,000.
   */
  private static final int RECOVERY_DELAY_MS = 10 * 1000;
  public boolean batchPublish;
  public boolean subSsrcGroupEnabled;
  public boolean secondarySessionReady;
  public int pendingTrackCount;
  public List<Integer> mediaTypes = new ArrayList<>();
  public boolean enableSubVideoProfile = false;
  public final Map<String, Boolean> audioMuteStates = new ConcurrentHashMap<>();
  public final Map<String, Float> audioVolumes = new ConcurrentHashMap<>();
  public long lastUpdateTime = 0L;
  public boolean recoveryPending = false;

  public final void subscribeStreams(List<SubscribeItem> subscriptionList, long requestId) {
    ArrayList<RequestTask> subscribeTasks = new ArrayList<>();
    ArrayList<SubscribeItem> unsubscribeTasks = new ArrayList<>();
    ArrayList<RequestTask> l5RequestList = new ArrayList<>();
    // Entries with both stream and callback are subscribes. The rest are unsubscribes by stream
    // id, and those with an empty id are dropped without any callback.
    for (final SubscribeItem entry : subscriptionList) {
      if (entry.getStream() != null && entry.getCallback() != null) {
        final String streamId = entry.getStream().id();
        ActionCallback<PublishResult> internalCb = new ActionCallback<PublishResult>() {
          public void onSuccess(PublishResult result) {
            // Batch bookkeeping runs before the caller's callback, on both success and failure.
            onBatchSubscribeComplete(streamId, requestId, true, true);
              if (mcsConfigHelper.getSignalConfig().enableLinkClient()) {
                  startCursorChannel(entry.getStream().origin(),
                          entry.getStream().getStreamSourceInfo().videoSourceInfo);
              }
            if (entry.getCallback() != null) {
              ActionCallbackUtil.onSuccess(entry.getCallback(), result);
            }

          }

          public void onFailure(OwtError error) {
            onBatchSubscribeComplete(streamId, requestId, true, false);
            if (entry.getCallback() != null) {
              ActionCallbackUtil.onFail(entry.getCallback(), error);
            }

          }
        };
        String logId = streamId;
        // Special subscribes for simultaneous interpretation go into their own batch.
        if (mcsConfigHelper.getAudioTransportConfig().isSupportSimultaneousInterpretation()
            && isAudioMixerEnabled()
            && entry.getOptions() != null
            && entry.getOptions().simultaneousInterpretation) {
          l5RequestList.add(new RequestTask(requestId, entry.getStream(), entry.getOptions(), internalCb));
          OwtLog.i("ConferenceClientOnePC", "Batch-Subscribe add special subscribe request, streamId: "+logId+", requestid: "+requestId);
        } else {
          subscribeTasks.add(new RequestTask(requestId, entry.getStream(), entry.getOptions(), internalCb));
        }
      } else {
        final String streamId = entry.getStreamId();
        if (!TextUtils.isEmpty(streamId)) {
          ActionCallback<Void> unsubscribeInternalCb = new ActionCallback<Void>() {
            public void onSuccess(Void result) {
              onBatchSubscribeComplete(streamId, requestId, false, true);
              if (entry.getUnsubscribeCallback() != null) {
                ActionCallbackUtil.onSuccess(entry.getUnsubscribeCallback(), result);
              }

            }

            public void onFailure(OwtError error) {
              onBatchSubscribeComplete(streamId, requestId, false, false);
              if (entry.getUnsubscribeCallback() != null) {
                ActionCallbackUtil.onFail(entry.getUnsubscribeCallback(), error);
              }

            }
          };
          unsubscribeTasks.add(new SubscribeItem(streamId, requestId, unsubscribeInternalCb));
          if (mcsConfigHelper.getAudioTransportConfig().isFix61363094()) {
            audioMuteStates.remove(streamId);
          }

          if (mcsConfigHelper.getSignalConfig().enableLinkClient()) {
            RemoteStreamInfo stream = null;
            if (entry.getStream() != null) {
              stream = entry.getStream();
            } else if (roomInfo != null) {
              if (roomInfo.indexed) {
                stream = roomInfo.findStream(streamId);
              } else {
                Iterator<RemoteStreamInfo> streamIterator = roomInfo.remoteStreams.iterator();

                while(streamIterator.hasNext()) {
                  RemoteStreamInfo s = streamIterator.next();
                  if (s.id().equals(streamId)) {
                    stream = s;
                    break;
                  }
                }
              }
            }

            if (stream != null) {
              stopCursorChannel(stream.origin(),
                      stream.getStreamSourceInfo().videoSourceInfo);
            }
          }
        }
      }
    }

    // Order: regular subscribes, then unsubscribes, then the special-subscribe batch last.
    if (!subscribeTasks.isEmpty()) {
      batchSubscribe(subscribeTasks);
    }

    if (!unsubscribeTasks.isEmpty()) {
      batchUnSubscribe(unsubscribeTasks);
    }

    if (mcsConfigHelper.getAudioTransportConfig().isSupportSimultaneousInterpretation()
        && isAudioMixerEnabled()
        && !l5RequestList.isEmpty()) {
      batchSubscribe(l5RequestList);
    }
  }

  public final boolean isDownlinkReady() {
    ConferenceSession room = roomInfo;
    return room != null && room.active;
  }

  public final void updatePublication(
      final String streamId, final MediaConstraints.TrackKind mediaType, final boolean isDefaultTrack,
      final TrackConfig trackConfig, final ActionCallback<ConnectionOperation> callback,
      final ConnectionOperation operation) {
    // Track-level updates exist only in batch mode.
    if (!batchPublishEnabled) {
      notifyFailure(callback, new OwtError("Not supported for multi pc."));
      return;
    }
    threadExecutor.checkValidWorkThread();
    CheckCondition.DCHECK(streamId);
    LogUtils.appendAndLog(new StringBuilder()
        .append("ConferenceClientOnePC: updatePublication, stream id: ")
        .append(streamId)
        .append(", target track kind: ")
        .append(mediaType.kind)
        .append(", original track kind: "), trackConfig.trackKind.kind, "OWT");
    if (signalingChannel == null) {
      notifyFailure(callback, new OwtError(3001, "Conference server is not connected."));
    } else if (this.findUplinkChannel(streamId) == null
        || mediaType == MediaConstraints.TrackKind.AUDIO_AND_VIDEO) {
      notifyFailure(callback,
          new OwtError(3001, "Invalid session id or track kind."));
    } else if (isDefaultTrack) {
      updatePublishTrack(streamId, mediaType, trackConfig,
          new ActionCallback<ConnectionOperation>() {
            public void onSuccess(ConnectionOperation result) {
              // If the operation was stopped meanwhile, the result is dropped and the callback is
              // not called.
              if (operation != null && !operation.isStopped()) {
                if (mediaType == MediaConstraints.TrackKind.AUDIO) {
                  operation.audioPublicationId = result.audioPublicationId;
                  LogUtils.appendAndLog(new StringBuilder().append(
                      "ConferenceClientOnePC: set audio pub id "),
                      operation.audioPublicationId, "OWT");
                } else if (mediaType == MediaConstraints.TrackKind.VIDEO) {
                  operation.videoPublicationId = result.videoPublicationId;
                  LogUtils.appendAndLog(new StringBuilder().append(
                          "ConferenceClientOnePC: set video pub id "),
                      operation.videoPublicationId, "OWT");
                }

                postSuccess(callback, operation);
              } else {
                OwtLog.i("OWT",
                    "ConferenceClientOnePC: UpdatePublication: publication stopped.");
              }

            }

            public void onFailure(OwtError error) {
              notifyFailure(callback, error);
            }
          });
    } else {
      unPublishTrack(streamId, mediaType, new ActionCallback<ConnectionOperation>() {
        public void onSuccess(ConnectionOperation result) {
          if (operation != null && !operation.isStopped()) {
            if (mediaType == MediaConstraints.TrackKind.AUDIO) {
              operation.audioPublicationId = null;
            } else if (mediaType == MediaConstraints.TrackKind.VIDEO) {
              operation.videoPublicationId = null;
            }

            postSuccess(callback, operation);
          } else {
            OwtLog.i("OWT",
                "ConferenceClientOnePC: UpdatePublication: publication stopped.");
          }

        }

        public void onFailure(OwtError error) {
          notifyFailure(callback, error);
        }
      });
    }
  }

  @Override
  public void onSignalMessage(JSONObject message) {
    if (batchPublishEnabled) {
      try {
        // Messages without a connectionId are ignored.
        if (!message.has("connectionId")) {
          return;
        }

        final String connectionId = message.getString("connectionId");
        if (connectionId == null) {
          return;
        }

        // Uplink and downlink are checked separately, so a shared connection id releases both
        // sessions.
        if (uplinkChannel != null && uplinkChannel.getConnectionId().equals(connectionId)) {
          releaseMainSession();
        }

        if (downlinkChannel != null && downlinkChannel.getConnectionId().equals(connectionId)) {
          releaseSecondarySession();
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void subscribeBatch(final List<CallbackBundle> requestList) {
    if (!batchPublishEnabled) {
      super.subscribeBatch(requestList);
    } else {
      // A null or empty list is ignored, with no callback.
      if (requestList == null) {
        return;
      } else if (requestList.size() == 0){
        return;
      }

      ArrayList<SubscribeItem> subscriptionList = new ArrayList<SubscribeItem>();

      for (final CallbackBundle request : requestList) {
        final RemoteStreamInfo stream = request.getRequest();
        // With this gray key on, each remote stream is bound to the pcc executor before it is
        // queued.
        if (sessionConfig.getProperty(OwtSessionConfig.GrayKey.FIX_ONEPC_SUB_STREAM_THREAD_ISSUE)) {
          stream.setExecutor(executorProvider.providePccExecutor());
        }
        SubscribeItem entry = new SubscribeItem(
            stream, request.getOptions(),
            request.getCallback(), null);
        subscriptionList.add(entry);
      }

      processSubscriptionUpdates(subscriptionList);
    }
  }

  public final boolean isDownlinkAvailable() {
    // Requires both the sub ssrc group switch and an available room. Otherwise buildMediaSection
    // falls back to the full video track info.
    if (subSsrcGroupEnabled) {
      ConferenceSession room = roomInfo;
      if (room != null && room.isAvailable()) {
        return true;
      }
    }
    return false;
  }

  public final void recoverAudioSettings() {
    OwtLog.i("OWT", "ConferenceClientImpl::recoverCurrentAudioStreamSetting");

    for(Map.Entry<String, Float> volumeEntry : audioVolumes.entrySet()) {
      setVolume(volumeEntry.getKey(), volumeEntry.getValue());
    }

    for(Map.Entry<String, Boolean> muteEntry : audioMuteStates.entrySet()) {
      setVideoEnabled(muteEntry.getKey(), muteEntry.getValue());
    }
  }

  @Override
  public void reset() {
    if (!batchPublishEnabled) {
      super.reset();
    } else {
      // The one-pc switch and BBR are turned off on the SDK thread before the base reset and local
      // state reset run.
      runOnSdkThread(new Runnable() {
        public void run() {
          mcsConfig.updateGraySwitchKey("enable_one_pc_webrtc", false);
          mcsConfigHelper.enableBbrWebrtc(false);
          UplinkTrackPublisher.super.reset();
          resetState();
        }
      });
    }
  }

  public final String buildMediaSection(
      JSONObject tracksRep,
      List<PeerConnection.RTCTrackInfo> tracksHolder,
      SubscribeOptions subOpts,
      StreamDescriptor descriptor
  ) {
    RemoteStreamInfo stream = descriptor.getMediaInfo();
    String retSdpDescription = "";

    // New entries are appended to any existing audio and video arrays, so calling this once per
    // stream builds one combined media object.
    JSONObject media = tracksRep.optJSONObject("media");
    if (media == null) {
      media = new JSONObject();
    }

    JSONArray audioArray;

    // Audio is left out only when options are given without audio options. Null options subscribe
    // to both audio and video.
    if (subOpts != null && subOpts.audioOptions == null){
      retSdpDescription = retSdpDescription + "audio:" + false + "/";
    } else {
      audioArray = media.optJSONArray("audio");
      if (audioArray == null) {
        audioArray = new JSONArray();
      }

      PeerConnection.RTCTrackInfo audioTrack = new PeerConnection.RTCTrackInfo();
      audioTrack.setDirection(2);
      audioTrack.setMediaType(0);
      audioTrack.setStreamId(stream.id());
      // Audio tracks are selective while selective audio is on, except special subscribes when
      // interpretation is supported.
      if (this.isAudioMixerEnabled()) {
        audioTrack.setSelectiveTrack(true);
        if (this.mcsConfigHelper.getAudioTransportConfig().isSupportSimultaneousInterpretation()
            && subOpts != null
            && subOpts.simultaneousInterpretation) {
          audioTrack.setSelectiveTrack(false);
        }
      }
      PeerConnection.StreamParams audioStreamParams = audioTrack.getStreamParams();
      audioStreamParams.setId(stream.audioTrackId());
      audioStreamParams.setStreamIds(Collections.singletonList(stream.msId()));
      audioStreamParams.setGroupId("");
      audioStreamParams.setCname("");
      JSONObject audioMediaJson = new JSONObject();
      try {
        audioMediaJson.put("from", stream.id());

        if(this.mcsConfigHelper.getSdkConfig().isEnableRoomInfoPieces()){
          audioMediaJson.put("trackId", stream.originAudioTrackId());
        }

        JSONArray ssrcGrp = new JSONArray();
        this.setupRemoteTracks(ssrcGrp, audioTrack, stream);
        audioMediaJson.put("ssrcGroup", ssrcGrp);
        JSONObject audioFormatJson = new JSONObject();
        if (this.putAudioCodecInfo(audioFormatJson, subOpts)) {
          audioMediaJson.put("format", audioFormatJson);
        }

        tracksHolder.add(audioTrack);
        audioArray.put(audioMediaJson);

        media.put("audio", audioArray);
      } catch (JSONException e) {
        CheckCondition.DCHECK(e);
      }

      retSdpDescription = retSdpDescription + "audio:" + true + "/";
    }

    if (subOpts != null && subOpts.videoOptions == null){
      retSdpDescription = retSdpDescription + "video:" + false + "/";
    } else {
      JSONArray videoArray = media.optJSONArray("video");
      if (videoArray == null) {
        videoArray = new JSONArray();
      }

      JSONObject videoMediaJson = new JSONObject();
      PeerConnection.RTCTrackInfo videoTrack = new PeerConnection.RTCTrackInfo();
      videoTrack.setDirection(2);
      videoTrack.setMediaType(1);
      videoTrack.setStreamId(stream.id());
      PeerConnection.StreamParams videoStreamParams = videoTrack.getStreamParams();
      videoStreamParams.setId(stream.videoTrackId());
      videoStreamParams.setStreamIds(Collections.singletonList(stream.msId()));
      videoTrack.getStreamParams().setGroupId("");
      videoTrack.getStreamParams().setCname("");

      try {
        videoMediaJson.put("from", stream.id());

        if(this.mcsConfigHelper.getSdkConfig().isEnableRoomInfoPieces()){
          videoMediaJson.put("trackId", stream.originVideoTrackId());
        }

        // videoOptions is non-null here, because this branch is reached only when subOpts is null
        // or has video options.
        if (subOpts != null) {
          // Hardware is preferred unless a screencast is subscribed with screen-share
          // optimization.
          boolean preferHw =
              stream.getContentType() != RemoteStream.VideoContentType.Screencast
              || !subOpts.videoOptions.isScreenShareOptimized();
          JSONObject vp = subOpts.videoOptions.toParameters(preferHw, enableSubVideoProfile);
          videoMediaJson.put("parameters", vp);
        }

        if (stream.getContentType() == RemoteStream.VideoContentType.Screencast
            && mcsConfigHelper.getSdkConfig().isEnableScreenTranscoding()) {
          videoMediaJson.put("supportLowFps", true);
        }

        // Without a sub ssrc group the full video track info is used for the ssrc groups.
        PeerConnection.RTCTrackInfo videoTrackCtrl = null;
        if (!isDownlinkAvailable() ||
            !this.appendSubSsrcGroup(videoMediaJson, descriptor,
                videoTrack, mcsConfigHelper.getVideoFecConfig().isEnableFec())) {
          videoTrackCtrl = videoTrack;
        }

        JSONArray videoSsrcGroup = new JSONArray();
        this.setupVideoTracks(videoSsrcGroup, videoTrackCtrl, stream);
        videoMediaJson.put("ssrcGroup", videoSsrcGroup);
        if (isTranscodingEnabled()) {
          JSONObject videoFormatJson = new JSONObject();
          if (this.putVideoFormat(videoFormatJson, subOpts, stream)) {
            videoMediaJson.put("format", videoFormatJson);
          }
        }

        videoArray.put(videoMediaJson);
        media.put("video", videoArray);
      } catch (JSONException e) {
        CheckCondition.DCHECK(e);
      }

      tracksHolder.add(videoTrack);
      // Example return value: "audio:true/video:<content value>/resolution:640*360/". With null
      // options there is no resolution part and no trailing slash.
      retSdpDescription = retSdpDescription + "video:" + stream.getContentType().getValue() ;

      if (subOpts != null) {
        StringBuilder videoResolutionDescription = new StringBuilder(100);
        videoResolutionDescription.append("/resolution:");
        videoResolutionDescription.append(subOpts.videoOptions.getWidth()).append("*").append(subOpts.videoOptions.getHeight());
        videoResolutionDescription.append("/");
        retSdpDescription = retSdpDescription + videoResolutionDescription;
      }
    }

    try {
      tracksRep.put("media", media);
    } catch (JSONException ignored) {}

    return retSdpDescription;
  }

  public final void scheduleRecovery(final boolean isMainPcc) {
    // publishActive ensures only one collate is pending at a time. It is cleared just before
    // collating, so a new failure can schedule the next round.
    if (isDownlinkReady() && collateOnFailureOnly && !publishActive) {
      publishActive = true;
      postDelayed(new Runnable() {
        public void run() {
          publishActive = false;
          collateSessions(isMainPcc);
        }
      }, RECOVERY_DELAY_MS);
    }
  }

  @Override
  public void cleanupOnStreamRemoved(String msg) {
    if (batchPublishEnabled) {
      // The removed stream's ssrc map is pushed to the downlink before the base class cleans up.
      // An empty or absent map sends nothing.
      if (isAudioMixerEnabled() && downlinkChannel != null) {
        Map<Long, Long> ssrcNumbers = this.roomInfo.streamSsrcMap.get(msg);
        if (ssrcNumbers != null && ssrcNumbers.size() > 0) {
          HashMap<String, Map<Long, Long>> ssrcMap = new HashMap<>();
          ssrcMap.put(msg, ssrcNumbers);
          this.downlinkChannel.updateSsrcs(ssrcMap);
        }
      }
    }

    super.cleanupOnStreamRemoved(msg);
  }

  public final void enqueuePublishOperations(List<StreamTrackSender> batch) {
    boolean itemsPresent;
    synchronized(operationLock) {
      // The flag is true when the queue was empty before this batch. Only that first batch
      // schedules a drain on the SDK thread; later batches join the queue that drain will process.
      itemsPresent = pendingPublishOps.isEmpty();
      OwtLog.i("OWT", "ConferenceClientOnePC: needSendNotification = " + itemsPresent + ", mPublishOperations size = " + pendingPublishOps.size() + ", publishOperationList size = " + batch.size());
      pendingPublishOps.addAll(batch);
    }

    if (itemsPresent) {
      runOnSdkThread(new Runnable() {
        public void run() {
          processPublishOps();
        }
      });
    }

  }

  public final synchronized void handleBatchPublish(JSONObject body, final List<PublishRequest> jobList) throws JSONException {
    // The flag is a one-shot gate. It is cleared only once every job is ready, so this method can
    // be called repeatedly and sends at most one batch-publish per batch.
    if (!this.batchPublishing) {
      return;
    }
    for (PublishRequest job : jobList) {
      // One job that is not ready ends the call with no send. A later call after that job is ready
      // sends the batch.
      if (!job.isReady()) {
        return;
      }
    }

    this.batchPublishing = false;
    // Success needs "ok" plus a second JSONObject argument. Any other reply fails every job with
    // 3003. An exception inside the success handler is only logged, and the failure path does not
    // run.
    this.sendMessage("batch-publish", body, args -> {
      if ("ok".equals(getCallbackArg(0, args)) && args.length >= 2) {
        try {
          handleBatchPublishSuccess(jobList, (JSONObject) args[1]);
          return;
        } catch (Exception e) {
          OwtLog.e("OWT", "handleBatchPublish err : " + e.getMessage());
          return;
        }
      }
      handleBatchPublishFailure(3003, "Received batch-publish response is not ok.", jobList);
    });
  }

  public final void failPendingCallbacks(String id, String error, boolean throwError) {
    Logging.e("ConferenceClientOnePC", "onErrorInner: id = " + id + ", error = " + error);
    if (id == null) {
      OwtLog.e("ConferenceClientOnePC", "can't find pcchannel for id is not valid.");
    } else {
      // A closed ICE state is ignored while the matching connection has not become ready yet.
      // Other errors are still handled.
      boolean closed = PeerConnectionChannel2.ICE_STATE_CLOSED.equals(error);
      final boolean isUplinkPcc;
      if (uplinkChannel != null && id.equals(uplinkChannel.key)) {
        isUplinkPcc = true;
        if (!connected && closed) {
          OwtLog.i("ConferenceClientOnePC", "Error of iceConnectionStateClosed  return for uplinkPCC is not ready.");
          return;
        }
      } else {
        // An id that matches neither channel key is logged and dropped.
        if (downlinkChannel == null || !id.equals(downlinkChannel.key)) {
          OwtLog.e("ConferenceClientOnePC", "can't find pcchannel for id = " + id + ".");
          return;
        }
        isUplinkPcc = false;
        if (!downlinkReady && closed) {
          OwtLog.i("ConferenceClientOnePC", "Error of iceConnectionStateClosed  return for downlinkPCC is not ready.");

          return;
        }
      }

      final OwtError failure = new OwtError(8001, error);
      workExecutor.execute(new Runnable() {
        public void run() {
          if (isUplinkPcc) {
            // A recoverable channel in batch mode is prepared for recovery and routed to the
            // ICE-restart path. Otherwise the channel is treated as failed.
            if(batchPublish && uplinkChannel.isRecoverable()){
              uplinkChannel.prepareRecovery();
              onUplinkIceRestartFailure(failure);
            } else {
              onUplinkPcFailure(failure);
            }
          } else if(batchPublish && downlinkChannel.isRecoverable()){
            downlinkChannel.prepareRecovery();
            onDownlinkIceRestartFailure(failure);
            // After a downlink restart, the stored volumes and mute states are applied again.
            if(mcsConfigHelper.getAudioTransportConfig().isFix61363094()){
              recoverAudioSettings();
            }
          } else {
            onDownlinkPccFailure(failure);
          }

        }
      });
    }
  }

  public final void processSubscriptionUpdates(List<SubscribeItem> requests) {
    ArrayList<SubscribeItem> cancelledItems = new ArrayList<>();

    boolean itemsPresent;
    synchronized(operationLock) {
      itemsPresent = false;
      for(SubscribeItem entry: requests) {
        final String streamId = entry.getStreamId();
        // Entries without a stream id cannot be keyed, so they are dropped without any callback.
        if (streamId == null || streamId.isEmpty()) {
          continue;
        }
        boolean isNewItem = entry.getStream() != null && entry.getCallback() != null;
        PendingSubscription mgr = pendingCallbacks.get(streamId);
        if (mgr == null) {
          mgr = new PendingSubscription();
          pendingCallbacks.put(streamId, mgr);
        }
        // An entry without both stream and callback is an unsubscribe. It cancels everything still
        // queued for that stream and is then queued itself, so the last request for a stream wins.
        if (!isNewItem) {
          cancelledItems.addAll(mgr.getOps());
          mgr.clear();
        }
        mgr.add(entry);
        if (!mgr.isEmpty()) {
          itemsPresent = true;
        }
      }
    }

    // Cancelled callers are told outside the lock, with code 0 and "Cancelled", using whichever
    // callback matches their entry kind.
    for(SubscribeItem cancelled: cancelledItems) {
      if (cancelled.getStream() != null && cancelled.getCallback() != null) {
        notifyFailure(cancelled.getCallback(), new OwtError(0, "Cancelled"));
      } else {
        notifyFailure(cancelled.getUnsubscribeCallback(), new OwtError(0, "Cancelled"));
      }
    }

    if (itemsPresent) {
      // pendingTrackCount is the delay in milliseconds before the queue is processed. Zero or less
      // runs it on the SDK thread without delay.
      int delay = pendingTrackCount;
      if (delay > 0) {
        postDelayed(new Runnable() {
          public void run() {
            processSubscribeOps();
          }
        }, delay);
      } else {
        runOnSdkThread(new Runnable() {
          public void run() {
            processSubscribeOps();
          }
        });
      }
    }

  }

  public final synchronized void sendBatchPublishTrack(JSONObject body, final List<PublishRequest> jobList) throws JSONException {
    OwtLog.i("OWT", "sendSignalBatchPublishTrack start.");
    // Same gate as handleBatchPublish: it returns unless batchPublishing is set and every job is
    // ready. The flag is cleared before sending, so one batch goes out once.
    if (!this.batchPublishing) {
      return;
    }
    for (PublishRequest job : jobList) {
      if (!job.isReady()) {
        return;
      }
    }

    this.batchPublishing = false;
    this.sendMessage("batch-publish", body, data -> {
      OwtLog.i("ConferenceClientOnePC", "sendSignalBatchPublishTrack\uff1a OnBatchPublishAck: " + Arrays.toString(data));
      if ("ok".equals(getCallbackArg(0, data)) && data.length >= 2) {
        try {
          handleBatchPublishTrackSuccess(jobList, (JSONObject) data[1]);
          return;
        } catch (Exception e) {
          OwtLog.e("OWT", "sendSignalBatchPublishTrack\uff1a handleBatchPublish err : " + e.getMessage());
          return;
        }
      }
      handleBatchPublishTrackFailure(3003, "Received batch-publish response is not ok.", jobList);
    });
  }

  @Override
  public void publishStream(ILocalStream stream, TrackConfig trackConfig, ActionCallback<ConnectionOperation> callback) {
    if (!batchPublishEnabled) {
      super.publishStream(stream, trackConfig, callback);
    } else {
      // maxBitrate is filled with the default only when unset. A single stream is sent as a batch
      // of one.
      if (trackConfig != null && trackConfig.maxBitrate == null) {
        trackConfig.maxBitrate = VideoEncodingParameters.maxBitrate;
      }

      LocalStreamHolder streamHolder = new LocalStreamHolder((LocalStream) stream, trackConfig, callback);
      ArrayList<LocalStreamHolder> streamList = new ArrayList<>();
      streamList.add(streamHolder);
      publishBatch(streamList);
    }
  }

  public final int generateRequestId() {
    int result;
    do {
      do {
        // Draws from 0 to 999,999,999, which fits in an int. Zero is redrawn, and so is any id
        // already in mediaTypes, so each returned id is unique among those issued here.
        result = (int)(Math.random() * 1000000000.0D);
      } while(result == 0);
    } while(mediaTypes.contains(result));

    // Ids are added and never removed here, so the uniqueness check covers every id issued so far.
    mediaTypes.add(result);
    return result;
  }

  public final void batchUnpublish(final JSONObject body, final List<UnpublishRequest> publishRequestList) {
    // A reply that is not "ok" with a second JSONObject argument fails every request with 3003. An
    // exception in the success handler is only logged.
    this.sendMessage("batch-unpublish", body, data -> {
      if ("ok".equals(getCallbackArg(0, data)) && data.length >= 2) {
        try {
          handleBatchUnPublishSuccess(publishRequestList, (JSONObject) data[1]);
          return;
        } catch (Exception e) {
          OwtLog.e("OWT", "handleBatchUnPublish err : " + e.getMessage());
          return;
        }
      }
      failBatchUnpublish(3003, "Received batch-publish response is not ok.", publishRequestList);
    });
  }

    // ---- from UplinkTrackPublisher.9.java ----
    private static final String TAG2 = "OWT";

    public long sequenceCounter2 = 0;
    public boolean downlinkRecoverable;

    public boolean audioMuted = false;

    @Override
    public void setVideoEnabled(final String streamId, final boolean enabled) {
        if (!batchPublishEnabled) {
            super.setVideoEnabled(streamId, enabled);
            return;
        }
        // The state is recorded before the channel lookup, so it is kept even when the stream has
        // no channel or SSRC yet.
        if (mcsConfigHelper.getAudioTransportConfig().isFix61363094()) {
            audioMuteStates.put(streamId, enabled);
        }
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                PeerConnectionChannel2 pc = getChannelForStream(streamId);
                if (pc != null) {
                    long ssrc = pc.getAudioSsrc(streamId);
                    // An SSRC of 0 means the stream has no audio receive stream on this channel.
                    if (ssrc == 0) {
                        OwtLog.e(TAG, "Audio receive stream not found, sessionId : " + streamId);
                        return;
                    }
                    try {
                        // The SSRC is narrowed to int, which keeps its low 32 bits.
                        getAudioDeviceControl().enableStreamVadChangedNotifier((int) ssrc, streamId, enabled);
                        OwtLog.i(TAG2,"EnableStreamVadChangedNotifier, session id: " + streamId + ", enable: " + enabled);
                    } catch (Exception e) {
                        OwtLog.e(TAG2,"fail to EnableStreamVadChangedNotifier, " + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Config is re-read on each connection, so these flags may change between connections.
     */
    @Override
    public void onConnectionHook() {
        OnePCConfig onePCConfig = mcsConfigHelper.getOnePCConfig();
        batchPublishEnabled = onePCConfig.isEnableOnePC();
        batchEnabled = onePCConfig.isEnablePubSubCompleteStatistics();
        batchPending = onePCConfig.isFixFailover();
        downlinkRecoverable = onePCConfig.isFixSrtpFailure();

        mcsConfig.updateGraySwitchKey("enable_one_pc_webrtc", batchPublishEnabled);

        boolean enableBbr = false;
        BbrConfig bbrConfig = mcsConfigHelper.getBbrConfig();
        // BBR is turned on only when one-PC is on, BBR is enabled, and either FEC separation or
        // video FEC is off. Nothing here turns it off again.
        if (batchPublishEnabled && bbrConfig.isEnable() &&
                (!bbrConfig.isFecSeparation() || !mcsConfigHelper.getVideoFecConfig().isEnableFec())) {
            enableBbr = true;
            mcsConfigHelper.enableBbrWebrtc(enableBbr);
        }

        SignalConfig signalConfig = mcsConfigHelper.getSignalConfig();
        // pendingTrackCount holds subDelayTimeInMs, and audioMuted below holds
        // dontRemoveUsedSsrcsIfUnsubFail.
        pendingTrackCount = signalConfig.subDelayTimeInMs();
        collateOnFailureOnly = signalConfig.collateOnFailureOnly();
        audioMuted = signalConfig.dontRemoveUsedSsrcsIfUnsubFail();
        enableSubVideoProfile = signalConfig.enableSubVideoProfile();

        SdkConfig sdkConfig = mcsConfigHelper.getSdkConfig();
        enableDownNetworkWeakCheck = sdkConfig.isEnableDownNetworkWeakCheck();
        downNetworkWeakCheckInterval = sdkConfig.getDownNetworkWeakCheckInterval();

        OwtLog.i(TAG2, "onMcsConfigReady enableOnePC : " + batchPublishEnabled
                + ", enableBbr : " + enableBbr + ", isFixSrtpFailure : " + downlinkRecoverable
                + ", subDelayTimeInMs : " + pendingTrackCount + ", collateOnFailureOnly : " + collateOnFailureOnly
                + ", dontRemoveUsedSsrcsIfUnsubFail : " + audioMuted + ", enableSubVideoProfile : " + enableSubVideoProfile
                + ", enableDownNetworkWeakCheck : " + enableDownNetworkWeakCheck
                + ", downNetworkWeakCheckInterval : " + downNetworkWeakCheckInterval);
    }

    @Override
    public <T> void notifyFailure(final ActionCallback<T> callback, final OwtError error) {
        if (!batchPublishEnabled) {
            super.notifyFailure(callback, error);
            return;
        }
        CheckCondition.DCHECK(workExecutor);
        // A null callback is dropped silently. Otherwise the failure is delivered later on
        // workExecutor, never on the calling thread.
        if (callback == null) {
            return;
        }
        workExecutor.post(() -> {
            callback.onFailure(error);
        });
    }

    /**
     * Returns a new uplink SSRC: a random non-zero 32-bit value outside the room's
     * receive range [ssrcBase, ssrcBase + ssrcMask] and not among the SSRCs in use.
     */
    public final long generateSsrc() {
        long start = roomInfo != null ? roomInfo.ssrcBase : 0;
        long mask = roomInfo != null ? roomInfo.ssrcMask : 0;
        while (true) {
            long ssrc = ssrcRandom.nextInt() & 0xFFFFFFFFL;
            boolean inReceiveRange = start != 0 && ssrc >= start && ssrc <= start + mask;
            if (ssrc != 0 && !inReceiveRange && !inUseSsrcs.contains(ssrc)) {
                return ssrc;
            }
        }
    }

    public final java.util.Random ssrcRandom = new java.security.SecureRandom();

    /**
     * Returns a receive SSRC in the range [ssrcBase, ssrcBase + ssrcMask], or 0 when there is no
     * room info or either value is 0. Callers must treat 0 as "no SSRC".
     */
    public final long generateSubSsrc() {
        long start = roomInfo != null ? roomInfo.ssrcBase : 0;
        long mask = roomInfo != null ? roomInfo.ssrcMask : 0;
        if (start == 0 || mask == 0) {
            return 0;
        }
        // Caps the search at one pass over the mask range or 10000 tries, whichever is smaller. A
        // mask of 15 allows 16 tries.
        long maxAttempts = Math.min(mask + 1, 10000);
        long result;
        do {
            // The counter advances on every attempt, including rejected ones, so the next call
            // starts after the last value tried. Example: base 1000, mask 15, counter 17 gives
            // offset 17 & 15 = 1 and SSRC 1001.
            long offset = sequenceCounter2++ & mask;
            result = offset + start;
            // With the gray switch on, a free SSRC is wanted; otherwise the old check is kept.
            if (result != 0 && (sessionConfig.getProperty(OwtSessionConfig.GrayKey.FIX_ONEPC_SUB_SSRC_ISSUE)
                    ? !inUseSsrcs.contains(result) : inUseSsrcs.contains(result))) {
                return result;
            }
        } while (--maxAttempts > 0);
        OwtLog.e(TAG, "GenerateSubSsrc failed, inuse_count: " + inUseSsrcs.size());
        return 0;
    }

    public final void sendBatchUnPublishTrack(JSONObject msg, final List<UnpublishRequest> tasks) {
        OwtLog.i(TAG2, "sendSignalBatchUnPublishTrack start.");
        sendMessage("batch-unpublish", msg, result -> {
            // Success needs "ok" and a result object as the second element. Otherwise every task
            // fails with code 3003.
            if ("ok".equals(getCallbackArg(0, result)) && result.length >= 2) {
                try {
                    handleBatchUnPublishTrackSuccess(tasks, (JSONObject) result[1]);
                } catch (Exception e) {
                    OwtLog.e(TAG2, "handleBatchUnPublish err : " + e.getMessage());
                }
            } else {
                failBatchUnpublishTrack(3003,
                        "Received batch-publish response is not ok.", tasks);
            }
        });
    }

    @Override
    public void onAddStream(String sessionId, RemoteStream stream) {
        if (!batchPublishEnabled) {
            super.onAddStream(sessionId, stream);
            return;
        }
        if (autoSubscribe) {
            handleAddedStream(stream);
        }
        // A pending subscription's success is reported only once its stream arrives. The entry is
        // removed after posting so it is reported once.
        final PendingVideoSubscription successSubInfo = pendingSessions.get(stream.id());
        OwtLog.i(TAG, "onAddStream, successSubInfo : " + successSubInfo);
        if (successSubInfo != null) {
            postSuccess(successSubInfo.getCallback(), successSubInfo.getResult());
            pendingSessions.remove(stream.id());
        }
    }

    @Override
    public void onError(final String sessionId, final String message, final boolean fatal) {
        if (!batchPublishEnabled) {
            super.onError(sessionId, message, fatal);
            return;
        }
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                failPendingCallbacks(sessionId, message, fatal);
            }
        });
    }

    @Override
    public void onFailoverSuccess() {
        if (!batchPublishEnabled) {
            super.onFailoverSuccess();
            return;
        }
        OwtLog.i(TAG2, "onFailoverSuccess");
        recoverAudioSettings();
    }

    @Override
    public void onLocalDescription(final String id, final SessionDescription sdp) {
        if (!batchPublishEnabled) {
            super.onLocalDescription(id, sdp);
            return;
        }
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                createPeerConnection(id, sdp);
            }
        });
    }

    @Override
    public void onServerDeletedChannel(final String connectionId) {
        // Returns before anything else, including the superclass path, unless the big-conference
        // signal optimisation is on.
        if (!mcsConfigHelper.getSignalConfig().isOptimizeSignalForBigConference()) {
            return;
        }
        CheckCondition.DCHECK(workExecutor);
        Logging.d(TAG2, "onServerDeletedChannel: " + connectionId);
        if (!batchPublishEnabled) {
            super.onServerDeletedChannel(connectionId);
            return;
        }
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                // The deleted channel is handled before state is reset.
                UplinkTrackPublisher.super.onServerDeletedChannel(connectionId);
                resetState();
            }
        });
    }

    @Override
    public void batchUnpublish(List<LocalStreamCallbackHolder> unpublishingList) {
        if (!batchPublishEnabled) {
            super.batchUnpublish(unpublishingList);
            return;
        }
        // A null list is ignored. Each stream is queued with null options.
        if (unpublishingList != null) {
            ArrayList<StreamTrackSender> tasks = new ArrayList<>();
            for (LocalStreamCallbackHolder task : unpublishingList) {
                tasks.add(new StreamTrackSender(
                        (LocalStream) task.getStream(), null, null, task.getCallback()));
            }
            enqueuePublishOperations(tasks);
        }
    }

    /**
     * Must run on the work thread. The downlink's stream ids are searched before the uplink's
     * remote stream ids, and a null targetId always yields null.
     */
    public final PeerConnectionChannel2 findUplinkChannel(String targetId) {
        threadExecutor.checkValidWorkThread();
        if (downlinkChannel != null) {
            for (String streamId : downlinkChannel.getStreamIds()) {
                if (targetId != null && targetId.equals(streamId)) {
                    return downlinkChannel;
                }
            }
        }

        if (uplinkChannel != null) {
            for (String streamId : uplinkChannel.getStreamIds()) {
                if (targetId != null && targetId.equals(streamId)) {
                    return uplinkChannel;
                }
            }
        }
        OwtLog.i(TAG2, "ConferenceClientOnePC: Cannot find PeerConnectionChannel for specific session, stream id: "
                + targetId + ".");
        return null;
    }

    /**
     * Synchronized so that only one caller can see batchPublishing as true and send the batch. It
     * sends nothing until every task reports ready, so the last task to become ready triggers the
     * send.
     */
    public final synchronized void sendUpdatePublishTrack(JSONObject msg, final List<PublishRequest> tasks) throws JSONException {
        OwtLog.i(TAG2, "sendSignalUpdatePublishTrack start.");
        if (!batchPublishing) {
            return;
        }
        for (PublishRequest task : tasks) {
            if (!task.isReady()) {
                return;
            }
        }
        // Cleared before sending so later calls for the same batch return early instead of sending
        // "batch-publish" again.
        batchPublishing = false;
        sendMessage("batch-publish", msg, result -> {
            OwtLog.i(TAG, "sendSignalUpdatePublishTrack: OnBatchPublishAck: " + Arrays.toString(result));
            // Success needs "ok" as the first argument and a second element holding the result
            // object. Anything else fails all tasks with code 3003. Exceptions thrown while
            // handling success are only logged.
            if ("ok".equals(getCallbackArg(0, result)) && result.length >= 2) {
                try {
                    handleUpdatePublishTrackSuccess(tasks, (JSONObject) result[1]);
                } catch (Exception e) {
                    OwtLog.e(TAG2, "handleBatchPublish err : " + e.getMessage());
                }
            } else {
                handleUpdatePublishTrackFailure(3003,
                        "Received batch-publish response is not ok.", tasks);
            }
        });
    }

    /**
     * targetId must be non-null. Subscriptions are searched before published streams, so an id
     * present in both resolves to downlinkChannel.
     */
    public final PeerConnectionChannel2 getChannelForStream(String targetId) {
        if (downlinkChannel != null && !subscriptions.isEmpty()) {
            for (Map.Entry<String, StreamDescriptor> entry : subscriptions.entrySet()) {
                if (targetId.equals(entry.getValue().getMediaInfo().id())) {
                    return downlinkChannel;
                }
            }
        }
        if (uplinkChannel != null && !publishedStreams.isEmpty()) {
            for (Map.Entry<String, PublishSession> entry : publishedStreams.entrySet()) {
                if (targetId.equals(entry.getValue().getStream().id())) {
                    return uplinkChannel;
                }
            }
        }
        OwtLog.e(TAG, "Cannot find PeerConnectionChannel for specific session, stream id: " + targetId);
        return null;
    }

    public final void sendUnPublishTrack(JSONObject msg, final List<UnpublishRequest> tasks) {
        OwtLog.i(TAG2, "sendSignalUnPublishTrack start.");
        sendMessage("batch-unpublish", msg, result -> {
            // Same response rule as the batch variant: "ok" with a result object, otherwise code
            // 3003 for all tasks.
            if ("ok".equals(getCallbackArg(0, result)) && result.length >= 2) {
                try {
                    handleUnpublishTrackSuccess(tasks, (JSONObject) result[1]);
                } catch (Exception e) {
                    OwtLog.e(TAG2, "handleBatchUnPublish err : " + e.getMessage());
                }
            } else {
                handleUnpublishTrackFailure(3003,
                        "Received batch-publish response is not ok.", tasks);
            }
        });
    }

    @Override
    public void unpublish(String targetStreamId, ConnectionOperation handle) {
        if (!batchPublishEnabled) {
            super.unpublish(targetStreamId, handle);
            return;
        }
        OwtLog.i(TAG2, "ConferenceClientOnePC: unpublish.");
        // An unknown id is only logged, and nothing is reported back through the handle.
        if (!publishedStreams.containsKey(targetStreamId)) {
            OwtLog.e(TAG2, "ConferenceClientOnePC: publish id" + targetStreamId + " is not valid for unpublish.");
            return;
        }
        cancelPublishAsync(publishedStreams.get(targetStreamId).getStream());
    }

    /**
     * Only the first entry of audioParameters is used. An empty list throws from get(0) instead of
     * returning false.
     */
    public final boolean putAudioCodec(JSONObject msg, PublishOptions2 options) {
        if (msg == null) {
            return false;
        }
        if (options == null) {
            return false;
        }
        if (options.audioParameters == null) {
            return false;
        }
        if (options.audioParameters.get(0) == null) {
            return false;
        }
        if (options.audioParameters.get(0).codec == null) {
            return false;
        }

        String codecName = null;
        MediaCodecs.AudioCodec audioCodec = options.audioParameters.get(0).codec.name;
        int channelNum = options.audioParameters.get(0).codec.channelNum;
        int sampleRate = options.audioParameters.get(0).codec.sampleRate;
        switch (audioCodec) {
            case PCMU:
                codecName = "pcmu";
                break;
            case PCMA:
                codecName = "pcma";
                break;
            case OPUS:
                codecName = "opus";
                break;
            case G722:
                codecName = "g722";
                break;
            case ISAC:
                codecName = "iSAC";
                break;
            case ILBC:
                codecName = "iLBC";
                break;
            case AAC:
                codecName = "aac";
                break;
            case AC3:
                codecName = "ac3";
                break;
            case ASAO:
                codecName = "nellymoser";
                break;
            default:
                codecName = null;
                break;
        }

        if (codecName == null) {
            return false;
        }

        // If a later put fails, "codec" has already been written to msg, yet the method returns
        // false.
        try {
            msg.put("codec", codecName);

            // Non-positive sample rate and channel count are left out, so only the codec name is
            // sent.
            if (sampleRate > 0) {
                msg.put("sampleRate", sampleRate);
            }

            if (channelNum > 0) {
                msg.put("channelNum", channelNum);
            }
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public final void startCollate(boolean delay) {
        if (collateOnFailureOnly || !isDownlinkReady() || getSessionId2() == 0) {
            return;
        }
        OwtLog.i(TAG, "startCollateTask");
        // getSessionId2() is used as a delay in seconds. A value of 5 posts the collate task after
        // 5000 ms. A value of 0 skips collation entirely, as do collateOnFailureOnly and a
        // downlink that is not ready.
        postDelayed(() -> collateChannelStats(delay), getSessionId2() * 1000L);
    }

    @Override
    public void setVolume(final String streamId, final float volumeGain) {
        if (!batchPublishEnabled) {
            super.setVolume(streamId, volumeGain);
            return;
        }
        if (mcsConfigHelper.getAudioTransportConfig().isFix61363094()) {
            audioVolumes.put(streamId, volumeGain);
        }
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                PeerConnectionChannel2 pc = getChannelForStream(streamId);
                if (pc != null) {
                    float gain = volumeGain;
                    // A negative gain selects the configured default gain.
                    if (volumeGain < 0f) {
                        gain = mcsConfigHelper.getAudioTransportConfig().getDefaultInterpretationLimitGain();
                    }

                    OwtLog.i(TAG, "set stream volume gain, session id: " + streamId + ", gain: " + gain);
                    // With simultaneous interpretation and the audio mixer, the channel's session
                    // stream gets its gain on downlink mixer index 0 and skips the per-SSRC path.
                    if (mcsConfigHelper.getAudioTransportConfig().isSupportSimultaneousInterpretation()
                            && isAudioMixerEnabled() && streamId != null && downlinkChannel != null) {
                        if (streamId.equals(pc.getSessionStreamId())) {
                            downlinkChannel.setVolumeGain(0, gain);
                            return;
                        }
                    }
                    long ssrc = pc.getAudioSsrc(streamId);
                    if (ssrc == 0) {
                        OwtLog.e(TAG, "Audio receive stream not found, sessionId : " + streamId);
                        return;
                    }
                    try {
                        getAudioDeviceControl().setStreamVolumeGain((int) ssrc, gain);
                    } catch (Exception e) {
                        OwtLog.e(TAG2,"fail to setStreamVolumeGain, " + e.getMessage());
                    }
                }
            }
        });
    }

    public final boolean putSupportedAudioCodec(JSONObject msg) {
        // uplinkChannel must be non-null here, because it is read before msg is checked.
        List<SdpMediaCodec> audioCodecList = uplinkChannel.getSupportedAudioCodecs(false);
        if (msg == null) {
            return false;
        }
        if (audioCodecList == null) {
            return false;
        }

        for (SdpMediaCodec codecInfo : audioCodecList) {
            String codecName = codecInfo.getName();
            if (codecName == null) {
                continue;
            }
            String audioCodec = null;
            // Codec names are matched case-sensitively, for example "opus" in lower case but
            // "PCMU" in upper case. The first recognised codec in list order is written, and any
            // other name is skipped.
            switch (codecName) {
                case "opus":
                    audioCodec = "opus";
                    break;
                case "PCMU":
                    audioCodec = "pcmu";
                    break;
                case "G722":
                    audioCodec = "g722";
                    break;
                case "PCMA":
                    audioCodec = "pcma";
                    break;
                case "aac":
                    audioCodec = "aac";
                    break;
                case "ac3":
                    audioCodec = "ac3";
                    break;
                case "ILBC":
                    audioCodec = "iLBC";
                    break;
                case "ISAC":
                    audioCodec = "iSAC";
                    break;
                default:
                    audioCodec = null;
                    break;
            }

            if (audioCodec == null) {
                continue;
            }

            try {
                msg.put("codec", audioCodec);
                int freq = codecInfo.getFrequency();
                // A frequency of 0 leaves sampleRate out of the message.
                if (freq != 0) {
                    msg.put("sampleRate", freq);
                }
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
                continue;
            }
        }

        return false;
    }

    /**
     * Must run on the work thread. A zero requested field means that field is not constrained.
     * Resolution is checked only when both width and height are nonzero.
     */
    public final boolean matchesCapabilities(SubscribeOptions streamOptions, VideoSubscribeInfo.Capabilities subscription) {
        threadExecutor.checkValidWorkThread();
        boolean matched = true;

        if (streamOptions.videoOptions != null &&
                streamOptions.videoOptions.getWidth() != 0 &&
                streamOptions.videoOptions.getHeight() != 0) {
            boolean foundResolution = false;
            int requestedWidth = streamOptions.videoOptions.getWidth();
            int requestedHeight = streamOptions.videoOptions.getHeight();
            for (HashMap<String, Integer> resMap : subscription.resolutions) {
                Integer width = resMap.get("width");
                Integer height = resMap.get("height");
                // The boxed Integer values are unboxed for ==, so this compares values, not
                // references.
                if (width != null && width == requestedWidth && height != null
                        && height == requestedHeight) {
                    foundResolution = true;
                    break;
                }
            }
            matched = foundResolution;
        }
        if (streamOptions.videoOptions != null &&
                streamOptions.videoOptions.getFrameRate() != 0) {
            boolean foundFramerate = false;
            int requestedFramerate = streamOptions.videoOptions.getFrameRate();
            for (Integer framerate : subscription.frameRates) {
                if (framerate != null && framerate == requestedFramerate) {
                    foundFramerate = true;
                    break;
                }
            }
            matched = foundFramerate;
        }
        if (streamOptions.videoOptions != null &&
                streamOptions.videoOptions.getBitrate() != 0) {
            boolean foundBitrate = false;
            int requestedBitrate = streamOptions.videoOptions.getBitrate();
            for (Integer bitrate : subscription.bitrates) {
                if (bitrate != null && bitrate == requestedBitrate) {
                    foundBitrate = true;
                    break;
                }
            }
            matched = foundBitrate;
        }
        if (streamOptions.videoOptions != null &&
                streamOptions.videoOptions.getRatio() != 0) {
            boolean foundKeyFrameInterval = false;
            double keyFrameIntervalValue = streamOptions.videoOptions.getRatio();
            for (Double keyFrameInterval : subscription.ratios) {
                // Exact double equality, so a requested ratio must match a listed value bit for
                // bit.
                if (keyFrameInterval != null && keyFrameInterval == keyFrameIntervalValue) {
                    foundKeyFrameInterval = true;
                    break;
                }
            }
            matched = foundKeyFrameInterval;
        }
        return matched;
    }

    @Override
    public void handleServerAction(JSONObject content) {
        if (!batchPublishEnabled) {
            super.handleServerAction(content);
            return;
        }
        CheckCondition.DCHECK(workExecutor);
        Logging.d(TAG2, "ConferenceClientOnePC onServerFailoverInner.");
        if (content == null) {
            return;
        }
        try {
            // getString throws JSONException for a missing key, so a missing actionName or
            // connectionId ends in the catch below. Actions other than "reoffer" and "quit" are
            // ignored.
            String actionName = content.getString("actionName");
            if (actionName == null) {
                return;
            }
            if ("reoffer".equals(actionName)) {
                OwtLog.i(TAG, "failover: receive reoffer message: " + content.toString());
                String connection = content.getString("connectionId");
                if (connection == null) {
                    OwtLog.w(TAG, "failover: reoffer's connection is null.");
                    return;
                }
                // With forced stats, stats are requested for the connection instead of starting
                // the ICE restart directly.
                if (mcsConfigHelper.getSdkConfig().isEnableForceStats()) {
                    OwtLog.i(TAG, "failover: triggerOnFailoverReofferWithForceStats connection =  " + connection + ".");
                    requestStats(connection);
                } else {
                    OwtLog.i(TAG, "failover: triggerOnFailoverReoffer connection =  " + connection + ".");
                    iceRestartOnFailover(connection);
                }
            } else if ("quit".equals(actionName)) {
                onMcsEvent(new McsEvent("conference", McsEvent.McsEventLevel.kMcsEventError.getCode(),
                        McsCode.kMcsServerFailoverQuit.getCode(), McsCode.kMcsServerFailoverQuit.getMsg(), ""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void applySubscriptionSettings(String streamId, PublishResult callback) {
        if (!batchPublishEnabled) {
            super.applySubscriptionSettings(streamId, callback);
            return;
        }
        // Only existing subscriptions are re-added. The callback is not used on this path.
        if (subscriptions.containsKey(streamId)) {
            addRemoteStream(subscriptions.get(streamId).getMediaInfo());
        }
    }

    /**
     * Only the first videoParameters entry is used. An empty list throws from get(0).
     */
    public final boolean putVideoCodec(JSONObject msg, PublishOptions2 options) {
        if (msg == null) {
            return false;
        }
        if (options == null) {
            return false;
        }
        if (options.videoParameters == null) {
            return false;
        }
        if (options.videoParameters.get(0) == null) {
            return false;
        }
        if (options.videoParameters.get(0).codec == null) {
            return false;
        }
        return putVideoCodecInfo(msg, options.videoParameters.get(0).codec);
    }

    /**
     * The uplink is matched first and returns on a match. If the uplink is missing or has no
     * connection id, the downlink is still checked.
     */
    public final void iceRestartOnFailover(String connectionId) {
        if (uplinkChannel == null || StringUtils.isEmpty(uplinkChannel.getConnectionId())) {
            OwtLog.w(TAG2, "uplink peerconnection channel is null or invalid.");
        } else if (uplinkChannel.getConnectionId().equals(connectionId)) {
            OwtLog.i(TAG, "failover: uplinkPC iceRestart.");
            // Connection flags are cleared only when the ICE restart actually starts.
            if (uplinkChannel.tryIceRestart()) {
                connected = false;
                this.mainSessionReady = false;
            }
            return;
        }
        if (downlinkChannel == null || StringUtils.isEmpty(downlinkChannel.getConnectionId())) {
            OwtLog.w(TAG2, "download peerconnection channel is null or invalid.");
        } else if (downlinkChannel.getConnectionId().equals(connectionId)) {
            OwtLog.i(TAG, "failover: downlinkPC iceRestart.");
            if (downlinkChannel.tryIceRestart()) {
                downlinkReady = false;
                downlinkIceRestartFailed = false;
            }
        }
    }

    @Override
    public void handleMcsEvent(McsEvent mcsEvent) {
        if (enableDownNetworkWeakCheck) {
            // A true result means the weak-downlink handler consumed the event, so the superclass
            // does not see it.
            if (handleDownlinkNetworkWeak(mcsEvent)) {
                return;
            }
        }

        super.handleMcsEvent(mcsEvent);
    }

    @Override
    public void batchUnsubscribe(List<SubscribeItem> list) {
        if (!batchPublishEnabled) {
            super.batchUnsubscribe(list);
            return;
        }
        // list must be non-null, unlike batchUnpublish. Each stream is queued with null options.
        ArrayList<SubscribeItem> operations = new ArrayList<>();
        for (SubscribeItem item : list) {
            operations.add(new SubscribeItem(item.getStream(), null, null, item.getCallback()));
        }
        processSubscriptionUpdates(operations);
    }

    // ---- from UplinkTrackPublisher.10.java ----

    @Override
    public void setLegacyListener(final PeerStreamListener listener) {
        if (!batchPublishEnabled) {
            super.setLegacyListener(listener);
            return;
        }
        if (listener != null) {
            // The sink is set before replay, and every channel that already has a stream is
            // reported, so a listener attached late still sees existing streams. A null listener
            // leaves the current sink unchanged.
            eventSink = listener;
            for (Subscription channel : channels.values()) {
                if (channel.stream != null) {
                    listener.onPeerStream(channel, channel.stream);
                }
            }

            if (uplinkChannel != null && uplinkChannel.stream != null) {
                listener.onPeerStream(uplinkChannel, uplinkChannel.stream);
            }

            if (downlinkChannel != null && downlinkChannel.stream != null) {
                listener.onPeerStream(downlinkChannel, downlinkChannel.stream);
            }
        }
    }

    public final void requestStats(String trackId) {
        eventTracker.forceStats(() -> runOnSdkThread(() -> iceRestartOnFailover(trackId)));
    }

    public final void closePeerConnection(final PeerConnectionChannel2 peerChannel) {
        try {
            JSONObject close = new JSONObject();
            close.put("connectionId", peerChannel.getConnectionId());
            // The reply is only logged; a failed close changes no state.
            sendMessage("close-peer-connection", close, new VarargsCallback() {
                @Override
                public void call(Object... args) {
                    if (args == null || args.length < 1) {
                        return;
                    }
                    if (((String) args[0]).equals("ok")) {
                        OwtLog.i("OWT", "closePeerConnection success.");
                        return;
                    }
                    OwtLog.e("OWT", "closePeerConnection error, connectionId = " + peerChannel.getConnectionId() + ", response = " + args[0]);
                }
            });
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    public final void releaseMainSession() {
        if (uplinkChannel != null) {
            // The peer connection is closed only while connected, but the channel is always
            // disposed and dropped. The flags are reset even when there was no channel.
            if (connected) {
                closePeerConnection(uplinkChannel);
            }
            uplinkChannel.dispose();
            uplinkChannel = null;
        }

        connected = false;
        mainSessionReady = false;
    }

    public final void releaseSecondarySession() {
        if (downlinkChannel != null) {
            // Same pattern as the uplink. The ICE restart failure flag is also cleared so a new
            // downlink starts clean.
            if (downlinkReady) {
                closePeerConnection(downlinkChannel);
            }
            downlinkChannel.dispose();
            downlinkChannel = null;
        }

        downlinkReady = false;
        downlinkIceRestartFailed = false;
    }

    public final void setupVideoTracks(JSONArray videoTracks, PeerConnection.RTCTrackInfo track, RemoteStreamInfo remoteStreamInfo) {
        if (remoteStreamInfo != null) {
            List<Stream.SsrcGroup> videoGroups = remoteStreamInfo.getVideoSsrcGroup();
            if (videoGroups == null || videoGroups.isEmpty())
                return;

            boolean fecEnabled = mcsConfigHelper.getVideoFecConfig().isEnableFec();
            // Only the first video SSRC group is used. Null or empty groups leave videoTracks
            // untouched.
            Stream.SsrcGroup videoGroup = videoGroups.get(0);
            JSONObject videoTrack = new JSONObject();
            try {
                // ssrc: requested video ssrc
                videoTrack.put("ssrc", videoGroup.ssrc);
                // rtxSsrc: requested video rtxSsrc
                videoTrack.put("rtxSsrc", videoGroup.rtxSsrc);
                // The FEC SSRC is both announced and mapped only when FEC is enabled in the media
                // config, keeping the JSON and the stream params consistent.
                if (fecEnabled) {
                    videoTrack.put("fecSsrc", videoGroup.fecSsrc);
                }
                videoTracks.put(videoTrack);

                // With no track info, only the JSON request is built and no SSRC mapping is added.
                if (track != null) {
                    // update the peer connection's ssrc mapping
                    PeerConnection.StreamParams params = track.getStreamParams();
                    params.addSsrc(videoGroup.ssrc);
                    params.addFidSsrc(videoGroup.ssrc, videoGroup.rtxSsrc);
                    if (fecEnabled) {
                        params.addFecSsrc(videoGroup.ssrc, videoGroup.fecSsrc);
                    }
                }
            } catch (JSONException e) {
                OwtLog.e("OWT", "getSubscribeVideoSsrcGroup err: " + e.getMessage());
            }
        }
    }

    public final void setupRemoteTracks(JSONArray audioTracks, PeerConnection.RTCTrackInfo audioTrackInfo,
                                        RemoteStreamInfo remoteStreamInfo) {
        if (remoteStreamInfo != null) {
            List<Stream.SsrcGroup> audioSsrcGroups = remoteStreamInfo.getAudioSsrcGroup();
            if (audioSsrcGroups == null || audioSsrcGroups.isEmpty())
                return;

            // Unlike video, every audio group is announced, and all of them are mapped onto the
            // same audioTrackInfo stream params.
            for (Stream.SsrcGroup group : audioSsrcGroups) {
                JSONObject audioTrack = new JSONObject();
                try {
                    // ssrc: requested audio ssrc
                    audioTrack.put("ssrc", group.ssrc);
                    // rtxSsrc: requested audio rtxSsrc
                    audioTrack.put("rtxSsrc", group.rtxSsrc);
                    audioTracks.put(audioTrack);

                    // update the peer connection's ssrc mapping
                    PeerConnection.StreamParams params = audioTrackInfo.getStreamParams();
                    params.addSsrc(group.ssrc);
                    params.addFidSsrc(group.ssrc, group.rtxSsrc);
                } catch (JSONException e) {
                    OwtLog.e("OWT", "getSubscribeAudioSsrcGroup err: " + e.getMessage());
                }
            }
        }
    }

    public final void releaseSsrcGroup(Stream.SsrcGroup track) {
        // Zero marks an unset SSRC in the group, so it is not removed from the in-use set.
        if (track.ssrc != 0)
            inUseSsrcs.remove(track.ssrc);
        if (track.rtxSsrc != 0)
            inUseSsrcs.remove(track.rtxSsrc);
        if (track.fecSsrc != 0)
            inUseSsrcs.remove(track.fecSsrc);

        OwtLog.i("ConferenceClientOnePC", "unuseSubSsrcGroup :[" + track.ssrc + ","
                + track.rtxSsrc + "," + track.fecSsrc + "], inuse count: " + inUseSsrcs.size());
    }

    public final boolean putAudioCodecInfo(JSONObject trackMetaObj, SubscribeOptions subscribeOptions) {
        if (trackMetaObj == null || subscribeOptions == null) {
            return false;
        }
        if (subscribeOptions.audioOptions == null
                || subscribeOptions.audioOptions.codecs == null) {
            return false;
        }
        // Only the first requested audio codec is considered.
        if (subscribeOptions.audioOptions.codecs.get(0) == null) {
            return false;
        }
        MediaCodecs.AudioCodec codec = subscribeOptions.audioOptions.codecs.get(0).name;
        int channelNum = subscribeOptions.audioOptions.codecs.get(0).channelNum;
        int sampleRate = subscribeOptions.audioOptions.codecs.get(0).sampleRate;

        String codecId = null;
        switch (codec) {
            case PCMU:
                codecId = "pcmu";
                break;
            case PCMA:
                codecId = "pcma";
                break;
            case OPUS:
                codecId = "opus";
                break;
            case G722:
                codecId = "g722";
                break;
            case ISAC:
                codecId = "iSAC";
                break;
            case ILBC:
                codecId = "iLBC";
                break;
            case AAC:
                codecId = "aac";
                break;
            case AC3:
                codecId = "ac3";
                break;
            case ASAO:
                codecId = "nellymoser";
                break;
            default:
                break;
        }

        // Codecs outside the switch return false without writing any keys. If put throws midway,
        // earlier keys may already be written even though false is returned.
        if (codecId != null) {
            try {
                trackMetaObj.put("codec", codecId);
                trackMetaObj.put("sampleRate", sampleRate);
                trackMetaObj.put("channelNum", channelNum);
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    public final boolean selectFirstVideoCodec(JSONObject trackMetaObj) {
        // Uses the first codec the uplink channel reports. Its profile is mapped through
        // H264Profile even for non-H264 codecs.
        List<SdpMediaCodec> videoCodecs = uplinkChannel.getSupportedVideoCodecs(false);
        if (trackMetaObj == null || videoCodecs == null || videoCodecs.isEmpty()) {
            return false;
        }
        return putVideoCodecInfo(trackMetaObj,
                new VideoCodecParameters(
                        MediaCodecs.VideoCodec.get(videoCodecs.get(0).getName()),
                        MediaCodecs.H264Profile.getFromShort(videoCodecs.get(0).getProfile())));
    }

    public final boolean putVideoCodecInfo(JSONObject trackMetaObj, VideoCodecParameters videoCodec) {
        if (videoCodec == null) return false;

        String codecId = null;
        switch (videoCodec.name) {
            case H264:
                codecId = "h264";
                break;
            case VP8:
                codecId = "vp8";
                break;
            case VP9:
                codecId = "vp9";
                break;
            case H265:
                codecId = "h265";
                break;
            default:
                break;
        }

        // A null or unrecognised profile omits the "profile" key but still succeeds if the codec
        // is known.
        String profileId = null;
        if (videoCodec.profile != null) {
            switch (videoCodec.profile) {
                case BASELINE:
                    profileId = "B";
                    break;
                case CONSTRAINED_BASELINE:
                    profileId = "CB";
                    break;
                case MAIN:
                    profileId = "M";
                    break;
                case HIGH:
                    profileId = "H";
                    break;
                case CONSTRAINED_HIGH:
                    profileId = "CH";
                    break;
                default:
                    break;
            }
        }

        if (codecId != null) {
            try {
                trackMetaObj.put("codec", codecId);
                if (profileId != null) {
                    trackMetaObj.put("profile", profileId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }

        return false;
    }

    /**
     * Codec choice runs in three stages. First, the server's first offered codec wins if the
     * downlink channel supports the same name and profile. Second, the user's requested codecs are
     * tried in their own order against the codecs both sides support. Last comes the H264 fallback
     * below. Returns false when nothing is shared.
     */
    public final boolean putVideoFormat(JSONObject videoFormatObj, SubscribeOptions subscribeOptions, RemoteStreamInfo remoteStreamInfo) {
        if (videoFormatObj == null || subscribeOptions == null
                || remoteStreamInfo == null
                || remoteStreamInfo.videoSubscribeInfo == null
                || remoteStreamInfo.videoSubscribeInfo.codecInfo == null
                || remoteStreamInfo.videoSubscribeInfo.codecInfo.codecs.isEmpty()) {
            return false;
        }

        List<SdpMediaCodec> localVideoCodecs = downlinkChannel.getSupportedVideoCodecs(true);
        VideoCodecParameters firstCodecResponse = remoteStreamInfo.videoSubscribeInfo.codecInfo.codecs.get(0);
        for (SdpMediaCodec localVideoCodec : localVideoCodecs) {
            MediaCodecs.VideoCodec localVideoCodecName = MediaCodecs.VideoCodec.get(localVideoCodec.getName());
            MediaCodecs.H264Profile localVideoCodecProfile = MediaCodecs.H264Profile.getFromShort(localVideoCodec.getProfile());
            if (localVideoCodecName == firstCodecResponse.name &&
                    localVideoCodecProfile == firstCodecResponse.profile) {
                return putVideoCodecInfo(videoFormatObj, firstCodecResponse);
            }
        }

        ArrayList<VideoCodecParameters> candidateCodecs = new ArrayList<>();
        // Candidates keep the server's order, and the break adds each server codec at most once
        // even if several local codecs match it.
        for (VideoCodecParameters formatResponse : remoteStreamInfo.videoSubscribeInfo.codecInfo.codecs) {
            for (SdpMediaCodec localVideoCodec : localVideoCodecs) {
                MediaCodecs.VideoCodec localVideoCodecName = MediaCodecs.VideoCodec.get(localVideoCodec.getName());
                MediaCodecs.H264Profile localVideoCodecProfile = MediaCodecs.H264Profile.getFromShort(localVideoCodec.getProfile());
                if (localVideoCodecName == formatResponse.name &&
                        localVideoCodecProfile == formatResponse.profile) {
                    candidateCodecs.add(formatResponse);
                    break;
                }
            }
        }

        if (candidateCodecs.isEmpty()) {
            OwtLog.e("OWT", "getSubscribeVideoFormat failure, found no supported formats on both sides.");
            return false;
        }

        if (subscribeOptions.videoOptions != null && subscribeOptions.videoOptions.codecs != null) {
            for (VideoCodecParameters optionCodecName : subscribeOptions.videoOptions.codecs) {
                for (VideoCodecParameters userResponse : candidateCodecs) {
                    if (userResponse.name == optionCodecName.name) {
                        // A requested codec with no profile accepts the first candidate of that
                        // name, whatever its profile.
                        if (optionCodecName.profile == null) {
                            return putVideoCodecInfo(videoFormatObj, userResponse);
                        } else {
                            if (userResponse.profile == optionCodecName.profile) {
                                return putVideoCodecInfo(videoFormatObj, userResponse);
                            }
                        }
                    }
                }
            }
        }

        // Prefer H264 High, then any H264, then the first other candidate
        MediaCodecs.VideoCodec targetCodec = null;
        MediaCodecs.H264Profile targetProfile = null;
        // An H264 entry always replaces an earlier non-H264 pick, and a later H264 replaces an
        // earlier one unless HIGH was found. For example, [VP8, H264 CB, H264 M] selects H264 M,
        // while [VP8, H264 H, H264 M] stops at H264 H.
        for (VideoCodecParameters response : candidateCodecs) {
            if (response.name == MediaCodecs.VideoCodec.H264) {
                targetCodec = response.name;
                targetProfile = response.profile;
                if (targetProfile == MediaCodecs.H264Profile.HIGH) {
                    break;
                }
            } else {
                if (targetCodec == null) {
                    targetCodec = response.name;
                    targetProfile = response.profile;
                }
            }
        }

        VideoCodecParameters selectedCodec = new VideoCodecParameters(targetCodec, targetProfile);
        return putVideoCodecInfo(videoFormatObj, selectedCodec);
    }

    @Override
    public void updatePublish(final String trackId, final MediaConstraints.TrackKind trackKind, final boolean isPub,
                              final TrackConfig trackSettings,
                              final ActionCallback<ConnectionOperation> callback, final ConnectionOperation operation) {
        // updatePublication runs asynchronously on the SDK thread, so this call returns before the
        // update happens.
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                updatePublication(trackId, trackKind, isPub, trackSettings, callback, operation);
            }
        });
    }

    /**
     * Nothing is posted for a null callback. Otherwise onSuccess runs later on workExecutor, never
     * inline in the caller.
     */
    public <T> void postSuccess(ActionCallback<T> callback, T result) {
        CheckCondition.DCHECK(workExecutor);
        if (callback == null) {
            return;
        }
        workExecutor.post(() -> callback.onSuccess(result));
    }

    @Override
    public void addStream(final JSONObject data) {
        if (!batchPublishEnabled) {
            super.addStream(data);
            return;
        }
        try {
            // Must be called on the work thread.
            threadExecutor.checkValidWorkThread();
            RemoteStreamInfo streamInfo = createRemoteStream(data);
            // Duplicates are rejected only once roomInfo is initialized; before that a repeated
            // stream id is added again.
            if (roomInfo != null && roomInfo.active && roomInfo.containsStream(streamInfo.id())) {
                OwtLog.w("doAddStream", "doAddStream already contain:" + streamInfo.id());
                return;
            }

            Map<String, String> attrs = streamInfo.getAttributes();
            // Hidden streams are dropped before being recorded, tracked or announced to observers.
            if (attrs != null && "hidden".equals(attrs.get("visible"))) {
                OwtLog.w("doAddStream", "skip hidden stream : " + streamInfo.id());
                return;
            }

            // A stream whose origin has a registered alias carries that publication id as its
            // alias.
            String pubId = streamAliases.get(streamInfo.origin());
            if (pubId != null) {
                streamInfo.setAlias(pubId);
            }

            // update the publication ssrc mapping
            Map<Long, Long> ssrcMapping = streamInfo.getSsrcMapping();
            // The SSRC mapping, keyed by stream id, reaches the downlink only when the audio mixer
            // is enabled and a downlink channel exists.
            if(isAudioMixerEnabled()
                    && ssrcMapping != null && !ssrcMapping.isEmpty()){
                Map<String, Map<Long, Long>> publicationSsrcMapping = new HashMap<>();
                publicationSsrcMapping.put(streamInfo.id(), ssrcMapping);
                if(downlinkChannel != null){
                    downlinkChannel.updateSsrcs(publicationSsrcMapping);
                }
            }

            // The stream is recorded in the room before the stats event and observer callbacks, so
            // listeners can find it there.
            if (roomInfo != null) {
                roomInfo.addRemoteStream(streamInfo);
            }

            eventTracker.track(new StreamAddedEvent(streamInfo));
            if (shouldNotifyStreamAdded(streamInfo)) {
                for (McsListener listener : observers) {
                    listener.onStreamAdded(streamInfo);
                }
            }
        } catch (JSONException exception) {
            // On a JSONException the remaining steps are skipped and the DCHECK flags the failure.
            CheckCondition.DCHECK(false);
        }
    }

    // ---- from ConferenceClientOnePC.java (the one-PC client is one class; its members stand here) ----

    public long publishSession = 1L;

    public int checkAckTime = 0;

    @Override
    public void doUpdateStream(String streamId, JSONObject updateInfo) {
        if (!batchPublishEnabled){
            super.doUpdateStream(streamId, updateInfo);
        }else {
            if (roomInfo != null) {
                try {

                    threadExecutor.checkValidWorkThread();

                    String field = updateInfo.optString("field");

                    // optString yields "" for a missing field, which matches no case.
                    switch (field) {
                        case "video.layout" : {
                            for (RemoteStreamInfo streamContainer : roomInfo.remoteStreams) {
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
                            for (RemoteStreamInfo stream : roomInfo.getRemoteStreams()) {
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
                            for (RemoteStreamInfo streamContainer : roomInfo.remoteStreams) {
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
                                            for (RemoteStreamInfo stream : roomInfo.remoteStreams) {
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
                            for (RemoteStreamInfo stream : roomInfo.remoteStreams) {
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
                                session.getSsrcGroups().get(modifiedTrackId);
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
                        ssrcGroups = session.getSsrcGroups().get(modifiedTrackId);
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
                    conn.audioPublicationId = ctx.getParams().values().iterator().next();
                    BuilderLogs.appendAndLog(new StringBuilder().append("handleBatchPublishTrackSuccess set audio pub id: "), conn.audioPublicationId, "OWT");
                }
                if (ctx.getHeaders().size() > 0){
                    conn.videoPublicationId = ctx.getHeaders().values().iterator().next();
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

            enqueuePublishOperations(senders);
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
        addParticipantsToBeSync(result);
        return result;
    }

    // ---- from ConferenceClientOnePC.3.java ----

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
                            StringBuilders.of("OnBatchSubscribeSuccess: ", msg, ", streamId : ", streamId, ", subscriptionId : "),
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
                            trackerOptional.ifPresent(tracker -> registerAudioRecvStats(ssrcVal, "", tracker));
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
                    if (publishSession.getObserver().hasAudio() && localStream.hasAudio()) {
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
                            String str = publishSession.getSdpAttributes().get("AudioTrack-" + next.id());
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
                    if (publishSession.getObserver().hasVideo() && localStream.hasVideo()) {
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
                            String str2 = publishSession.getTrackAttributes().get("VideoTrack-" + next2.id());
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
        addStreamsToBeSync(result);
        collectRemoteStreamIds(result);
        return result;
    }

    // ---- from ConferenceClientOnePC.4.java ----
    public boolean uplinkReady;
    public boolean uplinkIceRestartFailed;
    public boolean downNetworkWeakCheckEnabled = false;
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
                    RemoteStreamInfo remoteStreamInfo = descriptor.getMediaInfo();
                    OwtLog.i("OWT", "batchUnSubscribe streamId:" + remoteStreamId);
                    Map<String, String> audioAttributes = descriptor.getHeaders();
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
                            if (audioTransportConfig.isSupportSimultaneousInterpretation() && !descriptor.isSimulcast()) {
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
                    Map<String, String> videoAttributes = descriptor.getAttributes();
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
                        remoteStreamInfo.mediaStream = null;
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
            optional.ifPresent(tracker -> tracker.track(new OnChannelReadyEvent(0)));
        } else {
            long interval = System.currentTimeMillis() - startTime.longValue();
            optional.ifPresent(trackerListener -> {
                trackerListener.track(new OnChannelReadyEvent(interval));
            });
        }
        optional.ifPresent(trackerListener2 -> {
            trackerListener2.track(new OnSetupChannelSuccessEvent(mediaStreamId));
        });
        StateHolder handler = this.stateHolder;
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
                for (OwtSessionClient.McsListener listener : this.observers) {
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
        List<SubscribeItem> callbacks = new ArrayList<>();
        // Callbacks are copied out and the map is cleared before any is invoked. A callback that
        // registers new pending entries during this loop is therefore not failed by it.
        for (PendingSubscription pendingCallbackGroup : this.pendingCallbacks.values()) {
            callbacks.addAll(pendingCallbackGroup.getOps());
        }
        this.pendingCallbacks.clear();
        for (SubscribeItem callback : callbacks) {
            // A subscribe callback is used when a remote stream is attached. Entries with neither
            // callback are dropped without notice.
            if (callback.getStream() != null && callback.getCallback() != null) {
                callback.getCallback().onFailure(error);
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
        List<SubscribeItem> callbacks = new ArrayList<>();
        for (PendingSubscription pendingCallbackGroup : this.pendingCallbacks.values()) {
            callbacks.addAll(pendingCallbackGroup.getOps());
        }
        this.pendingCallbacks.clear();
        for (SubscribeItem callback : callbacks) {
            if (callback.getStream() != null && callback.getCallback() != null) {
                callback.getCallback().onFailure(error);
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
    public void setMuted(String mediaStreamID, boolean muted) {
        // With batch publish enabled but enhanced stream mute off, the call does nothing.
        if (!this.batchPublishEnabled) {
            super.setMuted(mediaStreamID, muted);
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
                if (hasNoLiveTracks(stream, configuration)) {
                    r.getCallback().onFailure(new OwtError(5005, "Publish failed because local stream is ended."));
                    continue;
                }

                subscribeTimes.put(publishedStreamId, System.currentTimeMillis());//统计耗时
                JSONObject ssrcParameter = new JSONObject();
                JSONObject streamParameters = new JSONObject();
                stream.prepareForPublish(new PublishPrepareCallback(this, stream, ssrcParameter, streamParameters, r, msgData, requests));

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
                if (stateHolder != null) {
                    this.stateHolder.getOnFlag().onStreamPublished(stream);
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

    /**
     * The answer to a publication's prepareForPublish (the batch publish paths also
     * named it PublishPrepareListener and PrepareForPublishCallback): once the stream knows its
     * capture size and frame rate, they go into the publication's video parameters; a stream that
     * cannot be prepared fails its request.
     */
    public static final class PublishPrepareCallback implements ActionCallback<Void> {
        public final UplinkTrackPublisher publisher;
        public final LocalStream stream;
        public final JSONObject ssrcParameters;
        public final JSONObject streamParameters;
        public final PublishRequest request;
        public final JSONObject message;
        public final List<PublishRequest> requests;

        public PublishPrepareCallback(UplinkTrackPublisher publisher, LocalStream stream, JSONObject ssrcParameters,
                JSONObject streamParameters, PublishRequest request, JSONObject message, List<PublishRequest> requests) {
            this.publisher = publisher;
            this.stream = stream;
            this.ssrcParameters = ssrcParameters;
            this.streamParameters = streamParameters;
            this.request = request;
            this.message = message;
            this.requests = requests;
        }

        @Override
        public void onSuccess(Void result) {
            if (!stream.hasVideo()) {
                return;
            }
            try {
                publisher.putStreamResolution(stream, ssrcParameters, streamParameters);
            } catch (JSONException e) {
                CheckCondition.DCHECK(e);
            }
        }

        @Override
        public void onFailure(OwtError error) {
            publisher.notifyFailure(request.getCallback(), error);
        }
    }

    /**
     * The server's answer to create-peer-connection: "ok" with the SDP answer
     * ("sdpAnswer", as the request sends "sdpOffer") becomes the uplink's or downlink's remote
     * description; any other answer fails that connection.
     */
    public static final class PeerConnectionCallback implements Ack {
        public final UplinkTrackPublisher publisher;
        public final boolean isUplink;

        public PeerConnectionCallback(UplinkTrackPublisher publisher, boolean isUplink) {
            this.publisher = publisher;
            this.isUplink = isUplink;
        }

        @Override
        public void call(Object... args) {
            PeerConnectionChannel2 channel = isUplink ? publisher.uplinkChannel : publisher.downlinkChannel;
            if (channel == null) {
                return;
            }
            if (args != null && args.length >= 2 && "ok".equals(args[0]) && args[1] instanceof JSONObject) {
                String answer = ((JSONObject) args[1]).optString("sdpAnswer");
                if (!answer.isEmpty()) {
                    channel.setRemoteDescription(new SessionDescription(SessionDescription.Type.ANSWER, answer));
                    return;
                }
            }
            OwtError error = new OwtError(3003, "create peer connection failed: " + Arrays.toString(args));
            publisher.workExecutor.execute(() -> {
                if (isUplink) {
                    publisher.onUplinkPcFailure(error);
                } else {
                    publisher.onDownlinkPccFailure(error);
                }
            });
        }
    }
}
