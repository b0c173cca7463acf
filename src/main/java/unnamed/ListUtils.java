package unnamed;

import java.util.List;

public final class ListUtils {
    /**
     * n counts from the end: n = 1 gives the last element; n = 0 or n > size throws
     * IndexOutOfBoundsException.
     */
    public static Object getFromEnd(List list, int n) {
        return list.get(list.size() - n);
    }
}
