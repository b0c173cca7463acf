package unnamed;

import owt.conference.SubscribeOptions;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.mozi.AudioTrack;
import org.webrtc.mozi.IceCandidate;
import org.webrtc.mozi.MediaStream;
import org.webrtc.mozi.PeerConnection;
import org.webrtc.mozi.RtpTransceiver;
import org.webrtc.mozi.SessionDescription;
import org.webrtc.mozi.StatsInfo;
import org.webrtc.mozi.VideoTrack;
import owt.base.ActionCallback;
import owt.base.LocalStream;
import owt.base.OwtError;
import owt.base.PCFactoryProxy;
import owt.base.PeerConnectionChannel;
import owt.base.AudioEncodingParameters;
import owt.base.VideoEncodingParameters;
import owt.base.RemoteStream;
import owt.base.Stream;
import owt.base.log.OwtLog;
import owt.base.statistics.ChannelEventTracker;
import owt.base.statistics.EndToEndDelayStats;
import org.webrtc.mozi.RTCStatsReport;

/**
 * One peer connection of the conference client: it publishes a local stream or
 * receives a subscribed remote stream. ConferenceClient3 makes it per stream id (createChannel),
 * feeds it the server's "soac" messages (processSignalingMessage) and hears its local SDP, added
 * streams and errors through PeerConnectionChannelObserver. The publish handle (operation) and the
 * subscribe handle (publishResult) are kept on it once the server has answered.
 */
public class Subscription extends PeerConnectionChannel {
    private static final String TAG = "Subscription";

    public final boolean audioEnabled;
    public final boolean videoEnabled;
    public final StateHolder stateHolder;
    /** The published local stream, or the subscribed remote stream once bound. */
    public volatile Stream stream;
    /** The subscribed stream once its media arrived. */
    public volatile RemoteStream remoteStream;
    public volatile ConnectionOperation operation;
    public volatile PublishResult publishResult;
    public boolean enablePreConnect;
    public boolean bigVideoFrame;
    public volatile boolean streamAdded;
    public volatile boolean readyPending;
    public volatile boolean audioMixEnabled;
    public volatile boolean fixSfuFailoverSsrc;
    public volatile String mixStreamId;
    public volatile SubscribeOptions subscribeOptions;
    public volatile AudioStreamRole audioStreamRole = AudioStreamRole.COMMUNICATION;
    public volatile EndToEndDelayStats endToEndDelayStats;
    /** Per stream id, the remote SSRCs of the mixed audio and what each maps to. */
    public final Map<String, Map<Long, Long>> ssrcMap = new ConcurrentHashMap<>();
    /** Gain by audio track index of the received stream. */
    public final Map<Integer, Float> volumeGains = new ConcurrentHashMap<>();
    public volatile boolean isOffer;

    public Subscription(String key, PeerConnection.RTCConfiguration configuration, boolean audioEnabled,
                        boolean videoEnabled, PeerConnectionChannelObserver observer,
                        DataChannelMessageObserver dataChannelMessageObserver,
                        Optional<ChannelEventTracker> eventTracker, StateHolder stateHolder, boolean isPublished,
                        ExecutorServiceProvider executorServiceProvider, PCFactoryProxy pcFactory) {
        super(key, configuration, !isPublished, dataChannelMessageObserver != null, observer,
                dataChannelMessageObserver, eventTracker, isPublished, executorServiceProvider, pcFactory);
        this.audioEnabled = audioEnabled;
        this.videoEnabled = videoEnabled;
        this.stateHolder = stateHolder;
    }

    public String getChannelId() {
        return key;
    }

    /** The ICE ufrag of the local description: the engine reports the channel's stats under it. */
    public String getStatsId() {
        if (localSdp == null) {
            return "";
        }
        for (String line : localSdp.description.split("\r\n")) {
            if (line.startsWith("a=ice-ufrag:")) {
                return line.substring("a=ice-ufrag:".length());
            }
        }
        return "";
    }

    public boolean isActive() {
        return !disposed && (iceConnectionState == PeerConnection.IceConnectionState.CONNECTED
                || iceConnectionState == PeerConnection.IceConnectionState.COMPLETED);
    }

    public boolean isStreamAdded() {
        return streamAdded;
    }

    public boolean isReadyPending() {
        return readyPending;
    }

    public void setReadyPending(boolean readyPending) {
        this.readyPending = readyPending;
    }

    public void setAudioMixEnabled(boolean enabled) {
        this.audioMixEnabled = enabled;
    }

    public void setMixStreamId(String mixStreamId) {
        this.mixStreamId = mixStreamId;
    }

    public void setFixSfuFailoverSsrc(boolean fix) {
        this.fixSfuFailoverSsrc = fix;
    }

    public void setEndToEndDelayStats(EndToEndDelayStats stats) {
        this.endToEndDelayStats = stats;
    }

    /** Replaces the SSRC maps with the given ones. */
    public void setSsrcMap(Map<String, Map<Long, Long>> maps) {
        ssrcMap.clear();
        updateSsrcMap(maps);
    }

    /** Adds or replaces the given streams' SSRC maps. */
    public void updateSsrcMap(Map<String, Map<Long, Long>> maps) {
        if (maps != null) {
            ssrcMap.putAll(maps);
        }
    }

    public void applyAudioStreamRole(AudioStreamRole role) {
        this.audioStreamRole = role == null ? AudioStreamRole.COMMUNICATION : role;
    }

    public boolean isInterpretation() {
        SubscribeOptions options = subscribeOptions;
        return options != null && options.simultaneousInterpretation;
    }

    /** The gain of the received stream's audio track at that index. */
    public void setVolumeGain(int trackIndex, float gain) {
        volumeGains.put(trackIndex, gain);
        RemoteStream remote = remoteStream;
        if (remote != null && remote.mediaStream != null && trackIndex < remote.mediaStream.audioTracks.size()) {
            remote.mediaStream.audioTracks.get(trackIndex).setEnabled(gain > 0f);
        }
    }

    /**
     * Binds the remote stream this channel subscribes, with the options it was subscribed with,
     * and offers to receive it (the server answers with its media).
     */
    public void bindStream(RemoteStream remote, SubscribeOptions options) {
        this.stream = remote;
        this.subscribeOptions = options;
        if (remote instanceof RemoteStreamInfo) {
            ((RemoteStreamInfo) remote).getSubscribeInfo().attach(this);
        }
        isOffer = true;
        createOffer("subscribe");
    }

    /** Publishes the local stream: its media goes into the connection and an offer is made. */
    public void publish(LocalStream local, TrackConfig options) {
        this.stream = local;
        if (options != null && options.audioParameters != null) {
            audioCodecs = new java.util.ArrayList<>();
            for (AudioEncodingParameters parameters : options.audioParameters) {
                audioCodecs.add(parameters.codec.name);
            }
        }
        if (options != null && options.videoParameters != null) {
            videoCodecs = new java.util.ArrayList<>();
            for (VideoEncodingParameters parameters : options.videoParameters) {
                videoCodecs.add(parameters.codec.name);
            }
        }
        addStream(GetMediaStream(local));
        isOffer = true;
        createOffer("publish");
    }

    /** The server asked for a new offer (its media moved). */
    public void reoffer() {
        isOffer = true;
        createOffer("reoffer");
    }

    /** Falls back to relayed candidates and negotiates again. */
    public void forceFallback() {
        preferTurnRelay(true);
        reoffer();
    }

    /** Switches the received video track on or off. */
    public void activeVideoStream(String streamId, boolean mute) {
        RemoteStream remote = remoteStream;
        if (remote == null || remote.mediaStream == null || !remote.id().equals(streamId)) {
            return;
        }
        for (VideoTrack track : remote.mediaStream.videoTracks) {
            track.setEnabled(!mute);
        }
    }

    /** A "soac" message of the server: an answer or offer SDP, or a remote candidate. */
    public void processSignalingMessage(JSONObject data) {
        try {
            String type = data.getString("type");
            if ("candidate".equals(type)) {
                JSONObject candidate = data.getJSONObject("candidate");
                IceCandidate iceCandidate = new IceCandidate(candidate.optString("sdpMid"),
                        candidate.optInt("sdpMLineIndex"), candidate.getString("candidate"));
                pcExecutor.execute(() -> {
                    if (!disposed) {
                        peerConnection.addIceCandidate(iceCandidate);
                    }
                });
            } else if ("offer".equals(type) || "answer".equals(type)) {
                isOffer = false;
                SessionDescription remoteSdp = new SessionDescription(
                        SessionDescription.Type.fromCanonicalForm(type), data.getString("sdp"));
                setRemoteDescription(remoteSdp);
                if ("offer".equals(type)) {
                    createAnswer();
                }
            }
        } catch (JSONException e) {
            OwtLog.e(TAG, "bad signaling message for " + key + ": " + e.getMessage());
        }
    }

    /** The engine's module stats of this channel. */
    public StatsInfo getStatsInfo() {
        try {
            JSONObject attrs = new JSONObject();
            attrs.put("channel", key);
            attrs.put("ice", iceConnectionState.name());
            attrs.put("publish", isPublisher);
            return new StatsInfo("stream_monitor", attrs);
        } catch (JSONException e) {
            return null;
        }
    }

    public void collectStats(List<StatsInfo> list) {
        StatsInfo info = getStatsInfo();
        if (info != null) {
            list.add(info);
        }
    }

    public void getConnectionStats(ActionCallback<RTCStatsReport> callback) {
        pcExecutor.execute(() -> {
            if (disposed) {
                callbackExecutor.execute(() -> callback.onFailure(new OwtError("channel disposed")));
                return;
            }
            peerConnection.getStats(report -> callbackExecutor.execute(() -> callback.onSuccess(report)));
        });
    }

    @Override
    public void onSignalingChange(PeerConnection.SignalingState state) {
        signalingState = state;
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState state) {
        iceConnectionState = state;
        if (state == PeerConnection.IceConnectionState.FAILED) {
            callbackExecutor.execute(() -> observer.onError(key, "ice connection failed", isOffer));
        }
    }

    @Override
    public void onIceCandidate(IceCandidate candidate) {
        callbackExecutor.execute(() -> observer.onIceCandidate(key, null, candidate));
    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] candidates) {
        callbackExecutor.execute(() -> observer.onIceCandidatesRemoved(key, null, candidates));
    }

    /** The subscribed stream's media arrived: the bound remote stream takes it. */
    @Override
    public void onAddStream(MediaStream mediaStream) {
        if (!(stream instanceof RemoteStream)) {
            return;
        }
        RemoteStream remote = (RemoteStream) stream;
        remote.mediaStream = mediaStream;
        for (Map.Entry<Integer, Float> gain : volumeGains.entrySet()) {
            if (gain.getKey() < mediaStream.audioTracks.size()) {
                AudioTrack track = mediaStream.audioTracks.get(gain.getKey());
                track.setEnabled(gain.getValue() > 0f);
            }
        }
        remoteStream = remote;
        streamAdded = true;
        remote.notifyMediaReady();
        callbackExecutor.execute(() -> observer.onAddStream(key, remote));
    }

    @Override
    public void onRemoveStream(MediaStream mediaStream) {
        RemoteStream remote = remoteStream;
        if (remote != null && remote.mediaStream == mediaStream) {
            streamAdded = false;
            remote.onEnded();
        }
    }

    @Override
    public void onRenegotiationNeeded() {
        callbackExecutor.execute(() -> observer.onRenegotiationRequest(key));
    }

    @Override
    public void onTrack(RtpTransceiver transceiver) {
    }

    @Override
    public void onIceConnectionDtlsHandShakeSuccess() {
    }

    @Override
    public void onIceConnectionDtlsHandShakeError() {
    }

    @Override
    public void onIceConnectionDtlsHandShakeStarted() {
    }

    /** The local offer or answer: codecs put in the preferred order, set, then sent by the client. */
    @Override
    public void onCreateSuccess(SessionDescription sdp) {
        SessionDescription local = preferCodecs(preferCodecs(sdp, false), true);
        pcExecutor.execute(() -> {
            if (disposed) {
                return;
            }
            localSdp = local;
            peerConnection.setLocalDescription(this, local);
        });
        callbackExecutor.execute(() -> observer.onLocalDescription(key, local));
    }

    @Override
    public void onSetSuccess() {
    }

    @Override
    public void onCreateFailure(String error) {
        callbackExecutor.execute(() -> observer.onError(key, error, isOffer));
    }

    @Override
    public void onSetFailure(String error) {
        callbackExecutor.execute(() -> observer.onError(key, error, isOffer));
    }
}
