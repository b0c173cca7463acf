package unnamed;

import com.alibaba.wukong.idl.sync.models.SyncPushModel;

/**
 * Handles the legacy (v1) "para" pushes (SyncService3.initSyncV1 builds it in the order of the
 * native engine's topic list). The topic has no sync mode, so the push is logged and answered OK.
 */
public class LegacySyncProcessor extends ReceiverMessageHandler<SyncPushModel> {

    public LegacySyncProcessor() {
        super("para", SyncPushModel.class);
    }

    @Override
    public void handleMessage(SyncPushModel pushData, MessageCallbacks callbacks) {
        TraceUploader.logSyncV2("SyncService", "Receive para push");
        CallbackUtils6.complete(callbacks, false);
    }
}
