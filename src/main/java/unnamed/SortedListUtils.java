/*
 * Static helpers that keep a List in comparator order while one element is moved, inserted,
 * reinserted or removed, plus a multiset diff, a floor search and an insertion sort. The movers
 * assume the list is sorted apart from the one element handled, locate it by equals, and shift
 * neighbours one slot at a time instead of re-sorting. ChangeRanges variants record the lowest and
 * highest changed index so a caller can refresh only that span. Where specifiesBeforeAfter is
 * false, the comparator's arguments are swapped and the list is treated as descending.
 */
package unnamed;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SortedListUtils {
    /**
     * Assumes ascending order apart from element, found by indexOf. It first bubbles the element
     * forward past each following neighbour that compares greater, copying that neighbour back one
     * slot; equal neighbours stop either scan. Example: [1,2,9,4,6] with 9 at index 2 shifts 4 and
     * 6 left, writes 9 at index 4 and returns true.
     */
    public static <T> boolean repositionElement(List<T> list, T element, Comparator<T> comparator) {
        if (element == null || list == null || comparator == null) return false;
        int index = list.indexOf(element);
        if (index < 0) return false;
        int n = list.size();
        int i = index;
        for (int j = index + 1; j < n; j++) {
            T t = list.get(j);
            if (comparator.compare(element, t) > 0) {
                list.set(j - 1, t);
                i = j;
            } else break;
        }
        // The backward scan runs only when the forward scan moved nothing, so the element never
        // travels both ways.
        if (i == index) {
            for (int j = index - 1; j >= 0; j--) {
                T t = list.get(j);
                if (comparator.compare(element, t) < 0) {
                    list.set(j + 1, t);
                    i = j;
                } else break;
            }
        }
        // Neighbours already overwrote the old slot, so the element is written once at its final
        // index; false means the list was not touched.
        if (i != index) {
            list.set(i, element);
            return true;
        }
        return false;
    }

    @NonNull
    public static <T> ChangeRanges reorderElement(List<T> list, T newItem, Comparator<T> cmp) {
        // Passing false swaps the comparator's arguments, so the list is handled as descending,
        // and equal neighbours are never passed.
        return repositionWithRange(list, false, newItem, cmp, false);
    }

    @NonNull
    public static <T> ChangeRanges reorderElementDirected(List<T> list, T newItem, Comparator<T> cmp, boolean trueBeforeFalseAfter) {
        // Ascending order; trueBeforeFalseAfter decides whether the element moves forward past
        // neighbours that compare equal.
        return repositionWithRange(list, true, newItem, cmp, trueBeforeFalseAfter);
    }

    @NonNull
    public static <T> ChangeRanges reorderElementInRange(List<T> list, T newItem, Comparator<T> cmp, boolean trueBeforeFalseAfter, boolean preventChanges) {
        // Uses the single-pass variant in ascending order; preventChanges only affects what is
        // reported when the item is absent.
        return repositionInRange(list, true, newItem, cmp, trueBeforeFalseAfter, preventChanges);
    }

    /**
     * Moves an element that is already in the list to its sorted position
     * and reports the range of indexes that changed.
     */
    @NonNull
    public static <T> ChangeRanges repositionWithRange(List<T> list, boolean specifiesBeforeAfter, T newItem, Comparator<T> cmp, boolean trueBeforeFalseAfter) {
        ChangeRanges changedRange = new ChangeRanges();
        if (newItem == null || list == null || cmp == null) return changedRange;
        int index = list.indexOf(newItem);
        if (index < 0) return changedRange;
        int n = list.size();
        int i = index;
        for (int j = index + 1; j < n; j++) {
            T t = list.get(j);
            // With arguments swapped, a positive order means t is greater than the item, so the
            // item travels toward the end of a descending list.
            int order = specifiesBeforeAfter ? cmp.compare(newItem, t) : cmp.compare(t, newItem);
            // Equal elements are passed over only when trueBeforeFalseAfter is set.
            if (order >= (trueBeforeFalseAfter ? 0 : 1)) {
                list.set(j - 1, t);
                i = j;
            } else break;
        }
        if (i == index) {
            for (int j = index - 1; j >= 0; j--) {
                T t = list.get(j);
                int order = specifiesBeforeAfter ? cmp.compare(newItem, t) : cmp.compare(t, newItem);
                // The backward scan stops at equal neighbours whatever trueBeforeFalseAfter says,
                // so an item moving back lands after its equals.
                if (order < 0) {
                    list.set(j + 1, t);
                    i = j;
                }
                else break;
            }
        }
        if (i != index) {
            list.set(i, newItem);
            // Every index between the old and new slot received a shifted neighbour; a move from
            // index 1 to 4 records (1, 4).
            changedRange.addRange(Math.min(index, i), Math.max(index, i));
        }
        return changedRange;
    }

    /**
     * Moves an element that is already in the list to its sorted position in a single pass,
     * shifting the elements between its old and new slot, and reports the changed range.
     */
    public static <T> ChangeRanges repositionInRange(List<T> list, boolean specifiesBeforeAfter, T newItem, Comparator<T> cmp, boolean trueBeforeFalseAfter, boolean preventChanges) {
        ChangeRanges changedRange = new ChangeRanges();
        if (newItem == null || list == null || list.isEmpty() || cmp == null) return changedRange;
        if (!list.contains(newItem)) {
            // An absent item yields a (-1, -1) range unless preventChanges is set, in which case
            // the returned ranges stay empty.
            if (!preventChanges) changedRange.addRange(-1, -1);
            return changedRange;
        }
        int i = 0;
        // Holds the element pushed out by the last write while the item is inserted ahead of its
        // old slot; it moves one slot on per step.
        T carried = null;
        int origIndex = -1;
        int newIndex = -1;
        boolean found = false;
        boolean inserted = false;
        boolean stoppedAtOriginal = false;
        while (i < list.size()) {
            T current = list.get(i);
            T left = specifiesBeforeAfter ? newItem : current;
            T right = specifiesBeforeAfter ? current : newItem;
            // origIndex == newIndex holds only while both are still -1, so the old copy counts as
            // found only if reached before any insertion; after an early insertion the shifting
            // branch handles it instead.
            if (left.equals(right) && origIndex == newIndex) {
                origIndex = i;
                found = true;
            }
            // Elements that sort before the item are skipped until its old copy or its new slot is
            // reached.
            if (cmp.compare(left, right) > 0 && !found) {
                i++;
                continue;
            }
            if (!found) {
                // With trueBeforeFalseAfter the item goes after any run of equal elements;
                // otherwise before the first element that is not smaller.
                if (trueBeforeFalseAfter && !inserted) {
                    if (cmp.compare(left, right) == 0) {
                        i++;
                        continue;
                    }
                    if (cmp.compare(left, right) < 0) {
                        carried = list.get(i);
                        list.set(i, newItem);
                        newIndex = i;
                        inserted = true;
                        i++;
                        continue;
                    }
                } else if ((i == 0 || !inserted) && cmp.compare(left, right) <= 0) {
                    carried = list.get(i);
                    list.set(i, newItem);
                    newIndex = i;
                    inserted = true;
                    i++;
                    continue;
                }
                // Shift the carried element one slot on until the old copy of the item is overwritten.
                T displaced = list.get(i);
                list.set(i, carried);
                // Example in ascending mode: [1,3,5,7,2] with 2 at index 4 puts 2 at index 1,
                // carries 3, 5 and 7 one slot right, stops on overwriting the old 2 and reports
                // (1, 4).
                if (displaced.equals(newItem)) {
                    stoppedAtOriginal = true;
                    break;
                }
                carried = displaced;
                i++;
                continue;
            }
            // The item sits at i: pull following elements back until its sorted slot is reached.
            if (i < list.size() - 1) {
                if (specifiesBeforeAfter && cmp.compare(newItem, list.get(i + 1)) > 0) {
                    list.set(i, list.get(i + 1));
                    i++;
                    continue;
                }
                // In descending mode followers that compare greater than the item are pulled back
                // instead.
                if (!specifiesBeforeAfter && cmp.compare(newItem, list.get(i + 1)) < 0) {
                    list.set(i, list.get(i + 1));
                    i++;
                    continue;
                }
                // Equal followers are pulled back only with trueBeforeFalseAfter, which leaves the
                // item after them.
                if (trueBeforeFalseAfter && cmp.compare(newItem, list.get(i + 1)) == 0) {
                    list.set(i, list.get(i + 1));
                    i++;
                    continue;
                }
            }
            // The old slot was already overwritten by the first pulled-back follower, so this is
            // the item's only copy.
            list.set(i, newItem);
            newIndex = i;
            break;
        }
        // When the shifting branch stopped on the old copy, i already holds that index; otherwise
        // origIndex is used, so the range covers old and new slots.
        if (!stoppedAtOriginal) i = origIndex;
        changedRange.addRange(Math.min(i, newIndex), Math.max(i, newIndex));
        return changedRange;
    }

    /**
     * Removes matching elements through the iterator, so the list must support Iterator.remove,
     * then adds the item after the last element sorting before it. index counts only kept
     * elements, and the scan breaks at the first not-smaller element after removal. Example:
     * [1,6,3,5] with 6 at index 1 gives insertIndex 3, [1,3,5,6], true.
     */
    public static <T> boolean reinsertElement(List<T> list, T newItem, Comparator<T> cmp) {
        if (newItem == null || list == null || list.isEmpty() || cmp == null) return false;
        int index = 0, origIndex = 0, insertIndex = 0;
        boolean isAlmostSorted = false;
        Iterator<T> iterator = list.iterator();
        while (iterator.hasNext()) {
            T item = iterator.next();
            if (item.equals(newItem)) {
                iterator.remove();
                origIndex = index;
                isAlmostSorted = true;
                continue;
            }
            if (cmp.compare(newItem, item) > 0) {
                insertIndex = index + 1;
            } else if (isAlmostSorted) break;
            index++;
        }
        // If the item wasn't found, don't add it and return false.
        if (!isAlmostSorted) return false;
        list.add(insertIndex, newItem);
        // Both indexes count positions in the list without the item, so true means it really
        // moved.
        return origIndex != insertIndex;
    }

    /**
     * Works on copies, so the caller's lists are unchanged. Each element of newer cancels at most
     * one equal element of older: older [a,a,b] and newer [a,c] report [a,b] as left-only, then
     * [c] as right-only.
     */
    public static <T> void diffLists(List<T> older, List<T> newer, DiffListener<T> listener) {
        if (older == null || newer == null || listener == null) return;
        List<T> olderOnly = new LinkedList<>(older), newerOnly = new LinkedList<>(newer);
        Iterator<T> newIterator = newerOnly.iterator();
        while (newIterator.hasNext()) {
            T next = newIterator.next();
            if (olderOnly.remove(next)) newIterator.remove();
        }
        listener.onLeftOnly(olderOnly);
        listener.onRightOnly(newerOnly);
    }

    /**
     * Returns the greatest non-null element not greater than searchElement, or the overall
     * greatest when searchElement is null, and null when none qualifies. Among equal candidates
     * the first met is kept, since a later one must compare strictly greater to replace it.
     */
    public static <T extends Object & Comparable<? super T>> T findFloor(Collection<? extends T> coll, T searchElement) {
        if (CollectionUtils2.isEmpty(coll)) return null;
        T floor = null;
        for (T t : coll) {
            if (t == null) continue;
            if (searchElement != null && t.compareTo(searchElement) > 0) continue;
            if (floor != null && t.compareTo(floor) <= 0) continue;
            floor = t;
        }
        return floor;
    }

    public interface DiffListener<T> {
        void onRightOnly(List<T> objects);

        void onLeftOnly(List<T> objects);
    }

    /**
     * Stable in place: an element moves left only past strictly greater ones, so equals keep their
     * order; an already sorted list costs one comparison per element.
     */
    public static <T> void insertionSort(List<T> list, Comparator<T> cmp) {
        if (CollectionUtils2.isEmpty(list) || cmp == null) return;
        for (int n = list.size(), i = 1; i < n; i++) {
            T t = list.get(i);
            int j = i - 1;
            for (; j >= 0; j--) {
                T compTo = list.get(j);
                if (cmp.compare(compTo, t) > 0) {
                    list.set(j + 1, compTo);
                    continue;
                }
                break;
            }
            list.set(j + 1, t);
        }
    }

    /**
     * Scans from the end and places the item after the last element not greater than it, so it
     * follows existing equals. Example: inserting 3 into [1,3,3,5] skips 5, stops at index 2 and
     * adds at index 3.
     */
    public static <T> void insertSorted(List<T> list, T newItem, Comparator<T> cmp) {
        if (list == null || newItem == null || cmp == null) return;
        int i = list.size() - 1;
        for (; i >= 0; i--) {
            if (cmp.compare(newItem, list.get(i)) < 0) continue;
            i++;
            break;
        }
        // If every element is greater, the loop ends with i at -1, meaning the front.
        if (i < 0) i = 0;
        list.add(i, newItem);
    }

    public static <T> ChangeRanges insertSortedRange(List<T> list, T newItem, Comparator<T> cmp) {
        // false swaps the comparator's arguments, so this treats the list as descending, while the
        // Reversed variant below uses ascending order.
        return insertRange(list, false, newItem, cmp);
    }

    public static <T> int insertSortedIndex(List<T> list, T newItem, Comparator<T> cmp) {
        // Same placement as insertSorted, returning the index used, or -1 when an argument is
        // null.
        return insertIndex(list, true, newItem, cmp);
    }

    public static <T> ChangeRanges insertSortedRangeReversed(List<T> list, T newItem, Comparator<T> cmp) {
        return insertRange(list, true, newItem, cmp);
    }

    public static <T> int insertIndex(List<T> list, boolean specifiesBeforeAfter, T newItem, Comparator<T> cmp) {
        if (list == null || newItem == null || cmp == null) return -1;
        int i = list.size() - 1;
        for (; i >= 0; i--) {
            T t = list.get(i);
            int compa = specifiesBeforeAfter ? cmp.compare(newItem, t) : cmp.compare(t, newItem);
            if (compa < 0) continue;
            i++;
            break;
        }
        if (i < 0) i = 0;
        list.add(i, newItem);
        return i;
    }

    public static <T> ChangeRanges insertRange(List<T> list, boolean specifiesBeforeAfter, T newItem, Comparator<T> cmp) {
        ChangeRanges ranges = new ChangeRanges();
        if (list == null || newItem == null || cmp == null) return ranges;
        int i = list.size() - 1;
        for (; i >= 0; i--) {
            T t = list.get(i);
            int compa = specifiesBeforeAfter ? cmp.compare(newItem, t) : cmp.compare(t, newItem);
            if (compa < 0) continue;
            i++;
            break;
        }
        if (i < 0) i = 0;
        list.add(i, newItem);
        // Every index from the new slot to the end was filled or shifted: inserting into a
        // four-element list at index 1 records (1, 4).
        ranges.addRange(i, list.size() - 1);
        return ranges;
    }

    @NonNull
    public static <T> ChangeRanges removeElement(@Nullable List<T> list, @Nullable T item) {
        ChangeRanges ranges = new ChangeRanges();
        if (list == null || list.isEmpty() || item == null) return ranges;
        int index = list.indexOf(item);
        if (index < 0) return ranges;
        // Taken before removal, so it ends at the old last index: removing b from [a,b,c] records
        // (1, 2); remove drops the first equal match, the one indexOf found.
        ranges.addRange(index, list.size() - 1);
        list.remove(item);
        return ranges;
    }
}
