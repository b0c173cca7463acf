/*
 * Holds one remote stream's state, built from the server's stream JSON and refreshed by later
 * updates. The constructor and updateFromJson parse the media into an audio and a video Track, the
 * SSRC mapping, the video capabilities and format, and the attributes. Callers read track ids,
 * presence and enabled state from the tracks. Track status and mute change later through
 * updateTrackStatus and setTrackMuted, and notifyTrackStatus tells the observers. A stream built
 * from id and owner alone has no tracks until it is updated from JSON.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.mozi.MediaStream;

import owt.base.LocalStream;
import owt.base.MediaConstraints.TrackKind;
import owt.base.RemoteStream;
import owt.base.Stream;

/**
 * A stream of the conference published by another participant, built from the server's stream
 * JSON: {id, type ("forward"/"mixed"), media: {audio: {...}, video: {...}},
 * info: {owner, attributes, ...}, ver}. Each media entry carries its track id, its origin track
 * id, its status ("active"/"inactive"), mute flag, source and its SSRCs.
 */
public class RemoteStreamInfo extends RemoteStream {
    public String type;
    /** The video's subscribe options (media.video.optional); empty lists when it names none. */
    public VideoSubscribeInfo.Capabilities subscriptionCapabilities = new VideoSubscribeInfo.Capabilities(null);
    /** The video's codecs; null while the stream has no video record. */
    public VideoSubscribeInfo videoSubscribeInfo;
    public String userId;
    public String alias;
    public final boolean autoSubscribe;
    /**
     * Volatile, so a version written on one thread is seen by readers on another; only a "ver"
     * field in an update or setVersion changes it.
     */
    public volatile long version;
    private String msId;
    private String source = "";
    private final Track audio = new Track();
    private final Track video = new Track();
    /**
     * Maps each received SSRC to the publisher's SSRC. It is filled from the "origin" entries of
     * both tracks and cleared at the start of each media update.
     */
    private final Map<Long, Long> ssrcMap = new HashMap<>();
    private LocalStream localStream;

    /** One media track of the stream as the server describes it. */
    static final class Track {
        boolean present;
        String trackId = "";
        String originTrackId = "";
        String source = "";
        boolean active = true;
        boolean muted;
        final List<Stream.SsrcGroup> ssrcGroups = new ArrayList<>();
    }

    public RemoteStreamInfo(JSONObject streamInfo, boolean autoSubscribe) throws JSONException {
        // getString throws when "id" is missing; a missing info object or owner gives an empty
        // owner.
        super(streamInfo.getString("id"), streamInfo.optJSONObject("info") == null ? ""
                : streamInfo.optJSONObject("info").optString("owner"));
        this.autoSubscribe = autoSubscribe;
        this.type = streamInfo.optString("type");
        this.userId = origin();
        // Parses with notify false, so building the stream never calls onUpdated.
        updateFromJson(streamInfo, false);
    }

    /** A stream known by its id and owner alone, with no server description (a P2P call's). */
    public RemoteStreamInfo(String id, String owner) {
        super(id, owner);
        this.autoSubscribe = false;
        this.type = "";
        this.userId = owner;
        // There is no JSON to read here: both tracks stay absent, the msid equals the id and the
        // version stays 0.
        this.msId = id;
    }

    /** Reads the stream's media, info and version again; notify tells the observers. */
    public void updateFromJson(JSONObject streamInfo, boolean notify) {
        msId = streamInfo.optString("msid", id());
        // Only a present "ver" replaces the version; an update without it keeps the old one.
        if (streamInfo.has("ver")) {
            version = streamInfo.optLong("ver");
        }
        JSONObject media = streamInfo.optJSONObject("media");
        // Without a media object, the tracks, SSRC map, capabilities, video format and source all
        // keep their earlier values.
        if (media != null) {
            // The map is cleared before both readTrack calls add to it, so mappings for SSRCs no
            // longer listed disappear. If audio and video list the same SSRC, video is read last
            // and its origin wins.
            ssrcMap.clear();
            readTrack(audio, media.optJSONObject("audio"));
            readTrack(video, media.optJSONObject("video"));
            JSONObject videoJson = media.optJSONObject("video");
            subscriptionCapabilities = new VideoSubscribeInfo.Capabilities(
                    videoJson == null ? null : videoJson.optJSONObject("optional"));
            videoSubscribeInfo = videoJson == null ? null : new VideoSubscribeInfo(videoJson);
            JSONObject parameters = videoJson == null ? null : videoJson.optJSONObject("parameters");
            if (parameters != null) {
                JSONObject resolution = parameters.optJSONObject("resolution");
                if (resolution != null) {
                    // A resolution object without a width or height sets that side to 0, while a
                    // missing framerate keeps the previous rate.
                    videoFormat.width = resolution.optInt("width");
                    videoFormat.height = resolution.optInt("height");
                }
                videoFormat.frameRate = parameters.optInt("framerate", videoFormat.frameRate);
            }
            // The video source takes precedence over the audio source. Only an exact "screen-cast"
            // gives Screencast; "camera" or an empty source gives Camera. An audio-only stream
            // takes the audio source and leaves the content type as it was.
            if (video.present) {
                source = video.source;
                videoContentType = "screen-cast".equals(video.source) ? VideoContentType.Screencast
                        : VideoContentType.Camera;
            } else if (audio.present) {
                source = audio.source;
            }
        }
        JSONObject info = streamInfo.optJSONObject("info");
        if (info != null) {
            JSONObject attributes = info.optJSONObject("attributes");
            if (attributes != null) {
                // Each value is read as a string, so 5 becomes "5". The whole attribute map is
                // replaced, and an update without attributes keeps the earlier map.
                HashMap<String, String> map = new HashMap<>();
                for (java.util.Iterator<String> it = attributes.keys(); it.hasNext(); ) {
                    String key = it.next();
                    map.put(key, attributes.optString(key));
                }
                setAttributes(map);
            }
        }
        if (notify) {
            onUpdated();
        }
    }

    public void updateInfo(JSONObject streamInfo, boolean notify) {
        updateFromJson(streamInfo, notify);
    }

    private void readTrack(Track track, JSONObject json) {
        // Presence and SSRC groups are reset on every read. A track left out of an update
        // therefore becomes absent with no groups, but it keeps its ids, source, status and mute
        // flag.
        track.present = json != null;
        track.ssrcGroups.clear();
        if (json == null) {
            return;
        }
        track.trackId = json.optString("trackId", track.trackId);
        // The origin id defaults to the track id just read, not to the old origin id:
        // {"trackId":"a1"} gives origin "a1".
        track.originTrackId = json.optString("originTrackId", track.trackId);
        track.source = json.optString("source", track.source);
        if (json.has("status")) {
            // Any status other than "active" counts as inactive; with no status field the flag is
            // unchanged.
            track.active = "active".equals(json.optString("status"));
        }
        track.muted = json.optBoolean("muted", track.muted);
        JSONArray ssrcs = json.optJSONArray("ssrcs");
        if (ssrcs != null) {
            for (int i = 0; i < ssrcs.length(); i++) {
                JSONObject s = ssrcs.optJSONObject(i);
                // Entries that are not objects are skipped; a missing ssrc, rtx or fec reads as 0.
                if (s == null) {
                    continue;
                }
                Stream.SsrcGroup group = new Stream.SsrcGroup();
                group.ssrc = s.optLong("ssrc");
                group.rtxSsrc = s.optLong("rtx");
                group.fecSsrc = s.optLong("fec");
                track.ssrcGroups.add(group);
                if (s.has("origin")) {
                    // Only entries with an origin are mapped: {"ssrc":111,"origin":222} maps 111
                    // to 222.
                    ssrcMap.put(group.ssrc, s.optLong("origin"));
                }
            }
        }
    }

    private Track track(TrackKind kind) {
        // Every kind other than AUDIO picks video, AUDIO_AND_VIDEO included. Callers that mean
        // both tracks must handle that case first.
        return kind == TrackKind.AUDIO ? audio : video;
    }

    public String audioTrackId() {
        return audio.trackId;
    }

    public String videoTrackId() {
        return video.trackId;
    }

    public String originAudioTrackId() {
        return audio.originTrackId;
    }

    public String originVideoTrackId() {
        return video.originTrackId;
    }

    public String getId() {
        return id();
    }

    public String msId() {
        return msId;
    }

    public String type() {
        return type;
    }

    public boolean isMixed() {
        return "mixed".equals(type);
    }

    public String source() {
        return source;
    }

    public String sourceType() {
        return video.present ? "video" : "audio";
    }

    public VideoContentType getContentType() {
        return videoContentType;
    }

    public VideoContentType videoContentType() {
        return videoContentType;
    }

    public boolean hasAudioTrack() {
        return audio.present;
    }

    public boolean hasVideoTrack() {
        return video.present;
    }

    public boolean audioEnabled() {
        // A track counts as enabled only when it is present, active and unmuted.
        return audio.present && audio.active && !audio.muted;
    }

    public boolean videoEnabled() {
        return video.present && video.active && !video.muted;
    }

    public List<Stream.SsrcGroup> getAudioSsrcGroup() {
        return audio.ssrcGroups;
    }

    public List<Stream.SsrcGroup> getVideoSsrcGroup() {
        return video.ssrcGroups;
    }

    /** Each received SSRC mapped to the SSRC its publisher sent. */
    public Map<Long, Long> getSsrcMap() {
        return ssrcMap;
    }

    public Map<Long, Long> getSsrcMapping() {
        return ssrcMap;
    }

    public String getUserId() {
        return userId;
    }

    public void setOriginUserId(String userId) {
        this.userId = userId;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public Object getProperty(StreamProperty property) {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public StreamStatus getActiveStatus() {
        return status;
    }

    /** A track turned active or inactive on the server. */
    public void updateTrackStatus(TrackKind kind, boolean active) {
        // Both tracks change for AUDIO_AND_VIDEO, because track() alone would change only the
        // video track.
        if (kind == TrackKind.AUDIO_AND_VIDEO) {
            audio.active = active;
            video.active = active;
        } else {
            track(kind).active = active;
        }
    }

    public void setTrackActive(TrackKind kind, boolean active) {
        updateTrackStatus(kind, active);
    }

    public void setTrackMuted(TrackKind kind, boolean active) {
        // The flag is the inverse of muted: setTrackMuted(VIDEO, false) mutes the video, so
        // videoEnabled turns false.
        if (kind == TrackKind.AUDIO_AND_VIDEO) {
            audio.muted = !active;
            video.muted = !active;
        } else {
            track(kind).muted = !active;
        }
    }

    /** Tells the observers that a track turned on or off, then that the stream changed. */
    public void notifyTrackStatus(TrackKind kind, boolean active) {
        // Only VIDEO reports the video track id; AUDIO and AUDIO_AND_VIDEO report the audio one.
        String trackId = kind == TrackKind.VIDEO ? videoTrackId() : audioTrackId();
        for (StreamObserver observer : observers) {
            observer.onTrackChanged(trackId, kind, active);
        }
        // Only an exact AUDIO change raises the mute notice, with muted being the inverse of
        // active.
        if (kind == TrackKind.AUDIO) {
            notifyMuteChanged(!active);
        }
        onUpdated();
    }

    public void notifyEnded() {
        onEnded();
    }

    public MediaStream getMediaStream() {
        return mediaStream;
    }

    public LocalStream getLocalStream() {
        return localStream;
    }

    public void setLocalStream(LocalStream localStream) {
        this.localStream = localStream;
    }

    /** The stream is gone: its media and the local stream shown in its place are let go. */
    public void release() {
        // Only these two references are dropped; the track data, SSRC map and version are kept.
        mediaStream = null;
        localStream = null;
    }

    // The stream's video candidates, the
    // resolutions its renderers request; the largest is subscribed.
    private CandidateSet videoCandidates;

    public synchronized CandidateSet getVideoCandidates() {
        // Creation is lazy and synchronized, so concurrent first callers share one set.
        if (videoCandidates == null) {
            videoCandidates = new CandidateSet(this);
        }
        return videoCandidates;
    }

    private final SubscribeInfo subscribeInfo = new SubscribeInfo();

    public SubscribeInfo getSubscribeInfo() {
        return subscribeInfo;
    }
}
