/*
 * State is kept under the connection's own monitor, while observer and SdpObserver callbacks run
 * after the lock is released, so a callback may call back in without deadlock. The calls must
 * follow the offer/answer order: streams added before createOffer appear in it, an answer needs a
 * remote offer set first, and addIceCandidate is refused until a remote description exists. After
 * close, every call that checks the closed flag fails or does nothing.
 */
package org.webrtc.mozi;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native WebRTC/MCS media engine's peer connection: its states, the
 * configuration and track records the SDK builds for it, and the offer/answer exchange. No native
 * connection exists and no media flows: an offer or answer lists the added streams' tracks, setting
 * descriptions moves the signalling state, the first local description gathers one loopback host
 * candidate (added to the description's text), and once both sides' descriptions are set ICE reports
 * itself connected. A remote description whose sections send media with a stream id (a=ssrc ...
 * msid) adds that remote stream (onAddStream), with no frames.
 */
public class PeerConnection {
    /** What the engine tells the SDK about one connection. */
    public interface Observer {
        void onSignalingChange(SignalingState signalingState);

        void onIceConnectionChange(IceConnectionState iceConnectionState);

        void onIceCandidate(IceCandidate iceCandidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream mediaStream);

        void onRemoveStream(MediaStream mediaStream);

        void onRenegotiationNeeded();

        void onTrack(RtpTransceiver rtpTransceiver);

        void onIceConnectionDtlsHandShakeSuccess();

        void onIceConnectionDtlsHandShakeError();

        void onIceConnectionDtlsHandShakeStarted();
    }

    private static final String HOST_CANDIDATE = "candidate:1 1 udp 2122260223 127.0.0.1 9 typ host generation 0";
    private static int nextSsrc = 10000;

    private RTCConfiguration configuration;
    private final Observer observer;
    private final List<MediaStream> localStreams = new ArrayList<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private SignalingState signalingState = SignalingState.STABLE;
    private IceConnectionState iceConnectionState = IceConnectionState.NEW;
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private boolean closed;
    private boolean gathered;

    public PeerConnection(RTCConfiguration configuration, Observer observer) {
        this.configuration = configuration;
        this.observer = observer;
    }

    public synchronized SignalingState signalingState() {
        return signalingState;
    }

    public synchronized IceConnectionState iceConnectionState() {
        return iceConnectionState;
    }

    public synchronized SessionDescription getLocalDescription() {
        return localDescription;
    }

    public synchronized SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    public synchronized boolean addStream(MediaStream stream) {
        if (closed || stream == null || localStreams.contains(stream)) {
            return false;
        }
        localStreams.add(stream);
        return true;
    }

    public synchronized void removeStream(MediaStream stream) {
        localStreams.remove(stream);
    }

    /**
     * The constraints argument is ignored, so a constraint such as IceRestart=true changes
     * nothing, and the SdpObserver runs on the caller's thread before this returns; WebRTC instead
     * calls it back later from its own signalling thread.
     */
    public void createOffer(SdpObserver sdpObserver, Object constraints) {
        createDescription(sdpObserver, SessionDescription.Type.OFFER);
    }

    /** An answer needs the remote offer first. */
    public void createAnswer(SdpObserver sdpObserver, Object constraints) {
        createDescription(sdpObserver, SessionDescription.Type.ANSWER);
    }

    private void createDescription(SdpObserver sdpObserver, SessionDescription.Type type) {
        String error = null;
        String sdp = null;
        synchronized (this) {
            if (closed) {
                error = "peer connection is closed";
            } else if (type == SessionDescription.Type.ANSWER && signalingState != SignalingState.HAVE_REMOTE_OFFER) {
                error = "no remote offer to answer in state " + signalingState;
            } else {
                sdp = describeLocalStreams();
            }
        }
        if (error != null) {
            sdpObserver.onCreateFailure(error);
        } else {
            sdpObserver.onCreateSuccess(new SessionDescription(type, sdp));
        }
    }

    private String describeLocalStreams() {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- ").append(System.identityHashCode(this))
                .append(" 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        int mid = 0;
        for (MediaStream stream : localStreams) {
            for (AudioTrack track : stream.audioTracks) {
                sdp.append("m=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=mid:").append(mid++)
                        .append("\r\na=sendrecv\r\na=rtpmap:111 opus/48000/2\r\na=ssrc:").append(nextSsrc++)
                        .append(" msid:").append(stream.getId()).append(' ').append(track.id()).append("\r\n");
            }
            for (VideoTrack track : stream.videoTracks) {
                sdp.append("m=video 9 UDP/TLS/RTP/SAVPF 96\r\na=mid:").append(mid++)
                        .append("\r\na=sendrecv\r\na=rtpmap:96 H264/90000\r\na=ssrc:").append(nextSsrc++)
                        .append(" msid:").append(stream.getId()).append(' ').append(track.id()).append("\r\n");
            }
        }
        if (mid == 0) {
            sdp.append("m=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=mid:0\r\na=recvonly\r\na=rtpmap:111 opus/48000/2\r\n");
        }
        return sdp.toString();
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription description) {
        setDescription(sdpObserver, description, true);
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription description) {
        setDescription(sdpObserver, description, false);
    }

    private void setDescription(SdpObserver sdpObserver, SessionDescription description, boolean local) {
        String error = null;
        SignalingState next = null;
        boolean connect = false;
        IceCandidate candidate = null;
        synchronized (this) {
            if (closed) {
                error = "peer connection is closed";
            } else if (description == null || description.description == null) {
                error = "no session description";
            } else if (description.type == SessionDescription.Type.OFFER) {
                if (signalingState != SignalingState.STABLE) {
                    error = "an offer in state " + signalingState;
                } else {
                    next = local ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.HAVE_REMOTE_OFFER;
                }
            } else {
                SignalingState expected = local ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.HAVE_LOCAL_OFFER;
                if (signalingState != expected) {
                    error = "an answer in state " + signalingState;
                } else {
                    next = SignalingState.STABLE;
                    connect = iceConnectionState == IceConnectionState.NEW;
                }
            }
            if (error == null) {
                if (local) {
                    localDescription = description;
                    // Only the first local description of a connection gathers, and it yields just
                    // the fixed loopback candidate, appended to the description and reported once
                    // through onIceCandidate; WebRTC gathers real host, reflexive and relay
                    // candidates from the ICE servers, asynchronously.
                    if (!gathered) {
                        gathered = true;
                        candidate = new IceCandidate("0", 0, HOST_CANDIDATE);
                        localDescription = new SessionDescription(description.type,
                                description.description + "a=" + HOST_CANDIDATE + "\r\n");
                    }
                } else {
                    remoteDescription = description;
                }
                signalingState = next;
            }
        }
        if (error != null) {
            sdpObserver.onSetFailure(error);
            return;
        }
        sdpObserver.onSetSuccess();
        MediaStream remoteMedia = local ? null : remoteMedia(description.description);
        if (observer != null) {
            observer.onSignalingChange(next);
            if (remoteMedia != null) {
                observer.onAddStream(remoteMedia);
            }
            if (candidate != null) {
                observer.onIceCandidate(candidate);
            }
        }
        // ICE moves CHECKING then CONNECTED on the calling thread, with no connectivity checks,
        // and only when it was still NEW, so a later renegotiation does not reconnect.
        if (connect) {
            connect();
        }
    }

    /**
     * The media a remote description sends this side: its sections marked a=sendonly or
     * a=sendrecv with an "a=ssrc:N msid:STREAM TRACK" line, as one stream (the first stream id
     * named); null when it sends nothing or the stream was already added.
     */
    private MediaStream remoteMedia(String sdp) {
        MediaStream stream = null;
        String kind = null;
        boolean sending = false;
        for (String line : sdp.split("\r\n")) {
            if (line.startsWith("m=")) {
                kind = line.startsWith("m=video") ? "video" : "audio";
                sending = false;
            } else if (line.equals("a=sendonly") || line.equals("a=sendrecv")) {
                sending = true;
            } else if (sending && line.startsWith("a=ssrc:") && line.contains(" msid:")) {
                String[] msid = line.substring(line.indexOf(" msid:") + 6).split(" ");
                if (msid.length < 2) {
                    continue;
                }
                synchronized (this) {
                    if (stream == null) {
                        // A remote stream id is taken once per connection, so a repeated offer
                        // naming it fires no second onAddStream; onRemoveStream is not called in
                        // this stub.
                        if (!remoteStreamIds.add(msid[0])) {
                            return null;
                        }
                        stream = new MediaStream(msid[0]);
                    }
                }
                if ("video".equals(kind)) {
                    stream.videoTracks.add(new VideoTrack(msid[1]));
                } else {
                    stream.audioTracks.add(new AudioTrack(msid[1]));
                }
            }
        }
        return stream;
    }

    private final java.util.Set<String> remoteStreamIds = new java.util.HashSet<>();

    private void connect() {
        if (observer == null) {
            return;
        }
        updateIceConnectionState(IceConnectionState.CHECKING);
        observer.onIceConnectionDtlsHandShakeStarted();
        updateIceConnectionState(IceConnectionState.CONNECTED);
        observer.onIceConnectionDtlsHandShakeSuccess();
    }

    private void updateIceConnectionState(IceConnectionState state) {
        synchronized (this) {
            if (closed) {
                return;
            }
            iceConnectionState = state;
        }
        observer.onIceConnectionChange(state);
    }

    public synchronized boolean addIceCandidate(IceCandidate candidate) {
        if (closed || remoteDescription == null || candidate == null) {
            return false;
        }
        remoteCandidates.add(candidate);
        return true;
    }

    public synchronized boolean removeIceCandidates(IceCandidate[] candidates) {
        boolean removed = false;
        for (IceCandidate candidate : candidates) {
            removed |= remoteCandidates.removeIf(c -> c.sdp.equals(candidate.sdp));
        }
        return removed;
    }

    public synchronized RTCConfiguration getConfiguration() {
        return configuration;
    }

    /** Applies a changed configuration (such as the ICE transports type) to the live connection. */
    public synchronized boolean setConfiguration(RTCConfiguration configuration) {
        if (closed || configuration == null) {
            return false;
        }
        this.configuration = configuration;
        return true;
    }

    /**
     * The connection's stats: the stand-in has no media, so the report holds the connection itself
     * (its states) and one entry per local stream (its track counts).
     */
    public void getStats(RTCStatsCollectorCallback callback) {
        long now = System.nanoTime() / 1000L;
        java.util.Map<String, RTCStats> stats = new java.util.LinkedHashMap<>();
        synchronized (this) {
            java.util.Map<String, Object> connection = new java.util.LinkedHashMap<>();
            connection.put("signalingState", signalingState.name());
            connection.put("iceConnectionState", iceConnectionState.name());
            stats.put("PC", new RTCStats(now, "peer-connection", "PC", connection));
            for (MediaStream stream : localStreams) {
                java.util.Map<String, Object> members = new java.util.LinkedHashMap<>();
                members.put("audioTracks", stream.audioTracks.size());
                members.put("videoTracks", stream.videoTracks.size());
                stats.put(stream.getId(), new RTCStats(now, "media-source", stream.getId(), members));
            }
        }
        callback.onStatsDelivered(new RTCStatsReport(now, stats));
    }

    public void close() {
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
            signalingState = SignalingState.CLOSED;
            iceConnectionState = IceConnectionState.CLOSED;
        }
        if (observer != null) {
            observer.onSignalingChange(SignalingState.CLOSED);
            observer.onIceConnectionChange(IceConnectionState.CLOSED);
        }
    }

    public void dispose() {
        close();
        synchronized (this) {
            localStreams.clear();
        }
    }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public enum IceTransportsType { ALL, RELAY }

    public enum ContinualGatheringPolicy { GATHER_CONTINUALLY }

    public enum CandidateNetworkPolicy { ALL }

    public static class RTCConfiguration {
        public final List<Object> iceServers;
        public boolean disableIpv6;
        public IceTransportsType iceTransportsType = IceTransportsType.ALL;
        public CandidateNetworkPolicy candidateNetworkPolicy = CandidateNetworkPolicy.ALL;
        public ContinualGatheringPolicy continualGatheringPolicy = ContinualGatheringPolicy.GATHER_CONTINUALLY;

        public RTCConfiguration(List<?> iceServers) {
            this.iceServers = new ArrayList<>(iceServers);
        }
    }

    /** The SSRCs and names of one track's RTP stream. */
    public static class StreamParams {
        private static int nextId;
        private String id = "sp" + (++nextId);
        public final List<String> streamIds = new ArrayList<>();
        public final List<Long> ssrcs = new ArrayList<>();
        public final List<long[]> fidSsrcs = new ArrayList<>();
        public final List<long[]> fecSsrcs = new ArrayList<>();
        private final List<SsrcGroup> ssrcGroups = new ArrayList<>();
        public String groupId;
        public String cname;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /** The media stream ids (msid) the track belongs to. */
        public void setStreamIds(List<String> streamIds) {
            this.streamIds.clear();
            this.streamIds.addAll(streamIds);
        }

        public List<SsrcGroup> getSsrcGroups() {
            return ssrcGroups;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public void addSsrc(long ssrc) {
            ssrcs.add(ssrc);
        }

        public void addFidSsrc(long ssrc, long fidSsrc) {
            fidSsrcs.add(new long[] {ssrc, fidSsrc});
        }

        public void addFecSsrc(long ssrc, long fecSsrc) {
            fecSsrcs.add(new long[] {ssrc, fecSsrc});
        }
    }

    /** One track of a single peer connection: its media type, direction, stream and RTP params. */
    public static class RTCTrackInfo {
        private final StreamParams streamParams = new StreamParams();
        public int mediaType;
        public int direction;
        public String streamId;
        public boolean selectiveTrack;
        public MediaStreamTrack track;

        public StreamParams getStreamParams() {
            return streamParams;
        }

        public void setMediaType(int mediaType) {
            this.mediaType = mediaType;
        }

        public void setDirection(int direction) {
            this.direction = direction;
        }

        public void setStreamId(String streamId) {
            this.streamId = streamId;
        }

        public void setSelectiveTrack(boolean selectiveTrack) {
            this.selectiveTrack = selectiveTrack;
        }

        public void setTrack(MediaStreamTrack track) {
            this.track = track;
        }
    }

    /** A named group of SSRCs, such as "SIM" for the layers of a simulcast track. */
    public static class SsrcGroup {
        public final String semantics;
        public final List<Long> ssrcs;

        public SsrcGroup(String semantics, List<Long> ssrcs) {
            this.semantics = semantics;
            this.ssrcs = new ArrayList<>(ssrcs);
        }
    }
}
