package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A supported recorder that the background discovery heard advertising. */
public final class DiscoveredDevice {
    @NotNull
    public final String address;
    @NotNull
    public final String name;
    @NotNull
    public final CloudInfo type;
    @NotNull
    public final String sn;
    @Nullable
    public final String deviceId;
    public final int rssi;

    public DiscoveredDevice(@NotNull String address, @NotNull String name, @NotNull CloudInfo type, @NotNull String sn,
                            @Nullable String deviceId, int rssi) {
        this.address = address;
        this.name = name;
        this.type = type;
        this.sn = sn;
        this.deviceId = deviceId;
        this.rssi = rssi;
    }

    /**
     * Whether the recorder is bound to this account. The discovery reports only recorders that no
     * bound device of the account resolves to (AutoDiscoverService), so none is (
     * the home's discovery filter, BoundStateProperty).
     */
    public boolean isBound() {
        return false;
    }
}
