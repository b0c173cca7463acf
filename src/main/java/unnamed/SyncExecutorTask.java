/*
 * Task whose getExecutor returns one executor shared by all instances, created on first use as a
 * ThreadGroupExecutor with "sync-a-down" and 6.
 */
package unnamed;

import java.util.concurrent.Executor;

public class SyncExecutorTask extends BaseTask {
    public static Executor sharedExecutor;

    public SyncExecutorTask(SyncAction syncAction, SyncState2 syncState2) {
        super(syncAction, syncState2);
    }

    @Override
    public Executor getExecutor() {
        Executor executor;
        // Locks on BaseTask.class, so concurrent first calls create only one executor.
        synchronized (BaseTask.class) {
            if (sharedExecutor == null) {
                sharedExecutor = new ThreadGroupExecutor("sync-a-down", 6);
            }
            executor = sharedExecutor;
        }
        return executor;
    }
}
