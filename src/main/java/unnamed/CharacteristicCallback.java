package unnamed;

import android.bluetooth.BluetoothDevice;

/** What the owner of a GATT server characteristic or descriptor hears of a client's requests. */
public interface CharacteristicCallback {
    void onReadRequest(CharacteristicNotification request, BluetoothDevice device, int offset);

    void onWriteRequest(CharacteristicNotification request, BluetoothDevice device, int offset, boolean preparedWrite, byte[] value);

    void onNotifyRequest(CharacteristicNotification request, BluetoothDevice device, boolean enabled, int offset, byte[] value);
}
