package unnamed;

import java.util.Map;

/** Gets the outcome of a permission request: whether all were granted, and each permission's grant. */
public interface PermissionsCallback {
    void onResult(boolean allGranted, Map<String, Boolean> results);
}
