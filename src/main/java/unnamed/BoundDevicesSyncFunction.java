/*
 * Bound zero-argument function that synchronously returns the device records held in the receiver
 * DingerImpl's device registry, read directly from that field.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import org.jetbrains.annotations.NotNull;

public final class BoundDevicesSyncFunction extends FunctionReferenceImpl implements Function0 {
    public BoundDevicesSyncFunction(Object receiver) {
        super(0, receiver, DingerImpl.class, "getBoundDevicesSync", "getBoundDevicesSync()Ljava/util/List;", 0);
    }

    @Override
    @NotNull
    public final List<DeviceRecord2> invoke() {
        return ((DingerImpl) this.receiver).deviceRegistry.getDevices();
    }
}
