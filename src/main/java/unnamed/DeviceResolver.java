package unnamed;

import java.util.List;
import org.jetbrains.annotations.Nullable;

/**
 * Picks the bound recorder that a scanned or requested one is. A valid device id decides alone
 * (a recorder that advertises an id no bound device has is bound by another account); without
 * one the serial number decides. Where several match, one that matches both wins.
 */
public final class DeviceResolver {
    private DeviceResolver() {
    }

    @Nullable
    public static DeviceRecord2 resolve(@Nullable String sn, @Nullable String deviceId, @Nullable List<DeviceRecord2> devices) {
        if (devices == null) {
            return null;
        }
        DeviceIdentityMatcher matcher = DeviceIdentityMatcher.INSTANCE;
        boolean byId = matcher.isValidDeviceId(deviceId);
        DeviceRecord2 best = null;
        for (DeviceRecord2 device : devices) {
            boolean idMatch = byId && matcher.matchDeviceId(device.devId, deviceId);
            boolean snMatch = matcher.matchSerialNumber(device.sn, sn);
            if (byId ? idMatch : snMatch) {
                if (!byId || snMatch) {
                    return device;
                }
                if (best == null) {
                    best = device;
                }
            }
        }
        return best;
    }
}
