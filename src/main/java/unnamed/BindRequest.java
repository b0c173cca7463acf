package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A recorder to bind, as found by a scan: serial number, Bluetooth address, model. */
public final class BindRequest {
    @NotNull
    public final String sn;
    @Nullable
    public final String mac;
    @Nullable
    public final CloudInfo deviceType;

    /** Whether the bound recorder's session is activated (its incognito flag set) once connected. */
    public final boolean options;

    public BindRequest(@NotNull String sn, @Nullable String mac, @Nullable CloudInfo deviceType) {
        this(sn, mac, deviceType, true);
    }

    public BindRequest(@NotNull String sn, @Nullable String mac, @Nullable CloudInfo deviceType, boolean options) {
        this.sn = sn;
        this.mac = mac;
        this.deviceType = deviceType;
        this.options = options;
    }
}
