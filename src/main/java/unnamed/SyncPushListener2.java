package unnamed;

import com.alibaba.wukong.idl.sync.models.SyncPushModel;

/**
 * Single pushes and batches arrive through separate callbacks with the same model type.
 */
public interface SyncPushListener2 {
    void onSyncPush(@gh8 SyncPushModel syncPushModel);

    void onSyncPushBatch(@gh8 SyncPushModel syncPushModel);
}
