package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ListUtils {
    /**
     * n counts from the end: n = 1 gives the last element; n = 0 or n > size throws
     * IndexOutOfBoundsException.
     */
    public static Object getFromEnd(List list, int n) {
        return list.get(list.size() - n);
    }

    /** A list that may be iterated while other threads add to it or remove from it. */
    public static <T> List<T> newSafeList() {
        return new CopyOnWriteArrayList<>();
    }
}
