package unnamed;

import kotlin.Unit;

/**
 * 将协程的 continuation 包装成 Runnable
 */
public final class CoroutineRunnablesKt {
    /**
     * Each call creates a new ContinuationRunnable around the given continuation.
     */
    @ye8
    public static final Runnable toRunnable(@ye8 a12<? super Unit> continuation) {
        return new ContinuationRunnable(continuation);
    }
}
