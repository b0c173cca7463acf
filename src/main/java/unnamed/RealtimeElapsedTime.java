/*
 * Immutable hours/minutes/seconds value with data-class style equality, copying and component
 * access. The Companion factories turn a millisecond or second count into the three fields,
 * clamping negative milliseconds to zero. The constructor stores its arguments as given, without
 * normalizing them.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RealtimeElapsedTime {
    @NotNull
    public static final Companion Companion = new Companion(null);
    public final long hours;
    public final long minutes;
    public final long seconds;

    /**
     * Default-argument form of copy: each set bit in mask keeps the current field instead of the
     * passed value (bit 1 for hours, 2 for minutes, 4 for seconds). With mask 5, only minutes
     * comes from the argument.
     */
    public static RealtimeElapsedTime copy$default(RealtimeElapsedTime realtimeElapsedTime, long hours, long minutes, long seconds, int mask, Object unused) {
        if ((mask & 1) != 0) {
            hours = realtimeElapsedTime.hours;
        }
        if ((mask & 2) != 0) {
            minutes = realtimeElapsedTime.minutes;
        }
        if ((mask & 4) != 0) {
            seconds = realtimeElapsedTime.seconds;
        }
        return realtimeElapsedTime.copy(hours, minutes, seconds);
    }

    public final long component1() {
        return this.hours;
    }

    public final long component2() {
        return this.minutes;
    }

    public final long component3() {
        return this.seconds;
    }

    @NotNull
    public final RealtimeElapsedTime copy(long hours, long minutes, long seconds) {
        return new RealtimeElapsedTime(hours, minutes, seconds);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RealtimeElapsedTime)) {
            return false;
        }
        RealtimeElapsedTime realtimeElapsedTime = (RealtimeElapsedTime) other;
        return this.hours == realtimeElapsedTime.hours && this.minutes == realtimeElapsedTime.minutes && this.seconds == realtimeElapsedTime.seconds;
    }

    @Override
    public int hashCode() {
        // Combines the hashes of the three fields in 31-based order, so equal objects, which
        // equals defines as having equal fields, get equal hashes.
        int result = Long.hashCode(this.hours) * 31;
        int combined = HashUtils.combine(this.minutes, result, 31);
        return Long.hashCode(this.seconds) + combined;
    }

    @Override
    @NotNull
    public String toString() {
        return StringBuilders.finish(new StringBuilder("RealtimeElapsedTime(hours=").append(this.hours).append(", minutes=").append(this.minutes)
                .append(", seconds="), this.seconds, ')');
    }

    public RealtimeElapsedTime(long hours, long minutes, long seconds) {
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
    }

    public final long getHours() {
        return this.hours;
    }

    public final long getMinutes() {
        return this.minutes;
    }

    public final long getSeconds() {
        return this.seconds;
    }

    public final boolean isPositive() {
        // Counts hours, minutes and seconds together, so 0 h 0 min 1 s gives true.
        return (this.hours * 3600) + (this.minutes * 60) + this.seconds > 0;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        @NotNull
        public final RealtimeElapsedTime fromMillis(long millis) {
            // Negative input becomes zero, giving 0 h 0 min 0 s.
            if (millis < 0) {
                millis = 0;
            }
            // Integer division truncates: 1999 ms gives 1 s.
            return fromSeconds(millis / 1000);
        }

        @NotNull
        public final RealtimeElapsedTime fromMillisRounded(long millis) {
            if (millis < 0) {
                millis = 0;
            }
            // Adds one second when the remainder is at least 500 ms: 1500 ms gives 2 s, and 1499
            // ms gives 1 s.
            return fromSeconds((millis / 1000) + ((millis % 1000) >= 500 ? 1 : 0));
        }

        public final RealtimeElapsedTime fromSeconds(long totalSeconds) {
            // Splits total seconds: 3725 s gives 3725/3600 = 1 h, (3725 % 3600)/60 = 2 min and
            // 3725 % 60 = 5 s. Hours are not capped, so 90000 s gives 25 h.
            return new RealtimeElapsedTime(totalSeconds / 3600, (totalSeconds % 3600) / 60, totalSeconds % 60);
        }
    }
}
