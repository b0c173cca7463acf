package unnamed;

/**
 * part notes-home: the answer to one runtime permission request (PermissionHelper,
 * CameraImagePicker).
 */
public interface PermissionCallback {
    void onResult(String permission, boolean granted);
}
