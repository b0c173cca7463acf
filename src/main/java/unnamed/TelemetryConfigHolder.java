/*
 * Process-wide holder for the root telemetry configuration. The lazily created instance and every
 * update are synchronized. Updates keep only strictly newer versions, while a null update resets
 * to the default configuration.
 */
package unnamed;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@ProtectedApi
public final class TelemetryConfigHolder {
    /**
     * Replacement used when null is passed to setConfig.
     */
    public static final RootTelemetryConfiguration DEFAULT_CONFIG = new RootTelemetryConfiguration(0, false, false, 0, 0);

    @Nullable
    public static TelemetryConfigHolder instance;

    @Nullable
    public RootTelemetryConfiguration config;

    public TelemetryConfigHolder() {
    }

    @NonNull
    @ProtectedApi
    public static synchronized TelemetryConfigHolder getInstance() {
        // Creation runs inside the synchronized static method, so concurrent first calls still
        // share one instance.
        if (instance == null) {
            instance = new TelemetryConfigHolder();
        }
        return instance;
    }

    /**
     * Before the first call, getConfig returns null.
     */
    @Priority2
    public final synchronized void setConfig(@Nullable RootTelemetryConfiguration config) {
        if (config == null) {
            this.config = DEFAULT_CONFIG;
        } else {
            if (this.config != null) {
                // Equal or older versions are ignored. Example: with version 3 stored, an incoming
                // 3 is dropped and a 4 replaces it. After a null reset, the default's version is
                // the one compared against.
                if (this.config.getVersion() >= config.getVersion()) {
                    return;
                }
            }
            this.config = config;
        }
    }

    @Nullable
    @ProtectedApi
    public RootTelemetryConfiguration getConfig() {
        return this.config;
    }
}
