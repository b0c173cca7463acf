package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Tells DingerImpl that this phone was blocked for a recorder (a device id), from the connection coordinator. */
public final class PhoneBlockedFunction implements Function1<String, Unit> {
    public final DingerImpl impl;

    public PhoneBlockedFunction(DingerImpl impl) {
        this.impl = impl;
    }

    @Override
    public Unit invoke(String deviceId) {
        impl.onPhoneBlocked(deviceId);
        return Unit.INSTANCE;
    }
}
