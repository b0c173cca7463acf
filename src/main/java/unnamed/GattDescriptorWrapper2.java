package unnamed;

import android.bluetooth.BluetoothGattDescriptor;

import java.util.UUID;

/**
 * A descriptor of the Bluetooth SDK's GATT server (GattDescriptorWrapper): its platform descriptor,
 * value and request callback, and the characteristic it was added to.
 */
public abstract class GattDescriptorWrapper2 extends DescriptorWriteCallback {
    public BleGattProfile characteristic;

    public abstract UUID getUuid();

    public abstract byte[] getValue();

    public abstract void setCallback(CharacteristicCallback callback);

    public abstract boolean setValue(byte[] value);

    public abstract BluetoothGattDescriptor getDescriptor();

    public void setCharacteristic(BleGattProfile characteristic) {
        this.characteristic = characteristic;
    }
}
