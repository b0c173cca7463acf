package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Represents a mark on a time-scale with respect to which elapsed time can be measured.
 */
@Annotations2(markerClass = SourceMetadata.class)
@Annotations3(version = "1.9")
public interface TimeMark {

    /**
     * Returns `true` if this time mark is in the past.
     */
    public boolean hasPassedNow();

    /**
     * Returns `true` if this time mark is in the future.
     */
    public boolean hasNotPassedNow();

    /**
     * Returns the duration of time elapsed since this time mark to now.
     */
    public long elapsedNow();

    /**
     * Returns a new time mark shifted further into the future by the specified [duration].
     */
    @NotNull
    public TimeMark plus(long duration);

    /**
     * Returns a new time mark shifted back by the specified [duration].
     */
    @NotNull
    public TimeMark minus(long duration);

    public static final class DefaultImpls {

        /**
         * Zero elapsed time counts as passed; only a negative elapsed value is still in the
         * future.
         */
        public static boolean hasPassedNow(@NotNull TimeMark $this) {
            return !Durations.isNegative($this.elapsedNow());
        }

        public static boolean hasNotPassedNow(@NotNull TimeMark $this) {
            // Exact opposite of hasPassedNow, so zero elapsed is not "not passed".
            return Durations.isNegative($this.elapsedNow());
        }

        @NotNull
        public static TimeMark plus(@NotNull TimeMark $this, long duration) {
            // Wraps this mark; OffsetTimeMark folds later plus calls into one offset.
            return new OffsetTimeMark($this, duration, null);
        }

        @NotNull
        public static TimeMark minus(@NotNull TimeMark $this, long duration) {
            // minus is plus of the negated duration, so both share one code path.
            return $this.plus(Durations.negate(duration));
        }
    }
}
