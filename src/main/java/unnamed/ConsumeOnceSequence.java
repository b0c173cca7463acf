/*
 * Wraps an ElementSource so it can be iterated only once: the first iterator() call takes the
 * source out of sourceRef and returns its iterator, and every later call throws
 * IllegalStateException.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;
import org.jetbrains.annotations.NotNull;

/** 值只能消费1次 */
public final class ConsumeOnceSequence<T> implements ElementSource<T> {

    @NotNull
    public final AtomicReference<ElementSource<T>> sourceRef;

    public ConsumeOnceSequence(@NotNull ElementSource<? extends T> sequence) {
        sourceRef = new AtomicReference<>((ElementSource<T>) sequence);
    }

    @Override
    @NotNull
    public Iterator<T> iterator() {
        // getAndSet takes the source and clears it in one atomic step, so two concurrent callers
        // cannot both succeed.
        ElementSource<T> sequence = sourceRef.getAndSet(null);
        if (sequence != null) {
            return sequence.iterator();
        }
        throw new IllegalStateException("This sequence can be consumed only once.");
    }
}
