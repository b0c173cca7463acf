package unnamed;

import androidx.annotation.NonNull;

/**
 * Action fixed to type "synca". Every createOperation call returns a new SyncExecutorTask.
 */
public class SyncAction extends BaseAction {
    public SyncAction(@NonNull String str) {
        super("synca", str);
    }

    @Override
    public SyncTask2 createOperation(SyncState2 streamsState) {
        return new SyncExecutorTask(this, streamsState);
    }
}
