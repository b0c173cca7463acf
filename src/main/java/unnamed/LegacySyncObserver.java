package unnamed;

import com.alibaba.wukong.idl.sync.models.SyncPushModel;

/**
 * Handles the legacy (v1) "feynman" pushes (SyncService3.initSyncV1 builds it in the order of the
 * native engine's topic list, then takes it off again with SyncHelper.removeHandler("feynman")).
 * The topic has no sync mode, so a push is logged and answered OK.
 */
public class LegacySyncObserver extends ReceiverMessageHandler<SyncPushModel> {

    public LegacySyncObserver() {
        super("feynman", SyncPushModel.class);
    }

    @Override
    public void handleMessage(SyncPushModel pushData, MessageCallbacks callbacks) {
        TraceUploader.logSyncV2("SyncService", "Receive feynman push");
        CallbackUtils6.complete(callbacks, false);
    }
}
