package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.webrtc.mozi.IceCandidate;
import org.webrtc.mozi.MediaConstraints;
import org.webrtc.mozi.MediaStream;
import org.webrtc.mozi.PeerConnection;
import org.webrtc.mozi.PeerConnection.RTCTrackInfo;
import org.webrtc.mozi.RtpTransceiver;
import org.webrtc.mozi.SdpMediaCodec;
import org.webrtc.mozi.SessionDescription;
import org.webrtc.mozi.VideoTrack;
import owt.base.LocalStream;
import owt.base.OwtSessionConfig;
import owt.base.PCFactoryProxy;
import owt.base.PeerConnectionChannel;
import owt.base.RemoteStream;
import owt.base.Stream;
import owt.base.log.OwtLog;
import owt.base.statistics.EndToEndDelayStats;
import owt.conference.SubscribeOptions;

/**
 * The one-PC channel of the conference client: one peer connection carries every
 * published track (the uplink) or every subscribed track (the downlink). The client adds and
 * removes track infos in batches and renegotiates once per batch; the channel keeps, per stream
 * id, the server's session ids (a publication's PublishSession, a subscription's StreamDescriptor)
 * and the SSRC maps of the mixed audio, reads the remote SSRCs from the remote SDP, and restarts
 * ICE with an IceRestart offer constraint.
 */
public class PeerConnectionChannel2 extends PeerConnectionChannel {
    private static final String TAG = "PeerConnectionChannel2";
    /** The error a channel reports when its ICE connection closed. */
    public static final String ICE_STATE_CLOSED = "ice connection closed";
    private static final String ICE_RESTART = "IceRestart";

    public final boolean isStartSender;
    public final boolean isBatch;
    public final boolean downlinkAvailable;
    public final ConferenceEventReporter eventReporter;
    public final OwtSessionConfig sessionConfig;
    public volatile boolean ready;
    public volatile boolean onePcMode;
    public volatile boolean autoSubscribe;
    public volatile boolean transcodingEnabled;
    public volatile boolean audioMixerEnabled;
    public volatile boolean failoverBitrateSetting;
    public volatile boolean iceRestarting;
    public volatile boolean isOffer = true;
    /** The local stream published over the uplink, or the received stream on the downlink. */
    public volatile Stream stream;
    public volatile EndToEndDelayStats endToEndDelayStats;
    public volatile AudioStreamRole audioStreamRole = AudioStreamRole.COMMUNICATION;
    public volatile TrackConfig trackConfig;
    public volatile SubscribeOptions subscribeOptions;
    public volatile CompositeStreamFactory streamFactory;
    /** The client's publications by stream id (the uplink's session ids). */
    public volatile Map<String, PublishSession> publishSessions;
    private volatile Runnable readyCallback;
    private final MediaConstraints mediaConstraints = new MediaConstraints();
    private final List<RTCTrackInfo> trackInfos = new CopyOnWriteArrayList<>();
    private final Set<String> publishedStreamIds = ConcurrentHashMap.newKeySet();
    private final Map<String, StreamDescriptor> subscriptions = new ConcurrentHashMap<>();
    private final Map<String, Map<Long, Long>> ssrcMaps = new ConcurrentHashMap<>();
    private final Map<String, Integer> streamMaxVideoBitrates = new ConcurrentHashMap<>();
    private final Map<Integer, Float> volumeGains = new ConcurrentHashMap<>();

    public PeerConnectionChannel2(String key, PeerConnection.RTCConfiguration configuration, boolean receiveOnly,
                                  boolean isStartSender, PeerConnectionChannelObserver observer,
                                  DataChannelMessageObserver dataChannelMessageObserver,
                                  ConferenceEventReporter eventReporter, StateHolder stateHolder, boolean isBatch,
                                  ExecutorServiceProvider executorServiceProvider, PCFactoryProxy pcFactory,
                                  OwtSessionConfig sessionConfig, boolean downlinkAvailable) {
        super(key, configuration, receiveOnly, dataChannelMessageObserver != null, observer,
                dataChannelMessageObserver, Optional.empty(), isBatch, executorServiceProvider, pcFactory);
        this.isStartSender = isStartSender;
        this.isBatch = isBatch;
        this.eventReporter = eventReporter;
        this.sessionConfig = sessionConfig;
        this.downlinkAvailable = downlinkAvailable;
    }

    public String getConnectionId() {
        return key;
    }

    /** The uplink: its publication settings and the client's publications; ready once set up. */
    public void initialize(TrackConfig trackConfig, Runnable onReady, CompositeStreamFactory streamFactory,
                           Map<String, PublishSession> publishSessions) {
        this.trackConfig = trackConfig;
        this.streamFactory = streamFactory;
        this.publishSessions = publishSessions;
        markReady(onReady);
    }

    /** The downlink: the subscribe options its tracks are received with; ready once set up. */
    public void setupRemote(SubscribeOptions options, Runnable onReady) {
        this.subscribeOptions = options;
        markReady(onReady);
    }

    private void markReady(Runnable onReady) {
        readyCallback = onReady;
        pcExecutor.execute(() -> {
            if (disposed) {
                return;
            }
            ready = true;
            Runnable callback = readyCallback;
            readyCallback = null;
            if (callback != null) {
                callbackExecutor.execute(callback);
            }
        });
    }

    public void setTranscodingEnabled(boolean enabled) {
        transcodingEnabled = enabled;
    }

    public void setAudioMixerEnabled(boolean enabled) {
        audioMixerEnabled = enabled;
    }

    public void setFailoverBitrateSetting(boolean enabled) {
        failoverBitrateSetting = enabled;
    }

    public void setEndToEndDelayStats(EndToEndDelayStats stats) {
        endToEndDelayStats = stats;
    }

    public void applyAudioStreamRole(AudioStreamRole role) {
        audioStreamRole = role == null ? AudioStreamRole.COMMUNICATION : role;
    }

    /** The gain of the received audio track at that index (0: the mixed audio). */
    public void setVolumeGain(int trackIndex, float gain) {
        volumeGains.put(trackIndex, gain);
        Stream current = stream;
        if (current != null && current.mediaStream != null && trackIndex < current.mediaStream.audioTracks.size()) {
            current.mediaStream.audioTracks.get(trackIndex).setEnabled(gain > 0f);
        }
    }

    /** A publication's own video bitrate cap, applied with applyMaxBitrate. */
    public void setMaxVideoBitrate(String streamId, Integer maxBitrateKbps) {
        if (streamId == null) {
            return;
        }
        if (maxBitrateKbps == null || maxBitrateKbps <= 0) {
            streamMaxVideoBitrates.remove(streamId);
        } else {
            streamMaxVideoBitrates.put(streamId, maxBitrateKbps);
        }
        applyMaxBitrate(streamId);
    }

    @Override
    public void applyMaxBitrate(String streamId) {
        Integer own = streamId == null ? null : streamMaxVideoBitrates.get(streamId);
        if (own == null) {
            super.applyMaxBitrate(streamId);
            return;
        }
        synchronized (maxVideoBitrates) {
            maxVideoBitrates.put(streamId, own);
        }
    }

    // ---- track infos ----

    /** The requests' local streams go on the connection and their tracks into the next offer. */
    public void addPublishTracks(List<PublishRequest> requests, List<RTCTrackInfo> tracks) {
        if (requests != null) {
            for (PublishRequest request : requests) {
                LocalStream local = request.getStream();
                if (local == null || local.mediaStream == null) {
                    continue;
                }
                if (publishedStreamIds.add(request.getStreamId())) {
                    addStream(local.mediaStream);
                }
                if (stream == null) {
                    stream = local;
                }
            }
        }
        addTracks(tracks);
    }

    /** The subscribed streams (by stream id) and their receive tracks. */
    public void addSubscribeTracks(Map<String, StreamDescriptor> descriptors, List<RTCTrackInfo> tracks) {
        if (descriptors != null) {
            subscriptions.putAll(descriptors);
        }
        addTracks(tracks);
    }

    private void addTracks(List<RTCTrackInfo> tracks) {
        if (tracks == null) {
            return;
        }
        for (RTCTrackInfo track : tracks) {
            if (track != null && !trackInfos.contains(track)) {
                trackInfos.add(track);
            }
        }
    }

    /** Drops the tracks; a stream none of whose tracks is left leaves the channel. */
    public void removeTracks(List<RTCTrackInfo> tracks) {
        if (tracks == null || tracks.isEmpty()) {
            return;
        }
        trackInfos.removeAll(tracks);
        Set<String> left = trackStreamIds();
        for (RTCTrackInfo track : tracks) {
            if (track != null && track.streamId != null && !left.contains(track.streamId)) {
                subscriptions.remove(track.streamId);
                ssrcMaps.remove(track.streamId);
            }
        }
    }

    /** The unpublished streams leave the connection with their tracks. */
    public void removePublishTracks(List<UnpublishRequest> requests, List<RTCTrackInfo> tracks) {
        removeTracks(tracks);
        if (requests == null) {
            return;
        }
        for (UnpublishRequest request : requests) {
            String streamId = request.getStreamId();
            LocalStream local = request.getStream();
            if (streamId == null || trackStreamIds().contains(streamId)) {
                continue;
            }
            publishedStreamIds.remove(streamId);
            streamMaxVideoBitrates.remove(streamId);
            if (local != null && local.mediaStream != null && !disposed) {
                peerConnection.removeStream(local.mediaStream);
            }
            if (stream == local) {
                stream = null;
            }
        }
    }

    /** The stream ids the channel's tracks belong to, in the order they were added. */
    public ArrayList<String> getStreamIds() {
        Set<String> ids = new LinkedHashSet<>();
        for (RTCTrackInfo track : trackInfos) {
            if (track.streamId != null) {
                ids.add(track.streamId);
            }
        }
        ids.addAll(publishedStreamIds);
        ids.addAll(subscriptions.keySet());
        return new ArrayList<>(ids);
    }

    /** The stream ids the channel's tracks belong to, without the publications and subscriptions. */
    private Set<String> trackStreamIds() {
        Set<String> ids = new LinkedHashSet<>();
        for (RTCTrackInfo track : trackInfos) {
            if (track.streamId != null) {
                ids.add(track.streamId);
            }
        }
        return ids;
    }

    // ---- session ids ----

    /** The server's session id of a stream on this channel, or null. */
    public String findSessionId(String streamId) {
        if (streamId == null) {
            return null;
        }
        Map<String, PublishSession> sessions = publishSessions;
        PublishSession session = sessions == null ? null : sessions.get(streamId);
        if (session != null && publishedStreamIds.contains(streamId)) {
            return String.valueOf(session.sessionId);
        }
        StreamDescriptor descriptor = subscriptions.get(streamId);
        return descriptor == null ? null : String.valueOf(descriptor.streamId);
    }

    /** The session ids of all the streams on this channel. */
    public List<String> getSessionIds() {
        List<String> ids = new ArrayList<>();
        for (String streamId : getStreamIds()) {
            String sessionId = findSessionId(streamId);
            if (sessionId != null && !ids.contains(sessionId)) {
                ids.add(sessionId);
            }
        }
        return ids;
    }

    /** The channel's first session id: empty while no stream of it has one. */
    public String getSessionId() {
        List<String> ids = getSessionIds();
        return ids.isEmpty() ? "" : ids.get(0);
    }

    // ---- SSRCs ----

    /** Adds or replaces the given streams' SSRC maps (the mixed audio's SSRCs and what each maps to). */
    public void updateSsrcs(Map<String, Map<Long, Long>> maps) {
        if (maps != null) {
            ssrcMaps.putAll(maps);
        }
    }

    public void removeSsrcs(Map<String, Map<Long, Long>> maps) {
        if (maps == null) {
            return;
        }
        for (Map.Entry<String, Map<Long, Long>> entry : maps.entrySet()) {
            Map<Long, Long> held = ssrcMaps.get(entry.getKey());
            if (held == null) {
                continue;
            }
            held.keySet().removeAll(entry.getValue().keySet());
            if (held.isEmpty()) {
                ssrcMaps.remove(entry.getKey());
            }
        }
    }

    public long getAudioSsrc(String streamId) {
        long ssrc = remoteSsrc(streamId, "audio");
        if (ssrc == 0) {
            Map<Long, Long> map = streamId == null ? null : ssrcMaps.get(streamId);
            if (map != null && !map.isEmpty()) {
                ssrc = map.keySet().iterator().next();
            }
        }
        return ssrc;
    }

    public long getVideoSsrc(String streamId) {
        return remoteSsrc(streamId, "video");
    }

    /** The first SSRC of the stream's media section in the remote SDP, 0 if it has none. */
    private long remoteSsrc(String streamId, String media) {
        SessionDescription remote = disposed || streamId == null ? null : peerConnection.getRemoteDescription();
        if (remote == null || remote.description == null) {
            return 0;
        }
        boolean inMedia = false;
        for (String line : remote.description.split("\r?\n")) {
            if (line.startsWith("m=")) {
                inMedia = line.startsWith("m=" + media);
            } else if (inMedia && line.startsWith("a=ssrc:")) {
                int space = line.indexOf(' ');
                if (space > 0 && line.indexOf(streamId, space) > 0) {
                    try {
                        return Long.parseLong(line.substring("a=ssrc:".length(), space));
                    } catch (NumberFormatException e) {
                        return 0;
                    }
                }
            }
        }
        return 0;
    }

    /** The received stream, once its media arrived. */
    public RemoteStream getCurrentRemoteStream() {
        Stream current = stream;
        return current instanceof RemoteStream ? (RemoteStream) current : null;
    }

    /** The id of the received (mixed) stream of this channel. */
    public String getSessionStreamId() {
        RemoteStream remote = getCurrentRemoteStream();
        return remote == null ? null : remote.id();
    }

    /** Turns the video of a stream on this channel on or off. */
    public void activeVideoStream(String streamId, boolean mute) {
        Stream current = stream;
        if (current == null || current.mediaStream == null || streamId == null || !streamId.equals(current.id())) {
            return;
        }
        for (VideoTrack track : current.mediaStream.videoTracks) {
            track.setEnabled(!mute);
        }
    }

    // ---- codecs ----

    public List<SdpMediaCodec> getSupportedAudioCodecs(boolean includeAuxiliary) {
        return localCodecs("audio", includeAuxiliary);
    }

    public List<SdpMediaCodec> getSupportedVideoCodecs(boolean includeAuxiliary) {
        return localCodecs("video", includeAuxiliary);
    }

    /** The codecs of the local SDP's media section (rtpmap lines); rtx/red/fec only when asked. */
    private List<SdpMediaCodec> localCodecs(String media, boolean includeAuxiliary) {
        List<SdpMediaCodec> codecs = new ArrayList<>();
        SessionDescription local = localSdp;
        if (local == null || local.description == null) {
            return codecs;
        }
        boolean inMedia = false;
        for (String line : local.description.split("\r?\n")) {
            if (line.startsWith("m=")) {
                inMedia = line.startsWith("m=" + media);
            } else if (inMedia && line.startsWith("a=rtpmap:")) {
                String[] parts = line.substring(line.indexOf(' ') + 1).split("/");
                String name = parts[0];
                String lower = name.toLowerCase();
                if (!includeAuxiliary && (lower.equals("rtx") || lower.equals("red") || lower.contains("fec"))) {
                    continue;
                }
                int frequency = 0;
                if (parts.length > 1) {
                    try {
                        frequency = Integer.parseInt(parts[1].trim());
                    } catch (NumberFormatException ignored) {
                        frequency = 0;
                    }
                }
                codecs.add(new SdpMediaCodec(name, frequency, ""));
            }
        }
        return codecs;
    }

    // ---- negotiation and ICE restart ----

    public MediaConstraints getMediaConstraints() {
        return mediaConstraints;
    }

    /** One offer for the tracks added and removed since the last one. */
    public void negotiate() {
        isOffer = true;
        pcExecutor.execute(() -> {
            if (disposed) {
                OwtLog.w(TAG, "negotiate abort, channel " + key + " is disposed");
                return;
            }
            peerConnection.createOffer(this, mediaConstraints);
        });
    }

    /** An offer with IceRestart=true; the client's answer handling sends it as a failover. */
    public void restartIce(boolean isPublisher) {
        OwtLog.i(TAG, "restartIce " + key + ", publisher: " + isPublisher);
        iceRestarting = true;
        setIceRestartConstraint(true);
        negotiate();
    }

    /** Restarts ICE unless the channel is gone or already restarting. */
    public boolean tryIceRestart() {
        if (disposed || iceRestarting) {
            return false;
        }
        restartIce(isPublisher);
        return true;
    }

    public boolean isIceFailed() {
        return iceConnectionState == PeerConnection.IceConnectionState.FAILED;
    }

    public boolean isIceRestarting() {
        return iceRestarting;
    }

    /** A failed channel that had negotiated can be recovered by an ICE restart. */
    public boolean isRecoverable() {
        return !disposed && ready && localSdp != null && !iceRestarting;
    }

    /** The next offer goes out as an ICE restart. */
    public void prepareRecovery() {
        setIceRestartConstraint(true);
    }

    private void setIceRestartConstraint(boolean on) {
        synchronized (mediaConstraints) {
            Iterator<MediaConstraints.KeyValuePair> it = mediaConstraints.mandatory.iterator();
            while (it.hasNext()) {
                if (ICE_RESTART.equals(it.next().getKey())) {
                    it.remove();
                }
            }
            if (on) {
                mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair(ICE_RESTART, "true"));
            }
        }
    }

    // ---- the engine's callbacks ----

    @Override
    public void onSignalingChange(PeerConnection.SignalingState state) {
        signalingState = state;
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState state) {
        iceConnectionState = state;
        if (state == PeerConnection.IceConnectionState.CONNECTED || state == PeerConnection.IceConnectionState.COMPLETED) {
            iceRestarting = false;
            setIceRestartConstraint(false);
        } else if (state == PeerConnection.IceConnectionState.FAILED) {
            callbackExecutor.execute(() -> observer.onError(key, "ice connection failed", isOffer));
        } else if (state == PeerConnection.IceConnectionState.CLOSED) {
            callbackExecutor.execute(() -> observer.onError(key, ICE_STATE_CLOSED, isOffer));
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

    /** The downlink's media: the received stream takes it, with the gains set so far. */
    @Override
    public void onAddStream(MediaStream mediaStream) {
        RemoteStream remote = getCurrentRemoteStream();
        if (remote == null) {
            return;
        }
        remote.mediaStream = mediaStream;
        for (Map.Entry<Integer, Float> gain : volumeGains.entrySet()) {
            if (gain.getKey() < mediaStream.audioTracks.size()) {
                mediaStream.audioTracks.get(gain.getKey()).setEnabled(gain.getValue() > 0f);
            }
        }
        remote.notifyMediaReady();
        callbackExecutor.execute(() -> observer.onAddStream(key, remote));
    }

    @Override
    public void onRemoveStream(MediaStream mediaStream) {
        RemoteStream remote = getCurrentRemoteStream();
        if (remote != null && remote.mediaStream == mediaStream) {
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

    /** The local offer: codecs put in the preferred order, set, then sent by the client. */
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
