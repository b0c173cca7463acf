package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Records what the user chose for one use of a permission group on the settings screen: the
 * choice (ALLOW/DENY) is kept under the use's key in the permission module's preferences, with
 * the group's system permissions in the log.
 */
public final class PermissionLogger {
    private static final PermissionLogger INSTANCE = new PermissionLogger();

    private PermissionLogger() {
    }

    public static PermissionLogger getInstance() {
        return INSTANCE;
    }

    public void recordChange(Context context, String key, List<String> systemPermissions, PermissionInfo2.PermissionState state) {
        SharedPrefsProvider.getInstance().getPreferences().putValue("biz_permission." + key, state.name());
        Log2.log("biz permission " + key + " " + systemPermissions + " -> " + state);
    }

    // The request sheet's answer for one use (BizPermissionRequestDialog), kept under
    // the same key as the settings switch, so the switch shows it.
    public void logDecision(Context context, String id, String groupId, PermissionInfo2.Decision decision) {
        SharedPrefsProvider.getInstance().getPreferences().putValue("biz_permission." + id, decision.name());
        Log2.log("biz permission request " + groupId + "/" + id + " -> " + decision);
    }
}
