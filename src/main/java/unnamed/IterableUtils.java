/*
 * Gives Java callers helpers to iterate over, conditionally remove from, and wrap any Iterable as
 * a lazy Kotlin Sequence.
 */
package unnamed;

import kotlin.sequences.Sequence;

import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

public final class IterableUtils {

    public static <T> void forEach(Iterable<? extends T> iterable, java.util.function.Consumer<? super T> action) {
        // A null iterable or action fails at once with NullPointerException, before any element is
        // visited.
        Objects.requireNonNull(iterable);
        Objects.requireNonNull(action);
        for (T element : iterable) {
            action.accept(element);
        }
    }

    public static <T> boolean removeIf(Iterable<? extends T> iterable, java.util.function.Predicate<? super T> predicate) {
        Objects.requireNonNull(iterable);
        Objects.requireNonNull(predicate);
        Iterator<? extends T> each = iterable.iterator();
        boolean result = false;
        while (each.hasNext()) {
            // Removal goes through the iterator, so the iterable must support Iterator.remove,
            // whose default throws UnsupportedOperationException at the first match; true means at
            // least one element was removed.
            if (predicate.test(each.next())) {
                each.remove();
                result = true;
            }
        }
        return result;
    }

    public static <T> Sequence<T> asSequence(Iterable<? extends T> iterable) {
        if (iterable instanceof Collection) {
            // 确定Iterable 是Collection，所以值的大小是已经确定的
            return kotlin.collections.CollectionsKt.asSequence((Collection<T>) iterable);
        }
        // 大小未知
        return kotlin.sequences.SequencesKt.asSequence((Iterator<T>) iterable.iterator());
    }
}
