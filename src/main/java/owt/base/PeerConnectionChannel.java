/*
 * Wraps one engine peer connection and the SDP text helpers its subclasses use. The constructor
 * creates the connection and registers the channel as its observer. Offer, answer, remote
 * description, ICE policy changes and dispose are queued on pcExecutor. Each queued task checks
 * disposed when it runs, so a task that runs after the dispose task does nothing. The SDP helpers
 * split the text on CRLF and read or rewrite single lines: codec order, main SSRCs, SSRC groups
 * and the candidate address. getMediaContentInfo combines the SSRC and address readers into JSON.
 */
package owt.base;

import java.util.ArrayList;
import owt.base.api.IPeerConnectionChannel;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.mozi.DataChannel;
import org.webrtc.mozi.IceCandidate;
import org.webrtc.mozi.McsConfigHelper;
import org.webrtc.mozi.MediaStream;
import org.webrtc.mozi.PeerConnection;
import org.webrtc.mozi.SdpObserver;
import org.webrtc.mozi.SessionDescription;

import owt.base.log.OwtLog;
import owt.base.statistics.ChannelEventTracker;

/**
 * The base of one peer connection the SDK drives: a conference publication or
 * subscription, or a P2P call. It makes the engine's connection, runs the offer/answer steps on
 * the connection's executor, and holds the SDP helpers its subclasses share (codec order, SSRCs,
 * candidates). The subclasses take the engine's callbacks (PeerConnection.Observer, SdpObserver).
 */
public abstract class PeerConnectionChannel implements PeerConnection.Observer, SdpObserver, IPeerConnectionChannel {
    private static final String TAG = "PeerConnectionChannel";

    /** Where a channel runs its connection work and its callbacks. */
    public interface ExecutorServiceProvider {
        Executor provideCallbackExecutor();

        /**
         * The constructor reads this once; every queued engine call in this class runs on the
         * returned executor.
         */
        Executor providePccExecutor();
    }

    /** Told of each message a channel's data channel receives. */
    public interface DataChannelMessageObserver {
        void onDataChannelMessage(String label, DataChannel.Buffer buffer);
    }

    /** What a channel tells its client; key is the channel's key, soac the offer/answer sequence. */
    public interface PeerConnectionChannelObserver {
        void onIceCandidate(String key, Long soac, IceCandidate candidate);

        void onIceCandidatesRemoved(String key, Long soac, IceCandidate[] candidates);

        void onLocalDescription(String key, SessionDescription sdp);

        void onError(String key, String error, boolean isOffer);

        void onAddStream(String key, RemoteStream remoteStream);

        void onDataChannelMessage(String key, String message);

        void onRenegotiationRequest(String key);
    }

    /** The role a published audio stream plays (a speaker's stream, or an interpreter's). */
    /** How the server treats a stream's audio: as communication (the default) or as media. */
    public enum AudioStreamRole {
        COMMUNICATION,
        MULTIMEDIA
    }

    public final String key;
    public final PeerConnection.RTCConfiguration configuration;
    public final boolean receiveOnly;
    public final boolean dataChannelEnabled;
    public final boolean isPublisher;
    public final PeerConnectionChannelObserver observer;
    public final DataChannelMessageObserver dataChannelMessageObserver;
    /**
     * Never null: the constructor turns a null argument into Optional.empty().
     */
    public final Optional<ChannelEventTracker> eventTracker;
    public final Executor pcExecutor;
    public final Executor callbackExecutor;
    public final PCFactoryProxy pcFactory;
    public final McsConfigHelper configHelper;
    /**
     * Created in the constructor. preferTurnRelay, getMediaContentInfo and dispose check it for
     * null; dispose does not clear it.
     */
    public PeerConnection peerConnection;
    /**
     * Only read in this class, by the SSRC getters, which return null while it is null.
     */
    public SessionDescription localSdp;
    /**
     * Volatile because the dispose task sets it on pcExecutor while addStream and disposed() read
     * it on the caller's thread.
     */
    public volatile boolean disposed;
    public PeerConnection.SignalingState signalingState = PeerConnection.SignalingState.STABLE;
    public PeerConnection.IceConnectionState iceConnectionState = PeerConnection.IceConnectionState.NEW;
    /**
     * preferCodecs reads these lists in order and takes each codec's name; a null or empty list
     * leaves the SDP unchanged.
     */
    public List<MediaCodecs.AudioCodec> audioCodecs;
    public List<MediaCodecs.VideoCodec> videoCodecs;
    public boolean fixDataChannelLeak;
    public final Map<String, Boolean> configProperties = new ConcurrentHashMap<>();
    public final Map<String, String> customerInfo = new ConcurrentHashMap<>();
    /**
     * A plain HashMap, so applyMaxBitrate locks on the map itself before writing.
     */
    public final Map<String, Integer> maxVideoBitrates = new HashMap<>();
    /**
     * applyMaxBitrate records a cap only when this is above 0, so 0 or a negative value means no
     * cap.
     */
    public int videoMaxBitrateKbps;
    public int audioMaxBitrateKbps;

    public PeerConnectionChannel(String key, PeerConnection.RTCConfiguration configuration, boolean receiveOnly,
                                 boolean dataChannelEnabled, PeerConnectionChannelObserver observer,
                                 DataChannelMessageObserver dataChannelMessageObserver,
                                 Optional<ChannelEventTracker> eventTracker, boolean isPublisher,
                                 ExecutorServiceProvider executorServiceProvider, PCFactoryProxy pcFactory) {
        this.key = key;
        this.configuration = configuration;
        this.receiveOnly = receiveOnly;
        this.dataChannelEnabled = dataChannelEnabled;
        this.observer = observer;
        this.dataChannelMessageObserver = dataChannelMessageObserver;
        this.eventTracker = eventTracker == null ? Optional.empty() : eventTracker;
        this.isPublisher = isPublisher;
        this.pcExecutor = executorServiceProvider.providePccExecutor();
        this.callbackExecutor = executorServiceProvider.provideCallbackExecutor();
        this.pcFactory = pcFactory;
        this.configHelper = pcFactory.getMcsConfigHelper();
        // The channel is handed to the engine as its observer before any subclass constructor body
        // has run.
        this.peerConnection = pcFactory.getPeerConnectionFactory().createPeerConnection(configuration, this);
    }

    public static MediaStream GetMediaStream(LocalStream localStream) {
        return localStream == null ? null : localStream.mediaStream;
    }

    public String getStatsChannelId() {
        return key;
    }

    public boolean disposed() {
        return disposed;
    }

    public void setFixDataChannelLeak(boolean fixDataChannelLeak) {
        this.fixDataChannelLeak = fixDataChannelLeak;
    }

    @Override
    public void setConfigProperty(String name, Boolean value) {
        // ConcurrentHashMap rejects null keys and values, so null pairs are skipped instead of
        // throwing.
        if (name != null && value != null) {
            configProperties.put(name, value);
        }
    }

    public void setCustomerInfo(String name, String value) {
        if (name != null && value != null) {
            customerInfo.put(name, value);
        }
    }

    public void addStream(MediaStream mediaStream) {
        // Runs on the caller's thread, not on pcExecutor, and checks disposed only at call time.
        if (!disposed && mediaStream != null) {
            peerConnection.addStream(mediaStream);
        }
    }

    public void createOffer(String reason) {
        // disposed is checked when the task runs, not when it is queued.
        pcExecutor.execute(() -> {
            if (disposed) {
                OwtLog.w(TAG, "createOffer (" + reason + ") abort, channel " + key + " is disposed");
                return;
            }
            // No constraints are passed. The result arrives through the SdpObserver callbacks that
            // subclasses implement.
            peerConnection.createOffer(this, null);
        });
    }

    public void createAnswer() {
        pcExecutor.execute(() -> {
            if (disposed) {
                return;
            }
            peerConnection.createAnswer(this, null);
        });
    }

    public void setRemoteDescription(SessionDescription remoteSdp) {
        pcExecutor.execute(() -> {
            if (disposed) {
                return;
            }
            peerConnection.setRemoteDescription(this, remoteSdp);
        });
    }

    /** Relay-only candidates when preferred, all candidates otherwise. */
    public void preferTurnRelay(boolean relayOnly) {
        // The shared configuration object changes right away on the caller's thread. The engine
        // only gets it later, and not at all if the channel is disposed by then.
        configuration.iceTransportsType =
                relayOnly ? PeerConnection.IceTransportsType.RELAY : PeerConnection.IceTransportsType.ALL;
        pcExecutor.execute(() -> {
            if (!disposed && peerConnection != null) {
                peerConnection.setConfiguration(configuration);
            }
        });
    }

    public void setVideoMaxBitrate(int maxBitrateKbps) {
        videoMaxBitrateKbps = maxBitrateKbps;
    }

    public void setAudioMaxBitrate(int maxBitrateKbps) {
        audioMaxBitrateKbps = maxBitrateKbps;
    }

    /** The channel's video bitrate cap goes to the given stream's video sender. */
    public void applyMaxBitrate(String streamId) {
        // A null id or a cap of 0 or less records nothing. Calling again for the same id
        // overwrites the earlier cap.
        if (streamId != null && videoMaxBitrateKbps > 0) {
            synchronized (maxVideoBitrates) {
                maxVideoBitrates.put(streamId, videoMaxBitrateKbps);
            }
        }
    }

    /**
     * Moves the payload types of the preferred codecs (audioCodecs or videoCodecs, in their order,
     * matched by SDP name) to the front of the audio or video m= line; other lines stay as they are.
     */
    public SessionDescription preferCodecs(SessionDescription sdp, boolean video) {
        // Example: the section holds "m=video 9 UDP/TLS/RTP/SAVPF 96 97 98" with rtpmap 96
        // VP8/90000 and 98 H264/90000, and videoCodecs is [H264, VP8]. The preferred list becomes
        // [98, 96], and the line becomes "m=video 9 UDP/TLS/RTP/SAVPF 98 96 97".
        List<String> codecs = new ArrayList<>();
        if (video && videoCodecs != null) {
            for (MediaCodecs.VideoCodec codec : videoCodecs) {
                codecs.add(codec.name);
            }
        } else if (!video && audioCodecs != null) {
            for (MediaCodecs.AudioCodec codec : audioCodecs) {
                codecs.add(codec.name);
            }
        }
        if (sdp == null || codecs.isEmpty()) {
            return sdp;
        }
        // Splitting drops the final CRLF; the return statement adds it back.
        String[] lines = sdp.description.split("\r\n");
        String media = video ? "m=video " : "m=audio ";
        int mLine = -1;
        // Only the first section of the requested media kind is reordered.
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].startsWith(media)) {
                mLine = i;
                break;
            }
        }
        if (mLine < 0) {
            return sdp;
        }
        List<String> preferred = new ArrayList<>();
        for (String codec : codecs) {
            // The search covers the attribute lines of that section only, up to the next m= line.
            for (int i = mLine + 1; i < lines.length && !lines[i].startsWith("m="); i++) {
                if (lines[i].startsWith("a=rtpmap:")) {
                    String[] parts = lines[i].substring("a=rtpmap:".length()).split(" ", 2);
                    // The name before the first "/" is compared ignoring case. Every payload type
                    // of a matching codec is taken in SDP order, so two H264 entries both move;
                    // contains() keeps each type once.
                    if (parts.length == 2 && parts[1].split("/")[0].equalsIgnoreCase(codec)
                            && !preferred.contains(parts[0])) {
                        preferred.add(parts[0]);
                    }
                }
            }
        }
        if (preferred.isEmpty()) {
            return sdp;
        }
        String[] fields = lines[mLine].split(" ");
        // An m= line needs media, port and protocol plus at least one format. With three fields or
        // fewer there is nothing to reorder.
        if (fields.length <= 3) {
            return sdp;
        }
        StringBuilder line = new StringBuilder(fields[0]).append(' ').append(fields[1]).append(' ').append(fields[2]);
        for (String payload : preferred) {
            line.append(' ').append(payload);
        }
        // The formats that were not moved keep their original relative order after the preferred
        // ones.
        for (int i = 3; i < fields.length; i++) {
            if (!preferred.contains(fields[i])) {
                line.append(' ').append(fields[i]);
            }
        }
        lines[mLine] = line.toString();
        // Returns a new description; the SessionDescription passed in is not changed.
        return new SessionDescription(sdp.type, String.join("\r\n", lines) + "\r\n");
    }

    /** The local audio section's first SSRC as text, or null when there is none. */
    public String getAudioMainSsrc() {
        // 0 marks "none", so an SSRC whose value is 0 also yields null.
        long ssrc = localSdp == null ? 0L : mainSsrc(localSdp.description, "m=audio");
        return ssrc == 0L ? null : String.valueOf(ssrc);
    }

    public String getVideoMainSsrc() {
        long ssrc = localSdp == null ? 0L : mainSsrc(localSdp.description, "m=video");
        return ssrc == 0L ? null : String.valueOf(ssrc);
    }

    /** The first SSRC of the first section of that media, or 0 when there is none. */
    public static long mainSsrc(String sdp, String media) {
        // Example: in an audio section, "a=ssrc:1234 cname:x" yields 1234. Only the first a=ssrc
        // line counts, and the scan stops at the next m= line after the section.
        boolean inSection = false;
        for (String line : sdp.split("\r\n")) {
            if (line.startsWith("m=")) {
                if (inSection) {
                    break;
                }
                inSection = line.startsWith(media);
            } else if (inSection && line.startsWith("a=ssrc:")) {
                int end = line.indexOf(' ');
                try {
                    // When the line has no space, the rest of the line is taken as the number.
                    return Long.parseLong(line.substring("a=ssrc:".length(), end < 0 ? line.length() : end));
                } catch (NumberFormatException e) {
                    // An unparsable first SSRC returns 0 instead of trying later lines.
                    return 0L;
                }
            }
        }
        return 0L;
    }

    /**
     * Drops the audio section's SSRC groups and the lines of the groups' other SSRCs (the RTX
     * streams), keeping the main SSRC.
     */
    public String removeAudioGroupSsrc(String sdp) {
        if (sdp == null) {
            return null;
        }
        String[] lines = sdp.split("\r\n");
        List<String> groupSsrcs = new ArrayList<>();
        // This first pass collects every grouped SSRC from all audio sections. The second pass
        // drops those lines, so the group lines can be scanned before the ssrc lines they name.
        boolean audio = false;
        for (String line : lines) {
            if (line.startsWith("m=")) {
                audio = line.startsWith("m=audio");
            } else if (audio && line.startsWith("a=ssrc-group:")) {
                String[] fields = line.split(" ");
                // The loop starts at index 2 to skip the "a=ssrc-group:FID" token and the group's
                // first SSRC. With "a=ssrc-group:FID 111 222", only 222 is dropped and 111 stays.
                for (int i = 2; i < fields.length; i++) {
                    groupSsrcs.add(fields[i]);
                }
            }
        }
        StringBuilder out = new StringBuilder();
        audio = false;
        for (String line : lines) {
            if (line.startsWith("m=")) {
                audio = line.startsWith("m=audio");
            } else if (audio && line.startsWith("a=ssrc-group:")) {
                continue;
            } else if (audio && line.startsWith("a=ssrc:")) {
                String ssrc = line.substring("a=ssrc:".length()).split(" ")[0];
                if (groupSsrcs.contains(ssrc)) {
                    continue;
                }
            }
            // m= lines and lines outside audio sections pass through unchanged, and the output
            // always ends with CRLF.
            out.append(line).append("\r\n");
        }
        return out.toString();
    }

    /** The address of the first candidate in the SDP, or "" when it has none. */
    public String getCandidateIp(String sdp) {
        if (sdp != null) {
            for (String line : sdp.split("\r\n")) {
                if (line.startsWith("a=candidate:")) {
                    String[] fields = line.split(" ");
                    if (fields.length > 4) {
                        return fields[4];
                    }
                }
            }
        }
        return "";
    }

    /** The local media of the connection (main SSRCs and candidate address) as JSON, or "" before an offer or answer. */
    public String getMediaContentInfo() {
        // Reads the engine's current local description, not the localSdp field.
        SessionDescription local = peerConnection == null ? null : peerConnection.getLocalDescription();
        if (local == null) {
            return "";
        }
        try {
            JSONObject info = new JSONObject();
            // SSRCs are written as numbers, with 0 when the section or its SSRC is missing.
            info.put("audioSsrc", mainSsrc(local.description, "m=audio"));
            info.put("videoSsrc", mainSsrc(local.description, "m=video"));
            info.put("candidateIp", getCandidateIp(local.description));
            return info.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    public void dispose() {
        // The flag is set inside the queued task. A later dispose task finds it set and returns,
        // and tasks that run afterwards skip their engine calls.
        pcExecutor.execute(() -> {
            if (disposed) {
                return;
            }
            disposed = true;
            if (peerConnection != null) {
                peerConnection.dispose();
            }
        });
    }
}
