package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Tells DingerImpl that this phone was enabled for a recorder (a device id), from the connection coordinator. */
public final class PhoneEnabledFunction implements Function1<String, Unit> {
    public final DingerImpl impl;

    public PhoneEnabledFunction(DingerImpl impl) {
        this.impl = impl;
    }

    @Override
    public Unit invoke(String deviceId) {
        impl.onPhoneEnabled(deviceId);
        return Unit.INSTANCE;
    }
}
