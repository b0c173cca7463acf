/*
 * Singleton entry point for server-pushed sync data. syncDown routes a push with a non-empty unit
 * to a unit manager, otherwise by mode to the SYNC_A or topic manager. startDownSync then checks
 * stored state and passes the push to a sync task as an ordinary push, a startSync call or a
 * TooLong2 dispatch. Device pushes take a separate path without state checks. Listeners go to
 * shared registries keyed by stream id.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.sync.StreamEventListener;

import com.alibaba.wukong.idl.sync.models.SyncPushModel;
import com.alibaba.wukong.idl.sync.models.SyncTopicModel;

import java.util.HashMap;
import java.util.Map;

public class SyncService2 {
    @Deprecated
    public static final int LEGACY_VERSION = 6;
    public static final String SYNC_PREFIX = "sy";
    /**
     * These match the extra-type literals 1 and 2 that startDownSync tests to pick its TooLong and
     * TooLong2 branches.
     */
    public static final int SYNC_TYPE_TOO_LONG = 1;
    public static final int SYNC_TYPE_TOO_LONG2 = 2;
    public static final String TAG = "SyncService";
    public static SyncService2 instance;
    public final SyncInfoManager syncAManager;
    public final SyncInfoManager syncDeviceManager;
    public final SyncInfoManager topicSyncManager;

    /**
     * Lazy singleton; the static synchronized modifier and the inner block lock the same class
     * monitor, so the block only re-enters a lock already held.
     */
    public static synchronized SyncService2 getInstance() {
        SyncService2 sync;
        synchronized (SyncService2.class) {
            if (instance == null) {
                instance = new SyncService2();
            }
            sync = instance;
        }
        return sync;
    }

    public SyncService2() {
        this.topicSyncManager = new TopicSyncManager();
        this.syncAManager = new SyncAction("");
        this.syncDeviceManager = new SyncDeviceManager();
    }

    public void addStreamEventListener(SyncMode2 mode, String streamId, SyncAckListener listener) {
        // A null listener is reported through failIfDebug; if that returns, the null is still
        // passed on for registration.
        if (listener == null) {
            DebugExceptionHelper.failIfDebug("addStreamEventListener null, streamId:", streamId);
        }
        SyncListenerRegistry.getInstance().addListener(streamId, listener);
        // Listeners that also implement StreamEventListener are added to a second registry;
        // removal mirrors both steps.
        if (listener instanceof StreamEventListener) {
            StreamListenerRegistry.getInstance().addStreamListener((StreamEventListener) listener);
        }
    }

    public void addListener(String streamId, SyncAckListener listener) {
        addStreamEventListener(SyncMode2.SYNC, streamId, listener);
    }

    public final void reportTooLong(SyncState2 state) {
        // Alarm for the sync module with subtype 501; a non-null state is attached as text under
        // syncInfo, while a null state leaves the reason map empty.
        AlarmInfo info = new AlarmInfo();
        info.moduleName = "sync";
        HashMap<String, String> map = new HashMap();
        if (state != null) {
            map.put("syncInfo", state.toString());
        }
        info.reason = map;
        info.subtype = 501;
        info.subtypeDesc = "发生TooLong2";
        AlarmReporter2.getInstance().onStart(info);
    }

    @Deprecated
    public void resetSync() {
        // Flushes only the topic manager, whereas reset clears both topic and SYNC_A state.
        this.topicSyncManager.flush();
    }

    public SyncState2 getSyncAInfo() {
        return this.syncAManager.getSyncInfo();
    }

    public SyncState2 getSyncInfo() {
        return this.topicSyncManager.getSyncInfo();
    }

    @Deprecated
    public long getLastSeq() {
        return MinCreateTimeStore.getInstance().getMinCreateTime();
    }

    public boolean isSynced() {
        // Both the topic and SYNC_A managers must be enabled; device sync state is not consulted.
        return this.topicSyncManager.isSyncEnabled() && this.syncAManager.isSyncEnabled();
    }

    public void removeStreamEventListener(SyncMode2 mode, String streamId, SyncAckListener listener) {
        if (listener == null) {
            DebugExceptionHelper.failIfDebug("removeStreamEventListener null, streamId:", streamId);
        }
        SyncListenerRegistry.getInstance().removeListener(streamId, listener);
        if (listener instanceof StreamEventListener) {
            StreamListenerRegistry.getInstance().removeStreamListener((StreamEventListener) listener);
        }
    }

    public void removeListener(String streamId, SyncAckListener listener) {
        removeStreamEventListener(SyncMode2.SYNC, streamId, listener);
    }

    public synchronized void reset() {
        this.topicSyncManager.clearSyncInfo();
        this.syncAManager.clearSyncInfo();
    }

    public final void startDownSync(SyncInfoManager manager, SyncPushModel model, ReceiverMessageHandler.MessageCallbacks msgCallbacks, SyncMode2 type) {
        // Every return ends the trace; the catch logs and records any throwable and, unlike
        // startDeviceDownSync, does not rethrow it.
        TraceLogger3 trace = TraceUploader.startTrace("[TAG] Sync down", "base");
        try {
            // A null model fails the callbacks and is recorded before any manager state is read.
            if (model == null) {
                trace.logError("[SYNC] SyncPushModel null");
                CallbackUtils6.fail(msgCallbacks, "model is null");
                SyncTracker.INSTANCE.get().record(type, msgCallbacks.getToken(), "SyncPushModel null");
                trace.endTrace();
                return;
            }
            SyncExtension extension = SyncExtension.from(model.syncExtension);
            // 0 is the ordinary push; 1 and 2 pick the TooLong branches below, and a missing
            // syncExtraType leaves it 0.
            int extraTypeInt = 0;
            if (model.syncExtraType != null) {
                extraTypeInt = MiscUtils2.integerOrZero(model.syncExtraType.type);
            }
            SyncState2 syncInfo = manager.getSyncInfo();
            // With no stored state the push is dropped without failing the callbacks; their token
            // is set to the reason text before recording.
            if (syncInfo == null) {
                trace.logError("[SYNC] syncInfo null, mid:" + msgCallbacks.getToken());
                msgCallbacks.setToken("syncInfo is null");
                SyncTracker.INSTANCE.get().record(type, msgCallbacks.getToken(), "syncInfo is null");
                trace.endTrace();
                return;
            }
            if (type == SyncMode2.SYNC) {
                SyncStatusNotifier.getInstance().onSyncReceive(model);
            }
            SyncTask2 task = manager.createSyncTask(syncInfo);
            // Ordinary pushes need a package, and one whose four counters all read 0 is treated as
            // unreliable: its task gets the push directly, skipping the handleResult check that
            // would otherwise stop it.
            if (extraTypeInt != 1 && extraTypeInt != 2) {
                if (model.syncPushPackage == null) {
                    TraceUploader.logTrace(TAG, "startDownSync packageModel null", "base");
                    trace.endTrace();
                    return;
                }
                long startSeq = MiscUtils2.longOrZero(model.syncPushPackage.startSeq);
                long endSeq = MiscUtils2.longOrZero(model.syncPushPackage.endSeq);
                long maxPts = MiscUtils2.longOrZero(model.syncPushPackage.maxPts);
                long maxHighPts = MiscUtils2.longOrZero(model.syncPushPackage.maxHighPts);
                // e.g. all four at 0 take this branch; a single non-zero value such as endSeq 5
                // falls through to handleResult.
                if (startSeq == 0 && endSeq == 0 && maxPts == 0 && maxHighPts == 0) {
                    trace.logInfoForced("[SYNC] sync unreliable");
                    task.scheduleTimeout();
                    AckWaiter waiter = new AckWaiter(msgCallbacks);
                    waiter.mode = type;
                    if (type == SyncMode2.SYNC) {
                        SyncStatusNotifier.getInstance().dispatchSyncPush(waiter, model, false);
                    }
                    task.onSyncPush(model, waiter);
                    trace.endTrace();
                    return;
                }
            }
            // A false result ends the push without completing or failing the callbacks; only the
            // trace notes it.
            if (!manager.handleResult(task)) {
                trace.logError("[SYNC] sync is running");
                trace.endTrace();
                return;
            }
            task.scheduleTimeout();
            // Both TooLong branches complete the callbacks with false before the task acts.
            if (extraTypeInt == 1) {
                CallbackUtils6.complete(msgCallbacks, false);
                UserTrackLogger.commitCount("Sync", "TooLong", 1.0d);
                trace.logError("[SYNC] sync tooLong");
                task.startSync();
            } else if (extraTypeInt == 2) {
                CallbackUtils6.complete(msgCallbacks, false);
                UserTrackLogger.commitCount("Sync", "TooLong2", 1.0d);
                // The alarm goes out only when stored state has a non-zero counter; highPts, seq
                // and pts all 0 send none.
                if (syncInfo.highPts != 0 || syncInfo.seq != 0 || syncInfo.pts != 0) {
                    reportTooLong(syncInfo);
                }
                trace.logError("[SYNC] sync tooLong2");
                task.dispatchTooLong(extension, type);
            } else {
                // Ordinary push: the waiter carries the callbacks and mode to the task along with
                // the package.
                AckWaiter waiter2 = new AckWaiter(msgCallbacks);
                waiter2.mode = type;
                if (type == SyncMode2.SYNC) {
                    SyncStatusNotifier.getInstance().dispatchSyncPush(waiter2, model, false);
                }
                task.onSyncPush(model, waiter2);
            }
            trace.endTrace();
        } catch (Throwable th) {
            try {
                trace.logError("[SYNC] exec startDownSync exception =" + th.getMessage());
                SyncTracker.INSTANCE.get().record(type, msgCallbacks.getToken(), "exec startDownSync exception =" + th.getMessage());
            } finally {
                trace.endTrace();
            }
        }
    }

    public void syncDown(SyncMode2 type, SyncPushModel model, ReceiverMessageHandler.MessageCallbacks msgCallbacks) {
        String str = "";
        // Every path gets the tracker wrapper, not the caller's callbacks; a null type is tracked
        // under an empty name.
        ReceiverMessageHandler.MessageCallbacks tracker = SyncTracker.INSTANCE.get().createCallbacks(type == null ? str : type.name(), model, msgCallbacks);
        // A non-empty unit outranks the mode and routes the push to a unit manager.
        if (!(model == null || model.syncExtension == null)) {
            String unitSync = model.syncExtension.unit;
            if (!TextUtils.isEmpty(unitSync)) {
                startUnitSyncDown(type, model, tracker, unitSync);
                return;
            }
        }
        // Without a unit, any other mode, including SYNC_DEVICE or null, reaches no manager and
        // the callbacks are left untouched.
        if (SyncMode2.SYNC_A == type) {
            startDownSync(this.syncAManager, model, tracker, type);
        } else if (SyncMode2.SYNC == type) {
            startDownSync(this.topicSyncManager, model, tracker, type);
        }
    }

    @Deprecated
    public void syncDownLegacy(SyncPushModel model, ReceiverMessageHandler.MessageCallbacks msgCallbacks) {
        syncDown(SyncMode2.SYNC, model, msgCallbacks);
    }

    /**
     * Device path with no stored-state or handleResult check: every push with a package goes to a
     * fresh task as an unreliable push flagged isDevice.
     */
    public final void startDeviceDownSync(SyncInfoManager manager, SyncPushModel model, ReceiverMessageHandler.MessageCallbacks msgCallbacks) {
        TraceLogger3 trace = TraceUploader.startTrace("[TAG] SyncDevice down", "base");
        try {
            if (model == null) {
                trace.logError("[SYNCDevice] SyncDevice PushModel null");
                CallbackUtils6.fail(msgCallbacks, "model is null");
                trace.endTrace();
                return;
            }
            // Built with null sync state, so nothing stored in the manager gates this path.
            SyncTask2 task = manager.createSyncTask(null);
            // A missing package ends without touching the callbacks, unlike a missing model.
            if (model.syncPushPackage == null) {
                trace.logError("[SYNCDevice] SyncDevice PushModel packageModel null");
                trace.endTrace();
                return;
            }
            trace.logInfoForced("[SYNCDevice] syncDevice unreliable");
            task.scheduleTimeout();
            AckWaiter waiter = new AckWaiter(msgCallbacks);
            waiter.isDevice = true;
            waiter.mode = SyncMode2.SYNC_DEVICE;
            task.onSyncPush(model, waiter);
            trace.endTrace();
        } catch (Throwable th) {
            trace.endTrace();
            // Unlike startDownSync, the throwable is rethrown after the trace ends.
            throw th;
        }
    }

    public void syncDeviceDown(SyncPushModel model, ReceiverMessageHandler.MessageCallbacks msgCallbacks) {
        startDeviceDownSync(this.syncDeviceManager, model, SyncTracker.INSTANCE.get().createCallbacks(SyncMode2.SYNC_DEVICE.name(), model, msgCallbacks));
    }

    public final void startUnitSyncDown(SyncMode2 type, @NonNull SyncPushModel model, ReceiverMessageHandler.MessageCallbacks msgCallbacks, @NonNull String unit) {
        SyncTypes.nameOf(type);
        int extraTypeInt = 0;
        if (model.syncExtraType != null) {
            extraTypeInt = MiscUtils2.integerOrZero(model.syncExtraType.type);
        }
        // The unit manager is chosen by mode, unit and extra type; when none matches, the
        // callbacks fail with ILLEGAL_SYNC_STATE and the message asks for a TooLong2 sync first.
        UnitSyncInfoManager manager = UnitTopicManager.Holder.getInstance().findManager(type, unit, extraTypeInt);
        if (manager == null) {
            TraceUploader.logSyncV2(TAG, "startUnitSyncDown manager is null!!!");
            CallbackUtils6.failWithCode(msgCallbacks, NetConstants.StatusCode.ILLEGAL_SYNC_STATE, "should sync tooLong2 first");
            return;
        }
        TraceUploader.logSyncV2(TAG, "startUnitSyncDown, topic:", manager.getTopic(), ", unit:", manager.getUnit(), ", mid:", msgCallbacks.getToken());
        startDownSync(manager, model, msgCallbacks, type);
    }

    public void updateSyncAInfo(Map<String, SyncTopicModel> infoModels) {
        SyncState2 state;
        // Only the "synca" entry is read; a null map, missing entry or null conversion all fall
        // back to a new "synca" topic state.
        if (infoModels != null) {
            state = SyncState2.fromModel(SyncTopicModel.toInfoModel(infoModels.get("synca"), "synca"));
        } else {
            state = null;
        }
        if (state == null) {
            state = SyncHelper.newTopic("synca");
        }
        TraceUploader.logSyncV2(TAG, "updateSyncAInfo:", state);
        this.syncAManager.saveSyncInfo(state);
    }

    /**
     * Same as updateSyncAInfo, but for the "sync" entry and the topic manager.
     */
    public void updateSyncInfo(Map<String, SyncTopicModel> infoModels) {
        SyncState2 state;
        if (infoModels != null) {
            state = SyncState2.fromModel(SyncTopicModel.toInfoModel(infoModels.get("sync"), "sync"));
        } else {
            state = null;
        }
        if (state == null) {
            state = SyncHelper.newTopic("sync");
        }
        TraceUploader.logSyncV2(TAG, "updateSyncInfo:", state);
        this.topicSyncManager.saveSyncInfo(state);
    }
}
