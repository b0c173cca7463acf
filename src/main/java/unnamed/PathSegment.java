/*
 * Value object pairing a start and an end PointF, each with a fraction. Both points are checked
 * non-null at construction. equals and hashCode cover all four fields, and toString prints them.
 */
package unnamed;

import com.google.common.base.Preconditions;

import android.graphics.PointF;
import androidx.annotation.NonNull;

public final class PathSegment {
    public final PointF end;
    public final float endFraction;
    public final PointF start;
    public final float startFraction;

    /**
     * The PointF references are stored as given; changing a point later changes this segment's
     * equals and hashCode results.
     */
    public PathSegment(@NonNull PointF start, float startFraction, @NonNull PointF end, float endFraction) {
        Preconditions.checkNotNull(start, "start == null");
        this.start = start;
        this.startFraction = startFraction;
        Preconditions.checkNotNull(end, "end == null");
        this.end = end;
        this.endFraction = endFraction;
    }

    @NonNull
    public PointF getEnd() {
        return this.end;
    }

    public float getEndFraction() {
        return this.endFraction;
    }

    @NonNull
    public PointF getStart() {
        return this.start;
    }

    public float getStartFraction() {
        return this.startFraction;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PathSegment)) {
            return false;
        }
        PathSegment that = (PathSegment) o;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        if (Float.compare(that.startFraction, this.startFraction) == 0
                && Float.compare(that.endFraction, this.endFraction) == 0
                && this.start.equals(that.start)
                && this.end.equals(that.end)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier chain over start, startFraction, end and endFraction. A fraction of 0.0f
        // or -0.0f adds 0, because -0.0f != 0.0f is false; any other fraction adds its raw bits.
        // Example: start hash 1, startFraction 0, end hash 2, endFraction 0 gives
        // ((1*31+0)*31+2)*31+0 = 29853.
        int hashCode = ((((this.start.hashCode() * 31) + (this.startFraction != 0.0f ? Float.floatToIntBits(this.startFraction) : 0))
                * 31) + this.end.hashCode()) * 31;
        return hashCode + (this.endFraction != 0.0f ? Float.floatToIntBits(this.endFraction) : 0);
    }

    @Override
    public String toString() {
        return "PathSegment{start=" + this.start + ", startFraction=" + this.startFraction + ", end=" + this.end + ", endFraction=" + this.endFraction + '}';
    }
}
