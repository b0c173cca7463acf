/*
 * A lazily created process-wide instance that fans sync push events out to registered listeners
 * and tracks whether an offline sync is running. onSyncReceive notifies receive listeners, then
 * marks an offline sync as started when the package holds data for stream "3". dispatchSyncPush
 * attaches a callback to a SyncPipe; on success or failure the callback calls notifyProcessed,
 * which notifies processed listeners and ends the offline sync once data arrives with hasMore
 * false. The listener lists are copy-on-write, so they can change while being iterated. A listener
 * that throws is logged and does not stop the others.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.wukong.idl.sync.models.SyncDataModel;
import com.alibaba.wukong.idl.sync.models.SyncPushModel;
import com.alibaba.wukong.idl.sync.models.SyncPushPackageModel;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import androidx.annotation.Nullable;

public class SyncStatusNotifier {

    public static final String TAG = "SyncStatusNotifier";
    /**
     * Only enforced in onSyncReceive, and only when Doraemon.getRunningMode() returns 1.
     */
    public static final long CALLBACK_TIME_LIMIT_MS = 500L;

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object.
     */
    public static volatile SyncStatusNotifier instance;
    public final List<SyncStatusListener> syncListeners = new CopyOnWriteArrayList<>();
    public final List<OfflineSyncListener> offlineListeners = new CopyOnWriteArrayList<>();
    /**
     * Written when offline sync starts and finishes, and read from whichever thread delivers sync
     * events.
     */
    public volatile boolean inOfflineSync;

    public static SyncStatusNotifier getInstance() {
        if (instance == null) {
            synchronized (SyncStatusNotifier.class) {
                if (instance == null) {
                    instance = new SyncStatusNotifier();
                }
            }
        }
        return instance;
    }

    public final List<TaskEventListener> taskEventListeners = new CopyOnWriteArrayList<>();

    /** Ready once no offline sync is running. */
    public boolean isReady() {
        return !inOfflineSync;
    }

    public void addTaskEventListener(TaskEventListener listener) {
        // Null and already-registered listeners, matched by equals, are ignored.
        if (listener != null && !taskEventListeners.contains(listener)) {
            taskEventListeners.add(listener);
        }
    }

    public void removeTaskEventListener(TaskEventListener listener) {
        taskEventListeners.remove(listener);
    }

    public boolean isInOfflineSync() {
        return inOfflineSync;
    }

    public void markOfflineSyncFinish(boolean isTooLong2) {
        TraceUploader.logTrace(null, "markOfflineSyncFinish isTooLong2" + isTooLong2, "base");
        // The guard sends onEndSync only once per start. markOfflineSyncStart has no such guard,
        // so a repeated start sends onStartSync again.
        if (inOfflineSync) {
            inOfflineSync = false;
            for (OfflineSyncListener listener : offlineListeners) {
                try {
                    listener.onEndSync(isTooLong2);
                } catch (Throwable e) {
                    TraceUploader.logTrace(null, "markOfflineSyncFinish onEndSync listener exception" + e.getMessage(), "base");
                }
            }
        }
    }

    public void markOfflineSyncStart(boolean isTooLong2) {
        TraceUploader.logTrace(null, "markInOfflineSyncStatus isTooLong2" + isTooLong2, "base");
        // Set before the listeners run, so isReady already returns false inside onStartSync.
        inOfflineSync = true;
        for (OfflineSyncListener listener : offlineListeners) {
            try {
                listener.onStartSync(isTooLong2);
            } catch (Throwable e) {
                TraceUploader.logTrace(null, "markInOfflineSyncStatus onStartSync listener exception" + e.getMessage(), "base");
            }
        }
    }

    public void notifyWhenReady(@Nullable SyncPipe pipe, UniSyncData data) {
        // With no pipe the data never reaches notifyProcessed, so this payload cannot end an
        // offline sync.
        if (pipe == null) {
            return;
        }
        pipe.addCallback(new SyncPipe.Callback() {
            @Override
            public void onSuccess() {
                // Success and failure are handled the same way: the data counts as processed
                // either way.
                SyncStatusNotifier.this.notifyProcessed(data);
            }

            @Override
            public void onFailure() {
                SyncStatusNotifier.this.notifyProcessed(data);
            }
        });
    }

    public void dispatchSyncPush(@Nullable SyncPipe pipe, @Nullable SyncPushModel syncPushModel, boolean from) {
        UniSyncData data = UniSyncData.from(syncPushModel);
        // The tooLong flag travels with the data and is later handed to markOfflineSyncFinish.
        data.tooLong = from;
        notifyWhenReady(pipe, data);
    }

    public final void notifyProcessed(UniSyncData data) {
        if (!syncListeners.isEmpty()) {
            for (SyncStatusListener listener : syncListeners) {
                try {
                    listener.onSyncProcessed(data);
                } catch (Throwable e) {
                    TraceUploader.logTrace(null, "onSyncProcessed exception" + e.getMessage(), "base");
                }
            }
        }
        // For example, with inOfflineSync true and hasMore false, the sync finishes with
        // data.tooLong; hasMore true keeps it running.
        if (inOfflineSync && !data.hasMore) {
            markOfflineSyncFinish(data.tooLong);
        }
    }

    public void onSyncReceive(@Nullable SyncPushModel syncPushModel) {
        if (syncPushModel == null) {
            return;
        }
        TraceUploader.logSyncV2(TAG, "onSyncReceive...");
        int playNums = SyncPushUtils.getPlayNums(syncPushModel);
        // Only playNums 0 and 2 are handled; any other value is ignored entirely.
        if (playNums == 0 || playNums == 2) {
            if (!syncListeners.isEmpty()) {
                UniSyncData uniSyncData = UniSyncData.from(syncPushModel);
                for (SyncStatusListener listener : syncListeners) {
                    // Each listener is timed separately.
                    long millis = SystemClock.elapsedRealtime();
                    try {
                        listener.onSyncReceive(uniSyncData);
                    } catch (Throwable t) {
                        TraceUploader.logTrace(null, "onSyncReceive exception" + t.getMessage(), "base");
                    }
                    // A listener's own exception is logged, but slowness is fatal in this mode. A
                    // callback taking 600 ms throws here, which skips the remaining listeners and
                    // the offline-data check.
                    if (Doraemon.getRunningMode() == 1 && SystemClock.elapsedRealtime() - millis > CALLBACK_TIME_LIMIT_MS) {
                        throw new RuntimeException("Forbidden to perform time-consuming operations in this callback");
                    }
                }
            }
            // Continues only when the push carries offline data or sync data.
            if (!SyncPushUtils.hasOfflineData(syncPushModel) && !SyncPushUtils.hasSyncData(syncPushModel)) {
                return;
            }
            SyncPushPackageModel dataPushPackageModel = syncPushModel.syncPushPackage;
            if (dataPushPackageModel == null) {
                return;
            }
            if (dataPushPackageModel.data == null) {
                return;
            }
            // stream "3" carries the IM offline data
            for (SyncDataModel data : dataPushPackageModel.data) {
                // TextUtils.equals also accepts a null streamId without throwing.
                if (TextUtils.equals(data.streamId, "3")) {
                    TraceUploader.logSyncV2(TAG, "onSyncReceive im stream offline data");
                    // playNums 2 starts the sync with isTooLong2 true and 0 with false; the first
                    // matching item ends the scan.
                    markOfflineSyncStart(playNums == 2);
                    return;
                }
            }
        }
    }

    public void notifyReceived(String topBizType, Set<Integer> streamIdSet, boolean ignore, Integer playNums) {
        if (!syncListeners.isEmpty()) {
            for (SyncStatusListener listener : syncListeners) {
                try {
                    listener.getClass();
                } catch (Throwable e) {
                    TraceUploader.logTrace(null, "onSyncReceive exception" + e.getMessage(), "base");
                }
            }
        }
    }

    public void addOfflineListener(OfflineSyncListener listener) {
        if (listener == null) {
            return;
        }
        // A duplicate, matched by equals, is not added a second time.
        if (offlineListeners.contains(listener)) {
            return;
        }
        offlineListeners.add(listener);
    }

    public void addSyncListener(SyncStatusListener listener) {
        if (listener == null) {
            return;
        }
        if (syncListeners.contains(listener)) {
            return;
        }
        syncListeners.add(listener);
    }

    public void removeOfflineListener(OfflineSyncListener listener) {
        // Removing null is skipped; removing an unregistered listener leaves the list unchanged.
        if (listener == null) {
            return;
        }
        offlineListeners.remove(listener);
    }

    public void removeSyncListener(SyncStatusListener listener) {
        if (listener == null) {
            return;
        }
        syncListeners.remove(listener);
    }

}
