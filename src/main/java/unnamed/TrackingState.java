package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface TrackingState {

    boolean isAvailable();

    @Nullable3
    Long getTimestamp();

    void setListener(@NonNull2 Function1<? super String, Unit> listener);

    @NonNull2
    String getLabel();

    /**
     * Static fallbacks report not available and no timestamp.
     */
    public final class DefaultMethods {
        public static boolean isAvailableDefault(@NonNull2 TrackingState _this) {
            return false;
        }

        @Nullable3
        public static Long getTimestampDefault(@NonNull2 TrackingState _this) {
            return null;
        }
    }
}
