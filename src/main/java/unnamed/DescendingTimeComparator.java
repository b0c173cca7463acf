package unnamed;

import java.util.Comparator;

/** Orders tasks by their last update time, newest first. */
public final class DescendingTimeComparator implements Comparator<OfflineTask> {
    @Override
    public final int compare(OfflineTask first, OfflineTask second) {
        // The arguments are swapped to put the newest first, and Long.compare avoids subtraction
        // overflow.
        return Long.compare(second.updatedAt, first.updatedAt);
    }
}
