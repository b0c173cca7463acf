package unnamed;

import java.util.Set;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A recorder scan: which models to report, one device id to look for (or any), whether to leave out bound ones. */
public final class DeviceScanRequest {
    @NotNull
    public final Set<CloudInfo> deviceTypes;
    @Nullable
    public final String deviceId;
    public final boolean excludeBound;
    @NotNull
    public final JobLifetime scanConfig;

    public DeviceScanRequest(@NotNull Set<CloudInfo> deviceTypes, @Nullable String deviceId, boolean excludeBound, @NotNull JobLifetime scanConfig) {
        this.deviceTypes = deviceTypes;
        this.deviceId = deviceId;
        this.excludeBound = excludeBound;
        this.scanConfig = scanConfig;
    }
}
