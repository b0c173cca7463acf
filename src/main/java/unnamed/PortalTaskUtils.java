package unnamed;

import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class PortalTaskUtils {

    /**
     * True when the task status derived from the model has its flag set.
     */
    public static final boolean hasStatusFlag(@NotNull PortalTaskModel portalTaskModel) {
        Intrinsics.checkNotNullParameter(portalTaskModel, "portalTaskModel");
        return PortalTaskStatusKt.getTaskStatus(portalTaskModel).isFlagSet();
    }
}
