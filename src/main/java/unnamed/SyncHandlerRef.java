/*
 * Two-argument Kotlin function reference to LiteRpc.addSyncHandler. It is handed to the sync push
 * bridge during initialize, so handlers the bridge registers land in LiteRpc's per-channel handler
 * lists.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SyncHandlerRef extends FunctionReferenceImpl implements Function2 {
    public SyncHandlerRef(Object receiver) {
        super(2, receiver, LiteRpc.class, "addSyncHandler", "addSyncHandler(Ljava/lang/String;Lcom/obtaren/qwnote/rpc/LiteSyncHandler;)Lcom/obtaren/qwnote/rpc/LiteSubscription;", 0);
    }

    @NotNull
    public final SyncRegistration invoke(@NotNull String p0, @NotNull ResultListener4 p1) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        return ((LiteRpc) this.receiver).addSyncHandler(p0, p1);
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        return invoke((String) p0, (ResultListener4) p1);
    }
}
