package unnamed;

import android.content.Intent;

/** A request that opens a settings screen once the permissions are held (PermissionHelper2). */
public interface SettingsRequest {
    Intent getIntent();
}
