/*
 * Comparator decorator that lets the wrapped comparator decide first and, only on a tie, orders
 * sizes by the absolute distance of width times height from ScanCamera.TARGET_AREA, where a
 * smaller distance compares lower.
 */
package unnamed;

import android.util.Size;

import java.util.Comparator;

/** Falls back to ordering sizes by how close their area is to 1920x1080. */
public final class AreaComparator<T> implements Comparator<T> {
    public final Comparator previous;

    public AreaComparator(Comparator comparator) {
        this.previous = comparator;
    }

    @Override
    public final int compare(T t, T t2) {
        int compare = this.previous.compare(t, t2);
        if (compare != 0) {
            return compare;
        }
        Size size = (Size) t;
        // Example: 1280x720 gives |921600 - 2073600| = 1152000, while an exact 1920x1080 gives 0
        // and so compares lower.
        int abs = Math.abs((size.getWidth() * size.getHeight()) - ScanCamera.TARGET_AREA);
        Size size2 = (Size) t2;
        return kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(abs), Integer.valueOf(Math.abs((size2.getWidth() * size2.getHeight()) - ScanCamera.TARGET_AREA)));
    }
}
