/*
 * Executor that passes each runnable unchanged to TaskPoster.post.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class PostingExecutor implements Executor {

    public PostingExecutor() {
    }

    @Override
    public final void execute(Runnable runnable) {
        TaskPoster.post(runnable);
    }

    public PostingExecutor(int unused) {
    }
}
