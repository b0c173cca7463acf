/*
 * Maps indexes between a list and its reversed view and wraps Kotlin's reversed-view functions.
 * Element indexes map i to lastIndex - i within 0..lastIndex; position indexes map i to size - i
 * and may equal size. The checked forms throw IndexOutOfBoundsException naming the range, while
 * reversedElementIndex and reversedElementIndexUnchecked skip the check.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmName;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import org.jetbrains.annotations.NotNull;

public class ReversedViews {
    public static final int accessElementIndexReversed(List list, int i) {
        return checkElementIndexReversed(list, i);
    }

    public static final int reversedElementIndex(List list, int i) {
        return CollectionsKt.getLastIndex(list) - i;
    }

    public static final int accessPositionIndexReversed(List list, int i) {
        return checkPositionIndexReversed(list, i);
    }

    @NotNull
    public static final <T> List<T> asReversed(@NotNull List<? extends T> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        return CollectionsKt.asReversed(list);
    }

    @NotNull
    @JvmName(name = "asReversedMutable")
    public static final <T> List<T> asReversedMutable(@NotNull List<T> list) {
        // The result is a view, so writes through it land in the original list at mirrored
        // positions.
        Intrinsics.checkNotNullParameter(list, "<this>");
        return CollectionsKt.asReversedMutable(list);
    }

    public static final int checkElementIndexReversed(List<?> list, int i) {
        // For size 4, indexes 0..3 are valid and 1 maps to 2; an empty list gives range 0..-1, so
        // every index throws.
        if (!new IntRange(0, CollectionsKt.getLastIndex(list)).contains(i)) {
            throw new IndexOutOfBoundsException(StringBuilders.of("Element index ", i, " must be in range [")
                    .append(new IntRange(0, CollectionsKt.getLastIndex(list))).append("].").toString());
        }
        return CollectionsKt.getLastIndex(list) - i;
    }

    public static final int reversedElementIndexUnchecked(List<?> list, int i) {
        return CollectionsKt.getLastIndex(list) - i;
    }

    public static final int checkPositionIndexReversed(List<?> list, int i) {
        // The range includes size, e.g. size 4 maps 0 to 4 and 4 to 0.
        if (!new IntRange(0, list.size()).contains(i)) {
            throw new IndexOutOfBoundsException(StringBuilders.of("Position index ", i, " must be in range [")
                    .append(new IntRange(0, list.size())).append("].").toString());
        }
        return list.size() - i;
    }
}
