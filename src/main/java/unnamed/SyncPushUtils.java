package unnamed;

import com.alibaba.wukong.idl.sync.models.SyncPushModel;

/**
 * Reads a sync push as SyncStatusNotifier needs it. The play number is the push's extra type, as
 * SyncService2 reads it: 0 a normal push, 1 too long, 2 too long with an offline replay (tooLong2).
 */
public final class SyncPushUtils {
    private SyncPushUtils() {
    }

    public static int getPlayNums(SyncPushModel model) {
        return model.syncExtraType == null ? 0 : MiscUtils2.integerOrZero(model.syncExtraType.type);
    }

    /** A too-long push: the server has more offline data than one push carries. */
    public static boolean hasOfflineData(SyncPushModel model) {
        return getPlayNums(model) != 0;
    }

    public static boolean hasSyncData(SyncPushModel model) {
        return model.syncPushPackage != null && model.syncPushPackage.data != null
                && !model.syncPushPackage.data.isEmpty();
    }
}
