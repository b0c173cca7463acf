package unnamed;

/** Gets the outcome of a request for one permission (PermissionHelper's single-permission requests). */
public interface PermissionCallback {
    void onResult(String permission, boolean granted);
}
