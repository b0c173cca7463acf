package unnamed;

/**
 * Evaluated on every invoke, so callers always see the current Bluetooth state.
 */
public final class BluetoothEnabledProvider extends el4 implements xj4<Boolean> {
    public BluetoothEnabledProvider(Object receiver) {
        super(0, receiver, DeviceSessionManager.class, "isBluetoothEnabled", "isBluetoothEnabled()Z", 0);
    }

    @Override
    public final Boolean invoke() {
        return ((DeviceSessionManager) b_3).isBluetoothEnabled();
    }
}
