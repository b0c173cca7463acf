/*
 * Keeps a minimum create time per app id. The value is read from shared preferences and written
 * either through a remote ValueListener, when one is set, or asynchronously to the same
 * preferences. Writes are limited to one per 15 minutes across all units, and lastSaveTime in the
 * getInstance singleton holds that limit's state.
 */
package unnamed;

import com.alibaba.wukong.idl.sync.models.SyncPushPackageModel;

public class MinCreateTimeStore {
    public static final long MIN_SAVE_INTERVAL_MILLIS = 15 * 60 * 1000L;
    public static final String PREF_KEY_PREFIX = "pref_min_create_time_";

    public static volatile MinCreateTimeStore INSTANCE;

    public ValueListener remoteStore;
    /**
     * Starts at 0, so the first save passes for any real clock value; a save that is skipped is
     * dropped, not queued.
     */
    public long lastSaveTime;

    public static MinCreateTimeStore getInstance() {
        if (INSTANCE == null) {
            synchronized (MinCreateTimeStore.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MinCreateTimeStore();
                }
            }
        }
        return INSTANCE;
    }

    public long getMinCreateTime() {
        long appId = AccountSession.AppInfoHolder.getInstance().getAppId();
        if (appId > 0) {
            String minCrateTimeKey = StringUtils.concat(PREF_KEY_PREFIX, appId);
            long time = SharedPrefsHelper.getInstance().getLong(minCrateTimeKey, 0L);
            TraceUploader.logTrace("SyncMin", "Sync getMinCreateTime:" + time, "base");
            return time;
        }
        return 0L;
    }

    public void saveMinCreateTime(String unit, final long time) {
        // A zero timestamp from LwpManager2 falls back to the device wall clock.
        long now = LwpManager2.getTimestamp();
        if (now == 0L) {
            now = System.currentTimeMillis();
        }
        // 小于间隔不更新
        if (now - lastSaveTime < MIN_SAVE_INTERVAL_MILLIS) {
            // Example: after a save at T, one at T+10 minutes is dropped, while one at T+15
            // minutes or later goes through.
            return;
        }
        lastSaveTime = now;

        // When a remote store is set, this class leaves the preferences unchanged.
        if (remoteStore != null) {
            TraceUploader.logSyncV2("SyncMin", "saveMinCreateTime, unit:", unit, ", time:", time);
            remoteStore.onValue(unit, time);
        } else {
            saveMinCreateTimeAsync(time);
        }
    }

    public void updateFromModel(String unit, final SyncPushPackageModel model) {
        // Only a positive time is saved; null, zero or negative values are traced and ignored.
        if (model != null && model.minCreateTime != null && model.minCreateTime > 0) {
            saveMinCreateTime(unit, model.minCreateTime);
        } else {
            TraceUploader.logTrace("SyncMin", "Sync MinCreateTime is invalid", "base");
        }
    }

    public void saveMinCreateTimeAsync(final long time) {
        WkManager.getTaskRunner().execute(new Runnable() {
            @Override
            public void run() {
                // The app id is read when the task runs, not when it is queued; if no id is set at
                // that point, the value is dropped.
                long appId = AccountSession.AppInfoHolder.getInstance().getAppId();
                if (appId > 0) {
                    String minCrateTimeKey = StringUtils.concat(PREF_KEY_PREFIX, appId);
                    SharedPrefsHelper.getInstance().putLong(minCrateTimeKey, time);
                    TraceUploader.logTrace("SyncMin", "Sync set minCreateTime v2:" + time, "base");
                }
            }
        });
    }


    public void setRemoteStore(ValueListener remoteStore) {
        this.remoteStore = remoteStore;
    }
}
