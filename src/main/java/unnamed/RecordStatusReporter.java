/*
 * Turns recording status updates into calls of the reporter function, reporting an idle state or a
 * recording duration only when it differs from what was last reported. onStatusChanged decides
 * under the lock from the shared state, lastDurationMs and skipNext fields, then calls the
 * reporter outside it. markFinished stops all further processing, and skipNextReport suppresses
 * one later idle report.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * 上报录音设备状态变化，避免重复上报。
 */
public final class RecordStatusReporter {

    @Deprecated @NotNull
    public static final String STATE_IDLE = "idle";

    @Deprecated @NotNull
    public static final String STATE_RECORDING = "recording";

    @Deprecated @NotNull
    public static final String STATE_REC_STREAMING = "rec_streaming";

    @Deprecated @NotNull
    public static final String STATE_PAUSED = "paused";

    @Deprecated @NotNull
    public static final String STATE_PAUSE = "pause";

    @Deprecated @NotNull
    public static final String STATE_STOP = "stop";

    @NotNull
    public final Function2<DeviceActivityStatus, Long, Unit> reporter;

    /**
     * Guards all four mutable fields; reportIdle and reportRecording do not lock, so they rely on
     * being called inside onStatusChanged's synchronized block.
     */
    @NotNull
    public final Object lock;

    @NotNull
    public RecordState state;
    public long lastDurationMs;
    public boolean skipNext;
    public boolean finished;

    @NotNull
    public static final Companion Companion = new Companion(null);

    public RecordStatusReporter(@NotNull Function2<? super DeviceActivityStatus, ? super Long, Unit> report) {
        reporter = (Function2<DeviceActivityStatus, Long, Unit>) report;
        lock = new Object();
        state = RecordState.UNKNOWN;
    }

    public final void markFinished() {
        synchronized (lock) {
            finished = true;
        }
    }

    /**
     * Reports only when entering IDLE from a known state, or from UNKNOWN when forced, and never
     * while skipNext is set; in every case it records IDLE and clears skipNext. Example: RECORDING
     * followed by idle reports (IDLE, null), while UNKNOWN followed by an idle without a stop
     * action reports nothing.
     */
    public final Pair2<DeviceActivityStatus, Long> reportIdle(boolean force) {
        RecordState current = state;
        boolean shouldReport;
        if (current != RecordState.IDLE && (force || current != RecordState.UNKNOWN) && !skipNext) {
            shouldReport = true;
        } else {
            shouldReport = false;
        }
        state = RecordState.IDLE;
        skipNext = false;
        return shouldReport
                ? new Pair2<>(DeviceActivityStatus.IDLE, null)
                : null;
    }

    public final void onStatusChanged(@NotNull DingerRecordingStatus status) {
        Pair2<DeviceActivityStatus, Long> result;
        synchronized (lock) {
            result = null;
            if (!finished) {
                // Text that does not parse as a number, or a value of zero or less, counts as no
                // duration.
                Long maybeDuration = NumberParseKt.toLongOrNull(status.fid);
                if (maybeDuration == null || maybeDuration <= 0L) {
                    maybeDuration = null;
                }
                switch (status.audioStatus) {
                    case STATE_IDLE:
                        result = reportIdle(Intrinsics.areEqual(status.action, "stop"));
                        break;
                    case STATE_RECORDING:
                    case STATE_REC_STREAMING:
                        result = reportRecording(maybeDuration);
                        break;
                    case STATE_PAUSE:
                    case STATE_PAUSED:
                        // A pause stores the duration and state but reports nothing, so the next
                        // recording status reports again even if the duration is the same.
                        if (maybeDuration != null) {
                            lastDurationMs = maybeDuration.longValue();
                        }
                        state = RecordState.PAUSED;
                        break;
                    default:
                        break;
                }
            }
        }
        // The reporter runs after the synchronized block ends, so its work does not hold the lock.
        if (result != null) {
            reporter.invoke(result.first, result.second);
        }
    }

    /**
     * Reports the last known duration when it is positive and either the state was not already
     * RECORDING or the new duration differs. It clears skipNext without checking it. Example:
     * after PAUSED at 5000, fid 5000 reports 5000; another 5000 then reports nothing, and 6000
     * reports 6000.
     */
    public final Pair2<DeviceActivityStatus, Long> reportRecording(Long maybeDuration) {
        long current;
        boolean durationChanged;
        if (maybeDuration != null) {
            long previous = lastDurationMs;
            if (maybeDuration != previous) {
                durationChanged = true;
            } else {
                durationChanged = false;
            }
        } else {
            durationChanged = false;
        }
        if (maybeDuration != null) {
            lastDurationMs = maybeDuration.longValue();
        }
        current = lastDurationMs;
        boolean needReport;
        if (current <= 0 || (state == RecordState.RECORDING && !durationChanged)) {
            needReport = false;
        } else {
            needReport = true;
        }
        state = RecordState.RECORDING;
        skipNext = false;
        return needReport
                ? new Pair2<>(DeviceActivityStatus.RECORDING, Long.valueOf(current))
                : null;
    }

    public final void skipNextReport() {
        synchronized (lock) {
            skipNext = true;
        }
    }

    public enum RecordState {
        UNKNOWN,
        RECORDING,
        PAUSED,
        IDLE
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {}
    }
}
