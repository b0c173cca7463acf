package unnamed;

import android.os.Build;

/** Whether this device can run the conference engine (ConfEngineImpl.isSupported): Android 5.0 or later. */
public final class DeviceCapability {
    private DeviceCapability() {
    }

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
