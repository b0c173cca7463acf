package unnamed;

import androidx.annotation.NonNull;

/**
 * Action fixed to type "synca". Every createSyncTask call returns a new SyncExecutorTask.
 */
public class SyncAction extends SyncInfoManager {
    public SyncAction(@NonNull String str) {
        super("synca", str);
    }

    @Override
    public SyncTask2 createSyncTask(SyncState2 streamsState) {
        return new SyncExecutorTask(this, streamsState);
    }
}
