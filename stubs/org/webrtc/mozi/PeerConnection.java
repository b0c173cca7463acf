package org.webrtc.mozi;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native WebRTC/MCS media engine's peer connection (part rtc): its states and
 * the configuration and track records the SDK builds for it. No native connection exists.
 */
public class PeerConnection {
    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public enum IceTransportsType { NONE, RELAY, NOHOST, ALL }

    public enum ContinualGatheringPolicy { GATHER_ONCE, GATHER_CONTINUALLY }

    public enum CandidateNetworkPolicy { ALL, LOW_COST }

    public static class RTCConfiguration {
        public final List<Object> iceServers;
        public boolean disableIpv6;

        public RTCConfiguration(List<?> iceServers) {
            this.iceServers = new ArrayList<>(iceServers);
        }
    }

    /** The SSRCs and names of one track's RTP stream. */
    public static class StreamParams {
        private static int nextId;
        private final String id = "sp" + (++nextId);
        public final List<Long> ssrcs = new ArrayList<>();
        public final List<long[]> fidSsrcs = new ArrayList<>();
        public final List<long[]> fecSsrcs = new ArrayList<>();
        private final List<SsrcGroup> ssrcGroups = new ArrayList<>();
        public String groupId;
        public String cname;

        public String getId() {
            return id;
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
