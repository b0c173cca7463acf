/*
 * Predicate that rejects every item: test casts its argument to ClipData, so any other type throws
 * ClassCastException, then returns false.
 */
package unnamed;

import android.content.ClipData;

public final class ClipDataFilter implements java.util.function.Predicate {
    public ClipDataFilter() {
    }

    @Override
    public final boolean test(Object item) {
        ClipData clipData = (ClipData) item;
        return false;
    }

    public ClipDataFilter(int ignored) {
    }
}
