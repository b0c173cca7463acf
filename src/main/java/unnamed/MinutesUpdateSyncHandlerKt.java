/*
 * Helpers for running a block right away or on the Android main thread, and for checking whether a
 * list of SeparateStatusEvent values holds a refresh event.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.obtaren.qwnote.paas.home.sync.SeparateStatusEvent;

import java.util.Collection;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/* compiled from: MinutesUpdateSyncHandler.kt */
@SourceDebugExtension("SMAP\nMinutesUpdateSyncHandler.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesUpdateSyncHandler.kt\ncom/obtaren/qwnote/paas/home/sync/MinutesUpdateSyncHandlerKt\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,118:1\n1747#2,3:119\n*S KotlinDebug\n*F\n+ 1 MinutesUpdateSyncHandler.kt\ncom/obtaren/qwnote/paas/home/sync/MinutesUpdateSyncHandlerKt\n*L\n107#1:119,3\n*E\n")
public final class MinutesUpdateSyncHandlerKt {
    /**
     * The nameSpace value that hasRefreshEvent looks for.
     */
    @NotNull
    public static final String REFRESH_MINUTES_NAMESPACE = "RefreshMinutesList";

    /**
     * Runs the block at once on the calling thread.
     */
    public static void runTask(Function0 block) {
        runDirect(block);
    }

    public static final void runOnMainThread(Function0 block) {
        runOnMain(block);
    }

    /**
     * Returns true at the first event whose nameSpace equals REFRESH_MINUTES_NAMESPACE. A null
     * list, an empty list or only null elements gives false. For example, [null, "X",
     * "RefreshMinutesList"] stops at the third element.
     */
    public static final boolean hasRefreshEvent(@Nullable List<? extends SeparateStatusEvent> list) {
        boolean result;
        if (list != null) {
            Iterable<? extends SeparateStatusEvent> events = list;
            result = false;
            if (!(events instanceof Collection) || !((Collection<?>) events).isEmpty()) {
                for (SeparateStatusEvent event : events) {
                    if (Intrinsics.areEqual(event != null ? event.nameSpace : null, REFRESH_MINUTES_NAMESPACE)) {
                        result = true;
                        break;
                    }
                }
            }
        } else {
            result = false;
        }
        return result;
    }

    // Runs the block at once on the main thread, otherwise posts it to the main looper.
    public static final void runOnMain(Function0<Unit> block) {
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            block.invoke();
            return;
        }
        // From another thread, a new main-looper Handler is made on each call. The block runs
        // later, after this method has returned.
        new Handler(Looper.getMainLooper()).post(() -> runDirect(block));
    }

    public static final void runDirect(Function0 block) {
        // A null block throws here, with "$tmp0" as the parameter name.
        Intrinsics.checkNotNullParameter(block, "$tmp0");
        block.invoke();
    }
}
