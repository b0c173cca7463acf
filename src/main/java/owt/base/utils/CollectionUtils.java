package owt.base.utils;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/** The OWT SDK's collection helpers. */
public final class CollectionUtils {
    private CollectionUtils() {}

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** The items joined by commas in brackets; "null" for no collection. */
    public static String toString(Collection<?> collection) {
        if (collection == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder("[");
        boolean first = true;
        for (Object item : collection) {
            if (!first) {
                builder.append(',');
            }
            builder.append(item);
            first = false;
        }
        return builder.append(']').toString();
    }

    /** The first item that the filter accepts, or null. */
    public static <T> T filter(Collection<T> collection, Filter<? super T> filter) {
        if (collection == null || filter == null) {
            return null;
        }
        for (T item : collection) {
            if (filter.filter(item)) {
                return item;
            }
        }
        return null;
    }

    /** Inserts the item after every item that the comparator orders before or level with it. */
    public static <T> void insert(List<T> list, T item, Comparator<? super T> comparator) {
        int index = 0;
        while (index < list.size() && comparator.compare(list.get(index), item) <= 0) {
            index++;
        }
        list.add(index, item);
    }
}
