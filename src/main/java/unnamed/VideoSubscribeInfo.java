/*
 * Reads a stream's "media.video" JSON into what subscribers can choose. The constructor fills
 * codecInfo with the main "format" first and then each entry of "optional.format" in order.
 * Entries whose codec is missing or INVALID are skipped. Capabilities is built separately from an
 * "optional" object. It copies the resolution, framerate, bitrate and ratio arrays into lists, and
 * a missing array leaves its list empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import owt.base.MediaCodecs;
import owt.base.VideoCodecParameters;

/**
 * What a remote stream's video offers to subscribers, read from its "media.video" record: the
 * codecs (codecInfo: "format" {codec, profile} first, then each of "optional.format"), which
 * UplinkTrackPublisher.putVideoFormat picks from, and the "optional" lists (Capabilities).
 */
public class VideoSubscribeInfo {
    public static class CodecInfo {
        /**
         * Codecs are kept in the order they were found, so index 0 is the main format whenever
         * that format was valid.
         */
        public final List<VideoCodecParameters> codecs = new ArrayList<>();
    }

    public final CodecInfo codecInfo = new CodecInfo();

    /**
     * video must not be null. This constructor is the only code that fills codecInfo.
     */
    public VideoSubscribeInfo(JSONObject video) {
        addCodec(video.optJSONObject("format"));
        JSONObject optional = video.optJSONObject("optional");
        // The loop tests formats for null, so a missing optional object or format array adds no
        // further codecs.
        JSONArray formats = optional == null ? null : optional.optJSONArray("format");
        for (int i = 0; formats != null && i < formats.length(); i++) {
            // optJSONObject gives null for an entry that is not an object, and addCodec then skips
            // it.
            addCodec(formats.optJSONObject(i));
        }
    }

    private void addCodec(JSONObject format) {
        MediaCodecs.VideoCodec codec = format == null ? null : MediaCodecs.VideoCodec.get(format.optString("codec"));
        // A codec is added only when the lookup gives a codec other than INVALID. A null format
        // skips the lookup entirely.
        if (codec != null && codec != MediaCodecs.VideoCodec.INVALID) {
            // A missing profile is passed to getFromShort as "".
            codecInfo.codecs.add(new VideoCodecParameters(codec,
                    MediaCodecs.H264Profile.getFromShort(format.optString("profile"))));
        }
    }

    public static class Capabilities {
        public final List<HashMap<String, Integer>> resolutions = new ArrayList<>();
        public final List<Integer> frameRates = new ArrayList<>();
        public final List<Integer> bitrates = new ArrayList<>();
        public final List<Double> ratios = new ArrayList<>();

        /** optional may be null: then every list is empty. */
        public Capabilities(JSONObject optional) {
            if (optional == null) {
                return;
            }
            JSONArray res = optional.optJSONArray("resolution");
            for (int i = 0; res != null && i < res.length(); i++) {
                // A resolution entry that is not an object is dropped. A missing width or height
                // becomes 0.
                JSONObject r = res.optJSONObject(i);
                if (r != null) {
                    HashMap<String, Integer> size = new HashMap<>();
                    size.put("width", r.optInt("width"));
                    size.put("height", r.optInt("height"));
                    resolutions.add(size);
                }
            }
            JSONArray fps = optional.optJSONArray("framerate");
            for (int i = 0; fps != null && i < fps.length(); i++) {
                // optInt gives 0 for an entry that is not numeric, so the list keeps the array's
                // length. For example, [15,"x",30] gives [15,0,30]. Bitrates follow the same rule.
                frameRates.add(fps.optInt(i));
            }
            JSONArray bps = optional.optJSONArray("bitrate");
            for (int i = 0; bps != null && i < bps.length(); i++) {
                bitrates.add(bps.optInt(i));
            }
            JSONArray ratio = optional.optJSONArray("ratio");
            for (int i = 0; ratio != null && i < ratio.length(); i++) {
                // optDouble gives NaN for an entry that is not numeric, not 0.
                ratios.add(ratio.optDouble(i));
            }
        }
    }
}
