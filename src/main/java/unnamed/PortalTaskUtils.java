package unnamed;

import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;
import kotlin.jvm.internal.Intrinsics;

public final class PortalTaskUtils {

    /**
     * True when the task status derived from the model has its flag set.
     */
    public static final boolean hasStatusFlag(@NonNull2 PortalTaskModel portalTaskModel) {
        Intrinsics.checkNotNullParameter(portalTaskModel, "portalTaskModel");
        return PortalTaskStatusKt.getTaskStatus(portalTaskModel).isFlagSet();
    }
}
