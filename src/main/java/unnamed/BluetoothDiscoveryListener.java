package unnamed;

import java.util.Collection;

/**
 * Told the classic Bluetooth devices that a discovery (BluetoothDiscoveryReceiver) found since its
 * last flush (the SDK's discovery "ConnectionListener"; BluetoothEventAdapter implements it).
 */
public interface BluetoothDiscoveryListener {
    void onDeviceListChanged(Collection<BluetoothDeviceInfo> devices);
}
