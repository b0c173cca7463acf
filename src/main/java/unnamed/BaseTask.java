package unnamed;

/**
 * The sync tasks that each sync manager creates (SyncDownloadTask, SyncExecutorTask,
 * DownloadSyncExecutor, SyncDownExecutorTask): a SyncTask2 whose pushes go to the data handlers that
 * parts register; each task type gives its own executor.
 */
public abstract class BaseTask extends SyncTask2 {
    public BaseTask(SyncInfoManager host, SyncState2 syncInfo) {
        super(host, syncInfo);
    }

    @Override
    public java.util.Map<Integer, DataHandler<Object>> getHandlers() {
        return HandlerRegistry.INSTANCE.handlers;
    }
}
