package unnamed;

import com.alibaba.wukong.idl.sync.models.SyncPushModel;

import org.jetbrains.annotations.Nullable;

/**
 * One queued sync push of SyncTaskManager (the concurrent sync service): run, it tells its listener
 * that the sync starts (onSyncPush, which the manager hands to its listeners), answers the push,
 * and tells the listener that it has finished (onSyncPushBatch), so the manager starts the next.
 */
public class PushSyncTask {
    public final SyncPushModel model;
    @Nullable
    public final ReceiverMessageHandler.MessageCallbacks callbacks;
    @Nullable
    public SyncPushListener2 listener;

    public PushSyncTask(SyncPushModel model, @Nullable ReceiverMessageHandler.MessageCallbacks callbacks) {
        this.model = model;
        this.callbacks = callbacks;
    }

    public void setListener(@Nullable SyncPushListener2 listener) {
        this.listener = listener;
    }

    public void execute() {
        SyncPushListener2 l = listener;
        try {
            if (l != null) {
                l.onSyncPush(model);
            }
            CallbackUtils6.complete(callbacks, false);
        } finally {
            if (l != null) {
                l.onSyncPushBatch(model);
            }
        }
    }
}
