package unnamed;

import java.util.Map;

/**
 * The legacy sync's download task of one topic (SyncExecutorTask, SyncDownloadTask,
 * DownloadSyncExecutor, SyncDownExecutorTask): a SyncTask2 over its manager's state that hands the
 * packages to the data handlers registered for their object types; each subclass names its
 * executor.
 */
public abstract class BaseTask extends SyncTask2 {

    public BaseTask(SyncInfoManager host, SyncState2 syncInfo) {
        super(host, syncInfo);
    }

    @Override
    public Map<Integer, DataHandler<Object>> getHandlers() {
        return HandlerRegistry.INSTANCE.handlers;
    }
}
