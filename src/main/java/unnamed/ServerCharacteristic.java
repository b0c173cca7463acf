/*
 * Wraps one BluetoothGattCharacteristic for a GATT server and dispatches server callbacks for it.
 * Characteristic read, write and notify requests go to the registered callback together with a
 * CharacteristicNotification responder. Descriptor requests go to the wrapper stored under the
 * descriptor's UUID. Notify requests update a list of subscribed devices, which is trimmed when a
 * device leaves the connected state, and isConnectedTo pushes the current value to a device
 * through the connection's GATT server.
 */
package unnamed;

import androidx.collection.ArrayMap;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import androidx.annotation.RequiresApi;

@RequiresApi(
        api = 18
)
public class ServerCharacteristic extends BleGattProfile {

    public CharacteristicCallback callback;
    public Map<UUID, GattDescriptorWrapper2> descriptors = new ArrayMap<>();
    public BluetoothGattCharacteristic characteristic;
    /**
     * Returned as is by getConnectedDevices; the code here adds each device at most once.
     */
    public List<BluetoothDevice> subscribedDevices;

    public ServerCharacteristic(UUID uuid, int properties, int permissions) {
        this.characteristic = new BluetoothGattCharacteristic(uuid, properties, permissions);
        this.subscribedDevices = new ArrayList();
        // Runs after the characteristic exists, since the descriptor is attached to it.
        this.addClientConfigDescriptor(properties, permissions);
    }

    @Override
    public UUID getUuid() {
        return this.characteristic == null ? null : this.characteristic.getUuid();
    }

    @Override
    public void onCharacteristicNotifyRequest(BluetoothDevice device,
                                  int requestId,
                                  boolean enabled,
                                  boolean responseNeeded,
                                  BluetoothGattCharacteristic characteristic,
                                  int offset,
                                  byte[] value) {

        // With no callback set, the request is dropped and the subscription list is left
        // unchanged.
        if (this.callback == null) {
            return;
        }

        // Enabling adds the device once; disabling removes it.
        if (!enabled) {
            this.subscribedDevices.remove(device);
        } else if (!this.subscribedDevices.contains(device)) {
            this.subscribedDevices.add(device);
        }

        CharacteristicNotification responder = new CharacteristicNotification(this, device, "notifyCharacteristic", requestId, responseNeeded, offset, value);
        this.callback.onNotifyRequest(responder, device, enabled, offset, value);
    }

    @Override
    public boolean matchesScanFilter(GattDescriptorWrapper2 wrapper) {
        BluetoothGattDescriptor descriptor = wrapper.getDescriptor();

        // Despite its name, this adds a descriptor. A UUID already on the characteristic returns
        // false. Otherwise the wrapper is linked to this characteristic and stored by UUID before
        // addDescriptor runs, and its result is returned, so the map keeps the entry even if that
        // call returns false.
        if (this.characteristic.getDescriptor(descriptor.getUuid()) != null) {
            return false;
        }

        wrapper.setCharacteristic(this);
        this.descriptors.put(descriptor.getUuid(), wrapper);
        return this.characteristic.addDescriptor(descriptor);
    }

    @Override
    public List<BluetoothDevice> getConnectedDevices() {
        // Returns the internal list itself, so callers see later changes.
        return this.subscribedDevices;
    }

    @Override
    public byte[] getValue() {
        return this.characteristic.getValue();
    }

    @Override
    public boolean isConnectedTo(BluetoothDevice endpointId) {
        if (this.getConnection() == null) {
            return false;
        } else {
            GattServerProvider gattServerProvider = this.getConnection().getServerProvider();

            if (gattServerProvider == null) {
                return false;
            } else {
                BluetoothGattServer gattServer = (BluetoothGattServer) gattServerProvider.get();
                // Sends a changed-value notification to the given device and asks for confirmation
                // when the indicate property bit (32) is set. With no connection or no server
                // provider it returns false without sending.
                return gattServer.notifyCharacteristicChanged(endpointId, this.characteristic, (this.characteristic.getProperties() & 32) != 0);
            }
        }
    }


    @Override
    public void setCallback(CharacteristicCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean setValue(byte[] value) {
        return this.characteristic.setValue(value);
    }

    @Override
    public void onCharacteristicReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattCharacteristic characteristic) {

        if (this.callback == null) {
            return;
        }

        // Reads always ask for a response, and the responder carries no value.
        CharacteristicNotification responder = new CharacteristicNotification(this, device, "readCharacteristic", requestId, true, offset, null);
        this.callback.onReadRequest(responder, device, offset);
    }

    @Override
    public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {

        if (this.callback == null) {
            return;
        }

        // The written bytes go to the callback, not to the responder.
        CharacteristicNotification responder = new CharacteristicNotification(this, device, "writeCharacteristic", requestId, responseNeeded, offset, null);
        this.callback.onWriteRequest(responder, device, offset, preparedWrite, value);
    }

    @Override
    public void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
        super.onConnectionStateChange(device, status, newState);

        // Any state other than connected drops the device from the subscribed list.
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            return;
        }

        if (!this.subscribedDevices.contains(device)) {
            return;
        }

        this.subscribedDevices.remove(device);
    }


    @Override
    public void onDescriptorReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattDescriptor descriptor) {
        // Descriptors are looked up by UUID in the map that matchesScanFilter fills; an unknown
        // UUID is ignored without a reply.
        BluetoothGattServerCallback callback = this.descriptors.get(descriptor.getUuid());
        if (callback == null) {
            return;
        }

        callback.onDescriptorReadRequest(device, requestId, offset, descriptor);
    }

    @Override
    public void onDescriptorWriteRequest(BluetoothDevice device, int requestId, BluetoothGattDescriptor descriptor, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
        DescriptorWriteCallback callback = this.descriptors.get(descriptor.getUuid());
        if (callback == null) {
            return;
        }

        callback.onDescriptorWriteRequest(device, requestId, descriptor, preparedWrite, responseNeeded, offset, value);
    }


    @Override
    public BluetoothGattCharacteristic getCharacteristic() {
        return this.characteristic;
    }

    // Adds the client configuration descriptor when the characteristic supports notify or indicate.
    public final void addClientConfigDescriptor(int properties, int permissions) {
        // Bits 16 and 32 are BluetoothGattCharacteristic's notify and indicate property values.
        if ((properties & 16) == 0 && (properties & 32) == 0) {
            return;
        }

        // This UUID is the standard Bluetooth Client Characteristic Configuration descriptor,
        // which clients write to turn notifications or indications on.
        this.matchesScanFilter(new GattDescriptorWrapper(BluetoothUtils3.parseUuid("00002902-0000-1000-8000-00805f9b34fb"), permissions));
    }
}
