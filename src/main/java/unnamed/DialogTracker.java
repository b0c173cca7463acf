package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the business-permission request dialogs that are showing, one per use of a permission
 * (its PermissionInfo2 id): BizPermissionRequestDialog reports each show and dismissal.
 */
public final class DialogTracker {
    private static final DialogTracker INSTANCE = new DialogTracker();

    private final Map<String, BizPermissionRequestDialog> showing = new HashMap<>();

    private DialogTracker() {
    }

    public static DialogTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void onDialogShown(Context context, PermissionInfo2 info, BizPermissionRequestDialog dialog) {
        showing.put(info.getId(), dialog);
        Log2.log("biz permission dialog shown " + info.getId());
    }

    public synchronized void onDialogDismissed(Context context, PermissionInfo2 info) {
        showing.remove(info.getId());
        Log2.log("biz permission dialog dismissed " + info.getId());
    }
}
