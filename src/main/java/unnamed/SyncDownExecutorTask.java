/*
 * Sync task whose work runs on one executor shared by every instance and created on first request.
 */
package unnamed;

import java.util.concurrent.Executor;

public class SyncDownExecutorTask extends BaseTask {
    public static Executor sharedExecutor;

    public SyncDownExecutorTask(SyncInfoManager controller, SyncState2 syncState) {
        super(controller, syncState);
    }

    // Lazily created and shared by all instances
    @Override
    public Executor getExecutor() {
        // Locking on BaseTask.class makes the null check and the creation atomic, so concurrent
        // callers never create two executors.
        synchronized (BaseTask.class) {
            if (sharedExecutor == null) {
                sharedExecutor = new ThreadGroupExecutor("sync-fo-down", 6);
            }
            return sharedExecutor;
        }
    }
}
