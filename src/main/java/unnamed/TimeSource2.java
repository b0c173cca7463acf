/*
 * Abstract time source that turns raw readings from read() into marks relative to an origin. The
 * origin is captured once, on the first getOffset call. elapsedNow subtracts that origin from a
 * fresh reading. markNow wraps the result in a LongTimeMark, which holds a whole reading in the
 * source's unit plus a Duration, encoded as a long, for the part below one unit. Marks subtract
 * and compare only against marks of an equal source, combining reading and offset differences
 * through DurationMath's saturating add and diff.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@ExperimentalOrigin(markerClass = ExperimentalTimeMarker.class)
@AvailableSince(version = "1.9")
public abstract class TimeSource2 implements TimeSourceSpec.TimeSourceContract {

    @NotNull
    public final TimeUnitNanos unit;

    // the first reading, taken lazily, is the origin that marks are measured from
    @NotNull
    public final Lazy offsetLazy;

    /**
     * lazy keeps read() from running inside this constructor, before a subclass's own fields are
     * set. Kotlin's default lazy is synchronized, so the origin is read only once even across
     * threads.
     */
    public TimeSource2(@NotNull TimeUnitNanos unit) {
        Intrinsics.checkNotNullParameter(unit, "unit");
        this.unit = unit;
        final class OffsetInitializer extends LambdaBase<Long> implements Function0<Long> {
            public OffsetInitializer() {
                super(0);
            }

            @Override
            @NotNull
            public final Long invoke() {
                return Long.valueOf(TimeSource2.this.read());
            }
        }
        this.offsetLazy = LazyKt.lazy(new OffsetInitializer());
    }

    public abstract long read();

    public final long getOffset() {
        return ((Number) this.offsetLazy.getValue()).longValue();
    }

    /**
     * Java evaluates read() before getOffset(), so on the very first call the origin is read after
     * the current value, and the result can be zero or slightly negative.
     */
    public final long elapsedNow() {
        return read() - getOffset();
    }

    @NotNull
    public final TimeUnitNanos getUnit() {
        return this.unit;
    }

    @Override
    @NotNull
    public TimeMark2 markNow() {
        // The mark's reading is already relative to the origin, and it starts with a zero Duration
        // offset.
        return new LongTimeMark(elapsedNow(), this, Durations.zero(), null);
    }

    /**
     * Mark made of a whole reading in the source's unit plus a Duration offset. Equality and
     * subtraction are defined only between marks of an equal source.
     */
    @SourceDebugExtension("SMAP\nTimeSources.kt\nKotlin\n*S Kotlin\n*F\n+ 1 TimeSources.kt\nkotlin/time/AbstractLongTimeSource$LongTimeMark\n+ 2 longSaturatedMath.kt\nkotlin/time/LongSaturatedMathKt\n*L\n1#1,199:1\n80#2:200\n*S KotlinDebug\n*F\n+ 1 TimeSources.kt\nkotlin/time/AbstractLongTimeSource$LongTimeMark\n*L\n67#1:200\n*E\n")
    public static final class LongTimeMark implements TimeMark2 {
        /**
         * Duration added on top of reading; plus keeps it below one unit and, when both are
         * nonzero, of the same sign as reading.
         */
        public final long offset;

        @NotNull
        public final TimeSource2 timeSource;
        /**
         * Whole count in the source's unit, measured from the source's origin.
         */
        public final long reading;

        public LongTimeMark(long reading, TimeSource2 timeSource, long offset, DefaultConstructorMarker marker) {
            this(reading, timeSource, offset);
        }

        @Override
        @NotNull
        public TimeMark2 minus(long duration) {
            return TimeMark2.DefaultImpls.minus(this, duration);
        }

        @Override
        public long minus2(@NotNull TimeMark2 other) {
            Intrinsics.checkNotNullParameter(other, "other");
            if (other instanceof LongTimeMark) {
                LongTimeMark otherMark = (LongTimeMark) other;
                if (Intrinsics.areEqual(this.timeSource, otherMark.timeSource)) {
                    return Durations.plus(DurationMath.saturatingDiff(this.reading, otherMark.reading, this.timeSource.unit), Durations.minus(this.offset, otherMark.offset));
                }
            }
            throw new IllegalArgumentException("Subtracting or comparing time marks from different time sources is not possible: "
                    + this + " and " + other);
        }

        public LongTimeMark(long reading, @NotNull TimeSource2 timeSource, long offset) {
            Intrinsics.checkNotNullParameter(timeSource, "timeSource");
            this.reading = reading;
            this.timeSource = timeSource;
            this.offset = offset;
        }

        @Override
        @NotNull
        public TimeMark2 plus(long duration) {
            TimeUnitNanos unit = this.timeSource.unit;
            // An infinite duration moves the reading straight to the saturated value and drops the
            // fractional offset.
            if (Durations.isInfinite(duration)) {
                return new LongTimeMark(DurationMath.saturatingAdd(this.reading, unit, duration), this.timeSource, Durations.zero(), null);
            }
            // Splits the duration into whole units and a rest, then folds the rest into the
            // existing offset. Example in milliseconds: reading 10, offset 0.4 ms, plus 2.7 ms
            // gives whole 2, rest 1.1 ms, sum 12, restInUnit 1, saturatedSum 13 and remainder 0.1
            // ms.
            long wholeDurationLong = Durations.truncateTo(duration, unit);
            long rest = Durations.plus(Durations.minus(duration, wholeDurationLong), this.offset);
            long sum = DurationMath.saturatingAdd(this.reading, unit, wholeDurationLong);
            long restInUnit = Durations.truncateTo(rest, unit);
            long saturatedSum = DurationMath.saturatingAdd(sum, unit, restInUnit);
            long remainder = Durations.minus(rest, restInUnit);
            long remainderNanos = Durations.inWholeNanoseconds(remainder);

            // keep the remainder's sign in line with the whole-unit sum
            if (saturatedSum != 0L && remainderNanos != 0L && (saturatedSum ^ remainderNanos) < 0L) {
                // Example: sum 5 units with remainder -0.3 unit gives a correction of -1 unit, so
                // the sum becomes 4 and the remainder 0.7 unit.
                long correction = DurationConversions.toDuration(MathHelpers.sign(remainderNanos), unit);
                saturatedSum = DurationMath.saturatingAdd(saturatedSum, unit, correction);
                remainder = Durations.minus(remainder, correction);
            }

            // a saturated reading carries no remainder
            if ((1L | saturatedSum - 1L) == Long.MAX_VALUE) {
                remainder = Durations.zero();
            }

            return new LongTimeMark(saturatedSum, this.timeSource, remainder, null);
        }

        @Override
        public int compareTo(@NotNull TimeMark2 timeMark2) {
            return TimeMark2.DefaultImpls.compareTo(this, timeMark2);
        }

        @Override
        public int compareTo(Object other) {
            return TimeMark2.DefaultImpls.compareTo(this, (TimeMark2) other);
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            // Marks are equal when they share a source and their difference is zero, so different
            // reading and offset splits of the same instant compare equal.
            return (obj instanceof LongTimeMark) && Intrinsics.areEqual(this.timeSource, ((LongTimeMark) obj).timeSource) && Durations.isEqual(minus2((TimeMark2) obj), Durations.zero());
        }

        @Override
        public long elapsedNow() {
            // The source's current elapsed value minus this mark; a mark whose time has not yet
            // come gives a negative Duration.
            return Durations.minus(DurationMath.saturatingDiff(this.timeSource.elapsedNow(), this.reading, this.timeSource.unit), this.offset);
        }

        @Override
        public boolean hasNotPassedNow() {
            return PlainTimeMark.DefaultImpls.hasNotPassedNow(this);
        }

        @Override
        public boolean hasPassedNow() {
            return PlainTimeMark.DefaultImpls.hasPassedNow(this);
        }

        @Override
        public int hashCode() {
            // Mixes reading with 37 × the offset's hash.
            return Long.hashCode(this.reading) + (Durations.hashOf(this.offset) * 37);
        }

        @Override
        @NotNull
        public String toString() {
            return "LongTimeMark(" + this.reading + UnitNames.shortName(this.timeSource.unit) + " + " + Durations.format(this.offset) + ", " + this.timeSource + ')';
        }
    }
}
