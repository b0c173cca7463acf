/*
 * Used as a BluetoothGattCallback, marked for API 18, whose characteristic-change events reach
 * subclasses through onCharacteristicValue.
 */
package unnamed;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Forwards GATT characteristic changes to a single abstract handler.
 */
@TargetApi(18)
public abstract class GattCharacteristicCallback extends BluetoothGattCallback {
    public abstract void onCharacteristicValue(BluetoothGattCharacteristic characteristic);

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // The BluetoothGatt argument is dropped, so a handler that needs the connection must hold
        // its own reference.
        this.onCharacteristicValue(characteristic);
    }
}
