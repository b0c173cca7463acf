/*
 * Runs one sync round: a pushed or fetched package is checked against the stored seq and pts
 * state, split by data type, and handed to handlers on the subclass executor. After all handler
 * acks arrive, the package's end state is saved and the server is acked. onSyncPush decides
 * between dispatching, updating only the timestamp, or rejecting and calling fetchDiff. fetchDiff
 * then goes through DiffCallback, parseAndDispatch and DiffFollowUp, which may fetch again. The
 * request queue and main-thread handler are static and shared by every task, while syncInfo and
 * finished belong to each task. stopWaiting and the timeout task both end in finish, which flushes
 * the host once.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.doraemon.utils.StringUtils;
import com.alibaba.wukong.idl.sync.models.SyncDataModel;
import com.alibaba.wukong.idl.sync.models.SyncPushModel;
import com.alibaba.wukong.idl.sync.models.SyncPushPackageModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 同步任务，包含 收到同步消息包 -> 解包 -> 分发至业务方 -> ack 服务端 流程。<br/>
 */
public abstract class SyncTask2 {

    /**
     * 默认超时时间
     */
    public static final int DEFAULT_TIMEOUT_MS = 30000;

    /**
     * 数据处理器
     */
    @NonNull
    public final SyncInfoManager host;

    /**
     * Static and shared by all tasks, but each task posts and removes only its own timeoutTask
     * instance.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /********************************************************************
     *                          同步状态
     ********************************************************************/

    public static SyncRequestQueue requestQueue = new SyncRequestQueue();
    /**
     * Set by finish after host.flush, so later finish calls return early; nothing in this class
     * sets it back to false.
     */
    public volatile boolean finished = false;
    /**
     * Delay used by scheduleTimeout; setTimeout keeps the default of 30000 unless it is given a
     * positive value.
     */
    public volatile int timeoutMs = DEFAULT_TIMEOUT_MS;
    /**
     * Baseline for the seq and pts checks in onSyncPush, and the state passed to getState and
     * getDiff. It is replaced only after host.saveSyncInfo succeeds.
     */
    public volatile SyncState2 syncInfo;

    public SyncTask2(@NonNull SyncInfoManager host, SyncState2 syncInfo) {
        this.syncInfo = syncInfo;
        this.host = host;
    }

    // 内部AckListener，处理通用逻辑
    public AckWaiter.AckListener ackListener = new AckWaiter.AckListener() {
        @Override
        public boolean onAck() {
            stopWaiting();
            return true;
        }

        @Override
        public void onAckFailed() {
            stopWaiting();
        }
    };

    /**
     * 超时任务
     */
    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // The callback has already fired, so finish is called directly without removing it.
            finish();
        }
    };

    /**
     * Only the "sync" topic records packages, into MinCreateTimeStore keyed by the host unit;
     * other topics do nothing here.
     */
    public final void dispatchPackage(SyncPushPackageModel pkgModel) {
        if ("sync".equals(host.getTopic())) {
            MinCreateTimeStore.getInstance().updateFromModel(host.getUnit(), pkgModel);
        }
    }

    public final boolean updateSyncInfo(SyncState2 syncInfo) {
        // buildSyncInfo never sets sessionId, so a built state takes the current session id; this
        // changes the argument object.
        if (TextUtils.isEmpty(syncInfo.sessionId) && this.syncInfo != null && !TextUtils.isEmpty(this.syncInfo.sessionId)) {
            syncInfo.sessionId = this.syncInfo.sessionId;
        }
        boolean success = host.saveSyncInfo(syncInfo);
        // Memory is swapped only after the save succeeds, so it matches storage; on failure the
        // old state stays and the caller gets false.
        if (success) {
            this.syncInfo = syncInfo;
        } else {
            TraceUploader.logTrace("[TAG] Sync task", "[SYNC] update syncInfo seq=" + syncInfo.seq, "base");
        }
        return success;
    }

    /**
     * The task is finished before the ack is queued, so a pending timeout cannot fire afterwards.
     */
    public final void ackDiff(SyncState2 syncInfo) {
        TraceUploader.logTrace("[TAG] Sync task", "[SYNC] ackDiff seq=" + syncInfo.seq, "base");
        stopWaiting();
        requestQueue.ack(syncInfo, host.getUnit(), null);
    }

    /**
     * Sends an alarm for a package item that failed to parse, with the object type and the
     * package's seq, pts and timestamp; missing numbers are sent as 0.
     */
    public final void reportParseError(int type, SyncPushPackageModel pkgModel) {
        AlarmInfo alarmInfo = new AlarmInfo();
        alarmInfo.moduleName = "sync";
        Map<String, String> reason = new HashMap<String, String>();
        reason.put("objType", "" + type);
        reason.put("maxPts", "" + MiscUtils2.longOrZero(pkgModel.maxPts));
        reason.put("maxHighPts", "" + MiscUtils2.longOrZero(pkgModel.maxHighPts));
        reason.put("startSeq", "" + MiscUtils2.longOrZero(pkgModel.startSeq));
        reason.put("endSeq", "" + MiscUtils2.longOrZero(pkgModel.endSeq));
        reason.put("timestamp", "" + MiscUtils2.longOrZero(pkgModel.timestamp));

        alarmInfo.reason = reason;
        alarmInfo.subtype = 510;
        alarmInfo.subtypeDesc = "同步协议数据model错误";
        AlarmReporter2.getInstance().onStart(alarmInfo);
    }

    /**
     * The pending timeout is removed first, then the task is finished, which returns at once if it
     * already finished.
     */
    public void stopWaiting() {
        mainHandler.removeCallbacks(timeoutTask);
        finish();
    }

    /**
     * A plain diff fetch carries xpnState 0.
     */
    public final void getDiff(SyncState2 syncInfo) {
        fetchDiff(syncInfo, 0);
    }

    /**
     * Each fetch gets its own DiffCallback bound to the state it started from, and that state is
     * what gets acked if the fetch fails or ends.
     */
    public final void fetchDiff(final SyncState2 syncInfo, final int xpnState) {
        requestQueue.fetch(syncInfo, host.getUnit(), new DiffCallback(this, syncInfo, xpnState));
    }

    /********************************************************************
     *                          消息分发
     ********************************************************************/

    /**
     * 消息处理器注册表，表示{@code 数字->消息处理器}的映射关系
     */
    public abstract Map<Integer, DataHandler<Object>> getHandlers();

    /**
     * 消息分发执行器
     */
    public abstract Executor getExecutor();

    /**
     * High priority is used only when an extension is present and its flag is set; a null
     * extension gives a normal-priority lookup in HandlerRegistry.
     */
    public DataHandler<Object> resolveHandler(int type, SyncExtension syncExtension) {
        boolean highPriority = (syncExtension != null) && syncExtension.highPriority;
        return HandlerRegistry.INSTANCE.resolve(type, highPriority);
    }

    /**
     * Maps the package's end values to a state (endSeq to seq, maxPts to pts, maxHighPts to
     * highPts); missing fields become 0 and topic and unit come from the host.
     */
    public final SyncState2 buildSyncInfo(SyncPushPackageModel pkgModel) {
        if (pkgModel == null)
            return null;
        SyncState2 syncInfo = new SyncState2();
        syncInfo.pts = MiscUtils2.longOrZero(pkgModel.maxPts);
        syncInfo.seq = MiscUtils2.longOrZero(pkgModel.endSeq);
        syncInfo.timestamp = MiscUtils2.longOrZero(pkgModel.timestamp);
        syncInfo.highPts = MiscUtils2.longOrZero(pkgModel.maxHighPts);
        syncInfo.topic = host.getTopic();
        syncInfo.unit = host.getUnit();
        return syncInfo;
    }

    /**
     * Moves the seq forward without listeners: it fetches the current state, acks it if it saves,
     * and otherwise just ends the task.
     */
    public final void recoverState() {
        requestQueue.getState(syncInfo, host.getUnit(), new ResultCallback18<SyncState2>() {
            @Override
            public void onResult(SyncState2 state, int readCount) {

            }

            @Override
            public void onSuccess(SyncState2 state) {
                TraceUploader.logTrace("[TAG] Sync task", "[SYNC] tooLong2 getState success no listeners " + state.toString(), "base");
                if (updateSyncInfo(state)) {
                    ackDiff(state);
                } else {
                    stopWaiting();
                }
            }

            @Override
            public void onException(String code, String reason) {
                stopWaiting();
            }
        });
    }

    /**
     * Ignores the extension and returns every registered listener; subclasses can narrow it.
     */
    public List<SyncAckListener> getListeners(@Nullable SyncExtension syncExtension) {
        return SyncListenerRegistry.getInstance().getAll();
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * Hands a "too long" gap to the sync listeners instead of replaying data. When none are
     * registered, recoverState only moves the seq forward. Otherwise the current state is fetched
     * and each listener gets its own SyncAck; once all of them ack, that state is saved and acked.
     */
    public void dispatchTooLong(@Nullable final SyncExtension syncExtension, final SyncMode2 mode) {

        final List<SyncAckListener> listeners = getListeners(syncExtension);
        if (listeners == null || listeners.isEmpty()) {
            // 没有监听者，此时只要推进seq即可
            recoverState();
            return;
        }

        final String unit = host.getUnit();
        requestQueue.getState(syncInfo, unit, new ResultCallback18<SyncState2>() {
            @Override
            public void onResult(SyncState2 state, int readCount) {

            }

            @Override
            public void onSuccess(final SyncState2 state) {
                TraceUploader.logTrace("[TAG] Sync task", "[SYNC] tooLong2 getState success " + state.toString(), "base");
                final AckWaiter ack = new AckWaiter(null);
                // Listeners get 60000 ms here, not the task's timeoutMs.
                ack.setTimeoutMs(60000L);
                ack.addAckListener(new AckWaiter.AckListener() {
                    @Override
                    public boolean onAck() {
                        // The state is acked to the server only if it was saved; otherwise the
                        // task ends without an ack.
                        if (updateSyncInfo(state)) {
                            ackDiff(state);
                            return true;
                        }

                        stopWaiting();
                        return false;
                    }

                    @Override
                    public void onAckFailed() {
                        TraceUploader.logTrace("[TAG] Sync task", "[SYNC] tooLong2 fail seq=" + state.seq, "base");
                        stopWaiting();
                    }
                });

                // In SYNC mode an end listener is added that only logs.
                if (mode == SyncMode2.SYNC) {
                    TraceUploader.logSyncV2("sync static", "unit:", unit, ", addEndProcessor:", syncExtension, ", ack:", ack);
                    ack.addEndListener(new AckWaiter.EndListener() {
                        @Override
                        public void end() {
                            TraceUploader.logSyncV2("sync static", "end toolong2, object:", syncExtension, ", ack:", ack);
                        }
                    });
                }
                // The waiter is started before any listener receives its ack on the executor.
                ack.start();

                getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        int size = listeners.size();
                        // One ack per listener, matched by index; the message id is built from the
                        // listener class name, so two listeners of the same class share an id.
                        List<SyncAck> acks = ack.createAcks(size);
                        TraceUploader.logTrace("[TAG] Sync task", "[SYNC] onTooLong2 listeners size=" + size, "base");
                        for (int i = 0; i < size; i++) {
                            SyncAckListener listener = listeners.get(i);
                            SyncAck ackState = acks.get(i);
                            ackState.setRoute(unit);
                            ackState.setMessageId(StringUtils.getAppendString("TooLong2:", listener.getClass().getName()));
                            listener.onSyncAck(ackState);
                        }
                    }
                });
            }

            @Override
            public void onException(String code, String reason) {
                stopWaiting();
            }
        });
    }

    /********************************************************************
     *                              数据解析
     ********************************************************************/

    public void parseAndDispatch(final SyncPushPackageModel pkgModel, SyncExtension syncExtension, final AckWaiter ack,
                                 final int reconnectType, final int xpnState) {

        // Groups the package items by resolved handler, gives each handler one batch with its own
        // SyncAck from ack, and runs each batch on the executor. An empty package, or one where
        // every item is skipped, completes ack at once, so its listeners still run.
        TraceLogger3 saver = TraceUploader.startTrace("[TAG] Sync task", "base");
        try {
            if (pkgModel == null || pkgModel.data == null) {
                saver.logInfoForced("[SYNC] parse data or handler null");
                ack.complete(null);
                return;
            }

            XpnInfo xpnInfo;
            int pushTypeValue;
            // pushType comes from xpnInfo.type and is 0 when there is no extension or no xpnInfo;
            // unit is used only for logging.
            if (syncExtension != null && (xpnInfo = syncExtension.xpnInfo) != null) {
                pushTypeValue = xpnInfo.type;
            } else {
                pushTypeValue = 0;
            }
            int pushType = MiscUtils2.integerOrZero(pushTypeValue);
            String unit = syncExtension != null ? syncExtension.unit : "";
            List<SyncDataModel> pkgDataModels = pkgModel.data;
            saver.logInfoForced("sync down size=" + pkgDataModels.size()
                            + "，reconnectType=" + reconnectType
                            + "，xpnState=" + xpnState
                            + "，pushType=" + pushType
                            + "，unit=" + unit
                            + "，hasMore=" + pkgModel.hasMore
            );

            // #1. group by data handler
            Map<DataHandler<Object>, DispatchBatch> handlerMap = new HashMap<>();

            // Items with null data are skipped, unknown types are marked missing in SyncTracker,
            // and parse failures are reported and dropped; none of these gets an ack.
            for (SyncDataModel dataModel : pkgDataModels) {
                if (dataModel.data == null) {
                    saver.logError("[SYNC] parse data is null");
                    continue;
                }

                int type = MiscUtils2.integerOrZero(dataModel.objectType);
                DataHandler<Object> dataHandler = resolveHandler(type, syncExtension);
                if (dataHandler == null) {
                    saver.logError("[SYNC] parse data handler not exist type=" + type);
                    SyncTracker.INSTANCE.get()
                            .markMissing(ack.getId(), type);
                    continue;
                }

                try {
                    // Raw handlers get the item data untouched; others get it deserialized with
                    // the "p" mapper into the class their config gives for this type.
                    Object dataObject = dataHandler.getConfig().isRaw() ?
                            dataModel.data :
                            MapperFactory.get("p")
                                    .deserialize(dataModel.data, dataHandler.getConfig().getType(type));

                    // One batch and one ack per handler, labelled with the type of the first item
                    // that reached it. For example, types 3 and 5 both resolved to one handler
                    // share a batch whose ack is labelled "3".
                    DispatchBatch dispatchBatch = handlerMap.get(dataHandler);
                    if (dispatchBatch == null) {
                        SyncAck typedAck = ack.createAck(Integer.toString(type));
                        dispatchBatch = new DispatchBatch(typedAck);
                        handlerMap.put(dataHandler, dispatchBatch);
                    }
                    // Typed handlers get the raw data wrapped with its type, not the deserialized
                    // object, but a deserialize failure above still drops the item.
                    if (dataHandler.isTyped()) {
                        dispatchBatch.add(new TypedPayload(type, dataModel.data));
                    } else {
                        dispatchBatch.add(dataObject);
                    }
                } catch (Exception e) {
                    saver.logError("[SYNC] parse data err, model not matched type=" + type + " " + e.getMessage());
                    reportParseError(type, pkgModel);

                    SyncTracker.INSTANCE.get()
                            .markFailed(ack.getId(),
                                    ack.getMid(),
                                    "parse data err, model not matched type=" + type + " " + e.getMessage());
                }
            }

            // Reached when every item was skipped, so no handler runs and the ack is completed at
            // once.
            if (handlerMap.isEmpty()) {
                saver.logError("[SYNC] parse data no handler");
                ack.complete(null);
                return;
            }

            // #2. every typed message batch for handler dispatch to business
            ack.start();
            // ack.start runs only after every per-handler ack exists. Batches are then queued
            // separately, so their order follows HashMap iteration and they may run in parallel on
            // the executor.
            Set<Map.Entry<DataHandler<Object>, DispatchBatch>> entrySet = handlerMap.entrySet();
            for (final Map.Entry<DataHandler<Object>, DispatchBatch> entry : entrySet) {
                final DataHandler<Object> handler = entry.getKey();
                final DispatchBatch batch = entry.getValue();
                getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        TraceUploader.logTrace("[TAG] Sync task", "[SYNC] dispatch handler " + handler.getConfig().getStreamId(), "base");
                        // The per-handler ack carries reconnectType, xpnState and pushType before
                        // the handler sees it.
                        SyncAck listener = batch.getListener();
                        if (listener != null) {
                            listener.setAckType(reconnectType);
                            listener.setAckStatus(xpnState);
                            listener.setPriority(pushType);
                        }
                        handler.onData(batch.getItems(), batch.getListener());
                    }
                });
            }

        } finally {
            saver.endTrace();
        }
    }

    /**
     * Items bound for one handler, in package order, together with the ack that handler must
     * complete; it is filled on the calling thread before the executor hand-off.
     */
    public static class DispatchBatch {

        public List<Object> items = new ArrayList<>();
        public SyncAck listener;

        public DispatchBatch(SyncAck listener) {
            this.listener = listener;
        }

        public void add(Object item) {
            items.add(item);
        }

        public SyncAck getListener() {
            return listener;
        }

        public List<Object> getItems() {
            return items;
        }
    }

    /**
     * Checks a pushed package against the stored state. For example, with stored seq 10, a package
     * 11..13 is dispatched and saved. A package 5..9 is acked and dropped when the stored pts are
     * not behind, and rejected with a diff fetch when they are. A package 13..15 leaves a gap and
     * is rejected with a diff fetch.
     */
    public void onSyncPush(SyncPushModel syncPushModel, AckWaiter ack) {
        TraceLogger3 saver = TraceUploader.startTrace("[TAG] Sync task", "base");
        try {
            // The shared listener is attached before reject, so the rejection also ends the task.
            if (syncPushModel == null || syncPushModel.syncPushPackage == null) {
                saver.logError("[SYNC] sync pkg model is null, mid:" + ack.getMid());
                ack.addAckListener(ackListener);
                ack.reject("model is null");
                SyncTracker.INSTANCE.get()
                        .markFailed(ack.getId(), ack.getMid(), "sync pkg model is null");
                return;
            }

            final SyncPushPackageModel pkgModel = syncPushModel.syncPushPackage;
            SyncExtension syncExtension = SyncExtension.from(syncPushModel.syncExtension);

            final int reconnectType = syncPushModel.syncExtension == null ? 0 :
                    MiscUtils2.integerOrZero(syncPushModel.syncExtension.reconnectType);
            final int xpnState = syncPushModel.syncExtension == null ? 0 :
                    MiscUtils2.integerOrZero(syncPushModel.syncExtension.xpnState);
            final long nextSeq = syncInfo.seq + 1;

            final long startSeq = MiscUtils2.longOrZero(pkgModel.startSeq);
            final long endSeq = MiscUtils2.longOrZero(pkgModel.endSeq);

            // 服务端分发数据包startSeq和endSeq都为0时表示该数据不带seq
            if (startSeq == 0 && endSeq == 0 && MiscUtils2.longOrZero(pkgModel.maxPts) == 0
                    && MiscUtils2.longOrZero(pkgModel.maxHighPts) == 0) {
                saver.logInfoForced("[SYNC] normal start=end=maxPts:0");
                ack.addAckListener(ackListener);
                parseAndDispatch(pkgModel, syncExtension, ack, reconnectType, xpnState);
                return;
            }

            // 收到的消息 应用端有，version相同，时间戳大于当前，推进时间戳到pkgModel.timestamp
            if (startSeq == syncInfo.seq && endSeq == syncInfo.seq
                    && MiscUtils2.longOrZero(pkgModel.maxPts) == syncInfo.pts
                    && MiscUtils2.longOrZero(pkgModel.maxHighPts) == syncInfo.highPts
                    && MiscUtils2.longOrZero(pkgModel.timestamp) > syncInfo.timestamp) {
                saver.logInfoForced("[SYNC] timestamp update start=end:" + startSeq
                        + " cur timestamp:" + syncInfo.timestamp
                        + " new timestamp:" + pkgModel.timestamp);
                ack.addAckListener(new AckWaiter.AckListener() {
                    @Override
                    public boolean onAck() {
                        SyncState2 syncInfo = buildSyncInfo(pkgModel);
                        boolean success = updateSyncInfo(syncInfo);
                        dispatchPackage(pkgModel);
                        stopWaiting();
                        return success;
                    }

                    @Override
                    public void onAckFailed() {
                        stopWaiting();
                    }
                });
                ack.complete(null);
                return;
            }

            // Everything up to endSeq has already been applied; only pts that are behind show
            // missing data.
            if (nextSeq > endSeq) {
                long maxPts = MiscUtils2.longOrZero(pkgModel.maxPts);
                long maxHighPts = MiscUtils2.longOrZero(pkgModel.maxHighPts);
                // Both pts must be at least the package values; if either is lower, the package is
                // rejected and a diff is fetched from the stored state.
                if (syncInfo.pts >= maxPts && syncInfo.highPts >= maxHighPts) {
                    saver.logError("[SYNC] normal next:" + nextSeq + " > end:" + endSeq);
                    dispatchPackage(pkgModel);
                    ack.addAckListener(ackListener);
                    ack.complete(null);
                    return;
                } else {
                    saver.logError("[SYNC] normal next:" + nextSeq + " > end:" + endSeq + ", but pts " + syncInfo.pts + "<" + maxPts + " or highPts " + syncInfo.highPts + "<" + maxHighPts);
                    ack.reject("seq & pts not match");
                    fetchDiff(syncInfo, xpnState);
                    SyncTracker.INSTANCE.get()
                            .markFailed(ack.getId(), ack.getMid(), "seq & pts not match");
                    return;
                }
            } else if (nextSeq < startSeq) {
                saver.logError("[SYNC] normal seq out of sync. next:" + nextSeq + " start:"
                        + startSeq + " end:" + endSeq);
                ack.reject("seq out of sync");
                SyncTracker.INSTANCE.get()
                        .markFailed(ack.getId(), ack.getMid(), "seq out of sync");
                fetchDiff(syncInfo, xpnState);
                return;
            } else if (startSeq > endSeq) {
                saver.logError("[SYNC] normal start:" + startSeq + " > end:" + endSeq);
                ack.reject("startSeq large than endSeq");
                SyncTracker.INSTANCE.get()
                        .markFailed(ack.getId(), ack.getMid(), "startSeq large than endSeq");
                return;
            }

            // next 落在 [startSeq, endSeq] 内，正常分发，ack 后更新同步信息
            saver.logInfoForced("[SYNC] normal next=start:" + startSeq + " end:" + endSeq + ", mid:" + ack.getMid());
            // Attached before parseAndDispatch so it runs once every handler ack has arrived; it
            // saves the package's end state and then ends the task.
            ack.addAckListener(new AckWaiter.AckListener() {
                @Override
                public boolean onAck() {
                    SyncState2 syncInfo = buildSyncInfo(pkgModel);
                    TraceUploader.logSyncV2("[SYNC]", "update sync info, mid:", ack.getMid(), ", package sync info:",
                            syncInfo, ", uid:", AccountSession.AppInfoHolder.getInstance().getUid());
                    boolean success = updateSyncInfo(syncInfo);
                    dispatchPackage(pkgModel);
                    stopWaiting();
                    return success;
                }

                @Override
                public void onAckFailed() {
                    stopWaiting();
                }
            });

            parseAndDispatch(pkgModel, syncExtension, ack, reconnectType, xpnState);

        } finally {
            saver.endTrace();
        }
    }

    /********************************************************************
     *                                Lifecycle
     ********************************************************************/

    public void setTimeout(int timeout) {
        // Zero or negative values are ignored, so the previous timeout stays.
        if (timeout > 0) {
            timeoutMs = timeout;
        }
    }

    /**
     * The timeout calls finish when it fires; stopWaiting removes it if the round ends first.
     */
    public void scheduleTimeout() {
        mainHandler.postDelayed(timeoutTask, timeoutMs);
    }

    /**
     * The flag is set only after host.flush returns, so calls after the first one do not flush
     * again.
     */
    public final void finish() {

        if (finished) {
            return;
        }

        host.flush();
        finished = true;
    }

    /**
     * A round started here begins with a diff fetch from the stored state, with xpnState 0.
     */
    public void startSync() {
        getDiff(syncInfo);
    }

}
