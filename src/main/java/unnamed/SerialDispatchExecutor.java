/*
 * Lets a coroutine dispatcher serve as a plain Executor. Each runnable is dispatched through it
 * when the dispatcher says dispatch is needed, and otherwise runs at once on the calling thread.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

import java.util.concurrent.Executor;
import kotlin.jvm.JvmField;
import org.jetbrains.annotations.NotNull;

public final class SerialDispatchExecutor implements Executor {

    @JvmField
    @NotNull
    public final CoroutineDispatcher dispatcher;

    public SerialDispatchExecutor(@NotNull CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override // java.util.concurrent.Executor
    public void execute(@NotNull Runnable runnable) {
        // Both the dispatch decision and the dispatch itself use this one fixed context.
        EmptyCoroutineContext context = EmptyCoroutineContext.EMPTY;
        if (this.dispatcher.isDispatchNeeded(context)) {
            this.dispatcher.dispatch(context, runnable);
        } else {
            runnable.run();
        }
    }

    @Override // java.lang.Object
    @NotNull
    public String toString() {
        return this.dispatcher.toString();
    }
}
