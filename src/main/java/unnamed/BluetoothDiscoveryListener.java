package unnamed;

import java.util.List;

/** Told the classic Bluetooth devices that a discovery (BluetoothDiscoveryReceiver) found since its last flush. */
public interface BluetoothDiscoveryListener {
    void onDevicesFound(List<BluetoothDeviceInfo> devices);
}
