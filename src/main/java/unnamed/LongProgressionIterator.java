/*
 * Walks unsigned long values from start toward last in fixed steps. It uses unsigned comparison,
 * so values above Long.MAX_VALUE order correctly. The constructor decides once whether the range
 * is non-empty. nextULong then hands out nextValue and stops exactly when it hands out last, so
 * last must be reachable from start in whole steps.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.SinceKotlin;

/**
 * An iterator over a progression of unsigned long values.
 * @property step the number by which the value is incremented on each step.
 */
@SinceKotlin(version = "1.3")
public final class LongProgressionIterator implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {
    public final long last;
    public boolean hasNextValue;
    public final long step;
    public long nextValue;

    public LongProgressionIterator(long start, long last, long step) {
        this.last = last;
        this.hasNextValue = step > 0L ? Long.compareUnsigned(start, last) <= 0 : Long.compareUnsigned(start, last) >= 0;
        this.step = step;
        // For an empty range nextValue is parked at last, so the first nextULong call takes the
        // equality branch and throws NoSuchElementException.
        this.nextValue = this.hasNextValue ? start : this.last;
    }

    public boolean hasNext() {
        return this.hasNextValue;
    }

    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public Object next() {
        return ync.b(this.nextULong());
    }

    public long nextULong() {
        long value = this.nextValue;
        // Example: start 1, last 5, step 2 yields 1, 3, 5; returning 5 clears hasNextValue, and
        // the next call throws.
        if (value == this.last) {
            if (!this.hasNextValue) {
                throw new NoSuchElementException();
            }

            this.hasNextValue = false;
        } else {
            this.nextValue = value + this.step;
        }

        return value;
    }
}
