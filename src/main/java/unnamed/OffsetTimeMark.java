/*
 * A time mark defined as an origin mark moved by a fixed offset. Elapsed time and the passed
 * checks are derived from the origin's current elapsed time.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

/**
 * An implementation of the time mark using a custom time mark object and an arbitrary duration.
 */
public final class OffsetTimeMark implements TimeMark {
    @NotNull
    public final TimeMark origin;
    public final long offset;

    public OffsetTimeMark(@NotNull TimeMark mark, long offset) {
        Intrinsics.checkNotNullParameter(mark, "mark");
        this.origin = mark;
        this.offset = offset;
    }

    public OffsetTimeMark(TimeMark mark, long offset, DefaultConstructorMarker marker) {
        this(mark, offset);
    }

    @NotNull
    public final TimeMark getOrigin() {
        return origin;
    }

    public final long getOffset() {
        return offset;
    }

    @Override
    public long elapsedNow() {
        // For example, if the origin shows 10s elapsed and the offset is 3s, this mark reports 7s.
        return Durations.subtract(origin.elapsedNow(), offset);
    }

    @Override
    public boolean hasNotPassedNow() {
        return Durations.isNegative(elapsedNow());
    }

    @Override
    public boolean hasPassedNow() {
        // A zero elapsed time counts as passed, so hasPassedNow and hasNotPassedNow are always
        // opposites.
        return !Durations.isNegative(elapsedNow());
    }

    @Override
    @NotNull
    public TimeMark minus(long duration) {
        // This delegates to DefaultImpls, which negates the duration and calls plus, so the offset
        // logic lives in plus.
        return TimeMark.DefaultImpls.minus(this, duration);
    }

    @Override
    @NotNull
    public TimeMark plus(long duration) {
        // The new duration is folded into the offset on the same origin, so chained calls never
        // nest marks.
        return new OffsetTimeMark(origin, Durations.add(offset, duration), null);
    }
}
