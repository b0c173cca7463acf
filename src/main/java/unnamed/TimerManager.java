/*
 * Interface for a countdown timer service. Callers start, pause, update or stop a timer, each with
 * an optional callback that receives the resulting TimerInfo, and listeners are handed the old and
 * new TimerInfo through onStateChanged. TimerInfo is a snapshot whose remaining time is computed
 * from its fields each time it is asked for.
 */
package unnamed;


import kotlin.NoWhenBranchMatchedException;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

public interface TimerManager extends BaseService2 {


    @NotNull
    TimerInfo getTimerInfo();

    void addListener(@NotNull TimerListener listener);

    void removeListener(@NotNull TimerListener listener);

    /**
     * Durations are given here in minutes, while TimerInfo stores durationSec in seconds.
     */
    void startTimer2(int durationMin, @Nullable ResultCallback16<TimerInfo> callback);

    void pauseTimer(@Nullable ResultCallback16<TimerInfo> callback);

    void updateTimer(int newDurationMin, @Nullable ResultCallback16<TimerInfo> callback);

    void stopTimer(@Nullable ResultCallback16<TimerInfo> callback);


    enum TimerState {
        IDLE,
        RUNNING,
        PAUSED
    }

    static final class TimerInfo {
        @NotNull
        @ImmutableMarker
        public TimerState state = TimerState.IDLE;
        @ImmutableMarker
        public int durationSec;
        @ImmutableMarker
        public long startTimestampMs;
        @ImmutableMarker
        public int elapsedAtPauseSec;
        @ImmutableMarker
        public int version;
        @ImmutableMarker
        @Nullable
        public String label;
        @ImmutableMarker
        @Nullable
        public String id;

        public final int getRemainingSec() {
            // 按状态计算剩余秒数，空闲时为 0
            int remain;
            switch (state) {
                case RUNNING:
                    // Elapsed time is truncated to whole seconds; for example, durationSec 300 and
                    // a start 125,500 ms ago give 300 - 125 = 175. The value turns negative once
                    // the duration has passed.
                    remain = durationSec - (int) ((TimeSource3.now() - startTimestampMs) / 1000);
                    break;
                case PAUSED:
                    // A paused timer does not count down: the remaining time stays at durationSec
                    // minus elapsedAtPauseSec until the state changes.
                    remain = durationSec - elapsedAtPauseSec;
                    break;
                case IDLE:
                    remain = 0;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            return remain;
        }

        public final boolean isOverdue() {
            // An IDLE timer always yields 0 and so is never overdue.
            return (state == TimerState.RUNNING || state == TimerState.PAUSED) && getRemainingSec() < 0;
        }

        @NotNull
        @Override
        public String toString() {
            // label and id are not among the appended fields.
            return StringBuilders.finish(new StringBuilder("TimerInfo{state=").append(state)
                            .append(", durationSec=").append(durationSec)
                            .append(", startTimestampMs=").append(startTimestampMs)
                            .append(", elapsedAtPauseSec=").append(elapsedAtPauseSec)
                            .append(", version="), version,
                    '}');
        }

    }

    interface TimerListener {
        void onStateChanged(@NotNull TimerInfo oldInfo, @NotNull TimerInfo newInfo);
    }
}
