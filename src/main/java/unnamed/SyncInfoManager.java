package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

/**
 * Keeps one sync topic's position (per unit) for the legacy sync (SyncService2): the state in use,
 * saved by the tasks as they apply packages and written to the account's preferences on flush,
 * and the one task that may run at a time (handleResult).
 */
public class SyncInfoManager {
    public static final String PREF_PREFIX = "sync_info_";

    public final String topic;
    public final String unit;
    public SyncState2 syncInfo;
    public boolean loaded;
    public SyncTask2 runningTask;

    public SyncInfoManager(String topic, String unit) {
        this.topic = topic;
        this.unit = unit == null ? "" : unit;
    }

    public String getTopic() {
        return topic;
    }

    public String getUnit() {
        return unit;
    }

    public final String prefKey() {
        return PREF_PREFIX + AccountSession.AppInfoHolder.getInstance().getOpenId() + "_" + topic + "_" + unit;
    }

    /** The state in use, read from the preferences once; null while the topic has none. */
    public synchronized SyncState2 getSyncInfo() {
        if (!loaded) {
            loaded = true;
            String json = SharedPrefsHelper.getInstance().getString(prefKey(), null);
            if (!TextUtils.isEmpty(json)) {
                syncInfo = JSON.parseObject(json, SyncState2.class);
            }
        }
        return syncInfo;
    }

    public boolean isSyncEnabled() {
        return getSyncInfo() != null;
    }

    public synchronized boolean saveSyncInfo(SyncState2 state) {
        if (state == null) {
            return false;
        }
        state.topic = topic;
        state.unit = unit;
        syncInfo = state;
        loaded = true;
        return true;
    }

    /** Writes the state in use to the preferences. */
    public synchronized void flush() {
        if (syncInfo != null) {
            SharedPrefsHelper.getInstance().putString(prefKey(), syncInfo.toString());
        }
    }

    public synchronized void clearSyncInfo() {
        syncInfo = null;
        loaded = true;
        SharedPrefsHelper.getInstance().putString(prefKey(), "");
    }

    /** False while another task of this topic is still running. */
    public synchronized boolean handleResult(SyncTask2 task) {
        if (runningTask != null && runningTask != task && !runningTask.isFinished()) {
            return false;
        }
        runningTask = task;
        return true;
    }

    /** A task over the given state that dispatches to the registered data handlers. */
    public SyncTask2 createSyncTask(SyncState2 state) {
        return new SyncDownloadTask(this, state);
    }
}
