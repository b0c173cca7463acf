package unnamed;

import com.alibaba.wukong.idl.sync.models.SyncPushModel;

/**
 * Handles the legacy (v1) "sync" sync pushes by starting a SYNC sync (SyncService3.initSyncV1 builds it;
 * the native engine's topic list names the same topics in the same order).
 */
public class LegacySyncHandler extends ReceiverMessageHandler<SyncPushModel> {

    public LegacySyncHandler() {
        super("sync", SyncPushModel.class);
    }

    @Override
    public void handleMessage(SyncPushModel pushData, MessageCallbacks callbacks) {
        TraceUploader.logSyncV2("SyncService", "Receive sync push");
        SyncService2.getInstance().syncDown(SyncMode2.SYNC, pushData, callbacks);
    }
}
