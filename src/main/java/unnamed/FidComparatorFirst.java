package unnamed;

import java.util.Comparator;

/** Orders files by fid for the partial result returned when a page request fails. */
public final class FidComparatorFirst<T> implements Comparator<T> {
    public FidComparatorFirst() {}

    @Override
    public final int compare(T t, T t2) {
        // Ascending fid; it casts, so use it only on FileItem lists.
        return Long.compare(((FileItem) t).fid, ((FileItem) t2).fid);
    }
}
