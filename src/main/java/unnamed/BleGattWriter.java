package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import java.util.UUID;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One remote BLE device's GATT link as the device SDK drives it (BluetoothLeDeviceProxy): connect,
 * discover, read and write characteristics and descriptors, notifications. Each call answers
 * whether the platform took the request; results come through the GATT callback.
 */
public interface BleGattWriter {
    BluetoothDevice getDevice();

    boolean isConnected();

    boolean connect(int connectType);

    void disconnect();

    void close();

    boolean refreshCache();

    boolean discoverServices();

    BluetoothGatt getGatt();

    GattCache getServiceCache();

    boolean requestMtu(int mtuSize);

    boolean readCharacteristic(@NonNull UUID serviceUUID, @NonNull UUID characteristicUUID);

    boolean readDescriptor(@NonNull UUID serviceUUID, @NonNull UUID characteristicUUID, @NonNull UUID descriptorUUID);

    boolean writeCharacteristic(int type, @NonNull UUID serviceUUID, @NonNull UUID characteristicUUID, @NonNull byte[] value);

    boolean writeDescriptor(@NonNull UUID serviceUUID, @NonNull UUID characteristicUUID, @NonNull UUID descriptorUUID, @NonNull byte[] value);

    boolean readRssi();

    boolean enableNotification(@NonNull UUID serviceUUID, @NonNull UUID characteristicUUID, @Nullable UUID descriptorUUID, boolean enable);

    boolean enableIndication(@NonNull UUID serviceUUID, @NonNull UUID characteristicUUID, @Nullable UUID descriptorUUID, boolean enable);
}
