/*
 * Holds one process-wide on/off flag, which starts off.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class FeatureSwitch {
    @NonNull
    public static final FeatureSwitch INSTANCE;
    /**
     * The flag is static, so setEnabled on any instance, INSTANCE included, changes it for every
     * caller.
     */
    public static boolean enabled = false;

    public FeatureSwitch() {
    }

    static {
        FeatureSwitch tmpInstance = new FeatureSwitch();
        INSTANCE = tmpInstance;
    }

    public final void setEnabled(boolean newValue) {
        enabled = newValue;
    }

    public final boolean isEnabled() {
        return enabled;
    }
}
