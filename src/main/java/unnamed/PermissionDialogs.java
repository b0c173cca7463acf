/*
 * Builds and shows a two-button dialog whose message names the denied permissions. The one shared
 * instance holds no state, so each call stands alone, and the caller decides what each button does
 * through the two functions.
 */
package unnamed;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

/** The dialog shown after a permission was denied: keep going without it, or open the app's settings. */
public final class PermissionDialogs {
    public static final PermissionDialogs INSTANCE = new PermissionDialogs();

    private PermissionDialogs() {
    }

    public QNAlertDialog showSettingsDialog(Activity activity, String permissionNames, Function0<?> onCancel, Function0<?> onOpenSettings) {
        QNAlertDialog.Builder builder = QNAlertDialog.createBuilder(activity)
                .setTitleRes(com.obtaren.qwnote.app.R.string.permission_settings_title)
                .setPositiveButtonRes(com.obtaren.qwnote.app.R.string.permission_settings_open, (dialog, which) -> onOpenSettings.invoke())
                .setNegativeButtonRes(com.obtaren.qwnote.app.R.string.permission_settings_cancel, (dialog, which) -> onCancel.invoke());
        // permissionNames fills the message resource's format argument.
        builder.setMessage(activity.getString(com.obtaren.qwnote.app.R.string.permission_settings_message, permissionNames));
        // Back and outside taps cannot close the dialog, so the user has to choose one of the two
        // buttons.
        builder.setCancelable(false);
        return builder.show();
    }
}
