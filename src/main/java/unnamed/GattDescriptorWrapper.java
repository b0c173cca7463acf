/*
 * Holds a BluetoothGattDescriptor built from a UUID and permission flags, and reads and writes its
 * value directly. GATT server descriptor requests are turned into CharacteristicNotification
 * objects for the callback stored by setCallback. Requests that arrive before a callback is set
 * are dropped without a response from this class.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattDescriptor;

import java.util.UUID;
import androidx.annotation.RequiresApi;

/**
 * Wraps a BluetoothGattDescriptor and passes GATT server read and write requests on to the
 * registered CharacteristicCallback.
 */
@RequiresApi(api = 18)
public class GattDescriptorWrapper extends GattDescriptorWrapper2 {

    public CharacteristicCallback callback;

    public BluetoothGattDescriptor descriptor;

    public GattDescriptorWrapper(UUID uuid, int permissions) {
        descriptor = new BluetoothGattDescriptor(uuid, permissions);
    }

    @Override
    public UUID getUuid() {
        // Returns null if the public descriptor field has been set to null; the value accessors
        // below have no such check.
        return descriptor != null ? descriptor.getUuid() : null;
    }

    @Override
    public byte[] getValue() {
        return descriptor.getValue();
    }

    @Override
    public void setCallback(CharacteristicCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean setValue(byte[] value) {
        return descriptor.setValue(value);
    }

    @Override
    public BluetoothGattDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void onDescriptorReadRequest(BluetoothDevice device, int requestId, int offset,
                                        BluetoothGattDescriptor descriptor) {
        if (null == callback) {
            return;
        }
        // The descriptor argument is not used; the notification refers to this wrapper. Reads
        // always pass true in the position where writes pass responseNeeded, and carry no value.
        CharacteristicNotification info = new CharacteristicNotification(this, device,
                "readDescriptor", requestId, true, offset, null);
        callback.onReadRequest(info, device, offset);
    }

    @Override
    public void onDescriptorWriteRequest(BluetoothDevice device, int requestId, BluetoothGattDescriptor descriptor,
                                         boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
        if (null == callback) {
            return;
        }
        // Unlike reads, this passes the request's own responseNeeded flag. The written bytes and
        // the preparedWrite flag go to the callback as separate arguments rather than inside the
        // notification.
        CharacteristicNotification info = new CharacteristicNotification(this, device,
                "writeDescriptor", requestId, responseNeeded, offset, null);
        callback.onWriteRequest(info, device, offset, preparedWrite, value);
    }
}
