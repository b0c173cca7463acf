/*
 * Converts between coroutine dispatchers and Java executors while avoiding needless wrappers.
 * asExecutor returns the executor behind an executor-backed dispatcher, or wraps any other
 * dispatcher in a DispatcherExecutorAdapter. from(Executor) unwraps such an adapter back to its
 * dispatcher, or wraps the executor in a new dispatcher. The ExecutorService overload always
 * wraps.
 */
package unnamed;

import kotlin.jvm.JvmName;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.ExecutorCoroutineDispatcherImpl;
import org.jetbrains.annotations.NotNull;

public final class CoroutineBridge {
    @ExperimentalApi
    public static void annotationHolder() {
    }

    @NotNull
    public static final Executor asExecutor(@NotNull CoroutineDispatcher dispatcher) {
        // A dispatcher that is not executor-backed, or whose getExecutor is null, falls through to
        // the adapter below.
        final ExecutorCoroutineDispatcher executorDispatcher = dispatcher instanceof ExecutorCoroutineDispatcher ? (ExecutorCoroutineDispatcher) dispatcher : null;
        if (executorDispatcher != null) {
            Executor executor = executorDispatcher.getExecutor();
            if (executor != null) {
                return executor;
            }
        }
        return new DispatcherExecutorAdapter(dispatcher);
    }

    @NotNull
    @JvmName(name = "from")
    public static final CoroutineDispatcher from(@NotNull Executor executor) {
        // Only an adapter with a non-null dispatcher is unwrapped; any other executor gets a fresh
        // dispatcher wrapper.
        final DispatcherExecutorAdapter adapter = executor instanceof DispatcherExecutorAdapter ? (DispatcherExecutorAdapter) executor : null;
        if (adapter != null) {
            CoroutineDispatcher wrappedDispatcher = adapter.dispatcher;
            if (wrappedDispatcher != null) {
                return wrappedDispatcher;
            }
        }
        return new ExecutorCoroutineDispatcherImpl(executor);
    }

    @NotNull
    @JvmName(name = "from")
    public static final ExecutorCoroutineDispatcher from(@NotNull ExecutorService executorService) {
        // Unlike the Executor overload, this one does no adapter check and always builds a new
        // dispatcher.
        return new ExecutorCoroutineDispatcherImpl(executorService);
    }
}
