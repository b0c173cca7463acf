package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Null-safe collection checks of the conference SDK. */
public final class CollectionUtils2 {
    private CollectionUtils2() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /** Equal when both are empty (or null) or hold equal elements in the same order. */
    public static boolean isEqual(List<?> a, List<?> b) {
        if (isEmpty(a) || isEmpty(b)) {
            return isEmpty(a) && isEmpty(b);
        }
        return a.equals(b);
    }

    /** Equal when both are empty (or null) or hold the same elements, in any order. */
    public static boolean isSameList(List<?> a, List<?> b) {
        if (isEmpty(a) || isEmpty(b)) {
            return isEmpty(a) && isEmpty(b);
        }
        return a.size() == b.size() && counts(a).equals(counts(b));
    }

    private static Map<Object, Integer> counts(List<?> list) {
        Map<Object, Integer> counts = new HashMap<Object, Integer>();
        for (Object value : list) {
            Integer count = counts.get(value);
            counts.put(value, count == null ? 1 : count + 1);
        }
        return counts;
    }

    public static <T> Set<T> toSet(Collection<T> collection) {
        return collection == null ? new HashSet<T>() : new HashSet<T>(collection);
    }

    /** Hands each element to the visitor until one visit returns true; true if one did. */
    public static <T> boolean forEach(Visitor2<? super T> visitor, Collection<? extends T> collection) {
        if (visitor == null || collection == null) {
            return false;
        }
        for (T value : collection) {
            if (visitor.visit(value)) {
                return true;
            }
        }
        return false;
    }

    /** The element at the index; null when the list is null or the index is out of range. */
    public static <T> T getOrNull(List<T> list, int index) {
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    /** A new list of the elements the filter matches (true), in order; null for a null list. */
    public static <T> List<T> filter(List<T> list, Filter2<? super T> filter) {
        if (list == null) {
            return null;
        }
        List<T> matched = new java.util.ArrayList<>();
        for (T value : list) {
            if (filter == null || filter.filter(value)) {
                matched.add(value);
            }
        }
        return matched;
    }

    /** Removes the elements the filter matches. */
    public static <T> void removeMatching(Collection<T> collection, Filter2<? super T> filter) {
        if (collection == null || filter == null) {
            return;
        }
        for (Iterator<T> it = collection.iterator(); it.hasNext(); ) {
            if (filter.filter(it.next())) {
                it.remove();
            }
        }
    }
}
