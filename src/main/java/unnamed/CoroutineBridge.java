package unnamed;

import kotlin.jvm.JvmName;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import org.jetbrains.annotations.NotNull;

public final class CoroutineBridge {
    @ExperimentalApi
    public static void annotationHolder() {
    }

    @NotNull
    public static final Executor asExecutor(@NotNull TaskDispatcher dispatcher) {
        final ExecutorTaskDispatcher executorDispatcher = dispatcher instanceof ExecutorTaskDispatcher ? (ExecutorTaskDispatcher) dispatcher : null;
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
    public static final TaskDispatcher from(@NotNull Executor executor) {
        final DispatcherExecutorAdapter adapter = executor instanceof DispatcherExecutorAdapter ? (DispatcherExecutorAdapter) executor : null;
        if (adapter != null) {
            TaskDispatcher wrappedDispatcher = adapter.dispatcher;
            if (wrappedDispatcher != null) {
                return wrappedDispatcher;
            }
        }
        return new ExecutorTaskDispatcherImpl(executor);
    }

    @NotNull
    @JvmName(name = "from")
    public static final ExecutorTaskDispatcher from(@NotNull ExecutorService executorService) {
        return new ExecutorTaskDispatcherImpl(executorService);
    }
}
