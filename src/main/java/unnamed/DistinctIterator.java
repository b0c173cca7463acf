/*
 * Lazily filters a source iterator so only the first element for each key from the selector is
 * yielded, and later elements with a seen key are skipped.
 */
package unnamed;

import kotlin.collections.AbstractIterator;
import java.util.HashSet;
import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;

/**
 * An iterator that returns only distinct elements.
 *
 * @param <T> the type of elements
 * @param <K> the type of key
 */
public final class DistinctIterator<T, K> extends AbstractIterator<T> {
    @NotNull
    public final Iterator<T> source;
    @NotNull
    public final Function1<T, K> keySelector;
    @NotNull
    public final HashSet<K> seenKeys;

    public DistinctIterator(@NotNull Iterator<? extends T> source, @NotNull Function1<? super T, ? extends K> keySelector) {
        this.source = (Iterator<T>) source;
        this.keySelector = (Function1<T, K>) keySelector;
        this.seenKeys = new HashSet<>();
    }

    @Override
    public void computeNext() {
        while (this.source.hasNext()) {
            T next = this.source.next();
            K key = this.keySelector.invoke(next);
            // HashSet.add returns false for a key already present, so a duplicate loops on; with
            // keys a, b, a only the first two elements come out.
            if (this.seenKeys.add(key)) {
                setNext(next);
                return;
            }
        }
        // Reached once the source runs out without a new key, which ends iteration.
        done();
    }
}
