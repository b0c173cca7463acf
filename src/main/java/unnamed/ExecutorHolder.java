/*
 * Shares two static executors: one bound to the main thread's Looper, and a FallbackExecutor
 * constructed with 0.
 */
package unnamed;

import androidx.annotation.Nullable;
import java.util.concurrent.Executor;

public final class ExecutorHolder {
    @Nullable
    public static final Executor defaultExecutor = new MainThreadExecutor(android.os.Looper.getMainLooper());

    public static final Executor fallbackExecutor = new FallbackExecutor(0);
}
