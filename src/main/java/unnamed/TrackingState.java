/*
 * Declares a source that reports availability, an optional timestamp and a label, and accepts a
 * listener taking a String; DefaultMethods supplies static fallbacks returning false for
 * availability and null for the timestamp.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TrackingState {

    boolean isAvailable();

    @Nullable
    Long getTimestamp();

    void setListener(@NotNull Function1<? super String, Unit> listener);

    @NotNull
    String getLabel();

    public final class DefaultMethods {
        public static boolean isAvailableDefault(@NotNull TrackingState _this) {
            return false;
        }

        @Nullable
        public static Long getTimestampDefault(@NotNull TrackingState _this) {
            return null;
        }
    }
}
