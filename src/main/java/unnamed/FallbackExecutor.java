package unnamed;

import java.util.concurrent.Executor;

/**
 * Runs each task at once on the calling thread (ExecutorHolder's fallback); the int is the
 * variant index the holder passes and selects nothing else.
 */
public final class FallbackExecutor implements Executor {
    public FallbackExecutor(int variant) {
    }

    @Override
    public void execute(Runnable command) {
        CommandRunner.run(command);
    }
}
