package unnamed;

import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class PortalTaskUtils {

    /**
     * True when the task is completed: its transcription is done (PortalTaskStatusKt.resolveStatus is terminal).
     */
    public static final boolean hasStatusFlag(@NotNull PortalTaskModel portalTaskModel) {
        Intrinsics.checkNotNullParameter(portalTaskModel, "portalTaskModel");
        return PortalTaskStatusKt.resolveStatus(portalTaskModel).isTerminal();
    }
}
