/*
 * Holds one recorder that a scan found, as final fields set once by the constructor; only deviceId
 * and avatarUrl may be null.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A recorder a scan found. */
public final class DeviceScanResult {
    @Nullable
    public final String deviceId;
    @NotNull
    public final String name;
    @NotNull
    public final CloudInfo type;
    @NotNull
    public final String sn;
    @Nullable
    public final String avatarUrl;
    public final int level;

    /**
     * Stores each argument as given without checks, so callers must pass non-null name, type and
     * sn themselves.
     */
    public DeviceScanResult(@Nullable String deviceId, @NotNull String name, @NotNull CloudInfo type, @NotNull String sn,
                            @Nullable String avatarUrl, int level) {
        this.deviceId = deviceId;
        this.name = name;
        this.type = type;
        this.sn = sn;
        this.avatarUrl = avatarUrl;
        this.level = level;
    }
}
