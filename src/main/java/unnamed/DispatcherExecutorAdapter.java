package unnamed;

import java.util.concurrent.Executor;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import org.jetbrains.annotations.NotNull;

/**
 * The Executor that CoroutineBridge.asExecutor makes of a dispatcher that has no executor of its
 * own: a task runs through the dispatcher, or at once when the dispatcher needs no dispatch.
 * (kotlinx keeps its own such class package-private.)
 */
public final class DispatcherExecutorAdapter implements Executor {
    @NotNull
    public final CoroutineDispatcher dispatcher;

    public DispatcherExecutorAdapter(@NotNull CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void execute(@NotNull Runnable block) {
        if (dispatcher.isDispatchNeeded(EmptyCoroutineContext.INSTANCE)) {
            dispatcher.dispatch(EmptyCoroutineContext.INSTANCE, block);
        } else {
            block.run();
        }
    }

    @NotNull
    @Override
    public String toString() {
        return dispatcher.toString();
    }
}
