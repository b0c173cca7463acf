package unnamed;

import com.alibaba.wukong.idl.sync.models.SyncPushModel;

/**
 * Handles the legacy (v1) "synca" sync pushes by starting a SYNC_A sync (SyncService3.initSyncV1 builds it;
 * the native engine's topic list names the same topics in the same order).
 */
public class LegacySyncReceiver extends ReceiverMessageHandler<SyncPushModel> {

    public LegacySyncReceiver() {
        super("synca", SyncPushModel.class);
    }

    @Override
    public void handleMessage(SyncPushModel pushData, MessageCallbacks callbacks) {
        TraceUploader.logSyncV2("SyncService", "Receive synca push");
        SyncService2.getInstance().syncDown(SyncMode2.SYNC_A, pushData, callbacks);
    }
}
