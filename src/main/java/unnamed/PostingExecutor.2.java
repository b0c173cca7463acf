package unnamed;

import java.util.concurrent.Executor;

/**
 * Executor that forwards every command unchanged to TaskPoster.post.
 */
public final class PostingExecutor implements Executor {
    public PostingExecutor() {
    }

    @Override
    public final void execute(Runnable command) {
        TaskPoster.post(command);
    }

    public PostingExecutor(int ignored) {
    }
}
