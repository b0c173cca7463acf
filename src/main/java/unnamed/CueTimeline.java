/*
 * Indexes a fixed list of timed subtitle cues. The constructor copies the list, stores each cue's
 * start and end in one array, and keeps a sorted copy of those times. getIndexAt and getTimeAt
 * search and read the sorted times. getEntriesAfter returns the cues active at a time, and cues
 * without a set line get line numbers -1, -2 and so on in order of start time.
 */
package unnamed;

import androidx.media3.common.text.Cue;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class CueTimeline implements TimelineSource {

    public final List<TimedCue> cues;
    public final long[] cueTimes;
    public final long[] sortedTimes;

    public CueTimeline(List<TimedCue> list) {
        this.cues = Collections.unmodifiableList(new ArrayList<>(list));
        // Times are stored in pairs: slot 2i holds the start of cue i and slot 2i+1 its end, so
        // cueTimes lines up with cues by index.
        this.cueTimes = new long[list.size() * 2];
        for (int i = 0; i < list.size(); i++) {
            TimedCue timedCue = list.get(i);
            int timeIndex = i * 2;
            long[] times = this.cueTimes;
            times[timeIndex] = timedCue.startTime;
            times[timeIndex + 1] = timedCue.endTime;
        }
        long[] times = this.cueTimes;
        // The sorted copy keeps duplicate times, so its size is always twice the cue count even
        // when times coincide.
        long[] sorted = Arrays.copyOf(times, times.length);
        this.sortedTimes = sorted;
        Arrays.sort(sorted);
    }

    /**
     * Orders cues by ascending start time; getEntriesAfter uses it to stack cues that have no
     * line.
     */
    public static int compareByStart(TimedCue timedCue, TimedCue timedCue2) {
        return Long.compare(timedCue.startTime, timedCue2.startTime);
    }

    @Override // unnamed.TimelineSource
    public int getIndexAt(long timeUs) {
        long[] times = this.sortedTimes;
        // With both flags false, binarySearchCeil returns the first index whose time is strictly
        // greater than timeUs. For times {0, 5, 5, 9} and timeUs 5 it returns 3.
        int index = androidx.media3.common.util.Util.binarySearchCeil(times, timeUs, false, false);
        // When no time is later than timeUs, the index equals the length and -1 is returned.
        if (index < times.length) {
            return index;
        }
        return -1;
    }

    @Override // unnamed.TimelineSource
    public List<Cue> getEntriesAfter(long timeUs) {
        ArrayList<Cue> arrayList = new ArrayList<>();
        ArrayList arrayList2 = new ArrayList();
        for (int i = 0; i < this.cues.size(); i++) {
            long[] times = this.cueTimes;
            int timeIndex = i * 2;
            // A cue is active from its start, inclusive, to its end, exclusive. With start 2 and
            // end 4, times 2 and 3 match but 4 does not.
            if (times[timeIndex] <= timeUs && timeUs < times[timeIndex + 1]) {
                TimedCue timedCue = this.cues.get(i);
                Cue item = timedCue.cue;
                // cues without an explicit line are collected and stacked below
                if (item.line == -3.4028235E38f) {
                    arrayList2.add(timedCue);
                } else {
                    arrayList.add(item);
                }
            }
        }
        // After sorting, the earliest-starting cue without a line gets line -1, the next gets -2,
        // and so on.
        Collections.sort(arrayList2, (java.util.Comparator<TimedCue>) CueTimeline::compareByStart);
        for (int i = 0; i < arrayList2.size(); i++) {
            Cue item = ((TimedCue) arrayList2.get(i)).cue;
            Cue.Builder builder = item.buildUpon();
            // Negative line numbers count up from the bottom. Cues that already have a line come
            // first in the result, unchanged.
            builder.setLine((-1) - i, Cue.LINE_TYPE_NUMBER);
            arrayList.add(builder.build());
        }
        return arrayList;
    }

    @Override // unnamed.TimelineSource
    public long getTimeAt(int index) {
        // An index below 0 or at least the size throws IllegalArgumentException.
        Preconditions.checkArgument(index >= 0);
        Preconditions.checkArgument(index < this.sortedTimes.length);
        return this.sortedTimes[index];
    }

    @Override // unnamed.TimelineSource
    public int getSize() {
        return this.sortedTimes.length;
    }
}
