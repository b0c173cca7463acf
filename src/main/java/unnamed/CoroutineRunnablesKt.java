package unnamed;

/**
 * 将协程的 continuation 包装成 Runnable
 */
public final class CoroutineRunnablesKt {
    /**
     * Each call creates a new ContinuationRunnable around the given continuation.
     */
    @ye8
    public static final Runnable toRunnable(@ye8 a12<? super rqc> continuation) {
        return new ContinuationRunnable(continuation);
    }
}
