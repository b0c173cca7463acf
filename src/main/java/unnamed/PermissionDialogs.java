package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.obtaren.qwnote.app.R;

import kotlin.jvm.functions.Function0;

/**
 * part notes-home: the dialog PermissionRequestFragment shows when a permission was refused: it
 * names the refused permissions and offers to keep going without them or to open the app's
 * settings. Closing it (back, outside) counts as keeping going.
 */
public final class PermissionDialogs {
    public static final PermissionDialogs INSTANCE = new PermissionDialogs();

    private PermissionDialogs() {
    }

    public final ActionDialog showSettingsDialog(FragmentActivity activity, String permissionNames, Function0<?> onDismiss, Function0<?> onOpenSettings) {
        ActionDialog.Builder builder = ActionDialog.createBuilder(activity);
        builder.title = activity.getText(R.string.permission_settings_title);
        builder.message = activity.getString(R.string.permission_settings_message, permissionNames);
        builder.cancelable = false;
        builder.setNegativeButtonRes(R.string.qwennote_common_cancel, (dialog, which) -> onDismiss.invoke());
        builder.setPositiveButtonRes(R.string.permission_settings_open, (dialog, which) -> onOpenSettings.invoke());
        return builder.show();
    }
}
