package unnamed;

import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;

/** Flags the server sets on a portal task. */
public final class PortalTaskFlags {
    private PortalTaskFlags() {
    }

    /** True when the server answered the detail with its page tabs (the tabs then say whether notes exist). */
    public static boolean hasDetailTabs(PortalTaskModel task) {
        return task != null && Boolean.TRUE.equals(task.enableMinutesDetailTab);
    }
}
