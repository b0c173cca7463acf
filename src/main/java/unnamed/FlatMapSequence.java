/*
 * Lazily flattens an ElementSource: each source element is passed through the transformer, the
 * factory turns the result into an inner iterator, and the elements of those inner iterators are
 * yielded in order. Nothing is pulled from the source until hasNext or next is called on the
 * returned iterator. Each iterator() call starts a fresh pass with its own source iterator.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import java.util.Iterator;
import java.util.NoSuchElementException;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FlatMapSequence<T, R, E> implements ElementSource<E> {

    /**
     * Outer source; iterated once per call to iterator().
     */
    @NotNull
    public final ElementSource<T> sequence;

    @NotNull
    public final Function1<R, Iterator<E>> iteratorFactory;

    @NotNull
    public final Function1<T, R> transformer;

    /**
     * The unchecked casts only narrow the wildcard types; the functions are stored and called as
     * passed.
     */
    public FlatMapSequence(@NotNull ElementSource<? extends T> sequence, @NotNull Function1<? super T, ? extends R> transformer, @NotNull Function1<? super R, ? extends Iterator<? extends E>> iterator) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        Intrinsics.checkNotNullParameter(transformer, "transformer");
        Intrinsics.checkNotNullParameter(iterator, "iterator");
        this.sequence = (ElementSource<T>) sequence;
        this.transformer = (Function1<T, R>) transformer;
        this.iteratorFactory = (Function1<R, Iterator<E>>) (Function1) iterator;
    }

    /**
     * Static accessors expose the stored fields.
     */
    public static final Function1 getIteratorFactory(FlatMapSequence flatMapSequence) {
        return flatMapSequence.iteratorFactory;
    }

    public static final ElementSource getSequence(FlatMapSequence flatMapSequence) {
        return flatMapSequence.sequence;
    }

    public static final Function1 getTransformer(FlatMapSequence flatMapSequence) {
        return flatMapSequence.transformer;
    }

    @Override // unnamed.ElementSource
    @NotNull
    public Iterator<E> iterator() {
        // Holds the source iterator and the current inner iterator; itemIterator is null whenever
        // no non-empty inner iterator is active.
        final class FlatMapIterator implements Iterator<E>, kotlin.jvm.internal.markers.KMappedMarker {
            @NotNull
            public final Iterator<T> sourceIterator;

            @Nullable
            public Iterator<? extends E> itemIterator;

            public FlatMapIterator() {
                this.sourceIterator = sequence.iterator();
            }

            // Moves to the next non-empty inner iterator; false once the source is exhausted
            public final boolean advance() {
                // Drops an exhausted inner iterator so the loop below fetches the next one.
                Iterator<? extends E> it = this.itemIterator;
                if (it != null && !it.hasNext()) {
                    this.itemIterator = null;
                }
                // Skips source elements whose inner iterator is empty; e.g. inner iterators [],
                // [1, 2], [3] yield 1, 2, 3.
                while (this.itemIterator == null) {
                    if (!this.sourceIterator.hasNext()) {
                        return false;
                    }
                    T next = this.sourceIterator.next();
                    Iterator iterator = (Iterator) iteratorFactory.invoke(transformer.invoke(next));
                    if (iterator.hasNext()) {
                        this.itemIterator = iterator;
                        return true;
                    }
                }
                // Reached when the current inner iterator still has elements, so no source element
                // is consumed.
                return true;
            }

            @NotNull
            public final Iterator<T> getSourceIterator() {
                return this.sourceIterator;
            }

            @Override // java.util.Iterator
            public boolean hasNext() {
                return advance();
            }

            @Override // java.util.Iterator
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }

            @Override // java.util.Iterator
            public E next() {
                // Throws NoSuchElementException only when both the source and the current inner
                // iterator are exhausted.
                if (!advance()) {
                    throw new NoSuchElementException();
                }
                Iterator<? extends E> it = this.itemIterator;
                Intrinsics.checkNotNull(it);
                return it.next();
            }

            @Nullable
            public final Iterator<E> getItemIterator() {
                return (Iterator<E>) this.itemIterator;
            }

            public final void setItemIterator(@Nullable Iterator<? extends E> it) {
                this.itemIterator = it;
            }
        }
        return new FlatMapIterator();
    }
}
