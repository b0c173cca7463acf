/*
 * Builds an Intent that opens the MIUI security center's per-app permission editor for the calling
 * package. The target activity is chosen by the MIUI version read from a system property; versions
 * below 6, or an unreadable property, produce no Intent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import androidx.annotation.NonNull;

public class MiuiPermissionIntentProvider implements IntentProvider {
	public static int getMiuiVersion() {
		try {
			// The empty default sends a missing property to the isEmpty branch, which falls
			// through to -1.
			String name = SystemPropertyAccessor.get("ro.miui.ui.version.name", "");
			if (!TextUtils.isEmpty(name)) {
				// Skip the leading prefix character
				return Integer.parseInt(name.substring(1));
			}
		} catch (Throwable ignore) {
		}
		return -1;
	}

	@Override
	public Intent createIntent(@NonNull Context context) {
		int miuiVersion = getMiuiVersion();
		if (miuiVersion < 6) {
			return null;
		}
		// For example, version 7 goes to AppPermissionsEditorActivity, while 8 or higher uses the
		// APP_PERM_EDITOR action with PermissionsEditorActivity.
		if (miuiVersion == 6 || miuiVersion == 7) {
			return buildMiuiPermissionIntent(context);
		}
		return buildLegacyPermissionIntent(context);
	}

	public final Intent buildMiuiPermissionIntent(Context context) {
		Intent intent = new Intent();
		intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
		intent.putExtra("extra_pkgname", context.getPackageName());
		return intent;
	}

	public final Intent buildLegacyPermissionIntent(Context context) {
		Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
		intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
		intent.putExtra("extra_pkgname", context.getPackageName());
		return intent;
	}
}
