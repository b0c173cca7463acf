/*
 * Orders file items by ascending fid; sorts the finished file-list walk.
 */
package unnamed;

import java.util.Comparator;

public final class FidComparatorSecond<T> implements Comparator<T> {
    public FidComparatorSecond() {}

    @Override
    public final int compare(T t, T t2) {
        return Long.compare(((FileItem) t).fid, ((FileItem) t2).fid);
    }
}
