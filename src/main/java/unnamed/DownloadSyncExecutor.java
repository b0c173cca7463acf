/*
 * Supplies this sync task's executor: one static ThreadGroupExecutor named "sync-b-down" and built
 * with 6, created on first use and shared by every instance.
 */
package unnamed;

import java.util.concurrent.Executor;

public class DownloadSyncExecutor extends BaseTask {
    public static Executor executor;

    public DownloadSyncExecutor(SyncInfoManager syncContext, SyncState2 syncState2) {
        super(syncContext, syncState2);
    }

    @Override
    public Executor getExecutor() {
        Executor executor2;
        // Locks on BaseTask.class so concurrent first calls create the static executor only once.
        synchronized (BaseTask.class) {
            if (executor == null) {
                executor = new ThreadGroupExecutor("sync-b-down", 6);
            }
            executor2 = executor;
        }
        return executor2;
    }
}
