package unnamed;

import android.content.Context;

/**
 * A permission's reason card: its name (PermissionMessages' text for the permission) and why the
 * app asks for it. Permissions without a text have no reason.
 */
public final class ReasonProvider {
    private ReasonProvider() {
    }

    public static ReasonItem getReason(Context context, String permission) {
        Integer title = PermissionMessages.PERMISSION_CODES.get(permission);
        if (title == null) {
            return null;
        }
        String name = context.getString(title);
        return new ReasonItem(permission, name, context.getString(com.obtaren.qwnote.app.R.string.permission_reason_content, name));
    }
}
