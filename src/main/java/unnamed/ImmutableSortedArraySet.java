/*
 * Holds an immutable sorted set as a list already ordered by the set's comparator, and answers
 * lookups, navigation and range views by binary search over that list. insertionPoint and
 * insertionPointAfter turn an element into a list index, and subsetByIndex cuts the list into a
 * new set that keeps the same comparator. equals and containsAll walk both sequences in lockstep
 * when the other collection is sorted by the same comparator, and otherwise fall back to looking
 * up each element.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;

import javax.annotation.CheckForNull;

public final class ImmutableSortedArraySet extends ImmutableSortedSetBase {
    /**
     * Must stay sorted by the comparator with no two elements comparing equal, because every
     * binary search and lockstep walk depends on it.
     */
    public final transient ImmutableList2 elements;
    public static final ImmutableSortedArraySet EMPTY;

    static {
        // Shared empty instance ordered by NaturalOrdering.
        EMPTY = new ImmutableSortedArraySet(EmptyImmutableList.EMPTY, NaturalOrdering.NATURAL);
    }

    public ImmutableSortedArraySet(ImmutableList2 elements, Comparator comparator) {
        super(comparator);
        this.elements = elements;
    }

    @Override
    public final ReadOnlyIterator ascendingIterator() {
        return elements.listIterator(0);
    }

    @Override
    public final int arrayStart() {
        return elements.arrayStart();
    }

    @Override
    public final int arrayEnd() {
        return elements.arrayEnd();
    }

    @Override
    @CheckForNull
    public final Object[] backingArray() {
        return elements.backingArray();
    }

    @Override
    public final ReadOnlyIterator descendingIterator() {
        // Iterates a reversed view of the list, so the largest element comes first.
        return elements.reverse().listIterator(0);
    }

    @Override
    public final int copyIntoArray(Object[] dst, int offset) {
        return elements.copyIntoArray(dst, offset);
    }

    @Override
    public final boolean equals(@CheckForNull Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof Set)) {
            return false;
        }
        Set set = (Set) object;
        // Sets of different size can never be equal, and the check also lets the lockstep walk
        // below stop after this set's elements.
        if (elements.size() != set.size()) {
            return false;
        }
        if (isEmpty()) {
            return true;
        }
        // With the same ordering, both iterators yield elements in the same order, so comparing
        // them pairwise is enough. A ClassCastException from the comparator, or the other set
        // running out early, counts as not equal.
        if (SortedComparators.hasSameComparator(comparator, set)) {
            Iterator iterator = set.iterator();
            try {
                ReadOnlyIterator iterator2 = elements.listIterator(0);
                while (iterator2.hasNext()) {
                    Object nextInSetFromThisIterator = iterator2.next();
                    Object nextInSetFromThatIterator = iterator.next();
                    if (nextInSetFromThatIterator == null
                            || comparator.compare(nextInSetFromThisIterator, nextInSetFromThatIterator) != 0) {
                        return false;
                    }
                }
                return true;
            } catch (ClassCastException | NoSuchElementException e) {
                return false;
            }
        }
        // Sizes already match, so holding every element of the other set means both sets hold the
        // same elements.
        return containsAll(set);
    }

    @Override
    public final Object first() {
        // An empty set throws here instead of returning null, unlike ceiling and floor.
        if (isEmpty()) {
            throw new NoSuchElementException();
        }
        return elements.get(0);
    }

    @Override
    @CheckForNull
    public final Object ceiling(Object e) {
        // Gets the index of the first element not below e, where size means every element is
        // smaller. Example: in [10, 20, 30], ceiling(25) gets 2 and returns 30, and ceiling(35)
        // gets 3 and returns null.
        int index = insertionPoint(e, true);
        if (index == elements.size()) {
            return null;
        } else {
            return elements.get(index);
        }
    }

    @Override
    public final ImmutableSortedSetBase createSubSet(Object lowerBound, boolean fromInclusive,
                                                     Object upperBound, boolean toInclusive) {
        // The head bound is searched within the tail set, so its index is relative to the tail.
        // Example: [10, 20, 30, 40] from 20 inclusive to 40 exclusive gives the tail [20, 30, 40]
        // and then the head [20, 30].
        return createTailSet(lowerBound, fromInclusive).createHeadSet(upperBound, toInclusive);
    }

    @Override
    public final ImmutableSortedSetBase createTailSet(Object fromElement, boolean inclusive) {
        int newFromIndex = insertionPoint(fromElement, inclusive);
        ImmutableList2 list = elements;
        return subsetByIndex(newFromIndex, list.size());
    }

    /**
     * Returns the index of the first element at or above fromElement when inclusive, or strictly
     * above it otherwise. Example: in [10, 20, 30], 20 gives 1 inclusive and 2 exclusive. 25 is
     * absent, so binarySearch returns -3, and ~(-3) is 2 in both modes.
     */
    public final int insertionPoint(Object fromElement, boolean inclusive) {
        // A null bound throws NullPointerException here, before the search runs.
        fromElement.getClass();
        int i = Collections.binarySearch(elements, fromElement, comparator);
        if (i >= 0) {
            int index = inclusive ? i : i + 1;
            return index;
        } else {
            return ~i;
        }
    }

    public final ImmutableSortedArraySet subsetByIndex(int fromIndex, int toIndex) {
        // The full range returns this set itself rather than a new one, and an empty or inverted
        // range gives an empty set for this comparator.
        if (fromIndex == 0 && toIndex == elements.size()) {
            return this;
        } else if ((fromIndex < toIndex)) {
            ImmutableList2 list = elements;
            Comparator comparator1 = comparator;
            return new ImmutableSortedArraySet(list.subList(fromIndex, toIndex), comparator1);
        }
        return ImmutableSortedArraySet.emptySet(comparator);
    }

    @Override
    public final boolean contains(@CheckForNull Object object) {
        if (object != null) {
            try {
                // A negative binarySearch result means absent. Objects the comparator cannot
                // handle throw ClassCastException, which also counts as absent, and so does null.
                return Collections.binarySearch(elements, object, comparator) >= 0;
            } catch (ClassCastException e) {
            }
        }
        return false;
    }

    @Override
    public final boolean containsAll(Collection targets) {
        int cmp;
        // A SortedSetView is unwrapped so that its underlying sorted set can be checked for the
        // same comparator.
        if (targets instanceof SortedSetView) {
            targets = ((SortedSetView) targets).asSortedSet();
        }
        // Targets with zero or one element, or with a different ordering, go through the inherited
        // check of each element.
        if (!SortedComparators.hasSameComparator(comparator, targets)
                || (targets.size() <= 1)) {
            return super.containsAll(targets);
        }
        // Runs a merge walk over two sorted sequences. This set's cursor moves forward while it is
        // behind, a match advances the target cursor, and passing a target without matching it
        // proves it absent. Example: [1, 3, 5] against [3, 5]: 1 < 3 moves on, 3 matches, 3 < 5
        // moves on, then 5 matches and the targets end, so the result is true.
        ReadOnlyIterator tailIterator = elements.listIterator(0);
        Iterator otherIterator2 = targets.iterator();

        // An empty set cannot hold two or more targets.
        if (!(tailIterator.hasNext())) {
            return false;
        }
        Object toFind = otherIterator2.next();
        Object existingElement = tailIterator.next();
        try {
            while (true) {
                cmp = comparator.compare((Object) existingElement, toFind);
                if (cmp < 0) {
                    if (!tailIterator.hasNext()) {
                        return false;
                    }
                    existingElement = tailIterator.next();
                } else if (cmp == 0) {
                    if (!otherIterator2.hasNext()) {
                        return true;
                    }
                    toFind = otherIterator2.next();
                } else {
                    return false;
                }
            }
        } catch (NullPointerException e) {
        } catch (ClassCastException e) {
        }
        return false;
    }

    @Override
    @CheckForNull
    public final Object floor(Object e) {
        // insertionPointAfter gives one past the last element at or below e, so subtracting one
        // picks that element, and -1 means every element is larger. Example: in [10, 20, 30],
        // floor(20) gets 2 - 1 = 1 and returns 20, and floor(5) gets -1 and returns null.
        int index = insertionPointAfter(e, true) - 1;
        if (index == -1) {
            return null;
        } else {
            return elements.get(index);
        }
    }

    @Override
    @CheckForNull
    public final Object higher(Object e) {
        // Uses an exclusive search, so an equal element is skipped: in [10, 20, 30], higher(20)
        // gets 2 and returns 30.
        int index = insertionPoint(e, false);
        if (index == elements.size()) {
            return null;
        } else {
            return elements.get(index);
        }
    }

    @Override
    public final Iterator iterator() {
        return elements.listIterator(0);
    }

    @Override
    public final Object last() {
        if (isEmpty()) {
            throw new NoSuchElementException();
        }
        return elements.get((elements.size() - 1));
    }

    @Override
    @CheckForNull
    public final Object lower(Object e) {
        // Works like floor but strictly below: in [10, 20, 30], lower(20) gets 1 - 1 = 0 and
        // returns 10.
        int index = insertionPointAfter(e, false) - 1;
        if (index == -1) {
            return null;
        } else {
            return elements.get(index);
        }
    }

    @Override
    public final ImmutableList2 asList() {
        return elements;
    }

    @Override
    public final int size() {
        return elements.size();
    }

    @Override
    public final ImmutableSortedSetBase createDescendingSet() {
        // The descending set holds the reversed list under the reversed comparator, so list order
        // still matches comparator order.
        Comparator comparator2 = Collections.reverseOrder(comparator);
        if (isEmpty()) {
            return ImmutableSortedSetBase.emptySet(comparator2);
        } else {
            return new ImmutableSortedArraySet(elements.reverse(), comparator2);
        }
    }

    @Override
    public final ImmutableSortedSetBase createHeadSet(Object toElement, boolean inclusive) {
        return subsetByIndex(0, insertionPointAfter(toElement, inclusive));
    }

    /**
     * Returns one past the last element at or below fromElement when inclusive, or strictly below
     * it otherwise. Example: in [10, 20, 30], 20 gives 2 inclusive and 1 exclusive, and 25 gives 2
     * in both modes.
     */
    public final int insertionPointAfter(Object fromElement, boolean inclusive) {
        fromElement.getClass();
        int i = Collections.binarySearch(elements, fromElement, comparator);
        if (i >= 0) {
            int index = inclusive ? i + 1 : i;
            return index;
        } else {
            return ~i;
        }
    }
}
