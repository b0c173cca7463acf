package unnamed;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;

/**
 * Static logging helpers that send every message under the "LiteRPC" tag, passing the caller's tag
 * along as a second label.
 */
public final class LiteRpcLogger {

    @NonNull
    public static final String TAG = "LiteRPC";

    @NonNull
    public static final LiteRpcLogger INSTANCE = new LiteRpcLogger(0);

    public LiteRpcLogger() {
    }

    public LiteRpcLogger(int i) {
    }

    @MethodMarker
    public static final void info(@NonNull String tag, @NonNull String message) {
        // A null tag or message is rejected before anything is logged.
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        Logger2.info(TAG, tag, message);
    }

    @MethodMarker
    public static final void debug(@NonNull String tag, @NonNull String message) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        Logger2.debug(TAG, tag, message);
    }

    @MethodMarker
    public static final void warn(@NonNull String tag, @NonNull String message) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        Logger2.warn(TAG, tag, message);
    }

    @MethodMarker
    public static final void error(@NonNull String tag, @NonNull String message) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        Logger2.error(TAG, tag, message);
    }
}
