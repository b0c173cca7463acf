/*
 * Executor that passes every command to TaskPoster.post; the int constructor ignores its argument.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class PostingExecutor2 implements Executor {
    public PostingExecutor2() {
    }

    @Override
    public final void execute(Runnable command) {
        TaskPoster.post(command);
    }

    public PostingExecutor2(int ignored) {
    }
}
