/*
 * Stateless one-argument lambda, shared through INSTANCE, that asks the device session manager to
 * disconnect the given session's serial number.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class DeviceActionFunction extends Lambda implements Function1 {
    public static final DeviceActionFunction INSTANCE = new DeviceActionFunction(1);

    public DeviceActionFunction() {
        super(1);
    }

    public final void unbindDevice(@NotNull DingerSessionImpl dingerSessionImpl) {
        Intrinsics.checkNotNullParameter(dingerSessionImpl, "it");
        // Only the serial number is read; the session object itself is not changed here.
        DeviceSessionManager.INSTANCE.disconnect(dingerSessionImpl.serialNumber);
    }

    @Override
    public Object invoke(Object o) {
        unbindDevice((DingerSessionImpl) o);
        return Unit.INSTANCE;
    }

    public DeviceActionFunction(int i) {
        super(i);
    }
}
