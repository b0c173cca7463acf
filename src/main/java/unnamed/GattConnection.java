package unnamed;

import android.bluetooth.BluetoothGattService;

import java.util.UUID;

/**
 * One service of the Bluetooth SDK's GATT server (GattServerService): its characteristics' profiles
 * and the server (BaseGattServerProxy) it was added to, which attach() records.
 */
public abstract class GattConnection extends DescriptorWriteCallback {
    public BaseGattServerProxy server;

    public abstract UUID getUuid();

    public abstract boolean addCharacteristic(BleGattProfile profile);

    public abstract BluetoothGattService getService();

    public void attach(BaseGattServerProxy server) {
        this.server = server;
    }

    /** The server this service was added to (null before), giving the platform's BluetoothGattServer. */
    public GattServerProvider<?> getServerProvider() {
        return server;
    }
}
