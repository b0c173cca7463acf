package unnamed;

import kotlin.jvm.internal.Intrinsics;

public interface ClosedRange2<T extends Comparable<? super T>> {
    @NonNull2
    T getStart();

    @NonNull2
    T getEndInclusive();

    boolean isEmpty();

    boolean contains(@NonNull2 T value);

    public static final class ClosedRanges {
        public static <T extends Comparable<? super T>> boolean contains(@NonNull2 ClosedRange2<T> closedRange2,
                                                                         @NonNull2 T value) {
            Intrinsics.checkNotNullParameter(value, "value");
            return value.compareTo(closedRange2.getStart()) >= 0 &&
                    value.compareTo(closedRange2.getEndInclusive()) <= 0;
        }

        public static <T extends Comparable<? super T>> boolean isEmpty3(@NonNull2 ClosedRange2<T> closedRange2) {
            return closedRange2.getStart().compareTo(closedRange2.getEndInclusive()) > 0;
        }
    }
}
