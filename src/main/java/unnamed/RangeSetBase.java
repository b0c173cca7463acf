/*
 * Skeleton RangeSet that derives most operations from a few others: contains comes from
 * rangeContaining, the enclosesAll checks from encloses, and equality, hashing, emptiness and text
 * from asRanges. add and remove throw by default, and clear, addAll and removeAll all route
 * through them, so a subclass must override add and remove to become mutable.
 */
package unnamed;

import com.google.common.collect.Range;
import com.google.common.collect.RangeSet;

import javax.annotation.CheckForNull;

@Annotations2
@ClassMarker
public abstract class RangeSetBase<C extends Comparable> implements RangeSet<C> {
    @Override
    public boolean contains(C value) {
        // A value counts as contained when some range holds it, so rangeContaining must return
        // null otherwise.
        return rangeContaining(value) != null;
    }

    @Override
    @CheckForNull
    public abstract Range<C> rangeContaining(C value);

    @Override
    public void add(Range<C> range) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        // Clearing removes Range.all(), so it throws unless remove is overridden.
        remove(Range.all());
    }

    @Override
    public void remove(Range<C> range) {
        throw new UnsupportedOperationException();
    }

    @Override
    public abstract boolean encloses(Range<C> range);

    public RangeSetBase() {
    }

    @Override
    public boolean equals(@CheckForNull Object obj) {
        // Any RangeSet with an equal asRanges view is equal, whatever its class; hashCode uses the
        // same view, so the two agree.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RangeSet)) {
            return false;
        }
        RangeSet rangeSet = (RangeSet) obj;
        return asRanges().equals(rangeSet.asRanges());
    }

    @Override
    public boolean enclosesAll(RangeSet<C> rangeSet) {
        return enclosesAll(rangeSet.asRanges());
    }

    @Override
    public final int hashCode() {
        return asRanges().hashCode();
    }

    @Override
    public void addAll(RangeSet<C> rangeSet) {
        addAll(rangeSet.asRanges());
    }

    @Override
    public boolean isEmpty() {
        return asRanges().isEmpty();
    }

    @Override
    public void removeAll(Iterable<Range<C>> ranges) {
        for (Range<C> range : ranges) {
            remove(range);
        }
    }

    @Override
    public void addAll(Iterable<Range<C>> ranges) {
        for (Range<C> range : ranges) {
            add(range);
        }
    }

    @Override
    public boolean enclosesAll(Iterable<Range<C>> ranges) {
        // Stops at the first range that is not enclosed; an empty iterable yields true.
        for (Range<C> range : ranges) {
            if (!encloses(range)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void removeAll(RangeSet<C> rangeSet) {
        removeAll(rangeSet.asRanges());
    }

    @Override
    public boolean intersects(Range<C> range) {
        // The sets intersect when the subRangeSet view restricted to the range is non-empty.
        return !subRangeSet(range).isEmpty();
    }

    @Override
    public final String toString() {
        return asRanges().toString();
    }

    public RangeSetBase(int i) {
    }
}
