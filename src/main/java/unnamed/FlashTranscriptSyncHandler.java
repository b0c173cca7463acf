/*
 * Process-wide singleton fed with batches of TranscribeResult by its StreamSource2 base. It
 * acknowledges each batch and passes every non-null result to all registered listeners. Static
 * atomic counters record batches, results delivered and empty batches; nothing shown here resets
 * them. The listeners live in a CopyOnWriteArraySet, so they can be added or removed while a
 * dispatch is running, and each iteration works on a snapshot.
 */
package unnamed;

import com.obtaren.qwnote.paas.record.idl.TranscribeResult;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicLong;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension({"SMAP\nFlashTranscriptSyncHandler.kt\nKotlin\n*S Kotlin\n*F\n+ 1 FlashTranscriptSyncHandler.kt\ncom/obtaren/qwnote/paas/record/FlashTranscriptSyncHandler\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,73:1\n1855#2:74\n1855#2,2:75\n1856#2:77\n*S KotlinDebug\n*F\n+ 1 FlashTranscriptSyncHandler.kt\ncom/obtaren/qwnote/paas/record/FlashTranscriptSyncHandler\n*L\n64#1:74\n65#1:75,2\n64#1:77\n*E\n"})
public final class FlashTranscriptSyncHandler extends StreamSource2<TranscribeResult> {
    @NotNull
    public static final FlashTranscriptSyncHandler instance;
    @NotNull
    public static final CopyOnWriteArraySet<Function1<TranscribeResult, Unit>> listeners;
    @NotNull
    public static final AtomicLong batchCount;
    @NotNull
    public static final AtomicLong resultCount;
    @NotNull
    public static final AtomicLong emptyCount;

    static {
        // The instance is created before the collections below are assigned, which is safe only
        // because the constructor touches none of them.
        FlashTranscriptSyncHandler handler = new FlashTranscriptSyncHandler();
        instance = handler;
        listeners = new CopyOnWriteArraySet();
        batchCount = new AtomicLong(0);
        resultCount = new AtomicLong(0);
        emptyCount = new AtomicLong(0);
    }

    public FlashTranscriptSyncHandler() {
        super("doc.transcribe", 86000, TranscribeResult.class);
    }

    @Override
    public void onData(@Nullable List<TranscribeResult> results, @Nullable SyncAck sync) {
        // The acknowledgement is submitted before any processing, so a batch counts as
        // acknowledged even if it is empty or a listener later throws.
        if (sync != null) {
            sync.submit();
        }
        // Counts every call, including a null or empty batch.
        batchCount.incrementAndGet();
        // A null list is treated as empty and null elements are dropped. For example, [r1, null]
        // leaves one item, so batchCount rises by 1 and resultCount by 1.
        List<TranscribeResult> items = CollectionsKt.filterNotNull((Iterable) (results == null ? EmptyList.INSTANCE : results));
        if (items.isEmpty()) {
            emptyCount.incrementAndGet();
            return;
        }
        for (TranscribeResult result : items) {
            Iterator<Function1<TranscribeResult, Unit>> it = listeners.iterator();
            while (it.hasNext()) {
                // An exception from a listener propagates out of onData and skips the remaining
                // listeners and results in the batch.
                it.next().invoke(result);
            }
            // Counted per result even when no listeners are registered.
            resultCount.incrementAndGet();
        }
    }

    public final void addListener(@NotNull Function1<? super TranscribeResult, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Because the backing collection is a set, adding the same listener instance twice keeps a
        // single entry.
        listeners.add((Function1<TranscribeResult, Unit>) listener);
    }

    public final long getResultCount() {
        return resultCount.get();
    }

    public final long getEmptyCount() {
        return emptyCount.get();
    }

    public final int getListenerCount() {
        return listeners.size();
    }

    public final long getBatchCount() {
        return batchCount.get();
    }

    public final void removeListener(@NotNull Function1<? super TranscribeResult, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Removal uses equals, so a lambda must be the very instance that was passed to
        // addListener.
        listeners.remove(listener);
    }
}
