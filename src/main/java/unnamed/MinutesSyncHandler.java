/*
 * Consumes event batches from the "doc.transcribe" stream. Each batch is acknowledged first. A
 * refresh callback is then dispatched if the batch holds a refresh event. After that, each
 * non-null event is checked for a task start or cancel status change, which is forwarded to
 * MinutesStatusPushDispatcher. The refresh callback and the dispatch function are injected, and
 * the flag-based constructor supplies defaults for them.
 */
package unnamed;

import com.obtaren.qwnote.paas.home.sync.SeparateStatusEvent;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nMinutesUpdateSyncHandler.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesUpdateSyncHandler.kt\ncom/obtaren/qwnote/paas/home/sync/MinutesUpdateSyncHandler\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,118:1\n1855#2:119\n1856#2:121\n1#3:120\n*S KotlinDebug\n*F\n+ 1 MinutesUpdateSyncHandler.kt\ncom/obtaren/qwnote/paas/home/sync/MinutesUpdateSyncHandler\n*L\n30#1:119\n30#1:121\n*E\n")
public final class MinutesSyncHandler extends StreamSource2<SeparateStatusEvent> {
    @Deprecated
    @NotNull
    public static final String topic = "doc.transcribe";
    @Deprecated
    public static final int typeCode = 86001;
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    public final Function1<Function0<Unit>, Unit> dispatch;
    @NotNull
    public final Function0<Unit> onRefreshRequested;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public MinutesSyncHandler() {
        this(null, null, 3, null);
    }

    @Override
    public void onData(@Nullable List<SeparateStatusEvent> list, @Nullable SyncAck syncAck) {
        // The ack is submitted before any event is handled, so it goes out even if the handling
        // below throws.
        if (syncAck != null) {
            syncAck.submit();
        }
        // The refresh callback is not run here but handed to dispatch; with the defaults that is
        // MainThreadDispatcher, which forwards it to runOnMainThread. hasRefreshEvent is called
        // once per batch, so at most one refresh is requested per call.
        if (MinutesUpdateSyncHandlerKt.hasRefreshEvent(list)) {
            this.dispatch.invoke(this.onRefreshRequested);
        }
        if (list != null) {
            for (SeparateStatusEvent separateStatusEvent : list) {
                if (separateStatusEvent != null) {
                    handleStatusEvent(separateStatusEvent);
                }
            }
        }
    }

    public final void handleStatusEvent(SeparateStatusEvent separateStatusEvent) {
        // Only events in the MinutesResultStatusChange namespace are handled; other namespaces,
        // and changes whose task id is null, are ignored.
        if (Intrinsics.areEqual(separateStatusEvent.nameSpace, "MinutesResultStatusChange")) {
            ResultStatusChange statusChange = new ResultStatusChange(separateStatusEvent);
            String taskId = statusChange.getTaskId();
            if (taskId != null) {
                if (statusChange.isStart()) {
                    MinutesStatusPushDispatcher.INSTANCE.notifyTaskStart(taskId);
                } else if (!statusChange.isCancel()) {
                    return;
                } else {
                    MinutesStatusPushDispatcher.INSTANCE.notifyTaskCancel(taskId);
                }
            }
        }
    }

    public MinutesSyncHandler(Function0 function0, Function1 function1, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 0 of i chooses the default refresh callback on PushRegistry, and bit 1 chooses
        // the default main-thread dispatch. The no-argument constructor passes 3 to get both.
        this((i & 1) != 0 ? new RefreshRequestNotifier(PushRegistry.INSTANCE) : function0, (i & 2) != 0 ? MainThreadDispatcher.INSTANCE : function1);
    }

    public MinutesSyncHandler(@NotNull Function0<Unit> function0, @NotNull Function1<? super Function0<Unit>, Unit> function1) {
        // Topic and type code repeat the deprecated constants topic and typeCode.
        super("doc.transcribe", 86001, SeparateStatusEvent.class);
        Intrinsics.checkNotNullParameter(function0, "onRefreshRequested");
        Intrinsics.checkNotNullParameter(function1, "dispatch");
        this.onRefreshRequested = function0;
        this.dispatch = (Function1<Function0<Unit>, Unit>) (Function1) function1;
    }
}
