package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

/** The one vendor's security app page for this app's permissions (named only, never resolved here). */
public class MeizuPermissionHelper implements IntentProvider {
    @Override
    public Intent createIntent(@NonNull Context context) {
        return new Intent("com.meizu.safe.security.SHOW_APPSEC")
                .addCategory(Intent.CATEGORY_DEFAULT)
                .putExtra("packageName", context.getPackageName());
    }
}
