/*
 * Turns one BluetoothGattCallback into many: listeners come and go at any time, and each GATT
 * event is forwarded with its arguments unchanged. The list is copy-on-write, so a listener added
 * or removed during a dispatch does not disturb the loop in progress; that loop keeps the list as
 * it was when it began.
 */
package unnamed;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The one GATT callback a BLE link is opened with (BluetoothLeDeviceProxy.connect); it hands each
 * event to every callback added, in the order they were added.
 */
public class GattCallbackExecutor extends BluetoothGattCallback {
    /**
     * Each for-loop walks a snapshot, so changes made from another thread, or from inside a
     * callback, take effect from the next event.
     */
    public final List<BluetoothGattCallback> callbacks = new CopyOnWriteArrayList<>();

    public void addCallback(BluetoothGattCallback callback) {
        // Null is ignored, and a callback already present (by equals) is not added again, so one
        // registration gets each event once.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(BluetoothGattCallback callback) {
        // Removing a callback that was never added, or null, leaves the list unchanged.
        callbacks.remove(callback);
    }

    /** Drops every callback added (BluetoothRequestDispatcher.release). */
    public void dispose() {
        callbacks.clear();
    }

    /**
     * Only these nine events are forwarded. Any other event the platform reports goes to the base
     * class's empty handler and reaches no one.
     */
    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // A callback that throws ends the loop, so the callbacks after it miss this event.
        for (BluetoothGattCallback callback : callbacks) {
            callback.onConnectionStateChange(gatt, status, newState);
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        for (BluetoothGattCallback callback : callbacks) {
            callback.onServicesDiscovered(gatt, status);
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        for (BluetoothGattCallback callback : callbacks) {
            callback.onCharacteristicRead(gatt, characteristic, status);
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        for (BluetoothGattCallback callback : callbacks) {
            callback.onCharacteristicWrite(gatt, characteristic, status);
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        for (BluetoothGattCallback callback : callbacks) {
            callback.onCharacteristicChanged(gatt, characteristic);
        }
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        for (BluetoothGattCallback callback : callbacks) {
            callback.onDescriptorRead(gatt, descriptor, status);
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        for (BluetoothGattCallback callback : callbacks) {
            callback.onDescriptorWrite(gatt, descriptor, status);
        }
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        for (BluetoothGattCallback callback : callbacks) {
            callback.onReadRemoteRssi(gatt, rssi, status);
        }
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        for (BluetoothGattCallback callback : callbacks) {
            callback.onMtuChanged(gatt, mtu, status);
        }
    }
}
