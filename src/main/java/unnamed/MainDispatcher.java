/*
 * Coroutine dispatcher that hands every task to AndroidDispatchers.main with PRIORITY_HIGH;
 * dispatch and dispatchImmediate differ only in the boolean passed to post. One shared INSTANCE is
 * built in the static initializer through the int constructor.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;

import org.jetbrains.annotations.NotNull;

public final class MainDispatcher extends CoroutineDispatcher {
    @NotNull
    public static final MainDispatcher INSTANCE;

    public MainDispatcher() {}

    @Override
    @kotlinx.coroutines.InternalCoroutinesApi
    public void dispatchImmediate(@NotNull CoroutineContext coroutineContext, @NotNull Runnable runnable) {
        AndroidDispatchers.main.post(runnable, SchedulerConfig.PRIORITY_HIGH, true);
    }

    @Override
    @ExperimentalApi
    @NotNull
    public CoroutineDispatcher limitedParallelism(int parallelism) {
        Parallelism.check(parallelism);
        // At or above SchedulerConfig.MAX_PARALLELISM the dispatcher itself is returned instead of
        // a limited view; Parallelism.check runs first, so it sees every requested value before
        // this shortcut.
        if (parallelism >= SchedulerConfig.MAX_PARALLELISM) {
            return this;
        }
        return super.limitedParallelism(parallelism);
    }

    @Override
    public void dispatch(@NotNull CoroutineContext coroutineContext, @NotNull Runnable runnable) {
        AndroidDispatchers.main.post(runnable, SchedulerConfig.PRIORITY_HIGH, false);
    }

    public MainDispatcher(int i) {}

    static {
        MainDispatcher instance = new MainDispatcher(0);
        INSTANCE = instance;
    }
}
