/*
 * Decides whether voice activity detection may run: before Android O it follows a config flag, and
 * from Android O on it is always allowed.
 */
package unnamed;

import android.os.Build;
import androidx.annotation.NonNull;

public class VadGrayHelper {
    public static final String TAG = "VadGrayHelper";

    public static boolean isFeatureEnabled(@NonNull final ConfConfig config) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return config.isEnabled(ConfConfig.FeatureKeys.IS_VOICE_ACTIVE_DETECT_ENABLE_ANDROIDL_TO_ANDROIDN);
        }
        return true;
    }
}
