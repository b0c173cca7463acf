/*
 * Compares sizes only by whether each is exactly 1920x1080 in either orientation; an exact match
 * compares lower than any other size.
 */
package unnamed;

import android.util.Size;

import java.util.Comparator;

/** Orders sizes that are exactly 1920x1080 (in either orientation) first. */
public final class StandardSizeComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        Size size = (Size) t;
        boolean z = Math.max(size.getWidth(), size.getHeight()) == 1920 && Math.min(size.getWidth(), size.getHeight()) == 1080;
        Size size2 = (Size) t2;
        // Example: compare(1080x1920, 1280x720) compares false with true and returns a negative
        // value; two matches or two non-matches give 0.
        return kotlin.comparisons.ComparisonsKt.compareValues(Boolean.valueOf(!z), Boolean.valueOf(true ^ (Math.max(size2.getWidth(), size2.getHeight()) == 1920 && Math.min(size2.getWidth(), size2.getHeight()) == 1080)));
    }
}
