package unnamed;

import com.alibaba.wukong.idl.sync.models.SyncPushModel;

/**
 * Traces the legacy sync pushes to the sync log (TraceUploader.logSyncV2): each push as it comes
 * in on a mode, a push that failed before its task, and per waiter (AckWaiter id) the data types
 * that had no handler and the failures.
 */
public class SyncTracker {
    public static final String TAG = "SyncTracker";
    public static final SyncTracker INSTANCE = new SyncTracker();

    public SyncTracker get() {
        return this;
    }

    /** Logs the push and hands its callbacks back to be answered as they are. */
    public ReceiverMessageHandler.MessageCallbacks createCallbacks(String mode, SyncPushModel model, ReceiverMessageHandler.MessageCallbacks callbacks) {
        TraceUploader.logSyncV2(TAG, "receive ", mode, ", mid:", callbacks != null ? callbacks.getToken() : null,
                ", extraType:", model != null && model.syncExtraType != null ? model.syncExtraType.type : null);
        return callbacks;
    }

    public void record(SyncMode2 mode, String mid, String reason) {
        TraceUploader.logSyncV2(TAG, "fail ", mode, ", mid:", mid, ", reason:", reason);
    }

    public void markMissing(long waiterId, int objectType) {
        TraceUploader.logSyncV2(TAG, "no handler, waiter:", waiterId, ", type:", objectType);
    }

    public void markFailed(long waiterId, String mid, String reason) {
        TraceUploader.logSyncV2(TAG, "fail, waiter:", waiterId, ", mid:", mid, ", reason:", reason);
    }
}
