/*
 * Two-argument Kotlin lambda bound to a DingerImpl. When invoked with a device record and a
 * session callback, it passes the record's serial number and device id to that instance's
 * uploadFileChunk in manual switch mode.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class BindDeviceFunction extends Lambda implements Function2 {
    public final DingerImpl dinger;

    public BindDeviceFunction(DingerImpl dingerImpl) {
        super(2);
        this.dinger = dingerImpl;
    }

    public final void bindDevice(@NotNull DeviceRecord2 device, @NotNull Callback5<DingerSession> callback) {
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.dinger.uploadFileChunk(device.sn, device.devId, null, SwitchMode.MANUAL, callback);
    }

    @Override
    public Object invoke(Object device, Object callback) {
        // Both untyped arguments are cast, so arguments of the wrong type fail with
        // ClassCastException.
        bindDevice((DeviceRecord2) device, (Callback5) callback);
        return Unit.INSTANCE;
    }
}
