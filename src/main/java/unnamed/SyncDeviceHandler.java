/*
 * Receiver for "syncDev" messages carrying SyncPushModel payloads. Each one is logged and passed,
 * with its callback, to SyncService2's syncDeviceDown.
 */
package unnamed;

import com.alibaba.wukong.idl.sync.models.SyncPushModel;

public class SyncDeviceHandler extends ReceiverMessageHandler<SyncPushModel> {


    public SyncDeviceHandler() {
        super("syncDev", SyncPushModel.class);
    }


    @Override
    public void handleMessage(final SyncPushModel content, final MessageCallbacks callback) {
        TraceUploader.logSyncV2("SyncDeviceHandler", "onReceived sync device V1 data");
        SyncService2.getInstance().syncDeviceDown(content, callback);
    }
}
