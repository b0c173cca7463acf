package unnamed;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;

/**
 * find a Intent to manager color os permission for app
 */
public class PermissionManagerIntentProvider implements IntentProvider {

    /**
     * The explicit component is only named, never resolved, and this app's package name goes in
     * the packageName extra.
     */
    @Override
    public Intent createIntent(@NonNull Context context) {
        return new Intent()
                .setClassName("com.color.safecenter", "com.color.safecenter.permission.PermissionManagerActivity")
                .putExtra("packageName", context.getPackageName());
    }
}
