package unnamed;

import com.alibaba.wukong.idl.sync.models.SyncPushModel;

/**
 * One sync push as SyncStatusNotifier hands it to its listeners: whether more data follows (the
 * push package's hasMore) and whether it came as a too-long push (set by dispatchSyncPush).
 */
public class UniSyncData {
    public boolean hasMore;
    public boolean tooLong;

    public static UniSyncData from(SyncPushModel model) {
        UniSyncData data = new UniSyncData();
        data.hasMore = model != null && model.syncPushPackage != null
                && Boolean.TRUE.equals(model.syncPushPackage.hasMore);
        return data;
    }
}
