/*
 * Flattens a list of timed cues into a step function for lookups by time: cueGroups.get(i) is
 * shown from cueTimesUs[i] until the next boundary. The constructor sorts cues by start, adds an
 * empty group at each cue's end when its duration is set, and lets a later overlapping cue cut the
 * previous group short. getIndexAt and getEntriesAfter then binary-search cueTimesUs for the first
 * boundary after a time and for the group in effect at a time.
 */
package unnamed;

import androidx.media3.common.text.Cue;

import com.google.common.collect.ImmutableList;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.text.CuesWithTiming;
import com.google.common.base.Function;
import com.google.common.collect.Iterators;
import com.google.common.collect.Ordering;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CuesWithTimingSubtitle implements TimelineSource {

    public static final String TAG = "CuesWithTimingSubtitle";

    public static final Ordering<CuesWithTiming> ORDER;

    public final ImmutableList<ImmutableList<Cue>> cueGroups;

    /**
     * Can be longer than cueGroups: unused slots keep Long.MAX_VALUE, so indices are bounded by
     * cueGroups.size().
     */
    public final long[] cueTimesUs;

    static {
        Ordering ordering = Ordering.natural();
        Function<CuesWithTiming, Comparable> key = CuesWithTimingSubtitle::sortKey;
        ordering.getClass();
        ORDER = ordering.onResultOf(key);
    }

    public CuesWithTimingSubtitle(List<CuesWithTiming> cues) {
        // Single cue: an unset duration gives one group with no end, otherwise the group plus an
        // empty one at its end.
        if (cues.size() == 1) {
            CuesWithTiming cue = Iterators.getOnlyElement(cues.iterator());
            long startTimeUs = cue.startTimeUs;
            long currentCueStartTimeUs = ensureStartTime(startTimeUs);
            if (cue.durationUs == -9223372036854775807L) {
                cueGroups = ImmutableList.of(cue.cues);
                cueTimesUs = new long[]{currentCueStartTimeUs};
                return;
            } else {
                cueGroups = ImmutableList.of(cue.cues, ImmutableList.of());
                cueTimesUs = new long[]{currentCueStartTimeUs, cue.durationUs + currentCueStartTimeUs};
                return;
            }
        }
        // Each cue adds at most a start and an end, so 2n slots suffice; the Long.MAX_VALUE fill
        // keeps the array sorted for binary search.
        long[] timesUs = new long[cues.size() * 2];
        this.cueTimesUs = timesUs;
        Arrays.fill(timesUs, Long.MAX_VALUE);
        ArrayList groups = new ArrayList();
        ImmutableList sortedCueList = ImmutableList.sortedCopyOf(ORDER, cues);
        int currentCueGroupTimesIndex = 0;
        for (int i = 0; i < sortedCueList.size(); i++) {
            CuesWithTiming cue = (CuesWithTiming) sortedCueList.get(i);
            long currentCueStartTimeUs = ensureStartTime(cue.startTimeUs);
            long currentCueEndTimeUs = cue.durationUs + currentCueStartTimeUs;
            if (currentCueGroupTimesIndex == 0 || timesUs[currentCueGroupTimesIndex - 1] < currentCueStartTimeUs) {
                int nextGroupIndex = currentCueGroupTimesIndex + 1;
                timesUs[currentCueGroupTimesIndex] = currentCueStartTimeUs;
                groups.add(cue.cues);
                currentCueGroupTimesIndex = nextGroupIndex;
            } else if (timesUs[currentCueGroupTimesIndex - 1] == currentCueStartTimeUs && ((ImmutableList) groups.get(currentCueGroupTimesIndex - 1)).isEmpty()) {
                groups.set(currentCueGroupTimesIndex - 1, cue.cues);
            } else {
                // Overlap: the last boundary moves back to this start and its group is replaced.
                // E.g. X[0,1000), Y[1000,1500), Z[1200,1500) give times 0,1000,1200,1500 and
                // groups X,Y,Z,empty.
                Log.w(TAG, "Truncating unsupported overlapping cues.");
                timesUs[currentCueGroupTimesIndex - 1] = currentCueStartTimeUs;
                groups.set(currentCueGroupTimesIndex - 1, cue.cues);
            }
            if (cue.durationUs != -9223372036854775807L) {
                int nextGroupIndex = currentCueGroupTimesIndex + 1;
                timesUs[currentCueGroupTimesIndex] = currentCueEndTimeUs;
                groups.add(ImmutableList.of());
                currentCueGroupTimesIndex = nextGroupIndex;
            }
        }
        this.cueGroups = ImmutableList.copyOf(groups);
    }

    public static Comparable sortKey(CuesWithTiming cue) {
        return ensureStartTime(cue.startTimeUs);
    }

    public static long ensureStartTime(long startTimeUs) {
        return startTimeUs == -9223372036854775807L ? 0L : startTimeUs;
    }

    @Override
    public int getIndexAt(long timeUs) {
        // First boundary strictly after timeUs; an index at or past cueGroups.size() is padding or
        // the array end, so -1 means no later boundary.
        int indexOfCue = Util.binarySearchCeil(this.cueTimesUs, timeUs, false, false);
        if (indexOfCue < this.cueGroups.size()) {
            return indexOfCue;
        }
        return -1;
    }

    @Override
    public long getTimeAt(int index) {
        Assertions.checkArgument(index < this.cueGroups.size());
        return this.cueTimesUs[index];
    }

    @Override
    public ImmutableList<Cue> getEntriesAfter(long timeUs) {
        // Last boundary at or before timeUs, i.e. the group shown at that time; in the example
        // above 1100 gives Y and 2000 the empty group.
        int indexAfterCue = Util.binarySearchFloor(this.cueTimesUs, timeUs, true, false);
        return indexAfterCue == -1 ? ImmutableList.of() : this.cueGroups.get(indexAfterCue);
    }

    @Override
    public int getSize() {
        return this.cueGroups.size();
    }
}
