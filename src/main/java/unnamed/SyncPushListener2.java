/*
 * Callback pair that receives a nullable SyncPushModel through either a single push method or a
 * batch method.
 */
package unnamed;

import com.alibaba.wukong.idl.sync.models.SyncPushModel;
import org.jetbrains.annotations.Nullable;

public interface SyncPushListener2 {
    void onSyncPush(@Nullable SyncPushModel syncPushModel);

    void onSyncPushBatch(@Nullable SyncPushModel syncPushModel);
}
