package unnamed;

import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.jetbrains.annotations.NotNull;

/** Depth-first iterator that descends into the child iterator the mapper returns for each element. */
public final class FlatteningIterator<T> implements Iterator<T>, kotlin.jvm.internal.markers.KMappedMarker {

    /**
     * Mapping function: given a node, returns the downstream elements (maybe null if none).
     */
    public final @NotNull kotlin.jvm.functions.Function1<T, Iterator<T>> mapper;

    /**
     * Iterator currently being consumed.
     */
    public @NotNull Iterator<? extends T> current;

    /**
     * Stack for DFS backtracking.
     */
    public final @NotNull List<Iterator<T>> stack;

    /**
     * The head iterator is the top level; deeper levels come from the mapper.
     */
    public FlatteningIterator(
            final @NotNull Iterator<? extends T> head,
            final @NotNull kotlin.jvm.functions.Function1<? super T, ? extends Iterator<? extends T>> mapper) {
        this.mapper = (kotlin.jvm.functions.Function1<T, Iterator<T>>) mapper;
        this.stack = new ArrayList<>();
        this.current = head;
    }

    /**
     * Not supported; the iterator is read-only.
     */
    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean hasNext() {
        // Only current is checked. After each next(), current is either non-empty or is the last
        // iterator with nothing left on the stack, so an empty current means the traversal is
        // done.
        return current.hasNext();
    }

    @Override
    public T next() {
        // Pre-order: an element is returned before any of its children.
        final T expanding = this.current.next();
        this.descend(expanding);
        return expanding;
    }

    public final void descend(final T expanding) {
        // Check if the given node has sub-elements
        final Iterator<T> expandingNext = this.mapper.invoke(expanding);
        // Only non-empty child iterators are entered, so current never becomes an empty child.
        if ((expandingNext != null) && expandingNext.hasNext()) {
            this.stack.add((Iterator<T>) current);
            this.current = expandingNext;
            return;
        }
        // Pop back to the next iterator with at least one item
        while (!this.current.hasNext() && !this.stack.isEmpty()) {
            this.current = CollectionsKt.last(stack);
            CollectionsKt.removeLast(this.stack);
        }
    }
}
