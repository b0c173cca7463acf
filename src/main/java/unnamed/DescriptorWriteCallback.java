package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServerCallback;

/**
 * The Bluetooth SDK's GATT server callback: the platform's server callbacks plus a client's
 * subscription to a characteristic (its write of the client configuration descriptor, which
 * BaseGattServerProxy turns into onCharacteristicNotifyRequest). Services, characteristics and
 * descriptors of the server pass the requests down to the one they name.
 */
public abstract class DescriptorWriteCallback extends BluetoothGattServerCallback {

    /** enabled: the client asked for notifications or indications; false: it turned them off. */
    public void onCharacteristicNotifyRequest(BluetoothDevice device, int requestId, boolean enabled, boolean responseNeeded,
                                              BluetoothGattCharacteristic characteristic, int offset, byte[] value) {
    }
}
