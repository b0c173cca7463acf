/*
 * Comparator decorator where the wrapped comparator decides first; on a tie, sizes are ordered by
 * how far their long-side to short-side ratio lies from ScanCamera.TARGET_ASPECT_RATIO, and a
 * smaller distance compares lower.
 */
package unnamed;

import android.util.Size;

import java.util.Comparator;

/** Falls back to ordering sizes by how close their aspect ratio is to 16:9. */
public final class AspectRatioComparator<T> implements Comparator<T> {
    public final Comparator previous;

    public AspectRatioComparator(Comparator comparator) {
        this.previous = comparator;
    }

    @Override
    public final int compare(T t, T t2) {
        int compare = this.previous.compare(t, t2);
        if (compare != 0) {
            return compare;
        }
        Size size = (Size) t;
        // Dividing the longer side by the shorter makes orientation irrelevant: 1440x1080 and
        // 1080x1440 both give 1.333, about 0.444 away from 1.778.
        double max = Math.max(size.getWidth(), size.getHeight());
        int min = Math.min(size.getWidth(), size.getHeight());
        // The short side is raised to at least 1 so a zero dimension cannot divide by zero; the
        // second size gets the same clamp inline below.
        if (min < 1) {
            min = 1;
        }
        Double valueOf = Double.valueOf(Math.abs((max / min) - ScanCamera.TARGET_ASPECT_RATIO));
        Size size2 = (Size) t2;
        double max2 = Math.max(size2.getWidth(), size2.getHeight());
        int min2 = Math.min(size2.getWidth(), size2.getHeight());
        return kotlin.comparisons.ComparisonsKt.compareValues(valueOf, Double.valueOf(Math.abs((max2 / (min2 >= 1 ? min2 : 1)) - ScanCamera.TARGET_ASPECT_RATIO)));
    }
}
