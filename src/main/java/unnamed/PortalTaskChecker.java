package unnamed;

import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;

/** Whether a list or search row opens its minutes (a task the server knows by its uuid). */
public final class PortalTaskChecker {
    private PortalTaskChecker() {
    }

    public static boolean isOpenable(PortalTaskModel task) {
        return task != null && task.uuid != null && !task.uuid.trim().isEmpty();
    }

    public static boolean isClickable(PortalTaskModel task) {
        return isOpenable(task);
    }
}
