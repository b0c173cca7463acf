/*
 * Receives batches of TranscribeResult through the StreamSource2 base, acknowledges each batch,
 * drops null or empty ones, and passes every non-null item to each registered listener in turn.
 * The listeners and the three counters are static, so every instance, including INSTANCE, shares
 * them. The counters feed only log lines and getters. addListener and removeListener may run while
 * onData is dispatching because the listener set is copy-on-write.
 */
package unnamed;

import com.obtaren.qwnote.paas.record.idl.TranscribeResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicLong;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Dinger ASR 实时同步消息处理器。
 *
 * 订阅 dtiot.dinger / 770001 消息，将收到的 TranscribeResult 分发给已注册的监听者。
 */
public final class DingerAsrSyncHandler extends StreamSource2<TranscribeResult> {

    public static final String LOG_MODULE = "RealtimeMinutes";

    public static final String TAG = "DingerTranscriptSync";

    public static final DingerAsrSyncHandler INSTANCE = new DingerAsrSyncHandler();

    /**
     * CopyOnWriteArraySet ignores duplicates, and each item's dispatch loop iterates a fresh
     * snapshot, so a listener added or removed mid-batch takes effect from the next item.
     */
    public static final CopyOnWriteArraySet<Function1<TranscribeResult, Unit>> listeners =
            new CopyOnWriteArraySet<>();
    /**
     * Counts every onData call, including batches that are later dropped.
     */
    public static final AtomicLong receivedBatches = new AtomicLong(0L);
    /**
     * Counts dispatched items, not listener calls.
     */
    public static final AtomicLong dispatchedCount = new AtomicLong(0L);
    /**
     * Counts batches dropped as null, empty or all-null.
     */
    public static final AtomicLong invalidEnvelopeCount = new AtomicLong(0L);

    public DingerAsrSyncHandler() {
        super(
                "dtiot.dinger",
                770001,
                TranscribeResult.class
        );
    }

    /**
     * Acknowledges first, so even dropped batches are acknowledged, then counts the batch, rejects
     * null, empty or all-null data, and dispatches. E.g. [a, null, b] with three listeners logs
     * rawSize 3 and validSize 2, adds 2 to dispatchedCount and makes six listener calls.
     */
    @Override
    public void onData(List<TranscribeResult> data, SyncAck ack) {
        // 提交确认
        if (ack != null) ack.submit();
        long batches = receivedBatches.incrementAndGet();
        int rawSize = data != null ? data.size() : 0;
        if (data == null || data.isEmpty()) {
            long invalids = invalidEnvelopeCount.incrementAndGet();
            Logger2.log(
                    LOG_MODULE,
                    TAG,
                    "[dingerTranscriptSync] onReceived data is null/empty rawSize=" + rawSize
                            + " listeners=" + listeners.size()
                            + " receivedBatches=" + batches
                            + " dispatched=" + dispatchedCount.get()
                            + " invalidEnvelopes=" + invalids
                            + " dropReason=nullOrEmptyData"
            );
            return;
        }

        // 过滤掉为 null 的项
        List<TranscribeResult> validItems = CollectionsKt.filterNotNull(data);
        if (validItems.isEmpty()) {
            long invalids = invalidEnvelopeCount.incrementAndGet();
            Logger2.log(
                    LOG_MODULE,
                    TAG,
                    "[dingerTranscriptSync] onReceived all items are null rawSize=" + rawSize
                            + " listeners=" + listeners.size()
                            + " receivedBatches=" + batches
                            + " dispatched=" + dispatchedCount.get()
                            + " invalidEnvelopes=" + invalids
                            + " dropReason=allNullItems"
            );
            return;
        }
        Logger2.log(
                LOG_MODULE,
                TAG,
                "[dingerTranscriptSync] onReceived rawSize=" + rawSize
                        + " validSize=" + validItems.size()
                        + " listeners=" + listeners.size()
                        + " receivedBatches=" + batches
                        + " dispatchedBefore=" + dispatchedCount.get()
        );

        // 分发事件
        for (TranscribeResult item : validItems) {
            // The count rises before the listeners run, so it includes an item whose listener
            // throws; such an exception ends the rest of the batch.
            dispatchedCount.incrementAndGet();
            for (Function1<TranscribeResult, Unit> listener : listeners) {
                listener.invoke(item);
            }
        }
    }

    public void addListener(Function1<? super TranscribeResult, Unit> listener) {
        // The cast is unchecked and the set stores the listener as given; adding a duplicate
        // leaves the set unchanged and logs added=false.
        boolean added = listeners.add((Function1<TranscribeResult, Unit>) listener);
        Logger2.log(
                LOG_MODULE,
                TAG,
                "[dingerTranscriptSync] addListener added=" + added
                        + " listenersNow=" + listeners.size()
                        + " receivedBatches=" + receivedBatches.get()
                        + " dispatched=" + dispatchedCount.get()
        );
    }

    public void removeListener(Function1<? super TranscribeResult, Unit> listener) {
        // Removal uses equals, so the same function object that was passed to addListener must be
        // given here.
        boolean removed = listeners.remove(listener);
        Logger2.log(
                LOG_MODULE,
                TAG,
                "[dingerTranscriptSync] removeListener removed=" + removed
                        + " listenersNow=" + listeners.size()
        );
    }

    public void reset() {
    }

    public int getListenerCount() {
        return listeners.size();
    }

    public long getReceivedBatchCount() {
        return receivedBatches.get();
    }

    public long getDispatchedCount() {
        return dispatchedCount.get();
    }

    public long getInvalidEnvelopeCount() {
        return invalidEnvelopeCount.get();
    }
}
