/*
 * Predicate used by BoundDeviceStorage.unbindDevice: a record matches when its sn equals the
 * stored sn and, if a device id was given, its devId equals that too.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class DeviceMatcher extends Lambda<Boolean> implements Function1<DeviceRecord2, Boolean> {
    public final String $sn;
    public final String $deviceId;

    public DeviceMatcher(String sn, String deviceId) {
        super(1);
        this.$sn = sn;
        this.$deviceId = deviceId;
    }

    @Override
    @NotNull
    public final Boolean invoke(@NotNull DeviceRecord2 deviceRecord2) {
        boolean matches;
        Intrinsics.checkNotNullParameter(deviceRecord2, "device");
        if (Intrinsics.areEqual(deviceRecord2.getSn(), this.$sn)) {
            String deviceId = this.$deviceId;
            // A null or empty device id matches every record with that sn, e.g. sn "A" with no id
            // matches both ("A","1") and ("A","2").
            if (deviceId != null && deviceId.length() != 0) {
                matches = Intrinsics.areEqual(deviceRecord2.getDevId(), this.$deviceId);
            } else {
                matches = true;
            }
            if (matches) {
                return true;
            }
        }
        return false;
    }
}
