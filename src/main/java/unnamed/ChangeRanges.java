package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * A sorted list of changed index ranges. Overlapping or adjacent ranges are merged when added.
 * */
public class ChangeRanges {
    /**
     * Kept sorted by start with no two ranges overlapping or adjacent; addRange keeps that order.
     * getRanges hands out this same list, so edits made through it bypass the merging.
     */
    public List<Range2> ranges = new LinkedList<>();
    public static class Range2 {
        public int start, end;
        /**
         * Both ends are inclusive, so (5,5) is the single index 5; start greater than end fails
         * the check.
         */
        public Range2(int startIndex, int endIndex) {
            RuntimeCheck2.check(startIndex <= endIndex, "Range startIndex <= endIndex " + startIndex + ":" + endIndex);
            start = startIndex;
            end = endIndex;
        }

        public void setRange(int start, int end) {
            this.start = start;
            this.end = end;
        }

        @Override
        public String toString(){
            return "(" + start + "," +end + ")";
        }
    }

    // Return if range1 and range2 overlaps
    public static boolean overlaps(Range2 range1, Range2 range2) {
        // start2 inside range1
        if (range2.start >= range1.start && range2.start <= range1.end) return true;

        // end2 is inside range1
        if (range2.end >= range1.start && range2.end <= range1.end) return true;

        // start1 is inside range2
        if (range1.start >= range2.start && range1.start <= range2.end) return true;

        // end1 is inside range2
        if (range1.end >= range2.start  && range1.end <= range2.end) return true;


        // Inclusive ends: (1,3) and (3,5) overlap, while (1,3) and (4,5) do not.
        return false;
    }

    // Return if range1 and range2 overlap or are adjacent to each other
    public static boolean overlapsOrAdjacent(Range2 range1, Range2 range2) {
        // start2 inside range1
        if (range2.start >= range1.start - 1 && range2.start <= range1.end+1) return true;

        // end2 is inside range1
        if (range2.end >= range1.start -1 && range2.end <= range1.end +1) return true;

        // start1 is inside range2
        if (range1.start >= range2.start - 1 && range1.start <= range2.end + 1) return true;

        // end1 is inside range2
        if (range1.end >= range2.start -1 && range1.end <= range2.end +1) return true;


        // Widening each side by one also catches touching ranges: (1,3) and (4,5) match, (1,3) and
        // (5,6) do not.
        return false;
    }

    // Expand range2 to take into range1
    public static void mergeInto(Range2 range1, Range2 range2) {
        // Only range2 changes; range1 is left as it was.
        range2.start = Math.min(range1.start, range2.start);
        range2.end = Math.max(range1.end, range2.end);
    }

    public void addIndex(int index) {
        addRange(index, index);
    }

    public void addRange(int startIndex, int endIndex) {
        RuntimeCheck2.check(startIndex <= endIndex, "add range startIndex(" + startIndex +") < endIndex(" + endIndex+")");
        Range2 newRange = new Range2(startIndex, endIndex);
        boolean added = false;
        int addedPos = -1;
        for (int i = 0; i < ranges.size(); i++) {
            Range2 existingRange = ranges.get(i);
            if (overlapsOrAdjacent(newRange, existingRange)) {
                if (!added) {
                    // Expand the existing range to take in the new range
                    mergeInto(newRange, existingRange);
                    // From here newRange is the stored element, so later merges grow the list
                    // entry in place.
                    newRange = existingRange;
                    added = true;
                } else {
                    // This is a new range that either overlaps or is adjacent to the previously added new range
                    // We should merge it with previously added new range.
                    // After merging[newStart, newEnd] is merged with previous range, [existStart, existEnd], this range should be removed.
                    mergeInto(existingRange, newRange);
                    // Example: adding (3,8) to [(1,2),(4,5),(7,9)] grows (1,2) to (1,8), then
                    // absorbs and removes (4,5) and (7,9), leaving [(1,9)].
                    ranges.remove(i);
                    // Removal shifts later elements left; stepping back keeps the next one from
                    // being skipped.
                    i--;
                }
            } else if (!added) {
                // The list is sorted and this range does not touch the new one, so no later range
                // can either; inserting here keeps the order.
                if (newRange.end < existingRange.start) {
                    // Safe to break out and insert a new range
                    addedPos = i;
                    break;
                }
            } else {
                // No later range can touch the merged range
                break;
            }
        }
        // Already merged into an existing entry, so there is nothing to insert.
        if (added) return;

        if (addedPos >= 0) {
            ranges.add(addedPos, new Range2(startIndex, endIndex));
        } else {
            // The new range lies after every existing one, or the list was empty.
            ranges.add(new Range2(startIndex, endIndex));
        }
    }

    /**
     * A null argument does nothing. Each range goes through addRange so it merges with what is
     * already here.
     */
    public void addAllFrom(ChangeRanges other) {
        if (other == null) return;
        Iterator<Range2> iter = other.getRanges().iterator();
        while (iter.hasNext()) {
            Range2 r = iter.next();
            addRange(r.start, r.end);
        }
    }

    public void clear() {
        ranges.clear();
    }

    public boolean contains(int index) {
        Iterator<Range2> iter = getRanges().iterator();
        while (iter.hasNext()) {
            Range2 r = iter.next();
            if (index >= r.start  && index <= r.end) return true;
        }
        return false;
    }

    public List<Range2> getRanges(){
        return ranges;
    }
    public boolean hasChanges() { return this.ranges.size() != 0;}

    /**
     * Uses overlaps, not adjacency, so (1,3) does not intersect (4,5).
     */
    public boolean intersects(Range2 range) {
        Iterator<Range2> iter = getRanges().iterator();
        while (iter.hasNext()) {
            Range2 r = iter.next();
            if (overlaps(r, range)) return true;
        }
        return false;
    }

    @Override
    public String toString(){
        return "ChangeRange{" + ranges + '}';
    }

}
