package unnamed;

import java.util.Map;

/**
 * part notes-home: the answer to a request for several runtime permissions: whether all were
 * granted, and each permission's grant (PermissionHelper, PermissionRequestFragment).
 */
public interface PermissionsCallback {
    void onResult(boolean allGranted, Map<String, Boolean> results);
}
