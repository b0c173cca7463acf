/*
 * Orders file items by ascending fid; sorts a batch before it is queued.
 */
package unnamed;

import java.util.Comparator;

public final class FidComparatorThird<T> implements Comparator<T> {
    public FidComparatorThird() {}

    @Override
    public final int compare(T t, T t2) {
        return Long.compare(((FileItem) t).fid, ((FileItem) t2).fid);
    }
}
