/*
 * Routes a client's writes to the client configuration descriptor to
 * onCharacteristicNotifyRequest, after first working out whether the write switches notifications
 * or indications on. Subclasses own the server: opening and closing it, its services, its
 * connected devices with their MTU, and the listeners. get() and getGattServer return the same
 * server.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.content.Context;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * The Bluetooth SDK's GATT server (GattServerProxy): opens the platform server, adds and removes
 * services, knows the connected clients and their MTU. A client's write of a characteristic's
 * client configuration descriptor (0x2902) is also told as onCharacteristicNotifyRequest.
 */
public abstract class BaseGattServerProxy extends DescriptorWriteCallback implements GattServerProvider<BluetoothGattServer> {
    public static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final Context context;

    public BaseGattServerProxy(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public BluetoothGattServer get() {
        return getGattServer();
    }

    @Override
    public void onDescriptorWriteRequest(BluetoothDevice device, int requestId, BluetoothGattDescriptor descriptor,
                                         boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
        // Writes to any other descriptor stop here and reach no subclass method.
        if (!CLIENT_CONFIG_UUID.equals(descriptor.getUuid())) {
            return;
        }
        // True only on an exact byte match with the platform's notification or indication enable
        // value. A disable value, a null value or any other bytes give false, and the raw value is
        // still passed on so the subclass can tell these apart.
        boolean enabled = Arrays.equals(value, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
                || Arrays.equals(value, BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
        // The descriptor's characteristic is passed on so the subclass knows which characteristic
        // the client subscribed to.
        onCharacteristicNotifyRequest(device, requestId, enabled, responseNeeded, descriptor.getCharacteristic(), offset, value);
    }

    public abstract boolean open();

    public abstract void close();

    public abstract BluetoothGattServer getGattServer();

    public abstract void addService(GattConnection service, AddServiceCallback callback);

    public abstract boolean removeService(GattConnection service);

    public abstract void clearServices();

    public abstract List<BluetoothDevice> getConnectedDevices();

    public abstract int getMtu(BluetoothDevice device);

    public abstract void setDeviceStateListener(BluetoothDeviceCallback callback);

    public abstract void setMtuListener(MtuChangeListener callback);
}
