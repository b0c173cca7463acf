/*
 * Describes a media capture source as a StreamItem. It exposes labels, stream statistics, a
 * current frame that can be replaced, audio and video presence with their enable switches, mirror
 * and flag state, and a video type string. The five type strings are declared twice: once as
 * interface constants and once as fields of the nested CaptureConstants singleton, which CONSTANTS
 * points to.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 采集源抽象接口。
 */
public interface CaptureSource extends StreamItem {

    @Nullable
    String getLabel();

    @Nullable
    StreamStats getStream();

    @Nullable
    CaptureFrame getFrame();

    void setFrame(@NotNull CaptureFrame frame);

    // What McsStream, the IStream wrapper, overrides.
    boolean isLocal();

    boolean hasAudio();

    boolean hasVideo();

    void setAudioEnabled(boolean enabled);

    void setVideoEnabled(boolean enabled);

    boolean isMirror();

    void setMirror(boolean mirror);

    boolean isFlagged();

    void setFlagged(boolean flagged);

    /** The video source's kind ("camera", "screen-cast" ...), empty when not told. */
    String getVideoType();

    String getLabel2();

    /**
     * Repeats the interface's type strings so they can also be reached through an object. INSTANCE
     * is built by the static initializer, but the public constructor still lets callers create
     * more instances.
     */
    final class CaptureConstants {
        @NotNull
        public static final String TYPE_CAMERA = "camera";
        @NotNull
        public static final String TYPE_SCREEN_CAST = "screen-cast";
        @NotNull
        public static final String TYPE_DOC = "doc";
        @NotNull
        public static final String TYPE_MIXED = "mixed";
        @NotNull
        public static final String TYPE_OTHER = "other";
        public static final CaptureConstants INSTANCE;

        public CaptureConstants() {
        }

        static {
            CaptureConstants instance = new CaptureConstants();
            INSTANCE = instance;
        }
    }

    @NotNull
    String TYPE_CAMERA = "camera";

    @NotNull
    String TYPE_SCREEN_CAST = "screen-cast";

    @NotNull
    String TYPE_DOC = "doc";

    @NotNull
    String TYPE_MIXED = "mixed";

    @NotNull
    String TYPE_OTHER = "other";

    /**
     * Reading CONSTANTS triggers initialization of CaptureConstants, so it refers to the INSTANCE
     * built by that class's static block.
     */
    @NotNull
    CaptureConstants CONSTANTS = CaptureConstants.INSTANCE;

}
