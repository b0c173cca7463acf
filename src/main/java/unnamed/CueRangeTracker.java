/*
 * Keeps a list of timed cue events sorted by start and answers which cues are shown at a time and
 * when the shown set last and next changes. Because insert keeps the start order, findByTime,
 * oldest, remove and latest each stop scanning at the first event that starts after the queried
 * time. findByTime returns the cues of every event active at a time, ordered by ORDER; remove
 * drops events that ended before a time. Times are microseconds, and an event is active from its
 * start up to, but not including, its end.
 */
package unnamed;

import androidx.media3.common.text.Cue;

import androidx.media3.common.util.Assertions;
import androidx.media3.extractor.text.CuesWithTiming;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Ordering;

import java.util.ArrayList;
import java.util.List;

public final class CueRangeTracker implements TimelineCache {
    public static final Ordering<CuesWithTiming> ORDER;
    /**
     * Sorted by startTimeUs ascending; equal starts keep arrival order, since insert places a new
     * event after those with the same start.
     */
    public final List<CuesWithTiming> events = new ArrayList<>();

    static {
        Ordering<Long> ordering = Ordering.natural();
        Function<CuesWithTiming, Long> primaryKey = CueRangeTracker::getStartTimeUs;
        ordering.getClass();
        Ordering<CuesWithTiming> byPrimary = ordering.onResultOf(primaryKey);
        ordering.getClass();
        Ordering<Long> secondaryOrdering = Ordering.<Long>natural().reverse();
        Function<CuesWithTiming, Long> secondaryKey = CueRangeTracker::getDurationUs;
        secondaryOrdering.getClass();
        Ordering<CuesWithTiming> bySecondary = secondaryOrdering.onResultOf(secondaryKey);
        // Start ascending, then duration descending: of two cues starting at 2000 with durations
        // 6000 and 1000, the 6000 one comes first.
        ORDER = byPrimary.compound(bySecondary);
    }

    public static Long getDurationUs(CuesWithTiming n) {
        return n.durationUs;
    }

    public static Long getStartTimeUs(CuesWithTiming n) {
        return n.startTimeUs;
    }

    @Override // unnamed.TimelineCache
    public boolean insert(CuesWithTiming n, long accumulator) {
        // Start and duration must both be set, because every query compares against startTimeUs
        // and endTimeUs.
        Assertions.checkArgument(n.startTimeUs != -9223372036854775807L);
        Assertions.checkArgument(n.durationUs != -9223372036854775807L);
        boolean z = n.startTimeUs <= accumulator && accumulator < n.endTimeUs;
        // Scanning from the end makes an in-order arrival cost one comparison; an event starting
        // before all others goes to index 0.
        int size = this.events.size() - 1;
        while (true) {
            if (size < 0) {
                this.events.add(0, n);
                break;
            }
            if (n.startTimeUs >= this.events.get(size).startTimeUs) {
                this.events.add(size + 1, n);
                break;
            }
            size--;
        }
        return z;
    }

    @Override // unnamed.TimelineCache
    public void clear() {
        this.events.clear();
    }

    @Override // unnamed.TimelineCache
    public ImmutableList<Cue> findByTime(long j) {
        if (!this.events.isEmpty() && j >= this.events.get(0).startTimeUs) {
            ArrayList active = new ArrayList();
            for (int i = 0; i < this.events.size(); i++) {
                CuesWithTiming event = this.events.get(i);
                if (j >= event.startTimeUs && j < event.endTimeUs) {
                    active.add(event);
                }
                if (j < event.startTimeUs) {
                    break;
                }
            }
            // E.g. active A[0,5000), B[2000,3000), C[2000,8000) at j=2500 yield A's cues, then
            // C's, then B's.
            ImmutableList sortedEvents = ImmutableList.sortedCopyOf(CueRangeTracker.ORDER, active);
            ImmutableList.Builder builder = new ImmutableList.Builder<>();
            for (int index = 0; index < sortedEvents.size(); index++) {
                CuesWithTiming cacheKey = (CuesWithTiming) sortedEvents.get(index);
                builder.addAll(cacheKey.cues);
            }
            ImmutableList result = builder.build();
            return result;
        }
        ImmutableList empty = ImmutableList.of();
        return empty;
    }

    @Override // unnamed.TimelineCache
    public long oldest(long j) {
        if (this.events.isEmpty() || j < this.events.get(0).startTimeUs) {
            return -9223372036854775807L;
        }
        // The result is the latest change point not after j: ends at or before j, or starts of
        // events still active. E.g. A[0,5000), B[2000,3000) at j=4000 give max(0, 3000) = 3000.
        long accumulator = this.events.get(0).startTimeUs;
        for (int i = 0; i < this.events.size(); i++) {
            long start = this.events.get(i).startTimeUs;
            long end = this.events.get(i).endTimeUs;
            if (end <= j) {
                accumulator = Math.max(accumulator, end);
            } else {
                if (start > j) {
                    break;
                }
                accumulator = Math.max(accumulator, start);
            }
        }
        return accumulator;
    }

    @Override // unnamed.TimelineCache
    public void remove(long j) {
        for (int i = 0; i < this.events.size(); i++) {
            long start = this.events.get(i).startTimeUs;
            // Only events that ended strictly before j go; one ending exactly at j stays. i--
            // revisits the index the next event shifted into.
            if (j > start && j > this.events.get(i).endTimeUs) {
                this.events.remove(i);
                i--;
            } else if (j < start) {
                return;
            }
        }
    }

    @Override // unnamed.TimelineCache
    public long latest(long j) {
        long nextChangeTime = -9223372036854775807L;
        int i = 0;
        while (i < this.events.size()) {
            long start = this.events.get(i).startTimeUs;
            long end = this.events.get(i).endTimeUs;
            // The first event starting after j bounds the result; with A[0,5000), B[2000,3000),
            // D[6000,7000) at j=2500 the answer is min(3000, 6000) = 3000.
            if (j < start) {
                if (nextChangeTime == -9223372036854775807L) {
                    return start;
                }
                return Math.min(nextChangeTime, start);
            }
            if (j < end) {
                nextChangeTime = nextChangeTime == -9223372036854775807L ? end : Math.min(nextChangeTime, end);
            }
            i++;
        }
        // With nothing active and nothing later, Long.MIN_VALUE is returned, unlike the unset
        // sentinel returned by oldest.
        return nextChangeTime == -9223372036854775807L ? Long.MIN_VALUE : nextChangeTime;
    }
}
