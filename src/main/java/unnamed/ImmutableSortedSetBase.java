/*
 * Implements the NavigableSet queries and views of an immutable sorted set on top of four abstract
 * factories (head, tail, sub and descending sets) and two iterators. Each lookup builds a bounded
 * view and takes its first element, either forward or reversed. The poll, add and remove
 * first/last methods here all throw UnsupportedOperationException. The comparator given at
 * construction orders range checks, and the descending set is made once and linked both ways.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import com.google.common.collect.Iterators;
import com.google.common.base.Preconditions;
import com.google.common.collect.UnmodifiableIterator;

import java.util.Comparator;
import java.util.NavigableSet;
import java.util.SortedSet;

import javax.annotation.CheckForNull;

public abstract class ImmutableSortedSetBase extends sve implements NavigableSet, SortedIterable {
    /**
     * Created on first request; transient, so it is not serialized and is recreated on demand.
     */
    @CheckForNull
    public transient ImmutableSortedSetBase descendingSet;
    public final transient Comparator comparator;

    public ImmutableSortedSetBase(Comparator comparator2) {
        super(0);
        this.comparator = comparator2;
    }

    /**
     * Natural ordering gets the shared empty set. Any other comparator gets a fresh empty set that
     * carries it, so comparator() still reports the right order.
     */
    public static RegularImmutableSortedSet emptySet(Comparator comparator2) {
        if (NaturalOrdering.INSTANCE.equals(comparator2)) {
            return RegularImmutableSortedSet.NATURAL_EMPTY_SET;
        }
        RegularImmutableSortedSet regularImmutableSortedSet = RegularImmutableSortedSet.NATURAL_EMPTY_SET;
        int i = ImmutableList.c;
        return new RegularImmutableSortedSet(RegularImmutableList.EMPTY, comparator2);
    }

    public abstract ImmutableSortedSetBase createDescendingSet();

    public abstract ImmutableSortedSetBase createHeadSet(Object obj, boolean z);

    public abstract ImmutableSortedSetBase createSubSet(Object obj, boolean z, Object obj2, boolean z2);

    public abstract ImmutableSortedSetBase createTailSet(Object obj, boolean z);

    @Override
    public abstract UnmodifiableIterator descendingIterator();

    @Override
    public abstract UnmodifiableIterator iterator();

    @Override
    public final ImmutableSortedSetBase subSet(Object obj, boolean z, Object obj2, boolean z2) {
        // getClass() serves as a null check, so a null bound throws NullPointerException before
        // any comparison.
        obj.getClass();
        obj2.getClass();
        boolean z3 = true;
        // Bounds must not be reversed under the comparator; equal bounds pass, for example (5, 5),
        // while (6, 5) throws IllegalArgumentException.
        if (this.comparator.compare(obj, obj2) > 0) {
            z3 = false;
        }
        Preconditions.checkArgument(z3);
        return createSubSet(obj, z, obj2, z2);
    }

    @Override // java.util.SortedSet, java.util.NavigableSet
    public final Comparator comparator() {
        return this.comparator;
    }

    @Override // java.util.SortedSet, java.util.NavigableSet
    public Object first() {
        // Relies on the iterator's next() to fail when the set is empty, since no null is
        // returned.
        return iterator().next();
    }

    @Override
    @Deprecated
    @CheckForNull
    public final Object pollFirst() {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    @CheckForNull
    public final Object pollLast() {
        throw new UnsupportedOperationException();
    }

    @Override
    @CheckForNull
    public Object ceiling(Object obj) {
        obj.getClass();
        // Smallest element >= obj is the first element of the inclusive tail view, or null if that
        // view is empty. In {1, 3, 5}, ceiling(4) is 5 and ceiling(6) is null.
        return Iterables.getFirst(createTailSet(obj, true), null);
    }

    @Override
    @CheckForNull
    public Object floor(Object obj) {
        obj.getClass();
        // Largest element <= obj, read from the far end of the inclusive head view.
        return Iterators.getNext(createHeadSet(obj, true).descendingIterator(), null);
    }

    public final Object getFirst() {
        return first();
    }

    public final Object getLast() {
        return last();
    }

    @Override // java.util.SortedSet, java.util.NavigableSet
    public final SortedSet headSet(Object obj) {
        obj.getClass();
        return createHeadSet(obj, false);
    }

    @Override
    @CheckForNull
    public Object higher(Object obj) {
        obj.getClass();
        // Like ceiling but with an exclusive tail: in {1, 3, 5}, higher(3) is 5.
        return Iterables.getFirst(createTailSet(obj, false), null);
    }

    @Override
    public Object last() {
        return descendingIterator().next();
    }

    @Override
    @CheckForNull
    public Object lower(Object obj) {
        obj.getClass();
        // Exclusive head read from the end: in {1, 3, 5}, lower(3) is 1.
        return Iterators.getNext(createHeadSet(obj, false).descendingIterator(), null);
    }

    @Deprecated
    public final void addFirst(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public final void addLast(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.SortedSet, java.util.NavigableSet
    public final SortedSet subSet(Object obj, Object obj2) {
        // Half-open, as SortedSet requires: the start is inclusive and the end exclusive.
        return subSet(obj, true, obj2, false);
    }

    @Override // java.util.SortedSet, java.util.NavigableSet
    public final SortedSet tailSet(Object obj) {
        obj.getClass();
        return createTailSet(obj, true);
    }

    @Override
    public final ImmutableSortedSetBase descendingSet() {
        ImmutableSortedSetBase immutableSortedSetBase = this.descendingSet;
        if (immutableSortedSetBase != null) {
            return immutableSortedSetBase;
        }
        // Links the pair both ways, so descendingSet().descendingSet() returns this instance
        // without building a third set.
        ImmutableSortedSetBase createDescendingSet = createDescendingSet();
        this.descendingSet = createDescendingSet;
        createDescendingSet.descendingSet = this;
        return createDescendingSet;
    }

    @Deprecated
    public final Object removeFirst() {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public final Object removeLast() {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.NavigableSet
    public final NavigableSet headSet(Object obj, boolean z) {
        obj.getClass();
        return createHeadSet(obj, z);
    }

    @Override // java.util.NavigableSet
    public final NavigableSet tailSet(Object obj, boolean z) {
        obj.getClass();
        return createTailSet(obj, z);
    }
}
