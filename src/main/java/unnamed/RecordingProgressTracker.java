/*
 * Keeps a single Baseline (fid, duration, sample time, advancing flag) from which the current
 * recording duration is extrapolated, and replaces it from incoming DingerRecordingStatus samples.
 * resetStatus and updateStatus read the clock outside the lock, then build and publish a new
 * Baseline under the lock. getDurationMs reads the volatile field without locking and adds the
 * time elapsed since the sample while the baseline is advancing. The clock and the pause
 * preference are injected as functions, defaulting to system time and false.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Tracks the recording duration reported by status updates so that a continuing recording
 * never appears to go backwards when a fresher sample reports a smaller duration.
 */
public final class RecordingProgressTracker {
    @NotNull
    public static final Companion Companion = new Companion(null);

    @Deprecated
    @NotNull
    public static final String STATUS_RECORDING = "recording";

    @Deprecated
    @NotNull
    public static final String STATUS_REC_STREAMING = "rec_streaming";

    @Deprecated
    @NotNull
    public static final String STATUS_PAUSED = "paused";

    @Deprecated
    @NotNull
    public static final String STATUS_PAUSE = "pause";

    @NotNull
    public final Function0<Long> currentTimeProvider;

    @NotNull
    public final Function0<Boolean> preferLocalDurationOnPause;

    @NotNull
    public final Object lock;
    /**
     * Each update replaces the whole Baseline and never changes its fields, so a reader without
     * the lock sees one consistent snapshot. It starts with an empty fid and zero duration, not
     * advancing.
     */
    @NotNull
    public volatile Baseline baseline;

    public RecordingProgressTracker() {
        // Mask 3 selects both defaults: system time and a pause preference of false.
        this(null, null, 3, null);
    }

    public RecordingProgressTracker(@NotNull Function0<Long> currentTimeProvider, @NotNull Function0<Boolean> preferLocalDurationOnPause) {
        Intrinsics.checkNotNullParameter(currentTimeProvider, "currentTimeProvider");
        Intrinsics.checkNotNullParameter(preferLocalDurationOnPause, "preferLocalDurationOnPause");
        this.currentTimeProvider = currentTimeProvider;
        this.preferLocalDurationOnPause = preferLocalDurationOnPause;
        this.lock = new Object();
        this.baseline = new Baseline(null, 0L, 0L, false, 15, null);
    }

    public final void resetStatus(@NotNull DingerRecordingStatus status) {
        Intrinsics.checkNotNullParameter(status, "status");
        long sampledAtMs = this.currentTimeProvider.invoke().longValue();
        synchronized (this.lock) {
            // Unlike updateStatus, the duration goes through computeDuration, which takes the
            // reported value as is for an advancing status, even for the same fid.
            this.baseline = createBaseline(status, sampledAtMs, computeDuration(status, sampledAtMs));
        }
    }

    public final void updateStatus(@NotNull DingerRecordingStatus status) {
        Intrinsics.checkNotNullParameter(status, "status");
        long sampledAtMs = this.currentTimeProvider.invoke().longValue();
        synchronized (this.lock) {
            Baseline previous = this.baseline;
            long candidate = status.durationMs;
            // Negative reported durations count as 0.
            if (candidate < 0) {
                candidate = 0;
            }
            long recomputed;
            // Same recording: never let the duration go below what is already tracked.
            if (!StringUtils6.isBlank(status.fid) && Intrinsics.areEqual(status.fid, previous.fid)) {
                // Example: the tracked baseline holds 5000 ms, sampled at 1000 and advancing. A
                // sample at 3000 reporting 6000 ms keeps max(7000, 6000) = 7000.
                recomputed = Math.max(previous.durationAt(sampledAtMs), candidate);
            } else {
                // A blank fid or a new fid takes the reported duration, which may be smaller than
                // the tracked one.
                recomputed = candidate;
            }
            Baseline updated = createBaseline(status, sampledAtMs, recomputed);
            this.baseline = updated;
        }
    }

    /**
     * Uses the reported duration for advancing statuses or another fid; otherwise keeps
     * the larger of the tracked and the reported duration.
     */
    public final long computeDuration(DingerRecordingStatus status, long sampledAtMs) {
        long candidate = status.durationMs;
        if (candidate < 0) {
            candidate = 0;
        }
        // With the default pause preference of false, paused and pause count as advancing here, so
        // their reported duration is used directly.
        if (!isAdvancingStatus(status.audioStatus)) {
            Baseline previous = this.baseline;
            if (!StringUtils6.isBlank(status.fid) && !Intrinsics.areEqual(status.fid, previous.fid)) {
                return candidate;
            }
            // Reached with a blank incoming fid or the same fid. A blank tracked fid, as in the
            // initial baseline, falls through to the reported value.
            if (!StringUtils6.isBlank(previous.fid)) {
                return Math.max(previous.durationAt(sampledAtMs), candidate);
            }
        }
        return candidate;
    }

    public final boolean isAdvancingStatus(String status) {
        // Switching on a String requires status to be non-null. The pause preference is read on
        // every call, so it can change between samples.
        switch (status) {
            case STATUS_RECORDING:
            case STATUS_REC_STREAMING:
                return true;
            case STATUS_PAUSED:
            case STATUS_PAUSE:
                return !this.preferLocalDurationOnPause.invoke().booleanValue();
            default:
                return false;
        }
    }

    public final long getDurationMs(long sampledAtMs) {
        // Reads the volatile field once, so the result comes from a single baseline even if
        // another thread replaces it meanwhile.
        Baseline current = this.baseline;
        return current.durationAt(sampledAtMs);
    }

    public final Baseline createBaseline(DingerRecordingStatus status, long sampledAtMs, long durationMs) {
        // Only recording and rec_streaming mark the baseline advancing, whatever the pause
        // preference, so a paused baseline stays frozen at its duration. Negative durations are
        // stored as 0.
        return new Baseline(status.fid, durationMs >= 0 ? durationMs : 0L, sampledAtMs, Intrinsics.areEqual(status.audioStatus, "recording") || Intrinsics.areEqual(status.audioStatus, "rec_streaming"));
    }

    /**
     * Bit 1 of ai substitutes the system clock and bit 2 the false preference.
     */
    public RecordingProgressTracker(Function0 currentTimeProvider, Function0 preferLocalDurationOnPause, int ai, DefaultConstructorMarker defaultConstructorMarker) {
        this(
                (ai & 1) != 0 ? CurrentTimeMillisProvider.INSTANCE : currentTimeProvider,
                (ai & 2) != 0 ? FalseProvider.INSTANCE : preferLocalDurationOnPause
        );
    }

    public static final class Baseline {
        @NotNull
        public final String fid;
        public final long durationMs;
        public final long sampledAtMs;
        public final boolean advancing;

        public Baseline() {
            this(null, 0L, 0L, false, 15, null);
        }

        /**
         * Each set bit keeps this baseline's value: 1 for fid, 2 for durationMs, 4 for
         * sampledAtMs, 8 for advancing.
         */
        public static /* synthetic */ Baseline copy$default(Baseline baseline, String fid, long durationMs, long sampledAtMs, boolean advancing, int mask, Object unused) {
            return baseline.copy(
                    (mask & 1) != 0 ? baseline.fid : fid,
                    (mask & 2) != 0 ? baseline.durationMs : durationMs,
                    (mask & 4) != 0 ? baseline.sampledAtMs : sampledAtMs,
                    (mask & 8) != 0 ? baseline.advancing : advancing
            );
        }

        @NotNull
        public final String getFid() {
            return this.fid;
        }

        public final long getDurationMs() {
            return this.durationMs;
        }

        public final long getSampledAtMs() {
            return this.sampledAtMs;
        }

        public final boolean isAdvancing() {
            return this.advancing;
        }

        @NotNull
        public final Baseline copy(@NotNull String fid, long durationMs, long sampledAtMs, boolean advancing) {
            Intrinsics.checkNotNullParameter(fid, "fid");
            return new Baseline(fid, durationMs, sampledAtMs, advancing);
        }

        @Override
        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Baseline)) {
                return false;
            }
            Baseline other = (Baseline) object;
            return Intrinsics.areEqual(this.fid, other.fid) && this.durationMs == other.durationMs && this.sampledAtMs == other.sampledAtMs && this.advancing == other.advancing;
        }

        /**
         * Mask 15 yields the empty baseline: empty fid, zero duration and time, not advancing.
         */
        public Baseline(String fid, long durationMs, long sampledAtMs, boolean advancing, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            this(
                    (mask & 1) != 0 ? "" : fid,
                    (mask & 2) != 0 ? 0L : durationMs,
                    (mask & 4) != 0 ? 0L : sampledAtMs,
                    (mask & 8) != 0 ? false : advancing
            );
        }

        /**
         * Duration at the given time, advanced by the time elapsed since sampling while advancing.
         */
        public final long durationAt(long sampledAtMs) {
            long base = this.durationMs;
            long elapsed;
            if (this.advancing) {
                // A clock reading earlier than the sample adds nothing rather than subtracting. A
                // baseline of 5000 ms sampled at 1000 reads 7000 at 3000 and 5000 at 500.
                elapsed = sampledAtMs - this.sampledAtMs;
                if (elapsed < 0) {
                    elapsed = 0L;
                }
            } else {
                elapsed = 0L;
            }
            return base + elapsed;
        }

        public final boolean advancing() {
            return this.advancing;
        }

        @Override
        public int hashCode() {
            int result = this.fid.hashCode() * 31;
            result = HashUtils.combine(this.durationMs, result, 31);
            result = HashUtils.combine(this.sampledAtMs, result, 31);
            return result + (this.advancing ? 1 : 0);
        }

        public final long durationMs() {
            return this.durationMs;
        }

        @NotNull
        public final String fid() {
            return this.fid;
        }

        public final long sampledAtMs() {
            return this.sampledAtMs;
        }

        @Override
        @NotNull
        public String toString() {
            return "Baseline(fid=" + this.fid + ", durationMs=" + this.durationMs + ", sampledAtMs=" + this.sampledAtMs + ", advancing=" + this.advancing + ")";
        }

        public Baseline(@NotNull String fid, long durationMs, long sampledAtMs, boolean advancing) {
            Intrinsics.checkNotNullParameter(fid, "fid");
            this.fid = fid;
            this.durationMs = durationMs;
            this.sampledAtMs = sampledAtMs;
            this.advancing = advancing;
        }
    }

    /**
     * Holds no state, and the static Companion field is built through the marker constructor.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
