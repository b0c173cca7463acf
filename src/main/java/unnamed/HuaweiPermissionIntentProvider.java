/*
 * Builds an explicit Intent for a fixed system-manager package and activity class, adding the
 * calling app's package name as the packageName extra; no flags are set.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;

public class HuaweiPermissionIntentProvider implements IntentProvider {

    @Override
    public Intent createIntent(@NonNull Context context) {
        Intent intent = new Intent().setClassName("com.huawei.systemmanager",
                        "com.huawei.permissionmanager.ui.MainActivity")
                .putExtra("packageName", context.getPackageName());
        return intent;
    }
}
