/*
 * Drives a progress callback from 0 to 100 over 3000 ms on the main looper, with a tick about
 * every 50 ms. start records the start time and builds a Runnable that reposts itself; it is held
 * in a Ref so both tick and the cancel lambda can reach the same instance. Each tick works out
 * progress from elapsed real time rather than counting ticks, so late frames do not stretch the
 * total. The returned Cancellable sets a shared flag and removes pending posts, and onComplete
 * runs once when 3000 ms have passed.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.RangesKt;
import org.jetbrains.annotations.NotNull;

/**
 * 按固定间隔更新进度的计时器。
 * 根据时间戳计算目标进度。
 */
public final class ProgressTicker implements ProgressTimer {
    @Deprecated
    public static final long TOTAL_DURATION_MS = 3000L;
    @Deprecated
    public static final long FRAME_INTERVAL_MS = 50L;
    @Deprecated
    public static final int MAX_PROGRESS = 100;

    @NotNull
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    @NotNull
    public Cancellable start(
            @NotNull Function1<? super Integer, Unit> onProgress,
            @NotNull Function0<Unit> onComplete
    ) {
        final long startElapsed = SystemClock.elapsedRealtime();
        final Ref.BooleanRef cancelled = new Ref.BooleanRef();
        final Ref.ObjectRef<Runnable> update = new Ref.ObjectRef<>();
        // The Runnable must be stored in update before it is posted, because tick reposts
        // update.element and cancelTick removes callbacks using that same reference.
        update.element = () -> tick(cancelled, startElapsed, onProgress, onComplete, this, update);
        // Handler.post queues the first tick instead of running it, so onProgress is never called
        // from inside start.
        handler.post(update.element);
        return () -> cancelTick(cancelled, this, update);
    }

    public static final class Companion {
    }

    @NotNull
    public static final Companion Companion = new Companion();

    public static final void tick(
            Ref.BooleanRef cancelled,
            long startElapsed,
            Function1<? super Integer, Unit> onProgress,
            Function0<Unit> onComplete,
            ProgressTicker ticker,
            Ref.ObjectRef<Runnable> update
    ) {
        // The flag stops any tick that still runs after cancel, because removeCallbacks only drops
        // posts that are still queued.
        if (cancelled.element) {
            return;
        }
        long elapsed = SystemClock.elapsedRealtime() - startElapsed;
        long safeElapsed = elapsed < 0L ? 0L : elapsed;
        // Multiplying before dividing keeps precision: 1234 ms gives 1234*100/3000 = 41, and
        // coerceIn holds anything past 3000 ms at 100.
        int progress = (int) (safeElapsed * MAX_PROGRESS / TOTAL_DURATION_MS);
        onProgress.invoke(RangesKt.coerceIn(progress, 0, MAX_PROGRESS));

        // At or past 3000 ms the last onProgress is 100 (3010 ms gives 100), then onComplete runs
        // and no further tick is posted.
        if (safeElapsed >= TOTAL_DURATION_MS) {
            onComplete.invoke();
            return;
        }
        ticker.handler.postDelayed(update.element, FRAME_INTERVAL_MS);
    }

    public static final void cancelTick(
            Ref.BooleanRef cancelled,
            ProgressTicker ticker,
            Ref.ObjectRef<Runnable> update
    ) {
        cancelled.element = true;
        ticker.handler.removeCallbacks(update.element);
    }
}
