/*
 * Maps a CuesWithTiming to CueRangeTracker.getDurationUs of it; input of any other type throws
 * ClassCastException.
 */
package unnamed;

import androidx.media3.extractor.text.CuesWithTiming;

public final class ToSummaryFunction implements Mapper {
    public ToSummaryFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        return CueRangeTracker.getDurationUs((CuesWithTiming) obj);
    }

    public ToSummaryFunction(int ignored) {
    }
}
