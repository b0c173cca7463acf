/*
 * Wraps one BluetoothGattService and routes GATT server callbacks to per-characteristic profiles.
 * addCharacteristic binds a profile to this connection, stores it under its characteristic's UUID
 * and adds the characteristic to the service. Read, write and notify requests look up that profile
 * by the characteristic's UUID, and descriptor requests use the UUID of the descriptor's owning
 * characteristic. Requests for UUIDs with no profile are dropped without a response, while
 * connection state changes go to every stored profile.
 */
package unnamed;

import androidx.collection.ArrayMap;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.os.Build;

import java.util.Map;
import java.util.UUID;
import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class GattServerService extends GattConnection {

    public BluetoothGattService service;

    /**
     * Keyed by characteristic UUID, so at most one profile handles each characteristic.
     */
    public Map<UUID, BleGattProfile> characteristics = new ArrayMap<>();

    public GattServerService(UUID serviceUUID, int type) {
        service = new BluetoothGattService(serviceUUID, type);
    }

    @Override
    public UUID getUuid() {
        // Yields null instead of throwing if the public service field has been cleared.
        return service == null ? null : service.getUuid();
    }

    @Override
    public void onCharacteristicNotifyRequest(BluetoothDevice device, int requestId, boolean preparedWrite,
                                                    boolean responseNeeded, BluetoothGattCharacteristic characteristic, int offset, byte[] value) {
        // The looked-up profile is used as a DescriptorWriteCallback, which relays the notify
        // request with all its arguments unchanged.
        DescriptorWriteCallback callback = characteristics.get(characteristic.getUuid());
        if (null == callback) {
            return;
        }
        callback.onCharacteristicNotifyRequest(device, requestId, preparedWrite, responseNeeded, characteristic, offset, value);
    }

    @Override
    public boolean addCharacteristic(BleGattProfile profile) {
        BluetoothGattCharacteristic gattCharacteristic = profile.getCharacteristic();
        // A duplicate UUID is rejected before any state changes, so the first profile keeps its
        // map entry and its connection.
        if (null != service.getCharacteristic(gattCharacteristic.getUuid())) {
            return false;
        }

        profile.setConnection(this);

        characteristics.put(gattCharacteristic.getUuid(), profile);

        // The profile is already stored in the map even if the service refuses the characteristic
        // and this returns false.
        return service.addCharacteristic(gattCharacteristic);
    }

    @Override
    public BluetoothGattService getService() {
        return service;
    }

    @Override
    public void onCharacteristicReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattCharacteristic characteristic) {
        BluetoothGattServerCallback callback = characteristics.get(characteristic.getUuid());
        if (null == callback) {
            return;
        }
        callback.onCharacteristicReadRequest(device, requestId, offset, characteristic);
    }

    @Override
    public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic,
                                                          boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
        BluetoothGattServerCallback callback = characteristics.get(characteristic.getUuid());
        if (null == callback) {
            return;
        }
        callback.onCharacteristicWriteRequest(device, requestId, characteristic, preparedWrite, responseNeeded, offset, value);
    }


    @Override
    public void onConnectionStateChange(BluetoothDevice device, int status, int newState) {

        // Every profile is told, whatever characteristic it owns.
        for(BleGattProfile profile: characteristics.values()) {
            profile.onConnectionStateChange(device, status, newState);
        }
    }

    @Override
    public void onDescriptorReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattDescriptor descriptor) {
        // Descriptors have no map entry of their own, so the owning characteristic's profile
        // handles them.
        BluetoothGattServerCallback callback = characteristics.get(descriptor.getCharacteristic().getUuid());
        if (null == callback) {
            return;
        }
        callback.onDescriptorReadRequest(device, requestId, offset, descriptor);
    }

    @Override
    public void onDescriptorWriteRequest(BluetoothDevice device, int requestId, BluetoothGattDescriptor descriptor,
                                                      boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
        DescriptorWriteCallback callback = characteristics.get(descriptor.getCharacteristic().getUuid());
        if (null == callback) {
            return;
        }
        callback.onDescriptorWriteRequest(device, requestId, descriptor, preparedWrite, responseNeeded, offset, value);
    }
}
