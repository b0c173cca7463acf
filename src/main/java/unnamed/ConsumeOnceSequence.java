package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

/** 值只能消费1次 */
public final class ConsumeOnceSequence<T> implements ElementSource<T> {

    @NonNull2
    public final AtomicReference<ElementSource<T>> sourceRef;

    public ConsumeOnceSequence(@NonNull2 ElementSource<? extends T> sequence) {
        sourceRef = new AtomicReference<>((ElementSource<T>) sequence);
    }

    @Override
    @NonNull2
    public Iterator<T> iterator() {
        // getAndSet hands the source to exactly one iterator() call, even across threads. Every
        // later call throws.
        ElementSource<T> sequence = sourceRef.getAndSet(null);
        if (sequence != null) {
            return sequence.iterator();
        }
        throw new IllegalStateException("This sequence can be consumed only once.");
    }
}
