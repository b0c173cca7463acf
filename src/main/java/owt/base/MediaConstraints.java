package owt.base;

/** Constraints of the tracks a stream carries. */
public final class MediaConstraints {
    private MediaConstraints() {
    }

    /** The media a track or publication carries; kind is the signalling text for it. */
    public enum TrackKind {
        AUDIO("audio"), VIDEO("video"), AUDIO_AND_VIDEO("av");

        public final String kind;

        TrackKind(String kind) {
            this.kind = kind;
        }
    }

    /** Constraints of a local audio track; the defaults are the engine's own. */
    public static final class AudioTrackConstraints {
        public AudioTrackConstraints() {
        }
    }
}
