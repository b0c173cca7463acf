/*
 * Unsigned long progression from first towards last by a signed step, iterated through
 * ULongProgressionIterator. The constructor rejects step 0 and Long.MIN_VALUE and stores as last
 * the value that UnsignedProgressionUtils.getProgressionLastElement computes from the arguments.
 * isEmpty compares the bounds as unsigned numbers, and equals and hashCode treat all empty
 * progressions as one value.
 */
package unnamed;

import kotlin.WasExperimental;

import java.util.Iterator;
import kotlin.SinceKotlin;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 基于ULong的数值级数
 */
@SinceKotlin(version = "1.5")
@WasExperimental(markerClass = {kotlin.ExperimentalUnsignedTypes.class})
public class ULongProgression implements Iterable<ULong>, kotlin.jvm.internal.markers.KMappedMarker {

    @NotNull
    public static final Companion INSTANCE = new Companion(null);
    public final long first;
    public final long last;
    public final long step;

    public ULongProgression(long start, long endInclusive, long step, DefaultConstructorMarker marker) {
        this(start, endInclusive, step);
    }

    public final long getFirst() {
        return this.first;
    }

    public final long getLast() {
        return this.last;
    }

    public final long getStep() {
        return this.step;
    }

    public boolean equals(@Nullable Object other) {
        if (other instanceof ULongProgression) {
            // Two empty progressions are equal whatever their fields hold; otherwise all three
            // fields must match.
            if (!isEmpty() || !((ULongProgression) other).isEmpty()) {
                if (this.first != ((ULongProgression) other).first || this.last != ((ULongProgression) other).last || this.step != ((ULongProgression) other).step) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        if (isEmpty()) {
            // A fixed hash for every empty progression keeps hashCode consistent with equals.
            return -1;
        }
        long firstValue = this.first;
        long firstHigh = firstValue >>> 32;
        ULong.constructorImpl(firstHigh);
        long lastValue = this.last;
        long stepValue = this.step;
        // Each long is folded to an int by xoring its high and low halves, and the three ints are
        // combined with factor 31.
        return ((int) (firstValue ^ firstHigh) * 31 + (int) (lastValue ^ lastValue >>> 32)) * 31 + (int) (stepValue >>> 32 ^ stepValue);
    }

    public boolean isEmpty() {
        long stepValue = this.step;
        long firstValue = this.first;
        long lastValue = this.last;
        if (stepValue > 0) {
            // With unsigned comparison, first 0, last -1L (2^64 − 1 unsigned) and step 1 is not
            // empty, where a signed compare would call it empty.
            if (Long.compareUnsigned(firstValue, lastValue) <= 0) {
                return false;
            }
        } else if (Long.compareUnsigned(firstValue, lastValue) >= 0) {
            return false;
        }
        return true;
    }

    @Override
    @NotNull
    public Iterator<ULong> iterator() {
        return new ULongProgressionIterator(this.first, this.last, this.step, null);
    }

    @NotNull
    public String toString() {
        // A negative step prints as downTo with the step's magnitude, e.g. step -2 prints "step
        // 2".
        return this.step > 0 ? ULong.toStringImpl(this.first) + ".." + UnsignedMath.ulongToString(this.last, 10) + " step " + this.step : ULong.toStringImpl(this.first) + " downTo " + UnsignedMath.ulongToString(this.last, 10) + " step " + (-this.step);
    }

    public ULongProgression(long first, long last, long step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        if (step == Long.MIN_VALUE) {
            // -Long.MIN_VALUE overflows back to itself, so toString's negated step would come out
            // wrong.
            throw new IllegalArgumentException("Step must be greater than Long.MIN_VALUE to avoid overflow on negation.");
        }
        this.first = first;
        this.last = UnsignedProgressionUtils.getProgressionLastElement(first, last, step);
        this.step = step;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public Companion() {
        }

        @NotNull
        public final ULongProgression fromClosedRange(long rangeStart, long rangeEnd, long step) {
            // Goes through the marker constructor, so the same step checks apply.
            return new ULongProgression(rangeStart, rangeEnd, step, null);
        }
    }
}
