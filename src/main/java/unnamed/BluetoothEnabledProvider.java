/*
 * Wraps a receiver as a no-argument function that casts it to DeviceSessionManager and returns its
 * isBluetoothEnabled() result; the view model uses it by default.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class BluetoothEnabledProvider extends FunctionReferenceImpl implements Function0 {
    public BluetoothEnabledProvider(Object receiver) {
        super(0, receiver, DeviceSessionManager.class, "isBluetoothEnabled", "isBluetoothEnabled()Z", 0);
    }

    @Override
    public final Boolean invoke() {
        return ((DeviceSessionManager) receiver).isBluetoothEnabled();
    }
}
