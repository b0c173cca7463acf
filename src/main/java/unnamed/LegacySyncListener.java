package unnamed;

import com.alibaba.wukong.idl.sync.models.SyncPushModel;

/**
 * Handles the legacy (v1) "syncb" sync pushes by starting a SYNC_B sync (SyncService3.initSyncV1 builds it;
 * the native engine's topic list names the same topics in the same order).
 */
public class LegacySyncListener extends ReceiverMessageHandler<SyncPushModel> {

    public LegacySyncListener() {
        super("syncb", SyncPushModel.class);
    }

    @Override
    public void handleMessage(SyncPushModel pushData, MessageCallbacks callbacks) {
        TraceUploader.logSyncV2("SyncService", "Receive syncb push");
        SyncService2.getInstance().syncDown(SyncMode2.SYNC_B, pushData, callbacks);
    }
}
