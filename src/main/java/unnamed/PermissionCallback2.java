package unnamed;

/** The answer to a permission request made through CommonService's delegate (PermissionBridge). */
public interface PermissionCallback2 {
    void onGranted();

    void onDenied();

    /** Denied with "don't ask again": only the system settings can grant it now. */
    void onNeverAsk();

    /** The system asks to explain the permissions first (PermissionHelper2); nothing to show by default. */
    default void onShowRationale() {
    }
}
