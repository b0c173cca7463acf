package unnamed;

/**
 * 采集源抽象接口。
 */
public interface CaptureSource extends StreamItem {

    @Nullable3
    String getLabel();

    @Nullable3
    StreamDescriptor getStream();

    @Nullable3
    CaptureFrame getFrame();

    void setFrame(@NonNull2 CaptureFrame frame);

    /**
     * Holds the same type strings as the interface fields below; keep both sets identical.
     */
    final class CaptureConstants {
        @NonNull2
        public static final String TYPE_CAMERA = "camera";
        @NonNull2
        public static final String TYPE_SCREEN_CAST = "screen-cast";
        @NonNull2
        public static final String TYPE_DOC = "doc";
        @NonNull2
        public static final String TYPE_MIXED = "mixed";
        @NonNull2
        public static final String TYPE_OTHER = "other";
        /**
         * Single instance, created when the class initializes and exposed as CONSTANTS.
         */
        public static final CaptureConstants INSTANCE;

        public CaptureConstants() {
        }

        static {
            CaptureConstants instance = new CaptureConstants();
            INSTANCE = instance;
        }
    }

    /**
     * Type values are plain strings compared by value. Note the hyphen in "screen-cast".
     */
    @NonNull2
    String TYPE_CAMERA = "camera";

    @NonNull2
    String TYPE_SCREEN_CAST = "screen-cast";

    @NonNull2
    String TYPE_DOC = "doc";

    @NonNull2
    String TYPE_MIXED = "mixed";

    @NonNull2
    String TYPE_OTHER = "other";

    @NonNull2
    CaptureConstants CONSTANTS = CaptureConstants.INSTANCE;

}
