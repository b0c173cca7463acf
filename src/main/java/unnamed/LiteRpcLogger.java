package unnamed;

/**
 * Static logging helpers that send every message under the "LiteRPC" tag, passing the caller's tag
 * along as a second label.
 */
public final class LiteRpcLogger {

    @NotNullValue
    public static final String TAG = "LiteRPC";

    @NotNullValue
    public static final LiteRpcLogger INSTANCE = new LiteRpcLogger(0);

    public LiteRpcLogger() {
    }

    public LiteRpcLogger(int i) {
    }

    @MethodMarker
    public static final void info(@NotNullValue String tag, @NotNullValue String message) {
        // A null tag or message is rejected before anything is logged.
        KotlinChecks.checkParameter(tag, "tag");
        KotlinChecks.checkParameter(message, "message");
        Logger2.info(TAG, tag, message);
    }

    @MethodMarker
    public static final void debug(@NotNullValue String tag, @NotNullValue String message) {
        KotlinChecks.checkParameter(tag, "tag");
        KotlinChecks.checkParameter(message, "message");
        Logger2.debug(TAG, tag, message);
    }

    @MethodMarker
    public static final void warn(@NotNullValue String tag, @NotNullValue String message) {
        KotlinChecks.checkParameter(tag, "tag");
        KotlinChecks.checkParameter(message, "message");
        Logger2.warn(TAG, tag, message);
    }

    @MethodMarker
    public static final void error(@NotNullValue String tag, @NotNullValue String message) {
        KotlinChecks.checkParameter(tag, "tag");
        KotlinChecks.checkParameter(message, "message");
        Logger2.error(TAG, tag, message);
    }
}
