package owt.base;

import java.util.Locale;

/**
 * The audio and video codecs the OWT SDK negotiates, each with its SDP name, and the
 * H.264 profiles by their short names ("CB", "B", "M", "H", "CH").
 */
public final class MediaCodecs {
    private MediaCodecs() {
    }

    public enum AudioCodec {
        PCMU("PCMU"),
        PCMA("PCMA"),
        OPUS("opus"),
        G722("G722"),
        ISAC("ISAC"),
        ILBC("ILBC"),
        AAC("AAC"),
        AC3("AC3"),
        ASAO("ASAO"),
        INVALID("");

        public final String name;

        AudioCodec(String name) {
            this.name = name;
        }

        /** The codec of an SDP name, any case; INVALID for an unknown one. */
        public static AudioCodec get(String name) {
            for (AudioCodec codec : values()) {
                if (codec != INVALID && codec.name.equalsIgnoreCase(name)) {
                    return codec;
                }
            }
            return INVALID;
        }
    }

    public enum VideoCodec {
        VP8("VP8"),
        VP9("VP9"),
        H264("H264"),
        H265("H265"),
        AV1("AV1"),
        INVALID("");

        public final String name;

        VideoCodec(String name) {
            this.name = name;
        }

        /** The codec of an SDP name, any case; INVALID for an unknown one. */
        public static VideoCodec get(String name) {
            for (VideoCodec codec : values()) {
                if (codec != INVALID && codec.name.equalsIgnoreCase(name)) {
                    return codec;
                }
            }
            return INVALID;
        }
    }

    public enum H264Profile {
        CONSTRAINED_BASELINE("CB"),
        BASELINE("B"),
        MAIN("M"),
        HIGH("H"),
        CONSTRAINED_HIGH("CH");

        public final String shortName;

        H264Profile(String shortName) {
            this.shortName = shortName;
        }

        /** The profile of a short name, any case; null for none or an unknown one. */
        public static H264Profile getFromShort(String shortName) {
            if (shortName == null) {
                return null;
            }
            String upper = shortName.toUpperCase(Locale.ROOT);
            for (H264Profile profile : values()) {
                if (profile.shortName.equals(upper)) {
                    return profile;
                }
            }
            return null;
        }
    }
}
