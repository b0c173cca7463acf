/*
 * Describes a closed range from start to endInclusive over comparable values. ClosedRanges holds
 * static helpers an implementation can delegate to: contains checks both bounds inclusively, and
 * isEmpty3 treats the range as empty only when start is greater than endInclusive.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public interface ClosedRange2<T extends Comparable<? super T>> {
    @NotNull
    T getStart();

    @NotNull
    T getEndInclusive();

    boolean isEmpty();

    boolean contains(@NotNull T value);

    public static final class ClosedRanges {
        public static <T extends Comparable<? super T>> boolean contains(@NotNull ClosedRange2<T> closedRange2,
                                                                         @NotNull T value) {
            Intrinsics.checkNotNullParameter(value, "value");
            return value.compareTo(closedRange2.getStart()) >= 0 &&
                    value.compareTo(closedRange2.getEndInclusive()) <= 0;
        }

        /**
         * Example: start 5 and end 5 is not empty and contains 5, while start 6 and end 5 is empty
         * and contains nothing.
         */
        public static <T extends Comparable<? super T>> boolean isEmpty3(@NotNull ClosedRange2<T> closedRange2) {
            return closedRange2.getStart().compareTo(closedRange2.getEndInclusive()) > 0;
        }
    }
}
