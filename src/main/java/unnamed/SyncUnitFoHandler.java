/*
 * Logs the extra type of each incoming push, then passes the push and its callbacks unchanged to
 * the sync service's down-sync.
 */
package unnamed;

import com.alibaba.wukong.idl.sync.models.SyncExtraTypeModel;
import com.alibaba.wukong.idl.sync.models.SyncPushModel;

/**
 * Handles "unitFo" sync pushes by starting a SYNC_UNIT_FO sync.
 */
public class SyncUnitFoHandler extends ReceiverMessageHandler<SyncPushModel> {

    public SyncUnitFoHandler() {
        super("unitFo", SyncPushModel.class);
    }

    @Override
    public void handleMessage(SyncPushModel pushData, ReceiverMessageHandler.MessageCallbacks callbacks) {
        SyncExtraTypeModel syncExtraType = pushData.syncExtraType;
        // When syncExtraType is null, the log shows an empty type; the log line and the sync still
        // run either way.
        Object t = syncExtraType != null ? (Object) syncExtraType.type : "";
        TraceUploader.logSyncV2("SyncService", "Receive SyncUnitFoPushModel type=" + t, "base");
        SyncService2.getInstance().syncDown(SyncMode2.SYNC_UNIT_FO, pushData, callbacks);
    }
}
