/*
 * Holds one remote stream's id, media info and audio, video and simulcast flags, plus three
 * mutable maps filled after construction: headers, attributes and SSRC groups by key. getSsrc
 * resolves a key to an SSRC, preferring the stored group and falling back to the media info's
 * first video SSRC group.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import owt.base.Stream;

/**
 * Describes a remote stream: its media info, headers, attributes and SSRC groups.
 */
public class StreamDescriptor {

    public final long streamId;

    public final Map<String, String> headers;

    public final RemoteStreamInfo mediaInfo;

    public final Map<String, String>  attributes;

    public final Map<String, Stream.SsrcGroup> ssrcGroups;

    public final boolean  hasVideo;
    public final boolean  isSimulcast;
    public final boolean  hasAudio;


    public StreamDescriptor(long streamId, RemoteStreamInfo mediaInfo, boolean hasVideo, boolean hasAudio, boolean isSimulcast) {
        this.streamId = streamId;
        this.mediaInfo = mediaInfo;
        this.hasVideo = hasVideo;
        this.hasAudio = hasAudio;
        this.isSimulcast = isSimulcast;
        // Maps start empty and the getters return them directly, so callers share and can change
        // this instance's contents.
        headers = new HashMap<>();
        attributes = new HashMap<>();
        ssrcGroups = new HashMap<>();
    }

    public void putHeader(String key, String value) {
        headers.put(key,value);
    }

    public void putAttribute(String key, String value) {
        attributes.put(key,value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public RemoteStreamInfo getMediaInfo() {
        return mediaInfo;
    }

    public long getStreamId() {
        return streamId;
    }

    public Map<String, Stream.SsrcGroup> getSsrcGroups() {
        return ssrcGroups;
    }

    public void putSsrcGroup(String key, Stream.SsrcGroup value) {
        // The first value for each non-empty key wins; later puts under that key and empty or null
        // keys are ignored.
        if (!TextUtils.isEmpty(key) && !ssrcGroups.containsKey(key)) {
            ssrcGroups.put(key,value);
        }
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public long getSsrc(String key) {
        long ssrc = 0;
        // Zero is the not-found result for an empty key, and also when neither a stored group nor
        // a video group supplies an SSRC.
        if (TextUtils.isEmpty(key)) {
            return 0;
        }
        Stream.SsrcGroup ssrcGroup = ssrcGroups.get(key);
        // A stored group whose ssrc is 0 counts as missing; for example, such a group under v
        // yields the first video group's ssrc instead.
        if (ssrcGroup != null && ssrcGroup.ssrc != 0) {
            ssrc = ssrcGroup.ssrc;
        } else {
            // fall back to the first video SSRC group
            List<Stream.SsrcGroup> videoInfos = mediaInfo.getVideoSsrcGroup();
            // A null or empty video list leaves the result at 0.
            if (videoInfos != null && videoInfos.size() > 0) {
                Stream.SsrcGroup videoInfo = videoInfos.get(0);
                ssrc = videoInfo.ssrc;
            }
        }
        return ssrc;
    }

    public boolean hasVideo() {
        return  hasVideo;
    }

    public boolean isSimulcast() {
        return  isSimulcast;
    }

    public boolean hasAudio() {
        return hasAudio;
    }
}
